package oracle.stellent.ridc.model;

import java.util.List;

/**
 * A table of string values: a list of named fields and rows holding one value
 * per field.
 */
public interface
DataResultSet
{
    /**
     * A field (column) of a result set.
     */
    class Field {
        private final String m_name;

        /**
         * Constructor.
         *
         * @param name The name of the field.
         */
        public Field(final String name) {
            m_name = name;
        }

        /**
         * Gets the name of the field.
         *
         * @return The name of the field.
         */
        public String getName() {
            return m_name;
        }

        /** {@inheritDoc} */
        public String toString() {
            return m_name;
        }
    }

    /**
     * Tells whether this result set has the specified field.
     *
     * @param name The specified field name.
     *
     * @return true if this result set has the specified field.
     */
    boolean hasField(String name);

    /**
     * Gets the field associated with the given name.
     *
     * @param name The specified field name.
     *
     * @return The field associated with the given name.
     */
    Field getField(String name);

    /**
     * Gets the field associated with the given index.
     *
     * @param index The specified field index.
     *
     * @return The field associated with the given index.
     */
    Field getField(int index);

    /**
     * Gets the list of this result set's fields.
     *
     * @return The list of this result set's fields.
     */
    List<Field> getFields();

    /**
     * Sets the fields for this result set; any previous rows are removed.
     *
     * @param fields The list of result set's fields.
     */
    void setFields(List<Field> fields);

    /**
     * Adds a field, giving existing rows the default value.
     *
     * @param field The field to add.
     *
     * @param defaultValue The specified default value.
     */
    void addField(Field field, String defaultValue);

    /**
     * Adds a new row, one value per field.
     *
     * @param items The values of the new row.
     */
    void addRow(List<String> items);

    /**
     * Inserts a new row, one value per field, at the specified index.
     *
     * @param items The values of the new row.
     *
     * @param index The index of the new row; negative appends.
     */
    void insertRow(List<String> items, int index);

    /**
     * Adds the specified row, taking the values of the known fields.
     *
     * @param row The specified row to add.
     */
    void addRow(DataObject row);

    /**
     * Inserts the specified row, taking the values of the known fields.
     *
     * @param row The specified row to insert.
     *
     * @param index The index of the new row; negative appends.
     */
    void insertRow(DataObject row, int index);

    /**
     * Removes the row with the specified index.
     *
     * @param row The specified row index.
     */
    void removeRow(int row);

    /**
     * Removes the field with the specified name from the fields and rows.
     *
     * @param name The specified name.
     */
    void removeField(String name);

    /**
     * Gets the rows of this result set, each as a DataObject keyed by field
     * name.
     *
     * @return The list of rows of this result set.
     */
    List<DataObject> getRows();
}
