/*
 * Starts a background thread at servlet initialisation that periodically checks the database
 * connection, using the time init parameter as the interval in minutes.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.xbean.XLogger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * <p>Title: 监测连接的有效性</p>
 */
public class CheckTimeOutServlet extends HttpServlet {

    /**
     * Initializes the servlet.
     */
    public void init(ServletConfig conf) throws ServletException {

        super.init(conf);
        String time = conf.getInitParameter("time");
        try {
            // A missing or non-numeric time makes parseLong throw, which is logged and leaves no
            // thread started.
            SimpleThread tt = new SimpleThread(Long.parseLong(time),
                                               "ThreadTest");
            tt.start();
        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(),"CheckTimeOutServlet.init(CheckTimeOut)", e);
            e.printStackTrace();
        }

    }


}
