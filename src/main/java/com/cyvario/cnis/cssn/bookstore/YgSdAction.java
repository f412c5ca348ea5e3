/*
 * Handles a web request that marks one record as destroyed or avoided through the TDbProductBiz
 * session bean. perform reads the validator id of the mapping's validate rule and the validated
 * form map, then calls YgSdDestroy or YgSdAvoid. Each handler copies the map's id into a
 * TYgSdData, sets its flag, looks up the bean home through ServiceLocator, creates the bean, calls
 * updateTYgSd and forwards to success or error. Exceptions become one error entry, stored
 * translated in the session attribute ERROR, plus a forward to an error status. The locale is read
 * from the session at the start and written back after validation.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBiz;
import com.cyvario.cnis.cssn.ejb.bookstore.TDbProductBizHome;
import com.cyvario.cnis.cssn.ejb.bookstore.TYgSdData;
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
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.ejb.CreateException;
import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.omg.CORBA.OBJECT_NOT_EXIST;

public class YgSdAction extends XBaseAction {

    private ServiceLocator sl = null;

    public YgSdAction() {
        super();
    }

    /**
     * Dispatches the request to the handler selected by the validate rule.
     *
     * @param servlet IControl
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     * @return IForward
     * @throws IOException
     * @throws ServletException
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request, HttpServletResponse response) throws
            IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(),"perform(,,,)");
        IForward lForward = null;
        IErrors errors = null;
        String status = null;

        // The session value is cast straight to Locale; if the attribute is absent setLocale
        // receives null, and a non-Locale value throws ClassCastException before the try block, so
        // it escapes perform.
        this.setLocale((Locale)request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();

        try {

            
            String validateId = mapping.getValidateRule().getValidatorId();
           
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)","The validateId is "+validateId);

            // Takes the validated form fields as a map; both handlers read only its id entry.
            Map result = this.getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)"," result = "+result);
            request.getSession().setAttribute("locale", this.getLocale());

            
            // Only these two validator ids have handlers; a null validateId throws
            // NullPointerException here, which the final catch turns into a dbSystemException
            // error.
            if (validateId.equals("YgSdDestroy"))
            {
                return YgSdDestroy(result, mapping,request);
            }else if (validateId.equals("YgSdAvoid"))
            {
                return YgSdAvoid(result, mapping,request);
            }

        } catch (NamingException e) {
        	// Each catch maps an exception type to a namespace and message key for the error page;
        	// OBJECT_NOT_EXIST, a CORBA runtime exception, is reported under the same
        	// RemoteException key.
        	return OtherException( e,mapping,request,"utils","NamingException");
        } catch (ClassCastException e) {
        	return OtherException( e,mapping,request,"utils","ClassCastException");
        } catch (CreateException e) {
        	return OtherException( e,mapping,request,"utils","CreateException");
        } catch (OBJECT_NOT_EXIST e) {
        	return OtherException( e,mapping,request,"utils","RemoteException");
        } catch (RemoteException e) {
        	// RemoteException is a subclass of IOException, so its catch must stay before the
        	// IOException one, which reports under the feedback namespace instead of utils.
        	return OtherException( e,mapping,request,"utils","RemoteException");
        } catch (IOException e) {
        	return OtherException( e,mapping,request,"feedback","IOException");
        } catch (RuleNotDefinedException e) {
            // The only catch that does not return: it forwards to the status ERROR in upper case,
            // unlike the lower-case error used elsewhere, so the mapping needs both, and control
            // continues to the exit log below.
            IError failure = new ErrorImpl(this.getLocale(),
                                           "admin",
                                           "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)",e);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
            // Any other exception, runtime ones included, is reported as dbSystemException in the
            // utils namespace.
            return handleOtherException(e, mapping,request);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",lForward.getURL());
        return lForward;
    }

    /**
     *函数名:YgSdDestroy(Map result,IMapping mapping,HttpServletRequest request)
     *功    能:根据传入的action规则进行具体的业务逻辑操作
     *输入参数:Map         -  包含业务数据的MAP型数据
     *                      IMapping    - 客户端所用的XMapping的派生类
     *                      HttpServletRequest - 客户端传来的请求命令
     *输出参数:    IForward  -  包含要转向的页面信息的的IForward型数据
     */
    private IForward YgSdDestroy(Map result, IMapping mapping,
                             HttpServletRequest request) throws Exception {
        TYgSdData mData = new TYgSdData();
        TDbProductBizHome home = null;
        TDbProductBiz mTDbProductBiz = null;
        String status = "error";
        String id = null;
        long temp = (new Date()).getTime();
        // The current time, as a java.sql.Date, becomes the destroy date.
        java.sql.Date requestDate = new java.sql.Date(temp);

        // 做业务逻辑;
        XLogger.getLog().trace(this.getClass().getName(), "YgSdDestroy", " YgSdDestroy begin");

        // 获得用户参数数据

        
        if (result.get("id") !=null){
        	// A missing id leaves null, which is passed on to setYsId; a non-String value throws
        	// ClassCastException, which perform maps to its ClassCastException key.
        	id = (String)result.get("id");
        }
        
        XLogger.getLog().trace(this.getClass().getName(), "YgSdDestroy", "get page param complete");

        mData.setYsId(id);
        // Destroy sets the flag "1" plus the date, whereas YgSdAvoid sets only its own flag "2".
        mData.setIsDestroy("1");
        mData.setDestroyDate(requestDate);

        // 取得到TDbProductBizHome对象
        ServiceLocator sl = ServiceLocator.getInstance();
        // Looks up the home under the name TDbProductBiz; a NamingException from the lookup
        // propagates to perform's catch.
        home = (TDbProductBizHome) sl.getHome("TDbProductBiz",
                                              TDbProductBizHome.class);
        // 判断会话bean是否存在
        if (home == null) {
            // With no home, status stays error and no update runs, but no error entry is written
            // to the session.
            XLogger.getLog().trace(this.getClass().getName(), "YgSdDestroy", "remote interface not found!");

        } else {
            // 取得到TDbProductBiz对象
            mTDbProductBiz = home.create();
            // CreateException from create and RemoteException from the update both propagate to
            // perform, so status becomes success only after the update returns.
            mTDbProductBiz.updateTYgSd(mData);
            XLogger.getLog().trace(this.getClass().getName(), "YgSdDestroy", "YgSdDestroy successfully");
            status = "success";
        }

        // sl is a local variable, so concurrent calls on this action do not share it. It is cleared after each
        // use, so the next call looks up the locator again.
        sl = null;
        mData = null;
        home = null;
        mTDbProductBiz = null;
        return mapping.getForward(status);
    }


    /**
     *函数名:YgSdAvoid(Map result,IMapping mapping,HttpServletRequest request)
     *功    能:根据传入的action规则进行具体的业务逻辑操作
     *输入参数:Map         -  包含业务数据的MAP型数据
     *                      IMapping    - 客户端所用的XMapping的派生类
     *                      HttpServletRequest - 客户端传来的请求命令
     *输出参数:    IForward  -  包含要转向的页面信息的的IForward型数据
     */
    private IForward YgSdAvoid(Map result, IMapping mapping,
                             HttpServletRequest request) throws Exception {
        TYgSdData mData = new TYgSdData();
        TDbProductBizHome home = null;
        TDbProductBiz mTDbProductBiz = null;
        String status = "error";
        String id = null;
        long temp = (new Date()).getTime();
        java.sql.Date requestDate = new java.sql.Date(temp);

        // 做业务逻辑;
        XLogger.getLog().trace(this.getClass().getName(), "YgSdAvoid", " YgSdAvoid begin");

        // 获得用户参数数据

        
        if (result.get("id") !=null){
        	// Same id handling as YgSdDestroy: a missing id gives null, and a non-String value
        	// throws ClassCastException.
        	id = (String)result.get("id");
        }
        
        XLogger.getLog().trace(this.getClass().getName(), "YgSdAvoid", "get page param complete");

        mData.setYsId(id);
        // Only the avoid flag is set here; no date is given to mData.
        mData.setIsAvoid("2");
        
        // 取得到TDbProductBizHome对象
        ServiceLocator sl = ServiceLocator.getInstance();
        // Same lookup and failure flow as YgSdDestroy; a null home leaves status at error with no
        // session error entry.
        home = (TDbProductBizHome) sl.getHome("TDbProductBiz",
                                              TDbProductBizHome.class);
        // 判断会话bean是否存在
        if (home == null) {
            XLogger.getLog().trace(this.getClass().getName(), "YgSdAvoid", "remote interface not found!");

        } else {
            // 取得到TDbProductBiz对象
            mTDbProductBiz = home.create();
            mTDbProductBiz.updateTYgSd(mData);
            XLogger.getLog().trace(this.getClass().getName(), "YgSdAvoid", "YgSdAvoid successfully");
            status = "success";
        }

        sl = null;
        mData = null;
        home = null;
        mTDbProductBiz = null;
        return mapping.getForward(status);
    }
    
    /**
     * Records one error from the given namespace and key, stores the translated list in session
     * attribute ERROR, replacing any earlier value, and forwards to error; the trace is logged
     * under the perform label whichever handler failed.
     */
    private IForward OtherException(Exception e,IMapping mapping,
    		HttpServletRequest request,String namespace, String errorname)
    		throws StatusNotDefinedException, PageNotDefinedException {
    	XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)",this.getClass().getName() + e);
    	
    	IError failure = new ErrorImpl(this.getLocale(),
    			namespace, errorname);
    	IErrors errors = new ErrorsImpl();
    	errors.add("Error", failure);
    	request.getSession().setAttribute("ERROR",
    			translateErrors(errors));
    	
    	String status = "error";
    	return mapping.getForward(status);
    	
    }
    
    /**
     * Works like OtherException but with the fixed utils namespace and dbSystemException key, for
     * exceptions perform does not match by type.
     */
    private IForward handleOtherException(Exception e,IMapping mapping,
                                          HttpServletRequest request) throws StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)",this.getClass().getName() + e);

        IError failure = new ErrorImpl(this.getLocale(),
                                       "utils",
                                       "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR",
                                          translateErrors(errors));
        
        String status = "error";
        return mapping.getForward(status);

    }

}
