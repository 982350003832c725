package unnamed;

final class CloseFrame implements Action {
    CloseFrame(CardPurchaseAction purchase) {
    }

    public final void perform() {
        FieldDialog.getInstance().dispose();
    }
}
