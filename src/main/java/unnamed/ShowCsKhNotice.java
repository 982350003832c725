/*
 * Shows a fixed message saying that a gift bought with gems has to be confirmed by calling
 * customer care, who then collect the delivery details.
 */
package unnamed;

import main.GameCanvas;

final class ShowCsKhNotice implements Action {
    ShowCsKhNotice(FarmScreen screen) {
    }

    public final void perform() {
        GameCanvas.showMessage("Sau khi bạn chọn mua món quà bằng ngọc gọi số: 19000000 để yêu cầu xác nhận mua quà.CSKH sẽ lấy thông tin cần thiết để giao hàng cho bạn");
    }
}
