package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_BOOK_NEW; the id is given by the database.
 */
public class TBookNewData implements Serializable {
	private String hId;
	private String hName;

	public String getHId() {
		return hId;
	}
	public void setHId(String hId) {
		this.hId = hId;
	}
	public String getHName() {
		return hName;
	}
	public void setHName(String hName) {
		this.hName = hName;
	}
}
