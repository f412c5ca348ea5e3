/*
 * Carries one personal user's profile between a client and enterpriseUserBizBean. Each setter
 * stores its value and then passes the field's name to set, inherited from TableData. The bean's
 * personalUser helper reads every getter except getId into column/value pairs. insert writes a
 * pair when its value is non-null, and update writes it when it is non-null or reported by isSet.
 * All fields start null, and no setter validates or converts.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TPersonalUser table as the enterpriseUser bean reads and writes it.
 */
public class TPersonalUserData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    /**
     * id is never written as a column; update uses it only to find the row.
     */
    private Long id;
    /**
     * accountId is written to ACCOUNT_ID as given; nothing here ties it to an existing account
     * row.
     */
    private Long accountId;
    private String firstName;
    /**
     * birthday is a java.sql.Date, a calendar date with no time of day, written to BIRTHDAY.
     */
    private java.sql.Date birthday;
    /**
     * identificationType and identification are separate strings; nothing here checks one against
     * the other.
     */
    private String identificationType;
    private String identification;
    private String gender;
    private String educationDegree;
    private String profession;
    private String locale;
    /**
     * street1 and street2 map to STREET1 and STREET2, and neither is required.
     */
    private String street1;
    private String street2;
    private String city;
    private String province;
    /**
     * postcode is a String, so leading zeros and letters are kept.
     */
    private String postcode;
    private String country;
    private String email;
    private String fax;
    private String phone;
    private String cellPhone;
    /**
     * userType, orgName and the fields after them sit in the same class as the personal fields,
     * and no code here chooses between them by userType.
     */
    private String userType;
    private String orgName;
    private String orgType;
    /**
     * registerFund is a whole-number Long, so it cannot hold fractions.
     */
    private Long registerFund;
    private String businessScope;
    private String legalPersonName;
    /**
     * homepageUrl is stored as text; no URL syntax is checked.
     */
    private String homepageUrl;

    public TPersonalUserData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Every setter keeps this order, assign and then set with the field name, so the name
        // reaches set even when the value is null.
        this.id = id; set("id");
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId; set("accountId");
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName; set("firstName");
    }

    public java.sql.Date getBirthday() {
        return birthday;
    }

    public void setBirthday(java.sql.Date birthday) {
        this.birthday = birthday; set("birthday");
    }

    public String getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(String identificationType) {
        this.identificationType = identificationType; set("identificationType");
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification; set("identification");
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender; set("gender");
    }

    public String getEducationDegree() {
        return educationDegree;
    }

    public void setEducationDegree(String educationDegree) {
        this.educationDegree = educationDegree; set("educationDegree");
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession; set("profession");
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale; set("locale");
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1; set("street1");
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2; set("street2");
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city; set("city");
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province; set("province");
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode; set("postcode");
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country; set("country");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email; set("email");
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax; set("fax");
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone; set("phone");
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone; set("cellPhone");
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType; set("userType");
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName; set("orgName");
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType; set("orgType");
    }

    public Long getRegisterFund() {
        return registerFund;
    }

    public void setRegisterFund(Long registerFund) {
        this.registerFund = registerFund; set("registerFund");
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope; set("businessScope");
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName; set("legalPersonName");
    }

    public String getHomepageUrl() {
        return homepageUrl;
    }

    public void setHomepageUrl(String homepageUrl) {
        this.homepageUrl = homepageUrl; set("homepageUrl");
    }

}
