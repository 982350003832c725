/*
 * Confirm-dialog callback that leaves the table held by the LeaveTableAction that created it.
 */
package unnamed;

final class ConfirmLeaveAction implements Action {
   private LeaveTableAction parent;

   ConfirmLeaveAction(LeaveTableAction parent) {
      this.parent = parent;
   }

   public final void perform() {
      GameTable.leaveRoom(this.parent.table);
   }
}
