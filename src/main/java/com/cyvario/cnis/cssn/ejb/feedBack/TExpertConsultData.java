/*
 * Carries one consultation as Serializable properties: the asker's contact details, the question
 * and the answer, each with its own date. TFeedbackBiz's expert-consult calls send it to the
 * server.
 */
package com.cyvario.cnis.cssn.ejb.feedBack;

import java.io.Serializable;

/**
 * One row of T_EXPERT_CONSULT.
 */
public class TExpertConsultData implements Serializable {
    /**
     * The key, of the Long type that addTExpertConsult returns and removeTExpertConsult takes.
     */
    private Long id;
    private String writer;
    private String email;
    private String tel;
    private String question;
    /**
     * java.sql.Date maps to a SQL DATE column, a calendar day without time of day.
     */
    private java.sql.Date questionDate;
    /**
     * Answer and answerDate are independent: setting one never sets the other, and both start null
     * until assigned.
     */
    private String answer;
    private java.sql.Date answerDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public java.sql.Date getQuestionDate() {
        return questionDate;
    }

    public void setQuestionDate(java.sql.Date questionDate) {
        this.questionDate = questionDate;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public java.sql.Date getAnswerDate() {
        return answerDate;
    }

    public void setAnswerDate(java.sql.Date answerDate) {
        this.answerDate = answerDate;
    }
}
