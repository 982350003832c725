package unnamed;

final class CloseWarriorListAction implements Action {

    CloseWarriorListAction(GameMessageHandler2 owner) {}

	public final void perform() {
        if (GardenScreen4.getInstance().listType != -1) {
            GardenScreen4.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
