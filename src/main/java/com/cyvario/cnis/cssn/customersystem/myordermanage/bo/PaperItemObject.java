/*
 * Holds one order line for a printed item: the fields of AbstractTNvOeditionEntity plus order and
 * item ids, type, quantity and unit price, and service fields for product, page count, operation
 * type, price and a second entity id. Every member is a plain field with a getter and setter;
 * nothing is derived or validated.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import com.cyvario.cnis.cssn.salesystem.entity.service.AbstractTNvOeditionEntity;

import java.io.Serializable;

/**
 * 对应的订单元素项实体类 是在泛化实体中特殊属性的基础上添加了订单元素id和订单id
 * 
 * @see AbstractTNvOeditionEntity
 */

public class PaperItemObject extends AbstractTNvOeditionEntity implements Serializable
{
	private String a001;
	private String a100;
	private String a847;
	private Long elecMode;
	private Long entityId;
	/**
	 * Plain stored number; no method here reads it besides its getter.
	 */
	private int hashValue = 0;
	private Long itemId;
	private String itemType;
	private String orderId;
	private Integer quantity;
	/**
	 * Two prices coexist: unitPrice as text and price as a nullable Double, and this class never
	 * reconciles them.
	 */
	private String unitPrice;
	private Long serviceProdId;
	/**
	 * The underscore carries into the bean property name service_pageNumber.
	 */
	private Long service_pageNumber;
	private String opraType;
	private Double price;
	/**
	 * Its accessors form the bean property SPentityId, because a name whose first two letters are
	 * capitals keeps its case; the setter's parameter name has no effect on that.
	 */
	private Long SPentityId;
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

	public String getOpraType()
	{return opraType;
	}

	public void setOpraType(String opraType)
	{this.opraType = opraType;
	}

	public String getOrderId()
	{return orderId;
	}

	public void setOrderId(String orderId)
	{this.orderId = orderId;
	}

	public Double getPrice()
	{return price;
	}

	public void setPrice(Double price)
	{this.price = price;
	}

	public Integer getQuantity()
	{return quantity;
	}

	public void setQuantity(Integer quantity)
	{this.quantity = quantity;
	}

	public Long getServiceProdId()
	{return serviceProdId;
	}

	public void setServiceProdId(Long serviceProdId)
	{this.serviceProdId = serviceProdId;
	}

	public Long getSPentityId()
	{return SPentityId;
	}

	public void setSPentityId(Long pentityId)
	{SPentityId = pentityId;
	}

	public String getUnitPrice()
	{return unitPrice;
	}

	public void setUnitPrice(String unitPrice)
	{this.unitPrice = unitPrice;
	}

	public Long getService_pageNumber()
	{return service_pageNumber;
	}

	public void setService_pageNumber(Long service_pageNumber)
	{this.service_pageNumber = service_pageNumber;
	}

	
}
