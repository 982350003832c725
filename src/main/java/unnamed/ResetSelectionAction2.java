package unnamed;

final class ResetSelectionAction2 implements Action {

    ResetSelectionAction2(MainMessageHandler owner) {}

	public final void perform() {
        if (FarmScreen.getInstance().listType != -1) {
            FarmScreen.getInstance().listType = -1;
        }
        MessageListScreen.getInstance().close();
    }
}
