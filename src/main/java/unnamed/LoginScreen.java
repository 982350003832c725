/*
 * Login, registration and password-recovery form drawn over a garden screen. It holds account,
 * password and confirm fields, a remember-me row, a bouncing logo, and soft keys that change with
 * the mode flags. The constructor starts a thread running LoadServerListRunnable and restores
 * saved credentials. login, register and recoverPassword each connect to the host and port chosen
 * from the shuffled server list and send their packets. registerMode and recoverMode, set by the
 * show actions, decide which fields are drawn, updated and fed keys, and which right command
 * appears.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class LoginScreen extends GardenScreen {
    public InputField accountField;
    public InputField passwordField;
    /**
     * Confirmation field, drawn, updated and given keys only in register mode.
     */
    public InputField confirmField;
    /**
     * Current row: 0 is account, 1 is password, and 2 is the remember-me row, or the confirm field
     * in register mode. Up and down keys cycle it with wrap-around.
     */
    private int selectedRow;
    /**
     * Resting y of the logo. updateAll eases Screen.logoY toward it.
     */
    private int contentTop;
    /**
     * Read from sg_oncheck in the constructor, where 0 means remember, and written back on each
     * login.
     */
    boolean rememberMe = false;
    boolean registerMode = false;
    boolean recoverMode = false;
    private TextItem loginButton;
    private TextItem rememberButton;
    private TextItem registerButton;
    private TextItem forgotButton;
    private int logoVelocity = 0;
    /**
     * Bounce state: the offset starts 40 px above the resting place. The velocity grows by twice
     * the speed each frame, and the speed's sign flips to reverse direction.
     */
    private int logoOffset = -40;
    private int logoSpeed = 1;
    /**
     * Horizontal inset of the form panel: 40 px, or 20 px on screens narrower than 200 px.
     */
    private int leftMargin;

    /**
     * Restarts the logo at -50 so updateAll slides it in again, and clears shared messages and
     * scroll before showing.
     */
    public final void show() {
        Screen.logoY = -50;
        GardenScreen.maxScroll = 0;
        Screen.messages.removeAllElements();
        super.show();
    }

    public final void onExit() {
        // Exiting this screen ends the whole MIDlet.
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    // Requests a server list from the list service and appends it to the stored servers
    private static void requestList(int count) throws IOException {
        // The address comes from the LIST_SERVER application property.
        SocketConnection connection = (SocketConnection) Connector.open(SkyGardenMidlet.instance.getAppProperty("LIST_SERVER"));
        DataOutputStream output = null;
        DataInputStream input = null;

        try {
            (output = connection.openDataOutputStream()).writeInt(count);
            output.flush();
            input = connection.openDataInputStream();
            int size = input.readInt();

            for (int n = 0; n < size; ++n) {
                ServerEntry item;
                (item = new ServerEntry()).title = input.readUTF();
                item.host = input.readUTF();
                item.id = input.readInt();
                GameDataStore.getInstance().servers.addElement(item);
            }


        } finally {

            if (input != null) {
                input.close();
            }
            connection.close();
            if (output != null) {
                output.close();
            }

        }
    }

    public final void showServerList(TextItem action) {
        Vector data;
        // Shuffle the server list
        if ((data = GameDataStore.getInstance().servers).size() > 1) {
            // Swaps each position n with an index drawn at random over the whole list. The stored
            // Vector itself is reordered, so the new order persists.
            for (int n = 0; n < data.size(); ++n) {
                int idx = GameUtil.randomRange(0, data.size() - 1);
                Object current = data.elementAt(n);
                Object other = data.elementAt(idx);
                data.setElementAt(current, idx);
                data.setElementAt(other, n);
            }
        }

        MessageListScreen.getInstance().setItems(GameDataStore.getInstance().servers);
        TextItem refreshButton = new TextItem("Cập nhật", new UpdateServerListAction(this));
        // The caller's action decides what confirming a server does (log in, register or recover).
        // The refresh item reloads the list.
        MessageListScreen.getInstance().setup("Khu Vườn", refreshButton, action, null);
    }

    public LoginScreen() {
        super((byte) 0);
        new Thread(new LoadServerListRunnable(this)).start();
        // The logo comes to rest 60 px above the screen centre.
        this.contentTop = GameCanvas.centerY - 60;
        Screen.logoY = -50;
        int paneWidth = 80;
        this.leftMargin = 40;
        if (GameCanvas.screenWidth < 200) {
            this.leftMargin = 20;
            paneWidth = 30;
        }

        // Field width is the screen less both margins, the label pane and 20 px. For example, a
        // 240 px screen gives 240 - 80 - 80 - 20 = 60 px, and a 176 px screen gives 176 - 40 - 30
        // - 20 = 86 px.
        int w = GameCanvas.screenWidth - (this.leftMargin << 1) - paneWidth - 20;
        this.accountField = new InputField();
        this.accountField.x = this.leftMargin + paneWidth;
        this.accountField.y = GameCanvas.centerY - Screen.rowHeight - 10;
        this.accountField.width = w;
        this.accountField.height = Screen.rowHeight + 2;
        this.accountField.focused = true;
        this.accountField.setInputType(3);
        // Static settings shared by every InputField, set once here before the other fields are
        // built.
        InputField.midlet = SkyGardenMidlet.instance;
        InputField.font = BitmapFont.arialFont;
        this.passwordField = new InputField();
        this.passwordField.x = this.leftMargin + paneWidth;
        this.passwordField.y = GameCanvas.centerY - 5;
        this.passwordField.width = w;
        this.passwordField.height = Screen.rowHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputType(2);
        this.confirmField = new InputField();
        this.confirmField.x = this.leftMargin + paneWidth;
        this.confirmField.y = GameCanvas.centerY + 19;
        this.confirmField.width = w;
        this.confirmField.height = Screen.rowHeight + 2;
        this.confirmField.focused = false;
        this.confirmField.setInputType(2);
        // Only a stored 0 turns remember-me on; any other value turns it off.
        if (GameUtil.loadByte("sg_oncheck") == 0) {
            this.rememberMe = true;
        } else {
            this.rememberMe = false;
        }

        this.accountField.setText(GameUtil.loadText("sg_onac"));
        this.passwordField.setText(GameUtil.loadText("sg_onpass"));
        this.selectedRow = 0;
        // Uses the short label on screens 160 px wide or less.
        this.loginButton = new TextItem(GameCanvas.screenWidth > 160 ? "Đăng nhập" : "ĐN", new PickServerToLoginAction(this));
        this.rememberButton = new TextItem("Nhớ", new RememberMeToggleAction(this));
        this.leftCommand = new TextItem("Menu", new LoginMenuAction(this));
        this.registerButton = new TextItem("Đăng ký", new PickServerToRegisterAction(this));
        this.forgotButton = new TextItem("Quên mật khẩu", new RecoverPasswordAction(this));
        this.rightCommand = this.loginButton;
        this.centerCommand = this.accountField.command;
    }

    protected final void register() {
        // All three fields are required. Each account character must pass InputField.isValidChar,
        // and the first bad one aborts with a message before any connection is made.
        if (!this.accountField.getText().equals("") && !this.passwordField.getText().equals("") && !this.confirmField.getText().equals("")) {
            char[] chars = this.accountField.getText().toCharArray();
            int length = chars.length;

            int i;
            for (i = 0; i < length; ++i) {
                if (!InputField.isValidChar(chars[i])) {
                    GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }

            // Password and confirmation must match exactly before connecting.
            if (!this.passwordField.getText().equals(this.confirmField.getText())) {
                GameCanvas.showMessage("Mật khẩu không chính xác");
                return;
            }

            // Connects first, then sends client info, and only then the account request.
            ConnectionProvider.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendClientInfo(SkyGardenMidlet.gameTitle, SkyGardenMidlet.referralCode);
            PacketSender.getInstance().sendAccountRequest(this.accountField.getText(), this.passwordField.getText(), SkyGardenMidlet.platform);
        } else {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        }
    }

    protected final void buildMenu() {
        Vector items = new Vector();
        // Register mode offers only a switch back to login. Otherwise the full list is shown, with
        // the music label reflecting the current mute state. Quit is always last.
        if (this.registerMode) {
            items.addElement(new TextItem("Đăng nhập", new ShowLoginAction(this)));
        } else {
            items.addElement(new TextItem("Đăng ký", new ShowRegisterAction(this)));
            items.addElement(new TextItem("Quên mật khẩu", new ForgotPasswordAction(this)));
            items.addElement(new TextItem(SkyGardenMidlet.musicMuted ? "Mở nhạc" : "Tắt nhạc", new MusicToggleAction(this)));
            items.addElement(new TextItem("Cập nhật", new OpenUpdateLinkAction(this)));
            items.addElement(new TextItem("Xóa dữ liệu", new ClearCacheAction(this)));
            items.addElement(new TextItem("Giới thiệu", new ShowVersionAction(this)));
        }

        items.addElement(new TextItem("Thoát", new QuitGameAction(this)));
        GameCanvas.menu.showItems(items, 0);
    }

    protected final void login() {
        // Both fields must be non-empty. The wait dialog appears before the connect call.
        if (this.accountField.getText().length() != 0 && this.passwordField.getText().length() != 0) {
            GameCanvas.showInfoDialog("Xin chờ");
            ConnectionProvider.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendClientInfo(SkyGardenMidlet.gameTitle, SkyGardenMidlet.referralCode);
            PacketSender.getInstance().sendLogin(this.accountField.getText(), this.passwordField.getText(), SkyGardenMidlet.gameVersion, SkyGardenMidlet.platform, SkyGardenMidlet.providerId, SkyGardenMidlet.referralCode);
            // Credentials are saved right after sending, before any reply arrives. With
            // remember-me off, the flag is stored as 1 and the saved texts are blanked, so the
            // next start shows empty fields.
            if (this.rememberMe) {
                GameUtil.saveByte("sg_oncheck", 0);
                GameUtil.saveText("sg_onac", this.accountField.getText());
                GameUtil.saveText("sg_onpass", this.passwordField.getText());
            } else {
                GameUtil.saveByte("sg_oncheck", 1);
                GameUtil.saveText("sg_onac", "");
                GameUtil.saveText("sg_onpass", "");
            }

        } else {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        }
    }

    public final void updateAll() {
        this.accountField.update();
        this.passwordField.update();
        if (this.registerMode) {
            this.confirmField.update();
        }

        // Shift binds looser than subtraction, so the logo moves half the remaining gap each
        // frame. For example, from -50 toward 100 it goes to 25, then 62.
        if (this.contentTop != Screen.logoY) {
            Screen.logoY += this.contentTop - Screen.logoY >> 1;
        }

        // Recomputed every frame in this priority: recovery, register, the remember-me row, then
        // login. Right commands set elsewhere are overwritten here. On the remember-me row the
        // label shows "Không" while remember is on and "Nhớ" while it is off.
        if (this.recoverMode) {
            this.rightCommand = this.forgotButton;
        } else if (this.registerMode) {
            this.rightCommand = this.registerButton;
        } else if (this.selectedRow == 2) {
            this.rightCommand = this.rememberButton;
            if (this.rememberMe) {
                this.rightCommand.text = "Không";
            } else {
                this.rightCommand.text = "Nhớ";
            }
        } else {
            this.rightCommand = this.loginButton;
        }

        // Bouncing drop-in of the logo
        if (this.logoVelocity >= 0) {
            this.logoOffset += this.logoSpeed * this.logoVelocity;
            this.logoVelocity += this.logoSpeed << 1;
            if (this.logoVelocity <= 0) {
                this.logoSpeed = -this.logoSpeed;
            }

            if (this.logoOffset > 0) {
                this.logoSpeed = -this.logoSpeed;
                this.logoVelocity -= 4;
            }
        }

        super.updateAll();
    }

    protected final void updateHud() {
    }

    protected final void drawHud(Graphics g) {
    }

    public final void drawContent(Graphics g) {
        // Drawn centred at the eased logoY plus the bounce offset.
        g.drawImage(Assets.logoImage, GameCanvas.centerX, Screen.logoY + this.logoOffset, 3);
        ChatBox.drawTiledFrame(g, this.leftMargin, this.contentTop + 20, GameCanvas.screenWidth - (this.leftMargin << 1), 100, 7);
        this.accountField.draw(g);
        if (!this.recoverMode) {
            this.passwordField.draw(g);
        }

        if (this.registerMode) {
            this.confirmField.draw(g);
        }

        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int textXOffset;
        // Screens wider than 200 px get full labels. Narrow ones get short labels and the checkbox
        // 10 px further left.
        if (GameCanvas.screenWidth > 200) {
            BitmapFont.drawBoldText(g, "Tài khoản", this.leftMargin + 10, this.accountField.y + 5, 10241037, 16640197, 0);
            if (!this.recoverMode) {
                BitmapFont.drawBoldText(g, "Mật khẩu", this.leftMargin + 10, this.passwordField.y + 5, 10241037, 16640197, 0);
            }

            if (this.registerMode) {
                BitmapFont.drawBoldText(g, "Nhập lại", this.leftMargin + 10, this.confirmField.y - 2, 10241037, 16640197, 0);
                BitmapFont.drawBoldText(g, "Mật khẩu", this.leftMargin + 10, this.confirmField.y + 11, 10241037, 16640197, 0);
            }

            textXOffset = 10;
        } else {
            BitmapFont.drawBoldText(g, "TK:", this.leftMargin + 5, this.accountField.y + 4, 10241037, 16640197, 0);
            if (!this.recoverMode) {
                BitmapFont.drawBoldText(g, "MK:", this.leftMargin + 5, this.passwordField.y + 4, 10241037, 16640197, 0);
            }

            if (this.registerMode) {
                BitmapFont.drawBoldText(g, "NL", this.leftMargin + 5, this.confirmField.y - 3, 10241037, 16640197, 0);
                BitmapFont.drawBoldText(g, "MK", this.leftMargin + 5, this.confirmField.y + 11, 10241037, 16640197, 0);
            }

            textXOffset = 0;
        }

        if (!this.registerMode && !this.recoverMode) {
            // The checkbox image holds 12 px rows: row 0 is plain, row 1 is highlighted while the
            // remember row is selected, and row 2 is the tick drawn on top when rememberMe is set.
            g.drawRegion(Assets.instance.checkboxImage, 0, (this.selectedRow == 2 ? 1 : 0) * 12, 12, 12, 0, this.leftMargin + 10 + textXOffset, this.confirmField.y + 11, 20);
            if (this.rememberMe) {
                g.drawRegion(Assets.instance.checkboxImage, 0, 24, 12, 12, 0, this.leftMargin + 10 + textXOffset, this.confirmField.y + 11, 20);
            }

            BitmapFont.drawBoldText(g, "Nhớ thông tin", this.leftMargin + 30 + textXOffset, this.confirmField.y + 10, 10241037, 16640197, 4);
        }

        String version = SkyGardenMidlet.gameVersion;
        // textXOffset is reused for the version width. Anchor 24 is TOP|RIGHT.
        textXOffset = BitmapFont.fontRenderer.getStringWidth(version);
        BitmapFont.drawShadowText(g, version, GameCanvas.screenWidth - textXOffset + 20, 2, 16776960, 0, 24);
    }

    public final void handleInput() {
        if (GameCanvas.pointerJustReleased) {
            // Fixed 93×12 hit box for the remember row. The first tap selects the row, and a tap
            // on the already selected row toggles remember-me, except in register mode.
            if (GameCanvas.isPointerInRect(this.leftMargin + 10, GameCanvas.centerY + 31, 93, 12)) {
                if (!this.registerMode && this.selectedRow == 2) {
                    this.rememberButton.target.perform();
                } else {
                    this.selectedRow = 2;
                }
            } else if (GameCanvas.isPointerInRect(this.accountField.x, this.accountField.y, this.accountField.width, this.accountField.height)) {
                this.centerCommand = this.accountField.command;
            } else if (GameCanvas.isPointerInRect(this.passwordField.x, this.passwordField.y, this.passwordField.width, this.passwordField.height)) {
                this.centerCommand = this.passwordField.command;
            } else if (GameCanvas.isPointerInRect(this.confirmField.x, this.confirmField.y, this.confirmField.width, this.confirmField.height)) {
                this.centerCommand = this.confirmField.command;
            }
        }

        // Keys 2 and 8 move the row up and down, wrapping within 0 to 2.
        if (GameCanvas.pressedKeys[2]) {
            --this.selectedRow;
            if (this.selectedRow < 0) {
                this.selectedRow = 2;
            }
        } else if (GameCanvas.pressedKeys[8]) {
            ++this.selectedRow;
            if (this.selectedRow > 2) {
                this.selectedRow = 0;
            }
        }

        if (GameCanvas.pressedKeys[2] || GameCanvas.pressedKeys[8]) {
            // Clears the keys so the base handler does not act on them again. On row 2 outside
            // register mode both fields lose focus and the centre command is left as it was.
            GameCanvas.clearPressedKeys();
            if (this.selectedRow == 1) {
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.confirmField.focused = false;
                this.centerCommand = this.passwordField.command;
            } else if (this.selectedRow == 0) {
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.confirmField.focused = false;
                this.centerCommand = this.accountField.command;
            } else {
                this.accountField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.confirmField.focused = true;
                    this.centerCommand = this.confirmField.command;
                }
            }
        }

        super.handleInput();
    }

    public final void onKeyPressed(int key) {
        // Keys go only to the first focused field, and to the confirm field only in register mode.
        if (this.accountField.focused) {
            this.accountField.handleKey(key);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(key);
        } else if (this.registerMode && this.confirmField.focused) {
            this.confirmField.handleKey(key);
        }

        super.onKeyPressed(key);
    }

    /**
     * Does nothing; the show actions call it after switching modes.
     */
    public static void resetLayout() {
    }

    /**
     * Does blocking socket I/O, so it runs on the caller's thread. It clears and refills the
     * shared list from two requests, sending 1 and then 6, and saves it. On any IOException it
     * reloads the saved copy and reports the failure.
     */
    static void fetchServerList() {
        try {
            // Creates the list on first use, since the store may not have one yet.
            if (GameDataStore.getInstance().servers == null) {
                GameDataStore.getInstance().servers = new Vector();
            }

            GameDataStore.getInstance().servers.removeAllElements();
            // one wait over both requests: the login screen does not stand bare between them
            GameCanvas.showInfoDialog("Xin chờ");
            requestList(1);
            requestList(6);
            GameDataStore.getInstance().saveServerList();
            GameCanvas.resetDialog();
        } catch (IOException e) {
            e.printStackTrace();
            GameDataStore.getInstance().servers.removeAllElements(); // the list stored before stays
            GameDataStore.getInstance().loadServerList();
            GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
        }

    }

    static void recoverPassword(LoginScreen screen) {
        // Recovery needs only the account. The password field is neither checked nor sent.
        if (screen.accountField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            ConnectionProvider.getInstance().connect(SkyGardenMidlet.serverHost, SkyGardenMidlet.serverPort);
            PacketSender.getInstance().sendAccountRequest(SkyGardenMidlet.gameTitle, screen.accountField.getText(), SkyGardenMidlet.platform);
        }
    }
}
