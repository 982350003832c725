package unnamed;

final class ResetSelectionAction2 implements Action {

    ResetSelectionAction2(MainMessageHandler owner) {}

	public final void perform() {
        if (GardenScreen4.getInstance().listType != -1) {
            GardenScreen4.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
