package unnamed;

final class OpenDirectInfra implements Action {
    OpenDirectInfra(BuildFarmMenu menu) {
    }

    public final void perform() {
        PacketSender.getInstance().sendCloudInfra(false);
    }
}
