/*
 * Action that, when performed, asks its InputField owner to show its text box.
 */
package unnamed;

final class OpenTextBoxAction implements Action {
    @Override
    public final void perform() {
        owner.showTextBox();
    }

    private InputField owner;

    OpenTextBoxAction(InputField owner) {
        this.owner = owner;
    }
}
