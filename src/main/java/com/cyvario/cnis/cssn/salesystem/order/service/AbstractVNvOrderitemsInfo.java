/*
 * Serializable flat bean that gathers in one object the fields of an order item, its electronic
 * entity, an older printed edition and a service product, each filled independently through its
 * own accessor pair. Nothing here computes or validates a value: prices, page counts and type
 * codes are stored exactly as set and may be null. Identity rests on itemId alone. equals accepts
 * VNvOrderitemsInfo instances whose non-null itemId matches, and hashCode is rebuilt from itemId
 * on every call, so the two stay consistent when itemId changes.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

import java.io.Serializable;
import java.util.Date;

/**
 * AbstractVNvOrderitemsInfo entity provides the base persistence definition of the VNvOrderitemsInfo entity. 
 * 成品物流信息 + 服务物流信息 + 发货单信息
 */

public abstract class AbstractVNvOrderitemsInfo  implements Serializable {
	
	// 交易价
		private Double dealprice;
	    /**
	     * dealprice is declared apart from the other fields.
	     */
	    public Double getDealprice() {
			return dealprice;
		}
		/**
		 * dealprice and unitPrice are separate Doubles. Setting one leaves the other untouched,
		 * and neither is derived from quantity.
		 */
		public void setDealprice(Double dealprice) {
			this.dealprice = dealprice;
		}

		// Fields    

	     private Long itemId;
	     /**
	      * orderId is held as a String while itemId and the other id fields are Longs, so
	      * comparing it with a numeric id needs a conversion.
	      */
	     private String orderId;
	     private String a001;
	     private String a100;
	     private String a847;
	     /**
	      * entityId, elecentityId, inlibElecentityId and servproductEntityid are four independent
	      * fields. No method copies one into another or checks that they agree.
	      */
	     private Long entityId;
	     private Double unitPrice;
	     /**
	      * quantity is a Long and unitPrice a Double, and the class stores no line total. For
	      * quantity 3 and unitPrice 12.5, the product 37.5 is not kept anywhere here.
	      */
	     private Long quantity;
	     private String itemType;
	     /**
	      * elecMode is numeric, unlike the String-typed itemType, liteType and privType codes
	      * beside it.
	      */
	     private Long elecMode;
	     private String liteType;
	     private String privType;
	     /**
	      * pages is an Integer, whereas pagenumber, oeditionPagenumber and servproductPagnumber
	      * are Longs. Its accessors sit at the end of the class, interleaved with the
	      * servproductEntityid pair.
	      */
	     private Integer pages;
	     // public表信息
	     /** 电子实体ID */
	     private Long elecentityId;
	     /** 标准元信息ID */
	     private Long stanId;
	     /** 功能类型 */
	     private String functype;
	     /** 转换类型 */
	     private String transtype;
	     /** 语种 */
	     private String language;
	     /** PDF规格 */
	     private String pageformat;
	     /** 页码 */
	     private Long pagenumber;
	     /** 文件名称 */
	     private String filename;
	     /** 文件大小 */
	     private Long filesize;
	     /** 批次 */
	     private String remark;
	     /** 审核状态 */
	     private String auditingstatus;
	     /** quarry */
	     private String quarry;
	     /** 内库ElecEntity ID */
	     private Long inlibElecentityId;
	     /** 电子实体类型 */
	     private String elecentityType;
	     /** 电子实体基础价格 */
	     private Double basicPrice;

	     // OldEdition 信息   老版信息 
	     /** 图书库ID */
	     private Long bookId/*T_BOOK_ID*/;
	     /** 服务标准ID */
	     private Long oeditionStanId;
	     /** 功能类型 */
	     private String oeditionFunctype;
	     /** 转换类型 */
	     private String oeditionTranstype;
	     /** 语种 */
	     private String oeditionLanguage;
	     /** 页码格式 */
	     private String oeditionPageformat;
	     /** 页码数 */
	     private Long oeditionPagenumber;
	     /** 原始价格 */
	     private Double originalprice;
	     /** 零售价格 */
	     private Double listprice;
	     /** 打印条码 */
	     private String barcode;
	     /** 所属出版社 */
	     private String publisher/*T_PUBLISHER*/;
	     /** 出版日期 */
	     private Date publishdate;
	     /** ISBN */
	     private String isbn;

	     // Service Product 信息 
	     /** 服务产品ID */
	     private Long serviceProdId;
	     /** 服务产品语种 */
	     private String servproductLanguage;
	     /** 服务产品翻译类型 */
	     private String servproductTranstype;
	     /** 服务产品功能类型 */
	     private String servproductFunctype;
	     /** 服务产品页码格式 */
	     private String servproductPageformat;
	     /** 服务产品页码数目 */
	     private Long servproductPagnumber;
	     /** 服务产品相关操作类型 */
	     private String opraType;
	     /** 服务产品价格 */
	     private Double servproductPrice;
	     /** 服务产品所对应的实体ID */
	     private Long servproductEntityid;
	 

	    // Constructors

	    /** default constructor */
	    public AbstractVNvOrderitemsInfo() {
	    }
	    
		/** minimal constructor */
	    public AbstractVNvOrderitemsInfo(Long itemId) {
	        // Goes through setItemId rather than the field, so a subclass override of setItemId
	        // also runs during construction, before the subclass's own fields are initialised.
	        this.setItemId(itemId);
	    }
	    
	    


		/**
		 * Returns null for beans built with the default constructor until setItemId is called.
		 */
		public Long getItemId() {
			return itemId;
		}



		/**
		 * itemId feeds both equals and hashCode. Changing it while the object sits in a HashSet or
		 * serves as a HashMap key leaves it filed under the old hash, so lookups miss it.
		 */
		public void setItemId(Long itemId) {
			this.itemId = itemId;
		}



		public String getOrderId() {
			return orderId;
		}



		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}



		public String getA001() {
			return a001;
		}



		public void setA001(String a001) {
			this.a001 = a001;
		}



		public String getA100() {
			return a100;
		}



		public void setA100(String a100) {
			this.a100 = a100;
		}



		public String getA847() {
			return a847;
		}



		public void setA847(String a847) {
			this.a847 = a847;
		}



		public Long getEntityId() {
			return entityId;
		}



		public void setEntityId(Long entityId) {
			this.entityId = entityId;
		}



		public Double getUnitPrice() {
			return unitPrice;
		}



		public void setUnitPrice(Double unitPrice) {
			this.unitPrice = unitPrice;
		}



		public Long getQuantity() {
			return quantity;
		}



		public void setQuantity(Long quantity) {
			this.quantity = quantity;
		}



		public String getItemType() {
			return itemType;
		}



		public void setItemType(String itemType) {
			this.itemType = itemType;
		}



		public Long getElecMode() {
			return elecMode;
		}



		public void setElecMode(Long elecMode) {
			this.elecMode = elecMode;
		}



		public String getLiteType() {
			return liteType;
		}



		public void setLiteType(String liteType) {
			this.liteType = liteType;
		}



		public String getPrivType() {
			return privType;
		}



		public void setPrivType(String privType) {
			this.privType = privType;
		}



		public Long getElecentityId() {
			return elecentityId;
		}



		public void setElecentityId(Long elecentityId) {
			this.elecentityId = elecentityId;
		}



		public Long getStanId() {
			return stanId;
		}



		public void setStanId(Long stanId) {
			this.stanId = stanId;
		}



		public String getFunctype() {
			return functype;
		}



		public void setFunctype(String functype) {
			this.functype = functype;
		}



		public String getTranstype() {
			return transtype;
		}



		public void setTranstype(String transtype) {
			this.transtype = transtype;
		}



		public String getLanguage() {
			return language;
		}



		public void setLanguage(String language) {
			this.language = language;
		}



		public String getPageformat() {
			return pageformat;
		}



		public void setPageformat(String pageformat) {
			this.pageformat = pageformat;
		}



		public Long getPagenumber() {
			return pagenumber;
		}



		public void setPagenumber(Long pagenumber) {
			this.pagenumber = pagenumber;
		}



		public String getFilename() {
			return filename;
		}



		public void setFilename(String filename) {
			this.filename = filename;
		}



		public Long getFilesize() {
			return filesize;
		}



		public void setFilesize(Long filesize) {
			this.filesize = filesize;
		}



		public String getRemark() {
			return remark;
		}



		public void setRemark(String remark) {
			this.remark = remark;
		}



		public String getAuditingstatus() {
			return auditingstatus;
		}



		public void setAuditingstatus(String auditingstatus) {
			this.auditingstatus = auditingstatus;
		}



		public String getQuarry() {
			return quarry;
		}



		public void setQuarry(String quarry) {
			this.quarry = quarry;
		}



		public Long getInlibElecentityId() {
			return inlibElecentityId;
		}



		public void setInlibElecentityId(Long inlibElecentityId) {
			this.inlibElecentityId = inlibElecentityId;
		}



		public String getElecentityType() {
			return elecentityType;
		}



		public void setElecentityType(String elecentityType) {
			this.elecentityType = elecentityType;
		}



		public Double getBasicPrice() {
			return basicPrice;
		}



		public void setBasicPrice(Double basicPrice) {
			this.basicPrice = basicPrice;
		}



		/**
		 * bookId opens the older-edition group. Its fields mirror the electronic-entity group but
		 * are stored apart, so oeditionLanguage and language, for example, can differ.
		 */
		public Long getBookId() {
			return bookId;
		}



		public void setBookId(Long bookId) {
			this.bookId = bookId;
		}



		public Long getOeditionStanId() {
			return oeditionStanId;
		}



		public void setOeditionStanId(Long oeditionStanId) {
			this.oeditionStanId = oeditionStanId;
		}



		public String getOeditionFunctype() {
			return oeditionFunctype;
		}



		public void setOeditionFunctype(String oeditionFunctype) {
			this.oeditionFunctype = oeditionFunctype;
		}



		public String getOeditionTranstype() {
			return oeditionTranstype;
		}



		public void setOeditionTranstype(String oeditionTranstype) {
			this.oeditionTranstype = oeditionTranstype;
		}



		public String getOeditionLanguage() {
			return oeditionLanguage;
		}



		public void setOeditionLanguage(String oeditionLanguage) {
			this.oeditionLanguage = oeditionLanguage;
		}



		public String getOeditionPageformat() {
			return oeditionPageformat;
		}



		public void setOeditionPageformat(String oeditionPageformat) {
			this.oeditionPageformat = oeditionPageformat;
		}



		public Long getOeditionPagenumber() {
			return oeditionPagenumber;
		}



		public void setOeditionPagenumber(Long oeditionPagenumber) {
			this.oeditionPagenumber = oeditionPagenumber;
		}



		public Double getOriginalprice() {
			return originalprice;
		}



		/**
		 * originalprice and listprice, like every price field here, are nullable Doubles with no
		 * relation enforced between them.
		 */
		public void setOriginalprice(Double originalprice) {
			this.originalprice = originalprice;
		}



		public Double getListprice() {
			return listprice;
		}



		public void setListprice(Double listprice) {
			this.listprice = listprice;
		}



		public String getBarcode() {
			return barcode;
		}



		public void setBarcode(String barcode) {
			this.barcode = barcode;
		}



		public String getPublisher() {
			return publisher;
		}



		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}



		public Date getPublishdate() {
			return publishdate;
		}



		/**
		 * The Date passed in is stored as is, and getPublishdate returns that same object, so
		 * changes a caller makes to it show up in this bean.
		 */
		public void setPublishdate(Date publishdate) {
			this.publishdate = publishdate;
		}



		public String getIsbn() {
			return isbn;
		}



		public void setIsbn(String isbn) {
			this.isbn = isbn;
		}



		/**
		 * serviceProdId opens the service-product group, and opraType is declared in that group
		 * even though its name lacks the servproduct prefix.
		 */
		public Long getServiceProdId() {
			return serviceProdId;
		}



		public void setServiceProdId(Long serviceProdId) {
			this.serviceProdId = serviceProdId;
		}



		public String getServproductLanguage() {
			return servproductLanguage;
		}



		public void setServproductLanguage(String servproductLanguage) {
			this.servproductLanguage = servproductLanguage;
		}



		public String getServproductTranstype() {
			return servproductTranstype;
		}



		public void setServproductTranstype(String servproductTranstype) {
			this.servproductTranstype = servproductTranstype;
		}



		public String getServproductFunctype() {
			return servproductFunctype;
		}



		public void setServproductFunctype(String servproductFunctype) {
			this.servproductFunctype = servproductFunctype;
		}



		public String getServproductPageformat() {
			return servproductPageformat;
		}



		public void setServproductPageformat(String servproductPageformat) {
			this.servproductPageformat = servproductPageformat;
		}



		public Long getServproductPagnumber() {
			return servproductPagnumber;
		}



		public void setServproductPagnumber(Long servproductPagnumber) {
			this.servproductPagnumber = servproductPagnumber;
		}



		public String getOpraType() {
			return opraType;
		}



		public void setOpraType(String opraType) {
			this.opraType = opraType;
		}



		public Double getServproductPrice() {
			return servproductPrice;
		}



		public void setServproductPrice(Double servproductPrice) {
			this.servproductPrice = servproductPrice;
		}



		public Long getServproductEntityid() {
			return servproductEntityid;
		}

		/**
		 * Placed among the servproduct accessors but returns the item-level pages field.
		 */
		public Integer getPages() {
			return pages;
		}


		public void setServproductEntityid(Long servproductEntityid) {
			this.servproductEntityid = servproductEntityid;
		}
		

		public void setPages(Integer pages) {
			this.pages = pages;
		}
		
		/**
		 * For distinct objects a null itemId on either side makes them unequal, so two items
		 * without ids are equal only by reference, even though both hash to 629.
		 */
		public boolean equals(Object other) {
	        if ( (this == other ) ) return true;
	        if ( (other == null ) ) return false;
	        // Only VNvOrderitemsInfo and its subclasses pass. An instance of any other subclass of
	        // this abstract type is rejected here even with the same itemId.
	        if ( !(other instanceof VNvOrderitemsInfo) ) return false;
	        VNvOrderitemsInfo that = ( VNvOrderitemsInfo ) other;
	        if (this.getItemId() == null || that.getItemId() == null) return false;
	         // Long.equals compares value, so itemIds of 42 held in separate Long objects match,
	         // and such equal items also share the hash 17 * 37 + 42 = 671.
	         return (this.getItemId().equals(that.getItemId()));
	         
	        }
	    
	    /**
	     * Recomputed on every call from itemId alone, in line with equals: 37 times 17 plus the
	     * itemId's hash. A null itemId adds 0.
	     */
	    public int hashCode() {
	         int result = 17;
	         // Example: with itemId = 1, this gives 17 * 37 + 1 = 630.
	         result = 37 * result + (getItemId() == null ? 0 : this.getItemId().hashCode());
	         return result;
	   }

}
