/*
 * Serializable question-and-answer pair sent through TFeedbackBiz.addTFaq and updateTFaq. Its Long
 * id has the same type removeTFaq takes, and no field is validated.
 */
package com.cyvario.cnis.cssn.ejb.feedBack;

import java.io.Serializable;

/**
 * One row of T_FAQ.
 */
public class TFaqData implements Serializable {
    private Long id;
    private String question;
    private String answer;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
