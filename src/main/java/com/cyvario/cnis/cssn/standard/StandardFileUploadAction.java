/*
 * Handles the upload of extracted standard data and runs a configured import over the uploaded
 * file. perform reads the validated form map and, for the validator id StandardFileUpload, passes
 * it to addStdNewInfo. That method resolves the uploaded file and the import config inside their
 * configured directories and drives a DataImportTool through one file. Each failure type is caught
 * in perform and turned into a translated error in the session attribute ERROR plus a forward from
 * the mapping.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.common.DataImportTool;
import com.cyvario.common.ImportDataConfException;
import com.cyvario.common.ImportDataFormatException;
import com.cyvario.common.ImportDataRemoteException;
import com.cyvario.xbean.JspHelp;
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

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 标准信息提取数据的上传
 * 
 */
public class StandardFileUploadAction extends XBaseAction {

	public IForward perform(IControl aServlet, IMapping aMapping,
			HttpServletRequest aRequest, HttpServletResponse aResponse)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException

	{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors lerrors = null;
		String lstatus = null;
		// The locale is set before any ErrorImpl is built, so error messages use the session's
		// locale; it is written back to the session after validation.
		setLocale((java.util.Locale) aRequest.getSession().getAttribute(
				"locale"));
		lerrors = new ErrorsImpl();
		try {
			String lvalidateId = aMapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + lvalidateId);
			// The validated map supplies the keys addStdNewInfo reads, such as filename and
			// Stddataimportconf.
			Map lresult = getValideData().get();

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					" result = " + lresult);
			aRequest.getSession().setAttribute("locale", getLocale());

			// Any other validator id skips the import and reaches the exit log below with lForward
			// still unset.
			if (lvalidateId.equals("StandardFileUpload")) {
				return addStdNewInfo(lresult, aMapping, aRequest);
			}
		} catch (SQLException sqle) {
			return OtherException(sqle, aMapping, aRequest, "StandardNewInfo",
					"ImportDataSQLError");
		} catch (IOException ioe) {
			return OtherException(ioe, aMapping, aRequest, "StandardNewInfo",
					"ImportDataFileError");
		} catch (RuleNotDefinedException e) {
			IError lerror = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");
			lerrors = new ErrorsImpl();
			lerrors.add("Error", lerror);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)",
					e);
			aRequest.getSession().setAttribute("ERROR", translateErrors(lerrors));
			lstatus = "ERROR";
			lForward = aMapping.getForward(lstatus);
		} catch (ImportDataConfException e) {
			return OtherException(e, aMapping, aRequest, "StandardNewInfo",
					"ImportDataConfError");
		} catch (ImportDataFormatException e) {
			return OtherException(e, aMapping, aRequest, "StandardNewInfo",
					"ImportDataFormatError");
		} catch (ImportDataRemoteException e) {
			return OtherException(e, aMapping, aRequest, "StandardNewInfo",
					"RemoteException");
		} catch (Exception e) {

			return handleOtherException(e, aMapping, aRequest);
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;

	}

	private IForward addStdNewInfo(Map result, IMapping aMapping,
			HttpServletRequest aRequest) throws Exception {
		String l_status = "error";
		String filename = null;
		Object obj = null;
		String CParmName = null;
		String Rule = "";
		
        
		
        // This value plus ".xml" selects the import config file under DataImportConf.
        if(result.get("Stddataimportconf")!=null){
        	Rule =(String)result.get("Stddataimportconf");
        }
		
		if(result.get("filename")!=null)
    	{
    		filename = result.get("filename").toString();
    	}
    	
		//处理导入工具
		String config=null;
    	
    	// Without a filename no import runs, but the method still returns the mapping's forward.
    	if(filename!=null)
        {
    		// An IOException from the directory check ends up in perform's ImportDataFileError
    		// branch.
    		CParmName = getRealFileNameInside("UploadFilePath", filename);
    		
    		config =getRealFileNameInside("DataImportConf", Rule+".xml");
    		// The log file name is fixed, so it uses the plain lookup without the directory check.
    		String logFile = JspHelp.getRealFileName("UploadFileLog", "logs.txt");
    		
            // The steps run as init, setColValue, doOneFile, cleanup. If doOneFile throws, cleanup
            // still runs and the exception reaches perform.
            DataImportTool tool = new DataImportTool(config, logFile, null);
            tool.init();
            try {
            	tool.setColValue(result);
            	tool.doOneFile(new File(CParmName));
            } finally {
            	tool.cleanup();
            }
            tool = null; // for gc
            
            l_status="success";
        }
    	
        l_status = "success";

		return getForward( aMapping);

	}
	/**
	 * Resolves name under the directory configured for key and throws IOException when the
	 * canonical result leaves that directory, for example with a name like ../other.xml.
	 */
	private static String getRealFileNameInside(String key, String name)
			throws Exception {
		String path = JspHelp.getRealFileName(key, name);
		String base = new File(JspHelp.getRealFileName(key, "")).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The trailing separator keeps a sibling directory from passing: with base /data/up, the
		// target /data/up2/a.txt starts with /data/up but not with /data/up/.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		if (!target.startsWith(prefix)) {
			throw new IOException("File name outside of " + key + ": " + name);
		}
		// The path returned is the uncanonicalized one from JspHelp, not target.
		return path;
	}

	/**
	 * Shared handler for the known import failures: the caller chooses the message namespace and
	 * key, and the result is always the mapping's error forward.
	 */
	private IForward OtherException(Exception e, IMapping aMapping,
			HttpServletRequest aRequest, String namespace, String key)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"StandardFileUploadAction" + e);
		IError lerror = new ErrorImpl(getLocale(), namespace, key);
		IErrors lerrors = new ErrorsImpl();
		lerrors.add("Error", lerror);
		aRequest.getSession().setAttribute("ERROR", translateErrors(lerrors));

		String status = "error";
		return aMapping.getForward(status);
	}

	/**
	 * Catch-all handler that reports every unexpected exception under the fixed key
	 * dbSystemException.
	 */
	private IForward handleOtherException(Exception e, IMapping aMapping,
			HttpServletRequest aRequest) throws StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"StandardFileUploadAction" + e);
		IError lerror = new ErrorImpl(getLocale(), "StandardNewInfo",
				"dbSystemException");
		IErrors lerrors = new ErrorsImpl();
		lerrors.add("Error", lerror);
		aRequest.getSession().setAttribute("ERROR", translateErrors(lerrors));

		String status = "error";
		return aMapping.getForward(status);
	}

	
	
	/**
	 * Builds one exception from another's message and prints it, so the output is ---message---.
	 */
	public static void main(String[] args) {
		String ret =null;
		Exception e = new Exception("---message---");
		ret =e.getMessage();
		Exception insException = new Exception(ret);
		System.out.println(insException.getMessage());
	}
	
}
