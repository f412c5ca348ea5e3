/*
 * Holds one T_STANDARD_DRAFT row as a serializable bean that TStandardDraftBizBean hands to
 * TableAccess for insert and update. Every field is a wrapper or a String, so each may be null.
 * The class checks nothing and only stores what its setters receive.
 */
package com.cyvario.cnis.cssn.ejb.standardDraft;

import java.io.Serializable;

/**
 * One row of T_STANDARD_DRAFT.
 */
public class TStandardDraftData implements Serializable {
    /**
     * The row id; removeTStandardDraft takes this same Long.
     */
    private Long id;
    /**
     * draftCode, the two names and draftType are plain Strings, and no format is enforced here.
     */
    private String draftCode;
    private String draftNameCn;
    private String draftNameEn;
    private String draftType;
    /**
     * A String, unlike the Long id above.
     */
    private String standardId;
    /**
     * The committee and work group fields are also free Strings, with no link between them in this
     * class.
     */
    private String tecCommittee;
    private String branchCommittee;
    private String workGroup;
    /**
     * phase1 and phase2 are two separate String fields that nothing here ties together.
     */
    private String phase1;
    private String phase2;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDraftCode() {
        return draftCode;
    }

    public void setDraftCode(String draftCode) {
        this.draftCode = draftCode;
    }

    public String getDraftNameCn() {
        return draftNameCn;
    }

    public void setDraftNameCn(String draftNameCn) {
        this.draftNameCn = draftNameCn;
    }

    public String getDraftNameEn() {
        return draftNameEn;
    }

    public void setDraftNameEn(String draftNameEn) {
        this.draftNameEn = draftNameEn;
    }

    public String getDraftType() {
        return draftType;
    }

    public void setDraftType(String draftType) {
        this.draftType = draftType;
    }

    public String getStandardId() {
        return standardId;
    }

    public void setStandardId(String standardId) {
        this.standardId = standardId;
    }

    public String getTecCommittee() {
        return tecCommittee;
    }

    public void setTecCommittee(String tecCommittee) {
        this.tecCommittee = tecCommittee;
    }

    public String getBranchCommittee() {
        return branchCommittee;
    }

    public void setBranchCommittee(String branchCommittee) {
        this.branchCommittee = branchCommittee;
    }

    public String getWorkGroup() {
        return workGroup;
    }

    public void setWorkGroup(String workGroup) {
        this.workGroup = workGroup;
    }

    public String getPhase1() {
        return phase1;
    }

    public void setPhase1(String phase1) {
        this.phase1 = phase1;
    }

    public String getPhase2() {
        return phase2;
    }

    public void setPhase2(String phase2) {
        this.phase2 = phase2;
    }
}
