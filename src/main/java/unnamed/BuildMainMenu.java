/*
 * Assembles the main menu. Every entry of the shared Screen.menuItems list comes first, in its own
 * order, followed by the fixed entries for tasks, daily tasks, friends, help, password change,
 * rankings, forum, guide and exit.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class BuildMainMenu implements Action {
    final FarmScreen screen;

    BuildMainMenu(FarmScreen screen) {
        this.screen = screen;
    }

    public final void perform() {
        Vector items = new Vector();

        // The entries are copied one by one into a fresh Vector, so appending the fixed entries
        // never changes Screen.menuItems itself.
        for(int i = 0; i < Screen.menuItems.size(); ++i) {
            items.addElement(Screen.menuItems.elementAt(i));
        }
        items.addElement(new TextItem("Nhiệm vụ", new OpenTasks(this)));
        items.addElement(new TextItem("Nhiệm vụ mỗi ngày", new OpenDailyTasks(this)));
        items.addElement(Screen.friendsItem);
        items.addElement(Screen.helpItem);
        items.addElement(new TextItem("Đổi mật khẩu", new ChangePassword(this)));
        items.addElement(new TextItem("Bảng Xếp Hạng", new RankingAction(this)));
        items.addElement(new TextItem("Diễn đàn", new ForumMoveAction(this)));
        items.addElement(new TextItem("Hướng dẫn", new GardenHelpAction(this)));
        items.addElement(new TextItem("Thoát", new GoBackAction(this)));
        GameCanvas.menu.showItems(items, 0);
    }
}
