/*
 * Holds raw image bytes and decodes them into a drawable Image when decode is called; it does
 * nothing while imageBytes is null.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class CachedImage
{
  public Image image;
  
  public byte[] imageBytes;
  public short index;
  public short version;
  
  public final void decode()
  {
    if (this.imageBytes != null) {
      this.image = Image.createImage(this.imageBytes, 0, this.imageBytes.length);
    }
  }
}
