package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ChoiceDialog extends Screen {
    private static ChoiceDialog instance;
    private InputField[] buttons;
    private String[] labels;
    private int selected = 0;
    private Screen parent;
    private String background;

    public static ChoiceDialog getInstance() {
        if (instance == null) {
            return instance = new ChoiceDialog();
        }
        return instance;
    }

    public final void setup(InputField[] inputFields, String[] labels, TextItem okButton, TextItem cancelButton, String background) {
        this.centerCommand = okButton;
        this.leftCommand = cancelButton;
        this.background = background;
        this.labels = labels;
        this.height = (inputFields.length * 45) + 40;
        this.width = 160;
        if (main.GameCanvas.screenWidth <= 128) {
            this.width = 100;
        }
        this.x = (main.GameCanvas.screenWidth - this.width) / 2;
        this.y = (main.GameCanvas.screenHeight - this.height) / 2;
        this.buttons = inputFields;
        this.selected = 0;
        for (int i = 0; i < this.buttons.length; i++) {
            InputField btn = this.buttons[i];
            btn.width = this.width - 50;
            btn.height = Screen.rowHeight + 2;
            btn.y = (main.GameCanvas.centerY - (this.height / 2)) + 40 + (i * 45);
            btn.x = main.GameCanvas.centerX - (btn.width / 2);
        }
        this.buttons[0].focused = true;
        this.rightCommand = this.buttons[0].command;
    }

    public final void updateAll() {
        for (int i = 0; i < this.buttons.length; i++) {
            this.buttons[i].update();
        }
        this.parent.updateAll();
    }

    public final void onKeyPressed(int keyCode) {
        int i = 0;
        while (true) {
            if (i < this.buttons.length) {
                if (this.buttons[i].focused) {
                    this.buttons[i].handleKey(keyCode);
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
            if (main.GameCanvas.isPointerInRect(this.buttons[0].x, this.buttons[0].y, this.buttons[0].width, this.buttons[0].height)) {
                this.buttons[0].focused = true;
                this.buttons[1].focused = false;
                this.selected = 0;
                this.rightCommand = this.buttons[0].command;
            }
            if (main.GameCanvas.isPointerInRect(this.buttons[1].x, this.buttons[1].y, this.buttons[1].width, this.buttons[1].height)) {
                this.buttons[1].focused = true;
                this.buttons[0].focused = false;
                this.selected = 1;
                this.rightCommand = this.buttons[1].command;
            }
        }
        if (main.GameCanvas.pressedKeys[8]) {
            main.GameCanvas.pressedKeys[8] = false;
            this.selected++;
            if (this.selected >= this.buttons.length) {
                this.selected = 0;
            }
            moveSelection();
        } else if (main.GameCanvas.pressedKeys[2]) {
            main.GameCanvas.pressedKeys[2] = false;
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.buttons.length - 1;
            }
            moveSelection();
        }
        super.handleInput();
    }

    private void moveSelection() {
        for (int i = 0; i < this.buttons.length; i++) {
            if (this.buttons[i].focused) {
                this.buttons[i].focused = false;
                break;
            }
        }
        this.buttons[this.selected].focused = true;
        this.rightCommand = this.buttons[this.selected].command;
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        ChatBox.drawTitledPanel(g, this.x - 1, this.y - 1, this.width + 2, this.height + 2, this.background);
        for (int i = 0; i < this.buttons.length; i++) {
            g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
            BitmapFont.drawBoldText(g, this.labels[i], this.x + 5, this.buttons[i].y - 15, 10241037, 16640197, 4);
            this.buttons[i].draw(g);
        }
        super.paint(g);
    }

    public final void setParent(Screen parentScreen) {
        this.parent = parentScreen;
        super.show();
    }

    public final void dispose() {
        this.parent.show();
        this.buttons = null;
        this.labels = null;
        this.centerCommand = null;
        this.parent = null;
    }
}
