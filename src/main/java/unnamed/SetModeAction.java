package unnamed;

final class SetModeAction implements unnamed.Action {
    private final boolean simple;
    private final short slot;
    private final boolean enabled;

    SetModeAction(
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
                    0);
        } else {
            unnamed.PacketSender.getInstance().sendUpgradePot(
                    enabled, 1, slot, 0);
        }
        main.GameCanvas.resetDialog();
    }
}
