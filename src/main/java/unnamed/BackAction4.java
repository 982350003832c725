package unnamed;

final class BackAction4 implements Action {
    @Override
    public final void perform() {
        owner.showTextBox();
    }

    private InputField owner;

    BackAction4(InputField owner) {
        this.owner = owner;
    }
}
