/*
 * Lazily created shared list screen of game tables with three column headers, whose center command
 * runs a TableSelectAction on the selected row.
 */
package unnamed;

public final class TableListScreen extends ListScreen {

	private static TableListScreen instance;
	
	/**
     * @return the shared instance
     */
    public static TableListScreen getInstance() {
        if (instance == null) {
        	instance = new TableListScreen();
        }
        return instance;
    }
    
    public TableListScreen() {
        columnHeaders = new String[] {
            "B\u00e0n",
            "T\u00ecnh tr\u1ea1ng",
            "C\u01b0\u1ee3c",
        };
        //--
        centerCommand = new TextItem("Ch\u1ecdn", new TableSelectAction(this));
    }
}
