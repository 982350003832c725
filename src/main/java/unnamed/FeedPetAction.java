/*
 * Feeds the pet selected in the list screen. A hungry pet triggers a feed request; otherwise a
 * message says the pet is already full.
 */
package unnamed;

import main.GameCanvas;

final class FeedPetAction implements Action {
    FeedPetAction(FeedAnimal action) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        Fish pet;
        // The selection is cast to Fish, so every entry in the list has to be a Fish.
        if((pet = (Fish)MessageListScreen.getInstance().getSelectedItem()).hungry) {
            PacketSender.getInstance().sendFeedAnimal(pet.id);
        } else {
            GameCanvas.showMessage("Vật nuôi đã no!");
        }

    }
}
