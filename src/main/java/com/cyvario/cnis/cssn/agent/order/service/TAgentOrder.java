/*
 * Serializable bean for an agent order header: orderId, agentId, agentEmployeeId, consumerName,
 * the order and confirm dates, orderStatus and the totals stanQuantity and stanPrices. Setters
 * store values without checks, so nulls pass straight through. getOrderItems hands back the same
 * Collection object that was set, not a copy, so changes the caller makes to it show up in the
 * order.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import java.util.Collection;
import java.util.Date;

/**
 * An agent order (T_AGENT_ORDER), keyed by orderId. orderItems carries the new items to createOrder and is not mapped.
 */
public class TAgentOrder implements java.io.Serializable {

    /**
     * The key is a String, unlike the Long ids of the item and log rows.
     */
    private String orderId;
    private Long agentId;
    private Long agentEmployeeId;
    private String consumerName;
    private Date orderDate;
    private Date confirmDate;
    private Long orderStatus;
    /**
     * stanQuantity and stanPrices are stored as given; nothing here recomputes them from
     * orderItems, so a caller that changes the items must update the totals too.
     */
    private Long stanQuantity;
    private Double stanPrices;
    /**
     * Untyped Collection: nothing here checks the element type, so each reader must cast the
     * elements it takes out.
     */
    private Collection orderItems;

    public String getOrderId() {
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getAgentId() {
        return this.agentId;
    }

    public void setAgentId(Long agentId) {
        this.agentId = agentId;
    }

    public Long getAgentEmployeeId() {
        return this.agentEmployeeId;
    }

    public void setAgentEmployeeId(Long agentEmployeeId) {
        this.agentEmployeeId = agentEmployeeId;
    }

    public String getConsumerName() {
        return this.consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public Date getOrderDate() {
        return this.orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getConfirmDate() {
        return this.confirmDate;
    }

    public void setConfirmDate(Date confirmDate) {
        this.confirmDate = confirmDate;
    }

    public Long getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(Long orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Long getStanQuantity() {
        return this.stanQuantity;
    }

    public void setStanQuantity(Long stanQuantity) {
        this.stanQuantity = stanQuantity;
    }

    public Double getStanPrices() {
        return this.stanPrices;
    }

    public void setStanPrices(Double stanPrices) {
        this.stanPrices = stanPrices;
    }

    public Collection getOrderItems() {
        return this.orderItems;
    }

    public void setOrderItems(Collection orderItems) {
        this.orderItems = orderItems;
    }

    /** default constructor */
    public TAgentOrder() {
    }

}
