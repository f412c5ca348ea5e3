/*
 * Holds one role-to-privilege pair that the bean only inserts and removes, so it needs no set
 * tracking and plain Serializable is enough.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TMemberRolePrivilege table as the enterpriseUser bean reads and writes it.
 */
public class TMemberRolePrivilegeData implements Serializable {
    private Long id;
    /**
     * The pair is stored as two codes; the id is used only by removeTMemberRolePrivilege.
     */
    private String roleCode;
    private String privilegeCode;

    public TMemberRolePrivilegeData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getPrivilegeCode() {
        return privilegeCode;
    }

    public void setPrivilegeCode(String privilegeCode) {
        this.privilegeCode = privilegeCode;
    }

}
