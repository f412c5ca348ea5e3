/*
 * insert, update, remove and find each take their own connection from the default
 * JdbcConnectionDescriptor and close it in a finally block, so no two calls share a transaction.
 * properties() lists the bean's read-write properties, column() turns each name into a column, and
 * execute binds the collected values in order. insert draws the new id from the sequence before
 * building its INSERT, update reads the id through getId for its WHERE clause, and find fills a
 * fresh dataClass instance by calling every setter.
 */
package com.cyvario.cnis.cssn.ejb.news;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Row access shared by the content beans: a Data object's properties map to columns
 * (camelCase -> UPPER_SNAKE), ids come from the sequence SEQ_<table>. An update writes only the
 * properties that are set (not null, or set to null on a TableData), so a Data carrying an id and a
 * few fields changes only those.
 */
public class TableAccess {

    private final String table;
    /**
     * Needs a public no-argument constructor for find and a public getId for update; its
     * read-write properties define the columns.
     */
    private final Class dataClass;

    public TableAccess(String table, Class dataClass) {
        this.table = table;
        this.dataClass = dataClass;
    }

    /**
     * Puts '_' before every upper-case letter except a leading one and upper-cases everything, so
     * 'checkedDate' becomes CHECKED_DATE and 'tblId' becomes TBL_ID; TableData.isSet relies on
     * this same mapping.
     */
    public static String column(String property) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < property.length(); i++) {
            char c = property.charAt(i);
            if (Character.isUpperCase(c) && i > 0) sb.append('_');
            sb.append(Character.toUpperCase(c));
        }
        return sb.toString();
    }

    /**
     * The Object stop class drops getClass, and TableData's set and isSet take arguments, so
     * neither counts as a property.
     */
    private PropertyDescriptor[] properties() throws Exception {
        List list = new ArrayList();
        PropertyDescriptor[] all = Introspector.getBeanInfo(dataClass, Object.class).getPropertyDescriptors();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getReadMethod() != null && all[i].getWriteMethod() != null) list.add(all[i]);
        }
        return (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
    }

    private static Connection connect() throws Exception {
        return JdbcConnectionDescriptor.getDefault().getConnection();
    }

    /** Inserts the set properties under a new id and returns that id. */
    public Long insert(Object data) throws Exception {
        Connection conn = connect();
        try {
            Long id;
            PreparedStatement seq = conn.prepareStatement("SELECT SEQ_" + table + ".NEXTVAL FROM DUAL");
            ResultSet rs = seq.executeQuery();
            rs.next();
            id = new Long(rs.getLong(1));
            seq.close();
            StringBuffer cols = new StringBuffer("ID");
            StringBuffer marks = new StringBuffer("?");
            List values = new ArrayList();
            values.add(id);
            PropertyDescriptor[] props = properties();
            for (int i = 0; i < props.length; i++) {
                Object v = props[i].getReadMethod().invoke(data, new Object[0]);
                // A null value leaves its column out of the INSERT so the database default
                // applies; the id property is skipped because the sequence value already sits
                // first in cols and values.
                if (v == null || props[i].getName().equals("id")) continue;
                cols.append(',').append(column(props[i].getName()));
                marks.append(",?");
                values.add(v);
            }
            execute(conn, "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", values);
            return id;
        } finally {
            conn.close();
        }
    }

    /** Writes the set properties of data to the row of its id, null included where a TableData was set so. */
    public void update(Object data) throws Exception {
        // Throws NoSuchMethodException if dataClass has no public getId; the id is bound last, for
        // WHERE ID=?.
        Object id = dataClass.getMethod("getId", new Class[0]).invoke(data, new Object[0]);
        StringBuffer sets = new StringBuffer();
        List values = new ArrayList();
        PropertyDescriptor[] props = properties();
        for (int i = 0; i < props.length; i++) {
            Object v = props[i].getReadMethod().invoke(data, new Object[0]);
            String col = column(props[i].getName());
            // Reads as (null and not marked set) or ID. Example: a TTopicData with setId(5) and
            // setStatus(null) gives SET STATUS=? with values [null, 5]; a plain bean with a null
            // field skips that field.
            if (v == null && !(data instanceof TableData && ((TableData) data).isSet(col)) || col.equals("ID")) continue;
            sets.append(sets.length() == 0 ? "" : ",").append(col).append("=?");
            values.add(v);
        }
        // With nothing to write no connection is opened, so a Data carrying only an id is a no-op.
        if (values.isEmpty()) return;
        values.add(id);
        Connection conn = connect();
        try {
            execute(conn, "UPDATE " + table + " SET " + sets + " WHERE ID=?", values);
        } finally {
            conn.close();
        }
    }

    public void remove(Long id) throws Exception {
        List values = new ArrayList();
        values.add(id);
        Connection conn = connect();
        try {
            execute(conn, "DELETE FROM " + table + " WHERE ID=?", values);
        } finally {
            conn.close();
        }
    }

    /** Reads the row of id into a new Data object, or returns null when there is none. */
    public Object find(Long id) throws Exception {
        Connection conn = connect();
        PreparedStatement ps = null;
        try {
            ps = conn.prepareStatement("SELECT * FROM " + table + " WHERE ID=?");
            ps.setObject(1, id);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) return null;
            // Every setter is invoked, so for the TableData classes here, whose setters all call
            // set, a found object has every property marked and updating it writes every column,
            // null ones included.
            Object data = dataClass.newInstance();
            PropertyDescriptor[] props = properties();
            for (int i = 0; i < props.length; i++) {
                Class type = props[i].getPropertyType();
                String col = column(props[i].getName());
                Object v;
                if (type == Long.class) {
                    // getLong gives 0 for SQL NULL, so wasNull restores null instead of a zero.
                    long l = rs.getLong(col);
                    v = rs.wasNull() ? null : new Long(l);
                } else if (type == byte[].class) {
                    v = rs.getBytes(col);
                } else if (type == java.sql.Date.class) {
                    v = rs.getDate(col);
                } else {
                    // Any other property type is read with getString; each property needs a column
                    // of its mapped name in SELECT *, or the lookup throws.
                    v = rs.getString(col);
                }
                props[i].getWriteMethod().invoke(data, new Object[] {v});
            }
            ps.close();
            return data;
        } finally {
            try {
                if (ps != null) ps.close();
            } finally {
                conn.close();
            }
        }
    }

    /**
     * Binds values in list order to positions 1..n and discards the affected-row count.
     */
    private static void execute(Connection conn, String sql, List values) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        for (int i = 0; i < values.size(); i++) {
            ps.setObject(i + 1, values.get(i));
        }
        ps.executeUpdate();
        ps.close();
    }
}
