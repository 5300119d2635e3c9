/*
 * Runs a command-line job that moves content items on a Content Server to a target storage rule.
 * run reads the program options and confirms through verifyStorageRule that the target rule
 * exists. It then sends one GET_SEARCH_RESULTS request, whose query comes from the options or from
 * buildQueryString, and walks the SearchResults rows. Unless it is a dry run, each row not yet on
 * the target rule gets its own UPDATE_DOCINFO request. The processed, skipped, migrated and failed
 * counts stay local to run and are logged at the end. setup must run first, and logout and
 * closeLog run in finally on every path.
 */
package oracle.ucm.client;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.ProgramOptionsProcessor;
import oracle.ucm.client.utils.SearchUtils;

/**
 * Builds on AbstractTool: the overrides below supply the header, usage text, option resources and
 * revision text, and run holds the migration logic.
 */
public class StorageTool extends AbstractTool
{
    private static final String TOOL =
        "Oracle WebCenter Content Storage Migration Utility";
    /**
     * Returned by getToolRestrictionsOptionsResource; unlike the default resource below, this path
     * carries the package directories.
     */
    private static final String TOOL_RESTRICTIONS_OPTIONS_RESOURCE =
        "oracle/ucm/client/StorageTool.properties";
    private static final String TOOL_DEFAULT_OPTIONS_RESOURCE =
        "StorageTool.properties";


    /**
     * Maps the outcome to an exit status. A normal return gives 0, including early termination and
     * the ping path; any exception gives 1. run has already logged the exception before rethrowing
     * it, so nothing is printed here.
     */
    public static void main(String[] args)
    {
        StorageTool tool = new StorageTool();

        try
        {
            tool.run(args);

            System.exit(0);
        }
        catch (Exception e)
        {
            System.exit(1);
        }
    }


    public void run(String[] args) throws Exception
    {
        try
        {
            // Setup the tool from the program arguments
            boolean terminateEarly = setup(args);

            // Returning here still passes through the finally block, so logout and closeLog run
            // even when setup ends the tool early.
            if (terminateEarly)
            {
                // Tool requires early termination, return
                return;
            }

            // Several calls below pass more than one name for the same setting, for example
            // target, targetRule, targetStorageRule and storageRule.
            ProgramOptionsProcessor options = getOptionsProcessor();

            // Determine whether to call UCM to perform a ping
            boolean ping = ClientUtils.getBooleanValue(options.get(
                "ping",
                "testConnection"), false, true);

            if (ping)
            {
                // The ping path sends no search and migrates nothing; the run ends right after it,
                // through the finally block.
                ping();

                return;
            }

            // A null result here falls through to the FusionStorageRule default set below.
            String targetStorageRule = ClientUtils.getStringIfPostTrimNonEmpty(
                options.get(
                    "target",
                    "targetRule",
                    "targetStorageRule",
                    "storageRule"));

            // Default storage rule is 'FusionStorageRule'
            if (targetStorageRule == null)
            {
                targetStorageRule = "FusionStorageRule";
            }

            // The rule is checked before any search, so an unknown target ends the run before any
            // document is touched. The exception is caught by the outer catch, logged and
            // rethrown, which gives exit status 1.
            if (!verifyStorageRule(options, targetStorageRule))
            {
                throw new Exception(
                    ClientMessages.ucmclient_storagemigration_invalidrule(
                    targetStorageRule).toExceptionString());
            }

            if (!isQuiet())
            {
                log(ClientMessages.ucmclient_storagemigration_goodrule(
                    targetStorageRule).toString());
                log(ClientMessages.ucmclient_storagemigration_searching().
                    toString());
            }

            // Determine whether to perform a dry run
            boolean dryRun = ClientUtils.getBooleanValue(options.get(
                "dryRun"), true, true);

            // Determine whether to leverage search indexes and refinery
            boolean bypassReindexingAndRefinery =
                !ClientUtils.getBooleanValue(options.get(
                "reindex"), false, true);

            // Determine whether to stop migrating at the first failure
            boolean abortOnFirstFailure = ClientUtils.getBooleanValue(options.get(
                "abortOnFirstFailure",
                "abortOnFailure"), false, true);

            // The search request is filled in one property at a time: engine, query format, query
            // text, sort and row settings. It is sent only once, after all of them are added.
            DataBinder request = createServiceRequest("GET_SEARCH_RESULTS");
            // Like dryRun, allDocs is read with true as its second argument. When it holds, the
            // DATABASE.METADATA.ALLDOCS engine is set and any engine option is ignored.
            boolean allDocs = ClientUtils.getBooleanValue(options.get(
                "allDocs"), true, true);

            if (allDocs)
            {
                addRequestProperty(request, "SearchEngineName",
                    "DATABASE.METADATA.ALLDOCS");
            }
            else
            {
                // This is read only when allDocs is false. If no engine option is given, no
                // SearchEngineName property is added at all.
                String engine = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                    "SearchEngineName",
                    "engine"));

                if (engine != null)
                {
                    addRequestProperty(request, "SearchEngineName", engine);
                }
            }

            String queryText = ClientUtils.getStringIfPostTrimNonEmpty(
                options.get("QueryText"));

            // A query built from options always gets the UNIVERSAL format. A supplied QueryText
            // can be paired with its own SearchQueryFormat option.
            if (queryText == null)
            {
                // No custom query text
                queryText = buildQueryString(options);

                // By default exclude documents already on the target storage rule
                if (queryText.length() == 0)
                {
                    // Example: with no filter options, buildQueryString returns an empty string. A
                    // target of FusionStorageRule then yields (<NOT> (xStorageRule <matches>
                    // `FusionStorageRule`)), so documents already on the target are kept out of
                    // the results.
                    queryText =
                        "(<NOT> (xStorageRule <matches> `" + targetStorageRule +
                        "`))";
                }

                // Always use the universal format for built query text
                addRequestProperty(request,
                    "SearchQueryFormat",
                    "UNIVERSAL");
            }
            else
            {
                String queryFormat =
                    ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                    "SearchQueryFormat"));

                // Use the universal format unless it was supplied explicitly
                // in program options
                addRequestProperty(request,
                    "SearchQueryFormat",
                    (queryFormat == null? "UNIVERSAL":
                    queryFormat));
            }

            // Custom query text was supplied or we programmatically built it
            addRequestProperty(request, "QueryText", queryText);

            String sortSpec = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                "SortSpec"));

            // SortSpec takes precedence over SortField and SortOrder. A SortOrder given without a
            // SortField is dropped, and a SortField given without an order is sent with ASC.
            if (sortSpec == null)
            {
                String sortField = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                    "SortField"));
                String sortOrder = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                    "SortOrder"));

                if (sortField != null)
                {
                    addRequestProperty(request, "SortField", sortField);
                    addRequestProperty(request, "SortOrder",
                        sortOrder == null? "ASC": sortOrder);
                }
            }
            else
            {
                addRequestProperty(request, "SortSpec", sortSpec);
            }

            // StartRow is always sent, with 1 passed as the fallback to getPositiveIntValue.
            // EndRow and ResultCount below are sent only when given, and each passes 10 instead. A
            // whitespace-only EndRow trims to empty, becomes null and is not sent.
            int startRow = ClientUtils.getPositiveIntValue(options.get(
                "StartRow"), 1);

            addRequestProperty(request, "StartRow",
                String.valueOf(startRow));

            String endRow = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                "EndRow"));

            if (endRow != null)
            {
                addRequestProperty(request, "EndRow",
                    String.valueOf(ClientUtils.getPositiveIntValue(endRow,
                    10)));
            }

            String count = ClientUtils.getStringIfPostTrimNonEmpty(options.get(
                "ResultCount"));

            if (count != null)
            {
                addRequestProperty(request, "ResultCount",
                    String.valueOf(ClientUtils.getPositiveIntValue(count,
                    10)));
            }

            // The payload is logged before sending, so it appears in the log even if the send
            // throws.
            if (isVerbose())
            {
                log(ClientMessages.ucmclient_content_server_request_payload().toString());
                log(request);
            }

            // Search start time
            long initial = System.currentTimeMillis();

            if (isVerbose())
            {
                log(ClientMessages.ucmclient_performing_search().toString());
            }

            // Search
            ServiceResponse response = sendRequest(request);

            // Each of these two checks throws its own message. Both exceptions reach the outer
            // catch, so the summary line is never logged.
            if (response == null)
            {
                throw new IllegalStateException(
                    ClientMessages.ucmclient_search_response_null_error().
                    toExceptionString());
            }

            if (!response.getResponseType().equals(ServiceResponse.ResponseType.BINDER))
            {
                throw new IllegalStateException(
                    ClientMessages.ucmclient_search_response_not_a_binder_error().
                    toExceptionString());
            }

            // Process the binder response
            DataBinder responseBinder = response.getResponseAsBinder();

            // Determine the time taken to perform the search
            long duration = (System.currentTimeMillis() - initial) / 1000;

            // duration is in whole seconds through integer division. A 2750 ms search reports 2,
            // and anything under a second reports 0.
            if (isVerbose())
            {
                log(ClientMessages.ucmclient_search_stats(
                    duration).toString());

                log("\n" +
                    ClientMessages.ucmclient_content_server_response_payload().
                    toString());

                log(responseBinder);
            }

            if (isVerbose())
            {
                log(ClientMessages.ucmclient_search_completed().toString());
            }

            // processed counts every row visited, including the row where an abort breaks the
            // loop. In a dry run, migrated counts candidates and failed stays 0.
            int processed = 0;
            int skipped = 0;
            int migrated = 0;
            int failed = 0;

            DataResultSet resultSet = responseBinder.getResultSet("SearchResults");

            for (DataObject dataObject : resultSet.getRows())
            {
                processed++;

                String dID = dataObject.get("dID");
                String dDocName = dataObject.get("dDocName");
                String xStorageRule = dataObject.get("xStorageRule");
                String dDocLastModifiedDate = dataObject.get("dDocLastModifiedDate");

                // No need to process if current storage rule is the same as the
                // target storage rule
                if (targetStorageRule.equals(xStorageRule))
                {
                    // The comparison above is an exact, case-sensitive equals on the target. A row
                    // whose xStorageRule is null never matches, so it is treated as needing
                    // migration.
                    skipped++;

                    if (!isQuiet())
                    {
                        log(ClientMessages.ucmclient_storagemigration_skipped(
                            dID).toString());
                    }

                    continue;
                }

                // Dry run
                if (dryRun)
                {
                    // A dry run counts the row as migrated without sending any request.
                    migrated++;

                    if (!isQuiet())
                    {
                        log(ClientMessages.ucmclient_storagemigration_candidate(
                            dID).toString());
                    }

                    continue;
                }
                else
                {
                    if (!isQuiet())
                    {
                        log(ClientMessages.ucmclient_performing_storagemigration(
                            dID).toString());
                    }

                    // Each document gets its own update request, identified by dID and dDocName,
                    // that sets xStorageRule to the target.
                    DataBinder migrationBinder =
                        createServiceRequest("UPDATE_DOCINFO");

                    addRequestProperty(migrationBinder, "dID", dID);
                    addRequestProperty(migrationBinder, "dDocName", dDocName);
                    addRequestProperty(migrationBinder, "xStorageRule",
                        targetStorageRule);

                    // addReleasedWebFile is sent only when the reindex option is false.
                    // reindex=true leaves the property out entirely.
                    if (bypassReindexingAndRefinery)
                    {
                        addRequestProperty(migrationBinder,
                            "addReleasedWebFile",
                            "TRUE");
                    }

                    if (isVerbose())
                    {
                        log(ClientMessages.ucmclient_content_server_request_payload().
                            toString());

                        log(migrationBinder);
                    }

                    // Migration start time
                    initial = System.currentTimeMillis();

                    // Migrate
                    ServiceResponse migrationResponse = sendRequest(migrationBinder);

                    // These throws leave the loop entirely. A null or non-binder update response
                    // ends the whole run whatever abortOnFirstFailure says, and no summary is
                    // logged.
                    if (migrationResponse == null)
                    {
                        throw new IllegalStateException(
                            ClientMessages.ucmclient_storagemigration_response_null_error().
                            toExceptionString());
                    }

                    if (!migrationResponse.getResponseType().equals(ServiceResponse.ResponseType.BINDER))
                    {
                        throw new IllegalStateException(
                            ClientMessages.ucmclient_storagemigration_response_not_a_binder_error().
                            toExceptionString());
                    }

                    // Process the binder response
                    DataBinder migrationResponseBinder = migrationResponse.getResponseAsBinder();

                    // Determine the time taken to perform the migration
                    duration = (System.currentTimeMillis() - initial) / 1000;

                    if (isVerbose())
                    {
                        log(ClientMessages.ucmclient_storagemigration_stats(
                            dID, duration).toString());
                        log("\n" +
                            ClientMessages.ucmclient_content_server_response_payload().
                            toString());

                        log(migrationResponseBinder);
                    }

                    // Determine whether the migration was a success
                    String storageRule = migrationResponseBinder.getLocal("xStorageRule");

                    // Success is judged only by the xStorageRule local value that the server
                    // returns. A different value or a missing one counts as failed.
                    if (targetStorageRule.equals(storageRule))
                    {
                        migrated++;

                        if (isVerbose())
                        {
                            log(ClientMessages.ucmclient_storagemigration_successful().
                                toString());
                        }
                    }
                    else
                    {
                        failed++;

                        if (isVerbose())
                        {
                            log(ClientMessages.ucmclient_storagemigration_failed(
                                dID).toString());
                        }

                        // break stops processing further rows, but the summary below is still
                        // logged with the counts so far.
                        if (abortOnFirstFailure)
                        {
                            break;
                        }
                    }
                }
            }

            // Log results
            if (dryRun)
            {
                // The dry-run summary has no failed count, since a dry run cannot fail a row.
                log(ClientMessages.ucmclient_storagemigration_dryrun_result(
                    processed, migrated, skipped).toString());
            }
            else
            {
                log(ClientMessages.ucmclient_storagemigration_result(
                    processed, failed, migrated, skipped).toString());
            }
        }
        catch (Exception e)
        {
            // Indicate the exception
            log("\nError - " + e.getMessage());

            // The error message is always logged; quiet mode only suppresses the stack trace.
            if (!isQuiet())
            {
                // Log the stack trace
                log(e);
            }

            // Rethrowing is what makes main exit with status 1.
            throw e; // Re-throw
        }
        finally
        {
            // Logout from Content Server
            logout();

            // Close the log file
            closeLog();
        }
    }


    /**
     * Asks the server for the storage rules of one provider and reports whether the target name is
     * among them. Returns false when the StorageRules result set has no matching row. An invalid
     * response throws instead.
     */
    private boolean verifyStorageRule(ProgramOptionsProcessor options,
        String targetStorageRule)
        throws IdcClientException
    {
        String providerName = ClientUtils.getStringIfPostTrimNonEmpty(
            options.get("provider",
            "providerName"));

        if (providerName == null)
        {
            // Used when no provider or providerName option is given.
            providerName = "DefaultFileStore";
        }

        DataBinder request =
            createServiceRequest("FS_GET_STORAGE_RULE");
        addRequestProperty(request, "pName", providerName);

        if (isVerbose())
        {
            log(ClientMessages.ucmclient_content_server_request_payload().
                toString());
            log(request);
        }

        ServiceResponse response = sendRequest(request);

        // A single check covers both a null response and a non-binder response, with one message
        // that names the service.
        if (response == null || !response.getResponseType().equals(ServiceResponse.ResponseType.BINDER))
        {
            throw new IllegalStateException(
                ClientMessages.ucmclient_invalid_response_error("FS_GET_STORAGE_RULE").
                toExceptionString());
        }

        // Process the binder response
        DataBinder responseBinder = response.getResponseAsBinder();

        if (isVerbose())
        {
            log("\n" + ClientMessages.ucmclient_content_server_response_payload().
                toString());
            log(responseBinder);
        }

        boolean existingRule = false;
        DataResultSet resultSet = responseBinder.getResultSet(
            "StorageRules");

        // A linear scan that stops at the first row whose StorageRule column equals the target
        // exactly.
        for (DataObject dataObject : resultSet.getRows())
        {
            if (targetStorageRule.equals(dataObject.get(
                "StorageRule")))
            {
                existingRule = true;

                break;
            }
        }

        return existingRule;
    }


    /**
     * Each SearchUtils call reads one field's options under the listed names and appends to the
     * shared builder, so call order sets clause order. With no matching options the result is
     * empty, and run replaces it with the default exclusion clause.
     */
    private static String buildQueryString(ProgramOptionsProcessor options)
    {
        StringBuilder queryBuilder = new StringBuilder();

        SearchUtils.processDateNumberQueryParam(options, queryBuilder,
            "dID");
        SearchUtils.processStringQueryParam(options, queryBuilder,
            "dDocName");
        SearchUtils.processStringQueryParam(options, queryBuilder,
            new String[] {"xStorageRule",
            "provider"});
        SearchUtils.processDateNumberQueryParam(options, queryBuilder,
            "dFileSize",
            "size");
        SearchUtils.processDateNumberQueryParam(options, queryBuilder,
            "dDocCreatedDate",
            "created",
            "createDate");
        SearchUtils.processDateNumberQueryParam(options, queryBuilder,
            "dDocLastModifiedDate",
            "modified",
            "lastModified",
            "lastModifiedDate");
        SearchUtils.processDateNumberQueryParam(options, queryBuilder,
            "dInDate",
            "released",
            "releaseDate");
        SearchUtils.processStringQueryParam(options, queryBuilder,
            new String[] {"dSecurityGroup",
            "group"});

        return queryBuilder.toString();
    }


    @Override
    protected String getToolClassAndRevision()
    {
        // The unqualified call resolves to StorageTool's own static idcVersionInfo, and the
        // qualified one to AbstractTool's. Revision text is appended only when this class's
        // revision is non-empty. For example, revisions R and P give StorageTool [rR]/[pP], while
        // an empty or null own revision gives just StorageTool.
        String revision = ClientUtils.getRevision(idcVersionInfo(null));
        String parentRevision = ClientUtils.getRevision(AbstractTool.idcVersionInfo(null));

        return StorageTool.class.getSimpleName() +
            ((revision != null && revision.length() > 0)?
            " [r" + revision + "]" + "/[p" + parentRevision + "]":
            "");
    }


    @Override
    protected String getUsage()
    {
        // Usage text comes from the message catalog rather than a constant, unlike the header
        // below.
        return ClientMessages.ucmclient_storage_usage().toString();
    }


    @Override
    protected String getToolHeader()
    {
        return TOOL;
    }


    @Override
    protected String getToolRestrictionsOptionsResource()
    {
        return TOOL_RESTRICTIONS_OPTIONS_RESOURCE;
    }


    @Override
    protected String getToolDefaultOptionsResource()
    {
        return TOOL_DEFAULT_OPTIONS_RESOURCE;
    }


    /**
     * Returns the same constant string whatever the argument. getToolClassAndRevision passes it to
     * ClientUtils.getRevision.
     */
    public static Object idcVersionInfo(Object arg)
    {
        return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 116121 $";
    }
}
