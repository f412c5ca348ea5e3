/*
 * Holds ten String properties with null defaults, exposed through getter and setter pairs that
 * store and return values unchanged, with no constructor or validation.
 */
package com.cyvario.cnis.cssn.search;

public class StatutesSearch {
	String statute_type =null;
	String superscription = null;
	String thematic = null;
	String statuteid = null;
	String statypenum = null;
	String tabloid = null;
	String  orderby =null;
	String paixu =null;
	String radiobutton = null;
	String PageSize = null;
	
	public String getStatute_type() {
		return statute_type;
	}
	public void setStatute_type(String statute_type) {
		this.statute_type = statute_type;
	}
	
	/**
	 * statuteid and statypenum are held as text, so any string, including an empty one, is
	 * accepted and returned as given.
	 */
	public String getStatuteid() {
		return statuteid;
	}
	public void setStatuteid(String statuteid) {
		this.statuteid = statuteid;
	}
	
	public String getStatypenum() {
		return statypenum;
	}
	public void setStatypenum(String statypenum) {
		this.statypenum = statypenum;
	}
	
	public String getSuperscription() {
		return superscription;
	}
	public void setSuperscription(String superscription) {
		this.superscription = superscription;
	}
	
	public String getThematic() {
		return thematic;
	}
	public void setThematic(String thematic) {
		this.thematic = thematic;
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
	 * The parameter shadows the field, so the this prefix is what makes the assignment reach
	 * PageSize; without it the call would have no effect.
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
