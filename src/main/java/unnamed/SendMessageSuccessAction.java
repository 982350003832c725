package unnamed;

import main.GameCanvas;

final class SendMessageSuccessAction implements Action {
    SendMessageSuccessAction(CardPurchaseAction sc) {
    }

    public final void perform() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
