package unnamed;

/** Inventory item selection action. */
final class InventoryItemAction implements Action {
    private InventoryAction parent;
    private final Crop item;

    InventoryItemAction(InventoryAction parent, Crop item) {
        this.parent = parent;
        this.item = item;
    }

    public final void perform() {
        InventoryAction inventory;
        (inventory = parent).screen.onSelectCategory(item.id);
    }
}
