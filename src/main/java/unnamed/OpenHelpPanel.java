package unnamed;

final class OpenHelpPanel implements Action {
    OpenHelpPanel(GardenScreen4 screen) {
    }

    public final void perform() {
        FieldDialog.getInstance().dispose();
    }
}
