/*
 * Handles the role administration form: perform reads the validator id of the mapping's rule and
 * the validated field map, then sends the request to addRole, modifyRole or deleteRole. Adding
 * checks the role code through RoleHelp and, if the code is new, posts a small entity-engine XML
 * document to the workflow server as an Axis SOAP call. Modifying posts the group fields the same
 * way, and deleting removes the row through an EJB found by ServiceLocator. Each branch turns its
 * outcome into a forward by status, "success" or "error", and messages meant for the page go into
 * the session attribute "ERROR".
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.ejb.enterpriseUser.enterpriseUserBizHome;
import com.cyvario.cnis.cssn.util.RemoteConnection;
import com.cyvario.xbean.XLogger;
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
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * One Axis Service is held per action instance and shared by addRole and modifyRole, which each
 * create a fresh Call from it.
 */
public class RoleAction extends XBaseAction {

    //the webservice object
    Service service = new Service();

    /**
     * Dispatches on the validator id: "RoleM" adds, "RoleE" modifies and "RoleDelete" deletes,
     * each returning its own forward. Any other id leaves lForward null, so null is returned and
     * the exit trace logs null.
     */
    public IForward perform(IControl servlet, IMapping mapping,
                            HttpServletRequest request,
                            HttpServletResponse response) throws
            IOException, ServletException, StatusNotDefinedException,
            PageNotDefinedException {

        XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

        IForward lForward = null;
        IErrors errors = null;
        String status = null;

        //retrieve locale
        setLocale( (Locale) request.getSession().getAttribute("locale"));
        //create errors which contains error data members
        errors = new ErrorsImpl();

        // setLocale runs before this block so that every ErrorImpl built afterwards, including the
        // one in handleOtherException, uses the session's locale.
        try {
            //find validation rule and validation id
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   "The validateId is " + validateId);

            //get the validated data as a Map
            Map result = null;
            // getValideData gives the fields that passed the mapping's validation rule; addRole
            // and modifyRole read keys such as "name", "code" and "description" from this map.
            result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   " result = " + result);
            // The locale set above is stored back in the session, so later requests in the same
            // session read the same value.
            request.getSession().setAttribute("locale", getLocale());
            if (validateId.equals("RoleM")) {
                return addRole(result, mapping, request);
            }
            else if (validateId.equals("RoleE")) {
                return modifyRole(result, mapping, request);
            }
            else if (validateId.equals("RoleDelete")) {
                return deleteRole(result, mapping, request);
            }
        }
        catch (RuleNotDefinedException e) {
            // A missing validation rule is reported with the message key "ruleNotDefinedException"
            // and forwarded under upper-case "ERROR", which is a different status key from the
            // lower-case "error" used on the other failure paths.
            IError failure = new ErrorImpl(getLocale(), "admin",
                                           "ruleNotDefinedException");
            errors = new ErrorsImpl();
            errors.add("Error", failure);
            XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
            request.getSession().setAttribute("ERROR", translateErrors(errors));
            status = "ERROR";
            lForward = mapping.getForward(status);
        }
        catch (Exception e) {
            // call local exception handling method
            return handleOtherException(e, mapping, request);
        }

        // Only the rule-not-defined path and an unmatched validator id reach this exit trace; the
        // three branches and handleOtherException return directly and log no exit.
        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              lForward == null ? null : lForward.getURL());

        return lForward;

    }

    /**
     * Adds a role only when its code is not yet stored. A found row gives an "error" forward with
     * the "fieldRoleExisttoo" message; otherwise the code is sent to the workflow server as a
     * Party of type PERSON. Only the code goes into the request.
     */
    private IForward addRole(Map result, IMapping mapping,
                              HttpServletRequest request) throws Exception {

        String status = null;
        String code = null;
        String name = null;
        String description = null;
        ResultSet rt = null;
        RoleHelp aHelp = new RoleHelp();

        StringBuffer sb = new StringBuffer();
        Map context = new HashMap();

        try {

            //get data from Map
            name = (String) result.get("name");
            code = (String) result.get("code");
            description = (String) result.get("description");

            //test the table records ware existed

            rt = aHelp.findRoleByCode(code);

            // findRoleByCode returns null when its query fails; rt.next() then throws
            // NullPointerException, which the catch below turns into status "error".
            if (rt.next()) {
                XLogger.getLog().trace(this.getClass().getName(),
                                       "perform(,,,)",
                                       "The record  has existed. The regist code : " +
                                       code);
                IError failure = new ErrorImpl(getLocale(), "admin",
                                               "fieldRoleExisttoo");

                IErrors errors = new ErrorsImpl();
                errors.add("Error", failure);
                request.getSession().setAttribute("ERROR", translateErrors(errors));

                // This is the only error path of addRole that puts a message in the session; the
                // catch below sets "error" without one.
                status = "error";
                rt.close();
                return mapping.getForward(status,true);
            }

            //Call the entityEngine webservice
            sb.append("<?xml version=\"1.0\" encoding=\"gb2312\"?>");
            sb.append("\n");
            sb.append("<entity-engine-xml>");
            sb.append("\n");
            sb.append("<Party partyId=\"");
            // The code becomes the partyId attribute, escaped so that a quote or ampersand cannot
            // end the attribute early. For the code a"b the element is <Party partyId="a&quot;b"
            // partyTypeId="PERSON"/>. A null code is appended by StringBuffer as the text "null".
            sb.append(escapeXml(code));
            sb.append("\" partyTypeId=\"PERSON\"/>");
            sb.append("\n");
            sb.append("</entity-engine-xml>");

            // RemoteConnection supplies the login and the endpoint URL. The SOAP operation gets
            // one argument, this map, which carries the credentials and the XML under
            // "partyAndRoleDefinition".
            RemoteConnection rc = new RemoteConnection();
            context.put("login.username", rc.getUserId());
            context.put("login.password", rc.getPassword());
            context.put("partyAndRoleDefinition", sb.toString());
            String serviceUrl = rc.getServiceUrl();
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(serviceUrl);
            call.setOperationName(new QName("BusinessProcessAdminService",
                                            "loadPartyAndRoleDefinition"));
            // A SOAP fault or connection failure throws here and is caught below, giving status
            // "error" with nothing put in the session.
            call.invoke(new Object[] {context});


            XLogger.getLog().trace(this.getClass().getName(),
                                   "addRole()",
                                   " add Role complete success");
            status = "success";
        }
        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "addRole()",
                                   " add Role complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "RoleAction",
                                      e);
            status = "error";
        }
        finally {
            name = null;
            code = null;
            description = null;
            // rt is null when findRoleByCode returned null or an earlier step threw, hence the
            // check. Close errors are ignored, so they cannot replace the chosen forward.
            if (rt != null) {
                try {
                    rt.close();
                }
                catch (Exception ignore) {
                }
            }
        }
        return mapping.getForward(status);
    }

    /**
     * Updates the role (security group of its code) on the workflow server with the submitted name
     * and description. A missing or non-numeric id makes Long.valueOf throw NumberFormatException,
     * and a failed call gives the status "error" too.
     */
    private IForward modifyRole(Map result, IMapping mapping,
                                 HttpServletRequest request) throws Exception {

        String status = null;
        Long id = null;
        String name = null;
        String code = null;
        String description = null;
        try {
            id = Long.valueOf( (String) result.get("id"));
            name = (String) result.get("name");
            code = (String) result.get("code");
            description = (String) result.get("description");

            RemoteConnection rc = new RemoteConnection();
            Map context = new HashMap();
            context.put("login.username", rc.getUserId());
            context.put("login.password", rc.getPassword());
            // The role code serves as the group id on the workflow server, and the name and
            // description go as "groupName" and "description".
            context.put("groupId", code);
            context.put("groupName", name);
            context.put("description", description);
            Call call = (Call) service.createCall();
            call.setTargetEndpointAddress(rc.getServiceUrl());
            call.setOperationName(new QName("BusinessProcessAdminService",
                                            ProcessSoapMethod.OP_UPDATE_SECRUITY_GROUP));
            // The Call comes from the shared service field, as in addRole; any failure is caught
            // below and gives "error" without a session message.
            call.invoke(new Object[] {context});

            XLogger.getLog().trace(this.getClass().getName(),
                                   "modifyRole()",
                                   " update Role complete success");
            status = "success";
        }

        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "modifyRole()",
                                   " update role complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "RoleAction",
                                      e);
            status = "error";
        }
        finally {
            name = null;
            code = null;
            description = null;
            id = null;
        }
        return mapping.getForward(status);
    }

    /**
     * Deletes by the "id" request parameter rather than by the validated map. Long.valueOf throws
     * NumberFormatException for a missing or non-numeric value, which yields "error". The row is
     * removed by removeTRole on a bean created from the "enterpriseUserBiz" home.
     */
    private IForward deleteRole(Map result, IMapping mapping,
                                 HttpServletRequest request) throws Exception {
        String status = null;
        Long id = null;


        try {
            id = Long.valueOf(request.getParameter("id"));
            enterpriseUserBizHome mBizHome = (enterpriseUserBizHome)
                    ServiceLocator.getInstance().getHome("enterpriseUserBiz",
                    enterpriseUserBizHome.class);
            mBizHome.create().removeTRole(id);

            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteRole()",
                                   " delete Role complete success");
            status = "success";
        }
        catch (Exception e) {
            // Failures here are only traced; the exception is not passed to XLogger.throwing, so
            // it is not logged itself.
            status = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteRole()",
                                   " delete role complete fail");
        }
        finally {
            id = null;
        }
        return mapping.getForward(status);
    }

    // escape a value for use inside an XML attribute
    private static String escapeXml(String value) {
        // A null value is returned as null. Each of the five characters & < > " ' becomes its
        // entity and every other character is copied, so "<a>" turns into "&lt;a&gt;".
        if (value == null) {
            return null;
        }
        // The initial capacity is only the input length. Escaping can grow the output, for example
        // "R&D" (3 chars) becomes "R&amp;D" (7 chars).
        StringBuffer out = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                case '"':
                    out.append("&quot;");
                    break;
                case '\'':
                    out.append("&apos;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    // local exception handling method
    private IForward handleOtherException(Exception e, IMapping mapping,
                                      HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        // Reached for any exception other than RuleNotDefinedException that escapes perform's try
        // block, including one thrown inside a branch. The message key "dbSystemException" is used
        // whatever the cause, and the forward status is lower-case "error".
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               "RoleAction" + e);
        IError failure = new ErrorImpl(getLocale(), "admin",
                                       "dbSystemException");
        //IErrors
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        //to JSP page
        request.getSession().setAttribute("ERROR", translateErrors(errors));
        //forward by status
        String status = "error";
        return mapping.getForward(status);
    }


}
