/*
 * Handles the admin request that records a store unit for a source entity. perform restores the
 * session locale, dispatches only the "StoreUnitAdd" validator id to addStoreUnit, and turns
 * exceptions into a translated session "ERROR" message plus an error forward. addStoreUnit takes
 * the type, source id and unit code from the request, resolves the source's names and the unit's
 * display name, and appends a new entity to the store-unit XML file.
 */
package com.cyvario.cnis.cssn.literature;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.xmlPublish.IXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.storeUnitXmlEntity;
import com.cyvario.cnis.cssn.xmlPublish.entity.storeUnitXmlManager;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.common.InfoType;
import com.cyvario.xbean.common.InfoTypeHelp;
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
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class StoreUnitAction extends XBaseAction
{
	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, javax.servlet.ServletException, StatusNotDefinedException, PageNotDefinedException
			{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		// This error variable and the errors object created before the try block are shared by the
		// remote-exception catches below.
		IError error = null;

		String status = null;

		Locale tmpLocale=(Locale)request.getSession().getAttribute("locale");
		setLocale(tmpLocale);
		errors  = new ErrorsImpl();
		try
		{
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
			"The validateId is " + validateId);

			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(),
					"perform(,,,)", " result = " + result);

			request.getSession().setAttribute("locale", getLocale());

			// No login check is made here, and any validator id other than "StoreUnitAdd" falls
			// through to the end of perform.
			if(validateId.equals("StoreUnitAdd")){
				return addStoreUnit(result,mapping, request);
			}

		}catch(OBJECT_NOT_EXIST e){
			error=new ErrorImpl(getLocale(),"literature","RemoteException");
			errors.add("Error",error);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status ="error";
			lForward=mapping.getForward(status);
			return lForward;
		}catch(RemoteException e){
			error=new ErrorImpl(getLocale(),"literature","RemoteException");
			errors.add("Error",error);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status ="error";
			lForward=mapping.getForward(status);
			return lForward;
		}
		catch(RuleNotDefinedException e){
			error=new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
			errors=new ErrorsImpl();
			errors.add("Error",error);
			XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)", e);
			request.getSession().setAttribute("ERROR",translateErrors(errors));
			status="ERROR";
			lForward=mapping.getForward(status);
		}catch(Exception e){
			lForward=handleOtherException(e,mapping, request);
			return lForward;
		}

		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());

		return lForward;

			}
	/**
	 * Reads the raw request parameters "t" (type), "sid" (source id) and "u" (unit code) rather
	 * than the validated map. It saves a new store-unit entity with an id from the "t_StoreUnit"
	 * sequence and forwards "success".
	 */
	private IForward addStoreUnit(Map result,IMapping mapping,HttpServletRequest request) throws Exception
	{
		storeUnitXmlManager manager = null;
		storeUnitXmlEntity entity =new storeUnitXmlEntity();
		String status = "error";
		String type = request.getParameter("t");
		String sid = request.getParameter("sid");
		String source = "";
		String source_cn = "";
		// When no source entity is found for this type and id, both source names stay as empty
		// strings.
		IXmlEntity ent = CssnUtil.getXmlEntity(type,sid);

		if(ent!=null){
			source =getSource_name(ent);
			source_cn = getSource_cn(ent);
		}
		String unit = request.getParameter("u");
		String unit_name = "";
		String realpath = CssnUtil.getXMLFilePath("storeUnit");
		manager = new storeUnitXmlManager(realpath);
		// The unit's display name is looked up in the "store_unit" info-type list by unit code,
		// and an unknown code leaves it empty.
		InfoType it = InfoTypeHelp.get("store_unit", unit);
		if(it!=null){
			unit_name = it.getInfoName();
		}
		Long id = CssnUtil.getSequenceId("t_StoreUnit");
		entity = new storeUnitXmlEntity();
		entity.setId(id.toString());
		entity.setSourceId(sid);
		entity.setSource(source);
		entity.setType(type);
		entity.setUnitCode(unit);
		entity.setSourceCn(source_cn);
		entity.setUnitName(unit_name);
		manager.addEntity(entity);
		// Save writes the file only after the new entity has been added, so the "success" forward
		// follows a completed write.
		manager.Save();
		XLogger.getLog().trace(this.getClass().getName(),"addstoreUnit()", " add storeUnit complete success");
		status = "success";
		entity = null;
		manager = null;
		return mapping.getForward(status);
	}
	/**
	 * Reports any other exception as "literature"/"dbSystemException" through the session "ERROR"
	 * attribute and returns the "error" forward.
	 */
	private IForward handleOtherException(Exception e,IMapping mapping,HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException{
		IError error2;
		IErrors errors;
		XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","knowledge"+e);
		error2=new ErrorImpl(getLocale(),"literature","dbSystemException");
		errors=new ErrorsImpl();
		errors.add("Error",error2);
		request.getSession().setAttribute("ERROR",translateErrors(errors));
		String status2="error";
		return mapping.getForward(status2);
	}
	/**
	 * Returns the source entity's "name" attribute, or an empty string when there is no entity.
	 */
	private String getSource_name(IXmlEntity ent){
		if(ent == null)
		{
			return "";
		}
		return ent.getAttribute("name");
	}
	private String getSource_cn(IXmlEntity ent){
		if(ent == null)
		{
			return "";
		}
		// Only member entities supply a separate Chinese name, read from the "name_cn" field, and
		// any failure reading it gives an empty string. Other entity types fall back to the "name"
		// attribute.
		if(ent.getEntityName().equals("member"))
		{
			String urlPath = CssnUtil.getKnowledgeXMLPath("MemberXml");
			String realpath = urlPath + "member.xml";
			try {
				return ent.getField("name_cn");
			} catch (Exception e) {
				return "";
			}
		}
		return getSource_name(ent);
	}
}
