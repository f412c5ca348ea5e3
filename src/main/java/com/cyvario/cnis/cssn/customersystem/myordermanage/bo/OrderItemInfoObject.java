package com.cyvario.cnis.cssn.customersystem.myordermanage.bo;

import com.cyvario.cnis.cssn.salesystem.order.service.VNvOrderitemsInfo;

import java.io.Serializable;

/**
 * Pairs one order item view record with values for its display: a mode name, a download URL and a
 * download flag string. Each field is set and read directly; all four start null and nothing is
 * derived or checked.
 */
public class OrderItemInfoObject implements Serializable
{
	private VNvOrderitemsInfo orderItemInfo = null;
	private String modeName = null;
	private String downloadUrl = null;
	private String isDownload;
	
	public String getDownloadUrl()
	{return downloadUrl;
	}
	
	public String getModeName()
	{return modeName;
	}

	public VNvOrderitemsInfo getOrderItemInfo()
	{return orderItemInfo;
	}

	public String getIsDownload()
	{return isDownload;
	}

	public void setModeName(String modeName)
	{this.modeName = modeName;
	}
	
	public void setDownloadUrl(String downloadUrl)
	{this.downloadUrl = downloadUrl;
	}	

	public void setOrderItemInfo(VNvOrderitemsInfo orderItemInfo)
	{this.orderItemInfo = orderItemInfo;
	}

	public void setIsDownload(String isDownload)
	{this.isDownload = isDownload;
	}
	
}
