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
        if ((p1 = this.parent).screen.mode != 1) {
            // mode 2 (Guard garden) lists single players: a plain friend request
            Player one = (Player) p1.screen.getSelectedItem();
            if (one != null && one.id != SkyGardenMidlet.playerData.id) {
                PacketSender.getInstance().sendFriendRequest(one.id);
                GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(one.title).toString());
            }
            return;
        }
        Player[] data = (Player[]) (p1 = this.parent).screen.items.elementAt((p1 = this.parent).screen.selectedIndex);
        if (data[0].id != SkyGardenMidlet.playerData.id && data[1].id != SkyGardenMidlet.playerData.id) {
            PacketSender.getInstance().sendCoupleFriendRequest(data[0].id, data[1].id);
            GameCanvas.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ").append(data[0].title).append(" và ").append(data[1].title).toString());
        }
    }
}
