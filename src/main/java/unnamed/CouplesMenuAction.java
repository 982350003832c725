/*
 * Builds a two-entry menu of visit-garden and friend-request actions, then opens it through the
 * farm screen's openOrBuy with argument 0.
 */
package unnamed;

import java.util.Vector;

final class CouplesMenuAction implements Action {

    CouplesMenuAction(MainMessageHandler owner) {}

	public final void perform() {
        final Vector commands;
        (commands = new Vector()).addElement(new TextItem("Thăm nhà", new VisitGardenAction(this)));
        commands.addElement(new TextItem("Kết bạn", new FriendRequestAction(this)));
        main.GameCanvas.farmScreen.openOrBuy(commands, 0);
    }
}
