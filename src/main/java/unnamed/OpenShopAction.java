package unnamed;

final class OpenShopAction implements Action {
    OpenShopAction(MainMessageHandler handler) {
        super();
    }

    public final void perform() {
        main.GameCanvas.menu.close();
        ChatPanel.getInstance().reset();
        main.GameCanvas.resetDialog();
    }
}
