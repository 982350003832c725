package unnamed;

final class OpenShopAction implements Action {
    OpenShopAction(GameMessageHandler2 handler) {
        super();
    }

    public final void execute() {
        main.GameCanvas.menu.close();
        main.GameCanvas.chatPanel.reset();
        main.GameCanvas.popScreen();
    }
}
