// Working replacement for the remote EIS's TDProcessWorksheetData, written from its callers: a worksheet
// (T_D_PROCESS_WORKSHEET) and who accepted it when.
package com.cyvario.cnis.eis.ejb.distributedcure.model;

import java.io.Serializable;
import java.sql.Timestamp;

public class TDProcessWorksheetData implements Serializable {
    private Long id;
    private String processstate;
    private Long inceptpersonid;
    private Timestamp inceptdate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getProcessstate() { return processstate; }
    public void setProcessstate(String processstate) { this.processstate = processstate; }
    public Long getInceptpersonid() { return inceptpersonid; }
    public void setInceptpersonid(Long inceptpersonid) { this.inceptpersonid = inceptpersonid; }
    public Timestamp getInceptdate() { return inceptdate; }
    public void setInceptdate(Timestamp inceptdate) { this.inceptdate = inceptdate; }
}
