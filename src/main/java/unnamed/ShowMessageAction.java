package unnamed;

// "Có" of the server's -103 question: asks for the timed event (-13), as the unowned BuyOrReloadHint does
final class ShowMessageAction implements Action {
    ShowMessageAction(MainMessageHandler handler) {
    }

    public final void perform() {
        new BuyOrReloadHint().perform();
    }
}
