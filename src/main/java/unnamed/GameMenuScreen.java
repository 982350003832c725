package unnamed;

public final class GameMenuScreen extends ListScreen {

	private static GameMenuScreen instance;
	
	/**
     * @return the shared instance
     */
    public static GameMenuScreen layoutItems() {
        if (instance == null) {
        	instance = new GameMenuScreen();
        }
        return instance;
    }
    
    public GameMenuScreen() {
        hints = new String[] {
            "B\u00e0n",
            "T\u00ecnh tr\u1ea1ng",
            "C\u01b0\u1ee3c",
        };
        //--
        centerCommand = new TextItem("Ch\u1ecdn", new TableSelectAction(this));
    }
}
