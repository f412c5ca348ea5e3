// Working replacement for the xbean framework's CachedRowSet, written from its callers: a
// disconnected, scrollable ResultSet holding every row of a query in memory; size() is its row
// count. Columns are read by index, by DB column label or by the extra labels the query gives
// (field names). CLOBs are kept as text, BLOBs as bytes. Made by CachedRowSet.of(resultSet, labels).
package com.cyvario.xbean.sql;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.serial.SerialClob;

public interface CachedRowSet extends ResultSet {

    int size();

    /**
     * Copies all rows of rs (which it closes) into a new CachedRowSet. extraLabels.get(i) holds
     * further names for column i + 1.
     */
    static CachedRowSet of(ResultSet rs, List<String[]> extraLabels) throws SQLException {
        try {
            ResultSetMetaData md = rs.getMetaData();
            int n = md.getColumnCount();
            RowSetMetaDataImpl meta = new RowSetMetaDataImpl();
            meta.setColumnCount(n);
            Map<String, Integer> labels = new HashMap<String, Integer>();
            for (int i = 1; i <= n; i++) {
                meta.setColumnName(i, md.getColumnName(i));
                meta.setColumnLabel(i, md.getColumnLabel(i));
                meta.setColumnType(i, md.getColumnType(i));
                meta.setColumnTypeName(i, md.getColumnTypeName(i));
                meta.setTableName(i, md.getTableName(i) == null ? "" : md.getTableName(i));
                meta.setNullable(i, md.isNullable(i));
                labels.putIfAbsent(md.getColumnLabel(i).toUpperCase(), i);
                labels.putIfAbsent(md.getColumnName(i).toUpperCase(), i);
            }
            for (int i = 0; extraLabels != null && i < extraLabels.size() && i < n; i++) {
                for (String l : extraLabels.get(i)) labels.putIfAbsent(l.toUpperCase(), i + 1);
            }
            List<Object[]> rows = new ArrayList<Object[]>();
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    Object v = rs.getObject(i + 1);
                    if (v instanceof Clob) v = ((Clob) v).getSubString(1, (int) ((Clob) v).length());
                    else if (v instanceof Blob) v = ((Blob) v).getBytes(1, (int) ((Blob) v).length());
                    row[i] = v;
                }
                rows.add(row);
            }
            return (CachedRowSet) Proxy.newProxyInstance(CachedRowSet.class.getClassLoader(),
                    new Class[] {CachedRowSet.class}, new Rows(rows, labels, meta));
        } finally {
            rs.close();
        }
    }

    /** The rows and cursor behind the proxy. */
    class Rows implements InvocationHandler {
        private final List<Object[]> rows;
        private final Map<String, Integer> labels;
        private final ResultSetMetaData meta;
        private int cursor; // 0 = before first, rows.size() + 1 = after last
        private boolean wasNull;
        private boolean closed;

        Rows(List<Object[]> rows, Map<String, Integer> labels, ResultSetMetaData meta) {
            this.rows = rows;
            this.labels = labels;
            this.meta = meta;
        }

        public Object invoke(Object proxy, Method m, Object[] a) throws Throwable {
            String name = m.getName();
            int size = rows.size();
            switch (name) {
                case "size": return size;
                case "next": return move(cursor + 1);
                case "previous": return move(cursor - 1);
                case "first": return move(1);
                case "last": return move(size);
                case "beforeFirst": cursor = 0; return null;
                case "afterLast": cursor = size + 1; return null;
                case "absolute": int r = (Integer) a[0]; return move(r >= 0 ? r : size + 1 + r);
                case "relative": return move(cursor + (Integer) a[0]);
                case "getRow": return cursor >= 1 && cursor <= size ? cursor : 0;
                case "isBeforeFirst": return cursor == 0 && size > 0;
                case "isAfterLast": return cursor == size + 1 && size > 0;
                case "isFirst": return cursor == 1 && size > 0;
                case "isLast": return cursor == size; // as javax.sql.rowset CachedRowSetImpl: true on an empty set
                // Marks the set closed but keeps the rows and cursor, so later reads and moves
                // still work here, whereas a JDBC ResultSet throws SQLException from most methods
                // once closed.
                case "close": closed = true; return null;
                case "isClosed": return closed;
                case "wasNull": return wasNull;
                case "findColumn": return column(a[0]);
                case "getMetaData": return meta;
                case "getType": return ResultSet.TYPE_SCROLL_INSENSITIVE;
                case "getConcurrency": return ResultSet.CONCUR_READ_ONLY;
                case "getFetchSize": return 0;
                case "getFetchDirection": return ResultSet.FETCH_FORWARD;
                case "setFetchSize": case "setFetchDirection": case "clearWarnings": return null;
                case "getWarnings": case "getStatement": return null;
                case "isWrapperFor": return ((Class<?>) a[0]).isInstance(proxy);
                // Returns the proxy for whatever interface is asked, whereas the JDBC Wrapper
                // contract throws SQLException when the object neither implements nor wraps that
                // interface.
                case "unwrap": return proxy;
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "CachedRowSet[" + size + " rows]";
                default:
            }
            if (name.startsWith("get") && a != null && a.length >= 1) {
                if (cursor < 1 || cursor > size) throw new SQLException("no current row");
                Object v = rows.get(cursor - 1)[column(a[0]) - 1];
                wasNull = v == null;
                return convert(v, m.getReturnType(), a.length > 1 && a[1] instanceof Class ? (Class<?>) a[1] : null);
            }
            throw new SQLException("CachedRowSet." + name + " is not supported");
        }

        private boolean move(int to) {
            cursor = Math.max(0, Math.min(rows.size() + 1, to));
            return cursor >= 1 && cursor <= rows.size();
        }

        private int column(Object c) throws SQLException {
            if (c instanceof Integer) {
                int i = (Integer) c;
                if (i < 1 || i > meta.getColumnCount()) throw new SQLException("invalid column index " + i);
                return i;
            }
            Integer i = labels.get(((String) c).trim().toUpperCase());
            if (i == null) throw new SQLException("invalid column name " + c);
            return i;
        }

        private static Object convert(Object v, Class<?> type, Class<?> asked) throws SQLException {
            if (asked != null) type = asked;
            if (type == Object.class) return v;
            if (type == String.class) {
                if (v == null) return null;
                if (v instanceof BigDecimal) return ((BigDecimal) v).stripTrailingZeros().toPlainString();
                if (v instanceof byte[]) return new String((byte[]) v);
                return v.toString();
            }
            if (type.isPrimitive() && type != boolean.class) {
                Number n = v == null ? Integer.valueOf(0)
                        : v instanceof Number ? (Number) v
                        : v instanceof Boolean ? Integer.valueOf((Boolean) v ? 1 : 0)
                        : new BigDecimal(v.toString().trim());
                if (type == int.class) return n.intValue();
                if (type == long.class) return n.longValue();
                if (type == double.class) return n.doubleValue();
                if (type == float.class) return n.floatValue();
                if (type == short.class) return n.shortValue();
                if (type == byte.class) return n.byteValue();
            }
            if (type == boolean.class) {
                if (v == null) return false;
                if (v instanceof Boolean) return v;
                if (v instanceof Number) return ((Number) v).doubleValue() != 0;
                String s = v.toString().trim();
                return "1".equals(s) || "true".equalsIgnoreCase(s);
            }
            if (v == null || type.isInstance(v)) return v;
            if (type == BigDecimal.class) return new BigDecimal(v.toString().trim());
            if (type == Timestamp.class || type == java.sql.Date.class || type == java.sql.Time.class) {
                long t = v instanceof java.util.Date ? ((java.util.Date) v).getTime()
                        : v.toString().trim().length() > 10 ? Timestamp.valueOf(v.toString().trim()).getTime()
                        : java.sql.Date.valueOf(v.toString().trim()).getTime();
                if (type == Timestamp.class) return new Timestamp(t);
                return type == java.sql.Date.class ? new java.sql.Date(t) : new java.sql.Time(t);
            }
            if (type == byte[].class) return v.toString().getBytes();
            if (type == Clob.class) return new SerialClob(v.toString().toCharArray());
            if (type == java.io.Reader.class) return new StringReader(v.toString());
            if (type == java.io.InputStream.class)
                return new ByteArrayInputStream(v instanceof byte[] ? (byte[]) v : v.toString().getBytes());
            throw new SQLException("cannot read a " + v.getClass().getName() + " as " + type.getName());
        }
    }
}
