/*
 * Struts action that loads three paged order lists for the logged-in operator's account and hands
 * them to the view as request attributes. It reads the account id and login names from the
 * session's "operator". With no seachType it runs a default search; otherwise one of three search
 * modes decides which list follows the requested page while the others stay on page 1. The
 * ORDER_MSTATUS filter is applied to the general order list and echoed back. Any failure is
 * rethrown wrapped in a plain Exception.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.action;

import com.cyvario.cnis.cssn.customersystem.myordermanage.bo.OrderList;
import com.cyvario.cnis.cssn.customersystem.user.Operator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/*订单列表结点动作类，通过调用myordermangeservice对订单列表查询。*/

public class FindOrderListAction extends BaseAction
{

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Page size is fixed at 15 and parsed from this string at every service call.
		String pagesize ="15";
		int pageno = 1;
		int currentlypage=1;
		// Without an operator in the session these defaults stay: account 0 and empty login names
		// are still passed to the searches.
		long _accountId =  0;
		String _loginName ="";
		String _accountLoginName = "";
		String ORDER_MSTATUS = null;
		try
		{
			// A "notexist" parameter sets the NotExist attribute to "true"; otherwise a "NotExist"
			// parameter removes that attribute from this request.
			if (request.getParameter("notexist") != null) {
				request.setAttribute("NotExist", "true");
			}
			else if (request.getParameter("NotExist") != null)
				request.removeAttribute("NotExist");
			
			HttpSession mySession = request.getSession();
			
			if(mySession.getAttribute("operator") != null){
				Operator myOperator = new Operator();
				myOperator = (Operator)mySession.getAttribute("operator");
				_accountId = myOperator.getAccountId();
				_loginName = myOperator.getLoginName();
				_accountLoginName = myOperator.getAccountloginName();
			}
			// A missing ORDER_MSTATUS becomes the empty string, so the attribute stored at the end
			// is never null.
			ORDER_MSTATUS = request.getParameter("ORDER_MSTATUS") ==null?"":request.getParameter("ORDER_MSTATUS").toString();
			// Default entry with no seachType: all three lists use the same pageno, taken from the
			// "pageno" parameter or 1; a non-numeric value throws NumberFormatException, which
			// reaches the catch below.
			if (request.getParameter("seachType") == null) {
				
        if (request.getParameter("pageno") != null) 
        	pageno = Integer.valueOf(request.getParameter("pageno")).intValue();
        
				// In this path the general list is always searched by login name, unlike ALLSeach,
				// which checks whether the operator uses the account's own login.
				OrderList _orderList = getOrderService().searchOrderListByLoginName(
						_accountId, _loginName, pageno, Integer.valueOf(pagesize).intValue(),ORDER_MSTATUS);
				OrderList _standardOrderList = getOrderService().searchEachOrderListByAccountId(
						"OT_STANDARD", _accountId, pageno, Integer.valueOf(pagesize).intValue());
        OrderList _serviceOrderList = getOrderService().searchEachOrderListByAccountId(
						"OT_SERVICE", _accountId, pageno, Integer.valueOf(pagesize).intValue());
				
				request.setAttribute("OrderList", _orderList);
				request.setAttribute("StandardOrderList", _standardOrderList);
				request.setAttribute("ServiceOrderList", _serviceOrderList);
				
			}else{
				// Only the exact values ALLSeach, STSeach and SESeach set the list attributes; any
				// other seachType leaves them unset but still forwards to success.
				if (request.getParameter("seachType").equals("ALLSeach")) {
					// currNo is the page being shown; gotoPage First gives 1, Next gives currNo+1,
					// Front gives currNo-1, and anything else is trimmed and parsed as a page
					// number. Example: currNo=3 with Next gives 4, and gotoPage=" 7 " gives 7;
					// without gotoPage, pageno stays 1.
					if(request.getParameter("currNo") != null){
						currentlypage= Integer.valueOf(request.getParameter("currNo")).intValue();
					}
					if(request.getParameter("gotoPage") != null){
						if(request.getParameter("gotoPage").equals("First")){
							pageno=1;
						}
						if(request.getParameter("gotoPage").equals("Next")){
							pageno=currentlypage+1;
						}
						if(request.getParameter("gotoPage").equals("Front")){
							// No bound is applied here: with currNo=1, Front gives pageno 0.
							pageno=currentlypage-1;
						}
						if(!request.getParameter("gotoPage").equals("First")
								&&!request.getParameter("gotoPage").equals("Next")
								&&!request.getParameter("gotoPage").equals("Front")
								){
							pageno=Integer.valueOf(request.getParameter("gotoPage").trim()).intValue();
						}
					}
					
					OrderList _orderList=null;
					// When the session login equals the account login, the account's orders are
					// listed; otherwise only those under this login name. With no operator both
					// are empty, so the account search runs for account 0.
					if(_loginName.equals(_accountLoginName)){
						_orderList= getOrderService().searchOrderListByAccountId(
							_accountId,pageno,Integer.valueOf(pagesize).intValue(),ORDER_MSTATUS);
					}else{
						_orderList= getOrderService().searchOrderListByLoginName(
								_accountId, _loginName, pageno, Integer.valueOf(pagesize).intValue(),ORDER_MSTATUS);
					}
	        // In ALLSeach only the general list follows pageno; the standard and service lists are
	        // reset to their first page.
	        OrderList _standardOrderList = getOrderService().searchEachOrderListByAccountId(
	        		"OT_STANDARD", _accountId, 1, Integer.valueOf(pagesize).intValue());
	        OrderList _serviceOrderList = getOrderService().searchEachOrderListByAccountId(
			        "OT_SERVICE", _accountId, 1, Integer.valueOf(pagesize).intValue());
					
					request.setAttribute("OrderList", _orderList);
					request.setAttribute("StandardOrderList", _standardOrderList);
					request.setAttribute("ServiceOrderList", _serviceOrderList);
				}
				if (request.getParameter("seachType").equals("STSeach")) {
					if(request.getParameter("currNo") != null){
						currentlypage= Integer.valueOf(request.getParameter("currNo")).intValue();
					}
					if(request.getParameter("gotoPage") != null){
						if(request.getParameter("gotoPage").equals("First")){
							pageno=1;
						}
						if(request.getParameter("gotoPage").equals("Next")){
							pageno=currentlypage+1;
						}
						if(request.getParameter("gotoPage").equals("Front")){
							pageno=currentlypage-1;
						}
						if(!request.getParameter("gotoPage").equals("First")
								&&!request.getParameter("gotoPage").equals("Next")
								&&!request.getParameter("gotoPage").equals("Front")
								){
							pageno=Integer.valueOf(request.getParameter("gotoPage").trim()).intValue();
						}
					}
					
					// STSeach pages the OT_STANDARD list; the general and OT_SERVICE lists stay at
					// page 1, and the general list is searched by account here.
					OrderList _orderList= getOrderService().searchOrderListByAccountId(
							_accountId,1,Integer.valueOf(pagesize).intValue(),ORDER_MSTATUS);
	        OrderList _standardOrderList = getOrderService().searchEachOrderListByAccountId(
	        		"OT_STANDARD", _accountId, pageno, Integer.valueOf(pagesize).intValue());
	        OrderList _serviceOrderList = getOrderService().searchEachOrderListByAccountId(
			        "OT_SERVICE", _accountId, 1, Integer.valueOf(pagesize).intValue());
					
					request.setAttribute("OrderList", _orderList);
					request.setAttribute("StandardOrderList", _standardOrderList);
					request.setAttribute("ServiceOrderList", _serviceOrderList);
				}
				if (request.getParameter("seachType").equals("SESeach")) {
					if(request.getParameter("currNo") != null){
						currentlypage= Integer.valueOf(request.getParameter("currNo")).intValue();
					}
					if(request.getParameter("gotoPage") != null){
						if(request.getParameter("gotoPage").equals("First")){
							pageno=1;
						}
						if(request.getParameter("gotoPage").equals("Next")){
							pageno=currentlypage+1;
						}
						if(request.getParameter("gotoPage").equals("Front")){
							pageno=currentlypage-1;
						}
						if(!request.getParameter("gotoPage").equals("First")
								&&!request.getParameter("gotoPage").equals("Next")
								&&!request.getParameter("gotoPage").equals("Front")
								){
							pageno=Integer.valueOf(request.getParameter("gotoPage").trim()).intValue();
						}
					}
					
					// SESeach mirrors STSeach but pages the OT_SERVICE list instead.
					OrderList _orderList= getOrderService().searchOrderListByAccountId(
							_accountId,1,Integer.valueOf(pagesize).intValue(),ORDER_MSTATUS);
	        OrderList _standardOrderList = getOrderService().searchEachOrderListByAccountId(
	        		"OT_STANDARD", _accountId, 1, Integer.valueOf(pagesize).intValue());
	        OrderList _serviceOrderList = getOrderService().searchEachOrderListByAccountId(
			        "OT_SERVICE", _accountId, pageno, Integer.valueOf(pagesize).intValue());
					
					request.setAttribute("OrderList", _orderList);
					request.setAttribute("StandardOrderList", _standardOrderList);
					request.setAttribute("ServiceOrderList", _serviceOrderList);
				}
			}	
			request.setAttribute("ORDER_MSTATUS", ORDER_MSTATUS);
			return mapping.findForward("success");
		}
		catch (Exception ex) {
			// Any failure, including bad page numbers or service errors, is rethrown wrapped,
			// keeping the original as its cause.
			throw new Exception(ex);
		}
	}
}
