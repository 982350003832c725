/*
 * Shows a wait dialog and then requests the daily task list from the server.
 */
package unnamed;

import main.GameCanvas;

final class OpenDailyTasks implements Action {
    OpenDailyTasks(BuildMainMenu menu) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendDailyTasksRequest();
    }
}
