/*
 * Checked exception for this module that passes the class name, method, message id and an optional
 * cause to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardAmendInfoException extends XException {
    public StandardAmendInfoException() {

    }

    public StandardAmendInfoException(String fullClassname, String method, String messageId, Throwable ex)

    {
        super(fullClassname, method, messageId, ex);
    }

    public StandardAmendInfoException(String fullClassname, String method, String messageId)

    {
        super(fullClassname, method, messageId);
    }
}
