/*
 * Closes the password form by disposing the shared FieldDialog instance.
 */
package unnamed;

final class ClosePasswordDialog implements Action {
    ClosePasswordDialog(FarmScreen screen) {
    }

    public final void perform() {
        FieldDialog.getInstance().dispose();
    }
}
