/*
 * Holds one agent employee as a concrete serializable bean. Its fields are a Long id, the owning
 * agent's id, login and contact strings, status and manager codes as Long, an operation scope and
 * a registration date. Only the no-argument constructor exists, so instances start empty and are
 * filled through setters.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Date;

/**
 * An agent's employee (T_AGENT_EMPLOYEE); isManager 1 marks the agent's administrator.
 */
public class TAgentEmployee implements java.io.Serializable {

    private Long id;
    /**
     * A plain Long rather than a reference to the agent object, so loading the agent takes a
     * separate lookup such as TAgentDAO.findById.
     */
    private Long agentId;
    private String userId;
    private String userName;
    private String password;
    private String telephone;
    private String address;
    private String email;
    private Long status;
    /**
     * A Long wrapper, not a boolean. isManager.equals(1) is false because 1 boxes to Integer.
     * Compare with longValue() == 1 after a null check.
     */
    private Long isManager;
    private String opScope;
    /**
     * Getter and setter share this mutable Date reference, so changing a returned Date changes the
     * employee too.
     */
    private Date regDate;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAgentId() {
        return this.agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getStatus() {
        return this.status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public Long getIsManager() {
        return this.isManager;
    }

    public void setIsManager(Long isManager) {
        this.isManager = isManager;
    }

    public String getOpScope() {
        return this.opScope;
    }

    public void setOpScope(String opScope) {
        this.opScope = opScope;
    }

    public Date getRegDate() {
        return this.regDate;
    }

    public void setRegDate(Date regDate) {
        this.regDate = regDate;
    }

    /** default constructor */
    public TAgentEmployee() {
    }

}
