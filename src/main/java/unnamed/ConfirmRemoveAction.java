package unnamed;

final class ConfirmRemoveAction implements Action {
	private RemoveTreeAction removeTree;

	ConfirmRemoveAction(RemoveTreeAction removeTree) {
		this.removeTree = removeTree;
	}

	public final void perform() {
		RemoveTreeAction tree = this.removeTree;
		PacketSender.getInstance().sendGuardPlant(tree.screen.selectedIndex,
				-1);
		main.GameCanvas.resetDialog();
	}

}
