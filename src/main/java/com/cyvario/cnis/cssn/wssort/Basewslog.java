/*
 * A serializable bean holding one web-service call log record: an id, the caller's login name, the
 * service name, error text, the call time, the caller IP, a remark, and the call's input and
 * output text. Callers fill it through the six-argument constructor or through the setters, and
 * read it back through the getters.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

public class Basewslog implements Serializable{
	/**
	 * Not set by either constructor, so it stays null until setId is called.
	 */
	private Integer          id           ;
	private String      loginname    ;
	private String  	  wsname       ;
	private String      errorinfo    ;
	/**
	 * Kept as a plain String; no date format is checked or applied here.
	 */
	private String      calltime     ;      
	private String      wsip         ;      
	private String      remark       ;
	
	private String inputfield;
	
	

	public String getInputfield() {
		return inputfield;
	}

	public void setInputfield(String inputfield) {
		this.inputfield = inputfield;
	}

	public String getOutputfield() {
		return outputfield;
	}

	public void setOutputfield(String outputfield) {
		this.outputfield = outputfield;
	}

	/**
	 * Declared after its accessors but is an ordinary instance field like the others.
	 */
	private String outputfield;
	
	public Basewslog(){}


	
	
	/**
	 * Sets only six fields, so id, inputfield and outputfield start as null.
	 */
	public Basewslog(String loginname, String wsname, String errorinfo,
			String calltime, String wsip, String remark) {
		super();
		this.loginname = loginname;
		this.wsname = wsname;
		this.errorinfo = errorinfo;
		this.calltime = calltime;
		this.wsip = wsip;
		this.remark = remark;
	}

	
	

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getWsname() {
		return wsname;
	}

	public void setWsname(String wsname) {
		this.wsname = wsname;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}

	public String getCalltime() {
		return calltime;
	}

	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}

	public String getWsip() {
		return wsip;
	}

	public void setWsip(String wsip) {
		this.wsip = wsip;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}




}
