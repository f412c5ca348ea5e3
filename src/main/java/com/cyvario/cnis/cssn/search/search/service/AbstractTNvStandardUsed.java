/*
 * Holds one record of a standard document being used: which document, who used it, how it was used
 * and from which system, plus order and service details. One constructor fills four fields, the
 * other fills every field except id. Every field has a plain getter and setter, and no method
 * checks or changes a value on the way in or out. The class is abstract, is instantiated through
 * TNvStandardUsed, and OrderServiceImpl saves it through a Hibernate session.
 */
package com.cyvario.cnis.cssn.search.search.service;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no equals or hashCode, so two instances holding the same id still compare as different
 * objects.
 */
public abstract class AbstractTNvStandardUsed implements Serializable {


    // Fields

     /**
	 * 主键
	 */
	private Long id;
    /**
     * 标准文献Id
     */
    private Long liteId;
    /**
     * 标准号
     */
    private String a000;
    /**
     * 标准分类
     */
    private String a100;
    /**
     * 标准范围
     */
    private String a104;
    /**
     * 标准中英文标题
     */
    private String title;
    /**
     * 语种
     */
    private String language;
    /**
     * 转让方式
     */
    private String transtype;
    /**
     * 功能类型
     */
    private String functype;
    /**
     * 文献类型
     */
    private String literType;
    /**
     * 文献载体形式
     */
    private String mediumtype;
    /**
     * 适用范围
     */
    private String useType;
    /**
     * 开放范围
     */
    private String useSubtype;
    /**
     * 用户名
     */
    private String loginname;
    /**
     * 查阅时间
     */
    private Date serviceDate;
    /**
     * 服务人
     */
    private String servicePerson;
    /**
     * 订单号
     */
    private String orderId;
    /**
     * 系统来源
     */
    private String fromSystem;
    /**
     * 备注
     */
    private String remark;


    // Constructors

    /** default constructor */
    public AbstractTNvStandardUsed() {
    }
	/**
	 * Minimal constructor: it sets only liteId, useType, loginname and fromSystem, taken in that
	 * argument order. The id, serviceDate and descriptive fields stay null until their setters are
	 * called.
	 */
	public AbstractTNvStandardUsed(Long liteId,String useType, String loginname,  String fromSystem) {
        this.liteId = liteId;
        this.useType = useType;
        this.loginname = loginname;
        this.fromSystem = fromSystem;
    }

    
    /** full constructor */
    public AbstractTNvStandardUsed(Long liteId,String a000, String a100,  String a104, String title,String language,  String transtype, String functype, String literType, String mediumtype, String useType, String useSubtype, String loginname, Date serviceDate, String servicePerson,  String orderId, String fromSystem, String remark) {
    	// Copies each argument into the field of the same name. The id is the one field neither
    	// constructor sets, so it stays null until setId is called.
    	this.liteId = liteId;
        this.a000 = a000;
    	this.a100 = a100;
        this.a104 = a104;
        this.title = title;
        this.language = language;
        this.transtype = transtype;
        this.functype = functype;
        this.literType = literType;
        this.mediumtype = mediumtype;
        this.useType = useType;
        this.useSubtype = useSubtype;
        this.loginname = loginname;
        this.serviceDate = serviceDate;
        this.servicePerson = servicePerson;
        this.orderId = orderId;
        this.fromSystem = fromSystem;
        this.remark = remark;
    }

   
    // Property accessors
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

    
    public Long getLiteId() {
        return this.liteId;
    }
    
    public void setLiteId(Long liteId) {
        this.liteId = liteId;
    }

    public String getA100() {
        return this.a100;
    }
    
    public void setA100(String a100) {
        this.a100 = a100;
    }

    public String getA104() {
        return this.a104;
    }
    
    public void setA104(String a104) {
        this.a104 = a104;
    }

    public String getTitle() {
        return this.title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public String getLanguage() {
        return this.language;
    }
    
    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTranstype() {
        return this.transtype;
    }
    
    public void setTranstype(String transtype) {
        this.transtype = transtype;
    }

    public String getFunctype() {
        return this.functype;
    }
    
    public void setFunctype(String functype) {
        this.functype = functype;
    }

    public String getLiterType() {
        return this.literType;
    }
    
    public void setLiterType(String literType) {
        this.literType = literType;
    }

    public String getMediumtype() {
        return this.mediumtype;
    }
    
    public void setMediumtype(String mediumtype) {
        this.mediumtype = mediumtype;
    }

    public String getUseType() {
        return this.useType;
    }
    
    public void setUseType(String useType) {
        this.useType = useType;
    }

    public String getUseSubtype() {
        return this.useSubtype;
    }
    
    public void setUseSubtype(String useSubtype) {
        this.useSubtype = useSubtype;
    }

    public String getLoginname() {
        return this.loginname;
    }
    
    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller that changes it also changes
     * this record.
     */
    public Date getServiceDate() {
        return this.serviceDate;
    }
    
    /**
     * Keeps a reference to the caller's Date object, so changing that object afterwards also
     * changes serviceDate here.
     */
    public void setServiceDate(Date serviceDate) {
        this.serviceDate = serviceDate;
    }

    public String getServicePerson() {
        return this.servicePerson;
    }
    
    public void setServicePerson(String servicePerson) {
        this.servicePerson = servicePerson;
    }

    public String getOrderId() {
        return this.orderId;
    }
    
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFromSystem() {
        return this.fromSystem;
    }
    
    public void setFromSystem(String fromSystem) {
        this.fromSystem = fromSystem;
    }

    public String getRemark() {
        return this.remark;
    }
    
    public String getA000() {
        return this.a000;
    }
    
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    public void setA000(String a000) {
        this.a000 = a000;
    }

}
