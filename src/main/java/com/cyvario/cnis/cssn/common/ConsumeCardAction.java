/*
 * Handles the admin requests that create a consume card or change its balance. perform reads the
 * rule id and the validated form map, creates a business bean into mBiz, and passes the map to
 * addAmount or modifyAmount. Each of those fills card and track objects from the map, writes the
 * card, and then records one track entry. It then mails the account holder and forwards to
 * Success. Any exception on those paths goes through handleOtherException, which puts an error in
 * the session and forwards to ERROR.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.bizware.util.Base64;
import com.cyvario.bizware.util.Crypter;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeCardData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeTrackData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.CharacterHelp;
import com.cyvario.xbean.util.MailHelp;
import com.cyvario.xbean.util.SmsHelp;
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
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Controller for the consume-card admin pages. Each request is dispatched by its validation rule
 * id to add a card or modify a card balance. mBiz, mData and tData are instance fields, so perform
 * handles one request at a time on this instance and each request starts with new card and track objects.
 */
public class ConsumeCardAction extends XBaseAction {
    /**
     * Business bean created anew by each perform call before dispatch. addAmount and modifyAmount
     * call it through this field, so they must only be reached through perform.
     */
    private enterpriseUserBiz mBiz = null;
    TConsumeCardData mData = new TConsumeCardData();
    TConsumeTrackData tData = new TConsumeTrackData();

    /**
     * 此为控制器的业务逻辑,根据传入的参数转向不同的信息页面
     * 各个业务方法的参数相同,
     */
    public synchronized IForward perform(IControl servlet, IMapping mapping, 
                            HttpServletRequest request, 
                            HttpServletResponse response)
            throws IOException, ServletException,StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward lForward = null;
        IErrors errors = null;
        String validateId = null;
        String status = null;
        Map result = null;
        // The locale is read from the session before any error object is built, because every
        // error below is created with getLocale(). It is written back to the session after the
        // rule id is read.
        setLocale((Locale)request.getSession().getAttribute("locale"));
        errors = new ErrorsImpl();

        try {
            //检验传入Rule Id
            validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog()
                   .trace(this.getClass().getName(), "perform(,,,)",
                          "The validateId is " + validateId);
            // Validated form values keyed by field name. The add and modify methods parse only the
            // keys that are present.
            result = this.getValideData().get();
            XLogger.getLog()
                   .trace(this.getClass().getName(), "perform(,,,)",
                          " result = " + result);
            request.getSession().setAttribute("locale", this.getLocale());
            // A new bean is looked up and created on every request and stored in mBiz before
            // dispatch. A lookup or create failure falls to the generic catch and forwards to
            // ERROR.
            Object ref = ServiceLocator.getInstance().getHome("enterpriseUserBiz",
                                                              enterpriseUserBizHome.class);
            enterpriseUserBizHome mBizHome = (enterpriseUserBizHome)ref;
            mBiz = mBizHome.create();
            //根据Rule Id转到各个方法

            if (validateId.equals("addt_consume_card")) {
                return addAmount(result, mapping, request);
            } else if (validateId.equals("modifyt_consume_card")) {
                return modifyAmount(result, mapping, request);
            }

        } catch (RuleNotDefinedException e) {
            // A missing validation rule gets its own error key, ruleNotDefinedException, distinct
            // from the dbSystemException that every other exception yields through
            // handleOtherException.
            IError failure =
                    new ErrorImpl(this.getLocale(), "admin", "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog()
                   .throwing(this.getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", this.translateErrors(
                    errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
            // Any other failure, including one from the bean lookup, is reported with the generic
            // database error and the ERROR forward.
            return handleOtherException(e, mapping, request);
        }
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              lForward.getURL());
        return lForward;
    }

    /**
     * Builds a new card from the map, inserts it, and logs the starting amount as an addAmount
     * track entry against the returned card id. Keys absent from the map leave the matching card
     * field unset. A value that is not a number throws NumberFormatException, which lands in the
     * catch and forwards to ERROR.
     */
    private IForward addAmount(Map result, IMapping mapping,
                               HttpServletRequest request) throws StatusNotDefinedException,
                                                                  PageNotDefinedException,
                                                                  XException {
        Locale locale = Locale.CHINA;
        Long id = null;
        String status = null;
        try {
            mData = new TConsumeCardData();
            tData = new TConsumeTrackData();
            Long accountId = null;
            String accountIdStr = null;
            Long overdraft;
            Long rebate;
            Float amount = null;
            if (result.containsKey("accountId")) {
                accountId = new Long(result.get("accountId").toString());
                accountIdStr = result.get("accountId").toString();
                mData.setAccountId(accountId);
            }
            if (result.containsKey("status")) {
                mData.setStatus(result.get("status").toString());
            }
            if (result.containsKey("credit")) {
                mData.setCredit(result.get("credit").toString());
            }
            if (result.containsKey("overdraft")) {
                overdraft = new Long(result.get("overdraft").toString());
                mData.setOverdraft(overdraft);
            }
            if (result.containsKey("rebate")) {
                rebate = new Long(result.get("rebate").toString());
                mData.setRebate(rebate);
            }
            if (result.containsKey("addAmount")) {
                // addAmount is the starting balance. If the key is absent, amount stays null, and
                // both the card amount and the track count are left null.
                amount = new Float(result.get("addAmount").toString());
                mData.setAmount(amount);
            }

            if (result.containsKey("description")) {
                tData.setDescription(result.get("description").toString());
            }
            // The insert must come first, because the track entry is keyed by the id it returns.
            id = mBiz.addTConsumeCard(mData);
            tData.setConsumeCardId(id);
            tData.setCount(amount);
            tData.setOperateType("addAmount");
            Date date = new Date();
            tData.setOperateDate(new java.sql.Date(date.getTime()));
            // Entries written here are always marked as made by ADMIN, with status success.
            tData.setOperator("ADMIN");
            tData.setStatus("success");
            mBiz.addTConsumeTrack(tData);
            status = "Success";  
            // The mail reports the added amount. sendMailToUser swallows its own failures, so a
            // mail problem does not keep the request from reaching Success.
            this.sendMailToUser(accountIdStr, String.valueOf(amount));
            return mapping.getForward(status);
        } catch (Exception e) {

            return handleOtherException(e, mapping, request);
        }
    }

    /**
     * Updates an existing card, identified by the id key, and records the change as one track
     * entry. The new balance is the current amount plus addAmount minus minusAmount, floored at 0.
     * It is computed only when the amount key is present. Without that key, addAmount and
     * minusAmount are ignored, the track count is 0 and the operate type stays empty.
     */
    private IForward modifyAmount(Map result, IMapping mapping,
                                  HttpServletRequest request) throws StatusNotDefinedException,
                                                                     PageNotDefinedException,
                                                                     XException {
        String status = null;
        try {
            mData = new TConsumeCardData();
            tData = new TConsumeTrackData();
            Long accountId = null;
            Long overdraft;
            Long rebate;
            float amount = 0;
            float aAmount =0;
            float mAmount = 0;
            String accountIdStr = null;
            String opType = "";
            Long id = null;
            if (result.containsKey("id")) {
                id = new Long(result.get("id").toString());
                mData.setId(id);
            }
            if (result.containsKey("accountId")) {
                accountId = new Long(result.get("accountId").toString());
                accountIdStr = result.get("accountId").toString();
                mData.setAccountId(accountId);
            }
            if (result.containsKey("status")) {
                mData.setStatus(result.get("status").toString());
            }
            if (result.containsKey("credit")) {
                mData.setCredit(result.get("credit").toString());
            }
            if (result.containsKey("overdraft")) {
                overdraft = new Long(result.get("overdraft").toString());
                mData.setOverdraft(overdraft);
            }
            if (result.containsKey("rebate")) {
                rebate = new Long(result.get("rebate").toString());
                mData.setRebate(rebate);
            }
            // Example: amount 10, addAmount 5 and minusAmount 3 store 12, with track count 2 and
            // type addAmount. Amount 10 and minusAmount 15 store 0 because of the floor, with
            // track count -15 and type minusAmount.
            if (result.containsKey("amount")) {
                amount = new Float(result.get("amount").toString());
                if (result.containsKey("addAmount")) {
                    aAmount = new Float(result.get("addAmount").toString());
                    amount = amount + aAmount;
                }
                if (result.containsKey("minusAmount")) {
                    mAmount = new Float(result.get("minusAmount").toString());
                    amount = amount - mAmount;
                    // The floor is applied only when minusAmount is present.
                    if(amount <0)
                        amount = 0;
                }
                // A net change of exactly 0 is recorded as addAmount.
                if(aAmount - mAmount >= 0 )
                    opType = "addAmount";
                else
                    opType = "minusAmount";
                Float amountFloat = new Float(amount);
                mData.setAmount(amountFloat);
            }

            if (result.containsKey("description")) {
                tData.setDescription(result.get("description").toString());
            }
            // The card row is updated before the track entry is written. The track uses the same
            // id taken from the map, which is null if the map had no id key.
            mBiz.updateTConsumeCard(mData);
            tData.setConsumeCardId(id);
            tData.setCount(new Float(aAmount - mAmount));
            tData.setOperateType(opType);
            Date date = new Date();
            tData.setOperateDate(new java.sql.Date(date.getTime()));
            tData.setOperator("ADMIN");
            tData.setStatus("success");
            mBiz.addTConsumeTrack(tData);
            status = "Success";
            
            // The mail reports the balance computed above, or 0 if the amount key was absent.
            this.sendMailToUser(accountIdStr, String.valueOf(amount));
        
            return mapping.getForward(status);
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
    }

    /**
     * Looks up the account holder's row through PersonalUserHelp and mails an HTML note with the
     * given amount, encoded as gb2312. Column 19 is read as the mail address and column 3 as the
     * first name. The name is converted with CharacterHelp from xflow_in to web_server. Every
     * exception in the body is caught and dropped, so a missing row or a failed send ends quietly.
     * The result set, its statement and its connection are closed afterwards.
     */
    public void sendMailToUser(String accountId,String amount) throws Exception{
        ResultSet rst = null;
        try {
            PersonalUserHelp pHelp  = new PersonalUserHelp();
            rst = pHelp.findPersonDetailByAccountId(accountId);

            // The result of next() is not checked. With no row, getObject throws and the empty
            // catch ends the method.
            rst.next();
            String firstName = null;
            String userMail =null;
            
            if(rst.getObject(19) !=null)
                userMail = rst.getObject(19).toString();
            if(rst.getObject(3) != null)
                firstName = rst.getObject(3).toString();
            
            CharacterHelp mCharacterHelp = new CharacterHelp();
            String userName = mCharacterHelp.fromEncodeTo(firstName,"xflow_in","web_server");
            StringBuffer mailMsg = new StringBuffer();
            mailMsg.append("<html>");
            mailMsg.append("<body>");
            mailMsg.append(userName+",您好!<br>");
            mailMsg.append("您的帐户已更改.<br>");
            mailMsg.append("您的余额为"+amount+"元.<br>");
            mailMsg.append("</body>");
            mailMsg.append("</html>");
            MailHelp.mailToOne(userMail,mailMsg.toString(),"您的帐户已更改","gb2312");
        } catch (Exception ex) {
        } finally {
            closeResultSet(rst);
        }
    }

    /**
     * Does the same person lookup as sendMailToUser, but sends a plain-text message to the number
     * read from column 22. Exceptions in the body are swallowed in the same way.
     */
    public void sendSMSToUser(String accountId,String amount) throws Exception {
        ResultSet rst = null;
        try {
            PersonalUserHelp pHelp  = new PersonalUserHelp();
            rst = pHelp.findPersonDetailByAccountId(accountId);
            
            rst.next();
            String userMPhone = null;
            String firstName = null;
            
            if(rst.getObject(22) !=null)
                userMPhone = rst.getObject(22).toString();
            if(rst.getObject(3) != null)
                firstName = rst.getObject(3).toString();
            rst.close();
            
            CharacterHelp mCharacterHelp = new CharacterHelp();
            String userName = mCharacterHelp.fromEncodeTo(firstName,"xflow_in","web_server");
            StringBuffer sMsg = new StringBuffer();
            sMsg.append(userName+",你好!");
            sMsg.append("你的帐户已更改.");
            sMsg.append("你的余额为"+amount+"元.");
            String encrypt = "";
            String p = "YOUR_SMS_PASSWORD";
            encrypt = Crypter.encrypt(p, 'w');
            encrypt = Base64.encode(encrypt.getBytes());
            SmsHelp.send(sMsg.toString(), userMPhone);  
        }catch (Exception e) {   
        } finally {
            closeResultSet(rst);
        }
    }

    /**
     * The statement and connection are fetched before the result set is closed, since a closed
     * result set may no longer hand them out. Closing goes result set, then statement, then
     * connection. An exception ends the sequence at that step and is ignored, so nothing reaches
     * the caller, and null input does nothing.
     */
    private void closeResultSet(ResultSet rst) {
        if (rst != null) {
            try {
                java.sql.Statement st = rst.getStatement();
                java.sql.Connection conn = st == null ? null : st.getConnection();
                rst.close();
                if (st != null) {
                    st.close();
                }
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 异常处理
       * @param e Exception
       * @param mapping IMapping
       * @param request HttpServletRequest
       * @return IForward
     * @throws StatusNotDefinedException
     * @throws PageNotDefinedException
       */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws StatusNotDefinedException,
                                                                             PageNotDefinedException {
        IForward lForward;
        XLogger.getLog()
               .trace(this.getClass().getName(), "perform(,,,)", "UserAction" + e);
        // The exception itself reaches only the trace log. Whatever the cause, the session gets
        // the generic dbSystemException message and the forward is ERROR.
        IError failure =
                new ErrorImpl(this.getLocale(), "admin", "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "ERROR";
        lForward = mapping.getForward(status);
        return lForward;
    }
}
