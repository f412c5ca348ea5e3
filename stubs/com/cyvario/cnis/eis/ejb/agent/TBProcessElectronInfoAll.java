// Working replacement for the maker's EIS value class TBProcessElectronInfoAll, written from its
// callers: one electronic file of a literature (row of T_B_PROCESS_ELECTRON_INFO_ALL); the file is
// savepath + filename.
package com.cyvario.cnis.eis.ejb.agent;

public class TBProcessElectronInfoAll implements java.io.Serializable {

    private Long id;
    private String literatureId;
    private String scope;
    private String savepath;
    private String filename;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLiteratureId() {
        return literatureId;
    }

    public void setLiteratureId(String literatureId) {
        this.literatureId = literatureId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getSavepath() {
        return savepath;
    }

    public void setSavepath(String savepath) {
        this.savepath = savepath;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
