/*
 * Servlet filter that counts visits to one site column per HTTP session. Each instance is bound to
 * the ColumnID init parameter and keeps an AccessMonitor built at init. On every request it makes
 * sure the session holds an AccessSessionWrap and reports the session's first visit to the column
 * through the monitor. Later requests only raise the session's click count, which
 * ColumnMonitorSessionListener flushes when the wrap is removed.
 */
package com.cyvario.cnis.cssn.monitor;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ColumnMonitorFilter extends HttpServlet implements Filter{
    private static final String MONITOR_NAME_STR = "AccessSessionWrap";
    private String columnID = null;
    private FilterConfig filterConfig ;
    /**
     * Stays null when the WebSiteAccessMonitor constructor fails in init; checkSessions then skips
     * registration.
     */
    private AccessMonitor am = null;
    
    public ColumnMonitorFilter() {
        super();
    }
    
    public void init(FilterConfig filterConfig) throws ServletException {
        this.filterConfig = filterConfig ;
        columnID = this.filterConfig.getInitParameter("ColumnID");
        
        try{
           am = new WebSiteAccessMonitor();
        }catch(WebSiteMonitorException wsme){
            wsme.printStackTrace();
            this.filterConfig.getServletContext().log(wsme.getMessage());
        }
    }

    /**
     * Exceptions are logged; those of the chain are rethrown unchecked. If checkSessions throws,
     * the chain is still invoked for this request.
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain) {
        try {
            checkSessions(request);
        } catch (WebSiteMonitorException wme) {
            filterConfig.getServletContext().log(wme.getMessage());
        }
        try {
            filterChain.doFilter(request, response);
        } catch (ServletException sx) {
            filterConfig.getServletContext().log(sx.getMessage());
            throw new RuntimeException(sx);
        } catch (IOException iox) {
            filterConfig.getServletContext().log(iox.getMessage());
            throw new RuntimeException(iox);
        }
    }

    
    /**
     * The column is marked in the session only when registration succeeds. With a null monitor or
     * a false result, the next request tries again and no clicks are counted. Returns true
     * whenever it does not throw.
     */
    public boolean checkSessions(ServletRequest request) throws WebSiteMonitorException{
        HttpSession session = ((HttpServletRequest)request).getSession();

        if(session.getAttribute(MONITOR_NAME_STR)==null){
            session.setAttribute(MONITOR_NAME_STR, new AccessSessionWrap());
        }
        
        AccessSessionWrap asw = (AccessSessionWrap)session.getAttribute(MONITOR_NAME_STR);
        
        if(!asw.checkColumnID(columnID)){
            if(am != null && am.regAccessSession(columnID)){
                asw.regColumnID(columnID);
            }
        }else{
            asw.regColumnClick(columnID);
        }
        return true;
    }
    
    public void destroy() {
        filterConfig.getServletContext().log("The ColumnMonitorFilter.destroy() method is calling...");
    }
}
