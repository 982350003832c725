/*
 * Asks whether to destroy the decoration at selection[1], naming its title in the prompt.
 * RemoveItemConfirmAction sends the removal.
 */
package unnamed;

import main.GameCanvas;

final class RemoveDecorationAction implements Action {
    final FarmScreen owner;

    RemoveDecorationAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        GameCanvas.showConfirmDialog(
                new StringBuffer("Bạn có thực sự muốn hủy ")
                        .append(this.owner.items[this.owner.selection[1]].title).append(" này không?").toString(),
                new RemoveItemConfirmAction(this));
    }
}
