/*
 * Holds the fields of one organization record as a serializable bean, with a getter and setter per
 * field and no logic between them. orgId is the identifying value and the only field the second
 * constructor takes, while accountId links the organization to an account. Every field is an
 * object type, so an unset value reads as null, the two Long ids included. No field is validated
 * or normalised here; values pass through the accessors exactly as given.
 */
package com.cyvario.cnis.cssn.customersystem.organization;

/**
 * The organization (T_NV_ORGANIZATION) an account belongs to.
 */
public abstract class AbstractTNvOrganization implements java.io.Serializable {

    /**
     * Stays null after the no-argument constructor until setOrgId is called.
     */
    private Long orgId;
    /**
     * Boxed Long, so an organization with no account set reads as null rather than 0.
     */
    private Long accountId;
    private String orgName;
    /**
     * orgType, orgScope and orgRealm are free strings; this class defines no allowed values for
     * them.
     */
    private String orgType;
    private String orgScope;
    private String orgRealm;
    private String orgCorporate;
    /**
     * Contact fields such as this email, fax and telephone are kept unchecked; any format rule
     * must live in the caller.
     */
    private String orgEmail;
    private String orgFax;
    private String operType;
    private String country;
    private String province;
    private String city;
    private String address;
    private String postCode;
    private String telephone;

    /**
     * Leaves every field null, for filling field by field through the setters.
     */
    public AbstractTNvOrganization() {
    }

    /**
     * Sets only orgId; every other field, accountId included, stays null.
     */
    public AbstractTNvOrganization(Long orgId) {
        this.orgId = orgId;
    }

    public Long getOrgId() {
        return this.orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public Long getAccountId() {
        return this.accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public String getOrgName() {
        return this.orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return this.orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgScope() {
        return this.orgScope;
    }

    public void setOrgScope(String orgScope) {
        this.orgScope = orgScope;
    }

    public String getOrgRealm() {
        return this.orgRealm;
    }

    public void setOrgRealm(String orgRealm) {
        this.orgRealm = orgRealm;
    }

    public String getOrgCorporate() {
        return this.orgCorporate;
    }

    public void setOrgCorporate(String orgCorporate) {
        this.orgCorporate = orgCorporate;
    }

    public String getOrgEmail() {
        return this.orgEmail;
    }

    public void setOrgEmail(String orgEmail) {
        this.orgEmail = orgEmail;
    }

    public String getOrgFax() {
        return this.orgFax;
    }

    public void setOrgFax(String orgFax) {
        this.orgFax = orgFax;
    }

    public String getOperType() {
        return this.operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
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

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
