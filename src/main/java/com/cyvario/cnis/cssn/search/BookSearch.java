/*
 * Holds twelve String properties that start null, each with a getter and setter that store and
 * return the value unchanged, with no checks and no constructor.
 */
package com.cyvario.cnis.cssn.search;

public class BookSearch {
	String standard_code=null;
	String book_name = null;
	String author = null;
	String editor = null;
	String pub_name = null;
	String remark = null;
	/**
	 * publish_date and publish_date2 are independent strings; nothing here checks their format or
	 * that one comes before the other.
	 */
	String publish_date = null;
	String publish_date2 = null;
	String  orderby =null;
	String paixu =null;
	String radiobutton = null;
	String PageSize = null;
	public String getOrderby() {
		return orderby;
	}
	public void setOrderby(String orderby) {
		this.orderby = orderby;
	}
	public String getPageSize() {
		return PageSize;
	}
	/**
	 * The capitalized field name differs from the parameter, so the assignment needs no this
	 * prefix; if the parameter were renamed to PageSize, the line would assign the parameter to
	 * itself and the field would stay null.
	 */
	public void setPageSize(String pageSize) {
		PageSize = pageSize;
	}
	public String getPaixu() {
		return paixu;
	}
	public void setPaixu(String paixu) {
		this.paixu = paixu;
	}
	public String getRadiobutton() {
		return radiobutton;
	}
	public void setRadiobutton(String radiobutton) {
		this.radiobutton = radiobutton;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getBook_name() {
		return book_name;
	}
	public void setBook_name(String book_name) {
		this.book_name = book_name;
	}
	public String getEditor() {
		return editor;
	}
	public void setEditor(String editor) {
		this.editor = editor;
	}
	public String getPub_name() {
		return pub_name;
	}
	public void setPub_name(String pub_name) {
		this.pub_name = pub_name;
	}
	public String getPublish_date() {
		return publish_date;
	}
	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Returns null until setStandard_code is called, so readers must handle a missing value.
	 */
	public String getStandard_code() {
		return standard_code;
	}
	public void setStandard_code(String standard_code) {
		this.standard_code = standard_code;
	}
	public String getPublish_date2() {
		return publish_date2;
	}
	public void setPublish_date2(String publish_date2) {
		this.publish_date2 = publish_date2;
	}	
}
