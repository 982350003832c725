/*
 * Collects coins from the selected pot when it has any; otherwise it floats a label over that pot.
 */
package unnamed;

final class PickCoinsAction implements Action {
    private FarmScreen owner;

    PickCoinsAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        Pot plot = this.owner.plots[this.owner.selection[0]];
        if (plot.hasCoins()) {
            PacketSender.getInstance().sendCollectCoins(this.owner.ownerId, this.owner.selection[0]);
            return;
        }
        int index = this.owner.selection[0];
        // The plot index maps to the grid by the column count. For example, with 4 columns, index
        // 6 gives colX[2] and rowY[1].
        int x = this.owner.colX[index % this.owner.columns];
        int y = this.owner.rowY[index / this.owner.columns];
        FloatText label = new FloatText();
        // The label is drawn 20 pixels left of and 20 pixels above the pot's grid point.
        label.show("Hết rồi", x - 20, y - 20, 16711680, 0);
    }
}
