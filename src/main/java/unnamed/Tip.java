/*
 * Root type for catalogue entries, holding a title, an id and three abstract draw hooks for card,
 * panel and cursor views. Two entries are equal when they have the same runtime class and the same
 * id. The constant hashCode keeps equal entries in the same hash bucket.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Tip
{
  public String title = "";
  public int id;
  

  public Tip() {}
  

  public boolean equals(Object obj)
  {
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    Tip other = (Tip)obj;
    if (this.id != other.id) return false;
    return true;
  }
  
  public int hashCode() {
    return 7;
  }
  
  public abstract void drawCard(Graphics g, int x, int y, int w, int h);
  
  public abstract void drawPanel(Graphics g, int x, int y);
  
  public abstract void drawCursor(Graphics g, int x, int y);
}
