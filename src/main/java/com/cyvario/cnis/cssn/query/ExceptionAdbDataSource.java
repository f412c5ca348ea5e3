/*
 * Exposes an Exception bean as an Axis2 data source whose XML is produced on demand. Unlike the
 * request and response wrappers, serialize writes under parentQName, the name handed to the
 * superclass constructor, so the caller chooses the element name.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class ExceptionAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.Exception exception;
	private final OMFactory factory;

	ExceptionAdbDataSource(CnisWebServiceStub.Exception exception, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.exception = exception;
		this.factory = factory;

	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		exception.serialize(this.parentQName, this.factory, xmlWriter);
	}

}
