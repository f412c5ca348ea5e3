// Working replacement for the xflow framework's mapping: the rule of the running request, with access to
// the other loaded rules for getForward(ruleName, status).
package com.cyvario.xflow.core;

import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.util.Map;

public class MappingImpl implements IMapping {

    private final Rule mRule;
    private final Map mRules;

    public MappingImpl(Rule rule, Map rules) {
        mRule = rule;
        mRules = rules;
    }

    public IForward getForward(String status) throws StatusNotDefinedException, PageNotDefinedException {
        return forwardOf(mRule, status);
    }

    public IForward getForward(String status, boolean redirect)
            throws StatusNotDefinedException, PageNotDefinedException {
        return new ForwardImpl(forwardOf(mRule, status).getURL(), redirect);
    }

    public IForward getForward(String ruleName, String status)
            throws StatusNotDefinedException, PageNotDefinedException {
        Rule rule = (Rule) mRules.get(ruleName);
        if (rule == null) {
            throw new StatusNotDefinedException("Rule " + ruleName + " is not defined (status " + status + ")");
        }
        return forwardOf(rule, status);
    }

    public ValidateRule getValidateRule() throws RuleNotDefinedException {
        if (mRule.getValidateRule() == null) {
            throw new RuleNotDefinedException("Rule " + mRule.getName() + " has no validate rule");
        }
        return mRule.getValidateRule();
    }

    public boolean isThisValidateId(String validatorId) throws RuleNotDefinedException {
        return getValidateRule().getValidatorId().equals(validatorId);
    }

    private static IForward forwardOf(Rule rule, String status)
            throws StatusNotDefinedException, PageNotDefinedException {
        IForward forward = rule.getForward(status);
        if (forward == null) {
            throw new StatusNotDefinedException("Status " + status + " is not defined in rule " + rule.getName());
        }
        if (forward.getURL() == null || forward.getURL().length() == 0) {
            throw new PageNotDefinedException("No page for status " + status + " in rule " + rule.getName());
        }
        return forward;
    }
}
