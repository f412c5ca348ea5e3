/*
 * Handles order-form submissions in an xflow action. perform reads the validator id of the current
 * mapping and dispatches to one add method per order kind. Each add method turns the validated
 * form map into order, detail and delivery records, hands them to ReferDelegate, and picks a
 * success or error forward. Shared helpers build the common TNvOrder header from the operator
 * stored in the session, build the delivery record from fixed form keys, and mail notices to the
 * service centre and the user. The push-subscription path also writes account limit, item status
 * and subscription config rows through HibernateSessionFactory sessions, in a fixed order around
 * storing the order. Every add path except the fixed-subject one reads the session operator, so a
 * login must come before any call.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.customersystem.TNvAccountSubscriptConfDAO;
import com.cyvario.cnis.cssn.customersystem.infopush.entity.TNvAccountSubscriptConf;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.order.ReferDelegate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerify;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderAvailVerifyFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateInquire;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderInquireNew;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderPush;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderSpecialSubject;
import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.Global;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.CharacterHelp;
import com.cyvario.xbean.util.MailHelp;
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

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Holds no fields of its own. Per-request state lives in the arguments, in the HTTP session, and
 * in the locale set through XBaseAction at the start of perform.
 */
public class OrderAction1 extends XBaseAction{
	/**
	 * Default Constructor
	 */
	public OrderAction1()
	{
	}
	/**
	 * @see com.cyvario.xflow.core.XBaseAction#perform(com.cyvario.xflow.core.IControl,
	 *      com.cyvario.xflow.core.IMapping, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public IForward perform(IControl servlet, IMapping mapping,  HttpServletRequest request, HttpServletResponse response) throws IOException,
			ServletException, StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward=null;
		IErrors errors = null;
		String status = null;
		// The locale saved in the session is applied first, so error messages built below use the
		// user's language. It is written back to the session once the validated data has been
		// read.
		setLocale((Locale)request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		
		try
		{
			// The validator id of the mapping selects the order kind by exact, case-sensitive
			// comparison. For example, add_DB_SALE goes to addDbSale and add_PUSH_SALE_NEW goes to
			// addPushSaleNew. Each branch returns the forward its add method chose.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "The validateId is "+validateId);
			// The map holds the validated form fields keyed by form field name. The add methods
			// read their values from it, except for multi-valued purpose fields, which they take
			// from the raw request.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", " result = "+result);
			request.getSession().setAttribute("locale", this.getLocale());
			if(validateId.equals("add_AVAIL_VERIFY")){
				return addAvailVerify(result,mapping,request); // 可用性验证		 
			}else if(validateId.equals("add_SPECIAL_SUBJECT")){
				return addSpecialSubject(result,mapping,request); //专题定制
			}else if(validateId.equals("add_DB_SALE")){
				return addDbSale(result,mapping,request); //数据库销售			 
			}else if (validateId.equals("add_INQUIRE_NEW")){
				return addInquireNew(result,mapping,request); //科研检索 
			}else if (validateId.equals("add_DELEGATE_INQUIRE")){
				return addDelegateInquire(result,mapping,request);
			}
			else if (validateId.equals("add_FIXED_SUBJECT")){
				return addFixedSubject(result,mapping,request); //定题服务	
			}else if (validateId.equals("add_PUSH_SALE")){
				return addPushSale(result,mapping,request);
			}else if (validateId.equals("add_PUSH_SALE_NEW")){
				return addPushSaleNew(result,mapping,request);
			}			
		} catch (RuleNotDefinedException e)
		{
			// A missing validation rule is reported as the admin bundle's ruleNotDefinedException
			// message. The message is stored translated under ERROR in the session and routed to
			// the forward named ERROR.
			IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		}
		catch(Exception e){
			// Exceptions escaping an add method go to handleOtherException and its ERROR forward.
			// This includes exceptions raised before that method's own try block, such as the
			// operator lookup in addPushSaleNew.
			return handleOtherException(e,mapping,request);
		}
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",lForward.getURL());
		return lForward;
	}
	
	/**
	 *开通可用性验证
	 *
	 */
	private IForward addAvailVerify(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Uses the lowercase statuses success and error, so the mapping must define forwards with
		// exactly those names. Any exception inside the try is logged and turns into the error
		// forward instead of propagating.
		String Status=null;
        try{
        	ReferDelegate rdg = ReferDelegate.newInstance();        	
        	TNvOrder oData = new TNvOrder();
        	// getOrderData fills the id, account, login, creation date and default statuses. This
        	// kind only adds its sub-type and flow id; the flow id here is the order-service one,
        	// unlike the common-service flow used by most other kinds.
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_AVAIL_VERIFY");

        	oData.setFlowId("OT_SERVICE-ORDER_SERVICE");
            
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	// Delivery details are built from the same form keys in every kind; see
        	// getDeliverInfo.
        	mdeliver = getDeliverInfo(result,request);
        	
            TNvOrderAvailVerify mData = new TNvOrderAvailVerify();
            TNvOrderAvailVerifyFile fileData = null;
            
            String contents = null;
            String comments = null;
            Object obj = null;
            String hasFile = null;
            String orderId = null;
        	// Optional text fields are copied only when present, so absent ones leave the detail
        	// entity's fields unset rather than empty.
        	if(result.get("contents") != null){
        		contents = result.get("contents").toString();
                mData.setContents(contents);
            }
        	if(result.get("remark") != null){
        		comments = result.get("remark").toString();
            	mData.setComments(comments);
            }
            
        	// hasFile is stored as the text true or false. It depends only on whether a filename
        	// was submitted, not on whether the file exists.
        	obj = result.get("filename");
            if(obj != null){
            	mData.setHasFile("true");        	
            }else{
            	mData.setHasFile("false");
            }
            if(obj != null){
            	// The file row records the submitted name and its size in bytes, read from the
            	// directory configured under OrderAvailVerifyFile. It also records the text after
            	// the last dot as the type; for example, report.v2.pdf gives type pdf.
            	fileData = new TNvOrderAvailVerifyFile();
            	fileData.setPath((String)obj);
            	fileData.setFileSize(getFileSize((String)obj,"OrderAvailVerifyFile").doubleValue());
            	fileData.setType(getExtension((String)obj));
            }
            // The delegate stores the order, detail, optional file and delivery rows and returns
            // the order id as a string. That id must parse as a Long for the user mail below.
            orderId = rdg.addTNvOrderAvailVerify(oData,mData,fileData,mdeliver);
            rdg = null;
            oData = null;
            mData = null;	
            fileData = null;
            mdeliver = null;
            
        	Operator operator = null;
        	String loginName = null;
        	// The operator was already dereferenced in getOrderData, so on this path it is present
        	// by the time its login name is read.
        	if (request.getSession().getAttribute("operator") != null) {
    			operator = (Operator) request.getSession().getAttribute("operator");
    		}
    		loginName = operator.getLoginName(); 
            // Both mail helpers swallow their own errors. A mail that cannot be sent therefore
            // never turns an already stored order into the error forward.
            sendMailToUser(loginName,new Long(orderId));
            
            operator=null;
            // The admin notice is a short plain-text line naming the customer, the customer id and
            // the order number. The customer values come from the form map, not from the stored
            // order.
            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append((String) result.get("customerName"));
            msg.append("(用户ID：");
            msg.append((String) result.get("customerId"));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);
            // ORDER_ID in the session carries the new number to the page behind the success
            // forward.
            request.getSession().setAttribute("ORDER_ID", orderId);
            XLogger.getLog().trace(this.getClass().getName(), "addAvailVerify()", " add order AvailVerify complete success");
            Status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addAvailVerify()", " add order AvailVerify complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}
	
	/**
	 *专题定制
	 *
	 */
	private IForward addSpecialSubject(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Follows the same steps as addAvailVerify with the special-subject entities. The
		// differences are the flow OT_SERVICE-COMMON_SERVICE and the file directory property
		// OrderSpecialSubjectFile.
		String Status=null;
        try{        	
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_SPECIAL_SUBJECT");

        	oData.setFlowId("OT_SERVICE-COMMON_SERVICE");
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	mdeliver = getDeliverInfo(result,request);
        	
            TNvOrderSpecialSubject sData = new TNvOrderSpecialSubject();
            TNvOrderSpecialSubFile sFileData = null;
            String contents = null;
            String comments = null;
            Object obj = null;
            String hasFile = null;
            String orderId = null;
            
        	if(result.get("contents") != null){
        		contents = result.get("contents").toString();
                // The form contents go to setContent on this entity, while the verify entity uses
                // setContents.
                sData.setContent(contents);
            }
        	if(result.get("remark") != null){
        		comments = result.get("remark").toString();
            	sData.setComments(comments);
            }
            
        	obj = result.get("filename");
            if(obj != null){
            	sData.setHasFile("true");            	
            }else{
            	sData.setHasFile("false");
            }
            if(obj != null){
            	sFileData = new TNvOrderSpecialSubFile();
            	sFileData.setPath((String)obj);
            	// The file size is looked up in the directory configured for special-subject
            	// files; the type is again the text after the last dot of the submitted name.
            	sFileData.setFileSize(getFileSize((String)obj,"OrderSpecialSubjectFile").doubleValue());
            	sFileData.setType(getExtension((String)obj));
            }
            // The delegate call receives the order, the detail, the optional file row and the
            // delivery record in that order, and returns the new order id as text.
            orderId = rdg.addTNvOrderSpecialSubject(oData, sData, sFileData, mdeliver);
            rdg = null;
            sData = null;	
            sFileData = null;
            mdeliver = null;
        	
        	Operator operator = null;
        	String loginName = null;
        	if (request.getSession().getAttribute("operator") != null) {
    			operator = (Operator) request.getSession().getAttribute("operator");
    		}
    		loginName = operator.getLoginName(); 
            sendMailToUser(loginName,new Long(orderId));
            
            operator=null;
            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append((String) result.get("customerName"));
            msg.append("(用户ID：");
            msg.append((String) result.get("customerId"));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);
            request.getSession().setAttribute("ORDER_ID", orderId);
            XLogger.getLog().trace(this.getClass().getName(), "addSpecialSubject()", " add order SpecialSubject complete success");
            Status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addSpecialSubject()", " add order SpecialSubject complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}

	/**
	 *订购数据库销售
	 *
	 */
	private IForward addDbSale(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Database-sale orders store only the order header and delivery info, then mail the
		// service centre an HTML summary. No user mail is sent and no order id is put in the
		// session on this path.
		String Status=null;
        try{        	
        	String contents = null;
            String comments = null;
            String format = null;
            String name = null;
            String keywordsRelation = null;
            
			// contents is cast straight to String, while format and remark go through toString.
			// The cast therefore requires a String value under that key.
			if(result.get("contents") != null){
        		contents = (String)result.get("contents");
            }
        	if(result.get("format") != null){
        		format = result.get("format").toString();
        	}
        	if(result.get("remark") != null){
        		comments = result.get("remark").toString();
            }
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_DB");
        	oData.setFlowId("OT_SERVICE-COMMON_SERVICE");  
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	mdeliver = getDeliverInfo(result,request);
        	String orderId = null;
    		// The special-subject add is reused with null detail and file, so only the order and
    		// delivery rows come from this call. The returned id is not used further on this path.
    		orderId = rdg.addTNvOrderSpecialSubject(oData,null,null,mdeliver);
    		rdg=null;
    		oData=null;
            mdeliver = null;        	
        	
    		//给服务中心发送邮件通知用户下了新的订单,不必等待发送邮件的返回值
        	StringBuffer mailMsg = new StringBuffer();
        	// The notice is a fixed HTML table. It starts with an orderer block holding unit,
        	// address, current time, contact, phone, email, postcode and fax, each shown as &nbsp;
        	// when the form lacks it. A request block follows with product contents, format and
        	// remark.
        	mailMsg.append("<html>");
    		mailMsg.append("<head>");
    		mailMsg.append("<title></title>");
    		mailMsg.append("</head>");
    		mailMsg.append("<body text=\"#000000\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");
    		mailMsg.append("<table width=\"540\" border=\"1\" align=\"center\" cellpadding=\"5\"  bordercolorlight=\"#94AFBC\" bordercolordark=\"#FFFFFF\">");
    		mailMsg.append("<tr bgcolor=\"#003399\">");
    		mailMsg.append("<td height=\"17\" colspan=\"4\"> <div align=\"center\"><font color=\"#FFFFFF\">订单详细信息</font></div></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td height=\"5\" colspan=\"4\" align=\"center\">定购人信息");
    		mailMsg.append("<table width=\"99%\" border=\"1\" cellpadding=\"3\" cellspacing=\"0\" bgcolor=\"#ECF7FF\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\">");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td align=\"right\">定购单位:</td>");
    		mailMsg.append("<td colspan=\"5\">");
            mailMsg.append((result.get("customerName") == null)?"&nbsp;":(String)result.get("customerName"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">通讯地址:</div></td>");
    		mailMsg.append("<td colspan=\"5\">");
    		mailMsg.append((result.get("address") == null)?"&nbsp;":(String)result.get("address"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">日&nbsp;&nbsp;&nbsp;&nbsp;期:</div></td>");
    		mailMsg.append("<td>");
    		// The date cell shows the server time at the moment the mail is built, printed by
    		// Timestamp.toString. It is not the creation date stored on the order.
    		mailMsg.append(new Timestamp(System.currentTimeMillis()));
    		mailMsg.append("</td>");
    		mailMsg.append("<td><div align=\"right\">联系人:</div></td>");
    		mailMsg.append("<td>");
            mailMsg.append((result.get("contact") == null)?"&nbsp;":(String)result.get("contact"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">电话:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("tel") == null)?"&nbsp;":(String)result.get("tel"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td align=\"right\">电子邮件:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("email") == null)?"&nbsp;":(String)result.get("email"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">邮&nbsp;&nbsp;编:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("zipCode") == null)?"&nbsp;":(String)result.get("zipCode"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">传真:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("fax") == null)?"&nbsp;":(String)result.get("fax"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>     <tr bgcolor=\"#999999\"> ");
    		mailMsg.append(" <td height=\"1\" colspan=\"4\" align=\"center\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append(" <td height=\"5\" colspan=\"4\" ><table width=\"100%\" border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\" bgcolor=\"#ECF7FF\">");
    		mailMsg.append("<tr align=\"center\">");
    		mailMsg.append("<td colspan=\"2\">数据库销售申请单</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td width=\"100\"><div align=\"right\">库产品内容:</div></td> ");
    		mailMsg.append(" <td>");
    		// Contents and remark pass through CssnUtil.myTranslate before insertion, while the
    		// format value is inserted as is.
    		mailMsg.append((contents==null)?"&nbsp;":CssnUtil.myTranslate(contents));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">格式:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((format==null)?"&nbsp;":format);
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">备注:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((comments==null)?"&nbsp;":CssnUtil.myTranslate(comments));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr bgcolor=\"#999999\">");
    		mailMsg.append("<td height=\"1\" colspan=\"4\" align=\"center\" class=\"c_black\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table>");
    		mailMsg.append("</body></html>");
    		
    		// The send happens after the order is stored, and sendMailToAdmin swallows its
    		// failures. A mail problem therefore cannot undo or fail the order.
    		sendMailToAdmin(mailMsg);
        	
            XLogger.getLog().trace(this.getClass().getName(), "addDbSale()", " add order DbSale complete success");
            Status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addDbSale()", " add order DbSale complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}
	
	private IForward addPushSale(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Builds a push-subscription order left with the customer. Three optional counts go to the
		// TNvOrderPush row, the order is stored through addTNvOrderPushCount, and the service
		// centre gets the same HTML notice layout as the database sale.
		String Status=null;
        try{        	
        	String contents = null;
            String comments = null;
            String format = null;
            String name = null;
            String maxTatle = null;
            String maxDomainTatle = null;
            String maxBreedTatle = null;
            String keywordsRelation = null;
            
			if(result.get("contents") != null){
        		contents = (String)result.get("contents");
            }
        	if(result.get("format") != null){
        		format = result.get("format").toString();
        	}
        	if(result.get("remark") != null){
        		comments = result.get("remark").toString();
            }
        	// The three limit fields are read as text here and converted to Long further down,
        	// only after their usability check.
        	if(result.get("maxTatle") != null){
        		maxTatle = result.get("maxTatle").toString();
            }
        	if(result.get("maxDomainTatle") != null){
        		maxDomainTatle = result.get("maxDomainTatle").toString();
            }
        	if(result.get("maxBreedTatle") != null){
        		maxBreedTatle = result.get("maxBreedTatle").toString();
            }
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	TNvOrderPush push = new TNvOrderPush();
        	oData = getOrderData(result,request);
        	// The sub-type and flow id mark a push-service order; remain-with is set to
        	// RW_CUSTOMER, as in addPushSaleNew.
        	oData.setOrderSubType("OST_SE_PUSH_SET");
        	oData.setFlowId("OT_SERVICE-PUSH_SERVICE");
        	
        	 oData.setRemainWith("RW_CUSTOMER");
        	
        	// A count is set only when its field is non-null, non-empty and not the literal text
        	// null. For example, 25 sets 25 and an empty field leaves the count unset. Text such
        	// as abc throws NumberFormatException, which ends in the error forward.
        	if(maxTatle!=null && !"".equals(maxTatle) && !"null".equals(maxTatle)){
        		push.setPushNum(new Long(maxTatle));
        	}
        	if(maxBreedTatle!=null && !"".equals(maxBreedTatle) && !"null".equals(maxBreedTatle)){
        		// maxBreedTatle feeds the A102 count and maxDomainTatle the ICS count; maxTatle
        		// above feeds the overall push count.
        		push.setA102Num(new Long(maxBreedTatle));
        	}
        	if(maxDomainTatle!=null && !"".equals(maxDomainTatle) && !"null".equals(maxDomainTatle)){
        		push.setIcsNum(new Long(maxDomainTatle));
        	}
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	mdeliver = getDeliverInfo(result,request);
        	String orderId = null;
        	// The delegate stores order, push row and delivery together; its return value is
        	// overwritten on the next step.
        	orderId = rdg.addTNvOrderPushCount(oData,push,mdeliver);
        	
        	// The id used from here on is read back from the order object, which is the one
        	// OrderUtil assigned in getOrderData.
        	orderId = oData.getOrderId();
    		rdg = null;
    		oData = null;
      		mdeliver = null;
    		
    		// ORDER_ID is stored before the mail is composed. The number is therefore already in
    		// the session even if building or sending the notice goes wrong.
    		request.getSession().setAttribute("ORDER_ID", orderId);
    		
    		//给服务中心发送邮件通知用户下了新的订单,不必等待发送邮件的返回值
        	StringBuffer mailMsg = new StringBuffer();
        	// The mail body repeats the database-sale template, including its heading, filled with
        	// this form's contents, format and remark.
        	mailMsg.append("<html>");
    		mailMsg.append("<head>");
    		mailMsg.append("<title></title>");
    		mailMsg.append("</head>");
    		mailMsg.append("<body text=\"#000000\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");
    		mailMsg.append("<table width=\"540\" border=\"1\" align=\"center\" cellpadding=\"5\"  bordercolorlight=\"#94AFBC\" bordercolordark=\"#FFFFFF\">");
    		mailMsg.append("<tr bgcolor=\"#003399\">");
    		mailMsg.append("<td height=\"17\" colspan=\"4\"> <div align=\"center\"><font color=\"#FFFFFF\">订单详细信息</font></div></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td height=\"5\" colspan=\"4\" align=\"center\">定购人信息");
    		mailMsg.append("<table width=\"99%\" border=\"1\" cellpadding=\"3\" cellspacing=\"0\" bgcolor=\"#ECF7FF\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\">");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td align=\"right\">定购单位:</td>");
    		mailMsg.append("<td colspan=\"5\">");
            mailMsg.append((result.get("customerName") == null)?"&nbsp;":(String)result.get("customerName"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">通讯地址:</div></td>");
    		mailMsg.append("<td colspan=\"5\">");
    		mailMsg.append((result.get("address") == null)?"&nbsp;":(String)result.get("address"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">日&nbsp;&nbsp;&nbsp;&nbsp;期:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append(new Timestamp(System.currentTimeMillis()));
    		mailMsg.append("</td>");
    		mailMsg.append("<td><div align=\"right\">联系人:</div></td>");
    		mailMsg.append("<td>");
            mailMsg.append((result.get("contact") == null)?"&nbsp;":(String)result.get("contact"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">电话:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("tel") == null)?"&nbsp;":(String)result.get("tel"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td align=\"right\">电子邮件:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("email") == null)?"&nbsp;":(String)result.get("email"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">邮&nbsp;&nbsp;编:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("zipCode") == null)?"&nbsp;":(String)result.get("zipCode"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">传真:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("fax") == null)?"&nbsp;":(String)result.get("fax"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>     <tr bgcolor=\"#999999\"> ");
    		mailMsg.append(" <td height=\"1\" colspan=\"4\" align=\"center\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append(" <td height=\"5\" colspan=\"4\" ><table width=\"100%\" border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\" bgcolor=\"#ECF7FF\">");
    		mailMsg.append("<tr align=\"center\">");
    		mailMsg.append("<td colspan=\"2\">数据库销售申请单</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td width=\"100\"><div align=\"right\">库产品内容:</div></td> ");
    		mailMsg.append(" <td>");
    		mailMsg.append((contents==null)?"&nbsp;":CssnUtil.myTranslate(contents));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">格式:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((format==null)?"&nbsp;":format);
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">备注:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((comments==null)?"&nbsp;":CssnUtil.myTranslate(comments));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr bgcolor=\"#999999\">");
    		mailMsg.append("<td height=\"1\" colspan=\"4\" align=\"center\" class=\"c_black\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table>");
    		mailMsg.append("</body></html>");
    		
    		sendMailToAdmin(mailMsg);        	
            XLogger.getLog().trace(this.getClass().getName(), "addDbSale()", " add order DbSale complete success");
            Status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addDbSale()", " add order DbSale complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}
	
	
	private IForward addPushSaleNew(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Creates a push-subscription order that is already finished. Along the way it raises the
		// account total limit, marks unpaid subscription items paid, stores the order, then
		// rewrites the subscription config, in that order. No user or admin mail is sent on this
		// path.
		String Status=null;
        
        Operator operator = null;
        String auser = null;
        if (request.getSession().getAttribute("operator") != null) {
			operator = (Operator) request.getSession().getAttribute("operator");
		}
        // The operator is read before the try block. Its absence surfaces through perform's
        // generic handler instead of this method's error forward.
        auser = operator.getAdminUser();
        
        try{        	
        	String contents = null;
            String comments = null;
            String format = null;
            String name = null;
            String maxTatle = null;
            String maxDomainTatle = null;
            String maxBreedTatle = null;
            String keywordsRelation = null;
            String pushCount2 = null;
            String money = null;
            
			// All optional fields are read as text first; conversions happen later, so any parse
			// failure lands in this method's catch.
			if(result.get("contents") != null){
        		contents = (String)result.get("contents");
            }
        	if(result.get("format") != null){
        		format = result.get("format").toString();
        	}
        	if(result.get("remark") != null){
        		comments = result.get("remark").toString();
            }
        	if(result.get("maxTatle") != null){
        		maxTatle = result.get("maxTatle").toString();
            }
        	if(result.get("maxDomainTatle") != null){
        		maxDomainTatle = result.get("maxDomainTatle").toString();
            }
        	if(result.get("maxBreedTatle") != null){
        		maxBreedTatle = result.get("maxBreedTatle").toString();
            }
        	if(result.get("pushCount2") != null){
        		pushCount2 = result.get("pushCount2").toString();
            }
        	if(result.get("money") != null){
        		money = result.get("money").toString();
            }
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	TNvOrderPush push = new TNvOrderPush();
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_PUSH_SET");
        	oData.setFlowId("OT_SERVICE-PUSH_SERVICE");
        	
        	
        	//设置订单状态为完成
        	oData.setOrderStatus("OS_FINISHED");
        	//设置订单管理员状态为完成
        	oData.setOrderMstatus("OS_FINISHED");
        	//设置滞留责任人
        	oData.setRemainWith("RW_CUSTOMER");
        	// The operator's admin user is recorded as confirmer. Confirm, finish, limit and quote
        	// dates are all set to now, which overrides any requireFinishDate limit set in
        	// getOrderData.
        	oData.setConfirmer(auser);        	
        	oData.setConfirmDate(new java.util.Date(System.currentTimeMillis()));
        	oData.setFinishDate(new java.util.Date(System.currentTimeMillis()));
        
        	//设定报价时间、限制处理时间
        	oData.setLimitedDate(new java.util.Date(System.currentTimeMillis()));
        	oData.setQuoteDate(new java.util.Date(System.currentTimeMillis()));
        	
        	Calendar curr = Calendar.getInstance();
    		// The end date is one year from now, computed with set(YEAR, year + 1). With a lenient
    		// Calendar, a run on a leap day rolls over to the first day of the next month.
    		curr.set(Calendar.YEAR, curr.get(Calendar.YEAR)+1);
    		Date date = curr.getTime();
        	
    		push.setEndDate(date);
    		
        	// Here pushCount2, not maxTatle, supplies the push count; maxTatle goes to the account
        	// total limit further down. The same usability test as in addPushSale applies.
        	if(pushCount2!=null && !"".equals(pushCount2) && !"null".equals(pushCount2)){
        		push.setPushNum(new Long(pushCount2));
        	}
        	if(maxBreedTatle!=null && !"".equals(maxBreedTatle) && !"null".equals(maxBreedTatle)){
        		push.setA102Num(new Long(maxBreedTatle));
        	}
        	if(maxDomainTatle!=null && !"".equals(maxDomainTatle) && !"null".equals(maxDomainTatle)){
        		push.setIcsNum(new Long(maxDomainTatle));
        	}
        	
        	
        	// money is parsed once per field and written to total, actual and quote price alike.
        	// For example, 120.5 sets all three to 120.5.
        	if(money != null && !"".equals(money)){
        		oData.setTotalPrice(Double.parseDouble(money));
        		oData.setActualPrice(Double.parseDouble(money));
        		oData.setQuotePrice(Double.parseDouble(money));
        	}
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	TNvAccountSubscriptConf tsConf  = new TNvAccountSubscriptConf();
        	
        	if(maxTatle!=null && !"".equals(maxTatle) && !"null".equals(maxTatle)){
        		// The config total limit is set only for a usable maxTatle. The SQL update below
        		// runs only when that limit was set, so leaving the field out skips the limit
        		// update without failing.
        		tsConf.setTotalLimit(new Long(maxTatle));
        	}
        	tsConf.setLoginname(operator.getLoginName());
        	
        	// Both account updates run before the order is stored. A false result from either
        	// becomes an exception, so addTNvOrderPushCount is never reached and the catch chooses
        	// the error forward.
        	if(tsConf.getTotalLimit() != null && !modiflyTNVAccountSubscriptConf(tsConf)){
        		throw new Exception("update total limit failed");
        	}
        	// All UNPAY subscription items of this login become PAY. Zero matching rows still
        	// counts as success.
        	if(!update_account_item_status(operator.getLoginName())){
        		throw new Exception("update account item status failed");
        	}
        	// Delivery details are built only after the account updates succeed, from the same
        	// form keys as every other kind.
        	mdeliver = getDeliverInfo(result,request);
        	String orderId = null;
        	orderId = rdg.addTNvOrderPushCount(oData,push,mdeliver);
        	
        	// As in addPushSale, the id used afterwards is the one getOrderData assigned to the
        	// order object.
        	orderId = oData.getOrderId();
    		
    		//update user account
    		modiflyTNvAccountPush(result,mapping,  request);
    		rdg = null;
    		oData = null;
      		mdeliver = null;
    		
      		// The id goes to orderId_y rather than ORDER_ID as in the other kinds, so the page
      		// behind this forward must read that key.
      		request.getSession().setAttribute("orderId_y", orderId);
      		
    		XLogger.getLog().trace(this.getClass().getName(), "addDbSale()", " add order DbSale complete success");
            Status = "success";
        }catch(Exception e){
        	
        	// On failure, the transaction of the thread's current Hibernate session is rolled back
        	// before the error forward is chosen.
        	HibernateSessionFactory.currentSession().getTransaction().rollback();
            XLogger.getLog().trace(this.getClass().getName(), "addPushSaleNew()", " add order PushSale complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"orderAction1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}
	
	/**
	 * Runs a native SQL update on T_NV_ACCOUNT_SUBSCRIBE_ITEM. It returns true once executeUpdate
	 * completes, whatever the row count, and returns false after printing any exception. In every
	 * case it ends by calling HibernateSessionFactory.closeSession.
	 */
	public boolean update_account_item_status(String login_name) throws Exception {

		try {

			Session session = HibernateSessionFactory.currentSession();

			String push_status = "PAY";
			// The statement is native SQL, so table and column names are database names, not
			// mapped entity names. Only rows still UNPAY are touched, which makes a repeat call
			// for the same login change nothing.
			String hsql = "update T_NV_ACCOUNT_SUBSCRIBE_ITEM set STATUS = :push_status where LOGINNAME = :login_name and STATUS='UNPAY'";

			session.createSQLQuery(hsql).setString("push_status", push_status)

			.setString("login_name", login_name).executeUpdate();

			return true;

		} catch (Exception ex) {

			ex.printStackTrace();

		} finally {
			HibernateSessionFactory.closeSession();

		}
		return false;
	}
	
	/**
	 * Writes the total limit of tsConf into TOTAL_LIMIT for every config row of its login. A null
	 * tsConf returns false. A null total limit throws while unboxing and is reported as false,
	 * which is why addPushSaleNew checks it first. The session is closed in every case.
	 */
	private boolean modiflyTNVAccountSubscriptConf(TNvAccountSubscriptConf   tsConf){
		
		try{
			Session session = HibernateSessionFactory.currentSession();
			
			if (tsConf==null) return false;
			
			//更新订阅信息列表
			session.createSQLQuery("update T_NV_ACCOUNT_SUBSCRIPT_CONF set TOTAL_LIMIT = :totalLimit where LOGINNAME = :login_name")
				   .setLong("totalLimit", new Long(tsConf.getTotalLimit().longValue()))			   
				   .setString("login_name", tsConf.getLoginname())
				   .executeUpdate();
			
		}catch(Exception ex){
			ex.printStackTrace();
			return false;
		}finally{
			HibernateSessionFactory.closeSession();
		}
		return true;
		
	}

	/**
	 *更新用户订阅配置信息
	 *
	 */
	private IForward modiflyTNvAccountPush(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
        // Creates or updates the subscription config of the session's login. It writes the three
        // limits, the form email, status FINISH, a fixed description and an end date one year
        // ahead. Limits default to 0 when their keys are absent; a non-numeric value throws during
        // conversion inside the try.
        String status=null;
        
        String uName = null;
			String maxBreed = "0";
			String maxIcs = "0";
			String maxTotal = "0";
			String email = null;
			String tatus = null;
			String content = null;
			String endDate = null;
			
			ArrayList sp = new ArrayList();
			TNvAccountSubscriptConfDAO sdao = new TNvAccountSubscriptConfDAO();
			SimpleDateFormat tmp=new SimpleDateFormat("yyyy-MM-dd");
			
			Transaction tx =null;
			// The login name comes from the session operator; without one, uName stays null and
			// the lookup below runs with a null name.
			if(request.getSession().getAttribute("operator") != null){
				uName = ((Operator) request.getSession().getAttribute("operator")).getLoginName();
			}
			if(result.get("maxBreed") != null){
				maxBreed = (String) result.get("maxBreed");
			}
			if(result.get("maxIcs") != null){
				maxIcs = (String) result.get("maxIcs");
			}
			if(result.get("maxTotal") != null){
				maxTotal = (String) result.get("maxTotal");
			}			
			if(result.get("email") != null){
				 email = (String) result.get("email");
			}
			tatus = "FINISH";
			if(result.get("content") != null){
				content = (String) result.get("content");
			}
			// The end date is formatted as yyyy-MM-dd and parsed back with the same pattern. This
			// drops the time of day, so the stored java.sql.Date is midnight of the same day next
			// year.
			SimpleDateFormat  sdf1 = new  SimpleDateFormat("yyyy-MM-dd");
			Date  date = new Date();
			Calendar calendar = Calendar.getInstance();
			 //设时间    
			calendar.setTime( calendar.getTime() ); 
			 //明年了    
			calendar.add( Calendar.YEAR  , 1 ) ;  //年份
			sdf1.format(date);
			// calendar.add(YEAR, 1) clamps a leap day to the last day of February. It therefore
			// can differ by one day from the set-based end date that addPushSaleNew gives the push
			// row.
			endDate= sdf1.format( calendar.getTime());
			try {
				//首先根据用户名查询数据库
				sp = (ArrayList) sdao.findByLoginname(uName);
			
				// When no row exists for the login, a new config is saved. Otherwise only the
				// first row returned by findByLoginname is changed and saved again. Each branch
				// runs inside a transaction begun on the DAO's session and commits right after the
				// save.
				if(sp == null || sp.size()==0){
					//用户数据为空，表示不存在
					TNvAccountSubscriptConf  scriptConf =new TNvAccountSubscriptConf();
					scriptConf.setLoginname(uName);
					// new Long on the text limits is where a non-numeric value such as abc throws
					// NumberFormatException.
					scriptConf.setA102Limit(new Long(maxBreed));
					scriptConf.setIcsLimit(new Long(maxIcs));
					scriptConf.setTotalLimit(new Long(maxTotal));
					scriptConf.setPushEmail(email);
					scriptConf.setPushStatus(tatus);
					scriptConf.setDescription("用户订阅信息列表");
					java.util.Date eDate = tmp.parse(endDate);//将字符串转为日期类型
					scriptConf.setEndDate(new java.sql.Date(eDate.getTime()));
					tx = sdao.getSession().beginTransaction();
					sdao.save(scriptConf);
			
					tx.commit();
					status = "success";
				}else{
					//用户数据存在，更新状态
					TNvAccountSubscriptConf  scriptConf = (TNvAccountSubscriptConf)sp.get(0);
					// The existing row keeps its login name and any fields not listed here; only
					// limits, email, status, description and end date are replaced.
					scriptConf.setA102Limit(new Long(maxBreed));
					scriptConf.setIcsLimit(new Long(maxIcs));
					scriptConf.setTotalLimit(new Long(maxTotal));
					scriptConf.setPushEmail(email);
					scriptConf.setPushStatus(tatus);
					scriptConf.setDescription("用户订阅信息列表");
					java.util.Date eDate = tmp.parse(endDate);//将字符串转为日期类型
					scriptConf.setEndDate(new java.sql.Date(eDate.getTime()));
					tx = sdao.getSession().beginTransaction();

					sdao.save(scriptConf);
					tx.commit();
					status = "success";
				}
			} catch (Exception e) {
				System.out.println("error:"+e.getMessage());
				// On any failure, the current session's transaction is rolled back and the
				// exception rethrown to addPushSaleNew. That method's catch rolls back again and
				// returns its error forward.
				HibernateSessionFactory.currentSession().getTransaction().rollback();
				status = "ERROR";
				throw e;
				
			}
		// addPushSaleNew ignores the forward returned here; only the side effects and any thrown
		// exception matter to it.
		return mapping.getForward(status, true);
	}
	
	
	
	/**
	 *订购科研检索
	 *
	 */
	private IForward addInquireNew(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Builds a research-search order with a TNvOrderInquireNew detail. Otherwise it takes the
		// same store, user mail, admin mail and ORDER_ID steps as addAvailVerify.
		String status=null;
        try{
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_INQUIRE_NEW");
        	oData.setFlowId("OT_SERVICE-COMMON_SERVICE"); 
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	mdeliver = getDeliverInfo(result,request);
        	
        	TNvOrderInquireNew inqireData = new TNvOrderInquireNew();
        	String[] obj = null;
            String name = null;
            String taskCharacter = null;
            String keywordsEN = null;
            String keywordsCN = null;
            String searchTool = null;
            String provideMethod = null;
            String comments = null;
            String orderId = null;
        	StringBuffer purpose = new StringBuffer();
        	// purpose is multi-valued, so it is read from the raw request instead of the form map.
        	// Each value's ISO-8859-1 bytes are re-decoded as UTF-8, and the values are joined by
        	// commas without a trailing one; for example, A and B give A,B.
        	if(request.getParameterValues("purpose") != null){
            	obj = request.getParameterValues("purpose");
                for (int i = 0; i <obj.length; i++){
                	purpose.append(new String(obj[i].getBytes("8859_1"),"utf-8"));
                    if(i<obj.length-1){
                    	purpose.append(",");
                    }
                }
                inqireData.setPurpose(purpose.toString());
            }
            // Each optional field is copied to the detail only when present in the form map, so
            // missing fields stay unset on the entity.
            if(result.get("name") != null){
            	name = result.get("name").toString();
            	inqireData.setName(name);
            }
            if(result.get("taskCharacter") != null){
            	taskCharacter = result.get("taskCharacter").toString();
                inqireData.setTaskCharacter(taskCharacter);
            }
            if(result.get("keywordsEN") != null){
            	keywordsEN = result.get("keywordsEN").toString();
                inqireData.setKeywordsEn(keywordsEN);
            }
            if(result.get("keywordsCN") != null){
            	keywordsCN = result.get("keywordsCN").toString();
                inqireData.setKeywordsCn(keywordsCN);
            }
            
        	if(result.get("searchTool") != null){
            	searchTool = result.get("searchTool").toString();
            	inqireData.setSearchTool(searchTool);
            }
            if(result.get("provideMethod") != null){
            	provideMethod = result.get("provideMethod").toString();
            	inqireData.setProvideMethod(provideMethod);
            }
            if(result.get("remark") != null){
            	comments = result.get("remark").toString();
            	inqireData.setComments(comments);
            }
            // The delegate stores order, search detail and delivery and returns the order id as
            // text; it must parse as a Long for the user mail.
            orderId = rdg.addTNvOrderInquireNew(oData,inqireData,mdeliver);
            rdg = null;
            oData = null;
            inqireData = null;     
            mdeliver = null;
        	
        	Operator operator = null;
        	String loginName = null;
        	if (request.getSession().getAttribute("operator") != null) {
    			operator = (Operator) request.getSession().getAttribute("operator");
    		}
    		loginName = operator.getLoginName(); 
            sendMailToUser(loginName,new Long(orderId));
            
            operator=null;
            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append((String) result.get("customerName"));
            msg.append("(用户ID：");
            msg.append((String) result.get("customerId"));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            // The admin notice uses the same short text as the other stored kinds: customer name,
            // customer id and order number.
            sendMailToAdmin(msg);
            request.getSession().setAttribute("ORDER_ID", orderId);
            XLogger.getLog().trace(this.getClass().getName(), "addInquireNew()", " add order InquireNew complete success");
            status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addInquireNew()", " add order InquireNew complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            status = "error";
        }
        return mapping.getForward(status);
	}
	
	
	private IForward addDelegateInquire(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Builds a delegated-search order. Name, keywords in both languages, keyword relation and
		// remark go to TNvOrderDelegateInquire; it is stored with addTNvOrderDelegateInquire and
		// then mailed like the other stored kinds.
		String status=null;
        try{
        	ReferDelegate rdg = ReferDelegate.newInstance();
        	TNvOrder oData = new TNvOrder();
        	oData = getOrderData(result,request);
        	oData.setOrderSubType("OST_SE_DELEGATE_INQUIRE");
        	oData.setFlowId("OT_SERVICE-COMMON_SERVICE"); 
        	
        	TNvDeliverinfo mdeliver = new TNvDeliverinfo();
        	mdeliver = getDeliverInfo(result,request);

        	TNvOrderDelegateInquire mdate = new TNvOrderDelegateInquire();
            String name = null;
            String keywordsEN = null;
            String keywordsCN = null;
            String keywordsRelation = null;
            String comments = null;
            String orderId = null;
        	// Only fields present in the form map are copied; the rest stay unset on the detail
        	// entity.
        	if(result.get("name") != null){
            	name = result.get("name").toString();
            	mdate.setName(name);
            }
            if(result.get("keywordsEN") != null){
            	keywordsEN = result.get("keywordsEN").toString();
            	mdate.setKeywordsEn(keywordsEN);
            }
            if(result.get("keywordsCN") != null){
            	keywordsCN = result.get("keywordsCN").toString();
            	mdate.setKeywordsCn(keywordsCN);
            }
            if(result.get("keywordsRelation") != null){
            	keywordsRelation = result.get("keywordsRelation").toString();
            	mdate.setKeywordsRelation(keywordsRelation);
            }
            if(result.get("remark") != null){
            	comments = result.get("remark").toString();
            	mdate.setComments(comments);
            }
            // Prints the transactor to standard output. The transactor is set only when the
            // operator has a non-empty admin user, and is null otherwise.
            System.out.println(oData.getTransactor());
            orderId = rdg.addTNvOrderDelegateInquire(oData,mdate,mdeliver);
            rdg = null;
            oData = null;
            mdate = null;     
            mdeliver = null;
        	
        	Operator operator = null;
        	String loginName = null;
        	if (request.getSession().getAttribute("operator") != null) {
    			operator = (Operator) request.getSession().getAttribute("operator");
    		}
    		loginName = operator.getLoginName(); 
            // The user mail gets the numeric order id; a failure while sending is swallowed inside
            // sendMailToUser.
            sendMailToUser(loginName,new Long(orderId));
            
            operator=null;
            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append((String) result.get("customerName"));
            msg.append("(用户ID：");
            msg.append((String) result.get("customerId"));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);
            // The new order number is kept in the session under the same ORDER_ID key as the other
            // stored kinds.
            request.getSession().setAttribute("ORDER_ID", orderId);
            XLogger.getLog().trace(this.getClass().getName(), "addInquireNew()", " add order InquireNew complete success");
            status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addDelegateInquire()", " add order addDelegateInquire complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            status = "error";
        }
        return mapping.getForward(status);
	}
	
	
	
	/**
	 *定题服务
	 *
	 */
	private IForward addFixedSubject(Map result,IMapping mapping,  HttpServletRequest request)throws Exception {
		// Handles a fixed-subject service request. Nothing is stored, no operator is read and no
		// order id exists; the form is only rendered into an HTML notice for the service centre.
		// The forward is success unless building the mail throws.
		String Status=null;
        try{        	 	

            StringBuffer reportPurpose = new StringBuffer();
            String[] obj = null;
            String name = null;
            String taskCharacter = null;
            String keywordsEN = null;
            String keywordsCN = null;
            String searchTool = null;
            String provideMethod = null;
            String servicePeriod = null;
            String comments = null;
            if(result.get("reportPurpose") != null){
            	// The presence check uses the form map, but the values come from the request. Each
            	// value is converted with Global.encodeServerToPage and followed by a comma, so A
            	// and B give A,B, with a trailing comma.
            	obj = request.getParameterValues("reportPurpose");
                for (int i = 0; i <obj.length; i++){
                	reportPurpose.append(Global.encodeServerToPage(obj[i]));
                    reportPurpose.append(",");
                }               
            }
            if(result.get("name") != null){
            	name = result.get("name").toString();
            }
            if(result.get("taskCharacter") != null){
            	taskCharacter = result.get("taskCharacter").toString();
            }
            if(result.get("keywordsEN") != null){
            	keywordsEN = result.get("keywordsEN").toString();
            }
            if(result.get("keywordsCN") != null){
            	keywordsCN = result.get("keywordsCN").toString();
            }            
        	if(result.get("searchTool") != null){
            	searchTool = result.get("searchTool").toString();
            }
            if(result.get("provideMethod") != null){
            	provideMethod = result.get("provideMethod").toString();
            }
            if(result.get("servicePeriod") != null){
            	servicePeriod = result.get("servicePeriod").toString();
            }
            if(result.get("remark") != null){
            	comments = result.get("remark").toString();
            }
        	//给服务中心发送邮件通知用户下了新的订单,不必等待发送邮件的返回值
        	StringBuffer mailMsg = new StringBuffer();
        	// Same outer layout as the database-sale notice, with a request block holding purpose,
        	// subject name, technical features, keywords in both languages, country, provision
        	// method, service period and remark.
        	mailMsg.append("<html>");
    		mailMsg.append("<head>");
    		mailMsg.append("<title></title>");
    		mailMsg.append("</head>");
    		mailMsg.append("<body text=\"#000000\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");
    		mailMsg.append("<table width=\"540\" border=\"1\" align=\"center\" cellpadding=\"5\"  bordercolorlight=\"#94AFBC\" bordercolordark=\"#FFFFFF\">");
    		mailMsg.append("<tr bgcolor=\"#003399\">");
    		mailMsg.append("<td height=\"17\" colspan=\"4\"> <div align=\"center\"><font color=\"#FFFFFF\">订单详细信息</font></div></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td height=\"5\" colspan=\"4\" align=\"center\">定购人信息");
    		mailMsg.append("<table width=\"99%\" border=\"1\" cellpadding=\"3\" cellspacing=\"0\" bgcolor=\"#ECF7FF\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\">");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td align=\"right\">定购单位:</td>");
    		mailMsg.append("<td colspan=\"5\">");
            mailMsg.append((result.get("customerName") == null)?"&nbsp;":(String)result.get("customerName"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">通讯地址:</div></td>");
    		mailMsg.append("<td colspan=\"5\">");
    		mailMsg.append((result.get("address") == null)?"&nbsp;":(String)result.get("address"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td><div align=\"right\">日&nbsp;&nbsp;&nbsp;&nbsp;期:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append(new Timestamp(System.currentTimeMillis()));
    		mailMsg.append("</td>");
    		mailMsg.append("<td><div align=\"right\">联系人:</div></td>");
    		mailMsg.append("<td>");
            mailMsg.append((result.get("contact") == null)?"&nbsp;":(String)result.get("contact"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">电话:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("tel") == null)?"&nbsp;":(String)result.get("tel"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td align=\"right\">电子邮件:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("email") == null)?"&nbsp;":(String)result.get("email"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">邮&nbsp;&nbsp;编:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("zipCode") == null)?"&nbsp;":(String)result.get("zipCode"));
    		mailMsg.append("</td>");
    		mailMsg.append("<td align=\"right\">传真:</td>");
    		mailMsg.append("<td>");
    		mailMsg.append((result.get("fax") == null)?"&nbsp;":(String)result.get("fax"));
    		mailMsg.append("</td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr>     <tr bgcolor=\"#999999\"> ");
    		mailMsg.append(" <td height=\"1\" colspan=\"4\" align=\"center\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append(" <td height=\"5\" colspan=\"4\" ><table width=\"100%\" border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\" bgcolor=\"#ECF7FF\">");
    		mailMsg.append("<tr align=\"center\">");
    		mailMsg.append("<td colspan=\"2\">定题服务申请单</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append("<td width=\"100\"><div align=\"right\">定题服务报告用途:</div></td> ");
    		mailMsg.append(" <td>");
    		// The purpose buffer is never null, so an empty purpose renders as an empty cell
    		// rather than &nbsp;.
    		mailMsg.append((reportPurpose==null)?"&nbsp;":reportPurpose.toString());
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">课题名称:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((name==null)?"&nbsp;":name);
    		mailMsg.append("</td></tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">课题技术特点:</div></td>");
    		mailMsg.append("<td>");
    		// Technical features, both keyword fields, provision method and remark pass through
    		// CssnUtil.myTranslate. Name, country and service period are inserted as is.
    		mailMsg.append((taskCharacter==null)?"&nbsp;":CssnUtil.myTranslate(taskCharacter));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">检索词(英文):</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((keywordsEN==null)?"&nbsp;":CssnUtil.myTranslate(keywordsEN));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">检索词(中文):</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((keywordsCN==null)?"&nbsp;":CssnUtil.myTranslate(keywordsCN));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">国别:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((searchTool==null)?"&nbsp;":searchTool);
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">提供方式:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((provideMethod==null)?"&nbsp;":CssnUtil.myTranslate(provideMethod));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">服务期限:</div></td>");
    		mailMsg.append("<td>");
    		// The service period is followed by the year unit, so a value of 2 reads as two years
    		// in the mail.
    		mailMsg.append((servicePeriod==null)?"&nbsp;":servicePeriod);
    		mailMsg.append("年</td></tr>");
    		mailMsg.append("<tr>");
    		mailMsg.append(" <td width=\"100\">");
    		mailMsg.append("<div align=\"right\">备注:</div></td>");
    		mailMsg.append("<td>");
    		mailMsg.append((comments==null)?"&nbsp;":CssnUtil.myTranslate(comments));
    		mailMsg.append("</td></tr>");
    		mailMsg.append("</table></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("<tr bgcolor=\"#999999\">");
    		mailMsg.append("<td height=\"1\" colspan=\"4\" align=\"center\" class=\"c_black\"></td>");
    		mailMsg.append("</tr>");
    		mailMsg.append("</table>");
    		mailMsg.append("</body></html>");
    		
    		sendMailToAdmin(mailMsg);
        	
            XLogger.getLog().trace(this.getClass().getName(), "addInquireNew()", " add order InquireNew complete success");
            Status = "success";
        }catch(Exception e){
            XLogger.getLog().trace(this.getClass().getName(), "addInquireNew()", " add order InquireNew complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),"order1", e);
            Status = "error";
        }
        return mapping.getForward(Status);
	}
	
	/**
	 * 封装用户定购详细信息的表单数据
	 *
	 */
	private TNvDeliverinfo getDeliverInfo(Map result,HttpServletRequest request)throws Exception {
    	// Copies contact, address, zipCode, email, fax, tel, remark and customerName into the
    	// delivery record under its own field names: incepter, postcode, telephone and dorg name.
    	// Absent keys leave nulls, and the casts require String values. The remark is also the
    	// detail comment in several kinds, so the same text lands in both records.
    	TNvDeliverinfo m_deliver= new TNvDeliverinfo();
    	String incepter = null;
		String address = null;
		String postcode = null;
		String email = null;
		String fax = null;
		String telephone = null;
		String remark = null;
		String dorgName = null;

		if (result.get("contact") != null) {
			incepter = (String) result.get("contact");

		}
		if (result.get("address") != null) {
			address = (String) result.get("address");

		}
		if (result.get("zipCode") != null) {
			postcode = (String) result.get("zipCode");
		}
		if (result.get("email") != null) {
			email = (String) result.get("email");

		}
		if (result.get("fax") != null) {

			fax = (String) result.get("fax");
		}
		if (result.get("tel") != null) {

			telephone = (String) result.get("tel");
		}
		if (result.get("remark") != null) {

			remark = (String) result.get("remark");
		}
		if (result.get("customerName") != null) {
			dorgName = (String) result.get("customerName");
		}
    	
    	// All eight setters run even for null values, so every delivery field is written
    	// explicitly, with null standing for a field left out of the form.
    	m_deliver.setIncepter(incepter);
        m_deliver.setAddress(address);
        m_deliver.setPostcode(postcode);
        m_deliver.setEmail(email);
        m_deliver.setFax(fax);
        m_deliver.setTelephone(telephone);  
        m_deliver.setRemark(remark); 
    	m_deliver.setDorg_name(dorgName);
    	return m_deliver;
	}
	
	public void sendMailToAdmin(StringBuffer mailMsg)throws Exception {
		
		//给服务中心发邮件
		try{
			// The recipient is the service address that RemoteConnection reports. The body is sent
			// with a fixed subject and the gb2312 charset.
			RemoteConnection rc =new RemoteConnection();
			String userMail = rc.getServiceEmail();
			MailHelp.mailToOne(userMail, mailMsg.toString(), "新订单","gb2312");
		}	
		catch(Exception e) {
			// Any failure, including the address lookup, is logged and swallowed, so callers never
			// see an exception despite the throws clause.
			XLogger.getLog().throwing(this.getClass().getName(), "sendMailToAdmin()", e);
		}
		
	}
	
	 /*给用户发送订单确认邮件*/
	  
	  public void sendMailToUser(String loginName,Long orderId)throws Exception {
	      try{
	    	  // Looks up the user by login name and mails an HTML acknowledgement carrying the
	    	  // order number. An email or real name that is null stays null and is passed on as
	    	  // such. Every exception is printed and swallowed.
	    	  UserDelegate aHelp = new UserDelegate();
	    	  User pUser= aHelp.getUserByloginName(loginName);
	  		  String   realName = null;
	  		  String   userMail = null;
	  		  
	  		  if(pUser.getEmail() != null){
	  			  userMail = pUser.getEmail();
	  		  }
	  		  if(pUser.getRealName() != null){
	  			  realName = pUser.getRealName();
	  		  }
	  		  
	  		  aHelp=null;
	  		  pUser = null;
	  		  CharacterHelp mCharacterHelp = new  CharacterHelp();
	  		  // The real name is re-encoded from the xflow_in to the web_server encoding through
	  		  // CharacterHelp before it goes into the greeting line.
	  		  String userName = mCharacterHelp.fromEncodeTo(realName, "xflow_in", "web_server");
	  		  
	          StringBuffer mailMsg = new StringBuffer();
	          mailMsg.append("<html>");
	          mailMsg.append("<body>");
	          mailMsg.append(userName+",您好!<br>");
	          mailMsg.append("欢迎您光临示例网站！");
	          mailMsg.append("我们已收到您的订单(订单号:"); 
	          mailMsg.append(orderId);
	          mailMsg.append("),订单正在处理.<br>");
	          mailMsg.append("</body>");
	          mailMsg.append("</html>");          

   			  // The acknowledgement goes to the user's stored email address with a fixed subject
   			  // and the gb2312 charset, the same charset the admin notice uses.
   			  MailHelp.mailToOne(userMail, mailMsg.toString(), "欢迎使用标准服务","gb2312");
	      }
	      catch(Exception e){
	    	  e.printStackTrace();
	      }
	  }
	
	private TNvOrder getOrderData(Map result,HttpServletRequest request)throws Exception{
		// Builds the common order header from the session operator, which must be present. When
		// the operator's admin user is non-empty, it is recorded as transactor.
		TNvOrder o_Data = new TNvOrder();
		Operator operator = null;
		Long accountId = null;
		String loginName = null;
		String auser=null;
		long requireFinishDate =-1;
		Timestamp date3 = null;
		if(request.getSession().getAttribute("operator") != null){
            operator = (Operator) request.getSession().getAttribute("operator");    		           
        }
        accountId = operator.getAccountId();
        loginName = operator.getLoginName();
        auser	  = operator.getAdminUser();
        
        // OrderUtil.getOrderId assigns the order id up front; the push-sale methods later read it
        // back from this object instead of from the delegate.
        o_Data.setOrderId(OrderUtil.getOrderId());//订单编号
        o_Data.setAccountId(accountId);//账户id
    	o_Data.setLoginName(loginName);//登陆名称
    	o_Data.setCreateDate(new Date(System.currentTimeMillis()));//创建时间
    	// New orders start unpaid, with admin status OMS_NEW, web source and service type.
    	// addPushSaleNew overwrites both statuses with OS_FINISHED.
    	o_Data.setOrderStatus("OS_UNPAID");//订单状态
        o_Data.setBespoke("B_WEB");//订单来源
        o_Data.setOrderType("OT_SERVICE");//订单类型
    	o_Data.setOrderMstatus("OMS_NEW");//订单管理员状态
    	if(auser!=null && !auser.equalsIgnoreCase("")){//订单是否由管理员创建
    		o_Data.setTransactor(auser);
    	}
    	// requireFinishDate is a millisecond epoch value given as text; for example, 86400000
    	// becomes a Timestamp one day after the epoch. Non-numeric input throws
    	// NumberFormatException, which fails the calling add method.
    	if(result.get("requireFinishDate") != null){
    		requireFinishDate =  Long.parseLong((String)result.get("requireFinishDate"));
    		date3 = new Timestamp(requireFinishDate);
            o_Data.setLimitedDate(date3);
    	}
        operator = null;
        return o_Data;
	}	
	
	/**
	 * Returns the text after the last dot. For example, a.b.pdf gives pdf, a name without a dot
	 * gives an empty string, and a name ending in a dot also gives an empty string.
	 */
	private String getExtension(String filename) {
		String extension = "";
		int iv = filename.lastIndexOf(".");
		if (iv >= 0)
			extension = filename.substring(iv + 1);
		return extension;
	}
	  
	/**
	 * Joins the directory configured under pathType with the filename and returns its length in
	 * bytes. It returns null when the path is not a regular file or when the lookup throws; the
	 * starting value of -1 is never returned.
	 */
	private Long getFileSize(String filename,String pathType) {
		long fileSize = -1;
		Long size = null;
		try {
			String realFilePath = "";
			realFilePath = SystemManager.newInstance().searchProperty(pathType);
			// File.separator is inserted between the configured directory and the name, so the
			// property is expected to hold the directory without a trailing separator.
			File mfile = new File(realFilePath + File.separator + filename);
			if (mfile.isFile()) {
				fileSize = mfile.length();
				size = new Long(fileSize);
			}			
		} catch (Exception e) {
			XLogger.getLog().throwing(this.getClass().getName(), "getFileSize()",e);
		}
		return size;
	} 
	
	private IForward handleOtherException(Exception e, IMapping mapping,  HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException
	{
		// Handles exceptions that escaped an add method. They are traced, reported as the admin
		// bundle's dbSystemException message stored translated under ERROR in the session, and
		// sent to the uppercase ERROR forward, distinct from the lowercase error forward of the
		// add methods.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "orderAction1"+e);
		IError failure = new ErrorImpl(getLocale(), "admin", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "ERROR";
		return mapping.getForward(status);
	}
}
