/*
 * Saves the set of permissions ticked for a role. perform accepts only the "PurviewE" validator id
 * and calls modifyRolePurview, which reads the role's current rows through RolePurviewHelp and
 * compares them with the request's "purview_code" values. Each difference becomes one SOAP call
 * made by callPurview, which removes a permission no longer ticked or adds one that is new. The
 * outcome maps to the "success" or "error" forward, and messages for the page go into the session
 * attribute "ERROR".
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.cnis.cssn.util.RemoteConnection;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public class RolePurviewAction extends XBaseAction {

    /**
     * Any validator id other than "PurviewE" gives the "error" forward without a session message.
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

        try {
            //find validation rule and validation id
            String validateId = mapping.getValidateRule().getValidatorId();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   "The validateId is " + validateId);

            //get the validated data as a Map
            Map result = null;
            result = getValideData().get();
            XLogger.getLog().trace(this.getClass().getName(),
                                   "perform(,,,)",
                                   " result = " + result);
            request.getSession().setAttribute("locale", getLocale());


            if (validateId.equals("PurviewE")) {
                return modifyRolePurview(result, mapping, request);
            }
            status = "error";
            lForward = mapping.getForward(status);
        }
        catch (RuleNotDefinedException e) {
            // A missing rule forwards under upper-case "ERROR", a different status key from the
            // lower-case "error" used elsewhere in this class.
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

        XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",
                              lForward.getURL());

        return lForward;

    }


    /**
     * Makes the role's permissions the ticked "purview_code" values: through the workflow server, the
     * rows not ticked are removed and the ticked codes not yet held are added. The status is
     * "success" unless one of these steps throws.
     */
    private IForward modifyRolePurview(Map result, IMapping mapping,
                                       HttpServletRequest request) throws
            Exception {

        String status = null;
        String roleCode = null;
        String purview_code = null;

        RolePurviewHelp aHelp = new RolePurviewHelp();
        ResultSet rt = null;

        try {
            // If roleCode is null or empty, getPurviewByRole adds no filter, so the rows of every
            // role are read and compared against the ticked codes.
            roleCode = (String) result.get("roleCode");

            rt = aHelp.findPurviewByRole(roleCode);

            // With no boxes ticked, getParameterValues returns null. The null is replaced by an
            // empty list, so every held permission is removed.
            String[] codes = request.getParameterValues("purview_code");
            java.util.List ticked = java.util.Arrays.asList(codes == null ? new String[0] : codes);
            java.util.List held = new java.util.ArrayList();
            // Column 3 is purview_code, the third column selected by
            // RolePurviewQuery.getPurviewByRole. Example: with A and B held and B and C ticked,
            // there is one remove call for A, one add call for C, and no call for B.
            while (rt.next()) {
                held.add(rt.getString(3));
                if (!ticked.contains(rt.getString(3))) {
                    callPurview(ProcessSoapMethod.OP_REMOVE_SECURITY_PERMISSION_FROM_SECURITY_GROUP, roleCode, rt.getString(3));
                }
            }
            // This loop does not add to held, so a code that is ticked twice and not yet held is
            // sent to the add operation twice.
            for (int i = 0; i < ticked.size(); i++) {
                if (!held.contains(ticked.get(i))) {
                    callPurview(ProcessSoapMethod.OP_ADD_SECURITY_PERMISSION_TO_SECURITY_GROUP, roleCode, (String) ticked.get(i));
                }
            }

            XLogger.getLog().trace(this.getClass().getName(),
                                   "modifyRolePurview()",
                                   " update RolePurview complete success");
            // The SOAP calls are made one at a time. If one throws, the calls already sent stay
            // applied while the status becomes "error".
            status = "success";
        }

        catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                                   "modifyRolePurview()",
                                   " update RolePurview complete fail");
            XLogger.getLog().throwing(this.getClass().getName(),
                                      "RolePurviewAction", e);
            status = "error";

        }
        finally {
            purview_code = null;
            roleCode = null;
            aHelp = null;
            rt.close();
        }
        return mapping.getForward(status);
    }

    // grants (add) or takes (remove) one permission of the role's security group on the workflow server
    private void callPurview(String operation, String roleCode, String purviewCode) throws Exception {
        // A new RemoteConnection and a new Axis Service are created for every permission changed,
        // unlike RoleAction, which shares one Service per action. The group id is the role code,
        // and "permissionId" is the purview code.
        RemoteConnection rc = new RemoteConnection();
        Map context = new HashMap();
        context.put("login.username", rc.getUserId());
        context.put("login.password", rc.getPassword());
        context.put("groupId", roleCode);
        context.put("permissionId", purviewCode);
        Call call = (Call) new Service().createCall();
        call.setTargetEndpointAddress(rc.getServiceUrl());
        call.setOperationName(new QName("BusinessProcessAdminService", operation));
        call.invoke(new Object[] {context});
    }

    private IForward deleteRolePurview(Map result, IMapping mapping,
                                       HttpServletRequest request) throws
            Exception {
        String status = null;
        Long id = null;

        try {
            id = Long.valueOf(request.getParameter("id"));

            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteRolePurview()",
                                   " delete RolePurview complete success");
            status = "success";
        }
        catch (Exception e) {
            status = "error";
            XLogger.getLog().trace(this.getClass().getName(),
                                   "deleteRolePurview()",
                                   " delete RolePurview complete fail");
        }
        finally {
            id = null;
        }
        return mapping.getForward(status);
    }


    // local exception handling method
    private IForward handleOtherException(Exception e, IMapping mapping,
                                          HttpServletRequest request) throws
            StatusNotDefinedException, PageNotDefinedException {
        // Any exception that reaches perform's last catch ends here with the "dbSystemException"
        // message and the lower-case "error" forward.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                               "RolePurviewAction" + e);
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
