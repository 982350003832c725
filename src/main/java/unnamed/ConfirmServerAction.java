/*
 * Makes the server picked in the shared list screen the global host and port, closes the list and
 * clears the connecting flag. It then goes on with the job chosen at construction.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ConfirmServerAction implements Action {
    private RecoverPasswordAction parent;
    private LoginScreen screen;
    // 0 = forgot password, 1 = log in (PickServerToLoginAction), 2 = register (PickServerToRegisterAction)
    private int job;

    ConfirmServerAction(RecoverPasswordAction parent) {
        this.parent = parent;
        this.screen = parent.screen;
    }

    ConfirmServerAction(LoginScreen screen, int job) {
        this.screen = screen;
        this.job = job;
    }

    public final void perform() {
        // With no selection, the host and port chosen earlier stay in effect.
        ServerEntry server = (ServerEntry) MessageListScreen.getInstance().getSelectedItem();
        if (server != null) {
            SkyGardenMidlet.serverHost = server.host;
            SkyGardenMidlet.serverPort = server.id;
        }
        MessageListScreen.getInstance().close();
        ConnectionProvider.connecting = false;
        if (this.job == 1) {
            this.screen.login();
        } else if (this.job == 2) {
            this.screen.register();
        } else {
            // Job 0 is reached only through the constructor that takes the parent, and that is the
            // constructor that sets it.
            LoginScreen.recoverPassword(this.parent.screen);
        }
    }
}
