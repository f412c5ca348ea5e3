/*
 * Holds one row of T_PROJECT_ADOPTION, pairing a projectId with an adoptionId, as a serializable
 * bean that TStandardProjectBizBean inserts through TableAccess.
 */
package com.cyvario.cnis.cssn.ejb.standardProject;

import java.io.Serializable;

/**
 * One row of T_PROJECT_ADOPTION.
 */
public class TProjectAdoptionData implements Serializable {
    private Long id;
    /**
     * Both link values are Strings, while the row's own id is a Long that may be null.
     */
    private String projectId;
    private String adoptionId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAdoptionId() {
        return adoptionId;
    }

    public void setAdoptionId(String adoptionId) {
        this.adoptionId = adoptionId;
    }
}
