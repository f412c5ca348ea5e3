package com.cyvario.cnis.cssn.ejb.shoppingCar;

import java.util.ArrayList;

/**
 * A service order handed to shoppingCarBiz.addShoppingCar: the order header and its rows, each a
 * HashMap with "item" (TOrderItemData) and "itemInfo" (TServiceStanData, TServiceTranData or
 * TServiceAddtData, as the item's itemKind says).
 */
public class OrderWrap implements java.io.Serializable {
    private TOrderData tOrderData;
    private ArrayList items;

    public TOrderData getTOrderData() {
        return tOrderData;
    }

    public void setTOrderData(TOrderData tOrderData) {
        this.tOrderData = tOrderData;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }
}
