// Working replacement for the xflow framework's IMapping (the rule a request runs), written from its callers.
package com.cyvario.xflow.core;

import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

public interface IMapping {

    /** The forward of a status of this rule. */
    IForward getForward(String status) throws StatusNotDefinedException, PageNotDefinedException;

    /** The forward of a status of this rule, sent as a redirect when redirect is true. */
    IForward getForward(String status, boolean redirect)
            throws StatusNotDefinedException, PageNotDefinedException;

    /** The forward of status of the rule named ruleName. */
    IForward getForward(String ruleName, String status)
            throws StatusNotDefinedException, PageNotDefinedException;

    ValidateRule getValidateRule() throws RuleNotDefinedException;

    boolean isThisValidateId(String validatorId) throws RuleNotDefinedException;
}
