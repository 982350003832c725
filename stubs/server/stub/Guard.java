// Stand-in server: the Guard world and its battles. Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Session;

class Guard implements StandInServer.Area {
    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        return false;
    }
}
