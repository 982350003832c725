/*
 * Message-box entry whose card wraps label to the card width minus 4 and centres it vertically,
 * using the same two-line layout as Hint's default card; sublabel and hint are stored only.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class LabelCard extends MessageBox
{
  public String label;
  public String sublabel;
  public String hint;
  
  public final void drawCard(Graphics g, int x, int y, int w, int h)
  {
    int textY = y + (h >> 1);
    String[] lines = BitmapFont.arialFont.splitText(this.label, w - 4);
    
    if (lines.length >= 2) {
      textY -= 7;
      int i = 0; 
      for (int count = lines.length; i < count; i++) {
        BitmapFont.drawColoredText(g, lines[i], x + 2, textY, 10241037, 6);
        
        textY += 15;
      }
    } else {
      BitmapFont.drawColoredText(g, this.label, x + 2, textY, 10241037, 6);
    }
  }
}
