/*
 * Shows a fixed notice that sending the message succeeded.
 */
package unnamed;

import main.GameCanvas;

final class SendMessageSuccessAction implements Action {
    SendMessageSuccessAction(CardPurchaseAction owner) {
    }

    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
