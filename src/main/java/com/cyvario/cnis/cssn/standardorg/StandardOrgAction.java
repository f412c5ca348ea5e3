/*
 * Handles admin requests that add, modify or delete standard organization records through the
 * TStandardOrgBiz EJB. perform first puts the session locale on the action and gets the validated
 * form map. It returns the "LOGIN" forward when the session has no "admin" user; otherwise it
 * chooses the handler by the validator id. Add and modify first ask
 * StandardOrgQuery.getMyStandardOrg for a record already marked myorg "YES" and refuse a different
 * second one. Every failure is turned into an ErrorsImpl stored under the session attribute
 * "ERROR" and sent to an error forward.
 */
package com.cyvario.cnis.cssn.standardorg;

import com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBiz;
import com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgBizHome;
import com.cyvario.cnis.cssn.ejb.standardOrg.TStandardOrgData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class StandardOrgAction extends XBaseAction
{
	/**
	 * Overwritten with ServiceLocator.getInstance() just before each EJB home lookup in the add,
	 * modify and delete handlers, so it carries nothing that a later call depends on.
	 */
	private ServiceLocator sl = null;

	/**
	 * Builds one error from a module name (ActionName) and a message key (ErrorName), stores the
	 * translated errors in the session under "ERROR", and returns the lowercase "error" forward;
	 * perform uses it to map each checked or remote exception type to its own key.
	 */
	private IForward OtherException(Exception e, IMapping mapping,
	        HttpServletRequest request, String ActionName, String ErrorName) throws StatusNotDefinedException,
	        PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "StandardOrgAction" + e);
		IErrors errors_tmp = null;
		ErrorImpl error = new ErrorImpl(this.getLocale(), ActionName, ErrorName);
		IForward forward = null;
		errors_tmp = new ErrorsImpl();
		errors_tmp.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors_tmp));
		forward = mapping.getForward("error"); // 指向错误页面
		return forward;
	}

	/**
	 * 添加数据
	 * 
	 * @param Map
	 *            map，HttpServletRequest request
	 * @return IForward
	 */
	private IForward StandardOrgAdd(Map map, IMapping mapping, IUser user, HttpServletRequest request)
	        throws Exception
	{
		/** 声明局部变量 */
		TStandardOrgData anTStandardOrgData = new TStandardOrgData();
		TStandardOrgBiz aTStandardOrgBiz = null;
		TStandardOrgBizHome aTStandardOrgBizHome = null;
		// Used only for the myorg uniqueness lookup; the insert itself goes through the EJB.
		StandardOrgQuery an_StandardOrgQuery = new StandardOrgQuery();
		ResultSet rs = null;

		// Stays "error" unless the bean calls finish, so a missing home returns the error page
		// without putting any message in the session.
		String strForward = "error";
		/** 声明页面参数列表变量 */
		String typecode = null;
		String namecn = null;
		String nameen = null;
		String shortname = null;
		String address = null;
		String zip = null;
		String tel = null;
		String tax = null;
		String email = null;
		String url = null;
		String summary1 = null;
		String summary2 = null;
		String myorg = null;

		XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
		        " StandardOrgAdd begin");
		/** 读取页面参数列表变量 */
		if (map.get("typecode") != null)
		{
			typecode = ((String) map.get("typecode")).trim();
		}
		if (map.get("namecn") != null)
		{
			namecn = ((String) map.get("namecn")).trim();
		}
		if (map.get("nameen") != null)
		{
			nameen = ((String) map.get("nameen")).trim();
		}
		if (map.get("shortname") != null)
		{
			shortname = ((String) map.get("shortname")).trim();
		}
		if (map.get("address") != null)
		{
			address = ((String) map.get("address")).trim();
		}
		if (map.get("zip") != null)
		{
			zip = ((String) map.get("zip")).trim();
		}
		if (map.get("tel") != null)
		{
			tel = ((String) map.get("tel")).trim();
		}
		if (map.get("tax") != null)
		{
			tax = ((String) map.get("tax")).trim();
		}
		if (map.get("email") != null)
		{
			email = ((String) map.get("email")).trim();
		}
		if (map.get("url") != null)
		{
			url = ((String) map.get("url")).trim();
		}
		if (map.get("summary1") != null)
		{
			summary1 = ((String) map.get("summary1")).trim();
		}
		if (map.get("summary2") != null)
		{
			// Unlike the other fields, summary2 is kept exactly as submitted, without trim.
			summary2 = ((String) map.get("summary2"));
		}
		if (map.get("myorg") != null)
		{
			myorg = ((String) map.get("myorg")).trim();
		}

		//判断前台传的参数是否myorg=="YES"
		if (myorg != null && myorg.equals("YES"))
		{//数据库中是否已经有一个是myorg = 'YES'
			// Runs only when myorg is exactly "YES" after trimming: " YES " triggers the lookup,
			// "yes" does not, and in that case rs stays null and the check below is skipped.
			rs = an_StandardOrgQuery.getMyStandardOrg();
		}

		// Any row returned means a record is already marked YES, so the add stops with
		// MyOrgRepeatException before anything is written.
		if (rs != null && rs.next())
		{
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
			        "field MYORG is YES already");

			rs.close();
			rs = null;
			IForward forward = null;
			ErrorImpl error = new ErrorImpl(this.getLocale(), "StandardOrg",
			        "MyOrgRepeatException");
			IErrors errors_tmp = new ErrorsImpl();
			errors_tmp.add("Error", error);

			request.getSession().setAttribute("ERROR", translateErrors(errors_tmp));
			forward = mapping.getForward("error");
			//中止此方法
			return forward;

		}

		// Closes the result set on the path where the query ran but found no row.
		if (rs != null)
			rs.close();
		rs = null;

		XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
		        "get page param complete");
		/** 将读取到的参数列表变量赋值给对象anTStandardOrgData */

		anTStandardOrgData.setTypeCode(typecode);
		anTStandardOrgData.setNameCn(namecn);
		anTStandardOrgData.setNameEn(nameen);
		anTStandardOrgData.setShortName(shortname);
		anTStandardOrgData.setAddress(address);
		anTStandardOrgData.setZip(zip);
		anTStandardOrgData.setTel(tel);
		anTStandardOrgData.setTax(tax);
		anTStandardOrgData.setEmail(email);
		anTStandardOrgData.setUrl(url);
		anTStandardOrgData.setSummary1(summary1);

		// summary2 is deliberately absent here; it is written in a second call once the new id is
		// known.
		anTStandardOrgData.setMyorg(myorg);

		/** 调用远程接口新增数据的方法 */
		sl = ServiceLocator.getInstance();
		aTStandardOrgBizHome = (TStandardOrgBizHome) sl.getHome("TStandardOrgBiz", TStandardOrgBizHome.class);
		// A null home is only traced; the method then falls through to return the "error" forward.
		if (aTStandardOrgBizHome == null)
		{
			/** 远程接口实例为空,返回错误页面 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
			        "remote interface not found!");
		}
		else
		{
			// create, addTStandardOrg and updateTStandardOrg can throw CreateException or
			// RemoteException, which propagate to perform's catch blocks.
			aTStandardOrgBiz = aTStandardOrgBizHome.create();
			// 注意,返回值为ID
			Long id = aTStandardOrgBiz.addTStandardOrg(anTStandardOrgData);
			anTStandardOrgData = null;

			// 创建一个对象用于修改
			TStandardOrgData tmpTStandardOrgData = new TStandardOrgData();
			tmpTStandardOrgData.setId(id);
			// String.getBytes() with no argument encodes using the platform default charset, so
			// the stored bytes depend on the server's settings.
			tmpTStandardOrgData.setSummary2(summary2 == null ? null : summary2.getBytes());
			// The update carries only the returned id and summary2; an exception here reaches
			// perform after addTStandardOrg has already returned.
			aTStandardOrgBiz.updateTStandardOrg(tmpTStandardOrgData);
			tmpTStandardOrgData = null;

			/** 返回成功 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
			        "StandardOrgAdd successfully");
			strForward = "success";
		}

		aTStandardOrgBiz = null;
		aTStandardOrgBizHome = null;
		an_StandardOrgQuery = null;
		return mapping.getForward(strForward);
	}

	/**
	 * 删除数据
	 * 
	 * @param Map
	 *            map，HttpServletRequest request
	 * @return IForward
	 */
	private IForward StandardOrgDelete(Map map, IMapping mapping, HttpServletRequest request)
	        throws Exception
	{
		/** 声明局部变量 */
		TStandardOrgBiz aTStandardOrgBiz = null;
		TStandardOrgBizHome aTStandardOrgBizHome = null;
		String strForward = "error";
		/** 声明页面参数列表变量 */
		Long id = null;

		/** 读取页面参数列表变量 */
		if (map.get("id") != null)
		{
			// new Long(String) throws NumberFormatException for text such as "abc"; perform's
			// generic catch maps that to dbSystemException. With no "id" key, id stays null and is
			// passed to removeTStandardOrg as is.
			id = new Long((String) map.get("id"));
		}

		/** 调用远程接口删除数据的方法 */
		sl = ServiceLocator.getInstance();
		aTStandardOrgBizHome = (TStandardOrgBizHome) sl.getHome("TStandardOrgBiz", TStandardOrgBizHome.class);
		if (aTStandardOrgBizHome == null)
		{
			/** 远程接口实例为空,返回错误页面 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgDelete",
			        "remote interface not found!");
		}
		else
		{
			aTStandardOrgBiz = aTStandardOrgBizHome.create();
			// The id comes straight from the request map; no lookup or myorg check is made before
			// removal.
			aTStandardOrgBiz.removeTStandardOrg(id);

			/** 返回成功 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgDelete",
			        "StandardOrgDelete successfully");
			strForward = "success";
		}
		aTStandardOrgBiz = null;
		aTStandardOrgBizHome = null;
		return mapping.getForward(strForward);
	}

	/**
	 * 修改数据
	 * 
	 * @param Map
	 *            map，HttpServletRequest request
	 * @return IForward
	 */
	private IForward StandardOrgModify(Map map, IMapping mapping, HttpServletRequest request)
	        throws Exception
	{
		/** 声明局部变量 */
		TStandardOrgData anTStandardOrgData = new TStandardOrgData();
		TStandardOrgBiz aTStandardOrgBiz = null;
		TStandardOrgBizHome aTStandardOrgBizHome = null;
		StandardOrgQuery an_StandardOrgQuery = new StandardOrgQuery();
		ResultSet rs = null;
		String strForward = "error";
		/** 声明页面参数列表变量 */
		Long id = null;
		String typecode = null;
		String namecn = null;
		String nameen = null;
		String shortname = null;
		String address = null;
		String zip = null;
		String tel = null;
		String tax = null;
		String email = null;
		String url = null;
		String summary1 = null;
		String summary2 = null;
		String myorg = null;

		XLogger.getLog().trace(this.getClass().getName(), "StandardOrgModify",
		        " StandardOrgModify begin");
		/** 读取页面参数列表变量 */
		if (map.get("id") != null)
		{
			// Same parsing as in delete: a non-numeric id ends in dbSystemException, and a missing
			// one leaves id null in the update.
			id = new Long((String) map.get("id"));
		}
		if (map.get("typecode") != null)
		{
			typecode = ((String) map.get("typecode")).trim();
		}
		if (map.get("namecn") != null)
		{
			namecn = ((String) map.get("namecn")).trim();
		}
		if (map.get("nameen") != null)
		{
			nameen = ((String) map.get("nameen")).trim();
		}
		if (map.get("shortname") != null)
		{
			shortname = ((String) map.get("shortname")).trim();
		}
		if (map.get("address") != null)
		{
			address = ((String) map.get("address")).trim();
		}
		if (map.get("zip") != null)
		{
			zip = ((String) map.get("zip")).trim();
		}
		if (map.get("tel") != null)
		{
			tel = ((String) map.get("tel")).trim();
		}
		if (map.get("tax") != null)
		{
			tax = ((String) map.get("tax")).trim();
		}
		if (map.get("email") != null)
		{
			email = ((String) map.get("email"));
			email = email.trim();
		}
		if (map.get("url") != null)
		{
			url = ((String) map.get("url")).trim();
		}
		if (map.get("summary1") != null)
		{
			summary1 = ((String) map.get("summary1")).trim();
		}
		if (map.get("summary2") != null)
		{
			summary2 = ((String) map.get("summary2"));
		}
		if (map.get("myorg") != null)
		{
			myorg = ((String) map.get("myorg")).trim();
		}

		if (myorg != null && myorg.equals("YES"))
		{
			rs = an_StandardOrgQuery.getMyStandardOrg();
		}

		if (rs != null && rs.next())
		{

			// The existing YES row is allowed when it is the record being edited. Editing id 7
			// with myorg YES while row 7 holds YES passes; editing id 8 fails. A null id never
			// equals the parsed value, so it always fails here.
			if (new Long(rs.getString("id")).equals(id))
			{
			}
			else
			{
				XLogger.getLog().trace(this.getClass().getName(), "StandardOrgAdd",
				        "field MYORG is YES already");
				rs.close();
				rs = null;
				IForward forward = null;
				ErrorImpl error = new ErrorImpl(this.getLocale(), "StandardOrg",
				        "MyOrgRepeatException");
				IErrors errors_tmp = new ErrorsImpl();
				errors_tmp.add("Error", error);

				request.getSession().setAttribute("ERROR", translateErrors(errors_tmp));
				forward = mapping.getForward("error");
				//中止此方法
				return forward;

			}

		}

		// Closes the result set on the paths that did not return early, including the same-record
		// case above.
		if (rs != null)
			rs.close();
		rs = null;

		XLogger.getLog().trace(this.getClass().getName(), "StandardOrgModify",
		        "get page param complete");
		/** 将读取到的参数列表变量赋值给对象anTStandardOrgData */
		anTStandardOrgData.setId(id);
		anTStandardOrgData.setTypeCode(typecode);
		anTStandardOrgData.setNameCn(namecn);
		anTStandardOrgData.setNameEn(nameen);
		anTStandardOrgData.setShortName(shortname);
		anTStandardOrgData.setAddress(address);
		anTStandardOrgData.setZip(zip);
		anTStandardOrgData.setTel(tel);
		anTStandardOrgData.setTax(tax);
		anTStandardOrgData.setEmail(email);
		anTStandardOrgData.setUrl(url);
		anTStandardOrgData.setSummary1(summary1);
		// Unlike add, modify sends summary2 in the same update as the other fields, encoded with
		// the platform default charset.
		anTStandardOrgData.setSummary2(summary2 == null ? null : summary2.getBytes());
		anTStandardOrgData.setMyorg(myorg);

		/** 调用远程接口修改数据的方法 */
		sl = ServiceLocator.getInstance();
		aTStandardOrgBizHome = (TStandardOrgBizHome) sl.getHome("TStandardOrgBiz", TStandardOrgBizHome.class);
		if (aTStandardOrgBizHome == null)
		{
			/** 远程接口实例为空,返回错误页面 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgModify",
			        "remote interface not found!");
		}
		else
		{
			aTStandardOrgBiz = aTStandardOrgBizHome.create();
			aTStandardOrgBiz.updateTStandardOrg(anTStandardOrgData);

			/** 返回成功 */
			XLogger.getLog().trace(this.getClass().getName(), "StandardOrgModify",
			        "StandardOrgModify successfully");
			strForward = "success";
		}

		aTStandardOrgBiz = null;
		aTStandardOrgBizHome = null;
		an_StandardOrgQuery = null;
		return mapping.getForward(strForward);
	}

	/**
	 * Same steps as OtherException but with the fixed key "dbSystemException"; perform's final
	 * catch uses it for any exception the earlier catch blocks do not name, such as a
	 * NumberFormatException from an id.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
	        HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "StandardOrgAction" + e);
		IErrors errors_tmp = null;
		ErrorImpl error = new ErrorImpl(this.getLocale(), "StandardOrg", "dbSystemException");
		IForward forward = null;
		errors_tmp = new ErrorsImpl();
		errors_tmp.add("Error", error);
		request.getSession().setAttribute("ERROR", translateErrors(errors_tmp));
		forward = mapping.getForward("error"); // 指向错误页面
		return forward;
	}

	public IForward perform(IControl control, IMapping mapping, HttpServletRequest request,
	        HttpServletResponse response) throws IOException, ServletException,
	        StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		Map result = null;
		// Module name for the ruleNotDefinedException message, not a user lookup.
		String UserName = "admin"; // 错误信息所属模块
		IForward forward = null; // 定义IForward对象
		IErrors errors_tmp = null; // 定义IErros对象
		ErrorImpl error = null;
		this.setLocale((Locale) request.getSession().getAttribute("locale"));
		errors_tmp = new ErrorsImpl();

		/** 校验用户是否登录，如没登录，则返回登录页面 */
		try
		{
			// The validator id doubles as the operation selector: "StandardOrgAdd",
			// "StandardOrgModify" and "StandardOrgDelete" each pick a handler.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			        "The validateId is " + validateId);
			// Validated form fields keyed by name; each handler casts the values to String and
			// treats a missing key as null.
			result = getValideData().get();

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
			request.getSession().setAttribute("locale", getLocale());
			IUser user = (IUser) request.getSession().getAttribute("admin");
			// The login check happens after validation, so validation exceptions are reported even
			// for a visitor who is not logged in.
			if (user == null)
			{
				return mapping.getForward("LOGIN");
			}
			if (validateId.equals("StandardOrgAdd"))
			{
				return StandardOrgAdd(result, mapping, user, request);
			}
			else if (validateId.equals("StandardOrgModify"))
			{
				return StandardOrgModify(result, mapping, request);
			}
			else if (validateId.equals("StandardOrgDelete"))
			{
				return StandardOrgDelete(result, mapping, request);
			}
		}
		catch (NamingException e)
		{
			// The catch order matters: the specific exception types below must come before the
			// final catch of Exception, or they would reach handleOtherException and all be
			// reported as dbSystemException.
			return OtherException(e, mapping, request, "StandardOrg", "NamingException");
		}
		catch (java.lang.ClassCastException e)
		{
			return OtherException(e, mapping, request, "StandardOrg", "ClassCastException");
		}
		catch (javax.ejb.CreateException e)
		{
			return OtherException(e, mapping, request, "StandardOrg", "CreateException");
		}
		catch (org.omg.CORBA.OBJECT_NOT_EXIST e)
		{
			// The CORBA missing-object error is reported with the same "RemoteException" key as
			// java.rmi.RemoteException.
			return OtherException(e, mapping, request, "StandardOrg", "RemoteException");
		}
		catch (java.rmi.RemoteException e)
		{
			return OtherException(e, mapping, request, "StandardOrg", "RemoteException");
		}
		catch (com.cyvario.xflow.core.exception.RuleNotDefinedException e)
		{
			// The only catch that does not return at once: it uses module "admin" and the
			// uppercase "ERROR" forward, then continues to the exit trace.
			error = new ErrorImpl(this.getLocale(), UserName, "ruleNotDefinedException");
			errors_tmp.add("Error", error);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors_tmp));
			forward = mapping.getForward("ERROR"); // 指向错误页面
		}
		catch (Exception e)
		{
			return handleOtherException(e, mapping, request);
		}

		// The successful dispatch paths return earlier, so the exit trace is written only when
		// control reaches the end of the method.
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", forward.getURL());
		return forward;
	}
}
