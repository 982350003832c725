package unnamed;

import javax.microedition.lcdui.Image;

public final class CachedImage
{
  public Image image;
  
  public byte[] imageBytes;
  public short offsetX;
  public short offsetY;
  
  public final void decode()
  {
    if (this.imageBytes != null) {
      this.image = Image.createImage(this.imageBytes, 0, this.imageBytes.length);
    }
  }
}
