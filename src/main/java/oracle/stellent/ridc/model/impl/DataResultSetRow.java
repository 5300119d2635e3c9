package oracle.stellent.ridc.model.impl;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

/**
 * DataObject view of one row of a DataResultSetImpl, keyed by field name.
 * Reads and writes go to the row itself; the keys are the result set's
 * fields, so entries can be neither added nor removed.
 */
public class
DataResultSetRow extends AbstractMap<String,String> implements DataObject
{
    private final DataResultSetImpl m_resultSet;
    private final List<String>      m_row;

    /**
     * Constructor.
     *
     * @param resultSet The result set the row belongs to.
     *
     * @param row The values of the row, one per field.
     */
    public DataResultSetRow(final DataResultSetImpl resultSet,
                            final List<String> row) {
        m_resultSet = resultSet;
        m_row = row;
    }

    /** {@inheritDoc} */
    public boolean containsKey(final Object key) {
        return (key instanceof String) && m_resultSet.hasField((String) key);
    }

    /** {@inheritDoc} */
    public String get(final Object key) {
        return containsKey(key) ?
                m_row.get(m_resultSet.getFieldIndex((String) key)) : null;
    }

    /**
     * Sets the value of an existing field of the row.
     *
     * @param key The name of the field.
     *
     * @param value The new value.
     *
     * @return The previous value.
     */
    public String put(final String key, final String value) {
        int index = m_resultSet.getFieldIndex(key);
        if (index == -1) {
            throw new IllegalArgumentException(
                    RIDCMessages.model_resultset_cannot_add_field(key).toString());
        }
        return m_row.set(index, value);
    }

    /** {@inheritDoc} */
    public int size() {
        return m_resultSet.getFields().size();
    }

    /** {@inheritDoc} */
    public Set<Map.Entry<String,String>> entrySet() {
        return new AbstractSet<Map.Entry<String,String>>() {
            public int size() {
                return DataResultSetRow.this.size();
            }

            public Iterator<Map.Entry<String,String>> iterator() {
                final Iterator<DataResultSet.Field> fields =
                        m_resultSet.getFields().iterator();
                return new Iterator<Map.Entry<String,String>>() {
                    public boolean hasNext() {
                        return fields.hasNext();
                    }

                    public Map.Entry<String,String> next() {
                        final String name = fields.next().getName();
                        return new AbstractMap.SimpleEntry<String,String>(
                                name, get(name)) {
                            private static final long serialVersionUID = 1L;

                            public String setValue(final String value) {
                                super.setValue(value);
                                return put(name, value);
                            }
                        };
                    }
                };
            }
        };
    }
}
