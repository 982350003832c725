/*
 * Opens the password-change form on the FarmScreen singleton.
 */
package unnamed;

final class ChangePassword implements Action {
    ChangePassword(BuildMainMenu menu) {
    }

    public final void perform() {
        FarmScreen.getInstance().showChangePassword();
    }
}
