/*
 * Runs one search through the GET_SEARCH_RESULTS service and prints the hits as formatted text
 * rows. run() calls the inherited setup, reads the layered options, and may first resolve a
 * collection path to an ID with a separate COLLECTION_GET_COLLECTION call. It then builds the
 * request from query, sort and paging options, sends it, and writes a heading plus one line per
 * SearchResults row, using an ordered column map. A ping option replaces the search with a
 * connection test. The finally block logs out and closes the log whether run returns early,
 * completes or throws.
 */
package oracle.ucm.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.stellent.ridc.IdcClientException;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.protocol.ServiceResponse;
import oracle.ucm.client.i18n.ClientMessages;
import oracle.ucm.client.utils.ClientUtils;
import oracle.ucm.client.utils.ClientUtils.Leftpad;
import oracle.ucm.client.utils.ClientUtils.LeftpadPlus;
import oracle.ucm.client.utils.ClientUtils.Pad;
import oracle.ucm.client.utils.ClientUtils.Rightpad;
import oracle.ucm.client.utils.ClientUtils.RightpadPlus;
import oracle.ucm.client.utils.ProgramOptionsProcessor;
import oracle.ucm.client.utils.SearchUtils;

/**
 * UCM Conduit / Entity class for searching Content Server
 */
public class SearchTool extends AbstractTool {
	private static final String TOOL = "Oracle WebCenter Content Document Search Utility";
	private static final String TOOL_RESTRICTIONS_OPTIONS_RESOURCE = "oracle/ucm/client/SearchTool.properties";
	private static final String TOOL_DEFAULT_OPTIONS_RESOURCE = "SearchTool.properties";

	/**
	 * Exit status is 0 on success and 1 on any exception; run has already logged the error before
	 * rethrowing it.
	 */
	public static void main(String[] args) {
		SearchTool tool = new SearchTool();
		try {
			tool.run(args);
			System.exit(0);
		} catch (Exception e) {
			System.exit(1);
		}
	}

	public void run(String[] args) throws Exception {
		try {
			boolean terminateEarly = setup(args);
			// When setup reports that nothing more should run, returning here still passes through
			// the finally block, so logout and closeLog happen.
			if (terminateEarly) {
				return;
			}

			// set up Program Options cache based on specified override file(s)
			// layering
			ProgramOptionsProcessor options = getOptionsProcessor();

			// check for ping
			boolean ping = ClientUtils.getBooleanValue(
					options.get("ping", "testConnection"), false, true);

			if (ping) {
				ping();
			} else {
				// if dCollectionPath is set, need to look up corresponding dCollectionID
				String dCollectionPath = ClientUtils.getStringIfPostTrimNonEmpty(options.get("dCollectionPath", "xCollectionPath", "collectionPath"));
				// The lookup must come before buildQueryString, because the ID stored under
				// xCollectionID is read there as a query term.
				if (dCollectionPath != null) {
					String xCollectionID = getCollectionId(dCollectionPath);
					options.put("xCollectionID", xCollectionID);
				}

				// allocate and intialize the core request...
				DataBinder request = createServiceRequest("GET_SEARCH_RESULTS");

				// set all docs search, if requested
				boolean allDocs = ClientUtils.getBooleanValue(
						options.get("allDocs"), false, true);

				// allDocs takes precedence, so any SearchEngineName or engine option is ignored
				// when it is set.
				if (allDocs) {
					// engine name override
					addRequestProperty(request, "SearchEngineName",
							"DATABASE.METADATA.ALLDOCS");
				} else {
					String engine = ClientUtils
							.getStringIfPostTrimNonEmpty(options.get("SearchEngineName", "engine"));
					if (engine != null) {
						addRequestProperty(request, "SearchEngineName", engine);
					}
				}

				// build the core search query
				String queryText = ClientUtils
						.getStringIfPostTrimNonEmpty(options.get("QueryText"));
				// Without explicit QueryText, the query is assembled from field options and the
				// format is forced to UNIVERSAL. Explicit QueryText keeps a given
				// SearchQueryFormat, falling back to UNIVERSAL.
				if (queryText == null) {
					queryText = SearchTool.buildQueryString(options);
					addRequestProperty(request, "SearchQueryFormat",
							"UNIVERSAL");
				} else {
					String queryFormat = ClientUtils
							.getStringIfPostTrimNonEmpty(options.get("SearchQueryFormat"));
					addRequestProperty(request, "SearchQueryFormat",
							(queryFormat == null ? "UNIVERSAL" : queryFormat));
				}


				// what about empty query string? it will match everything
				if (queryText.length() == 0) {
				}
				addRequestProperty(request, "QueryText", queryText);

				// build the sort parameters
				String sortSpec = ClientUtils
						.getStringIfPostTrimNonEmpty(options.get("SortSpec"));
				// SortSpec wins over SortField and SortOrder. SortOrder alone is ignored, and with
				// SortField set it falls back to ASC.
				if (sortSpec == null) {
					String sortField = ClientUtils
							.getStringIfPostTrimNonEmpty(options.get("SortField"));
					String sortOrder = ClientUtils
							.getStringIfPostTrimNonEmpty(options.get("SortOrder"));
					if (sortField != null) {
						addRequestProperty(request, "SortField", sortField);
						addRequestProperty(request, "SortOrder",
								(sortOrder == null ? "ASC"
										: sortOrder));
					}
				} else {
					addRequestProperty(request, "SortSpec", sortSpec);
				}

				// build the start and end paging parameters
				int startRow = ClientUtils.getPositiveIntValue(
						options.get("StartRow"), 1);
				// StartRow is always sent, with 1 passed as the fallback value.
				addRequestProperty(request, "StartRow", String.valueOf(startRow));

				String endRow = ClientUtils
						.getStringIfPostTrimNonEmpty(options.get("EndRow"));
				// EndRow and ResultCount are sent only when given, each parsed with 10 as the
				// fallback.
				if (endRow != null) {
					addRequestProperty(request, "EndRow", String.valueOf(ClientUtils
							.getPositiveIntValue(endRow, 10)));
				}

				// build the maximum results parameter
				String count = ClientUtils
						.getStringIfPostTrimNonEmpty(options.get("ResultCount"));
				if (count != null) {
					addRequestProperty(request, "ResultCount", String.valueOf(ClientUtils
							.getPositiveIntValue(count, 10)));
				}

				// if 'verbose' dump request parameters ..
				if (isVerbose()) {
					log(ClientMessages
							.ucmclient_content_server_request_payload()
							.toString());
					log(request);
				}

				// now, perform the search service call
				long initial = System.currentTimeMillis();
				if (!isQuiet()) {
					log(ClientMessages.ucmclient_performing_search()
							.toString());
				}
				ServiceResponse response = sendRequest(request);
				if (response == null) {
					throw new IllegalStateException(
							ClientMessages
									.ucmclient_search_response_null_error()
									.toExceptionString());
				}
				// Only a binder response carries the SearchResults result set read below, so any
				// other response type ends the run with an error.
				if (!response.getResponseType().equals(
						ServiceResponse.ResponseType.BINDER)) {
					throw new IllegalStateException(
							ClientMessages
									.ucmclient_search_response_not_a_binder_error()
									.toExceptionString());
				}

				DataBinder responseBinder = response.getResponseAsBinder();
				// Integer division gives whole seconds, so a 2500 ms call is reported as 2.
				long duration = (System.currentTimeMillis() - initial) / 1000;

				// if 'verbose' dump the response payload
				if (isVerbose()) {
					log(ClientMessages.ucmclient_search_stats(
							Long.valueOf(duration)).toString());
					log("\n"
							+ ClientMessages
									.ucmclient_content_server_response_payload()
									.toString());
					log(responseBinder);
				}

				log(ClientMessages.ucmclient_search_completed()
						.toString());

				// now process results....
				boolean padData = ClientUtils.getBooleanValue(
						options.get("padData", "pad"), true, true);
				boolean writeFieldHeading = ClientUtils.getBooleanValue(
						options.get("writeFieldHeading"), true, true);
				boolean writeFieldNames = ClientUtils.getBooleanValue(
						options.get("writeFieldNames"), false, true);
				boolean writeRowPrefix = ClientUtils.getBooleanValue(
						options.get("writeRowPrefix"), false, true);
				boolean writeRowSuffix = ClientUtils.getBooleanValue(
						options.get("writeRowSuffix"), false, true);

				String delim = options.get("delimiter", "delim");
				// An unset or empty delimiter becomes a space when padding and "|" otherwise. The
				// typed two-character escapes \t and \n become real tab and newline characters.
				if (delim == null || delim.length() == 0) {
					delim = (padData ? " " : "|");
				} else if (delim.trim().equals("\\t")) {
					delim = "\t";
				} else if (delim.trim().equals("\\n")) {
					delim = "\n";
				}

				String rowprefix = options.get("rowprefix");
				// Only a missing value takes the "[" default, so an empty rowprefix stays empty.
				// The prefix is written only when writeRowPrefix is on, and the same holds for the
				// suffix below.
				if (rowprefix == null) {
					rowprefix = "[";
				} else if (rowprefix.trim().equals("\\t")) {
					rowprefix = "\t";
				} else if (rowprefix.trim().equals("\\n")) {
					rowprefix = "\n";
				}

				String rowsufix = options.get("rowsuffix");
				if (rowsufix == null) {
					rowsufix = "]";
				} else if (rowsufix.trim().equals("\\t")) {
					rowsufix = "\t";
				} else if (rowsufix.trim().equals("\\n")) {
					rowsufix = "\n";
				}

				// process default fields ...
				boolean showDefaultFields = ClientUtils.getBooleanValue(
						options.get("defaultFields"), true, true);
				boolean showMoreFields = ClientUtils.getBooleanValue(
						options.get("moreFields", "more"), false, true);

				// Insertion order is column order. moreFields takes precedence over defaultFields,
				// and with both off only the columns from the fields option remain.
				Map<String, Pad> fields = new LinkedHashMap<String, Pad>();
				if (showMoreFields) {
					fields.put("dID", new Leftpad(10));
					fields.put("dDocName", new Rightpad(25));
					fields.put("dDocTitle", new Rightpad(35));
					fields.put("dOriginalName", new Rightpad(35));
					fields.put("VaultFileSize",
							new LeftpadPlus(10, "Size"));
					fields.put("dDocLastModifiedDate", new Rightpad(20));
					fields.put("dDocLastModifier", new Rightpad(20));
					fields.put("dSecurityGroup", new Rightpad(20));
					fields.put("dDocAccount", new Rightpad(30));
					fields.put("xStorageRule", new Rightpad(17));
				} else if (showDefaultFields) {
					fields.put("dID", new Leftpad(8));
					fields.put("dDocName", new Rightpad(22));
					fields.put("dDocTitle", new Rightpad(26));
					// The Plus variants carry a short heading label, such as "Modified", that is
					// printed instead of the field name.
					fields.put("dDocLastModifiedDate", new RightpadPlus(10,
							"Modified"));
					fields.put("dDocLastModifier", new RightpadPlus(8,
							"Modifer"));
				}

				// process additional fields from comma delimited value of one
				// or more --fields, --outputFields
				String outputFields = ClientUtils
						.getStringIfPostTrimNonEmpty(options.get("fields",
								"outputFields"));
				// User columns follow the built-in ones. Naming an existing column replaces its
				// pad but keeps its position, because re-putting a LinkedHashMap key keeps its
				// insertion order. For example, "dDocName#r30,xFoo" widens dDocName to 30
				// characters in place and appends xFoo unpadded.
				if (outputFields != null) {
					String[] fieldsUnprocessed = outputFields.split(",");
					for (int i = 0; i < fieldsUnprocessed.length; i++) {
						String field = fieldsUnprocessed[i];
						if (field != null && field.trim().length() > 0) {
							String f = field.trim();
							// check if a size is specified on the field name,
							// using `#[lr][0-9]` suffix where 'l' selects
							// left padding and 'r' right padding
							String expr = "^(.+)#(l|r)(\\d+)$";
							Pattern pattern = Pattern.compile(expr,
									Pattern.CASE_INSENSITIVE);
							Matcher matcher = pattern.matcher(f);
							if (matcher.matches()) {
								f = matcher.group(1);
								int size = Integer.valueOf(matcher.group(3)).intValue();
								fields.put(
										f,
										"l".equalsIgnoreCase(matcher.group(2)) ? new Leftpad(
												size)
												: new Rightpad(size));
							} else {
								// A null pad means this column is printed as is, even when padData
								// is on.
								fields.put(f, null);
							}
						}
					}
				}

				// write the field names/labels, using padding ...
				if (writeFieldHeading) {
					StringBuilder sb = new StringBuilder();
					for (Map.Entry<String, Pad> entry : fields.entrySet()) {
						String field = entry.getKey();
						Pad pad = entry.getValue();

						// The builder's length tells whether a column has already been written, so
						// the prefix goes before the first column and the delimiter before each
						// later one.
						if (sb.length() > 0) {
							sb.append(delim);
						} else {
							if (writeRowPrefix) {
								sb.append(rowprefix);
							}
						}

						if (padData && pad != null) {
							// A header label is used only for the Plus variants; every other
							// padded column pads its field name.
							if (pad instanceof Leftpad) {
								sb.append(ClientUtils.leftPad(
										(pad instanceof LeftpadPlus ? ((LeftpadPlus) pad)
												.getHeader()
												: field),
										pad.getSize()));
							} else {
								sb.append(ClientUtils.rightPad(
										(pad instanceof RightpadPlus ? ((RightpadPlus) pad)
												.getHeader()
												: field),
										pad.getSize()));
							}
						} else {
							sb.append(field);
						}
					}
					if (writeRowSuffix) {
						sb.append(rowsufix);
					}
					log(sb.toString());
				}

				// now, loop over output rows and also apply formatting
				DataResultSet resultSet = responseBinder
						.getResultSet("SearchResults");
				// Each row is built with the same column rules as the heading, so padded values
				// line up under the padded labels.
				for (DataObject dataObject : resultSet.getRows()) {
					StringBuilder sb = new StringBuilder();
					for (Map.Entry<String, Pad> entry : fields.entrySet()) {
						String field = entry.getKey();
						Pad pad = entry.getValue();

						if (sb.length() > 0) {
							sb.append(delim);
						} else {
							if (writeRowPrefix) {
								sb.append(rowprefix);
							}
						}

						String value = dataObject.get(field);
						if (padData && pad != null) {
							value = (pad instanceof Leftpad ? ClientUtils
									.leftPad(value, pad.getSize())
									: ClientUtils
											.rightPad(value, pad.getSize()));
						}
						// With writeFieldNames on, a cell reads like "dID=1234", and any padding
						// applies to the value only.
						if (writeFieldNames) {
							sb.append(field).append("=").append(value);
						} else {
							sb.append(value);
						}
					}
					if (writeRowSuffix) {
						sb.append(rowsufix);
					}
					log(sb.toString());
				}

			}
		} catch (Exception e) {
			// The message is always logged and the stack trace is logged unless quiet. Rethrowing
			// lets main exit with status 1.
			log("\nError - " + e.getMessage());
			if (!isQuiet()) {
				log(e);
			}
			throw e;
		} finally {
			// logout ...
			logout();
			// close the log, just in case ...
			closeLog();
		}
	}

	/**
	 * Each SearchUtils call adds a clause for one field when one of the listed option names is
	 * set. The names passed together are alternatives for the same field, and the call order fixes
	 * the order of clauses in the query.
	 */
	private static String buildQueryString(ProgramOptionsProcessor options) {
		StringBuilder queryBuilder = new StringBuilder();

		SearchUtils.processDateNumberQueryParam(options, queryBuilder, "dID");
		SearchUtils.processDateNumberQueryParam(options, queryBuilder, "dRevisionID", "revision");

		SearchUtils.processStringQueryParam(options, queryBuilder, "dDocName");
		SearchUtils.processStringQueryParam(options, queryBuilder, false,
				false, new String[] { "dDocTitle", "title" });

		SearchUtils.processStringQueryParam(options, queryBuilder, false, false,
				new String[] { "dOriginalName", "name" });
		SearchUtils.processStringQueryParam(options, queryBuilder, false, true,
				new String[] { "dExtension", "ext" });

		SearchUtils.processStringQueryParam(options, queryBuilder, false, true,
				new String[] { "xComments", "comments" });
		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "xStorageRule", "provider" });

		SearchUtils.processDateNumberQueryParam(options, queryBuilder,
				"dFileSize", "size");

		SearchUtils.processDateNumberQueryParam(options, queryBuilder,
				"dDocCreatedDate", "created", "createDate");
		SearchUtils.processDateNumberQueryParam(options, queryBuilder,
				"dDocLastModifiedDate", "modified", "lastModified",
				"lastModifiedDate");
		SearchUtils.processDateNumberQueryParam(options, queryBuilder,
				"dInDate", "released", "releaseDate");

		// should we check with service... to see if this make sense? or,
		// option to "force"
		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dDocType", "type" });
		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dFormat", "format" });

		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dDocAuthor", "author" });
		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dSecurityGroup", "group" });
		SearchUtils.processStringQueryParam(options, queryBuilder, true, true,
				new String[] { "dDocAccount", "account" });

		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dDocCreator", "creator" });
		SearchUtils.processStringQueryParam(options, queryBuilder,
				new String[] { "dDocLastModifier", "modifier", "lastModifier" });

		// This clause also picks up the ID that run stored after resolving a collection path.
		SearchUtils.processDateNumberQueryParam(options, queryBuilder,
				"xCollectionID", "dCollectionID", "collectionID");

		return queryBuilder.toString();
	}

	/**
	 * Sends COLLECTION_GET_COLLECTION with hasCollectionPath set and returns dCollectionID from
	 * the first COLLECTION row. A missing or non-binder response, or an empty result, throws
	 * IllegalStateException naming the bad option value.
	 */
	protected String getCollectionId(String dCollectionPath) throws IdcClientException {
	      String service = "COLLECTION_GET_COLLECTION";
	      DataBinder request = createServiceRequest(service);
	      addRequestProperty(request, "hasCollectionPath", "true");
	      addRequestProperty(request, "dCollectionPath", dCollectionPath);

	      // if 'verbose' dump request parameters ..
	      if (isVerbose()) {
	         log(ClientMessages.ucmclient_content_server_request_payload().toString());
	         log(request);
	      }
	      ServiceResponse response = sendRequest(request);

	      if (response == null || !response.getResponseType().equals(ServiceResponse.ResponseType.BINDER)) {
	         throw new IllegalStateException(ClientMessages.ucmclient_invalid_response_error(service).toExceptionString());
	      }

	      DataBinder responseBinder = response.getResponseAsBinder();

	      if (isVerbose()) {
	         log("\n" + ClientMessages.ucmclient_content_server_response_payload().toString());
	         log(responseBinder);
	      }
	      
	      DataResultSet resultSet = responseBinder.getResultSet("COLLECTION");
	      if (resultSet == null || resultSet.getRows().isEmpty()) {
	         throw new IllegalStateException(ClientMessages.ucmclient_invalid_option_value_error("dCollectionPath", dCollectionPath).toExceptionString());
	      }
	      DataObject dataObject = resultSet.getRows().get(0);
	      return dataObject.get("dCollectionID");
	   }

	/**
	 * Yields "SearchTool [rX]/[pY]", where X comes from this class's version string and Y from the
	 * parent's. It yields just "SearchTool" when no revision is found.
	 */
	protected String getToolClassAndRevision() {
		String revision = ClientUtils.getRevision(SearchTool.idcVersionInfo(null));
		String parentRevision = ClientUtils.getRevision(AbstractTool.idcVersionInfo(null));
		return "SearchTool" + (revision != null && revision.length() > 0 ? " [r" + revision + "]/[p" + parentRevision + "]" : "");
	}

	protected String getUsage() {
		return ClientMessages.ucmclient_search_usage().toString();
	}

	protected String getToolHeader() {
		return TOOL;
	}
	
	/**
	 * The restriction resource is a package-qualified path, while the default-options resource
	 * below is a bare file name.
	 */
	protected String getToolRestrictionsOptionsResource() {
		return TOOL_RESTRICTIONS_OPTIONS_RESOURCE;
	}
	
	protected String getToolDefaultOptionsResource() {
		return TOOL_DEFAULT_OPTIONS_RESOURCE;
	}

	/**
	 * This static method hides the parent's method of the same name, so the two revisions read in
	 * getToolClassAndRevision can differ.
	 */
	public static Object idcVersionInfo(Object obj) {
		return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 116121 $";
	}
}
