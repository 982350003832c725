// Stand-in server: marriage and the love garden. Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Session;

class Love implements StandInServer.Area {
    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        return false;
    }
}
