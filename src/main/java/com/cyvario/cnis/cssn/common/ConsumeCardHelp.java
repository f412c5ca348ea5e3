/*
 * Gives pages access to consume cards and their track entries by wrapping one ConsumeCardQuery.
 * The find methods return the open ResultSet from the query, so the caller must read and close it,
 * and each call overwrites the shared rs field. countMoneyByAccountId reads a card's balance by
 * account id and, when the balance covers the charge, charges the card through the business bean.
 * It closes its own result set, statement and connection before returning.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeCardData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeTrackData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

public class ConsumeCardHelp {
    /**
     * Holds the ResultSet of the latest call. After countMoneyByAccountId it refers to a closed
     * result.
     */
    protected ResultSet rs =null;
    /**
     * Created once per helper in the constructor; every lookup goes through it.
     */
    protected ConsumeCardQuery aAQuery = null;
    private enterpriseUserBiz mBiz = null;
    private ServiceLocator sl = null;
    TConsumeCardData mData = new TConsumeCardData();
    TConsumeTrackData tData = new TConsumeTrackData();

    public ConsumeCardHelp() {
        aAQuery = new ConsumeCardQuery();
        XLogger.getLog().enter(this.getClass().getName(),
                "ConsumeCardHelp(,,,)");

    }

    public ResultSet findCardByAccountId(String accountId) {
        // On a query failure the error is traced and rethrown as an unchecked exception.
        try {
            rs = aAQuery.getCardByAccountId(accountId);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findCardByAccountId(,,,)", e.toString());
            throw new RuntimeException(e);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "findCardByAccountId(,,,)",
            "The function is findCardByAccountId has perform sucess!");
        return rs;

    }

    /** 更改信用卡余额，同时返回是否余额足够，
     *  若余额足够，将更新信用卡余额，返回true
     *  若余额不足，不更新信用卡余额，返回false
     */
    public boolean countMoneyByAccountId(String accountId, float charge) throws
            Exception {
        float amount = 0f;
        String amountStr = null;
        Long cardId = null;
        boolean enoughMoney = false;
        ResultSet cardRs = null;
        try {
            // Both rs and cardRs point at this result. The local is what the finally block closes.
            rs = cardRs = aAQuery.getCardByAccountId(accountId);
            // If several rows match, the last row's amount and id win. With no rows the balance
            // stays 0 and cardId stays null, so any positive charge returns false.
            while (rs.next()) {
                if (rs.getObject("AMOUNT") != null) {
                    amountStr = rs.getObject("AMOUNT").toString();
                    amount = Float.parseFloat(amountStr);
                }
                if (rs.getObject("ID") != null) {
                    cardId = Long.valueOf(rs.getObject("ID").toString());
                }
            }
            // A charge equal to the balance is allowed and leaves 0. Example: balance 50.5 and
            // charge 20 store 30.5 and return true. A charge of 60 stores nothing and returns
            // false. The card is charged by one conditional update, so a charge made meanwhile
            // is kept and a balance it no longer covers stores nothing and returns false.
            if (amount >= charge) {
                //更改数据
                // The business bean is created on first use and kept for later charges made
                // through this helper.
                if (mBiz == null) {
                    enterpriseUserBizHome mBizHome = (enterpriseUserBizHome) ServiceLocator.getInstance()
                            .getHome("enterpriseUserBiz", enterpriseUserBizHome.class);
                    mBiz = mBizHome.create();
                }
                enoughMoney = mBiz.chargeTConsumeCard(cardId, new Float(charge), false);
            } else {
                enoughMoney = false;
            }
        } catch (Exception e) {
            // Failures are traced under the findCardByAccountId label and rethrown unchanged.
            XLogger.getLog().trace(this.getClass().getName(),
                    "findCardByAccountId(,,,)", e.toString());
            throw e;
        } finally {
            // Close errors here are not swallowed: they propagate, and one thrown in this finally
            // block replaces any exception already on its way out.
            if (cardRs != null) {
                java.sql.Statement st = cardRs.getStatement();
                java.sql.Connection conn = st == null ? null : st.getConnection();
                cardRs.close();
                if (st != null) {
                    st.close();
                }
                if (conn != null) {
                    conn.close();
                }
            }
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "findCardByAccountId(,,,)",
            "The function is findCardByAccountId has perform sucess!");
        return enoughMoney;
    }

    /**
     * Same wrapping as the other finders: a query failure is traced and rethrown unchecked.
     */
    public ResultSet findCardDetailByCardId(String cardId) {
        try {
            rs = aAQuery.getCardDetailByCardId(cardId);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findCardDetailByCardId(,,,)", e.toString());
            throw new RuntimeException(e);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "findCardDetailByCardId(,,,)",
            "The function is findCardDetailByCardId has perform sucess!");
        return rs;

    }

    /**
     * iPageIndex and iPageSize are passed through unchanged. ConsumeCardQuery applies paging only
     * when both are positive.
     */
    public ResultSet findTrackByCardId(String cardId,int iPageIndex, int iPageSize) {
    	try {
    		rs = aAQuery.getTrackByCardId(cardId,iPageIndex, iPageSize);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findTrackByCardId(,,,)", e.toString());
            throw new RuntimeException(e);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "findTrackByCardId(,,,)",
            "The function is findTrackByCardId has perform sucess!");
        return rs;
    }

    /**
     * Returns the open result for one track entry; a query failure is traced and rethrown
     * unchecked.
     */
    public ResultSet findTrackDetailById(String id) {
        try {
            rs = aAQuery.getTrackDetailById(id);
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findTrackDetailById(,,,)", e.toString());
            throw new RuntimeException(e);
        }
        XLogger.getLog().trace(this.getClass().getName(),
                "findTrackDetailById(,,,)",
            "The function is findTrackDetailById has perform sucess!");
        return rs;
    }
}
