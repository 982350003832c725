/*
 * Closes the card form by disposing the shared FieldDialog instance.
 */
package unnamed;

final class CloseCardFormAction implements Action {
    CloseCardFormAction(CardPurchaseAction purchase) {
    }

    public final void perform() {
        FieldDialog.getInstance().dispose();
    }
}
