/*
 * An HTTP POST request, whose body is a string entity, a multipart entity of string and file parts,
 * or url-encoded form fields.
 */
package oracle.stellent.ridc.common.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import oracle.stellent.ridc.IdcContext;
import oracle.stellent.ridc.auth.Credentials;

/**
 * An HTTP POST request of one of the supported HTTP libraries.
 */
public interface RIDCHttpPostMethod extends RIDCHttpMethod
{
  /**
   * Sets a string body.
   *
   * @param content the body
   * @param contentType the content type, without charset
   * @param encoding the charset the body is encoded with
   * @throws UnsupportedEncodingException if the charset is not supported
   */
  void setRequestEntity(String content, String contentType, String encoding) throws UnsupportedEncodingException;

  /**
   * Sets a multipart/form-data body of the parts, in list order.
   *
   * @param parts the string and file parts
   * @param encoding the request encoding
   * @throws IOException if a file part cannot be opened
   */
  void setRequestEntity(List<RIDCHttpPart<?>> parts, String encoding) throws IOException;

  /**
   * Adds a url-encoded form field.
   *
   * @param name the field name
   * @param value the field value
   */
  void addParameter(String name, String value);

  /**
   * Adds the user name and password as form fields named by the login form.
   *
   * @param loginForm the login form
   * @param credentials the credentials
   * @throws UnsupportedEncodingException if the fields cannot be encoded
   */
  void addLoginFormCredentials(IdcContext.LoginForm loginForm, Credentials.BasicCredentials credentials)
      throws UnsupportedEncodingException;
}
