// Working replacement for the xflow framework's rule: a <rule> of WEB-INF/xflow/*.xml (action class,
// validate rule, page of each status).
package com.cyvario.xflow.core;

import java.util.HashMap;
import java.util.Map;

public class Rule {

    private final String mName;
    private final String mAction;
    private final ValidateRule mValidateRule;
    private final Map mForwards = new HashMap();

    public Rule(String name, String action, ValidateRule validateRule) {
        mName = name;
        mAction = action;
        mValidateRule = validateRule;
    }

    public String getName() {
        return mName;
    }

    public String getAction() {
        return mAction;
    }

    public ValidateRule getValidateRule() {
        return mValidateRule;
    }

    public void addForward(String status, IForward forward) {
        mForwards.put(status, forward);
    }

    public IForward getForward(String status) {
        return (IForward) mForwards.get(status);
    }
}
