/*
 * Handles feedback messages: a user submits one, and an admin answers or deletes it. perform
 * dispatches on the validator id to three handlers, each of which reads the validated form map,
 * works through TFeedbackDAO directly with no EJB lookup, and forwards to "success". Unlike
 * FaqAction, no session user is checked before dispatch. Failures become a localized message in
 * the "feedback" namespace, stored in the session attribute "ERROR" before the "error" forward.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.cnis.cssn.search.feedback.entity.TFeedback;
import com.cyvario.cnis.cssn.search.feedback.entity.TFeedbackDAO;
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
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * 
 * <p>
 * Description:completing the message's add, delete and modify.
 * </p>
 */
public class FeedbackAction extends XBaseAction {

	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {

		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The session locale is set before the try block so that every error branch builds its
		// message in it; it is stored back into the session after the form data is read.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			// Dispatch compares the validator id with exact equals against three names.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);
			Map result = getValideData().get();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
					" result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			if (validateId.equals("feedbackUserAdd")) {
				return feedbackUserAdd(result, mapping, request);
			} else if (validateId.equals("feedbackAdminModify")) {
				return feedbackAdminModify(result, mapping, request);
			} else if (validateId.equals("feedbackAdminDelete")) {
				return feedbackAdminDelete(result, mapping, request);
			}

		} catch (NamingException e) {
			return OtherException(e, mapping, request, "feedback",
					"NamingException");
		} catch (ClassCastException e) {
			return OtherException(e, mapping, request, "feedback",
					"ClassCastException");
		} catch (OBJECT_NOT_EXIST e) {
			return OtherException(e, mapping, request, "feedback",
					"RemoteException");
		} catch (RemoteException e) {
			return OtherException(e, mapping, request, "feedback",
					"RemoteException");
		} catch (RuleNotDefinedException e) {
			// RuleNotDefinedException forwards to the upper-case status "ERROR" and is the only
			// branch that reaches the exit log.
			IError failure = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(getClass().getName(),
					"perform(,,,)", e);
			request.getSession()
					.setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			// Remaining failures, such as DAO errors or a non-numeric "id", become
			// "dbSystemException".
			return handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
				lForward.getURL());
		return lForward;
	}

	/**
	 * Copies writer, email, tel, request and anwerType from the form map into a new TFeedback,
	 * stamps the request date and saves it. status becomes "success" right after save, because a
	 * failed save throws to perform instead of returning.
	 */
	private IForward feedbackUserAdd(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {

		TFeedbackDAO tfdao = new TFeedbackDAO();
		TFeedback mData = new TFeedback();

		String status = "error";

		String writer = null;
		String email = null;
		String tel = null;
		String mrequest = null;
		String anwerType = null;

		long temp = new Date().getTime();
		// java.sql.Date is built from the current time in milliseconds, so the record carries the
		// day of submission.
		java.sql.Date requestDate = new java.sql.Date(temp);

		XLogger.getLog().trace(getClass().getName(), "feedbackUserAdd",
				" feedbackUserAdd begin");
		// get page parameters
		if (result.get("writer") != null) {
			writer = (String) result.get("writer");
		}
		if (result.get("email") != null) {
			email = (String) result.get("email");
		}
		if (result.get("tel") != null) {
			tel = (String) result.get("tel");
		}
		if (result.get("request") != null) {
			mrequest = (String) result.get("request");
		}
		if (result.get("anwerType") != null) {
			// The form key is spelled "anwerType", and its value is stored through setAnswerType.
			anwerType = (String) result.get("anwerType");
		}
		System.out.println(anwerType);
		XLogger.getLog().trace(getClass().getName(), "feedbackUserAdd",
				"get page param complete");
		System.out.println("anwerType=================="
				+ request.getParameter("anwerType"));
		// set model property value
		mData.setWriter(writer);
		mData.setEmail(email);
		mData.setTel(tel);
		mData.setRequest(mrequest);
		mData.setRequestDate(requestDate);
		mData.setAnswerType(anwerType);
		tfdao.save(mData);
		XLogger.getLog().trace(getClass().getName(), "feedbackUserAdd",
				"feedbackUserAdd successfully");
		status = "success";
		mData = null;
		return mapping.getForward(status);
	}

	/**
	 * Loads the stored feedback by id, sets the amended request, the response and today's response
	 * date, then saves the same object. Fields that are not on the admin form, such as writer or
	 * email, keep their stored values because the loaded record is updated in place.
	 */
	private IForward feedbackAdminModify(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {

		String status = "error";
		TFeedback mData = new TFeedback();
		TFeedbackDAO tfdao = new TFeedbackDAO();

		Long id = null;
		String requestAmd = null;
		String mresponse = null;

		long temp = new Date().getTime();
		java.sql.Date responseDate = new java.sql.Date(temp);

		XLogger.getLog().trace(getClass().getName(), "feedbackAdminModify",
				" feedbackAdminModify begin");

		// get page parameters
		if (result.get("id") != null) {
			// The id string is parsed with new Long: "7" gives 7L, and a non-numeric value throws
			// NumberFormatException, which perform maps to "dbSystemException".
			id = new Long((String) result.get("id"));
		}
		if (result.get("requestAmd") != null) {
			requestAmd = (String) result.get("requestAmd");
		}
		if (result.get("response") != null) {
			mresponse = (String) result.get("response");
		}
		XLogger.getLog().trace(getClass().getName(), "feedbackAdminModify",
				"get page param complete");

		// set model property values
		mData = tfdao.findById(id);
		mData.setRequestAmd(requestAmd);
		mData.setResponse(mresponse);
		mData.setResponseDate(responseDate);

		tfdao.save(mData);

		XLogger.getLog().trace(getClass().getName(), "feedbackAdminModify",
				"feedbackAdminModify successfully");
		status = "success";
		mData = null;
		return mapping.getForward(status);
	}

	/**
	 * Parses "id", loads that record and passes the loaded entity to delete, so deletion works on
	 * the stored object and not on a bare id.
	 */
	private IForward feedbackAdminDelete(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {

		String status = "error";
		TFeedbackDAO tfdao = new TFeedbackDAO();

		Long id = null;
		// get page parameters
		if (result.get("id") != null) {
			id = new Long((String) result.get("id"));
		}
		tfdao.delete(tfdao.findById(id));

		XLogger.getLog().trace(getClass().getName(), "feedbackAdminDelete",
				"feedbackAdminDelete successfully");
		status = "success";
		return mapping.getForward(status);
	}

	/**
	 * Builds one error under the key "Error" from the namespace and name in the current locale,
	 * stores the translated errors in the session attribute "ERROR", and returns the "error"
	 * forward; the trace message is prefixed with "FeedbackAction".
	 */
	private IForward OtherException(Exception e, IMapping mapping,
			HttpServletRequest request, String namespace, String errorname)
			throws StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"FeedbackAction" + e);
		IError failure;
		IErrors errors = new ErrorsImpl();
		failure = new ErrorImpl(getLocale(), namespace, errorname);
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * Same steps as OtherException, with the fixed "feedback" namespace and the
	 * "dbSystemException" key.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {

		XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"FeedbackAction" + e);
		IError failure;
		IErrors errors = new ErrorsImpl();
		failure = new ErrorImpl(getLocale(), "feedback", "dbSystemException");
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
}
