/*
 * Handles a user's answer to an order quotation. For validator id "myStandardList" it reads the
 * order id and the chosen status from the validated data. It then finds TOrderAvailVerifyBiz
 * through the ServiceLocator and asks it to complete the workflow assignment. Naming, cast, create
 * and remote failures in perform each map to their own message key in the "mystandard" namespace;
 * other failures map to dbSystemException. Every error path puts a translated message in the
 * session attribute "ERROR".
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.ejb.availVerify.TOrderAvailVerifyBiz;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderAvailVerifyBizHome;
import com.cyvario.cnis.cssn.order.util.OrderConstant;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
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
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class OrderWebAction extends XBaseAction {
	/**
	 * Set by updataOrderStatus on each call and set back to null after the bean call.
	 */
	private ServiceLocator sl = null;

	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException,
			StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale is read from the session first, so the error messages built below are
		// localized.
		setLocale((Locale)request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					("The validateId is " + validateId));
			Map result = this.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					(" result = " + result));
			request.getSession().setAttribute("locale", getLocale());
			// Only this id triggers the status update; any other id forwards to "error".
			if (validateId.equals("myStandardList")) {
				return updataOrderStatus(result,mapping,request);
			}
			status = "error";
			lForward = mapping.getForward(status);

		} catch (NamingException e) {
			// Each checked failure gets its own message key; updataOrderStatus handles its own
			// exceptions, so these keys apply to failures raised outside it.
			return OtherException(e,mapping,request,"mystandard","NamingException");
		} catch (ClassCastException e) {
			return OtherException(e,mapping,request,"mystandard","ClassCastException");
		} catch (CreateException e) {
			return OtherException(e,mapping,request,"mystandard","CreateException");
		} catch (OBJECT_NOT_EXIST e) {
			// The CORBA missing-object error shares the RemoteException message key.
			return OtherException(e,mapping,request,"mystandard","RemoteException");
		} catch (RemoteException e) {
			return OtherException(e,mapping,request,"mystandard","RemoteException");
		} catch (RuleNotDefinedException e) {
			// A missing rule uses the admin namespace and the uppercase "ERROR" forward, unlike
			// the other paths in this class.
			IError failure = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(),
					"perform(,,,)", e);
			request.getSession().setAttribute("ERROR",
					translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		// Reached only for an unmatched validator id or a missing rule.
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
				lForward.getURL());
		return lForward;

	}
	/**
	 * The hidden value "acceptQuote" sets STATUS to "acceptQuote"; any other non-null value, such
	 * as "reject", sets it to "refuseQuote". When hidden is absent, params stays empty and
	 * orderStatus stays null. The bean receives the raw hidden value, not the mapped STATUS. Any
	 * exception here leads to the dbSystemException page. A normal return gives "success" only
	 * when the bean call returns.
	 */
	private IForward updataOrderStatus(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
		System.out.println("enter updataOrderStatus");
		String status = "error";
		try{
			TOrderAvailVerifyBizHome home = null;
			TOrderAvailVerifyBiz mBiz = null;
			String orderId = null;
			String orderStatus = null;
			HashMap context = new HashMap();
			HashMap params = new HashMap();
			if(result.get("hiddenId")!=null){
				 orderId = (String)result.get("hiddenId");
			}
			if(result.get("hidden")!=null){
				orderStatus = (String)result.get("hidden");
				if(orderStatus.equals("acceptQuote")){
					params.put("STATUS","acceptQuote");
				}else{
					params.put("STATUS","refuseQuote");
				}
			}
			// The context carries the login credentials from OrderConstant and the STATUS map
			// under "result".
			context.put("login.username",OrderConstant.USER_ID);
			context.put("login.password",OrderConstant.PASSWORD);
			context.put("result",params);
			sl = ServiceLocator.getInstance();
			home = (TOrderAvailVerifyBizHome) sl
			.getHome("TOrderAvailVerifyBiz",
					TOrderAvailVerifyBizHome.class);
			// A null home is logged and the status stays "error", with no message put in the
			// session.
			if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(),
			"perform(,,,)", "remote interface not found!");
			status = "error";
			} else {
			mBiz = home.create(); 
			
			if (mBiz != null) { 
			// The status becomes "success" only if this call returns without throwing.
			mBiz.operateBpmsPersister(orderId,orderStatus,"completeAssignment",context);
			status = "success";
			} else {
			status = "error";
			}
			}
			// The references are dropped after the call, so the next request fetches the locator
			// and home again.
			sl = null;
			home = null;
			mBiz = null;
			}catch(Exception e){
			XLogger.getLog().throwing(this.getClass().getName(),
					"updataOrderStatus(,,)", e);
			// Every failure here, including a cast or create error, is reported as
			// dbSystemException rather than with the specific keys used in perform.
			return handleOtherException(e, mapping, request);
			}
			
		return mapping.getForward(status);
	}
	/**
	 * Builds the message from the given namespace and key, stores it under the session attribute
	 * "ERROR", and returns the lowercase "error" forward.
	 */
	private IForward OtherException(Exception e, IMapping mapping,
			HttpServletRequest request,String namespace,String errorname) throws StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				("Order" + e));

		IError failure = new ErrorImpl(getLocale(), namespace,
				errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);

		request.getSession().setAttribute("ERROR",
				translateErrors(errors));

		String status = "error";
		IForward lForward = mapping.getForward(status);
		// Return to front end page with the error message
		return lForward;

	}
	

	/**
	 * Stores a dbSystemException message from the mystandard namespace in the session and returns
	 * the "error" forward.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Unknown Exception gets here
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				("Order" + e));

		IError failure = new ErrorImpl(getLocale(), "mystandard",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);

		request.getSession().setAttribute("ERROR",
				translateErrors(errors));

		String status = "error";
		IForward lForward = mapping.getForward(status);
		// Return to front end page with the error message
		return lForward;

	}
}
