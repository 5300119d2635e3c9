package oracle.stellent.ridc.model.impl;

import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.DataResultSet;

/**
 * Default DataFactory: makes DataBinderImpl and DataResultSetImpl objects.
 */
public class
DataFactoryImpl implements DataFactory
{
    /**
     * Creates a new, empty DataBinderImpl.
     *
     * @return The new binder.
     */
    public DataBinder createBinder() {
        return new DataBinderImpl();
    }

    /**
     * Creates a new, empty DataResultSetImpl.
     *
     * @return The new result set.
     */
    public DataResultSet createResultSet() {
        return new DataResultSetImpl();
    }
}
