/*
 * Entity keyed by an item id that adds three String properties kept only in this class: modeName,
 * downloadUrl and isDownload. No constructor sets them, so each stays null until its setter is
 * called.
 */
package com.cyvario.cnis.cssn.salesystem.order.service;

/**
 * VNvOrderitemsInfo entity.
 */
public class VNvOrderitemsInfo extends AbstractVNvOrderitemsInfo implements
		java.io.Serializable {
	
	private String modeName = null;
	private String downloadUrl = null;
	private String isDownload;

	// Constructors

	/** default constructor */
	public VNvOrderitemsInfo() {
	}

	/** minimal constructor */
	public VNvOrderitemsInfo(Long itemId) {
		super(itemId);
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getModeName() {
		return modeName;
	}

	public String getIsDownload() {
		return isDownload;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	public void setModeName(String modeName) {
		this.modeName = modeName;
	}


}
