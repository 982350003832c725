/*
 * Sends the trimmed text of the shared text dialog as a private message to the first target and,
 * for a couple entry, to the second as well, then closes the dialog. Blank or whitespace-only text
 * is refused with a message.
 */
package unnamed;

import main.GameCanvas;

final class MessageSendAction implements Action {
    /**
     * One or two players, as built by ChatAction. Index 0 is read unconditionally, so the array
     * must not be empty.
     */
    private final Player[] targets;

    MessageSendAction(MessageListScreen parentScreen, Player[] targets) {
        this.targets = targets;
    }

    public final void perform() {
        String text = GameCanvas.textDialog.textPanel.getText().trim();
        if (text.length() > 0) {
            PacketSender.getInstance().sendPrivateMessage(this.targets[0].id, text);
            if (this.targets.length > 1) {
                PacketSender.getInstance().sendPrivateMessage(this.targets[1].id, text);
            }

            GameCanvas.resetDialog();
        } else {
            GameCanvas.showMessage("Không được để trống!");
        }
    }
}
