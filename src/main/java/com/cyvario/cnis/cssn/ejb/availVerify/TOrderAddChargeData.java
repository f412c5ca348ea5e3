/*
 * Holds the extra charges on one order, keyed by orderId. Each amount is a nullable Float with a
 * plain accessor, so an unset charge reads as null rather than zero. addTOrderAddCharge writes the
 * six fields into one T_ORDER_ADD_CHARGE row, in field order.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import java.io.Serializable;

/**
 * The additional charges of an order (T_ORDER_ADD_CHARGE): mailing, EMS, urgency, fax and other.
 */
public class TOrderAddChargeData implements Serializable {
    private Long orderId;
    private Float mailing;
    private Float ems;
    private Float exigence;
    private Float fax;
    private Float other;

    public Long getOrderId() { return orderId; }
    public void setOrderId(Long orderId) { this.orderId = orderId; }
    public Float getMailing() { return mailing; }
    public void setMailing(Float mailing) { this.mailing = mailing; }
    public Float getEms() { return ems; }
    public void setEms(Float ems) { this.ems = ems; }
    public Float getExigence() { return exigence; }
    public void setExigence(Float exigence) { this.exigence = exigence; }
    public Float getFax() { return fax; }
    public void setFax(Float fax) { this.fax = fax; }
    public Float getOther() { return other; }
    public void setOther(Float other) { this.other = other; }
}
