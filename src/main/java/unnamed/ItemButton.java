package unnamed;

import javax.microedition.lcdui.Graphics;

/** Item button with image. */
final class ItemButton extends TextItem {
    private GardenScreen screen;
    private final Pot item;

    ItemButton(GardenScreen screen, String text, Action action, Pot item) {
        super(text, action);
        this.screen = screen;
        this.item = item;
    }

    public final void draw(Graphics graphics, int x, int y) {
        GardenScreen.drawSlotFrame(graphics, x, y);
        item.potInfo.drawCursor(graphics, x, y);
    }
}
