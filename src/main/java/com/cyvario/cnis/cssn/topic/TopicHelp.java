/*
 * Forwards each call to the same-named method of a TopicQuery owned by this instance, so every
 * helper gets its own query broker. Any exception is logged through XLogger and swallowed, leaving
 * the caller a null result instead of an XException. Result sets are passed back open; nothing
 * here closes them.
 */
package com.cyvario.cnis.cssn.topic;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class TopicHelp {

    /**
     * All methods share this field; a failed call sets it to null and returns null.
     */
    protected ResultSet rs = null;

    protected TopicQuery tQuery = new TopicQuery();

    public TopicHelp() {

        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    }

    public String getTopicTreeMenu(String groupUid) throws XException {
        String sb = null;

        try {
            // A failure leaves sb null and does not touch rs, so the caller simply receives null.
            sb = tQuery.getTopicTreeMenu(groupUid);

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getTopicTreeMenu", e);
        }

        return sb;

    }

    public ResultSet getRecomTopicList() throws XException {

        try {
            rs = tQuery.getRecomTopicList();

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getRecomTopicList", e);
            rs = null;
        }
        return rs;
    }

    public ResultSet getTopipInfo(String groupid) throws XException {

        try {
            rs = tQuery.getTopipInfo(groupid);

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getTopipInfo", e);
            rs = null;
        }
        return rs;
    }

    public ResultSet getTopipDetail(String cgyUid, int iPageIndex, int iPageSize) throws XException {

        try {
            // Paging arguments pass through unchanged; TopicQuery applies them only when both are
            // positive.
            rs = tQuery.getTopipDetail(cgyUid, iPageIndex, iPageSize);

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getTopipDetail", e);
            rs = null;
        }
        return rs;
    }

    public ResultSet getTopicList() throws XException {

        try {
            rs = tQuery.getTopicList();

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getTopicList", e);
            rs = null;
        }
        return rs;
    }
}
