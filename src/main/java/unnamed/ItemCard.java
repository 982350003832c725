/*
 * Shop item entry of type 10 that shows a price in VND and up to three bundled counts. Each count
 * is illustrated by one of three special items loaded once into a static array. setStats stores a
 * title-based display text and parses the counts string. setDescription stores the description and
 * calls refresh, which uses buildLines to fill the tooltip with wrapped description lines.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemCard extends MessageBox
{
  public int price;
  public String countsText;
  private int[] counts;
  /**
   * Filled during class initialisation, so GameDataStore must be able to serve special items 1 to
   * 3 before ItemCard is first used.
   */
  private static SpecialItem[] icons = { GameDataStore.getInstance().getSpecialItem(1), GameDataStore.getInstance().getSpecialItem(2), 
    GameDataStore.getInstance().getSpecialItem(3) };
  private String description;
  
        
  public final void setStats(String s)
  {
    // A title wider than rightColumnX is cut to its first wrapped line followed by two dots.
    if (BitmapFont.normalFont.getStringWidth(this.title) > GameCanvas.rightColumnX) {
      this.text = new StringBuffer().append(BitmapFont.wrapText(this.title, GameCanvas.rightColumnX)[0]).append("..").toString();
    } else {
      this.text = this.title;
    }
    this.countsText = s;
    // Expects three comma-separated integers, e.g. "2,0,5", which give counts 2, 0 and 5 for icons
    // 0, 1 and 2.
    String[] args = BitmapFont.splitByDelimiter(s, ",");
    this.counts = new int[3];
    this.counts[0] = Integer.parseInt(args[0]);
    this.counts[1] = Integer.parseInt(args[1]);
    this.counts[2] = Integer.parseInt(args[2]);
  }
  
  public ItemCard()
  {
    this.type = 10;
  }
  
  protected final int buildLines()
  {
    // Wraps the description to 120 pixels and adds the lines after the title line that refresh
    // already placed first.
    String[] descLines = BitmapFont.wrapText(this.description, 120);
    for (int i = 0; i < descLines.length; i++) {
      this.lines.addElement(descLines[i]);
    }
    // The panel height stays 70 however many description lines were added.
    return 70;
  }
  
  public final void setDescription(String desc)
  {
    this.description = desc;
    refresh();
  }
  

  public final void drawCursor(Graphics g, int x, int y)
  {
    int w = Math.abs(Assets.instance.smallSprite.frameWidth - InventoryScreen.cellSize);
    int h = Math.abs(Assets.instance.smallSprite.frameHeight - InventoryScreen.cellSize);
    Assets.instance.smallSprite.drawFrame(0, x + w / 2, y + h / 2, 0, g);
  }
  
  public final void drawCard(Graphics g, int x, int y, int w, int h)
  {
    int centerY = y + h / 2;
    int txtX = x + Assets.regionTable[6][2] / 2;
    
    g.drawRegion(Assets.instance.fontImage, 
      Assets.regionTable[6][0], Assets.regionTable[6][1], Assets.regionTable[6][2], Assets.regionTable[6][3], 
      0, txtX, centerY, 3);
    
    Assets.instance.smallSprite.drawFrame(0, txtX, centerY, 0, g);
    
    y += 10;
    txtX += (2 + Assets.regionTable[6][2] / 2);
    

    BitmapFont.drawNormalText(g, this.text, txtX, y, 10241037, 6);
    
    int itemX = txtX;
    int itemY = y;
    // Only positive counts are drawn, each as an icon with its number 28 pixels right and a
    // 35-pixel step; "2,0,5" puts icon 0 at itemX and icon 2 at itemX + 35.
    for (int i = 0; i < 3; i++) {
      if (this.counts[i] > 0) {
        icons[i].draw(g, itemX, itemY);
        BitmapFont.drawColoredText(g, new StringBuffer().append(this.counts[i]).toString(), itemX + 28, itemY + 13, 10241037, 6);
        
        itemX += 35;
      }
    }
    
    // The price is placed 5 pixels after the display text's rendered width, on the same row as the
    // text.
    txtX += (5 + BitmapFont.normalFont.getStringWidth(this.text));
    

    BitmapFont.drawNormalText(g, new StringBuffer().append(this.price).append("VND").toString(), txtX, y, 10241037, 6);
  }
}
