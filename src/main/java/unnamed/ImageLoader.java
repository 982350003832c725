/*
 * Loads /img/<n>.png from the jar. A missing or unreadable file is logged and returns null, so
 * every caller must handle null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

// Reads the game's numbered images from the jar.
public final class ImageLoader {
    public static Image load(int n) {
        try {
            return Image.createImage("/img/" + n + ".png");
        } catch (IOException e) {
            System.out.println("Missing image /img/" + n + ".png");
            e.printStackTrace();
            return null;
        }
    }
}
