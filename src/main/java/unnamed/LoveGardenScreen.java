package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

/**
 * The love garden "Tình Yêu" (worldType 3): the Eden farm shared by a married couple, with the couple's scores.
 */
public final class LoveGardenScreen extends FarmScreen {

    private static LoveGardenScreen instance;
    /** true once the player is married */
    public static boolean married;
    /** seconds of play counted by PlayTimeTask, -1 off */
    public static int tickCounter = -1;

    public Player player1, player2;
    public int loyalty, favour, hearts;
    public boolean chatOpen, ownerReady, menuVisible, exiting;
    public int selectedSlot;

    public static LoveGardenScreen getInstance() {
        if (instance == null) {
            instance = new LoveGardenScreen();
        }
        return instance;
    }

    /** the couple's menu and, for a visitor, the way back to the own love garden */
    private TextItem loveMenu, backHome;

    private LoveGardenScreen() {
        // WORLD_LOVE is the worldType of this screen.
        super(WORLD_LOVE);
        loveMenu = new TextItem("Menu", new Action() {
            public void perform() {
                Vector v = new Vector();
                v.addElement(friendsMenu);
                v.addElement(new TextItem("Chung thủy", new Action() {
                    public void perform() {
                        // 0 asks for the "Chung thủy" ranking (loyalty), 1 for "Yêu thích"
                        // (favour).
                        PacketSender.getInstance().sendCoupleRankingRequest((byte) 0);
                    }
                }));
                v.addElement(new TextItem("Yêu thích", new Action() {
                    public void perform() {
                        PacketSender.getInstance().sendCoupleRankingRequest((byte) 1);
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
                // pendingType is set before the request is sent.
                if (married) {
                    pendingType = WORLD_LOVE;
                    GameCanvas.showInfoDialog("Chờ");
                    PacketSender.getInstance().sendLoveGardenRequest(SkyGardenMidlet.playerData.id);
                } else {
                    // An unmarried visitor has no love garden of their own and just leaves the
                    // farm.
                    leaveFarm();
                }
            }
        });
    }

    public final void applyState(int owner, Pot[] seats, Vector fishes, ToyEntry[] extras) {
        // Each new garden state clears exiting before it is applied.
        exiting = false;
        setGarden(owner, seats, fishes, extras);
        refreshMenu();
    }

    void resetKeys() {
        super.resetKeys();
        // Visitors get "Về nhà" on the right; the couple's own garden gets the menu in the center.
        if (visiting) {
            rightCommand = backHome;
        } else {
            centerCommand = loveMenu;
        }
    }

    /** "Thoát": the partner sees the player leave. */
    final void leave() {
        // Stops the play timer and tells the server before leaving the farm.
        exiting = true;
        chatOpen = false;
        tickCounter = -1;
        PacketSender.getInstance().sendLeaveLoveGarden();
        leaveFarm();
    }

    /** The love garden's friends: the couples (-115). */
    protected void onFriends() {
        GameCanvas.showInfoDialog("Xin chờ");
        PacketSender.getInstance().sendCoupleListRequest("");
    }

    /** The partners and the couple's scores beside the player's panel. */
    protected void drawHud(Graphics g) {
        super.drawHud(g);
        int x = GameCanvas.screenWidth - 4;
        // Shows no name, one name, or "name1 - name2".
        String names = player1 == null ? "" : player2 == null ? player1.title : player1.title + " - " + player2.title;
        BitmapFont.drawColoredText(g, names, x, 10, 10241037, 10);
        BitmapFont.drawColoredText(g, "Chung thủy: " + loyalty, x, 24, 10241037, 10);
        BitmapFont.drawColoredText(g, "Yêu thích: " + favour, x, 38, 10241037, 10);
        BitmapFont.drawColoredText(g, "Tim: " + hearts, x, 52, 10241037, 10);
        if (tickCounter >= 0) {
            // Shown as m:ss, so 125 seconds reads "2:05".
            BitmapFont.drawColoredText(g, "Thời gian: " + tickCounter / 60 + ":" + (tickCounter % 60 < 10 ? "0" : "") + tickCounter % 60, x, 66, 10241037, 10);
        }
    }

    /** -116: the partner's menu is shown or not. */
    public final void refreshMenu() {
        // This only hides the menu; resetKeys puts it back.
        if (visiting && !menuVisible) {
            centerCommand = null;
        }
    }

    /** -119: the hearts of a harvest. */
    public final void addHearts(int value) {
        hearts += value;
    }

    /** -112: the partner left the garden. */
    public final void onPartnerLeft() {
        chatOpen = false;
        tickCounter = -1;
        GameCanvas.showMessage((player1 == null ? "" : player1.title) + " đã rời khỏi khu vườn");
    }

    /** -12: the plot watered (by either partner). */
    public final void onPlotWatered(short plot) {
        plots[plot].crop.active = false;
    }

    /** -24: the pot upgrade result (currency, price). */
    public final void onUpgradeResult(short slot, boolean ok, short value, byte currency, int amount) {
        // The last two values are passed as 0.
        onPotUpgraded(slot, ok, value, (short) 0, (short) 0);
        // Currencies 0 and 1 come from the player's funds; any other currency takes amount hearts,
        // so 3 costs 3 hearts.
        if (currency < 2) {
            SkyGardenMidlet.playerData.subtractDelta(amount, currency);
        } else {
            hearts -= amount;
        }
    }
}
