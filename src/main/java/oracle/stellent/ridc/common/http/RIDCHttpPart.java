/*
 * One named part of a multipart request body: a string or a file, with its encoding.
 */
package oracle.stellent.ridc.common.http;

/**
 * A part of a multipart HTTP request body.
 *
 * @param <T> the type of the content
 */
public interface RIDCHttpPart<T>
{
  /**
   * The kinds of part content.
   */
  public static enum PartType
  {
    STRING, TRANSFERFILE
  };

  /**
   * @return the content of the part
   */
  T getContent();

  /**
   * @return the kind of content, or null if it is neither a string nor a file
   */
  PartType getType();

  /**
   * @return the form field name of the part
   */
  String getName();

  /**
   * @return the encoding of the part
   */
  String getEncoding();
}
