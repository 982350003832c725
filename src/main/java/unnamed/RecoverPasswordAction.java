/*
 * Starts password recovery by showing the server list with an OK item. Its ConfirmServerAction
 * runs job 0 and so calls LoginScreen.recoverPassword.
 */
package unnamed;

final class RecoverPasswordAction implements Action {
    final LoginScreen screen;

    RecoverPasswordAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        TextItem okButton = new TextItem("OK", new ConfirmServerAction(this));
        this.screen.showServerList(okButton);
    }
}
