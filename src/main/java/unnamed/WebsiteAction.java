package unnamed;

/**
 * Menu action for the update entry of a list screen.
 */
final class WebsiteAction implements Action {
    private MainMenuAction menu;

    WebsiteAction(MainMenuAction menu) {
        this.menu = menu;
    }

    public final void perform() {
        main.GameCanvas.showInfoDialog("gameportal.example");
        this.menu.owner.requestTables();
    }
}
