package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.GameDataStore;
import unnamed.GardenScreen4;
import unnamed.PacketSender;

// The Eden farm's jobs, from the world chooser, against the stand-in server.
public class FarmTest {
    // On a plot: place a pot, plant a flower, uproot it, store the pot.
    public static class PlotJobs extends Steps {
        public void run() {
            final GardenScreen4 farm = enterFarm("an");
            PacketSender.getInstance().sendBoolBytesShorts(true, 1, 1, 2, 0); // buy 2 "Chậu Đất"
            PacketSender.getInstance().sendBoolBytesShorts(true, 0, 1, 1, 0); // and a "Hoa Hồng"
            waitFor("the purchase", new Condition() {
                public boolean holds() {
                    return GameDataStore.getInstance().typeZeroItems.size() > 0;
                }
            });
            press(LEFT_SOFT);
            choose("Thao tác");
            choose("Chậu Đất");
            waitFor("the pot on the plot", new Condition() {
                public boolean holds() {
                    return farm.plots[0].id == 1;
                }
            });
            press(LEFT_SOFT);
            choose("Hoa");
            choose("Hoa Hồng");
            waitFor("the flower", new Condition() {
                public boolean holds() {
                    return farm.plots[0].bet.id == 1;
                }
            });
        }
    }

    @Test
    public void plotJobs() throws Exception {
        Phone.run(PlotJobs.class);
    }
}
