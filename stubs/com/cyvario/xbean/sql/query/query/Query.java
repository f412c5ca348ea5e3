// Working replacement for the xbean framework's Query, written from its callers: a SELECT on a
// described class with selected columns, criteria, joins and paging. setStartAtIndex(page) with
// fullSize(pageSize) returns page number `page` (1-based) of pageSize rows. addInnerJoin(a, b) /
// addOuterJoin(a, b) join the class of b (or of a, whichever is not yet joined) on a = b; an outer
// join keeps every row of a's side. Any other class named in the query is cross-joined.
package com.cyvario.xbean.sql.query.query;

import com.cyvario.xbean.sql.query.metadata.ClassDescriptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Query {

    private static final Pattern NAME = Pattern.compile("(?<![\\w.'])([A-Za-z_]\\w*)\\.([A-Za-z_]\\w*)\\b(?!\\s*[.(])");
    private static final Pattern PLAIN = Pattern.compile("\\s*([A-Za-z_]\\w*)\\.([A-Za-z_]\\w*)\\s*");

    private final String className;
    private final Criteria criteria;
    private final boolean distinct;
    private final List<String> columns = new ArrayList<String>();
    private final List<String[]> joins = new ArrayList<String[]>(); // {left, right, "INNER"|"OUTER"}
    private int pageIndex;
    private int pageSize;
    private Map<String, String> aliases;
    private final String sql;
    private final Object value;

    Query(String className, Criteria criteria, boolean distinct) {
        this.className = className;
        this.criteria = criteria != null ? criteria : new Criteria();
        this.distinct = distinct;
        this.sql = null;
        this.value = null;
    }

    Query(String sql, Object value) {
        this.className = null;
        this.criteria = new Criteria();
        this.distinct = false;
        this.sql = sql;
        this.value = value;
    }

    public Criteria getCriteria() {
        return criteria;
    }

    public void addColumnSelected(String column) {
        columns.add(column);
    }

    public void addInnerJoin(String left, String right) {
        joins.add(new String[] {left, right, "INNER"});
    }

    public void addOuterJoin(String left, String right) {
        joins.add(new String[] {left, right, "OUTER"});
    }

    public void setStartAtIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void fullSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** Replaces each "Class.field" in an expression by alias.COLUMN; other text stays as written. */
    String resolve(String expr) {
        Matcher m = NAME.matcher(expr);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    alias(m.group(1)) + "." + ClassDescriptions.column(m.group(1), m.group(2))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    private String alias(String cls) {
        String a = aliases.get(cls);
        if (a == null) {
            a = "T" + aliases.size();
            aliases.put(cls, a);
        }
        return a;
    }

    private static String classOf(String expr) {
        Matcher m = NAME.matcher(expr);
        return m.find() ? m.group(1) : null;
    }

    /** The SELECT statement; its ? values are appended to params. */
    public synchronized String toSql(List<Object> params) {
        if (sql != null) {
            if (sql.indexOf('?') >= 0) params.add(value);
            return sql;
        }
        aliases = new LinkedHashMap<String, String>();
        alias(className);
        StringBuilder select = new StringBuilder("SELECT ");
        if (distinct) select.append("DISTINCT ");
        if (columns.isEmpty()) select.append("T0.*");
        for (int i = 0; i < columns.size(); i++) select.append(i == 0 ? "" : ", ").append(resolve(columns.get(i)));

        List<Object> whereParams = new ArrayList<Object>();
        StringBuilder where = new StringBuilder(criteria.toSql(this, whereParams));
        StringBuilder tail = new StringBuilder();
        for (int i = 0; i < criteria.groupBy.size(); i++)
            tail.append(i == 0 ? " GROUP BY " : ", ").append(resolve(criteria.groupBy.get(i)));
        for (int i = 0; i < criteria.orderBy.size(); i++) {
            Object[] o = criteria.orderBy.get(i);
            tail.append(i == 0 ? " ORDER BY " : ", ").append(resolve((String) o[0]))
                .append(((Boolean) o[1]).booleanValue() ? " ASC" : " DESC");
        }
        List<String[]> pending = new ArrayList<String[]>();
        for (String[] j : joins) {
            pending.add(new String[] {resolve(j[0]), resolve(j[1]), j[2], classOf(j[0]), classOf(j[1])});
        }

        StringBuilder from = new StringBuilder(" FROM ");
        List<String> present = new ArrayList<String>();
        present.add(null); // a raw column joins no class
        from.append(ClassDescriptions.table(className)).append(" T0");
        present.add(className);
        while (!pending.isEmpty()) {
            boolean progress = false;
            for (java.util.Iterator<String[]> it = pending.iterator(); it.hasNext(); ) {
                String[] j = it.next();
                boolean outer = "OUTER".equals(j[2]);
                String on = j[0] + " = " + j[1];
                String add;
                String kind;
                if (present.contains(j[3]) && present.contains(j[4])) {
                    where.append(where.length() > 0 ? " AND " : "").append(on);
                    it.remove();
                    progress = true;
                    continue;
                } else if (present.contains(j[3])) {
                    add = j[4];
                    kind = outer ? " LEFT OUTER JOIN " : " INNER JOIN ";
                } else if (present.contains(j[4])) {
                    add = j[3];
                    kind = outer ? " RIGHT OUTER JOIN " : " INNER JOIN ";
                } else {
                    continue;
                }
                from.append(kind).append(ClassDescriptions.table(add)).append(' ').append(aliases.get(add))
                    .append(" ON ").append(on);
                present.add(add);
                it.remove();
                progress = true;
            }
            if (!progress) {
                String cls = pending.get(0)[3];
                from.append(" CROSS JOIN ").append(ClassDescriptions.table(cls)).append(' ').append(aliases.get(cls));
                present.add(cls);
            }
        }
        for (Map.Entry<String, String> a : aliases.entrySet()) {
            if (!present.contains(a.getKey()))
                from.append(" CROSS JOIN ").append(ClassDescriptions.table(a.getKey())).append(' ').append(a.getValue());
        }

        StringBuilder sql = select.append(from);
        if (where.length() > 0) sql.append(" WHERE ").append(where);
        sql.append(tail);
        params.addAll(whereParams);
        if (pageSize > 0) {
            sql.append(" OFFSET ? ROWS FETCH NEXT ? ROWS ONLY");
            params.add(Integer.valueOf((Math.max(pageIndex, 1) - 1) * pageSize));
            params.add(Integer.valueOf(pageSize));
        }
        return sql.toString();
    }

    /** Labels by which each selected column can also be read: its field name and "Class.field". */
    public List<String[]> columnLabels() {
        List<String[]> labels = new ArrayList<String[]>();
        for (String c : columns) {
            Matcher m = PLAIN.matcher(c);
            labels.add(m.matches() ? new String[] {m.group(2), m.group(1) + "." + m.group(2)} : new String[0]);
        }
        return labels;
    }

    public boolean selectsAll() {
        return columns.isEmpty() && className != null;
    }

    public String getClassName() {
        return className;
    }
}
