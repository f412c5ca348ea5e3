/*
 * Plain serializable holder for one T_NEWS_FILE row; unlike TNewData it does not extend TableData,
 * and its setters only assign their fields without calling set.
 */
package com.cyvario.cnis.cssn.ejb.news;

/**
 * One row of T_NEWS_FILE; unset (null) fields are left alone by updates.
 */
public class TNewsFileData implements java.io.Serializable {
    private Long id;
    private String title;
    /**
     * A Long, so it stays null until set.
     */
    private Long tblId;
    private String path;
    private String type;
    /**
     * path, type and domain are free Strings, and nothing here checks their form.
     */
    private String domain;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getTblId() {
        return tblId;
    }

    public void setTblId(Long tblId) {
        this.tblId = tblId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
