// Working replacement for the xbean framework's QueryBroker, written from its callers: runs a
// Query as a parameterized SELECT on its database and returns the rows as a disconnected
// CachedRowSet. Class descriptions come from ClassDescriptions (the WEB-INF/xsql folder).
package com.cyvario.xbean.sql.query;

import com.cyvario.xbean.sql.CachedRowSet;
import com.cyvario.xbean.sql.query.metadata.ClassDescriptions;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QueryBroker {

    private final JdbcConnectionDescriptor descriptor;
    private ConnectionManager connectionManager;

    public QueryBroker(JdbcConnectionDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void loadClassDescription(String path) {
        ClassDescriptions.load(path);
    }

    public synchronized ConnectionManager serviceConnectionManager() {
        if (connectionManager == null) connectionManager = new ConnectionManager(descriptor);
        return connectionManager;
    }

    public ResultSet query(Query query) throws SQLException {
        List<Object> params = new ArrayList<Object>();
        String sql = query.toSql(params);
        List<String[]> labels = query.columnLabels();
        try (Connection conn = descriptor.getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < params.size(); i++) {
                Object v = params.get(i);
                if (v instanceof java.util.Date && !(v instanceof java.sql.Date || v instanceof java.sql.Time
                        || v instanceof Timestamp)) {
                    v = new Timestamp(((java.util.Date) v).getTime());
                }
                ps.setObject(i + 1, v);
            }
            ResultSet rs = ps.executeQuery();
            if (query.selectsAll()) {
                Map<String, String> fields = ClassDescriptions.fieldsByColumn(query.getClassName());
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    String column = rs.getMetaData().getColumnName(i);
                    String f = fields.get(column.toUpperCase());
                    // labels are case-insensitive, so ACCOUNT_ID also reads as accountId
                    labels.add(new String[] {f == null ? column.replace("_", "") : f});
                }
            }
            return CachedRowSet.of(rs, labels);
        } catch (SQLException e) {
            throw new SQLException(e.getMessage() + " [" + sql + "]", e.getSQLState(), e.getErrorCode(), e);
        }
    }
}
