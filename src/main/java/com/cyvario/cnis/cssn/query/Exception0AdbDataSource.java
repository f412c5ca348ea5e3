/*
 * Exposes an Exception0 bean as an Axis2 data source and holds back its XML output until the Axiom
 * tree serializes. At write time the element name comes from Exception0.MY_QNAME, and the
 * constructor's name goes only to the superclass.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class Exception0AdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.Exception0 exception;
	private final OMFactory factory;

	Exception0AdbDataSource(CnisWebServiceStub.Exception0 exception, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.exception = exception;
		this.factory = factory;

	}

	/**
	 * The factory kept by the constructor is passed through to the bean.
	 */
	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		exception.serialize(CnisWebServiceStub.Exception0.MY_QNAME, this.factory, xmlWriter);
	}

}
