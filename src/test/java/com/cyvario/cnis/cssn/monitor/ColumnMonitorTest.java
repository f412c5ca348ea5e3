/*
 * Checks that visits to the monitored news pages land in today's WEBSITE_ACCESSRECORD row: each
 * session adds one to SESSIONCOUNT at once, while its clicks reach CLICKCOUNT only when the
 * session ends.
 */
package com.cyvario.cnis.cssn.monitor;

import static org.junit.Assert.assertEquals;

import com.cyvario.cnis.cssn.test.WebAppServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Visits to a monitored column (ColumnMonitorFilter on /pages/news/*, column COLUMN_STANDARD_NEWS)
 * count one session each; a session's clicks are added when it ends (ColumnMonitorSessionListener).
 */
public class ColumnMonitorTest {

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
    }

    /**
     * Joins today's row into "sessions clicks month name"; the yyyy-MM-dd format must match what
     * CREATEDATESTR holds.
     */
    private static String counts() throws Exception {
        return WebAppServer.query("SELECT SESSIONCOUNT || ' ' || CLICKCOUNT || ' ' || CREATEMONTHSTR || ' ' || COLUMNNAME"
                + " FROM WEBSITE_ACCESSRECORD WHERE COLUMNID = 'COLUMN_STANDARD_NEWS' AND CREATEDATESTR = ?",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date())).toString();
    }

    @Test
    public void sessionsAndClicksOfAColumnAreCounted() throws Exception {
        // yyyy-MM matches the form CREATEMONTHSTR is expected to hold.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        WebAppServer.Client a = new WebAppServer.Client();
        WebAppServer.Client b = new WebAppServer.Client();
        a.get("/pages/news/news_list.jsp");
        a.get("/pages/news/news_list.jsp");
        a.get("/pages/news/article_list.jsp");
        b.get("/pages/news/news_list.jsp");
        // Two clients are two sessions; clicks are still 0 because neither session has ended.
        assertEquals("[2 0 " + month + " Standard news]", counts());

        // Logging out ends a's session and adds its three page hits; b's single hit is not counted
        // until b's session ends.
        a.get("/Logout.xf");
        assertEquals("[2 3 " + month + " Standard news]", counts());
    }
}
