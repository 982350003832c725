/*
 * Exit-button action that marks a LevelScreen finished, so its next update shows the result
 * dialog.
 */
package unnamed;

final class LevelEndAction implements Action {
    private LevelScreen level;

    LevelEndAction(LevelScreen level) {
        this.level = level;
    }

    public final void perform() {
        this.level.finished = true;
    }
}
