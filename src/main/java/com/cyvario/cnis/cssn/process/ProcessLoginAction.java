/*
 * Handles the journal workflow login form in the xflow action framework. perform restores the
 * session locale, reads the validated form map and hands it to login when the validator id is
 * process_login. login checks the credentials through ProcessDelegate. On success it renews the
 * session id and stores the login name and the person id that later queries use. Each outcome
 * becomes a forward chosen by status name, and errors are placed in the session.
 */
package com.cyvario.cnis.cssn.process;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 期刊工作流登录验证
 */
public class ProcessLoginAction extends XBaseAction{
  private static String loginUrl = null;

	public IForward perform (IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response) 
		throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException{
	  XLogger.getLog().enter(getClass().getName(), "perform(,,,)");		
		com.cyvario.xflow.core.IForward lForward=null;		
		IErrors errors = null;
				
		String status = null;	
			
		// The locale is taken from the session before any error is built, since ErrorImpl
		// instances are created with getLocale().
		setLocale  ((Locale) request.getSession().getAttribute("locale"));	
		errors = new ErrorsImpl ();		
		
		try{			
			// A missing validation rule raises RuleNotDefinedException, which the catch below
			// handles by forwarding to ERROR.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)","The validateId is " + validateId);
			Map aMap = null;
			aMap = getValideData().get();
			
			// only the field names are logged, the values include the password
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)", " result = "+ (aMap == null ? null : aMap.keySet()));	
		  request.getSession().setAttribute("locale",getLocale());				
		
			// Only the process_login validator is dispatched here.
			if (validateId.equals("process_login")){		
				return login(aMap,mapping,request);
			}
		}catch (RuleNotDefinedException e){
			IError failure = new ErrorImpl (getLocale (), "admin", "ruleNotDefinedException");		
			errors = new ErrorsImpl ();
			errors.add ("Error", failure);		
			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);			
			// The translated errors go into the session under ERROR, so they are still available
			// after the forward.
			request.getSession().setAttribute ("ERROR", translateErrors (errors));				
			status = "ERROR";	
			lForward = mapping.getForward (status);			
		}catch (Exception e){
		 // Any other failure goes to handleOtherException, which forwards to the lowercase error
		 // status.
		 return handleOtherException (e, mapping, request);
		}		
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)",lForward.getURL());	
		return lForward;
	}
	 
	private IForward login(Map aMap,IMapping mapping,HttpServletRequest request)throws Exception{		
		ProcessDelegate delegate = new ProcessDelegate();
		EncryptUtil nrs = new EncryptUtil();
		boolean pass= false;
		// Starts as ERROR so that any path which does not reach a successful check forwards there.
		String status = "ERROR";				
		String loginname = null;
		String password = null;		
		XLogger.getLog().trace(getClass().getName(), "login()"," login begin");	
		try{			
			if(aMap.get("loginname")!=null){
				loginname =(String)aMap.get("loginname");
			}
			if(aMap.get("password")!=null){				
				password = (String)aMap.get("password");
			}
			// getBytes() uses the platform default charset before encryption. If the form had no
			// password, password stays null and getBytes throws, and the catch below turns that
			// into a failed login.
			pass = delegate.login(loginname,EncryptUtil.Encrypt(password.getBytes()));			
			if(pass){
				status = "success";
			  // ProcessHelp builds its own ProcessBizDelegate and JNDI context for the person
			  // lookup.
			  ProcessHelp help = new ProcessHelp();
			  //根据loginname取得process_person_id，登录后将此值放到session中，将在查询时用到此值
				Long userId = help.getProcessPersonId(loginname);								
        // The session id is renewed before the login attributes are stored, so the id used before
        // login does not carry the logged-in state.
        request.changeSessionId();
        request.getSession().setAttribute("loginname",loginname);			
				// A Long never prints as an empty string, so userId is stored only when a person
				// record was found.
				if(userId!=null && !userId.toString().equals("")){
					request.getSession().setAttribute("userId",userId);
				}
	  	}else{
				request.getSession().setAttribute ("failure", "yes");
		  }	
		}catch (Exception e){
			XLogger.getLog().trace(getClass().getName(), "login()"," login complete fail");
			XLogger.getLog().throwing(getClass().getName(), "login()", e);
			// Exceptions from the person lookup also land here, which turns an accepted login into
			// a failure before the session id is changed.
			request.getSession().setAttribute ("failure", "yes");
			status = "ERROR";
		}		
		XLogger.getLog().trace(getClass().getName(), "login(,,,)", "login end");	
		delegate = null;
		return mapping.getForward (status);
	}
		
	/**
   * Handle other exceptions
   */
  private IForward handleOtherException (Exception e, IMapping mapping, HttpServletRequest request)
      throws StatusNotDefinedException, PageNotDefinedException {
    XLogger.getLog ().trace (getClass ().getName (), "perform(,,,)", "ArticleAction" + e);
    IError failure = new ErrorImpl (getLocale (), "article", "dbSystemException");
    IErrors errors = new ErrorsImpl ();
    errors.add ("Error", failure);
    request.getSession ().setAttribute ("ERROR", translateErrors (errors));
    // The status here is lowercase error, a different forward name from the ERROR used by perform
    // and login, so the mapping needs both.
    String status = "error";    
    return mapping.getForward (status);
  }
}
