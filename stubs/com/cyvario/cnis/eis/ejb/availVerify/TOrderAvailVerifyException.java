// Working replacement for the remote EIS's TOrderAvailVerifyException, written from its caller.
package com.cyvario.cnis.eis.ejb.availVerify;

public class TOrderAvailVerifyException extends Exception {
    public TOrderAvailVerifyException(String message) {
        super(message);
    }
}
