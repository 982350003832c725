package unnamed;

final class SaveAndQuitAction implements Action {
    @Override
    public final void perform() {
        PacketSender.getInstance().sendMarriage((byte) 1, this.recordName, true);
        main.GameCanvas.resetDialog();
    }

    private final String recordName;

    SaveAndQuitAction(MainMessageHandler handler, String recordName) {
        this.recordName = recordName;
    }
}
