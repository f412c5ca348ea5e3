package com.cyvario.cnis.cssn.ejb.bookSubscribe;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TBookSubscribeBiz: stores a member's book request in T_BOOK_SUBSCRIBE.
 */
public class TBookSubscribeBizBean implements SessionBean {

	public void addTBookSubscribe(TBookSubscribeData data) throws RemoteException {
		execute("addTBookSubscribe", "INSERT INTO T_BOOK_SUBSCRIBE (USERNAME, BOOKNAME, PUBLISHER, OTHER_PUBLISHER, AUTHOR, "
				+ "BOOK_ID, BOOK_TYPE, PUBLISH_DATE, REMARK, REG_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, "
				+ "?, ?)",
				data.getUsername(), data.getBookname(), data.getPublisher(), data.getOtherPublisher(),
				data.getAuthor(), data.getBookId(), data.getBookType(), data.getPublishDate(),
				data.getRemark(), data.getRegDate());
	}
	/**
	 * Runs one statement with the given values as parameters on a new connection of the app
	 * database; a failure reaches the caller as RemoteException.
	 */
	private void execute(String method, String sql, Object... values) throws RemoteException {
		Connection conn = null;
		try {
			conn = JdbcConnectionDescriptor.getDefault().getConnection();
			PreparedStatement ps = conn.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				ps.setObject(i + 1, values[i]);
			}
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			throw new RemoteException(method, e);
		} finally {
			if (conn != null) {
				try { conn.close(); } catch (SQLException e) { }
			}
		}
	}

	public void ejbCreate() {}
	public void setSessionContext(SessionContext ctx) {}
	public void ejbRemove() {}
	public void ejbActivate() {}
	public void ejbPassivate() {}
}
