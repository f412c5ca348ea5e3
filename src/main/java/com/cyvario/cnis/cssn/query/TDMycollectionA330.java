/*
 * Reads the A330 large-text column for one a001 key from the V_STANDARD_MYCOLLECTION view. It uses
 * the JDBC connection of the current Hibernate session and returns the text, or null when no row
 * matches or any step throws.
 */
package com.cyvario.cnis.cssn.query;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;

import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.hibernate.Session;

public class TDMycollectionA330 {
	public String getA330ByA001(String a001) {
		String ret = null;
		Session session = null;
		session = HibernateSessionFactory.currentSession();
		Connection conn = session.connection();
		ResultSet rs = null;
		PreparedStatement st = null;
		try {
			String sql = "select a330 from V_STANDARD_MYCOLLECTION v where v.a001=?";
			st = conn.prepareStatement(sql);
			st.setString(1, a001);
			rs = st.executeQuery();
			if (rs.next()) {
				Clob clob = rs.getClob("A330");
				Reader inStreamDoc = clob.getCharacterStream();
				// The buffer is sized from the CLOB length. The loop below stops once the buffer
				// is full or the reader returns -1 at end of stream.
				char[] tempDoc = new char[(int) clob.length()];
				int off = 0;
				int n;
				while (off < tempDoc.length
						&& (n = inStreamDoc.read(tempDoc, off, tempDoc.length - off)) > 0) {
					off += n;
				}
				inStreamDoc.close();
				// Uses off rather than the buffer length, so a stream that ends after 6 of 10
				// expected chars yields just those 6 chars.
				ret = new String(tempDoc, 0, off);
			}
			rs.close();
			
		} catch (Exception e) {

		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (Exception e) {
				}
			}
		}

		return ret;
	}
}
