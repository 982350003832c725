package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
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

    /** the couple's menu and, for a visitor, the way back to the own love garden */
    private TextItem loveMenu, backHome;

    private GardenScreen3() {
        super((byte) WORLD_FARM);
        loveMenu = new TextItem("Menu", new Action() {
            public void perform() {
                Vector v = new Vector();
                v.addElement(specialMenu);
                v.addElement(new TextItem("Chung thủy", new Action() {
                    public void perform() {
                        PacketSender.getInstance().sendByteB((byte) 0);
                    }
                }));
                v.addElement(new TextItem("Yêu thích", new Action() {
                    public void perform() {
                        PacketSender.getInstance().sendByteB((byte) 1);
                    }
                }));
                v.addElement(new TextItem("Thoát", new Action() {
                    public void perform() {
                        leave();
                    }
                }));
                GameCanvas.menu.showItems(v, 0);
            }
        });
        backHome = new TextItem("Về nhà", new Action() {
            public void perform() {
                if (soundEnabled) {
                    pendingType = WORLD_FARM;
                    GameCanvas.showInfoDialog("Chờ");
                    PacketSender.getInstance().sendIntS(SkyGardenMidlet.playerData.id);
                } else {
                    leaveFarm();
                }
            }
        });
    }

    public final void applyState(int owner, TableSeat[] seats, Vector fishes, ToyEntry[] extras) {
        exiting = false;
        setGarden(owner, seats, fishes, extras);
        refreshMenu();
    }

    void resetKeys() {
        super.resetKeys();
        if (visiting) {
            rightCommand = backHome;
        } else {
            centerCommand = loveMenu;
        }
    }

    /** "Thoát": the partner sees the player leave. */
    final void leave() {
        exiting = true;
        chatOpen = false;
        tickCounter = -1;
        PacketSender.getInstance().sendSignalV();
        leaveFarm();
    }

    /** The love garden's friends: the couples (-115). */
    protected void onFriends() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendOptionalString("");
    }

    /** The partners and the couple's scores beside the player's panel. */
    protected void drawHud(Graphics g) {
        super.drawHud(g);
        int x = GameCanvas.screenWidth - 4;
        String names = player1 == null ? "" : player2 == null ? player1.title : player1.title + " - " + player2.title;
        BitmapFont.drawColoredText(g, names, x, 10, 10241037, 10);
        BitmapFont.drawColoredText(g, "Chung thủy: " + scoreA, x, 24, 10241037, 10);
        BitmapFont.drawColoredText(g, "Yêu thích: " + scoreB, x, 38, 10241037, 10);
        BitmapFont.drawColoredText(g, "Tim: " + scoreC, x, 52, 10241037, 10);
        if (tickCounter >= 0) {
            BitmapFont.drawColoredText(g, "Thời gian: " + tickCounter / 60 + ":" + (tickCounter % 60 < 10 ? "0" : "") + tickCounter % 60, x, 66, 10241037, 10);
        }
    }

    /** -116: the partner's menu is shown or not. */
    public final void refreshMenu() {
        if (visiting && !menuVisible) {
            centerCommand = null;
        }
    }

    /** -119: the hearts of a harvest. */
    public final void applyReward(int value) {
        scoreC += value;
    }

    /** -112: the partner left the garden. */
    public final void onPartnerLeft() {
        chatOpen = false;
        tickCounter = -1;
        GameCanvas.showMessage((player1 == null ? "" : player1.title) + " đã rời khỏi khu vườn");
    }

    /** -12: the plot watered (by either partner). */
    public final void applyShortUpdate(short plot) {
        plots[plot].bet.active = false;
    }

    /** -24: the pot upgrade result (currency, price). */
    public final void onUpgradeResult(short slot, boolean ok, short value, byte currency, int amount) {
        setPlots(slot, ok, value, (short) 0, (short) 0);
        if (currency < 2) {
            SkyGardenMidlet.playerData.subtractDelta(amount, currency);
        } else {
            scoreC -= amount;
        }
    }
}
