/*
 * Carries one consume card's values. Each setter stores its value and passes the field name to the
 * inherited set, and the bean's consumeCard helper turns the getters into column pairs.
 */
package com.cyvario.cnis.cssn.ejb.enterpriseUser;

import java.io.Serializable;

/**
 * Row of the TConsumeCard table as the enterpriseUser bean reads and writes it.
 */
public class TConsumeCardData extends com.cyvario.cnis.cssn.ejb.news.TableData {
    private Long id;
    private Long accountId;
    private String status;
    private String credit;
    /**
     * overdraft is how far below zero chargeTConsumeCard may take the amount when asked to use it:
     * amount 50 and overdraft 20 accept charges up to 70, which leaves the amount as low as -20.
     */
    private Long overdraft;
    private Long rebate;
    /**
     * amount is the balance that chargeTConsumeCard lowers in the database; a charge does not
     * update this object.
     */
    private Float amount;

    public TConsumeCardData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id; set("id");
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId; set("accountId");
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status; set("status");
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit; set("credit");
    }

    public Long getOverdraft() {
        return overdraft;
    }

    public void setOverdraft(Long overdraft) {
        this.overdraft = overdraft; set("overdraft");
    }

    public Long getRebate() {
        return rebate;
    }

    public void setRebate(Long rebate) {
        this.rebate = rebate; set("rebate");
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount; set("amount");
    }

}
