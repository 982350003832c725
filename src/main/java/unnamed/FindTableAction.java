package unnamed;

/**
 * Menu action for the table search entry of a list screen.
 */
final class FindTableAction implements Action {
    private MainMenuAction menu;

    FindTableAction(MainMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        // Shows the wait dialog before the menu owner starts the table search.
        main.GameCanvas.showInfoDialog("Xin chờ");
        this.menu.owner.findTable();
    }
}
