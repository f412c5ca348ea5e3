/*
 * Adapts a DeletemoneyResponse bean to Axis2's ADBDataSource, so an Axiom element can pull its XML
 * from the bean when it is serialized. The constructor hands the generic bean and name to the
 * superclass and keeps the typed response and factory for serialize.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class DeletemoneyResponseAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.DeletemoneyResponse response;
	private final OMFactory factory;

	DeletemoneyResponseAdbDataSource(CnisWebServiceStub.DeletemoneyResponse response, ADBBean adbBean, QName elemQName,
			OMFactory factory) {
		super(adbBean, elemQName);

		this.response = response;
		this.factory = factory;
	}

	/**
	 * Writes under DeletemoneyResponse.MY_QNAME, whatever elemQName was given.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		response.serialize(CnisWebServiceStub.DeletemoneyResponse.MY_QNAME, this.factory, xmlWriter);
	}

}
