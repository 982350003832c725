/*
 * Modal dialog that stacks labelled InputFields in a centred panel over a parent screen. Call
 * setup first to lay out the fields and set the soft keys, then setParent to record the screen
 * beneath and show the dialog. While it is open, updateAll ticks the fields and the parent, key
 * presses go to the focused field, and up/down or a tap moves focus. The right soft key always
 * follows the focused field's own command. dispose shows the parent again and drops the
 * references, so the dialog must be set up again before its next use.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FieldDialog extends Screen {
    /**
     * One shared dialog. Every setup call overwrites the previous layout.
     */
    private static FieldDialog instance;
    private InputField[] fields;
    private String[] labels;
    /**
     * Index of the focused field. It is kept in step with the fields' focused flags and with
     * rightCommand.
     */
    private int selected = 0;
    private Screen parent;
    private String title;

    public static FieldDialog getInstance() {
        if (instance == null) {
            return instance = new FieldDialog();
        }
        return instance;
    }

    public final void setup(InputField[] inputFields, String[] labels, TextItem okButton, TextItem cancelButton, String title) {
        this.centerCommand = okButton;
        this.leftCommand = cancelButton;
        this.title = title;
        this.labels = labels;
        // Each field takes 45 px, plus 40 px for the title; for example, two fields give 2*45+40 =
        // 130.
        this.height = (inputFields.length * 45) + 40;
        this.width = 160;
        if (main.GameCanvas.screenWidth <= 128) {
            this.width = 100;
        }
        this.x = (main.GameCanvas.screenWidth - this.width) / 2;
        this.y = (main.GameCanvas.screenHeight - this.height) / 2;
        this.fields = inputFields;
        this.selected = 0;
        for (int i = 0; i < this.fields.length; i++) {
            InputField field = this.fields[i];
            field.width = this.width - 50;
            field.height = Screen.rowHeight + 2;
            // The first field sits 40 px below the top edge, measured from centerY, and each next
            // one 45 px lower.
            field.y = (main.GameCanvas.centerY - (this.height / 2)) + 40 + (i * 45);
            field.x = main.GameCanvas.centerX - (field.width / 2);
        }
        // Needs at least one field. The first field starts focused, and the right key opens its
        // text editor.
        this.fields[0].focused = true;
        this.rightCommand = this.fields[0].command;
    }

    public final void updateAll() {
        for (int i = 0; i < this.fields.length; i++) {
            this.fields[i].update();
        }
        this.parent.updateAll();
    }

    /**
     * Only the first focused field gets the key; the base class then handles the soft keys.
     */
    public final void onKeyPressed(int keyCode) {
        int i = 0;
        while (true) {
            if (i < this.fields.length) {
                if (this.fields[i].focused) {
                    this.fields[i].handleKey(keyCode);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        super.onKeyPressed(keyCode);
    }

    public final void handleInput() {
        if (main.GameCanvas.pointerJustReleased) {
            if (main.GameCanvas.isPointerInRect(this.fields[0].x, this.fields[0].y, this.fields[0].width, this.fields[0].height)) {
                this.fields[0].focused = true;
                this.fields[1].focused = false;
                this.selected = 0;
                this.rightCommand = this.fields[0].command;
            }
            if (main.GameCanvas.isPointerInRect(this.fields[1].x, this.fields[1].y, this.fields[1].width, this.fields[1].height)) {
                this.fields[1].focused = true;
                this.fields[0].focused = false;
                this.selected = 1;
                this.rightCommand = this.fields[1].command;
            }
        }
        // Down (8) and up (2) wrap around: with two fields, down from index 1 goes to 0. The key
        // flag is cleared so one press moves the focus only once.
        if (main.GameCanvas.pressedKeys[8]) {
            main.GameCanvas.pressedKeys[8] = false;
            this.selected++;
            if (this.selected >= this.fields.length) {
                this.selected = 0;
            }
            moveSelection();
        } else if (main.GameCanvas.pressedKeys[2]) {
            main.GameCanvas.pressedKeys[2] = false;
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.fields.length - 1;
            }
            moveSelection();
        }
        super.handleInput();
    }

    /**
     * Unfocuses the first focused field, then focuses the one at selected and points the right key
     * at its command.
     */
    private void moveSelection() {
        for (int i = 0; i < this.fields.length; i++) {
            if (this.fields[i].focused) {
                this.fields[i].focused = false;
                break;
            }
        }
        this.fields[this.selected].focused = true;
        this.rightCommand = this.fields[this.selected].command;
    }

    public final void paint(Graphics g) {
        // The parent is painted first so the panel overlays it, then the translation is reset to
        // screen coordinates.
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChatBox.drawTitledPanel(g, this.x - 1, this.y - 1, this.width + 2, this.height + 2, this.title);
        for (int i = 0; i < this.fields.length; i++) {
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            BitmapFont.drawBoldText(g, this.labels[i], this.x + 5, this.fields[i].y - 15, 10241037, 16640197, 4);
            this.fields[i].draw(g);
        }
        super.paint(g);
    }

    /**
     * Must come after setup, since painting and updating go through parent.
     */
    public final void setParent(Screen parentScreen) {
        this.parent = parentScreen;
        super.show();
    }

    public final void dispose() {
        // The parent is shown before the references are cleared, which returns control to it.
        this.parent.show();
        this.fields = null;
        this.labels = null;
        this.centerCommand = null;
        this.parent = null;
    }
}
