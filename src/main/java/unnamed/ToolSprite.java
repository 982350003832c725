package unnamed;

/** The kind-5 entry built from item lists; the same entry as PlotItemEntry. */
public final class ToolSprite extends PlotItemEntry {
    public ToolSprite(int id) {
        super(id);
    }
}
