/*
 * A serializable bean holding id, uploadName and disposeState, each reached through its own getter
 * and setter. The Integer wrappers let id and disposeState be null, so a caller must check before
 * unboxing them.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 一次上传的待校验订单。
 */
public class TNvOrderValidation implements Serializable {
	private Integer id;
	private String uploadName;
	private Integer disposeState;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUploadName() {
		return uploadName;
	}

	public void setUploadName(String uploadName) {
		this.uploadName = uploadName;
	}

	public Integer getDisposeState() {
		return disposeState;
	}

	public void setDisposeState(Integer disposeState) {
		this.disposeState = disposeState;
	}

}
