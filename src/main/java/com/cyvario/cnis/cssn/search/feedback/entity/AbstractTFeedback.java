/*
 * Abstract serializable base for one feedback exchange. It holds the writer's name, email and
 * phone; a request with its date and requestAmd; a response with its date; and the degree,
 * problemtype and answerType strings. Values are stored exactly as passed, with no checks.
 */
package com.cyvario.cnis.cssn.search.feedback.entity;

import java.util.Date;

/**
 * Base of the TFeedback entity: one row of T_FEEDBACK (mapped in TFeedback.hbm.xml).
 */
public abstract class AbstractTFeedback implements java.io.Serializable {

	private Long id;
	private String writer;
	private String email;
	private String tel;
	private String request;
	/**
	 * requestDate and responseDate store the caller's Date instance itself, so later changes to
	 * that object show through here.
	 */
	private Date requestDate;
	private String requestAmd;
	private String response;
	private Date responseDate;
	private String degree;
	private String problemtype;
	private String answerType;

	public AbstractTFeedback() {
	}

	/**
	 * Fills every field except id, in the parameter order shown. In this class it is the only way
	 * to give degree and problemtype a value, since neither has a setter.
	 */
	public AbstractTFeedback(String writer, String email, String tel, String request,
			Date requestDate, String requestAmd, String response,
			Date responseDate, String degree, String problemtype,
			String answerType) {
		this.writer = writer;
		this.email = email;
		this.tel = tel;
		this.request = request;
		this.requestDate = requestDate;
		this.requestAmd = requestAmd;
		this.response = response;
		this.responseDate = responseDate;
		this.degree = degree;
		this.problemtype = problemtype;
		this.answerType = answerType;
	}

	public void setWriter(String writer) {
		this.writer = writer;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public void setRequestAmd(String requestAmd) {
		this.requestAmd = requestAmd;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public void setResponseDate(Date responseDate) {
		this.responseDate = responseDate;
	}
}
