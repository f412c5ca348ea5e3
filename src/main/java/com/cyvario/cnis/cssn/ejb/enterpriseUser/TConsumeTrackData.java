/*
 * Holds one consume-track record that enterpriseUserBizBean only inserts. It does not extend
 * TableData and its setters record nothing, which fits because the bean has no update for this
 * table. addTConsumeTrack reads every getter except getId and leaves null fields out of the
 * INSERT.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TConsumeTrack table as the enterpriseUser bean reads and writes it.
 */
public class TConsumeTrackData implements Serializable {
    private Long id;
    /**
     * consumeCardId and orderId are stored as given; nothing here checks that the card or the
     * order exists.
     */
    private Long consumeCardId;
    /**
     * count is a Float handed to JDBC as is, so it keeps float precision, unlike the BigDecimal
     * that chargeTConsumeCard builds.
     */
    private Float count;
    private String operateType;
    /**
     * operateDate is a java.sql.Date and is written to OPERATE_DATE.
     */
    private java.sql.Date operateDate;
    private String operator;
    private Long orderId;
    private String status;
    private String description;

    public TConsumeTrackData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getConsumeCardId() {
        return consumeCardId;
    }

    public void setConsumeCardId(Long consumeCardId) {
        this.consumeCardId = consumeCardId;
    }

    public Float getCount() {
        return count;
    }

    public void setCount(Float count) {
        this.count = count;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public java.sql.Date getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(java.sql.Date operateDate) {
        this.operateDate = operateDate;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
