/*
 * Hands the result or failure of an asynchronous isSystemUser call to the
 * CnisWebServiceCallbackHandler. A normal reply is parsed through the stub into an
 * IsSystemUserResponse. Faults from onFault are turned into exceptions and passed to onError. When
 * a fault's detail matches a known fault QName, onError rebuilds that fault reflectively using the
 * stub's maps. Unlike the sibling callbacks, it has no separate typed branch for
 * ExceptionException0.
 */
package com.cyvario.cnis.cssn.query;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.util.Utils;

/**
 *  IsSystemUserCallback passes the results and errors of the isSystemUser operation
 *  to the callback handler.
 */
final class IsSystemUserCallback implements AxisCallback {
    /** Field callback */
    private final CnisWebServiceCallbackHandler callback;
    /** Field stub */
    private final CnisWebServiceStub stub;

    /**
     * Constructor IsSystemUserCallback
     */
    IsSystemUserCallback(final CnisWebServiceCallbackHandler callback, final CnisWebServiceStub stub) {
        this.callback = callback;
        this.stub = stub;
    }

    /**
     * Handles the normal response from the isSystemUser operation
     */
    public void onMessage(final MessageContext msgContext) {
        try {
            final SOAPEnvelope resultEnv = msgContext.getEnvelope();
            // The response class is looked up only when the stub's static field is null; the
            // assignment inside the ternary caches it for later replies.
            final Object object = this.stub.fromOM(resultEnv.getBody().getFirstElement(),
                    (CnisWebServiceStub.isSystemUserResponseClass != null)
                            ? CnisWebServiceStub.isSystemUserResponseClass
                            : (CnisWebServiceStub.isSystemUserResponseClass = CnisWebServiceStub
                                    .classForName("com.cyvario.cnis.cssn.query.CnisWebServiceStub$IsSystemUserResponse")),
                    this.stub.getEnvelopeNamespaces(resultEnv));
            // The cast assumes fromOM returned the type whose Class it was given.
            this.callback.receiveResultIsSystemUser((CnisWebServiceStub.IsSystemUserResponse) object);
        } catch (final AxisFault e) {
            // Parsing failures are delivered through the error method instead of being lost.
            this.callback.receiveErrorIsSystemUser(e);
        }
    }

    /**
     * Handles an error response from the isSystemUser operation
     */
    public void onError(final Exception e) {
        if (e instanceof AxisFault) {
            final AxisFault f = (AxisFault) e;
            final OMElement faultElt = f.getDetail();
            if (faultElt != null) {
                // Rebuilding is attempted only when the detail's QName appears in the stub's
                // fault-name map; that QName also keys the two lookups that follow.
                if (this.stub.faultExceptionNameMap.containsKey(faultElt.getQName())) {
                    // make the fault by reflection
                    try {
                        final String exceptionClassName = (String) this.stub.faultExceptionClassNameMap
                                .get(faultElt.getQName());
                        final Class exceptionClass = Class.forName(exceptionClassName);
                        // The fault class must have an accessible no-argument constructor, or the
                        // catch below sends the original fault.
                        final Exception ex = (Exception) exceptionClass.newInstance();
                        //message class
                        final String messageClassName = (String) this.stub.faultMessageMap
                                .get(faultElt.getQName());
                        final Class messageClass = Class.forName(messageClassName);
                        final Object messageObject = this.stub.fromOM(faultElt, messageClass, null);
                        final Method m = exceptionClass.getMethod("setFaultMessage", new Class[] { messageClass });
                        // The deserialized detail is attached through a public setFaultMessage
                        // that must take exactly the message class.
                        m.invoke(ex, new Object[] { messageObject });
                        // Every rebuilt fault, ExceptionException0 included, is wrapped in a
                        // RemoteException with the fault's message and the fault as cause, because
                        // this operation has no typed fault overload in use here.
                        this.callback.receiveErrorIsSystemUser(new RemoteException(ex.getMessage(), ex));
                    } catch (ClassCastException 
                            | ClassNotFoundException 
                            | NoSuchMethodException 
                            | InvocationTargetException 
                            | IllegalAccessException 
                            | InstantiationException ex) {
                        // the fault class could not be built - report the original Axis fault
                        this.callback.receiveErrorIsSystemUser(f);
                    } catch (AxisFault axisFault) {
                        // An AxisFault raised while deserializing the detail is swapped for the
                        // original fault f.
                        this.callback.receiveErrorIsSystemUser(f);
                    }
                } else {
                    // Detail QNames the stub does not list as faults leave the AxisFault
                    // unchanged.
                    this.callback.receiveErrorIsSystemUser(f);
                }
            } else {
                this.callback.receiveErrorIsSystemUser(f);
            }
        } else {
            // Errors that are not AxisFaults go to the handler as they are.
            this.callback.receiveErrorIsSystemUser(e);
        }
    }

    /**
     * Handles a fault by passing it on as an error
     */
    public void onFault(final MessageContext faultContext) {
        // Faults reuse onError, so they get the same fault mapping as other errors.
        onError(Utils.getInboundFaultFromMessageContext(faultContext));
    }

    public void onComplete() {}
}
