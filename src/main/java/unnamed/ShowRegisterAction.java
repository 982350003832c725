/*
 * Switches the login form to registration. It sets registerMode, clears recoverMode, focuses only
 * the account field and makes that field's command the centre command. If the account field sits
 * below the password field, their y positions are swapped so account is the top row.
 */
package unnamed;

final class ShowRegisterAction implements Action {
    private LoginScreen screen;

    ShowRegisterAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.registerMode = true;
        this.screen.recoverMode = false;
        this.screen.confirmField.focused = false;
        this.screen.passwordField.focused = false;
        this.screen.accountField.focused = true;
        this.screen.centerCommand = this.screen.accountField.command;
        if (this.screen.accountField.y > this.screen.passwordField.y) {
            int y = this.screen.passwordField.y;
            this.screen.passwordField.y = this.screen.accountField.y;
            this.screen.accountField.y = y;
        }

        LoginScreen.resetLayout();
    }
}
