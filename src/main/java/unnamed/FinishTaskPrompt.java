package unnamed;

import java.util.Vector;

import main.GameCanvas;

/** Asks whether to finish a task for a Dina price: yes checks the balance and sends -41, no closes. */
final class FinishTaskPrompt {
    /**
     * Price is only carried into the confirm action; the balance check happens on tap.
     */
    final void ask(String text, int price) {
        Vector options = new Vector();
        options.addElement(new TextItem("Đồng ý", new FinishTaskAction(this, price)));
        options.addElement(new TextItem("Đóng", new CloseWaitDialog(this)));
        GameCanvas.showOptionsDialog(text, options);
    }
}
