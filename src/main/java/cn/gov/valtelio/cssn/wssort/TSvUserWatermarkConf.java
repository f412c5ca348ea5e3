/*
 * Holds one watermark configuration row for a user as seven String fields with getters and
 * setters. Nothing here parses or checks them, so code that applies a watermark must interpret
 * each string itself.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * 用户的水印配置（watermarkconf 的一行）。
 */
public class TSvUserWatermarkConf implements Serializable {
	private String font;
	private String isusing;
	private String lean;
	private String tbsKey;
	private String type;
	private String watermark;
	/**
	 * Any code that uses this as a number must parse it and handle null.
	 */
	private String wtPageNum;

	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public String getIsusing() {
		return isusing;
	}

	public void setIsusing(String isusing) {
		this.isusing = isusing;
	}

	public String getLean() {
		return lean;
	}

	public void setLean(String lean) {
		this.lean = lean;
	}

	public String getTbsKey() {
		return tbsKey;
	}

	public void setTbsKey(String tbsKey) {
		this.tbsKey = tbsKey;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWatermark() {
		return watermark;
	}

	public void setWatermark(String watermark) {
		this.watermark = watermark;
	}

	public String getWtPageNum() {
		return wtPageNum;
	}

	public void setWtPageNum(String wtPageNum) {
		this.wtPageNum = wtPageNum;
	}

}
