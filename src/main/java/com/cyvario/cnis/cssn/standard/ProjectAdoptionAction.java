/*
 * Handles a web request that adds or removes links between a standard project and an adoption
 * record through the TStandardProjectBiz remote service. perform reads the mapping's validator id,
 * takes the validated form data from the base class, creates the service bean into mBiz and then
 * passes control to the add or delete step, so both steps depend on perform having set mBiz first.
 * Each step turns its own failures into the "error" forward. perform sends a missing rule, or any
 * other exception it catches, to an error page with a message stored in the session under "ERROR".
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.standardProject.TProjectAdoptionData;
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

public class ProjectAdoptionAction extends XBaseAction {
	/**
	 * Remote service bean, replaced by a newly created one on every perform call before any add or
	 * delete step runs.
	 */
	private TStandardProjectBiz mBiz = null; 
	/**
	 * Data object reused across add calls; each call overwrites its project and adoption ids
	 * before handing it to the service.
	 */
	TProjectAdoptionData mData = new TProjectAdoptionData();

	/**
	 * Copies projectId and adoptionId from the validated map into mData and asks the service to
	 * store the link; returns the "success" forward, or "error" when a cast or the service call
	 * throws.
	 */
	private IForward addProjectAdoption(Map datas, IMapping mapping, HttpServletRequest request) throws Exception{
		String forwardStatus = null;
		TStandardProjectBiz biz = null;
		StringBuffer log = null;
		try {
			String ProjectId = (String)datas.get ("projectId");
			String AdoptionId = (String)datas.get ("adoptionId");
			mData.setProjectId(ProjectId);
			mData.setAdoptionId(AdoptionId);
			mBiz.addTProjectAdoption(mData);
			XLogger.getLog().trace(this.getClass().getName(),
				"addProjectAdoption()",
				" add ProjectAdoption complete success");
			forwardStatus = "success";
		}catch(Exception ex) {
			XLogger.getLog().trace(this.getClass().getName(),
				"addProjectAdoption()",
				" add ProjectAdoption complete fail");
				XLogger.getLog().throwing(this.getClass().getName(), "StandardPlacard", ex);
				forwardStatus = "error";
		}finally {
		}
		biz = null;
		return mapping.getForward(forwardStatus);
	}  
	
    /**
     * Removes every adoption whose id is posted under the adoptionId request parameter, reading
     * the raw request rather than the validated map; when the parameter is absent nothing is
     * removed and the result is still "success".
     */
    private IForward deleteProjectAdoption(Map datas, IMapping mapping,	HttpServletRequest request) throws Exception { 
    	String forwardStatus = null;
		Long adoptionId = null;
		try {
				String[] adoptionList = request
						.getParameterValues("adoptionId");
				if (adoptionList != null) {
					for ( int i = 0; i < adoptionList.length; i++) {
						// A value that is not a number stops the loop: for adoptionId=3 and
						// adoptionId=x, record 3 is removed, then parsing x throws and the step
						// returns "error" with that removal kept.
						adoptionId = Long.valueOf(adoptionList[i]);
						mBiz.removeTProjectAdoption(adoptionId); 
					}
				}
				XLogger.getLog().trace(
						this.getClass().getName(),
						"deleteProjectAdoption()",
						" delete ProjectAdoption complete success");
				forwardStatus = "success";
			}  catch (Exception e) {
				forwardStatus = "error";
				XLogger.getLog().trace(this.getClass().getName(),
						"deleteProjectAdoption()",
						" delete ProjectAdoption complete fail");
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
			// The session locale is set first so that the error messages built below use it; it is
			// written back to the session once the data has been validated.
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
			// is caught below and goes to handleOtherException.
			mBiz = ((TStandardProjectBizHome) ServiceLocator.getInstance()
					.getHome("TStandardProjectBiz", TStandardProjectBizHome.class)).create();
			// The validator id chooses the step; both steps return at once, so the exit log below
			// runs only when neither step ran.
			if (validateId.equals("add_PROJECT_ADOPTION")) {
				return addProjectAdoption(datas, mapping, request);
			}
			if (validateId.equals("delete_PROJECT_ADOPTION")) {
				return deleteProjectAdoption(datas, mapping, request);
			}
			} catch ( RuleNotDefinedException e) {
			// A missing validation rule gets its own ruleNotDefinedException message and the
			// forward named "ERROR" instead of going through handleOtherException.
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
