/*
 * Serializable bean for a back-office user: identity (userid, loginname), group (ugroupid),
 * contact details, the two status strings, a memo, a type and a path. There is no logic; getters
 * and setters copy values straight through.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

/**
 * A back-office system user (T_D_SYSTEM_USER).
 */
public abstract class AbTSystemUser implements java.io.Serializable {

    /**
     * Neither constructor sets userid, so it stays null until setUserid is called.
     */
    private Long userid;
    /**
     * Not among the full constructor's arguments either; it must be set through setLoginname.
     */
    private String loginname;
    private String ugroupid;
    private String username;
    /**
     * Held and returned exactly as given; nothing in this class transforms or checks it.
     */
    private String password;
    private String department;
    private String email;
    private String telephone;
    /**
     * status and ctrlStatus are separate strings; their allowed values are not defined here.
     */
    private String status;
    private String memo;
    private String usertype;
    private String fax;
    /**
     * Free string returned as given; nothing here interprets it as a path.
     */
    private String uppath;
    private String ctrlStatus;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public AbTSystemUser() {
    }

    /**
     * Sets every field except userid and loginname, which stay null; the twelve arguments must
     * come in this exact order since all are Strings and the compiler cannot catch a swap.
     */
    public AbTSystemUser(String ugroupid, String username, String password, String department, String email, String telephone, String status, String memo, String usertype, String fax, String uppath, String ctrlStatus) {
        this.ugroupid = ugroupid;
        this.username = username;
        this.password = password;
        this.department = department;
        this.email = email;
        this.telephone = telephone;
        this.status = status;
        this.memo = memo;
        this.usertype = usertype;
        this.fax = fax;
        this.uppath = uppath;
        this.ctrlStatus = ctrlStatus;
    }

    public Long getUserid() {
        return this.userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUgroupid() {
        return this.ugroupid;
    }

    public void setUgroupid(String ugroupid) {
        this.ugroupid = ugroupid;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDepartment() {
        return this.department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemo() {
        return this.memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUsertype() {
        return this.usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getUppath() {
        return this.uppath;
    }

    public void setUppath(String uppath) {
        this.uppath = uppath;
    }

    public String getCtrlStatus() {
        return this.ctrlStatus;
    }

    public void setCtrlStatus(String ctrlStatus) {
        this.ctrlStatus = ctrlStatus;
    }

    public String getLoginname() {
        return this.loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }
}
