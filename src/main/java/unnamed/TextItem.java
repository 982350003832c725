package unnamed;

import javax.microedition.lcdui.Graphics;

// A menu entry or soft key: its label and what it does.
public class TextItem {
    public String text;
    public Action target;

    /**
     * Stores both as given; subclasses only override draw to add an icon.
     */
    public TextItem(String text, Action target) {
        this.text = text;
        this.target = target;
    }

    // The icon drawn beside the label; entries with an icon override it.
    public void draw(Graphics g, int x, int y) {
    }
}
