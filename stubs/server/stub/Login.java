// Stand-in server: accounts, register, log in (-3) and passwords. Not the real server.
package stub;

import java.io.DataInputStream;
import java.io.IOException;

import stub.StandInServer.Account;
import stub.StandInServer.Out;
import stub.StandInServer.Session;

class Login {
    static boolean handle(Session s, int type, DataInputStream p) throws IOException {
        switch (type) {
            case -29: // game title and referral code, sent before register and log in
                s.hello = true;
                return true;
            case -2: { // register (after -29): account, password, device; forgot password: title, account, device
                boolean register = s.hello; // each register sends -29 first; the recover form does not
                s.hello = false;
                String first = p.readUTF();
                String second = p.readUTF();
                if (!register) {
                    Account a = StandInServer.account(second);
                    s.message(a == null ? "Tài khoản không tồn tại" : "Mật khẩu của bạn là: " + a.password);
                    return true;
                }
                synchronized (StandInServer.accounts) {
                    if (StandInServer.accounts.containsKey(first)) {
                        s.message("Tài khoản đã tồn tại");
                        return true;
                    }
                    Account a = new Account();
                    a.id = StandInServer.nextId++;
                    a.name = first;
                    a.password = second;
                    StandInServer.accounts.put(first, a);
                }
                s.message("Đăng ký thành công");
                return true;
            }
            case -1: { // log in: account, password, version, platform, provider, referral
                s.hello = false;
                Account a = StandInServer.account(p.readUTF());
                if (a == null || !a.password.equals(p.readUTF())) {
                    s.message("Sai tên tài khoản hoặc mật khẩu");
                    return true;
                }
                s.account = a;
                Out o = new Out();
                o.writeInt(a.id);
                o.writeUTF(a.name);
                o.writeInt(a.level);
                o.writeShort(0);
                o.writeInt(a.gold);
                o.writeInt(a.dina);
                o.writeInt(0);
                o.writeInt(0);
                s.send(-3, o);
                Spin.menu(s);
                Love.loggedIn(s);
                return true;
            }
            case -55: { // change password: account, old, new, referral
                Account a = StandInServer.account(p.readUTF());
                if (a == null || !a.password.equals(p.readUTF())) {
                    s.message("Mật khẩu cũ không đúng");
                    return true;
                }
                a.password = p.readUTF();
                s.message("Đổi mật khẩu thành công");
                return true;
            }
            default:
                return false;
        }
    }
}
