/*
 * Handles a request by checking that an admin user is logged in and forwarding to the login or
 * success page, and turns known failures into a translated error stored in the session. perform
 * drives the flow. The two private helpers each build a single IError, store its translation under
 * the session key ERROR and forward to the error status.
 */
package com.cyvario.cnis.cssn.common;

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
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class InfotypeAction extends XBaseAction {

	private ServiceLocator sl = null;
	
	public InfotypeAction() {
	
	}
	public IForward perform(
		IControl servlet,
		IMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			IOException,
			ServletException,
			StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The session locale must be set before any ErrorImpl is built, because each error takes
		// getLocale().
		setLocale((Locale) request.getSession().getAttribute("locale"));

		errors = new ErrorsImpl();

		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);
			// The validator id and the validated map are only logged; they do not decide the
			// forward.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			IUser user = (IUser) request.getSession().getAttribute("admin");
			// Without a user under the session key admin, the request goes to LOGIN and skips the
			// exit log.
			if (user == null) {
				return mapping.getForward("LOGIN");
			} 
			lForward = mapping.getForward("success");
		}catch(ClassCastException e) {
			// ClassCastException and CORBA's OBJECT_NOT_EXIST are runtime exceptions, so they must
			// be caught before the general Exception handler to get their own error keys.
			return OtherException(e,mapping,request,"article","ClassCastException");
		}
		catch (OBJECT_NOT_EXIST e) {
			return OtherException(e,mapping,request,"article","RemoteException");
		} catch (RuleNotDefinedException e1) {
			// Unlike the other handlers, this path forwards to the upper-case status ERROR and
			// falls through to the exit log instead of returning.
			IError error = new ErrorImpl(getLocale(),"admin" ,"ruleNotDefinedException" );
			errors = new ErrorsImpl();
			errors.add("Error",error);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e1);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}
		catch(Exception e) {
			return  handleOtherException(e,mapping,request); //creates an IError with namespace "article" and key "dbSystemException"
		}
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",lForward.getURL());
		return lForward;
	}

	/**
	 * Builds the error from the caller's namespace and key, so one method serves both the
	 * ClassCastException and the RemoteException cases.
	 */
	private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String namespace,String errorname)
	throws
		StatusNotDefinedException,
		PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","InfotypeAction"+e);
		IError error = new ErrorImpl(getLocale(),namespace,errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error",error);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * Follows the same steps as OtherException with a fixed error, and serves every exception not
	 * caught earlier.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,HttpServletRequest request) throws
			StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "InfotypeAction" + e);
		IError error = new ErrorImpl(getLocale(), "article", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);

	}
}
