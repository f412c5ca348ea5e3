/*
 * Holds one published-document record and presents it as a shopping-cart item, so it can go into
 * createSelfServiceOrder alongside other cart items. The cart getters map onto the record's own
 * fields: the statute number becomes the item number and the principal becomes the item type. The
 * English title, page count and price pass through unchanged. Plain setters fill the record, and
 * serialization uses the default field-by-field form.
 */
package com.cyvario.cnis.cssn.selfservice;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 14CFR、EC目录下内容
 * 
 */
public class CFRECInfoDto implements ISelfServShoppingCarItem,
		Serializable {
	private String referenceNo;
	private String publishInstitution;
	private String publishDate;
	private String principal;
	private Integer pageCount;
	private String enTitle;
	private String enKeyWord;
	private String statuteNo;
	private String liteType;
	/**
	 * createSelfServiceOrder copies this into the order item; printOrderItem later reads an
	 * electronic ID back from the stored item to find the file path.
	 */
	private Long elecId;
	private String elecName;
	private Double price;

	public String getShoppingCarItemNo() {
		return this.getStatuteNo();
	}

	public String getShoppingCarItemCnTitle() {
		// The record has no Chinese title field, so the cart always receives an empty string here.
		return "";
	}

	public String getShoppingCarItemEnTitle() {
		return this.getEnTitle();
	}

	public Integer getShoppingCarPageCount() {
		return this.getPageCount();
	}

	public String getShoppingCarItemType() {
		// The principal value doubles as the cart item type, which createSelfServiceOrder passes
		// into each order item.
		return this.getPrincipal();
	}

	public Double getShoppingCarItemPrice() {
		return this.getPrice();
	}

	public String getLiteratureType() {
		return liteType;
	}

	public Long getElecID() {
		return elecId;
	}

	public String getElecName() {
		return elecName;
	}

	private void readObject(ObjectInputStream ois) throws IOException,
			ClassNotFoundException {
		// Delegates to the default mechanism, so the stream carries exactly the non-transient
		// fields declared above.
		ois.defaultReadObject();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject();
	}

	public String getEnKeyWord() {
		return enKeyWord;
	}

	public String getEnTitle() {
		return enTitle;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public String getPublishInstitution() {
		return publishInstitution;
	}

	public String getReferenceNo() {
		return referenceNo;
	}

	public String getStatuteNo() {
		return statuteNo;
	}

	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}

	public void setPublishInstitution(String publishInstitution) {
		this.publishInstitution = publishInstitution;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

	public void setEnTitle(String enTitle) {
		this.enTitle = enTitle;
	}

	public void setEnKeyWord(String enKeyWord) {
		this.enKeyWord = enKeyWord;
	}

	public void setStatuteNo(String statuteNo) {
		this.statuteNo = statuteNo;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public void setLiteType(String type) {
		this.liteType = type;
	}

	public void setElecId(Long id) {
		this.elecId = id;
	}

	public void setElecName(String name) {
		this.elecName = name;

	}
}
