package oracle.stellent.ridc.filter;

import oracle.stellent.ridc.IdcClientException;

/**
 * A filter that is run at the points named by {@link IdcFilterType}, for
 * example just before a service request is written. Filters are registered
 * with an {@link IdcFilterManager}.
 */
public interface IIdcFilter
{

    /**
     * Runs the filter.
     *
     * @param ftype   the point at which the filter runs
     * @param objects the objects of that point, e.g. the client, the context
     *                and the binder of a service request
     * @throws IdcClientException to stop the request
     */
    void doFilter(IdcFilterType ftype, Object... objects) throws IdcClientException;
}
