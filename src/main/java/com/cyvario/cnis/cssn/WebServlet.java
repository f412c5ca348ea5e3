/*
 * Performs startup configuration when the container initialises this servlet and writes nothing
 * for requests. init points ConfigFileLocator at the TRS pool and keyword dictionary files under
 * /WEB-INF/conf. It then loads the appconf properties file under /WEB-INF/ and initialises
 * MailHelp from it. Both steps share one try block, so an exception in path resolution or property
 * loading skips MailHelp and is only logged.
 */
package com.cyvario.cnis.cssn;

import com.cyvario.bizware.property.IProperties;
import com.cyvario.bizware.property.PropertyManager;
import com.cyvario.cnis.cssn.search.util.ConfigFileLocator;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.MailHelp;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebServlet extends HttpServlet {

    public WebServlet() {
    }

    /**
     * Initializes the servlet.
     */
    public void init(ServletConfig conf) throws ServletException {
        super.init(conf);

        System.out.println(" [ main ] init WebServlet  begin ...");
        {
            try {


                String trs_struct = conf.getInitParameter("trs_struct");
                String trs_pool = conf.getInitParameter("trs_pool");

                //web/WEB-INF/conf
                String web_inf= conf.getServletContext().getRealPath("/WEB-INF/conf");

                // trs_struct and trs_pool are file names relative to the real path of
                // /WEB-INF/conf; trs_struct ends up as the keyword dictionary location.
                trs_struct=new File(new File(web_inf),trs_struct).toString();
                trs_pool= new File(new File(web_inf),trs_pool).toString();

                ConfigFileLocator.setTrsConPool(trs_pool);
                ConfigFileLocator.setKeyWordDic(trs_struct);

                // 初始化   com.cyvario.xbean.util.MailHelp class

                web_inf= conf.getServletContext().getRealPath("/WEB-INF/");
                String webapp=conf.getInitParameter("appconf");

                // web_inf was reassigned above to the /WEB-INF/ real path, so appconf is resolved
                // there, one level above the TRS files.
                String webSystem= new File(web_inf+"/"+webapp).toString();
                IProperties props = PropertyManager.getPropertyManager(webSystem).getProperties();

               System.out.println("   [ main ] init MailHelp class begin ...");
               MailHelp.init(props);
               System.out.println("   [ main ] init MailHelp class ok ...");

            } catch (Exception e) {
                XLogger.getLog().throwing(this.getClass().getName(),"WebServlet.init()", e);
            }
        }

        System.out.println(" [ main ] Init WebServlet exit...");
    }

    /**
     * Requests are ignored.
     */
    public void service(HttpServletRequest req, HttpServletResponse res)
        throws IOException {
    }
}
