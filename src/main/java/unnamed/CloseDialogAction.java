/*
 * Soft-key action that dismisses the current dialog through main.GameCanvas.resetDialog().
 */
package unnamed;

final class CloseDialogAction implements Action {
    CloseDialogAction(TextDialog owner) {
    }

    public final void perform() {
        main.GameCanvas.resetDialog();
    }
}
