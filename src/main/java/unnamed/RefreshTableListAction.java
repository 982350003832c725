package unnamed;

/**
 * Menu action for the update entry of a list screen.
 */
final class RefreshTableListAction implements Action {
    private MainMenuAction menu;

    RefreshTableListAction(MainMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        main.GameCanvas.showInfoDialog("gameportal.example");
        // The info dialog appears before the tables are requested.
        this.menu.owner.requestTables();
    }
}
