package unnamed;

final class BuyItemAction implements Action {
    private final int itemId;

    BuyItemAction(MainMessageHandler handler, int itemId) {
        super();
        this.itemId = itemId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendPromptAnswer(itemId,
                main.GameCanvas.textDialog.textPanel.getText());
        main.GameCanvas.resetDialog();
    }
}
