package unnamed;

final class ClosePanelAction implements Action {
    ClosePanelAction(GameMessageHandler2 handler) {
        super();
    }
    public final void perform() {
        GiftPopup.getInstance().close();
    }
}
