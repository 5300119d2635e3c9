package oracle.stellent.ridc.model;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The data of a service request or response: local data (named string
 * values), result sets, option lists and files.
 * <p>
 * Declared serializable so that holders of binders may be serialized;
 * implementations decide whether they actually can be.
 */
public interface
DataBinder extends Serializable
{
    /**
     * Gets the local data object.
     *
     * @return The local data object.
     */
    DataObject getLocalData();

    /**
     * Gets the local value with the specified name.
     *
     * @param name The name of the value.
     *
     * @return The value, or null.
     */
    String getLocal(String name);

    /**
     * Sets the local value with the specified name.
     *
     * @param name The name of the value.
     *
     * @param value The value.
     */
    void putLocal(String name, String value);

    /**
     * Synchronizes the internal data structures (field types) with the local
     * data, in the given direction.
     *
     * @param direction The direction.
     */
    void synchronizeData(DataFactory.Direction direction);

    /**
     * Gets the field type for the specified field name.
     *
     * @param name The name of the field.
     *
     * @return The field type, or null.
     */
    String getFieldType(String name);

    /**
     * Sets the field type for the specified field name.
     *
     * @param name The name of the field.
     *
     * @param type The field type.
     */
    void setFieldType(String name, String type);

    /**
     * Gets the names of the fields that have a type.
     *
     * @return The field type names.
     */
    Collection<String> getFieldTypeNames();

    /**
     * Removes the field type for the specified field name.
     *
     * @param name The name of the field.
     */
    void removeFieldType(String name);

    /**
     * Gets the result set with the specified name.
     *
     * @param key The name of the result set.
     *
     * @return The result set, or null.
     */
    DataResultSet getResultSet(String key);

    /**
     * Gets the result sets by name.
     *
     * @return The (unmodifiable) map of the result sets.
     */
    Map<String,DataResultSet> getResultSets();

    /**
     * Gets the names of the result sets.
     *
     * @return The names of the result sets.
     */
    Collection<String> getResultSetNames();

    /**
     * Adds a result set, replacing one of the same name.
     *
     * @param key The name of the result set.
     *
     * @param resultSet The result set.
     */
    void addResultSet(String key, DataResultSet resultSet);

    /**
     * Removes the result set with the specified name.
     *
     * @param key The name of the result set.
     */
    void removeResultSet(String key);

    /**
     * Gets the option list with the specified name.
     *
     * @param name The name of the option list.
     *
     * @return The option list, or null.
     */
    List<String> getOptionList(String name);

    /**
     * Gets the option lists by name.
     *
     * @return The map of the option lists.
     */
    Map<String,List<String>> getOptionLists();

    /**
     * Gets the names of the option lists.
     *
     * @return The names of the option lists.
     */
    Collection<String> getOptionListNames();

    /**
     * Adds an option list, replacing one of the same name.
     *
     * @param name The name of the option list.
     *
     * @param values The options.
     */
    void addOptionList(String name, List<String> values);

    /**
     * Removes the option list with the specified name.
     *
     * @param name The name of the option list.
     */
    void removeOptionList(String name);

    /**
     * Gets the files by key.
     *
     * @return The map of the files.
     */
    Map<String,TransferFile> getFiles();

    /**
     * Gets the keys of the files.
     *
     * @return The keys of the files.
     */
    Collection<String> getFileNames();

    /**
     * Gets the file with the specified key.
     *
     * @param key The key of the file.
     *
     * @return The file, or null.
     */
    TransferFile getFile(String key);

    /**
     * Adds the specified file under the specified key.
     *
     * @param key The key of the file.
     *
     * @param file The file.
     *
     * @throws IOException if the file cannot be opened.
     */
    void addFile(String key, File file) throws IOException;

    /**
     * Adds the specified TransferFile under the specified key.
     *
     * @param key The key of the file.
     *
     * @param file The file.
     */
    void addFile(String key, TransferFile file);

    /**
     * Removes the file with the specified key.
     *
     * @param key The key of the file.
     */
    void removeFile(String key);

    /**
     * Tells whether this binder contains any files.
     *
     * @return true if this binder contains files.
     */
    boolean containsFiles();

    /**
     * Merges the specified binder's data into this binder.
     *
     * @param source The binder to merge.
     */
    void merge(DataBinder source);
}
