package oracle.stellent.ridc.common.xml;

import oracle.stellent.ridc.IdcClientException;

/**
 * Thrown when an XML document cannot be read or an XPath expression cannot be evaluated
 * against it.
 */
public class XPathEvaluatorException extends IdcClientException
{
  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception for the failure that caused it.
   *
   * @param cause
   *          The parser or XPath failure.
   */
  public XPathEvaluatorException(Throwable cause)
  {
    super(cause);
  }
}
