/*
 * Tooltip entry whose panel contents depend on stage, which setStage stores before calling
 * refresh. buildLines always starts with the combined rewards line. Stage 1 then adds maxHp and
 * maxAttack; other stages add the grow time and level; stage 0 also adds harvestGold, experience
 * and the attracted worm, while other stages add harvestCount and catchPercent. setConfig fills a
 * second sprite region from five comma-separated integers, just as setStats fills bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PlantInfo extends MessageBox
{
  public short level;
  public short growTime;
  public short wormId;
  public int harvestGold;
  public int exp;
  public short sellPrice;
  
  public SpriteFrame bounds2;
  public String config;
  
  public short maxHp;
  public short maxAttack;
  public int catchPercent;
  public int harvestCount;
  
  private int stage;
  
  public void drawCard(Graphics g, int cx, int cy, int aw, int ah) {}
  
  protected final int buildLines() {
    appendRewards();
    if (this.stage == 1)
    {
      this.lines.addElement(new StringBuffer().append("M\u00e1u t\u1ed1i \u0111a: ").append(this.maxHp).toString());
      
      this.lines.addElement(new StringBuffer().append("T\u1ea5n c\u00f4ng t\u1ed1i \u0111a: ").append(this.maxAttack).toString());
      return 80;
    }
    // Splits growTime into h = growTime / 60 and the remainder; 135 gives "2:15", and since there
    // is no zero-padding, 125 gives "2:5".
    int h = this.growTime / 60;
    this.lines.addElement(
      new StringBuffer().append("Ph\u00e1t tri\u1ec3n ").append(h).append(":").append(this.growTime - h * 60).append(" gi\u1edd").toString());
    
    if (this.stage == 0)
    {
      this.lines.addElement(new StringBuffer().append("C\u1ea5p \u0111\u1ed9 ").append(this.level).toString());
      this.lines.addElement(new StringBuffer().append("Thu ho\u1ea1ch ").append(this.harvestGold).append("Gold").toString());
      this.lines.addElement(new StringBuffer().append("Kinh nghi\u1ec7m ").append(this.experience).toString());
      // wormId is resolved through the worm table; with no match, a fixed no-worm line is added
      // instead.
      Tip tip = GameDataStore.getInstance().getWorm(this.wormId);
      if (tip != null) this.lines.addElement(new StringBuffer().append("Thu h\u00fat ").append(tip.title).toString()); else {
        this.lines.addElement("Kh\u00f4ng thu h\u00fat s\u00e2u");
      }
      // Entry id 39 gets two additional fixed lines.
      if (this.id == 39) {
        this.lines.addElement("Thu ho\u1ea1ch \u0111\u01b0\u1ee3c 1");
        this.lines.addElement("vi\u00ean th\u1ea1ch(t\u1ec9 l\u1ec7 50%)");
      }
    }
    else {
      this.lines.addElement(new StringBuffer().append("C\u1ea5p \u0111\u1ed9 ").append(this.level).toString());
      this.lines.addElement(new StringBuffer().append("Thu ho\u1ea1ch ").append(this.harvestCount).append(" Tim v\u1edbi t\u1ec9 l\u1ec7 ").append(this.catchPercent).append("%").toString());
    }
    // Panel heights are 80 for stage 1, 85 for stage 3 and 110 for every other stage.
    if (this.stage == 3) {
      return 85;
    }
    return 110;
  }
  
  public PlantInfo() {
    // Both regions are created here so that setStats and setConfig can write into them.
    this.bounds = new SpriteFrame();
    this.bounds2 = new SpriteFrame();
  }
  
  public final void setStage(int val) {
    this.stage = val;
    refresh();
  }
  
  public final void setConfig(String s) {
    this.config = s;
    String[] args = BitmapFont.splitByDelimiter(s, ",");
    
    this.bounds2.regionId = Integer.parseInt(args[0]);
    this.bounds2.srcX = Integer.parseInt(args[1]);
    this.bounds2.srcY = Integer.parseInt(args[2]);
    this.bounds2.width = Integer.parseInt(args[3]);
    this.bounds2.height = Integer.parseInt(args[4]);
  }
}
