package com.cyvario.cnis.cssn.query;

import org.apache.axis2.AxisFault;

/**
 * Client of the EIS side of the same web service (deletemoney, getUserInfo, ...), at the address of
 * the setting eisServiceUrl.
 */
public class EisWebServiceStub extends CnisWebServiceStub {

    public EisWebServiceStub() throws AxisFault {
        super(setting("eisServiceUrl"));
    }

    public EisWebServiceStub(String targetEndpoint) throws AxisFault {
        super(targetEndpoint);
    }
}
