/*
 * Carries one member account between a client and enterpriseUserBizBean. Each setter stores its
 * value and then passes the field's name to set, inherited from TableData. The bean's account
 * helper reads the getters into column/value pairs for insert and update and leaves id out of
 * those columns.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TAccount table as the enterpriseUser bean reads and writes it.
 */
public class TAccountData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    /**
     * id is never among the written columns: insert leaves it to the database, and update uses it
     * only in WHERE ID = ?.
     */
    private Long id;
    private String domain;
    private String loginName;
    private String nickname;
    private String password;
    private java.sql.Timestamp registerDate;
    private java.sql.Timestamp confirmDate;
    private String status;
    private String roleCode;
    private String confirmCode;
    private String adminId;
    /**
     * iastVisitTime is written by the bean to the IAST_VISIT_TIME column under that same spelling.
     */
    private java.sql.Timestamp iastVisitTime;
    /**
     * visitTimes is a plain Long value; no code here increments it, so a caller must read it, add
     * to it and set it.
     */
    private Long visitTimes;

    public TAccountData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // set("id") is called after the assignment even though the bean never writes id as a
        // column, so this mark cannot change which columns an update writes.
        this.id = id; set("id");
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain; set("domain");
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName; set("loginName");
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname; set("nickname");
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password; set("password");
    }

    public java.sql.Timestamp getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(java.sql.Timestamp registerDate) {
        this.registerDate = registerDate; set("registerDate");
    }

    public java.sql.Timestamp getConfirmDate() {
        return confirmDate;
    }

    public void setConfirmDate(java.sql.Timestamp confirmDate) {
        this.confirmDate = confirmDate; set("confirmDate");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status; set("status");
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode; set("roleCode");
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode; set("confirmCode");
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId; set("adminId");
    }

    public java.sql.Timestamp getIastVisitTime() {
        return iastVisitTime;
    }

    public void setIastVisitTime(java.sql.Timestamp iastVisitTime) {
        this.iastVisitTime = iastVisitTime; set("iastVisitTime");
    }

    public Long getVisitTimes() {
        return visitTimes;
    }

    public void setVisitTimes(Long visitTimes) {
        this.visitTimes = visitTimes; set("visitTimes");
    }

}
