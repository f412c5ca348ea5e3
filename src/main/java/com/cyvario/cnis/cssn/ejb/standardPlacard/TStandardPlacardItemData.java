/*
 * Holds one row of T_STANDARD_PLACARD_ITEM as a serializable bean for passing across remote calls;
 * values go in and come out of the getters and setters unchanged.
 */
package com.cyvario.cnis.cssn.ejb.standardPlacard;

import java.io.Serializable;

/**
 * One row of T_STANDARD_PLACARD_ITEM.
 */
public class TStandardPlacardItemData implements Serializable {
    private Long id;
    /**
     * A Long like id, so it can be null; nothing in this class checks that it names an existing
     * row.
     */
    private Long parentId;
    /**
     * standardId and replacedId are Strings, not of the Long type used by id and parentId.
     */
    private String standardId;
    private String replacedId;
    /**
     * All three dates are held as text with no format applied, so any parsing or comparison must
     * happen in the caller.
     */
    private String approveDate;
    private String amendDate;
    private String actualizeDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getReplacedId() {
        return replacedId;
    }

    public void setReplacedId(String replacedId) {
        this.replacedId = replacedId;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public String getAmendDate() {
        return amendDate;
    }

    public void setAmendDate(String amendDate) {
        this.amendDate = amendDate;
    }

    public String getActualizeDate() {
        return actualizeDate;
    }

    public void setActualizeDate(String actualizeDate) {
        this.actualizeDate = actualizeDate;
    }
}
