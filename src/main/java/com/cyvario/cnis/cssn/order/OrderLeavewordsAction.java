/*
 * Web action that adds a leave-word message to an order or changes a message's status. perform
 * restores the session locale, reads the validated form data and sends a visitor with no session
 * user to LOGIN. The validator id then picks one of two handlers, each of which calls the
 * shoppingCarBiz EJB through ServiceLocator. Errors are stored as translated messages under the
 * session attribute ERROR, and the action forwards to "error" or, for a missing rule, "ERROR".
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TOrderLeavewordsData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBiz;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBizHome;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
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
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class OrderLeavewordsAction extends XBaseAction {

	/**
	 * Set inside each handler and cleared to null before the handler returns.
	 */
	private ServiceLocator sl = null;

	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException,
			StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		IError failure;
		String status = null;

		// The locale is applied before any error objects are built, so their messages use it. The
		// same locale is written back to the session afterwards.
		setLocale((Locale) request.getSession().getAttribute("locale"));

		errors = new ErrorsImpl();

		try {

			String validateId = mapping.getValidateRule().getValidatorId();

			XLogger.getLog().trace(
					getClass().getName(),
					"perform(,,,)",
					new StringBuilder("The validateId is ").append(validateId)
							.toString());

			// Holds the validated form values, keyed by field name; the handlers read them with
			// result.get.
			Map result = getValideData().get();

			XLogger.getLog().trace(
					getClass().getName(),
					"perform(,,,)",
					new StringBuilder(" result = ").append(result).toString());

			request.getSession().setAttribute("locale", getLocale());

			IUser user = (IUser) request.getSession().getAttribute("user");

			// The user check comes before dispatch, so neither handler runs without a logged-in
			// user.
			if (user == null)
				return mapping.getForward("LOGIN");

			// The validator id selects the handler. Each handler returns its own forward,
			// "Success" or "error".
			if (validateId.equals("addOrderLeavewords")) {
				return addOrderLeavewords(result, mapping, user, request);
			} else if (validateId.equals("changeOrderLeavewordsStatus")) {
				return changeOrderLeavewordsStatus(result, mapping, user,
						request);
			} 

		} catch (NamingException ne) {
			return OtherException(ne, mapping, request, "mystandard",
					"NamingException");
		} catch (ClassCastException ne) {
			return OtherException(ne, mapping, request, "mystandard",
					"ClassCastException");
		} catch (CreateException ne) {
			return OtherException(ne, mapping, request, "mystandard",
					"CreateException");
		} catch (OBJECT_NOT_EXIST err) {
			// CORBA's OBJECT_NOT_EXIST is reported under the same RemoteException message key as
			// RemoteException.
			return OtherException(err, mapping, request, "mystandard",
					"RemoteException");
		} catch (RemoteException err) {
			return OtherException(err, mapping, request, "mystandard",
					"RemoteException");
		} catch (IOException ex) {
			// IOException uses the "shopping" namespace; the other mapped exceptions use
			// "mystandard".
			return OtherException(ex, mapping, request, "shopping",
					"IOException");
		} catch (RuleNotDefinedException ex) {

			// This is the only path that sets lForward, and its forward name is uppercase "ERROR",
			// not the "error" used by the helpers.
			failure = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);

			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", ex);

			request.getSession().setAttribute("ERROR",
					translateErrors(errors));
			status = "ERROR";

			lForward = mapping.getForward(status);

		} catch (Exception ex) {

			// Any other exception, such as a NumberFormatException from parsing torderid, is shown
			// as dbSystemException.
			return handleOtherException(ex, mapping, request);

		}

		// Reached only when no return ran inside the try block, as on the RuleNotDefinedException
		// path.
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
				lForward.getURL());

		return lForward;
	}

	private IForward addOrderLeavewords(Map result, IMapping mapping,
			IUser user, HttpServletRequest request) throws Exception {

		TOrderLeavewordsData mData = new TOrderLeavewordsData();
		shoppingCarBiz mBiz = null;
		shoppingCarBizHome home = null;
		String status = "error";

		String lwtype = null, lwuserid = null, lwstatus = null;
		Long torderid = null;
		String lwcontent = null;
		String lwusername = null;

		Date date = new Date();

		XLogger.getLog().trace(
				getClass().getName(),
				"addOrderLeavewords",
				new StringBuilder(
						" addOrderLeavewords begin").toString());

		/**
		 * 从页面取出和数据库TOrderLeavewords相匹配的信息，留言人取当前登录用户
		 */
		if (result.get("lwtype") != null) {
			// Optional fields stay null when missing from the form and are stored as null.
			lwtype = (String) result.get("lwtype");
		}
		// A session user that is not a PersonalUser throws ClassCastException here, which perform
		// maps to mystandard/ClassCastException.
		PersonalUser pu = (PersonalUser) user;
		// The author of the message always comes from the session login, never from form input.
		lwuserid = user.getAccount().getLoginName();
		if (result.get("lwstatus") != null) {
			lwstatus = (String) result.get("lwstatus");
		}
		if (result.get("torderid") != null) {
			// The order id arrives as a string: "1024" becomes 1024L, while a non-numeric value
			// throws NumberFormatException.
			torderid = new Long((String) result.get("torderid"));
		}
		if (result.get("lwcontent") != null) {
			lwcontent = (String) result.get("lwcontent");
		}
		// Name parts are joined with no separator, and null parts count as "". For example, "A",
		// null and "B" give "AB".
		lwusername = (pu.getFirstName() == null ? "" : pu.getFirstName())
				+ (pu.getMiddleName() == null ? "" : pu.getMiddleName())
				+ (pu.getLastName() == null ? "" : pu.getLastName());

		XLogger.getLog().trace(getClass().getName(),
				"addOrderLeavewords", new StringBuilder(
						"get page param complete").toString());

		/**
		 * 将取出信息赋给mData
		 */
		mData.setLwDate(date);
		// The timestamp is the server time when the request is handled.
		mData.setLwType(lwtype);
		mData.setLwUserID(lwuserid);
		mData.setLwStatus(lwstatus);
		mData.setLwContent(lwcontent);
		mData.setTOrderID(torderid);
		mData.setLwUserName(lwusername);

		sl = ServiceLocator.getInstance();

		home = (shoppingCarBizHome) sl.getHome("shoppingCarBiz",
				shoppingCarBizHome.class);

		// If the home is missing, only a log line is written; status stays "error" and nothing is
		// saved.
		if (home == null) {

			XLogger.getLog().trace(getClass().getName(),
					"addOrderLeavewords",
					new StringBuilder("remote interface not found!").toString());

		} else {

			// A new bean instance is created for every request.
			mBiz = home.create();

			mBiz.addTOrderLeavewords(mData);
			XLogger.getLog().trace(getClass().getName(),
					"addOrderLeavewords",
					new StringBuilder("addOrderLeavewords successfully")
							.toString());
			/**
			 * 加入完成后
			 */
			status = "Success";
		}
		sl = null;
		mData = null;
		home = null;
		mBiz = null;
		// Returns "Success" when the message was added, otherwise "error".
		return mapping.getForward(status);
	}
	/**
	 * 用于更新用户留言的状态
	 * 
	 * @param result
	 * @param mapping
	 * @param user
	 * @param request
	 * @return
	 */
	private IForward changeOrderLeavewordsStatus(Map result, IMapping mapping,
			IUser user, HttpServletRequest request) throws Exception {

		shoppingCarBiz mBiz = null;
		shoppingCarBizHome home = null;
		String status = "error";

		String lwid = null, lwstatus = null;
	

		XLogger.getLog().trace(
				getClass().getName(),
				"changeOrderLeavewordsStatus",
				new StringBuilder(
						" changeOrderLeavewordsStatus begin").toString());

		/**
		 * 从页面取出所有的和数据库TOrderLeavewords相匹配的信息
		 */
		if (result.get("lwid") != null) {
			// lwid and lwstatus are passed to the bean as-is, even when null.
			lwid = (String) result.get("lwid");
		}
		if (result.get("lwstatus") != null) {
			lwstatus = (String) result.get("lwstatus");
		}
	

		XLogger.getLog().trace(getClass().getName(),
				"changeOrderLeavewordsStatus", new StringBuilder(
						"get page param complete").toString());

		sl = ServiceLocator.getInstance();

		home = (shoppingCarBizHome) sl.getHome("shoppingCarBiz",
				shoppingCarBizHome.class);

		if (home == null) {

			XLogger.getLog().trace(getClass().getName(),
					"changeOrderLeavewordsStatus",
					new StringBuilder("remote interface not found!").toString());

		} else {

			mBiz = home.create();

			// Only the status column of message lwid is changed, through the bean.
			mBiz.updateTOrderLeavewordsStatus(lwid, lwstatus);

			XLogger.getLog().trace(getClass().getName(),
					"changeOrderLeavewordsStatus",
					new StringBuilder("changeOrderLeavewordsStatus successfully")
							.toString());

			status = "Success";
		}
		sl = null;
		home = null;
		mBiz = null;
		return mapping.getForward(status);
	}

	/**
	 * 处理除了操作数据库之外的其它通用的程序异常
	 * 
	 * @param mapping
	 * @param ex
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward OtherException(Exception ex, IMapping mapping,
			HttpServletRequest request, String namespace, String errorname)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(
				getClass().getName(),
				"perform(,,,)",
				new StringBuilder(getClass().getName()).append(ex).toString());
		// namespace and errorname together pick the localized message. The translated list
		// replaces any earlier ERROR attribute in the session.
		IError failure = new ErrorImpl(getLocale(), namespace, errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));

		String status = "error";
		// Always forwards to "error", whatever the exception was.
		return mapping.getForward(status);
	}

	/**
	 * 处理未知异常
	 * 
	 * @param mapping
	 * @param ex
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward handleOtherException(Exception ex, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(
				getClass().getName(),
				"perform(,,,)",
				new StringBuilder(getClass().getName()).append(ex).toString());
		// Every unmapped exception gets this one fixed message key.
		IError failure = new ErrorImpl(getLocale(), "mystandard",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

}
