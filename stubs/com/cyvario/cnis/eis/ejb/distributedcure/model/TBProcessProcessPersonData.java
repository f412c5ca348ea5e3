// Working replacement for the remote EIS's TBProcessProcessPersonData, written from its callers: a
// processing person (T_B_PROCESS_PROCESS_PERSON).
package com.cyvario.cnis.eis.ejb.distributedcure.model;

import java.io.Serializable;

public class TBProcessProcessPersonData implements Serializable {
    private Long id;
    private String loginname;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getLoginname() { return loginname; }
    public void setLoginname(String loginname) { this.loginname = loginname; }
}
