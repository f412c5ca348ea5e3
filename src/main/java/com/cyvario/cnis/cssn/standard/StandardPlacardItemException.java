/*
 * Exception type for StandardPlacardItem query failures that passes the class name, method name,
 * cause text and original error straight to XException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;

public class StandardPlacardItemException extends XException {
    /**
     * Null Constructor
     */
    public StandardPlacardItemException() {
        super();
    }

    public StandardPlacardItemException(String sClassName, String sMethodName,
            String sCause, Throwable eOriginError) {
        super(sClassName, sMethodName, sCause, eOriginError);
    }
}
