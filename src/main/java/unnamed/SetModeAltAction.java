package unnamed;

final class SetModeAltAction implements unnamed.Action {
    private final boolean simple;
    private final short slot;
    private final boolean enabled;

    SetModeAltAction(
            MainMessageHandler handler,
            boolean simple,
            short slot,
            boolean enabled) {
        super();
        this.simple = simple;
        this.slot = slot;
        this.enabled = enabled;
    }

    public final void perform() {
        if (simple) {
            unnamed.PacketSender.getInstance().sendGuardUpgrade(1, slot,
                    1);
        } else {
            unnamed.PacketSender.getInstance().sendUpgradePot(
                    enabled, 1, slot, 1);
        }
        main.GameCanvas.resetDialog();
    }
}
