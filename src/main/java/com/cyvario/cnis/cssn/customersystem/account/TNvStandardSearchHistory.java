/*
 * Serializable bean for one recorded search: a Long id, loginName, searchDate, literType,
 * fromSystem, s_ip, searchWord, searchType and searchStatus. Every accessor stores or returns the
 * field unchanged, with no checks, so any field may be null.
 */
package com.cyvario.cnis.cssn.customersystem.account;

/**
 * One search a member ran (T_NV_STANDARD_SEARCH_HISTORY).
 */
public class TNvStandardSearchHistory implements java.io.Serializable {

    /**
     * A Long that stays null until set, for example on a new history row before it is stored.
     */
    private Long id;
    private String loginName;
    /**
     * The Date is kept as the same mutable object that was passed in.
     */
    private java.util.Date searchDate;
    private String literType;
    private String fromSystem;
    /**
     * The accessors getS_ip and setS_ip follow the field name as written, so any property-based
     * mapping must refer to it as s_ip.
     */
    private String s_ip;
    /**
     * Stored as the raw String given, without trimming or length checks.
     */
    private String searchWord;
    private String searchType;
    private String searchStatus;

    public TNvStandardSearchHistory() {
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

    public java.util.Date getSearchDate() {
        return this.searchDate;
    }

    public void setSearchDate(java.util.Date searchDate) {
        this.searchDate = searchDate;
    }

    public String getLiterType() {
        return this.literType;
    }

    public void setLiterType(String literType) {
        this.literType = literType;
    }

    public String getFromSystem() {
        return this.fromSystem;
    }

    public void setFromSystem(String fromSystem) {
        this.fromSystem = fromSystem;
    }

    public String getS_ip() {
        return this.s_ip;
    }

    public void setS_ip(String s_ip) {
        this.s_ip = s_ip;
    }

    public String getSearchWord() {
        return this.searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public String getSearchType() {
        return this.searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getSearchStatus() {
        return this.searchStatus;
    }

    public void setSearchStatus(String searchStatus) {
        this.searchStatus = searchStatus;
    }
}
