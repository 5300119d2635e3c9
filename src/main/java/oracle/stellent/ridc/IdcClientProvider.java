package oracle.stellent.ridc;

/**
 * Creates IdcClient instances for the protocols it is registered with in an
 * {@link IdcClientManager}.
 */
public interface IdcClientProvider {

    /**
     * Creates a client for the given URL.
     *
     * @param clientManager the manager creating the client
     * @param url           the connection URL, e.g. idc://host:4444
     * @return a new IdcClient
     * @throws IdcClientException if the URL cannot be handled
     */
    IdcClient createClient(IdcClientManager clientManager, String url) throws IdcClientException;
}
