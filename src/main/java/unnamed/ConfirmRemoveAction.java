/*
 * Confirm handler for tree removal. It sends a plant request with flower -1, which plantFlower
 * treats as clearing the crop, for the slot selected on the remover's screen, then closes the
 * dialog.
 */
package unnamed;

final class ConfirmRemoveAction implements Action {
	private RemoveTreeAction removeTree;

	ConfirmRemoveAction(RemoveTreeAction removeTree) {
		this.removeTree = removeTree;
	}

	public final void perform() {
		PacketSender.getInstance().sendGuardPlant(this.removeTree.screen.selectedIndex,
				-1);
		main.GameCanvas.resetDialog();
	}

}
