/*
 * Handles admin requests that add, modify or delete tech-law entries kept in an XML file. perform
 * reads the locale from the session and fetches the validated form data. It then requires an IUser
 * under the session key "admin" and dispatches on the mapping's validator id to one of three
 * handlers. Each handler opens a techLawXmlManager on the XML path, changes one entity, calls Save
 * and returns the "success" or "error" forward. Exceptions that reach perform become a translated
 * error list, stored in the session under "ERROR" before forwarding.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.techLawXmlManager;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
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
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class TechLawAction extends XBaseAction {

	public TechLawAction() {
		super();
	}

	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		IError error = null;
		String status = null;
		// Locale kept in the session. It is set on the action so that error messages below are
		// built for it, and it is written back to the session once the data has been read.
		Locale locale = (Locale) request.getSession().getAttribute("locale");

		setLocale(locale);
		
		errors = new ErrorsImpl();
		
		try {
			String validateId = mapping.getValidateRule().getValidatorId();

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);

			// Validated form fields keyed by name; the add and modify handlers read "name",
			// "classify", "info" and "id" from this map.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			IUser user = (IUser) request.getSession().getAttribute("admin");
			// Without an IUser under "admin", no handler runs and the LOGIN forward is returned.
			if (user == null) {
				return mapping.getForward("LOGIN");
			}
			
			// Only these three validator ids are dispatched. The add handler lets its exceptions
			// reach the catch blocks here, whereas modify and delete catch their own and return
			// the "error" forward.
			if (validateId.equals("techLawAdd")) {
				return addTechLaw(result, mapping, request);
			} else if (validateId.equals("techLawModify")) {
				return updateTechLaw(result, mapping, request);
			} else if (validateId.equals("techLawDelete")) {
				return deleteTechLaw(result, mapping, request);
			}
		} catch(OBJECT_NOT_EXIST e){
			error = new ErrorImpl(this.getLocale(), "literature", "RemoteException");
			errors.add("Error", error);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status = "error";
			lForward = mapping.getForward(status);
			return lForward;
		}catch(RemoteException e){
			error = new ErrorImpl(this.getLocale(), "literature", "RemoteException");
			errors.add("Error", error);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status = "error";
			lForward = mapping.getForward(status);
			return lForward;
		} catch(RuleNotDefinedException e){
			error = new ErrorImpl(this.getLocale(), "admin","ruleNotDefinedException" );
			errors = new ErrorsImpl();
			errors.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)", e); 
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;
	} 
	
	/**
	 * Creates a new entry. The id comes from the "t_literature" sequence via CssnUtil, and info
	 * passes through CssnUtil.myTranslate before it is stored. The path comes from
	 * CssnUtil.getXMLFilePath("techLaw"), not from TechLawConstants as in modify and delete.
	 * Exceptions are not caught here, so perform's catch blocks choose the forward.
	 */
	private IForward addTechLaw(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		techLawXmlManager manager = null;
		techLawXmlEntity Entity = new techLawXmlEntity();
		String status = null;
		String name = null;
		String classify = null;
		String info = null;

		String realpath = CssnUtil.getXMLFilePath("techLaw");			
		manager = new techLawXmlManager(realpath);

		name = (String) result.get("name");
		classify = (String) result.get("classify");
		info = (String) result.get("info");
		info = CssnUtil.myTranslate(info);
		Long id = CssnUtil.getSequenceId("t_literature");
		
		Entity.setId(id.toString());
		Entity.setName(name);
		Entity.setClassify(classify);
		Entity.setInfo(info);

		manager.addEntity(Entity);
		manager.Save();
		status = "success";
		Entity = null;
		manager = null;		
		return mapping.getForward(status);
	}
	
	/**
	 * Loads the entity whose "id" attribute matches the submitted id, overwrites name, classify
	 * and the translated info, then passes it to addEntity and saves. Any exception inside is
	 * logged at trace level and turned into the "error" forward instead of reaching perform.
	 */
	private IForward updateTechLaw(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		techLawXmlManager manager = null;
		techLawXmlEntity Entity = null;
		String id = null;
		String status = null;
		String name = null;
		String classify = null;
		String info = null;		
		
		try{
			id = (String)result.get("id");
			name = (String) result.get("name");
			classify = (String) result.get("classify");
			info = (String) result.get("info");
			info = CssnUtil.myTranslate(info);
			// "techLaw.xml" is appended directly to the TechLawXml property with no separator
			// added, so the property value has to include the trailing separator.
			String realpath = TechLawConstants.getTechLawXMLPath()+"techLaw.xml";
			
			manager = new techLawXmlManager(realpath);
			Entity = (techLawXmlEntity) manager.getEntity("techLaw", "id", id);
			
			Entity.setName(name);			
			Entity.setClassify(classify);
			Entity.setInfo(info);
			
			manager.addEntity(Entity);
			manager.Save();

			XLogger.getLog().trace(this.getClass().getName(), "updateTechLaw()", " update techLaw complete success");
			status = "success";
		}catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "updateTechLaw()", " update techLaw complete fail");
			status = "error";
		}		
		return mapping.getForward(status);
	}
		
	/**
	 * Deletes by the raw request parameter "id", not by the validated map. A missing id skips
	 * removal and still returns "success". An exception during load, lookup, remove or save yields
	 * "error".
	 */
	private IForward deleteTechLaw(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception {
		String status = null;
		techLawXmlManager manager = null;
		techLawXmlEntity Entity = null;
		String id = null;

		try{
			id = request.getParameter("id");
			String realpath = TechLawConstants.getTechLawXMLPath()+"techLaw.xml";
			
			manager = new techLawXmlManager(realpath);

			if( id != null){
				Entity = (techLawXmlEntity)manager.getEntity("techLaw", "id", id);
				manager.removeEntity(Entity);
				manager.Save();
				Entity = null;
			}
			XLogger.getLog().trace(this.getClass().getName(), "deleteTechLaw()", " delete techLaw complete success");
			status = "success";
		}catch (Exception e) {
			status = "error";
			XLogger.getLog().trace(this.getClass().getName(), "deleteTechLaw()", " delete techLaw complete fail");
		}
		manager = null;
		
		return mapping.getForward(status);
	} 

	/**
	 * Fallback for exceptions not matched in perform. It logs the exception at trace level under
	 * perform's name, stores a generalWork/dbSystemException message under "ERROR" and returns the
	 * uppercase "ERROR" forward.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "techLaw" + e);
		IError error = new ErrorImpl(this.getLocale(), "generalWork", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "ERROR";
		return mapping.getForward(status);
	}
}
