package oracle.stellent.ridc.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.stellent.ridc.IdcClientException;

/**
 * Holds the registered filters and runs them, in the order they were
 * registered, at each filter point.
 */
public class IdcFilterManager
{

    private final List<IIdcFilter> m_filters = new CopyOnWriteArrayList<IIdcFilter>();

    /**
     * Registers a filter; it is run at every filter point from now on.
     *
     * @param filter the filter
     */
    public void registerFilter(final IIdcFilter filter) {
        if (filter != null) {
            m_filters.add(filter);
        }
    }

    /**
     * Runs every registered filter for the given point. The first filter that
     * throws stops the rest.
     *
     * @param ftype   the filter point
     * @param objects the objects of that point
     * @throws IdcClientException if a filter throws it
     */
    public void executeFilters(final IdcFilterType ftype, final Object... objects) throws IdcClientException {
        for (IIdcFilter filter : m_filters) {
            filter.doFilter(ftype, objects);
        }
    }
}
