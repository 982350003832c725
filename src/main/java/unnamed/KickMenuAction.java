/*
 * Lists every occupied seat except the host's as a kick target, each backed by a KickPlayerAction.
 * If there is no one to kick, it shows a message instead of the menu.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class KickMenuAction implements Action {
   private MasterMenuAction menu;

   KickMenuAction(MasterMenuAction menu) {
      this.menu = menu;
   }

   public final void perform() {
      Vector itemVector = new Vector();

      for(int i = 0; i < this.menu.table.players.length; ++i) {
         int playerID;
         // Reads each seat's id directly, so seats must be non-null; empty seats are recognised by
         // id -1.
         if((playerID = this.menu.table.players[i].id) != -1 && playerID != this.menu.table.hostId) {
            itemVector.addElement(new TextItem(this.menu.table.players[i].fullName, new KickPlayerAction(this, playerID)));
         }
      }

      if(itemVector.size() > 0) {
         GameCanvas.menu.showItems(itemVector, 0);
      } else {
         GameCanvas.showMessage("Không có người chơi");
      }
   }
}
