/*
 * Carries one announced book's values as a serializable bean with a getter and setter per field
 * and no validation; every field starts null.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_DB_PRODUCT_FORESHOW (a book announced before publication).
 */
public class TDbProductForeshowData implements Serializable {
	/**
	 * id is a numeric Long separate from the String hId, so the two identifiers are held side by
	 * side and neither is derived from the other here.
	 */
	private Long id;
	private String hId;
	private String hName;
	private String imageFile;
	private String hWriter;
	private String pubId;
	private byte[] summary;
	private String foreword;
	private Float price;

	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getHId() {
		return hId;
	}
	public void setHId(String hId) {
		this.hId = hId;
	}
	public String getHName() {
		return hName;
	}
	public void setHName(String hName) {
		this.hName = hName;
	}
	public String getImageFile() {
		return imageFile;
	}
	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
	public String getHWriter() {
		return hWriter;
	}
	public void setHWriter(String hWriter) {
		this.hWriter = hWriter;
	}
	public String getPubId() {
		return pubId;
	}
	public void setPubId(String pubId) {
		this.pubId = pubId;
	}
	/**
	 * Hands out the stored summary array itself, so edits to it reach this object.
	 */
	public byte[] getSummary() {
		return summary;
	}
	public void setSummary(byte[] summary) {
		this.summary = summary;
	}
	public String getForeword() {
		return foreword;
	}
	public void setForeword(String foreword) {
		this.foreword = foreword;
	}
	public Float getPrice() {
		return price;
	}
	public void setPrice(Float price) {
		this.price = price;
	}
}
