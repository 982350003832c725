// Stand-in server: the item catalogs (-4 versions, -5 one catalog). Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Catalog implements StandInServer.Area {
    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        switch (type) {
            case -4: { // catalog versions: none yet
                Out o = new Out();
                o.writeByte(0);
                s.send(-4, o);
                return true;
            }
            default:
                return false;
        }
    }
}
