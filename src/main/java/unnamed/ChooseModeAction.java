/*
 * Handles the lay-down command. When PhomGameScreen.canArrange reports false, it sends the
 * lay-down request for the current room at once and passes the buttons to setPendingButtons.
 * Otherwise it opens a two-entry menu whose actions reach the screen through this object.
 */
package unnamed;

import java.util.Vector;
import main.GameCanvas;

final class ChooseModeAction implements Action {
   /**
    * Package-visible so LayDownAction and PickMeldAction can reach the screen through this
    * chooser.
    */
   final PhomGameScreen screen;

   ChooseModeAction(PhomGameScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      if (!PhomGameScreen.canArrange(this.screen)) {
         PacketSender.getInstance().sendLayDown(GameTable.roomId);
         this.screen.setPendingButtons(this.screen.centerCommand, this.screen.rightCommand);
      } else {
         Vector items;
         (items = new Vector()).addElement(new TextItem("Hạ Phỏm", new LayDownAction(this)));
         items.addElement(new TextItem("Chọn Phỏm", new PickMeldAction(this)));
         GameCanvas.menu.showItems(items, 2);
      }

   }
}
