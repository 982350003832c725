// Stand-in server: the item catalogs (-4 versions, -5 one catalog) and the server images their
// sprites are cut from (-70 list, -71 one image: blank placeholders). Not the real server.
package stub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Catalog implements StandInServer.Area {
    static final int[] KINDS = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10};
    static final int IMAGES = 2;
    static final String SPRITE = "0,0,0,20,20";
    static final String ANIMATION = "1,4,0,0,20,20,20,0,20,20,40,0,20,20,60,0,20,20,1,1,80,0,10,5,0,0,0,0,0,0,0,0,2,3"; // the farm animals fly on frames 1..3, perch on 0

    // Each entry: id, name, gold price, dina price (the -5 payload adds each kind's own fields).
    static final Object[][][] ITEMS = {
            {{1, "Hoa Hồng", 100, 0}, {2, "Hoa Cúc", 200, 0}, {3, "Hoa Lan", 0, 5}},
            {{1, "Chậu Đất", 100, 0}, {2, "Chậu Sứ", 500, 0}, {3, "Chậu Ngọc", 0, 10}},
            {{1, "Chim Sẻ", 300, 0}, {2, "Thỏ Trắng", 0, 8}},
            {{1, "Xích Đu", 400, 0}, {2, "Đèn Lồng", 0, 6}, {67, "Đá Lửa", 500, 0}, {68, "Đá Băng", 0, 5}},
            {{1, "Sâu Xanh", 50, 0}, {2, "Sâu Đỏ", 80, 0}},
            {{1, "Phân Bón Thường", 60, 0}, {2, "Phân Bón Thần", 0, 3}},
            {},
            {{1, "Nón Lá", 300, 0}, {2, "Áo Dài", 0, 12}},
            {{1, "Đá Cường Hóa", 500, 0}, {2, "Ngọc Xanh", 300, 0}, {3, "Ngọc Đỏ", 300, 0}},
            {{1, "Sâu Khổng Lồ", 0, 0}, {2, "Bọ Cánh Cứng", 0, 0}},
            {{1, "Gói Quà 10.000đ", 10000, 0}}};

    // The gold (currency 0) or dina (1) price of an item, or -1 when the catalog has no such item.
    static int price(int kind, int id, int currency) {
        if (kind < 0 || kind >= ITEMS.length) {
            return -1;
        }
        for (Object[] item : ITEMS[kind]) {
            if ((Integer) item[0] == id) {
                return (Integer) item[2 + currency];
            }
        }
        return -1;
    }

    // A flower's grow minutes, harvest gold and exp; a fertiliser's minutes off.
    static int growTime(int flower) {
        return 60 * flower - 59;
    }

    static int harvestGold(int flower) {
        return 20 * flower;
    }

    static int exp(int flower) {
        return 10 * flower;
    }

    static int reduction(int fertiliser) {
        return 10 * fertiliser;
    }

    static String name(int kind, int id) {
        for (Object[] item : ITEMS[kind]) {
            if ((Integer) item[0] == id) {
                return (String) item[1];
            }
        }
        return "";
    }

    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        Out o = new Out();
        switch (type) {
            case -70: // the server images and their versions
                o.writeByte(IMAGES);
                for (int i = 0; i < IMAGES; i++) {
                    o.writeShort(i);
                    o.writeShort(1);
                }
                s.send(-70, o);
                return true;
            case -71: { // one server image
                short index = p.readShort();
                // The index is only echoed back. Every image is the same transparent 128x128 PNG
                // at version 1, so no sprite cut from it shows any of the server's art.
                byte[] png = blankPng(128, 128);
                o.writeShort(index);
                o.writeShort(1);
                o.writeShort(png.length);
                o.write(png);
                s.send(-71, o);
                return true;
            }
            case -4: // catalog versions
                o.writeByte(KINDS.length);
                for (int kind : KINDS) {
                    o.writeByte(kind);
                    o.writeInt(1);
                }
                s.send(-4, o);
                return true;
            case -5: { // one catalog
                int kind = p.readByte();
                o.writeByte(kind);
                o.writeShort(ITEMS[kind].length);
                for (Object[] item : ITEMS[kind]) {
                    writeItem(o, kind, item);
                }
                s.send(-5, o);
                return true;
            }
            default:
                return false;
        }
    }

    private static void writeItem(Out o, int kind, Object[] item) throws IOException {
        int id = (Integer) item[0];
        if (kind == 2 || kind == 3 || kind == 4 || kind == 5 || kind == 8) {
            o.writeByte(id);
        } else {
            o.writeShort(id);
        }
        o.writeUTF((String) item[1]);
        int gold = (Integer) item[2];
        int dina = (Integer) item[3];
        switch (kind) {
            case 0: // flower: level, price, grow minutes, worm, harvest gold, min level, exp, sell price, ...
                o.writeShort(1);
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeShort(growTime(id));
                o.writeShort(1);
                o.writeInt(harvestGold(id));
                o.writeShort(1);
                o.writeInt(exp(id));
                o.writeShort(gold / 2);
                o.writeBoolean(true);
                o.writeShort(100 * id);
                o.writeShort(10 * id);
                o.writeUTF(SPRITE);
                o.writeUTF(SPRITE);
                o.writeInt(5);
                o.writeInt(30);
                break;
            case 1: // pot
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeByte(0);
                o.writeShort(5 * id);
                o.writeShort(id);
                o.writeInt(100 * id);
                o.writeShort(10 * id);
                o.writeShort(1);
                o.writeShort(5 * id);
                o.writeShort(id);
                o.writeShort(2 * id);
                o.writeBoolean(true);
                o.writeShort(2 * id);
                o.writeUTF(SPRITE);
                o.writeInt(id);
                break;
            case 2: // animal
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeShort(id);
                o.writeShort(1);
                o.writeByte(10);
                o.writeShort(id);
                o.writeByte(5);
                o.writeBoolean(true);
                o.writeByte(30);
                o.writeUTF(ANIMATION);
                break;
            case 3: // toy
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeShort(1);
                o.writeBoolean(true);
                o.writeUTF("");
                o.writeUTF(SPRITE);
                o.writeInt(id);
                o.writeInt(24);
                o.writeInt(24);
                o.writeByte(dina > 0 ? 1 : 0);
                o.writeByte(0);
                o.writeInt(dina);
                break;
            case 5: // fertiliser: reduction first
                o.writeByte(reduction(id));
                // then as a worm
            case 4: // worm
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeShort(1);
                o.writeBoolean(true);
                o.writeUTF(SPRITE);
                break;
            case 7: // avatar
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeBoolean(true);
                o.writeShort(7);
                o.writeUTF(SPRITE);
                break;
            case 8: // special item
                o.writeInt(gold);
                o.writeInt(dina);
                o.writeUTF(SPRITE);
                break;
            case 9: // monster: hp, power, reward, kind
                o.writeInt(100 * id);
                o.writeInt(10 * id);
                o.writeInt(50 * id);
                o.writeShort(66 + id); // the stone kind (67, 68) that hurts it
                o.writeUTF(SPRITE);
                break;
            case 10: // gift card: price, counts
                o.writeInt(gold);
                o.writeUTF("1,1,1");
                break;
            default:
                break;
        }
    }

    // A blank (transparent) palette PNG: the server's art is not part of this project.
    static byte[] blankPng(int w, int h) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(new byte[1 + (w + 7) / 8]);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[4096];
        int n = deflater.deflate(buf);
        Out png = new Out();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        Out ihdr = new Out();
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[]{1, 3, 0, 0, 0});
        chunk(png, "IHDR", ihdr.bytes());
        chunk(png, "PLTE", new byte[]{(byte) 255, (byte) 255, (byte) 255, 0, 0, 0});
        chunk(png, "tRNS", new byte[]{0});
        byte[] idat = new byte[n];
        System.arraycopy(buf, 0, idat, 0, n);
        chunk(png, "IDAT", idat);
        chunk(png, "IEND", new byte[0]);
        return png.bytes();
    }

    private static void chunk(Out png, String type, byte[] data) throws IOException {
        png.writeInt(data.length);
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        png.writeBytes(type);
        png.write(data);
        png.writeInt((int) crc.getValue());
    }
}
