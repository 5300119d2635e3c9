package oracle.stellent.ridc.model.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

/**
 * Result set holding its fields and rows of string values.
 */
public class DataResultSetImpl implements DataResultSet
{
    private List<DataResultSet.Field> m_fields = new ArrayList<DataResultSet.Field>();
    // Have to allow faster field retrieval.
    private Map<String, Integer> m_fieldIndexes = new HashMap<String,Integer>();
    private List<List<String>> m_rows = null;

    /**
     * Tells whether this result set has the specified field.
     * 
     * @param name The specified field name.
     * 
     * @return true if this result set has the specified field.
     */
    public boolean hasField(final String name) {
        return getFieldIndex(name) != -1;
    }

    /**
     * Gets the field associated with the given name.
     * 
     * @param name The specified field name.
     * 
     * @return The field associated with the given name, or null if there is none.
     */
    public DataResultSet.Field getField(final String name) {
        int index = getFieldIndex(name);
        return (index != -1) ? getField(index) : null;
    }

    /**
     * Gets the field associated with the given index
     * 
     * @param index The specified field index.
     * 
     * @return The field associated with the given index
     */
    public DataResultSet.Field getField(final int index) {
        return m_fields.get(index);
    }

    /**
     * Gets the list of this result set's fields.
     * 
     * @return The list of this result set's fields.
     */
    public List<DataResultSet.Field> getFields() {
        return (null != m_fields) ?
                Collections.unmodifiableList(m_fields) :
                Collections.<DataResultSet.Field>emptyList();
    }

    /**
     * Sets the fields for this result set. Any previous rows are
     * removed. This method actually copies the input list of fields, so
     * that changes to the original list are NOT reflected in the DataResultSet
     * 
     * @param fields The list of result set's fields.
     */
    public void setFields(final List<DataResultSet.Field> fields) {
        if (null != m_rows) {
            m_rows.clear();
        }
        m_fields.clear();
        m_fields.addAll(fields);
        m_fieldIndexes.clear();
        for (int i=0; i<m_fields.size(); i++) {
            DataResultSet.Field field = m_fields.get(i);
            m_fieldIndexes.put(field.getName(), i);
        }
    }

    /**
     * Adds a field with the given default value
     * 
     * @param field The field to add.
     * 
     * @param defaultValue The specified default value.
     */
    public void addField(final DataResultSet.Field field, final String defaultValue) {
        if (hasField(field.getName())) {
            throw new IllegalArgumentException(
                    RIDCMessages.model_resultset_cannot_add_field(field.getName()).toString());
        }
        int index = m_fields.size();
        m_fields.add(field);
        m_fieldIndexes.put(field.getName(), index);

        // Add default value if there are already rows
        if (m_rows != null) {
            for (List<String> row : m_rows) {
                row.add(defaultValue);
            }
        }
    }

    /**
     * Adds a new row to this DataResultSet.
     * 
     * @param items The items to add as a new row in the DataResultSet.
     */
    public void addRow(final List<String> items) {
        insertRow(items, -1);
    }

    /**
     * Inserts a new row to this DataResultSet, at the specified index.
     * 
     * @param items The items to add as a new row in the DataResultSet.
     * 
     * @param index The index where to insert the new row of this DataResultSet.
     */
    public void insertRow(final List<String> items, final int index) {
        if (items.size() != m_fields.size()) {
            throw new IllegalArgumentException(RIDCMessages.model_resultset_cannot_add_row_col_mismatch().toString());
        }
        if (null == m_rows) {
            m_rows = new ArrayList<List<String>>();
        }
        List<String> newItems = new ArrayList<String>(items);
        if (index >= 0) {
            m_rows.add(index, newItems);
        } else {
            m_rows.add(newItems);
        }
    }

    /**
     * Adds the specified row.
     * 
     * @param row The specified row to add.
     */
    public void addRow(final DataObject row) {
        insertRow(row, -1);
    }

    /**
     * Inserts the specified row.
     * 
     * @param row The specified row to insert.
     * 
     * @param index The index where to insert the new row of this DataResultSet.
     */
    public void insertRow(final DataObject row, final int index) {
        if (m_fields.isEmpty()) {
            // This is bad, no columns already exist from which to
            // pull column data. There are no other ways to
            // correctly associate the columns.
            throw new IllegalArgumentException(
                    RIDCMessages.model_resultset_cannot_add_row_no_fields().toString());
        }
        // start with empty array of the correct size
        ArrayList<String> values = new ArrayList<String>(m_fields.size());
        for(int i=0; i<m_fields.size(); i++) {
            // Missing values default to empty strings.
            values.add(""); 
        }
        // For each key, find the column number and set the values
        for(String key : row.keySet()) {
            int fieldIndex = getFieldIndex(key);
            if (fieldIndex != -1) {
                if (row.containsKey(key)) {
                    values.set(fieldIndex, row.get(key));
                }
            }
            // Keys without a matching field are ignored.
        }
        insertRow(values, index);
    }

    /**
     * Removes the row associated with the specified row index.
     * 
     * @param row The specified row index.
     */
    public void removeRow(final int row) {
        if ((null != m_rows) && (row >= 0) && (row < m_rows.size())) {
            m_rows.remove(row);
        }
    }

    /**
     * Remove the field associated with the specified name.
     * 
     * @param name The specified name
     */
    public void removeField(final String name) {
        // We need to remove the field from every 
        // existing row.
        if (!hasField(name)) {
            return;  // Nothing to do
        }
        int index = m_fieldIndexes.remove(name);
        m_fields.remove(index);
        // Fields after the removed one move down by one position
        for (Map.Entry<String, Integer> entry : m_fieldIndexes.entrySet()) {
            if (entry.getValue() > index) {
                entry.setValue(entry.getValue() - 1);
            }
        }
        if (null != m_rows) {
            for(List<String> row: m_rows) {
                row.remove(index);
            }
        }
    }

    /**
     * Gets the list of rows of this DataResultSet.
     * 
     * @return The list of rows of this DataResultSet.
     */
    public List<DataObject> getRows() {
        if (null == m_rows) {
            return Collections.<DataObject>emptyList();
        }

        List<DataObject> rows = new ArrayList<DataObject>(m_rows.size());
        for (List<String> row: m_rows) {
            rows.add(new DataResultSetRow(this, row));
        }
        return rows;
    }

    /**
     * Gets the field's index associated with the specified name.
     * 
     * @param name The specified name.
     * 
     * @return The field's index associated with the specified name.
     */
    protected int getFieldIndex(final String name) {
        if (null != m_fieldIndexes) {
            Integer index = m_fieldIndexes.get(name);
            if (null != index) {
                return index;
            }
        }
        return -1;
    }
}
