package com.cyvario.cnis.cssn.customersystem.user;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis2.transport.http.AxisServlet;

/**
 * The web service servlet: keeps the calling client's IP address for the thread that serves
 * the call, so the services can log it.
 */
public class CniswsAxisServlet extends AxisServlet {

    private static final ThreadLocal<String> CLIENT_IP = new ThreadLocal<String>();

    protected void service(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        CLIENT_IP.set(request.getRemoteAddr());
        try {
            super.service(request, response);
        } finally {
            CLIENT_IP.remove();
        }
    }

    /** The IP address of the client of the current call, or null outside a call. */
    public static String getClientIP() {
        return CLIENT_IP.get();
    }
}
