/*
 * Gives a binding entity its identity from one composite TNvElectronicBindingKey: equals compares
 * keys when both sides have one and otherwise falls back to reference identity, and hashCode
 * caches the key's hash until setId clears it.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import java.io.Serializable;

/**
 * AbstractTNvElectronicBinding entity base class.
 * 
 */
public abstract class AbstractTNvElectronicBinding implements Serializable
{
	private TNvElectronicBindingKey id;

	public AbstractTNvElectronicBinding()
	{
	}

	public AbstractTNvElectronicBinding(TNvElectronicBindingKey id)
	{this.setId(id);
	}

	public TNvElectronicBindingKey getId()
	{return this.id;
	}

	public void setId(TNvElectronicBindingKey id)
	{
		// Clearing the cache makes the next hashCode use the new key.
		this.hashValue = 0;this.id = id;
	}

	public boolean equals(Object rhs)
	{
		if (rhs == null)
		{
			return false;
		}
		// Only the concrete TNvElectronicBinding type can compare equal.
		if (!(rhs instanceof TNvElectronicBinding))
		{
			return false;
		}
		TNvElectronicBinding that = (TNvElectronicBinding)rhs;
		if (this.getId() != null && that.getId() != null)
		{
			return (this.getId().equals(that.getId()));
		}
		return this == that;
	}

	private int hashValue = 0;

	public int hashCode()
	{
		if (this.hashValue == 0)
		{
			int result = 17;
			if (this.getId() == null)
			{
				result = super.hashCode();
			}
			else
			{
				result = this.getId().hashCode();
			}

			this.hashValue = result;
		}
		return this.hashValue;
	}
}
