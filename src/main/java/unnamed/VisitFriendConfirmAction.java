package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class VisitFriendConfirmAction implements Action {
    private final Tip friend;

    VisitFriendConfirmAction(GardenScreen4 sc, Tip f) {
        this.friend = f;
    }

    public final void perform() {
        SkyGardenMidlet.game.selectPlayer(((Hint) this.friend).id);
        PacketSender.getInstance().sendIntAndShort(
                SkyGardenMidlet.game.userId, SkyGardenMidlet.game.localPlayer.id);
        GameCanvas.closeDialog();
    }
}
