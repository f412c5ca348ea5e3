/*
 * Adapts a SayHelloResponse bean to Axis2's ADBDataSource so it can be written later within an
 * Axiom tree. The constructor passes the generic bean and name up to the superclass and keeps the
 * typed response and factory, and serialize writes under SayHelloResponse.MY_QNAME.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SayHelloResponseAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.SayHelloResponse response;
	private final OMFactory factory;

	SayHelloResponseAdbDataSource(CnisWebServiceStub.SayHelloResponse response, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.response = response;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		response.serialize(CnisWebServiceStub.SayHelloResponse.MY_QNAME, this.factory, xmlWriter);
	}

}
