package unnamed;

/** The kind-5 entry built from item lists; the same entry as FertilizerItem. */
public final class FertilizerListEntry extends FertilizerItem {
    /**
     * Adds nothing; construction is exactly FertilizerItem's, kind 5 included.
     */
    public FertilizerListEntry(int id) {
        super(id);
    }
}
