/*
 * Handles an admin login request in the xflow action framework. perform validates the input and
 * stores the locale, then, when the validator id is "Login", passes the validated fields to login.
 * login checks that the user exists, authenticates the user, loads privileges and, on success,
 * puts an AdminUser and related values in the session. Each failure stores translated errors in
 * the session under "ERROR" and forwards by status name: "ERROR" from perform and
 * handleOtherException, "Error" from login's rejections, and "Success" on success. Unexpected
 * exceptions are routed to handleOtherException.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.Privilege;
import com.cyvario.xbean.log.Level;
import com.cyvario.xflow.core.BaseActionImpl;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AdminLoginAction extends BaseActionImpl {
	/**
	 * @see com.cyvario.xflow.core.BaseActionImpl#perform(IControl,
	 *      IMapping, HttpServletRequest, HttpServletResponse)
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		Object address = getClass().getName();
		XLogger.getLog().enter((String) address, "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		/* Validate the request input */
		try {
			// A validation exception is logged and turned into PageNotDefinedException, so it
			// never reaches the error-forward paths below.
			errors = validate(mapping, request);
		} catch (Exception e) {
			XLogger.getLog().throwing((String) address, "perform(,,,)", e);
			throw new PageNotDefinedException((String) address, "perform(,,)",
					"exception when validate", e);
		}
		// The locale comes from the session before any errors are translated, so messages use that
		// locale.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		String status = null;
		// Non-null errors mean the input failed validation, so the request forwards straight to
		// "ERROR" without attempting login.
		if (errors != null) {
			XLogger
					.getLog()
					.debug(
							(String) address,
							"perform(,,,)",
							"The input data is invalide. So set the error informaiton into session");
			request.getSession().setAttribute("ERROR",
					translateErrors(errors, mapping));
			status = "ERROR";
			return (mapping.getForward(status));
		}
		errors = new ErrorsImpl();
		try {
			// The validator id chooses the operation; only "Login" is dispatched here.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace((String) address, "perform(,,,)",
					"The validateId is " + validateId);
			// The validated field map is read by login under the keys "userid" and "password".
			Map result = getValideData().get();
			/* save current locale into session when exsit */
			request.getSession().setAttribute("locale", this.getLocale());
			/* Login operation */
			if (validateId.equals("Login")) {
				return login(result, mapping, request);
			}
		} catch (RuleNotDefinedException e) {
			// A missing validation rule becomes a localized ruleNotDefinedException message
			// forwarded to "ERROR".
			IError failure = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing((String) address, "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			// Any other exception, including database failures raised inside the try, is turned
			// into the generic database error page.
			return handleOtherException(e, request, mapping);
		}
		XLogger.getLog().exit((String) address, "perform(,,,)",
				lForward.getURL());
		return lForward;
	}

	/**
	 * Logs the exception at ERROR level, then stores a single dbSystemException message under
	 * "ERROR" and forwards with status "ERROR".
	 */
	private IForward handleOtherException(Exception e,
			HttpServletRequest request, IMapping mapping)
			throws StatusNotDefinedException, PageNotDefinedException {
		Object address = this.getClass().getName();
		XLogger.getLog().log(Level.ERROR, (String) address, "perform(,,,)",
				"Database appear exception. Please check system.", e);
		IError failure = new ErrorImpl(getLocale(), "admin",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "ERROR";
		return mapping.getForward(status);
	}

	private IForward login(Map result, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException, XException {
		String status = null;
		IForward lForward = null;
		IErrors errors = null;
		UserHelp uHelp = new UserHelp();
		Object address = this.getClass().getName();
		try {
			/* get the keys and values from the result map */
			String loginName = (String) result.get("userid");
			String password = (String) result.get("password");
			// Checks existence first, so an unknown name gets userNotRegisted rather than the
			// loginFailure message used for a wrong password.
			if (uHelp.isExist(loginName)) {
				// getBytes() with no argument encodes the password in the platform default
				// charset.
				User aUser = uHelp.authenticate(loginName, password.getBytes());
				Privilege[] pArray = uHelp.findPrivilegeByUserId(loginName);
				if (pArray != null) {
					for (int i = 0; i < pArray.length; i++) {
					}
				}
				// Only an authenticated user gets an AdminUser, built with id 0, status
				// ACCOUNT.APPROVED, the loaded privileges and the LAN user.
				if (aUser.isAuthenticated()) {
					AdminUser aAdminUser = new AdminUser();
					aAdminUser.setId(0L);
					aAdminUser.setLoginName(loginName);
					aAdminUser.setPrivileges(pArray);
					aAdminUser.setStatus("ACCOUNT.APPROVED");
					com.cyvario.xbean.common.Account account = new com.cyvario.xbean.common.Account();
					account.setLoginName(loginName);
					aAdminUser.setAccount(account);
					aAdminUser.setLanAccount(aUser);

					// changeSessionId needs an existing session, which perform has already
					// obtained through getSession(). The id is changed before the admin attributes
					// are stored, so they belong to the new id.
					request.changeSessionId();
					request.getSession().setAttribute("admin", aAdminUser);
					// The numeric user id is stored as text, for example 7 becomes "7".
					request.getSession().setAttribute("ID",
							String.valueOf(aUser.getId()));
					request.getSession().setAttribute("USERID", loginName);
					request.getSession().setAttribute("PASSWORD", password);
					request.getSession().setAttribute("USERNAME",
							aUser.getName());
					status = "Success";
					lForward = mapping.getForward(status);
				} else {
					errors = new ErrorsImpl();
					IError failure = new ErrorImpl(getLocale(), "admin",
							"loginFailure");
					errors.add("Error", failure);
					XLogger
							.getLog()
							.debug(
									(String) address,
									"perform(,,,)",
									"password or login name are incorrectly. Or user have not apprived.");
					request.getSession().setAttribute("ERROR",
							translateErrors(errors));
					// This status is "Error", not the "ERROR" that perform uses, so the mapping
					// has to define both names.
					status = "Error";
					lForward = mapping.getForward(status);
				}
			} else {
				errors = new ErrorsImpl();
				IError failure = new ErrorImpl(getLocale(), "admin",
						"userNotRegisted");
				errors.add("Error", failure);
				XLogger
						.getLog()
						.debug(
								(String) address,
								"perform(,,,)",
								"password or login name are incorrectly. Or user have not regist.");
				request.getSession().setAttribute("ERROR",
						translateErrors(errors));
				status = "Error";
				lForward = mapping.getForward(status);
			}
			XLogger.getLog().trace((String) address, "perform(,,,)",
					"End to update form from db");
		} catch (Exception e) {
			// Exceptions from UserHelp or from reading the map go to the same database error
			// forward as in perform.
			return handleOtherException(e, request, mapping);
		}
		return lForward;
	}
}
