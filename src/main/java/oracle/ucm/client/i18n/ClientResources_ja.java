/*
 * Supplies the Japanese text for the client's console and log messages as a ListResourceBundle
 * keyed by message ID. ResourceBundle lookup calls getContents, which hands back the shared
 * contents table. Each value is a java.text.MessageFormat pattern whose {n} slots are filled from
 * the caller's arguments.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what lets ResourceBundle.getBundle choose this class for a Japanese locale.
 * Any key not found here is resolved through the parent bundle instead.
 */
public class ClientResources_ja
  extends ListResourceBundle
{
  @Override
  protected Object[][] getContents()
  {
    // Returns the static array itself, not a copy. ListResourceBundle loads it into its lookup map
    // on first use and throws NullPointerException for a null key or value, so every row must have
    // both.
    return contents;
  }

  /**
   * Each row is a {key, pattern} pair. A slot index names the argument position, not where it
   * appears in the text. In UCMCLIENT_INVALID_OPTION_VALUE_ERROR, {1} (the value) comes before {0}
   * (the option) to fit Japanese word order, so callers still pass option then value. {0,number}
   * formats a number with locale digit grouping, so 1234567 prints as 1,234,567.
   */
  static final Object[][] contents = {
    {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "プログラム・オプションが指定されました:"},
    {"UCMCLIENT_INVALID_OPTION_ERROR", "プログラム・オプション\"{0}\"が無効です。"},
    {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "無効な値\"{1}\"がプログラム・オプション\"{0}\"に指定されました。"},
    {"UCMCLIENT_REQUIRED_OPTION_ERROR", "プログラム・オプション\"{0}\"を指定する必要があります。"},
    {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "\"{0}\"オプションが設定されていないため、オプションが値\"{1}\"にデフォルト設定されます。"},
    {"UCMCLIENT_OPTION_TRANSFORMED", "\"{0}\"オプションが\"{1}\"から\"{2}\"へ変換されました。"},
    {"UCMCLIENT_FILE_READ_ERROR", "ファイル\"{0}\"を読み取れません。"},
    {"UCMCLIENT_FILE_WRITE_ERROR", "ファイル\"{0}\"に書き込めません。"},
    {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "ログ・ファイル\"{0}\"に書き込めません。"},
    {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "パスワード・ファイル\"{0}\"を読み取れません。"},
    {"UCMCLIENT_PERFORMING_CONNECTION_TEST", "接続テスト(PING_SERVER)を実行中です ..."},
    {"UCMCLIENT_CONNECTION_TEST_RESPONSE", "接続テスト(PING_SERVER)のレスポンス ..."},
    {"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "接続テストに成功しました。"},
    {"UCMCLIENT_UNEXPECTED_USER_ERROR", "接続テストで、予期しないユーザー\"{0}\"が戻されました。"},
    {"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content Serverにアクセスできないか、または使用できません。"},
    {"UCMCLIENT_PERFORMING_DOWNLOAD", "ダウンロード(GET_FILE)を実行中です ..."},
    {"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "ダウンロード(GET_FILE)のレスポンスがNULLです。"},
    {"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "コンテンツ・サーバーは、ダウンロード(GET_FILE)のリクエストにエラー・ペイロードで応答しました。"},
    {"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... ファイル・ダウンロードでサイズ: {0,number}バイトがレポートされました"},
    {"UCMCLIENT_DOWNLOAD_STATS", "... ファイル・ダウンロードに{0,number}秒かかり、{1,number}バイトが読み取られました。"},
    {"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "ダウンロードに成功しました。"},
    {"UCMCLIENT_PERFORMING_UPLOAD", "アップロード(CHECKIN_UNIVERSAL)を実行中です ..."},
    {"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "アップロード(CHECKIN_UNIVERSAL)のレスポンスがNULLです。"},
    {"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "アップロード(CHECKIN_UNIVERSAL)リクエストのレスポンスを処理できません。"},
    {"UCMCLIENT_UPLOAD_STATS", "... ファイル・アップロードに{0,number}秒かかりました。"},
    {"UCMCLIENT_UPLOAD_SUCCESSFUL", "アップロードに成功しました。"},
    {"UCMCLIENT_PERFORMING_CHECKOUT", "チェックアウト(CHECKOUT_BY_NAME)を実行中です ..."},
    {"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "チェックアウト(CHECKOUT_BY_NAME)のレスポンスがNULLです。"},
    {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "チェックアウト(CHECKOUT_BY_NAME)リクエストのレスポンスを処理できません。"},
    {"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... チェックアウト・ステータス・コード-22は無視されます。"},
    {"UCMCLIENT_CHECKOUT_STATS", "... チェックアウトに{0,number}秒かかりました。"},
    {"UCMCLIENT_CHECKOUT_SUCCESSFUL", "チェックアウトに成功しました。"},
    {"UCMCLIENT_PERFORMING_SEARCH", "検索(GET_SEARCH_RESULTS)を実行中です ..."},
    {"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "検索(GET_SEARCH_RESULTS)のレスポンスがNULLです。"},
    {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "検索(GET_SEARCH_RESULTS)リクエストのレスポンスを処理できません。"},
    {"UCMCLIENT_SEARCH_STATS", "... 検索に{0,number}秒かかりました。"},
    {"UCMCLIENT_SEARCH_COMPLETED", "検索が完了しました。"},
    {"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "コンテンツ・サーバー・リクエスト・ペイロード:"},
    {"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "コンテンツ・サーバー・レスポンス・ペイロード:"},
    {"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "カスタム・メタデータが設定されました: \"{0}\"=\"{1}\"。"}
  };

  /**
   * Ignores src and returns the same constant string on every call.
   */
  public static Object idcVersionInfo(Object src)
  {
    return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }
}
