// Working replacement for the xbean framework's query Criteria, written from its callers: the
// WHERE conditions, ORDER BY and GROUP BY of a Query. Names are "Class.field" (resolved through
// the class descriptions), raw column names or SQL expressions around them; values become ?
// parameters. addOrCriteria joins a criteria with OR, everything else with AND.
package com.cyvario.xbean.sql.query.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Criteria {

    private final List<Object[]> conditions = new ArrayList<Object[]>(); // {connector, expr, op, values} or {connector, Criteria}
    final List<Object[]> orderBy = new ArrayList<Object[]>();            // {expr, Boolean ascending}
    final List<String> groupBy = new ArrayList<String>();

    public Criteria() {
    }

    private void add(String expr, String op, Object... values) {
        conditions.add(new Object[] {"AND", expr, op, values});
    }

    public void addEqualTo(String attribute, Object value) {
        if (value == null) add(attribute, "IS NULL");
        else add(attribute, "= ?", value);
    }

    public void addColumnEqualTo(String column, Object value) {
        addEqualTo(column, value);
    }

    public void addNotEqualTo(String attribute, Object value) {
        if (value == null) add(attribute, "IS NOT NULL");
        else add(attribute, "<> ?", value);
    }

    public void addLike(String attribute, Object value) {
        add(attribute, "LIKE ?", value);
    }

    public void addNotLike(String attribute, Object value) {
        add(attribute, "NOT LIKE ?", value);
    }

    public void addGreaterThan(String attribute, Object value) {
        add(attribute, "> ?", value);
    }

    public void addGreaterOrEqualThan(String attribute, Object value) {
        add(attribute, ">= ?", value);
    }

    public void addLessOrEqualThan(String attribute, Object value) {
        add(attribute, "<= ?", value);
    }

    public void addBetween(String attribute, Object value1, Object value2) {
        add(attribute, "BETWEEN ? AND ?", value1, value2);
    }

    public void addIn(String attribute, Collection values) {
        addIn(attribute, values, "IN");
    }

    public void addNotIn(String attribute, Collection values) {
        addIn(attribute, values, "NOT IN");
    }

    private void addIn(String attribute, Collection values, String op) {
        if (values == null || values.isEmpty()) {
            conditions.add(new Object[] {"AND", null, "IN".equals(op) ? "1 = 0" : "1 = 1", new Object[0]});
            return;
        }
        StringBuilder sb = new StringBuilder(op).append(" (");
        for (int i = 0; i < values.size(); i++) sb.append(i == 0 ? "?" : ", ?");
        add(attribute, sb.append(')').toString(), values.toArray());
    }

    public void addIsNull(String attribute) {
        add(attribute, "IS NULL");
    }

    public void addNotNull(String attribute) {
        add(attribute, "IS NOT NULL");
    }

    public void addOrCriteria(Criteria criteria) {
        conditions.add(new Object[] {"OR", criteria});
    }

    public void addAndCriteria(Criteria criteria) {
        conditions.add(new Object[] {"AND", criteria});
    }

    public void addOrderBy(String attribute) {
        addOrderBy(attribute, true);
    }

    public void addOrderBy(String attribute, boolean ascending) {
        orderBy.add(new Object[] {attribute, Boolean.valueOf(ascending)});
    }

    public void addGroupBy(String attribute) {
        groupBy.add(attribute);
    }

    public void addGroupBy(String[] attributes) {
        for (String a : attributes) groupBy.add(a);
    }

    /** The condition SQL with its values appended to params; "" when there is no condition. */
    String toSql(Query query, List<Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Object[]> it = conditions.iterator(); it.hasNext(); ) {
            Object[] c = it.next();
            String part;
            if (c.length == 2) {
                List<Object> sub = new ArrayList<Object>();
                part = ((Criteria) c[1]).toSql(query, sub);
                if (part.length() == 0) continue;
                part = "(" + part + ")";
                if (sb.length() > 0) sb.append(' ').append(c[0]).append(' ');
                params.addAll(sub);
            } else {
                part = c[1] == null ? (String) c[2] : query.resolve((String) c[1]) + " " + c[2];
                if (sb.length() > 0) sb.append(' ').append(c[0]).append(' ');
                for (Object v : (Object[]) c[3]) params.add(v);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
