/*
 * Handles create, update, delete and approval requests for policy-law records within the xflow
 * action framework. perform reads the validator id of the current mapping and the validated input
 * map, obtains a TPolicyLawBiz through ServiceLocator into mBiz, then dispatches to one of four
 * private handlers that return the success or error forward. mBiz must be set before any handler
 * runs, and the add and update handlers share the mData field. Update reads the stored filename
 * through PolicyLawHelp and removes the old attachment under the folder named by the PolicyFile
 * system property, after a canonical-path containment check.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawBiz;
import com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawBizHome;
import com.cyvario.cnis.cssn.ejb.policyLaw.TPolicyLawData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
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

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;


/**
 * <p>Title: CSSN project</p>
 * <p>Description: 政策法规管理ACTION</p>
 */
public class PolicyLawAction extends XBaseAction {


	/**
	 * 法规BIZ
	 */
	private TPolicyLawBiz mBiz = null;

	/**
	 * 法规DATA
	 */
	TPolicyLawData mData = new TPolicyLawData();


	/**
	 * 增加方法
	 */	
	private IForward addPolicyLaw(Map map, IMapping mapping, HttpServletRequest request)throws Exception{
		  String sTo = null;
		  Long id = null;
		  try {
			String lawNumber = (String)map.get("lawNumber");			
			String title = (String)map.get("title");
			String region = (String)map.get("region");
			String approveNumber = (String)map.get("approveNumber");
			String approveDate = (String) map.get("approveDate");
			String approveUnit = (String)map.get("approveUnit");
			String lawType = (String)map.get("lawType");
			String lawLevel = (String)map.get("lawLevel");
			String classify = (String)map.get("classify");
			String publishDate = (String) map.get("publishDate");
			String filename = (String) map.get("filename");
			System.out.println("filename = " + filename);
		
			mData.setLawNumber(lawNumber);				
			mData.setTitle(title);
			mData.setRegion(region);
			mData.setApproveNumber(approveNumber);
			mData.setApproveDate(approveDate);
			mData.setApproveUnit(approveUnit);
			mData.setLawType(lawType);
			mData.setLawLevel(lawLevel);
			mData.setClassify(classify);
			mData.setPublishDate(publishDate);
			// A new record starts as UNCHECKED; checkPolicyLaw is the only handler here that sets
			// CHECKED.
			mData.setCheckedFlag("UNCHECKED");
			mData.setFilename(filename);
			// The insert returns the generated id, which the follow-up update needs in order to
			// target the same row.
			id = mBiz.addTPolicyLaw(mData);
			
			// content is stored in a separate update after the record exists
			mData = new TPolicyLawData();
			// From here mData carries only the id and, if supplied, the content, and it stays in
			// the field for later handlers on this instance.
			mData.setId(id);
			if(map.get("content") != null){
				String content = (String)map.get("content");
				// getBytes() encodes with the platform default charset, so the stored bytes depend
				// on the server's settings.
				mData.setContent(content.getBytes());	
			}

				mBiz.updateTPolicyLaw(mData);
				sTo = "success";
				XLogger.getLog().trace(getClass().getName(), "addPolicyLaw()", " add PolicyLaw complete success");
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "addPolicyLaw()", " add PolicyLaw complete fail");
			XLogger.getLog().throwing(getClass().getName(), "PolicyLaw", e);
			// A failure in the insert or in the content update both map to the error forward.
			sTo = "error";
		}
		  return mapping.getForward(sTo);
		
	}


/**
 * 审核方法
 */	
private IForward checkPolicyLaw(Map map, IMapping mapping, HttpServletRequest request)throws Exception{
  String sTo = null;

	// Read from the request rather than the validated map; with no box checked ids is null, and
	// the NullPointerException raised inside the try ends in the error forward.
	String[] ids = request.getParameterValues("idCheckBox");
  try {
	// Rows are updated one at a time; if an id fails to parse or an update throws, earlier updates
	// have already been issued and the remaining ids are skipped.
	for(int i=0;i<ids.length;i++){
		Long id = Long.valueOf(ids[i]);
		// Each update uses a fresh object that carries only the id and the checked flag.
		TPolicyLawData checkData = new TPolicyLawData();
		checkData.setId(id);
		checkData.setCheckedFlag("CHECKED");
		mBiz.updateTPolicyLaw(checkData);
	}
	XLogger.getLog().trace(getClass().getName(), "checkPolicyLaw()", " check PolicyLaw complete success");
	sTo = "success";
} catch (Exception e) {
	XLogger.getLog().trace(getClass().getName(), "updatePolicyLaw()", " update PolicyLaw complete fail");
	XLogger.getLog().throwing(getClass().getName(), "PolicyLaw", e);
	sTo = "error";
}
  return mapping.getForward(sTo);

}

/**
 * 删除指定目录下文件
 * 
 */
private void deleteFile(String filename,String type) throws Exception{
	// The type names a system property whose value is the folder prefix, and the filename is
	// appended as is, e.g. '/data/policy/' plus 'a.pdf' gives '/data/policy/a.pdf'.
	String classPath = SystemManager.newInstance().searchProperty(type);
	String fullName = classPath+filename;
	
	try{	
		// Names that resolve outside the folder, such as '../x', are refused; this IOException is
		// caught below, so a rejected or failed delete is only logged and the caller carries on.
		if(!isInsideFolder(String.valueOf(classPath), fullName)){
			throw new IOException("file is outside of folder: "+filename);
		}
		FileUtil.forceDelete(fullName);
	}
	catch (IOException e) {
	  XLogger.getLog().trace(getClass().getName(), "delete file", "upload file can't delete"+e);
	}
}

/**
 * 判断文件是否位于指定目录之下
 */
private static boolean isInsideFolder(String folder, String fullName) throws IOException{
	// Canonical paths resolve '..' segments and links before the prefix comparison.
	String base = new File(folder).getCanonicalPath();
	String target = new File(fullName).getCanonicalPath();
	// getCanonicalPath drops a trailing separator, so it is added back when the folder was given
	// with one or is empty; '/data/policy/' becomes '/data/policy/', and '/data/policy/../etc/x'
	// resolves to '/data/etc/x', which fails the prefix test.
	if(folder.length()==0||folder.endsWith("/")||folder.endsWith("\\")){
		if(!base.endsWith(File.separator)){
			base = base + File.separator;
		}
	}
	return target.startsWith(base);
}
/**
 * 删除方法
 */	
private IForward deletePolicyLaw(Map map, IMapping mapping, HttpServletRequest request)throws Exception{
  String sTo = null;

	Long id = null;
  try {
	// Long.valueOf either returns a value or throws, so a missing or non-numeric id parameter ends
	// in the error forward.
	id = Long.valueOf(request.getParameter("id"));
	  if (id!=null){
			mBiz.removeTPolicyLaw(id);
		}
	XLogger.getLog().trace(getClass().getName(), "deleteStandardProject()", " delete StandardProject complete success");
	sTo = "success";
} catch (Exception e) {
	sTo = "error";
	XLogger.getLog().trace(getClass().getName(), "deleteStandardProject()", " delete StandardProject complete fail");
}

  return mapping.getForward(sTo);

}
/**
 * <br>说明：处理其他异常
 *
 */
private IForward handleOtherException(Exception e,
                                        IMapping mapping,
                                        HttpServletRequest request) throws
    StatusNotDefinedException, PageNotDefinedException {
    // Reached for any exception other than RuleNotDefinedException in perform, including the EJB
    // lookup; the generic dbSystemException message goes into the session under ERROR for the
    // error page.
    XLogger.getLog().trace(getClass().getName(),"perform(,,,)","PolicyLaw" + e);
    ErrorImpl error = new ErrorImpl(getLocale(),
                                    "admin",
                                    "dbSystemException");
    IErrors errors = new ErrorsImpl();
    errors.add("Error", error);
    request.getSession().setAttribute("ERROR",
                                      translateErrors(errors));
    return mapping.getForward("error");
}
	
	public IForward perform(IControl control, IMapping mapping,
		HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		
		IForward nextPage = null;
		String validatorId;
		Map result;

		// Init. data which needed by this Action.
		setLocale((Locale) request.getSession().getAttribute(
			"locale"));
		IErrors errors = new ErrorsImpl();

		try {
 
			// Get 'validateId' which defined in configuration.
			validatorId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"The validateId is "+validatorId);

			// Call validator to validate user input.
			result = getValideData().get();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)", " result = "+result);

			// Cache locale again just in case. 
			request.getSession().setAttribute("locale", getLocale());
	
			// Select next page by different validateId 
			mBiz = ((TPolicyLawBizHome) ServiceLocator.getInstance()
					.getHome("TPolicyLawBiz", TPolicyLawBizHome.class)).create();
			// The validator id selects the handler, and each branch returns that handler's forward
			// directly.
			if(validatorId.equals("add_POLICY_LAW"))		//增加	
				return addPolicyLaw(result, mapping, request);
			else if(validatorId.equals("modify_POLICY_LAW"))	//修改
				return updatePolicyLaw(result, mapping, request);
			else if(validatorId.equals("delete_POLICY_LAW"))	//删除
				return deletePolicyLaw(result, mapping, request);
			else if(validatorId.equals("check_POLICY_LAW"))	//审核
				return checkPolicyLaw(result, mapping, request);

		}catch (RuleNotDefinedException e) {
			
			// A missing validation rule becomes a ruleNotDefinedException message in the session
			// and the ERROR forward, spelled in upper case unlike the handlers' error forward.
			ErrorImpl error = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
			IErrors rude_errors = new ErrorsImpl();
			rude_errors.add("Error", error);
			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)" , e);
			request.getSession().setAttribute("ERROR",
					translateErrors(rude_errors));
			nextPage = mapping.getForward("ERROR");
		}catch(Exception e){
			return handleOtherException(e, mapping,request);
		}
		XLogger.getLog().exit(getClass().getName(), "perform(,,,)", nextPage.getURL());
		return nextPage;
	}
	
	/**
	 * 更新方法
	 */	
	private IForward updatePolicyLaw(Map map, IMapping mapping, HttpServletRequest request)throws Exception{
	  String sTo = null;
	
	  ResultSet rs = null;
	  new PolicyLawHelp();
	  Long id = null;
	  try {
	  	// A missing or non-numeric id throws here and yields the error forward before any file is
	  	// touched.
	  	id = Long.valueOf((String)map.get("id"));
						
		String lawNumber = (String)map.get("lawNumber");			
		String title = (String)map.get("title");
		String region = (String)map.get("region");
		String approveNumber = (String)map.get("approveNumber");
		String approveDate = (String) map.get("approveDate");
		String approveUnit = (String)map.get("approveUnit");
		String lawType = (String)map.get("lawType");
		String lawLevel = (String)map.get("lawLevel");
		String classify = (String)map.get("classify");
		String publishDate = (String) map.get("publishDate");
		String fileOption = (String) map.get("fileOption");
		//选择等于删除
		if("delete".equals(fileOption)){
			// The stored FILENAME is read first so the old attachment can be removed from disk
			// before the record drops its filename.
			rs = new PolicyLawHelp().findPolicyDetailById(String.valueOf(id));
			String fileName = null;

			if(rs.next()){
				fileName = rs.getObject("FILENAME")==null?"":rs.getObject("FILENAME").toString();
			}
			//若存在过字段，则删除指定目录上该文件
			if(fileName!=null&&!(fileName.equals("")||fileName.equals("null"))){
				// Blank values and the literal text 'null' count as no file, so deleteFile runs
				// only for a real stored name.
				deleteFile(fileName,"PolicyFile");
			}
			mData.setFilename(null);
		}

		//选择等于更新
		if("update".equals(fileOption)){
			// Same lookup and deletion as the delete option, so replacing a file also removes the
			// previous one before the new name from the map is set.
			rs = new PolicyLawHelp().findPolicyDetailById(String.valueOf(id));
			String fileName = null;
			if(rs.next()){
				fileName = rs.getObject("FILENAME")==null?"":rs.getObject("FILENAME").toString();
			}
			//若存在过字段，则删除指定目录上该文件
			if(fileName!=null&&!(fileName.equals("")||fileName.equals("null"))){
				deleteFile(fileName,"PolicyFile");
			}
			String filename = (String) map.get("filename");
			// The update option sets the new filename, delete clears it; otherwise the row keeps its own.
			mData.setFilename(filename);
		}
		
		// Filename is only written when fileOption is delete or update; otherwise whatever the
		// shared mData already holds is sent.
		mData.setId(id);
		mData.setLawNumber(lawNumber);				
		mData.setTitle(title);
		mData.setRegion(region);
		mData.setApproveNumber(approveNumber);
		mData.setApproveDate(approveDate);
		mData.setApproveUnit(approveUnit);
		mData.setLawType(lawType);
		mData.setLawLevel(lawLevel);
		mData.setClassify(classify);
		mData.setPublishDate(publishDate);
		// Every edit resets approval, so an edited record has to be checked again through
		// checkPolicyLaw.
		mData.setCheckedFlag("UNCHECKED");

		if(map.get("content") != null){
			String content = (String)map.get("content");
			mData.setContent(content.getBytes());	
		}

			mBiz.updateTPolicyLaw(mData);
			XLogger.getLog().trace(getClass().getName(), "updatePolicyLaw()", " update PolicyLaw complete success");
			// rs is non-null only when a file option ran the lookup; it is closed here on success,
			// and closing is tried again in the catch below.
			if(rs!=null)
				rs.close();
			sTo = "success";
	} catch (Exception e) {
		XLogger.getLog().trace(getClass().getName(), "updatePolicyLaw()", " update PolicyLaw complete fail");
		XLogger.getLog().throwing(getClass().getName(), "PolicyLaw", e);
		sTo = "error";
		// Closing is best effort: a failure to close is logged and the error forward is still
		// returned.
		try {
			if(rs!=null)
				rs.close();
		} catch (Exception ce) {
			XLogger.getLog().throwing(getClass().getName(), "PolicyLaw", ce);
		}
	}
	
	return mapping.getForward(sTo);

	}
	
}
