package main;

import unnamed.Action;

final class ExitAction implements Action {
    public final void execute() {
        main.GameCanvas.showMessage("");
    }
}
