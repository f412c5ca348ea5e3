/*
 * Upserts privilege rows: for each TPurview1Data it first tries an update keyed on code, domain
 * and locale, and inserts a new row only when nothing was updated. Both statements are prepared
 * once and reused for the whole list. Any SQLException becomes an EJBException, and the statements
 * and connection are closed in finally with close errors ignored.
 */
package com.cyvario.cnis.cssn.ejb.administrators;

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
 * Session bean behind administratorsUserBiz: writes the privileges read at start into T_PURVIEW1.
 */
public class administratorsUserBizBean implements SessionBean {

	public void load(ArrayList list) {
		Connection con = null;
		PreparedStatement update = null;
		PreparedStatement insert = null;
		try {
			con = JdbcConnectionDescriptor.getDefault().getConnection();
			update = con.prepareStatement(
					"update T_PURVIEW1 set PURVIEW = ?, DESCRIPTION = ? where CODE = ? and PURVIEW_DOMAIN = ? and LOCALE = ?");
			// The id comes from the sequence, so the value in TPurview1Data is not used.
			insert = con.prepareStatement(
					"insert into T_PURVIEW1 (ID, PURVIEW, DESCRIPTION, CODE, PURVIEW_DOMAIN, LOCALE) values (SEQ_T_PURVIEW1.nextval, ?, ?, ?, ?, ?)");
			for (Iterator it = list.iterator(); it.hasNext();) {
				TPurview1Data data = (TPurview1Data) it.next();
				update.setString(1, data.getPurview());
				update.setString(2, data.getDescription());
				update.setString(3, data.getCode());
				update.setString(4, data.getPurviewDomain());
				update.setString(5, data.getLocale());
				// Zero updated rows means the key is new; if several rows share the key, all of
				// them are updated and none inserted.
				if (update.executeUpdate() == 0) {
					insert.setString(1, data.getPurview());
					insert.setString(2, data.getDescription());
					insert.setString(3, data.getCode());
					insert.setString(4, data.getPurviewDomain());
					insert.setString(5, data.getLocale());
					insert.executeUpdate();
				}
			}
		} catch (SQLException e) {
			throw new EJBException(e);
		} finally {
			try {
				// Each close sits in its own try, so one failing close does not skip the rest.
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
