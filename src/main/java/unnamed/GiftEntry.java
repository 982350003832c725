/*
 * Inventory entry of kind 10 for a gift, whose title is copied from the gift record found by id.
 * It draws three ways: as a fixed 130x50 info panel kept on screen, as sprite frame 1 centred in
 * an inventory cell, and as a card showing a background region, that frame, the title and the
 * quantity.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class GiftEntry extends Hint
{
  private ItemCard gift;
  
  public GiftEntry(int gid)
  {
    this.id = gid;
    this.kind = 10;
    this.gift = GameDataStore.getInstance().getGift(gid);
    // If no gift matches the id, title keeps the empty default inherited from Tip.
    if (this.gift != null) { this.title = this.gift.title;
    }
  }
  
  public final void drawPanel(Graphics g, int cx, int cy) {
    boolean fromRight = false;
    int panelHeight = 50;
    int panelWidth = 130;
    // If the panel would cross 20 pixels above the screen bottom, lift it just enough and shift it
    // 32 pixels right; with a 320-high screen, cy 300 gives 300 + 50 - 300 = 50, so cy becomes
    // 250.
    if (cy + panelHeight > GameCanvas.screenHeight - 20) {
      cy -= cy + panelHeight - (GameCanvas.screenHeight - 20);
      cx += 32;
      fromRight = true;
    }
    if (cx + panelWidth > GameCanvas.screenWidth) {
      cx -= cx + panelWidth - GameCanvas.screenWidth;
      
      // When the panel then overflows the right edge it is clamped to the edge, and the earlier
      // 32-pixel right shift is taken back as well.
      if (fromRight) { cx -= 32;
      }
    }
    
    ChatBox.drawTiledFrame(g, cx, cy, panelWidth, panelHeight, 7);
    
    cy += 5;
    BitmapFont.drawColoredText(g, "V\u1eadt ph\u1ea9m \u0111\u1eb7c bi\u1ec7t.", cx + 5, cy, 10241037, 4);
    
    cy += 15;
    BitmapFont.drawColoredText(g, "Danh s\u00e1ch \u0111\u00e3 \u0111\u1ed5i", cx + 5, cy, 10241037, 4);
    
    cy += 15;
    BitmapFont.drawColoredText(g, "th\u00e0nh qu\u00e0", cx + 5, cy, 10241037, 4);
  }
  

  public final void drawCursor(Graphics g, int x, int y)
  {
    // Offsets are half the absolute gap between the sprite frame size and the cell size, centring
    // the frame in the cell.
    int w = Math.abs(Assets.instance.smallSprite.frameWidth - InventoryScreen.cellSize);
    int h = Math.abs(Assets.instance.smallSprite.frameHeight - InventoryScreen.cellSize);
    Assets.instance.smallSprite.drawFrame(1, x + w / 2, y + h / 2, 0, g);
  }
  
  public final void drawCard(Graphics g, int x, int y, int w, int h)
  {
    int centerY = y + h / 2;
    // txtX starts at the centre of region 6, because the region and the sprite frame drawn on it
    // both use anchor 3, which centres horizontally and vertically.
    int txtX = x + Assets.regionTable[6][2] / 2;
    
    g.drawRegion(Assets.instance.fontImage, 
      Assets.regionTable[6][0], Assets.regionTable[6][1], Assets.regionTable[6][2], Assets.regionTable[6][3], 
      0, txtX, centerY, 3);
    
    Assets.instance.smallSprite.drawFrame(1, txtX, centerY, 0, g);
    
    y += 10;
    // Moves past the region's right half plus a 2-pixel gap, so title and quantity are written to
    // the right of the icon.
    txtX += (2 + Assets.regionTable[6][2] / 2);
    

    BitmapFont.drawNormalText(g, this.title, txtX, y, 10241037, 6);
    
    BitmapFont.drawNormalText(g, new StringBuffer().append("S\u1ed1 l\u01b0\u1ee3ng: ").append(this.quantity).toString(), txtX, y + 15, 10241037, 6);
  }
}
