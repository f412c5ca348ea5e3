package com.cyvario.cnis.cssn.query;

/**
 *  CnisWebServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class CnisWebServiceCallbackHandler {
    /**
     * Every receive method below has an empty body, so a result or error for an operation whose
     * method is not overridden is dropped silently. Subclasses can read clientData directly.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public CnisWebServiceCallbackHandler(Object clientData){
        // The value is stored as given and handed back unchanged by getClientData.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public CnisWebServiceCallbackHandler(){
        // With this constructor, getClientData returns null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        // Returns the object passed to the constructor, or null if none was passed.
        return clientData;
    }

    /**
     * override this method for handling normal response from deletemoney operation
     */
    public void receiveResultDeletemoney(
                     CnisWebServiceStub.DeletemoneyResponse result
                        ) {
    }

    /**
     * override this method for handling error response from deletemoney operation
     */
    public void receiveErrorDeletemoney(java.lang.Exception e) {
    }

    /**
     * override this method for handling normal response from isSystemUser operation
     */
    public void receiveResultIsSystemUser(
                     CnisWebServiceStub.IsSystemUserResponse result
                        ) {
    }

    /**
     * override this method for handling error response from isSystemUser operation
     */
    public void receiveErrorIsSystemUser(java.lang.Exception e) {
    }

    /**
     * override this method for handling normal response from sayHello operation
     */
    public void receiveResultsayHello(
                     CnisWebServiceStub.SayHelloResponse result
                        ) {
    }

    /**
     * override this method for handling error response from sayHello operation
     */
    public void receiveErrorsayHello(java.lang.Exception e) {
    }

    /**
     * override this method for handling normal response from GetUserInfo operation
     */
    public void receiveResultGetUserInfo(
                     CnisWebServiceStub.GetUserInfoResponse result
                        ) {
    }

    /**
     * override this method for handling error response from GetUserInfo operation
     */
    public void receiveErrorGetUserInfo(java.lang.Exception e) {
    }
                


}
