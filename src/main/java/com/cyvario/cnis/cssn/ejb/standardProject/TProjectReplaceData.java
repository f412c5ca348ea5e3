/*
 * Holds one row of T_PROJECT_REPLACE, pairing a projectId with a replacedId, as a serializable
 * bean that TStandardProjectBizBean inserts through TableAccess.
 */
package com.cyvario.cnis.cssn.ejb.standardProject;

import java.io.Serializable;

/**
 * One row of T_PROJECT_REPLACE.
 */
public class TProjectReplaceData implements Serializable {
    private Long id;
    /**
     * Both link values are Strings, while the row's own id is a Long that may be null.
     */
    private String projectId;
    private String replacedId;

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

    public String getReplacedId() {
        return replacedId;
    }

    public void setReplacedId(String replacedId) {
        this.replacedId = replacedId;
    }
}
