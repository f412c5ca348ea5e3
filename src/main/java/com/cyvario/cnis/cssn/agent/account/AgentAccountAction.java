/*
 * Handles agent billing requests in the web flow. perform picks one of three handlers by the
 * request's validate id. Each handler reads the validated request data, looks up the
 * TAgentPayTrackBiz session bean through ServiceLocator and forwards to "success" or "error".
 * createBill fills a TAgentCheckoutTrackData through addCheckOutData and passes it to the bean's
 * createBill; settleAccount fills a smaller set of fields itself and calls the bean's
 * settleAccount; getParas stores a date in the session. Handlers catch their own failures, and
 * exceptions that still reach perform become a session "ERROR" entry through handleOtherException
 * or the rule branch.
 */
package com.cyvario.cnis.cssn.agent.account;

import com.cyvario.cnis.cssn.agent.common.LoginConstant;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentCheckoutTrackData;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentPayTrackBiz;
import com.cyvario.cnis.cssn.ejb.agentPayOperate.TAgentPayTrackBizHome;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;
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
import com.cyvario.xflow.coreimpl.RequestData;

import java.io.IOException;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AgentAccountAction extends XBaseAction {
    
    /**
     * Every handler that uses the bean reassigns both fields by lookup and create before using
     * them, so no handler depends on a value left behind by another call.
     */
    private TAgentPayTrackBizHome mAgentPayTrackBizHome = null;
    private TAgentPayTrackBiz mAgentPayTrackBiz = null;
    
    /**
     * Returns the forward chosen by the matching handler; when the validate id is none of
     * createBill, getParas or settleAccount, no handler runs and the null forward is returned.
     */
    public IForward perform (IControl control, IMapping mapping, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException
    {
        IForward forward = null ;
        IErrors errors = null ;
        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
        // The session locale is applied before any error is built, so the ErrorImpl messages below
        // use it; if the session holds no locale, the cast yields null and setLocale receives
        // null.
        Locale mLocale = (Locale)request.getSession().getAttribute("locale");
        setLocale(mLocale);
        errors = new ErrorsImpl() ;
        
        try {
            // Writes the action's effective locale back into the session so the next request reads
            // it at the step above.
            request.getSession().setAttribute("locale",getLocale());
            if (mapping.isThisValidateId("createBill")) { 
                forward = createBill(mapping, request);
            } else if (mapping.isThisValidateId("getParas")) { 
                forward = getParas(mapping, request);
            } else if (mapping.isThisValidateId("settleAccount")) {
                forward = settleAccount(mapping, request);
            }
        }catch (RuleNotDefinedException ruleNotDefinedException) {
            // A missing validation rule is reported with the agent-role bundle and sent to the
            // upper-case "ERROR" forward, while handleOtherException uses the lower-case "error"
            // forward.
            errors = new ErrorsImpl() ;
            ErrorImpl error = new ErrorImpl(getLocale(), LoginConstant.loginRoleAgent,"ruleNotDefinedException");
            errors.add("Error",error);
            XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", ruleNotDefinedException);
            // The translated errors go into the session under "ERROR", the same key
            // handleOtherException writes.
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            return mapping.getForward("ERROR");
        }catch (Exception e) {
            // Any other exception that escapes a handler ends here, such as a
            // NumberFormatException from getParas parsing Date1 outside its own try block.
            forward = handleOtherException(e, mapping, request);
        }
        return forward;
    }
    
    /**
     * Reads Date1 as milliseconds since the epoch and stores it as a java.sql.Date in the session
     * attribute "date"; for example "86400000" becomes the instant one day after the epoch. An
     * absent or empty Date1 stores null.
     */
    private IForward getParas( IMapping mapping,HttpServletRequest request) throws Exception
    {
        IForward forward = null ;
        String forwordStr = new String();
        RequestData mData = getValideData() ;
        Date date = null;
        String yearStr_start = null;
        String monthStr_start = null;
        String dayStr_start = null;
        // Both checks are needed because get returns null for a missing key and parseLong throws
        // on an empty string.
        if (mData.get("Date1") != null && !mData.get("Date1").equals("")) {
            yearStr_start = mData.get("Date1");
            date = new Date(Long.parseLong(yearStr_start));
        }
        // The date is stored only after the bean lookup and create succeed, so a lookup failure
        // leaves any earlier "date" attribute unchanged and forwards "error".
        try {
            mAgentPayTrackBizHome = (TAgentPayTrackBizHome) ServiceLocator
                    .getInstance().getHome("TAgentPayTrackBiz",
                            TAgentPayTrackBizHome.class);
            mAgentPayTrackBiz = mAgentPayTrackBizHome
                    .create();

            forwordStr = "success";
            request.getSession().setAttribute("date", date);
        }
        catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "getParas()", " getParas complete fail");
            XLogger.getLog().throwing(getClass().getName(),"agent",e);
            forwordStr = "error";
        }
        forward = mapping.getForward(forwordStr);
        return forward;
    }
    
    /**
     * Builds the checkout record from the request and hands it to the bean's createBill. Any
     * failure, including a bad number or date rethrown by addCheckOutData, is logged here and
     * becomes the "error" forward instead of reaching perform.
     */
    private IForward createBill( IMapping mapping,HttpServletRequest request) throws Exception
    {
        IForward fobj = null ;
        String forwordStr = new String();
        TAgentCheckoutTrackData trackData = new TAgentCheckoutTrackData();
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "createBill begin");
        try {
            RequestData mData = getValideData();
            addCheckOutData(mData, trackData);
            
            // The home is looked up by name on every call rather than cached between calls.
            mAgentPayTrackBizHome = (TAgentPayTrackBizHome) ServiceLocator.getInstance().getHome("TAgentPayTrackBiz",TAgentPayTrackBizHome.class);
            if(mAgentPayTrackBizHome==null){
                XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "remote interface not found!");
            }
            mAgentPayTrackBiz = mAgentPayTrackBizHome.create();
            mAgentPayTrackBiz.createBill(trackData);
            XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "createBill successfully");
            forwordStr = "success";
        }
        catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "createBill()", " createBill complete fail");
            XLogger.getLog().throwing(getClass().getName(),"agent",e);
            forwordStr = "error";
        }
        fobj = mapping.getForward(forwordStr);
        return fobj;
    }
    
    /**
     * Copies only id, agentId, opDate, the check start and end dates, operator, description,
     * status and realCount from the request into a new record and passes it to the bean's
     * settleAccount. Fields not sent keep whatever the new TAgentCheckoutTrackData started with,
     * and parsing errors are caught below and forward "error".
     */
    private IForward settleAccount( IMapping mapping,HttpServletRequest request) throws Exception
    {
        IForward fobj = null ;
        String forwordStr = new String();
        
        TAgentCheckoutTrackData trackData = new TAgentCheckoutTrackData();       
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "settleAccount begin");
        String id = null;
        String agentId = null;
        String opDate = null;
        String checkStartDate = null;
        String checkEndDate = null;
        String operator = null;
        String description = null;
        String status = null;
        String realCount = null;
        
        try {
            RequestData mData = getValideData();
            // Numeric fields are trimmed before parsing, so " 15 " becomes 15L, while an empty or
            // non-numeric value throws NumberFormatException and jumps to the catch block.
            if (mData.get("id")!=null){
                id=mData.popString("id").trim();
                trackData.setId(new Long (id));
            }
            if (mData.get("agentId")!=null){
                agentId=mData.popString("agentId").trim();
                trackData.setAgentId(new Long (agentId));
            }
            // Date fields are not trimmed and go straight to Timestamp.valueOf, which accepts only
            // the yyyy-[m]m-[d]d hh:mm:ss[.f...] layout and throws IllegalArgumentException
            // otherwise, including for a value without a time part.
            if (mData.get("opDate")!=null){
                opDate=mData.get("opDate").toString();
                trackData.setOpDate(Timestamp.valueOf(opDate));
            }
            if (mData.get("checkStartDate")!=null){
                checkStartDate=mData.get("checkStartDate").toString();
                trackData.setCheckStartDate(Timestamp.valueOf(checkStartDate));
            }
           if (mData.get("checkEndDate")!=null){
               checkEndDate=mData.get("checkEndDate").toString();
               trackData.setCheckEndDate(Timestamp.valueOf(checkEndDate));
            }
            if (mData.get("operator")!=null){
                operator=mData.popString("operator").trim();
                trackData.setOperator(operator);
            }
            if (mData.get("description")!=null){
                description=mData.popString("description").trim();
                trackData.setDescription(description);
            }
            if (mData.get("status")!=null){
                status=mData.popString("status").trim();
                trackData.setStatus(new Long (status));
            }
            if (mData.get("realCount")!=null){
                realCount=mData.popString("realCount").trim();
                trackData.setRealCount(new Float (realCount));
            }
           
            mAgentPayTrackBizHome = (TAgentPayTrackBizHome) ServiceLocator.getInstance().getHome("TAgentPayTrackBiz",TAgentPayTrackBizHome.class);
            if(mAgentPayTrackBizHome==null){
                XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "remote interface not found!");
            }
            mAgentPayTrackBiz = mAgentPayTrackBizHome.create();
            
            if (trackData!=null){
                mAgentPayTrackBiz.settleAccount(trackData);
                XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "settleAccount successfully");            
            }
            
            forwordStr = "success";
        }
        catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "settleAccount()", " settleAccount complete fail");
            XLogger.getLog().throwing(getClass().getName(),"agent",e);
            forwordStr = "error";
        }
        fobj = mapping.getForward(forwordStr);
        return fobj;
    }
    
    /**
     * Copies each request key that is present onto trackData, converting id, agentId and status to
     * Long, the fee, count and balance fields to Float, and the three dates to Timestamp. Absent
     * keys leave the matching setter uncalled. A conversion failure is traced and rethrown
     * unchanged, so createBill can choose the "error" forward.
     */
    private void addCheckOutData(RequestData mData,
            TAgentCheckoutTrackData trackData) throws Exception {
        XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "in addCheckOutData");
        try {
            String id = null;
            String agentId = null;
            String agentCode = null;
            String agentName = null;
            String billName = null;
            String checkStartDate = null;
            String checkEndDate = null;
            String consumeTotalFee = null;
            String payTotalFee = null;
            String djCount = null;
            String realCount = null;
            String lastBalance = null;
            String checkBalance = null;
            String opDate = null;
            String operator = null;
            String description = null;
            String status = null;
            String type = null;
            
            if (mData.get("id")!=null){
                id=mData.popString("id").trim();
                trackData.setId(new Long (id));
            }
            if (mData.get("agentId")!=null){
                agentId=mData.popString("agentId").trim();
                trackData.setAgentId(new Long (agentId));
            }
            if (mData.get("agentCode")!=null){
                agentCode=mData.popString("agentCode").trim();
                trackData.setAgentCode(agentCode);
            }
            if (mData.get("agentName")!=null){
                agentName=mData.popString("agentName").trim();
                trackData.setAgentName(agentName);
            }
            if (mData.get("billName")!=null){
                billName=mData.popString("billName").trim();
                trackData.setBillName(billName);
            }
            if (mData.get("checkStartDate")!=null){
                checkStartDate=mData.get("checkStartDate").toString();
                trackData.setCheckStartDate(Timestamp.valueOf(checkStartDate));
            }
           if (mData.get("checkEndDate")!=null){
               checkEndDate=mData.get("checkEndDate").toString();
                trackData.setCheckEndDate(Timestamp.valueOf(checkEndDate));
            }
            // Float parsing accepts forms such as "12.5" or "1e3", and the amount is held in
            // single precision, so "0.1" is stored as the nearest float value.
            if (mData.get("consumeTotalFee")!=null){
                consumeTotalFee=mData.popString("consumeTotalFee").trim();
                trackData.setConsumeTotalFee(new Float (consumeTotalFee));
            }
            if (mData.get("payTotalFee")!=null){
                payTotalFee=mData.popString("payTotalFee").trim();
                trackData.setPayTotalFee(new Float (payTotalFee));
            }
           if (mData.get("djCount")!=null){
               djCount=mData.popString("djCount").trim();
                trackData.setDjCount(new Float (djCount));
            }
            if (mData.get("realCount")!=null){
                realCount=mData.popString("realCount").trim();
                trackData.setRealCount(new Float (realCount));
            }
            if (mData.get("lastBalance")!=null){
                lastBalance=mData.popString("lastBalance").trim();
                trackData.setLastBalance(new Float (lastBalance));
            }
            if (mData.get("checkBalance")!=null){
                checkBalance=mData.popString("checkBalance").trim();
                trackData.setCheckBalance(new Float (checkBalance));
            }
            if (mData.get("opDate")!=null){
                opDate=mData.get("opDate").toString();
                trackData.setOpDate(Timestamp.valueOf(opDate));
            }
            if (mData.get("operator")!=null){
                operator=mData.popString("operator").trim();
                trackData.setOperator(operator);
            }
            if (mData.get("description")!=null){
                description=mData.popString("description").trim();
                trackData.setDescription(description);
            }
            if (mData.get("status")!=null){
                status=mData.popString("status").trim();
                trackData.setStatus(new Long (status));
            }
            // Type is kept as trimmed text with no conversion, so any string is accepted.
            if (mData.get("type")!=null){
                type=mData.popString("type").trim();
                trackData.setType(type);
            }
        }
        catch (Exception e) {
            XLogger.getLog().trace(getClass().getName(), "addCheckOutData",e.toString());
            throw e;
        }
    }
    
    /**
     * Reports any exception as the "dbSystemException" message from the "agent" bundle, whatever
     * its real type. The exception is only traced, and control goes to the lower-case "error"
     * forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
    throws StatusNotDefinedException, PageNotDefinedException {
       IErrors errors = new ErrorsImpl();
       XLogger.getLog().trace(getClass().getName(), "perform(,,,)", "AgentPayTrackAction" + e);
               
       ErrorImpl error = new ErrorImpl(getLocale(), "agent",
               "dbSystemException");
       errors.add("Error", error);
       request.getSession().setAttribute("ERROR", translateErrors(errors));
       return mapping.getForward("error");
    }        
}
