/*
 * Handles order-processing requests from a web flow: perform picks a handler by the mapping's
 * validator id, and each handler reads form values from the validated data map. Most handlers
 * drive a remote business-process workflow through an Axis call and then write the new order
 * status through the order EJB. The workflow context for a task lives in the session under "value"
 * plus the work-effort id and is sent whole, with a login added. The three charge handlers read
 * the amount due from the order detail and the balance and overdraft from the consume card, debit
 * the card before the workflow call, and give the money back if that call throws. Every handler
 * maps its outcome to the forward named success or error.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.bizware.util.Base64;
import com.cyvario.bizware.util.Crypter;
import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.ConsumeCardHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderAddChargeData;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderAvailVerifyBiz;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderAvailVerifyBizHome;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderData;
import com.cyvario.cnis.cssn.ejb.availVerify.TOrderItemData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeCardData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.TConsumeTrackData;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBiz;
import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceAddtData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceStanData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.TServiceTranData;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBiz;
import com.cyvario.cnis.cssn.ejb.shoppingCar.shoppingCarBizHome;
import com.cyvario.cnis.cssn.util.RemoteConnection;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.client.Service;

/**
 * The fields of one instance are shared by all handlers. The three EJB references are replaced on
 * each perform call. The data objects below are created once and reused, so a setter not called in
 * a request leaves the value from an earlier request in place.
 */
public class OrderAction extends XBaseAction {
	/**
	 * Order EJB used for order, order-item and add-charge writes. It is created in perform before
	 * dispatch, so the handlers and countMoney rely on being reached through perform.
	 */
	private TOrderAvailVerifyBiz mBiz = null;

	/**
	 * Enterprise-user EJB that countMoney uses to change the consume card and to record the track
	 * row.
	 */
	private enterpriseUserBiz eBiz = null;

	/**
	 * Shopping-car EJB that the three service-item handlers use to update their service rows.
	 */
	private shoppingCarBiz sBiz = null;

	/**
	 * Order row written through updateTOrder by the workflow handlers. Only id, status and the
	 * fields a handler sets are refreshed per call.
	 */
	TOrderData oData = new TOrderData();

	/**
	 * Order item updated by the service-item handlers; its id comes from the form's parentId.
	 */
	TOrderItemData iData = new TOrderItemData();

	TConsumeCardData cData = new TConsumeCardData();

	/**
	 * Consume-track row that countMoney fills and adds for each card movement.
	 */
	TConsumeTrackData tData = new TConsumeTrackData();

	/**
	 * Add-charge row that addAddCharge fills from the quoting form.
	 */
	TOrderAddChargeData aData = new TOrderAddChargeData();

	TServiceAddtData mTServiceAddtData = new TServiceAddtData();

	TServiceStanData mTServiceStanData = new TServiceStanData();

	TServiceTranData mTServiceTranData = new TServiceTranData();

	/**
	 * Axis service from which each handler creates a fresh Call for its workflow request.
	 */
	Service service = new Service();

	public OrderAction() {
		super();
	}

	/**
	 * Dispatches the request to the handler selected by the validator id of
	 * the mapping.
	 * 
	 * @param servlet
	 *            the IControl object
	 * @param mapping
	 *            the IMapping object
	 * @param request
	 *            the HttpServletRequest object
	 * @param response
	 *            the HTTP response object
	 * @return a forward object for the next action
	 * @throws IOException
	 * @throws ServletException
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {

		XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale is read from the session first, so error messages built later use the user's
		// language; it is written back to the session after validation.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			// The validator id selects the handler below. A null id fails at the first equals and
			// is handled by the generic exception branch.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);
			// Validated form values keyed by field name; each handler reads its own keys from this
			// map as strings.
			Map result = getValideData().get();
			XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
					" result = " + result);
			request.getSession().setAttribute("locale", this.getLocale());
			// Beans are looked up and created on every request before dispatch, since the handlers
			// and countMoney use the fields directly.
			TOrderAvailVerifyBizHome mBizHome = (TOrderAvailVerifyBizHome) ServiceLocator
					.getInstance().getHome("TOrderAvailVerifyBiz",
							TOrderAvailVerifyBizHome.class);
			enterpriseUserBizHome eBizHome = (enterpriseUserBizHome) ServiceLocator
					.getInstance().getHome("enterpriseUserBiz",
							enterpriseUserBizHome.class);
			shoppingCarBizHome sBizHome = (shoppingCarBizHome) ServiceLocator
					.getInstance().getHome("shoppingCarBiz",
							shoppingCarBizHome.class);
			mBiz = mBizHome.create();
			eBiz = eBizHome.create();
			sBiz = sBizHome.create();
			{
				// Ids are compared in order, and the first match returns that handler's forward
				// directly, without the exit log below.
				if (validateId.equals("AcceptAssignment")) {
					return acceptAssignment(result, mapping, request);
				}

				if (validateId.equals("validateOrder")) {
					return acceptOrder(result, mapping, request);
				}
				if (validateId.equals("Quoting")) {
					return quoting(result, mapping, request);
				}
				if (validateId.equals("Charge")) {
					return charge(result, mapping, request);
				}
				if (validateId.equals("PreCharge")) {
					return preCharge(result, mapping, request);
				}
				if (validateId.equals("FinalCharge")) {
					return finalCharge(result, mapping, request);
				}
				if (validateId.equals("RefuseOrder")) {
					return refuseOrder(result, mapping, request);
				}
				if (validateId.equals("CompleteAssignment")) {
					return completeAssignment(result, mapping, request);
				}
				if (validateId.equals("updateServiceAddt")) {
					return updateServiceAddt(result, mapping, request);
				}
				if (validateId.equals("updateServiceStan")) {
					return updateServiceStan(result, mapping, request);
				}
				if (validateId.equals("updateServiceTran")) {
					return updateServiceTran(result, mapping, request);
				}

			}

		} catch (RuleNotDefinedException e) {
			// A missing validation rule becomes an ERROR forward, with a localized
			// ruleNotDefinedException message stored in the session.
			IError failure = new ErrorImpl(this.getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR",
					this.translateErrors(errors));
			status = ("ERROR");
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			// Handlers catch most of their own failures. What reaches here is a lookup or create
			// failure, or an exception thrown from a handler's catch block, such as a failed
			// refund in countMoney.
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
				lForward.getURL());

		return lForward;
	}

	/**
	 * Claims a workflow task for the current user: the session context for the work effort gets
	 * the user's login and is passed to the acceptAssignment operation. No order row changes here.
	 */
	private IForward acceptAssignment(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;

		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			// If no context is stored for this work effort, the put below throws and the handler
			// returns the error forward.
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			// The workflow acts with the logged-in user's own credentials, taken from the session.
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			// The endpoint comes from RemoteConnection, which also supplies the service account
			// that the charge handlers use when suspending.
			String serviceUrl = rc.getServiceUrl();

			// The operation is addressed by the namespace BusinessProcessAdminService plus its
			// name, and the context map is the only argument.
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "acceptAssignment"));
			// The reply is not read; only an exception from the call marks failure.
			Object ret = call.invoke(new Object[] { context });

			// Records in the session that the last step taken was an accept.
			request.getSession().setAttribute("comeFrom", "acceptAssignment");

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "acceptProcess()",
					" acceptProcess complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);
	}

	private IForward resumeAssignment(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;

		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);

			context.put("login.username", rc.getUserId());
			context.put("login.password", rc.getPassword());
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "resumeActivity"));
			Object ret = call.invoke(new Object[] { context });

			/**
			 * update orderManagemnet tables
			 */

			oData.setId(new Long(orderId));
			oData.setStatus("acceptQuote");
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "resumeProcess()",
					" resumeProcess complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Completes the order-review task and moves the order to waitQuotation, keeping any remark
	 * given.
	 */
	private IForward acceptOrder(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String remark = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;
		Map result1 = new HashMap();

		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			remark = (String) result.get("remark");
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();

			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			// An empty map goes into the context under "result"; this handler does not read it
			// afterwards.
			context.put("result", result1);
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "completeAssignment"));
			// The workflow is advanced before the order row, so if updateTOrder then fails the
			// task is already completed while the order keeps its old status.
			Object ret1 = call.invoke(new Object[] { context });

			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			// A null remark leaves whatever remark oData already holds.
			if (remark != null)
				oData.setRemark(remark);
			oData.setStatus("waitQuotation");
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "acceptOrder()",
					" acceptOrder complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Rejects an order: terminates the process, marks the activity closed.terminated, then sets
	 * the order status to refuseOrder.
	 */
	private IForward refuseOrder(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String remark = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;

		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			remark = (String) result.get("remark");
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();

			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "terminateProcess"));
			// Both operations go through the same Call and the same context map. The state change
			// runs only if termination did not throw.
			Object ret = call.invoke(new Object[] { context });
			// The newState key is added after the first call, so terminateProcess does not receive
			// it.
			context.put("newState", "closed.terminated");
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", "changeActivityState"));
			Object ret1 = call.invoke(new Object[] { context });

			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			if (remark != null)
				oData.setRemark(remark);
			oData.setStatus("refuseOrder");

			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "refuseOrder()",
					" refuseOrder complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);

	}

	/**
	 * Records a quote after completing the quoting task in the workflow: the optional pre-charge
	 * and charge, the extra charges, the rebate and the remark.
	 */
	private IForward quoting(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String customerId = null;
		String charge = null;
		String preCharge = null;
		String remark = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;
		String actionName = "completeAssignment";
		Float amountF = null;
		Long consumeCardId = null;
		float amount = -1.0f;
		float lCharge = -1.0f;
		float lPreCharge = -1.0f;
		String allRebate = null;
		ResultSet rt = null;
		Map result1 = new HashMap();
		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			customerId = (String) result.get("customerId");
			charge = (String) result.get("charge");
			preCharge = (String) result.get("preCharge");
			remark = (String) result.get("remark");
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			context.put("result", result1);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();
			// Amounts are parsed before the workflow call, so a non-numeric value yields the error
			// forward with the workflow untouched. A zero is not written: charge "0" leaves
			// oData's charge as it was, while "120.5" sets 120.5.
			if (preCharge != null) {
				lPreCharge = Float.parseFloat(preCharge);
				if (lPreCharge != 0.0f)
					oData.setPreCharge(Float.valueOf(preCharge));
			}
			if (charge != null) {
				lCharge = Float.parseFloat(charge);
				if (lCharge != 0.0f)
					oData.setCharge(Float.valueOf(charge));
			}
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", actionName));
			Object ret = call.invoke(new Object[] { context });

			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			// Customers whose role code is not D go straight to acceptQuote. Role D, or a failed
			// account lookup, gives quoting.
			if (hasPrivilege(customerId))
				oData.setStatus("acceptQuote");
			else {
				oData.setStatus("quoting");
			}
			// Extra charges are stored after the workflow call. addAddCharge rethrows, so its
			// failure yields the error forward with the task already completed and the order row
			// not updated.
			addAddCharge(result);
			allRebate = (String) result.get("allRebate");
			if (allRebate != null)
				oData.setRebate(Float.valueOf(allRebate));
			if (remark != null)
				oData.setRemark(remark);
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "quoting()",
					" quoting complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Debits the order's charge from the customer's consume card and completes the task. When the
	 * card cannot cover the charge, it suspends the activity and pauses the order instead.
	 */
	private IForward charge(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String customerId = null;
		String charge = null;
		String preCharge = null;
		String remark = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;
		String parentId = null;
		String actionName = "completeAssignment";
		String orderStatus = "processing";

		Float amountF = null;
		Float overdraftF = null;
		Long consumeCardId = null;
		float amount = -1.0f;
		float overdraft = 0.0f;
		float lCharge = 0.0f;
		float lPreCharge = -1.0f;
		ConsumeCardHelp cHelp = new ConsumeCardHelp();
		// set while the card holds this step's charge that the workflow has not yet taken
		boolean debited = false;
		OrderHelp oHelp = new OrderHelp();
		ResultSet rt = null;
		
		ResultSet rst = null;
		Map result1 = new HashMap();
		String userName = (String) request.getSession().getAttribute("USERNAME");
		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			customerId = (String) result.get("customerId");
			remark = (String) result.get("remark");
			// Column 13 of the order detail holds the charge. With several rows the last non-null
			// value wins; with none the charge stays 0, so no debit is made and the task is simply
			// completed.
			rst = oHelp.findOrderDetailbyId(orderId);

			while (rst.next()) {
				 if(rst.getObject(13)!=null)
				 {
				 	charge = rst.getObject(13).toString();
				 	lCharge = Float.parseFloat(charge);
				 }
			}
			// The context is fetched after the order detail. A missing context fails at the first
			// put and returns the error forward before any debit.
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			context.put("result", result1);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();
			// In the card row, column 7 is the balance, column 5 the overdraft limit and column 1
			// the card id. With no row the balance stays -1 and the card id null.
			rt = cHelp.findCardByAccountId(customerId);

			while (rt.next()) {
				if (rt.getObject(7) != null) {
					amountF = new Float(rt.getObject(7).toString());
					amount = amountF.floatValue();
				}
				if (rt.getObject(5) != null) {
					overdraftF = new Float(rt.getObject(5).toString());
					overdraft = overdraftF.floatValue();
				}
				if (rt.getObject(1) != null) {
					consumeCardId = new Long(rt.getObject(1).toString());
				}

			}
			if (lCharge != 0) {
				// Balance plus overdraft must cover the charge. Balance 50, overdraft 20 and
				// charge 60 give 70 ≥ 60, so the card is debited and the mail shows 50 - 60 =
				// -10.0; a charge of 80 fails this test instead.
				if ((amount + overdraft) >= lCharge) {
					// The debit comes before the workflow call, so the task is only completed once
					// the money is taken. If countMoney throws here, debited stays false and
					// nothing is refunded.
					countMoney(consumeCardId, amount, lCharge, USER_ID, new Long(orderId));
					debited = true;
					// Balance after the debit, used only for the mail text.
					amount = amount - lCharge;

					sendMailToUser(customerId, amount + "", "enoughMoney",
							orderId);
					actionName = "completeAssignment";
					orderStatus = "processing";

				} else {
					// Suspending uses the account from RemoteConnection instead of the user's
					// login, replacing the credentials put into the context earlier.
					actionName = "suspendActivity";
					context.put("login.username", rc.getUserId());
					context.put("login.password", rc.getPassword());

					sendMailToUser(customerId, amount + "", "noMoney", orderId);
					orderStatus = "pause";

				}
			}
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", actionName));
			// Invokes completeAssignment or suspendActivity, as chosen above; a zero charge keeps
			// completeAssignment.
			Object ret = call.invoke(new Object[] { context });
			// Once the workflow has taken the step the debit stands, so later failures in
			// checkComplete or updateTOrder do not refund it.
			debited = false;

			String workEffortName = "";
			if (context.get("workEffortName") != null)
				workEffortName = context.get("workEffortName").toString();
			// If the activity name contains the marker text that checkComplete looks for, the
			// order is marked completed in place of the status chosen above, including pause.
			if (checkComplete(workEffortName, USER_ID, PASSWORD))
				orderStatus = "completed";
			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			if (remark != null)
				oData.setRemark(remark);
			// The session's user name, when present, is saved in the order's bargain field.
			if(userName!=null)
				oData.setBargain(userName);
			oData.setStatus(orderStatus);

			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			// A refund is a negative charge passed through countMoney. If the refund fails, its
			// RuntimeException leaves this catch and perform's generic branch returns the ERROR
			// forward.
			XLogger.getLog().trace(getClass().getName(), "charge()",
					" charge complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			// the workflow did not take the step: the charge is given back to the card
			if (debited)
				countMoney(consumeCardId, amount, -lCharge, USER_ID, new Long(orderId));
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Same flow as charge, but the amount is the order's pre-charge from detail column 14, and no
	 * remark is stored.
	 */
	private IForward preCharge(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String customerId = null;
		String charge = null;
		String preCharge = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;
		String parentId = null;
		String actionName = "completeAssignment";
		String orderStatus = "processing";

		Float amountF = null;
		Float overdraftF = null;
		Long consumeCardId = null;
		float amount = -1.0f;
		float overdraft = 0.0f;
		float lPreCharge = 0.0f;
		ConsumeCardHelp cHelp = new ConsumeCardHelp();
		// set while the card holds this step's charge that the workflow has not yet taken
		boolean debited = false;
		OrderHelp oHelp = new OrderHelp();
		ResultSet rt = null;
		ResultSet rst = null;
		Map result1 = new HashMap();
		String userName = (String) request.getSession().getAttribute("USERNAME");
		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			customerId = (String) result.get("customerId");
			rst = oHelp.findOrderDetailbyId(orderId);

			while (rst.next()) {

				if (rst.getObject(14) != null)
					preCharge = rst.getObject(14).toString();

			}
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			context.put("result", result1);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();
			rt = cHelp.findCardByAccountId(customerId);

			while (rt.next()) {
				if (rt.getObject(7) != null) {
					amountF = new Float(rt.getObject(7).toString());
					amount = amountF.floatValue();
				}
				if (rt.getObject(5) != null) {
					overdraftF = new Float(rt.getObject(5).toString());
					overdraft = overdraftF.floatValue();
				}
				if (rt.getObject(1) != null) {
					consumeCardId = new Long(rt.getObject(1).toString());
				}

			}
			// A missing pre-charge stays 0, which skips the debit and completes the task.
			if (preCharge != null)
				lPreCharge = Float.parseFloat(preCharge);
			if (lPreCharge != 0) {
				if ((amount + overdraft) >= lPreCharge) {
					countMoney(consumeCardId, amount, lPreCharge, USER_ID, new Long(orderId));
					debited = true;
					amount = amount - lPreCharge;

					sendMailToUser(customerId, amount + "", "enoughMoney",
							orderId);
					actionName = "completeAssignment";
					orderStatus = "processing";

				} else {
					actionName = "suspendActivity";
					context.put("login.username", rc.getUserId());
					context.put("login.password", rc.getPassword());

					sendMailToUser(customerId, amount + "", "noMoney", orderId);
					orderStatus = "pause";

				}
			}
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", actionName));
			Object ret = call.invoke(new Object[] { context });
			debited = false;

			String workEffortName = "";
			if (context.get("workEffortName") != null)
				workEffortName = context.get("workEffortName").toString();
			if (checkComplete(workEffortName, USER_ID, PASSWORD))
				orderStatus = "completed";
			/**
			 * update orderManagemnet tables
			 */
			if(userName!=null)
				oData.setBargain(userName);
			oData.setId(new Long(orderId));
			oData.setStatus(orderStatus);
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "preCharge()",
					" preCharge complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			// the workflow did not take the step: the charge is given back to the card
			if (debited)
				countMoney(consumeCardId, amount, -lPreCharge, USER_ID, new Long(orderId));
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Bills the rest of the order as charge minus pre-charge, with the same cover test, debit,
	 * refund and suspend rules as charge. Unlike charge and preCharge, it stores neither remark
	 * nor bargain.
	 */
	private IForward finalCharge(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String customerId = null;
		String charge = null;
		String preCharge = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");
		Map context = null;
		String parentId = null;
		String actionName = "completeAssignment";
		String orderStatus = "processing";

		Float amountF = null;
		Float overdraftF = null;
		Long consumeCardId = null;
		float amount = -1.0f;
		float overdraft = 0.0f;
		float lCharge = 0.0f;
		float lPreCharge = 0.0f;
		float lFinalCharge = -1.0f;
		ConsumeCardHelp cHelp = new ConsumeCardHelp();
		// set while the card holds this step's charge that the workflow has not yet taken
		boolean debited = false;
		OrderHelp oHelp = new OrderHelp();
		ResultSet rt = null;
		ResultSet rst = null;
		Map result1 = new HashMap();
		try {

			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			customerId = (String) result.get("customerId");
			rst = oHelp.findOrderDetailbyId(orderId);

			while (rst.next()) {
				if (rst.getObject(13) != null)
					charge = rst.getObject(13).toString();
				if (rst.getObject(14) != null)
					preCharge = rst.getObject(14).toString();
			}
			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);
			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			context.put("result", result1);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();
			rt = cHelp.findCardByAccountId(customerId);

			while (rt.next()) {
				if (rt.getObject(7) != null) {
					amountF = new Float(rt.getObject(7).toString());
					amount = amountF.floatValue();
				}
				if (rt.getObject(5) != null) {
					overdraftF = new Float(rt.getObject(5).toString());
					overdraft = overdraftF.floatValue();
				}
				if (rt.getObject(1) != null) {
					consumeCardId = new Long(rt.getObject(1).toString());

				}

			}
			if (preCharge != null)
				lPreCharge = Float.parseFloat(preCharge);
			if (charge != null)
				lCharge = Float.parseFloat(charge);
			// Charge 100 and pre-charge 30 give 70. With charge 30 and pre-charge 50 the result is
			// -20, which passes the cover test whenever balance plus overdraft is at least -20,
			// and countMoney is then called with -20.
			lFinalCharge = lCharge - lPreCharge;
			// Equal charge and pre-charge give 0, so nothing is debited and the task completes.
			if (lFinalCharge != 0) {
				if ((amount + overdraft) >= lFinalCharge) {
					countMoney(consumeCardId, amount, lFinalCharge, USER_ID, new Long(orderId));
					debited = true;
					amount = amount - lFinalCharge;

					sendMailToUser(customerId, amount + "", "enoughMoney",
							orderId);
					actionName = "completeAssignment";
					orderStatus = "processing";

				} else {
					actionName = "suspendActivity";
					context.put("login.username", rc.getUserId());
					context.put("login.password", rc.getPassword());

					sendMailToUser(customerId, amount + "", "noMoney", orderId);
					orderStatus = "pause";

				}
			}
			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", actionName));
			Object ret = call.invoke(new Object[] { context });
			debited = false;

			String workEffortName = "";
			if (context.get("workEffortName") != null)
				workEffortName = context.get("workEffortName").toString();
			if (checkComplete(workEffortName, USER_ID, PASSWORD))
				orderStatus = "completed";
			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			oData.setStatus(orderStatus);
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "lFinalCharge()",
					" lFinalCharge complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			// the workflow did not take the step: the charge is given back to the card
			if (debited)
				countMoney(consumeCardId, amount, -lFinalCharge, USER_ID, new Long(orderId));
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Completes the current task. When the activity name contains the marker text, the order
	 * becomes completed and the customer gets the finish mail; otherwise it stays processing.
	 */
	private IForward completeAssignment(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		String status = null;
		String workEffortId = null;
		String orderId = null;
		String orderStatus = "processing";
		String customerId = null;
		String remark = null;
		String USER_ID = (String) request.getSession().getAttribute("USERID");
		String PASSWORD = (String) request.getSession()
				.getAttribute("PASSWORD");

		Map context = null;
		Map result1 = new HashMap();
		String actionName = "completeAssignment";
		try {
			workEffortId = (String) result.get("workEffortId");
			orderId = (String) result.get("orderId");
			customerId = (String) result.get("customerId");
			remark = (String) result.get("remark");

			context = (Map) request.getSession().getAttribute(
					"value" + workEffortId);

			context.put("login.username", USER_ID);
			context.put("login.password", PASSWORD);
			context.put("result", result1);
			/**
			 * Invoke remote Bpm service
			 */
			RemoteConnection rc = new RemoteConnection();
			String serviceUrl = rc.getServiceUrl();

			org.apache.axis.client.Call call = (org.apache.axis.client.Call) service
					.createCall();
			call.setTargetEndpointAddress(serviceUrl);
			call.setOperationName(new javax.xml.namespace.QName(
					"BusinessProcessAdminService", actionName));
			Object ret = call.invoke(new Object[] { context });
			String workEffortName = "";
			if (context.get("workEffortName") != null)
				workEffortName = context.get("workEffortName").toString();
			if (checkComplete(workEffortName, USER_ID, PASSWORD)) {
				orderStatus = "completed";
				// The finish mail carries no amount, so an empty string is passed.
				sendMailToUser(customerId, "", "finish", orderId);
			}
			/**
			 * update orderManagemnet tables
			 */
			oData.setId(new Long(orderId));
			if (remark != null)
				oData.setRemark(remark);
			oData.setStatus(orderStatus);
			mBiz.updateTOrder(oData);

			status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					"completeAssignment()",
					" completeAssignment complete fail");
			XLogger.getLog().throwing(getClass().getName(), "order", e);
			status = "error";

		}

		return mapping.getForward(status);
	}

	/**
	 * Returns true only when workEffortName contains the fixed marker text. An empty name, which
	 * the callers pass when the context has none, gives false; a null name throws.
	 */
	public boolean checkComplete(String workEffortName, String USEID,
			String PASSWORD) {
		boolean status = false;
		if (workEffortName.indexOf("发送") == -1)
			status = false;
		else
			status = true;
		return status;
	}

	/**
	 * Moves charge on the card and logs the movement: a positive value debits and a negative one
	 * refunds. The card is changed first and the track row added after. Any failure is rethrown
	 * unchecked.
	 */
	public void countMoney(Long consumeCardId, float amount, float charge,
			String userId, Long orderId) {
		try {
			// one conditional update, so a charge made meanwhile is kept and one the card no
			// longer covers fails
			if (!eBiz.chargeTConsumeCard(consumeCardId, new Float(charge), true))
				throw new Exception("card " + consumeCardId + " does not cover " + charge);
			// Each movement is logged with type payment, the current date, the operator and the
			// order; refunds are logged with a negative count.
			tData.setConsumeCardId(consumeCardId);
			tData.setCount(new Float(charge));
			tData.setOperateType("payment");
			java.util.Date date = new java.util.Date();
			tData.setOperateDate(new java.sql.Date(date.getTime()));
			tData.setOperator(userId);
			tData.setOrderId(orderId);
			tData.setStatus("success");
			eBiz.addTConsumeTrack(tData);
			XLogger.getLog().trace(getClass().getName(), "countMoney()",
					" countMoney complete succeed");
		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "countMoney()",
					" countMoney complete fail");
			XLogger.getLog().throwing(getClass().getName(), "countMoney", e);
			// The unchecked wrapper needs no throws clause. Inside a handler's try it leads to the
			// error forward; inside a handler's catch it reaches perform.
			throw new RuntimeException(e);
		}

	}

	/**
	 * Mails the account's user an HTML note chosen by status: enoughMoney, noMoney or finish; any
	 * other status sends an empty body. Exceptions such as a non-numeric account id or a failed
	 * user lookup are swallowed, so mail problems do not change the order flow.
	 */
	public void sendMailToUser(String accountId, String amount, String status,
			String orderId) throws Exception {
		try {
			AccountHelp aHelp = new AccountHelp();
			PersonalUser pUser = aHelp.getPersonalUserByAccountId(Long
					.parseLong(accountId));
			String firstName = null;
			String userMail = null;
			if (pUser.getEmail() != null)
				userMail = pUser.getEmail();
			if (pUser.getFirstName() != null)
				firstName = pUser.getFirstName();

			CharacterHelp mCharacterHelp = new CharacterHelp();
			// The first name is converted from the xflow_in to the web_server encoding before it
			// goes into the text.
			String userName = mCharacterHelp.fromEncodeTo(firstName,
					"xflow_in", "web_server");
			StringBuffer mailMsg = new StringBuffer();
			mailMsg.append("<html>");
			mailMsg.append("<body>");
			if (status.equals("enoughMoney")) {
				mailMsg.append(userName + ",您好!<br>");
				mailMsg.append("我们已收到您的订单(订单号:");
				mailMsg.append(orderId);
				mailMsg.append("),订单正在处理.<br>");
				mailMsg.append("我们已从您的帐户中扣除相应的费用,您的帐户已更改.<br>");
				mailMsg.append("您的余额为" + amount + "元.<br>");

			} else if (status.equals("noMoney")) {
				mailMsg.append(userName + ",你好!<br>");
				mailMsg.append("对不起您的帐户余额不足,您的订单(订单号:");
				mailMsg.append(orderId);
				mailMsg.append(")将被暂停.<br>");
				mailMsg.append("请您及时冲值,冲值后您的订单将恢复.<br>");
				mailMsg.append("您的余额还有" + amount + "元.<br>");
			} else if (status.equals("finish")) {
				mailMsg.append(userName + ",您好!<br>");
				mailMsg.append("您的订单(订单号:");
				mailMsg.append(orderId);
				mailMsg.append("),处理完毕,已经发货,请注意接收.<br>");
			}

			mailMsg.append("</body>");
			mailMsg.append("</html>");
			// Sent with the gb2312 charset used for the message text; a null address is passed to
			// mailToOne as it is.
			MailHelp.mailToOne(userMail, mailMsg.toString(), "欢迎使用标准服务",
					"gb2312");

		} catch (Exception e) {
		}
	}

	/**
	 * Texts the account's cell phone a short balance-change note; any exception is swallowed, as
	 * in sendMailToUser.
	 */
	public void sendSMSToUser(String accountId, String amount)
			throws Exception {

		try {
			AccountHelp aHelp = new AccountHelp();
			PersonalUser pUser = aHelp.getPersonalUserByAccountId(Long
					.parseLong(accountId));
			String userMPhone = null;
			String firstName = null;
			if (pUser.getCellPhone() != null)
				userMPhone = pUser.getCellPhone();
			if (pUser.getFirstName() != null)
				firstName = pUser.getFirstName();

			CharacterHelp mCharacterHelp = new CharacterHelp();
			String userName = mCharacterHelp.fromEncodeTo(firstName,
					"xflow_in", "web_server");

			StringBuffer sMsg = new StringBuffer();
			sMsg.append(userName + ",你好!");
			sMsg.append("你的帐户已更改.");
			sMsg.append("你的余额为" + amount + "元.");
			Base64.encode(Crypter.encrypt("<sms-password>", 'w').getBytes());

			SmsHelp.send(sMsg.toString(), userMPhone);
		} catch (Exception e) {
		}
	}

	/**
	 * deal with the Exception which don't be caught
	 * 
	 * @param e
	 *            the Exception
	 * @param mapping
	 *            the IMapping object
	 * @param request
	 *            the HttpServletRequest object
	 * @return a forward object for the next action
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {

		// An unexpected exception is shown to the user as the generic dbSystemException message
		// under the ERROR forward; the detail goes only to the trace log.
		XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
				"orderAction" + e);
		IError failure = new ErrorImpl(this.getLocale(), "admin",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", this.translateErrors(errors));
		String status = ("ERROR");
		return mapping.getForward(status);
	}

	/*
	 * check privilege of the Member
	 */
	public boolean hasPrivilege(String accountId) throws Exception {
		// The role code comes from column 9 of the account detail, with the last non-null row
		// winning. Any code but D grants privilege. With no row, roleCode stays null, and the
		// resulting exception, like any lookup failure, returns false.
		boolean hasPrivilege = false;
		try {
			AccountHelp aHelp = new AccountHelp();
			ResultSet rt = aHelp.findAccountDetailById(accountId);
			String roleCode = null;
			while (rt.next()) {
				if (rt.getObject(9) != null) {
					roleCode = rt.getObject(9).toString();
				}
			}
			if (!roleCode.equals("D"))
				hasPrivilege = true;
			return hasPrivilege;
		} catch (Exception e) {
			return hasPrivilege;

		}
	}

	/*
	 * update TServiceTran
	 */
	private IForward updateServiceTran(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Applies form edits to a translation service row and to its order item. Only fields
		// present in the form are set, so absent ones keep the values the shared data objects
		// already hold.
		String Status = null;
		String idStr = null;
		String parentId = null;
		String langType = null;
		String servType = null;
		String pageNum = null;
		String ulevelId = null;
		String ulevelTitle = null;
		String ulevelType = null;
		String pagePrice = null;
		String storeFlag = null;
		String price = null;
		String quantity = null;
		String rebate = null;
		try {

			idStr = (String) result.get("id");
			parentId = (String) result.get("parentId");
			langType = (String) result.get("langType");
			servType = (String) result.get("servType");
			pageNum = (String) result.get("pageNum");
			ulevelId = (String) result.get("ulevelId");
			ulevelTitle = (String) result.get("ulevelTitle");
			ulevelType = (String) result.get("ulevelType");
			pagePrice = (String) result.get("pagePrice");
			storeFlag = (String) result.get("storeFlag");

			price = (String) result.get("price");
			quantity = (String) result.get("quantity");
			rebate = (String) result.get("rebate");
			if (idStr != null)
				mTServiceTranData.setId(new Long(idStr));
			// parentId names the order item: it becomes both the service row's parent and the
			// order item id.
			if (parentId != null) {
				mTServiceTranData.setParentId(new Long(parentId));
				iData.setId(new Long(parentId));
			}

			if (langType != null)
				mTServiceTranData.setLangType(langType);

			if (servType != null)
				mTServiceTranData.setServType(servType);

			if (pageNum != null)
				mTServiceTranData.setPageNum(pageNum);
			if (ulevelId != null)
				mTServiceTranData.setUlevelId(ulevelId);
			if (ulevelTitle != null)
				mTServiceTranData.setUlevelTitle(ulevelTitle);
			if (ulevelType != null)
				mTServiceTranData.setUlevelType(ulevelType);
			if (pagePrice != null)
				mTServiceTranData.setPagePrice(Float.valueOf(pagePrice));
			if (storeFlag != null)
				mTServiceTranData.setStoreFlag(storeFlag);
			// Price, quantity and rebate belong to the order item, not the service row.
			if (price != null)
				iData.setPrice(Float.valueOf(price));
			if (quantity != null)
				iData.setQuantity(new Long(quantity));
			if (rebate != null)
				iData.setRebate(Float.valueOf(rebate));

			// Here the order item is written before the service row; the Stan and Addt variants
			// use the reverse order. Parse errors above happen before either update, giving the
			// error forward with nothing written.
			mBiz.updateTOrderItem(iData);
			sBiz.updateTServiceTran(mTServiceTranData);
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceTran()",
					" update ServiceTran  complete success");

			Status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceTran()",
					" update ServiceTran complete fail");
			XLogger
					.getLog()
					.throwing(getClass().getName(), "orderAction",
							e);
			Status = "error";

		}

		return mapping.getForward(Status);

	}

	/*
	 * update TServiceStan
	 */
	private IForward updateServiceStan(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Same as updateServiceTran, for a standard service row.
		String Status = null;
		String idStr = null;
		String parentId = null;
		String langType = null;
		String servType = null;
		String pageNum = null;
		String ulevelId = null;
		String ulevelTitle = null;
		String ulevelType = null;
		String pagePrice = null;
		String storeFlag = null;
		String price = null;
		String quantity = null;
		String rebate = null;
		try {

			idStr = (String) result.get("id");
			parentId = (String) result.get("parentId");
			langType = (String) result.get("langType");
			servType = (String) result.get("servType");
			pageNum = (String) result.get("pageNum");
			ulevelId = (String) result.get("ulevelId");
			ulevelTitle = (String) result.get("ulevelTitle");
			ulevelType = (String) result.get("ulevelType");
			pagePrice = (String) result.get("pagePrice");
			storeFlag = (String) result.get("storeFlag");

			price = (String) result.get("price");
			quantity = (String) result.get("quantity");
			rebate = (String) result.get("rebate");
			if (idStr != null)
				mTServiceStanData.setId(new Long(idStr));
			if (parentId != null) {
				mTServiceStanData.setParentId(new Long(parentId));
				iData.setId(new Long(parentId));
			}

			if (langType != null)
				mTServiceStanData.setLangType(langType);

			if (servType != null)
				mTServiceStanData.setServType(servType);

			if (pageNum != null)
				mTServiceStanData.setPageNum(pageNum);
			if (ulevelId != null)
				mTServiceStanData.setUlevelId(ulevelId);
			if (ulevelTitle != null)
				mTServiceStanData.setUlevelTitle(ulevelTitle);
			if (ulevelType != null)
				mTServiceStanData.setUlevelType(ulevelType);
			if (pagePrice != null)
				mTServiceStanData.setPagePrice(Float.valueOf(pagePrice));
			if (storeFlag != null)
				mTServiceStanData.setStoreFlag(storeFlag);
			if (price != null)
				iData.setPrice(Float.valueOf(price));
			if (quantity != null)
				iData.setQuantity(new Long(quantity));
			if (rebate != null)
				iData.setRebate(Float.valueOf(rebate));

			// The service row is written first. If the order item update then fails, the service
			// change remains and the error forward is returned.
			sBiz.updateTServiceStan(mTServiceStanData);
			mBiz.updateTOrderItem(iData);
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceStan()",
					" update ServiceStan  complete success");

			Status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceStan()",
					" update ServiceStan complete fail");
			XLogger
					.getLog()
					.throwing(getClass().getName(), "orderAction",
							e);
			Status = "error";

		}

		return mapping.getForward(Status);

	}

	/*
	 * update TServiceAddt
	 */
	private IForward updateServiceAddt(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Same pattern for an additional service row, whose own fields are the modification code
		// and title instead of language, service type and page count.
		String Status = null;
		String idStr = null;
		String parentId = null;
		String modiCode = null;
		String modiTitle = null;
		String ulevelId = null;
		String ulevelTitle = null;
		String ulevelType = null;
		String pagePrice = null;
		String storeFlag = null;
		String price = null;
		String quantity = null;
		String rebate = null;
		try {
			idStr = (String) result.get("id");
			parentId = (String) result.get("parentId");
			modiCode = (String) result.get("modiCode");
			modiTitle = (String) result.get("modiTitle");
			ulevelId = (String) result.get("ulevelId");
			ulevelTitle = (String) result.get("ulevelTitle");
			ulevelType = (String) result.get("ulevelType");
			pagePrice = (String) result.get("pagePrice");
			storeFlag = (String) result.get("storeFlag");
			price = (String) result.get("price");
			quantity = (String) result.get("quantity");
			rebate = (String) result.get("rebate");
			if (idStr != null)
				mTServiceAddtData.setId(new Long(idStr));
			if (parentId != null) {
				mTServiceAddtData.setParentId(new Long(parentId));
				iData.setId(new Long(parentId));
			}

			if (modiCode != null)
				mTServiceAddtData.setModiCode(modiCode);

			if (modiTitle != null)
				mTServiceAddtData.setModiTitle(modiTitle);

			if (ulevelId != null)
				mTServiceAddtData.setUlevelId(ulevelId);
			if (ulevelTitle != null)
				mTServiceAddtData.setUlevelTitle(ulevelTitle);
			if (ulevelType != null)
				mTServiceAddtData.setUlevelType(ulevelType);
			if (pagePrice != null)
				mTServiceAddtData.setPagePrice(Float.valueOf(pagePrice));
			if (storeFlag != null)
				mTServiceAddtData.setStoreFlag(storeFlag);
			if (price != null)
				iData.setPrice(Float.valueOf(price));
			if (quantity != null)
				iData.setQuantity(new Long(quantity));
			if (rebate != null)
				iData.setRebate(Float.valueOf(rebate));

			sBiz.updateTServiceAddt(mTServiceAddtData);
			mBiz.updateTOrderItem(iData);
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceAddt()",
					" update ServiceAddt  complete success");

			Status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					"updateServiceAddt()",
					" update ServiceAddt complete fail");
			XLogger
					.getLog()
					.throwing(getClass().getName(), "orderAction",
							e);
			Status = "error";

		}

		return mapping.getForward(Status);

	}

	/*
	 * add AddCharge
	 */
	private void addAddCharge(Map result) throws Exception {
		// Builds one add-charge row for the order from the optional mailing, ems, exigence, fax
		// and other amounts and adds it. Failures are logged and rethrown to quoting.
		String Status = null;
		String mailing = null;
		String ems = null;
		String exigence = null;
		String fax = null;
		String other = null;
		String orderId = null;
		try {
			mailing = (String) result.get("mailing");
			ems = (String) result.get("ems");
			exigence = (String) result.get("exigence");
			fax = (String) result.get("fax");
			other = (String) result.get("other");
			orderId = (String) result.get("orderId");

			// Absent amounts are not set, so aData keeps the values from an earlier call on this
			// instance.
			if (orderId != null)
				aData.setOrderId(new Long(orderId));

			if (mailing != null)
				aData.setMailing(Float.valueOf(mailing));

			if (ems != null)
				aData.setEms(Float.valueOf(ems));
			if (exigence != null)
				aData.setExigence(Float.valueOf(exigence));
			if (fax != null)
				aData.setFax(Float.valueOf(fax));

			if (other != null)
				aData.setOther(Float.valueOf(other));

			mBiz.addTOrderAddCharge(aData);
			XLogger.getLog().trace(getClass().getName(), "addAddCharge()",
					" add AddCharge complete success");

			Status = "success";

		} catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(), "addAddCharge()",
					" add AddCharge complete fail");
			XLogger
					.getLog()
					.throwing(getClass().getName(), "orderAction",
							e);
			Status = "error";
			// Rethrown so quoting returns the error forward without updating the order.
			throw e;

		}

	}

}
