// Working replacement for the xbean framework's sequence session bean: keeps one counter per
// sequence name in table XBEAN_SEQUENCE (schema/00-framework.sql); the first number is 1.
package com.cyvario.xbean.ejb.sequence;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class SequenceSessionRemoteBean implements SessionBean {

    public void ejbCreate() {
    }

    public long getNextSequenceNumber(String sequenceName) {
        String name = sequenceName.toUpperCase();
        synchronized (SequenceSessionRemoteBean.class) {
            try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection()) {
                conn.setAutoCommit(false);
                long next = 1;
                try (PreparedStatement ps = conn.prepareStatement(
                        "SELECT SEQ_VALUE FROM XBEAN_SEQUENCE WHERE SEQ_NAME = ? FOR UPDATE")) {
                    ps.setString(1, name);
                    try (ResultSet rs = ps.executeQuery()) {
                        if (rs.next()) next = rs.getLong(1) + 1;
                    }
                }
                try (PreparedStatement ps = conn.prepareStatement(next == 1
                        ? "INSERT INTO XBEAN_SEQUENCE (SEQ_VALUE, SEQ_NAME) VALUES (?, ?)"
                        : "UPDATE XBEAN_SEQUENCE SET SEQ_VALUE = ? WHERE SEQ_NAME = ?")) {
                    ps.setLong(1, next);
                    ps.setString(2, name);
                    ps.executeUpdate();
                }
                conn.commit();
                return next;
            } catch (SQLException e) {
                throw new EJBException(e);
            }
        }
    }

    public void setSessionContext(SessionContext ctx) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
