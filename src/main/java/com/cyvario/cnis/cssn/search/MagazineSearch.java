/*
 * Holds nineteen String properties with null defaults, each exposed through a getter and setter
 * pair that stores and returns the value unchanged. There is no constructor, so a new instance has
 * every field null until a caller sets the ones it uses. Because nothing is validated, an unset or
 * empty value reaches whatever code reads it, and that code must decide how to treat null.
 */
package com.cyvario.cnis.cssn.search;

public class MagazineSearch {
	String p_language=null;
	String superscription=null;
	String author=null;
	String authUnit=null;
	String periName=null;
	String annual=null;
	/**
	 * publYear, annual and periIssn are held as text, so a malformed value is accepted here and
	 * only fails, if at all, where it is interpreted.
	 */
	String publYear=null;
	String periIssn=null;
	/**
	 * pageNum and PageSize are distinct fields with separate accessors; setting one does not
	 * affect the other, and neither is checked to be numeric.
	 */
	String pageNum=null;
	String storNum=null;
	String typeNum=null;
	String keyword=null;
	String textLanguage=null;
	String tabloidLanguage=null;
	String tabloid=null;	
	/**
	 * Sort and paging values share the object with the criteria but are not tied to them; changing
	 * any one field leaves the rest as they were.
	 */
	String orderby =null;
	String paixu =null;
	String radiobutton = null;
	String PageSize = null;
	public String getP_language() {
		return p_language;
	}
	/**
	 * A second call overwrites the earlier value; no history is kept.
	 */
	public void setP_language(String p_language) {
		this.p_language = p_language;
	}
	public void setSuperscription(String superscription){
		this.superscription=superscription;
	}
	public String getSuperscription(){
		return this.superscription;
	}
	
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

	public void setPeriName(String periName){
		this.periName=periName;
	}
	public String getPeriName(){
		return this.periName;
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
	public void setPeriIssn(String periIssn){
		this.periIssn=periIssn;
	}
	public String getPeriIssn(){
		return this.periIssn;
	}	

	public void setPageNum(String pageNum){
		this.pageNum=pageNum;
	}
	public String getPageNum(){
		return this.pageNum;
	}	

	public void setStorNum(String storNum){
		this.storNum=storNum;
	}
	public String getStorNum(){
		return this.storNum;
	}		
	
	public void setTypeNum(String typeNum){
		this.typeNum=typeNum;
	}
	public String getTypeNum(){
		return this.typeNum;
	}	
		
	public void setKeyword(String keyword){
		this.keyword=keyword;
	}
	public String getKeyword(){
		return this.keyword;
	}			
	
	public void setTextLanguage(String textLanguage){
		this.textLanguage=textLanguage;
	}
	public String getTextLanguage(){
		return this.textLanguage;
	}		
	
	public void setTabloidLanguage(String tabloidLanguage){
		this.tabloidLanguage=tabloidLanguage;
	}
	public String getTabloidLanguage(){
		return this.tabloidLanguage;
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
	 * The parameter shadows the field, so the this prefix is required; without it the assignment
	 * would write the parameter to itself and leave PageSize null.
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

}
