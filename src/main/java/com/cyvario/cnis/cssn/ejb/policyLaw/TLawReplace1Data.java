/*
 * Holds a link row of lawId and replacedId, both Strings. Not a TableData, so TableAccess.insert
 * omits null fields and uses the sequence value instead of id; columns are LAW_ID and REPLACED_ID.
 */
package com.cyvario.cnis.cssn.ejb.policyLaw;

import java.io.Serializable;

/**
 * One row of T_LAW_REPLACE.
 */
public class TLawReplace1Data implements Serializable {
    private Long id;
    private String lawId;
    private String replacedId;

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

    public String getReplacedId() {
        return replacedId;
    }

    public void setReplacedId(String replacedId) {
        this.replacedId = replacedId;
    }
}
