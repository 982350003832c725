/*
 * Help entry that shows a fixed guide message through GameCanvas.showMessage. Its constructor
 * argument is ignored, so it keeps no menu state.
 */
package unnamed;

final class HelpAction implements Action {

	HelpAction(MoreMenuAction moreMenuAction) {
	}

	public final void perform() {
		main.GameCanvas.showMessage("Bạn có thể sử dụng các loại ngọc cường hóa thu thập tại khu vườn địa đàng để cường hóa cho cây trong chậu để tạo ra Siêu cây. Với các siêu cây bạn có thể tham gia vào các trận đánh, tích điểm chiến thắng và nhận các quà: chậu, hoa VIP, các loai thẻ cào 20k, 50k, 100k ...");
	}

}
