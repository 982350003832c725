/*
 * Credits a quest's gold and dina to the local player data, then reduces the reward popup to a
 * single OK command and closes the current dialog.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ClaimQuestRewardAction implements Action {
    private FarmScreen screen;
    private final int gold;
    private final int dina;

    ClaimQuestRewardAction(FarmScreen screen, int gold, int dina) {
        this.screen = screen;
        this.gold = gold;
        this.dina = dina;
    }

    public final void perform() {
        // The second argument selects the counter: 0 for the gold amount and 1 for the dina
        // amount.
        SkyGardenMidlet.playerData.addDelta(this.gold, 0);
        SkyGardenMidlet.playerData.addDelta(this.dina, 1);
        // Clearing the left command leaves the centre OK command as the popup's only choice.
        RewardPopup.getInstance().leftCommand = null;
        RewardPopup.getInstance().centerCommand = FarmScreen.getOkMenu(this.screen);
        GameCanvas.resetDialog();
    }
}
