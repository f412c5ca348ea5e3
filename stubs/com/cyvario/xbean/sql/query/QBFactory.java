// Working replacement for the xbean framework's QBFactory, written from its callers: hands out a
// QueryBroker on the application database (JdbcConnectionDescriptor.getDefault()).
package com.cyvario.xbean.sql.query;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

public class QBFactory {

    private static final QBFactory INSTANCE = new QBFactory();

    public static QBFactory newInstance() {
        return INSTANCE;
    }

    public QueryBroker createQueryBroker() {
        return new QueryBroker(JdbcConnectionDescriptor.getDefault());
    }
}
