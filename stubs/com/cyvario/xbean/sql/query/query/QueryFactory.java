// Working replacement for the xbean framework's QueryFactory, written from its callers: makes a
// Query on a described class ("Account"), with its criteria and the DISTINCT flag, or a query
// given as SQL text.
package com.cyvario.xbean.sql.query.query;

public class QueryFactory {

    public static Query newQuery(String className, Criteria criteria, boolean distinct) {
        return new Query(className, criteria, distinct);
    }

    /** A query given as SQL text; the value is bound to its ? if it has one. */
    public static Query newQuery(String sql, Object value) {
        return new Query(sql, value);
    }
}
