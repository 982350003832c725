package unnamed;

final class StopPlayback implements Action {
    StopPlayback(GardenScreen4 screen) {
    }

    public final void perform() {
        PacketSender.getInstance().sendSpinBoardRequest();
        SpinScreen.getInstance().open();
    }
}
