package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class FriendMenuAction2 implements Action {
    FriendMenuAction2(GardenScreen4 sc) {
    }

    public final void perform() {
        Vector buttons = new Vector();
        buttons.addElement(new Command("Xóa", new DeleteFriendAction(this)));
        buttons.addElement(new Command("Xem thông tin", new ViewFriendInfoAction(this)));
        buttons.addElement(new Command("Tìm kiếm", new SearchFriendAction2(this)));
        buttons.addElement(new Command("Đóng", new CloseFriendMenuAction(this)));
        GameCanvas.menu.showMenu(buttons, 0);
    }
}
