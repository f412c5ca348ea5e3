/*
 * Handles the order-quotation request by reading the validator id and the validated form data,
 * then getting a TOrderAvailVerifyBiz bean through a JNDI lookup. The two quotation-update
 * validator ids go to updateOrderQuotation, which sends one TOrderQuotationData per submitted qId,
 * all with the same isSelected value. Any other id forwards to "ERROR". A missing rule and any
 * other exception each store a translated message in the session attribute "ERROR".
 * updateOrderQuotation reads the bean from the field mBiz, so perform must create the bean before
 * it calls that method.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.common.util.InitialContextUtil;
import com.cyvario.cnis.eis.ejb.availVerify.TOrderAvailVerifyBiz;
import com.cyvario.cnis.eis.ejb.availVerify.TOrderAvailVerifyBizHome;
import com.cyvario.cnis.eis.ejb.availVerify.TOrderAvailVerifyException;
import com.cyvario.cnis.eis.ejb.availVerify.TOrderQuotationData;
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
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OrderQuotationAction extends XBaseAction {
	private InitialContext initContext = null;

	InitialContextUtil util = null;

	private TOrderAvailVerifyBiz mBiz = null;

	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException,
			StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale is taken from the session before any error is built, so ErrorImpl messages
		// use it; it is stored back into the session later.
		setLocale((Locale)request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					("The validateId is " + validateId));
			// The validated form fields; updateOrderQuotation reads isSelected from this map.
			Map result = this.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					(" result = " + result));
			request.getSession().setAttribute("locale", getLocale());
			
			util = new InitialContextUtil();
			initContext = (InitialContext) util.getInitContext();
			// The JNDI object is a remote home, so it is narrowed to TOrderAvailVerifyBizHome
			// before the cast. A failed lookup, narrow or create falls to the generic catch.
			Object obj = initContext.lookup("TOrderAvailVerifyBiz");
			TOrderAvailVerifyBizHome mBizHome = (TOrderAvailVerifyBizHome)
			PortableRemoteObject.narrow(obj, TOrderAvailVerifyBizHome.class);
			// The bean is created before the validator id is checked, so even an id with no
			// matching branch does the lookup.
			mBiz = mBizHome.create();
			
			// Only these two ids reach the update, and the method returns its forward directly, so
			// the exit trace below is skipped.
			if(validateId.equals("updateOrderQuotation")||validateId.equals("updateOrderQuotationChoose")) {
				return updateOrderQuotation(result,mapping,request);
			}
			status = "ERROR";
			lForward = mapping.getForward(status);

		} catch (RuleNotDefinedException e) {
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
			// Any failure other than a missing rule, including JNDI and bean creation errors, is
			// reported as dbSystemException.
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
				lForward.getURL());
		return lForward;

	}
	/**
	 * Builds one record per qId request parameter and sends the whole list in a single
	 * updateTOrderQuotationData call. For example, qId=5 and qId=7 with isSelected "1" give the
	 * records (5,1) and (7,1). With no qId parameters, an empty list is still sent. A non-numeric
	 * qId, or a missing isSelected when qId values exist, makes the Long or Integer constructor
	 * throw; the generic catch then sets the status to "error". The forward is "Success" or
	 * "error".
	 */
	private IForward updateOrderQuotation(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
		String status = null;
		String[] ids = null;
		String isSelected = null;
		ArrayList aList = new ArrayList();
		TOrderQuotationData mData = null;
		try{
			ids = request.getParameterValues("qId");
			if(result.get("isSelected") != null ){
				isSelected = result.get("isSelected").toString();
			}
		if(ids != null){
		for(int i = 0;i<ids.length;i++){
			mData = new TOrderQuotationData();
			
			mData.setId(new Long(ids[i]));
			mData.setIsSelected(new Integer(isSelected));
			aList.add(mData);
		}
		}
		mBiz.updateTOrderQuotationData(aList);
		status = "Success";
		} catch (TOrderAvailVerifyException xe) {
			xe.printStackTrace();
			status = "error";
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
			"updateOrderQuotation()", " updateOrderQuotation complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "order", e);
            status = "error";
		}
		return mapping.getForward(status);
	}

	/**
	 * Stores a dbSystemException message from the admin namespace under the session attribute
	 * "ERROR" and returns the "ERROR" forward.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Unknown Exception gets here
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				("orderAction" + e));

		IError failure = new ErrorImpl(getLocale(), "admin",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);

		request.getSession().setAttribute("ERROR",
				translateErrors(errors));

		String status = "ERROR";
		IForward lForward = mapping.getForward(status);
		// Return to front end page with the error message
		return lForward;

	}
}
