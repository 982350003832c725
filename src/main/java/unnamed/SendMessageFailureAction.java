/*
 * Shows a fixed notice that sending the message failed.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageFailureAction implements Action {
    SendMessageFailureAction(CardPurchaseAction owner) {
    }

    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
