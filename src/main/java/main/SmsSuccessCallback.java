/*
 * Tells the player in the shared message dialog that the SMS was sent.
 */
package main;

import unnamed.Action;

final class SmsSuccessCallback implements Action {
   public final void perform() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
