/*
 * Writes T_NET_MAGAZINE and T_NET_MAGAZINE_IDNUM with JDBC. Every change goes through execute,
 * which opens a fresh connection from the default JdbcConnectionDescriptor, binds the given values
 * in order and runs one statement. findById reads one issue row back into a TNetMagazineData.
 */
package com.cyvario.cnis.cssn.ejb.netmagazine;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Session bean behind TNetMagazineBiz: writes T_NET_MAGAZINE and T_NET_MAGAZINE_IDNUM with JDBC.
 */
public class TNetMagazineBizBean implements SessionBean {

    /**
     * The ID comes from the sequence SEQ_T_NET_MAGAZINE, so any id set on the data is ignored, and
     * the new id is not returned.
     */
    public void addTNetMagazine(TNetMagazineData d) throws RemoteException {
        execute("INSERT INTO T_NET_MAGAZINE (ID, NOID, FENNOID, CONTENT, LIST_NAME, FULL_NAME, REGISTER, REG_DATE)"
                + " VALUES (NEXT VALUE FOR SEQ_T_NET_MAGAZINE, ?, ?, ?, ?, ?, ?, ?)",
                d.getNoid(), d.getFennoid(), d.getContent(), d.getListName(), d.getFullName(), d.getRegister(), d.getRegDate());
    }

    /**
     * REGISTER and REG_DATE are not touched; the other five columns are overwritten, nulls
     * included.
     */
    public void updateTNetMagazine(TNetMagazineData d) throws RemoteException {
        execute("UPDATE T_NET_MAGAZINE SET NOID = ?, FENNOID = ?, CONTENT = ?, LIST_NAME = ?, FULL_NAME = ? WHERE ID = ?",
                d.getNoid(), d.getFennoid(), d.getContent(), d.getListName(), d.getFullName(), d.getId());
    }

    public void removeTNetMagazine(Long id) throws RemoteException {
        execute("DELETE FROM T_NET_MAGAZINE WHERE ID = ?", id);
    }

    public TNetMagazineData findById(Long id) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement("SELECT NOID, FENNOID, CONTENT, LIST_NAME, FULL_NAME, REGISTER, REG_DATE"
                     + " FROM T_NET_MAGAZINE WHERE ID = ?")) {
            ps.setObject(1, id);
            ResultSet rs = ps.executeQuery();
            // An absent id throws instead of returning null; this RemoteException is not an
            // SQLException, so the catch below lets it through unchanged.
            if (!rs.next()) throw new RemoteException("T_NET_MAGAZINE " + id + " not found");
            TNetMagazineData d = new TNetMagazineData();
            d.setId(id);
            d.setNoid(rs.getString(1));
            d.setFennoid(rs.getString(2));
            d.setContent(rs.getString(3));
            d.setListName(rs.getString(4));
            d.setFullName(rs.getString(5));
            d.setRegister(rs.getString(6));
            d.setRegDate(rs.getDate(7));
            return d;
        } catch (java.sql.SQLException e) {
            throw new RemoteException("T_NET_MAGAZINE", e);
        }
    }

    public void addTNetMagazineIdnum(TNetMagazineIdnumData d) throws RemoteException {
        // Draws its ID from the same sequence as T_NET_MAGAZINE, so the two tables share one run
        // of numbers.
        execute("INSERT INTO T_NET_MAGAZINE_IDNUM (ID, NAME) VALUES (NEXT VALUE FOR SEQ_T_NET_MAGAZINE, ?)", d.getName());
    }

    public void updateTNetMagazineIdnum(TNetMagazineIdnumData d) throws RemoteException {
        execute("UPDATE T_NET_MAGAZINE_IDNUM SET NAME = ? WHERE ID = ?", d.getName(), d.getId());
    }

    /**
     * Placeholders are filled left to right from values, starting at index 1; any SQLException
     * becomes a RemoteException whose message is the SQL text.
     */
    private void execute(String sql, Object... values) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        } catch (java.sql.SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    /**
     * The bean holds no state, so the lifecycle callbacks do nothing.
     */
    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
