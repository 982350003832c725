package unnamed;

final class AchievementAction implements Action {
    public final void perform() {
        PacketSender.getInstance().sendByte(FarmScreen.pageIndex);
    }
}
