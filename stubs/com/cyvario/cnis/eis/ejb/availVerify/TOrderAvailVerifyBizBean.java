// Working replacement for the remote EIS bean behind TOrderAvailVerifyBiz, written from its caller:
// sets IS_SELECTED of quotations in the local table T_ORDER_QUOTATION.
package com.cyvario.cnis.eis.ejb.availVerify;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class TOrderAvailVerifyBizBean implements SessionBean {

    /** All or nothing: an unknown quotation id fails the whole list. */
    public void updateTOrderQuotationData(ArrayList list) throws TOrderAvailVerifyException, RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection()) {
            conn.setAutoCommit(false);
            PreparedStatement ps = conn.prepareStatement("UPDATE T_ORDER_QUOTATION SET IS_SELECTED = ? WHERE ID = ?");
            for (int i = 0; i < list.size(); i++) {
                TOrderQuotationData d = (TOrderQuotationData) list.get(i);
                ps.setObject(1, d.getIsSelected());
                ps.setObject(2, d.getId());
                if (ps.executeUpdate() == 0) {
                    conn.rollback();
                    throw new TOrderAvailVerifyException("no quotation " + d.getId());
                }
            }
            conn.commit();
        } catch (SQLException e) {
            throw new RemoteException("T_ORDER_QUOTATION", e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
