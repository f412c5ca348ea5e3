// Working replacement for the maker's remote EIS bean behind TAProcessRelationBiz, written from its
// callers: looks electronic files up in the local table T_B_PROCESS_ELECTRON_INFO_ALL (a scope, when
// given, narrows the search).
package com.cyvario.cnis.eis.ejb.agent;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class TAProcessRelationBizBean implements SessionBean {

    private ArrayList find(String column, String scope, String value) throws RemoteException {
        ArrayList list = new ArrayList();
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection()) {
            PreparedStatement ps = conn.prepareStatement("SELECT ID, LITERATURE_ID, SCOPE, SAVEPATH, FILENAME FROM"
                    + " T_B_PROCESS_ELECTRON_INFO_ALL WHERE " + column + " = ? AND (? IS NULL OR SCOPE = ?) ORDER BY ID");
            ps.setString(1, value);
            ps.setString(2, scope);
            ps.setString(3, scope);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                TBProcessElectronInfoAll e = new TBProcessElectronInfoAll();
                e.setId(new Long(rs.getLong(1)));
                e.setLiteratureId(rs.getString(2));
                e.setScope(rs.getString(3));
                e.setSavepath(rs.getString(4));
                e.setFilename(rs.getString(5));
                list.add(e);
            }
        } catch (Exception e) {
            throw new RemoteException("T_B_PROCESS_ELECTRON_INFO_ALL", e);
        }
        return list;
    }

    public ArrayList findElectronById(String scope, String literatureId) throws RemoteException {
        return find("LITERATURE_ID", scope, literatureId);
    }

    public ArrayList findElectronByLiteratureId(String scope, String literatureId) throws RemoteException {
        return find("LITERATURE_ID", scope, literatureId);
    }

    public TBProcessElectronInfoAll findElectronByElectronId(String scope, String electronId) throws RemoteException {
        ArrayList list = find("ID", scope, electronId);
        return list.isEmpty() ? null : (TBProcessElectronInfoAll) list.get(0);
    }

    public TBProcessElectronInfoAll findElectronByElectronId(String electronId) throws RemoteException {
        return findElectronByElectronId(null, electronId);
    }

    public void ejbCreate() {
    }

    public void setSessionContext(SessionContext context) {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }
}
