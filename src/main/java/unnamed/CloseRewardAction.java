/*
 * Soft-key action that runs cleanup() on its RewardPopup, which shows the previous screen again.
 */
package unnamed;

final class CloseRewardAction implements Action {
    private RewardPopup owner;

    CloseRewardAction(RewardPopup owner) {
        this.owner = owner;
    }

    public final void perform() {
        this.owner.cleanup();
    }
}
