/*
 * Lets an Axiom tree hold a Deletemoney request bean as a data source whose XML is written on
 * demand. The superclass keeps the generic bean and element name, while serialize writes the
 * stored Deletemoney under its fixed MY_QNAME.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class DeletemoneyAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.Deletemoney deletemoney;
	private final OMFactory factory;

	DeletemoneyAdbDataSource(CnisWebServiceStub.Deletemoney deletemoney, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.deletemoney = deletemoney;
		this.factory = factory;
	}

	/**
	 * Ignores the name stored in the superclass and passes Deletemoney.MY_QNAME with the kept
	 * factory.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		deletemoney.serialize(CnisWebServiceStub.Deletemoney.MY_QNAME, this.factory, xmlWriter);
	}

}
