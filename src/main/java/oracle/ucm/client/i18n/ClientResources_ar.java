/*
 * Arabic translations of the client's user-facing messages. ListResourceBundle looks up each key
 * in the contents table, and the _ar suffix makes ResourceBundle choose this class for Arabic
 * locales. A key missing here is looked up in the parent bundle of the same family, following
 * ResourceBundle's standard fallback. Values are MessageFormat patterns: {0} and {1} are replaced
 * by call arguments, and {0,number} formats a number in the locale's style.
 */
package oracle.ucm.client.i18n;

import java.util.ListResourceBundle;

public class ClientResources_ar extends ListResourceBundle {

  /**
   * Each row pairs a lookup key with its translated text. The keys must match the ones the client
   * asks for exactly, while the text may be retranslated freely. Placeholder indexes must be kept,
   * but their order may change: in the invalid-value message {1} is the value and {0} the option,
   * whatever order the sentence puts them in. Service names in parentheses, such as
   * CHECKIN_UNIVERSAL, stay in Latin script to match the services the client calls.
   */
  static final Object[][] contents = 
  {
    {"UCMCLIENT_PROGRAM_OPTIONS_SUPPLIED", "خيارات البرنامج التي تم توفيرها:"},
    {"UCMCLIENT_INVALID_OPTION_ERROR", "خيار البرنامج \"{0}\" غير صالح."},
    {"UCMCLIENT_INVALID_OPTION_VALUE_ERROR", "تم توفير قيمة غير صالحة \"{1}\" لخيار البرنامج \"{0}\"."},
    {"UCMCLIENT_REQUIRED_OPTION_ERROR", "يجب توفير خيار البرنامج \"{0}\"."},
    {"UCMCLIENT_DEFAULTING_VALUE_FOR_OPTION", "لم يتم تعيين الخيار \"{0}\"؛ سيتم تعيين الخيار إلى القيمة الافتراضية \"{1}\"."},
    {"UCMCLIENT_OPTION_TRANSFORMED", "تم تحويل الخيار \"{0}\" من \"{1}\" إلى \"{2}\"."},
    {"UCMCLIENT_FILE_READ_ERROR", "لا يمكن قراءة الملف \"{0}\"."},
    {"UCMCLIENT_FILE_WRITE_ERROR", "لا يمكن الكتابة في الملف \"{0}\"."},
    {"UCMCLIENT_LOG_FILE_WRITE_ERROR", "لا يمكن الكتابة في ملف السجل \"{0}\"."},
    {"UCMCLIENT_PASSWORD_FILE_READ_ERROR", "لا يمكن قراءة ملف كلمة السر \"{0}\"."},
    {"UCMCLIENT_PERFORMING_CONNECTION_TEST", "جارٍ تنفيذ اختبار اتصال (PING_SERVER) ..."},
    {"UCMCLIENT_CONNECTION_TEST_RESPONSE", "استجابة اختبار الاتصال (PING_SERVER) ..."},
    {"UCMCLIENT_CONNECTION_TEST_SUCCESSFUL", "تم اختبار الاتصال بنجاح."},
    {"UCMCLIENT_UNEXPECTED_USER_ERROR", "أرجع اختبار الاتصال المستخدم \"{0}\" بشكل غير متوقع."},
    {"UCMCLIENT_CONTENT_SERVER_UNAVAILABLE_ERROR", "لا يمكن الوصول إلى Oracle WebCenter Content Server أو أنه غير متاح."},
    {"UCMCLIENT_PERFORMING_DOWNLOAD", "جارٍ تنفيذ التنزيل (GET_FILE) ..."},
    {"UCMCLIENT_DOWNLOAD_RESPONSE_NULL_ERROR", "الاستجابة للتنزيل (GET_FILE) خالية."},
    {"UCMCLIENT_DOWNLOAD_RESPONSE_NOT_A_STREAM_ERROR", "استجاب Content Server لطلب تنزيل (GET_FILE) بخطأ في الحمولة."},
    {"UCMCLIENT_DOWNLOAD_REPORTED_SIZE", "... حجم تنزيل الملف المبلغ عنه: {0,number} بايت"},
    {"UCMCLIENT_DOWNLOAD_STATS", "... استغرق تنزيل الملف {0,number} ثانية، تمت قراءة {1,number} بايت."},
    {"UCMCLIENT_DOWNLOAD_SUCCESSFUL", "تم التنزيل بنجاح."},
    {"UCMCLIENT_PERFORMING_UPLOAD", "جارٍ تنفيذ التحميل (CHECKIN_UNIVERSAL) ..."},
    {"UCMCLIENT_UPLOAD_RESPONSE_NULL_ERROR", "الاستجابة للتحميل (CHECKIN_UNIVERSAL) خالية."},
    {"UCMCLIENT_UPLOAD_RESPONSE_NOT_A_BINDER_ERROR", "لا يمكن معالجة الاستجابة لطلب التحميل (CHECKIN_UNIVERSAL)."},
    {"UCMCLIENT_UPLOAD_STATS", "... استغرق تحميل الملف {0,number} ثانية."},
    {"UCMCLIENT_UPLOAD_SUCCESSFUL", "تم التحميل بنجاح."},
    {"UCMCLIENT_PERFORMING_CHECKOUT", "جارٍ تنفيذ السحب (CHECKOUT_BY_NAME) ..."},
    {"UCMCLIENT_CHECKOUT_RESPONSE_NULL_ERROR", "الاستجابة للسحب (CHECKOUT_BY_NAME) خالية."},
    {"UCMCLIENT_CHECKOUT_RESPONSE_NOT_A_BINDER_ERROR", "لا يمكن معالجة الاستجابة لطلب السحب (CHECKOUT_BY_NAME)."},
    {"UCMCLIENT_CHECKOUT_IGNORE_STATUS22", "... تجاهل رمز حالة السحب -22."},
    {"UCMCLIENT_CHECKOUT_STATS", "... استغرق السحب {0,number} ثانية."},
    {"UCMCLIENT_CHECKOUT_SUCCESSFUL", "تم السحب بنجاح."},
    {"UCMCLIENT_PERFORMING_SEARCH", "تنفيذ البحث (GET_SEARCH_RESULTS) ..."},
    {"UCMCLIENT_SEARCH_RESPONSE_NULL_ERROR", "الاستجابة للبحث (GET_SEARCH_RESULTS) خالية."},
    {"UCMCLIENT_SEARCH_RESPONSE_NOT_A_BINDER_ERROR", "لا يمكن معالجة الاستجابة لطلب البحث (GET_SEARCH_RESULTS) ."},
    {"UCMCLIENT_SEARCH_STATS", "... استغرق البحث {0,number} ثانية."},
    {"UCMCLIENT_SEARCH_COMPLETED", "اكتمل البحث."},
    {"UCMCLIENT_CONTENT_SERVER_REQUEST_PAYLOAD", "حمولة طلب Content Server:"},
    {"UCMCLIENT_CONTENT_SERVER_RESPONSE_PAYLOAD", "حمولة استجابة Content Server:"},
    {"UCMCLIENT_CUSTOM_METADATA_ADDED_TO_REQUEST_PAYLOAD", "تعيين ميتاداتا المخصصة: \"{0}\"=\"{1}\"."},
  };

  
  /**
   * ListResourceBundle builds its lookup map from this array, so the shared static array must not
   * be changed afterwards. A null key or value makes that lookup throw NullPointerException.
   */
  protected Object[][] getContents() {
    return contents;
  }

  /**
   * Returns a fixed identification string and ignores its argument.
   */
  public static Object idcVersionInfo(Object object) {
      return "releaseInfo=7.3.4.184,svnRevision=120654,classSignature=%%idcsig:********************************************************************************************************************************:idcsig%%,releaseRevision=$Rev: 104225 $";
  }
}
