/*
 * Holds one order item as a serializable bean so it can pass through remote calls.
 * shoppingCarBizBean stores it through TableAccess on T_ORDER_ITEM and then sets the returned id
 * on the item's detail row.
 */
package com.cyvario.cnis.cssn.ejb.shoppingCar;

/**
 * One row of T_ORDER_ITEM, as the shoppingCarBiz bean reads and writes it.
 */
public class TOrderItemData implements java.io.Serializable {
    private Long id;
    /**
     * addShoppingCar overwrites this with the id its order insert returned, so any value a caller
     * sets here is replaced on that path.
     */
    private Long orderId;
    private String itemKind;
    private String mediumType;
    private Long quantity;
    /**
     * A Float wrapper, so a price may be left null.
     */
    private Float price;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public String getItemKind() {
        return itemKind;
    }

    public void setItemKind(String itemKind) {
        this.itemKind = itemKind;
    }

    public String getMediumType() {
        return mediumType;
    }

    public void setMediumType(String mediumType) {
        this.mediumType = mediumType;
    }

    public Long getQuantity() {
        return quantity;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

}
