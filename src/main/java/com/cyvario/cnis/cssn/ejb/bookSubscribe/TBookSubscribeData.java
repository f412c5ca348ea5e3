/*
 * Carries one book request to TBookSubscribeBizBean, which writes all ten fields, in declaration
 * order, as one T_BOOK_SUBSCRIBE insert; this class holds no logic and checks nothing.
 */
package com.cyvario.cnis.cssn.ejb.bookSubscribe;

import java.io.Serializable;

/**
 * One row of T_BOOK_SUBSCRIBE: a book asked for by a member.
 */
public class TBookSubscribeData implements Serializable {
	private String username;
	private String bookname;
	private String publisher;
	/**
	 * Kept in its own column beside publisher, and the bean writes both of them, whichever one the
	 * caller filled in.
	 */
	private String otherPublisher;
	private String author;
	private String bookId;
	private String bookType;
	/**
	 * Kept as a String and bound as text, unlike regDate; no date format is checked, so whatever
	 * the caller typed is stored.
	 */
	private String publishDate;
	private String remark;
	/**
	 * The only typed date, a java.sql.Date bound as an SQL DATE; nothing here or in the bean fills
	 * it in, so the caller sets it before adding.
	 */
	private java.sql.Date regDate;

	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getBookname() {
		return bookname;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	public String getPublisher() {
		return publisher;
	}
	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	public String getOtherPublisher() {
		return otherPublisher;
	}
	public void setOtherPublisher(String otherPublisher) {
		this.otherPublisher = otherPublisher;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getBookId() {
		return bookId;
	}
	public void setBookId(String bookId) {
		this.bookId = bookId;
	}
	public String getBookType() {
		return bookType;
	}
	public void setBookType(String bookType) {
		this.bookType = bookType;
	}
	public String getPublishDate() {
		return publishDate;
	}
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public java.sql.Date getRegDate() {
		return regDate;
	}
	public void setRegDate(java.sql.Date regDate) {
		this.regDate = regDate;
	}
}
