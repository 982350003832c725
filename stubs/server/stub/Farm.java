// Stand-in server: the Eden farm. Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Farm implements StandInServer.Area {
    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        switch (type) {
            case -7: { // a player's garden: six empty plots
                int owner = p.readInt();
                Out o = new Out();
                o.writeInt(owner);
                o.writeShort(6);
                for (int i = 0; i < 6; i++) {
                    o.writeShort(-1);
                }
                o.writeShort(0);
                o.writeShort(0);
                if (s.account != null && owner == s.account.id) {
                    o.writeShort(0);
                    o.writeShort(0);
                }
                o.writeByte(0);
                s.send(-7, o);
                return true;
            }
            default:
                return false;
        }
    }
}
