/*
 * Serializable holder for one archive file's processing data: id, storage path, name, code, page
 * count and three further values. Fields are set only through setters, which both the full
 * constructor and the copy constructor call, and toString renders the values as text.
 */
package com.cyvario.cnis.cssn.encrypt;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ProcessElectronInfoDto implements Serializable {
	private Long entityId;// 档案ID	
	private String savepath;	// 档案处理前后的存放路径
	private String filename;	// 文件名
	private String code;	// 验证码
	private String a100;// 扩展类型
	private Long pageNum;
	
	private Long a001;	
	private String a104;
	public ProcessElectronInfoDto() {
		
	}
	
	/**
	 * Arguments are stored in the order given, and null is accepted for every field.
	 */
	public ProcessElectronInfoDto(Long entityId, String savepath,
			String filename, String code,String a100,Long pageNum,Long a001,String a104) {
		
		setEntityId(entityId);
		setSavepath(savepath);
		setFilename(filename);
		setCode(code);
		setA100(a100);
		setPageNum(pageNum);
		setA001(a001);
		setA104(a104);
	}

	/* 复制构造函数 */
	public ProcessElectronInfoDto(ProcessElectronInfoDto otherData) {
		
		// Field values are shared, not deep-copied. All of them are Long or String, which are
		// immutable, so later setter calls on one object leave the other unchanged. A null
		// otherData throws NullPointerException.
		setEntityId(otherData.getEntityId());
		setSavepath(otherData.getSavepath());
		setFilename(otherData.getFilename());
		setCode(otherData.getCode());
		setA100(otherData.getA100());
		setPageNum(otherData.getPageNum());
		setA001(otherData.getA001());
		setA104(otherData.getA104());
	}
	
	public Long getEntityId() {
		return entityId;
	}

	public void setEntityId(Long entityId) {
		this.entityId = entityId;
	}
	
	public String getSavepath() {
		return savepath;
	}

	public void setSavepath(String savepath) {
		this.savepath = savepath;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public String getA100() {
		return a100;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}
	
	@Override
	public String toString() {
		// The output is wrapped in braces, e.g. "{entityId=7 savepath=/d ...}". Null fields print
		// as null, and a100 is left out.
		StringBuffer str = new StringBuffer("{");
		str.append(new StringBuilder()
				.append("entityId=").append(getEntityId()).append(" ")
				.append("savepath=").append(getSavepath()).append(" ")
				.append("filename=").append(getFilename()).append(" ")
				.append("code=").append(getCode()).append(" ")
				.append("pagemumber=").append(getPageNum())
				.append("a001=").append(a001)
				.append("a104=").append(a104)
				.toString());
		str.append('}');
		return str.toString();
	}

	public Long getPageNum() {
		return pageNum;
	}

	public Long getA001() {
		return a001;
	}

	public String getA104() {
		return a104;
	}

	

	public void setPageNum(Long pageNum) {
		this.pageNum = pageNum;
	}

	public void setA001(Long a001) {
		this.a001 = a001;
	}

	public void setA104(String a104) {
		this.a104 = a104;
	}

}
