/*
 * Upserts info types into T_INFOTYPE on one connection, preparing an update and an insert once and
 * reusing both for every list element. Each row is first updated by its CODE, DOMAIN and LOCALE.
 * It is inserted with a sequence ID only when that update changes nothing.
 */
package com.cyvario.cnis.cssn.ejb.infoType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

/**
 * Session bean behind TInfotypeBiz: writes the info types read at start into T_INFOTYPE.
 */
public class TInfotypeBizBean implements SessionBean {

	/**
	 * The data's own id is never written. A key that appears twice in the list is inserted the
	 * first time and updated the second; an empty list only opens and closes the connection.
	 */
	public void load(ArrayList list) {
		Connection con = null;
		PreparedStatement update = null;
		PreparedStatement insert = null;
		try {
			con = JdbcConnectionDescriptor.getDefault().getConnection();
			update = con.prepareStatement(
					"update T_INFOTYPE set INFO_NAME = ?, PARENT_CODE = ?, DESCRIPTION = ? where CODE = ? and DOMAIN = ? and LOCALE = ?");
			insert = con.prepareStatement(
					"insert into T_INFOTYPE (ID, INFO_NAME, CODE, DOMAIN, LOCALE, PARENT_CODE, DESCRIPTION) values (SEQ_T_INFOTYPE.nextval, ?, ?, ?, ?, ?, ?)");
			for (Iterator it = list.iterator(); it.hasNext();) {
				TInfotypeData data = (TInfotypeData) it.next();
				update.setString(1, data.getInfoName());
				update.setString(2, data.getParentCode());
				update.setString(3, data.getDescription());
				update.setString(4, data.getCode());
				update.setString(5, data.getDomain());
				update.setString(6, data.getLocale());
				if (update.executeUpdate() == 0) {
					insert.setString(1, data.getInfoName());
					insert.setString(2, data.getCode());
					insert.setString(3, data.getDomain());
					insert.setString(4, data.getLocale());
					insert.setString(5, data.getParentCode());
					insert.setString(6, data.getDescription());
					insert.executeUpdate();
				}
			}
		} catch (SQLException e) {
			// SQL failures are rethrown as the unchecked EJBException rather than a
			// RemoteException.
			throw new EJBException(e);
		} finally {
			// Each close has its own try, so one failing close does not skip the rest.
			try {
				if (insert != null) insert.close();
			} catch (SQLException e) {
			}
			try {
				if (update != null) update.close();
			} catch (SQLException e) {
			}
			try {
				if (con != null) con.close();
			} catch (SQLException e) {
			}
		}
	}

	public void ejbCreate() {}
	public void setSessionContext(SessionContext ctx) {}
	public void ejbRemove() {}
	public void ejbActivate() {}
	public void ejbPassivate() {}
}
