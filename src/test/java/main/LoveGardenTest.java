package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import unnamed.LoveGardenScreen;

// Married (the phone answers "Có" to a proposal), "Tình Yêu" opens the couple's garden: both
// partners, a pot placed, a flower planted, watered in bloom and harvested for hearts, the pot upgraded (not
// without the gold), seeds bought by each partner and planted by the other, the time together and the partner leaving.
public class LoveGardenTest {
    public static class Garden extends Steps {
        static final LoveGardenScreen g = LoveGardenScreen.getInstance();

        /**
         * The screen is a single instance, so arrival is checked by identity.
         */
        static void enter() {
            press(LEFT_SOFT); // "Chọn" on "Tình Yêu"
            waitFor("the love garden", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen == g && message() == null;
                }
            });
        }

        /**
         * Leaving and entering again reloads the garden, so crop states come from the server.
         */
        static void leaveAndEnter(Player2 mai) throws java.io.IOException {
            press(FIRE); // "Menu"
            press(DOWN);
            press(DOWN);
            // Three DOWN moves reach "Thoát" in the menu.
            press(DOWN);
            press(FIRE); // "Thoát"
            // The partner is told of the leave with -112. Reading it consumes that packet before
            // the partner's next read.
            mai.read(-112);
            waitFor("the world chooser", new Condition() {
                public boolean holds() {
                    return GameCanvas.currentScreen instanceof unnamed.GardenMenuScreen && GameCanvas.activeScreen == null;
                }
            });
            enter();
        }

        public void run() {
            try {
                newPlayer("binh");
                Player2 mai = new Player2("mai");
                // A proposal (-111) naming this player; the phone answers it below.
                mai.send(-111, (byte) 0, "binh", true);
                assertEquals("mai muốn kết hôn với bạn", awaitMessage());
                press(FIRE); // "Có"
                // The reply names the proposer and carries true for acceptance.
                DataInputStream p = mai.read(-111);
                p.readByte();
                assertEquals("binh", p.readUTF());
                assertTrue(p.readBoolean());
                waitFor("married", new Condition() {
                    public boolean holds() {
                        return LoveGardenScreen.married;
                    }
                });
                press(UP); // "Tình Yêu"
                enter();
                assertEquals("mai", g.player1.title);
                assertFalse(g.visiting);
                // -110 with this player's id brings the partner into the garden.
                mai.send(-110, SkyGardenMidlet.playerData.id);
                waitFor("the partner in the garden", new Condition() {
                    public boolean holds() {
                        // tickCounter is checked for >= 0 alongside the open chat to confirm the
                        // partner is in.
                        return g.chatOpen && LoveGardenScreen.tickCounter >= 0;
                    }
                });

                press(LEFT_SOFT);
                press(FIRE); // "Thao tác": the pots of the shared warehouse
                press(FIRE); // "Chậu Đất(2)"
                waitFor("the pot", new Condition() {
                    public boolean holds() {
                        return g.plots[0].id == 1;
                    }
                });
                // Set before planting so that this flower uses the shorter ripening.
                System.setProperty("stub.bloom", "3"); // the stand-in's flowers are ripe 3 s after they bloom
                press(LEFT_SOFT);
                press(FIRE); // "Hoa"
                press(FIRE); // "Hoa Hồng(2)"
                waitFor("the flower", new Condition() {
                    public boolean holds() {
                        return g.plots[0].crop.id == 1;
                    }
                });

                // Timing starts at planting. Bloom comes at about 1 s and ripeness 3 s later, so
                // about 4 s in total; 4500 ms leaves half a second of margin.
                final long planted = System.currentTimeMillis();
                pause(1500); // in bloom after a minute (a second as the garden counts), thirsty
                leaveAndEnter(mai);
                // -51 is in bloom; active marks it as wanting water.
                assertTrue(g.plots[0].crop.state == -51 && g.plots[0].crop.active);
                press(LEFT_SOFT);
                press(FIRE); // "Thao tác"
                press(FIRE); // "Tưới nước"
                // The partner is sent -12 for plot 0.
                assertEquals(0, mai.read(-12).readShort()); // the partner sees it watered
                waitFor("watered", new Condition() {
                    public boolean holds() {
                        return !g.plots[0].crop.active;
                    }
                });
                pause((int) Math.max(0, planted + 4500 - System.currentTimeMillis())); // ripe three units later
                leaveAndEnter(mai);
                assertEquals(-50, g.plots[0].crop.state);
                // Gold is read before harvesting, to check the 20 gold the harvest pays.
                final int gold = SkyGardenMidlet.playerData.rewards[0];
                press(LEFT_SOFT);
                press(FIRE); // "Thao tác" on the ripe flower: harvested
                waitFor("the harvest", new Condition() {
                    public boolean holds() {
                        return g.plots[0].crop.id == -1 && g.hearts == 2 && SkyGardenMidlet.playerData.rewards[0] == gold + 20;
                    }
                });

                press(RIGHT_SOFT); // "Quay lại"
                press(LEFT_SOFT);
                press(FIRE); // "Thao tác"
                press(DOWN);
                press(FIRE); // "Nâng cấp"
                assertEquals("Nâng cấp Chậu Đất lên Chậu Sứ", awaitMessage());
                Object me = GuardTest.account("binh");
                // The server account gets 100 gold, less than the 500 the upgrade costs.
                GuardTest.set(me, "gold", 100);
                press(FIRE); // "500 gold", with 100
                assertEquals("Bạn không đủ Gold", awaitMessage());
                press(FIRE);
                press(RIGHT_SOFT); // "Quay lại"
                // Restored to the expected balance. The upgrade then needs gold + 20 to be at
                // least 500.
                GuardTest.set(me, "gold", gold + 20);
                press(LEFT_SOFT);
                press(FIRE); // "Thao tác"
                press(DOWN);
                press(FIRE); // "Nâng cấp"
                awaitMessage();
                press(FIRE); // "500 gold"
                waitFor("the upgrade", new Condition() {
                    public boolean holds() {
                        return g.plots[0].id == 2 && SkyGardenMidlet.playerData.rewards[0] == gold + 20 - 500;
                    }
                });

                // seeds bought in the love garden's shop go to the couple's warehouse: either partner plants them
                press(RIGHT_SOFT); // "Quay lại"
                press(LEFT_SOFT);
                choose("Cửa hàng");
                press('2'); // the flowers
                press(RIGHT); // "Hoa Cúc"
                press(FIRE);
                press(FIRE);
                press(FIRE); // "Mua"
                waitFor("the seed bought", new Condition() {
                    public boolean holds() {
                        // The seed costs 200 gold.
                        return SkyGardenMidlet.playerData.rewards[0] == gold + 20 - 500 - 200;
                    }
                });
                press(RIGHT_SOFT); // "Đóng"
                // -17 plants flower 2 into plot 0, using the seed this player bought.
                mai.send(-17, false, (short) 0, (short) 2); // mai plants it in the upgraded pot
                waitFor("mai's planting", new Condition() {
                    public boolean holds() {
                        return g.plots[0].crop.id == 2;
                    }
                });
                // -14 buys one of item 3 in the partner's name.
                mai.send(-14, false, (byte) 0, (short) 3, (short) 1, (byte) 0); // mai buys "Hoa Lan"
                waitFor("mai's seed in the warehouse", new Condition() {
                    public boolean holds() {
                        return unnamed.GameDataStore.countEntriesById(3, unnamed.GameDataStore.getInstance().loveTypeZeroItems) == 1;
                    }
                });
                // Moves the selection to the second plot.
                press(RIGHT);
                press(LEFT_SOFT);
                press(FIRE); // "Thao tác"
                press(FIRE); // "Chậu Đất(1)"
                waitFor("the second pot", new Condition() {
                    public boolean holds() {
                        return g.plots[1].id == 1;
                    }
                });
                press(LEFT_SOFT);
                press(FIRE); // "Hoa"
                choose("Hoa Lan");
                waitFor("the seed mai bought planted", new Condition() {
                    public boolean holds() {
                        return g.plots[1].crop != null && g.plots[1].crop.id == 3;
                    }
                });

                mai.send(-110, SkyGardenMidlet.playerData.id);
                mai.send(-112);
                assertEquals("mai đã rời khỏi khu vườn", awaitMessage());
                assertFalse(g.chatOpen);
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Test
    public void sharesTheGarden() throws Exception {
        Phone.run(Garden.class);
    }
}
