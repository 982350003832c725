package unnamed;

final class NoopAction implements Action {
    NoopAction(GardenScreen4 screen) {
    }

    public final void perform() {
    }
}
