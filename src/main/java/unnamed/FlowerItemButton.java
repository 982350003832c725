/*
 * Flower choice button that FlowerListAction builds for one Crop. Its draw paints the shared slot
 * frame, then the crop info's cursor image at the same point.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Flower button with image. */
final class FlowerItemButton extends TextItem {
    private FlowerListAction parent;
    private final Crop item;

    FlowerItemButton(FlowerListAction parent, String text, Action action, Crop item) {
        super(text, action);
        this.parent = parent;
        this.item = item;
    }

    public final void draw(Graphics graphics, int x, int y) {
        GardenScreen.drawSlotFrame(graphics, x, y);
        item.info.drawCursor(graphics, x, y);
    }
}
