/*
 * Menu action that holds one crop. Performing it passes the crop's id to onFlowerChosen on the
 * parent list action's screen.
 */
package unnamed;

/** Plants the chosen flower. */
final class FlowerItemAction implements Action {
    private FlowerListAction parent;
    private final Crop item;

    FlowerItemAction(FlowerListAction parent, Crop item) {
        this.parent = parent;
        this.item = item;
    }

    public final void perform() {
        parent.screen.onFlowerChosen(item.id);
    }
}
