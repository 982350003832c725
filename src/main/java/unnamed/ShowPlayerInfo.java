package unnamed;

import main.GameCanvas;

final class ShowPlayerInfo implements Action {
    ShowPlayerInfo(GardenScreen4 screen) {
    }

    public final void perform() {
        Tip selected = MessageListScreen.getInstance().getSelectedItem();
        PacketSender.getInstance().sendGiftDetailRequest(selected.id);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
