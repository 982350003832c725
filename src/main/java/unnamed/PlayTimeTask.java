package unnamed;

import java.util.TimerTask;

final class PlayTimeTask extends TimerTask {

    PlayTimeTask(GardenMenuScreen screen) {
    }

    public final void run() {
        if (GardenScreen3.tickCounter >= 0 && ++GardenScreen3.tickCounter > 600) {
            GardenScreen3.getInstance().scoreA++;
            GardenScreen3.tickCounter = 0;
        }
    }
}
