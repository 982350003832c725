package unnamed;

import main.GameCanvas;

final class FeedPetAction implements Action {
    FeedPetAction(FeedAnimal action) {
    }

    public final void perform() {
        GameCanvas.showInfoDialog("Xin chờ");
        Fish pet;
        if((pet = (Fish)MessageListScreen.getInstance().getSelectedItem()).selected2) {
            PacketSender.getInstance().sendShortE(pet.id);
        } else {
            GameCanvas.showMessage("Vật nuôi đã no!");
        }

    }
}
