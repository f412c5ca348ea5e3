/*
 * Handles admin requests that add, update or delete expert records. perform reads the validator id
 * from the mapping and fetches the validated form data. It then creates the TExpertInfoBiz bean
 * through a ServiceLocator home lookup and dispatches on that id to addExpertInfo,
 * updateExpertInfo or deleteExpertInfo. Each handler fills the shared mData object, calls the bean
 * and returns the forward named "success" or "error". Update and delete first read the stored
 * record through ExpertInfoHelp and remove its image file under the "ExpertImage" base path, but
 * only after isWithinBase confirms that the resolved path stays inside that directory.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.ejb.expertIntro.TExpertInfoBiz;
import com.cyvario.cnis.cssn.ejb.expertIntro.TExpertInfoBizHome;
import com.cyvario.cnis.cssn.ejb.expertIntro.TExpertInfoData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xbean.util.io.FileUtil;
import com.cyvario.xflow.config.SystemManager;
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

import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ExpertInfoAction extends XBaseAction {

	/**
	 * Set by perform on each request before any handler runs. The handlers rely on it being
	 * non-null.
	 */
	private TExpertInfoBiz mBiz = null;
	/**
	 * One data object is shared by every handler call on this action instance. A handler
	 * overwrites only the fields it sets, so other fields keep what an earlier call left, such as
	 * the id, which addExpertInfo never sets.
	 */
	TExpertInfoData mData = new TExpertInfoData();

	/***************************************************************************
	 * 功能描述：用以实现添加Expert Info
	 */
	 private IForward addExpertInfo(Map map, IMapping mapping,
				HttpServletRequest req) throws Exception {
		    
		    String cResult = null;
		    String cExpertName = null;
		    String cStatus = null;
			String cAddress = null;
			String cEmail = null;
			String cIntroduction = null;
			String cExpertImage = null;

			try {

				// Values come from the validated form map. A missing key yields null, and that
				// null is passed to the setter unchanged.
				cExpertName = (String) map.get("expertName");
				cAddress = (String) map.get("address");
				cEmail = (String) map.get("email");
				cIntroduction = (String) map.get("introduction");
                cStatus =  (String) map.get("status");
                cExpertImage =  (String) map.get("expertImage");
				
				mData.setExpertName(cExpertName);
				mData.setAddress(cAddress);
				mData.setEmail(cEmail);
				mData.setIntroduction(cIntroduction);
				mData.setStatus(cStatus);
				mData.setExpertImage(cExpertImage);

				// Any exception from the bean or from a cast above is logged and turned into the
				// "error" forward instead of reaching perform.
				mBiz.addTExpertInfo(mData);
				XLogger.getLog().trace(this.getClass().getName(),
                                         "addExpertInfo()",
						" add ExpertInfo complete success");
				cResult = "success";
			} catch (Exception e) {
				XLogger.getLog().trace(this.getClass().getName(),
                                         "addExpertInfo()",
						" add ExpertInfo complete fail");
				XLogger.getLog().throwing(this.getClass().getName(),
						"ExpertInfo", e);
				cResult = "error";
			}
			cExpertName = null;
			cAddress = null;
            cEmail = null;
            cIntroduction = null;
		return mapping.getForward(cResult);
	}

         /***************************************************************************
     	 * 功能描述：用以实现删除Expert Info 
     	 */
		private IForward deleteExpertInfo(Map map, IMapping mapping,
				HttpServletRequest req) throws Exception {
		    String  cResult = null;
		    Long lId = null;
			try{
			    // The id comes from the raw request parameter, not the validated map. A missing or
			    // non-numeric value makes Long.valueOf throw NumberFormatException, which the
			    // outer catch maps to "error" with nothing deleted.
			    lId = Long.valueOf(req.getParameter("id"));
			    if(lId != null) {
			        ExpertInfoHelp mExpertInfoHelp = new ExpertInfoHelp();
    			    // Column 3 matches the selection order in
    			    // ExpertInfoQuery.getExpertInfoDetailById, where expertImage is the third
    			    // column selected.
    			    ResultSet mResultSet = mExpertInfoHelp.findExpertInfoDetailById(req.getParameter("id"));
    
    				SystemManager mSystemManager = SystemManager.newInstance();
    				// The stored image name is appended directly to this base path, so base
    				// "/img/" with name "a.jpg" gives "/img/a.jpg". When the property is missing,
    				// no file is touched.
    				String strPath = mSystemManager.searchProperty("ExpertImage") ;
    				if(mResultSet != null){
    					while(mResultSet.next()){
    						if((strPath != null)&&(mResultSet.getObject(3) != null))  {
    						    try {
    							// The file is deleted only if its canonical path lies inside the
    							// base directory. An IOException from either step is logged, and
    							// the loop and the record removal continue.
    							if (isWithinBase(strPath, mResultSet.getObject(3).toString()))
    							FileUtil.forceDelete(new StringBuffer(strPath).append(mResultSet.getObject(3).toString()).toString());
                                } catch (IOException e) {
                				    XLogger.getLog().trace(this.getClass().getName(),
                                                             "deleteExpertInfo()",
                    						new StringBuffer(" delete Expert Image complete fail").append(e).toString());
                				}
    						}
    					}
    				}
    				
                    // The record is removed whether or not an image file was found or deleted.
                    mBiz.removeTExpertInfo(lId);
			    }
                XLogger.getLog().trace(this.getClass().getName(),
                                         "deleteExpertInfo()",
                        " delete ExpertInfo complete success");
                cResult = "success";
			}catch (Exception ex) {
                cResult = "error";
                XLogger.getLog().trace(this.getClass().getName(),
                                         "deleteExpertInfo()",
                        " delete ExpertInfo complete fail");
			}
            lId = null;
			return mapping.getForward(cResult);
		}

        /***************************************************************************
     	 * 功能描述：用以实现更新Expert Info
     	 */
		private IForward updateExpertInfo(Map map, IMapping mapping,
				HttpServletRequest req) throws Exception {
		    String cResult = null;
		    Long lId = null;
            String cExpertName = null;
            String cStatus = null;
            String cAddress = null;
            String cEmail = null;
            String cIntroduction = null;
            String cExpertImage = null;

			try {
    			    // Unlike deleteExpertInfo, the id is read from the validated map. A null or
    			    // non-numeric value throws and yields "error" before anything is changed.
    			    lId = Long.valueOf((String) map.get("id"));
    				cExpertName = (String) map.get("expertName");
                    cAddress = (String) map.get("address");
                    cEmail = (String) map.get("email");
                    cIntroduction = (String) map.get("introduction");
                    cStatus =  (String) map.get("status");
                    cExpertImage =  (String) map.get("expertImage");
                    
                    mData.setId(lId);
                    mData.setExpertName(cExpertName);
                    mData.setAddress(cAddress);
                    mData.setEmail(cEmail);
                    mData.setIntroduction(cIntroduction);
                    mData.setStatus(cStatus);  
	
    				 String strPath = null;
    				 String cOldImage = null;
    				 // The old image name is read and the new name stored only when an image
    				 // name was submitted. Otherwise no image name is written, so the record keeps its own.
    				 if(cExpertImage != null){
					ResultSet mResultSet = null;
                       ExpertInfoHelp mExpertInfoHelp = new ExpertInfoHelp();
					// Loads the current record only to learn its stored image name, so the old
					// file can be removed once the new name is saved.
					mResultSet = mExpertInfoHelp.findExpertInfoDetailById(((String) map.get("id")));

					SystemManager mSystemManager = SystemManager.newInstance();
					strPath = mSystemManager.searchProperty("ExpertImage");

					if(mResultSet != null){
						while (mResultSet.next()){
							if((strPath != null)&& (mResultSet.getObject(3) != null)){
							try {
                            
							// cOldImage is kept only for names that resolve inside the base
							// directory. Any other name leaves the old file in place.
							if (isWithinBase(strPath, mResultSet.getObject(3).toString()))
							cOldImage = mResultSet.getObject(3).toString();
                            } catch (IOException e) {
            				    XLogger.getLog().trace(this.getClass().getName(),
                                                         "deleteExpertInfo()",
                					new StringBuffer(" delete Expert Image complete fail").append(e).toString());
            				}	
						}
						}
					}
					mData.setExpertImage(cExpertImage);
					} else {
					mData.setExpertImage(null);
					}
				// The old image file is deleted only after the record update succeeds.
				mBiz.updateTExpertInfo(mData);
				// Runs only after updateTExpertInfo returned normally. A delete failure is logged,
				// and the request still reports success.
				if (cOldImage != null) {
					try {
						FileUtil.forceDelete(new StringBuffer(strPath).append(cOldImage).toString());
					} catch (IOException e) {
						XLogger.getLog().trace(this.getClass().getName(),
								"updateExpertInfo()",
								new StringBuffer(" delete Expert Image complete fail").append(e).toString());
					}
				}

				XLogger.getLog().trace(this.getClass().getName(),
                                         "updateExpertInfo()",
						" update ExpertInfo complete success");
				cResult = "success";
			} catch (Exception e) {
				XLogger.getLog().throwing(this.getClass().getName(),
                                         "updateExpertInfo()", e);
				XLogger.getLog().trace(this.getClass().getName(),
                                         "updateExpertInfo()",
						" update ExpertInfo complete fail");
				cResult = "error";
			}
			lId = null;
            cExpertName = null;
            cAddress = null;
            cEmail = null;
            cIntroduction = null;
            cExpertImage = null;
		return mapping.getForward(cResult);
	}

    public IForward perform(IControl formBean, IMapping mapping,
					HttpServletRequest req, HttpServletResponse res)
					throws IOException, ServletException, StatusNotDefinedException,
					PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward forward = null;
        IErrors errors = null;
        // The locale is taken from the session, handed to the base action, and written back to the
        // session after the rule lookup.
        Locale locale = (Locale) req.getSession().getAttribute("locale");
        setLocale(locale);
        errors = new ErrorsImpl();

        try {
            // getValidateRule may throw RuleNotDefinedException. The catch below handles it by
            // storing a translated error in the session and using the "ERROR" forward.
            String validateId = mapping.getValidateRule().getValidatorId();
	        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", new StringBuffer("The validateId is ").append(validateId).toString());
	        Map valideData = getValideData().get();
	        XLogger.getLog().trace(this.getClass().getName(),
	                                 "perform(,,,)",
	                                 new StringBuffer(" result = ")
				.append(valideData).toString());
	        req.getSession().setAttribute("locale", getLocale());

	        ServiceLocator sl = ServiceLocator.getInstance();

	        // The home interface class is resolved once with Class.forName and cached in the
	        // static expertInfoBizHomeClass for later requests.
	        TExpertInfoBizHome mHome = (TExpertInfoBizHome) sl
						.getHome("TExpertInfoBiz", expertInfoBizHomeClass != null ? expertInfoBizHomeClass : (expertInfoBizHomeClass = classForName(TExpertInfoBizHome.class.getName())) );
		    mBiz = mHome.create();
	 		
		    // The validator id picks the handler, and each handler returns its own forward. The
		    // exit logging below therefore runs only when no handler ran.
		    if (validateId.equals("add_EXPERT_INFO")) {
                    return addExpertInfo(valideData, mapping, req);
	        } else if (validateId.equals("modify_EXPERT_INFO")) {
    				return updateExpertInfo(valideData, mapping, req);
    		} else if (validateId.equals("delete_EXPERT_INFO")) {
    		        return deleteExpertInfo(valideData, mapping, req);
    		}
		} catch (RuleNotDefinedException e) {
            errors
						.add("Error", new ErrorImpl(getLocale(), "admin",
								"ruleNotDefinedException"));
            XLogger.getLog().throwing(this.getClass().getName(),
                                         "perform(,,,)", e);
            req.getSession().setAttribute("ERROR", translateErrors(errors));
            forward = mapping.getForward("ERROR");
        } catch (Exception e) {
            // All other exceptions, including failures in the bean lookup or create, go to
            // handleOtherException.
            return handleOtherException(e, mapping , req);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());
        return forward;
	}

     /**
      * Logs the exception, stores a translated "dbSystemException" error in the session under
      * "ERROR", and returns the mapping's "error" forward.
      */
     private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
            throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", new StringBuffer("ExpertInfo").append(e).toString());
        IErrors errors = null;
        errors = new ErrorsImpl();
        errors.add("Error", new ErrorImpl(getLocale(), "admin", "dbSystemException"));
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        return mapping.getForward("error");

    }
    
	/**
	 * Null until the first perform call resolves TExpertInfoBizHome and stores it here.
	 */
	private static Class expertInfoBizHomeClass;

	/**
	 * Compares canonical paths, so "." and ".." are resolved before the check. With base "/img/",
	 * name "a.jpg" gives "/img/a.jpg" and true, while "../etc/x" gives "/etc/x" and false. An
	 * empty base means the current directory. A name that resolves to the base itself returns
	 * false because of the length check.
	 */
	private static boolean isWithinBase(String base, String name) throws IOException {
		String basePath = new File(base.length() == 0 ? "." : base).getCanonicalPath();
		// A separator is added only when base itself ended in one, because getCanonicalPath drops
		// a trailing separator.
		if (base.length() == 0 || base.endsWith("/") || base.endsWith("\\")) {
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
		}
		String targetPath = new File(new StringBuffer(base).append(name).toString()).getCanonicalPath();
		return targetPath.startsWith(basePath) && targetPath.length() > basePath.length();
	}

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an Error, so it passes through
	 * perform's catch of Exception.
	 */
	private static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
