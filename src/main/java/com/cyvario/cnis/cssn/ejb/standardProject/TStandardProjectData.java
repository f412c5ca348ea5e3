/*
 * A serializable JavaBean that carries the columns of one standard project as plain fields, each
 * read and written through its own getter and setter pair, with no checks, conversion or derived
 * values, so whatever a caller stores, including null, is returned unchanged.
 */
package com.cyvario.cnis.cssn.ejb.standardProject;

import java.io.Serializable;

/**
 * One row of T_STANDARD_PROJECT.
 */
public class TStandardProjectData implements Serializable {
    /**
     * Boxed Long rather than long, so an instance with no id set reports null instead of zero.
     */
    private Long id;
    private String projectCode;
    private String projectName;
    private String projectType;
    /**
     * Both years are kept as text, so nothing here parses them or checks their range or order.
     */
    private String year;
    private String completeYear;
    private String draftUnit;
    private String techUnit;
    private String remark;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCompleteYear() {
        return completeYear;
    }

    public void setCompleteYear(String completeYear) {
        this.completeYear = completeYear;
    }

    public String getDraftUnit() {
        return draftUnit;
    }

    public void setDraftUnit(String draftUnit) {
        this.draftUnit = draftUnit;
    }

    public String getTechUnit() {
        return techUnit;
    }

    public void setTechUnit(String techUnit) {
        this.techUnit = techUnit;
    }

    /**
     * Like every getter here, this returns null until the matching setter has been called.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
