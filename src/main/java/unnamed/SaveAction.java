package unnamed;

final class SaveAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, false);
        main.GameCanvas.resetDialog();
    }

    private final String recordName;

    SaveAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }
}
