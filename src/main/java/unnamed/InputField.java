/*
 * Keeps a line of text under a length limit and a type filter, and draws it in a box with a
 * blinking cursor. Digit keys use multi-tap: repeated presses of the same key before tapTimer runs
 * out replace the last letter with the next one from KEY_CHARS. update must run every frame,
 * because it advances both the cursor blink and the multi-tap timeout. showTextBox opens the
 * phone's native TextBox instead, and its listener's result comes back through onTextEntered and
 * setText.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import main.GameCanvas;
import main.SkyGardenMidlet;

// A one-line text field drawn on the canvas. Keys type into it directly (multi-tap on the keypad);
// its command opens the phone's own text editor.
public final class InputField {
    /**
     * Shared with the native text box. The midlet is filled in lazily on first use.
     */
    public static MIDlet midlet;
    public static BitmapFont font;
    public static Displayable canvas;
    /**
     * Indexed by digit key code minus 48, since '0' is 48 and '9' is 57.
     */
    private static final String[] KEY_CHARS = {" 0", ".,?!1@_-", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public boolean visible = true;
    public TextItem command;
    private String text = "";
    // 0 any, 1 numeric, 2 password, 3 account name
    private int inputType;
    private int maxLength = 100;
    /**
     * State of the multi-tap sequence: the key being repeated (-1 for none), the letter index
     * within its characters, and the frames left in which a repeat still counts.
     */
    private int lastKey = -1;
    private int tapIndex;
    private int tapTimer;
    // Whether the last tap of lastKey added its letter (a full field or the field type may take none)
    private boolean tapAdded;
    private int blink;

    public InputField() {
        this.command = new TextItem("Nhập", new OpenTextBoxAction(this));
    }

    // Letters, digits and '_' are allowed in an account name
    public static boolean isValidChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_';
    }

    public final String getText() {
        return this.text;
    }

    /**
     * Null becomes empty and long text is cut to maxLength. lastKey is reset so the next digit
     * starts a new letter.
     */
    public final void setText(String text) {
        this.text = text == null ? "" : text;
        if (this.text.length() > this.maxLength) {
            this.text = this.text.substring(0, this.maxLength);
        }
        this.lastKey = -1;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Passes the current text through setText again, so it is cut to the new limit.
        this.setText(this.text);
    }

    public final void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public final void clear() {
        this.setText("");
    }

    public final void update() {
        ++this.blink;
        // When the countdown reaches zero the sequence ends, and the same key then appends instead
        // of replacing.
        if (this.tapTimer > 0 && --this.tapTimer == 0) {
            this.lastKey = -1;
        }
    }

    public final void draw(Graphics g) {
        if (!this.visible) {
            return;
        }
        g.setColor(16777215);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 15269122 : 10241037);
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        String shown = this.text;
        if (this.inputType == 2) {
            StringBuffer stars = new StringBuffer();
            for (int i = 0; i < this.text.length(); i++) {
                stars.append('*');
            }
            shown = stars.toString();
        }
        BitmapFont f = font != null ? font : BitmapFont.arialFont;
        int textWidth = f.getStringWidth(shown);
        int textX = this.x + 3;
        // Long text is shifted left so its end stays visible. With width 100 and text 120 px wide,
        // textX moves 28 px left.
        if (textWidth > this.width - 8) {
            textX -= textWidth - (this.width - 8);
        }
        // The caller's clip is saved so it can be restored after drawing clipped to the box.
        int clipX = g.getClipX();
        int clipY = g.getClipY();
        int clipWidth = g.getClipWidth();
        int clipHeight = g.getClipHeight();
        g.clipRect(this.x + 2, this.y, this.width - 4, this.height);
        g.setColor(0);
        f.drawString(g, shown, 0, shown.length(), textX, this.y + 1, 0);
        // The cursor shows for 5 frames and hides for 5.
        if (this.focused && this.blink / 5 % 2 == 0) {
            g.fillRect(textX + textWidth, this.y + 2, 1, this.height - 4);
        }
        g.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    // Typing from the keypad: digits cycle through their letters, -8 deletes
    public final void handleKey(int key) {
        if (!this.focused) {
            return;
        }
        if (key == -8 || key == 8) {
            if (this.text.length() > 0) {
                this.text = this.text.substring(0, this.text.length() - 1);
            }
            this.lastKey = -1;
            return;
        }
        // Numeric fields skip multi-tap; their digits fall through and are appended directly.
        if (key >= 48 && key <= 57 && this.inputType != 1) {
            String chars = KEY_CHARS[key - 48];
            // Pressing '2' twice in time gives "a" then "b", and the fourth press gives "2". The
            // last character is removed only if the previous tap really added it; when the field
            // was full, nothing is removed.
            if (key == this.lastKey && this.tapTimer > 0 && this.text.length() > 0) {
                this.tapIndex = (this.tapIndex + 1) % chars.length();
                if (this.tapAdded) {
                    this.text = this.text.substring(0, this.text.length() - 1);
                }
            } else {
                this.tapIndex = 0;
            }
            this.lastKey = key;
            this.tapTimer = 20;
            int length = this.text.length();
            this.append(chars.charAt(this.tapIndex));
            this.tapAdded = this.text.length() > length;
            return;
        }
        this.lastKey = -1;
        // Other printable codes are appended as they are. Negative codes and control codes are
        // ignored, apart from backspace above.
        if (key >= 32 && key != 127) {
            this.append((char) key);
        }
    }

    private void append(char c) {
        // The length limit and the type filters are checked here, so every typed character passes
        // them.
        if (this.text.length() >= this.maxLength) {
            return;
        }
        if (this.inputType == 1 && (c < '0' || c > '9')) {
            return;
        }
        if (this.inputType == 3 && !isValidChar(c)) {
            return;
        }
        this.text = this.text + c;
    }

    // Opens the phone's text editor on this field's text
    public final void showTextBox() {
        if (midlet == null) {
            midlet = SkyGardenMidlet.instance;
        }
        canvas = GameCanvas.instance;
        int constraints = this.inputType == 1 ? TextField.NUMERIC : (this.inputType == 2 ? TextField.PASSWORD : TextField.ANY);
        // When maxLength is zero or below, the box falls back to 100 characters.
        int size = this.maxLength > 0 ? this.maxLength : 100;
        TextBox box;
        // TextBox rejects initial text that does not fit its size or constraints; in that case it
        // is rebuilt with empty text.
        try {
            box = new TextBox("Nhập", this.text, size, constraints);
        } catch (IllegalArgumentException e) {
            box = new TextBox("Nhập", "", size, constraints);
        }
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Trở về", Command.BACK, 2));
        box.setCommandListener(new TextInputListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public final void onTextEntered(String text) {
        // Goes through setText, so the returned text is cut to maxLength.
        this.setText(text);
    }
}
