/*
 * Carries one sorting result for a standard as a plain serializable bean. It has an o-prefixed
 * group of fields and an n-prefixed group with mostly parallel names, plus relation, push source,
 * push date, status, remark and id. The full constructor fills both groups along with relation,
 * pushType, pushDate and remark. It leaves n205, loginName, flag and pushStatus null until their
 * setters are called. No field is checked or derived.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;
import java.util.Date;

/**
 * 分拣结果——标准数据
 */

public class StandardPush implements Serializable{
	/**
	 * The o fields and the n fields below are separate values, and nothing in this class keeps
	 * them in step.
	 */
	private String oA001;
	private String oA100;
	private String oA000;
	private String oA206;
	/**
	 * Held as a single String rather than two fields, and the class never splits or joins it.
	 */
	private String oA298_A302;
	
	private String nA001;
	private String nA100;
	private String nA000;
	private String nA101;
	private String nA298_A302;
	
	/**
	 * Unlike the String fields around it, this is a Date, and no constructor sets it.
	 */
	private Date n205;
	private String loginName;
	private String flag;
	
	private String relation;     //关联类型
	private String pushType;     //标准信息的来源
	/**
	 * The caller's Date object is stored as given, so later changes to that object show through
	 * getPushDate.
	 */
	private Date pushDate;
	
	private String pushStatus;
	private String remark;
	private String id;
	
	/**
	 * Leaves every field null, for callers that fill the bean through its setters.
	 */
	public StandardPush() {
		super();
	}

	/**
	 * id 参数不会被保存，需通过 setId 设置
	 */
	public StandardPush(String oA001, String oA100, String oA000,
			String oA206, String oA298_A302, String nA001,
			String nA100, String nA000, String nA101, String nA298_A302,  String relation,
			String pushType, Date pushDate, String remark, String id ) {
		// Arguments run in this order: old group, new group, relation, pushType, pushDate, remark.
		// Swapping two adjacent String arguments compiles without any error.
		super();
		this.oA001 = oA001;
		this.oA100 = oA100;
		this.oA000 = oA000;
		this.oA206 = oA206;
		this.oA298_A302 = oA298_A302;
		this.nA001 = nA001;
		this.nA100 = nA100;
		this.nA000 = nA000;
		this.nA101 = nA101;
		this.nA298_A302 = nA298_A302;
		this.relation = relation;
		this.pushType = pushType;
		this.pushDate = pushDate;
		this.remark = remark;
	}


	/**
	 * Getter names keep the field's lowercase prefix, as in getoA001, so code that maps properties
	 * by name has to use that spelling.
	 */
	public String getoA001() {
		return oA001;
	}

	public void setoA001(String oA001) {
		this.oA001 = oA001;
	}

	public String getoA100() {
		return oA100;
	}

	public void setoA100(String oA100) {
		this.oA100 = oA100;
	}

	public String getoA000() {
		return oA000;
	}

	public void setoA000(String oA000) {
		this.oA000 = oA000;
	}

	public String getoA206() {
		return oA206;
	}

	public void setoA206(String oA206) {
		this.oA206 = oA206;
	}

	public String getoA298_A302() {
		return oA298_A302;
	}

	public void setoA298_A302(String oA298_A302) {
		this.oA298_A302 = oA298_A302;
	}

	public String getnA001() {
		return nA001;
	}

	public void setnA001(String nA001) {
		this.nA001 = nA001;
	}

	public String getnA100() {
		return nA100;
	}

	public void setnA100(String nA100) {
		this.nA100 = nA100;
	}

	public String getnA000() {
		return nA000;
	}

	public void setnA000(String nA000) {
		this.nA000 = nA000;
	}

	public String getnA101() {
		return nA101;
	}

	public void setnA101(String nA101) {
		this.nA101 = nA101;
	}

	public String getnA298_A302() {
		return nA298_A302;
	}

	public void setnA298_A302(String nA298_A302) {
		this.nA298_A302 = nA298_A302;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public Date getPushDate() {
		return pushDate;
	}

	public void setPushDate(Date pushDate) {
		this.pushDate = pushDate;
	}

	public String getPushStatus() {
		return pushStatus;
	}

	public void setPushStatus(String pushStatus) {
		this.pushStatus = pushStatus;
	}
	

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getN205() {
		return n205;
	}

	public void setN205(Date n205) {
		this.n205 = n205;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}
	
	

	
}
