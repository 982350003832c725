/*
 * Timer task that clears the state of every plot on the farm each time it runs.
 */
package unnamed;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    private FarmScreen screen;

    RefreshTimerTask(FarmScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // Runs on the timer's own thread, and the null check skips any run made before the plot
        // array exists.
        if(this.screen.plots != null) {
            for(int i = 0; i < this.screen.plots.length; ++i) {
                this.screen.plots[i].clearState();
            }
        }

    }
}
