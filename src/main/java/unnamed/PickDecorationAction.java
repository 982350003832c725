/*
 * Marks the decoration at selection[1] as selected, puts the owner into moving mode and sets
 * pickedIndex to that index.
 */
package unnamed;

final class PickDecorationAction implements Action {
    private FarmScreen owner;

    PickDecorationAction(FarmScreen sc) {
        this.owner = sc;
    }

    public final void perform() {
        this.owner.items[this.owner.selection[1]].selected = true;
        this.owner.moving = true;
        this.owner.pickedIndex = this.owner.selection[1];
    }
}
