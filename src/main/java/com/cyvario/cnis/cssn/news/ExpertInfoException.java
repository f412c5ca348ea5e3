/*
 * Exception thrown by ExpertInfoQuery.getExpertInfo, passing class, method, SQL text and cause to
 * XException.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;

public class ExpertInfoException extends XException {

    public ExpertInfoException() {}

    public ExpertInfoException(String className, String methodName, String isSql, Throwable e) {
        super(className, methodName, isSql, e);
    }

}
