package oracle.stellent.ridc.model;

import java.util.Map;

/**
 * A set of named string values, such as the local data of a binder or one
 * row of a result set.
 */
public interface
DataObject extends Map<String,String>
{
    /**
     * Gets the named value as a boolean: "1" and "true" read as true, "0" and
     * "false" as false (ignoring case and surrounding blanks); a missing or
     * any other value gives the default.
     *
     * @param name The name of the value.
     *
     * @param dflt The default value.
     *
     * @return The value as a boolean.
     */
    default boolean getBoolean(final String name, final boolean dflt) {
        String value = get(name);
        if (null != value) {
            value = value.trim();
            if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
                return true;
            }
            if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
                return false;
            }
        }
        return dflt;
    }
}
