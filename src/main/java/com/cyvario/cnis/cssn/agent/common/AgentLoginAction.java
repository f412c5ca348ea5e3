/*
 * Handles an agent login request. perform validates the input and, only when validation passes and
 * the mapping's validator id is "AgentLogin", passes the validated map to login. login checks that
 * the user exists, authenticates, looks up the agent name and stores the user objects in the
 * session. Each failure that reaches an error page puts translated errors under the session key
 * "ERROR" and returns the "ERROR" forward, with unexpected exceptions routed through
 * handleOtherException.
 */
package com.cyvario.cnis.cssn.agent.common;

import com.cyvario.cnis.cssn.agent.AgentQuery;
import com.cyvario.cnis.cssn.agent.employee.AgentEmployeeHelp;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.Account;
import com.cyvario.xbean.log.Level;
import com.cyvario.xflow.core.BaseActionImpl;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AgentLoginAction extends BaseActionImpl {
	public IForward perform(IControl control, IMapping mapping, HttpServletRequest request,
	HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward forward = null;
		IErrors errors = null;

		try {
			// A null result means the input passed validation; an exception here is rethrown as
			// PageNotDefinedException rather than shown as an error page.
			errors = validate(mapping, request);
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			throw new PageNotDefinedException(this.getClass().getName(), "perform(,,)", "exception when validate", e);
		}

		// The session locale is applied before any ErrorImpl is created, because each error is
		// built with getLocale(); it is written back to the session once the rule has been read.
		Locale locale = (Locale) request.getSession().getAttribute("locale");
		setLocale(locale);
		String validateId = null;

		if (errors == null) {
			errors = new ErrorsImpl();
			try {
				validateId = mapping.getValidateRule().getValidatorId();
				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);

				Map map = getValideData().get();
				request.getSession().setAttribute("locale", getLocale());

				if (validateId.equals("AgentLogin")) {
					// login returns its own forward, so the exit trace at the end of perform is
					// skipped on this path.
					return login(map, mapping, request);
				}
			} catch (RuleNotDefinedException e) {
				// A mapping without a validate rule yields the ruleNotDefinedException message and
				// the ERROR forward.
				ErrorImpl error = new ErrorImpl(this.getLocale(), LoginConstant.loginRoleAgent, "ruleNotDefinedException");
				errors = new ErrorsImpl();
				errors.add("Error", error);
				XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
				request.getSession().setAttribute("ERROR", this.translateErrors(errors));
				forward = mapping.getForward("ERROR");
			} catch (Exception e) {
				return handleOtherException(e, request, mapping);
			}
		} else {
			XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)",
				"The input data is invalide. So set the error informaiton into session");
			// Only this path passes the mapping to translateErrors.
			request.getSession().setAttribute("ERROR", this.translateErrors(errors, mapping));

			return mapping.getForward("ERROR");
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());

		return forward;
	}

	// 处理其他异常
	private IForward handleOtherException(Exception ex, HttpServletRequest request, IMapping mapping)
			throws StatusNotDefinedException, PageNotDefinedException {
		// Logs at ERROR level as a database problem and shows dbSystemException for any exception
		// handed in, wherever it came from; the log names perform as the method.
		XLogger.getLog().log(Level.ERROR, this.getClass().getName(), "perform(,,,)",
			"Database appear exception. Please check system.", ex);

		ErrorImpl error = new ErrorImpl(this.getLocale(), LoginConstant.loginRoleAgent, "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);

		request.getSession().setAttribute("ERROR", this.translateErrors(errors));

		return mapping.getForward("ERROR");
	}

	private IForward login(Map cond, IMapping mapping, HttpServletRequest request)
			throws StatusNotDefinedException, PageNotDefinedException, XException {
		IForward forward = null;
		AgentEmployeeHelp help = null;
		AgentEmployee admin = null;
		IErrors errors = null;

		help = new AgentEmployeeHelp();
		boolean isExist = false;

		try {
			// Both values come from the validated map; a missing password makes getBytes throw,
			// which ends on the dbSystemException page.
			String userName = (String) cond.get("userid");
			String password = (String) cond.get("password");
			// An unknown user is rejected before authenticate is called, with the same
			// loginFailure key as a wrong password, so both cases show the same message.
			isExist = help.isExist(userName);

			if (isExist) {
				// getBytes encodes the password with the platform default charset.
				admin = help.authenticate(userName, password.getBytes());

				if (admin.isAuthenticated()) {
					String agentName = null;
					AgentQuery aq = new AgentQuery();
					// Only the first matching row is read; with no row, agentName stays null and
					// is still stored under AGENT_NAME below.
					ResultSet set = aq.getAgentById(new Long(admin.getAgentId()).toString());
					if ((set != null) && set.next()) {
						agentName = set.getObject("AGENT_NAME").toString().trim();
					}

					// The session user gets id 0 and a fixed approved status, and wraps both a
					// plain Account holding the login name and the authenticated employee.
					AdminUser agentUser = new AdminUser();
					agentUser.setId(0L);
					agentUser.setLoginName(userName);
					agentUser.setStatus("ACCOUNT.APPROVED");

					Account account = new Account();
					account.setLoginName(userName);
					agentUser.setAccount(account);
					agentUser.setAgentAccount(admin);
					// Issues a new id for the existing session before the login attributes are
					// stored, so the id used before login does not carry the logged-in state.
					request.changeSessionId();
					request.getSession().setAttribute("admin", agentUser);

					// TreeMap keeps the keys sorted; numbers are stored as decimal strings, so
					// agent id 12 becomes "12", and the password is stored as submitted.
					Map agentInfo = new TreeMap();
					agentInfo.put("ID", new Long(admin.getId()).toString());
					agentInfo.put("USERID", userName);
					agentInfo.put("PASSWORD", password);
					agentInfo.put("USERNAME", admin.getUserName());
					agentInfo.put("AGENT_ID", new Long(admin.getAgentId()).toString());
					agentInfo.put("IS_MANAGER", new Long(admin.getIsManager()).toString());
					agentInfo.put("AGENT_NAME", agentName);

					request.getSession().setAttribute("user", agentInfo);
					forward = mapping.getForward("Success");
				} else {
					errors = new ErrorsImpl();
					ErrorImpl error = new ErrorImpl(this.getLocale(), LoginConstant.loginRoleAgent, "loginFailure");
					errors.add("Error", error);
					XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)",
						"password or login name are incorrectly. Or user have not apprived.");
					request.getSession().setAttribute("ERROR", this.translateErrors(errors));
					forward = mapping.getForward("ERROR");
				}
			} else {
				errors = new ErrorsImpl();
				ErrorImpl error = new ErrorImpl(this.getLocale(), LoginConstant.loginRoleAgent, "loginFailure");
				errors.add("Error", error);
				XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)",
					"password or login name are incorrectly. Or user have not regist.");
				request.getSession().setAttribute("ERROR", this.translateErrors(errors));
				forward = mapping.getForward("ERROR");
			}

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "End to update form from db");
		} catch (Exception e) {
			return handleOtherException(e, request, mapping);
		}

		return forward;
	}
}
