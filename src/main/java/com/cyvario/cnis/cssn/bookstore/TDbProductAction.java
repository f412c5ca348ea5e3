/*
 * Handles a product-edit web request. perform reads the validated form map, looks up the
 * TDbProductBiz EJB home through ServiceLocator and creates a bean into mBiz, and for the
 * "modifyT_DB_PRODUCT" validator id hands off to updateTDbProduct. updateTDbProduct copies the
 * form strings into a TDbProductData, turning missing values into empty strings, then calls the
 * bean's update. Failures are mapped by exception type to an error message, stored in the "ERROR"
 * session attribute, and answered with an error forward through OtherException or
 * handleOtherException. Because mBiz is set inside perform, perform must run before
 * updateTDbProduct is used.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductData;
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

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class TDbProductAction extends XBaseAction {

	/**
	 * Holds the bean created by the latest perform call; updateTDbProduct calls it, so it must be
	 * set first.
	 */
	private TDbProductBiz mBiz = null;
	/**
	 * mData is created once per action instance. updateTDbProduct builds its own TDbProductData on
	 * every call, so a field set only under a condition, such as hOutputPrice, keeps no earlier value.
	 */
	TDbProductData mData = new TDbProductData();

	/**
	 * The order is: locale, validated data, bean creation, then dispatch on the validator id; each
	 * catch picks an error forward instead of letting the exception escape.
	 */
	public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The session locale is applied before any ErrorImpl is built, so error messages use it;
		// the same value is written back to the session after validation.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is " + validateId);
			// This map of validated form fields is what updateTDbProduct reads by key, for example
			// "hId" or "hOutputPrice".
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
			request.getSession().setAttribute("locale", getLocale());

			TDbProductBizHome mBizHome =
				(TDbProductBizHome) ServiceLocator.getInstance().getHome(
					"TDbProductBiz",
					TDbProductBizHome.class);

			// A new bean is created for each request and replaces the previous mBiz.
			mBiz = mBizHome.create();

			// The validator id chooses the handler; "modifyT_DB_PRODUCT" is the one routed to
			// updateTDbProduct.
			if (validateId.equals("modifyT_DB_PRODUCT")) {
				return updateTDbProduct(result, mapping, request);
			}

		} catch (NamingException e) {
			return OtherException(e, mapping, request, "bookstore", "NamingException");
		} catch (ClassCastException e) {
			return OtherException(e, mapping, request, "bookstore", "ClassCastException");
		} catch (CreateException e) {
			return OtherException(e, mapping, request, "bookstore", "CreateException");
		} catch (SQLException e) {
			return OtherException(e, mapping, request, "bookstore", "SQLException");
		} catch (OBJECT_NOT_EXIST e) {
			return OtherException(e, mapping, request, "bookstore", "RemoteException");
		} catch (RemoteException e) {
			return OtherException(e, mapping, request, "bookstore", "RemoteException");
		} catch (FileNotFoundException e) {
			// A missing file maps to the "FilePathException" key, not to a key named after the
			// exception class.
			return OtherException(e, mapping, request, "bookstore", "FilePathException");
		}
		catch (RuleNotDefinedException e) {
			IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}
		catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
		return lForward;
	}

	/**
	 * Reads each form field by key, fills a fresh TDbProductData, and sends it to the bean; any
	 * failure is logged and rethrown, so perform decides the error forward.
	 */
	private IForward updateTDbProduct(Map result, IMapping mapping, HttpServletRequest request) throws Exception {		
		String status = null;
		TDbProductData mData = new TDbProductData();
		try {					   			
			String hId = (String) result.get("hId");
			String hType = (String) result.get("hType");
			String hLevel3 = (String) result.get("hLevel3");
			String hLevel2 = (String) result.get("hLevel2");
			String hLevel1 = (String) result.get("hLevel1");

			String hName = (String) result.get("hName");
			String hUnit = (String) result.get("hUnit");
			String hMem = (String) result.get("hMem");
			String hExist = (String) result.get("hExist");
			String hIsbn = (String) result.get("hIsbn");
			// The price is set only when the field is present and non-empty; for example "12.5"
			// becomes 12.5f, while "abc" makes Float.valueOf throw NumberFormatException, which
			// reaches the catch below.
			if (result.get("hOutputPrice")!=null && !"".equals(result.get("hOutputPrice"))){
				Float hOutputPrice = Float.valueOf(( (String) result.get("hOutputPrice")));
				mData.setHOutputPrice(hOutputPrice);
			}
			
			String pubId = (String) result.get("pubId");
			String hWriter = (String) result.get("hWriter");
			String hTranslator = (String) result.get("hTranslator");
			String kbName = (String) result.get("kbName");
		
			String hBanci = (String) result.get("hBanci");
			String hPublishDate = (String) result.get("hPublishDate");
			String hSerialBook = (String) result.get("hSerialBook");
			String isbnName = (String) result.get("isbnName");
			String yzId = (String) result.get("yzId");
			String hMediaName = (String) result.get("hMediaName");
			String hReader = (String) result.get("hReader");
			String flagSalesClass = (String) result.get("flagSalesClass");
			String riseFlag = (String) result.get("riseFlag");
			
			String copyrightId = (String) result.get("copyrightId");
			String insideId = (String) result.get("insideId");
			String salesType = (String) result.get("salesType");
			String imageFile = (String) result.get("imageFile");
			String oldName = (String) result.get("oldName");
			String oldPublisher = (String) result.get("oldPublisher");
			String summary = (String) result.get("summary"); 
			String bookReview = (String) result.get("bookReview");
			String catalogFile = (String) result.get("catalogFile");
			String foreword = (String) result.get("foreword");

			// hId is passed exactly as read, so a missing hId reaches the bean as null, whereas
			// each other string field here falls back to "".
			mData.setHId(hId); 
			mData.setHType(hType== null ? "" : hType);
			mData.setHLevel3(hLevel3 == null ? "" : hLevel3);
			mData.setHLevel2(hLevel2 == null ? "" : hLevel2);
			mData.setHLevel1(hLevel1 == null ? "" : hLevel1);
			mData.setHName(hName == null ? "" : hName);
			mData.setHUnit(hUnit == null ? "" : hUnit);
			mData.setHMem(hMem == null ? "" : hMem);
			mData.setHExist(hExist == null ? "" : hExist);
			mData.setHIsbn(hIsbn == null ? "" : hIsbn);
			mData.setPubId(pubId == null ? "" : pubId);
			mData.setHWriter(hWriter == null ? "" : hWriter);
			mData.setHTranslator(hTranslator == null ? "" : hTranslator);
			mData.setKbName(kbName == null ? "" : kbName);
			mData.setHBanci(hBanci == null ? "" : hBanci);
			mData.setHPublishDate(hPublishDate == null ? "" : hPublishDate);
			mData.setHSerialBook(hSerialBook == null ? "" : hSerialBook);
			mData.setIsbnName(isbnName == null ? "" : isbnName);
			mData.setYzId(yzId == null ? "" : yzId);
			mData.setHMediaName(hMediaName == null ? "" : hMediaName);
			mData.setHReader(hReader == null ? "" : hReader);
			mData.setFlagSalesClass(flagSalesClass == null ? "" : flagSalesClass);
			mData.setRiseFlag(riseFlag == null ? "" : riseFlag);
			
			mData.setCopyrightId(copyrightId == null ? "" : copyrightId);
			mData.setInsideId(insideId == null ? "" : insideId);
			mData.setSalesType(salesType == null ? "" : salesType);
			mData.setImageFile(imageFile == null ? "" : imageFile);
			mData.setOldName(oldName == null ? "" : oldName);
			mData.setOldPublisher(oldPublisher == null ? "" : oldPublisher);
			// The summary is stored as bytes using the platform default charset; a missing summary
			// becomes an empty byte array.
			mData.setSummary(summary == null ? "".getBytes():summary.getBytes());
			mData.setBookReview(bookReview == null ? "" : bookReview);
			mData.setCatalogFile(catalogFile == null ? "" : catalogFile);
			mData.setForeword(foreword == null ? "" : foreword);

			// Runs only after every field is set, so the bean receives the complete record in one
			// call.
			mBiz.updateTDbProduct(mData);

			XLogger
				.getLog()
				.trace(this.getClass().getName(), "updateTDbProduct()", " update DbProductForeshow complete success");
			status = "success";
		} catch (Exception e) {
			XLogger
				.getLog()
				.trace(this.getClass().getName(), "updateTDbProduct()", " update DbProductForeshow complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "PolicyLaw", e);
			status = "error";
			throw e;
		}
		// Reached only on success, so the forward looked up is always "success".
		return mapping.getForward(status);
	}

	/**
	 * Records one error under the "Error" key, built from the given namespace and message key,
	 * stores the translated errors in the "ERROR" session attribute, and returns the "error"
	 * forward; the exception itself is only traced.
	 */
	private IForward OtherException(Exception e, IMapping mapping, HttpServletRequest request, String namespace, String errorname) throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "enterprise" + e);
		IError failure = new ErrorImpl(getLocale(), namespace, errorname);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * Works like OtherException, but always uses the "generalWork" namespace and the
	 * "dbSystemException" key, whatever the exception.
	 */
	private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "DbProductForeshow" + e);
		IError failure = new ErrorImpl(getLocale(), "generalWork", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	
}
