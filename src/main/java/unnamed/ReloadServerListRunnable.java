package unnamed;

// The server list's "Cập nhật": fetches the list again and shows it.
final class ReloadServerListRunnable implements Runnable {
    ReloadServerListRunnable(UpdateServerListAction action) {
    }

    /**
     * The fetch comes before setItems, which reads GameDataStore's servers list.
     */
    public final void run() {
        LoginScreen.fetchServerList();
        MessageListScreen.getInstance().setItems(GameDataStore.getInstance().servers);
    }
}
