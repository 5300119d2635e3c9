/*
 * Supplies Chinese (China) text for the client's message keys as a ListResourceBundle, which the
 * JDK's ResourceBundle lookup loads by calling getContents once and turning its key/pattern pairs
 * into a map. Callers fetch a pattern by key and fill its numbered placeholders with their own
 * arguments, so each key here has to match the key the client code asks for. The static
 * idcVersionInfo method stands apart from lookup and only returns a fixed descriptor string.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for UCMClient.
 */
public class ClientResources_zh_CN extends ListResourceBundle
{

  static final Object[][] contents =
  {
  { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED",               "\u63d0\u4f9b\u7684\u9879\u76ee\u9009\u9879:" },
  { "UCMCLIENT_INVALID_OPTION_ERROR",                   "\u9879\u76ee\u9009\u9879 \"{0}\" \u65e0\u6548\u3002" },
  { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR",             "\u4e3a\u9879\u76ee\u9009\u9879 \"{0}\" \u63d0\u4f9b\u7684\u503c \"{1}\" \u65e0\u6548\u3002" },
  { "UCMCLIENT_REQUIRED_OPTION_ERROR",                  "\u5fc5\u987b\u63d0\u4f9b\u9879\u76ee\u9009\u9879 \"{0}\"\u3002" },
  { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION",            "\u672a\u8bbe\u7f6e \"{0}\" \u9009\u9879; \u91c7\u7528\u6b64\u9009\u9879\u7684\u9ed8\u8ba4\u503c \"{1}\"\u3002" },
  { "UCMCLIENT_OPTION_TRANSFORMED",                     "\"{0}\" \u9009\u9879\u5df2\u4ece \"{1}\" \u8f6c\u6362\u4e3a \"{2}\"\u3002" },
  { "UCMCLIENT_FILE_READ_ERROR",                        "\u65e0\u6cd5\u8bfb\u53d6\u6587\u4ef6 \"{0}\"\u3002" },
  { "UCMCLIENT_FILE_WRITE_ERROR",                       "\u65e0\u6cd5\u5199\u5165\u6587\u4ef6 \"{0}\"\u3002" },
  { "UCMCLIENT_LOG_FILE_WRITE_ERROR",                   "\u65e0\u6cd5\u5199\u5165\u65e5\u5fd7\u6587\u4ef6 \"{0}\"\u3002" },
  { "UCMCLIENT_PASSWORD_FILE_READ_ERROR",               "\u65e0\u6cd5\u8bfb\u53d6\u53e3\u4ee4\u6587\u4ef6 \"{0}\"\u3002" },
  { "UCMCLIENT_PERFORMING_CONNECTION_TEST",             "\u6b63\u5728\u6267\u884c\u8fde\u63a5\u6d4b\u8bd5 (PING_SERVER) ..." },
  { "UCMCLIENT_CONNECTION_TEST_RESPONSE",               "\u8fde\u63a5\u6d4b\u8bd5 (PING_SERVER) \u7684\u54cd\u5e94..." },
  { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL",             "\u8fde\u63a5\u6d4b\u8bd5\u6210\u529f\u3002" },
  { "UCMCLIENT_UNEXPECTED_USER_ERROR",                  "\u8fde\u63a5\u6d4b\u8bd5\u610f\u5916\u5730\u8fd4\u56de\u7528\u6237 \"{0}\"\u3002" },
  { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR",       "Oracle WebCenter Content Server \u65e0\u6cd5\u8bbf\u95ee\u6216\u4e0d\u53ef\u7528\u3002" },
  { "UCMCLIENT_PERFORMING_DOWNLOAD",                    "\u6b63\u5728\u6267\u884c\u4e0b\u8f7d (GET_FILE) ..." },
  { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR",           "\u4e0b\u8f7d (GET_FILE) \u7684\u54cd\u5e94\u4e3a NULL\u3002" },
  { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR",   "Content Server \u5df2\u54cd\u5e94\u5177\u6709\u9519\u8bef\u6709\u6548\u8d1f\u8f7d\u7684\u4e0b\u8f7d (GET_FILE) \u8bf7\u6c42\u3002" },
  { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE",                 "...\u6587\u4ef6\u4e0b\u8f7d\u62a5\u544a\u5927\u5c0f: {0,number} \u5b57\u8282" },
  { "UCMCLIENT_DOWNLOAD_STATS",                         "...\u6587\u4ef6\u4e0b\u8f7d\u5df2\u7528 {0,number} \u79d2\u65f6\u95f4, \u5df2\u8bfb\u53d6 {1,number} \u5b57\u8282\u3002" },
  { "UCMCLIENT_DOWNLOAD_SUCCESSFUL",                    "\u4e0b\u8f7d\u6210\u529f\u3002" },
  { "UCMCLIENT_PERFORMING_UPLOAD",                      "\u6b63\u5728\u6267\u884c\u4e0a\u8f7d (CHECKIN_UNIVERSAL) ..." },
  { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR",             "\u4e0a\u8f7d (CHECKIN_UNIVERSAL) \u7684\u54cd\u5e94\u4e3a NULL\u3002" },
  { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR",     "\u65e0\u6cd5\u5904\u7406\u4e0a\u8f7d (CHECKIN_UNIVERSAL) \u8bf7\u6c42\u7684\u54cd\u5e94\u3002" },
  { "UCMCLIENT_UPLOAD_STATS",                           "...\u6587\u4ef6\u4e0a\u8f7d\u5df2\u7528 {0,number} \u79d2\u65f6\u95f4\u3002" },
  { "UCMCLIENT_UPLOAD_SUCCESSFUL",                      "\u4e0a\u8f7d\u6210\u529f\u3002" },
  { "UCMCLIENT_PERFORMING_CHECKOUT",                    "\u6b63\u5728\u6267\u884c\u68c0\u51fa (CHECKOUT_BY_NAME) ..." },
  { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR",           "\u68c0\u51fa (CHECKOUT_BY_NAME) \u7684\u54cd\u5e94\u4e3a NULL\u3002" },
  { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR",   "\u65e0\u6cd5\u5904\u7406\u68c0\u51fa (CHECKOUT_BY_NAME) \u8bf7\u6c42\u7684\u54cd\u5e94\u3002" },
  { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22",               "...\u5ffd\u7565\u68c0\u51fa\u72b6\u6001\u4ee3\u7801 -22\u3002" },
  { "UCMCLIENT_CHECKOUT_STATS",                         "...\u68c0\u51fa\u5df2\u7528 {0,number} \u79d2\u65f6\u95f4\u3002" },
  { "UCMCLIENT_CHECKOUT_SUCCESSFUL",                    "\u68c0\u51fa\u6210\u529f\u3002" },
  { "UCMCLIENT_PERFORMING_SEARCH",                      "\u6b63\u5728\u6267\u884c\u641c\u7d22 (GET_SEARCH_RESULTS) ..." },
  { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR",             "\u5bf9\u641c\u7d22 (GET_SEARCH_RESULTS) \u7684\u54cd\u5e94\u4e3a NULL\u3002" },
  { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR",     "\u65e0\u6cd5\u5904\u7406\u5bf9\u641c\u7d22 (GET_SEARCH_RESULTS) \u8bf7\u6c42\u7684\u54cd\u5e94\u3002" },
  { "UCMCLIENT_SEARCH_STATS",                           "...\u641c\u7d22\u5df2\u7528 {0,number} \u79d2\u65f6\u95f4\u3002" },
  { "UCMCLIENT_SEARCH_COMPLETED",                       "\u641c\u7d22\u5df2\u5b8c\u6210\u3002" },
  { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD",         "Content Server \u8bf7\u6c42\u6709\u6548\u8d1f\u8f7d:" },
  { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD",        "Content Server \u54cd\u5e94\u6709\u6548\u8d1f\u8f7d:" },
  { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "\u5b9a\u5236\u5143\u6570\u636e\u96c6: \"{0}\"=\"{1}\"\u3002" }
  };

  /**
   * Returns the same constant descriptor on every call. The argument is never read, so null is
   * accepted.
   */
  public static Object idcVersionInfo(Object obj)
  {
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }
  
  /**
   * ListResourceBundle calls this while building its lookup map on the first getString or
   * getObject call and then caches that map, so the table is read once per loaded bundle. The
   * method hands back the static array itself rather than a copy.
   */
  protected Object[][] getContents()
  {
    return contents;
  }

}
