package unnamed;

final class PayWithDinaAction implements unnamed.Action {
    private final boolean fromGarden;
    private final short slot;
    private final boolean inFarm;

    PayWithDinaAction(
            GameMessageHandler2 handler,
            boolean fromGarden,
            short slot,
            boolean inFarm) {
        super();
        this.fromGarden = fromGarden;
        this.slot = slot;
        this.inFarm = inFarm;
    }

    public final void perform() {
        if (fromGarden) {
            unnamed.PacketSender.getInstance().sendByteShortOptByte(1, slot,
                    1);
        } else {
            unnamed.PacketSender.getInstance().sendBoolByteShortOptByte(
                    inFarm, 1, slot, 1);
        }
        main.GameCanvas.resetDialog();
    }
}
