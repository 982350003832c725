/*
 * Sends an upgrade request and then clears the dialog. It sends a guard upgrade for slot when
 * fromGarden is set, otherwise a pot upgrade for slot using inFarm. The final argument sent is 1,
 * where PayWithGoldAction sends 0.
 */
package unnamed;

final class PayWithDinaAction implements unnamed.Action {
    private final boolean fromGarden;
    private final short slot;
    private final boolean inFarm;

    PayWithDinaAction(
            MainMessageHandler handler,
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
            unnamed.PacketSender.getInstance().sendGuardUpgrade(1, slot,
                    1);
        } else {
            unnamed.PacketSender.getInstance().sendUpgradePot(
                    inFarm, 1, slot, 1);
        }
        main.GameCanvas.resetDialog();
    }
}
