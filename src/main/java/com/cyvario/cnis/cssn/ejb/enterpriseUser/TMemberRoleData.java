/*
 * Carries one member role. Each setter also passes the field name to the inherited set, and the
 * bean's memberRole helper maps the three non-id fields to ROLE_NAME, ROLE_CODE and DESCRIPTION.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TMemberRole table as the enterpriseUser bean reads and writes it.
 */
public class TMemberRoleData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    private Long id;
    private String roleName;
    /**
     * TAccountData and TMemberRolePrivilegeData also hold a roleCode; the bean stores all of them
     * as given without checking that they match.
     */
    private String roleCode;
    private String description;

    public TMemberRoleData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id; set("id");
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName; set("roleName");
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode; set("roleCode");
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description; set("description");
    }

}
