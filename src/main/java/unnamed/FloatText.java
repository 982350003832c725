/*
 * Floating text effect that rises from a starting point: show and showItem reset it at a position,
 * update moves it up two pixels and advances the inherited timer once per call, and render draws
 * shadowed text with an optional item icon just right of it. Once the timer passes 20 the effect
 * removes itself from the canvas widget list.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FloatText extends ScreenEffect
{
  private int color;
  private String text;
  private int progress;
  private boolean hasIcon = false;
  private MessageBox icon = null;
  
  public final void show(String text, int x, int y, int color, int state) {
    super.start(x, y);
    this.text = text;
    this.progress = 0;
    this.color = color;
    this.hasIcon = false;
    this.icon = null;
  }
  
  public final void showItem(String text, int x, int y, int type, int id) {
    super.start(x, y);
    this.text = text;
    // The icon lookup can come back null, in which case hasIcon stays false and only the text is
    // drawn.
    this.icon = GameDataStore.getInstance().getItemByType(type, id);
    if (this.icon != null) this.hasIcon = true; else {
      this.hasIcon = false;
    }
    this.progress = 0;
    this.color = 16776960;
  }
  
  public final void render(Graphics g) {
    BitmapFont.drawShadowText(g, this.text, this.position.x, this.position.y, this.color, this.progress, 2);
    if ((this.hasIcon) && (this.icon != null)) {
      // The icon sits right after the text's rendered width and 16 pixels above the text's y.
      this.icon.drawCursor(g, this.position.x + BitmapFont.fontRenderer.getStringWidth(this.text), this.position.y - 16);
    }
  }
  
  public final void update() {
    this.position.y -= 2;
    this.timer += 1;
    if (this.timer > 20) GameCanvas.instance.widgets.removeElement(this);
  }
}
