/*
 * Holds one agent operation log row as a serializable bean with an id, operator, operated, opType
 * and opDate. Each field has a plain getter and setter with no checks, so any of them may be null.
 * The empty constructor lets Hibernate create instances and fill them through the setters.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Date;

/**
 * One entry of the agent operation log (T_AGENT_OPERATE_LOG).
 */
public class TAgentOperateLog implements java.io.Serializable {

    private Long id;
    private String operator;
    private String operated;
    private String opType;
    private Date opDate;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOperator() {
        return this.operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperated() {
        return this.operated;
    }

    public void setOperated(String operated) {
        this.operated = operated;
    }

    public String getOpType() {
        return this.opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public Date getOpDate() {
        return this.opDate;
    }

    public void setOpDate(Date opDate) {
        this.opDate = opDate;
    }

    /** default constructor */
    public TAgentOperateLog() {
    }

}
