/*
 * Handles two agent order requests in a web action flow: creating an order from the session cart
 * and confirming an order against the agent's consume-track totals. perform reads the validator id
 * of the current mapping and hands the validated form map to createAgentOrder or
 * confirmAgentOrder. Both handlers check the agent and employee rows before calling
 * AgentOrderDelegate. Both put any error, translated, into the session attribute ERROR and return
 * a named forward. The order, consumer and consume-track records sit in instance fields that the
 * handlers fill through setters, and nothing in the class resets them between calls.
 */
package com.cyvario.cnis.cssn.agent;

import com.cyvario.cnis.cssn.agent.account.AgentConsumeTrackQuery;
import com.cyvario.cnis.cssn.agent.order.AgentOrderDelegate;
import com.cyvario.cnis.cssn.agent.order.service.TAgentConsumeTrack;
import com.cyvario.cnis.cssn.agent.order.service.TAgentConsumer;
import com.cyvario.cnis.cssn.agent.order.service.TAgentOrder;
import com.cyvario.cnis.cssn.agent.order.service.TAgentOrderitem;
import com.cyvario.cnis.cssn.agent.util.ASTMConstant;
import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.xbean.XLogger;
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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The framework calls perform for each request, and perform returns the forward whose name the
 * chosen handler picks.
 */
public class OrderAction extends XBaseAction{
    /**
     * Each handler sets this again with AgentOrderDelegate.newInstance() before using it.
     */
    AgentOrderDelegate delegate=null;
    /**
     * createAgentOrder fills this order header, attaches its item list and passes it to
     * createOrder.
     */
    TAgentOrder oData = new TAgentOrder();
    /**
     * createAgentOrder fills this consumer record from the form, while confirmAgentOrder only sets
     * its employee id.
     */
    TAgentConsumer acData= new TAgentConsumer();
    TAgentOrderitem oiData = new TAgentOrderitem();
    /**
     * confirmAgentOrder fills this consume-track record and passes it to confirmOrder.
     */
    TAgentConsumeTrack actData = new TAgentConsumeTrack();
    public IForward perform(IControl servlet, IMapping mapping,
            HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
        IForward lForward = null;

        IErrors errors = null;

        String status = null;
        // The locale is set from the session before any ErrorImpl is built, so error texts use the
        // user's language, and it is written back to the session after validation.
        setLocale(
            (Locale) request.getSession().getAttribute("locale"));

        errors = new ErrorsImpl();
        try {
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is "+validateId);
            // The validated form fields come as a map keyed by form field name, and both handlers
            // read their inputs from it.
            java.util.Map result = getValideData().get();
            request.getSession().setAttribute("locale", getLocale());
            if (validateId.equals("createOrder")) {
                return createAgentOrder(result, mapping, request);
             }
            else  if (validateId.equals("confirmOrder")) {
                return confirmAgentOrder(result, mapping, request);

            }

        }catch (RuleNotDefinedException e) {

            // A missing validation rule gives the admin ruleNotDefinedException error and the
            // upper-case forward ERROR, unlike the lower-case error forward the helpers use.
            IError failure =
                new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
            errors = new ErrorsImpl();

            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        }
        catch (Exception e) {
           e.printStackTrace();
           // Any other exception from the dispatch goes to the generic dbSystemException page.
           return handleOtherException(e,mapping,request);
        }
        XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)", lForward.getURL());

        return lForward;
    }

     /**
      * Builds the consumer record from the form and rejects refused agents or employees. It then
      * turns every cart entry into an order item and creates the order through the delegate. It
      * returns success only when a cart exists and creation succeeds; with no cart it creates
      * nothing and forwards to error.
      */
     private IForward createAgentOrder(java.util.Map result,
                                 IMapping mapping,
                                 HttpServletRequest request)
        throws Exception {
        // The cart is read before the try block, and later code treats it as a HashMap whose
        // values are OrderItemsWrap objects.
        Object carObj = request.getSession().getAttribute("ASTM_CAR");
        String status = "error";
        AgentQuery aq = new AgentQuery();
        ResultSet rt1=null;
        ResultSet rt2=null;

         try {
             XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", " astmSettlePrev begin");
             String userName=null;
             String userType=null;
             Double cost=null;
             Double service=null;
             Long mailing=null;
             Double ems=null;
             Double exigence=null;
             Double sumPrice=null;
             String employeeId=null;
             String agentId=null;
             String cPhone=null;
             String cPostCode=null;
             String cEmail=null;
             String cMobile=null;
             String cCompony=null;
             String cAddress=null;
             Double otherFee=null;
             delegate=AgentOrderDelegate.newInstance();

             // Text fields are copied only when present, so an absent key leaves whatever acData
             // already held.
             if (result.get("user_name") != null) {
               userName = result.get("user_name").toString();
               acData.setCName(userName);
             }
             if (result.get("user_type") != null) {
               userType = result.get("user_type").toString();
               acData.setCType(userType);
             }
             if (result.get("cPhone") != null) {
               cPhone = result.get("cPhone").toString();
               acData.setCTele(cPhone);
             }
             if (result.get("cPostCode") != null) {
               cPostCode = result.get("cPostCode").toString();
               acData.setCPostcode(cPostCode);
             }
             if (result.get("cEmail") != null) {
               cEmail = result.get("cEmail").toString();
               acData.setCEmail(cEmail);
             }
             if (result.get("cMobile") != null) {
               cMobile = result.get("cMobile").toString();
               acData.setCMobile(cMobile);
             }
             if (result.get("cCompony") != null) {
               cCompony = result.get("cCompony").toString();
               acData.setCCompany(cCompony);
             }
             if (result.get("cAddress") != null) {
               cAddress = result.get("cAddress").toString();
               acData.setCAddress(cAddress);
             }

             // Fee values are parsed from their text, for example cost "12.5" becomes 12.5.
             // mailing is parsed as a Long, so a decimal there throws NumberFormatException, which
             // reaches the generic catch and the dbSystemException page.
             if (result.get("cost") != null) {
               cost = new Double(result.get("cost").toString());
               acData.setCostFee(cost);
             }
             if (result.get("service") != null) {
               service = new Double(result.get("service").toString());
               acData.setServiceFee(service);
             }
             if (result.get("mailing") != null) {
               mailing = new Long(result.get("mailing").toString());
               acData.setMailFee(mailing);
             }
             if (result.get("ems") != null) {
               ems = new Double(result.get("ems").toString());
               acData.setEmsFee(ems);
             }
             if (result.get("exigence") != null) {
               exigence = new Double(result.get("exigence").toString());
               acData.setUrgentFee(exigence);
             }
             if (result.get("otherFee") != null) {
               otherFee = new Double(result.get("otherFee").toString());
               acData.setOtherFee(otherFee);
             }
             if (result.get("sumPrice") != null) {
               sumPrice = new Double(result.get("sumPrice").toString());
               acData.setSumFee(sumPrice);
             }
             // The agent id is stored as the consumer's employee id. If employeeId is also sent,
             // that value replaces it further down, so the employee id wins.
             if (result.get("agentId") != null) {
                 agentId = result.get("agentId").toString();
                 acData.setEmployeeId(new Long(agentId));
                 rt1 = aq.getAgentById(agentId);
                 // Every returned agent row is checked, and a row whose column 16 reads "3" stops
                 // the order with agentRefuse and forward error1. The early return skips the close
                 // below, but the finally block still closes the set.
                 while (rt1.next()) {
                     if (rt1.getObject(16) != null && rt1.getObject(16).toString().equals("3")) {
                         IError failure = new ErrorImpl(getLocale(),
                                                        "agent", "agentRefuse");
                         IErrors errors = new ErrorsImpl();
                         errors.add("Error", failure);
                         request.getSession().setAttribute("ERROR",
                             translateErrors(errors));
                         return mapping.getForward("error1");
                     }
                 }
                 rt1.close();


             }

             if (result.get("employeeId") != null) {
                 employeeId = result.get("employeeId").toString();
                 acData.setEmployeeId(new Long(employeeId));
                 rt2=aq.getEmployeeById(employeeId);
                 // The same check runs on the employee row using column 7, giving employeeRefuse
                 // and forward error2.
                 while (rt2.next()) {
                     if (rt2.getObject(7)!=null && rt2.getObject(7).toString().equals("3")){
                       IError failure = new ErrorImpl(getLocale(), "agent",
                                                      "employeeRefuse");
                       IErrors errors = new ErrorsImpl();
                       errors.add("Error", failure);
                       request.getSession().setAttribute("ERROR",
                           translateErrors(errors));
                       return mapping.getForward("error2");
                     }
                 }
                 rt2.close();

             }
             XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", "get page param complete");

             // Without a cart in the session no order is built, and status stays "error".
             if (carObj!=null)
             {
            HashMap car = (HashMap) carObj;
             ArrayList alist = new ArrayList();

             // The header gets the current time, status 0 and a quantity equal to the number of
             // cart entries, not the sum of page counts.
             oData.setOrderDate(new java.sql.Timestamp(System.currentTimeMillis()));
             oData.setStanQuantity(new Long(car.size()));
             oData.setOrderStatus(new Long(0));
             if (employeeId!=null){
                   oData.setAgentEmployeeId(new Long(employeeId));}
             if (agentId!=null){
                oData.setAgentId(new Long(agentId));
              }
              if (userName!=null){
                  oData.setConsumerName(userName);
             }
            Iterator carIt = car.values().iterator();
            // The total is a float running sum of each entry's unit price, not scaled by page
            // count or print times. For example, entries priced 10.5 and 4.5 give 15.0.
            float count=0;
            int isCheckOut=0;

          while (carIt.hasNext()) {
            //填充订单项数据
            TAgentOrderitem oiDataTemp = new TAgentOrderitem();
            OrderItemsWrap oiw = (OrderItemsWrap)carIt.next();
            float prices=oiw.getPrices().floatValue();
            if (employeeId!=null){
              // Each item copies the agent and employee ids from the header, so both must be set
              // on oData before this loop.
              oiDataTemp.setAgentEmployeeId(oData.getAgentEmployeeId());}
            if (agentId!=null){
              oiDataTemp.setAgentId(oData.getAgentId());
            }

            oiDataTemp.setAstmId(oiw.getA100());

            oiDataTemp.setA100(oiw.getA100());
            oiDataTemp.setA104(oiw.getA104());
            oiDataTemp.setA847(oiw.getA847());
            oiDataTemp.setEntityId(new Long(oiw.getElecId()));
            oiDataTemp.setElectronId(oiw.getStanId());
            oiDataTemp.setLiteType(oiw.getLiteratureType());
            oiDataTemp.setChTitle(oiw.getChiTitle());
            oiDataTemp.setEnTitle(oiw.getEngTitle());
            // Page count and print times are narrowed through intValue, and the wrapper's printed
            // flag becomes the item's order status.
            oiDataTemp.setPageCount(new Long(oiw.getQuantity().intValue()));
            oiDataTemp.setUnitPrice(new Double(oiw.getPrices().toString()));
            oiDataTemp.setPrintTimes(new Long(oiw.getPrintTime().intValue()));
            oiDataTemp.setOrderStatus(new Long(oiw.getIsPrinted().intValue()));

            alist.add(oiDataTemp);
            count=count+prices;
            }

            // The float total goes to Double through its text, so 15.0f becomes "15.0" and then
            // 15.0.
            oData.setStanPrices(new Double(count+""));
            oData.setOrderItems(alist);
            try {
                 // The order id is generated just before creation. A failure is printed and
                 // rethrown, and the outer catch turns it into the dbSystemException page.
                 oData.setOrderId(OrderUtil.getOrderId());
                 delegate.createOrder(oData, acData);
             } catch (Exception e) {
                e.printStackTrace();
                throw e;
             }
              status = "success";
                    // The cart is cleared only after createOrder returns, so a failed creation
                    // leaves the cart in the session.
                    request.getSession().setAttribute("ASTM_CAR",null);

            }
             XLogger.getLog().trace(this.getClass().getName(), "agentSettlePrev(,,,)", "set complete");
        } catch (NullPointerException e) {
            e.printStackTrace();
            return NameException(e,mapping,request,"NullPointerException","agentOrder");
          } catch (Exception e) {
              e.printStackTrace();
              return handleOtherException(e,mapping,request);
        } finally {
            closeResultSet(rt1);
            closeResultSet(rt2);
        }
        return mapping.getForward(status);
     }
     /**
      * Needs a logged-in user in the session and rejects refused agents or employees the same way
      * createAgentOrder does. It then totals the agent's consume track, fills actData and asks the
      * delegate to confirm the charge, returning success when the delegate saves and checkouterr
      * when it does not.
      */
     private IForward confirmAgentOrder(java.util.Map result,
                                 IMapping mapping,
                                 HttpServletRequest request)
         throws Exception {
         String status = "error";
         ResultSet rt=null;
         ResultSet crt=null;
         ResultSet rt1=null;
         ResultSet rt2=null;
         String agentCode="";
         String agentName="";
         String orderId =null;
         Float charge=null;
         float sumTotalFee=0;
         float sumFund=0;
         String org=null;
          try {
              XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", " astmSettlePrev begin");
              // With no user in the session it forwards to error at once, without setting an ERROR
              // attribute.
              if(request.getSession().getAttribute("user")==null) {
                 XLogger.getLog().trace(this.getClass().getName(), "agentSettlePrev(,,,)", "session is overTime!");
                          return mapping.getForward(status);
                       }

            java.util.Map user = (java.util.Map)
                                 request.getSession().getAttribute("user");

            // Both ids are cast from the session map, so a non-String value throws
            // ClassCastException, which ends in the generic exception page.
            String agentId=(String)user.get("AGENT_ID");
            String employeeId=(String)user.get("ID");

            AgentQuery aq = new AgentQuery();
            if (agentId != null) {
                acData.setEmployeeId(new Long(agentId));
                rt1 = aq.getAgentById(agentId);
                while (rt1.next()) {
                    if (rt1.getObject(16) != null && rt1.getObject(16).toString().equals("3")) {
                        IError failure = new ErrorImpl(getLocale(),
                                                       "agent", "agentRefuse");
                        IErrors errors = new ErrorsImpl();
                        errors.add("Error", failure);
                        request.getSession().setAttribute("ERROR",
                            translateErrors(errors));
                        return mapping.getForward("error1");
                    }
                }
                rt1.close();
            }

            // As in createAgentOrder, the employee id overwrites the agent id just stored in
            // acData.
            if (employeeId != null) {
              acData.setEmployeeId(new Long(employeeId));
               rt2 = aq.getEmployeeById(employeeId);
                while (rt2.next()) {
                    if (rt2.getObject(7) != null && rt2.getObject(7).toString().equals("3")) {
                        IError failure = new ErrorImpl(getLocale(),
                                                       "agent", "employeeRefuse");
                        IErrors errors = new ErrorsImpl();
                        errors.add("Error", failure);
                        request.getSession().setAttribute("ERROR",
                            translateErrors(errors));
                        return mapping.getForward("error2");
                    }
                }
                rt2.close();
            }
            AgentConsumeTrackQuery actq= new AgentConsumeTrackQuery();
            // Column 1 gives the fund sum and column 2 the total fee. With several rows the last
            // row wins, and a missing row or a null column leaves that sum at 0.
            crt=actq.CountConsumeTrack(agentId,"0");
            while(crt.next()){
                if(crt.getObject(1)!=null)
                {
                  sumFund=Float.parseFloat(crt.getObject(1).toString());
                }
                if(crt.getObject(2)!=null)
                {
                  sumTotalFee=Float.parseFloat(crt.getObject(2).toString());
                }
            }
            //代理商账户名称
            rt=aq.getAgentById(agentId);
            while (rt.next()) {
                if (rt.getString("AGENT_CODE") != null) {
                  agentCode = rt.getString("AGENT_CODE");
                  actData.setAgentCode(agentCode);
                }
                if (rt.getString("AGENT_NAME") != null) {
                  agentName = rt.getString("AGENT_NAME");
                  actData.setAgentName(agentName);
                }
            }
            if(agentId!=null)
            {
              actData.setAgentId(new Long(agentId));
            }
            if (result.get("org") != null) {
                org = result.get("org").toString();
            }
             // An absent orderId leaves actData with the order id from any earlier call.
             if (result.get("orderId") != null) {
                orderId = result.get("orderId").toString();
                actData.setOrderId(orderId);
            }
             // An absent charge counts as 0, while "25" becomes 25.0f. Non-numeric text throws
             // NumberFormatException.
             if (result.get("charge") != null) {
                charge = new Float(result.get("charge").toString());
            }else{
                charge = new Float("0");
            }
            // The fund status is always set to unchecked before confirmation, whatever the record
            // held before.
            actData.setFundStatus(ASTMConstant.FUND_STATUS_UNCHECKED);

            delegate=AgentOrderDelegate.newInstance();
            // The delegate decides from the charge and both sums whether the order is saved, and a
            // false result selects the checkouterr forward.
            boolean isSave = delegate.confirmOrder(actData,charge,sumTotalFee,sumFund);
            if (isSave) {
                status = "success";
            }
            else {
                status="checkouterr";
            }
            XLogger.getLog().trace(this.getClass().getName(), "agentSettlePrev(,,,)", "confirm complete");
        }catch (NullPointerException e) {
            e.printStackTrace();
            XLogger.getLog().error("agent", "confirmOrder", e.toString());
            return NameException(e,mapping,request,"NullPointerException","confirmOrder");
          }catch (Exception e) {
             e.printStackTrace();
             XLogger.getLog().error("agent", "confirmOrder", e.toString());
             return handleOtherException(e,mapping,request);
          } finally {
             closeResultSet(crt);
             closeResultSet(rt);
             closeResultSet(rt1);
             closeResultSet(rt2);
          }
          rt1 = null;
          rt2 = null;
          return mapping.getForward(status);
     }
    /**
    * Not implemented; always returns false.
    *
    * @param itemId Long
    * @throws Exception
    * return boolean
    */
    public boolean signOrderSucc(Long itemId)throws Exception{
        return false;
    }
  /**
   * Puts one error into the session ERROR attribute, using the given namespace and the exception
   * name as message key, and returns the lower-case error forward. The trace line labels the
   * exception with a SearchAction prefix.
   */
  private IForward NameException(Exception e,
                                 IMapping mapping,
                                 HttpServletRequest request,String ExceptionName,String namespace) throws
                                 StatusNotDefinedException,
                                 PageNotDefinedException {
      XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", new StringBuffer("SearchAction").append(e).toString());
      IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
      IErrors errors = new ErrorsImpl();
      errors.add("Error", failure);
      request.getSession().setAttribute("ERROR", translateErrors(errors));
      String status = "error";
      return mapping.getForward(status);
  }
  /**
   * Same as NameException but always uses the search namespace key dbSystemException, whatever the
   * exception was.
   */
  private IForward handleOtherException(Exception e,
                                 IMapping mapping,
                                 HttpServletRequest request) throws
                                 StatusNotDefinedException,
                                 PageNotDefinedException {
     XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", new StringBuffer("SearchAction").append(e).toString());
     IError failure = new ErrorImpl(getLocale(), "search", "dbSystemException");
     IErrors errors = new ErrorsImpl();
     errors.add("Error", failure);
     request.getSession().setAttribute("ERROR", translateErrors(errors));
     String status = "error";
     return mapping.getForward(status);
 }
  /**
   * Ignores null and only prints close failures, so the finally blocks go on to close the
   * remaining sets.
   */
  private void closeResultSet(ResultSet rs) {
      if (rs != null) {
          try {
              rs.close();
          } catch (Exception e) {
              e.printStackTrace();
          }
      }
  }
}
