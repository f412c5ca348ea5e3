/*
 * Adds or deletes law-standard links, choosing the operation from the validator id of the
 * request's mapping. perform restores the session locale, reads the validated form map, creates a
 * TPolicyLawBiz bean through ServiceLocator into mBiz and hands off to addLawStandard or
 * deleteLawStandard. Add takes lawId and standardId from the map; delete removes each standardId
 * request parameter as a Long. Both return the "success" or "error" forward, and exceptions in
 * perform become a translated session error under "ERROR".
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.cnis.cssn.ejb.policyLaw.TLawStandardData;
import com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawBiz;
import com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawBizHome;
import com.cyvario.xbean.XLogger;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LawStandardAction extends XBaseAction {

	/**
	 * Assigned by perform right before dispatch; the two helpers rely on that assignment having
	 * happened.
	 */
	private TPolicyLawBiz mBiz = null;
	/**
	 * A single data object per action instance; each add sets both ids on it before passing it to
	 * the bean.
	 */
	TLawStandardData mData = new TLawStandardData();

	/**
	 * Sends lawId and standardId from the validated map to the bean; any exception is logged and
	 * becomes the "error" forward instead of propagating.
	 */
	private IForward addLawStandard(
		Map map,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {
		final String METHOD_NAME = "addLawStandard()";
		IErrors errors = null;
		ErrorImpl message = null;
		IForward forward = null;
		String sForwardName = null;

		try {

			// A value under either key that is not a String throws ClassCastException inside the
			// try, also giving "error".
			String lawId = (String) map.get("lawId");
			String standardId = (String) map.get("standardId");
			mData.setLawId(lawId);
			mData.setStandardId(standardId);

			mBiz.addTLawStandard(mData);

			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				" add LawStandard complete success");

			sForwardName = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				" add LawStandard complete fail");
			XLogger.getLog().throwing(
				this.getClass().getName(),
				"LawStandard",
				e);
			sForwardName = "error";

		} finally {
			message = null;
			errors = null;
		}

		forward = mapping.getForward(sForwardName);
		return forward;
	}

	/**
	 * Ids come from the standardId request parameters rather than from the map.
	 */
	private IForward deleteLawStandard(
		Map map,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {
		final String METHOD_NAME = "deleteLawStandard()";
		IForward forward = null;
		IErrors errors = null;
		ErrorImpl message = null;
		String sForwardName = null;

		try {
			String[] standardId = request.getParameterValues("standardId");
			Long lId = null;
			// If the parameter is absent nothing is removed and the forward is still "success".
			if (standardId != null) {
				for (int i = 0; i < standardId.length; i++) {
					// A non-numeric value such as "x7" throws NumberFormatException; removals
					// already made earlier in the loop are not undone here and the result is
					// "error".
					lId = Long.valueOf(standardId[i]);
					mBiz.removeTLawStandard(lId);
				}
			}
			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				" delete LawStandard complete success");
			sForwardName = "success";

		} catch (Exception e) {

			sForwardName = "error";

			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				" delete LawStandard complete fail");

		} finally {
			message = null;
			errors = null;
		}

		forward = mapping.getForward(sForwardName);
		return forward;
	}

	/**
	 * Logs the exception, puts a translated dbSystemException error in the session under "ERROR"
	 * and returns the "error" forward.
	 */
	private IForward handleOtherException(
		Exception e,
		IMapping mapping,
		HttpServletRequest request)
		throws StatusNotDefinedException, PageNotDefinedException {
		final String METHOD_NAME = "perform(,,,)";
		XLogger.getLog().trace(
			this.getClass().getName(),
			METHOD_NAME,
			new StringBuffer("StandardPlacard").append(e).toString());
		IErrors errors = new ErrorsImpl();
		ErrorImpl err = new ErrorImpl(getLocale(), "admin", "dbSystemException");
		errors.add("Error", err);
		request.getSession().setAttribute(
			"ERROR",
			translateErrors(errors));
		return mapping.getForward("error");
	}

	public IForward perform(
		IControl control,
		IMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			IOException,
			ServletException,
			StatusNotDefinedException,
			PageNotDefinedException {
		final String METHOD_NAME = "perform(,,,)";
		XLogger.getLog().enter(this.getClass().getName(), METHOD_NAME);
		IForward forward = null;
		IErrors errors = null;
		ErrorImpl message = null;

		// The session locale is restored first and written back to the session after the map is
		// read.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();

		try {
			String validatorId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				new StringBuffer("The validateId is ").append(validatorId).toString());

			Map map = getValideData().get();

			XLogger.getLog().trace(
				this.getClass().getName(),
				METHOD_NAME,
				new StringBuffer(" result = ").append(map).toString());

			request.getSession().setAttribute(
				"locale",
				getLocale());

			// The home class is loaded by name once and then reused from the static field.
			TPolicyLawBizHome pHome = (TPolicyLawBizHome) ServiceLocator.getInstance().getHome(
				"TPolicyLawBiz",
				 tPolicyLawBizHomeClass  != null ? tPolicyLawBizHomeClass  :  (tPolicyLawBizHomeClass  = classForName("com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawBizHome")));
			// A new bean replaces mBiz each time perform reaches this point, before either helper
			// runs.
			mBiz = pHome.create();

			// A null validator id throws NullPointerException here and is handled by
			// handleOtherException.
			if (validatorId.equals("add_LAW_STANDARD")) {
				return addLawStandard(map, mapping, request);
			}
			if (validatorId.equals("delete_LAW_STANDARD")) {
				return deleteLawStandard(map, mapping, request);
			}

		} catch (RuleNotDefinedException re) {

			// Any RuleNotDefinedException from the try is reported as ruleNotDefinedException.
			message = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", message);
			XLogger.getLog().throwing(
				this.getClass().getName(),
				METHOD_NAME,
				re);
			request.getSession().setAttribute(
				"ERROR",
				translateErrors(errors));
			// This path asks for a forward named "ERROR" in upper case, whereas the other paths
			// use "error".
			forward = mapping.getForward("ERROR");

		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		} finally {

			errors = null;
			message = null;
		}
		// The dispatch calls and the general catch return before this line, so they write no exit
		// trace.
		XLogger.getLog().exit(this.getClass().getName(), METHOD_NAME, forward.getURL());
		return forward;
	}
	// lazily resolved home interface class
	static Class tPolicyLawBizHomeClass;
	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, which is an Error and so passes
	 * through perform's catch (Exception).
	 */
	static Class classForName(String className) {
	  try {
	     return Class.forName(className);
	  } catch (ClassNotFoundException ex) {
	      throw new NoClassDefFoundError(ex.getMessage());
	  }
	}
}
