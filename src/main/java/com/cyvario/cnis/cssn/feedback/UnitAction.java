/*
 * Handles admin requests that add, modify or delete units and that replace the about page,
 * choosing the handler by the validator id of the mapped rule. perform reads the validated form
 * map, requires an IUser under the session key admin, and passes the map to one handler. The unit
 * handlers pair a change made through the TFeedbackBiz EJB with moving or deleting a page file in
 * a directory named by a SystemManager property. Each handler returns the forward named by its
 * status. Exceptions are turned into an error set that is stored in the session under ERROR before
 * an error forward is chosen.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.cnis.cssn.ejb.feedBack.TFeedbackBiz;
import com.cyvario.cnis.cssn.ejb.feedBack.TFeedbackBizHome;
import com.cyvario.cnis.cssn.ejb.feedBack.TUnitData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
import com.cyvario.xbean.util.ejb.ServiceLocator;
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
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class UnitAction extends XBaseAction {
	/**
	 * Filled from ServiceLocator.getInstance() at the start of each EJB step and reset to null on
	 * each handler's normal return path.
	 */
	private ServiceLocator sl = null;
	
	/**
	 * 管理员的部分功能
	 * 
	 * @param servlet
	 *            当前servlet
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @param response
	 *            响应
	 * 
	 * @exception IOException
	 * @exception ServletException
	 * @exception StatusNotDefinedException
	 * @exception PageNotDefinedException
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		Map result;
		IUser user;

		// The locale is read from the session before validation so that error messages built below
		// use it. It is written back to the session once validation has run.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();

		try {
			//验证操作类型
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);

			//验证数据,返回MAP
			result = this.getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					" result = " + result);
			request.getSession().setAttribute("locale", this.getLocale());

			//取得登录对象
			user = (IUser) request.getSession().getAttribute("admin");
			// The login check comes after validation but before dispatch, so no unit or file is
			// changed without an admin in the session. The LOGIN forward stores no ERROR
			// attribute.
			if (user == null) {
				return mapping.getForward("LOGIN");
			}

			//修改信息
			if (validateId.equals("UnitAdd"))
				return UnitAdd(result, mapping, request);

			else if (validateId.equals("UnitModify"))
				return UnitModify(result, mapping, request);

			else if (validateId.equals("UnitDelete"))
				return UnitDelete(result, mapping, request);

			else if (validateId.equals("AboutUpload"))
				return AboutUpload(result, mapping, request);
		} catch (NamingException e) {
			// Each catch maps one exception type to a message key. The specific types must come
			// before the final Exception catch; otherwise the compiler rejects them as
			// unreachable.
			return OtherException(e, mapping, request, "utils","NamingException");
		} catch (ClassCastException e) {
			return OtherException(e, mapping, request, "utils","ClassCastException");
		} catch (CreateException e) {
			return OtherException(e, mapping, request, "utils","CreateException");
		} catch (OBJECT_NOT_EXIST e) {
			// OBJECT_NOT_EXIST is an unchecked CORBA exception. It is reported with the same
			// RemoteException key as a failed remote call.
			return OtherException(e, mapping, request, "utils","RemoteException");
		} catch (RemoteException e) {
			return OtherException(e, mapping, request, "utils","RemoteException");
		} catch (IOException e) {
			// An IOException, such as the one Rename rethrows when a rename fails, is reported in
			// the feedback namespace rather than utils.
			return OtherException(e, mapping, request, "feedback","IOException");
		} catch (RuleNotDefinedException e) {
			// Unlike the other catches, this path does not return. It stores the error, picks the
			// upper-case ERROR forward and falls through to the exit log below.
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
			// Any other exception ends on the dbSystemException message. This includes a
			// NumberFormatException from a non-numeric id and a NullPointerException from a
			// missing id.
			return handleOtherException(e, mapping, request);
		}
		// The RuleNotDefinedException path reaches this point with its forward already set.
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
				lForward.getURL());
		return lForward;
	}

	/**
	 * 增加信息单位
	 * 
	 * @param result
	 *            页面传来的参数
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @return 转向页面
	 * @exception Exception
	 */
	private IForward UnitAdd(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		TUnitData mData = new TUnitData();
		TFeedbackBizHome home = null;
		TFeedbackBiz mTFeedbackBiz = null;
		// Used here only for the duplicate-name lookup.
		UnitsHelp iUnitsHelp = new UnitsHelp();
		ResultSet rs = null;

		//默认转向
		String status = "error";

		Long id = null;
		String name = null;
		String temp = null;
		XLogger.getLog().trace(this.getClass().getName(), "UnitAdd",
				" UnitAdd begin");

		//取得页面参数
		if (result.get("name") != null)
			name = (String) result.get("name");
		// htmlname is the name of a page file in the UnitHtml directory. Once the unit exists,
		// that file is renamed after the new id.
		if (result.get("htmlname") != null)
			temp = (String) result.get("htmlname");

		//判断是否重名
		rs = iUnitsHelp.findRepeatByName(name);
		// A failed lookup throws, so the unit is not added unchecked. With a null or empty name the
		// lookup has no filter, so any existing unit counts as a repeat.
		if (rs != null) {
			if (rs.next()) {
				IError failure = new ErrorImpl(getLocale(), "utils",
						"NameRepeatException");
				IErrors errors = new ErrorsImpl();
				errors.add("Error", failure);

				request.getSession().setAttribute("ERROR",
						translateErrors(errors));
				status = "error";

				// Returns before the EJB is touched, so a duplicate name leaves both the unit data
				// and the page file unchanged.
				return mapping.getForward(status);
			}
		}
		XLogger.getLog()
				.trace(this.getClass().getName(), "UnitAdd",
						"get page param complete");

		// Only the name is set. The id comes back from addTUnit.
		mData.setName(name);

		sl = ServiceLocator.getInstance();
		home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
				TFeedbackBizHome.class);
		// If no home is found, status stays error and no ERROR message is stored for the page.
		if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(), "UnitAdd",
					"remote interface not found!");
		} else {
			mTFeedbackBiz = home.create();
			id = mTFeedbackBiz.addTUnit(mData);
			// Rename runs after the unit is stored, so if it throws, the new unit remains while
			// perform reports an error. For example, id 42 moves the file to 42.html in the
			// UnitHtml directory.
			Rename(temp, id.toString(), "html", "UnitHtml");
			XLogger.getLog().trace(this.getClass().getName(), "UnitAdd",
					"UnitAdd successfully");
			status = "success";
		}
		sl = null;
		mData = null;
		home = null;
		mTFeedbackBiz = null;

		return mapping.getForward(status);
	}

	/**
	 * 修改信息单位
	 * 
	 * @param result
	 *            页面传来的参数
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @return 转向页面
	 * @exception Exception
	 */
	private IForward UnitModify(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		TUnitData mData = new TUnitData();
		TFeedbackBizHome home = null;
		TFeedbackBiz mTFeedbackBiz = null;
		//默认转向
		String status = "error";

		Long id = null;
		String name = null;
		String temp = null;
		String htmlOption = null;
		XLogger.getLog().trace(this.getClass().getName(), "UnitModify",
				" UnitModify begin");

		//取得页面参数
		if (result.get("id") != null)
			id = new Long((String) result.get("id"));
		if (result.get("name") != null)
			name = (String) result.get("name");
		if (result.get("htmlOption") != null)
			htmlOption = (String) result.get("htmlOption");
		// The page is replaced only when htmlOption is exactly update; a null option skips this
		// block. The old <id>.html is deleted first, where a failed delete is only logged, and
		// then the new file is renamed into its place. A missing id makes id.toString() throw
		// here.
		if ("update".equals(htmlOption)) {
			deleteHtml(id.toString(), "UnitHtml");
			if (result.get("htmlname") != null)
				temp = (String) result.get("htmlname");
			Rename(temp, id.toString(), "html", "UnitHtml");
		}
		XLogger.getLog()
				.trace(this.getClass().getName(), "UnitModify",
						"get page param complete");

		// The file change above has already been made when the EJB update runs. A missing home or
		// a failed update therefore leaves the new page in place.
		mData.setId(id);
		mData.setName(name);

		sl = ServiceLocator.getInstance();
		home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
				TFeedbackBizHome.class);
		if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(), "UnitModify",
					"remote interface not found!");
		} else {
			mTFeedbackBiz = home.create();
			mTFeedbackBiz.updateTUnit(mData);
			XLogger.getLog().trace(this.getClass().getName(), "UnitModify",
					"UnitModify successfully");
			status = "success";
		}

		sl = null;
		mData = null;
		home = null;
		mTFeedbackBiz = null;
		return mapping.getForward(status);
	}

	/**
	 * 删除信息单位
	 * 
	 * @param result
	 *            页面传来的参数
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @return 转向页面
	 * @exception Exception
	 */
	private IForward UnitDelete(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		TFeedbackBizHome home = null;
		TFeedbackBiz mTFeedbackBiz = null;
		//默认转向
		String status = "error";

		Long id = null;
		XLogger.getLog().trace(this.getClass().getName(), "UnitDelete",
				" UnitDelete begin");

		//取得页面参数
		if (result.get("id") != null)
			id = new Long((String) result.get("id"));
		XLogger.getLog()
				.trace(this.getClass().getName(), "UnitDelete",
						"get page param complete");
		// The page file goes first, and a missing id makes id.toString() throw before anything is
		// deleted. The unit is removed only afterwards, so a failure in the EJB step leaves the
		// unit without its page.
		deleteHtml(id.toString(), "UnitHtml");
		XLogger.getLog().trace(this.getClass().getName(), "UnitDelete",
				"delete html complete");

		sl = ServiceLocator.getInstance();
		home = (TFeedbackBizHome) sl.getHome("TFeedbackBiz",
				TFeedbackBizHome.class);
		if (home == null) {
			XLogger.getLog().trace(this.getClass().getName(), "UnitDelete",
					"remote interface not found!");
		} else {
			mTFeedbackBiz = home.create();
			mTFeedbackBiz.removeTUnit(id);
			XLogger.getLog().trace(this.getClass().getName(), "UnitDelete",
					"UnitDelete successfully");
			status = "success";
		}

		sl = null;
		home = null;
		mTFeedbackBiz = null;
		return mapping.getForward(status);
	}

	/**
	 * 上传简介
	 * 
	 * @param result
	 *            页面传来的参数
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @return 转向页面
	 * @exception Exception
	 */
	private IForward AboutUpload(Map result, IMapping mapping,
								 HttpServletRequest request) throws Exception {
		//默认转向
		String status = "error";
		String temp = null;
		XLogger.getLog().trace(this.getClass().getName(), "AboutUpload",
							   " AboutUpload begin");
		// Ends on "success" unless Rename fails; a failed delete of the old page is only logged.
		try {
			// The path is the AboutHtml property followed directly by cssn.jsp, so the property
			// must end with a separator.
			FileUtil.forceDelete(SystemManager.newInstance().searchProperty("AboutHtml")+"cssn.jsp");
		} catch (IOException e) {
			XLogger.getLog().trace(this.getClass().getName(), "AboutUpload",
								   "jsp file can't delete"+e);
		}
		XLogger.getLog().trace(this.getClass().getName(), "AboutUpload",
							   "delete html complete");
		if (result.get("htmlname") != null)
			temp = (String) result.get("htmlname");
		XLogger.getLog()
				.trace(this.getClass().getName(), "AboutUpload",
					   "get page param complete");
		// Moves the named file into the AboutHtml directory as cssn.jsp, the same name deleted
		// above.
		Rename(temp, "cssn", "jsp", "AboutHtml");
		XLogger.getLog().trace(this.getClass().getName(), "AboutUpload",
				"rename html complete");
		status = "success";
		return mapping.getForward(status);
	}


	/**
	 * html文件重命名
	 * htmlname html原文件名
	 * newname 新文件名
	 * ext 新文件扩展名
	 * key 存放目录的配置属性名
	 * @exception Exception
	 */

	private void Rename(String htmlname, String newname, String ext, String key) throws Exception {
		// Paths are built by plain string concatenation of the configured directory and the names.
		// For example, directory D/ with newname 42 and ext html gives D/42.html. A null htmlname
		// becomes the literal file name null.
		String realpath = null;
		realpath = SystemManager.newInstance().searchProperty(key);
		String filename = realpath+newname+"."+ext;
		try {
			File file = new File(realpath+htmlname);
			File fileto = new File(filename);
			// base is the configured directory itself whenever newname holds no separator.
			File base = fileto.getAbsoluteFile().getParentFile();
			// The move happens only when the source's canonical path lies under the target's
			// parent directory; otherwise it is logged and skipped. Exceptions are logged and
			// rethrown.
			if (base != null && isInside(base, file)) {
				// A failed rename throws only while the source still exists. A missing source
				// passes silently, such as the file named null that a null htmlname produces.
				if (!file.renameTo(fileto) && file.exists())
					throw new IOException("html file can't rename to " + filename);
			} else {
				XLogger.getLog().trace(this.getClass().getName(), "Rename",
									"html file is outside of " + key);
			}
			file = null;
			fileto =null;
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(), "Rename",
								"html file can't rename"+e);
			throw e;
		}
	}

	
	/**
	 * Compares canonical paths, which resolve . and .. segments. So an htmlname of ../x.html
	 * resolves outside the base and is rejected. A file whose path equals the base also fails,
	 * because the base gains a trailing separator.
	 */
	private boolean isInside(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		// Without the separator, a base of /srv/a would also match the sibling path
		// /srv/ab/x.html.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * html文件删除
	 * name 原文件名，不加扩展名，其扩展名为html
	 * key 存放目录的配置属性名
	 * @exception Exception
	 */

	private void deleteHtml(String name, String key) throws Exception{
		// The path is the configured directory plus name plus .html. Only an IOException from the
		// delete is caught and logged, so such a failure does not stop the caller. An exception
		// from reading the property still propagates.
		String realpath = null;
		realpath = SystemManager.newInstance().searchProperty(key);
		String filename = realpath+name+".html";
		try {
			FileUtil.forceDelete(filename);
		} catch (IOException e) {
			XLogger.getLog().trace(this.getClass().getName(), "deleteHtml",
								   "html file can't delete"+e);
		}
		
	}


	/**
	 * 处理其它异常
	 * 
	 * @param e
	 *            exception
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @param namespace
	 *            错误信息的命名空间
	 * @param errorname
	 *            错误名
	 * @return 错误转向页面
	 * @exception StatusNotDefinedException
	 * @exception PageNotDefinedException
	 */
	private IForward OtherException(Exception e, IMapping mapping,
	        HttpServletRequest request, String namespace, String errorname)
	    throws StatusNotDefinedException, PageNotDefinedException {
	  // Logs under the perform method name and builds one error in the given namespace. It stores
	  // the translated error in the session as ERROR and returns the lower-case error forward.
	  XLogger.getLog().trace(this.getClass().getName(),
	                         "perform(,,,)",
	                         this.getClass().getName() + e);
	  IError failure = new ErrorImpl(getLocale(), namespace,
				  errorname);
	  IErrors errors = new ErrorsImpl();
	  errors.add("Error", failure);
	  request.getSession().setAttribute("ERROR", translateErrors(errors));

	  String status = "error";
	  return mapping.getForward(status);
	}



	/**
	 * 处理其它异常
	 * 
	 * @param e
	 *            exception
	 * @param mapping
	 *            mapping参数
	 * @param request
	 *            当前请求对象
	 * @return 错误转向页面
	 * @exception StatusNotDefinedException
	 * @exception PageNotDefinedException
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Same steps as OtherException, but always with the utils dbSystemException message.
		// perform uses it for any exception it does not map itself.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				this.getClass().getName() + e);
		IError failure = new ErrorImpl(getLocale(), "utils",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";

		return mapping.getForward(status);
	}

}
