package unnamed;

final class ChangePassword implements Action {
    ChangePassword(BuildMainMenu menu) {
    }

    public final void perform() {
        GardenScreen4.getInstance().showChangePassword();
    }
}
