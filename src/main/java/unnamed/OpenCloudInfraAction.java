/*
 * Sends the cloud-infrastructure request with its flag set to false, and changes nothing locally.
 */
package unnamed;

final class OpenCloudInfraAction implements Action {
    OpenCloudInfraAction(BuildFarmMenu menu) {
    }

    public final void perform() {
        PacketSender.getInstance().sendCloudInfra(false);
    }
}
