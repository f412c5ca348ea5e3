// Working replacement for the remote EIS bean behind DistributedCureManager, written from its callers
// (process/): worksheets, work packages and standard records kept in the local tables
// T_D_PROCESS_WORKSHEET, T_D_PROCESS_WORKPACKAGE_INFO, T_B_PROCESS_STANDARD and T_B_PROCESS_PROCESS_PERSON.
package com.cyvario.cnis.eis.ejb.distributedcure;

import com.cyvario.cnis.eis.controller.model.PageIterator;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessProcessPersonData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TBProcessStandardData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorkpackageInfoData;
import com.cyvario.cnis.eis.ejb.distributedcure.model.TDProcessWorksheetData;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class DistributedCureManagerBean implements SessionBean {

    public void updateWorksheetList(Collection collection) throws RemoteException {
        for (Iterator it = collection.iterator(); it.hasNext();) {
            TDProcessWorksheetData d = (TDProcessWorksheetData) it.next();
            execute("UPDATE T_D_PROCESS_WORKSHEET SET PROCESSSTATE = ?, INCEPTPERSONID = ?, INCEPTDATE = ? WHERE ID = ?",
                    d.getProcessstate(), d.getInceptpersonid(), d.getInceptdate(), d.getId());
        }
    }

    public void updateProcess(TDProcessWorkpackageInfoData d) throws RemoteException {
        execute("UPDATE T_D_PROCESS_WORKPACKAGE_INFO SET PROCESSSTATE = ? WHERE ID = ?", d.getProcessstate(), d.getId());
    }

    /** Writes the record's fields that are set. */
    public void updateLiterature(TBProcessStandardData d) throws RemoteException {
        StringBuffer sql = new StringBuffer("UPDATE T_B_PROCESS_STANDARD SET ID = ID");
        List values = new ArrayList();
        try {
            for (int i = 0; i < TBProcessStandardData.FIELDS.length; i++) {
                Object v = TBProcessStandardData.class.getMethod("get" + TBProcessStandardData.FIELDS[i]).invoke(d);
                if (v != null) {
                    sql.append(", ").append(TBProcessStandardData.FIELDS[i]).append(" = ?");
                    values.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("updateLiterature", e);
        }
        values.add(d.getId());
        execute(sql.append(" WHERE ID = ?").toString(), values.toArray());
    }

    public PageIterator getWorksheetList(Long processPersonId, String processState, int start, int count) throws RemoteException {
        List rows = query("SELECT ID, PROCESSSTATE, INCEPTPERSONID, INCEPTDATE FROM T_D_PROCESS_WORKSHEET"
                + " WHERE PROCESSPERSONID = ? AND PROCESSSTATE = ? ORDER BY ID", processPersonId, processState);
        List items = new ArrayList();
        for (Iterator it = page(rows, start, count).iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            TDProcessWorksheetData d = new TDProcessWorksheetData();
            d.setId(toLong(r[0]));
            d.setProcessstate((String) r[1]);
            d.setInceptpersonid(toLong(r[2]));
            d.setInceptdate((java.sql.Timestamp) r[3]);
            items.add(d);
        }
        return new PageIterator(items, start, rows.size());
    }

    public PageIterator getProcessList(Long worksheetId, int start, int count) throws RemoteException {
        List rows = query("SELECT ID, PACKAGEID, PROCESSSTATE FROM T_D_PROCESS_WORKPACKAGE_INFO WHERE WORKSHEETID = ? ORDER BY ID",
                worksheetId);
        List items = new ArrayList();
        for (Iterator it = page(rows, start, count).iterator(); it.hasNext();) {
            Object[] r = (Object[]) it.next();
            TDProcessWorkpackageInfoData d = new TDProcessWorkpackageInfoData();
            d.setId(toLong(r[0]));
            d.setPackageid(toLong(r[1]));
            d.setProcessstate((String) r[2]);
            items.add(d);
        }
        return new PageIterator(items, start, rows.size());
    }

    public PageIterator getLiteratureList(Long packageId, int start, int count) throws RemoteException {
        List rows = query("SELECT ID FROM T_B_PROCESS_STANDARD WHERE PACKAGEID = ? ORDER BY ID", packageId);
        List items = new ArrayList();
        for (Iterator it = page(rows, start, count).iterator(); it.hasNext();) {
            items.add(getLiteratureDetail(toLong(((Object[]) it.next())[0]), String.valueOf(packageId)));
        }
        return new PageIterator(items, start, rows.size());
    }

    public TBProcessStandardData getLiteratureDetail(Long id, String packageId) throws RemoteException {
        StringBuffer sql = new StringBuffer("SELECT PACKAGEID");
        for (int i = 0; i < TBProcessStandardData.FIELDS.length; i++) sql.append(", ").append(TBProcessStandardData.FIELDS[i]);
        List rows = query(sql.append(" FROM T_B_PROCESS_STANDARD WHERE ID = ? AND PACKAGEID = ?").toString(), id, packageId);
        if (rows.isEmpty()) return null;
        Object[] r = (Object[]) rows.get(0);
        TBProcessStandardData d = new TBProcessStandardData();
        d.setId(id);
        d.setPackageid(toLong(r[0]));
        try {
            for (int i = 0; i < TBProcessStandardData.FIELDS.length; i++) {
                TBProcessStandardData.class.getMethod("set" + TBProcessStandardData.FIELDS[i], String.class)
                        .invoke(d, (String) r[i + 1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("getLiteratureDetail", e);
        }
        return d;
    }

    public TBProcessProcessPersonData getProcessPerson(String loginName) throws RemoteException {
        List rows = query("SELECT ID FROM T_B_PROCESS_PROCESS_PERSON WHERE LOGINNAME = ?", loginName);
        if (rows.isEmpty()) return null;
        TBProcessProcessPersonData d = new TBProcessProcessPersonData();
        d.setId(toLong(((Object[]) rows.get(0))[0]));
        d.setLoginname(loginName);
        return d;
    }

    private static List page(List rows, int start, int count) {
        int from = Math.max(0, Math.min(start, rows.size()));
        return rows.subList(from, Math.min(rows.size(), from + Math.max(0, count)));
    }

    private static Long toLong(Object o) {
        return o == null ? null : new Long(((Number) o).longValue());
    }

    private List query(String sql, Object... values) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ResultSet rs = ps.executeQuery();
            List rows = new ArrayList();
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] r = new Object[n];
                for (int i = 0; i < n; i++) r[i] = rs.getObject(i + 1);
                rows.add(r);
            }
            return rows;
        } catch (SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    private void execute(String sql, Object... values) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new RemoteException(sql, e);
        }
    }

    public void ejbCreate() {}
    public void setSessionContext(SessionContext ctx) {}
    public void ejbRemove() {}
    public void ejbActivate() {}
    public void ejbPassivate() {}
}
