/*
 * Adapts an IsSystemUserResponse bean to Axis2's ADBDataSource, so it can be written lazily inside
 * an Axiom tree. The constructor splits its arguments: the bean and name go to the superclass, and
 * the typed response and factory go to fields. serialize writes under
 * IsSystemUserResponse.MY_QNAME.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class IsSystemUserResponseAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.IsSystemUserResponse response;
	private final OMFactory factory;

	IsSystemUserResponseAdbDataSource(CnisWebServiceStub.IsSystemUserResponse response, ADBBean adbBean, QName elemQName,
			OMFactory factory) {
		super(adbBean, elemQName);

		this.response = response;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		response.serialize(CnisWebServiceStub.IsSystemUserResponse.MY_QNAME, this.factory, xmlWriter);
	}

}
