/*
 * Shows a wait dialog and then requests the task list from the server.
 */
package unnamed;

import main.GameCanvas;

final class OpenTasks implements Action {
    OpenTasks(BuildMainMenu menu) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendTasksRequest();
    }
}
