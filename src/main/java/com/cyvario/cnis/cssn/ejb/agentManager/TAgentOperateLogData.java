/*
 * Serializable holder of three String fields, operator, operated and opType, each null until its
 * setter runs; the class has no date field, and its accessors only read and write the fields.
 */
package com.cyvario.cnis.cssn.ejb.agentManager;

/**
 * One entry of the agent operation log (T_AGENT_OPERATE_LOG); the bean stamps the date.
 */
public class TAgentOperateLogData implements java.io.Serializable {

    private String operator;
    private String operated;
    private String opType;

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
}
