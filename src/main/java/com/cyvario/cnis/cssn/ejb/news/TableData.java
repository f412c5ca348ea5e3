package com.cyvario.cnis.cssn.ejb.news;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Base of the Data classes whose setters note the property they set: an update writes the properties
 * the caller set, null included (a modify that clears a field), and keeps the others (check, offline).
 */
public abstract class TableData implements java.io.Serializable {
    private final Set set = new HashSet();

    protected void set(String property) {
        set.add(property);
    }

    /** Whether a property of this column (UPPER_SNAKE) was set. */
    public boolean isSet(String column) {
        for (Iterator i = set.iterator(); i.hasNext();) {
            if (TableAccess.column((String) i.next()).equals(column)) return true;
        }
        return false;
    }
}
