/*
 * Describes one category group and carries its detail rows as a list of TTopicCateResult, so a
 * single instance gives both the group's own attributes and its entries. cgy_parentUid and
 * cgy_groupUid point to a parent group and a work group only by UID string. No lookup is resolved
 * here, so callers that build a tree or filter by work group must match those strings themselves.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 分类组
 * cn.gov.valtelio.cssn.wssort.TTopicCategory
 *
 */
public class TTopicCategory implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Long id;
    private String cgy_uid ;		//分类组UID
    private String cgy_name ;		//分类组名称
    private String cgy_number ;		//分类组编号
    private String cgy_parentUid ;	//分类组父级UID
    private String cgy_memo ;		//分类组描述
    private String cgy_groupUid ;		//分类组对应工作组
    private String cgy_recommend ;		//推荐标识
    
    /**
     * The list is kept by reference, so callers that change it change this object.
     */
    private List<TTopicCateResult> tTopicCatesult ; //分类组详细信息
    
    
	public TTopicCategory() {
		super();
	}

	
    /**
     * A null list is kept as null, so gettTopicCatesult can return null and callers that iterate
     * it must check first.
     */
    public TTopicCategory(Long id, String cgy_uid, String cgy_name,
			String cgy_number, String cgy_parentUid, String cgy_memo,
			String cgy_groupUid, String cgy_recommend,
			List<TTopicCateResult> tTopicCatesult) {
		super();
		this.id = id;
		this.cgy_uid = cgy_uid;
		this.cgy_name = cgy_name;
		this.cgy_number = cgy_number;
		this.cgy_parentUid = cgy_parentUid;
		this.cgy_memo = cgy_memo;
		this.cgy_groupUid = cgy_groupUid;
		this.cgy_recommend = cgy_recommend;
		this.tTopicCatesult = tTopicCatesult;
	}

	/**
	 * Returns a primitive long and maps an unset (null) id to 0L, so a stored id of 0 and a
	 * missing id look the same to callers; setId still accepts a null Long.
	 */
	public long getId() {
		return id == null?0L:Long.valueOf(id);
	}
	
	public void setId(Long id) {
		this.id = id;
	}


	public String getCgy_uid() {
		return cgy_uid;
	}


	public void setCgy_uid(String cgy_uid) {
		this.cgy_uid = cgy_uid;
	}


	public String getCgy_name() {
		return cgy_name;
	}


	public void setCgy_name(String cgy_name) {
		this.cgy_name = cgy_name;
	}


	public String getCgy_number() {
		return cgy_number;
	}


	public void setCgy_number(String cgy_number) {
		this.cgy_number = cgy_number;
	}


	public String getCgy_parentUid() {
		return cgy_parentUid;
	}


	public void setCgy_parentUid(String cgy_parentUid) {
		this.cgy_parentUid = cgy_parentUid;
	}


	public String getCgy_memo() {
		return cgy_memo;
	}


	public void setCgy_memo(String cgy_memo) {
		this.cgy_memo = cgy_memo;
	}
	
	public String getCgy_groupUid() {
		return cgy_groupUid;
	}

	
	public void setCgy_groupUid(String cgy_groupUid) {
		this.cgy_groupUid = cgy_groupUid;
	}

	
	public String getCgy_recommend() {
		return cgy_recommend;
	}

	
	public void setCgy_recommend(String cgy_recommend) {
		this.cgy_recommend = cgy_recommend;
	}

	public List<TTopicCateResult> gettTopicCatesult() {
		return tTopicCatesult;
	}


	public void settTopicCatesult(List<TTopicCateResult> tTopicCatesult) {
		this.tTopicCatesult = tTopicCatesult;
	}

}
