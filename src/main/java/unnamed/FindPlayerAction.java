package unnamed;

/**
 * Menu action for the table search entry of a list screen.
 */
final class FindPlayerAction implements Action {
    private MainMenuAction menu;

    FindPlayerAction(MainMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        main.GameCanvas.showInfoDialog("Xin chờ");
        this.menu.owner.findTable();
    }
}
