/*
 * Handles create, update and delete requests for news records. perform applies the session locale,
 * requires an admin user in the session, then picks a handler by the mapping's validator ID; each
 * handler looks up the TWtoNewBiz home through ServiceLocator, calls the bean and returns the
 * "success" or "error" forward. Exceptions from the handlers reach perform's catch blocks, which
 * put translated error messages in the session attribute "ERROR" and forward to an error page.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.cnis.cssn.ejb.wto.TWtoNewBiz;
import com.cyvario.cnis.cssn.ejb.wto.TWtoNewBizHome;
import com.cyvario.cnis.cssn.ejb.wto.TWtoNewData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class WtoNewsAction extends XBaseAction {
	/**
	 * Set by each handler from ServiceLocator.getInstance() and reset to null before that handler
	 * returns.
	 */
	private ServiceLocator serviceLocator = null;
	/**
	 * 处理处理通用“其他错误”
	 * */

	private IForward OtherException(Exception ex,IMapping mapping,HttpServletRequest  request ,String module, String key) throws StatusNotDefinedException, PageNotDefinedException{
		      // Builds one error from the given module and message key, stores the translated list
		      // in the session under "ERROR" and returns the lowercase "error" forward; perform
		      // uses it for naming, cast, create and remote failures.
		      XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","WtoNewsAction" + ex);
		     ErrorImpl error = new ErrorImpl(getLocale(),module, key);
		     IErrors errors = new ErrorsImpl();
			errors.add("Error",error);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			return mapping.getForward("error");			
	}

	/**
	 * 处理未单独捕获的异常，按数据库系统错误提示
	 * */
	private IForward handleOtherException(Exception ex,IMapping mapping,HttpServletRequest  request) throws StatusNotDefinedException, PageNotDefinedException{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","WtoNewsAction" + ex);
		// Same flow as OtherException but with the fixed key dbSystemException, used for any
		// exception perform does not catch by type.
		ErrorImpl error = new ErrorImpl(getLocale(),"wtonews", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error",error);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		return mapping.getForward("error");
	}

	/**
	 * 新闻操作
	 * */
	public IForward perform(IControl control, IMapping mapping, HttpServletRequest request,
						HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward forward = null;
		Object obj = null;
		String validatorId = null;

		// The session locale is applied here and written back into the session once the validated
		// data has been read.
		setLocale((Locale)request.getSession().getAttribute("locale"));
		IErrors errors = new ErrorsImpl();

		try {

			validatorId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validatorId);
			// Validated form values keyed by field name; the handlers cast each present value to
			// String.
			Map data = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + data);

			request.getSession().setAttribute("locale", getLocale());

			// The logged-in administrator; without it no handler runs and the LOGIN forward is
			// returned.
			IUser user = (IUser) request.getSession().getAttribute("admin");

			/**检查session是否仍存在*/
			if (user == null) {
				forward = mapping.getForward("LOGIN");
				return forward;
			}
						
			// Dispatch on the validator ID: wtonewsAdd, wtonewsModify and wtonewsDelete each
			// return directly, and only wtonewsAdd is given the user.
			if (validatorId.equals("wtonewsAdd")) {
				forward = wtonewsAdd(data, mapping, user, request);
				return forward;
			}

			if (validatorId.equals("wtonewsModify")) {
				forward = wtonewsModify(data, mapping, request);
				return forward;
			}
			
			if (validatorId.equals("wtonewsDelete")) {
				forward = wtonewsDelete(data, mapping, request);
				return forward;
			}
			
		}catch(NamingException e){
			forward = OtherException(e,mapping,request, "wtonews","NamingException");
			return forward;
		}catch(ClassCastException e){
			forward = OtherException(e,mapping,request, "wtonews","ClassCastException");
			return forward;
		}catch(CreateException e){
			forward = OtherException(e,mapping,request, "wtonews","CreateException");
			return forward;
		}catch(OBJECT_NOT_EXIST e){
			forward = OtherException(e,mapping,request, "wtonews","RemoteException");
			return forward;
		}catch(java.rmi.RemoteException e){
			forward = OtherException(e,mapping,request, "wtonews","RemoteException");
			return forward;
		} catch (RuleNotDefinedException e) {
			errors = new ErrorsImpl();
			ErrorImpl error = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			forward = mapping.getForward("ERROR");
		} catch (Exception e) {
			// Catches everything left, for example a NumberFormatException from an id that is not
			// a number, and shows the dbSystemException message.
			forward = handleOtherException(e,mapping,request);
			return forward;
		} 

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",forward.getURL());
		return forward;
	}
	
	/**
	 * Copies title, publishDate, region, vocation and content from the data map into a new
	 * TWtoNewData, leaving absent fields null, then passes it to addTWtoNews on a freshly created
	 * bean.
	 */
	private IForward wtonewsAdd(Map data, IMapping mapping, IUser user, HttpServletRequest request) throws Exception {
		TWtoNewData obj1 = new TWtoNewData();
		
		String listObj = "";
		String viewObj = "";
		String str="error";
		
		String title = null;
		String publishDate = null;
		String region = null;
		String vocation = null;
		String content = null;
		TWtoNewBiz tWtoNewBiz = null;

		XLogger.getLog().trace(this.getClass().getName(),"wtonewsAdd(,,,)", " wtonewsAdd begin");
		if (data.get("title")!=null)
			title = (String) data.get("title");
		if (data.get("publishDate")!=null)
			publishDate = (String) data.get("publishDate");		
		if (data.get("region")!=null)
			region = (String) data.get("region");
		if (data.get("vocation")!=null)
			vocation = (String) data.get("vocation");
		if (data.get("content")!=null)
			content = (String) data.get("content");
		
		XLogger.getLog().trace(this.getClass().getName(), "wtonewsAdd(,,,)","get page param complete");
		
		obj1.setTitle(title);
		obj1.setPublishDate(publishDate);
		obj1.setRegion(region);
		obj1.setVocation(vocation);
		obj1.setContent(content);
		
		this.serviceLocator = ServiceLocator.getInstance();
		TWtoNewBizHome rHome = (TWtoNewBizHome) this.serviceLocator.getHome("TWtoNewBiz", TWtoNewBizHome.class);

		// A missing home gives the "error" forward; exceptions from create or addTWtoNews
		// propagate to perform instead.
		if (rHome == null){
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)", "remote interface not found!");
			str="error";
		}else {
			tWtoNewBiz = rHome.create();
			tWtoNewBiz.addTWtoNews(obj1);
			XLogger.getLog().trace(this.getClass().getName(), "wtonewsAdd(,,,)","wtonewsAdd successfully");
			str="success";
		}
		
		tWtoNewBiz = null;
		rHome = null;  
		obj1 = null;
		serviceLocator = null;
		return mapping.getForward(str);
	}
	
	/**
	 * Deletes one record per value of the request parameter "checkbox", read straight from the
	 * request rather than the data map; values "12" and "15" lead to removeTWtoNew(12L), then
	 * removeTWtoNew(15L), then the "success" forward.
	 */
	private IForward wtonewsDelete(Map data, IMapping mapping,HttpServletRequest request) throws Exception {
		TWtoNewData obj1 = new TWtoNewData();
		
		String str="error";
		String listObj = "";
		String viewObj = "";
		
		TWtoNewBiz  tWtoNewsManager = null;
		
		XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)","wtonewsDelete begin");
		String[] WtoID_chkbox = request.getParameterValues("checkbox");
		
		this.serviceLocator = ServiceLocator.getInstance();
		TWtoNewBizHome rHome = (TWtoNewBizHome) this.serviceLocator.getHome("TWtoNewBiz", TWtoNewBizHome.class);
		if (rHome == null){
			XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)","remote interface not found!");
			str="error";
		}else{
			tWtoNewsManager = rHome.create();
			if(tWtoNewsManager != null){
				// When no checkbox parameter was sent, getParameterValues returns null and reading
				// its length throws, which perform reports as dbSystemException; a value that is
				// not a number throws from new Long and is reported the same way.
				for(int i = 0; i<WtoID_chkbox.length; i++) {
					tWtoNewsManager.removeTWtoNew(new Long(WtoID_chkbox[i]));	
				}
				str="success";
				XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)","DeleteMeeting successfully");
			}
		}
		obj1 = null;
		serviceLocator = null;
		return mapping.getForward(str);
	}
	
	/**
	 * Loads the existing record by id, overwrites all five text fields with the submitted values
	 * and saves it with updateTWtoNew; a field missing from the data map is set to null on the
	 * record rather than kept.
	 */
	private IForward wtonewsModify(Map data, IMapping mapping,HttpServletRequest request) throws Exception {
		TWtoNewData obj1 = new TWtoNewData();
		
		String str="error";
		String listObj = "";
		String viewObj = "";
		
		Long id = null;
		String title = null;
		String publishDate = null;
		String region = null;
		String vocation = null;
		String content = null;
		TWtoNewBiz tWtoNewBiz = null;

		XLogger.getLog().trace(this.getClass().getName(),"wtonewsModify(,,,)", "wtonewsModify begin");
		
		// The id arrives as a String and is parsed to Long; a missing id stays null when findById
		// is called.
		if (data.get("id")!=null)
			id = new Long((String) data.get("id") );
		if (data.get("title")!=null)
			title = (String) data.get("title");
		if (data.get("publishDate")!=null)
			publishDate = (String) data.get("publishDate");		
		if (data.get("region")!=null)
			region = (String) data.get("region");
		if (data.get("vocation")!=null)
			vocation = (String) data.get("vocation");
		if (data.get("content")!=null)
			content = (String) data.get("content");		
		
		XLogger.getLog().trace(this.getClass().getName(), "wtonewsModify(,,,)","get page param complete");
		
		this.serviceLocator = ServiceLocator.getInstance();
		TWtoNewBizHome rHome = (TWtoNewBizHome) this.serviceLocator.getHome("TWtoNewBiz", TWtoNewBizHome.class);
		
		if (rHome == null){
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)", "remote interface not found!");
			str="error";
		}else{
			tWtoNewBiz = rHome.create();
			// If create returns null, no update happens and str stays "error".
			if(tWtoNewBiz != null){
				obj1 = tWtoNewBiz.findById(id);
				obj1.setTitle(title);
				obj1.setPublishDate(publishDate);
				obj1.setRegion(region);
				obj1.setVocation(vocation);
				obj1.setContent(content);
				
				tWtoNewBiz.updateTWtoNew(obj1);
				
				str="success";
				XLogger.getLog().trace(this.getClass().getName(), "wtonewsModify(,,,)","wtonewsModify successfully");
			}
		}
		
		tWtoNewBiz = null;
		rHome = null;  
		obj1 = null;
		serviceLocator = null;
		return mapping.getForward(str);
	}

}
