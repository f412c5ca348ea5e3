/*
 * Holds the values of one product record as plain private fields, each read and written through a
 * getter and setter pair, so a caller can fill an instance and hand it on, serialized if needed.
 * Every field starts null. No setter checks, converts or trims what it receives, and none records
 * which fields were assigned, so a null here cannot tell an unset value from one cleared on
 * purpose.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * The editable columns of one T_DB_PRODUCT row, keyed by hId.
 */
public class TDbProductData implements Serializable {
	/**
	 * hId is the key the other fields belong to, yet it is an ordinary settable String, so nothing
	 * here stops it from being changed or left null.
	 */
	private String hId;
	private String hType;
	private String hLevel3;
	private String hLevel2;
	private String hLevel1;
	private String hName;
	private String hUnit;
	private String hMem;
	private String hExist;
	private String hIsbn;
	/**
	 * The price is a boxed Float, so null can mean no price, distinct from 0.0f; unboxing a null
	 * into a float throws NullPointerException.
	 */
	private Float hOutputPrice;
	private String pubId;
	private String hWriter;
	private String hTranslator;
	private String kbName;
	private String hBanci;
	/**
	 * hPublishDate is kept as free text rather than a date type, so no format is checked or parsed
	 * here.
	 */
	private String hPublishDate;
	private String hSerialBook;
	private String isbnName;
	private String yzId;
	private String hMediaName;
	private String hReader;
	private String flagSalesClass;
	private String riseFlag;
	private String copyrightId;
	private String insideId;
	private String salesType;
	private String imageFile;
	private String oldName;
	private String oldPublisher;
	/**
	 * summary is raw bytes; this class fixes no character encoding, so whoever turns it into text
	 * must know the one used to produce it.
	 */
	private byte[] summary;
	private String bookReview;
	private String catalogFile;
	private String foreword;

	public String getHId() {
		return hId;
	}
	public void setHId(String hId) {
		this.hId = hId;
	}
	public String getHType() {
		return hType;
	}
	public void setHType(String hType) {
		this.hType = hType;
	}
	public String getHLevel3() {
		return hLevel3;
	}
	public void setHLevel3(String hLevel3) {
		this.hLevel3 = hLevel3;
	}
	public String getHLevel2() {
		return hLevel2;
	}
	public void setHLevel2(String hLevel2) {
		this.hLevel2 = hLevel2;
	}
	public String getHLevel1() {
		return hLevel1;
	}
	public void setHLevel1(String hLevel1) {
		this.hLevel1 = hLevel1;
	}
	public String getHName() {
		return hName;
	}
	public void setHName(String hName) {
		this.hName = hName;
	}
	public String getHUnit() {
		return hUnit;
	}
	public void setHUnit(String hUnit) {
		this.hUnit = hUnit;
	}
	public String getHMem() {
		return hMem;
	}
	public void setHMem(String hMem) {
		this.hMem = hMem;
	}
	public String getHExist() {
		return hExist;
	}
	public void setHExist(String hExist) {
		this.hExist = hExist;
	}
	public String getHIsbn() {
		return hIsbn;
	}
	public void setHIsbn(String hIsbn) {
		this.hIsbn = hIsbn;
	}
	/**
	 * Returns null when no price was set, so arithmetic on the result needs a null check first.
	 */
	public Float getHOutputPrice() {
		return hOutputPrice;
	}
	public void setHOutputPrice(Float hOutputPrice) {
		this.hOutputPrice = hOutputPrice;
	}
	public String getPubId() {
		return pubId;
	}
	public void setPubId(String pubId) {
		this.pubId = pubId;
	}
	public String getHWriter() {
		return hWriter;
	}
	public void setHWriter(String hWriter) {
		this.hWriter = hWriter;
	}
	public String getHTranslator() {
		return hTranslator;
	}
	public void setHTranslator(String hTranslator) {
		this.hTranslator = hTranslator;
	}
	public String getKbName() {
		return kbName;
	}
	public void setKbName(String kbName) {
		this.kbName = kbName;
	}
	public String getHBanci() {
		return hBanci;
	}
	public void setHBanci(String hBanci) {
		this.hBanci = hBanci;
	}
	public String getHPublishDate() {
		return hPublishDate;
	}
	public void setHPublishDate(String hPublishDate) {
		this.hPublishDate = hPublishDate;
	}
	public String getHSerialBook() {
		return hSerialBook;
	}
	public void setHSerialBook(String hSerialBook) {
		this.hSerialBook = hSerialBook;
	}
	public String getIsbnName() {
		return isbnName;
	}
	public void setIsbnName(String isbnName) {
		this.isbnName = isbnName;
	}
	public String getYzId() {
		return yzId;
	}
	public void setYzId(String yzId) {
		this.yzId = yzId;
	}
	public String getHMediaName() {
		return hMediaName;
	}
	public void setHMediaName(String hMediaName) {
		this.hMediaName = hMediaName;
	}
	public String getHReader() {
		return hReader;
	}
	public void setHReader(String hReader) {
		this.hReader = hReader;
	}
	public String getFlagSalesClass() {
		return flagSalesClass;
	}
	public void setFlagSalesClass(String flagSalesClass) {
		this.flagSalesClass = flagSalesClass;
	}
	public String getRiseFlag() {
		return riseFlag;
	}
	public void setRiseFlag(String riseFlag) {
		this.riseFlag = riseFlag;
	}
	public String getCopyrightId() {
		return copyrightId;
	}
	public void setCopyrightId(String copyrightId) {
		this.copyrightId = copyrightId;
	}
	public String getInsideId() {
		return insideId;
	}
	public void setInsideId(String insideId) {
		this.insideId = insideId;
	}
	public String getSalesType() {
		return salesType;
	}
	public void setSalesType(String salesType) {
		this.salesType = salesType;
	}
	public String getImageFile() {
		return imageFile;
	}
	public void setImageFile(String imageFile) {
		this.imageFile = imageFile;
	}
	public String getOldName() {
		return oldName;
	}
	public void setOldName(String oldName) {
		this.oldName = oldName;
	}
	public String getOldPublisher() {
		return oldPublisher;
	}
	public void setOldPublisher(String oldPublisher) {
		this.oldPublisher = oldPublisher;
	}
	/**
	 * Returns the stored array itself, not a copy, so changing its elements changes this object's
	 * summary too.
	 */
	public byte[] getSummary() {
		return summary;
	}
	/**
	 * Keeps the caller's array reference, so later writes to that array show up in this object.
	 */
	public void setSummary(byte[] summary) {
		this.summary = summary;
	}
	public String getBookReview() {
		return bookReview;
	}
	public void setBookReview(String bookReview) {
		this.bookReview = bookReview;
	}
	public String getCatalogFile() {
		return catalogFile;
	}
	public void setCatalogFile(String catalogFile) {
		this.catalogFile = catalogFile;
	}
	public String getForeword() {
		return foreword;
	}
	public void setForeword(String foreword) {
		this.foreword = foreword;
	}
}
