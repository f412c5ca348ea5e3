package com.cyvario.cnis.cssn.search.feedback.entity;

import java.util.Date;

/**
 * A reader's remark on one standard: one row of T_STANDARD_FEEDBACK (mapped in
 * TStandardFeedback.hbm.xml), saved by FeedBackServiceImpl.
 */
public class TStandardFeedback implements java.io.Serializable {

	private Long id;
	private String loginname;
	private String content;
	private String standardId;
	private Date registDate;
	private String a100;

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setStandardId(String standardId) {
		this.standardId = standardId;
	}

	public void setRegistDate(Date registDate) {
		this.registDate = registDate;
	}

	public void setA100(String a100) {
		this.a100 = a100;
	}
}
