package unnamed;

// "Xóa dữ liệu": deletes the stored catalogs and images.
final class ClearCacheAction implements Action {
    ClearCacheAction(LoginScreen screen) {
    }

    public final void perform() {
        // Empties every local store at once, so the catalogs and images must be loaded again
        // afterwards.
        GameDataStore.clearAllStores();
    }
}
