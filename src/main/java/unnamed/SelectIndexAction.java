package unnamed;

final class SelectIndexAction implements Action {
    private final int index;

    SelectIndexAction(GameMessageHandler2 handler, int index) {
        super();
        this.index = index;
    }

    public final void perform() {
        unnamed.PacketSender.getInstance().sendMenuSelection(index);
    }
}
