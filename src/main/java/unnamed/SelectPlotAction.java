package unnamed;

final class SelectPlotAction implements Action {
    private FarmScreen owner;

    SelectPlotAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        this.owner.items[this.owner.selection[1]].selected = true;
        FarmScreen sc = this.owner;
        sc.moving = true;
        sc.pickedIndex = this.owner.selection[1];
    }
}
