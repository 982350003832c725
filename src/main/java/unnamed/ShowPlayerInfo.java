package unnamed;

import main.GameCanvas;

final class ShowPlayerInfo implements Action {
    ShowPlayerInfo(FarmScreen screen) {
    }

    public final void perform() {
        Tip selected = MessageListScreen.getInstance().getSelectedItem();
        PacketSender.getInstance().sendShortO(selected.id);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
