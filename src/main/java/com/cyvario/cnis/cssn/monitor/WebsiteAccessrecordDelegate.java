/*
 * Client-side wrapper around the WebsiteAccessrecordSessionBiz session bean. The constructor looks
 * up the bean's home through ServiceLocator and creates one bean instance. Every method then calls
 * that bean directly with its arguments unchanged. WebSiteAccessMonitor uses regAccessSession and
 * regClickAmount; the other methods create, update, remove and find access records by column id
 * and creation date string. Failures surface as plain Exception.
 */
package com.cyvario.cnis.cssn.monitor;

import com.cyvario.cnis.cssn.ejb.monitor.ServiceLocator;
import com.cyvario.cnis.cssn.ejb.monitor.ServiceLocatorException;
import com.cyvario.cnis.cssn.ejb.monitor.WebsiteAccessrecordDto;
import com.cyvario.cnis.cssn.ejb.monitor.WebsiteAccessrecordSessionBiz;
import com.cyvario.cnis.cssn.ejb.monitor.WebsiteAccessrecordSessionBizHome;

import java.util.HashMap;

public class WebsiteAccessrecordDelegate {
    
    private WebsiteAccessrecordSessionBizHome websiteAccessrecordSessionBizHome;
    private WebsiteAccessrecordSessionBiz websiteAccessrecordSessionBiz;
    
    /**
     * The home lookup has to finish before create, because the bean reference is taken from the
     * home. A failed lookup aborts construction.
     */
    public WebsiteAccessrecordDelegate() throws Exception{
        initializeWebsiteAccessrecordSessionBizHome();
        websiteAccessrecordSessionBiz = websiteAccessrecordSessionBizHome.create();
    }
    
    public void createWebsiteAccessrecord(WebsiteAccessrecordDto websiteAccessrecordDto)
        throws Exception{
        websiteAccessrecordSessionBiz.createWebsiteAccessrecord(websiteAccessrecordDto);
    }

    public void removeWebsiteAccessrecord(String columnid, String createdatestr)
        throws Exception{
        websiteAccessrecordSessionBiz.removeWebsiteAccessrecord(columnid, createdatestr);
    }

    public void removeWebsiteAccessrecord(WebsiteAccessrecordDto websiteAccessrecordDto)
        throws Exception{
        websiteAccessrecordSessionBiz.removeWebsiteAccessrecord(websiteAccessrecordDto);
    }

    public void updateWebsiteAccessrecord(WebsiteAccessrecordDto websiteAccessrecordDto)
        throws Exception{
        websiteAccessrecordSessionBiz.updateWebsiteAccessrecord(websiteAccessrecordDto);
    }

    public void updateWebsiteAccessrecords(WebsiteAccessrecordDto[] websiteAccessrecordDtos)
        throws Exception{
        websiteAccessrecordSessionBiz.updateWebsiteAccessrecords(websiteAccessrecordDtos);
    }

    public WebsiteAccessrecordDto websiteAccessrecordFindByPrimaryKey(String columnid, String createdatestr)
        throws Exception{
    	return websiteAccessrecordSessionBiz.websiteAccessrecordFindByPrimaryKey(columnid, createdatestr);
    }
    
	public boolean regAccessSession(String columnID,String columnChineseName) throws Exception{
		return websiteAccessrecordSessionBiz.regAccessSession(columnID,columnChineseName);
	}
    
	public boolean regClickAmount(HashMap hm) throws Exception{
		return websiteAccessrecordSessionBiz.regClickAmount(hm);
	}
	
    /**
     * The null check passes on every construction, since the field starts null. getInstance is
     * invoked first and its result is discarded; the home is then fetched by facade name and
     * interface class. A null home becomes an Exception naming the facade. A
     * ServiceLocatorException is rethrown as an Exception that carries only its message.
     */
    private void initializeWebsiteAccessrecordSessionBizHome() throws Exception{
        final String FACADE_NAME = "WebsiteAccessrecordSessionBiz";
        final Class FACADE_CLASS = WebsiteAccessrecordSessionBizHome.class;
        if(websiteAccessrecordSessionBizHome == null){
            try{
                ServiceLocator.getInstance();
                websiteAccessrecordSessionBizHome = (WebsiteAccessrecordSessionBizHome) ServiceLocator.getEjbHome(FACADE_NAME,FACADE_CLASS);
                if(websiteAccessrecordSessionBizHome == null)
                    throw new Exception("Did not get home for " + FACADE_NAME);
            }
            catch (ServiceLocatorException e){
                throw new Exception(e.getMessage());
            }
        }
    }
}
