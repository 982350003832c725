/*
 * Exit action of a finished level: shows a wait dialog and requests the player's guard garden by
 * player id.
 */
package unnamed;

import main.SkyGardenMidlet;

final class ReturnToGuardAction implements Action {
    ReturnToGuardAction(LevelScreen screen) {

    }

    public final void perform() {
		main.GameCanvas.showInfoDialog("Xin ch\u1edd");
    	PacketSender.getInstance().sendGuardGardenRequest(SkyGardenMidlet.playerData.id);
    }
}
