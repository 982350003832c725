/*
 * Runs once the user confirms the change. It sends the account name from the login screen together
 * with the old and new passwords and the referral code, then shows a wait dialog.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

final class ConfirmPasswordChange implements Action {
    private final String oldPassword;
    private final String newPassword;

    ConfirmPasswordChange(ChangePasswordForm form, String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public final void perform() {
        PacketSender.getInstance().sendChangePassword(GameCanvas.loginScreen.accountField.getText(), this.oldPassword, this.newPassword, SkyGardenMidlet.referralCode);
        GameCanvas.showInfoDialog("Xin chờ");
    }
}
