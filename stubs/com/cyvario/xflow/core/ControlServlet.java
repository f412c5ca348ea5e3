// Working replacement for the xflow framework's controller servlet, mapped to *.xf: a request to
// /<anything>/<RuleName>.xf runs rule <RuleName> of WEB-INF/xflow/*.xml: it creates the rule's action,
// hands it the valid data, calls perform(..) and forwards (or redirects) to the page of the returned
// forward. init() also loads SystemManager (WEB-INF/conf/system.properties) and PrivilegesManager
// (WEB-INF/conf/privileges.xml).
package com.cyvario.xflow.core;

import com.cyvario.xflow.config.PrivilegesManager;
import com.cyvario.xflow.config.SystemManager;
import com.cyvario.xflow.coreimpl.RequestData;
import com.cyvario.xflow.upload.MultipartRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ControlServlet extends HttpServlet implements IControl {

    private static final String RULE_FOLDER = "/WEB-INF/xflow/";

    private final Map mRules = new HashMap();

    public void init() throws ServletException {
        ServletContext context = getServletContext();
        if (System.getProperty("cssn.webroot") == null) {
            System.setProperty("cssn.webroot", context.getRealPath("/"));
        }
        try {
            InputStream in = context.getResourceAsStream("/WEB-INF/conf/system.properties");
            if (in != null) {
                SystemManager.load(in, context.getRealPath("/"));
            }
            in = context.getResourceAsStream("/WEB-INF/conf/privileges.xml");
            if (in != null) {
                PrivilegesManager.load(in);
            }
            Set paths = context.getResourcePaths(RULE_FOLDER);
            List files = paths == null ? new ArrayList() : new ArrayList(paths);
            Collections.sort(files);
            for (Iterator it = files.iterator(); it.hasNext();) {
                String path = (String) it.next();
                if (path.endsWith(".xml")) {
                    loadRules(context.getResourceAsStream(path), path);
                }
            }
        } catch (Exception e) {
            throw new ServletException("xflow start failed", e);
        }
        context.log("xflow: " + mRules.size() + " rules loaded");
    }

    private void loadRules(InputStream in, String path) throws Exception {
        try {
            NodeList rules = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("rule");
            for (int i = 0; i < rules.getLength(); i++) {
                Element r = (Element) rules.item(i);
                String name = r.getAttribute("name");
                String validator = r.getAttribute("validator");
                ValidateRule validateRule = new ValidateRule(validator.length() > 0 ? validator : name);
                NodeList fields = r.getElementsByTagName("field");
                for (int j = 0; j < fields.getLength(); j++) {
                    Element f = (Element) fields.item(j);
                    ValidateRule.Field field = new ValidateRule.Field();
                    field.name = f.getAttribute("name");
                    field.required = "true".equals(f.getAttribute("required"));
                    field.multiple = "true".equals(f.getAttribute("multiple"));
                    field.namespace = f.hasAttribute("namespace") ? f.getAttribute("namespace") : null;
                    field.key = f.hasAttribute("key") ? f.getAttribute("key") : null;
                    field.file = "file".equals(f.getAttribute("type"));
                    field.date = "date".equals(f.getAttribute("type"));
                    field.folder = f.getAttribute("folder");
                    field.naming = f.getAttribute("naming");
                    validateRule.getFields().add(field);
                }
                Rule rule = new Rule(name, r.getAttribute("action"), validateRule);
                NodeList forwards = r.getElementsByTagName("forward");
                for (int j = 0; j < forwards.getLength(); j++) {
                    Element f = (Element) forwards.item(j);
                    rule.addForward(f.getAttribute("status"),
                            new ForwardImpl(f.getAttribute("page"), "true".equals(f.getAttribute("redirect"))));
                }
                if (mRules.put(name, rule) != null) {
                    getServletContext().log("xflow: rule " + name + " defined again in " + path);
                }
            }
        } finally {
            in.close();
        }
    }

    protected void service(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        if (request.getCharacterEncoding() == null) {
            request.setCharacterEncoding("UTF-8");
        }
        String path = request.getServletPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".xf")) {
            name = name.substring(0, name.length() - 3);
        }
        Rule rule = (Rule) mRules.get(name);
        if (rule == null) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND, "Rule " + name + " is not defined");
            return;
        }
        if (ServletFileUpload.isMultipartContent(request)) {
            request = new MultipartRequest(request, rule.getValidateRule());
        }
        XBaseAction action;
        try {
            action = (XBaseAction) Class.forName(rule.getAction(), true, getClass().getClassLoader())
                    .newInstance();
        } catch (Exception e) {
            throw new ServletException("Cannot create action " + rule.getAction() + " of rule " + name, e);
        }
        action.setValideData(RequestData.collect(rule.getValidateRule(), request));
        IForward forward;
        try {
            forward = action.perform(this, new MappingImpl(rule, mRules), request, response);
        } catch (com.cyvario.xflow.core.exception.StatusNotDefinedException e) {
            throw new ServletException(e);
        } catch (com.cyvario.xflow.core.exception.PageNotDefinedException e) {
            throw new ServletException(e);
        }
        if (forward == null || response.isCommitted()) {
            return;
        }
        if (forward.isRedirect()) {
            response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + forward.getURL()));
        } else {
            request.getRequestDispatcher(forward.getURL()).forward(request, response);
        }
    }
}
