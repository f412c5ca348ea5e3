/*
 * A serializable bean holding id, disposeName and disposeState with plain accessors and no checks.
 * disposeState is a String here, while TNvOrderValidation keeps a field of the same name as an
 * Integer.
 */
package com.cyvario.cnis.cssn.wssort;

import java.io.Serializable;

/**
 * 待校验订单的一个条目。
 */
public class TNvOrderValidationItem implements Serializable {
	private Integer id;
	private String disposeName;
	private String disposeState;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getDisposeName() {
		return disposeName;
	}

	public void setDisposeName(String disposeName) {
		this.disposeName = disposeName;
	}

	public String getDisposeState() {
		return disposeState;
	}

	public void setDisposeState(String disposeState) {
		this.disposeState = disposeState;
	}

}
