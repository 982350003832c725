/*
 * Action that shows a fixed message on the game canvas when performed.
 */
package main;

import unnamed.Action;

final class SmsFailureCallback implements Action {
    public final void perform() {
        main.GameCanvas.showMessage("");
    }
}
