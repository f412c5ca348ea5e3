/*
 * Serializable bean for one subscribed item of an account. It holds an id, the owning login name,
 * the a001, a100, a298A302 and a000 values, a status string, the subscription date, a source
 * string and a last-modified time. The full constructor takes all ten values in that order, and a
 * second constructor fills only id and a001. No field is checked or derived; every getter returns
 * what was last stored.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.entity;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTNvAccountSubscribeItem implements
		Serializable {

	private Long id;
	private String loginname;
	private String a001;
	private String a100;
	private String a298A302;
	private String a000;
	private String status;
	/**
	 * Date fields keep the caller's own Date object, so changing that Date afterwards also changes
	 * what the getter returns.
	 */
	private Date subscribeDate;
	private String source;
	private Date modifiedTime;
	

	public AbstractTNvAccountSubscribeItem() {
	}

	/**
	 * 
	 * @param id 主键ID
	 * @param a001	标准编号
	 */
	public AbstractTNvAccountSubscribeItem(Long id,String a001) {
		this.id = id;
		this.a001=a001;
	}

	
	/**
	 * Argument order matters because several neighbours share the String type: swapping a100 and
	 * a298A302, for example, still compiles but stores each value in the other field.
	 */
	public AbstractTNvAccountSubscribeItem(Long id, String loginname,String a001,
			String a100, String a298A302,String a000, String status, Date subscribeDate, String source, Date modifiedTime) {
		this.id = id;
		this.loginname = loginname;
		this.a001=a001;
		this.a100 = a100;
		this.a298A302=a298A302;
		this.a000=a000;
		this.status = status;
		this.subscribeDate = subscribeDate;
		this.source = source;
		this.modifiedTime = modifiedTime;
	}

	
	public Long getId() {
		return this.id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getLoginname() {
		return this.loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public String getA001() {
		return this.a001;
	}

	public void setA001(String a001) {
		this.a001 = a001;
	}
	
	public String getA100() {
		return this.a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}

	public String getA298A302() {
		return this.a298A302;
	}

	public void setA298A302(String a298A302) {
		this.a298A302 = a298A302;
	}
	
	public String getA000() {
		return this.a000;
	}

	public void setA000(String a000) {
		this.a000 = a000;
	}
	


	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getSubscribeDate() {
		return this.subscribeDate;
	}

	public void setSubscribeDate(Date subscribeDate) {
		this.subscribeDate = subscribeDate;
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Date getModifiedTime() {
		return this.modifiedTime;
	}

	public void setModifiedTime(Date modifiedTime) {
		this.modifiedTime = modifiedTime;
	}

}
