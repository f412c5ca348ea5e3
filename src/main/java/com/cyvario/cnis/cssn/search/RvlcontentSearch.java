/*
 * Holds fifteen String properties, each with a getter and setter that store and return the value
 * unchanged. Unlike the other fields, nine start as empty strings instead of null, so a fresh
 * instance reports those nine as empty text.
 */
package com.cyvario.cnis.cssn.search;

public class RvlcontentSearch {
	/**
	 * search, select_search and the four sort and paging fields start null, while the nine fields
	 * from terms through whole_txt start as "". On an untouched instance, a test for null and a
	 * test for empty text therefore give different answers depending on the group.
	 */
	String search = null;
	String terms="";
	String target1="";
	String in_stan_typenum="";
	String chn_standard_typenum="";
	String dbtype="";
	String rs_t1="";
	String product="";
	String architecture="";	
	String whole_txt="";	
	String select_search = null;
	String orderby = null;
	String paixu = null;
	String radiobutton = null;
	String PageSize = null;
		
	public String getSearch() {
		return search;
	}
	public void setSearch(String search) {
		this.search = search;
	}
	
	public String getSelect_search() {
		return select_search;
	}
	public void setSelect_search(String select_search) {
		this.select_search = select_search;
	}
	public void setRadiobutton(String radiobutton){
		this.radiobutton=radiobutton;
	}
	public String getRadiobutton(){
		return this.radiobutton;
	}	
	/**
	 * The parameter shadows the field, so without the this prefix the value would never reach
	 * PageSize.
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
	public String getArchitecture() {
		return architecture;
	}

	public void setArchitecture(String architecture) {
		this.architecture = architecture;
	}
	public String getChn_standard_typenum() {
		return chn_standard_typenum;
	}

	public void setChn_standard_typenum(String chn_standard_typenum) {
		this.chn_standard_typenum = chn_standard_typenum;
	}
	public String getDbtype() {
		return dbtype;
	}

	public void setDbtype(String dbtype) {
		this.dbtype = dbtype;
	}
	public String getIn_stan_typenum() {
		return in_stan_typenum;
	}

	public void setIn_stan_typenum(String in_stan_typenum) {
		this.in_stan_typenum = in_stan_typenum;
	}
	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}
	public String getRs_t1() {
		return rs_t1;
	}

	public void setRs_t1(String rs_t1) {
		this.rs_t1 = rs_t1;
	}
	public String getTarget1() {
		return target1;
	}

	public void setTarget1(String target1) {
		this.target1 = target1;
	}
	public String getTerms() {
		return terms;
	}

	/**
	 * Setters accept null, so passing null here replaces the empty-string default and a later
	 * getTerms returns null instead of "".
	 */
	public void setTerms(String terms) {
		this.terms = terms;
	}
	
	public String getWhole_txt() {
		return whole_txt;
	}

	public void setWhole_txt(String whole_txt) {
		this.whole_txt = whole_txt;
	}	
	
	
}
