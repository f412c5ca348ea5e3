/*
 * Handles the admin requests to add, modify and delete WTO notifications in the xflow framework.
 * perform reads the validator id of the mapping's rule and the validated form map. It needs an
 * "admin" IUser in the session and forwards to LOGIN without one. It then dispatches by validator
 * id to one of three private handlers. Each handler looks up the TWtoNewBiz EJB home through
 * ServiceLocator, creates a bean and calls its add, update or remove method. It returns "success",
 * or "error" when the home lookup gives null. Exceptions become localized error entries, stored in
 * the session as ERROR, with the request forwarded to an error page.
 */
package com.cyvario.cnis.cssn.wto;

import com.cyvario.cnis.cssn.ejb.wto.TWtoNewBiz;
import com.cyvario.cnis.cssn.ejb.wto.TWtoNewBizHome;
import com.cyvario.cnis.cssn.ejb.wto.TWtoNewData;
import com.cyvario.cnis.cssn.ejb.wto.TWtoNotificationData;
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
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * 用途： cssn2 -- admin -- wtoNotification
 *
 * 	WtoNotificationAction.java
 */
public class WtoNotificationAction extends XBaseAction {
	
	/**
	 * Set just before each EJB lookup and reset to null when a handler finishes normally.
	 */
	private ServiceLocator serviceLocator = null;
	
	
	
	/**
	 * perform passes a category and a code for each exception type, such as "NamingException". The
	 * error is built from them under the current locale.
	 */
	private IForward OtherException(Exception e, IMapping mapping,
			HttpServletRequest request, String category, String code)
			throws StatusNotDefinedException, PageNotDefinedException {
		
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"WtoNotificationAction" + e);

		// The locale was set at the start of perform, so the message is in the user's session
		// language.
		ErrorImpl error = new ErrorImpl(getLocale(), category,
				code);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);

		// Errors go to the session rather than the request, so they are still there after the
		// forward.
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		return mapping.getForward("error");
	}

	/**
	 * Same steps as OtherException, with a fixed wtoNotification category and dbSystemException
	 * code. Used for any exception that perform does not catch by its type.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"WtoNotificationAction" + e);
		ErrorImpl error = new ErrorImpl(getLocale(), "wtoNotification",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);

		request.getSession().setAttribute("ERROR", translateErrors(errors));
		
		return mapping.getForward("error");
	}

	public IForward perform(IControl control, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward iForward = null;

		IUser user = null;
		IErrors errors = null;

		// Runs first so that every ErrorImpl built later, including those in the catch blocks,
		// uses the session locale.
		setLocale((Locale) request.getSession().getAttribute("locale"));

		errors = new ErrorsImpl();
	
		try {
			
			// The validator id names the operation and later picks the handler.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);

			// Form values keyed by field name. The handlers read keys such as notifyCode, pages
			// and id from this map.
			Map wtoNews = getValideData().get();
			
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				" result = "+ wtoNews);
			
			// Writes the locale back so the next request sees the same value.
			request.getSession().setAttribute("locale", getLocale());
		
			user = (IUser) request.getSession().getAttribute("admin");
			// Checked before any EJB call, so an anonymous request never reaches the business
			// bean.
			if (user == null)
				return mapping.getForward("LOGIN");


			// The ids are compared exactly, so "wtoNotificationAdd" selects the add handler and no
			// other id does.
			if (validateId.equals("wtoNotificationAdd")) {
				
				return wtoNotificationAdd(wtoNews, mapping, user,request);
			}
			
			if (validateId.equals("wtoNotificationModify")) {
				
				return wtoNotificationModify(wtoNews, mapping, request);
			}
			
			if (validateId.equals("wtoNotificationDelete")) {
			
				return wtoNotificationDelete(wtoNews, mapping, request);
			}
			
				
		}catch(NamingException ex){
			return OtherException(ex, mapping, request,"wtoNotification","NamingException");
		}
		catch (ClassCastException ex) {
			// Raised by the String casts of form values in the handlers, or by the IUser cast of
			// the session admin attribute.
			return OtherException(ex, mapping, request,"wtoNotification", "ClassCastException");
		
		} 
		catch(CreateException ex){
			return OtherException(ex, mapping, request,"wtoNotification","CreateException");
		}
		catch(OBJECT_NOT_EXIST ex){
			return OtherException(ex, mapping, request,"wtoNotification","RemoteException");
		}
		  catch(RemoteException ex){
			return OtherException(ex, mapping, request,"wtoNotification","RemoteException");
		} catch (RuleNotDefinedException e) {
			// Unlike the other catches, this one uses the admin category and the upper-case ERROR
			// forward. It also reaches the exit trace instead of returning straight away.
			ErrorImpl error = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)",
					e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			iForward = mapping.getForward("ERROR");
		} 
		 catch(Exception e){
			// Catches everything else, including a NumberFormatException when a handler parses an
			// id or a page count. Those all become dbSystemException.
			return handleOtherException(e, mapping, request);
	
		}
	
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", iForward.getURL());

		return iForward;
	}
	
	
	/**
	 * Copies each known key from the form map into a new TWtoNotificationData. Missing keys stay
	 * null. It then creates a TWtoNewBiz bean and calls addTWtoNotification. The forward becomes
	 * "success" only after that remote call returns.
	 */
	private IForward wtoNotificationAdd(Map wtoNections, IMapping mapping, IUser user,
			HttpServletRequest request) throws Exception {
		TWtoNotificationData wtoNotificationData = new TWtoNotificationData();
		TWtoNewBizHome twtoNewBizHome=null;
		TWtoNewData twtoNewData = null;
		// Holds the forward name. It starts as "error" and changes only on the success path.
		String success = "error";

		String notifyCode = null;

		String notifyDate = null;

		String committee =null;

		String type = null;

		String status = null;

		String member = null;

		String department = null;

		String clause = null;

		String coverProduct =null;

		String influence = null;

		String title = null;

		String language = null;

		Long pages =null;

		String summary =null;

		String reason =null;

		String advice = null;

		String correlationDoc = null;

		String approveDate = null;

		String validateDate =null;

		String feedbackLastdate =null;

		String remark = null;

		String textualLang = null;

		String textualFile = null;

		String classify = null;
		

		
				
		XLogger.getLog().trace(this.getClass().getName(), "wtoNotificationAdd(,,,)",
				" wtoNotificationAdd begin");
	
		// Each key is read only when present, so the matching setter below receives null for a
		// missing field.
		if (wtoNections.get("notifyCode") != null)
			notifyCode = (String) wtoNections.get("notifyCode");

		if (wtoNections.get("notifyDate") != null)
			notifyDate = (String) wtoNections.get("notifyDate");

		if (wtoNections.get("notifyDate") != null)
			notifyDate = (String) wtoNections.get("notifyDate");

		if (wtoNections.get("committee") != null)
			committee = (String) wtoNections.get("committee");

		if (wtoNections.get("type") != null)
			type = (String) wtoNections.get("type");

		if (wtoNections.get("status") != null)
			status = (String) wtoNections.get("status");

		if (wtoNections.get("member") != null)
			member = (String) wtoNections.get("member");
		
		if (wtoNections.get("department") != null)
			department = (String) wtoNections.get("department");

		if (wtoNections.get("clause") != null)
			clause = (String) wtoNections.get("clause");

		if (wtoNections.get("coverProduct") != null)
			coverProduct = (String) wtoNections.get("coverProduct");

		if (wtoNections.get("influence") != null)
			influence = (String) wtoNections.get("influence");

		if (wtoNections.get("title") != null)
			title = (String) wtoNections.get("title");

		if (wtoNections.get("language") != null)
			language = (String) wtoNections.get("language");

		// pages is parsed from the value's string form, so it may be a String or a number. A value
		// such as "12a" throws NumberFormatException, which perform's catch-all turns into
		// dbSystemException.
		if (wtoNections.get("pages") != null)
			pages = new Long(wtoNections.get("pages").toString());

		if (wtoNections.get("summary") != null)
			summary = (String) wtoNections.get("summary");

		if (wtoNections.get("reason") != null)
			reason = (String) wtoNections.get("reason");

		if (wtoNections.get("advice") != null)
			advice = (String) wtoNections.get("advice");

		if (wtoNections.get("correlationDoc") != null)
			correlationDoc = (String) wtoNections.get("correlationDoc");

		if (wtoNections.get("approveDate") != null)
			approveDate = (String) wtoNections.get("approveDate");

		if (wtoNections.get("validateDate") != null)
			validateDate = (String) wtoNections.get("validateDate");

		if (wtoNections.get("feedbackLastdate") != null)
			feedbackLastdate = (String) wtoNections.get("feedbackLastdate");

		if (wtoNections.get("remark") != null)
			remark = (String) wtoNections.get("remark");

		if (wtoNections.get("textualLang") != null)
			textualLang = (String) wtoNections.get("textualLang");

		if (wtoNections.get("textualFile") != null)
			textualFile = (String) wtoNections.get("textualFile");

		if (wtoNections.get("classify") != null)
			classify = (String) wtoNections.get("classify");

		XLogger.getLog().trace(this.getClass().getName(), "wtoNotificationAdd(,,,)",
				"get page param complete");



	
		// The data object is filled before the home lookup, so it is ready even when the lookup
		// fails. In that case it is just discarded.
		wtoNotificationData.setNotifyCode(notifyCode);
		
		wtoNotificationData.setNotifyDate(notifyDate);

		wtoNotificationData.setCommittee(committee);

		wtoNotificationData.setType(type);

		wtoNotificationData.setStatus(status);

		wtoNotificationData.setMember(member);

		wtoNotificationData.setDepartment(department);

		wtoNotificationData.setClause(clause);

		wtoNotificationData.setCoverProduct(coverProduct);

		wtoNotificationData.setInfluence(influence);

		wtoNotificationData.setTitle(title);

		wtoNotificationData.setLanguage(language);

		wtoNotificationData.setPages(pages);

		wtoNotificationData.setSummary(summary);

		wtoNotificationData.setReason(reason);

		wtoNotificationData.setAdvice(advice);

		wtoNotificationData.setCorrelationDoc(correlationDoc);

		wtoNotificationData.setApproveDate(approveDate);

		wtoNotificationData.setValidateDate(validateDate);

		wtoNotificationData.setFeedbackLastdate(feedbackLastdate);

		wtoNotificationData.setRemark(remark);

		wtoNotificationData.setTextualLang(textualLang);

		wtoNotificationData.setTextualFile(textualFile);

		wtoNotificationData.setClassify(classify);
		
		/***invoke the remote interface ****/
		serviceLocator = ServiceLocator.getInstance();
		// A null home is only traced. No bean is created and the forward stays "error".
		twtoNewBizHome= (TWtoNewBizHome) serviceLocator.getHome("TWtoNewBiz",TWtoNewBizHome.class);
		if(twtoNewBizHome==null)
			XLogger.getLog().trace(this.getClass().getName(), "wtoNotificationAdd(,,,)","remote interface not found!");//@todo add the end user message
		else
		{				
			// An EJB home create can throw CreateException or RemoteException. perform maps each
			// to its own error code.
			TWtoNewBiz twtoNewBiz=twtoNewBizHome.create();
			twtoNewBiz.addTWtoNotification(wtoNotificationData);
			
			
				XLogger.getLog().trace(this.getClass().getName(), "wtoNotificationAdd(,,,)",
				"wtoNotificationAdd successfully");
				// Set only after addTWtoNotification returns without throwing.
				success="success";
			}

		// Clears the locator field once the handler is done, so it is not kept until the next
		// request.
		serviceLocator=null;
		twtoNewBizHome=null;
		wtoNotificationData=null;
		twtoNewData=null;
		return mapping.getForward(success);
	}
	
	/**
	 * Removes one notification per value of the request's checkbox parameter, with one remote call
	 * per id. The ids come from the raw request, not from the validated map.
	 */
	private IForward wtoNotificationDelete(Map wtoNotifications, IMapping mapping, HttpServletRequest request) throws Exception {
		TWtoNewData twtoNewData = new TWtoNewData();
		TWtoNewBizHome twtoNewBizHome=null;
		String success = "error";
		
		XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)",
		"wtonewsDelete begin");
		// Each checked box sends its id under the same parameter name, so every selected row's id
		// is in this array.
		String[]checkbox=request.getParameterValues("checkbox");
	
		/***invoke the remote interface ****/
		serviceLocator = ServiceLocator.getInstance();
		twtoNewBizHome = (TWtoNewBizHome) serviceLocator.getHome("TWtoNewBiz",TWtoNewBizHome.class);
		if(twtoNewBizHome==null)
			XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)","remote interface not found!");
		else
		{
			// The bean is tested for null before use. A null bean leaves the forward as "error".
			TWtoNewBiz biz=twtoNewBizHome.create();
			if(biz!=null){
				// Each value must parse as a Long. For example, {"3","7"} removes ids 3 then 7. If
				// a value fails to parse, the loop stops and perform's catch-all picks the
				// forward.
				for(int i=0;i<checkbox.length;i++){
				biz.removeTWtoNotificatione(new Long(checkbox[i]));		
				}
				// Reached only after every id in the array has been removed.
				success="success";
				XLogger.getLog().trace(this.getClass().getName(), "wtonewsDelete(,,,)",
				"DeleteMeeting successfully");
			}
				
		}
		serviceLocator=null;
		twtoNewBizHome=null;
		twtoNewData=null;
		return mapping.getForward(success);
	}
	
	/**
	 * Uses the same field extraction as the add handler, plus the id key that identifies the
	 * record to update. The data object is filled only after a bean exists and is then passed to
	 * updateTWtoNotificatione.
	 */
	private IForward wtoNotificationModify(Map wtoNews, IMapping mapping, HttpServletRequest request)throws Exception {
		TWtoNotificationData wtoNotificationData = new TWtoNotificationData();
		TWtoNewBizHome twtoNewBizHome=null;
		TWtoNewData twtoNewData = null;
		String success = "error";

		Long id = null;	
		
		String notifyCode = null;

		String notifyDate = null;

		String committee =null;

		String type = null;

		String status = null;

		String member = null;

		String department = null;

		String clause = null;

		String coverProduct =null;

		String influence = null;

		String title = null;

		String language = null;

		Long pages =null;

		String summary =null;

		String reason =null;

		String advice = null;

		String correlationDoc = null;

		String approveDate = null;

		String validateDate =null;

		String feedbackLastdate =null;

		String remark = null;

		String textualLang = null;

		String textualFile = null;

		String classify = null;
		
		
		
		XLogger.getLog().trace(this.getClass().getName(), "wtonewsModify(,,,)",
		"wtonewsModify begin");
		
		
		// id is cast to String and then parsed. A non-String value raises ClassCastException, and
		// one such as "x1" raises NumberFormatException. Without the key, setId receives null.
		if (wtoNews.get("id") != null)
			id = new Long((String)wtoNews.get("id"));

		if (wtoNews.get("notifyCode") != null)
				notifyCode = (String) wtoNews.get("notifyCode");

		if (wtoNews.get("notifyDate") != null)
			notifyDate = (String) wtoNews.get("notifyDate");

		if (wtoNews.get("notifyDate") != null)
			notifyDate = (String) wtoNews.get("notifyDate");

		if (wtoNews.get("committee") != null)
			committee = (String) wtoNews.get("committee");

		if (wtoNews.get("type") != null)
			type = (String) wtoNews.get("type");

		if (wtoNews.get("status") != null)
			status = (String) wtoNews.get("status");

		if (wtoNews.get("member") != null)
			member = (String) wtoNews.get("member");
		
		if (wtoNews.get("department") != null)
			department = (String) wtoNews.get("department");

		if (wtoNews.get("clause") != null)
			clause = (String) wtoNews.get("clause");

		if (wtoNews.get("coverProduct") != null)
			coverProduct = (String) wtoNews.get("coverProduct");

		if (wtoNews.get("influence") != null)
			influence = (String) wtoNews.get("influence");

		if (wtoNews.get("title") != null)
			title = (String) wtoNews.get("title");

		if (wtoNews.get("language") != null)
			language = (String) wtoNews.get("language");

		if (wtoNews.get("pages") != null)
			pages = new Long(wtoNews.get("pages").toString());

		if (wtoNews.get("summary") != null)
			summary = (String) wtoNews.get("summary");

		if (wtoNews.get("reason") != null)
			reason = (String) wtoNews.get("reason");

		if (wtoNews.get("advice") != null)
			advice = (String) wtoNews.get("advice");

		if (wtoNews.get("correlationDoc") != null)
			correlationDoc = (String) wtoNews.get("correlationDoc");

		if (wtoNews.get("validateDate") != null)
			validateDate = (String) wtoNews.get("validateDate");

		if (wtoNews.get("approveDate") != null)
			approveDate = (String) wtoNews.get("approveDate");

		if (wtoNews.get("feedbackLastdate") != null)
			feedbackLastdate = (String) wtoNews.get("feedbackLastdate");

		if (wtoNews.get("remark") != null)
			remark = (String) wtoNews.get("remark");

		if (wtoNews.get("textualLang") != null)
			textualLang = (String) wtoNews.get("textualLang");

		if (wtoNews.get("textualFile") != null)
			textualFile = (String) wtoNews.get("textualFile");

		if (wtoNews.get("classify") != null)
			classify = (String) wtoNews.get("classify");

		XLogger.getLog().trace(this.getClass().getName(), "wtonewsModify(,,,)",
		"get page param complete");

	
		// The lookup follows the field extraction, so a bad id or page count fails before any
		// remote call is made.
		serviceLocator = ServiceLocator.getInstance();
		twtoNewBizHome= (TWtoNewBizHome) serviceLocator.getHome("TWtoNewBiz",TWtoNewBizHome.class);
		if(twtoNewBizHome==null)
		//@todo add the end user message
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"remote interface not found!");
		else
		{
		TWtoNewBiz twtoNewBiz=twtoNewBizHome.create();
		if(twtoNewBiz!=null){
			// Every field is set, including null for any key missing from the form map.
			wtoNotificationData.setId(id);
			wtoNotificationData.setNotifyCode(notifyCode);
			
			wtoNotificationData.setNotifyDate(notifyDate);
	
			wtoNotificationData.setCommittee(committee);
	
			wtoNotificationData.setType(type);
	
			wtoNotificationData.setStatus(status);
	
			wtoNotificationData.setMember(member);
	
			wtoNotificationData.setDepartment(department);
	
			wtoNotificationData.setClause(clause);
	
			wtoNotificationData.setCoverProduct(coverProduct);
	
			wtoNotificationData.setInfluence(influence);
	
			wtoNotificationData.setTitle(title);
	
			wtoNotificationData.setLanguage(language);
	
			wtoNotificationData.setPages(pages);
	
			wtoNotificationData.setSummary(summary);
	
			wtoNotificationData.setReason(reason);
	
			wtoNotificationData.setAdvice(advice);
	
			wtoNotificationData.setCorrelationDoc(correlationDoc);
	
			wtoNotificationData.setApproveDate(approveDate);
	
			wtoNotificationData.setValidateDate(validateDate);
	
			wtoNotificationData.setFeedbackLastdate(feedbackLastdate);
	
			wtoNotificationData.setRemark(remark);
	
			wtoNotificationData.setTextualLang(textualLang);
	
			wtoNotificationData.setTextualFile(textualFile);
	
			wtoNotificationData.setClassify(classify);
			
			
			// Runs only when both the home and the bean are non-null, which is what makes the
			// success forward possible.
			twtoNewBiz.updateTWtoNotificatione(wtoNotificationData);
			
			success="success";
			XLogger.getLog().trace(this.getClass().getName(), "wtonewsModify(,,,)",
			"wtonewsModify successfully");
		}
	
		}
		serviceLocator=null;
		twtoNewBizHome=null;
		wtoNotificationData=null;
		twtoNewData=null;
		// Returns "success" only when updateTWtoNotificatione ran. Otherwise it returns "error".
		return mapping.getForward(success);
	}
	
	
	
}
