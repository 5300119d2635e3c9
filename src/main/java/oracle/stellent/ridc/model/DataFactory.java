package oracle.stellent.ridc.model;

/**
 * Creates the data objects of the model.
 */
public interface
DataFactory
{
    /**
     * The direction in which a binder's internal data is synchronized with its
     * local data: IN reads the local data into the internal structures, OUT
     * writes them back into the local data.
     */
    enum Direction {
        IN,
        OUT
    }

    /**
     * Creates a new, empty binder.
     *
     * @return The new binder.
     */
    DataBinder createBinder();

    /**
     * Creates a new, empty result set.
     *
     * @return The new result set.
     */
    DataResultSet createResultSet();
}
