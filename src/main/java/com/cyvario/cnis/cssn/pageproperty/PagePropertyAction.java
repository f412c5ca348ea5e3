/*
 * Handles the admin form for adding, changing and deleting named page parameters, which are
 * name/value pairs. perform reads the validator id from the mapping and the validated field map,
 * and requires an "admin" user in the session. It then hands off to setPageProperty or
 * PagePropertyDelete, which look up the TDbProductBiz bean through ServiceLocator and return the
 * "success" or "error" forward. Most failures become a localized error message stored in the
 * session attribute "ERROR", followed by the "error" forward.
 */
package com.cyvario.cnis.cssn.pageproperty;

import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.cnis.cssn.ejb.bookstore.TPagePropertyData;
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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * <p>Description: PagePropertyAction 类</p>
 * 页面参数的添加、修改和删除
 */
public class PagePropertyAction extends XBaseAction {

	/**
	 * Assigned in each helper just before the bean lookup and reset to null afterwards; because it
	 * lives on the instance, each call overwrites it.
	 */
	private ServiceLocator sl = null;

	public PagePropertyAction() {
	}

	public IForward perform(IControl servlet, IMapping mapping,
							HttpServletRequest request,
							HttpServletResponse response)
		throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(),
							   "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		IError error = null;
		String status = null;
		// The session locale is applied before validation so messages built below use it, and is
		// written back to the session afterwards.
		setLocale( (Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(),
								   "perform(,,,)",
								   "The validateId is " + validateId);
			// Validated form fields; the helpers read only the keys "name" and "value".
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),
								   "perform(,,,)",
								   " result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			IUser user = (IUser) request.getSession().getAttribute("admin");
			// Checked after validation but before any database work, so a request without an admin
			// user only reaches the LOGIN forward.
			if (user == null) {
				return mapping.getForward("LOGIN");
			}
			// Add and modify share one path because setPageProperty looks the name up and picks
			// insert or update itself; a "PagePropertyAdd" for an existing name therefore updates
			// it.
			if (validateId.equals("PagePropertyAdd")) { /**页面参数添加*/
				return setPageProperty(result, mapping, user, request);
			}
			else if (validateId.equals("PagePropertyModify")) { /**页面参数修改*/
				return setPageProperty(result, mapping, user, request);
			}
			else if (validateId.equals("PagePropertyDelete")) { /**页面参数删除*/
				return PagePropertyDelete(result, mapping, request);
			}
		} catch (NamingException e) {
			return this.OtherException(e, mapping, request, "PageProperty",
									   "NamingException");
		} catch (ClassCastException e) {
			return this.OtherException(e, mapping, request, "PageProperty",
									   "ClassCastException");
		} catch (CreateException e) {
			return this.OtherException(e, mapping, request, "PageProperty",
									   "CreateException");
		} catch (OBJECT_NOT_EXIST e) {
			// OBJECT_NOT_EXIST is reported under the same message key as RemoteException.
			return this.OtherException(e, mapping, request, "PageProperty",
									   "RemoteException");
		} catch (RemoteException e) {
			return this.OtherException(e, mapping, request, "PageProperty",
									   "RemoteException");
		} catch (SQLException e) {
			return this.OtherException(e, mapping, request, "PageProperty",
									   "SQLException");
		} catch (RuleNotDefinedException e) {
			// A missing validation rule uses the "admin" message namespace and the upper-case
			// "ERROR" forward, unlike the other handlers, which use "PageProperty" and "error".
			error = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(),
									  "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}catch (Exception e) {
			// Any exception not caught above ends here and is shown as the generic
			// dbSystemException message.
			return this.handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(this.getClass().getName(),
							  "perform(,,,)", lForward.getURL());
		return lForward;
	}
	//////////////////////////////Private Function///////////////////////

	/**
	 * 页面参数添加或修改
	 */
	private IForward setPageProperty(Map result, IMapping mapping, IUser user,
								  HttpServletRequest request) throws Exception {

		// Chooses between insert and update by querying for the name first; for example, name
		// "title" with an existing row sets flag, so updateTPageProperty is called, and otherwise
		// addTPageProperty is.
		TPagePropertyData mData = new TPagePropertyData();
		TDbProductBizHome home = null;
		TDbProductBiz mTDbProductBiz = null;
		ResultSet rs = null;
		PagePropertyQuery aQuery = new PagePropertyQuery();
		String status = "error";
		boolean flag = false;
		String name = null;
		String value = null;
		XLogger.getLog().trace(this.getClass().getName(), "setPageProperty(,,,)",
							   " setPageProperty begin");
		//获得数据
		if (result.get("name") != null) {
			name = (String) result.get("name");
		}
		if (result.get("value") != null) {
				value = (String) result.get("value");
		}

		//判断数据是否已存在
		if (name != null) {
			// With a null name no lookup runs, rs stays null and the record is added; for "" or
			// "null" the query adds no name filter, so any existing row sets flag.
			rs = aQuery.findProByName(name);
		}

		XLogger.getLog().trace(this.getClass().getName(), "setPageProperty",
							   "get page param complete");


		mData.setName(name);
		mData.setValue(value);

		// The result set is advanced inside this try so the finally block closes it even if the
		// home lookup throws.
		try {
			//获取BizBean
			sl = ServiceLocator.getInstance();
			home = (TDbProductBizHome) sl.getHome("TDbProductBiz",
							   TDbProductBizHome.class);

			if (rs!= null && rs.next()) {
				flag = true;
			}
		} finally {
			if (rs!= null) {
				rs.close();
			}
		}
		rs = null;

		// A null home leaves status at "error" and nothing is written.
		if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(), "setPageProperty",
								   "remote interface not found!");
		} else {
			mTDbProductBiz = home.create();
			//已存在则修改，否则添加
			if (flag)
				mTDbProductBiz.updateTPageProperty(mData);
			else
				mTDbProductBiz.addTPageProperty(mData);
			XLogger.getLog().trace(this.getClass().getName(), "setPageProperty",
								   "setPageProperty successfully");

			status = "success";

		}
		sl = null;
		mData = null;
		home = null;
		mTDbProductBiz = null;

		return mapping.getForward(status);
	}

	/**
	 * 页面参数删除
	 */
	private IForward PagePropertyDelete(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		// Status stays "error" unless the bean is found and removeTPageProperty returns normally;
		// a missing "name" field is passed to the bean as null.
		String status = "error";
		TDbProductBizHome home = null;
		TDbProductBiz mTDbProductBiz = null;
		String name = null;

		//获得数据
		if (result.get("name") != null) {
			name = (String) result.get("name");
		}

		//获取BizBean
		sl = ServiceLocator.getInstance();
		home = (TDbProductBizHome) sl.getHome("TDbProductBiz",
						   TDbProductBizHome.class);
		if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(), "PagePropertyDelete",
								   "remote interface not found!");
		} else {
			mTDbProductBiz = home.create();
			mTDbProductBiz.removeTPageProperty(name);
			XLogger.getLog().trace(this.getClass().getName(), "PagePropertyDelete",
								   "PagePropertyDelete successfully");

			status = "success";
		}
		sl = null;
		home = null;
		mTDbProductBiz = null;

		return mapping.getForward(status);
	}

    /**
	 * 处理直接抛出的其它异常，如Naming,Remote,CreateException...
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward OtherException(Exception e, IMapping mapping,
									HttpServletRequest request,
									String namespace, String errorname) throws
		StatusNotDefinedException,
		PageNotDefinedException {
		// Logged under perform(,,,), its only caller; namespace and errorname select the localized
		// message, and the "error" forward is returned for every exception type.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
							   "PagePropertyAction" + e);
		IErrors errors;
		IError error = new ErrorImpl(getLocale(), namespace, errorname);
		errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR",
										  this.translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * 处理未知异常
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
										  HttpServletRequest request) throws
		StatusNotDefinedException,
		PageNotDefinedException {
		// Like OtherException but with the message fixed to PageProperty/dbSystemException, so the
		// exception type appears only in the trace log.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
							   "PagePropertyAction" + e);
		IErrors errors;
		IError error = new ErrorImpl(getLocale(), "PageProperty", "dbSystemException");
		errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR",
										  this.translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
}
