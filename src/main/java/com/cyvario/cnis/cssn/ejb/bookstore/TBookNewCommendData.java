package com.cyvario.cnis.cssn.ejb.bookstore;

import java.io.Serializable;

/**
 * One row of T_BOOK_NEW_COMMEND; the id is given by the database.
 */
public class TBookNewCommendData implements Serializable {
	private String hId;
	private Long commendLevel;

	public String getHId() {
		return hId;
	}
	public void setHId(String hId) {
		this.hId = hId;
	}
	public Long getCommendLevel() {
		return commendLevel;
	}
	public void setCommendLevel(Long commendLevel) {
		this.commendLevel = commendLevel;
	}
}
