/*
 * Handles a self-service order request and turns the session shopping cart into an order. perform
 * reads the session locale and dispatches on the mapping's validator id; only
 * "createSelfservOrder" leads to createSelfservOrder, which calls CFRECSelfServOrderManagerImpl.
 * Each path ends in the mapping forward "success" or "error". Each error path except an unknown
 * validator id stores a translated error list in the session attribute "ERROR" for the error page.
 * Once the order manager has been called, the cart is removed from the session whether the call
 * succeeds, returns null or throws SelfServException.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.cyvario.cnis.cssn.ejb.selfservice.SelfServException;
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
import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SelfServOrderAction extends XBaseAction {

	/**
	 * Any validator id other than "createSelfservOrder" goes to the error forward without setting
	 * "ERROR". Exceptions map to messages as follows: RuleNotDefinedException to
	 * admin/ruleNotDefinedException, SelfServException to search/dbSystemException, and anything
	 * else through handleOtherException to the same search message.
	 */
	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException, StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;

		// The locale comes from the session and is written back once the validated data has been
		// fetched.
		setLocale((Locale) request.getSession().getAttribute("locale"));

		errors = new ErrorsImpl();
		try {
			//validate if request data check is necessary:

			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);
			// These are the validated request fields; createSelfservOrder reads "pay_mode" from
			// this map.
			Map result = getValideData().get();
			request.getSession().setAttribute("locale", getLocale());

			// equals is called on validateId, so a null validator id throws NullPointerException,
			// which the generic Exception branch handles.
			if (validateId.equals("createSelfservOrder")) {
				// This path returns directly, so the debug log at the end only runs on the other
				// paths.
				return createSelfservOrder(result, mapping, request);
			} else {
				status = "error";
				lForward = mapping.getForward(status);
			}

		} catch (RuleNotDefinedException e) {
			// This is the only error reported under the "admin" namespace; the other paths use
			// "search".
			IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");

			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);

			request.getSession().setAttribute("ERROR", translateErrors(errors));

			status = "error";
			lForward = mapping.getForward(status);
		}

		catch (SelfServException e) {
			// This also catches the SelfServException that createSelfservOrder rethrows after
			// clearing the cart.
			IError failure = new ErrorImpl(getLocale(), "search", "dbSystemException");

			errors = new ErrorsImpl();
			errors.add("Error", failure);

			request.getSession().setAttribute("ERROR", translateErrors(errors));

			status = "error";
			lForward = mapping.getForward(status);
		}

		catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)", lForward.getURL());

		return lForward;
	}

	/**
	 * status starts as "error", so a missing cart or a null item collection forwards to error and
	 * leaves the session unchanged. A missing or non-numeric accountId makes Long.parseLong throw
	 * NumberFormatException. That exception is not caught here, so the cart stays in the session
	 * and perform's generic branch reports it.
	 */
	private IForward createSelfservOrder(Map result, IMapping mapping, HttpServletRequest request) throws SelfServException, Exception {
		SelfServShoppingCar sssc = (SelfServShoppingCar) request.getSession().getAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME);
		String status = "error";
		XLogger.getLog().trace(this.getClass().getName(), "createSelfservOrder(,,,)", " createSelfservOrder begin");

		String accountId = (String) request.getSession().getAttribute("accountId");
		String payMode = (String) result.get("pay_mode");

		if (sssc != null) {
			Collection cc = sssc.getAllItems();
			if (cc != null) {
				String orderId = "";
				// The map's values view is copied into a plain list before it goes to the order
				// manager.
				ArrayList al = new ArrayList();
				al.addAll(cc);

				try {
					ISelfServOrderManager ssom = new CFRECSelfServOrderManagerImpl();
					orderId = ssom.createSelfServiceOrder(new Long(Long.parseLong(accountId)), "", al, payMode, "PAYMENTTYPE_SELFSERV", "");
				} catch (SelfServException se) {
					XLogger.getLog().trace(this.getClass().getName(), "createSelfServOrder()", " createSelfServOrder complete fail");
					XLogger.getLog().throwing(this.getClass().getName(), "search", se);
					// The cart is dropped before the rethrow, so a failed order still empties it
					// and perform then reports dbSystemException.
					request.getSession().setAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME, null);
					throw se;
				}
				// A non-null order id means success, and orderId and payMode are kept in the
				// session for the next page. A null id forwards to error, and the cart is cleared
				// in both cases.
				if (orderId != null) {
					status = "success";
					request.getSession().setAttribute("orderId", orderId);
					request.getSession().setAttribute("payMode", payMode);
					request.getSession().setAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME, null);
				} else {
					status = "error";
					request.getSession().setAttribute(SelfServiceConstant.SELFSERVICE_CAR_NAME, null);
				}

			}
		}
		XLogger.getLog().trace(this.getClass().getName(), "createSelfServOrder(,,,)", "set comlete");
		return mapping.getForward(status);
	}

	/**
	 * Builds a single error from the given namespace and key, stores it in the session as "ERROR"
	 * and returns the error forward.
	 */
	private IForward forwardError(Exception e, IMapping mapping, HttpServletRequest request, String exceptionName, String namespace)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "SearchAction" + e);

		IError failure = new ErrorImpl(getLocale(), namespace, exceptionName);

		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * Works like forwardError with the namespace fixed to "search" and the key fixed to
	 * "dbSystemException".
	 */
	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "SearchAction" + e);

		IError failure = new ErrorImpl(getLocale(), "search", "dbSystemException");

		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

}
