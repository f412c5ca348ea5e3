/*
 * Handles the admin pages that add, modify and delete member records stored in a member XML file.
 * perform restores the session locale, requires an "admin" user in the session, and then
 * dispatches on the mapping's validator id to addMember, updateMember or deleteMember. Each of
 * those builds its own memberXmlManager over the XML file, edits entities, calls Save and returns
 * the "success" forward. Logo image files are removed from the "MemberImage" directory through
 * deleteImageFile. Exceptions become a translated error stored under the session "ERROR" attribute
 * plus an error forward.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.memberXmlManager;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.CharacterHelp;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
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

public class MemberAction extends XBaseAction
{
	/**
	 * Returns the forward chosen by the operation that ran, or an error forward built by one of
	 * the catch blocks.
	 */
	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException, StatusNotDefinedException, PageNotDefinedException
			{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;

		String status = null;

		// The session locale is applied to this action so that the error messages built below are
		// translated with it, and it is written back to the session inside the try block.
		Locale tmpLocale=(Locale)request.getSession().getAttribute("locale");
		setLocale(tmpLocale);
		errors  = new ErrorsImpl();
		try
		{
			String validateId = mapping.getValidateRule().getValidatorId();

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			"The validateId is " + validateId);

			// The map holds the request fields after validation against the mapping's rule, and
			// the add and update methods read all their input from it.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),
					"perform(,,,)", " result = " + result);

			request.getSession().setAttribute("locale", getLocale());
//			 判断是否登陆
			IUser user = (IUser)request.getSession().getAttribute("admin");
			// The login check comes before dispatch, so no XML file is touched for an anonymous
			// session.
			if(user==null)
				return mapping.getForward("LOGIN");
			// Each matched branch returns directly, so the exit trace at the end of perform is
			// written only for exception paths that set lForward.
			if(validateId.equals("memberAdd")){
				return addMember(result,mapping, request);
			}
			else if(validateId.equals("memberModify")){
				return updateMember(result,mapping, request);
			}
			else if(validateId.equals("memberDelete")){
				return deleteMember(result,mapping, request);
			}
		}catch(OBJECT_NOT_EXIST e){
			// Both a missing CORBA object and a RemoteException are reported with the same
			// "member"/"RemoteException" message key.
			lForward=OtherException(e,mapping, request,"member","RemoteException");
		}catch(RemoteException e){
			lForward=OtherException(e,mapping, request,"member","RemoteException");
		}catch(FileNotFoundException e){
			lForward=OtherException(e,mapping, request,"member","FilePathException");
		}
		catch(RuleNotDefinedException e){
			IError error2=new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
			errors=new ErrorsImpl();
			errors.add("Error",error2);
			XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)", e);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status="ERROR";
			lForward=mapping.getForward(status);
		}catch(Exception e){
			// Every exception not caught above is reported as "member"/"dbSystemException".
			return handleOtherException(e,mapping, request);
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());

		return lForward;

			}
	/**
	 * add member
	 *
	 * @param result               input
	 * @param mapping              input
	 * @param request              input
	 * @return IForward            output
	 * @exception Exception
	 */
	private IForward addMember(Map result,IMapping mapping,HttpServletRequest request) throws Exception
	{
		memberXmlManager manager=null;
		memberXmlEntity entity=new memberXmlEntity();

		String status=null;
		String name =null;
		String classify =null;
		String info =null;
		String nameCn =null;
		String nameEn =null;
		String isMemberOfUs =null;
		String url =null;
		String logo =null;

		// The add path is the knowledge-XML "MemberXml" directory plus "member.xml", while update
		// and delete open CssnUtil.getXMLFilePath("member").
		String realpath =CssnUtil.getKnowledgeXMLPath("MemberXml")+"member.xml" ;

		manager=new memberXmlManager(realpath);

		// Only keys present in the map are copied, and an absent field stays null and is still
		// passed to its setter.
		if(result.get("name")!=null)
		{
			name =(String)result.get("name");
		}
		if(result.get("classify")!=null)
		{
			classify =(String)result.get("classify");
		}
		if(result.get("info")!=null)
		{
			info =(String)result.get("info");
			// Only the info text is passed through CssnUtil.myTranslate before storage, and the
			// other fields are stored as given.
			info = CssnUtil.myTranslate(info);
		}
		if(result.get("nameCn")!=null)
		{
			nameCn =(String)result.get("nameCn");
		}
		if(result.get("nameEn")!=null)
		{
			nameEn =(String)result.get("nameEn");
		}
		if(result.get("isMemberOfUs")!=null)
		{
			isMemberOfUs =(String)result.get("isMemberOfUs");
		}
		if(result.get("url")!=null)
		{
			url =(String)result.get("url");
		}
		if(result.get("logo")!=null){
			logo =(String)result.get("logo");
		}
		// New ids come from the "t_literature" sequence and are stored as strings, such as "42"
		// for a sequence value of 42.
		Long id = CssnUtil.getSequenceId("t_literature");
		entity.setId(id.toString());
		entity.setName(name);
		entity.setClassify(classify);
		entity.setInfo(info);
		entity.setNameCn(nameCn);
		entity.setNameEn(nameEn);
		entity.setIsMemberOfUs(isMemberOfUs);
		entity.setUrl(url);
		entity.setLogo(logo);
		// Nothing reaches the file until Save runs after the entity has been added to the manager.
		manager.addEntity(entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(),"addMember()", " add member complete success");
		status="success";
		entity=null;
		manager=null;

		return mapping.getForward(status);
	}
	/**
	 * Loads the member whose id is in the map, optionally deletes or replaces its logo file,
	 * overwrites its text fields and saves the XML.
	 */
	private IForward updateMember(Map result,IMapping mapping,HttpServletRequest request) throws Exception
	{
		memberXmlManager manager=null;
		memberXmlEntity entity=null;
		String id=null;
		String status=null;
		String name =null;
		String classify =null;
		String info =null;
		String nameCn =null;
		String nameEn =null;
		String isMemberOfUs =null;
		String url =null;

		String logo =null;

		String realpath =CssnUtil.getXMLFilePath("member") ;
		manager=new memberXmlManager(realpath);

		if(result.get("id")!=null)
		{
			id =(String)result.get("id");
		}
		if(result.get("name")!=null)
		{
			name =(String)result.get("name");
		}
		if(result.get("classify")!=null)
		{
			classify =(String)result.get("classify");
		}
		if(result.get("info")!=null)
		{
			info =(String)result.get("info");
			info = CssnUtil.myTranslate(info);
		}
		if(result.get("nameCn")!=null)
		{
			nameCn =(String)result.get("nameCn");
		}
		if(result.get("nameEn")!=null)
		{
			nameEn =(String)result.get("nameEn");
		}
		if(result.get("isMemberOfUs")!=null)
		{
			isMemberOfUs =(String)result.get("isMemberOfUs");
		}
		if(result.get("url")!=null)
		{
			url =(String)result.get("url");
		}

		// The entity is looked up with the map's "id" value, and a null id or unknown id leaves
		// entity null for the setters below.
		entity =(memberXmlEntity) manager.getEntity("member", "id", id);
		// The imageOption value is compared as a constant so that a missing option does not throw.
		// "delete" clears the logo, "update" replaces it with the request's logo, and any other
		// value leaves the stored logo as it is.
		if("delete".equals((String)result.get("imageOption")))
		{
			if(deleteImageFile(id,manager)){
				XLogger.getLog().trace(this.getClass().getName(),"deleteImageFile()", " delete image complete");
			}
			else
			{
				XLogger.getLog().trace(this.getClass().getName(),"deleteImageFile()", " delete image fail");
			}
			entity.setLogo("");
		}
		else if("update".equals((String)result.get("imageOption")))
		{
			// deleteImageFile looks the entity up again by id to read its current logo, so it runs
			// before the new logo is set. Its result is only logged.
			if(deleteImageFile(id,manager)){
				XLogger.getLog().trace(this.getClass().getName(),"deleteImageFile()", " delete image complete");
			}
			else
			{
				XLogger.getLog().trace(this.getClass().getName(),"deleteImageFile()", " delete image fail");
			}
			if(result.get("logo")!=null){
				logo =(String)result.get("logo");
			}
			entity.setLogo(logo);
		}
		// The text fields are always overwritten, so a field missing from the request is stored as
		// null.
		entity.setName(name);
		entity.setClassify(classify);
		entity.setInfo(info);
		entity.setNameCn(nameCn);
		entity.setNameEn(nameEn);
		entity.setIsMemberOfUs(isMemberOfUs);
		entity.setUrl(url);
		manager.addEntity(entity);
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(),"updateMember()", " update member complete success");
		status="success";
		entity=null;
		manager=null;

		return mapping.getForward(status);
	}
	/**
	 * Removes the logo file of the member with this id and reports true when there is nothing to
	 * delete or once deletion has been attempted.
	 */
	private boolean deleteImageFile(String id,memberXmlManager manager) throws Exception{
		boolean isDelete=false;
		String realFilePath=null;
		memberXmlEntity entity=null;
		entity =(memberXmlEntity) manager.getEntity("member", "id", id);
		String imagename=entity.getLogo();


		// A logo that is null, empty or the literal string "null" means the member has no image
		// file, and the method counts this as success.
		if(imagename!=null&&!imagename.equals("null")&&!imagename.equals("")){
			// The file path is the "MemberImage" system property followed by the stored logo name.
			realFilePath=SystemManager.newInstance().searchProperty("MemberImage")+imagename;
			if(realFilePath!=null){
				try {
					FileUtil.forceDelete(realFilePath);
				} catch (IOException e) {
					XLogger.getLog().trace(this.getClass().getName(),"deleteImageFile", "jpg can't delete");
				}
				// The method still reports true when forceDelete throws IOException, because that
				// error is only traced.
				isDelete=true;
			}
			else
				isDelete=false;
		}
		else
			isDelete=true;

		entity=null;
		return isDelete;
	}
	/**
	 * Deletes every member whose id is sent in the repeated "checkbox" request parameter and then
	 * forwards "success". An absent or empty parameter also forwards "success" without touching
	 * the file.
	 */
	private IForward deleteMember(Map result,IMapping mapping,HttpServletRequest request) throws Exception
	{
		String status=null;
		memberXmlManager manager=null;
		memberXmlEntity entity =null;
		CharacterHelp mCharacterHelp=new CharacterHelp();
		String[] chk=null;
		chk=request.getParameterValues("checkbox");
		String realpath =CssnUtil.getXMLFilePath("member");
		manager=new memberXmlManager(realpath);
		String id=null;
		String logo=null;
		if(chk!=null&&chk.length>0){
			for(int i=0;i<chk.length;i++){
				id=chk[i];
				entity =(memberXmlEntity) manager.getEntity("member", "id", id);
				logo=entity.getLogo();


				if(logo!=null&&!logo.equals("null")&&!logo.equals("")){
					// The image is removed before removeEntity because deleteImageFile has to look
					// the entity up by id to find the file name.
					deleteImageFile(id,manager);
				}
				manager.removeEntity(entity);
				entity=null;
			}
			// The file is saved once after the whole loop, so a failure partway through leaves
			// earlier removals unsaved.
			manager.Save();
		}
		XLogger.getLog().trace(this.getClass().getName(),"deleteMember()", " delete member complete success");
		status="success";
		manager=null;
		mCharacterHelp=null;
		return mapping.getForward(status);
	}

	/**
	 * Builds a translated error from the given namespace and message key, stores it in the session
	 * "ERROR" attribute and returns the lower-case "error" forward.
	 */
	private IForward OtherException(Exception e,IMapping mapping,HttpServletRequest request,String namespace,String errorname) throws StatusNotDefinedException, PageNotDefinedException{
		IError error2;
		IErrors errors;
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","member"+e);
		error2=new ErrorImpl(getLocale(),namespace,errorname);
		errors=new ErrorsImpl();
		errors.add("Error",error2);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		String status2 ="error";
		return mapping.getForward(status2);
	}
	/**
	 * Works like OtherException but always uses the "member"/"dbSystemException" message.
	 */
	private IForward handleOtherException(Exception e,IMapping mapping,HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException{
		IError error2;
		IErrors errors;
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","member"+e);
		error2=new ErrorImpl(getLocale(),"member","dbSystemException");
		errors=new ErrorsImpl();
		errors.add("Error",error2);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		String status2="error";
		return mapping.getForward(status2);
	}
}
