package oracle.stellent.ridc.model.impl;

import java.io.File;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataBinder;
import oracle.stellent.ridc.model.DataFactory;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;
import oracle.stellent.ridc.model.TransferFile;

/**
 * Ultimate request/response/ResultSet for IdcClient.
 */
public class
DataBinderImpl implements DataBinder
{
    private DataObject                  m_localData = null;
    private Map<String,String>          m_fieldTypes = null;
    private Map<String,DataResultSet>   m_resultSets = null;
    private Map<String,List<String>>    m_optionLists = null;
    private Map<String,TransferFile>    m_files = null;

    /**
     * Gets the map of the option lists.
     * 
     * @return The map of the option lists.
     */
    public Map<String,List<String>> getOptionLists() {
        if (null == m_optionLists) {
            m_optionLists = new HashMap<String,List<String>>();
        }
        return m_optionLists;
    }

    /**
     * Gets the map of the TransferFile objects.
     * 
     * @return The map of the TransferFile objects.
     */
    public Map<String,TransferFile> getFiles() {
        if (null == m_files) {
            m_files = new HashMap<String,TransferFile>();
        }
        return m_files;
    }

    /**
     * Synchronizes the internal data structures with the contents of the
     * localData.
     * 
     * @param direction The direction.
     */
    public void synchronizeData(final DataFactory.Direction direction) {
        switch (direction) {
        case IN:
            // Parsing field types; OUT stores their serialized form back.
            m_fieldTypes = loadFieldTypes();
            break;
        case OUT:
            serializeFieldTypes();
            break;
        }
    }

    /**
     * Gets the local data object.
     * 
     * @return The local data object.
     */
    public DataObject getLocalData() {
        if (null == m_localData) {
            m_localData = new DataObjectImpl();
            DataObjectEncodingUtils.addLocaleInfo(this);
        }
        return m_localData;
    }

    /**
     * Gets the local field type for the specified field name.
     * 
     * @param name The name of the field.
     * 
     * @return The local field type for the specified field name.
     */
    public String getFieldType(final String name) {
        // Creating field types on demand makes little sense
        // -- it's always implicitly empty unless created.
        return null != m_fieldTypes ? m_fieldTypes.get(name) : null;
    }

    /**
     * Sets the field type for the specified field name.
     * 
     * @param name The name of the field.
     * 
     * @param type The field type for the specified field name.
     */
    public void setFieldType(final String name, final String type) {
        if (null == m_fieldTypes) {
            m_fieldTypes = loadFieldTypes();
        }
        m_fieldTypes.put(name, type);
    }

    /**
     * Gets the collection of field type names.
     * 
     * @return The collection of field type names.
     */
    public Collection<String> getFieldTypeNames() {
        return (null != m_fieldTypes) ?
               m_fieldTypes.keySet() : Collections.<String>emptySet();
    }

    /**
     * Removes the local field type for the specified field name.
     * 
     * @param name The name of the field.
     */
    public void removeFieldType(final String name) {
        if (null != m_fieldTypes) {
            m_fieldTypes.remove(name);
        }
    }

    /**
     * Gets the local data object associated with the specified name.
     * 
     * @param name The name of the local data object
     * 
     * @return The local data object associated with the specified name.
     */
    public String getLocal(final String name) {
        return getLocalData().get(name);
    }

    /**
     * Adds a local data object associated with the specified name.
     * 
     * @param name The name of the local data object
     * 
     * @param value The value for the local data object
     */
    public void putLocal(final String name, final String value) {
        getLocalData().put(name, value);
    }

    /**
     * Gets the DataResultSet associated with the specified key.
     * 
     * @param key The key associated with the DataResultSet object.
     * 
     * @return The DataResultSet associated with the specified key.
     */
    public DataResultSet getResultSet(final String key) {
        DataResultSet resultSet = null;
        if (null != m_resultSets) {
            resultSet = m_resultSets.get(key);
        }
        return resultSet;
    }

    /**
     * Gets the map of the DataResultSet objects associated with the keys.
     * 
     * @return The map of the DataResultSet objects associated with the keys.
     */
    public Map<String,DataResultSet> getResultSets() {
        Map<String, DataResultSet> map;
        if (null != m_resultSets) {
            map =  Collections.unmodifiableMap(m_resultSets);
        } else {
            map = Collections.<String,DataResultSet>emptyMap();
        }
        return map;
    }

    /**
     * Removes (if present) the DataResultSet associated with the specified key.
     * 
     * @param key The specified key.
     */
    public void removeResultSet(final String key) {
        if (null != m_resultSets) {
            m_resultSets.remove(key);
        }
    }

    /**
     * Gets the list of the names of the result sets.
     * 
     * @return The list of the names of the result sets.
     */
    public Collection<String> getResultSetNames() {
        return (null != m_resultSets) ?
               m_resultSets.keySet() : Collections.<String>emptyList();
    }

    /**
     * Adds a new resultSet to the current binder, associated with the specified
     * key. If there was a previous resultSet associated with the same key, then
     * it is removed.
     * 
     * @param key The key associated with the resultSet.
     * 
     * @param resultSet The resultSet to add.
     */
    public void addResultSet(final String key,
                             final DataResultSet resultSet) {
        if (null == m_resultSets) {
            m_resultSets = new HashMap<String,DataResultSet>();
        }
        m_resultSets.put(key, resultSet);
    }

    /**
     * Gets the list of the option list with the specified name.
     * 
     * @param name The specified name.
     * 
     * @return The list of the option list with the specified name.
     */
    public List<String> getOptionList(final String name) {
        return (null != m_optionLists) ? m_optionLists.get(name) : null;
    }

    /**
     * Gets the list of the option list names.
     * 
     * @return The list of the option list names.
     */
    public Collection<String> getOptionListNames() {
        return (null != m_optionLists) ?
                m_optionLists.keySet() : Collections.<String>emptyList();
    }

    /**
     * Adds a new list of options with the specified name.
     * 
     * @param name The specified name.
     * 
     * @param values The new list of options with the specified name.
     */
    public void addOptionList(final String name, final List<String> values) {
        getOptionLists().put(name, values);
    }

    /**
     * Removes the options associated with the specified name.
     * 
     * @param name The name of the options to remove.
     */
    public void removeOptionList(final String name) {
        if (null != m_optionLists) {
            m_optionLists.remove(name);
        }
    }

    /**
     * Gets the list of the names of the files.
     * 
     * @return The list of the names of the files.
     */
    public Collection<String> getFileNames() {
        return (null != m_files) ? m_files.keySet() :
                Collections.<String>emptyList();
    }

    /**
     * Gets the TransferFile with the specified name.
     * 
     * @param key The specified name
     * 
     * @return The TransferFile with the specified name.
     */
    public TransferFile getFile(final String key) {
        return (null != m_files) ? m_files.get(key) : null;
    }

    /**
     * Adds the specified file, using the specified key.
     * 
     * @param key the specified key.
     * 
     * @param file the specified file.
     *
     * @throws java.io.IOException if a file error occurs
     * 
     */
    public void addFile(final String key, final File file)
            throws IOException {
        getFiles().put(key, new TransferFile(file));
    }

    /**
     * Adds the specified TransferFile, using the specified key.
     *
     * @param key the specified key.
     *
     * @param file the specified TransferFile.
     * 
     */
    public void addFile(final String key, final TransferFile file) {
        getFiles().put(key, file);
    }

    /**
     * Removes the file associated with the specified name
     * 
     * @param key The specified name.
     */
    public void removeFile(final String key) {
        if (null != m_files) {
            m_files.remove(key);
        }
    }

    /**
     * Tells whether this DataBinder contains any files.
     *
     * @return true if this DataBinder contains files.
     */
    public boolean containsFiles() {
        return (null != m_files && !m_files.isEmpty());
    }

    /**
     * Merges the specified binder's data into this binder.
     * 
     * @param source The binder to merge.
     */
    public void merge(final DataBinder source) {
        // Combine the field types of both binders
        String fieldTypes = getLocal("blFieldTypes");
        String otherFieldTypes = source.getLocal("blFieldTypes");
        if (null != otherFieldTypes) {
            if (null == fieldTypes) {
                fieldTypes = "";
            }
            fieldTypes = fieldTypes.isEmpty() ?
                    otherFieldTypes : fieldTypes + "," + otherFieldTypes;
        }
        getLocalData().putAll(source.getLocalData());
        if (!StringTools.isEmpty(fieldTypes)) {
            putLocal("blFieldTypes", fieldTypes);
        }

        // Resync the field types from the string
        synchronizeData(DataFactory.Direction.IN);
        for(String key : source.getResultSetNames()) {
            DataResultSet rs = source.getResultSet(key);
            addResultSet(key, rs);
        }
        for(String key : source.getOptionListNames()) {
            List<String> list = source.getOptionList(key);
            addOptionList(key, list);
        }
    }

    //
    // Protected methods
    ///
    /**
     * Reloads the the local fieldTypes from the stored blFieldTypes value.
     *
     * @return The reloaded local fieldTypes.
     */
    protected Map<String,String> loadFieldTypes() {
        // Load the field types
        Map<String, String> fieldMappings = new HashMap<String, String>();
        String fieldTypes = getLocal("blFieldTypes");
        if (!StringTools.isEmpty(fieldTypes)) {
            String[] mappings = fieldTypes.split(",");
            for (String mapping : mappings) {
                String[] nameValue = mapping.split(" ");
                fieldMappings.put(nameValue[0], nameValue[1]);
            }
        }
        return fieldMappings;
    }

    /**
     * Stores the local fieldTypes back into the blFieldTypes value.
     */
    protected void serializeFieldTypes() {
        if (null != m_fieldTypes) {
            StringBuffer sb = new StringBuffer();
            Iterator<String> it = m_fieldTypes.keySet().iterator();
            while (it.hasNext()) {
                String name = it.next();
                String value = m_fieldTypes.get(name);
                sb.append(name).append(" ").append(value);
                if (it.hasNext()) {
                    sb.append(",");
                }
            }
            if (sb.length() > 0 || getLocalData().containsKey("blFieldTypes")) {
                putLocal("blFieldTypes", sb.toString());
            }
        }
    }

    /**
     * Overrides the toString method of the Object class.
     * 
     * @return A string representation.
     */
    public String toString() {
        // IdcService comes first, order the rest
        Map<String, String> sortedLocalData =
                new TreeMap<String, String>(getLocalData());

        String result = "";
        String idcService = null;
        for(Map.Entry<String, String> item : sortedLocalData.entrySet()) {
            if (idcService == null && "IdcService".equals(item.getKey())) {
                idcService = String.format("  IdcService: %s\n", item.getValue());
            } else {
                result += String.format("  %s: %s\n", item.getKey(), item.getValue());
            }
        }
        if (idcService != null) {
            result = idcService + result;
        }
        result = result.trim();
        if (!getResultSetNames().isEmpty()) {
            SortedSet<String> sortedNames = new TreeSet<String>(getResultSetNames());
            String resultsets = "";
            for (String name : sortedNames) {
                resultsets += String.format(" '%s'", name);
            }
            result += String.format("    embedded ResultSets: %s", resultsets);
        }

        if (!getFileNames().isEmpty()) {
            SortedSet<String> sortedNames = new TreeSet<String>(getFileNames());
            String filenames = "";
            for (String name : sortedNames) {
                filenames += String.format(" '%s'", name);
            }
            result += String.format("    embedded Files: %s", filenames);
        }

        return result;
    }

    private void writeObject(final ObjectOutputStream out)
            throws IOException {
        throw new NotSerializableException(
                RIDCMessages.serialize_not_serializable(getClass().getName()).
                        toString());
    }

    private void readObject(final ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        throw new NotSerializableException(
                RIDCMessages.serialize_not_serializable(getClass().getName()).
                        toString());
    }

    private void readObjectNoData()
            throws ObjectStreamException {
        throw new NotSerializableException(
                RIDCMessages.serialize_not_serializable(getClass().getName()).
                        toString());
    }
}
