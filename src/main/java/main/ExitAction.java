package main;

import unnamed.Action;

final class ExitAction implements Action {
    public final void perform() {
        main.GameCanvas.showMessage("");
    }
}
