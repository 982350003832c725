package main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.FieldDialog;
import unnamed.InputField;
import unnamed.MessageListScreen;

// Top-up from the farm's "Menu" > "Nạp Tiền" (the server's menu entry): a scratch card, sent once with an
// empty serial and once whole, which the billing stand-in answers unpaid; then SMS, which the phone cannot send here.
public class TopUpTest {
    public static class CardThenSms extends Steps {
        static InputField[] fields() {
            return (InputField[]) field(FieldDialog.getInstance(), "fields");
        }

        // Types on the keypad, a key a character: the fields take digits, not the keys' letters.
        static void type(String text) {
            for (int i = 0; i < text.length(); i++) {
                // Each char is sent as its own code, which is the key code of that digit key.
                press(text.charAt(i));
            }
        }

        public void run() {
            enterFarm("napthe");
            // Index 1 of rewards is read before and compared after: a top-up that fails must leave
            // it unchanged.
            int dina = SkyGardenMidlet.playerData.rewards[1];
            press(FIRE); // "Menu"
            press(FIRE); // "Nạp Tiền"
            waitFor("the ways to pay", new Condition() {
                public boolean holds() {
                    // Both ways to pay must be listed before any key, so the later DOWN reaches
                    // the SMS entry.
                    return GameCanvas.currentScreen instanceof MessageListScreen && ((MessageListScreen) GameCanvas.currentScreen).size() == 2;
                }
            });
            press(FIRE); // "Chọn" "Thẻ cào Viettel"
            type("123456789012");
            assertEquals("123456789012", fields()[0].getText());
            press(FIRE); // "Nạp"
            assertEquals("Bạn phải nhập số seri.", awaitMessage());
            press(FIRE);
            press(DOWN); // the serial
            type("98765432");
            // fields()[1] is the serial, one field below the card number.
            assertEquals("98765432", fields()[1].getText());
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
