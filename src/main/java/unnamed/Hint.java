/*
 * Base class for list entries that add a quantity, a kind, an index and display flags to Tip's id
 * and title. The cursor and overlay hooks are empty for subclasses to fill. The default card wraps
 * the title to the card width and centres it vertically. The default panel is a 120x50 frame that
 * is moved to stay on screen and shows the centred title above the quantity.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class Hint extends Tip
{
  public int index = 0;
  protected boolean shown = false;
  public boolean selected;
  public int quantity;
  

  public byte kind;
  private MessageBox popup = null;
  
  public void setShown(boolean val)
  {
    this.shown = val;
  }
  
  public void setId(int val) {
    this.id = val;
  }
  
  public void clearState() {}
  
  public void drawOverlay(Graphics g, int cx, int cy) {}
  
  public void drawBack(Graphics g, int x, int y) {}
  
  public void drawCursor(Graphics g, int x, int y) {}
  
  public void drawCard(Graphics g, int cx, int cy, int aw, int ah)
  {
    int textY = cy + (ah >> 1);
    String[] lines = BitmapFont.arialFont.splitText(this.title, aw - 4);
    
    // With two or more lines the text starts 7 pixels above the centre and moves down 15 per line,
    // which balances two lines around the centre; further lines extend downward.
    if (lines.length >= 2) {
      textY -= 7;
      int i = 0; 
      for (int count = lines.length; i < count; i++) {
        BitmapFont.drawColoredText(g, lines[i], cx + 2, textY, 10241037, 6);
        textY += 15;
      }
    } else {
      BitmapFont.drawColoredText(g, this.title, cx + 2, textY, 10241037, 6);
    }
  }
  
  public void drawPanel(Graphics g, int x, int y) {
    boolean fromRight = false;
    // The clamping rule matches GiftEntry's panel: lift it above the 20-pixel bottom margin and
    // shift it 32 right, then take that shift back if it also overflows the right edge.
    if (y + 50 > GameCanvas.screenHeight - 20) {
      y -= y + 50 - (GameCanvas.screenHeight - 20);
      x += 32;
      fromRight = true;
    }
    if (x + 120 > GameCanvas.screenWidth) {
      x -= x + 120 - GameCanvas.screenWidth;
      if (fromRight) x -= 32;
    }
    
    ChatBox.drawTiledFrame(g, x, y, 120, 50, 7);
    y += 5;
    
    // x + 60 is the middle of the 120-wide panel, so subtracting half the title width centres the
    // title.
    BitmapFont.drawColoredText(g, this.title, x + 60 - BitmapFont.fontRenderer.getStringWidth(this.title) / 2, y, 10241037, 4);
    
    y += 15;
    
    BitmapFont.drawColoredText(g, new StringBuffer().append("S\u1ed1 l\u01b0\u1ee3ng ").append(this.quantity).toString(), x + 5, y, 10241037, 4);
  }
}
