package unnamed;

// Started by the login screen: loads the stored server list, or fetches it from the list service.
final class ExitCheckRunnable implements Runnable {
    ExitCheckRunnable(LoginScreen screen) {
    }

    public final void run() {
        if (!GameDataStore.getInstance().loadServerList()) {
            LoginScreen.fetchServerList();
        }
    }
}
