/*
 * Holds eleven String properties with null defaults, read and written through getter and setter
 * pairs that store values unchanged with no checks.
 */
package com.cyvario.cnis.cssn.search;

public class MonographSearch {
	String bookName=null;
	String author=null;
	String authUnit=null;
	String annual=null;
	String publYear=null;
	String publYear2=null;
	String tabloid=null;
	String  orderby =null;
	String paixu =null;
	String radiobutton = null;
	/**
	 * Fields have package access, so same-package code can bypass the accessors and assign them
	 * directly.
	 */
	String PageSize = null;	
	
	public void setAuthor(String author){
		this.author=author;
	}
	public String getAuthor(){
		return this.author;
	}

	public void setAuthUnit(String authUnit){
		this.authUnit=authUnit;
	}
	public String getAuthUnit(){
		return this.authUnit;
	}

	public void setAnnual(String annual){
		this.annual=annual;
	}
	public String getAnnual(){
		return this.annual;
	}

	public void setPublYear(String publYear){
		this.publYear=publYear;
	}
	public String getPublYear(){
		return this.publYear;
	}		
	public void setTabloid(String tabloid){
		this.tabloid=tabloid;
	}
	public String getTabloid(){
		return this.tabloid;
	}	
	public void setRadiobutton(String radiobutton){
		this.radiobutton=radiobutton;
	}
	public String getRadiobutton(){
		return this.radiobutton;
	}	
	/**
	 * The parameter shadows the field, so the this prefix is what makes the value reach the field.
	 */
	public void setPageSize(String PageSize){
		this.PageSize=PageSize;
	}
	public String getPageSize(){
		return this.PageSize;
	}	
	public void setOrderby(String orderby){
		this.orderby=orderby;
	}
	public String getOrderby(){
		return this.orderby;
	}	
	
	public void setPaixu(String paixu){
		this.paixu=paixu;
	}
	public String getPaixu(){
		return this.paixu;
	}
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	/**
	 * publYear2 is kept apart from publYear; no code here relates the two or checks their format
	 * or order.
	 */
	public String getPublYear2() {
		return publYear2;
	}
	public void setPublYear2(String publYear2) {
		this.publYear2 = publYear2;
	}	

}
