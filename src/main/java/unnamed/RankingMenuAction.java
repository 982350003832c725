/*
 * Shows a four-entry ranking menu: own position, gold ranking, level ranking and close.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class RankingMenuAction implements Action {
    final FarmScreen owner;

    RankingMenuAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector buttons = new Vector();
        // Each entry gets its own action, which takes this action as owner; entries appear in the
        // order they are added.
        buttons.addElement(new TextItem("Vị trí của tôi", new ShowPositionAction(this)));
        buttons.addElement(new TextItem("Địa chủ", new GoldRankingAction(this)));
        buttons.addElement(new TextItem("Cấp độ", new LevelRankingAction(this)));
        buttons.addElement(new TextItem("Đóng", new CloseProfileMenuAction(this)));
        GameCanvas.menu.showItems(buttons, 0);
    }
}
