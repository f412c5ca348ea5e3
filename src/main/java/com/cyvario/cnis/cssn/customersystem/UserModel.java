/*
 * Serializable bean holding the registration form fields, every one of them a String, with an
 * empty constructor and plain accessors. Nothing here validates, trims or converts a value, so
 * empty strings and nulls pass through exactly as set and any checks must happen before or after
 * this object is filled.
 */
package com.cyvario.cnis.cssn.customersystem;

/**
 * The fields of the member registration form.
 */
public class UserModel implements java.io.Serializable {

    private String loginName;
    /**
     * Held as the String that was set; this class does nothing further with it.
     */
    private String loginPasswd;
    private String realName;
    /**
     * identificationType and identificationNum are stored separately; nothing checks the number
     * against the type.
     */
    private String identificationType;
    private String identificationNum;
    private String userSex;
    /**
     * A String rather than a Date, so any format is accepted and callers must parse it if they
     * need a date.
     */
    private String userBirthday;
    private String educLevel;
    /**
     * country, province, city, address and postCode are independent Strings; nothing checks that
     * they agree with one another.
     */
    private String country;
    private String province;
    private String city;
    private String address;
    private String postCode;
    /**
     * email, fax, telephone and cellphone are free text with no format checks.
     */
    private String email;
    private String fax;
    private String telephone;
    private String cellphone;

    public UserModel() {
    }

    public String getLoginName() {
        return this.loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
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
}
