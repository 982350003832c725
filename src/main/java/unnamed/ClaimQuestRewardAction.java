package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ClaimQuestRewardAction implements Action {
    private FarmScreen screen;
    private final int firstSlot;
    private final int secondSlot;

    ClaimQuestRewardAction(FarmScreen screen, int firstSlot, int secondSlot) {
        this.screen = screen;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
    }

    public final void perform() {
        SkyGardenMidlet.playerData.addDelta(this.firstSlot, 0);
        SkyGardenMidlet.playerData.addDelta(this.secondSlot, 1);
        RewardPopup.getInstance().leftCommand = null;
        RewardPopup.getInstance().centerCommand = FarmScreen.getOkMenu(this.screen);
        GameCanvas.resetDialog();
    }
}
