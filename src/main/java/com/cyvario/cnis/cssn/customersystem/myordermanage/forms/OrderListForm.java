package com.cyvario.cnis.cssn.customersystem.myordermanage.forms;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Struts form for the order list pages. It keeps separate page number and page size values for the
 * general, standard and service lists, all held as strings.
 */
public class OrderListForm  extends ActionForm {
	/**
	 * Raw list, so the element type is whatever the caller stores.
	 */
	private List orderList;
	private String currentlypage;
	private String standardcurrentlypage;
	private String servicecurrentlypage;
	private String orderpagesize;
	private String standardorderpagesize;
	private String serviceorderpagesize;
	/**
	 * Stays 0 until setPageRecordCount is called, while the string fields start as null.
	 */
	private int pageRecordCount = 0;

	public List getOrderList() {
		return orderList;
	}

	public void setOrderList(List orderList) {
		this.orderList = orderList;
	}

	public int getPageRecordCount() {
		return pageRecordCount;
	}

	public void setPageRecordCount(int pageRecordCount) {
		this.pageRecordCount = pageRecordCount;
	}

	/**
	 * @return Returns the currentlypage.
	 */
	public String getCurrentlypage() {
		return currentlypage;
	}

	/**
	 * @param currentlypage
	 *            The currentlypage to set.
	 */
	public void setCurrentlypage(String currentlypage) {
		this.currentlypage = currentlypage;
	}

	/**
	 * @return Returns the orderpagesize.
	 */
	public String getOrderpagesize() {
		return orderpagesize;
	}

	/**
	 * @param orderpagesize
	 *            The orderpagesize to set.
	 */
	public void setOrderpagesize(String orderpagesize) {
		this.orderpagesize = orderpagesize;
	}

	/**
	 * @return Returns the serviceorderpagesize.
	 */
	public String getServiceorderpagesize() {
		return serviceorderpagesize;
	}

	/**
	 * @param serviceorderpagesize
	 *            The serviceorderpagesize to set.
	 */
	public void setServiceorderpagesize(String serviceorderpagesize) {
		this.serviceorderpagesize = serviceorderpagesize;
	}

	/**
	 * @return Returns the standardorderpagesize.
	 */
	public String getStandardorderpagesize() {
		return standardorderpagesize;
	}

	/**
	 * @param standardorderpagesize
	 *            The standardorderpagesize to set.
	 */
	public void setStandardorderpagesize(String standardorderpagesize) {
		this.standardorderpagesize = standardorderpagesize;
	}

	/**
	 * @return Returns the servicecurrentlypage.
	 */
	public String getServicecurrentlypage() {
		return servicecurrentlypage;
	}

	/**
	 * @param servicecurrentlypage
	 *            The servicecurrentlypage to set.
	 */
	public void setServicecurrentlypage(String servicecurrentlypage) {
		this.servicecurrentlypage = servicecurrentlypage;
	}

	/**
	 * @return Returns the standardcurrentlypage.
	 */
	public String getStandardcurrentlypage() {
		return standardcurrentlypage;
	}

	/**
	 * @param standardcurrentlypage The standardcurrentlypage to set.
	 */
	public void setStandardcurrentlypage(String standardcurrentlypage) {
		this.standardcurrentlypage = standardcurrentlypage;
	}
}
