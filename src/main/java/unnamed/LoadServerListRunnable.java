package unnamed;

// Started by the login screen: loads the stored server list, or fetches it from the list service.
final class LoadServerListRunnable implements Runnable {
    LoadServerListRunnable(LoginScreen screen) {
    }

    /**
     * loadServerList returns false when nothing is stored; only then is the list fetched.
     */
    public final void run() {
        if (!GameDataStore.getInstance().loadServerList()) {
            LoginScreen.fetchServerList();
        }
    }
}
