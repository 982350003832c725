package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

// The lucky-spin screen: it shows the SpinBoard and its "Quay" key.
public final class SpinScreen extends Screen {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SpinScreen instance;
    // free spins left; -1 once they are used up (SpinAction)
    public static int freeSpins = -1;
    // the player has agreed to pay for spins (ConfirmPaidSpinAction)
    private boolean paymentAgreed;
    // the confirm offered for a paid spin, until it is answered
    public Action pendingAction;
    public TextItem closeCommand;
    public TextItem spinCommand;
    public TextItem menuCommand;
    private Screen previous;

    public static SpinScreen getInstance() {
        if (instance == null) {
            instance = new SpinScreen();
        }
        return instance;
    }

    /**
     * Static accessors for the private flag; SpinAction reads it through this one.
     */
    public static boolean isPaymentAgreed(SpinScreen screen) {
        return screen.paymentAgreed;
    }

    public static void setPaymentAgreed(SpinScreen screen, boolean paymentAgreed) {
        screen.paymentAgreed = paymentAgreed;
    }

    private SpinScreen() {
        this.closeCommand = new TextItem("Đóng", new Action() {
            public final void perform() {
                SpinScreen.this.close();
            }
        });
        this.spinCommand = new TextItem("Quay", new SpinAction(this));
        this.menuCommand = new TextItem("Menu", new Action() {
            public final void perform() {
                // Lists only the shared buttons that exist; null ones are skipped, and with none
                // the menu is not opened.
                Vector items = new Vector();
                TextItem[] shared = {Screen.profileButton, Screen.giftButton, Screen.shareButton, Screen.helpItem};
                for (int i = 0; i < shared.length; i++) {
                    if (shared[i] != null) {
                        items.addElement(shared[i]);
                    }
                }
                if (items.size() > 0) {
                    GameCanvas.menu.showItems(items, 1);
                }
            }
        });
    }

    // Opens the spin screen (the board itself arrives with packet -76) and remembers where to go back.
    public final void open() {
        // Reopening from this screen keeps the earlier screen, so close never returns to the spin
        // screen itself.
        if (GameCanvas.currentScreen != this) {
            this.previous = GameCanvas.currentScreen;
        }
        // A confirm left from an earlier visit is dropped, and the wheel is reset before showing.
        this.pendingAction = null;
        SpinBoard.resetSpin();
        show();
    }

    private void close() {
        SpinBoard.resetSpin();
        // Falls back to the farm when no screen was remembered; with neither, nothing new is
        // shown.
        if (this.previous != null) {
            this.previous.show();
        } else if (GameCanvas.farmScreen != null) {
            GameCanvas.farmScreen.show();
        }
    }

    // The spin result: the wheel runs and stops on tile `type`, then `msg` is shown.
    public final void showResult(int type, String msg) {
        GameCanvas.resetDialog();
        SpinBoard.target = type;
        SpinBoard.message = msg;
        // State 1 starts the wheel. The soft keys are removed here, and this method does not put
        // them back.
        SpinBoard.state = 1;
        this.leftCommand = null;
        this.centerCommand = null;
        this.rightCommand = null;
    }

    // A reply without a spin: after an unconfirmed paid request it is the price question.
    public final void showMessage(String msg) {
        // Only with no free spins and no agreement yet is the reply treated as the price question;
        // otherwise it is a plain message.
        if (freeSpins < 0 && !this.paymentAgreed) {
            this.pendingAction = new ConfirmPaidSpinAction(this);
            GameCanvas.showConfirmDialog(msg, this.pendingAction);
            return;
        }
        GameCanvas.showMessage(msg);
    }

    public final void updateAll() {
        SpinBoard.step();
    }

    public final void paint(Graphics g) {
        // Undoes any translation left by callers, so the fill covers the whole screen from 0,0.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0xF5E6C4);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        BitmapFont.drawColoredText(g, "Quay số may mắn", GameCanvas.centerX, 12, 10241037, 3);
        SpinBoard.render(g);
        // Runs last, so whatever the base screen draws sits on top of the board.
        super.paint(g);
    }
}
