/*
 * Static state for a 16-tile spin board laid out as the outer ring of a 5x5 grid centred on the
 * canvas. setup copies the rewards into tiles, resolves each tile's item by kind and places the
 * tiles clockwise from the top-left corner. step moves the highlighted cursor, speeding up through
 * stopPattern and then slowing until it reaches target, after which it shows the result dialog
 * with a SpinReward. render paints the tiles, the highlight and the wrapped message. resetSpin
 * returns the board to idle and restores SpinScreen's commands.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class SpinBoard extends Hint
{
  private int tileX;
  private int tileY;
  private static int tileSize = 32;
  private static int boardSize = 160;
  private static int stopIndex;
  public static int cursor;
  public static int state;
  public static int target;
  private static int tick;
  public static SpinBoard[] tiles;
  private static Vector items;
  private static String[] messageLines;
  public static String message = "";
  
  private static int boardX;
  private static int boardY;
  
  /**
   * Cursor positions that end each stage of the spin: reaching 16 sets one tick per move, then 15,
   * 13 and 10 each add one more tick per move.
   */
  public static int[] stopPattern = { 16, 15, 13, 10 };
  


  /**
   * Set once every stopPattern entry has been passed; from then on, each cursor move adds one tick
   * until state reaches 9.
   */
  private static boolean slowing;
  

  /**
   * rewards needs at least 16 entries, and only kind, id and quantity are copied; items stays
   * index-aligned with tiles by adding null for kinds with no lookup.
   */
  public static void setup(Hint[] rewards, String msg)
  {
    message = "";
    items = new Vector();
    tiles = new SpinBoard[16];
    
    for (int i = 0; i < 16; i++) {
      tiles[i] = new SpinBoard();
      tiles[i].kind = rewards[i].kind;
      tiles[i].id = rewards[i].id;
      tiles[i].quantity = rewards[i].quantity;
      
      switch (tiles[i].kind) {
      case 0: 
        items.addElement(GameDataStore.getInstance().getFlower(tiles[i].id));
        break;
      case 1: 
        items.addElement(GameDataStore.getInstance().getPot(tiles[i].id));
        break;
      case 3: 
        items.addElement(GameDataStore.getInstance().getToy(tiles[i].id));
        break;
      case 4: 
        items.addElement(GameDataStore.getInstance().getWorm(tiles[i].id));
        break;
      case 5: 
        items.addElement(GameDataStore.getInstance().getFertilizer(tiles[i].id));
        break;
      case 2: case 6: 
      case 7: default: 
        items.addElement(null);
      }
      
    }
    
    boardX = GameCanvas.centerX - boardSize / 2;
    boardY = GameCanvas.centerY - boardSize / 2;
    // Builds the ring clockwise: tiles 0-4 form the top row from left to right, 4-8 the right
    // column going down, 8-12 the bottom row from right to left, and 12-15 then 0 the left column
    // going up; corner tiles are written twice with the same value.
    for (int i = 0; i < 5; i++) {
      tiles[12 - i].tileX = (tiles[i].tileX = boardX + i * tileSize);
      
      tiles[(i + 4)].tileX = (boardX + 4 * tileSize);
      int t = i + 12;
      // Index 16 wraps to tile 0, which closes the ring at the top-left corner.
      tiles[(t == 16 ? 0 : t)].tileX = boardX;
      
      tiles[i].tileY = boardY;
      tiles[(i + 8)].tileY = (boardY + 4 * tileSize);
      t = 16 - i;
      tiles[4 + i].tileY = (tiles[16 - i == 16 ? 0 : t].tileY = boardY + i * tileSize);
    }
    
    cursor = 0;
    state = 0;
    // The message is wrapped to the inner space less 20 pixels: 160 - 64 - 20 = 76.
    messageLines = BitmapFont.wrapText(msg, boardSize - (tileSize << 1) - 20);
    stopIndex = 0;
    tick = 0;
  }
  
  public static void resetSpin() {
    state = 0;
    target = -1;
    stopIndex = 0;
    tick = 0;
    slowing = false;
    // The close, spin and menu commands are restored, and the spin label shows the free-spin count
    // when there is one, e.g. "Quay (2)".
    SpinScreen.getInstance().leftCommand = SpinScreen.getInstance().closeCommand;
    SpinScreen.getInstance().spinCommand.text = new StringBuffer().append("Quay").append(SpinScreen.freeSpins > 0 ? new StringBuffer().append(" (").append(SpinScreen.freeSpins).append(")").toString() : "").toString();
    
    SpinScreen.getInstance().rightCommand = SpinScreen.getInstance().spinCommand;
    SpinScreen.getInstance().centerCommand = SpinScreen.getInstance().menuCommand;
  }
  
  public static void step() {
    // State 0 means idle; any other value is the number of steps per cursor move.
    if ((tiles == null) || (state == 0)) return;
    // At the target with full slowdown the cursor stops, and a positive stopIndex counts on to 30
    // as a pause before the result dialog opens.
    if ((state == 9) && (cursor == target)) {
      if (stopIndex > 0) stopIndex++;
      if (stopIndex == 30) {
        stopIndex = 0;
        GameCanvas.showOkDialog(message, new SpinReward());
      }
      return;
    }
    // Each time the cursor lands on the next stopPattern entry, the move interval changes: the
    // first match sets it to 1, and each later match adds 1.
    if (stopIndex < stopPattern.length) { if (cursor == stopPattern[stopIndex]) {
        if (stopIndex == 0) state = 1; else { state++;
        }
        stopIndex++;
      }
      
    } else if (!slowing) slowing = true;
    // Cursor 16 stands only long enough to match the first stopPattern entry, then wraps back to
    // tile 0.
    if (cursor == 16) cursor = 0;
    
    // With state 3, tick runs 1, 2, 3 across three steps, and the cursor moves only when tick
    // reaches 3; tick then resets, giving one move every three steps.
    if (tick % state == 0) {
      cursor += 1;
      if (slowing)
        if (state < 9) { state += 1;
        }
      tick = 0;
    }
    tick += 1;
  }
  

  /**
   * Paints the board background, then each tile's fill, the highlight on the cursor tile, and a
   * double border.
   */
  public static void render(Graphics g)
  {
    if (tiles == null) return;
    g.setColor(13340478);
    g.fillRect(GameCanvas.centerX - boardSize / 2, GameCanvas.centerY - boardSize / 2, boardSize, boardSize);
    for (int i = 0; i < tiles.length; i++)
    {
      g.setColor(15708510);
      g.fillRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);
      
      if (i == cursor) {
        g.setColor(16055035);
        // stopIndex goes above 5 only during the final pause at the target, so the highlight
        // blinks on even frames there.
        if ((stopIndex < 6) || ((stopIndex >= 6) && (GameCanvas.frameCount % 2 == 0))) {
          g.fillRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);
        }
      }
      g.setColor(11361554);
      g.drawRect(tiles[i].tileX, tiles[i].tileY, tileSize, tileSize);
      g.setColor(16640197);
      g.drawRect(tiles[i].tileX + 1, tiles[i].tileY + 1, tileSize - 2, tileSize - 2);
      
      // Kind -1 shows an X and kind -2 shows its quantity; kinds 0 to 7 draw the resolved item's
      // cursor icon when one exists.
      if (tiles[i].kind == -1) {
        BitmapFont.drawColoredText(g, "X", tiles[i].tileX + tileSize / 2, tiles[i].tileY + tileSize / 2, 11361554, 3);
      }
      if (tiles[i].kind == -2) {
        BitmapFont.drawYellowText(g, new StringBuffer().append(tiles[i].quantity).toString(), tiles[i].tileX + tileSize / 2, tiles[i].tileY + tileSize / 2, 3);
      }
      
      if ((tiles[i].kind >= 0) && (tiles[i].kind <= 7) && (items.elementAt(i) != null)) {
        Tip item = (Tip)items.elementAt(i);
        item.drawCursor(g, tiles[i].tileX, tiles[i].tileY);
      }
    }
    
    for (int i = 0; i < messageLines.length; i++) {
      // Message lines start 10 pixels below the top tile row, 15 pixels apart, centred on the
      // canvas.
      BitmapFont.drawShadowText(g, messageLines[i], GameCanvas.centerX, boardY + tileSize + 10 + i * 15, 16055035, 11361554, 1);
    }
  }
}
