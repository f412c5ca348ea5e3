/*
 * Holds the serializable state of a sales order as plain properties with get/set pairs, with the
 * order's identity given by orderId alone. equals and hashCode both read only orderId, so two
 * instances with the same non-null id are equal whatever their prices, dates or statuses hold.
 * hashCode caches its result in hashValue, and setOrderId clears that cache. Because orderId is
 * private, setOrderId is the only way to change it, which keeps the cached hash in step with the
 * id. An instance already stored in a hash-based collection stays filed under its old hash if its
 * id is changed afterwards.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public abstract class AbstractTNvOrder implements Serializable
{
    /** 订单号 */   
    private String orderId;

    /** 登入ID */   
    private Long accountId;
    private String loginName;
    
    /** 创建时间 */   
    private Date createDate;

    /** 订单状态 */   
    private String orderStatus;

    /** 价格 */   
    private Double totalPrice;

    /** 确定者 */   
    private String confirmer;

    /** 确定时间 */   
    private Date confirmDate;

    /** 完成时间  */   
    private Date finishDate;

    /** 基本需求  */   
    private String bespoke;

    private String orderType;
    
    private String orderSubType;
    private Date limitedDate;

    /** 实际成交价  */   
    private Double actualPrice;

    /** 报价  */   
    private Double quotePrice;

    /** 报价人员  */   
    private String quoter;

    /** 报价时间  */   
    private Date quoteDate;

    private String orderMstatus;

    private String message;

    /** 工作流ID  */   
    private String flowId;

    /** 经办人  */   
    private String transactor;

    /** 订单查询  */   
    private String orderQuarry;
    /** 订单查询备注  */   
    private String orderQuarryMemo;
    
    /** 催定次数  */  
    private Long pushNum; 
    
    private String remainWith;
    
    /* 发票  */    
    private String invoice;
    /**
     * Raw set with no element type; no constructor assigns it, so it stays null until
     * setTNvOrderConsignSet is called.
     */
    private Set tNvOrderConsignSet;

    /**
     * Simple constructor of AbstractTNvOrder instances.
     */
    public AbstractTNvOrder()
    {
    	super();
    }

    /**
     * Constructor of AbstractTNvOrder instances given a simple primary key.
     * @param orderId
     */
    public AbstractTNvOrder(String orderId)
    {
        // Going through setOrderId rather than assigning the field keeps the rule that every id
        // change also resets the hash cache.
        this.setOrderId(orderId);
    }


    /**
     * Return the simple primary key value that identifies this object.
     * @return java.lang.String
     */
    public String getOrderId()
    {
        return(orderId);
    }

    /**
     * Set the simple primary key value that identifies this object.
     * @param orderId
     */
    public void setOrderId(String orderId)
    {
        // Clearing the cache before the new id is stored makes the next hashCode call recompute
        // from the new id; without it, an order renamed from "A" to "B" would keep returning the
        // hash of "A".
        this.hashValue = 0;
        this.orderId = orderId;
    }

    /**
     * Cached result of hashCode, where 0 means not yet computed; every call to setOrderId resets
     * it.
     */
    private int hashValue = 0;

    public Long getAccountId()
    {
        return accountId;
    }

    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    public String getLoginName()
    {
        return loginName;
    }

    public void setLoginName(String loginName)
    {
        this.loginName = loginName;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    public void setCreateDate(Date createDate)
    {
        this.createDate = createDate;
    }

    public String getOrderStatus()
    {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus)
    {
        this.orderStatus = orderStatus;
    }

    public Double getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public String getConfirmer()
    {
        return confirmer;
    }

    public void setConfirmer(String confirmer)
    {
        this.confirmer = confirmer;
    }

    public Date getConfirmDate()
    {
        return confirmDate;
    }

    public void setConfirmDate(Date confirmDate)
    {
        this.confirmDate = confirmDate;
    }

    public Date getFinishDate()
    {
        return finishDate;
    }

    public void setFinishDate(Date finishDate)
    {
        this.finishDate = finishDate;
    }

    public String getBespoke()
    {
        return bespoke;
    }

    public void setBespoke(String bespoke)
    {
        this.bespoke = bespoke;
    }

    public String getOrderType()
    {
        return orderType;
    }

    public void setOrderType(String orderType)
    {
        this.orderType = orderType;
    }

    public String getOrderSubType()
    {
        return orderSubType;
    }

    public void setOrderSubType(String orderSubType)
    {
        this.orderSubType = orderSubType;
    }
    
    public Date getLimitedDate()
    {
        return limitedDate;
    }

    public void setLimitedDate(Date limitedDate)
    {
        this.limitedDate = limitedDate;
    }

    public Double getActualPrice()
    {
        return actualPrice;
    }

    public void setActualPrice(Double actualPrice)
    {
        this.actualPrice = actualPrice;
    }

     public Double getQuotePrice()
    {
        return quotePrice;
    }

    public void setQuotePrice(Double quotePrice)
    {
        this.quotePrice = quotePrice;
    }

    public String getQuoter()
    {
        return quoter;
    }

    public void setQuoter(String quoter)
    {
        this.quoter = quoter;
    }

    public Date getQuoteDate()
    {
        return quoteDate;
    }

    public void setQuoteDate(Date quoteDate)
    {
        this.quoteDate = quoteDate;
    }

    public String getOrderMstatus()
    {
        return orderMstatus;
    }

    public void setOrderMstatus(String orderMstatus)
    {
        this.orderMstatus = orderMstatus;
    }

    public String getFlowId()
    {
        return flowId;
    }

    public void setFlowId(String flowId)
    {
        this.flowId = flowId;
    }

    /**
     * Returns the stored set reference itself, so changes made to the returned set are seen by
     * this order.
     */
    public java.util.Set getTNvOrderConsignSet()
    {
        return tNvOrderConsignSet;
    }

	public String getTransactor() {
		return transactor;
	}

	public String getMessage() {
		return message;
	}
	


	public String getOrderQuarry() {
		return orderQuarry;
	}

	public String getOrderQuarryMemo() {
		return orderQuarryMemo;
	}

	/**
	 * Stores the caller's set as given, with no copy and no check on its element types.
	 */
	public void setTNvOrderConsignSet(java.util.Set tNvOrderConsignSet)
    {
        this.tNvOrderConsignSet = tNvOrderConsignSet;
    }

	public void setTransactor(String transactor) {
		this.transactor = transactor;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setOrderQuarry(String orderQuarry) {
		this.orderQuarry = orderQuarry;
	}

	public void setOrderQuarryMemo(String orderQuarryMemo) {
		this.orderQuarryMemo = orderQuarryMemo;
	}

	/**
     * Implementation of the equals comparison on the basis of equality of the primary key values.
     * @param rhs
     * @return boolean
     */
    public boolean equals(Object rhs)
    {
        // The identity test comes first so that an instance equals itself even when its orderId is
        // null, which the null test below would otherwise reject.
        if (this == rhs) return(true);
        if (rhs == null) return(false);
        // Only TNvOrder instances can match, so an object of any other type compares unequal even
        // if it has the same orderId.
        if (! (rhs instanceof TNvOrder)) return(false);
        TNvOrder that = (TNvOrder) rhs;
        // An order with a null orderId compares unequal to every other object.
        if (this.getOrderId() == null || that.getOrderId() == null) return(false);
        // String.equals is an exact, case-sensitive match of the two ids.
        return(this.getOrderId().equals(that.getOrderId()));
    }

    /**
     * Implementation of the hashCode method conforming to the Bloch pattern with
     * the exception of array properties (these are very unlikely primary key types).
     * @return int
     */
    public int hashCode()
    {
        // A computed result of exactly 0 cannot be told apart from "not computed", so it is worked
        // out again on each call, which still gives the same value.
        if (this.hashValue == 0)
        {
            // Worked example: a null id gives 17 * 37 + 0 = 629, and an id of "A" (hash 65) gives
            // 629 + 65 = 694; the int arithmetic wraps silently on overflow.
            int result = 17;
            int orderIdValue = this.getOrderId() == null ? 0 : this.getOrderId().hashCode();
            // Equal ids always give equal hashes here, which matches equals, because the id is the
            // only input.
            result = result * 37 + orderIdValue;
            this.hashValue = result;
        }
        return(this.hashValue);
    }
	public Long getPushNum() {
		return pushNum;
	}

	public String getRemainWith() {
		return remainWith;
	}

	/**
	 * The count is stored as given; nothing here increments it, checks that it is non-negative or
	 * rejects null.
	 */
	public void setPushNum(Long pushNum) {
		this.pushNum = pushNum;
	}

	public void setRemainWith(String remainWith) {
		this.remainWith = remainWith;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}
	
}
