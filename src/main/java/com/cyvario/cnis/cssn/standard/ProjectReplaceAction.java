/*
 * Handles a web request that adds or removes project replacement records, each pairing a projectId
 * with a replacedId, through the TStandardProjectBiz remote service. perform reads the mapping's
 * validator id, takes the validated form data from the base class, creates the service bean into
 * mBiz and then passes control to the add or delete step, which both depend on mBiz being set
 * first. Each step turns its own failures into the "error" forward. perform sends a missing rule,
 * or any other exception it catches, to an error page with a message stored in the session under
 * "ERROR".
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardProject.TProjectReplaceData;
import com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectBiz;
import com.cyvario.cnis.cssn.ejb.standardProject.TStandardProjectBizHome;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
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

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ProjectReplaceAction extends XBaseAction {
	/**
	 * Remote service bean, replaced by a newly created one on every perform call before either
	 * step uses it.
	 */
	private TStandardProjectBiz mBiz = null; 
	/**
	 * Data object reused across add calls; each call overwrites its projectId and replacedId
	 * before handing it to the service.
	 */
	TProjectReplaceData mData = new TProjectReplaceData();

	/**
	 * Copies projectId and replacedId from the validated map into mData and asks the service to
	 * store the record; returns "success", or "error" when a cast or the service call throws.
	 */
	private IForward addProjectReplace(Map datas, IMapping mapping, HttpServletRequest request) throws Exception{
		
		String forwardStatus = null;
		TStandardProjectBiz biz = null;
		StringBuffer log = null;
		try {
			String ProjectId = (String)datas.get ("projectId");
			String ReplacedId = (String)datas.get ("replacedId");
			mData.setProjectId(ProjectId);
			mData.setReplacedId(ReplacedId);
			mBiz.addTProjectReplace(mData);
			XLogger.getLog().trace(this.getClass().getName(),
				"addProjectReplace()",
				" add ProjectReplace complete success");
			forwardStatus = "success";
		}catch(Exception ex) {
			XLogger.getLog().trace(this.getClass().getName(),
				"addProjectReplace()",
				" add ProjectReplace complete fail");
				XLogger.getLog().throwing(this.getClass().getName(), "StandardPlacard", ex);
				forwardStatus = "error";
		}finally {
		}
		biz = null;
		return mapping.getForward(forwardStatus);
	}  
	
    /**
     * Removes each record whose id is posted under replacedId, the same name the add step reads,
     * taking the values from the raw request; no such parameter means nothing is removed and the
     * result is "success".
     */
    private IForward deleteProjectReplace(Map datas, IMapping mapping,	HttpServletRequest request) throws Exception { 
    	String forwardStatus = null;
		Long replaceId = null;   	
		try {
				String[] replaceList = request
						.getParameterValues("replacedId");
				if (replaceList != null) {
					for ( int i = 0; i < replaceList.length; i++) {
						// Parsing stops at the first non-numeric value: for replacedId=5 and
						// replacedId=y, record 5 is removed and the step still returns "error".
						replaceId = Long.valueOf(replaceList[i]);
						mBiz.removeTProjectReplace(replaceId); 
					}
				}
				XLogger.getLog().trace(
						this.getClass().getName(),
						"deleteProjectReplace()",
						" delete ProjectReplace complete success");
				forwardStatus = "success";
			}  catch (Exception e) {
				forwardStatus = "error";
				XLogger.getLog().trace(this.getClass().getName(),
						"deleteProjectReplace()",
						" delete ProjectReplace complete fail");
			}
			return mapping.getForward(forwardStatus);
		}
	/**
	 * Logs the exception, stores a dbSystemException error, translated by the base class, in the
	 * session under "ERROR" and returns the "error" forward.
	 */
	private IForward handleOtherException( Exception ex, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		IForward forward;
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)","StandardPlacard" + ex);
		ErrorImpl error = new ErrorImpl(getLocale(), "admin", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR",
				translateErrors( errors));
		forward = mapping.getForward("error");
		error = null;
		return forward;
	}
	public IForward perform( IControl ctrl, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException,
			StatusNotDefinedException, PageNotDefinedException {

			XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
			IForward forward = null;
			// The locale is set before anything can fail, so the error messages built in the catch
			// blocks use the session's locale.
			this.setLocale((Locale) request.getSession().getAttribute(
					"locale"));
			IErrors errors = new ErrorsImpl();
			try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			"The validateId is " + validateId);
			Map datas = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			" result = " + datas);
			request.getSession().setAttribute("locale",this.getLocale());
			// Created before the dispatch because both steps call mBiz; a failed lookup or create
			// goes to handleOtherException.
			mBiz = ((TStandardProjectBizHome) ServiceLocator.getInstance()
					.getHome("TStandardProjectBiz", TStandardProjectBizHome.class)).create();
			// The validator id chooses the step; both steps return directly, so the exit log below
			// runs only when neither step ran.
			if (validateId.equals("add_PROJECT_REPLACE")) {
				return addProjectReplace(datas, mapping, request);
			}
			if (validateId.equals("delete_PROJECT_REPLACE")) {
				return deleteProjectReplace(datas, mapping, request);
			}
			} catch ( RuleNotDefinedException e) {
			// A missing validation rule gets its own ruleNotDefinedException message and the
			// forward named "ERROR", bypassing handleOtherException.
			ErrorImpl error = new ErrorImpl(getLocale(), "admin",
			"ruleNotDefinedException");
			errors.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR",
			translateErrors(errors));
			forward = mapping.getForward("ERROR");
			error = null;
			} catch (Exception ex) {
			return handleOtherException( ex, mapping, request);
			}
			XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
			forward.getURL());
			return forward;
		}
}
