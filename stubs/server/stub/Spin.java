// Stand-in server: the lucky spin and top-up (billing answers unpaid). Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Session;

class Spin implements StandInServer.Area {
    public boolean handle(Session s, int type, DataInputStream p) throws IOException {
        return false;
    }
}
