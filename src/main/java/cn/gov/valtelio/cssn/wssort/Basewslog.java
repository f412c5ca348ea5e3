/*
 * Holds one log record as plain fields: an Integer id plus string values for login name, service
 * name, error text, call time, IP, remark, and input and output fields. Each of the nine fields
 * has its own getter and setter.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

public class Basewslog implements Serializable{
	private Integer id;
	private String loginname;
	private String wsname;
	private String errorinfo;
	/**
	 * Call time is kept as a String, so no date format is enforced or checked here.
	 */
	private String calltime;
	private String wsip;
	private String remark;
	private String inputfield;
	private String outputfield;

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
	 * Leaves every field null; callers fill it through the setters.
	 */
	public Basewslog() {

	}

	/**
	 * Sets six of the fields; id, inputfield and outputfield stay null until their setters are
	 * called.
	 */
	public Basewslog(String loginname, String wsname, String errorinfo,
			String calltime, String wsip, String remark) {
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
