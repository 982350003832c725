package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.ChoiceDialog;
import unnamed.InputField;
import unnamed.MessageListScreen;

// Top-up from the farm's "Menu" > "Nạp Tiền" (the server's menu entry): a scratch card, sent once with an
// empty serial and once whole, which the billing stand-in answers unpaid; then SMS, which the phone cannot send here.
public class TopUpTest {
    public static class CardThenSms extends Steps {
        static InputField[] fields() {
            return (InputField[]) field(ChoiceDialog.getInstance(), "buttons");
        }

        public void run() {
            enterFarm("napthe");
            int dina = SkyGardenMidlet.playerData.rewards[1];
            press(FIRE); // "Menu"
            press(FIRE); // "Nạp Tiền"
            waitFor("the ways to pay", new Condition() {
                public boolean holds() {
                    return GameCanvas.gameWorld instanceof MessageListScreen && ((MessageListScreen) GameCanvas.gameWorld).size() == 2;
                }
            });
            press(FIRE); // "Chọn" "Thẻ cào Viettel"
            try {
                fields()[0].onTextEntered("123456789012");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            press(FIRE); // "Nạp"
            assertEquals("Bạn phải nhập số seri.", awaitMessage());
            press(FIRE);
            try {
                fields()[1].onTextEntered("98765432");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            press(FIRE); // "Nạp"
            assertEquals("Nạp thẻ không thành công: thẻ không hợp lệ.", awaitMessage());
            press(FIRE);
            assertEquals(dina, SkyGardenMidlet.playerData.rewards[1]);
            press(LEFT_SOFT); // "Đóng"
            press(DOWN);
            press(FIRE); // "Chọn" "Tin nhắn SMS"
            assertEquals("Gửi tin nhắn thất bại", awaitMessage());
        }
    }

    @Test
    public void cardUnpaidThenSmsFails() throws Exception {
        Phone.run(CardThenSms.class);
    }
}
