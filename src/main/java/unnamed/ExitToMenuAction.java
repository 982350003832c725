package unnamed;

import main.SkyGardenMidlet;

final class ExitToMenuAction implements Action {
    ExitToMenuAction(LevelScreen screen) {

    }

    public final void perform() {
		main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendGuardGardenRequest(SkyGardenMidlet.playerData.id);
    }
}
