/*
 * Checks the three password fields, which hold the old, new and repeated new password, and asks
 * for confirmation before ConfirmPasswordChange sends anything.
 */
package unnamed;

import main.GameCanvas;

final class ChangePasswordForm implements Action {
    private final InputField[] inputs;

    ChangePasswordForm(FarmScreen screen, InputField[] inputs) {
        this.inputs = inputs;
    }

    public final void perform() {
        // All three values are trimmed, so surrounding spaces neither count toward the length nor
        // break the match.
        String oldPassword = this.inputs[0].getText().trim();
        String newPassword = this.inputs[1].getText().trim();
        String confirmPassword = this.inputs[2].getText().trim();
        // The length check comes first: a 5-character password passes, and a 4-character one is
        // rejected before the two new entries are compared.
        if(newPassword.length() < 5) {
            GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
        } else if(!newPassword.equals(confirmPassword)) {
            GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
        } else {
            GameCanvas.showConfirmDialog("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new ConfirmPasswordChange(this, oldPassword, newPassword));
        }
    }
}
