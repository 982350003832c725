/*
 * Carries out the menu's left command for the current selectedIndex. Item 0 opens the farm screen
 * locally and item 1 sends a guard garden request. Item -1 requests the love garden, or, when not
 * married, opens a name prompt handled by ProposeMarriageAction.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class MenuSelectAction implements Action {

    private GardenMenuScreen owner;

    MenuSelectAction(GardenMenuScreen owner) {
        this.owner = owner;
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Chờ");
        switch (this.owner.selectedIndex) {
            case 0:
                FarmScreen.getInstance().show();
                FarmScreen.getInstance().selection[1] = 0;
                FarmScreen.getInstance().selection[0] = 0;
                FarmScreen.getInstance().targetScroll = 0;
                FarmScreen.getInstance().updateScrollBound();
                FarmScreen.getInstance().clampScroll();
                // Only this branch ends the wait at once; the others leave it showing after
                // sending.
                GameCanvas.endWait();
                break;
            case 1:
                PacketSender.getInstance().sendGuardGardenRequest(SkyGardenMidlet.playerData.id);
                break;
            case -1:
                if (!LoveGardenScreen.married) {
                    GameCanvas.textDialog.setup("Để sử dụng khu vườn tình yêu, bạn cần kết hôn. Hãy nhập người bạn muốn kết hôn vào", new ProposeMarriageAction(this), 0);
                    GameCanvas.textDialog.activate();
                    // Caps input at 15 characters; ProposeMarriageAction sets it back to 50.
                    GameCanvas.textDialog.textPanel.setMaxLength(15);
                } else {
                    GardenScreen.pendingType = GardenScreen.WORLD_LOVE;
                    GameCanvas.showInfoDialog("Chờ");
                    PacketSender.getInstance().sendLoveGardenRequest(SkyGardenMidlet.playerData.id);
                }
                break;
        }
    }
}
