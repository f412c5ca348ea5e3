/*
 * Holds one order line for an electronic item: the fields of AbstractTNvElectronicEntity plus
 * order and item ids, type, quantity, price, delivery mode and the copy, print, machine-binding,
 * expiry and download settings. Every member is a plain field with a getter and setter, and
 * nothing is derived, checked or converted, so values read back exactly as set, including null.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import com.cyvario.cnis.cssn.salesystem.entity.service.AbstractTNvElectronicEntity;

import java.io.Serializable;

/**
 * 对应的订单元素项实体类 是在泛化实体中特殊属性的基础上添加了订单元素id和订单id
 * 
 * @see AbstractTNvElectronicEntity
 */
public class ElectronicItemObject extends AbstractTNvElectronicEntity
		implements
			Serializable
{

	private String a001;
	private String a100;
	private String a847;
	private Long elecMode;
	private Long entityId;
	/**
	 * Plain stored number; no method in this class reads it besides its getter.
	 */
	private int hashValue = 0;
	private Long itemId;
	private String itemType;
	private String orderId;
	/**
	 * Quantity is a boxed Integer and may be null; no positive-count rule is applied.
	 */
	private Integer quantity;
	/**
	 * The unit price is kept as text, so any arithmetic on it needs parsing by the caller; a null
	 * or non-numeric value passes through unchanged.
	 */
	private String unitPrice;
	private Long modeId;
	private String modeName;
	private String orgId;

	/**
	 * These three flags are free-form strings, and this class attaches no meaning to their values.
	 */
	private String allowcopy;
	private String ismachinebinding;
	private String allowprint;
	/**
	 * Expiry is a nullable Short, so absent and zero are distinct states.
	 */
	private Short expireDays;
	private String getElectronicUrl;

	private String downloadAvailability;


	public String getDownloadAvailability()
	{return downloadAvailability;
	}


	public void setDownloadAvailability(String downloadAvailability)
	{this.downloadAvailability = downloadAvailability;
	}


	/**
	 * The bean property is named getElectronicUrl, so bean-based lookups must use that doubled
	 * name.
	 */
	public String getGetElectronicUrl()
	{return getElectronicUrl;
	}


	public void setGetElectronicUrl(String getElectronicUrl)
	{this.getElectronicUrl = getElectronicUrl;
	}


	public String getAllowcopy()
	{return allowcopy;
	}

	public void setAllowcopy(String allowcopy)
	{this.allowcopy = allowcopy;
	}

	public String getAllowprint()
	{return allowprint;
	}

	public void setAllowprint(String allowprint)
	{this.allowprint = allowprint;
	}

	public Short getExpireDays()
	{return expireDays;
	}

	public void setExpireDays(Short expireDays)
	{this.expireDays = expireDays;
	}

	public String getIsmachinebinding()
	{return ismachinebinding;
	}

	public void setIsmachinebinding(String ismachinebinding)
	{this.ismachinebinding = ismachinebinding;
	}
	
	public Long getModeId()
	{return modeId;
	}

	public void setModeId(Long modeId)
	{this.modeId = modeId;
	}

	public String getModeName()
	{return modeName;
	}

	public void setModeName(String modeName)
	{this.modeName = modeName;
	}

	public String getOrgId()
	{return orgId;
	}

	public void setOrgId(String orgId)
	{this.orgId = orgId;
	}

	public String getA001()
	{return a001;
	}

	public void setA001(String a001)
	{this.a001 = a001;
	}

	public String getA100()
	{return a100;
	}

	public void setA100(String a100)
	{this.a100 = a100;
	}

	public String getA847()
	{return a847;
	}

	public void setA847(String a847)
	{this.a847 = a847;
	}

	public Long getElecMode()
	{return elecMode;
	}

	public void setElecMode(Long elecMode)
	{this.elecMode = elecMode;
	}

	public Long getEntityId()
	{return entityId;
	}

	public void setEntityId(Long entityId)
	{this.entityId = entityId;
	}

	public int getHashValue()
	{return hashValue;
	}

	public void setHashValue(int hashValue)
	{this.hashValue = hashValue;
	}

	public Long getItemId()
	{return itemId;
	}

	public void setItemId(Long itemId)
	{this.itemId = itemId;
	}

	public String getItemType()
	{return itemType;
	}

	public void setItemType(String itemType)
	{this.itemType = itemType;
	}

	public String getOrderId()
	{return orderId;
	}

	public void setOrderId(String orderId)
	{this.orderId = orderId;
	}

	public Integer getQuantity()
	{return quantity;
	}

	public void setQuantity(Integer quantity)
	{this.quantity = quantity;
	}

	public String getUnitPrice()
	{return unitPrice;
	}

	public void setUnitPrice(String unitPrice)
	{this.unitPrice = unitPrice;
	}

}
