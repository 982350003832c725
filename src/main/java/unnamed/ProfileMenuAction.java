package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class ProfileMenuAction implements Action {
    final GardenScreen4 owner;

    ProfileMenuAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        buttons.addElement(new Command("Vị trí của tôi", new ShowPositionAction(this)));
        buttons.addElement(new Command("Địa chủ", new ShowLandlordAction(this)));
        buttons.addElement(new Command("Cấp độ", new ShowLevelAction(this)));
        buttons.addElement(new Command("Đóng", new CloseProfileMenuAction(this)));
        GameCanvas.menu.showMenu(buttons, 0);
    }
}
