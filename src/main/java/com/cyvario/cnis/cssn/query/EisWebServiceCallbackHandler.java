package com.cyvario.cnis.cssn.query;

/**
 *  EisWebServiceCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class EisWebServiceCallbackHandler {
    /**
     * All receive methods below do nothing by default, so an operation whose result or error is
     * not overridden is ignored.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     * @param clientData Object mechanism by which the user can pass in user data
     * that will be avilable at the time this callback is called.
     */
    public EisWebServiceCallbackHandler(Object clientData){
        // Stored as given and returned by getClientData.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public EisWebServiceCallbackHandler(){
        // With this constructor, getClientData returns null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

    public Object getClientData() {
        return clientData;
    }

    /**
     * override this method for handling normal response from deletemoney operation
     */
    public void receiveResultDeletemoney(
                     EisWebServiceStub.DeletemoneyResponse result
                        ) {
    }

    /**
     * override this method for handling error response from deletemoney operation
     */
    public void receiveErrorDeletemoney(java.lang.Exception e) {
    }

    /**
     * override this method for handling normal response from GetUserInfo operation
     */
    public void receiveResultGetUserInfo(
                     EisWebServiceStub.GetUserInfoResponse result
                        ) {
    }

    /**
     * override this method for handling error response from GetUserInfo operation
     */
    public void receiveErrorGetUserInfo(java.lang.Exception e) {
    }
                


}
