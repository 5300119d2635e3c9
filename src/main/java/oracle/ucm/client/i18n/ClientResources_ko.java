/*
 * Supplies the Korean message texts for the client as a java.util.ListResourceBundle, keyed by the
 * same identifiers the Dutch bundle uses. ResourceBundle.getBundle picks this class by its _ko
 * suffix when the requested locale is Korean. It calls getContents once to build its lookup table
 * and then answers key lookups from that table. Texts containing {n} are MessageFormat patterns
 * whose arguments the caller supplies at format time. idcVersionInfo stands apart from the lookup
 * path and returns a fixed string.
 */
package oracle.ucm.client.i18n;

/**
 * Only getContents has to be written here, because key lookup, enumeration and fallback to a
 * parent bundle all come from ListResourceBundle.
 */
public class ClientResources_ko extends java.util.ListResourceBundle
{
    @Override
	protected Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a String key with its Korean text. If a key is absent here, lookup falls
     * through to the parent bundle that getBundle attached, if there is one. A {0,number} argument
     * is formatted with the locale's number style, so a download stat of 1048576 bytes renders
     * with grouping separators.
     */
    static final Object contents[][] =
    {
		// Start of text
        { "UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "프로그램 옵션이 제공됨:" },
        { "UCMCLIENT_INVALID_OPTION_ERROR", "부적합한 프로그램 옵션 \"{0}\"입니다." },
        { "UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "프로그램 옵션 \"{0}\"에 대해 부적합한 값 \"{1}\"이(가) 제공되었습니다." },
        { "UCMCLIENT_REQUIRED_OPTION_ERROR", "프로그램 옵션 \"{0}\"이(가) 제공되어야 합니다." },
        { "UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "\"{0}\" 옵션이 설정되지 않았습니다. 옵션이 기본적으로 \"{1}\" 값으로 지정됩니다." },
        { "UCMCLIENT_OPTION_TRANSFORMED", "\"{0}\" 옵션이 \"{1}\"에서 \"{2}\"(으)로 변환되었습니다." },
        { "UCMCLIENT_FILE_READ_ERROR", "\"{0}\" 파일을 읽을 수 없습니다." },
        { "UCMCLIENT_FILE_WRITE_ERROR", "\"{0}\" 파일에 쓸 수 없습니다." },
        { "UCMCLIENT_LOG_FILE_WRITE_ERROR", "로그 파일 \"{0}\"에 쓸 수 없습니다." },
        { "UCMCLIENT_PASSWORD_FILE_READ_ERROR", "비밀번호 파일 \"{0}\"을(를) 읽을 수 없습니다." },
        { "UCMCLIENT_PERFORMING_CONNECTION_TEST", "접속 테스트(PING_SERVER)를 수행하는 중..." },
        { "UCMCLIENT_CONNECTION_TEST_RESPONSE", "접속 테스트(PING_SERVER)에 대한 응답..." },
        { "UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "접속 테스트가 성공했습니다." },
        { "UCMCLIENT_UNEXPECTED_USER_ERROR", "접속 테스트에서 예상치 않은 사용자 \"{0}\"을(를) 반환했습니다." },
        { "UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "Oracle WebCenter Content 서버에 도달할 수 없거나 사용할 수 없습니다." },
        { "UCMCLIENT_PERFORMING_DOWNLOAD", "다운로드(GET_FILE)를 수행하는 중..." },
        { "UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "다운로드(GET_FILE)에 대한 응답이 NULL입니다." },
        { "UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "Content Server가 오류 페이로드로 다운로드(GET_FILE) 요청에 응답했습니다." },
        { "UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... 보고된 파일 다운로드 크기: {0,number}바이트" },
        { "UCMCLIENT_DOWNLOAD_STATS", "... 파일 다운로드에 {0,number}초가 걸렸으며 {1,number}바이트를 읽었습니다." },
        { "UCMCLIENT_DOWNLOAD_SUCCESSFUL", "다운로드에 성공했습니다." },
        { "UCMCLIENT_PERFORMING_UPLOAD", "업로드(CHECKIN_UNIVERSAL)를 수행하는 중..." },
        { "UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "업로드(CHECKIN_UNIVERSAL)에 대한 응답이 NULL입니다." },
        { "UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "업로드(CHECKIN_UNIVERSAL) 요청에 대한 응답을 처리할 수 없습니다." },
        { "UCMCLIENT_UPLOAD_STATS", "... 파일 업로드에 {0,number}초가 걸렸습니다." },
        { "UCMCLIENT_UPLOAD_SUCCESSFUL", "업로드에 성공했습니다." },
        { "UCMCLIENT_PERFORMING_CHECKOUT", "체크아웃(CHECKOUT_BY_NAME)을 수행하는 중..." },
        { "UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "체크아웃(CHECKOUT_BY_NAME)에 대한 응답이 NULL입니다." },
        { "UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "체크아웃(CHECKOUT_BY_NAME) 요청에 대한 응답을 처리할 수 없습니다." },
        { "UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... 체크아웃 상태 코드 -22를 무시하는 중입니다." },
        { "UCMCLIENT_CHECKOUT_STATS", "... 체크아웃에 {0,number}초가 걸렸습니다." },
        { "UCMCLIENT_CHECKOUT_SUCCESSFUL", "체크아웃에 성공했습니다." },
        { "UCMCLIENT_PERFORMING_SEARCH", "검색(GET_SEARCH_RESULTS)을 수행하는 중..." },
        { "UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "검색(GET_SEARCH_RESULTS)에 대한 응답이 NULL입니다." },
        { "UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "검색(GET_SEARCH_RESULTS) 요청에 대한 응답을 처리할 수 없습니다." },
        { "UCMCLIENT_SEARCH_STATS", "... 검색에 {0,number}초가 걸렸습니다." },
        { "UCMCLIENT_SEARCH_COMPLETED", "검색이 완료되었습니다." },
        { "UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "Content Server 요청 페이로드:" },
        { "UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "Content Server 응답 페이로드:" },
        { "UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "사용자 정의 메타 데이터 집합: \"{0}\"=\"{1}\"." },
		// End of text
    };

    /**
     * Ignores arg entirely, so null or any other value yields the same constant result.
     */
    public static java.lang.Object idcVersionInfo(java.lang.Object arg)
    {
      // A comma-separated list of name=value pairs, identical in every bundle class shown.
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
    }
}
