/*
 * Plain carrier for a member case entry, written by addTBookMycase.
 */
package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_BOOK_MYCASE: a book kept in a member's case.
 */
public class TBookMyCaseData implements Serializable {
	private String bookId;
	private String userId;
	private java.sql.Date case_date;

	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Because the getter is getCase_date, the JavaBeans property is case_date; the bean writes it
	 * to column CASEDATE.
	 */
	public java.sql.Date getCase_date() {
		return case_date;
	}
	public void setCase_date(java.sql.Date case_date) {
		this.case_date = case_date;
	}
}
