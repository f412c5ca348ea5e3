// Part of the working replacement for the xbean query layer, written from its callers: the
// connection a QueryBroker lends out (getConnection() opens it once, releaseConnection() closes it).
package com.cyvario.xbean.sql.query;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;
import java.sql.SQLException;

public class ConnectionManager {

    private final JdbcConnectionDescriptor descriptor;
    private Connection connection;

    ConnectionManager(JdbcConnectionDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public synchronized Connection getConnection() throws SQLException {
        if (connection == null || connection.isClosed()) connection = descriptor.getConnection();
        return connection;
    }

    public synchronized void releaseConnection() {
        try {
            if (connection != null) connection.close();
        } catch (SQLException e) {
            // already unusable
        }
        connection = null;
    }
}
