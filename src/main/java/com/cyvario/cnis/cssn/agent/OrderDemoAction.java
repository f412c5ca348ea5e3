/*
 * Turns demo order form submissions into calls on the TAgentOrderBiz EJB, either creating a demo
 * order from the session cart or confirming an existing one. perform looks up a fresh
 * TAgentOrderBiz through ServiceLocator, stores it in mBiz, and then dispatches on the mapping's
 * validator id to createAgentOrder or confirmAgentOrder, which both use that mBiz. Each handler
 * chooses a forward name ("success", "error" or "checkouterr") and turns failures into a localized
 * error that it stores in the session under ERROR. signOrderSucc is a separate entry point that
 * obtains its own mBiz and asks whether every item of an order is printed.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.ejb.agentOrder.AgentConsumerDemoData;
import com.cyvario.cnis.cssn.ejb.agentOrder.AgentOrderDemoData;
import com.cyvario.cnis.cssn.ejb.agentOrder.AgentOrderitemDemoData;
import com.cyvario.cnis.cssn.ejb.agentOrder.TAgentOrderBiz;
import com.cyvario.cnis.cssn.ejb.agentOrder.TAgentOrderBizHome;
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

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class OrderDemoAction extends XBaseAction {
	
	private TAgentOrderBiz mBiz = null;
	
	/**
	 * Created once with the action instance. createAgentOrder fills oData and acData only from the
	 * keys present in the request and passes both to createOrderDemo.
	 */
	AgentOrderDemoData oData = new AgentOrderDemoData();
	AgentConsumerDemoData acData = new AgentConsumerDemoData();
	AgentOrderitemDemoData oiData = new AgentOrderitemDemoData();
    /**
     * dispatches demo order requests by validator id
     */
	public IForward perform(IControl control, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
	       XLogger.getLog().enter(getClass().getName(),"perform(,,,)");
	       IForward forward = null;
	       Object validatData = null; 
	       Object copyDate = null;
	       // The session locale is applied before any ErrorImpl is built, so error messages use
	       // it; it is then written back to the session.
	       setLocale ((Locale)request.getSession().getAttribute("locale"));
	       IErrors errors = new ErrorsImpl();
	        try{
	        	String validatorRule = mapping.getValidateRule().getValidatorId();
	        	XLogger.getLog().trace(getClass().getName(),"perform(,,,)","The validateId is " + validatorRule);
	            Map dataMap =  getValideData().get();	
	            request.getSession().setAttribute("locale",getLocale()); 
	            
	            ServiceLocator sl = ServiceLocator.getInstance();
	            // The EJB is created before dispatch because both handlers call mBiz without
	            // looking it up again.
	            TAgentOrderBizHome mBizHome = (TAgentOrderBizHome)sl.getHome("TAgentOrderBiz",TAgentOrderBizHome.class);
	            mBiz = mBizHome.create();
	            // Only "createDemoOrder" and "confirmDemoOrder" are dispatched; any other id falls
	            // through to the logging and return below.
	            if (validatorRule.equals("createDemoOrder"))
	            {  
	                return createAgentOrder(dataMap,mapping,request);
				}else if (validatorRule.equals("confirmDemoOrder"))
				{
		            return confirmAgentOrder(dataMap,mapping,request);
		        }
	           
	            
			} catch (RuleNotDefinedException e) 
	        {   
	             
	            // This branch uses the "admin" message group and the upper-case forward "ERROR",
	            // while the other error paths use the lower-case "error".
	            ErrorImpl error=new ErrorImpl(getLocale(),"admin","ruleNotDefinedException");
	            errors=new ErrorsImpl();
	            errors.add("Error",error);
	            XLogger.getLog().throwing(getClass().getName(),"perform(,,,)",e);
	            request.getSession().setAttribute("ERROR", translateErrors(errors));            
	            forward = mapping.getForward("ERROR");
	            
	        } catch (Exception e) {
				// Catches the remaining exceptions, such as a failed EJB lookup or create, and
				// maps them all to the generic "dbSystemException" message.
				return handleOtherException(e,mapping,request); 
			}	
	        
	        // Reached after the RuleNotDefinedException branch, or when the validator id matched
	        // neither rule, because both dispatched handlers return directly.
	        XLogger.getLog().debug(getClass().getName(),"perform(,,,)",forward.getURL());
	        return forward;	
	}
    /**
     * create agent's order
     */
    private IForward createAgentOrder(Map dataMap,IMapping  mapping,HttpServletRequest request) throws Exception {
    	
        // The cart is a HashMap whose values are OrderItemsWrap objects. Without it no order is
        // created and the method returns the "error" forward without setting an ERROR message.
        Object oBuyCart= request.getSession().getAttribute("DEMO_CAR");
	    String forWardPath = "error";
	    
		try{
            XLogger.getLog().trace(getClass().getName(),"astmSettlePrev(,,,)"," astmSettlePrev begin");
            Object cName =null; 
            Object cType =null;
            Object cPostCode = null;
            Object cTele = null;
            Object cEmail = null;
            Object cMobile = null;
            Object cCompony = null;
            Object cAddress = null;
            Object employeeId = null;
            Object agentId = null;
            Object costFee = null;
            Object serviceFee = null;
            Object mailFee = null;
            Object emsFee= null;
            Object urgentFee = null;
            Object otherFee = null;
            Object sumFee = null;
            // Each field is copied only when its key is present, so absent form fields leave the
            // matching setter uncalled rather than setting null.
            if (dataMap.get("user_name")!=null){cName = dataMap.get("user_name").toString();
                     acData.setCName((String)cName);
                 }
            if (dataMap.get("user_type")!=null){cType = dataMap.get("user_type").toString();
                acData.setCType((String)cType);
                 }
            if (dataMap.get("cPhone")!=null){cTele = dataMap.get("cPhone").toString();
                     acData.setCTele((String)cTele);
                 } 
            if (dataMap.get("cPostCode")!=null){cPostCode = dataMap.get("cPostCode").toString();
                acData.setCPostcode((String)cPostCode);
                 }
            if (dataMap.get("cEmail")!=null){cEmail = dataMap.get("cEmail").toString();
                acData.setCEmail((String)cEmail);
                 }
            if (dataMap.get("cMobile")!=null){cMobile = dataMap.get("cMobile").toString();
                     acData.setCMobile((String)cMobile);
                 }
            if (dataMap.get("cCompony")!=null){cCompony = dataMap.get("cCompony").toString();
                acData.setCCompany((String)cCompony);
                 }
            if (dataMap.get("cAddress")!=null){cAddress = dataMap.get("cAddress").toString();
                acData.setCAddress((String)cAddress);
                 }
            // Fee fields are parsed with new Float, so "12.50" becomes 12.5f. A non-numeric value
            // throws NumberFormatException, which is not a NullPointerException and so reaches
            // handleOtherException.
            if (dataMap.get("cost")!=null){costFee = new Float(dataMap.get("cost").toString());
                acData.setCostFee((Float)costFee);
                 }
            if (dataMap.get("service")!=null){serviceFee = new Float(dataMap.get("service").toString());
                acData.setServiceFee((Float)serviceFee);
                 }
            if (dataMap.get("mailing")!=null){mailFee = new Float(dataMap.get("mailing").toString());
                     acData.setMailFee((Float)mailFee);
                 }
            if (dataMap.get("ems")!=null){emsFee = new Float(dataMap.get("ems").toString());
                acData.setEmsFee((Float)emsFee);
                 }
            if (dataMap.get("exigence")!=null){urgentFee = new Float(dataMap.get("exigence").toString());
                acData.setUrgentFee((Float)urgentFee);
                 }
            if (dataMap.get("otherFee")!=null){otherFee = new Float(dataMap.get("otherFee").toString());
                     acData.setOtherFee((Float)otherFee);
                 }            
            if (dataMap.get("sumPrice")!=null){sumFee = new Float(dataMap.get("sumPrice").toString());
                acData.setSumFee((Float)sumFee);
                 }
            if (dataMap.get("employeeId")!=null){employeeId = dataMap.get("employeeId").toString();
                // The employee id must parse as a Long; for example "abc" throws
                // NumberFormatException and ends on the dbSystemException page.
                acData.setEmployeeId(new Long((String)employeeId));
                 } 
            if (dataMap.get("agentId")!=null){agentId = dataMap.get("agentId").toString();
                oData.setAgentId(new Long((String)agentId));
                 }                 
            XLogger.getLog().trace(getClass().getName(),"astmSettlePrev(,,,)","get page param complete");		  
			if (null != oBuyCart) {
			    HashMap buyCar =  (HashMap)oBuyCart;
			    AgentOrderitemDemoData oiData = null;			    
			    ArrayList oiDataList = new ArrayList();
			    oData.setOrderDate(new Timestamp(System.currentTimeMillis()));
			    // Quantity is the number of distinct cart entries, not the sum of their page
			    // counts: two entries give 2 whatever their quantities.
			    oData.setStanQuantity(new Long(buyCar.size()));
			    // New orders start with status 0; confirmAgentOrder later changes them through
			    // confirmOrderDemo.
			    oData.setOrderStatus(new Long(0));
			    if (null != employeeId){
			        oData.setAgentEmployeeId(new Long((String)employeeId));
			    }
			    if (null != agentId){
			        oData.setAgentId(new Long((String)agentId));
			    } 			    
			    if (null != cName){
			        oData.setConsumerName((String)cName);	
			    } 			    
			    // oCash is the sum of getPrices over all cart entries; for example items priced
			    // 12.5 and 30 give stanPrices 42.5. The fees parsed above are not added into it.
			    float oCash=0;
			    for (Iterator it = buyCar.values().iterator();it.hasNext();){
			        oiData = new AgentOrderitemDemoData();
			        OrderItemsWrap oItemWrap = (OrderItemsWrap)it.next();
			        float caculeCash = oItemWrap.getPrices();
			        if (null != employeeId){
			            // Items copy the agent and employee ids from the order header, so header
			            // and lines always carry the same values.
			            oiData.setAgentEmployeeId(oData.getAgentEmployeeId());
			        }
			        if (null != agentId){
			            oiData.setAgentId(oData.getAgentId());
			        } 			        
			        oiData.setAstmId(oItemWrap.getStanId());
			        oiData.setChTitle(oItemWrap.getChiTitle());
			        oiData.setEnTitle(oItemWrap.getEngTitle());			         
				    // A null quantity, print time or printed flag throws NullPointerException
				    // here, which is routed to NameException with the "agentOrderDemo" group.
				    oiData.setPageCount(new Long(oItemWrap.getQuantity().intValue()));
			        oiData.setUnitPrice(oItemWrap.getPrices());
				    oiData.setPrintTimes(new Long(oItemWrap.getPrintTime().intValue()));
				    // The item's order status is taken from the cart entry's printed flag, not
				    // from the order's status of 0.
				    oiData.setOrderStatus(new Long(oItemWrap.getIsPrinted().intValue()));
				    oiDataList.add(oiData);
				    oCash+=caculeCash;				    
				}
			    oData.setStanPrices(new Float(oCash));
			    oData.setOrderItemsDemo(oiDataList);
			    
			    // The order, its item list and the consumer data are saved in one EJB call; if it
			    // throws, the cart below is left in the session, so the user can submit again.
			    mBiz.createOrderDemo(oData,acData);
			    forWardPath = "success";
				
				// The cart is cleared only after a successful save, so the same items cannot be
				// submitted twice.
				request.getSession().setAttribute("DEMO_CAR",null);				
			}
			XLogger.getLog().trace(getClass().getName(),"agentSettlePrev(,,,)","set complete");	

		}catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","agentOrderDemo");
	    }catch (Exception e) {
	        return handleOtherException(e,mapping,request);
	    }	    
		return mapping.getForward(forWardPath);        
    }
    
    /**
     * confirm agent's order
     */
    private IForward confirmAgentOrder(Map dataMap,IMapping  mapping,HttpServletRequest request) throws Exception {
        
	    String forWardPath = "error";
	    
	    try{
            XLogger.getLog().trace(getClass().getName(),"astmSettlePrev(,,,)"," astmSettlePrev begin");
		    
		    // A missing "user" attribute is taken as an expired session and returns the "error"
		    // forward without an ERROR message.
		    Object oAgent = request.getSession().getAttribute("user");
		    if (null == oAgent){
		        XLogger.getLog().trace(getClass().getName(),"agentSettlePrev(,,,)","session is overTime!");
		        return mapping.getForward(forWardPath);
		    }
		    Object orderIdObj = null;
		    String orderId = "";
		    boolean confirmState = false;
		    if (dataMap.get("orderId")!=null){
		        orderIdObj = dataMap.get("orderId").toString();
		        // The order id is passed as text; true from the EJB leads to "success" and false
		        // to "checkouterr".
		        confirmState = mBiz.confirmOrderDemo((String)orderIdObj);
                if (confirmState){
                    forWardPath = "success";
                }else{
                    forWardPath = "checkouterr";
                }
            }else{
                // Without an orderId nothing is confirmed and forWardPath stays "error".
                XLogger.getLog().debug(getClass().getName(),"confirmDemoOrder(,,,)","order is not exist!");
		    }

            XLogger.getLog().trace(getClass().getName(),"confirmDemoOrder(,,,)","confirmDemo complete");
        }catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","confirmOrderDemo");
	    }catch (Exception e) {
	        return handleOtherException(e,mapping,request);
	    }	    
		return mapping.getForward(forWardPath);        
    }    
    
    /**
     * checks whether every item of the demo order has been printed
     * @throws Exception 
     */
    public boolean signOrderSucc(Long orderId) throws Exception{
        boolean isSignComplet = false;
        try{
            ServiceLocator sl = ServiceLocator.getInstance();
            TAgentOrderBizHome mBizHome = (TAgentOrderBizHome)sl.getHome("TAgentOrderBiz",TAgentOrderBizHome.class);
            mBiz = mBizHome.create();
            isSignComplet = mBiz.checkAllItemIsPrintedDemo(orderId);
        }catch (Exception e) {
            throw e;
        }
        return isSignComplet;
    }
    
    /**
     * Builds an error from the given group and message key, for example group "agentOrderDemo"
     * with key "NullPointerException", stores its translation in the session under ERROR, and
     * returns the "error" forward.
     */
    private IForward NameException(Exception e, 
            IMapping mapping, HttpServletRequest request,String page, 
            String group) throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "OrderDemoAction"+ e);
        ErrorImpl error=new ErrorImpl(getLocale(),group,page);
        IErrors errors=new ErrorsImpl();
        errors.add("Error",error);
        request.getSession().setAttribute("ERROR", translateErrors(errors));            
        return mapping.getForward("error");
    }    

    private IForward handleOtherException(Exception e, 
            IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "OrderDemoAction"+ e);
        // Every exception routed here shows the same "search"/"dbSystemException" message,
        // whatever its type; the exception itself is only written to the trace log.
        ErrorImpl error=new ErrorImpl(getLocale(),"search","dbSystemException");
        IErrors errors=new ErrorsImpl();
        errors.add("Error",error);
        request.getSession().setAttribute("ERROR", translateErrors(errors));            
        return mapping.getForward("error");
    }
}
