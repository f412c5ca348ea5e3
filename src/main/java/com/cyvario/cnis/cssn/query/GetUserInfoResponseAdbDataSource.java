/*
 * Adapts a GetUserInfoResponse bean to Axis2's ADBDataSource, so Axiom can put off writing the
 * response element until output time. The superclass gets the generic bean and name, and serialize
 * uses the typed response, the stored factory and GetUserInfoResponse.MY_QNAME.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GetUserInfoResponseAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.GetUserInfoResponse response;
	private final OMFactory factory;

	GetUserInfoResponseAdbDataSource(CnisWebServiceStub.GetUserInfoResponse response, ADBBean adbBean, QName elemQName,
			OMFactory factory) {
		super(adbBean, elemQName);

		this.response = response;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		response.serialize(CnisWebServiceStub.GetUserInfoResponse.MY_QNAME, this.factory, xmlWriter);
	}

}
