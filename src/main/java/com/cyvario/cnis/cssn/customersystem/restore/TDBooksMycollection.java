/*
 * Serializable bean for one collected-book entry: the member's loginName, the book's entity_id,
 * the collectDate and an id. TDBooksMycollectionDAO matches entries by loginName and entity_id,
 * never by id.
 */
package com.cyvario.cnis.cssn.customersystem.restore;

/**
 * A book a member collected (T_D_BOOKS_MYCOLLECTION).
 */
public class TDBooksMycollection implements java.io.Serializable {

    private Long id;
    private String loginName;
    /**
     * Keeps its underscore name because the DAO's query refers to this property as t.entity_id;
     * renaming it breaks that query.
     */
    private String entity_id;
    private java.util.Date collectDate;

    public TDBooksMycollection() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEntity_id() {
        return this.entity_id;
    }

    public void setEntity_id(String entity_id) {
        this.entity_id = entity_id;
    }

    public java.util.Date getCollectDate() {
        return this.collectDate;
    }

    public void setCollectDate(java.util.Date collectDate) {
        this.collectDate = collectDate;
    }
}
