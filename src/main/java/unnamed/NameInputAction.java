package unnamed;

import main.GameCanvas;

final class NameInputAction implements Action {

    NameInputAction(MenuSelectAction owner) {
    }

    public final void perform() {
        String name;
        if ((name = GameCanvas.dialog.textInput.getText().trim()).length() > 0) {
            if (name.length() > 15) {
                GameCanvas.showAlert("Tên người đùng quá dài");
                GameCanvas.dialog.textInput.setMaxLength(50);
                return;
            }
            PacketSender.getInstance().sendByteStringBool((byte) 0, name, true);
            GameCanvas.dialog.textInput.setMaxLength(50);
            GameCanvas.refresh();
            return;
        }
        GameCanvas.showAlert("Không được để trống!");
        GameCanvas.dialog.textInput.setMaxLength(50);
    }
}
