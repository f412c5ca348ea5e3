// Working replacement for the xflow framework's XBaseAction: base of every action the ControlServlet runs.
// A new instance serves each request; the controller hands it the valid data of the request's rule.
package com.cyvario.xflow.core;

import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;
import com.cyvario.xflow.coreimpl.RequestData;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class XBaseAction {

    private Locale mLocale;
    private RequestData mValideData = new RequestData(new HashMap());

    public abstract IForward perform(IControl control, IMapping mapping, HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException;

    /**
     * Checks the required fields of the rule against the request and takes the declared fields
     * into the valid data. Returns the errors, or null when the input is valid.
     */
    public IErrors validate(IMapping mapping, HttpServletRequest request) throws RuleNotDefinedException {
        ValidateRule rule = mapping.getValidateRule();
        mValideData = RequestData.collect(rule, request);
        IErrors errors = new ErrorsImpl();
        List fields = rule.getFields();
        for (int i = 0; i < fields.size(); i++) {
            ValidateRule.Field f = (ValidateRule.Field) fields.get(i);
            if (f.required && mValideData.get(f.name) == null) {
                errors.add(f.name, new ErrorImpl(getLocale(),
                        f.namespace == null ? "xflow" : f.namespace,
                        f.key == null ? "fieldRequired" : f.key));
            }
        }
        return errors.isEmpty() ? null : errors;
    }

    /** The forward of the rule's "success" status. */
    protected IForward getForward(IMapping mapping) throws StatusNotDefinedException, PageNotDefinedException {
        return mapping.getForward("success");
    }

    public RequestData getValideData() {
        return mValideData;
    }

    void setValideData(RequestData data) {
        mValideData = data;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public Locale getLocale() {
        return mLocale == null ? Locale.getDefault() : mLocale;
    }

    /** The messages of errors, one a line. */
    public String translateErrors(IErrors errors) {
        StringBuilder sb = new StringBuilder();
        List list = errors.getErrors();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            sb.append(((IError) list.get(i)).getMessage());
        }
        return sb.toString();
    }

    /** The messages of the validation errors of mapping's rule. */
    public String translateErrors(IErrors errors, IMapping mapping) {
        return translateErrors(errors);
    }
}
