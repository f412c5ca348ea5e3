/*
 * Concrete binding entity that adds only constructors; equality and hashing come from the base
 * class and its key.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import java.io.Serializable;

/**
 * TNvElectronicBinding entity.
 * 
 */
public class TNvElectronicBinding extends AbstractTNvElectronicBinding implements Serializable
{
	public TNvElectronicBinding()
	{
	}

	public TNvElectronicBinding(TNvElectronicBindingKey id)
	{
		super(id);
	}
}
