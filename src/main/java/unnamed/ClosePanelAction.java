/*
 * Action that closes the shared GiftPopup instance when performed.
 */
package unnamed;

final class ClosePanelAction implements Action {
    ClosePanelAction(MainMessageHandler handler) {
        super();
    }
    public final void perform() {
        GiftPopup.getInstance().close();
    }
}
