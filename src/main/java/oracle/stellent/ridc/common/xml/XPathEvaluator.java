package oracle.stellent.ridc.common.xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Evaluates XPath expressions against one XML document, such as a WSDL or a schema. Paths are
 * relative to the document element. The default prefix stands for the namespace of the document
 * element; other prefixes are looked up in the given map, then in the document's own
 * declarations; <code>xsd</code> and <code>xs</code> stand for XML Schema when the document does
 * not declare them.
 */
public class XPathEvaluator
{
  /**
   * The prefixes known without a declaration.
   */
  private static final Map<String, String> BUILT_IN_PREFIXES = new HashMap<String, String>();
  static
  {
    BUILT_IN_PREFIXES.put("xsd", XMLConstants.W3C_XML_SCHEMA_NS_URI);
    BUILT_IN_PREFIXES.put("xs", XMLConstants.W3C_XML_SCHEMA_NS_URI);
  }

  /**
   * The document element, the context of every expression.
   */
  private Element m_root;

  /**
   * The XPath engine, set up with the prefixes of this document.
   */
  private XPath m_xpath;

  /**
   * Reads a document and prepares it for evaluation. The stream is read to its end and closed.
   *
   * @param input
   *          The document.
   * @param namespaces
   *          Prefixes mapped to namespace URIs, in addition to those of the document; may be
   *          null.
   * @param validating
   *          True to validate the document against its DTD while parsing.
   * @param defaultPrefix
   *          The prefix that stands for the namespace of the document element; may be null.
   * @throws IOException
   *           Thrown if the document cannot be read.
   * @throws XPathEvaluatorException
   *           Thrown if the document is not well formed.
   */
  public XPathEvaluator(InputStream input, Map<String, String> namespaces, boolean validating,
          String defaultPrefix) throws IOException, XPathEvaluatorException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setValidating(validating);
      m_root = factory.newDocumentBuilder().parse(input).getDocumentElement();
    }
    catch (ParserConfigurationException exception)
    {
      throw new XPathEvaluatorException(exception);
    }
    catch (SAXException exception)
    {
      throw new XPathEvaluatorException(exception);
    }
    finally
    {
      input.close();
    }

    final Map<String, String> prefixes = new HashMap<String, String>();
    if (namespaces != null)
    {
      prefixes.putAll(namespaces);
    }
    if (defaultPrefix != null && m_root.getNamespaceURI() != null)
    {
      prefixes.put(defaultPrefix, m_root.getNamespaceURI());
    }

    m_xpath = XPathFactory.newInstance().newXPath();
    m_xpath.setNamespaceContext(new NamespaceContext()
    {
      public String getNamespaceURI(String prefix)
      {
        String uri = prefixes.get(prefix);
        if (uri == null)
        {
          uri = m_root.lookupNamespaceURI(prefix);
        }
        if (uri == null)
        {
          uri = BUILT_IN_PREFIXES.get(prefix);
        }
        return (uri == null) ? XMLConstants.NULL_NS_URI : uri;
      }

      public String getPrefix(String namespaceURI)
      {
        throw new UnsupportedOperationException();
      }

      public Iterator<String> getPrefixes(String namespaceURI)
      {
        throw new UnsupportedOperationException();
      }
    });
  }

  /**
   * Evaluates an expression against the document element and gives its string value.
   *
   * @param expression
   *          The XPath expression.
   * @return The string value of the result, empty when nothing matches.
   * @throws XPathEvaluatorException
   *           Thrown if the expression is not valid.
   */
  public String evaluateToString(String expression) throws XPathEvaluatorException
  {
    try
    {
      return m_xpath.evaluate(expression, m_root);
    }
    catch (XPathExpressionException exception)
    {
      throw new XPathEvaluatorException(exception);
    }
  }
}
