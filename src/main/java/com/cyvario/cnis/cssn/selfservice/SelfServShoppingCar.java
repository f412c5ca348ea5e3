/*
 * Session-scoped cart that keeps self-service items in a HashMap keyed by each item's shopping-car
 * item number. Adding an item whose number is already present replaces the earlier item.
 */
package com.cyvario.cnis.cssn.selfservice;

import java.util.Collection;
import java.util.HashMap;

public class SelfServShoppingCar {

	private HashMap items = new HashMap();

	public SelfServShoppingCar() {
	}

	public HashMap getItems() {
		return items;
	}

	public boolean addItem(ISelfServShoppingCarItem isssc) {
		items.put(isssc.getShoppingCarItemNo(), isssc);
		return true;
	}

	public boolean removeItem(String itemId, String itemType) {
		items.remove(itemId);
		return true;
	}

	/**
	 * Returns the map's live values view, which the order action copies.
	 */
	public Collection getAllItems() {
		return items.values();
	}

	public void removeAllItems() {
		items.clear();
	}
}
