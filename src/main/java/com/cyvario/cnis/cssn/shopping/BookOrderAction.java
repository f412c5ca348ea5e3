/*
 * Handles the order-submission step of the book shop. perform reads the mapping's validator id and
 * the validated form map, and hands them to addOrder only for orderAdd. addOrder copies the
 * contact fields from the map and takes the operator and shopping car from the session. It then
 * asks the order delegate to create the order; on success it prepares customer and admin HTML
 * messages, empties the book car and stores the order number in the session. Each outcome becomes
 * a forward: success, error, or ERROR for an undefined rule, with error details placed in the
 * session under ERROR.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.salesystem.order.TNvShopingCarDegate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.shoppingcar.MerchandiseCar;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XLogger;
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

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BookOrderAction extends XBaseAction{
    public IForward perform(
            IControl servlet,
            IMapping mapping,
            HttpServletRequest request,
            HttpServletResponse response)
    throws
    IOException,
    ServletException,
    StatusNotDefinedException,
    PageNotDefinedException {
        XLogger.getLog().enter(
                this.getClass().getName(),
        "perform(,,,)");
        IForward lForward = null;
        IErrors errors = null;
        String status = null;
        // The locale must be set from the session before any error is built, because every
        // ErrorImpl here takes getLocale().
        setLocale((Locale)request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();
        try{
            String validateId = mapping.getValidateRule().getValidatorId();//得到验证时用的规则ID
            XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","The validateId is "+validateId);
            Map result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)"," result = "+result );
            // Writes the current locale back to the session before dispatching.
            request.getSession().setAttribute("locale",getLocale());

            // Any other validator id skips dispatch, so lForward stays null and perform returns
            // null after logging the exit. A null validator id throws NullPointerException here,
            // which ends in handleOtherException.
            if(validateId.equals("orderAdd")) {
                return addOrder(result, mapping, request);
            }
        }
        catch(NamingException e){
            // Exceptions escaping addOrder are caught here as well, since it declares Exception.
            // Naming, class-cast and remote failures each map to an error key of the same name in
            // the shopping namespace.
            return OtherException(e,mapping,request,"shopping","NamingException");
        }
        catch(ClassCastException e){
            // A non-String value in the form map reaches this handler through the casts in
            // addOrder.
            return OtherException(e,mapping,request,"shopping","ClassCastException");
        }
        catch(RemoteException e){
            return OtherException(e,mapping,request,"shopping","RemoteException");
        }
        catch(RuleNotDefinedException e) {
            // This handler forwards under ERROR in capitals and uses the admin namespace, so the
            // mapping needs an ERROR forward as well as an error forward.
            IError failure = new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error",failure);
            XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)",e);
            request.getSession().setAttribute("ERROR",translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        }
        catch (Exception e) {
            // Everything else, such as a missing operator in the session, is reported as a
            // shopping dbSystemException.
            return handleOtherException(e,mapping,request);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                lForward == null ? null : lForward.getURL());

        return lForward;
    }
    private IForward addOrder(Map result, IMapping mapping,HttpServletRequest request)throws Exception {
        MerchandiseCar iMerchandiseCar=null;
        RemoteConnection iRemoteConnection = new RemoteConnection();
        // The session must hold an Operator under operator; without it the next line throws
        // NullPointerException, which perform turns into dbSystemException.
        Operator operator= (Operator)request.getSession().getAttribute("operator");
        Long account_id = operator.getAccountId();
        String loginname = operator.getLoginName();
        String status = null;
        String StationId = "1111";
        String SessionId =null;
        String m_id = null;
        String hid = null;
        int amount =0;
        int sum=0;
        float price = 0.0f;
        float discount = 0.0f;
        float TotalMoney = 0.0f;
        float RealMoney = 0.0f;
        float dcount =0.0f;
        String name=null;
        String address=null;
        String postcode=null;
        String tel=null;
        String mobile=null;
        String email=null;
        String adminEmail = null;
        String send_mode =null;
        String memo = null;
        XLogger.getLog().trace(this.getClass().getName(),"addOrder(,,,)"," addOrder begin");
        // Each field is copied only when the map holds a value for it, so absent fields stay null
        // and are passed on as null.
        if(result.get("name") != null){
            name = (String)result.get("name");
        }
        if(result.get("address") != null){
            address = (String)result.get("address");
        }
        if(result.get("postcode") != null){
            postcode = (String)result.get("postcode");
        }
        if(result.get("tel") != null){
            tel = (String)result.get("tel");
        }
        if(result.get("mobile") != null){
            mobile = (String)result.get("mobile");
        }
        if(result.get("email") != null){
            email = (String)result.get("email");
        }
        if(result.get("memo") != null){
            memo = (String)result.get("memo");
        }
        if(result.get("send_mode") != null){
            send_mode = (String)result.get("send_mode");
        }
        try{


            TNvShopingCarDegate shopingCarDegate = TNvShopingCarDegate.newInstance();
            TNvDeliverinfo deliverinfo = new TNvDeliverinfo();
            TNvOrderEnduserinfo enduserinfo = new TNvOrderEnduserinfo();
            // The same contact values fill both the delivery record and the end-user record; only
            // the delivery record also gets the post type and remark.
            deliverinfo.setIncepter(name);
            deliverinfo.setTelephone(tel);
            deliverinfo.setCellphone(mobile);
            deliverinfo.setEmail(email);
            deliverinfo.setAddress(address);
            deliverinfo.setPostcode(postcode);
            deliverinfo.setPostType(send_mode);
            deliverinfo.setRemark(memo);
            enduserinfo.setEnduserName(name);
            enduserinfo.setEnduserTele(tel);
            enduserinfo.setEnduserCellphone(mobile);
            enduserinfo.setEnduserEmail(email);
            enduserinfo.setEnduserAddr(address);
            enduserinfo.setEnduserPostcode(postcode);
            // The car is read from the session under Merchandise_Car, passed to createOrder and,
            // after a successful order, emptied.
            iMerchandiseCar=(com.cyvario.cnis.cssn.shoppingcar.MerchandiseCar)request.getSession().getAttribute("Merchandise_Car");
            String order_list =null;
            // createOrder returns the order number. A null or empty result means no order was
            // created and leads to status "error".
            order_list = shopingCarDegate.createOrder(account_id,loginname,deliverinfo,enduserinfo,null,iMerchandiseCar) ;
            if (order_list!=null && order_list.length()>0) {

                status = "success";
                // The customer message links to the my-data page on the host and port read from
                // the serverName and serverPort properties.
                StringBuffer mailMsg = new StringBuffer();
                mailMsg.append("<html>");
                mailMsg.append("<body>");
                mailMsg.append(name+",你好!<br>");
                mailMsg.append("你在中国标准服务网提交了一份订单.<br>");
                mailMsg.append("请访问我的标准库进行");
                mailMsg.append("<a href=\"http://");
                mailMsg.append(SystemManager.newInstance().searchProperty("serverName")+":");
                mailMsg.append(SystemManager.newInstance().searchProperty("serverPort"));
                mailMsg.append("/pages/mystandard/mydata.jsp\">查询</a>");
                mailMsg.append("</body>");
                mailMsg.append("</html>");
                // The admin address comes from RemoteConnection. The admin message lists the order
                // number and every contact field, and any field left null appears as the text null
                // through string concatenation.
                adminEmail = iRemoteConnection.getBookEmail();

                StringBuffer adminMailMsg = new StringBuffer();
                adminMailMsg.append("<html>");
                adminMailMsg.append("<body>");
                adminMailMsg.append("网上书店图书单<br><br>");
                adminMailMsg.append("订单号："+order_list+"<br>");
                adminMailMsg.append("订购人姓名："+name+"<br>");
                adminMailMsg.append("地址："+address+"<br>");
                adminMailMsg.append("邮编："+postcode+"<br>");
                adminMailMsg.append("电话："+tel+"<br>");
                adminMailMsg.append("手机："+mobile+"<br>");
                adminMailMsg.append("电子邮件："+email+"<br>");
                adminMailMsg.append("留言："+memo+"<br>");
                adminMailMsg.append("</body>");
                adminMailMsg.append("</html>");
                //清空图书车
                iMerchandiseCar.flushBookCar();

                //将订单号保存到会话中
                request.getSession().setAttribute("order_session",order_list.toString());
                XLogger.getLog().trace(this.getClass().getName(),"addOrder(,,,)","addOrder successfully");
            }
            else {
                status = "error";
            }
        }catch(Exception e) {
            // Any exception, before or after status is set, is rethrown to perform, which
            // forwards to "error".
            e.printStackTrace();
            System.out.print("-------Fend E_mail error---------");
            throw e;
        }
        // By this point status is either success or error, because an exception leaves the method
        // before reaching this line.
        return mapping.getForward(status);
    }
    /**
     * 处理除Exception以外的所有异常
     *
     */
    private IForward OtherException(Exception e,IMapping mapping, HttpServletRequest request,String namespace, String errorname)
    throws
    StatusNotDefinedException,
    PageNotDefinedException {
        // Builds one error from the given namespace and key, stores its translation under ERROR in
        // the session and forwards to error.
        XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","YgSd YgSdItem DbMember"+e);
        IError failure = new ErrorImpl(getLocale(),namespace,errorname);
        IErrors errors = new ErrorsImpl();
        errors.add("Error",failure);
        request.getSession().setAttribute("ERROR",translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }

    private IForward  handleOtherException (Exception e, IMapping mapping, HttpServletRequest request)
    throws
    StatusNotDefinedException,
    PageNotDefinedException {
        // Same steps as OtherException, but with the fixed key dbSystemException in the shopping
        // namespace.
        XLogger.getLog().trace(this.getClass().getName(),"perform(,,,)","YgSd YgSdItem DbMember"+e);
        IError failure = new ErrorImpl(getLocale(),"shopping","dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error",failure);
        request.getSession().setAttribute("ERROR",translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }
}
