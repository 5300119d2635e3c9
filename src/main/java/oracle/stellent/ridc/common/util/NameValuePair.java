/*
 * A name and a value, e.g. one query parameter of an HTTP request.
 */
package oracle.stellent.ridc.common.util;

/**
 * A name/value pair.
 */
public class NameValuePair {

    private final String m_name;
    private final String m_value;

    public NameValuePair(String name, String value) {
        m_name = name;
        m_value = value;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    @Override
    public String toString() {
        return m_name + "=" + m_value;
    }
}
