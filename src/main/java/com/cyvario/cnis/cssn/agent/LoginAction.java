package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.common.Account;
import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.common.PersonalUserHelp;
import com.cyvario.xbean.DBSystemException;
import com.cyvario.xbean.RecordNotFoundException;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.log.Level;
import com.cyvario.xflow.core.BaseActionImpl;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Login action: authenticates the submitted name and password and, according to the account's
 * state and domain, fills the session and picks the forward.
 */
public class LoginAction extends BaseActionImpl {
	/**
	 * <p>
	 * Process the specified HTTP request and return an <code>IForward</code>
	 * instance describing where control should be forwarded.
	 * </p>
	 * <p>
	 * This Action is used in Login page. User input login name and password,and
	 * click the submit button. Then it will be redircted to the page controlled
	 * by this action class. <br>
	 * This action class contain a logic check process. The process obtain a
	 * Account entity from database by login name and password. The the action
	 * check the Account Entity . If the status has been set 'Approve', 'New', or
	 * other status. Finally this action redircted to the corrily page for this
	 * result. And set page information.
	 * </p>
	 * 
	 * @param control
	 *          The IControl which associated with this Action
	 * @param mapping
	 *          The IMapping used to select this instance
	 * @param request
	 *          The HTTP request we are processing
	 * @param response
	 *          The HTTP response we are creating
	 * 
	 * @throws IOException
	 *           if an input/output error occurs
	 * @throws ServletException
	 *           if a servlet exception occurs
	 * 
	 * @throws PageNotDefinedException
	 *           if the validation of the input fails with an exception.
	 */
	public IForward perform(IControl control, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter("com.cyvario.xbean.common.LoginAction",
				"perform(,,,)");
		IForward fwd = null;

		IErrors errors = null;

		try {
			// Any exception from validation is rethrown as PageNotDefinedException, so no forward
			// is chosen; a non-null result means the input was invalid.
			errors = this.validate(mapping, request);
		} catch (Exception e) {
			XLogger.getLog().throwing("com.cyvario.xbean.common.LoginAction",
					"perform(,,,)", e);
			throw new PageNotDefinedException("LoginAction", "perform(,,)",
					"exception when validate", e);
		}

		// forward record is used to record which page will be forwarded. it
		// will be assigned
		// when the system process different situations
		String forwardRecord = null;

		// record the locale information
		setLocale((Locale) request.getSession().getAttribute("locale"));

		// if there have any errors, then
		if (errors != null) {
			XLogger
					.getLog()
					.debug("com.cyvario.xbean.common.LoginAction",
							"perform(,,,)",
							"The input data is invalide. So set the error informaiton into session");
			request.getSession().setAttribute("ERROR",
					translateErrors(errors, mapping));
			fwd = mapping.getForward("ERROR");
		} else { // no errors

			// After a successful validation this holds the form as a Map with the keys "loginName"
			// and "password".
			Object validateData = this.getValideData().get();

			// valide ok, then retrived input data
			Map formData = (Map) validateData;

			// get a new AccountHelp instance. It is used to retrived data.
			AccountHelp ah = new AccountHelp();

			new PersonalUserHelp();

			try {
				// get login name and password from the validated form data
				String loginName = (String) formData.get("loginName");
				// The password is trimmed before being turned into bytes, so leading and trailing
				// spaces never count toward authentication.
				String password = (String) formData.get("password");

				// authenticate the login name and password
				Account account1 = ah.authenticate(loginName, password.trim()
						.getBytes());

				XLogger
						.getLog()
						.debug("com.cyvario.xbean.common.LoginAction",
								"perform(,,,)",
								"The account is : " + account1.toString());
				PersonalUser user = new PersonalUser();

				// The session user carries this new Account holding only login name, domain,
				// status and id, not the authenticated object itself.
				com.cyvario.xbean.common.Account account = new com.cyvario.xbean.common.Account();
				account.setLoginName(loginName);
				account.setDomain(account1.getDomain());
				account.setStatus(account1.getStatus());
				account.setId(account1.getId());

				user = ah.getPersonalUserByAccountId(account1.getId());
				user.setAccount(account);

				// login and password correct
				if (account1.isApproved() && account1.isAuthenticated()
						&& !account1.isNew()) {
					// at here , according domain check which domain the user
					// belong to(PERSONAL_USER, ORG_USER or operator)
					if (account1.getDomain().trim().equals("PERSONAL_USER")
							|| account1.getDomain().trim().equals("ORG_USER")) {
						// put the user info into session if the user is not a
						// operator
						request.getSession();
						request.changeSessionId();
						request.getSession().setAttribute("user", user);
						request
								.getSession()
								.setAttribute("accountId",
										String.valueOf(account1.getId()));
					} else {
						// Only PERSONAL_USER and ORG_USER domains keep a user; any other domain
						// clears it and ends on the error page below.
						user = null;
					}

					// Within the shown code, user can only be null here through the domain check
					// above.
					if (user == null) {
						XLogger
								.getLog()
								.error("com.cyvario.cnis.cssn.common.LoginAction",
										"perform(,,,)",
										"The business logic appear error, please check your user manager program.");
						ErrorImpl error = new ErrorImpl(this.getLocale(),
								"common", "dbSystemException");
						IErrors errors1 = new ErrorsImpl();
						errors1.add("Error", error);
						request.getSession().setAttribute("ERROR",
								this.translateErrors(errors1));
						fwd = mapping.getForward("ERROR");
					} else {
						request.getSession().setAttribute("user", user);

						// if the user came from another page, forward back to
						// that page
						if ((String) request.getSession().getAttribute(
								"ComeFromPage") != null) {
							String path = (String) request.getSession()
									.getAttribute("ComeFromPage");
							// ComeFromPage must hold "page:action", split at the first colon;
							// "Search:list" forwards to page "Search" with action "list".
							String pageName = path.substring(0,
									path.indexOf(":"));
							String action = path.substring(path.indexOf(":") + 1);

							// remove ComeFromPage attribute

							request.getSession().removeAttribute("ComeFromPage");

							// ComeFromPage is removed before forwarding, so a later login goes to
							// "Success" unless the attribute is set again.
							fwd = mapping.getForward(pageName, action);
						} else {
							fwd = mapping.getForward("Success");
						}
					}
				} else { // not Success

					// errors1 contains the error messages.
					IErrors errors1 = new ErrorsImpl();

					// Checked in this order, so an unauthenticated account always reports
					// loginFailure, and a new account goes to IsNew even if it is also unapproved.
					if (!account1.isAuthenticated()) {
						errors1.add("Error", new ErrorImpl(this.getLocale(),
								"common", "loginFailure"));
						forwardRecord = "ERROR";
					} else if (account1.isNew()) {

						// A new account is stored as "userForConfirm" rather than "user", so this
						// branch never puts a logged-in user in the session.
						request.getSession().setAttribute("userForConfirm", user);
						request
								.getSession()
								.setAttribute("accountId",
										String.valueOf(account1.getId()));
						errors1.add("Error", new ErrorImpl(this.getLocale(),
								"common", "loginIsNew"));
						forwardRecord = "IsNew";
					} else if (!account1.isApproved()) {
						errors1.add("Error", new ErrorImpl(this.getLocale(),
								"common", "userNotApproved"));
						forwardRecord = "ERROR";
					}
		
					
					XLogger
							.getLog()
							.debug("com.cyvario.cnis.cssn.common.LoginAction",
									"perform(,,,)",
									"password or login name are incorrectly. Or user have not apprived.");
					request.getSession().setAttribute("ERROR",
							this.translateErrors(errors1));
					// Reaching this branch means at least one of the three checks above holds, so
					// forwardRecord is always set here.
					fwd = mapping.getForward(forwardRecord);
				}
			} catch (RecordNotFoundException rne) {
				// no data was correspond to input account information

				// put error in session and then redirect to error page
				ErrorImpl error = new ErrorImpl(this.getLocale(), "common",
						"userNotRegisted");
				// An unknown login name is reported as not registered rather than as a wrong
				// password.
				IErrors errors1 = new ErrorsImpl();
				errors1.add("Error", error);
				XLogger.getLog().debug(
						"com.cyvario.cnis.cssn.common.LoginAction",
						"perform(,,,)", "The user had not registed.");
				request.getSession().setAttribute("ERROR",
						this.translateErrors(errors1));
				fwd = mapping.getForward("ERROR");
			} catch (DBSystemException dse) {
				// exception was threw when operate database. Read and Write is
				// not success.
				XLogger
						.getLog()
						.log(
								Level.ERROR,
								"com.cyvario.cnis.cssn.common.LoginAction",
								"perform(,,,)",
								"Database appear exception. Please check system.",
								dse);
				ErrorImpl error = new ErrorImpl(this.getLocale(), "common",
						"dbSystemException");
				IErrors errors1 = new ErrorsImpl();
				errors1.add("Error", error);
				request.getSession().setAttribute("ERROR",
						this.translateErrors(errors1));
				fwd = mapping.getForward("ERROR");
			} catch (XException xe) {
				// exception was threw when operate database. Read and Write is
				// not success.
				XLogger
						.getLog()
						.log(
								Level.ERROR,
								"com.cyvario.xbean.common.LoginAction",
								"perform(,,,)",
								"when operate database , system appear exception. Please check system.",
								xe);
				ErrorImpl error = new ErrorImpl(this.getLocale(), "common",
						"dbSystemException");
				IErrors errors1 = new ErrorsImpl();
				errors1.add("Error", error);
				request.getSession().setAttribute("ERROR",
						this.translateErrors(errors1));
				fwd = mapping.getForward("ERROR");
			} catch (Exception exception) {
				// exception was threw when operate database. Read and Write is
				// not success.
				XLogger
						.getLog()
						.log(
								Level.ERROR,
								"com.cyvario.xbean.common.LoginAction",
								"perform(,,,)",
								"when operate database , system appear exception. Please check system.",
								exception);
				// Unlike the other handlers, this one takes its message from the "admin" group.
				ErrorImpl error = new ErrorImpl(this.getLocale(), "admin",
						"dbSystemException");
				IErrors errors1 = new ErrorsImpl();
				errors1.add("Error", error);
				request.getSession().setAttribute("ERROR",
						this.translateErrors(errors1));
				fwd = mapping.getForward("ERROR");
			}
		}
		// Every branch that returns normally has assigned fwd by this point.
		XLogger.getLog().exit("com.cyvario.cnis.cssn.common.LoginAction",
				"perform(,,,)", fwd.getURL());
		return fwd;
	}
}
