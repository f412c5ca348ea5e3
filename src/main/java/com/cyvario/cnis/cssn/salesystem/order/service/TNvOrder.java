/*
 * Serializable order entity that adds a raw list of order items and an item count held as a String
 * to AbstractTNvOrder; ReferServiceImpl saves it first and reads its order id.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.List;

public class TNvOrder extends AbstractTNvOrder implements Serializable{
    private List _orderItems;
    private String ItemsCount;

    public List get_orderItems() {
        return _orderItems;
    }

    public void set_orderItems(List orderItems) {
        _orderItems = orderItems;
    }
	/**
	 * default constructor
	 */
	public TNvOrder() {
	}

	/** constructor with id */
	public TNvOrder(String orderId) {
		super(orderId);
	}

	public String getItemsCount() {
		return ItemsCount;
	}

	public void setItemsCount(String itemsCount) {
		ItemsCount = itemsCount;
	}
}
