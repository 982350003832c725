/*
 * Shows a fixed help message: flowers are grown in pots, and harvesting them earns Gold that is
 * spent on upgrades.
 */
package unnamed;

import main.GameCanvas;

final class GardenHelpAction implements Action {
    GardenHelpAction(BuildMainMenu owner) {
    }

    public final void perform() {
        GameCanvas.showMessage(
                "Trong khu vườn này, bạn sẽ phải trồng hoa trong các chậu.Từ việc thu hoạch hoa, bạn sẽ nhận được một lượng Gold, sử dụng Gold để nâng cấp và trang khí cho khu vườn của bạn");
    }
}
