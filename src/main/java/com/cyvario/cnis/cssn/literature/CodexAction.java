/*
 * Handles administrator requests that add, modify or delete codex entries stored in an XML file.
 * perform requires a logged-in admin in the session, then chooses a handler from the id of the
 * validation rule bound to the mapping and passes it the validated form map. Each handler opens a
 * codexXmlManager on the file, changes entities in memory and calls Save before forwarding to
 * success. Failures become a translated error list under the session key ERROR and a forward to an
 * error status.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.codexXmlManager;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.CharacterHelp;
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
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class CodexAction extends XBaseAction {

    public CodexAction(){
		super();
	}

    /**
     * The three known rule ids and the missing-admin case return from inside the try, which skips
     * the exit log call at the end; that call is reached only after one of the mapped exception
     * cases.
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request, HttpServletResponse
                            response)
        throws IOException, ServletException, StatusNotDefinedException,
        PageNotDefinedException {
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IError failure = null;
		IErrors errors = null;
		String status = null;
		// The session locale is set before any error objects are built, so the messages created in
		// the catch blocks use it.
		setLocale((java.util.Locale)request.getSession().getAttribute(
		"locale"));
		errors = new ErrorsImpl();
		try {			
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","The validateId is " + validateId);
			Map result = this.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)"," result = " + result);			
			request.getSession().setAttribute( "locale", getLocale() );
			//用户是否登录
			IUser m_user = (IUser)request.getSession().getAttribute("admin");
			// Unless the session attribute admin holds an IUser, no rule id is examined and
			// nothing is written.
			if (m_user == null) {
				return mapping.getForward("LOGIN");
			}

			if (validateId.equals("codexAdd")) {
				return addCodex(result, mapping, request);				
			} else if (validateId.equals("codexModify")) {
				return updateCodex(result, mapping, request);
			} else if (validateId.equals("codexDelete")) {
				return deleteCodex(result, mapping, request);
			}
		}catch (OBJECT_NOT_EXIST e)
		{
			// A missing remote object is reported with the same RemoteException message as an RMI
			// failure.
			lForward = OtherException(e,mapping,request,"codex","RemoteException");
		}catch (RemoteException e)
		{
			lForward = OtherException(e,mapping,request,"codex","RemoteException");
		}catch (FileNotFoundException e)
		{
			lForward = OtherException(e,mapping,request,"codex","FilePathException");
		}catch (RuleNotDefinedException e)
		{
			//取不到验证规则
			failure = new ErrorImpl(getLocale(), "admin","ruleNotDefinedException");
			// Unlike the other cases, this error uses the admin namespace and forwards to the
			// upper-case status ERROR rather than error.
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)",e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}catch (Exception e)
		{
			//处理其他异常            
			return handleOtherException(e,mapping,request);
		}
        XLogger.getLog().exit(getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;
	}	

	/**
	 * Creates a codex entry from the form map. A name, classify or info value that is absent stays
	 * null, and only info is passed through CssnUtil.myTranslate.
	 */
	private IForward addCodex(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{		 		
		codexXmlManager manager = null;
		codexXmlEntity Entity = new codexXmlEntity();
		String status   = null;
		String name     = null;
		String classify = null;
		String info     = null;
		// Unlike update and delete, this path comes from CssnUtil.getXMLFilePath with the key
		// codex rather than from the CodexXml knowledge path plus codex.xml.
		String realpath = CssnUtil.getXMLFilePath("codex");
		manager = new codexXmlManager(realpath);
		if (result.get("name") != null){
			name  = (String)result.get("name");
		}
		if (result.get("classify") != null ){
			classify = (String)result.get("classify");
		}
		if (result.get("info") != null ){
			info = (String)result.get("info");
			info = CssnUtil.myTranslate(info);
		}
		// The t_literature sequence is the same sequence name that MagazineAction uses for
		// magazine ids.
		Long id = CssnUtil.getSequenceId("t_literature");
		Entity.setId(id.toString());
		Entity.setName(name);
		Entity.setClassify(classify);
		Entity.setInfo(info);
		manager.addEntity(Entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(), "addCodex()", " add codex complete success");
		status = "success";
		Entity = null;
		manager = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Edits the entry whose id attribute equals the form's id. All three editable fields are
	 * overwritten, so a field absent from the map is set to null rather than kept.
	 */
	private IForward updateCodex(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{
		codexXmlManager manager = null;
		codexXmlEntity Entity = null;
		String id = null;
		String status = null;
		String name = null;
		String classify = null;
		String info = null;
		String realpath  = CssnUtil.getKnowledgeXMLPath("CodexXml") + "codex.xml";
		manager = new codexXmlManager(realpath);
		if (result.get("id") != null){
			id  = (String)result.get("id");
		}
		if (result.get("name") != null){
			name  = (String)result.get("name");
		}
		if (result.get("classify") != null ){
			classify = (String)result.get("classify");
		}
		if (result.get("info") != null ){
			info = (String)result.get("info");
			info = CssnUtil.myTranslate(info);
		}
		// The result is cast and its setters are called immediately, so this path depends on the
		// id existing in the file.
		Entity = (codexXmlEntity)manager.getEntity("codex","id",id);
		Entity.setName(name);
		Entity.setClassify(classify);
		Entity.setInfo(info);
		// The edited entity is passed back to addEntity before Save, the same call that the add
		// path uses.
		manager.addEntity(Entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(), "updateCodex()", " update codex complete success");
		status = "success";
		Entity = null;
		manager = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Deletes each entry checked on the list page. The ids come from the request's checkbox
	 * parameters, not from the validated map.
	 */
	private IForward deleteCodex(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{
		String   status  = null;
		codexXmlManager manager = null;
		codexXmlEntity Entity   = null;
		CharacterHelp mCharacterHelp = new CharacterHelp();
		String[] chk = (String[])null;
		chk = request.getParameterValues("checkbox");
		String realpath = CssnUtil.getKnowledgeXMLPath("CodexXml") + "codex.xml";
		manager = new codexXmlManager(realpath);
		String id   = null;
		if (chk != null && chk.length > 0){
			for (int i = 0 ; i < chk.length ; i++){
				// Each checkbox value is converted with CharacterHelp.fromEncodeTo from xflow_in
				// to xflow_out before it is matched against the id attribute.
				id = mCharacterHelp.fromEncodeTo(chk[i],"xflow_in","xflow_out");
				Entity = (codexXmlEntity)manager.getEntity("codex","id",id);
				manager.removeEntity(Entity);
				Entity = null;
			}
			// The file is saved once, after all removals, and only when at least one box was
			// checked; with none checked the method still forwards to success.
			manager.Save();
		}
		XLogger.getLog().trace(this.getClass().getName(), "deleteCodex()", " delete codex complete success");
		status = "success";
		manager = null;
		Entity = null;
		mCharacterHelp = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Shared by the RMI, missing-object and missing-file cases: it logs the exception, stores a
	 * single translated error under the session key ERROR and forwards to the lower-case status
	 * error.
	 */
	private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String namespace,String errorname)throws StatusNotDefinedException,PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","codex" + e);
		IError failure = new ErrorImpl(getLocale(), namespace,errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
	
	private IForward handleOtherException(Exception e,IMapping mapping,HttpServletRequest request)throws StatusNotDefinedException,PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","codex" + e);
		// Every other exception is reported as dbSystemException in the codex namespace, whatever
		// its real cause.
		IError failure = new ErrorImpl(getLocale(), "codex","dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
}
