package com.cyvario.cnis.cssn.shoppingcar;

/**
 * Added-service sub-item, kept in the addtServ map of a ServiceOrderItem.
 */
public class AddtServiceSubItem extends SubItem{

    /* 非CD内容增值服务代码 */
    private String modiCode;
    
    private String modiTitle;
    
	/** 
	 * @see com.cyvario.cnis.cssn.shoppingcar.SubItem#getItemType()
	 */
	public String getItemType() {
		// Must equal OrderConstant.SUB_SERVICE_ITEM_ADDTION, or ServiceOrderItem.addSubItem()
		// files it nowhere and drops it.
		return "ADDTION";
	}
	/**
	 * @return Returns the modiCode.
	 */
	public String getModiCode() {
		return modiCode;
	}
	/**
	 * @param modiCode The modiCode to set.
	 */
	public void setModiCode(String modiCode) {
		this.modiCode = modiCode;
	}
	/**
	 * @return Returns the modiTitle.
	 */
	public String getModiTitle() {
		return modiTitle;
	}
	/**
	 * @param modiTitle The modiTitle to set.
	 */
	public void setModiTitle(String modiTitle) {
		this.modiTitle = modiTitle;
	}
}
