/*
 * Guards requests by checking the HTTP session for an authentication object and sending
 * unauthenticated users to a login page. init reads the session key and three paths from filter
 * init parameters into fields, and doFilter uses them on every request. When the attribute is
 * absent, doFilter records the requested servlet path and both login action URLs in the session.
 * It then forwards to the login entry path instead of continuing the chain.
 */
package com.cyvario.cnis.cssn;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>Title: 权限验证过滤器</p>
 */
public class AuthenticateServlet extends HttpServlet
    implements Filter {

    /**
     * Kept so doFilter can reach the servlet context for logging.
     */
    private FilterConfig filterConfig;
    /**
     * Session attribute name whose presence marks a request as authenticated; the value itself is
     * never inspected.
     */
    String authKeyWord = null;
    String loginEntryPath = null;
    String loginActionUrl = null;
    String loginByUkeyIdActionUrl = null;

    public AuthenticateServlet() {
    }

    /**
     *  初始化Filter
     * @param filterConfig
     * @throws ServletException
     */
    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig;
        authKeyWord = filterConfig.getInitParameter("AuthKeyWord");
        loginEntryPath = filterConfig.getInitParameter(
            "LoginEntryPath");
        loginActionUrl = filterConfig.getInitParameter("LoginActionUrl");
        
        loginByUkeyIdActionUrl= filterConfig.getInitParameter("LoginByUkeyIdActionUrl");
    }

    public void destroy() {}

    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain filterChain) {

        try {
            HttpServletRequest freq = (HttpServletRequest) request;
            // getSession() with no argument creates a session when none exists, so the redirect
            // data below always has a session to be stored in.
            HttpSession session = freq.getSession();

            //receive auth info from Session
            Object authInfo = session.getAttribute(authKeyWord);

            //if null, go back to the login page
            String reqUrl = freq.getServletPath();
           
            //Authentication fails
            if (authInfo == null) {

                //store the requested page in session
                session.setAttribute("AuthRedirUrl", reqUrl);

                //store the actionurl
                session.setAttribute("AuthLoginActionUrl", loginActionUrl);
                
                // Stored under a lower-camel key, unlike the two Auth-prefixed attributes; readers
                // must use this exact name.
                session.setAttribute("loginByUkeyIdActionUrl", loginByUkeyIdActionUrl);
                
                RequestDispatcher rd = request.getRequestDispatcher(
                    this.loginEntryPath);
                // The forward happens on the server, so the browser's address stays at the
                // requested URL and the filter chain is not continued.
                rd.forward(request, response);
            } else { //Authentication succeed


                filterChain.doFilter(request, response);
            }

        } catch (ServletException sx) {
            // Errors are logged and rethrown unchecked, so the container reports the request as failed.
            filterConfig.getServletContext().log(sx.getMessage());
            sx.printStackTrace();
            throw new RuntimeException(sx);
        } catch (IOException iox) {
            filterConfig.getServletContext().log(iox.getMessage());
            iox.printStackTrace();
            throw new RuntimeException(iox);
        }
    }
}
