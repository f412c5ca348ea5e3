/*
 * Holds six String properties that start null, each read and written through a getter and setter
 * with no validation.
 */
package com.cyvario.cnis.cssn.search;

public class ElecResource {

	String stan_sequence = null;
	String engl_title = null;
	String engl_key = null;
	String PageSize = null;
	String orderby =null;
	String paixu =null;
	
	public void setStan_sequence(String stan_sequence){
		this.stan_sequence=stan_sequence;
	}
	public String getStan_sequence(){
		return this.stan_sequence;
	}
	
	public void setEngl_title(String engl_title){
		this.engl_title=engl_title;
	}
	public String getEngl_title(){
		return this.engl_title;
	}
	
	public void setEngl_key(String engl_key){
		this.engl_key=engl_key;
	}
	public String getEngl_key(){
		return this.engl_key;
	}
	/**
	 * The parameter shadows the field, so the this prefix is what makes the value reach the field;
	 * without it the call would change nothing.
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
