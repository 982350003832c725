package main;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Starts the stand-in server and the game in MicroEmulator's headless phone, once a test class
// (each test class has its own JVM), and runs a test's steps inside the game's class loader,
// where the game's own statics live.
public final class Phone {
    /**
     * The flag is set once per JVM. The method is synchronized, so only one caller starts the
     * server and the phone.
     */
    private static boolean started;

    private static int freePort() throws Exception {
        ServerSocket s = new ServerSocket(0);
        int port = s.getLocalPort();
        s.close();
        return port;
    }

    // The game's MIDlet (of the game's own class loader) is the one the phone runs.
    private static boolean gameRuns() {
        MIDlet m = MIDletBridge.getCurrentMIDlet();
        return m != null && m.getClass().getName().equals("main.SkyGardenMidlet");
    }

    private static synchronized MIDlet start() throws Exception {
        if (!started) {
            // The list server's port is the only one written into the JAD. The game server's port
            // reaches clients only through the list server's answer.
            int list = freePort();
            stub.StandInServer.start(freePort(), list);
            File jad = File.createTempFile("SkyGarden", ".jad");
            jad.deleteOnExit();
            String text = new String(Files.readAllBytes(Paths.get("src/main/jad/SkyGarden.jad")), "UTF-8");
            Files.write(jad.toPath(), text.replaceAll("(?m)^LIST_SERVER: .*$", "LIST_SERVER: socket://127.0.0.1:" + list).getBytes("UTF-8"));
            // With "--rms memory" the record stores are kept in memory, so each JVM starts with
            // none.
            Headless.main(new String[]{"--rms", "memory", "--propertiesjad", jad.getPath(), "main.SkyGardenMidlet"});
            started = true;
        } else if (!gameRuns()) {
            // the game quit (Thoát, an update link): start it again, as a user does, on the same record stores
            ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
        // The wait is bounded at 20 s. After that this returns whatever MIDlet is current, which
        // may not be the game.
        long end = System.currentTimeMillis() + 20000;
        while (!gameRuns() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return MIDletBridge.getCurrentMIDlet();
    }

    // Runs the steps, a Runnable class of the tests, as a class of the game's own loader.
    public static void run(Class<? extends Runnable> steps) throws Exception {
        MIDlet game = start();
        // The steps class is loaded by name through the game's loader, so its code sees the game's
        // statics. The test loader's copy of the same class would see a separate set.
        try {
            ((Runnable) game.getClass().getClassLoader().loadClass(steps.getName()).newInstance()).run();
        } catch (Throwable t) {
            game.notifyDestroyed(); // failed steps leave the phone as they stopped: the next steps start the game again
            throw t;
        }
    }
}
