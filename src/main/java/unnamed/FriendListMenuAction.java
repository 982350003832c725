/*
 * Shows a four-entry friend menu: delete, view info, search and close. Each entry is bound to its
 * own action, which takes this action as owner.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class FriendListMenuAction implements Action {
    FriendListMenuAction(FarmScreen sc) {
    }

    public final void perform() {
        Vector buttons = new Vector();
        buttons.addElement(new TextItem("Xóa", new DeleteFriendAction(this)));
        buttons.addElement(new TextItem("Xem thông tin", new ViewFriendInfoAction(this)));
        buttons.addElement(new TextItem("Tìm kiếm", new OpenFriendSearchAction(this)));
        buttons.addElement(new TextItem("Đóng", new CloseFriendMenuAction(this)));
        GameCanvas.menu.showItems(buttons, 0);
    }
}
