package com.cyvario.cnis.cssn.fileunit;

/**
 * What a FileManager found for an order item: the print status (FileUnitConstant), the PDF file
 * to deliver and the order it belongs to.
 */
public class StatusWrap {
	private int status;
	private String fileName;
	private String orderId;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
