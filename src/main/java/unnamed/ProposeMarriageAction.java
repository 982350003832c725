package unnamed;

import main.GameCanvas;

final class ProposeMarriageAction implements Action {

    ProposeMarriageAction(MenuSelectAction owner) {
    }

    public final void perform() {
        String name;
        if ((name = GameCanvas.effectManager.textPanel.getText().trim()).length() > 0) {
            if (name.length() > 15) {
                GameCanvas.showMessage("Tên người đùng quá dài");
                GameCanvas.effectManager.textPanel.setMaxLength(50);
                return;
            }
            PacketSender.getInstance().sendByteStringBool((byte) 0, name, true);
            GameCanvas.effectManager.textPanel.setMaxLength(50);
            GameCanvas.resetDialog();
            return;
        }
        GameCanvas.showMessage("Không được để trống!");
        GameCanvas.effectManager.textPanel.setMaxLength(50);
    }
}
