/*
 * Holds one T_STANDARD_ORG row as a serializable bean that TStandardOrgBizBean passes to
 * TableAccess. Most fields are Strings, but summary2 is a byte array kept beside the String
 * summary1. No setter checks or converts its input.
 */
package com.cyvario.cnis.cssn.ejb.standardOrg;

import java.io.Serializable;

/**
 * One row of T_STANDARD_ORG.
 */
public class TStandardOrgData implements Serializable {
    /**
     * The row id; removeTStandardOrg takes the same Long.
     */
    private Long id;
    /**
     * Has the same name as TStandardOrgTypeData.typeCode, but no code here ties the two together.
     */
    private String typeCode;
    private String nameCn;
    private String nameEn;
    private String shortName;
    /**
     * The contact fields from address to url are free Strings with no format check.
     */
    private String address;
    private String zip;
    private String tel;
    private String tax;
    private String email;
    private String url;
    private String myorg;
    private String summary1;
    /**
     * Held as raw bytes, not as a String.
     */
    private byte[] summary2;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMyorg() {
        return myorg;
    }

    public void setMyorg(String myorg) {
        this.myorg = myorg;
    }

    public String getSummary1() {
        return summary1;
    }

    public void setSummary1(String summary1) {
        this.summary1 = summary1;
    }

    /**
     * Returns the stored array itself, so a caller that changes its bytes also changes this bean's
     * value.
     */
    public byte[] getSummary2() {
        return summary2;
    }

    /**
     * Keeps the caller's array without copying it, so later writes by the caller show through.
     */
    public void setSummary2(byte[] summary2) {
        this.summary2 = summary2;
    }
}
