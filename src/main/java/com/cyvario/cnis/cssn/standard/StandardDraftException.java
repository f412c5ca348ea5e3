/*
 * Checked exception for standard draft errors; the four-argument form passes the table name,
 * method name, reason and cause straight to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardDraftException extends XException {
    public StandardDraftException() {
        super();
    }

    public StandardDraftException(String tableName, String methodName,
                                  String reason, Throwable th) {
        super(tableName, methodName, reason, th);
    }
}
