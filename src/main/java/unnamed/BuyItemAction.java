package unnamed;

final class BuyItemAction implements Action {
    private final int itemId;

    BuyItemAction(GameMessageHandler2 handler, int itemId) {
        super();
        this.itemId = itemId;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendTwoShortsC(itemId,
                main.GameCanvas.player.inventory.size());
        main.GameCanvas.popScreen();
    }
}
