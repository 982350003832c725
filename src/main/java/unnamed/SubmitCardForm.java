/*
 * Validates the card top-up form, then sends the player's full name, the card's sublabel, the card
 * code, the serial and the referral code.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class SubmitCardForm implements Action {
    private final InputField[] inputs;
    private final LabelCard card;

    SubmitCardForm(CardPurchaseAction purchase, InputField[] inputs, LabelCard card) {
        this.inputs = inputs;
        this.card = card;
    }

    public final void perform() {
        // The serial in inputs[1] is checked before the card code in inputs[0]. Only exactly empty
        // text is rejected, and the values are sent untrimmed.
        if(this.inputs[1].getText().equals("")) {
            GameCanvas.showMessage("Bạn phải nhập số seri.");
        } else if(this.inputs[0].getText().equals("")) {
            GameCanvas.showMessage("Bạn phải nhập mã số thẻ.");
        } else {
            PacketSender.getInstance().sendCardTopUp(SkyGardenMidlet.playerData.fullName, this.card.sublabel, this.inputs[0].getText(), this.inputs[1].getText(), SkyGardenMidlet.referralCode);
        }

    }
}
