/*
 * Flat serializable record that pairs a set of a-prefixed values with cate_-prefixed values: a
 * data id, category id, work id, user id and name, update time, state and memo. TTopicCategory
 * holds a list of these records, which is how one category group reaches its detail rows. Every
 * value except id is kept as a String, including cate_updateTime, so any date parsing or
 * formatting happens outside this class.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * 分类组及详细信息
 * cn.gov.valtelio.cssn.wssort.TTopicCateResult
 *
 */
public class TTopicCateResult implements Serializable {

	/**
	 * Fixed at 1L so that recompiling a compatible version of the class does not break reading
	 * earlier serialized instances; it is also exposed through getSerialversionuid.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long id;
    private String cate_dataID;
    private String a100;
    private String a298;
    private String a302;
    private String a104;
    private String a205;
    private String cate_cateGoryId;
    private String cate_workId;
    private String cate_userId;
    private String cate_userName;
    /**
     * Held as text, not a Date, so no format is enforced here; whatever string is set is returned
     * unchanged.
     */
    private String cate_updateTime;
    private String cate_state;
    private String cate_memo;
    
	public TTopicCateResult() {
		super();
	}
	
	/**
	 * Takes all fourteen fields in declaration order. Thirteen of them are Strings, so swapped
	 * arguments compile without error and call sites must follow this order exactly.
	 */
	public TTopicCateResult(Long id, String cate_dataID, String a100,
			String a298, String a302, String a104, String a205,
			String cate_cateGoryId, String cate_workId, String cate_userId,
			String cate_userName, String cate_updateTime, String cate_state,
			String cate_memo) {
		super();
		this.id = id;
		this.cate_dataID = cate_dataID;
		this.a100 = a100;
		this.a298 = a298;
		this.a302 = a302;
		this.a104 = a104;
		this.a205 = a205;
		this.cate_cateGoryId = cate_cateGoryId;
		this.cate_workId = cate_workId;
		this.cate_userId = cate_userId;
		this.cate_userName = cate_userName;
		this.cate_updateTime = cate_updateTime;
		this.cate_state = cate_state;
		this.cate_memo = cate_memo;
	}
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getCate_dataID() {
		return cate_dataID;
	}
	public void setCate_dataID(String cate_dataID) {
		this.cate_dataID = cate_dataID;
	}
	public String getA100() {
		return a100;
	}
	public void setA100(String a100) {
		this.a100 = a100;
	}
	public String getA298() {
		return a298;
	}
	public void setA298(String a298) {
		this.a298 = a298;
	}
	public String getA302() {
		return a302;
	}
	public void setA302(String a302) {
		this.a302 = a302;
	}
	public String getA104() {
		return a104;
	}
	public void setA104(String a104) {
		this.a104 = a104;
	}
	public String getA205() {
		return a205;
	}
	public void setA205(String a205) {
		this.a205 = a205;
	}
	public String getCate_cateGoryId() {
		return cate_cateGoryId;
	}
	public void setCate_cateGoryId(String cate_cateGoryId) {
		this.cate_cateGoryId = cate_cateGoryId;
	}
	public String getCate_workId() {
		return cate_workId;
	}
	public void setCate_workId(String cate_workId) {
		this.cate_workId = cate_workId;
	}
	public String getCate_userId() {
		return cate_userId;
	}
	public void setCate_userId(String cate_userId) {
		this.cate_userId = cate_userId;
	}
	public String getCate_userName() {
		return cate_userName;
	}
	public void setCate_userName(String cate_userName) {
		this.cate_userName = cate_userName;
	}
	public String getCate_updateTime() {
		return cate_updateTime;
	}
	public void setCate_updateTime(String cate_updateTime) {
		this.cate_updateTime = cate_updateTime;
	}
	public String getCate_state() {
		return cate_state;
	}
	public void setCate_state(String cate_state) {
		this.cate_state = cate_state;
	}
	public String getCate_memo() {
		return cate_memo;
	}
	public void setCate_memo(String cate_memo) {
		this.cate_memo = cate_memo;
	}

	/**
	 * Static accessor for the constant rather than a per-instance property, even though its name
	 * follows the getter pattern.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
