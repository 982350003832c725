package unnamed;

import main.SkyGardenMidlet;

final class ConfirmLoginAction implements Action {
    private RecoverPasswordAction parent;

    ConfirmLoginAction(RecoverPasswordAction parent) {
        this.parent = parent;
    }

    public final void perform() {
        Friend server = (Friend) MessageListScreen.getInstance().getSelectedItem();
        SkyGardenMidlet.serverHost = server.token;
        SkyGardenMidlet.serverPort = server.id;
        MessageListScreen.getInstance().close();
        ConnectionProvider.getInstance().connecting = false;
        LoginScreen.attemptLogin(this.parent.screen);
    }
}
