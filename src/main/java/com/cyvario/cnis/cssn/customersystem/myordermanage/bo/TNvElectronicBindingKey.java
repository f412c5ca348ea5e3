/*
 * Composite key of two nullable Long ids: equals matches only when both ids match pairwise, and
 * hashCode mixes them with 17 and 37 and caches the result.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import java.io.Serializable;

/**
 * TNvElectronicBindingKey entity.
 * 
 */
public class TNvElectronicBindingKey implements Serializable
{
	private Long SElecentityId;
	private Long TElecentityId;

	public Long getSElecentityId()
	{return SElecentityId;
	}

	public void setSElecentityId(Long elecentityId)
	{SElecentityId = elecentityId;
	}

	public Long getTElecentityId()
	{return TElecentityId;
	}

	public void setTElecentityId(Long elecentityId)
	{TElecentityId = elecentityId;
	}

	public boolean equals(Object rhs)
	{
		if (rhs == null)
		{
			return false;
		}
		if (!(rhs instanceof TNvElectronicBindingKey))
		{
			return false;
		}
		TNvElectronicBindingKey that = (TNvElectronicBindingKey)rhs;
		// A null id matches only another null id.
		if (this.getSElecentityId() == null ? that.getSElecentityId() != null
			: !this.getSElecentityId().equals(that.getSElecentityId()))
		{
			return false;
		}
		if (this.getTElecentityId() == null ? that.getTElecentityId() != null
			: !this.getTElecentityId().equals(that.getTElecentityId()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Volatile, so a thread reads either zero and recomputes the same value, or the finished
	 * cache; the setters do not clear it, so both ids must be set before the first hashCode.
	 */
	private volatile int hashValue = 0;

	public int hashCode()
	{
		if (this.hashValue == 0)
		{
			// For ids 1 and 2: 17*37+1 = 630, then 630*37+2 = 23312.
			int result = 17;
			int sElecentityIdValue = this.getSElecentityId() == null ? 0 : this.getSElecentityId().hashCode();
			result = result * 37 + sElecentityIdValue;
			int tElecentityIdValue = this.getTElecentityId() == null ? 0 : this.getTElecentityId().hashCode();
			result = result * 37 + tElecentityIdValue;

			this.hashValue = result;
		}
		return this.hashValue;
	}
}
