/*
 * Looks up a column's display name by its column ID.
 */
package com.cyvario.cnis.cssn.monitor;

public interface ColumnBundle {
    public String getColumnChineseName(String columnID) ;
}
