package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

// "Chọn" of the "Nạp Tiền" list (-36). A row with a number in `hint` is a top-up by SMS: its `sublabel`
// is sent to that number. Any other row is a scratch card: the form asks for the code and the serial (-58).
final class CardPurchaseAction implements Action {
    /**
     * Neither argument is kept.
     */
    CardPurchaseAction(MainMessageHandler handler, TextItem closeCommand) {
    }

    public final void perform() {
        Tip selected = MessageListScreen.getInstance().getSelectedItem();
        // Does nothing unless the selected row is a LabelCard.
        if (!(selected instanceof LabelCard)) {
            return;
        }
        LabelCard card = (LabelCard) selected;
        if (card.hint != null && card.hint.length() > 0) {
            SkyGardenMidlet.sendSms(card.sublabel, card.hint, new SendMessageSuccessAction(this), new SendMessageFailureAction(this));
            return;
        }
        // Two fields of input type 1 for the code and the serial; the dialog title is the card's
        // label.
        InputField[] inputs = new InputField[2];
        inputs[0] = new InputField();
        inputs[1] = new InputField();
        inputs[0].setInputType(1);
        inputs[1].setInputType(1);
        FieldDialog.getInstance().setup(inputs, new String[]{"Mã số thẻ", "Số seri"},
                new TextItem("Nạp", new SubmitCardForm(this, inputs, card)), new TextItem("Đóng", new CloseCardFormAction(this)), card.label);
        FieldDialog.getInstance().setParent(GameCanvas.currentScreen);
    }
}
