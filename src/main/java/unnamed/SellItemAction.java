package unnamed;

final class SellItemAction implements Action {
    private final int itemId;

    SellItemAction(MainMessageHandler handler, int itemId) {
        super();
        this.itemId = itemId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendPromptConfirm(itemId);
        main.GameCanvas.resetDialog();
    }
}
