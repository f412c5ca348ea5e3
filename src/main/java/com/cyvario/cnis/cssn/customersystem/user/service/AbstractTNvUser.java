/*
 * Holds one member's profile as a serializable bean whose only behaviour is field access.
 * loginName is the identifying value and the single field the second constructor sets, while
 * accountId ties the user to an account. Registration and last-login times are java.util.Date
 * values, but the birthday is a plain string, with userYear, userMonth and userday beside it as
 * separate strings; nothing here joins, splits or checks them.
 */
package com.cyvario.cnis.cssn.customersystem.user.service;

/**
 * A member user (T_NV_USER), keyed by login name; several users may share one account.
 * userYear, userMonth and userday are form helpers and are not stored.
 */
public abstract class AbstractTNvUser implements java.io.Serializable {

    /**
     * All other fields are null after either constructor until their setters run.
     */
    private String loginName;
    /**
     * Boxed Long, so a user with no account set reads as null rather than 0.
     */
    private Long accountId;
    /**
     * Stored and returned as given; this class does no hashing or checking.
     */
    private String loginPasswd;
    private String realName;
    /**
     * identificationType and identificationNum are independent strings; nothing here ties a
     * number's format to its type.
     */
    private String identificationType;
    private String identificationNum;
    private String userSex;
    /**
     * A free string with no format enforced; it is not derived from userYear, userMonth and
     * userday, nor they from it.
     */
    private String userBirthday;
    private String educLevel;
    private String country;
    private String province;
    private String city;
    private String address;
    private String postCode;
    private String email;
    private String fax;
    private String telephone;
    private String cellphone;
    /**
     * A Date, unlike userBirthday, so the two cannot be compared without conversion.
     */
    private java.util.Date registerDate;
    /**
     * A Long that is null until set; nothing in this class increments or updates it.
     */
    private Long loginTime;
    /**
     * Held as given; no code here refreshes it on login.
     */
    private java.util.Date lastLoginTime;
    private String fromWeb;
    private String userYear;
    private String userMonth;
    /**
     * Named with a lower-case d, so its accessors are getUserday and setUserday, and any binding
     * by property name must use that exact spelling.
     */
    private String userday;
    /**
     * Free string kept as given, null until set.
     */
    private String sourceLink;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public AbstractTNvUser() {
    }

    /**
     * Sets only loginName; accountId and every other field stay null.
     */
    public AbstractTNvUser(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getLoginPasswd() {
        return this.loginPasswd;
    }

    public void setLoginPasswd(String loginPasswd) {
        this.loginPasswd = loginPasswd;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentificationType() {
        return this.identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType;
    }

    public String getIdentificationNum() {
        return this.identificationNum;
    }

    public void setIdentificationNum(String identificationNum) {
        this.identificationNum = identificationNum;
    }

    public String getUserSex() {
        return this.userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserBirthday() {
        return this.userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public String getEducLevel() {
        return this.educLevel;
    }

    public void setEducLevel(String educLevel) {
        this.educLevel = educLevel;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return this.postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return this.fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCellphone() {
        return this.cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public java.util.Date getRegisterDate() {
        return this.registerDate;
    }

    public void setRegisterDate(java.util.Date registerDate) {
        this.registerDate = registerDate;
    }

    public Long getLoginTime() {
        return this.loginTime;
    }

    public void setLoginTime(Long loginTime) {
        this.loginTime = loginTime;
    }

    public java.util.Date getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(java.util.Date lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getFromWeb() {
        return this.fromWeb;
    }

    public void setFromWeb(String fromWeb) {
        this.fromWeb = fromWeb;
    }

    public String getUserYear() {
        return this.userYear;
    }

    public void setUserYear(String userYear) {
        this.userYear = userYear;
    }

    public String getUserMonth() {
        return this.userMonth;
    }

    public void setUserMonth(String userMonth) {
        this.userMonth = userMonth;
    }

    public String getUserday() {
        return this.userday;
    }

    public void setUserday(String userday) {
        this.userday = userday;
    }

    public String getSourceLink() {
        return this.sourceLink;
    }

    public void setSourceLink(String sourceLink) {
        this.sourceLink = sourceLink;
    }
}
