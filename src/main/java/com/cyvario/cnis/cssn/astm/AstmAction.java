/*
 * Handles two validated order-checkout requests from a web flow. Both read the session cart
 * "ASTM_CAR", a HashMap of OrderItemsWrap, and build an OrderWrap from it. perform chooses the
 * route by validator id: createAstmOrder builds a TNvOrder and hands it to AstmOrderDelegate,
 * while createDelegateOrder attaches an AddChargeWrap of fees and calls ASTMOperateAgent. Each
 * route turns its outcome into a status string that selects a forward from the mapping. Failures
 * are translated into an IErrors stored in the session under "ERROR", and most of them lead to the
 * "error" forward.
 */
package com.cyvario.cnis.cssn.astm;

import com.cyvario.cnis.cssn.astm.service.AstmOrderDelegate;
import com.cyvario.cnis.cssn.astm.util.ASTMConstant;
import com.cyvario.cnis.cssn.astm.util.ASTMOperateAgent;
import com.cyvario.cnis.cssn.astm.util.AddChargeWrap;
import com.cyvario.cnis.cssn.astm.util.OrderItemsWrap;
import com.cyvario.cnis.cssn.astm.util.OrderWrap;
import com.cyvario.cnis.cssn.common.exception.PaymentException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderEnduserinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderServFee;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Session attributes read here are "locale", "operator", "accountId" and "ASTM_CAR". Attributes
 * written are "locale", "ERROR", "priority", "orederId", and "ASTM_CAR" (set to null after a
 * successful checkout).
 */
public class AstmAction extends XBaseAction {

	/**
	 * The validator id of the mapping's rule picks the order route. An unknown id yields the
	 * "error" forward. RuleNotDefinedException yields the "ERROR" forward with an admin error, and
	 * every other exception goes to handleOtherException.
	 */
	public IForward perform(IControl servlet, IMapping mapping,
							HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {

		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The cast accepts a null attribute, so a session without "locale" sets a null locale
		// here.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();

			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);
			Map result = this.getValideData().get();
			// Writes the action's current locale back into the session so the attribute matches
			// what getLocale returns for this request.
			request.getSession().setAttribute("locale", getLocale());  //设置Locale

			// A null validator id throws NullPointerException at this comparison; the generic
			// catch routes it to handleOtherException.
			if (validateId.equals("createOrder")) return createAstmOrder(result, mapping, request);
                if (validateId.equals("createDelegateOrder")) return createDelegateOrder(result, mapping, request);
			status = "error";
			lForward = mapping.getForward(status);

		} catch (RuleNotDefinedException e) {
			IError failure = new ErrorImpl(getLocale(), "admin",
					"ruleNotDefinedException");

			errors = new ErrorsImpl();
			errors.add("Error", failure);

			XLogger.getLog().throwing(this.getClass().getName(),
									  "perform(,,,)", e);


			request.getSession().setAttribute("ERROR",
											  translateErrors(errors));
			// Upper-case "ERROR" is a different status name from the "error" used elsewhere, so
			// the mapping needs a forward under each name. A StatusNotDefinedException thrown from
			// this catch block leaves perform, as declared.
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		XLogger.getLog().debug(this.getClass().getName(),
							   "perform(,,,)", lForward.getURL());
		return lForward;
	}

	/**
	 * 从session中取出购物车，创建订单
	 *
	 * @param result
	 * @param mapping
	 * @param request
	 * @return IForward
	 * @throws Exception
	 */

	private IForward createAstmOrder(Map result, IMapping mapping,
									 HttpServletRequest request) throws Exception {
		// Status stays "error" unless the cart exists and order creation returns 1 or 0. A missing
		// cart therefore reaches the "error" forward without any "ERROR" attribute being set.
		IForward lForward = null;
		Object carObj = request.getSession().getAttribute("ASTM_CAR");
		String status = "error";
		try {
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", " astmSettlePrev begin");
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", "get page param complete");
			String id = (String) request.getSession().getAttribute("accountId");
			Operator pu = (Operator) request.getSession().getAttribute("operator");
			// A session without "operator" throws NullPointerException here; the
			// NullPointerException catch turns it into the "astm" / "NullPointerException" error.
			String nickname = pu.getLoginName();
			String fp = null;
			// fp is "" when the form omits "fpfs" or sends it empty. The code tests for "fs"
			// (invoice requested) and "bfs".
			if (result.get("fpfs") != null && !"".equals(result.get("fpfs"))) {
				fp = (String) result.get("fpfs");
			} else {
				fp = "";
			}
			String postPrice = null;//服务费
			// The post price defaults to 0 when absent. A non-numeric "postPrice" throws
			// NumberFormatException, which the generic catch sends to handleOtherException.
			Float strpostprice = new Float(0);
			if (result.get("postPrice") != null) {
				postPrice = (String) result.get("postPrice");
				strpostprice = new Float(postPrice);
			}
			String invoice = null;//发票
			if (result.get("invoice") != null) {
				invoice = (String) result.get("invoice");

			}
			System.out.println("astm 服务费是" + postPrice);
			System.out.println("服务费" + strpostprice);
			System.out.println("==========================fp is " + fp + "++++++++++++++++++++");

			String s_name = (String) result.get("s_name");//姓名
			String s_orgs = (String) result.get("s_orgs");//公司
			System.out.println("姓名是" + s_name);
			System.out.println("公司是" + s_orgs);
			// "A" selects account checkout and "B" disables it. Any other value keeps the default
			// of true, and a missing "pay_mode" throws NullPointerException.
			String icwaStr = (String) result.get("pay_mode");
			boolean isCheckOutWithAccount = true;
			if (icwaStr.equals("A")) {
				isCheckOutWithAccount = true;
			} else if (icwaStr.equals("B")) {
				isCheckOutWithAccount = false;
			}

			if (carObj != null) {
				HashMap car = (HashMap) carObj;
				OrderWrap ow = new OrderWrap();
				ow.setOrderDate(new Date());
				// Quantity is the number of cart entries, not a sum of item amounts.
				ow.setQuantity(new Integer(car.size()));
				ow.setStatus(new Integer(ASTMConstant.ORDER_STATUS_PAYMENT));
				ow.setUserId(pu.getAccountId());
				ow.setUserName(nickname);

				Iterator carIt = car.values().iterator();
				// Sums item prices and stamps each item with the order's user id. For example,
				// items priced 10.5 and 20 give a standard price of 30.5.
				float count = 0;
				int isCheckOut = 0;

                ArrayList list = new ArrayList();
				while (carIt.hasNext()) {
					OrderItemsWrap oiw = (OrderItemsWrap) carIt.next();
                    list.add(oiw);
					float prices = oiw.getPrices();
					oiw.setUserId(ow.getUserId());
					count += prices;
				}

				ow.setStanPrices(new Float(count));
				ow.setItems(list);

				ow.setConfirmDate(new Date(System.currentTimeMillis()));

				//构造order，写缺省值

				TNvOrder order = new TNvOrder();
				// This generated id is reused for the delivery-info and service-fee rows, so all
				// three records share one order id.
				order.setOrderId(OrderUtil.getOrderId());
				order.setAccountId(ow.getUserId());
				order.setLoginName(ow.getUserName());
				order.setRemainWith("RW_CUSTOMER");
				order.setCreateDate(new Date(System.currentTimeMillis()));
				// Account checkout marks the order finished at once with confirm and finish dates.
				// Otherwise the order starts as new and unpaid with no confirm date.
				if (isCheckOutWithAccount) {
					order.setOrderStatus("OS_FINISHED");
					order.setOrderMstatus("OMS_FINISHED");
					order.setConfirmDate(ow.getConfirmDate());
					order.setFinishDate(new Date(System.currentTimeMillis()));
				} else {
					order.setOrderMstatus("OMS_NEW");
					order.setOrderStatus("OS_UNPAID");
				}


				order.setBespoke("B_WEB");
				order.setOrderType("OT_STANDARD");
				order.setOrderSubType("OST_ST_ELECTRONIC");

				//TODO 检查TotalPrice、QuotePrice、ActualPrice、SpecPostFee的差别
				if ("fs".equals(fp)) {
					System.out.println(" 要发票");
					float money = ow.getStanPrices().floatValue();
					money += 22;
					// These values are the float widened to double, so a Float such as 30.1f
					// becomes 30.100000381... here.
					order.setTotalPrice(new Double(ow.getStanPrices().floatValue()));
					order.setQuotePrice(new Double(ow.getStanPrices().floatValue() + 22));
					order.setActualPrice(new Double(ow.getStanPrices().floatValue() + 22));
				} else if ("bfs".equals(fp)) {
					System.out.println(" 不要发票");
					// Converting through toString keeps the float's printed decimal value, so
					// 30.1f becomes exactly 30.1 as a Double.
					order.setTotalPrice(new Double(ow.getStanPrices().toString()));
					order.setQuotePrice(new Double(ow.getStanPrices().toString()));
					order.setActualPrice(new Double(ow.getStanPrices().toString()));
				} else {
					System.out.println("A ");
					order.setTotalPrice(new Double(ow.getStanPrices().toString()));
					order.setQuotePrice(new Double(ow.getStanPrices().toString()));
					order.setActualPrice(new Double(ow.getStanPrices().toString()));
				}


				order.setFlowId("OT_STANDARD-OST_ST_ELECTRONIC");
				//只有要发票的时候才给invoice赋值
				if ("fs".equals(fp)) {
					order.setInvoice(invoice);
				}

				// Only when an invoice is requested are a TNvDeliverinfo row and a TNvOrderServFee
				// row saved, both before the delegate creates the order itself.
				if ("fs".equals(fp)) {
					Operator operator = (Operator) request.getSession().getAttribute("operator");
					// accountId and loginname come from the same session operator as pu. loginname
					// is only printed.
					String accountId = String.valueOf(operator.getAccountId());
					String loginname = operator.getLoginName();

					String s_phone = null;//电话
					String s_tax = null;//传真(fax)
					String s_mobile = null;//手机(cellphone)
					String s_email = null;//电子邮件
					String s_address = null;//地址
					String s_post = null;//邮编
					String pay_mode = null;//支付方式
					String send_mode = null;//发送方式 （送货方式）
					String priority = null;//优先级 (urgentlevel 紧急级别)
					String oos_handle = null;//缺货处理方式(LackProcess 无货处理方式)
					String s_remark = null;//留言(remark 备注)
					String status1 = "error";

					// Each field is taken from the form when present; absent keys leave the
					// earlier value, which is null except for s_name and s_orgs.
					if (result.get("s_name") != null) {
						s_name = (String) result.get("s_name");
					}
					if (result.get("s_orgs") != null) {
						s_orgs = (String) result.get("s_orgs");
					}
					if (result.get("s_phone") != null) {
						s_phone = (String) result.get("s_phone");
					}
					if (result.get("s_tax") != null) {
						s_tax = (String) result.get("s_tax");
					}
					if (result.get("s_mobile") != null) {
						s_mobile = (String) result.get("s_mobile");
					}
					if (result.get("s_email") != null) {
						s_email = (String) result.get("s_email");
					}
					if (result.get("s_address") != null) {
						s_address = (String) result.get("s_address");
					}
					if (result.get("s_post") != null) {
						s_post = (String) result.get("s_post");
					}
					if (result.get("pay_mode") != null) {
						pay_mode = (String) result.get("pay_mode");
					}
					if (result.get("send_mode") != null) {
						send_mode = (String) result.get("send_mode");
					}
					if (result.get("priority") != null) {
						priority = (String) result.get("priority");
					}
					if (result.get("oos_handle") != null) {
						oos_handle = (String) result.get("oos_handle");
					}
					if (result.get("s_remark") != null) {
						s_remark = (String) result.get("s_remark");
					}
					System.out.println("留言 是" + invoice);

					TNvDeliverinfo deliverinfo = new TNvDeliverinfo();
					deliverinfo.setIncepter(s_name);
					deliverinfo.setDorg_name(s_orgs);
					deliverinfo.setTelephone(s_phone);
					deliverinfo.setFax(s_tax);
					deliverinfo.setCellphone(s_mobile);
					deliverinfo.setEmail(s_email);
					deliverinfo.setAddress(s_address);
					deliverinfo.setPostcode(s_post);
					deliverinfo.setPaymentType(pay_mode);
					deliverinfo.setPostType(send_mode);
					deliverinfo.setUrgentLevel(priority);
					deliverinfo.setLackProcess(oos_handle);
					deliverinfo.setRemark(s_remark);

					deliverinfo.setOrderId(order.getOrderId());

					System.out.println("======================getOrderId is" + deliverinfo.getOrderId());
					System.out.println("======================loginname is" + loginname);
					System.out.println("======================s_orgs is" + s_orgs);
					System.out.println("======================s_phone is" + s_phone);
					System.out.println("======================s_tax is" + s_tax);
					System.out.println("======================s_mobile is" + s_mobile);
					System.out.println("======================s_email is" + s_email);
					System.out.println("======================s_address is" + s_address);
					System.out.println("======================s_post is" + s_post);
					// The priority is stored in the session only when it is non-empty, so an
					// earlier session value survives otherwise.
					if (priority != null && !"".equals(priority)) {
						request.getSession().setAttribute("priority", priority);
						System.out.println("===========================" + priority + "======================");
					}
					// If saving the delivery info fails, the method returns the "error" forward
					// with a "trade" / "dbSystemException" message before any order or fee is
					// created.
					try {
						Session session = HibernateSessionFactory.currentSession();
						Transaction tx = null;
						tx = session.beginTransaction();
						session.save(deliverinfo);
					} catch (Exception e) {
						IError failure = new ErrorImpl(getLocale(), "trade",
								"dbSystemException");
						IErrors errors = new ErrorsImpl();
						errors.add("Error", failure);
						request.getSession().setAttribute("ERROR",
								translateErrors(errors));
						status1 = "error";
						lForward = mapping.getForward(status1);
						return lForward;
					}

					deliverinfo = null;

					TNvOrderServFee serv = new TNvOrderServFee();
					serv.setOrderId(order.getOrderId());
					serv.setCostFee(new Float(0));
					serv.setServiceFee(new Float(0));
					serv.setSpecPostFee(new Float(0));
					serv.setOtherFee(new Float(0));
					serv.setUrgentFee(new Float(0));
					serv.setPostFee(new Float(0));
					// This overwrites the zero set just above, so the stored post fee is the
					// parsed "postPrice", or 0 when it was absent.
					serv.setPostFee(strpostprice);   //邮费
					serv.setOtherFeeExplain("astm发票费用");

					// This save sits outside the inner try, so its failures reach the outer
					// catches and end in handleOtherException.
					Session session = HibernateSessionFactory.currentSession();
					Transaction tx = null;
					tx = session.beginTransaction();
					session.save(serv);
					System.out.println("serv order id" + serv.getOrderId());
					System.out.println("serv post fee" + serv.getPostFee());

				}
				// No end-user info is built on this route; the delegate receives null.
				TNvOrderEnduserinfo noe = null;
				AstmOrderDelegate aod = new AstmOrderDelegate();

				// A return of 1 means success and 0 means checkout failure. Any other value leaves
				// status as "error". A PaymentException thrown here is caught by its dedicated
				// handler below.
				isCheckOut = aod.createOrder(ow, isCheckOutWithAccount, order, noe);

				//成功
				if (isCheckOut == 1) {

					// Account checkout forwards to "success" and deferred payment forwards to
					// "unchecksuccess". In both cases the cart is cleared only after a return of
					// 1, so after a 0 the cart is still in the session.
					if (isCheckOutWithAccount) {

						status = "success";
						request.getSession().setAttribute("ASTM_CAR", null);
					} else {
						status = "unchecksuccess";
					request.getSession().setAttribute("ASTM_CAR", null);
				}
				
			}
				else if (isCheckOut == 0) {
					//转到错误页面
					status = "checkouterr";
				}

			}
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", "set comlete");
		} catch (NullPointerException e) {
            e.printStackTrace();
			// Each catch prints the stack trace, then builds the matching session error and
			// returns its forward instead of the status-based one below.
			return NameException(e, mapping, request, "NullPointerException", "astm");
		}catch(com.cyvario.cnis.cssn.common.exception.PaymentException e){
            e.printStackTrace();
		    return PaymentException(e, mapping, request, "PaymentException", "astm");
		}catch (Exception e) {
		     e.printStackTrace();
			return handleOtherException(e, mapping, request);
		}
		// The status chosen above names the forward; a name missing from the mapping throws
		// StatusNotDefinedException out of this method.
		lForward = mapping.getForward(status);
		return lForward;
	}

	private IForward createDelegateOrder(Map result, IMapping mapping,
										 HttpServletRequest request) throws Exception {
		IForward lForward = null;
		Object carObj = request.getSession().getAttribute("ASTM_CAR");
		String status = "error";
		try {
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", " astmSettlePrev begin");
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", "get page param complete");
			// The payment mode is read here, but this route's checkout flag is fixed to false
			// further down.
			String icwaStr = (String) result.get("pay_mode");
			String userName = null;//代理用户
			String userType = null;//代理用户类型
			//费用的开始
			Float cost = null;//媒材费
			Float service = null;//服务费
			Float mailing = null;//邮费
			Float ems = null;//EMS挂号费
			Float exigence = null;//加急费
			Float sumPrice = null;//总计

			String operator = null;//操作人员
			AddChargeWrap acw = new AddChargeWrap();

			// Every value read from the form is copied into the AddChargeWrap only when present,
			// so omitted fees stay unset on the wrap rather than zero.
			if (result.get("user_name") != null) {
				userName = result.get("user_name").toString();
				acw.setUserName(userName);
			}

			if (result.get("user_type") != null) {
				userType = result.get("user_type").toString();
				acw.setUserType(userType);
			}
			// Fee values are parsed from their string form; a non-numeric value throws
			// NumberFormatException, which ends in handleOtherException.
			if (result.get("cost") != null) {
				cost = new Float(result.get("cost").toString());
				acw.setCost(cost);
			}

			if (result.get("service") != null) {
				service = new Float(result.get("service").toString());
				acw.setService(service);
			}

			if (result.get("mailing") != null) {
				mailing = new Float(result.get("mailing").toString());
				acw.setMailing(mailing);
			}
			if (result.get("ems") != null) {
				ems = new Float(result.get("ems").toString());
				acw.setEms(ems);
			}
			if (result.get("exigence") != null) {
				exigence = new Float(result.get("exigence").toString());
				acw.setExigence(exigence);
			}
			if (result.get("sumPrice") != null) {
				sumPrice = new Float(result.get("sumPrice").toString());
				acw.setSumPrice(sumPrice);
			}

			if (result.get("operator") != null) {
				operator = result.get("operator").toString();
				acw.setOperator(operator);
			}
			//费用的结束
            boolean isCheckOutWithAccount =  false;
			// As in createAstmOrder, a missing cart leaves status "error" and creates nothing.
			if (carObj != null) {
				HashMap car = (HashMap) carObj;
				OrderWrap ow = new OrderWrap();
				ow.setOrderDate(new Date());
				ow.setQuantity(new Integer(car.size()));
				ow.setStatus(new Integer(ASTMConstant.ORDER_STATUS_PAYMENT));
				// The order is named after the delegate user from the form rather than the
				// logged-in operator.
				ow.setUserName(userName);

				Iterator carIt = car.values().iterator();
				float count = 0;
				String orderId = "";

				while (carIt.hasNext()) {
					OrderItemsWrap oiw = (OrderItemsWrap) carIt.next();
					float prices = oiw.getPrices();
					// No user id is set on ow in this method before it is copied onto each item.
					oiw.setUserId(ow.getUserId());
					count += prices;
				}

				ow.setStanPrices(new Float(count));
				// The items are a fresh list of the cart values, so clearing the session cart
				// afterwards does not empty this list.
				ow.setItems(new ArrayList(car.values()));
				ow.setAcw(acw);

				Operator pu = (Operator) request.getSession().getAttribute("operator");
				// The agent creates the order under the operator's login name and returns its id.
				// The id is published in the session under "orederId" (spelled as it stands) for
				// the next page.
				orderId = ASTMOperateAgent.createDelegateOrder(ow,pu.getLoginName());
				status = "success";
				request.getSession().setAttribute("ASTM_CAR", null);
				request.getSession().setAttribute("orederId", orderId);
			}
			XLogger.getLog().trace(this.getClass().getName(), "astmSettlePrev(,,,)", "set comlete");
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "astm");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		lForward = mapping.getForward(status);
		return lForward;
	}
	/**
	 * 空指针异常
	 *
	 * @param e
	 * @param mapping
	 * @param request
	 * @param ExceptionName 错误的标签
	 * @param namespace     错误范围
	 * @return
	 * @throws StatusNotDefinedException
	 */
	private IForward NameException(Exception e,
								   IMapping mapping,
								   HttpServletRequest request,
								   String ExceptionName,
								   String namespace) throws StatusNotDefinedException, PageNotDefinedException {

		// The trace entry is the text "SearchAction" followed by the exception's string form. The
		// error key and namespace come from the caller, for example "NullPointerException" in
		// "astm".
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		// Stores the translated errors for the error page to read, then always returns the "error"
		// forward.
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";

		return mapping.getForward(status);

	}
/**
	 *  PaymentException
	 * @param e
	 * @param mapping
	 * @param request
	 * @param ExceptionName
	 * @param namespace
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward PaymentException(Exception e,
								   IMapping mapping,
								   HttpServletRequest request,
								   String ExceptionName,
								   String namespace) throws StatusNotDefinedException, PageNotDefinedException {

		// This follows the same steps as NameException; only the caller's arguments distinguish
		// the stored message.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";

		return mapping.getForward(status);

	}

	/**
	 * 其它异常
	 *
	 * @param e
	 * @param mapping
	 * @param request
	 * @return
	 * @throws StatusNotDefinedException
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
										  HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {

		// Every exception routed here produces the same fixed "search" / "dbSystemException"
		// message, whatever its actual type.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		IError failure = new ErrorImpl(getLocale(), "search",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";

		return mapping.getForward(status);

	}

}
