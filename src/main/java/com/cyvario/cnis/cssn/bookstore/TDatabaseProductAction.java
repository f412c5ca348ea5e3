/*
 * Handles add, modify and delete requests for database product records. perform reads the
 * validator id and the validated form map, gets a TDbProductBiz bean through the home that
 * ServiceLocator looks up, and dispatches to one of three private methods. The add and modify
 * methods fill the shared mData object before calling the bean, while the delete method reads ids
 * from the request. Those methods log and rethrow any failure, so perform's catch blocks are where
 * each exception type becomes a translated error in the session attribute ERROR and a forward to
 * an error status. mBiz must be created in perform before any of the three methods runs, because
 * they call it directly.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TDatabaseProductData;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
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

public class TDatabaseProductAction extends XBaseAction{

    /**
     * Bean reference created anew on each perform call; the add, update and remove methods depend
     * on it already being set.
     */
    private TDbProductBiz mBiz = null;
    /**
     * One data object kept for the life of the action and filled in place by add and update, so
     * any field they do not set keeps whatever value it last held.
     */
    TDatabaseProductData mData = new TDatabaseProductData();

        /**
     * act's perform method
  	 * @param servlet Controller object
	 * @param mapping act configure item
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
     * @throws IOException
     * @throws ServletException
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     * @return IForward
     * @see IForward
     * @see IMapping
     */
    public IForward perform(IControl servlet,
                            IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {

        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");

        IForward lForward =null;
        IErrors errors = null;
        String status = null;

        // The session locale is applied first so that every ErrorImpl built later, including those
        // in the catch blocks, is created with it.
        setLocale((Locale) request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();

        try {
            // The validator id of the mapping's rule doubles as the operation selector compared
            // below.
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                                   "The validateId is " + validateId);

            Map result = null;
            // Validated form fields keyed by name. The handlers cast each value to String, so a
            // non-String value raises ClassCastException inside them; that is rethrown and
            // reported here under the ClassCastException key.
            result = getValideData().get();
            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                                   " result = " + result);
            request.getSession().setAttribute("locale", getLocale());

            // A failed lookup surfaces as NamingException, and a home of the wrong type fails the
            // cast below with ClassCastException; each has its own error key.
            Object homeObject = ServiceLocator.getInstance().getHome("TDbProductBiz",
						            TDbProductBizHome.class);
            TDbProductBizHome mBizHome = (TDbProductBizHome) homeObject;
            // create may throw CreateException or RemoteException, which the matching catch blocks
            // handle.
            mBiz = mBizHome.create();

            // Each branch returns its handler's forward directly, so the exit log below is reached
            // only when no id matches or the RuleNotDefinedException branch runs; the comparison
            // is case-sensitive.
            if (validateId.equals("addT_DATABASE_PRODUCT")) {
                return addTDatabaseProduct(result, mapping, request);          //添加T_DATABASE_PRODUCT
            } else if (validateId.equals("modifyT_DATABASE_PRODUCT")) {
                return updateTDatabaseProduct(result, mapping, request);      //修改T_DATABASE_PRODUCT
            } else if (validateId.equals("deleteT_DATABASE_PRODUCT")) {
                return removeTDatabaseProduct(result, mapping, request);     //删除T_DATABASE_PRODUCT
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
        } catch (java.io.FileNotFoundException e) {
            return OtherException(e, mapping, request, "bookstore", "FilePathException");
        } catch (RuleNotDefinedException e) {
            IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
            // Report the error to the jsp page
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
              return handleOtherException(e, mapping, request);
        }

        XLogger.getLog().exit(getClass().getName(),
                              "perform(,,,)",
                              lForward.getURL());
        return lForward;
    }

    /**
    * DESCRIPTION: 添加T_DATABASE_PRODUCT
    * @throws Exception
    */
    private IForward addTDatabaseProduct(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {
        String status = null;
        try {
            String name = (String) result.get("name");
            String shortName = (String) result.get("shortName");
            // A price is parsed only when it is present and non-empty. For example, priceAll "120"
            // becomes 120L, while a blank value leaves mData's current price untouched rather than
            // clearing it.
            if (result.get("priceAll") != null && !"".equals(result.get("priceAll"))) {
                // Long.valueOf throws NumberFormatException for text such as "12.5"; the catch
                // below rethrows it, and it ends in perform's generic handler.
                Long priceAll = Long.valueOf((String) result.get("priceAll"));
                mData.setPriceAll(priceAll);
            }
            if (result.get("priceUpdate") != null && !"".equals(result.get("priceUpdate"))) {
                Long priceUpdate = Long.valueOf((String) result.get("priceUpdate"));
                mData.setPriceUpdate(priceUpdate);
            }
            String format = (String) result.get("format");
            String descript = (String) result.get("descript");

            mData.setName(name);
            mData.setShortName(shortName);
            mData.setFormat(format);
            mData.setDescript(descript);

            // The bean call is the only persistence step; its exceptions reach perform through the
            // catch below.
            mBiz.addTDatabaseProduct(mData);

            XLogger.getLog().trace(this.getClass().getName(),
                                   "addTBookNewCommend()",
                                   "add TDbProductForeshow complete success");
            status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addTBookNewCommend()",
                                   "add PolicyLaw complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "PolicyLaw",
                                      e);
            status ="error";
            throw e;
        }
        // Reached only after the bean call succeeds, so the forward looked up is always the
        // success status.
        return mapping.getForward(status);
    }

    /**
    * DESCRIPTION: 修改T_DATABASE_PRODUCT
    * @throws Exception
    */
    private IForward updateTDatabaseProduct(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {
        String status = null;
        try {
            // The id is mandatory here: a missing id makes Long.valueOf throw
            // NumberFormatException, so the bean is never called.
            Long id = Long.valueOf((String) result.get("id"));
            String name = (String) result.get("name");
            String shortName = (String) result.get("shortName");
            if (result.get("priceAll") != null && !"".equals(result.get("priceAll"))) {
                Long priceAll = Long.valueOf((String) result.get("priceAll"));
                mData.setPriceAll(priceAll);
            }
            if (result.get("priceUpdate") != null && !"".equals(result.get("priceUpdate"))) {
                Long priceUpdate = Long.valueOf((String) result.get("priceUpdate"));
                mData.setPriceUpdate(priceUpdate);
            }
            String format = (String) result.get("format");
            String descript = (String) result.get("descript");

            // Unlike add, the parsed id is set on mData before the object is passed to the bean.
            mData.setId(id);
            mData.setName(name);
            mData.setShortName(shortName);
            mData.setFormat(format);
            mData.setDescript(descript);

            mBiz.updateTDatabaseProduct(mData);

            XLogger.getLog().trace(
                                   this.getClass().getName(),
                                   "updateTDbProduct()",
                                   " update DbProductForeshow complete success");
           status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(
                                   this.getClass().getName(),
                                   "updateTDbProduct()",
                                   " update DbProductForeshow complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "PolicyLaw",
                                      e);
            status ="error";
            throw e;

        }
        return mapping.getForward(status);
    }
    /**
    * DESCRIPTION: 删除T_DATABASE_PRODUCT
    * @throws Exception
    */
    private IForward removeTDatabaseProduct(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {

      String status = null;
      String[] bookId = (String[]) null;
      Long id;

      try{
          // Ids come straight from the request parameters rather than the validated map, so
          // several rows can be removed in one request; for example, id=3&id=7 removes 3 and then
          // 7.
          bookId  = request.getParameterValues("id");
          // With no id parameter, nothing is removed and the result is still success.
          if (bookId != null) {
              for (int i = 0; i < bookId.length; i++) {
                  id = Long.valueOf(bookId[i]);
                  // Each id is removed by its own bean call. If one fails, the ids before it have
                  // already been passed to the bean and the rest are not.
                  mBiz.removeTDatabaseProduct(id);
              }
          }
          XLogger.getLog().trace(this.getClass().getName(),
                                 "deleteStandardProject()",
                                 "delete StandardProject complete success");
          status = "success";
      }catch(Exception e){
          status ="error";
          XLogger.getLog().trace(
                                 this.getClass().getName(),
                                 "removeTDbProductForeshow()",
                                 " delete DbProductForeshow complete fail");
          XLogger.getLog().throwing(this.getClass().getName(),
                                    "removeTDbProductForeshow()",
                                    e);
          throw e;
      }
      return mapping.getForward(status);

    }

    /**
     * 处理其它异常
     * @param e  Exception
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws com.cyvario.xflow.core.exception.StatusNotDefinedException
     * @throws com.cyvario.xflow.core.exception.PageNotDefinedException
     * @return IForward
     */
    private IForward OtherException(Exception e, IMapping mapping,
                                    HttpServletRequest request, String namespace,
                                    String errorname) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                               "enterprise" + e);
        // Builds a single error from the namespace and key that perform picks for each exception
        // type; setting the session attribute replaces any earlier ERROR value.
        IError failure = new ErrorImpl(getLocale(), namespace, errorname);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        // Report the error to the jsp page
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        // Lower-case error status, unlike the ERROR status used for RuleNotDefinedException.
        String status = "error";
        return mapping.getForward(status);
    }


    /**
     * 处理其它异常
     * @param e  Exception
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws com.cyvario.xflow.core.exception.StatusNotDefinedException
     * @throws com.cyvario.xflow.core.exception.PageNotDefinedException
     * @return IForward
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
                               "DbProductForeshow" + e);
        // Same steps as OtherException, but with the fixed generalWork and dbSystemException key,
        // for every exception type perform does not name.
        IError failure = new ErrorImpl(getLocale(), "generalWork",
                                       "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        // Report the error to the jsp page
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }
}
