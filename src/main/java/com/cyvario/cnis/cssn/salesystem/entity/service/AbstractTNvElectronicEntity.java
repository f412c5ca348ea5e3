/*
 * Serializable bean for an electronic entity whose identity is its elecentityId. equals and
 * hashCode depend only on that id, and the hash is computed lazily and cached in hashValue.
 * setElecentityId clears the cache, so the next hashCode call recomputes from the new id. The
 * other setters leave the cache alone because they do not affect identity.
 */
package com.cyvario.cnis.cssn.salesystem.entity.service;

import java.io.Serializable;

/**
 * Abstract class for entity-bean
 */

public abstract class AbstractTNvElectronicEntity implements Serializable
{
	/**
	 * Cached hash, where 0 means not yet computed. If a computed hash were 0, it would simply be
	 * recomputed on each call.
	 */
	private int hashValue = 0;

	private Long elecentityId;
	private Long stanId;
	private String functype;
	private String transtype;
	private String language;
	private String pageformat;
	private Integer pagenumber;
	private String filename;
	private Long filesize;
	private String remark;
	private String auditingstatus;
	private String quarry;
	private Long inlibElecentityId;
	private String elecentityType;

	public AbstractTNvElectronicEntity()
	{
	}

	/**
	 * Goes through the setter so that assigning the id and resetting the cache follow one path.
	 */
	public AbstractTNvElectronicEntity(Long elecentityId)
	{
		this.setElecentityId(elecentityId);
	}

	public Long getElecentityId()
	{
		return this.elecentityId;
	}

	public void setElecentityId(Long elecentityId)
	{
		// Clears the cache before the id changes. An entity already stored in a hash-based
		// collection must not get a new id, because it would then sit in the bucket of its old
		// hash.
		this.hashValue = 0;
		this.elecentityId = elecentityId;
	}

	public Long getStanId()
	{
		return this.stanId;
	}

	public void setStanId(Long stanId)
	{
		this.stanId = stanId;
	}

	public String getFunctype()
	{
		return this.functype;
	}

	public void setFunctype(String functype)
	{
		this.functype = functype;
	}

	public String getTranstype()
	{
		return this.transtype;
	}

	public void setTranstype(String transtype)
	{
		this.transtype = transtype;
	}

	public String getLanguage()
	{
		return this.language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getPageformat()
	{
		return this.pageformat;
	}

	public void setPageformat(String pageformat)
	{
		this.pageformat = pageformat;
	}

	public Integer getPagenumber()
	{
		return this.pagenumber;
	}

	public void setPagenumber(Integer pagenumber)
	{
		this.pagenumber = pagenumber;
	}

	public String getFilename()
	{
		return this.filename;
	}

	public void setFilename(String filename)
	{
		this.filename = filename;
	}

	public Long getFilesize()
	{
		return this.filesize;
	}

	public void setFilesize(Long filesize)
	{
		this.filesize = filesize;
	}

	public String getRemark()
	{
		return this.remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getAuditingstatus()
	{
		return this.auditingstatus;
	}

	public void setAuditingstatus(String auditingstatus)
	{
		this.auditingstatus = auditingstatus;
	}

	public String getQuarry()
	{
		return this.quarry;
	}

	public void setQuarry(String quarry)
	{
		this.quarry = quarry;
	}

	public Long getInlibElecentityId()
	{
		return this.inlibElecentityId;
	}

	public void setInlibElecentityId(Long inlibElecentityId)
	{
		this.inlibElecentityId = inlibElecentityId;
	}

	public String getElecentityType()
	{
		return this.elecentityType;
	}

	public void setElecentityType(String elecentityType)
	{
		this.elecentityType = elecentityType;
	}

	/**
	 * Two entities are equal when both ids are set and equal. If either id is null, only the
	 * same object compares equal.
	 */
	@Override
	public boolean equals(Object rhs)
	{
		if (rhs == null)
		{
			return false;
		}
		// The check is against the concrete subclass TNvElectronicEntity, not this abstract type,
		// so an instance of any other subclass never compares equal.
		if (!(rhs instanceof TNvElectronicEntity))
		{
			return false;
		}
		TNvElectronicEntity that = (TNvElectronicEntity) rhs;
		if (this.getElecentityId() != null && that.getElecentityId() != null)
		{
			return this.getElecentityId().equals(that.getElecentityId());
		}
		return this == that;
	}

	/**
	 * The result is 17 * 37 plus the id's hash, with 0 used for a null id. Example: id 5L hashes
	 * to 5, giving 629 + 5 = 634. A null id gives 629, so entities without ids share one hash,
	 * which stays consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		if (this.hashValue == 0)
		{
			int result = 17;
			int elecentityIdValue = this.getElecentityId() == null ? 0 : this.getElecentityId().hashCode();
			result = result * 37 + elecentityIdValue;
			this.hashValue = result;
		}
		return this.hashValue;
	}
}
