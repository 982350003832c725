package unnamed;

final class OpenHelpPanel implements Action {
    OpenHelpPanel(FarmScreen screen) {
    }

    public final void perform() {
        ChoiceDialog.getInstance().dispose();
    }
}
