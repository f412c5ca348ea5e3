/*
 * Mutable, serializable holder of a demo order's header fields plus its item list, which
 * TAgentOrderBizBean.createOrderDemo writes as one order row followed by one row per item. That
 * method overwrites orderId with a newly generated id before inserting, so a value set here
 * beforehand is not stored.
 */
package com.cyvario.cnis.cssn.ejb.agentOrder;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * A demo order (row of T_AGENT_ORDER_DEMO) with its items in orderItemsDemo.
 */
public class AgentOrderDemoData implements java.io.Serializable {

    private String orderId;
    private Long agentId;
    private Long agentEmployeeId;
    private String consumerName;
    private Timestamp orderDate;
    /**
     * Written to ORDER_STATUS; confirmOrderDemo moves only rows whose status is 0 to 1.
     */
    private Long orderStatus;
    private Long stanQuantity;
    private Float stanPrices;
    /**
     * Raw ArrayList expected to hold only AgentOrderitemDemoData; createOrderDemo casts each
     * element, so another type fails the whole order, while a null list means no item rows.
     */
    private ArrayList orderItemsDemo;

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

    public Timestamp getOrderDate() {
        return this.orderDate;
    }

    public void setOrderDate(Timestamp orderDate) {
        this.orderDate = orderDate;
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

    public Float getStanPrices() {
        return this.stanPrices;
    }

    public void setStanPrices(Float stanPrices) {
        this.stanPrices = stanPrices;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this order.
     */
    public ArrayList getOrderItemsDemo() {
        return this.orderItemsDemo;
    }

    public void setOrderItemsDemo(ArrayList orderItemsDemo) {
        this.orderItemsDemo = orderItemsDemo;
    }
}
