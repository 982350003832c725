package unnamed;

// "Có" of the server's -103 question: asks for the timed event (-13).
final class AcceptTimedEventAction implements Action {
    AcceptTimedEventAction(MainMessageHandler handler) {
    }

    public final void perform() {
        // Runs the same request as RequestTimedEventAction; the handler is not kept.
        new RequestTimedEventAction().perform();
    }
}
