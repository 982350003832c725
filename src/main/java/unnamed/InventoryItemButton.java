package unnamed;

import javax.microedition.lcdui.Graphics;

/** Inventory item button with image. */
final class InventoryItemButton extends TextItem {
    private InventoryAction parent;
    private final Crop item;

    InventoryItemButton(InventoryAction parent, String text, Action action, Crop item) {
        super(text, action);
        this.parent = parent;
        this.item = item;
    }

    public final void draw(Graphics graphics, int x, int y) {
        GardenScreen.drawSlotFrame(graphics, x, y);
        item.info.drawCursor(graphics, x, y);
    }
}
