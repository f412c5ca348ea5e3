/*
 * Holds a link row of lawId and standardId, both Strings. Not a TableData, so TableAccess.insert
 * omits null fields and uses the sequence value instead of id; columns are LAW_ID and STANDARD_ID.
 */
package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.io.Serializable;

/**
 * One row of T_LAW_STANDARD.
 */
public class TLawStandardData implements Serializable {
    private Long id;
    private String lawId;
    private String standardId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }
}
