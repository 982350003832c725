package unnamed;

import java.util.Vector;

import main.SkyGardenMidlet;

/**
 * The love garden "Tình Yêu" (worldType 3): the Eden farm shared by a married couple, with the couple's scores.
 */
public final class GardenScreen3 extends GardenScreen4 {

    private static GardenScreen3 instance;
    /** true once the player is married */
    public static boolean soundEnabled;
    /** seconds of play counted by PlayTimeTask, -1 off */
    public static int tickCounter = -1;

    public Player player1, player2;
    public int scoreA, scoreB, scoreC;
    public boolean chatOpen, ownerReady, menuVisible, exiting;
    public int selectedSlot;

    public static GardenScreen3 getInstance() {
        if (instance == null) {
            instance = new GardenScreen3();
        }
        return instance;
    }

    public static GardenScreen3 spawnParticles() {
        return getInstance();
    }

    private GardenScreen3() {
        super((byte) WORLD_FARM);
    }

    public final void applyState(int owner, TableSeat[] seats, Vector fishes, ItemCountEntry[] extras) {
        setGarden(owner, seats, fishes, extras);
        refreshMenu();
    }

    /** -116: the partner's menu is shown or not. */
    public final void refreshMenu() {
        if (visiting && !menuVisible) {
            centerCommand = null;
        }
    }

    /** -119: a decoration destroyed, its reward counted. */
    public final void applyReward(int value) {
        scoreC += value;
    }

    /** -112: the partner left the garden. */
    public final void onPartnerLeft() {
        exiting = true;
        leaveFarm();
    }

    /** -12: the hearts after watering. */
    public final void applyShortUpdate(short value) {
        scoreA = value;
        setBusyFlag(false);
    }

    private void setBusyFlag(boolean busy) {
        GardenScreen4.setBusy(this, busy);
    }

    /** -24: the pot upgrade result (currency, price). */
    public final void onUpgradeResult(short slot, boolean ok, short value, byte currency, int amount) {
        setPlots(slot, ok, value, (short) 0, (short) 0);
        if (currency < 2) {
            SkyGardenMidlet.playerData.subtractDelta(amount, currency);
        } else {
            scoreA -= amount;
        }
    }
}
