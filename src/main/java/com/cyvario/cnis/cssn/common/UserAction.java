/*
 * Handles user administration requests in the xflow framework, choosing an operation from the
 * validator id of the mapping and passing it the validated form data. Adding a user and changing a
 * password send a context map to a remote BusinessProcessAdminService SOAP endpoint through Axis,
 * with service credentials and URL taken from RemoteConnection. Deleting a user goes through an
 * enterpriseUserBiz EJB found by ServiceLocator. Each operation turns its own failures into an
 * "error" forward and stores translated messages under the session attribute ERROR. Exceptions
 * that reach perform lead to the "ERROR" forward.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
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

public class UserAction extends XBaseAction
{
	/**
	 * One Axis Service per action instance; each operation creates a new Call from it.
	 */
	Service service = new Service();
	public  IForward perform(IControl servlet, IMapping mapping , HttpServletRequest request ,
		HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException ,
		PageNotDefinedException
	{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		String status  = null;

		// The session locale is applied before validation and written back afterwards, so error
		// messages are built with it.
		setLocale((Locale) request.getSession().getAttribute("locale"));

		errors = new ErrorsImpl();
		try
		{
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"The validateId is " + validateId);

			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);

			request.getSession().setAttribute("locale", getLocale());

			// UserM adds a user, UserE changes a password, UserDelete removes a user and
			// ModifyPasswd changes the logged-in user's own password.
			if (validateId.equals("UserM"))
			{
				return addUser(result, mapping, request);
			}
			else if (validateId.equals("UserE"))
			{
				return modifyUser(result, mapping, request);
			}
			else if (validateId.equals("UserDelete"))
			{
				return deleteUser(result, mapping, request);
			}
			else if (validateId.equals("ModifyPasswd"))
			{
				return ModifyPasswd(result, mapping, request);
			}
		}
		catch (RuleNotDefinedException e)
		{
			// A missing validation rule is reported with the ruleNotDefinedException message and
			// the ERROR forward.
			IError failure = new ErrorImpl(getLocale(), "admin","ruleNotDefinedException" );
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));

			status = "ERROR";
			lForward = mapping.getForward(status);
		}
		catch (Exception e)
		{
			// Any other failure, including one from validation, gets the dbSystemException message
			// and the ERROR forward.
			return handleOtherException(e, mapping, request);
		} 
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;
	}

	private IForward addUser(Map result, IMapping mapping, HttpServletRequest request)
		throws Exception
	{
		String status  = null;

		String name = null;
		String userid = null;
		String password = null;
		String description = null;
		ResultSet rt = null;
		UserHelp aHelp = new UserHelp();
		Map context			= new HashMap();
		try
		{
			name = (String) result.get("name");
			userid = (String) result.get("userid");
			password = (String) result.get("password");
			description = (String) result.get("description");
			// A row found for this login id means it already exists, and the request stops with
			// the fieldCodeExisttoo message before any remote call.
			rt=aHelp.findUserByUserid(userid);
			if(rt.next()){
				XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The record  has existed. The regist userid : " +
					userid);
				IError failure = new ErrorImpl(getLocale(), "admin","fieldCodeExisttoo");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", failure);
				request.getSession().setAttribute("ERROR", translateErrors(errors));
				status = "error";
				rt.close();
				// This forward uses the overload with a second argument of true, unlike the plain
				// error forward at the end of the method.
				return mapping.getForward(status, true);
				}
			RemoteConnection rc = new RemoteConnection();
			context.put("login.username",rc.getUserId());
			context.put("login.password",rc.getPassword());
			// The single submitted password fills both currentPassword and currentPasswordVerify,
			// and partyId is sent as an empty string.
			context.put("userLoginId",userid);
			context.put("currentPassword",password);
			context.put("currentPasswordVerify",password);
			context.put("partyId","") ;
			
			
			
			String serviceUrl = rc.getServiceUrl();
			Call call         = (Call)service.createCall();
			
			
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new QName("BusinessProcessAdminService","createUserLogin"));
			
			// The service receives the whole context map as its single argument; a fault thrown
			// here is caught below and becomes status error.
			call.invoke(new Object[] {context});
			XLogger.getLog().trace(this.getClass().getName(), "addUser()"," add User complete success");
			status = "success";

		}
		catch (Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(), "addUser()"," add User complete fail");

			XLogger.getLog().throwing(this.getClass().getName(), "UserAction", e);

			status = "error";
		}
		finally
		{
			// rt is closed on every path, including the duplicate case that already closed it;
			// close failures are only logged.
			if (rt != null)
			{
				try
				{
					rt.close();
				}
				catch (Exception ex)
				{
					XLogger.getLog().throwing(this.getClass().getName(), "UserAction", ex);
				}
			}
		}

		name = null;
		userid = null;
		password = null;
		description = null;

		return mapping.getForward(status);
	}

	private IForward modifyUser(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception
	{
		String status  = null;

		Long id = null;
		String name = null;
		String userid = null;
		String newUserid = null;
		String password = null;
		String description = null;
		Map context			= new HashMap();
		try
		{
			// Long.valueOf throws NumberFormatException for a missing or non-numeric id, which is
			// caught below and gives status error.
			id = Long.valueOf((String) result.get("id"));

			name = (String) result.get("name");
			userid = (String) result.get("userid");
			password = (String) result.get("newPassword");
			description = (String) result.get("description");
			String CURRENT_PASSWORD = (String) result.get("cPassword");
			String LOGIN_USER_NAME = (String)request.getSession().getAttribute("USERID");
			String LOGIN_PASSWORD = (String)request.getSession().getAttribute("PASSWORD");
			RemoteConnection rc = new RemoteConnection();
			context.put("login.username",rc.getUserId());
			context.put("login.password",rc.getPassword());
			// The login id comes from the form and the current password from cPassword; the new
			// password is sent as both value and verification.
			context.put("userLoginId",userid);
			context.put("currentPassword",CURRENT_PASSWORD);
			context.put("newPassword",password);
			context.put("newPasswordVerify",password);
			String serviceUrl = rc.getServiceUrl();
			Call call         = (Call)service.createCall();
			
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new QName("BusinessProcessAdminService","updatePassword"));
			
			call.invoke(new Object[] {context});
			
			XLogger.getLog().trace(this.getClass().getName(), "modifyUser()"," update User complete success");
			status = "success";
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(), "modifyUser()"," update user complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "UserAction", e);

			status = "error";
		}

		name = null;
		userid = null;
		password = null;
		description = null;

		return mapping.getForward(status);
	}
	
	
	private IForward ModifyPasswd(Map result,
										IMapping mapping,
										HttpServletRequest request)
								throws Exception
	{
		String status  = null;

		Long id = null;
		String newPassword = null;
		String oldPassword = "";
		String cPassword =null; 

		try
		{
			// Each field is read only if present; a missing oldPasswd stays empty and a missing
			// newPassword stays null.
			if (result.get("id")!=null)
			{	
				id = Long.valueOf((String) result.get("id"));
			}
			if (result.get("newPassword")!=null)
			{
				newPassword = (String) result.get("newPassword");
			}
			if (result.get("oldPasswd")!=null)
			{
				oldPassword =(String) result.get("oldPasswd");
			}
			
			// The session PASSWORD attribute is the reference value. If it is absent, equals
			// throws NullPointerException and the catch below yields status error.
			cPassword =(String)request.getSession().getAttribute("PASSWORD");
			
			if (!cPassword.equals(oldPassword))
			{ 
				IError failure = new ErrorImpl(getLocale(), "admin", "OldPasswordNotTrue");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", failure);
				request.getSession().setAttribute("ERROR", translateErrors(errors));
				status = "error";
				return mapping.getForward(status);
			}
			// A blank new password skips the remote call but still ends with status success.
			if (newPassword!=null&&!newPassword.equals(""))
			{
				RemoteConnection rc = new RemoteConnection();
				Map context = new HashMap();
				context.put("login.username",rc.getUserId());
				context.put("login.password",rc.getPassword());
				// The login id is the session USERID, so this path changes only the logged-in
				// user's own password.
				context.put("userLoginId",request.getSession().getAttribute("USERID"));
				context.put("currentPassword",oldPassword);
				context.put("newPassword",newPassword);
				context.put("newPasswordVerify",newPassword);
				Call call         = (Call)service.createCall();
				call.setTargetEndpointAddress(rc.getServiceUrl());
				call.setOperationName(new QName("BusinessProcessAdminService","updatePassword"));
				call.invoke(new Object[] {context});
				// Updating the session copy keeps the next old-password check in step with the
				// changed password.
				request.getSession().setAttribute("PASSWORD", newPassword);
			}
		
			
			
			XLogger.getLog().trace(this.getClass().getName(), "modifyUser()"," update User complete success");
			status = "success";
		}
		catch (Exception e)
		{
			XLogger.getLog().trace(this.getClass().getName(), "modifyUser()"," update user complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "UserAction", e);

			status = "error";
		}

		id = null;
		newPassword = null;
		oldPassword = null;
		cPassword =null; 

		return mapping.getForward(status);
	}


	private IForward deleteUser(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception
	{
		String status  = null;
		try
		{

			// The id comes from the request parameter, not from the validated map; a missing or
			// non-numeric value gives status error.
			Long id = Long.valueOf(request.getParameter("id"));
			enterpriseUserBizHome mBizHome = (enterpriseUserBizHome)
				ServiceLocator.getInstance().getHome("enterpriseUserBiz", enterpriseUserBizHome.class);
			// Creates a session bean from the looked-up home and removes the user with that id.
			// Failures are only traced, not logged as throwing.
			mBizHome.create().removeTUser(id);
        
			XLogger.getLog().trace(this.getClass().getName(), "deleteUser()"," delete User complete success");

			
			status = "success";
		}
		catch (Exception e)
		{
			status = "error";
			XLogger.getLog().trace(this.getClass().getName(), "deleteUser()"," delete User complete fail");
        }

		Long id = null;

		return mapping.getForward(status);
	}

	/**
	 * Reports any unexpected exception with the dbSystemException message and the uppercase ERROR
	 * forward, which differs from the lowercase error status the operations use.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
		HttpServletRequest request) throws StatusNotDefinedException ,
		PageNotDefinedException
	{
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "UserAction" + e);
			IError failure = new ErrorImpl(getLocale(), "admin", "dbSystemException");
			IErrors errors = new ErrorsImpl();
			errors.add("Error", failure);
			request.getSession().setAttribute("ERROR", translateErrors(errors));

			String status = "ERROR";
			IForward lForward = mapping.getForward(status);

			return lForward;
		}
	}
