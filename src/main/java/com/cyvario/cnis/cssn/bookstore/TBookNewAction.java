/*
 * Handles add and delete requests for new-book entries by creating the product business bean and
 * dispatching on the validator id of the mapping. perform stores the bean in mBiz before calling
 * addTBookNew or removeTBookNew, which use it and rethrow their failures back into perform. There
 * each exception type becomes a localized error stored in the session under ERROR, and the
 * mapping's error forward is returned.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TBookNewData;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class TBookNewAction extends XBaseAction {
	/**
	 * Assigned on each perform call and read by the add and remove helpers, so those helpers may
	 * only run after perform has created the bean.
	 */
	private TDbProductBiz mBiz = null;
	/**
	 * A single data object reused by every add on this action instance, overwritten field by field
	 * each time.
	 */
	TBookNewData mData = new TBookNewData();

	public IForward perform(IControl servlet,
							IMapping mapping,
							HttpServletRequest request,
							HttpServletResponse response)
		throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		String status = null;
		IForward lForward = null;
		IErrors errors = null;

		// The session locale is loaded into the action first, because every ErrorImpl built below
		// takes getLocale().
		setLocale((Locale)request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try{
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
									"The validateId is "+validateId);

			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
									" result = "+result);
			request.getSession().setAttribute("locale",getLocale());

			TDbProductBizHome mBizHome =
			(TDbProductBizHome)ServiceLocator.getInstance().getHome("TDbProductBiz",
																TDbProductBizHome.class);
			mBiz = mBizHome.create();

			// Dispatch is an exact, case-sensitive match on the validator id; the add path reads
			// the validated map, while the delete path reads raw request parameters.
			if(validateId.equals("addT_BOOK_NEW")){
			return addTBookNew(result, mapping,request);
			}else if(validateId.equals("deleteT_BOOK_NEW")){
				return  removeTBookNew(result,mapping,request);
			}
		}catch(NamingException naming){
			return OtherException(naming,mapping,request,"bookstore","NamingException");
		}catch(ClassCastException classCast){
			return OtherException(classCast,mapping,request,"bookstore","ClassCastException");

		}catch(CreateException create){
			return OtherException(create,mapping,request,"bookstore","CreateException");

		}catch(SQLException sql){
			return OtherException(sql,mapping,request,"bookstore","SQLException");

		}catch(OBJECT_NOT_EXIST objNotExist){
			// OBJECT_NOT_EXIST is a CORBA runtime exception rather than a RemoteException, so it
			// has its own branch, reported with the same RemoteException message key.
			return OtherException(objNotExist,mapping,request,"bookstore","RemoteException");

		}catch(RemoteException remote){
			return OtherException(remote,mapping,request,"bookstore","RemoteException");

		}catch(FileNotFoundException fileNotFound){
			return OtherException(fileNotFound,mapping,request,"bookstore","FilePathException");

		}catch(RuleNotDefinedException ex){
			// Unlike the other branches this one does not return early: it logs the exception,
			// sets status ERROR in upper case and falls through to the exit log with that forward.
			IError mError = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
 			errors = new ErrorsImpl();
			errors.add("Error", mError);
		 	XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", ex);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);

		} catch (Exception e) {
			// Catches whatever is left, including runtime errors such as a NumberFormatException
			// from the delete path, and reports the generic dbSystemException message.
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;
	}
	/**
	 * Stores a new-book entry built from the validated form data.
	 */
	private IForward addTBookNew(Map result,IMapping mapping,HttpServletRequest request) throws Exception {

		String status = null;

		try {
			// Both values are cast from the validated map; a non-String value raises
			// ClassCastException, which perform reports under its own message key.
			String hId=(String)result.get("hId");
			String hName=(String)result.get("hName");

			mData.setHId(hId);
			mData.setHName(hName);
			mBiz.addTBookNew(mData);
			XLogger.getLog().trace(this.getClass().getName(), "addTBookNewCommend()", "add TDbProductForeshow complete success");
			status = "success";
		} catch (Exception e1) {
			XLogger.getLog().trace(this.getClass().getName(), "addTBookNewCommend()", "add PolicyLaw complete fail");

			XLogger.getLog().throwing(this.getClass().getName(), "PolicyLaw", e1);
			status = "error";
			// Rethrown so that perform's catch blocks choose the error message and the forward.
			throw e1;
		}
		return  mapping.getForward(status);
	}
	private IForward removeTBookNew(Map result,IMapping mapping,HttpServletRequest request) throws Exception{
		String status = null;
		Long id = null;

		String[]bookId=null;
		try{
			// Ids come from the request's Id parameters, not from the validated map; when none are
			// present nothing is removed and the result is still success.
			bookId = request.getParameterValues("Id");

			if (bookId != null) {
				for (int i = 0; i < bookId .length; i++) {
					// Ids are parsed and removed in order; for example with Id values 3, x and 5,
					// entry 3 is removed, x throws NumberFormatException and 5 is never reached.
					id =Long.valueOf(bookId[i]);
					mBiz.removeTBookNew(id);
	            }
	         }
			 XLogger.getLog().trace(this.getClass().getName(), "deleteStandardProject()", "delete StandardProject complete success");
			 status = "success";
		}catch(Exception e){
		  status = "error";

		  XLogger.getLog().trace(this.getClass().getName(), "removeTDbProductForeshow()", " delete DbProductForeshow complete fail");
		  throw e;
		}
	   return  mapping.getForward(status);
	}

	/**
	 * Shared by the typed catch blocks: nameSpace and errorMessage select the localized message,
	 * which is translated and stored in the session under ERROR before the error forward is
	 * returned.
	 */
	private IForward OtherException(Exception exception, IMapping mapping, HttpServletRequest request,String nameSpace,String errorMessage)
				throws StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "enterprise"+exception);
		IError mError = new ErrorImpl(getLocale(), nameSpace, errorMessage);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", mError);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
	/**
	 * Reports the same way as OtherException, but always with the generalWork namespace and the
	 * dbSystemException key.
	 */
	private IForward handleOtherException(Exception exception, IMapping mapping, HttpServletRequest request)
				throws StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "DbProductForeshow"+exception);
		IError mError = new ErrorImpl(getLocale(), "generalWork", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", mError);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
}
