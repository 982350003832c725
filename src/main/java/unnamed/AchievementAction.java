package unnamed;

final class AchievementAction implements Action {
    public final void execute() {
        PacketSender.getInstance().sendByte(GardenScreen4.gameType);
    }
}
