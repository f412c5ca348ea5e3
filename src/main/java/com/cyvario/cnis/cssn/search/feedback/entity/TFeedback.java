/*
 * Feedback entity whose state is held by AbstractTFeedback. FeedBackAction uses the no-argument
 * constructor followed by setters, while the full constructor passes all eleven values to the
 * parent in the same order.
 */
package com.cyvario.cnis.cssn.search.feedback.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * TFeedback entity.
 * 
 * @see AbstractTFeedback
 */
public class TFeedback extends AbstractTFeedback implements Serializable {

	// Constructors

	/** default constructor */
	public TFeedback() {
	}

	/** full constructor */
	public TFeedback(String writer, String email, String tel, String request,
			Date requestDate, String requestAmd, String response,
			Date responseDate, String degree, String problemtype,
			String answerType) {
		super(writer, email, tel, request, requestDate, requestAmd, response,
				responseDate, degree, problemtype, answerType);
	}

}
