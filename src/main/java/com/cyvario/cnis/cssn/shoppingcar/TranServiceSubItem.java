/*
 * Translation sub-item of a service entry, adding a language, service type and page count to the
 * SubItem base.
 */
package com.cyvario.cnis.cssn.shoppingcar;

public class TranServiceSubItem extends SubItem{
	
	/* 语言类型 */
	private String langType;
	
	private String servType;
	
	private String pageNum;
	
	/** 
	* @see com.cyvario.cnis.cssn.shoppingcar.SubItem#getItemType()
	*/
	public String getItemType() {
		// Matches SUB_SERVICE_ITEM_TRANSLATION, so addSubItem files it in the translation map
		// under an identity such as TRANSLATION_7; modiServiceCars updates its quantity but never
		// its language.
		return "TRANSLATION";
	}
	/**
	 * @return Returns the langType.
	 */
	public String getLangType() {
		return langType;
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
    
    public void setServType(String servType) {
        this.servType = servType;
    }
    
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
    
    public void setLangType(String langType) {
        this.langType = langType;
    }
}
