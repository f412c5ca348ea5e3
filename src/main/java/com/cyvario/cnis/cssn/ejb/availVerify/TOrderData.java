/*
 * Serializable carrier with no logic of its own; a caller fills in only the order fields it wants
 * changed.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import java.io.Serializable;

/**
 * The fields of one T_ORDER service order that the order workflow changes; null fields are not written.
 */
public class TOrderData implements Serializable {
    /**
     * Every field is a boxed type, so each one can be null, which the class comment treats as a
     * field that is not written.
     */
    private Long id;
    private String status;
    private String remark;
    /**
     * The three amounts are Float, so a value such as 0.1 holds only the nearest binary fraction,
     * and sums of many amounts can drift by small fractions.
     */
    private Float preCharge;
    private Float charge;
    private Float rebate;
    private String bargain;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public Float getPreCharge() { return preCharge; }
    public void setPreCharge(Float preCharge) { this.preCharge = preCharge; }
    public Float getCharge() { return charge; }
    public void setCharge(Float charge) { this.charge = charge; }
    public Float getRebate() { return rebate; }
    public void setRebate(Float rebate) { this.rebate = rebate; }
    public String getBargain() { return bargain; }
    public void setBargain(String bargain) { this.bargain = bargain; }
}
