/*
 * Handles the admin form actions that add, modify and delete enterprise records kept in
 * enterprise.xml, in the directory that CssnUtil.getKnowledgeXMLPath gives for the EnterpriseXml
 * key. perform checks that an admin user is in the session, then picks one of three private
 * handlers by the mapping's validator id. Each handler opens its own enterpriseXmlManager on the
 * file, changes entities and calls Save. Modify and delete also remove the stored logo image
 * through deleteImageFile, which deletes only inside the configured image folder, as checked by
 * isInImageFolder. Failures become an error stored in the session under ERROR, with a forward
 * named error or ERROR.
 */
package com.cyvario.cnis.cssn.knowledge;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.entity.enterpriseXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.enterpriseXmlManager;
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

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 企业管理Action。
 */
public class EnterpriseAction extends XBaseAction {

	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response) 
		throws java.io.IOException, javax.servlet.ServletException, StatusNotDefinedException,PageNotDefinedException {
			
			XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
			
			IForward    lForward = null;
			IErrors             errors = null;
			
			String status = null;
			// The session locale is set before any error is built, because every ErrorImpl below
			// takes getLocale() for its message.
			setLocale((Locale)(request.getSession().getAttribute("locale")));

			errors = new ErrorsImpl();
				
			try{
				String validateId = mapping.getValidateRule().getValidatorId();
				XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "The validateId is "+validateId); 
				// The validated form values; the add and modify handlers read fields from this map
				// by form name, while deleteEnterprise reads the checkbox request parameter
				// instead.
				Map result = getValideData().get();
				
				XLogger.getLog().trace(getClass().getName(),"perform(,,,)"," result = "+ result);
				request.getSession().setAttribute("locale",getLocale());

				// 读取用户信息
				IUser user = null;
				user = (IUser)request.getSession().getAttribute("admin");

				// Every operation needs an admin user in the session; without one the LOGIN
				// forward is returned before any file is opened.
				if (user == null) 
					return mapping.getForward("LOGIN");
		
				// Each handler returns its own forward directly, so the exit trace at the end is
				// not logged for them.
				if (validateId.equals("enterpriseAdd")) {
					return addEnterprise(result,mapping,request);
				}
				else if (validateId.equals("enterpriseModify")) {
					return updateEnterprise(result, mapping,request);
				}
				else if(validateId.equals("enterpriseDelete")){
					return deleteEnterprise(result,mapping,request);
				}
			} 
			catch (FileNotFoundException e) {
				// A missing file is reported in the enterprise namespace with the IOException
				// error key, separate from the dbSystemException key used for other exceptions.
				return OtherException(e, mapping, request,"enterprise","IOException");
			}
			catch (RuleNotDefinedException e) {
				// Unlike the other failures, this one uses the admin namespace and the upper-case
				// ERROR forward, and it continues to the exit trace instead of returning at once.
				IError failure = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
				errors = new ErrorsImpl();
				errors.add("Error", failure);
	                       
				XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
				request.getSession().setAttribute("ERROR",translateErrors(errors));

		        status = "ERROR";
		        lForward = mapping.getForward(status);
			} 	
			catch(Exception e){
				return handleOtherException(e, mapping, request);
			}
				
	        XLogger.getLog().exit(getClass().getName(), "perform(,,,)", lForward.getURL());
	        return lForward;
		}
			
	/**
	 * 执行增加企业
	 */
	private IForward addEnterprise(Map result,IMapping mapping,HttpServletRequest request) throws Exception {
		//初始化对象 用于读写硬盘上的文件
		enterpriseXmlManager manager = null;
		enterpriseXmlEntity Entity  = new enterpriseXmlEntity();

		//请求页面表单返回数据
		String status  = "error";
		String name = null;
		String info = null;
		String nameCn = null;
		String nameEn = null;
		String product =null;
		String url = null;
		String logo = null;

		// The configured directory string is joined to the fixed file name by plain concatenation,
		// so it has to end with a separator for the file to land inside it.
		String realpath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml")+"enterprise.xml";
			
		manager =  new enterpriseXmlManager(realpath); 
		
		//显示页面返回的数据
		if (result.get("name")!=null)	{
		    name = (String)result.get("name");
		}
		if (result.get("info")!=null) {
		    info = (String)result.get("info");
		    info = CssnUtil.myTranslate(info);
		}
		if (result.get("nameCn")!=null){
		    nameCn = (String)result.get("nameCn");
		}
		if (result.get("nameEn")!=null){
		    nameEn = (String)result.get("nameEn");
		}
		if (result.get("product")!=null){	    
		    product = (String)result.get("product");
		}
		if (result.get("url")!=null){	    
		    url = (String)result.get("url");
		}
		if (result.get("logo")!=null){	    
		    logo = (String)result.get("logo");
		}		
			
		//将获得的数据设置到bean当中		
		Entity.setName(name);
		Entity.setInfo(info);
		Entity.setNameCn(nameCn);
		Entity.setNameEn(nameEn);
		Entity.setProduct(product);
		Entity.setUrl(url);
		Entity.setLogo(logo);
		
		// addEntity is followed by Save, which writes the file; an exception from either
		// propagates to the general catch in perform.
		manager.addEntity(Entity);  //增加实体
		manager.Save();  //存入xml文件当中

		XLogger.getLog().trace(getClass().getName(),"addEnterprise()"," add Enterprise complete success");
		
		//执行完毕，将它们置空
		status = "success";
		Entity = null;
		manager = null;
		
		return  mapping.getForward(status);
	}
	 
	/**
	 * 执行修改企业
	 */
	private IForward updateEnterprise(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
		//初始化对象 用于读写硬盘上的文件
		enterpriseXmlManager manager = null;
		enterpriseXmlEntity Entity  = null;

		//请求页面表单返回数据
		String status  = null;
		String name = null;
		String info = null;
		String nameCn = null;
		String nameEn = null;
		String product =null;
		String url = null;
		String logo = null;

		String realpath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml")+"enterprise.xml";
			
		manager = new enterpriseXmlManager(realpath); 
		
		//显示页面返回的数据
		if (result.get("name")!=null)	{
		    name = (String)result.get("name");
		}
		if (result.get("info")!=null) {
		    info = (String)result.get("info");
		    info = CssnUtil.myTranslate(info);
		}
		if (result.get("nameCn")!=null){
		    nameCn = (String)result.get("nameCn");
		}
		if (result.get("nameEn")!=null){
		    nameEn = (String)result.get("nameEn");
		}
		if (result.get("product")!=null){	    
		    product = (String)result.get("product");
		}
		if (result.get("url")!=null){	    
		    url = (String)result.get("url");
		}
			
		//找到该条数据
		Entity = (enterpriseXmlEntity)manager.getEntity("enterprise","name",name);
			
		//图片操作：删除原有图片，并给logo赋新值
		if ("delete".equals((String)result.get("imageOption"))) {
		    //删除原有图片
		    boolean isDelete = deleteImageFile(name,manager);
		    // deleteImageFile looks the record up again by name and reads its stored logo, so it
		    // must run before setLogo replaces that value; a failed deletion is only traced and
		    // the update goes on.
		    if (isDelete)
		    	XLogger.getLog().trace(getClass().getName(),"deleteImageFile()"," delete image complete");
		    else
		    	XLogger.getLog().trace(getClass().getName(),"deleteImageFile()"," delete image fail");
		   
		    //给logo赋空值
			Entity.setLogo("");
		}
		else if ("update".equals((String)result.get("imageOption"))) {
			//删除原有图片
			boolean isDelete = deleteImageFile(name,manager);
			if (isDelete)
				XLogger.getLog().trace(getClass().getName(),"deleteImageFile()"," delete image complete");
			else
				XLogger.getLog().trace(getClass().getName(),"deleteImageFile()"," delete image fail");

			//给logo赋新值
			Object obj = result.get("logo");
			// With imageOption update the new logo comes from the form, and if it is absent null
			// is stored; any imageOption other than delete or update leaves the stored logo as it
			// was.
			if (obj != null) {
				logo = (String)obj;
			}
			Entity.setLogo(logo);
		}
			
		//将获得的数据设置到bean当中		
		Entity.setName(name);
		// The name written back is the same one used for the lookup, so the record keeps its key;
		// the remaining fields overwrite the stored values, including with null.
		Entity.setInfo(info);
		Entity.setNameCn(nameCn);
		Entity.setNameEn(nameEn);
		Entity.setProduct(product);
		Entity.setUrl(url);
			
		// The changed entity goes back through addEntity and then Save, the same pair
		// addEnterprise uses for new records.
		manager.addEntity(Entity);  //增加实体
		manager.Save();  //存入xml文件当中
		XLogger.getLog().trace(getClass().getName(),"updateEnterprise()"," update Enterprise complete success");
		
		//执行完毕，将它们置空
		status = "success";
		Entity = null;
		manager = null;
		
		return  mapping.getForward(status);
	}
	 
	/**
	 * 删除以前的图片
	 */
	private boolean deleteImageFile(String name,enterpriseXmlManager manager) throws Exception {
		// Returns true when there is no logo or when the delete step was reached, even if the file
		// lay outside the image folder or forceDelete failed; callers only log the result.
		boolean isDelete = false;
		
		String realFilePath = null;
		enterpriseXmlEntity entity = null;
		
		//找到该实体
		entity = (enterpriseXmlEntity)manager.getEntity("enterprise","name",name);
		// An unset logo can appear as null, as an empty string, or as the literal text null; all
		// three count as nothing to delete.
		String imagename = entity.getLogo();
		
		//没有设置图片，返回
		if (imagename == null || imagename.equals("null")||imagename.equals("")) {
			isDelete = true;
			return isDelete;
		}
		
		//获得图片所在目录，并删除
		String path = SystemManager.newInstance().searchProperty("EnterpriseImage");
		// The EnterpriseImage property is joined to the logo name by concatenation, e.g. /img/
		// plus a.gif gives /img/a.gif, so the property must end with a separator.
		realFilePath = path + imagename;

		if (realFilePath != null)
		{
			try
			{
				// The logo name comes from stored data, so the resolved path must lie under the
				// image folder before it is deleted; a name like ../x.gif resolving outside is
				// only traced. An IOException from the check or delete is traced and swallowed.
				if (isInImageFolder(path, realFilePath))
					FileUtil.forceDelete(realFilePath);
				else
					XLogger.getLog().trace(getClass().getName(),"deleteImageFile","jpg can't delete");
			}
			catch(IOException e)
			{
				XLogger.getLog().trace(getClass().getName(),"deleteImageFile","jpg can't delete");
			}
			isDelete = true;
		}
		else
			isDelete = false;

		entity = null;
		
		return isDelete;	    
	}  

	/**
	 * 判断文件是否位于图片目录之下
	 */
	private boolean isInImageFolder(String folder, String filePath) throws IOException {
		// Both paths are canonicalized so that .. segments are resolved before comparing; a null
		// or empty folder falls back to the current directory.
		File base = new File((folder == null || folder.equals("")) ? "." : folder).getCanonicalFile();
		File target = new File(filePath).getCanonicalFile();
		// Walks up from the target's parent to the root and accepts any ancestor equal to the
		// base, e.g. /img/sub/a.gif under /img gives true, while /img itself as target gives false
		// because the walk starts at its parent.
		for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
			if (f.equals(base))
				return true;
		}
		return false;
	}

    /**
     * 删除企业
     */
    private IForward deleteEnterprise(Map result,IMapping mapping,HttpServletRequest request) throws Exception{

    	String status = null;
    	enterpriseXmlManager manager = null;
        enterpriseXmlEntity Entity  = null;
		// The record names arrive as checkbox request parameter values, and each is converted with
		// CharacterHelp.fromEncodeTo between xflow_in and xflow_out before it is used for lookup.
		CharacterHelp mCharacterHelp = new CharacterHelp();
	    String[] chk = null;
	    
		//找到页面中传到后台的name
		chk =request.getParameterValues("checkbox"); 
		String realpath = CssnUtil.getKnowledgeXMLPath("EnterpriseXml") + "enterprise.xml";
		
		//初始化对象 用于读写硬盘上的文件
		manager = new enterpriseXmlManager(realpath);  
		
		//删除该条记录，同时删除对应文件
		String name = null;
		String logo = null;
		// With no box checked no entity is removed and Save is not called, yet the success forward
		// is still returned.
		if(chk!=null && chk.length>0) {
			for(int i=0;i<chk.length;i++){
				name =mCharacterHelp.fromEncodeTo(chk[i],"xflow_in","xflow_out");
				//找到该实体
				Entity = (enterpriseXmlEntity)manager.getEntity("enterprise","name",name);
				//根据该条记录的logo找到对应文件，删除文件
				logo = Entity.getLogo();
				// The image is deleted while the entity is still held by the manager, because
				// deleteImageFile finds it again by name; removeEntity has to come after.
				if (logo!=null&& !logo.equals("null") && !logo.equals("")) 
					deleteImageFile(name,manager);
								
				manager.removeEntity(Entity);
				Entity = null;
			}
			
			// Save runs once after all removals rather than once per record.
			manager.Save();
		}

		XLogger.getLog().trace(getClass().getName(),"deleteEnterprise()"," delete enterprise complete success");
		
		//执行完毕，将它们置空
		status = "success";
		
		mCharacterHelp = null;

		manager = null;
		
		
		return  mapping.getForward(status);
	}


	/**
	 * 异常处理
	 * @param e 要处理的异常
	 */
	private IForward OtherException(Exception e, IMapping mapping, HttpServletRequest request,String namespace,String errorname)
	throws StatusNotDefinedException,PageNotDefinedException{
	
        // Builds one error from the given namespace and key, stores its translation in the session
        // under ERROR, and returns the lower-case error forward.
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "EnterpriseAction" + e);
        IError failure = new ErrorImpl(getLocale(),namespace,errorname);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
              
        request.getSession().setAttribute("ERROR",translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * 异常处理
	 * @param e 要处理的异常
	 */
	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
	throws StatusNotDefinedException,PageNotDefinedException{
	
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "EnterpriseAction" + e);
        // Exceptions without their own catch in perform end here and are reported with the fixed
        // dbSystemException key in the enterprise namespace, whatever their actual cause.
        IError failure = new ErrorImpl(getLocale(),"enterprise","dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        
        
        request.getSession().setAttribute("ERROR",translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

}
