// Working replacement for the remote EIS's TDProcessWorkpackageInfoData, written from its callers: the
// processing state of a work package in a worksheet (T_D_PROCESS_WORKPACKAGE_INFO).
package com.cyvario.cnis.eis.ejb.distributedcure.model;

import java.io.Serializable;

public class TDProcessWorkpackageInfoData implements Serializable {
    private Long id;
    private Long packageid;
    private String processstate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getPackageid() { return packageid; }
    public void setPackageid(Long packageid) { this.packageid = packageid; }
    public String getProcessstate() { return processstate; }
    public void setProcessstate(String processstate) { this.processstate = processstate; }
}
