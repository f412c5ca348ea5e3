package com.cyvario.cnis.cssn.shoppingcar;

/**
 * Standard sub-item, kept in stanServ. It is the only sub-item whose language
 * MerchandiseCar.modiServiceCars rewrites from the request.
 */
public class StanServiceSubItem extends SubItem{
	
	private String pageNum;
	
	private String servType;
	
	private String langType;
	
	
	/** 
	* @see com.cyvario.cnis.cssn.shoppingcar.SubItem#getItemType()
	*/
	public String getItemType() {
		// Must equal OrderConstant.SUB_SERVICE_ITEM_STANDARD for addSubItem() to file it.
		return "STANDARD";
	}
	/**
	 * @return Returns the pageNum.
	 */
	public String getPageNum() {
		return pageNum;
	}
	/**
	 * @return Returns the servType.
	 */
	public String getServType() {
		return servType;
	}
	/**
	 * @param pageNum The pageNum to set.
	 */
	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	/**
	 * @param servType The servType to set.
	 */
	public void setServType(String servType) {
		this.servType = servType;
	}
	public String getLangType() {
		return langType;
	}
	public void setLangType(String langType) {
		this.langType = langType;
	}
}
