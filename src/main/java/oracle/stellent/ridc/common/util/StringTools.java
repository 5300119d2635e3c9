/*
 * Small string helpers shared by the client library: emptiness, the last segment of a dotted
 * name, comma separated lists, boolean flags and wrapping a string in a prefix and suffix.
 */
package oracle.stellent.ridc.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Static string utilities.
 */
public final class StringTools {

    private StringTools() {
    }

    /**
     * @param value the string to test
     * @return true if the string is null or has no characters
     */
    public static boolean isEmpty(final String value) {
        return value == null || value.length() == 0;
    }

    /**
     * Returns the part of a string after the last separator, for example
     * "BasicCredentials" for "a.b.BasicCredentials" and ".". A string without
     * the separator is returned whole.
     *
     * @param value            the string
     * @param separator        the separator
     * @param includeSeparator true to keep the separator in front of the result
     * @return the last segment
     */
    public static String getLastSegment(final String value, final String separator, final boolean includeSeparator) {
        if (isEmpty(value) || isEmpty(separator)) {
            return value;
        }
        int index = value.lastIndexOf(separator);
        if (index == -1) {
            return value;
        }
        return value.substring(includeSeparator ? index : index + separator.length());
    }

    /**
     * Splits a comma separated list into its trimmed, non-empty entries.
     *
     * @param csv the list, may be null
     * @return the entries (empty for a null or empty list)
     */
    public static List<String> getListFromCsv(final String csv) {
        List<String> list = new ArrayList<String>();
        if (!isEmpty(csv)) {
            for (String entry : csv.split(",")) {
                entry = entry.trim();
                if (entry.length() > 0) {
                    list.add(entry);
                }
            }
        }
        return list;
    }

    /**
     * Reads a flag value: "1", "true", "t", "yes" and "y" (any case) are true.
     *
     * @param value the flag value, may be null
     * @return true if the value is one of the true spellings
     */
    public static boolean isTrue(final String value) {
        if (isEmpty(value)) {
            return false;
        }
        String flag = value.trim();
        return flag.equals("1") || flag.equalsIgnoreCase("true") || flag.equalsIgnoreCase("t")
                || flag.equalsIgnoreCase("yes") || flag.equalsIgnoreCase("y");
    }

    /**
     * Adds the prefix and the suffix to a string where it does not already
     * start or end with them, for example "http://h/cs/" for "http://h/cs",
     * null and "/".
     *
     * @param value  the string, may be null (returned as is)
     * @param prefix the prefix, null for none
     * @param suffix the suffix, null for none
     * @return the wrapped string
     */
    public static String wrapIfRequired(final String value, final String prefix, final String suffix) {
        if (value == null) {
            return null;
        }
        String result = value;
        if (!isEmpty(prefix) && !result.startsWith(prefix)) {
            result = prefix + result;
        }
        if (!isEmpty(suffix) && !result.endsWith(suffix)) {
            result = result + suffix;
        }
        return result;
    }
}
