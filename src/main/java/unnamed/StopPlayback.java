package unnamed;

final class StopPlayback implements Action {
    StopPlayback(FarmScreen screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendSignalO();
        PopupScreen.getInstance().closeScreen();
    }
}
