/*
 * Checked exception that call throws for a fault it recognises, carrying the Exception0 bound from
 * the fault detail.
 */
package com.cyvario.cnis.cssn.query;

/**
 * The fault of the CNIS web service's operations: the service's exception, its fault message.
 */
public class ExceptionException0 extends Exception {

    private CnisWebServiceStub.Exception0 faultMessage;

    public ExceptionException0() {
        super("ExceptionException0");
    }

    public ExceptionException0(String message) {
        super(message);
    }

    public void setFaultMessage(CnisWebServiceStub.Exception0 msg) {
        faultMessage = msg;
    }

    public CnisWebServiceStub.Exception0 getFaultMessage() {
        return faultMessage;
    }

    /**
     * Uses the constructor's text unless faultMessage, its exception and that exception's message
     * are all non-null; a detail reading boom makes this return boom instead of the SOAP fault
     * string.
     */
    public String getMessage() {
        if (faultMessage != null && faultMessage.getException() != null && faultMessage.getException().getMessage() != null) {
            return faultMessage.getException().getMessage();
        }
        return super.getMessage();
    }
}
