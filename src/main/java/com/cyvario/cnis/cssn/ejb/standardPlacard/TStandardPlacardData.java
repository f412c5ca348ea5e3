/*
 * Holds one row of T_STANDARD_PLACARD as a serializable bean, so it can travel as an argument or
 * result of the remote session-bean calls. It only stores what its setters are given and performs
 * no checks, conversions or defaults; an unset field stays null.
 */
package com.cyvario.cnis.cssn.ejb.standardPlacard;

import java.io.Serializable;

/**
 * One row of T_STANDARD_PLACARD.
 */
public class TStandardPlacardData implements Serializable {
    /**
     * Long rather than long, so a row object can carry no id at all (null).
     */
    private Long id;
    private String title;
    private String name;
    /**
     * numberYear and numberSum are kept as free text; nothing here parses them as numbers, so
     * numeric sorting or arithmetic needs parsing by the caller.
     */
    private String numberYear;
    private String numberSum;
    private String vyear;
    private String publishUnit;
    /**
     * publishDate is plain text with no format enforced, unlike regDate below, which is a
     * java.sql.Date.
     */
    private String publishDate;
    private String region;
    private java.sql.Date regDate;
    private String register;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumberYear() {
        return numberYear;
    }

    public void setNumberYear(String numberYear) {
        this.numberYear = numberYear;
    }

    public String getNumberSum() {
        return numberSum;
    }

    public void setNumberSum(String numberSum) {
        this.numberSum = numberSum;
    }

    public String getVyear() {
        return vyear;
    }

    public void setVyear(String vyear) {
        this.vyear = vyear;
    }

    public String getPublishUnit() {
        return publishUnit;
    }

    public void setPublishUnit(String publishUnit) {
        this.publishUnit = publishUnit;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public java.sql.Date getRegDate() {
        return regDate;
    }

    public void setRegDate(java.sql.Date regDate) {
        this.regDate = regDate;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }
}
