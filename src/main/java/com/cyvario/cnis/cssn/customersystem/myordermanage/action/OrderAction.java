/*
 * Struts action that shows one order's details. It can switch on encoding from servlet init
 * parameters, loads the order named by the orderId parameter, and refuses it unless the session
 * operator belongs to the order's account. Each optional part of the order that is present becomes
 * a request attribute, and the forward is chosen from the ret parameter or the order id's length.
 * Any failure while loading forwards to "ordernotexist".
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.action;

import com.cyvario.cnis.cssn.common.TbsEncode;
import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderObject;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*订单信息结点的动作类，通过调用myordermanageservice显示订单基本信息。*/

public class OrderAction extends BaseAction
{
  public ActionForward execute(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Exception {
    String _orderId = "";
    String success = "success";
    boolean _tbsEncodeSwitch = false;

    try {

      // The switch is on only when tbsEncodeSwitch reads "true" ignoring case; a missing or other
      // value leaves it off.
      if (super.getServlet().getInitParameter("tbsEncodeSwitch") != null)
        _tbsEncodeSwitch = new Boolean(super.getServlet().
                                       getInitParameter("tbsEncodeSwitch")).
            booleanValue();

      if (_tbsEncodeSwitch) {

        // When on, TbsEncode is given the file named by the tbsEncode init parameter before the
        // service switch is set.
        TbsEncode.setFilename(super.getServlet().getInitParameter("tbsEncode"));

        getOrderService().setEncodeSwitch(_tbsEncodeSwitch);
      }
      // The ret parameter replaces the default "success" forward name, unless the id-length rule
      // below applies.
      if (request.getParameter("ret") != null)
        success = request.getParameter("ret");

      if (request.getParameter("orderId") != null)
        _orderId = request.getParameter("orderId").toString();

      // Without an orderId, an empty id is passed to the service.
      OrderObject _orderObject = getOrderService().getOrderObject(_orderId);
      //只显示当前登录用户所在帐户的订单
      Operator _operator = (Operator) request.getSession().getAttribute("operator");
      // No operator in the session, or an operator of another account, gets the same
      // "ordernotexist" forward as a missing order.
      if (_operator == null || !_operator.getAccountId().equals(_orderObject.get_order().getAccountId()))
        return mapping.findForward("ordernotexist");
      if(_orderObject.get_isoIec() != null)
          request.setAttribute("IsoIec", _orderObject.get_isoIec());
      if(_orderObject.get_inquireNew() != null)
          request.setAttribute("InquireNew", _orderObject.get_inquireNew());
      if(_orderObject.get_delegateInquire() != null)
          request.setAttribute("DelegateInquire", _orderObject.get_delegateInquire());
      // For each paired part below, the file attribute is set only when its part is non-null, and
      // the file value is stored unchecked.
      if(_orderObject.get_availVerify() != null){
          // The view must read these exact keys, AcailVerify and AcailVerifyFile.
          request.setAttribute("AcailVerify", _orderObject.get_availVerify());
          request.setAttribute("AcailVerifyFile", _orderObject.get_availVerifyFile());
      }
      if(_orderObject.get_delegateTranslate() != null){
          request.setAttribute("DelegateTranslate", _orderObject.get_delegateTranslate());
          request.setAttribute("DelegateTransFile", _orderObject.get_delegateTransFile());
      }
      if(_orderObject.get_specialSubject() != null){
          request.setAttribute("SpecialSubject", _orderObject.get_specialSubject());
          request.setAttribute("SpecialSubFile", _orderObject.get_specialSubFile());
      }
      if(_orderObject.getDelegateGet() != null){
          request.setAttribute("DelegateGet", _orderObject.getDelegateGet());
          request.setAttribute("DelegateGetFile", _orderObject.getDelegateGetFile());
      }
      if(_orderObject.get_endUserInfo()!= null)
          request.setAttribute("EndUserInfo", _orderObject.get_endUserInfo());
      if(_orderObject.get_deliverInfo()!= null)
          request.setAttribute("DeliverInfo", _orderObject.get_deliverInfo());
      if(_orderObject.get_orderServFee()!= null)
          request.setAttribute("ServFee", _orderObject.get_orderServFee());
      if(_orderObject.get_push()!= null)
          request.setAttribute("OrderPush", _orderObject.get_push());
      
      // Reached only after the ownership check called get_order(), so it is non-null here.
      request.setAttribute("OrderInfo", _orderObject.get_order());
      request.setAttribute("confirmDate", _orderObject.get_order().getConfirmDate());

      request.setAttribute("ReserveUserInfo", _orderObject.get_user());
      request.setAttribute("OrderObject", _orderObject);
    }
    catch (Exception ex) {
      // A missing order, a null part or a service error is printed to standard error and shown as
      // a missing order.
      ex.printStackTrace();
      return mapping.findForward("ordernotexist");
    }

    if (request.getParameter("NotExist") != null)
      request.removeAttribute("NotExist");


    // Ids of 22 or more characters go to "original_success", overriding ret; shorter ids use ret
    // or "success".
    if (_orderId != null && _orderId.length() >= 22) {
      return mapping.findForward("original_success");
    }

    return mapping.findForward(success);
  }
}
