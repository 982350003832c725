package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

// "Giới thiệu": the game's name, version and support number.
final class ShowVersionAction implements Action {
    ShowVersionAction(LoginScreen screen) {
    }

    public final void perform() {
        // Three lines joined by \n: the title, the version and the support number.
        GameCanvas.showMessage(SkyGardenMidlet.gameTitle + "\nPhiên bản: " + SkyGardenMidlet.gameVersion + "\nCSKH: " + SkyGardenMidlet.supportPhone);
    }
}
