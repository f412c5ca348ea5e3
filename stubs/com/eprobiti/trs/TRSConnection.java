// A working replacement for the TRS full-text client's TRSConnection, written from its callers.
// The TRS server cannot be had: every TRS database is a table of the application's H2 database,
// reached through JdbcConnectionDescriptor; connect() keeps the server settings of the trs_pool
// file only for messages and opens a JDBC connection instead of a network session.
package com.eprobiti.trs;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.sql.Connection;

public class TRSConnection {
	private Connection jdbc;

	private String server;

	public void connect(String host, String port, String user, String password) throws TRSException {
		close();
		server = user + "@" + host + ":" + port;
		try {
			jdbc = JdbcConnectionDescriptor.getDefault().getConnection();
		} catch (Exception e) {
			throw new TRSException("cannot connect to TRS " + server, e);
		}
	}

	Connection getJdbc() throws TRSException {
		if (jdbc == null) {
			throw new TRSException("not connected");
		}
		return jdbc;
	}

	public TRSResultSet executeSelect(String database, String where, String sorts, String stat,
			String defaultCols, int option, int hitPointType, boolean isContinue) throws TRSException {
		TRSResultSet rs = new TRSResultSet(this);
		rs.executeSelect(database, where, sorts, stat, defaultCols, option, hitPointType, isContinue);
		return rs;
	}

	public TRSResultSet executeSelect(String database, String where, boolean isContinue) throws TRSException {
		return executeSelect(database, where, "", "", "", 0, 115, isContinue);
	}

	public void close() {
		if (jdbc != null) {
			try {
				jdbc.close();
			} catch (Exception e) {
				// already gone
			}
			jdbc = null;
		}
	}
}
