/*
 * Serializable carrier with no logic; a caller sets only the item values it wants changed.
 */
package com.cyvario.cnis.cssn.ejb.availVerify;

import java.io.Serializable;

/**
 * The price, quantity and rebate of one T_ORDER_ITEM; null fields are not written.
 */
public class TOrderItemData implements Serializable {
    private Long id;
    private Float price;
    /**
     * Quantity is a whole-number Long while price and rebate are Float, so a fractional quantity
     * cannot be held.
     */
    private Long quantity;
    private Float rebate;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Float getPrice() { return price; }
    public void setPrice(Float price) { this.price = price; }
    public Long getQuantity() { return quantity; }
    public void setQuantity(Long quantity) { this.quantity = quantity; }
    public Float getRebate() { return rebate; }
    public void setRebate(Float rebate) { this.rebate = rebate; }
}
