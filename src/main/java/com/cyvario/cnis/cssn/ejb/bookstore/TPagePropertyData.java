package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One PAGE_PROPERTY row: a page parameter's name and value.
 */
public class TPagePropertyData implements Serializable {
	private String name;
	private String value;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
