/*
 * Wraps a result set of flag rows and derives three views of it on demand: a map from each "flag"
 * to its "value" string, a map from each flag to a boolean, and the set of flags that are true.
 * Each view is built on first request from the one before it, then kept for later calls.
 * isFlagTrue looks names up in the true-flag set.
 */
package oracle.stellent.ridc.convenience.usersecurity.impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.stellent.ridc.common.util.StringTools;
import oracle.stellent.ridc.convenience.usersecurity.IUserSecurityFlags;
import oracle.stellent.ridc.i18n.locale.RIDCMessages;
import oracle.stellent.ridc.model.DataObject;
import oracle.stellent.ridc.model.DataResultSet;

public class UserSecurityFlags implements IUserSecurityFlags {

    private DataResultSet m_userSecurityResultSet = null;

    private Map<String, String> m_allFlags = null;

    private Map<String, Boolean> m_allFlagsAsBoolean = null;

    private Set<String> m_allTrueFlags = null;

    public UserSecurityFlags(DataResultSet userSecurityResultSet) {
        if (userSecurityResultSet == null) {
            throw new IllegalArgumentException(RIDCMessages.convenience_usersecurity_null_dataobject_not_allowed()
                    .toString());
        }
        // Rows are not read here; they are read on the first getAllFlags call.
        m_userSecurityResultSet = userSecurityResultSet;
    }

    public Map<String, String> getAllFlags() {
        if (m_allFlags == null) {
            m_allFlags = new HashMap<String, String>();
            for (DataObject row : m_userSecurityResultSet.getRows()) {
                // If two rows share a flag name, the later row's value replaces the earlier one.
                m_allFlags.put(row.get("flag"), row.get("value"));
            }
        }
        return m_allFlags;
    }

    public Map<String, Boolean> getAllFlagsAsBoolean() {
        if (m_allFlagsAsBoolean == null) {
            m_allFlagsAsBoolean = new HashMap<String, Boolean>();
            for (Map.Entry<String, String> entry : getAllFlags().entrySet()) {
                m_allFlagsAsBoolean.put(entry.getKey(), StringTools.isTrue(entry.getValue()));
            }
        }
        return m_allFlagsAsBoolean;
    }

    public Set<String> getAllTrueFlags() {
        if (m_allTrueFlags == null) {
            m_allTrueFlags = new HashSet<String>();
            for (Map.Entry<String, Boolean> entry : getAllFlagsAsBoolean().entrySet()) {
                if (entry.getValue()) {
                    m_allTrueFlags.add(entry.getKey());
                }
            }
        }
        return m_allTrueFlags;
    }

    public boolean isFlagTrue(String flagName) {
        // Only the argument is trimmed, so " Admin " matches a stored "Admin" but not a stored
        // "Admin ".
        if (getAllTrueFlags().contains(flagName.trim())) {
            return true;
        }
        return false;
    }
}
