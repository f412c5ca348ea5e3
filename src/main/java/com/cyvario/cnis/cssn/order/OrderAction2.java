/*
 * Handles the web submission of four kinds of service order. perform reads the validated form map
 * and picks a handler by the mapping's validator id. Each handler builds the common order record
 * with getOrderData and the delivery record with getDeliverInfo, both from that map and the
 * session "operator". It then adds its own detail and saves everything through ReferDelegate.
 * Afterwards it sends notification mail, stores the new id under the session key "ORDER_ID", and
 * returns the "success" or "error" forward. Failures in the dispatch itself put translated errors
 * under "ERROR" and return the "ERROR" forward.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.customersystem.user.UserDelegate;
import com.cyvario.cnis.cssn.customersystem.user.service.User;
import com.cyvario.cnis.cssn.salesystem.order.ReferDelegate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvDeliverinfo;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGet;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateGetFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTransFile;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderDelegateTranslate;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderIsoIec;
import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.cnis.cssn.util.OrderUtil;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.JspHelp;
import com.cyvario.xbean.XLogger;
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
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps no per-request fields of its own. The only state it touches on itself is the locale, set
 * through the inherited setLocale and read back by getLocale when error objects are built.
 */
public class OrderAction2 extends XBaseAction {

    public OrderAction2() {
    }

    /**
     * Sets the locale first, then dispatches on the validator id. Each handler catches its own
     * exceptions and picks its own forward, so exceptions reaching the catch blocks here come from
     * the rule and data lookups.
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws IOException, ServletException,
            StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().enter(this.getClass().getName(),
                                       "perform(,,,)");

        IForward lForward = null;
        IErrors errors = null;
        String status = null;

        // The locale must be set before any ErrorImpl is created below, because both error paths
        // pass getLocale() into the error and its translation.
        this.setLocale((Locale)request.getSession().getAttribute(
                    "locale"));

        errors = new ErrorsImpl();

        try {
            // The validator id names the form rule that was applied. getValidateRule can raise
            // RuleNotDefinedException, which is handled by the first catch.
            String validateId = mapping.getValidateRule().getValidatorId();

            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   "The validateId is " + validateId);

            // Field values already checked by the validator, keyed by form field names. The
            // handlers and getDeliverInfo read keys such as "customerName", "contact" and
            // "filename" from this same map.
            Map result = this.getValideData().get();

            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   " result = " + result);
            // Writes the action's locale back into the session, so later requests read the same
            // value from "locale".
            request.getSession().setAttribute(
                    "locale", this.getLocale());

            // Every matching branch returns the handler's forward at once. Logging of the exit and
            // the code after the try are therefore reached only through the
            // RuleNotDefinedException branch or when no id matches.
            if (validateId.equals("add_DELEGATE_GET")) {
                return addDelegateGet(result, mapping, request);
            } else if (validateId.equals("add_DELEGATE_TRANSLATE")) {
                return addDelegateTranslate(result, mapping, request);
            } else if (validateId.equals("add_ISO_IEC")) {
                return addIsoIec(result, mapping, request);
            } else if (validateId.equals("add_BATCH_BUY_STANDARD")) {
                return addBatchBuyStandard(result, mapping, request);
            }
        } catch (RuleNotDefinedException e) {
            // Error key "ruleNotDefinedException" in the "admin" group. The translated list goes
            // into the session under "ERROR" for the error page to show. Its forward name is upper
            // case "ERROR", unlike the lower case "error" used by the handlers.
            IError failure = new ErrorImpl(this.getLocale(), "admin",
                                           "ruleNotDefinedException");

            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "perform(,,,)",
                                      e);

            request.getSession().setAttribute("ERROR",
                                              this.translateErrors(errors));

            status = "ERROR";
            lForward = mapping.getForward(status);
        } catch (Exception e) {
            // Any other exception, such as one thrown by getValideData, is turned into a generic
            // database-system error by handleOtherException.
            return handleOtherException(e, mapping, request);
        }

        XLogger.getLog().exit(this.getClass().getName(),
                                      "perform(,,,)",
                                      lForward.getURL());

        return lForward;
    }


    /**
     * 增加有关代转且应标的订单
     * @param result 添加代转且应标订单时所需参数
     * @param mapping IMapping;
     * @param request HttpServletRequest
     * @throws Exception 信息增加更新异常
     * @return 接口转向的页面
     */
    private IForward addDelegateGet(Map result, IMapping mapping,
                                    HttpServletRequest request) throws
            Exception {
        // Name of the forward to return: "success" once the order is saved and the mail and
        // session steps finish, "error" if any step in the try throws.
        String Status = null;

        try {
            ReferDelegate rdg = ReferDelegate.newInstance();
            TNvOrder oData = new TNvOrder(); //订单数据
            // getOrderData replaces the empty TNvOrder with one already filled with id, account,
            // status and dates. Sub type and flow id are then set here. This flow id,
            // "OT_STANDARD-OST_ST_PAPER", differs from the "OT_SERVICE-COMMON_SERVICE" used by the
            // other three handlers.
            oData = getOrderData(result, request);
            oData.setOrderSubType("OST_SE_DELEGATE_GET");
            oData.setFlowId("OT_STANDARD-OST_ST_PAPER");

            TNvDeliverinfo mdeliver = new TNvDeliverinfo(); //交付数据
            // The delivery record is built from the same map, so the customer's contact fields
            // serve both the order and the mail below.
            mdeliver = getDeliverInfo(result, request);

            TNvOrderDelegateGet dgData = new TNvOrderDelegateGet(); //代转数据
            TNvOrderDelegateGetFile dgFileData = null; //代转文件数据

            String contentsD = null;
            String contentsF = null;
            String mediumType = null;
            String comments = null;
            String orderId = null;

            // Each optional field is copied only when its key is present. An absent key leaves
            // that setter uncalled rather than passing null.
            if (result.get("contentsD") != null) {
                contentsD = result.get("contentsD").toString();
                dgData.setContentsD(contentsD);
            }

            if (result.get("contentsF") != null) {
                contentsF = result.get("contentsF").toString();
                dgData.setContentsF(contentsF);
            }

            if (result.get("mediumType") != null) {
                mediumType = result.get("mediumType").toString();
                dgData.setMediumType(mediumType);
            }

            if (result.get("remark") != null) {
                comments = result.get("remark").toString();
                dgData.setComments(comments);
            }

            Object obj = null;
            String hasFile = null;
            // The presence of "filename" decides two things: the string flag "true"/"false" on the
            // detail record, and whether a file record is built. Without a file, dgFileData stays
            // null and null is passed to the delegate.
            obj = result.get("filename");

            if (obj != null) {
                dgData.setHasFile("true");
            } else {
                dgData.setHasFile("false");
            }

            if (obj != null) {
                dgFileData = new TNvOrderDelegateGetFile();
                dgFileData.setPath((String)obj);
                // The directory comes from the system property "OrderDelegateGetFile" and is
                // joined with the uploaded name. The Long returned by getFileSize is converted to
                // a double for the record.
                dgFileData.setFileSize(getFileSize( (String) obj,
                        "OrderDelegateGetFile").doubleValue());
                // The extension is taken after the last dot, e.g. "spec.v2.pdf" gives "pdf" and a
                // name with no dot gives "".
                dgFileData.setType(getExtension((String)obj));
            }

            // Saves the order, detail, optional file and delivery records in one delegate call.
            // The new order id comes back as a string.
            orderId = rdg.addTNvOrderDelegateGet(oData, dgData, dgFileData,
                                                 mdeliver);

            rdg = null;
            oData = null;
            dgData = null;
            dgFileData = null;
            mdeliver = null;

            Operator operator = null;
            String loginName = null;

            // The same session operator that getOrderData read. Its login name selects the user
            // who receives the confirmation mail.
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute(
                        "operator");
            }

            loginName = operator.getLoginName();
            // The string id is parsed into a Long for the mail text. A non-numeric id throws
            // NumberFormatException and sends control to the catch, which returns "error" after
            // the order was already saved.
            sendMailToUser(loginName, new Long(orderId));

            operator = null;

            // Builds the admin notice in plain text: the customer name, the customer id, then the
            // order id. Both customer fields go through escapeHtml. A missing value becomes null
            // there, and StringBuffer.append writes it as "null".
            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append(escapeHtml( (String) result.get("customerName")));
            msg.append("(用户ID：");
            msg.append(escapeHtml( (String) result.get("customerId")));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);

            // The result page reads the new id from the session under "ORDER_ID".
            request.getSession().setAttribute("ORDER_ID", orderId);

            XLogger.getLog().trace(this.getClass().getName(), "addDelegateGet()",
                                   " add order DelegateGet complete success");
            Status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "addDelegateGet()",
                                   " add order DelegateGet complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "orderAction2",
                                      e);

            Status = "error";
        }

        return mapping.getForward(Status);

    }

    /**
     * 增加有关代转译的订单
     * @param result 参数
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws Exception 异常
     * @return 页面
     */
    private IForward addDelegateTranslate(Map result, IMapping mapping,
                                          HttpServletRequest request) throws
            Exception {
        // Same flow as addDelegateGet, with translation detail in place of the get detail, and
        // flow id "OT_SERVICE-COMMON_SERVICE".
        String Status = null;

        try {
            ReferDelegate rdg = ReferDelegate.newInstance();
            TNvOrder oData = new TNvOrder(); //订单数据
            oData = getOrderData(result, request);
            oData.setOrderSubType("OST_SE_DELEGATE_TRANSLATE");
            oData.setFlowId("OT_SERVICE-COMMON_SERVICE");

            TNvDeliverinfo mdeliver = new TNvDeliverinfo(); //交付数据
            mdeliver = getDeliverInfo(result, request);

            TNvOrderDelegateTranslate mdate = new TNvOrderDelegateTranslate();
            TNvOrderDelegateTransFile mFile = null;
            String ctow = null;
            String wtoc = null;
            String mediumType = null;
            String comments = null;
            String orderId = null;

            // "ctow" and "wtoc" are copied unchanged into the matching fields of the translation
            // record, each only when present.
            if (result.get("ctow") != null) {
                ctow = result.get("ctow").toString();
                mdate.setCtow(ctow);
            }

            if (result.get("wtoc") != null) {
                wtoc = result.get("wtoc").toString();
                mdate.setWtoc(wtoc);
            }

            if (result.get("mediumType") != null) {
                mediumType = result.get("mediumType").toString();
                mdate.setMediumType(mediumType);
            }

            if (result.get("remark") != null) {
                comments = result.get("remark").toString();
                mdate.setComments(comments);
            }

            Object obj = null;
            String hasFile = null;
            obj = result.get("filename");

            if (obj != null) {
                mdate.setHasFile("true");
            } else {
                mdate.setHasFile("false");
            }

            // The file record is built only when "filename" was submitted. Its size is resolved
            // against the directory named by the property "OrderDelegateTransFile".
            if (obj != null) {
                mFile = new TNvOrderDelegateTransFile();
                mFile.setPath((String)obj);
                mFile.setFileSize(getFileSize( (String) obj,
                                              "OrderDelegateTransFile").doubleValue());
                mFile.setType(getExtension((String)obj));
            }

            // Returns the new order id as a string, which is then parsed with new Long for the
            // user mail, as in the other handlers.
            orderId = rdg.addTNvOrderDelegateTranslate(oData, mdate, mFile,
                    mdeliver);

            rdg = null;
            oData = null;
            mdate = null;
            mFile = null;
            mdeliver = null;

            Operator operator = null;
            String loginName = null;

            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute(
                        "operator");
            }

            loginName = operator.getLoginName();
            sendMailToUser(loginName, new Long(orderId));

            operator = null;

            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append(escapeHtml( (String) result.get("customerName")));
            msg.append("(用户ID：");
            msg.append(escapeHtml( (String) result.get("customerId")));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);

            request.getSession().setAttribute("ORDER_ID", orderId);

            XLogger.getLog().trace(this.getClass().getName(),
                                   "addDelegateTranslate()",
                                   " add order DelegateTranslate complete success");
            Status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addDelegateTranslate()",
                                   " add order DelegateTranslate complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "orderAction2",
                                      e);

            Status = "error";
        }

        return mapping.getForward(Status);

    }

    /**
     * 增加有关ISo和IEC的订单
     * @param result Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws Exception 异常
     * @return IForward
     */
    private IForward addIsoIec(Map result, IMapping mapping,
                               HttpServletRequest request) throws Exception {
        // Same flow as the other handlers, but no file is involved: the delegate call takes only
        // the order, the ISO/IEC detail and the delivery records.
        String Status = null;

        try {
            ReferDelegate rdg = ReferDelegate.newInstance();
            TNvOrder oData = new TNvOrder(); //订单数据
            oData = getOrderData(result, request);
            oData.setOrderSubType("OST_SE_ISO_IEC");
            oData.setFlowId("OT_SERVICE-COMMON_SERVICE");

            TNvDeliverinfo mdeliver = new TNvDeliverinfo(); //交付数据
            mdeliver = getDeliverInfo(result, request);

            TNvOrderIsoIec isoData = new TNvOrderIsoIec(); //Iso代转制导数据

            String iso_tc_sc = null;
            String iec_tc_sc = null;
            String desire = null;
            String comments = null;
            String standardType = null;
            String orderId = null;

            // Five optional fields ("standardType", "iso_tc_sc", "iec_tc_sc", "desire", "remark")
            // are copied only when present.
            if (result.get("standardType") != null) {
                standardType = result.get("standardType").toString();
                isoData.setStandardType(standardType);
            }

            if (result.get("iso_tc_sc") != null) {
                iso_tc_sc = result.get("iso_tc_sc").toString();
                isoData.setIsoTcSc(iso_tc_sc);
            }

            if (result.get("iec_tc_sc") != null) {
                iec_tc_sc = result.get("iec_tc_sc").toString();
                isoData.setIecTcSc(iec_tc_sc);
            }

            if (result.get("desire") != null) {
                desire = result.get("desire").toString();
                isoData.setDesire(desire);
            }

            if (result.get("remark") != null) {
                comments = result.get("remark").toString();
                isoData.setComments(comments);
            }

            // The id returned here is used for the user mail, the admin notice and the session key
            // "ORDER_ID", just as in the other handlers.
            orderId = rdg.addTNvOrderIsoIec(oData, isoData, mdeliver);

            rdg = null;
            oData = null;
            isoData = null;
            mdeliver = null;

            Operator operator = null;
            String loginName = null;

            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute(
                        "operator");
            }

            loginName = operator.getLoginName();
            sendMailToUser(loginName, new Long(orderId));

            operator = null;

            StringBuffer msg = new StringBuffer();
            msg.append("用户");
            msg.append(escapeHtml( (String) result.get("customerName")));
            msg.append("(用户ID：");
            msg.append(escapeHtml( (String) result.get("customerId")));
            msg.append(")下了订单，订单号：");
            msg.append(orderId);
            sendMailToAdmin(msg);

            request.getSession().setAttribute("ORDER_ID", orderId);

            XLogger.getLog().trace(this.getClass().getName(), "addIsoIec()",
                                   " add order IsoIec complete success");
            Status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(), "addIsoIec()",
                                   " add order IsoIec complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "orderAction2",
                                      e);

            Status = "error";
        }

        return mapping.getForward(Status);
    }

    /**
     * 批量代购标准的订单
     * @param result Map
     * @param mapping IMapping
     * @param request HttpServletRequest
     * @throws Exception 异常
     * @return IForward
     */
    private IForward addBatchBuyStandard(Map result, IMapping mapping,
                                         HttpServletRequest request) throws
            Exception {
        // Unlike the other handlers, this one saves no detail record and sends no mail to the
        // user. Its request text, attachment link and remark go only into an HTML mail to the
        // admin.
        String Status = null;

        try {
            String standardDesc = null;
            String comments = null;

            String filename = null;
            // The three free-text values are read first because they are used only for the mail
            // built below, not in the records saved by the delegate.
            if (result.get("filename") != null) {
                filename = result.get("filename").toString();
            }

            if (result.get("standardDesc") != null) {
                standardDesc = result.get("standardDesc").toString();
            }

            if (result.get("remark") != null) {
                comments = result.get("remark").toString();
            }

            ReferDelegate rdg = ReferDelegate.newInstance();
            TNvOrder oData = new TNvOrder(); //订单数据
            oData = getOrderData(result, request);
            oData.setOrderSubType("OST_SE_REPLACEBUY_SET");
            oData.setFlowId("OT_SERVICE-COMMON_SERVICE");

            TNvDeliverinfo mdeliver = new TNvDeliverinfo(); //交付数据
            mdeliver = getDeliverInfo(result, request);

            String orderId = null;

            // Passes null for both the detail and the file argument, so only the order and
            // delivery records are given to addTNvOrderSpecialSubject.
            orderId = rdg.addTNvOrderSpecialSubject(oData, null, null, mdeliver);

            //////////////////// 准备发送给管理人员的邮件 ///////////////////////

            StringBuffer mailMsg = new StringBuffer();
            // Assembles an HTML document: an outer 540-pixel table with a title row, a nested
            // table of orderer contact details, a divider row, then a nested table with the
            // request description, an optional attachment link and the remark.
            mailMsg.append("<html>");
            mailMsg.append("<head>");
            mailMsg.append("<title></title>");
            mailMsg.append("</head>");
            mailMsg.append(
                    "<body text=\"#000000\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">");

            mailMsg.append(
                    "<table width=\"540\" border=\"1\" align=\"center\" cellpadding=\"5\"  bordercolorlight=\"#94AFBC\" bordercolordark=\"#FFFFFF\">");

            //////////////// 标题//////////////////////
            mailMsg.append("<tr bgcolor=\"#003399\">");
            mailMsg.append(
                    "<td height=\"17\" colspan=\"4\"> <div align=\"center\"><font color=\"#FFFFFF\">订单详细信息</font></div></td>");
            mailMsg.append("</tr>");
            ////////////////// 标题部分结束/////////////////////////////////////

            ////////////////// 用户信息//////////////////////////////////////////
            mailMsg.append("<tr>");
            mailMsg.append(
                    "<td height=\"5\" colspan=\"4\" align=\"center\">定购人信息");
            mailMsg.append(
                    "<table width=\"99%\" border=\"1\" cellpadding=\"3\" cellspacing=\"0\" bgcolor=\"#ECF7FF\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\">");

            mailMsg.append("<tr>");
            mailMsg.append("<td align=\"right\">定购单位:</td>");
            mailMsg.append("<td colspan=\"5\">");
            // A missing value is shown as "&nbsp;" so the table cell is not empty. A present value
            // is passed through escapeHtml first.
            mailMsg.append(result.get("customerName") == null ?
                           "&nbsp;" :
                           escapeHtml((String)result.get("customerName")));
            mailMsg.append("</td>");
            mailMsg.append("</tr>");

            mailMsg.append("<tr>");
            mailMsg.append("<td><div align=\"right\">通讯地址:</div></td>");
            mailMsg.append("<td colspan=\"5\">");
            mailMsg.append(result.get("address") == null ?
                           "&nbsp;" :
                           escapeHtml((String)result.get("address")));
            mailMsg.append("</td>");
            mailMsg.append("</tr>");

            mailMsg.append("<tr>");
            mailMsg.append(
                    "<td><div align=\"right\">日&nbsp;&nbsp;&nbsp;&nbsp;期:</div></td>");
            mailMsg.append("<td>");
            // Shows the time the mail was built, written in java.sql.Timestamp's form "yyyy-mm-dd
            // hh:mm:ss.f...". It is read separately from the create date that getOrderData put on
            // the order.
            mailMsg.append(new java.sql.Timestamp(System.currentTimeMillis()));
            mailMsg.append("</td>");
            mailMsg.append("<td><div align=\"right\">联系人:</div></td>");
            mailMsg.append("<td>");
            mailMsg.append(result.get("contact") == null ? "&nbsp;" :
                           escapeHtml((String)result.get("contact")));
            mailMsg.append("</td>");
            mailMsg.append("<td align=\"right\">电话:</td>");
            mailMsg.append("<td>");
            mailMsg.append(result.get("tel") == null ? "&nbsp;" :
                           escapeHtml((String)result.get("tel")));
            mailMsg.append("</td>");
            mailMsg.append("</tr>");

            mailMsg.append("<tr>");
            mailMsg.append(" <td align=\"right\">电子邮件:</td>");
            mailMsg.append("<td>");
            mailMsg.append(result.get("email") == null ?
                           "&nbsp;" :
                           escapeHtml((String)result.get("email")));
            mailMsg.append("</td>");
            mailMsg.append("<td align=\"right\">邮&nbsp;&nbsp;编:</td>");
            mailMsg.append("<td>");
            mailMsg.append(result.get("zipCode") == null ?
                           "&nbsp;" :
                           escapeHtml((String)result.get("zipCode")));
            mailMsg.append("</td>");
            mailMsg.append("<td align=\"right\">传真:</td>");
            mailMsg.append("<td>");
            mailMsg.append(result.get("fax") == null ? "&nbsp;" :
                           escapeHtml((String)result.get("fax")));
            mailMsg.append("</td>");
            mailMsg.append("</tr>");
            mailMsg.append("</table></td>");
            mailMsg.append("</tr>");
            ///////////////// 用户信息部分结束//////////////////////////////

            mailMsg.append(
                    "<tr>     <tr bgcolor=\"#999999\"> ");
            mailMsg.append(
                    " <td height=\"1\" colspan=\"4\" align=\"center\"></td>");
            mailMsg.append("</tr>");
            ///////////////// 订单申请信息/////////////////////////////////
            mailMsg.append(
                    " <td height=\"5\" colspan=\"4\" ><table width=\"100%\" border=\"1\" cellpadding=\"5\" cellspacing=\"0\" bordercolorlight=\"#0080C0\" bordercolordark=\"#ffffff\" bgcolor=\"#ECF7FF\">");
            mailMsg.append("<tr align=\"center\">");
            mailMsg.append("<td colspan=\"2\">批量代购申请单</td></tr>");

            /////////////// 所需标准描述///////////////////////////////////
            mailMsg.append("<tr>");
            mailMsg.append(
                    "<td width=\"100\"><div align=\"right\">所需标准描述:</div></td> ");
            mailMsg.append(" <td>");
            mailMsg.append(standardDesc == null ? "&nbsp;" :
                           CssnUtil.myTranslate(standardDesc));
            mailMsg.append("</td></tr>");
            //////////////// 标准描述结束///////////////////////////////////

            ////////////// 是否有附件 /////////////////////////////////////
            if (filename != null) {
                mailMsg.append("<tr>");
                mailMsg.append(
                        " <td width=\"100\">");
                mailMsg.append(
                        "<div align=\"right\">本订单有附件:</div></td>");
                mailMsg.append("<td><a href=\"http://");
                mailMsg.append(SystemManager.newInstance().searchProperty(
                        "serverName"));
                mailMsg.append(":");
                mailMsg.append(SystemManager.newInstance().searchProperty(
                        "serverPort"));

                mailMsg.append(JspHelp.getVirtualFileName("ssFile", filename));
                mailMsg.append("\">点击查看</a></td></tr>");
            }
            ////////// 是否有附件接结束////////////////////////

            /////////////// 备注信息 /////////////////////////////////////
            mailMsg.append("<tr>");
            mailMsg.append(
                    " <td width=\"100\">");
            mailMsg.append("<div align=\"right\">备注:</div></td>");
            mailMsg.append("<td>");
            mailMsg.append(comments == null ? "&nbsp;" :
                           CssnUtil.myTranslate(comments));
            mailMsg.append("</td></tr>");
            /////////// 备注信息结束/////////////////////////////////////

            mailMsg.append("</table></td>");
            mailMsg.append("</tr>");
            mailMsg.append(
                    "<tr bgcolor=\"#999999\">");
            mailMsg.append(
                    "<td height=\"1\" colspan=\"4\" align=\"center\" class=\"c_black\"></td>");
            mailMsg.append("</tr>");
            mailMsg.append("</table>");
            mailMsg.append("</body></html>");

            ///////////////订单申请信息结束/////////////////////
            /////////////// 发送邮件 /////////////////////////
            sendMailToAdmin(mailMsg);

            request.getSession().setAttribute("ORDER_ID", orderId);

            XLogger.getLog().trace(this.getClass().getName(),
                                   "addBatchBuyStandard()",
                                   " add order BatchBuyStandard complete success");
            Status = "success";
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addBatchBuyStandard()",
                                   " add order BatchBuyStandard complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "orderAction2",
                                      e);

            Status = "error";
        }

        return mapping.getForward(Status);

    }

    /**
     * 取到交付信息
     * @param result Map
     * @param request HttpServletRequest
     * @throws Exception 异常
     * @return 交付信息
     */
    private com.cyvario.cnis.cssn.salesystem.order.service.
            TNvDeliverinfo getDeliverInfo(Map result, HttpServletRequest request) throws
            Exception {
        // Copies eight form fields into the delivery record, mapping "contact" to the receiver and
        // "customerName" to the organisation name. Each value is cast to String, so a value of
        // another type throws ClassCastException to the calling handler, which then returns
        // "error".
        TNvDeliverinfo m_deliver = new TNvDeliverinfo();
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

        // "remark" is stored here as the delivery remark, and the handlers also copy it into their
        // detail records as comments.
        if (result.get("remark") != null) {
            remark = (String) result.get("remark");
        }

        if (result.get("customerName") != null) {
            dorgName = (String) result.get("customerName");
        }

        // All eight setters are called in every case, so any key missing from the map leaves that
        // delivery field null.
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

    /**
     * 向管理人员发送成功订单的邮件
     */
    public void sendMailToAdmin(StringBuffer mailMsg) throws Exception {
        // The recipient comes from RemoteConnection.getServiceEmail. The mail goes out with
        // subject "新订单" in the gb2312 charset. Any exception is only logged, so callers never see
        // a mail failure, despite the throws clause.
        try {
            RemoteConnection rc = new RemoteConnection();
            String userMail = rc.getServiceEmail();
            MailHelp.mailToOne(userMail,
                               mailMsg.toString(), "新订单", "gb2312");

        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "sendMailToAdmin()", e);
        }
    }

    /**
     * 向用户发送订单成功的邮件
     */
    public void sendMailToUser(String loginName, Long orderId) throws Exception {

        // Looks up the user by login name to get the mail address and real name. It converts the
        // name from the "xflow_in" to the "web_server" encoding through CharacterHelp, escapes it
        // into a short HTML greeting with the order id, and mails it in gb2312. Every exception is
        // printed with printStackTrace and swallowed.
        try {
            UserDelegate aHelp = new UserDelegate();
            User pUser = aHelp.getUserByloginName(loginName);
            String realName = null;
            String userMail = null;

            if (pUser.getEmail() != null) {
                userMail = pUser.getEmail();
            }

            if (pUser.getRealName() != null) {
                realName = pUser.getRealName();
            }

            aHelp = null;
            pUser = null;

            com.cyvario.xbean.util.CharacterHelp mCharacterHelp = new
                    com.cyvario.xbean.util.CharacterHelp();

            // The name is converted before escapeHtml is applied, so the escaping works on the
            // converted text.
            String userName = mCharacterHelp.fromEncodeTo(realName, "xflow_in",
                    "web_server");

            StringBuffer mailMsg = new StringBuffer();
            mailMsg.append("<html>");
            mailMsg.append("<body>");
            mailMsg.append(escapeHtml(userName) + ",您好!<br>");
            mailMsg.append("欢迎您光临中国标准服务网！");
            mailMsg.append("我们已收到您的订单(订单号:");
            mailMsg.append(orderId);
            mailMsg.append("），订单正在处理.<br>");
            mailMsg.append("</body>");
            mailMsg.append("</html>");

            MailHelp.mailToOne(userMail,
                               mailMsg.toString(), "欢迎使用标准服务", "gb2312");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     *    获得用户的基本信息，来填写订单的基本信息
     */
    private TNvOrder getOrderData(Map result, HttpServletRequest request) throws
            Exception {
        // Builds the part of the order shared by all four handlers. It creates a new id through
        // OrderUtil.getOrderId and fills the account and login from the session "operator". It
        // sets the creation time to now and the fixed codes OS_UNPAID, B_WEB, OT_SERVICE and
        // OMS_NEW. The handlers then add only the sub type and flow id.
        TNvOrder o_Data = new TNvOrder();

        Operator operator = null;
        Long accountId = null;
        String loginName = null;
        // -1 is the starting value; it is replaced whenever "requireFinishDate" is present and
        // never used when that key is absent.
        long requireFinishDate = -1;
        Timestamp date3 = null;

        if (request.getSession().getAttribute("operator") != null) {
            operator = (Operator) request.getSession().getAttribute(
                    "operator");
        }

        accountId = operator.getAccountId();
        loginName = operator.getLoginName();

        o_Data.setOrderId(OrderUtil.getOrderId());

        o_Data.setAccountId(accountId);

        o_Data.setLoginName(loginName);
        o_Data.setCreateDate(new Date(System.currentTimeMillis()));
        o_Data.setOrderStatus("OS_UNPAID");
        o_Data.setBespoke("B_WEB");
        o_Data.setOrderType("OT_SERVICE");
        o_Data.setOrderMstatus("OMS_NEW");

        // The requested finish date arrives as a string of epoch milliseconds, e.g. "86400000"
        // becomes the Timestamp 1970-01-02 00:00:00 UTC. Non-numeric text throws
        // NumberFormatException to the handler, and an absent key leaves the limited date unset.
        if (result.get("requireFinishDate") != null) {
            requireFinishDate = Long.parseLong((String) result.get(
                    "requireFinishDate"));
            date3 = new Timestamp(requireFinishDate);
            o_Data.setLimitedDate(date3);
        }

        return o_Data;
    }

    /**
     * 取到文件扩展名
     * @param filename String
     */
    private String getExtension(String filename) {
        String extension = "";

        // lastIndexOf finds the final dot, so only the last suffix is kept. "report." gives "",
        // ".profile" gives "profile", and a name with no dot keeps the initial "".
        int iv = filename.lastIndexOf(".");

        if (iv >= 0) {
            extension = filename.substring(iv + 1);
        }

        return extension;
    }

    /**
     * 将文本转换为HTML实体，以便在邮件中按原文显示
     * @param text String
     * @return String
     */
    private static String escapeHtml(String text) {
        // Null passes straight through as null. Any other text is copied with & < > " ' replaced
        // by entities, e.g. "A&B <x>" becomes "A&amp;B &lt;x&gt;".
        if (text == null) {
            return null;
        }

        // The buffer starts at the input length; each replaced character adds four to five extra
        // characters, and StringBuffer grows as needed.
        StringBuffer sb = new StringBuffer(text.length());

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            switch (c) {
            case '&':
                sb.append("&amp;");
                break;
            case '<':
                sb.append("&lt;");
                break;
            case '>':
                sb.append("&gt;");
                break;
            case '"':
                sb.append("&quot;");
                break;
            case '\'':
                sb.append("&#39;");
                break;
            default:
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * 取到文件大小
     * @param filename String
     * @param pathType String
     * @return Long
     */
    private Long getFileSize(String filename, String pathType) {
        // Looks up the directory named by the property pathType and joins it with the file name,
        // e.g. "/data/get" and "a.pdf" give "/data/get/a.pdf". Returns the length in bytes when
        // that path is a regular file.
        long fileSize = -1;
        Long size = null;

        try {
            String realFilePath = "";
            realFilePath = SystemManager.newInstance().searchProperty(
                    pathType);

            File mfile = new File(realFilePath + File.separator + filename);

            // When the path is missing or is a directory, size stays null. The -1 in fileSize is
            // never returned on its own.
            if (mfile.isFile()) {
                fileSize = mfile.length();
                size = new Long(fileSize);
            }
        } catch (Exception e) {
            XLogger.getLog().throwing(this.getClass().getName(), "getFileSize()",
                                      e);
        }

        return size;
    }

    /**
     * Used for any exception in perform other than RuleNotDefinedException. It always reports the
     * fixed key "dbSystemException", whatever the actual cause, stores the translated errors under
     * session key "ERROR", and returns the "ERROR" forward.
     */
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException,
            PageNotDefinedException {
        // The exception reaches the log only as text joined to the class name, through trace
        // rather than throwing, so no stack trace is recorded here.
        XLogger.getLog().trace(this.getClass().getName(),
                               "perform(,,,)", "OrderAction2" + e);

        IError failure = new ErrorImpl(this.getLocale(), "admin",
                                       "dbSystemException");

        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);

        request.getSession().setAttribute("ERROR",
                                          this.translateErrors(errors));

        String status = "ERROR";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }
}
