/*
 * Topic row holder for TableAccess: each setter stores its value and then records the property
 * name in the TableData base, which lets TableAccess.update write a field the caller set to null
 * while leaving untouched fields alone. Column names follow TableAccess.column, for example
 * regDate to REG_DATE and checkedFlag to CHECKED_FLAG; the two dates are java.sql.Date, which
 * TableAccess.find reads with getDate.
 */
package com.cyvario.cnis.cssn.ejb.news;

/**
 * One row of T_TOPIC; fields not set are left alone by updates.
 */
public class TTopicData extends TableData {
    private Long id;
    private String title;
    private String status;
    private String register;
    private java.sql.Date regDate;
    private String checker;
    private java.sql.Date checkedDate;
    private String checkedFlag;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // Marking id changes nothing on an update, which always skips the ID column and uses getId
        // only for the WHERE clause.
        this.id = id; set("id");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title; set("title");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status; set("status");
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

    public String getCheckedFlag() {
        return checkedFlag;
    }

    public void setCheckedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag; set("checkedFlag");
    }
}
