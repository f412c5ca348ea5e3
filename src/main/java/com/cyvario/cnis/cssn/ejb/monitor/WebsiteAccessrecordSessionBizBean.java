/*
 * Stores daily access statistics per site column through plain JDBC, opening a new connection from
 * the default JdbcConnectionDescriptor for every statement. Row operations bind a DTO's six values
 * in one fixed order via update and exec. The two counters first call today, which finds or
 * inserts the current day's row, and then raise its counts in SQL, while every database error
 * reaches the caller as a RemoteException.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Keeps one WEBSITE_ACCESSRECORD row per column and day ("yyyy-MM-dd", month "yyyy-MM").
 */
public class WebsiteAccessrecordSessionBizBean implements SessionBean {

    /**
     * The column list is ordered to match the six values update binds, with the two key columns
     * last, so INSERT and UPDATE can share that binding.
     */
    public void createWebsiteAccessrecord(WebsiteAccessrecordDto d) throws RemoteException {
        update("INSERT INTO WEBSITE_ACCESSRECORD (COLUMNNAME, SESSIONCOUNT, CLICKCOUNT, CREATEMONTHSTR, COLUMNID, CREATEDATESTR)"
                + " VALUES (?, ?, ?, ?, ?, ?)", d);
    }

    public void removeWebsiteAccessrecord(String columnid, String createdatestr) throws RemoteException {
        exec("DELETE FROM WEBSITE_ACCESSRECORD WHERE COLUMNID = ? AND CREATEDATESTR = ?", new Object[] {columnid, createdatestr});
    }

    public void removeWebsiteAccessrecord(WebsiteAccessrecordDto d) throws RemoteException {
        removeWebsiteAccessrecord(d.getColumnid(), d.getCreatedatestr());
    }

    /**
     * Overwrites all four non-key columns, counts included, with the DTO's values; an update that
     * matches no row changes nothing and raises no error.
     */
    public void updateWebsiteAccessrecord(WebsiteAccessrecordDto d) throws RemoteException {
        update("UPDATE WEBSITE_ACCESSRECORD SET COLUMNNAME = ?, SESSIONCOUNT = ?, CLICKCOUNT = ?, CREATEMONTHSTR = ?"
                + " WHERE COLUMNID = ? AND CREATEDATESTR = ?", d);
    }

    /**
     * Each element runs as its own statement; if one throws, the later elements are not updated.
     */
    public void updateWebsiteAccessrecords(WebsiteAccessrecordDto[] ds) throws RemoteException {
        for (int i = 0; i < ds.length; i++) updateWebsiteAccessrecord(ds[i]);
    }

    public WebsiteAccessrecordDto websiteAccessrecordFindByPrimaryKey(String columnid, String createdatestr) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement("SELECT COLUMNNAME, SESSIONCOUNT, CLICKCOUNT, CREATEMONTHSTR"
                     + " FROM WEBSITE_ACCESSRECORD WHERE COLUMNID = ? AND CREATEDATESTR = ?")) {
            ps.setString(1, columnid);
            ps.setString(2, createdatestr);
            ResultSet rs = ps.executeQuery();
            // A missing row yields null rather than an exception, and today relies on that to
            // decide whether to insert.
            if (!rs.next()) return null;
            WebsiteAccessrecordDto d = new WebsiteAccessrecordDto();
            d.setColumnid(columnid);
            d.setCreatedatestr(createdatestr);
            d.setColumnname(rs.getString(1));
            d.setSessioncount(rs.getInt(2));
            d.setClickcount(rs.getInt(3));
            d.setCreatemonthstr(rs.getString(4));
            return d;
        } catch (Exception e) {
            throw new RemoteException("WEBSITE_ACCESSRECORD", e);
        }
    }

    /** Counts one new session on the column today. */
    public synchronized boolean regAccessSession(String columnID, String columnChineseName) throws RemoteException {
        // Calling today first makes sure the row exists, so the UPDATE has a row to change;
        // synchronized orders calls only within this bean instance.
        WebsiteAccessrecordDto d = today(columnID, columnChineseName);
        // NVL turns a null count into 0 before adding, so a row with no count gets 1.
        exec("UPDATE WEBSITE_ACCESSRECORD SET SESSIONCOUNT = NVL(SESSIONCOUNT, 0) + 1"
                + " WHERE COLUMNID = ? AND CREATEDATESTR = ?", new Object[] {d.getColumnid(), d.getCreatedatestr()});
        return true;
    }

    /** Adds a session's clicks (column id -> Long count) to today's rows. */
    public synchronized boolean regClickAmount(HashMap hm) throws RemoteException {
        // Each key must be a String column id and each value a Long, or the casts throw; an empty
        // map does no database work and still returns true.
        for (Iterator it = hm.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            long clicks = ((Long) e.getValue()).longValue();
            // Passing null as the name means a row created here gets a null COLUMNNAME.
            WebsiteAccessrecordDto d = today((String) e.getKey(), null);
            // The click total is narrowed to int before binding, so it has to fit the int range;
            // for example, a Long of 5 adds 5 to CLICKCOUNT.
            exec("UPDATE WEBSITE_ACCESSRECORD SET CLICKCOUNT = NVL(CLICKCOUNT, 0) + ? WHERE COLUMNID = ?"
                    + " AND CREATEDATESTR = ?", new Object[] {new Integer((int) clicks), d.getColumnid(), d.getCreatedatestr()});
        }
        return true;
    }

    private WebsiteAccessrecordDto today(String columnID, String name) throws RemoteException {
        // Formatted in the JVM's default time zone, so the day boundary follows the server clock.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        WebsiteAccessrecordDto d = websiteAccessrecordFindByPrimaryKey(columnID, date);
        // A new row is inserted with both counts at zero, so the first session of a day takes
        // SESSIONCOUNT from 0 to 1.
        if (d == null) {
            d = new WebsiteAccessrecordDto();
            d.setColumnid(columnID);
            d.setCreatedatestr(date);
            d.setCreatemonthstr(date.substring(0, 7));
            d.setColumnname(name);
            try {
                createWebsiteAccessrecord(d);
            } catch (RemoteException e) {
                d = websiteAccessrecordFindByPrimaryKey(columnID, date);
                if (d == null) throw e;
            }
        }
        return d;
    }

    private void update(String sql, WebsiteAccessrecordDto d) throws RemoteException {
        exec(sql, new Object[] {d.getColumnname(), new Integer(d.getSessioncount()), new Integer(d.getClickcount()),
                d.getCreatemonthstr(), d.getColumnid(), d.getCreatedatestr()});
    }

    /**
     * JDBC parameters are 1-based, so args[0] fills the first placeholder; the number of affected
     * rows is not checked.
     */
    private void exec(String sql, Object[] args) throws RemoteException {
        try (Connection conn = JdbcConnectionDescriptor.getDefault().getConnection();
             PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            ps.executeUpdate();
        } catch (Exception e) {
            throw new RemoteException("WEBSITE_ACCESSRECORD", e);
        }
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext ctx) {
    }
}
