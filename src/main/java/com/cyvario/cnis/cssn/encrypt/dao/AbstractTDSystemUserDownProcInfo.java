/*
 * Serializable bean holding one user's download record: who downloaded, when, the file name and
 * save path, the literature number and type, and further numeric and text attributes. All state is
 * plain fields behind getters and setters with no validation, so any field may be null.
 * TDSystemUserDownProcInfo is the concrete type that TrsRestorAgent saves.
 */
package com.cyvario.cnis.cssn.encrypt.dao;

import java.io.Serializable;
import java.util.Date;

public abstract class AbstractTDSystemUserDownProcInfo
	implements Serializable
{
	/**
	 * Neither constructor sets this; TrsRestorAgent returns whatever getId yields once the record
	 * has been saved and committed.
	 */
	private Long id;

	private String loginName;

	private Date downloadDate;

	private String fileName;

	private String savePath;

	private String litertureNo;

	private String litertureType;

	/**
	 * elecId, pageNumber, a001 and a104 have no constraints here; only the full constructor and
	 * their setters assign them.
	 */
	private Long elecId;
	private Long pageNumber;
	private Long a001;
	private String a104;

	public AbstractTDSystemUserDownProcInfo()
	{
	}

	/**
	 * Sets every field except id, in the order given; arguments are assigned directly, so the
	 * caller's Date instance is shared with the record.
	 */
	public AbstractTDSystemUserDownProcInfo(String loginName, Date downloadDate, String fileName, String savePath, String litertureNo, String litertureType, Long elecId,
			Long pageNumber, Long a001, String a104) {
		this.loginName = loginName;
		this.downloadDate = downloadDate;
		this.fileName = fileName;
		this.savePath = savePath;
		this.litertureNo = litertureNo;
		this.litertureType = litertureType;
		this.elecId = elecId;
		this.pageNumber = pageNumber;
		this.a001 = a001;
		this.a104 = a104;
	}

	public Long getId()
	{
		return this.id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public String getLoginName()
	{
		return this.loginName;
	}

	public void setLoginName(String loginName)
	{
		this.loginName = loginName;
	}

	/**
	 * Returns the stored Date itself, so changes made through it alter the record.
	 */
	public Date getDownloadDate()
	{
		return this.downloadDate;
	}

	public void setDownloadDate(Date downloadDate)
	{
		this.downloadDate = downloadDate;
	}

	public String getFileName()
	{
		return this.fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getSavePath()
	{
		return this.savePath;
	}

	public void setSavePath(String savePath)
	{
		this.savePath = savePath;
	}

	public String getLitertureNo()
	{
		return this.litertureNo;
	}

	public void setLitertureNo(String litertureNo)
	{
		this.litertureNo = litertureNo;
	}

	public String getLitertureType()
	{
		return this.litertureType;
	}

	public void setLitertureType(String litertureType)
	{
		this.litertureType = litertureType;
	}

	public Long getElecId()
	{
		return this.elecId;
	}

	public void setElecId(Long elecId) {
		this.elecId = elecId;
	}
	public Long getPageNumber() {
		return this.pageNumber;
	}
	public Long getA001() {
		return this.a001;
	}
	public String getA104() {
		return this.a104;
	}
	public void setPageNumber(Long pageNumber) {
		this.pageNumber = pageNumber;
	}
	public void setA001(Long a001) {
		this.a001 = a001;
	}
	public void setA104(String a104) {
		this.a104 = a104;
	}
}
