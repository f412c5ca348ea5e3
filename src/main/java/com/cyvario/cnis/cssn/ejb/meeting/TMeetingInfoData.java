/*
 * Carries one T_MEETING_INFO row for the meeting bean: every setter stores its value and passes
 * the property's own name to the inherited set method of TableData, while getters only return the
 * stored field.
 */
package com.cyvario.cnis.cssn.ejb.meeting;

/**
 * One row of T_MEETING_INFO; unset (null) fields are left alone by updates.
 */
public class TMeetingInfoData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    /**
     * Row key; setId reports it through set("id") in the same way as every other property.
     */
    private Long id;
    private java.sql.Date meetingDate;
    private String address;
    private String topic;
    /**
     * Kept as raw bytes; getSummary returns this same array, so changes a caller makes to it reach
     * this object.
     */
    private byte[] summary;
    private String unitMain;
    private String unitAux;
    private String contact;
    private String register;
    private java.sql.Date regDate;
    private String checker;
    private java.sql.Date checkedDate;
    /**
     * Last of the thirteen properties; like all the others it stays null until its setter runs.
     */
    private String status;

    public Long getId() {
        return id;
    }

    /**
     * Each setter calls set even when the value is null, so assigning null through a setter is
     * passed on in the same way as any other value.
     */
    public void setId(Long id) {
        // In every setter here, the string given to set matches the field name, so renaming a
        // field means changing this string with it.
        this.id = id; set("id");
    }

    public java.sql.Date getMeetingDate() {
        return meetingDate;
    }

    public void setMeetingDate(java.sql.Date meetingDate) {
        this.meetingDate = meetingDate; set("meetingDate");
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address; set("address");
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic; set("topic");
    }

    public byte[] getSummary() {
        return summary;
    }

    public void setSummary(byte[] summary) {
        this.summary = summary; set("summary");
    }

    public String getUnitMain() {
        return unitMain;
    }

    public void setUnitMain(String unitMain) {
        this.unitMain = unitMain; set("unitMain");
    }

    public String getUnitAux() {
        return unitAux;
    }

    public void setUnitAux(String unitAux) {
        this.unitAux = unitAux; set("unitAux");
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact; set("contact");
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register; set("register");
    }

    public java.sql.Date getRegDate() {
        return regDate;
    }

    public void setRegDate(java.sql.Date regDate) {
        this.regDate = regDate; set("regDate");
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker; set("checker");
    }

    public java.sql.Date getCheckedDate() {
        return checkedDate;
    }

    public void setCheckedDate(java.sql.Date checkedDate) {
        this.checkedDate = checkedDate; set("checkedDate");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status; set("status");
    }
}
