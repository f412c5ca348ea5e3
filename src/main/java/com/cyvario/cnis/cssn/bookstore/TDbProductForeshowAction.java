/*
 * Handles add, modify and delete requests for product foreshow records. perform reads the
 * validated form map and looks up the TDbProductBiz home through ServiceLocator. It creates a bean
 * and then dispatches on the validator id to one of three private helpers. The helpers build a
 * TDbProductForeshowData from the map (delete reads ids straight from the request) and call the
 * bean. They log and rethrow any failure, and perform's catch blocks turn it into a localized
 * error stored in the session under ERROR, plus an error forward. The bean reference and the data
 * object are instance fields shared by perform and the helpers, so perform must create the bean
 * before any helper runs.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductForeshowData;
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

/**
 * <p>Title: T_DB_PRODUCT_FORESHOW </p>
 *
 */

public class TDbProductForeshowAction extends XBaseAction {

  /*文件业务逻辑接口*/
  private TDbProductBiz mBiz = null;
  /**
   * add and update replace this with a fresh instance before filling it. That matters for price,
   * which is set only when the form supplies one, so an old price is not carried into the next
   * record.
   */
  TDbProductForeshowData mData = new TDbProductForeshowData();

  public TDbProductForeshowAction() {
  }

  /**
   * Each validator id that matches returns the helper's forward directly. Exceptions from the
   * lookup, the bean or the helpers are mapped to an error message and forward by the catch blocks
   * below.
   */
  public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request,
                          HttpServletResponse response)
      throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
    IForward lForward = null;
    IErrors errors = null;
    String status = null;

    // The session locale is applied before validation so that any error messages built later use
    // it. It is written back to the session once the validated data has been read.
    Locale aLocale = (Locale) request.getSession().getAttribute("locale");
    setLocale(aLocale);

    errors = new ErrorsImpl();
    try {
      String validateId = mapping.getValidateRule().getValidatorId();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                             "The validateId is " + validateId);
      // The validated form fields, keyed by field name. The add and update helpers read from this
      // map, but delete reads request parameters instead.
      Map result = getValideData().get();
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = " + result);
      request.getSession().setAttribute("locale", getLocale());
//　　　    得到bean对象
      ServiceLocator locator = ServiceLocator.getInstance();
      // The home is looked up and a new bean created on every request, and the bean is stored in
      // mBiz before dispatch. All three helpers call mBiz, so they depend on this step having run
      // first.
      TDbProductBizHome mBizHome = (TDbProductBizHome) locator.getHome("TDbProductBiz",
          TDbProductBizHome.class);
      mBiz = mBizHome.create();

      // The match is on the exact validator id string, so the add, modify and delete rule names
      // must agree with the mapping configuration.
      if (validateId.equals("addT_DB_PRODUCT_FORESHOW")) {

        lForward = addTDbProductForeshow(result, mapping, request);
        return lForward;
      }
      if (validateId.equals("modifyT_DB_PRODUCT_FORESHOW")) {

        lForward = updateTDbProductForeshow(result, mapping, request);
        return lForward;
      }
      if (validateId.equals("deleteT_DB_PRODUCT_FORESHOW")) {

        lForward = removeTDbProductForeshow(result, mapping, request);
        return lForward;
      }

    }
    catch (NamingException ne) {
      // Each checked failure type maps to its own error key in the bookstore namespace. Exceptions
      // rethrown by the helpers land in these handlers according to their actual type.
      return OtherException(ne, mapping, request, "bookstore", "NamingException");
    }
    catch (ClassCastException ce) {
      return OtherException(ce, mapping, request, "bookstore", "ClassCastException");
    }
    catch (CreateException ce) {
      return OtherException(ce, mapping, request, "bookstore", "CreateException");
    }
    catch (java.sql.SQLException se) {
      return OtherException(se, mapping, request, "bookstore", "SQLException");
    }
    catch (org.omg.CORBA.OBJECT_NOT_EXIST re) {
      // OBJECT_NOT_EXIST is reported with the same RemoteException key as a java.rmi
      // RemoteException.
      return OtherException(re, mapping, request, "bookstore", "RemoteException");
    }
    catch (RemoteException re) {
      return OtherException(re, mapping, request, "bookstore", "RemoteException");
    }
    catch (FileNotFoundException fne) {
      return OtherException(fne, mapping, request, "bookstore", "FilePathException");
    }
    catch (RuleNotDefinedException e) {
      // This handler differs from the others in three ways: it uses the admin namespace, it
      // forwards on status ERROR rather than error, and it does not return. Control therefore
      // continues to the exit trace below.
      IError error = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
      errors = new ErrorsImpl();
      errors.add("Error", error);
      XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
      request.getSession().setAttribute("ERROR", translateErrors(errors));
      status = "ERROR";
      lForward = mapping.getForward(status);

    }
    catch (Exception e) {
      // Anything not matched above falls through to the generalWork dbSystemException message.
      // That includes a NumberFormatException from parsing a price or id.
      return handleOtherException(e, mapping, request);
    }
    XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)", lForward.getURL());
    return lForward;
  }

  /**
   * Builds a new data object from the form map with no id and passes it to the bean's add. On
   * success it returns the success forward; on failure it traces the error and rethrows so that
   * perform chooses the error page.
   */
  private IForward addTDbProductForeshow(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
    String status = null;
    try {
      mData = new TDbProductForeshowData();
      String hId = (String) result.get("hId");
      String hName = (String) result.get("hName");
      String imageFile = (String) result.get("imageFile");
      String hWriter = (String) result.get("hWriter");
      String pubId = (String) result.get("pubId");
      String summary = (String) result.get("summary");
      String foreword = (String) result.get("foreword");
      // Price is optional, so a null or empty value leaves it unset. The text "12.5" becomes Float
      // 12.5, while a non-numeric value throws NumberFormatException here.
      if (result.get("price") != null && !"".equals(result.get("price"))) {
        Float price = new Float( (String) result.get("price"));
        mData.setPrice(price);
      }
      /* 将数据传递给mData */
      mData.setHId(hId);
      mData.setHName(hName);
      mData.setImageFile(imageFile);
      mData.setHWriter(hWriter);
      mData.setPubId(pubId);
      // The summary is stored as bytes in the platform default charset. It must be present in the
      // map, because getBytes on null throws.
      mData.setSummary(summary.getBytes());
      mData.setForeword(foreword);
      mBiz.addTDbProductForeshow(mData);
      XLogger.getLog().trace(this.getClass().getName(), "addTDbProductForeshow()",
                             " add TDbProductForeshow complete success");
      status = "success";

    } catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(), "addTDbProductForeshow()",
                             " add PolicyLaw complete fail");
      XLogger.getLog().throwing(this.getClass().getName(), "PolicyLaw", e);
      status = "error";
      // Rethrowing lets perform's handlers choose the forward and the error message that the user
      // sees.
      throw e;
    }
//让所有变最为空值，进行垃圾收集
    Long id = null;
    String hId = null;
    String hName = null;
    String imageFile = null;
    String hWriter = null;
    String pubId = null;
    String summary = null;
    String foreword = null;
    return mapping.getForward(status);
  }

  /**
   * Works like add, except that it also reads an id from the map and sets it on the data object so
   * that the bean updates that record.
   */
  private IForward updateTDbProductForeshow(Map result, IMapping mapping, HttpServletRequest request) throws
      Exception {
    String status = null;
    try {

      mData = new TDbProductForeshowData();
      /*将页面传过来的值放入变量中去*/
      Long id = new Long( (String) result.get("id"));
      String hId = (String) result.get("hId");
      String hName = (String) result.get("hName");
      String imageFile = (String) result.get("imageFile");
      String hWriter = (String) result.get("hWriter");
      String pubId = (String) result.get("pubId");
      String summary = (String) result.get("summary");
      String foreword = (String) result.get("foreword");
      if (result.get("price") != null && !"".equals(result.get("price"))) {
        Float price = new Float( (String) result.get("price"));
        mData.setPrice(price);
      }
      /*将变量中的值传递给mData*/
      mData.setId(id);
      mData.setHId(hId);
      mData.setHName(hName);
      mData.setImageFile(imageFile);
      mData.setHWriter(hWriter);
      mData.setPubId(pubId);
      mData.setSummary(summary.getBytes());
      mData.setForeword(foreword);
      //调用bian中的方法更新文件
      mBiz.updateTDbProductForeshow(mData);
      XLogger.getLog().trace(this.getClass().getName(), "updateTDbProductForeshow()",
                             " update DbProductForeshow complete success");
      status = "success";
    } catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(), "updateTDbProductForeshow()",
                             " update DbProductForeshow complete fail");
      XLogger.getLog().throwing(this.getClass().getName(), "PolicyLaw", e);
      status = "error";
      throw e;
    }
//让所有变最为空值，进行垃圾收集
    Long id = null;
    String hId = null;
    String hName = null;
    String imageFile = null;
    String hWriter = null;
    String pubId = null;
    String summary = null;
    String foreword = null;
    return mapping.getForward(status);
  }

  /**
   * Removes each record whose id appears among the request's Id parameter values, with one bean
   * call per id. If the parameter is absent, nothing is removed and the result is still success.
   */
  private IForward removeTDbProductForeshow(Map result, IMapping mapping, HttpServletRequest request) throws
      Exception {
    String status = null;
    String[] bookId = null;
    try {
      bookId = request.getParameterValues("Id");
      if (bookId != null) {
        for (int i = 0; i < bookId.length; i++) {
          // Ids are parsed one at a time. With Id=4&Id=x, id 4 is passed to the bean before
          // parsing x throws.
          Long id = new Long(bookId[i]);
          //调用bian中的方法删除文件
          mBiz.removeTDbProductForeshow(id);
        }
      }

      XLogger.getLog().trace(this.getClass().getName(), "deleteStandardProject()",
                             " delete StandardProject complete success");
      status = "success";
    } catch (Exception e) {
      status = "error";
      XLogger.getLog().trace(this.getClass().getName(), "removeTDbProductForeshow()",
                             " delete DbProductForeshow complete fail");
      throw e;
    }
//让所有变最为空值，进行垃圾收集

    Long id = null;
    return mapping.getForward(status);
  }

  /*用于处理一般的异常*/
  private IForward OtherException(Exception e,
                                  IMapping mapping,
                                  HttpServletRequest request,
                                  String namespace,
                                  String errorname) throws StatusNotDefinedException,
      PageNotDefinedException {
    // Builds one localized error from the namespace and key and stores the translated errors in
    // the session under ERROR. It then returns the mapping's error forward; the exception itself
    // is only traced.
    IForward lForward;
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "enterprise" + e);
    IError error = new ErrorImpl(getLocale(), namespace, errorname);
    IErrors errors = new ErrorsImpl();
    errors.add("Error", error);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    lForward = mapping.getForward(status);
    return lForward;
  }

  /**
   * Follows the same steps as OtherException, but always uses the generalWork dbSystemException
   * message.
   */
  private IForward handleOtherException(Exception e, IMapping mapping,
                                        HttpServletRequest request) throws
      StatusNotDefinedException, PageNotDefinedException {
    IForward lForward;
    XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                           "DbProductForeshow" + e);
    IError error = new ErrorImpl(getLocale(), "generalWork", "dbSystemException");
    IErrors errors = new ErrorsImpl();
    errors.add("Error", error);
    request.getSession().setAttribute("ERROR", translateErrors(errors));
    String status = "error";
    lForward = mapping.getForward(status);
    return lForward;
  }
}
