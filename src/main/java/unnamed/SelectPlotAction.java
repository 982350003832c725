package unnamed;

final class SelectPlotAction implements Action {
    private GardenScreen4 owner;

    SelectPlotAction(GardenScreen4 sc) {
        this.owner = sc;
    }

    public final void perform() {
        this.owner.items[this.owner.selection[1]].selected = true;
        GardenScreen4 sc = this.owner;
        sc.moving = true;
        sc.pickedIndex = this.owner.selection[1];
    }
}
