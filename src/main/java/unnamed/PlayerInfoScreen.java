/*
 * A singleton panel drawn on top of whichever screen was current when it opened. It keeps updating
 * and painting that screen underneath, then overlays a framed panel with the chosen player's name,
 * level, gender, gold, dina and experience. The Close soft key calls close, which clears its keys
 * and menu and shows the remembered screen again.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class PlayerInfoScreen extends Screen {
   private static PlayerInfoScreen instance;
   private Player player;
   private TextItem closeButton;
   private Screen previousScreen;
   private int panelX, panelY, panelWidth, panelHeight;

   /**
    * Created on first use; the constructor reads GameCanvas sizes, so those must already be set at
    * that point.
    */
   public static PlayerInfoScreen getInstance() {
      if(instance == null) {
         instance = new PlayerInfoScreen();
      }

      return instance;
   }

   public final void open(Player player) {
      // Records the current screen before show(), so close and painting can return to or draw it.
      this.previousScreen = GameCanvas.currentScreen;
      this.rightCommand = this.closeButton;
      this.player = player;
      super.show();
   }

   public final void close() {
      // Resets FarmScreen's list type to -1 on every close.
      if(FarmScreen.getInstance().listType != -1) {
         FarmScreen.getInstance().listType = -1;
      }

      this.leftCommand = null;
      this.centerCommand = null;
      this.rightCommand = null;
      GameCanvas.menu.close();
      this.previousScreen.show();
   }

   public PlayerInfoScreen() {
      // Wide screens (over 160 px) get a centered panel, rightColumnX wide and 160 tall. For
      // example, on a 240x320 screen where rightColumnX is 200, the panel sits at (20, 80). Narrow
      // screens use the full width at the origin.
      if(GameCanvas.screenWidth > 160) {
         this.panelWidth = GameCanvas.rightColumnX;
         this.panelHeight = 160;
         this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
         this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
      } else {
         this.panelWidth = GameCanvas.screenWidth;
         this.panelHeight = 160;
         this.panelX = 0;
         this.panelY = 0;
      }

      this.closeButton = new TextItem("Đóng", new CloseScreenAction(this));
   }

   public final void updateAll() {
      // Keeps the underlying screen updating while this panel is shown.
      this.previousScreen.updateAll();
   }

   public final void paint(Graphics g) {
      // The underlying screen is painted first, then the translation is reset so the panel uses
      // absolute coordinates.
      this.previousScreen.paint(g);
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.panelX, this.panelY, this.panelWidth + 10, this.panelHeight + 20);
      ChatBox.drawTiledFrame(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 7);
      int textY = this.panelY;
      int avatarX = this.panelX + 22;
      // Wide screens add 10 px of top padding and indent the text further right.
      if(GameCanvas.screenWidth > 160) {
         textY = this.panelY + 10;
         avatarX = this.panelX + 40;
      }

      BitmapFont.drawBoldText(g, "Thông tin", this.panelX + this.panelWidth / 2, textY, 10241037, 16640197, 1);
      // The avatar sits at the panel's left edge, 30 px below the heading, while the text rows
      // step down 20 px each.
      this.player.avatar.drawCursor(g, this.panelX + 5, textY + 30);
      textY += 20;
      BitmapFont.drawColoredText(g, new StringBuffer("Tên: ").append(this.player.title).toString(), avatarX, textY, 10241037, 4);
      textY += 20;
      BitmapFont.drawColoredText(g, new StringBuffer("Cấp độ: ").append(this.player.level).toString(), avatarX, textY, 10241037, 4);
      textY += 20;
      BitmapFont.drawColoredText(g, new StringBuffer("Giới tính: ").append(this.player.gender == 0?"Nam":"Nữ").toString(), avatarX, textY, 10241037, 4);
      textY += 20;
      BitmapFont.drawColoredText(g, new StringBuffer("Gold: ").append(this.player.rewards[0]).toString(), avatarX, textY, 10241037, 4);
      textY += 20;
      BitmapFont.drawColoredText(g, new StringBuffer("Dina: ").append(this.player.rewards[1]).toString(), avatarX, textY, 10241037, 4);
      textY += 20;
      // Narrow screens use a shorter label to fit.
      if(GameCanvas.screenWidth > 160) {
         BitmapFont.drawColoredText(g, new StringBuffer("Kinh nghiệm: ").append(this.player.experience).toString(), avatarX, textY, 10241037, 4);
      } else {
         BitmapFont.drawColoredText(g, new StringBuffer("KN : ").append(this.player.experience).toString(), avatarX, textY, 10241037, 4);
      }

      super.paint(g);
   }
}
