/*
 * Holds twenty-one String properties, each read and written through a matching getter and setter
 * pair. The class has no constructor and no logic beyond storage, so a caller fills the fields it
 * needs in any order and reads them back later. Any field that is never set reads back as null,
 * and a later call to a setter simply replaces the earlier value.
 */
package com.cyvario.cnis.cssn.search;

public class AdvanceStandard {
	
	/**
	 * Fields have package access, so code in the same package can read or assign them directly and
	 * skip the accessors. The explicit null initializers match Java's default for instance fields,
	 * so removing them changes nothing.
	 */
	String check1 =null;
	String check2 =null;
	String stan_region =null;
	String dbtype =null;
	String standardNo=null;
	String standardCN=null;
	String standardEN=null;
	String titleCN=null;
	String titleEN =null;
	String standard=null;
	String standardReplaced =null;
	String levelAdopted=null;
	String standardAdopted=null;
	String middeNod=null;
	String interNo =null;
	String applyField=null;
	String searchType=null;
	String radiobutton=null;
	String show=null;
	String orderby=null;
	String paixu=null;
	
	/**
	 * Stores the argument exactly as passed, including null or an empty string; nothing is
	 * trimmed, checked or copied here.
	 */
	public void setCheck1(String check1){
		this.check1=check1;
	}
	public String getCheck1(){
		return this.check1;
	}
	
	public void setCheck2(String check2){
		this.check2=check2;
	}
	public String getCheck2(){
		return this.check2;
	}

	public void setStan_region(String stan_region){
		this.stan_region=stan_region;
	}
	public String getStan_region(){
		return this.stan_region;
	}
	
	public void setDbtype(String dbtype){
		this.dbtype=dbtype;
	}
	public String getDbtype(){
		return this.dbtype;
	}
	
	/**
	 * Codes and numbers are kept as text, so a value such as "A-01" or "12x" is accepted unchanged
	 * and any parsing or matching is left to whatever reads it.
	 */
	public void setStandardNo(String standardNo) {
		this.standardNo=standardNo;
	}
	public String getStandardNo() {
		return this.standardNo;
	}
	
	public void setStandardCN(String standardCN){
		this.standardCN =standardCN;
	}
	public String getStandardCN(){
		return this.standardCN;
	}
	
	public void setStandardEN(String standardEN) {
		this.standardEN=standardEN;
	}
	public String getStandardEN() {
		return this.standardEN;
	}
	
	public void setTitleCN(String titleCN){
		this.titleCN=titleCN;
	}
	public String getTitleCN(){
		return this.titleCN;
	}
	
	public void setTitleEN(String titleEN){
		this.titleEN =titleEN;
	}
	public String getTitleEN(){
		return this.titleEN ;
	}
	
	public void setStandard(String standard){
		this.standard=standard;
	}
	public String getStandard(){
		return this.standard;
	}
	
	public void setStandardReplaced(String standardReplaced) {
		this.standardReplaced=standardReplaced;
	}
	public String getStandardReplaced() {
		return this.standardReplaced ;
	}
	
	public void setLevelAdopted(String levelAdopted){
		this.levelAdopted=levelAdopted;
	}
	public String getLevelAdopted(){
		return this.levelAdopted;
	}
	
	public void setStandardAdopted(String standardAdopted){
		this.standardAdopted=standardAdopted;
	}
	public String getStandardAdopted(){
		return this.standardAdopted;
	}
	
	/**
	 * The name is used as it stands; the accessor pair must keep this spelling for callers that
	 * look it up by name.
	 */
	public void setMiddeNod(String middeNod) {
		this.middeNod=middeNod;
	}
	public String getMiddeNod() {
		return this.middeNod;
	}
	
	public void setInterNo(String interNo){
		this.interNo =interNo;
	}
	public String getInterNo(){
		return this.interNo ;
	}
	
	public void setApplyField(String applyField) {
		this.applyField=applyField;
	}
	public String getApplyField() {
		return this.applyField;
	}
	
	public void setSearchType(String searchType){
		this.searchType=searchType;
	}
	public String getSearchType(){
		return this.searchType;
	}
	
	public void setRadiobutton(String radiobutton){
		this.radiobutton=radiobutton;
	}
	public String getRadiobutton(){
		return this.radiobutton;
	}	
	
	public void setShow(String show){
		this.show=show;
	}
	public String getShow(){
		return this.show;
	}	
	
	/**
	 * orderby and paixu are separate strings with no link enforced between them, so setting one
	 * leaves the other untouched.
	 */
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
