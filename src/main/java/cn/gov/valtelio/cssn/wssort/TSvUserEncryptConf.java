/*
 * Holds one encryption configuration row for a user as eight String fields with getters and
 * setters. The allow flags and expireDays are kept as text. Whatever values mark a permission or a
 * day count are interpreted by the code that reads them, not here.
 */
package cn.gov.valtelio.cssn.wssort;

import java.io.Serializable;

/**
 * 用户的加密配置（encryptconf 的一行）。
 */
public class TSvUserEncryptConf implements Serializable {
	private String code;
	private String allowcopy;
	private String allowprint;
	private String allowsave;
	private String allowselect;
	/**
	 * Code that does date arithmetic with this value must first parse it and handle null or
	 * non-numeric text.
	 */
	private String expireDays;
	private String modeCode;
	private String type;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getAllowcopy() {
		return allowcopy;
	}

	public void setAllowcopy(String allowcopy) {
		this.allowcopy = allowcopy;
	}

	public String getAllowprint() {
		return allowprint;
	}

	public void setAllowprint(String allowprint) {
		this.allowprint = allowprint;
	}

	public String getAllowsave() {
		return allowsave;
	}

	public void setAllowsave(String allowsave) {
		this.allowsave = allowsave;
	}

	public String getAllowselect() {
		return allowselect;
	}

	public void setAllowselect(String allowselect) {
		this.allowselect = allowselect;
	}

	public String getExpireDays() {
		return expireDays;
	}

	public void setExpireDays(String expireDays) {
		this.expireDays = expireDays;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
