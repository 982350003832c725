/*
 * Waters every thirsty plot at once. FarmScreen.collectThirsty finds those plots; when there are
 * none a message is shown. Otherwise WaterAllConfirmAction runs after the user accepts the stated
 * cost.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class WaterAllAction implements Action {
    private FarmScreen owner;

    WaterAllAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Vector fruits = FarmScreen.collectThirsty(this.owner.plots);
        if (fruits.size() <= 0) {
            GameCanvas.showMessage("Chưa có hoa cần tưới nước");
        } else {
            GameCanvas.showConfirmDialog("Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?",
                    new WaterAllConfirmAction(this));
        }
    }
}
