/*
 * Plain carrier for one database product, read field by field by the bookshop bean's add and
 * update methods.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_DATABASE_PRODUCT.
 */
public class TDatabaseProductData implements Serializable {
	/**
	 * Ignored by addTDatabaseProduct; updateTDatabaseProduct binds it last, as the WHERE key.
	 */
	private Long id;
	private String name;
	private String shortName;
	/**
	 * Both prices are Long, so only whole amounts fit, and a fractional price must be rounded
	 * before it is set.
	 */
	private Long priceAll;
	private Long priceUpdate;
	private String format;
	private String descript;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public Long getPriceAll() {
		return priceAll;
	}
	public void setPriceAll(Long priceAll) {
		this.priceAll = priceAll;
	}
	public Long getPriceUpdate() {
		return priceUpdate;
	}
	public void setPriceUpdate(Long priceUpdate) {
		this.priceUpdate = priceUpdate;
	}
	public String getFormat() {
		return format;
	}
	public void setFormat(String format) {
		this.format = format;
	}
	public String getDescript() {
		return descript;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
}
