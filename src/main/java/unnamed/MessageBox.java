/*
 * Entry that describes itself in a tooltip panel. refresh rebuilds the lines vector as the title
 * followed by whatever buildLines adds. It sets the box width to the widest line plus 20 and the
 * height to the value buildLines returns. drawPanel draws those lines in a frame that is moved to
 * stay on screen, and drawCursor centres the bounds sprite region in an inventory cell. Subclasses
 * override buildLines to supply their own lines and height.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public class MessageBox extends Tip
{
  public String text;
  public int experience;
  public int spacing;
  public boolean enabled = true;
  // lowest player level that may buy the item
  public short minLevel;
  

  /**
   * Index 0 is shown with the "Gold" label and index 1 with the "Dina" label by buildLines and
   * appendRewards.
   */
  public int[] rewards = new int[2];
  
  protected Vector lines;
  public SpriteFrame bounds;
  public int boxWidth;
  public int boxHeight;
  public byte type;
  
  public void setStats(String data)
  {
    this.text = data;
    String[] args = BitmapFont.splitByDelimiter(data, ",");
    
    // bounds must already exist; the string holds five integers in order: region id, source x,
    // source y, width, height.
    this.bounds.regionId = Integer.parseInt(args[0]);
    this.bounds.srcX = Integer.parseInt(args[1]);
    this.bounds.srcY = Integer.parseInt(args[2]);
    this.bounds.width = Integer.parseInt(args[3]);
    this.bounds.height = Integer.parseInt(args[4]);
  }
  
  public void drawCursor(Graphics g, int x, int y)
  {
    // If the region is larger than the cell, the offset is negative and the region overhangs the
    // cell equally on both sides.
    int xOff = InventoryScreen.cellSize - this.bounds.width;
    int yOff = InventoryScreen.cellSize - this.bounds.height;
    this.bounds.drawAt(g, x + xOff / 2, y + yOff / 2, 0);
  }
  

  public void drawCard(Graphics g, int x, int y, int w, int h) {}
  
  public void drawPanel(Graphics g, int x, int y)
  {
    // Without a prior refresh the panel falls back to the title alone, and boxWidth and boxHeight
    // keep whatever values they already had.
    if (this.lines == null) {
      this.lines = new Vector();
      this.lines.addElement(this.title);
    }
    

    // When the box would cross 20 pixels above the bottom, it moves above the cell to y -
    // boxHeight - cellSize; if that goes off the top by at least the overflow, it only rises 11
    // pixels.
    int overflow = y + this.boxHeight - (GameCanvas.screenHeight - 20);
    if (overflow > 0) {
      int aboveY = y - this.boxHeight - InventoryScreen.cellSize;
      if ((aboveY < 0) && (Math.abs(overflow) <= Math.abs(aboveY))) y -= 11; else
        y = aboveY;
    }
    if (x + this.boxWidth > GameCanvas.screenWidth) x -= x + this.boxWidth - GameCanvas.screenWidth;
    if (y < 0) y = 0;
    ChatBox.drawTiledFrame(g, x, y, this.boxWidth, this.boxHeight, 7);
    y += 5;
    BitmapFont.drawColoredText(g, (String)this.lines.elementAt(0), x + this.boxWidth / 2 - BitmapFont.fontRenderer.getStringWidth(this.title) / 2, y, 10241037, 4);
    

    int count = this.lines.size();
    for (int i = 1; i < count; i++) {
      // Each remaining line moves y down 15 before it is drawn, left-aligned 10 pixels in.
      BitmapFont.drawColoredText(g, (String)this.lines.elementAt(i), x + 10, y += 15, 10241037, 4);
    }
  }
  
  protected int buildLines()
  {
    if (this.rewards[0] > 0) {
      this.lines.addElement(new StringBuffer().append("Gold ").append(this.rewards[0]).toString());
    }
    if (this.rewards[1] > 0) {
      this.lines.addElement(new StringBuffer().append("Dina ").append(this.rewards[1]).toString());
    }
    return 70;
  }
  
  protected final void appendRewards()
  {
    // Both rewards share one line, with a leading space before Dina; the line is added even when
    // both rewards are zero, as an empty string.
    String s = "";
    if (this.rewards[0] > 0)
      s = new StringBuffer().append(s).append("Gold ").append(this.rewards[0]).toString();
    if (this.rewards[1] > 0)
      s = new StringBuffer().append(s).append(" Dina ").append(this.rewards[1]).toString();
    this.lines.addElement(s);
  }
  
  public final void refresh()
  {
    // Any old vector is emptied and replaced, so repeated refreshes never accumulate lines.
    if (this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }
    this.lines = new Vector();
    this.lines.addElement(this.title);
    int h = buildLines();
    // Width is the widest line in fontRenderer pixels plus 20 pixels of padding.
    int maxW = -999;
    int size = this.lines.size();
    for (int i = 0; i < size; i++) {
      String str = (String)this.lines.elementAt(i);
      int len = BitmapFont.fontRenderer.getStringWidth(str);
      if (len > maxW) maxW = len;
    }
    this.boxWidth = (maxW + 20);
    this.boxHeight = h;
  }
}
