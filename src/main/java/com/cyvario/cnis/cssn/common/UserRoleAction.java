/*
 * Handles the user–role form: perform reads the validator id and the validated field map from the
 * framework. For the id userRoleModify it passes control to modifyUserRole, which sends the new
 * party id for a user login to a remote SOAP operation through Apache Axis, with credentials and
 * endpoint taken from RemoteConnection. Outcomes are reported by forward status names: "success",
 * "error", or "ERROR" for an undefined rule, so the mapping must define each. Error messages go
 * into the session under ERROR as translated errors.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.util.RemoteConnection;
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

import java.io.IOException;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class UserRoleAction extends XBaseAction {
    /**
     * One Axis Service per action instance; each request creates a fresh Call from it.
     */
    Service service = new Service();

    /**
     * Determines the next page to go to according to the validation ID.
     * 
     * @param servlet
     *            The controller servlet that manages this action.
     * @param mapping
     *            The ActionMapping object.
     * @param request
     *            The request object.
     * @param response
     *            The response object.
     * @return The object of IForward.
     * @exception java.io.IOException
     *                Cannot redirect.
     * @exception javax.servlet.ServletException
     *                Cannot forward.
     */
    public IForward perform(IControl servlet, IMapping mapping,
	    HttpServletRequest request, HttpServletResponse response)
	    throws IOException, ServletException, StatusNotDefinedException,
	    PageNotDefinedException {
	XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
	IForward lForward = null;
	IErrors errors = null;
	String status = null;

	// The locale comes from the session and is written back below once the validation data has
	// been read.
	setLocale((Locale) request.getSession().getAttribute("locale"));
	errors = new ErrorsImpl();
	try {
	    // Get the validation ID from the mapping.
	    String validateId = mapping.getValidateRule().getValidatorId();
	    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
		    "The validateId is " + validateId);

	    // Get the validation data.
	    Map result = getValideData().get();
	    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
		    " result = " + result);
	    request.getSession().setAttribute("locale", getLocale());

	    // Any other validator id falls through with lForward still null, so perform returns null.
	    if (validateId.equals("userRoleModify")) {
		return modifyUserRole(result, mapping, request);
	    } 

	} catch (RuleNotDefinedException e) {
	    IError failure = new ErrorImpl(getLocale(), "admin",
		    "ruleNotDefinedException");
	    errors = new ErrorsImpl();
	    errors.add("Error", failure);
	    XLogger.getLog().throwing(this.getClass().getName(),
		    "perform(,,,)", e);
	    request.getSession().setAttribute("ERROR", translateErrors(errors));
	    status = "ERROR";
	    lForward = mapping.getForward(status);
	} catch (Exception e) {
	    // Any other exception ends in the generic "error" forward with a dbSystemException
	    // message.
	    return handleOtherException(e, mapping, request);
	}
	XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
		lForward == null ? null : lForward.getURL());
	return lForward;
    }
    
    
    /**
     * Reads userid and an optional roleCode from the validated map; a missing roleCode is sent as
     * a null partyId.
     */
    private IForward modifyUserRole(Map result, IMapping mapping,
    		HttpServletRequest request) throws Exception {
    	String status = null;
    	String roleCode=null;
    	String userid = null;
    	String partyId=null;
    	UserRoleHelp aHelp = new UserRoleHelp();
    	ResultSet rt =null;
    	Map context = new HashMap();

    	try {
    		userid= (String) result.get("userid");
    		if (result.get("roleCode") != null) 
    			roleCode=result.get("roleCode").toString();
    		
    		rt = aHelp.findRoleByUserid(userid);
    		    			
	   		  // Each role row's first column must be numeric: a null value or non-numeric text
	   		  // throws, which skips the remote call and yields the "error" status.
	   		  while(rt.next()){
	   			  String temp1 = rt.getObject(1).toString();
	   			  Long aID = Long.valueOf(temp1);
				     }
   		  

	        	RemoteConnection rc = new RemoteConnection();
	        	context.put("login.username", rc.getUserId());
	        	context.put("login.password", rc.getPassword());
	        	context.put("userLoginId",userid);
	        	context.put("partyId", roleCode);
	        	
                String serviceUrl = rc.getServiceUrl();
	        	
        			// The call targets operation updateUserLoginPartyId in the
        			// BusinessProcessAdminService namespace and passes the whole context map as
        			// its single argument.
        			Call call = (Call) service.createCall();
        			call.setTargetEndpointAddress(serviceUrl);
        			call.setOperationName(new QName("BusinessProcessAdminService", "updateUserLoginPartyId")); // Operation invoked
        			// Invoke the web service with the login credentials, the user login id and the party id.

        			call.invoke(new Object[] { context });

        			XLogger.getLog().trace(this.getClass().getName(),
        					"modifyUserRole()", " update UserRole complete success");
        			status = "success";

    	} catch (Exception e) {
    		XLogger.getLog().trace(this.getClass().getName(),
			"modifyUserRole()", " update userRole complete fail");
		    	XLogger.getLog().throwing(this.getClass().getName(),
				    "UserRoleAction", e);
		    status = "error";
		    
    	}
    			
    			userid= null;
    			roleCode= null;
    			aHelp = null;
		    			
				rt.close();
    			return mapping.getForward(status);
    	
    }
    
    private IForward deleteUserRole(Map result, IMapping mapping,
    		HttpServletRequest request) throws Exception {
    	String status = null;
    	Long id = null;
    	try{
    		 id = Long.valueOf(request.getParameter("id"));
    		 XLogger.getLog().trace(this.getClass().getName(),
    	    				"deleteUserRole()", " delete UserRole complete success");
    		 
    	         status="success";
    	        
    	     } catch (Exception e) {
    	         status="error";
    	    	XLogger.getLog().trace(this.getClass().getName(),
    			"deleteUserRole()", " delete userRole complete fail");
    	     }
    	    id = null;
    	     
    	     return mapping.getForward(status);
    	}


    /**
     * Logs the exception, stores a translated dbSystemException error in the session under ERROR
     * and forwards to "error".
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
    		HttpServletRequest request) throws StatusNotDefinedException,
    		PageNotDefinedException {

    		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
    			"RoleAction" + e);
    		IError failure = new ErrorImpl(getLocale(), "admin",
    			"dbSystemException");
    		IErrors errors = new ErrorsImpl();
    		errors.add("Error", failure);
    		request.getSession().setAttribute("ERROR", translateErrors(errors));
    	 
    		String status = "error";
    		return mapping.getForward(status);
    }
    
}
