package unnamed;

import main.SkyGardenMidlet;
import main.GameCanvas;

final class AddFriendAction implements Action {
    private FriendMenuAction parent;

    AddFriendAction(FriendMenuAction parent) {
        this.parent = parent;
    }

    public final void perform() {
        FriendMenuAction p1;
        Player[] data = (Player[]) (p1 = this.parent).screen.items.elementAt((p1 = this.parent).screen.selectedIndex);
        if (data[0].id != SkyGardenMidlet.localPlayer.id && data[1].id != SkyGardenMidlet.localPlayer.id) {
            PacketSender.getInstance().sendIntPairH(data[0].id, data[1].id);
            GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(data[0].title).append(" và ").append(data[1].title).toString());
        }
    }
}
