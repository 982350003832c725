/*
 * Counts seconds while LoveGardenScreen.tickCounter is not negative, adding one loyalty point each
 * time the count passes 600.
 */
package unnamed;

import java.util.TimerTask;

final class PlayTimeTask extends TimerTask {

    PlayTimeTask(GardenMenuScreen screen) {
    }

    public final void run() {
        if (LoveGardenScreen.tickCounter >= 0 && ++LoveGardenScreen.tickCounter > 600) {
            LoveGardenScreen.getInstance().loyalty++;
            LoveGardenScreen.tickCounter = 0;
        }
    }
}
