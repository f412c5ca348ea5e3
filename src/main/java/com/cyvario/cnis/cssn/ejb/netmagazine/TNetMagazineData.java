/*
 * Serializable carrier for one T_NET_MAGAZINE issue, filled by TNetMagazineBizBean.findById and
 * read by its insert and update methods.
 */
package com.cyvario.cnis.cssn.ejb.netmagazine;

import java.io.Serializable;

/**
 * One T_NET_MAGAZINE row: an issue of the net magazine with its list and full-text files.
 */
public class TNetMagazineData implements Serializable {
    /**
     * Ignored on insert, where the sequence supplies the key; used as the WHERE value on update.
     */
    private Long id;
    private String noid;
    private String fennoid;
    private String content;
    private String listName;
    private String fullName;
    /**
     * register and regDate are written only on insert; updates leave those columns as they were.
     */
    private String register;
    /**
     * A java.sql.Date, bound directly as a JDBC parameter and read back with getDate.
     */
    private java.sql.Date regDate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getNoid() { return noid; }
    public void setNoid(String noid) { this.noid = noid; }
    public String getFennoid() { return fennoid; }
    public void setFennoid(String fennoid) { this.fennoid = fennoid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getListName() { return listName; }
    public void setListName(String listName) { this.listName = listName; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getRegister() { return register; }
    public void setRegister(String register) { this.register = register; }
    public java.sql.Date getRegDate() { return regDate; }
    public void setRegDate(java.sql.Date regDate) { this.regDate = regDate; }
}
