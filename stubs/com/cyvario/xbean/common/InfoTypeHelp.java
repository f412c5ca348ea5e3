// Working replacement for the xbean framework's InfoTypeHelp (written from its callers): reads the
// info types from table T_INFOTYPE (filled at start from infotypes.xml by InfotypeInit).
package com.cyvario.xbean.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

public class InfoTypeHelp {

    private static final String SELECT =
            "select INFO_NAME, CODE, DOMAIN, LOCALE, DESCRIPTION from T_INFOTYPE where DOMAIN = ?";

    /** The info type of domain with code, or null when there is none. */
    public static InfoType get(String domain, String code) throws XException {
        List list = read("get()", SELECT + " and CODE = ? order by ID", new String[] {domain, code});
        return list.isEmpty() ? null : (InfoType) list.get(0);
    }

    /** Puts the List of domain's info types into the servlet context under the name collection. */
    public static void setInfoTypeToContext(ServletContext context, String domain, String collection)
            throws XException {
        context.setAttribute(collection, read("setInfoTypeToContext()", SELECT + " order by ID", new String[] {domain}));
    }

    private static List read(String method, String sql, String[] args) throws XException {
        List list = new ArrayList();
        try (Connection con = JdbcConnectionDescriptor.getDefault().getConnection();
                PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                ps.setString(i + 1, args[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    list.add(new InfoType(rs.getString(1), rs.getString(2), rs.getString(3),
                            InfoType.toLocale(rs.getString(4)), rs.getString(5), true));
                }
            }
        } catch (SQLException e) {
            throw new XException("InfoTypeHelp", method, "sql = " + sql, e);
        }
        return list;
    }
}
