/*
 * Runs one-time application setup when the container initialises this servlet; requests get no
 * output. init works through three independent try blocks in a fixed order. First it resolves the
 * TRS file paths and loads privilege definitions into the database. Then it loads information
 * types and rewrites the SiteHome property, and last it initialises MailHelp from the appconf
 * properties file. An exception in one block is logged and the next block still runs, so startup
 * continues with partial setup.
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

public class AdminServlet extends HttpServlet {

    public AdminServlet() {
    }

    /**
     * Initializes the servlet.
     */
    public void init(ServletConfig conf) throws ServletException {
        // Must come first so the inherited getServletConfig and getServletContext work for this
        // servlet.
        super.init(conf);

        System.out.println(" [ main ] init AdminServlet  begin ...");
        // TRS configuration files
        {
            try {
                String trs_struct = conf.getInitParameter("trs_struct");
                String trs_pool = conf.getInitParameter("trs_pool");
                
                //web/WEB-INF/conf
                String web_inf= conf.getServletContext().getRealPath("/WEB-INF/conf");
            
                // Both init parameters are file names relative to the real path of /WEB-INF/conf;
                // for example trs_pool=pool.xml becomes <webapp>/WEB-INF/conf/pool.xml.
                trs_struct=new File(new File(web_inf),trs_struct).toString();
                trs_pool= new File(new File(web_inf),trs_pool).toString();
                
                ConfigFileLocator.setTrsConPool(trs_pool);
                ConfigFileLocator.setKeyWordDic(trs_struct);
                
                
                System.out.println(" \t[ main ] load AdminPrivilege  begin ...");
                // Runs after the TRS paths are set and inside the same try, so a failure while
                // resolving the paths also skips the privilege load.
                PrivilegeInit.loadPurview();
                System.out.println(" \t[ main ] load AdminPrivilege   ok ...");
            } catch (Exception e) {
                XLogger.getLog().throwing(this.getClass().getName(),"AdminServlet.init(PrivilegeInit)", e);
            }
        }
        {
            try {
                System.out.println(" \t[ main ] load InfotypeInit  begin ...");
                InfotypeInit.init();
                // Skipped when InfotypeInit.init throws, since both calls share one try block.
                SystemConf.changeVirture(conf.getServletContext());
                System.out.println(" \t[ main ] load InfotypeInit   ok ...");
            } catch (Exception e) {
                XLogger.getLog().throwing(this.getClass().getName(),"AdminServlet.init(InfotypeInit)", e);
            }
        }

      // 初始化   com.cyvario.xbean.util.MailHelp class
      try{
          System.out.println("   [ main ] init MailHelp class begin ...");

          String web_inf= conf.getServletContext().getRealPath("/WEB-INF/");
          String webapp=conf.getInitParameter("appconf");
          
          if(webapp==null){
              System.out.println("web.xml/AdminServlet/<init-param>/appconf=null");
          }
          
          // appconf is resolved against the real path of /WEB-INF/, not /WEB-INF/conf as the TRS
          // files are.
          String webSystem= new File(web_inf+"/"+webapp).toString();
           IProperties props = PropertyManager.getPropertyManager(webSystem).getProperties();
          
          MailHelp.init(props);
          System.out.println("   [ main ] init MailHelp class ok ...");
          
      }catch(Exception ex){
          XLogger.getLog().throwing(this.getClass().getName(),"MailHelp.init()",ex);
      }

        System.out.println(" [ main ] Init AdminServlet exit...");
    }

    /**
     * Requests are ignored.
     */
    public void service(HttpServletRequest req, HttpServletResponse res)
        throws IOException {
    }

}
