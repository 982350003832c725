/*
 * Opens the pet list with a feed command when the farm has animals; with an empty list it calls
 * showBuyHint(3) instead.
 */
package unnamed;

final class FeedAnimal implements Action {
    private BuildFarmMenu screen;

    FeedAnimal(BuildFarmMenu menu) {
        this.screen = menu;
    }

    public final void perform() {
        if(this.screen.screen.animals.size() > 0) {
            TextItem feedItem = new TextItem("Cho ăn", new FeedPetAction(this));
            // The shared list screen receives the farm's own animals vector, and FeedPetAction
            // later reads the selection from that list.
            MessageListScreen.getInstance().setItems(this.screen.screen.animals);
            MessageListScreen.getInstance().setup("Vật nuôi", feedItem, null, null);
        } else {
            this.screen.screen.showBuyHint(3);
        }

    }
}
