/*
 * Confirms the marriage prompt: if the trimmed name is not empty and is at most 15 characters,
 * sends the proposal and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

final class ProposeMarriageAction implements Action {

    ProposeMarriageAction(MenuSelectAction owner) {
    }

    public final void perform() {
        String name;
        // Every path restores the text limit to 50, which the prompt had lowered to 15.
        if ((name = GameCanvas.textDialog.textPanel.getText().trim()).length() > 0) {
            if (name.length() > 15) {
                GameCanvas.showMessage("Tên người đùng quá dài");
                GameCanvas.textDialog.textPanel.setMaxLength(50);
                return;
            }
            PacketSender.getInstance().sendMarriage((byte) 0, name, true);
            GameCanvas.textDialog.textPanel.setMaxLength(50);
            GameCanvas.resetDialog();
            return;
        }
        GameCanvas.showMessage("Không được để trống!");
        GameCanvas.textDialog.textPanel.setMaxLength(50);
    }
}
