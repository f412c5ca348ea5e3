/*
 * Serializable carrier for one WEBSITE_ACCESSRECORD row, filled and read by
 * WebsiteAccessrecordSessionBizBean.
 */
package com.cyvario.cnis.cssn.ejb.monitor;

import java.io.Serializable;

/**
 * One row of WEBSITE_ACCESSRECORD: a column's session and click counts of one day.
 */
public class WebsiteAccessrecordDto implements Serializable {
    /**
     * Together with createdatestr, forms the key that every lookup, update and delete matches on.
     */
    private String columnid;
    private String createdatestr;
    private String columnname;
    /**
     * A plain int, so a freshly built object holds zero here and in clickcount, and a new day row
     * is inserted with those zeros.
     */
    private int sessioncount;
    private int clickcount;
    /**
     * Set by the bean to the first seven characters of createdatestr, the year-month part.
     */
    private String createmonthstr;

    public String getColumnid() { return columnid; }
    public void setColumnid(String columnid) { this.columnid = columnid; }
    public String getCreatedatestr() { return createdatestr; }
    public void setCreatedatestr(String createdatestr) { this.createdatestr = createdatestr; }
    public String getColumnname() { return columnname; }
    public void setColumnname(String columnname) { this.columnname = columnname; }
    public int getSessioncount() { return sessioncount; }
    public void setSessioncount(int sessioncount) { this.sessioncount = sessioncount; }
    public int getClickcount() { return clickcount; }
    public void setClickcount(int clickcount) { this.clickcount = clickcount; }
    public String getCreatemonthstr() { return createmonthstr; }
    public void setCreatemonthstr(String createmonthstr) { this.createmonthstr = createmonthstr; }
}
