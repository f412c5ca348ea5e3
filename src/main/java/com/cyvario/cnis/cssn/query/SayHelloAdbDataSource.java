/*
 * Wraps a SayHello request bean as an Axis2 data source, so Axiom can hold back its XML until the
 * tree is written. serialize delegates to the stored bean with SayHello.MY_QNAME and the factory
 * kept by the constructor.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SayHelloAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.SayHello hello;
	private final OMFactory factory;

	SayHelloAdbDataSource(CnisWebServiceStub.SayHello hello, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.hello = hello;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		hello.serialize(CnisWebServiceStub.SayHello.MY_QNAME, this.factory, xmlWriter);
	}

}
