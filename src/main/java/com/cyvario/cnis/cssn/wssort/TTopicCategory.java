/*
 * Serializable data holder for one topic category: a numeric id, string attributes read and
 * written through plain getters and setters, and two separate collections of child results, an
 * array of TTopicCateResult and a List of TTopicCatesult. The full constructor fills every field
 * except the List, which stays null until settTopicCatesult is called.
 */
package com.cyvario.cnis.cssn.wssort;

public class TTopicCategory  implements java.io.Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Stored as a nullable Long, while getId hands out a primitive long; see getId for how null is
	 * mapped.
	 */
	private Long id ;
	private java.lang.String cgy_uid;
	private java.lang.String cgy_name;
	private java.lang.String cgy_number;
	private java.lang.String cgy_parentUid;
	private java.lang.String cgy_memo;
	private java.lang.String cgy_groupUid;
	private java.lang.String cgy_recommend;
	/**
	 * Array form of the child results, set by the full constructor or settTopicCateResult and kept
	 * apart from the List field below.
	 */
	private TTopicCateResult[] tTopicCateResult;
	/**
	 * List of the differently named type TTopicCatesult; nothing in this class copies values
	 * between it and the array above.
	 */
	private java.util.List<TTopicCatesult> tTopicCatesult;
	
	public TTopicCategory(){};
	public TTopicCategory(Long id, java.lang.String cgy_uid,
			java.lang.String cgy_name, java.lang.String cgy_number,
			java.lang.String cgy_parentUid, java.lang.String cgy_memo,
			java.lang.String cgy_groupUid, java.lang.String cgy_recommend,
			TTopicCateResult[] tTopicCateResult) {
		super();
		this.id = id;
		this.cgy_uid = cgy_uid;
		this.cgy_name = cgy_name;
		this.cgy_number = cgy_number;
		this.cgy_parentUid = cgy_parentUid;
		this.cgy_memo = cgy_memo;
		this.cgy_groupUid = cgy_groupUid;
		this.cgy_recommend = cgy_recommend;
		this.tTopicCateResult = tTopicCateResult;
	}

	/**
	 * Returns 0 when id is null, otherwise the unboxed value, so an unset id and an id of 0 look
	 * the same to callers; after setId(null) this yields 0.
	 */
	public long getId() {
		return id==null?0:new Long(id).longValue();
	}
	public void setId(Long id) {
		this.id = id;
	}
	public java.lang.String getCgy_uid() {
		return cgy_uid;
	}
	public void setCgy_uid(java.lang.String cgy_uid) {
		this.cgy_uid = cgy_uid;
	}
	public java.lang.String getCgy_name() {
		return cgy_name;
	}
	public void setCgy_name(java.lang.String cgy_name) {
		this.cgy_name = cgy_name;
	}
	public java.lang.String getCgy_number() {
		return cgy_number;
	}
	public void setCgy_number(java.lang.String cgy_number) {
		this.cgy_number = cgy_number;
	}
	public java.lang.String getCgy_parentUid() {
		return cgy_parentUid;
	}
	public void setCgy_parentUid(java.lang.String cgy_parentUid) {
		this.cgy_parentUid = cgy_parentUid;
	}
	public java.lang.String getCgy_memo() {
		return cgy_memo;
	}
	public void setCgy_memo(java.lang.String cgy_memo) {
		this.cgy_memo = cgy_memo;
	}
	public java.lang.String getCgy_groupUid() {
		return cgy_groupUid;
	}
	public void setCgy_groupUid(java.lang.String cgy_groupUid) {
		this.cgy_groupUid = cgy_groupUid;
	}
	public java.lang.String getCgy_recommend() {
		return cgy_recommend;
	}
	public void setCgy_recommend(java.lang.String cgy_recommend) {
		this.cgy_recommend = cgy_recommend;
	}
	public TTopicCateResult[] gettTopicCateResult() {
		return tTopicCateResult;
	}
	public void settTopicCateResult(TTopicCateResult[] tTopicCateResult) {
		this.tTopicCateResult = tTopicCateResult;
	}
	public java.util.List<TTopicCatesult> gettTopicCatesult() {
		return tTopicCatesult;
	}
	public void settTopicCatesult(java.util.List<TTopicCatesult> tTopicCatesult) {
		this.tTopicCatesult = tTopicCatesult;
	}
	/**
	 * Static accessor for the serialization version constant, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
