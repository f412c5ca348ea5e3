/*
 * Handles requests on amendment records from an xflow action mapping. perform reads the validator
 * id of the mapping, checks that an admin user is in the session, and dispatches to one of four
 * handlers that add, modify, delete or mark records as checked. Each handler finds the
 * TStandardAmendInfoBiz home through ServiceLocator, creates a bean, calls it, and turns the
 * outcome into the "success" or "error" forward. Exceptions thrown by a handler propagate up to
 * perform, which maps each kind to a localized message stored in the session under "ERROR". Modify
 * may also delete the attached file from the folder named by the StandardAmendInfoFile system
 * property.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBiz;
import com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBizHome;
import com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoData;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.IUser;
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

/**
 * Each handler overwrites serviceLocator at its start and resets it to null at its normal end,
 * while the home class is cached in the static field at the bottom of the class.
 */
public class StandardAmendInfoAction extends XBaseAction {

	private ServiceLocator serviceLocator = null;
	

	//删除表单文件
	private void DeleteFile(String filename)throws Exception{

		String filepath;
		// Any exception here, including a failed delete, is swallowed, so StandardAmendInfoModify
		// goes on to update the record whether or not the file was removed.
		try {

			SystemManager manager = SystemManager.newInstance();
			// A missing property becomes an empty prefix, so the name resolves against the working
			// directory. Folder and name are joined by plain string concatenation, with no
			// separator added.
			filepath =
					manager.searchProperty("StandardAmendInfoFile");
			if (filepath == null) {
				filepath = "";
			}
			// Names that resolve outside the folder, such as "../x", make the method return
			// without deleting anything.
			if (!isInsideFolder(filepath, filename)) {
				return;
			}
			FileUtil.forceDelete(filepath + filename);
		}catch (Exception e) {
		}
	}

	/**
	 * Takes the folder as the parent of filepath plus a dummy child, so "/data/files/" yields
	 * "/data/files" while "/data/files" yields "/data". It then compares canonical paths, which
	 * resolves "..". Example: filepath "/data/files/" and filename "../etc/x" give the target
	 * "/data/etc/x", which does not start with "/data/files/", so the method returns false.
	 */
	private boolean isInsideFolder(String filepath, String filename) throws IOException {
		File folder = new File(filepath + "_").getAbsoluteFile().getParentFile();
		if (folder == null) {
			return false;
		}
		String base = folder.getCanonicalPath();
		// The trailing separator keeps a sibling such as "/data/files2" from passing as inside
		// "/data/files".
		if (!base.endsWith(File.separator)) {
			base = base + File.separator;
		}
		String target = new File(filepath + filename).getCanonicalPath();
		return target.startsWith(base);
	}
	/**
	 * Logs the exception and builds a localized error with exClass as the message class and exType
	 * as the key. It stores the translated errors in the session under "ERROR" and returns the
	 * "error" forward, whose page reads them.
	 */
	private IForward OtherException(Exception e, IMapping mapping,
			HttpServletRequest request, String exClass, String exType)
	throws StatusNotDefinedException, PageNotDefinedException {
		IForward forward;
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"StandardAmendInfoAction" + e);
		ErrorImpl error =
				new ErrorImpl(getLocale(), exClass, exType);
		IErrors errors = new ErrorsImpl();
		errors.add("Error",error);
		request.getSession().setAttribute("ERROR",
				translateErrors(errors));
		forward = mapping.getForward("error");
		return forward;
	}

	/**
	 * Reads each form field from valueData, leaving it null when it is absent. It then builds a
	 * new record stamped with today's date as the registration date, the UNCHECKED flag and the
	 * login name of the user, and passes it to addTStandardAmendInfo.
	 */
	private IForward StandardAmendInfoAdd(Map valueData, IMapping mapping,
			IUser loginer, HttpServletRequest request) throws Exception {
		TStandardAmendInfoData amendInfoValue = new TStandardAmendInfoData();
		TStandardAmendInfoBiz amendInfo;
		IForward forward = null;
		String resultPage = "error";
		String detail = null;
		String amendId = null;
		String amendDate = null;
		String standardId = null;
		String standardNameCn = null;
		String standardNameEn = null;
		String standardType = null;
		String region = null;
		String actualizeDate = null;
		String detailFile = null;
		String publishDate = null;
		long ltime = -1;
		String strDate = null;
		XLogger.getLog().trace(this.getClass().getName(), "StandardAmendInfoAdd(,,,)",
				" StandardAmendInfoAdd begin");
		if (valueData.get("detail") != null)
			detail = (String) valueData.get("detail");
		if (valueData.get("amendId") != null)
			amendId = (String) valueData.get("amendId");
		if (valueData.get("amendDate") != null)
			amendDate = (String) valueData.get("amendDate");
		if (valueData.get("standardId") != null)
			standardId = (String) valueData.get("standardId");
		if (valueData.get("standardNameCn") != null)
			standardNameCn = (String) valueData.get("standardNameCn");
		if (valueData.get("standardNameEn") != null)
			standardNameEn = (String) valueData.get("standardNameEn");
		if (valueData.get("standardType") != null)
			standardType = (String) valueData.get("standardType");
		if (valueData.get("region") != null)
			region = (String) valueData.get("region");
		if (valueData.get("actualizeDate") != null)
			actualizeDate = (String) valueData.get("actualizeDate");
		if (valueData.get("detailFile") != null)
			detailFile = (String) valueData.get("detailFile");
		if (valueData.get("publishDate") != null)
		{
			// publishDate arrives as epoch milliseconds and is stored as the yyyy-mm-dd text of
			// java.sql.Date. With a UTC default time zone, "86400000" becomes "1970-01-02".
			// Non-numeric text throws NumberFormatException, which perform sends to
			// handleOtherException.
			ltime = Long.parseLong((String) valueData.get("publishDate"));
			Date date = new Date(ltime);
			publishDate = date.toString();
		}
		XLogger.getLog().trace(this.getClass().getName(), "StandardAmendInfoAdd(,,,)",
		"get page param complete");
		//记录时间
		java.util.Date utilDate = new java.util.Date();
		long ltimes = utilDate.getTime();
		java.sql.Date sqlDate = new Date(ltimes);
		strDate = null;

		amendInfoValue.setDetail(detail);
		amendInfoValue.setAmendId(amendId);
		amendInfoValue.setAmendDate(amendDate);
		amendInfoValue.setStandardId(standardId);
		amendInfoValue.setStandardNameCn(standardNameCn);
		amendInfoValue.setStandardNameEn(standardNameEn);
		amendInfoValue.setStandardType(standardType);
		amendInfoValue.setRegion(region);
		amendInfoValue.setActualizeDate(actualizeDate);
		amendInfoValue.setDetailFile(detailFile);
		amendInfoValue.setPublishDate(publishDate);
		amendInfoValue.setRegDate(sqlDate);
		// New records start unchecked, and StandardAmendInfoCheck later sets them to CHECKED.
		amendInfoValue.setCheckedFlag("UNCHECKED");
		amendInfoValue.setRegister(loginer.getAccount().getLoginName());
		serviceLocator = ServiceLocator.getInstance();
		// The home class is loaded once and kept in the static standardAmendInfoBizHomeClass.
		// loadClass turns a missing class into NoClassDefFoundError, an Error that the catch
		// blocks in perform do not catch.
		Object ref =
				serviceLocator.getHome(
						"TStandardAmendInfoBiz",
						standardAmendInfoBizHomeClass != null
						? standardAmendInfoBizHomeClass
								: (standardAmendInfoBizHomeClass =
									loadClass(
									"com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBizHome")));
		// When no home is found, resultPage stays "error" and no message is put in the session.
		if (ref == null) {
			XLogger.getLog().trace(
					this.getClass().getName(),
					"perform(,,,)",
			"remote interface not found!");
		} else {

			TStandardAmendInfoBizHome funBizHome =
				(TStandardAmendInfoBizHome) ref;
			amendInfo = funBizHome.create();
			if (amendInfo != null) {
				amendInfo.addTStandardAmendInfo(amendInfoValue);
				resultPage = "success";
				XLogger.getLog().trace(
						this.getClass().getName(),
						"StandardAmendInfoAdd(,,,)",
				"StandardAmendInfoAdd successfully");
			}
		}
		serviceLocator = null;
		amendInfoValue = null;
		amendInfo = null;
		forward = mapping.getForward(resultPage);
		return forward;

	}
	/**
	 * Marks every record whose id arrives in the repeated "checkbox" request parameter as CHECKED,
	 * dated today. Each id goes into a fresh data object that sets only id, flag and date, and
	 * updateTStandardAmendInfo runs once per id.
	 */
	private IForward StandardAmendInfoCheck(Map valueData, IMapping mapping,
			IUser loginer, HttpServletRequest request) throws Exception {
		TStandardAmendInfoBiz amendInfo;
		IForward forward = null;
		String resultPage = "error";
		TStandardAmendInfoData amendInfoValue = null;
		java.util.Date utilDate = null;
		XLogger.getLog().trace(this.getClass().getName(),
				"StandardAmendInfoCheck(,,,)",
		"StandardAmendInfoCheck begin");

		utilDate = new java.util.Date();
		long ltimes = utilDate.getTime();
		java.sql.Date sqlDate = new Date(ltimes);
		// With no checkbox values, ids is null and ids.length throws NullPointerException. A
		// non-numeric id makes new Long throw NumberFormatException. perform sends both to
		// handleOtherException.
		String ids[] = request.getParameterValues("checkbox");
		serviceLocator = ServiceLocator.getInstance();
		Object ref =
				serviceLocator.getHome(
						"TStandardAmendInfoBiz",
						standardAmendInfoBizHomeClass != null
						? standardAmendInfoBizHomeClass
								: (standardAmendInfoBizHomeClass =
									loadClass(
									"com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBizHome")));
		if (ref == null) {
			XLogger.getLog().trace(
					this.getClass().getName(),
					"perform(,,,)",
			"remote interface not found!");
		} else {

			TStandardAmendInfoBizHome funBizHome =
				(TStandardAmendInfoBizHome) ref;
			amendInfo = funBizHome.create();
			if (amendInfo != null) {
				for (int i = 0; i < ids.length; i++) {
					Long id =  new Long(ids[i]);
					amendInfoValue = new TStandardAmendInfoData();
					amendInfoValue.setId(id);
					amendInfoValue.setCheckedFlag("CHECKED");
					amendInfoValue.setCheckedDate(sqlDate);
					amendInfo.updateTStandardAmendInfo(amendInfoValue);
					amendInfoValue = null;
				}
				resultPage = "success";
				XLogger.getLog().trace(
						this.getClass().getName(),
						"StandardAmendInfoCheck(,,,)",
				"StandardAmendInfoCheck successfully");
			}
		}
		serviceLocator = null;
		amendInfoValue = null;
		amendInfo = null;
		forward = mapping.getForward(resultPage);
		return forward;
	}

	/**
	 * Removes each record listed in the "checkbox" parameters through removeTStandardAmendInfo.
	 * Null or non-numeric ids take the same route to handleOtherException as in
	 * StandardAmendInfoCheck.
	 */
	private IForward StandardAmendInfoDelete(Map valueData, IMapping mapping,
			HttpServletRequest request) throws Exception {
		TStandardAmendInfoBiz amendInfo;
		IForward forward = null;
		String resultPage = "error";
		TStandardAmendInfoData amendInfoValue = null;
		XLogger.getLog().trace(this.getClass().getName(), "StandardAmendInfoDelete(,,,)",
		"StandardAmendInfoDelete begin");

		String ids[] = request.getParameterValues("checkbox");
		serviceLocator = ServiceLocator.getInstance();
		Object ref =
				serviceLocator.getHome(
						"TStandardAmendInfoBiz",
						standardAmendInfoBizHomeClass != null
						? standardAmendInfoBizHomeClass
								: (standardAmendInfoBizHomeClass =
									loadClass(
									"com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBizHome")));
		if (ref == null) {
			XLogger.getLog().trace(
					this.getClass().getName(),
					"perform(,,,)",
			"remote interface not found!");
		} else {

			TStandardAmendInfoBizHome funBizHome =
				(TStandardAmendInfoBizHome) ref;
			amendInfo = funBizHome.create();
			if (amendInfo != null) {
				for (int i = 0; i < ids.length; i++) {
					Long id =  new Long(ids[i]);
					amendInfo.removeTStandardAmendInfo(id);
				}
				resultPage = "success";
				XLogger.getLog().trace(
						this.getClass().getName(),
						"StandardAmendInfoDelete(,,,)",
				"StandardAmendInfoDelete successfully");
			}
		}
		serviceLocator = null;
		amendInfoValue = null;
		amendInfo = null;
		forward = mapping.getForward(resultPage);
		return forward;
	}

	/**
	 * Loads the existing record by the "id" field and applies the fileOption rule to its
	 * attachment. It then overwrites the text fields with the submitted values, resets the flag to
	 * UNCHECKED and saves the record with updateTStandardAmendInfo.
	 */
	private IForward StandardAmendInfoModify(Map valueData, IMapping mapping,
			HttpServletRequest request) throws Exception {
		TStandardAmendInfoBiz amendInfo;
		IForward forward = null;
		String resultPage = "error";
		TStandardAmendInfoData amendInfoValue = null;
		Long id =  null;
		String detail = null;
		String amendId = null;
		String amendDate = null;
		String standardId = null;
		String standardNameCn = null;
		String standardNameEn = null;
		String standardType = null;
		String region = null;
		String actualizeDate = null;
		String detailFile = null;
		String detailFile1 = null;
		long ltime = -1;
		String publishDate = null;
		XLogger.getLog().trace(this.getClass().getName(), "StandardAmendInfoModify(,,,)",
				" StandardAmendInfoModify begin");
		// A missing id leaves id null, and that null is passed as it is to findById.
		if (valueData.get("id") != null)
			id = new Long((String)valueData.get("id"));
		if (valueData.get("detail") != null)
			detail = (String) valueData.get("detail");
		if (valueData.get("amendId") != null)
			amendId = (String) valueData.get("amendId");
		if (valueData.get("amendDate") != null)
			amendDate = (String) valueData.get("amendDate");
		if (valueData.get("standardId") != null)
			standardId = (String) valueData.get("standardId");
		if (valueData.get("standardNameCn") != null)
			standardNameCn = (String) valueData.get("standardNameCn");
		if (valueData.get("standardNameEn") != null)
			standardNameEn = (String) valueData.get("standardNameEn");
		if (valueData.get("standardType") != null)
			standardType = (String) valueData.get("standardType");
		if (valueData.get("region") != null)
			region = (String) valueData.get("region");
		if (valueData.get("actualizeDate") != null)
			actualizeDate = (String) valueData.get("actualizeDate");
		// Apart from the file name, fields that are not sent are written as null over the stored
		// values, because the setters below run unconditionally.
		if (valueData.get("publishDate") != null)
		{
			ltime = Long.parseLong((String) valueData.get("publishDate"));
			Date date = new Date(ltime);
			publishDate = date.toString();
		}

		XLogger.getLog().trace(this.getClass().getName(), "StandardAmendInfoModify(,,,)",
		"get page param complete");
		serviceLocator = ServiceLocator.getInstance();
		Object ref =
				serviceLocator.getHome(
						"TStandardAmendInfoBiz",
						standardAmendInfoBizHomeClass != null
						? standardAmendInfoBizHomeClass
								: (standardAmendInfoBizHomeClass =
									loadClass(
									"com.cyvario.cnis.cssn.ejb.amendinfo.TStandardAmendInfoBizHome")));
		if (ref == null) {
			XLogger.getLog().trace(
					this.getClass().getName(),
					"perform(,,,)",
			"remote interface not found!");
		} else {

			TStandardAmendInfoBizHome funBizHome =
				(TStandardAmendInfoBizHome) ref;
			amendInfo = funBizHome.create();
			if (amendInfo != null) {
				amendInfoValue = amendInfo.findById(id);
				// fileOption "delete" removes the file and clears the name. "update" removes the
				// old file and stores the new name, or clears the name if none was sent. Any other
				// value leaves the attachment as it is.
				String tmp = "delete";
				String theOp = (String) valueData.get("fileOption");
				if (tmp.equals(theOp)) {
					detailFile1 = amendInfoValue.getDetailFile();
					// A stored name that is empty or the literal text "null" means there is no
					// file, so DeleteFile is skipped.
					if (detailFile1 != null && !(detailFile1.equals("")) && !(detailFile1.equals("null"))) {
						DeleteFile(detailFile1);
						XLogger.getLog().trace(this.getClass().getName(),
								"StandardAmendInfoModify(,,,)",
						"delete file successfully");
					}
					amendInfoValue.setDetailFile("");
					tmp = null;
					theOp=null;
				} else {
					tmp = "update";
					theOp = (String) valueData.get("fileOption");
					if (tmp.equals(theOp)) {
						detailFile1 = amendInfoValue.getDetailFile();
						if (detailFile1 != null && !(detailFile1.equals("")) && !(detailFile1.equals("null"))) {
							DeleteFile(detailFile1);
							XLogger.getLog().trace(this.getClass().getName(),
									"StandardAmendInfoModify(,,,)",
							"delete file successfully");
						}

						if(valueData.get("detailFile")!=null)
							detailFile = (String) valueData.get("detailFile");
						if(detailFile!=null)
						amendInfoValue.setDetailFile(detailFile);
						else
						amendInfoValue.setDetailFile("");
					}
					tmp = null;
					theOp=null;
				}
				amendInfoValue.setDetail(detail);
				amendInfoValue.setAmendId(amendId);
				amendInfoValue.setAmendDate(amendDate);
				amendInfoValue.setStandardId(standardId);
				amendInfoValue.setStandardNameCn(standardNameCn);
				amendInfoValue.setStandardNameEn(standardNameEn);
				amendInfoValue.setStandardType(standardType);
				amendInfoValue.setRegion(region);
				amendInfoValue.setActualizeDate(actualizeDate);
				// Any edit sends the record back to UNCHECKED, so it has to be checked again.
				amendInfoValue.setCheckedFlag("UNCHECKED");
				amendInfoValue.setPublishDate(publishDate);
				amendInfo.updateTStandardAmendInfo(amendInfoValue);
				resultPage = "success";

				XLogger.getLog().trace(
						this.getClass().getName(),
						"StandardAmendInfoModify(,,,)",
				"StandardAmendInfoModify successfully");
			}
		}
		serviceLocator = null;
		amendInfoValue = null;
		amendInfo = null;
		forward = mapping.getForward(resultPage);
		return forward;

	}

	/**
	 * Returns the Class for a fully qualified name, and converts ClassNotFoundException into
	 * NoClassDefFoundError carrying the same message.
	 */
	static Class loadClass(String c) {
		try {
			return Class.forName(c);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/**
	 * Fallback for any exception that perform does not match more closely. It takes the same steps
	 * as OtherException, with the fixed message class StandardAmendInfo and key dbSystemException.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request)
	throws StatusNotDefinedException, PageNotDefinedException {
		IForward forward;
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"StandardNewInfoAction" + e);
		ErrorImpl error =
				new ErrorImpl(getLocale(), "StandardAmendInfo", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error",error);
		request.getSession().setAttribute("ERROR",
				translateErrors(errors));
		forward = mapping.getForward("error");
		return forward;
	}

	public IForward perform(IControl control, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException, StatusNotDefinedException,
	PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward forward = null;
		Map valueData = null;
		String validateId;

		// The locale comes from the session before validation, so the error messages built below
		// use it.
		setLocale((Locale) request.getSession().getAttribute("locale"));

		IErrors errors = new ErrorsImpl();
		try {
			validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(
					this.getClass().getName(),
					"perform(,,,)",
			"The validateId is " + validateId);
			// valueData holds the validated form fields that the handlers read by name.
			valueData = getValideData().get();
			request.getSession().setAttribute("locale", getLocale());

			IUser loginer =
				(IUser) request.getSession().getAttribute("admin");
			// Users with no "admin" session attribute get the LOGIN forward before any handler
			// runs.
			if (loginer == null) {

				forward = mapping.getForward("LOGIN");

				return forward;

			}
			// Dispatch is by exact validator id, and each matching handler returns its forward
			// directly.
			if (validateId.equals("StandardAmendInfoAdd")) {
				return StandardAmendInfoAdd(valueData, mapping, loginer, request);

			}
			if (validateId.equals("StandardAmendInfoModify")) {
				return StandardAmendInfoModify(valueData, mapping,  request);

			}
			if (validateId.equals("StandardAmendInfoDelete")) {
				return StandardAmendInfoDelete(valueData, mapping, request);

			}
			if (validateId.equals("StandardAmendInfoCheck")) {
				return StandardAmendInfoCheck(valueData, mapping, loginer, request);

			}


		} catch (NamingException e) {
			forward = OtherException(e, mapping, request, "StandardAmendInfo", "NamingException");
			return forward;
		} catch (ClassCastException e) {
			forward = OtherException(e, mapping, request, "StandardAmendInfo", "ClassCastException");
			return forward;
		} catch (CreateException e) {
			forward = OtherException(e, mapping, request, "StandardAmendInfo", "CreateException");
			return forward;
		} catch (OBJECT_NOT_EXIST e) {
			forward = OtherException(e, mapping, request, "StandardAmendInfo", "RemoteException");
			return forward;
		} catch (RemoteException e) {
			forward = OtherException(e, mapping, request, "StandardAmendInfo", "RemoteException");
			return forward;
		} catch (FileNotFoundException e) {
			// FileNotFoundException is reported under the message class "lecture" rather than
			// StandardAmendInfo.
			forward = OtherException(e, mapping, request, "lecture", "FilePathException");
			return forward;
		} catch (RuleNotDefinedException e) {
			// This branch does not return: it selects the upper-case "ERROR" forward and falls
			// through to the exit log below.
			ErrorImpl error =
					new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors.add("Error",error);
			XLogger.getLog().throwing(
					this.getClass().getName(),
					"perform(,,,)",
					e);
			request.getSession().setAttribute("ERROR",
					translateErrors(errors));
			forward = mapping.getForward("ERROR");
		}

		catch (Exception e) {
			// These specific catches must stay ahead of this one, which takes the rest, including
			// NumberFormatException from bad ids or dates and NullPointerException from an empty
			// selection.
			forward = handleOtherException(e, mapping, request);
			return forward;
		}
		XLogger.getLog().exit(
				this.getClass().getName(),
				"perform(,,,)",
		forward.getURL());
		return forward;
	}

	/**
	 * Lazily filled cache of the TStandardAmendInfoBizHome class. It is static, so all instances
	 * share it, and the first handler call sets it.
	 */
	static Class standardAmendInfoBizHomeClass;
}
