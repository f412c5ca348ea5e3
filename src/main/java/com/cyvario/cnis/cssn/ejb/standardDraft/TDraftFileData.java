/*
 * Holds one T_DRAFT_FILE row as a serializable bean, which TStandardDraftBizBean passes to
 * TableAccess for insert. The bean offers no update call for these rows, only insert and remove by
 * id.
 */
package com.cyvario.cnis.cssn.ejb.standardDraft;

import java.io.Serializable;

/**
 * One row of T_DRAFT_FILE.
 */
public class TDraftFileData implements Serializable {
    private Long id;
    private Long draftId;
    private String contentFile;
    private String type;
    /**
     * A Long wrapper, so the size can stay null when it is unknown.
     */
    private Long fileSize;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public String getContentFile() {
        return contentFile;
    }

    public void setContentFile(String contentFile) {
        this.contentFile = contentFile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }
}
