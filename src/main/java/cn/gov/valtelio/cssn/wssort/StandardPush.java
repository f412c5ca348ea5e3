/*
 * Carries one push record as a serializable bean with no logic of its own. Fields prefixed o hold
 * the original standard, fields prefixed n hold the standard after revision, and the rest describe
 * the push itself. The full constructor fills the o and n fields plus relation, pushType,
 * pushDate, remark and id. n205, loginName, flag and pushStatus can only be set through their
 * setters. The original side has oA206 where the revised side has nA101, so the two sides do not
 * mirror each other field for field.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;
import java.util.Date;

public class StandardPush implements Serializable{
	
	//存放改版的标准题名号，代表原始标准
	private String oA001;
	private String oA100;
	private String oA000;
	private String oA206;
	private String oA298_A302;
	//存放改版之后的标准信息，也即最终的标准信息
	private String nA001;
	private String nA100;
	private String nA000;
	private String nA101;
	private String nA298_A302;
	/**
	 * Unlike the other n-prefixed fields this one is a Date rather than a String, and no
	 * constructor sets it; it is filled only through setN205.
	 */
	private Date n205;
	private String loginName;
	private String flag;
	
	//上下位关系:1，一方不为扩展；2，一方为原始，一方为替代；3，一方为更新,一方为现行
	private String relation;
	
	//推送的产品类型：标准
	private String pushType;
	
	//推送时间
	private Date pushDate;
	
	//推送状态 0待推送; 1.部分,2.全部,3.失败
	private String pushStatus;
	
	//推送日志信息
	private String remark;
	
	//当前的ID
	private String id ;
	
	/**
	 * Leaves every field null, including pushStatus, so a record built this way has no status
	 * until setPushStatus is called.
	 */
	public StandardPush(){
		
	}
	
	/**
	 * Parameters follow the field order but skip n205, loginName, flag and pushStatus, which stay
	 * null after this constructor. Swapping two adjacent String arguments still compiles, so call
	 * sites must keep to this exact order.
	 */
	public StandardPush(String oA001, String oA100, String oA000, String oA206,
			String oA298_A302, String nA001, String nA100, String nA000,
			String nA101, String nA298_A302, String relation, String pushType,
			Date pushDate, String remark,String id ) {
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
		this.id = id;
	}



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

	/**
	 * Stores the caller's Date object itself, so changing that Date afterwards also changes the
	 * recorded push time.
	 */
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
