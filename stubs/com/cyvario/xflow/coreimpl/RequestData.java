// Working replacement for the xflow framework's RequestData: the valid data of a request, i.e. the values
// of the fields its rule declares (String, String[] for multiple="true", java.sql.Date for type="date";
// empty or missing -> absent).
package com.cyvario.xflow.coreimpl;

import com.cyvario.xflow.core.ValidateRule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class RequestData {

    private final Map mData;

    public RequestData(Map data) {
        mData = data;
    }

    /** Collects the declared fields of rule from the request. */
    public static RequestData collect(ValidateRule rule, HttpServletRequest request) {
        Map data = new HashMap();
        if (rule != null) {
            List fields = rule.getFields();
            for (int i = 0; i < fields.size(); i++) {
                ValidateRule.Field f = (ValidateRule.Field) fields.get(i);
                if (f.multiple) {
                    String[] values = request.getParameterValues(f.name);
                    if (values != null && values.length > 0) {
                        data.put(f.name, values);
                    }
                } else {
                    String value = request.getParameter(f.name);
                    if (value != null && value.length() > 0 && f.date) {
                        try {
                            data.put(f.name, java.sql.Date.valueOf(value.trim()));
                        } catch (IllegalArgumentException e) {
                            // not yyyy-MM-dd: left out like an empty value
                        }
                    } else if (value != null && value.length() > 0) {
                        data.put(f.name, value);
                    }
                }
            }
        }
        return new RequestData(data);
    }

    /** All values by field name. */
    public Map get() {
        return mData;
    }

    /** The value of one field (the first one of a multiple field), or null. */
    public String get(String name) {
        Object value = mData.get(name);
        if (value instanceof String[]) {
            String[] values = (String[]) value;
            return values.length > 0 ? values[0] : null;
        }
        return value == null ? null : value.toString();
    }

    /** Removes one field and returns its value. */
    public String popString(String name) {
        String value = get(name);
        mData.remove(name);
        return value;
    }

    /**
     * Removes the given (multiple) fields and returns them as rows: row i holds the i-th value of
     * each field, null where a field has fewer values.
     */
    public String[][] popGroup(String[] names) {
        String[][] columns = new String[names.length][];
        int rows = 0;
        for (int j = 0; j < names.length; j++) {
            Object value = mData.remove(names[j]);
            columns[j] = value instanceof String[] ? (String[]) value
                    : value == null ? new String[0] : new String[] { (String) value };
            rows = Math.max(rows, columns[j].length);
        }
        String[][] group = new String[rows][names.length];
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < names.length; j++) {
                group[i][j] = i < columns[j].length ? columns[j][i] : null;
            }
        }
        return group;
    }

    public String toString() {
        return mData.toString();
    }
}
