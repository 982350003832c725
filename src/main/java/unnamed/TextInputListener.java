/*
 * Handles TextBox commands for an InputField: a command labelled exactly OK passes the typed
 * string to owner.onTextEntered, and every command then returns the display to InputField's shared
 * canvas in full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import key.MrAn;

final class TextInputListener implements CommandListener {
    private InputField owner;
    private final TextBox textBox;

    @Override
    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("OK")) {
            owner.onTextEntered(textBox.getString());
        }

        Display.getDisplay(InputField.midlet).setCurrent(InputField.canvas);
        ((MrAn) InputField.canvas).setFullScreenMode(true);
    }

    TextInputListener(InputField owner, TextBox textBox) {
        this.owner = owner;
        this.textBox = textBox;
    }
}
