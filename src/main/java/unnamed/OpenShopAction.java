package unnamed;

final class OpenShopAction implements Action {
    OpenShopAction(GameMessageHandler2 handler) {
        super();
    }

    public final void perform() {
        main.GameCanvas.menu.close();
        ChatPanel.getInstance().reset();
        main.GameCanvas.resetDialog();
    }
}
