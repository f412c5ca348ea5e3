/*
 * Order item carried into createSelfServOrder and out of getOrderItemInfoByID. The nine-argument
 * constructor fills the print-object fields but leaves id and orderId null; getOrderItemInfoByID
 * sets them afterwards through their setters, and createSelfServOrder never reads them, since the
 * id comes from a sequence and the order id is generated. Page count, price and elecID are boxed
 * so null can stand for a missing value.
 */
package com.cyvario.cnis.cssn.ejb.selfservice;

/**
 * 自助服务订单项（T_SELFSERVICE_ORDER_ITEM 的一行）
 */
public class SelfServOrderItemDto implements java.io.Serializable {

	private Long id;
	private String orderId;
	private String printObjNo;
	private String printObjChTitle;
	private String printObjEnTitle;
	private Integer printObjPageCount;
	private Double printObjPrice;
	private String printObjType;
	private String liteType;
	private Long elecID;
	private String elecName;

	/**
	 * Leaves every field null; only id, orderId and elecID have setters, so nothing else can be
	 * filled afterwards.
	 */
	public SelfServOrderItemDto() {
	}

	public SelfServOrderItemDto(String printObjNo, String printObjChTitle, String printObjEnTitle,
			Integer printObjPageCount, Double printObjPrice, String printObjType, String liteType,
			Long elecID, String elecName) {
		this.printObjNo = printObjNo;
		this.printObjChTitle = printObjChTitle;
		this.printObjEnTitle = printObjEnTitle;
		this.printObjPageCount = printObjPageCount;
		this.printObjPrice = printObjPrice;
		this.printObjType = printObjType;
		this.liteType = liteType;
		this.elecID = elecID;
		this.elecName = elecName;
	}

	public Long getId() { return id; }
	public void setId(Long id) { this.id = id; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getPrintObjNo() { return printObjNo; }
	public String getPrintObjChTitle() { return printObjChTitle; }
	public String getPrintObjEnTitle() { return printObjEnTitle; }
	public Integer getPrintObjPageCount() { return printObjPageCount; }
	public Double getPrintObjPrice() { return printObjPrice; }
	public String getPrintObjType() { return printObjType; }
	public String getLiteType() { return liteType; }
	public Long getElecID() { return elecID; }
	public void setElecID(Long elecID) { this.elecID = elecID; }
	public String getElecName() { return elecName; }
}
