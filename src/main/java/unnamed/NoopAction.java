/*
 * An Action whose perform does nothing at all.
 */
package unnamed;

final class NoopAction implements Action {
    NoopAction(FarmScreen screen) {
    }

    public final void perform() {
    }
}
