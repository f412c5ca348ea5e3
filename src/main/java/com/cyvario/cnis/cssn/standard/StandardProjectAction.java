/*
 * Handles form submissions for standard project records. perform reads the session locale and
 * takes the validated field map. It looks up the TStandardProjectBiz EJB home through
 * ServiceLocator and creates mBiz, then dispatches on the validator id to add, update or delete.
 * Add and update copy the map into the shared mData object and hand it to mBiz, while delete reads
 * the "id" request parameters instead. Each handler turns its own failure into the "error"
 * forward, and failures before dispatch put an error message in the session. mBiz must be created
 * by perform before any handler runs.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectBiz;
import com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectBizHome;
import com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.BaseActionImpl;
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
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StandardProjectAction extends XBaseAction {
	/**
	 * Set by perform on each request before dispatch; the private handlers use it without a null
	 * check.
	 */
	private TStandardProjectBiz mBiz  = null;
	/**
	 * Created once per action instance and reused by add and update, so a field that a call does
	 * not set keeps the value from an earlier call.
	 */
	TStandardProjectData mData = new TStandardProjectData();

	/**
	 * Copies the fields of the validated map onto mData, as the update does; an uploaded file name
	 * is stored as the remark. Any failure
	 * is traced and turned into the "error" forward.
	 */
	private IForward addStandardProject(Map dat, IMapping mapping, HttpServletRequest request) throws Exception {
		String status = null;
		String key = null;
		String sql = null;
		String error[] = null;
		String sqlcmd = null;
		try {
			// projectName and year are copied only when present, while the other fields are copied
			// even when null.
			if (dat.get("projectName") != null) {
				String projectName = (String) dat.get("projectName");
				mData.setProjectName(projectName);
			}
			if (dat.get("year") != null) {
				String year = (String) dat.get("year");
				mData.setYear(year);
			}
			mData.setProjectCode((String) dat.get("projectCode"));
			mData.setProjectType((String) dat.get("projectType"));
			mData.setCompleteYear((String) dat.get("completeYear"));
			mData.setTechUnit((String) dat.get("techUnit"));
			mData.setDraftUnit((String) dat.get("draftUnit"));
			mData.setRemark((String) dat.get("remark"));
			// Runs after the remark copy, so a present filename replaces the submitted remark;
			// e.g. remark "draft" with filename "a.pdf" stores "a.pdf".
			if (dat.get("filename") != null) {
				String filename = dat.get("filename").toString();
				mData.setRemark(filename);
			}

			mBiz.addTStandardProject(mData);

			XLogger.getLog().trace(getClass().getName(), "addStandardProject()", " add StandardProject complete success");

			status = "success";
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "addStandardProject()", " add StandardProject complete fail");
			XLogger.getLog().throwing(getClass().getName(), "StandardPlacard", e);
			status = "error";
		}
		key = null;
		sql = null;
		error = null;
		sqlcmd = null;
		return mapping.getForward(status);
	}
	/**
	 * Holds the home interface class after its first lookup in perform, so loadClass runs only
	 * while this is null.
	 */
	static Class tStandardProjectBizHomeClass;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookup expression
	 * in perform needs no try block of its own.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	private IForward deleteStandardProject(Map dat, IMapping mapping, HttpServletRequest request) throws Exception {
		String status;
		String error[] = null;
		try {
			// Ids come from the request, not from the validated map; with no "id" parameter
			// getParameterValues returns null, the length access throws, and the catch gives the
			// "error" forward.
			String idlist[] = request.getParameterValues("id");
			for (int n = 0; n < idlist.length; n++) {
				String tempstr = (idlist[n]);
				// A non-numeric id throws NumberFormatException here, after ids earlier in the
				// list have already been removed, so a failing request can leave a partial delete.
				Long id = new Long(tempstr);
				if (id != null) {
					mBiz.removeTStandardProject(id);
				}
			}
			XLogger.getLog().trace(getClass().getName(), "deleteStandardProject()", " delete StandardProject complete success");
			status = "success";
		} catch (Exception e) {
			// Only the fail trace is written here; the exception itself is not logged.
			status = "error";
			XLogger.getLog().trace(getClass().getName(), "deleteStandardProject()", " delete StandardProject complete fail");
		}
		error = null;
		return mapping.getForward(status);
	}

	/**
	 * Catch-all for perform: stores a "dbSystemException" message from the "admin" bundle in the
	 * session under "ERROR", where the target page can read it, and returns the "error" forward.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "StandardPlacard" + e);
		ErrorImpl error = new ErrorImpl(getLocale(), "admin", "dbSystemException");
		IErrors errorsTemp = new ErrorsImpl();
		errorsTemp.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errorsTemp));
		return mapping.getForward("error");
	}

	public IForward perform(IControl control, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward forward = null;
		String status = null;
		String key = null;
		// The locale is taken from the session and written back after validation, so the action
		// and the session keep the same locale for later requests.
		Locale locale1 = (Locale) request.getSession().getAttribute("locale");
		setLocale(locale1);
		IErrors errors = new ErrorsImpl();
		try {
			String validate_id = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "The validateId is " + validate_id);
			// Holds the field values already checked by the validator named by validate_id; add
			// and update read from this map.
			Map result = getValideData().get();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)", " result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			// Looks up the home under "TStandardProjectBiz", passing the cached class or loading
			// it on first use.
			TStandardProjectBizHome home = (TStandardProjectBizHome) ServiceLocator.getInstance().getHome("TStandardProjectBiz",
							tStandardProjectBizHomeClass != null ? tStandardProjectBizHomeClass : (tStandardProjectBizHomeClass = loadClass("com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectBizHome")));

			// A new bean is created for each request and kept in mBiz for the handler that runs
			// next.
			mBiz = home.create();

			// The validator id selects the operation, and each handler returns its forward
			// directly.
			if (validate_id.equals("add_STANDARD_PROJECT")) {
				return addStandardProject(result, mapping, request);
			} else if (validate_id.equals("modify_STANDARD_PROJECT")) {
				return updateStandardProject(result, mapping, request);
			} else if (validate_id.equals("delete_STANDARD_PROJECT")) {
				return deleteStandardProject(result, mapping, request);
			}

		} catch (RuleNotDefinedException e) {
			// A missing validation rule is logged, reported in the session, and sent to the
			// forward named "ERROR".
			key = "ruleNotDefinedException";
			ErrorImpl error = new ErrorImpl(getLocale(), "admin", key);
			IErrors errorsTemp = new ErrorsImpl();
			errorsTemp.add("Error", error);
			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errorsTemp));
			forward = mapping.getForward("ERROR");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)", forward.getURL());
		return forward;
	}

	private IForward updateStandardProject(Map dat, IMapping mapping, HttpServletRequest request) throws Exception {
		String status = null;
		String id = null;
		String key = null;
		String sql = null;
		String value = null;
		String error[] = null;
		String sqlcmd = null;
		try {
			id = (String) dat.get("id");
			// The id is parsed first; a null or non-numeric value throws NumberFormatException
			// before mData is touched, and the catch returns "error".
			Long ids = new Long(id);
			String projectCode = (String) dat.get("projectCode");
			String projectName = (String) dat.get("projectName");
			String projectType = (String) dat.get("projectType");
            String year = (String)dat.get("year");
			String completeYear = (String) dat.get("completeYear");
			String techUnit = (String) dat.get("techUnit");
			String draftUnit = (String) dat.get("draftUnit");
			String remark = (String)dat.get("remark");			
			
			// Every field is overwritten, with null where the map lacks a key, so the update sends
			// exactly what the form submitted.
			mData.setId(ids);
			mData.setProjectCode(projectCode);
			mData.setProjectName(projectName);
			mData.setProjectType(projectType);
            mData.setYear(year);            
            mData.setCompleteYear(completeYear);
            mData.setTechUnit(techUnit);
            mData.setDraftUnit(draftUnit);
            mData.setRemark(remark);
			mBiz.updateTStandardProject(mData);

			XLogger.getLog().trace(getClass().getName(), "updateStandardProject()", " update StandardProject complete success");
			status = "success";
		} catch (Exception e) {
			// As in delete, the failure is only traced.
			XLogger.getLog().trace(getClass().getName(), "updateStandardProject()", " update StandardProject complete fail");
			status = "error";
		}
		id = null;
		key = null;
		sql = null;
		value = null;
		error = null;
		sqlcmd = null;
		return mapping.getForward(status);
	}

}
