/*
 * Handles administrator requests that add, modify or delete magazine entries in the file
 * magazine.xml under the MagazineXml knowledge path. perform sends a visitor with no admin user in
 * the session to LOGIN, and otherwise dispatches on the mapping's validation rule id, handing the
 * validated form map to the matching handler. Handlers load the file into a magazineXmlManager,
 * apply their change and save it, then forward to success. Exceptions are turned into one
 * translated error in the session key ERROR plus an error forward.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.magazineXmlManager;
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

public class MagazineAction extends XBaseAction {

	public MagazineAction() {
		super();
	}
	

	/**
	 * A successful dispatch or the LOGIN redirect returns from inside the try, so the exit log
	 * line runs only after an exception case has set lForward.
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse	response)
		throws IOException, ServletException, StatusNotDefinedException,
		PageNotDefinedException {
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IError failure = null;
		IErrors errors = null;
		String status = null;
		// The locale is taken from the session before the try so that every catch block can build
		// its error message in that locale.
		setLocale((java.util.Locale)request.getSession().getAttribute(
		"locale"));
		errors = new ErrorsImpl();
		try 
		{	
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","The validateId is " + validateId);
			Map result = this.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)"," result = " + result);			
			request.getSession().setAttribute( "locale", getLocale() );
			//判断用户是否登录
			IUser m_user = (IUser)request.getSession().getAttribute("admin");
			// The admin check runs after the validated data is read but before any file is opened.
			if (m_user == null) {
				return mapping.getForward("LOGIN");
			}

		 if (validateId.equals("magazineAdd")) {
				return addMagazine(result, mapping, request);
			} else if (validateId.equals("magazineModify")) {
				return updateMagazine(result, mapping, request);				
			} else if (validateId.equals("magazineDelete")) {
				return deleteMagazine(result, mapping, request);
			}				
		}catch (OBJECT_NOT_EXIST e)
		{
			// A CORBA missing-object failure is given the same RemoteException message as an RMI
			// failure.
			lForward = OtherException(e,mapping,request,"magazine","RemoteException");
		}catch (RemoteException e)
		{
			lForward = OtherException(e,mapping,request,"magazine","RemoteException");
		}catch (FileNotFoundException e)
		{
			lForward = OtherException(e,mapping,request,"magazine","FilePathException");
		}catch (RuleNotDefinedException e)
		{
			//取不到验证规则
			failure = new ErrorImpl(getLocale(), "admin","ruleNotDefinedException");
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
	 * Adds a magazine entry built from the form map. A missing name, classify or info value is
	 * stored as null, and only info is run through CssnUtil.myTranslate.
	 */
	private IForward addMagazine(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{		 		
		magazineXmlManager manager = null;
		magazineXmlEntity Entity = new magazineXmlEntity();
		String status     = null;
		String name       = null;
		String classify   = null;
		String info       = null;       
		String realpath   = CssnUtil.getKnowledgeXMLPath("MagazineXml") + "magazine.xml";
		manager           = new magazineXmlManager(realpath);
		if (result.get("name") != null){
			name     = (String)result.get("name");
		}
		if (result.get("classify") != null ){
			classify = (String)result.get("classify");
		}
		if (result.get("info") != null ){
			info     = (String)result.get("info");
			info     = CssnUtil.myTranslate(info);
		}
		// The new id is taken from the t_literature sequence, the same sequence name that
		// CodexAction uses.
		Long id  = CssnUtil.getSequenceId("t_literature");
		Entity.setId(id.toString());
		Entity.setName(name);
		Entity.setClassify(classify);
		Entity.setInfo(info);
		manager.addEntity(Entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(), "addMagazine()", " add magazine complete success");
		status = "success";
		Entity = null;
		manager = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Loads the entry whose id attribute matches the form id and replaces its name, classify and
	 * info. Any field absent from the map becomes null.
	 */
	private IForward updateMagazine(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{
		magazineXmlManager manager = null;
		magazineXmlEntity Entity = null;
		String  id   = null;
		String status = null;
		String name = null;
		String classify = null;
		String info = null;
		String realpath = CssnUtil.getKnowledgeXMLPath("MagazineXml") + "magazine.xml";
		manager = new magazineXmlManager(realpath);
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
		// The returned entity is used without a check, so the submitted id must exist in
		// magazine.xml.
		Entity = (magazineXmlEntity)manager.getEntity("magazine","id",id);
		Entity.setName(name);
		Entity.setClassify(classify);
		Entity.setInfo(info);
		// The modified entity goes through addEntity, as a new one does, before the single Save.
		manager.addEntity(Entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(), "updateMagazine()", " update magazine complete success");
		status = "success";
		Entity = null;
		manager = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Removes every checked magazine, reading ids from the checkbox request parameters rather than
	 * from the form map.
	 */
	private IForward deleteMagazine(Map result, IMapping mapping,HttpServletRequest request) throws Exception
	{
		String   status  = null;
		magazineXmlManager manager = null;
		magazineXmlEntity Entity   = null;
		CharacterHelp mCharacterHelp = new CharacterHelp();
		String[] chk = (String[])null;
		chk = request.getParameterValues("checkbox");
		String realpath = CssnUtil.getKnowledgeXMLPath("MagazineXml") + "magazine.xml";
		manager = new magazineXmlManager(realpath);
		String id   = null;
		if (chk != null && chk.length > 0){
			for (int i = 0 ; i < chk.length ; i++){
				// Each raw checkbox value is converted from xflow_in to xflow_out with
				// CharacterHelp before it is looked up.
				id = mCharacterHelp.fromEncodeTo(chk[i],"xflow_in","xflow_out");
				Entity = (magazineXmlEntity)manager.getEntity("magazine","id",id);
				manager.removeEntity(Entity);
				Entity = null;
			}
			// Save runs once after the loop and only if a box was checked; an empty selection
			// still reaches the success forward.
			manager.Save();
		}
		XLogger.getLog().trace(this.getClass().getName(), "deleteMagazine()", " delete magazine complete success");
		status = "success";
		manager = null;
		mCharacterHelp = null;
		return mapping.getForward(status);
	}
	
	/**
	 * Used for the RMI, missing-object and missing-file cases: it logs the exception, builds one
	 * error from the given namespace and name, stores it translated under ERROR and forwards to
	 * error.
	 */
	private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String namespace,String errorname)throws StatusNotDefinedException,PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","magazine" + e);
		IError failure = new ErrorImpl(getLocale(), namespace,errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
	
	private IForward handleOtherException(Exception e,IMapping mapping,HttpServletRequest request)throws StatusNotDefinedException,PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","magazine" + e);
		// Any exception not caught earlier is shown as dbSystemException in the magazine
		// namespace.
		IError failure = new ErrorImpl(getLocale(), "magazine","dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}
}
