/*
 * Wraps a Main bean as an Axis2 data source so its XML is produced on demand. serialize hands the
 * bean Main.MY_QNAME and the stored factory, and elemQName reaches only the superclass.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class MainAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.Main main;
	private final OMFactory factory;

	MainAdbDataSource(CnisWebServiceStub.Main main, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.main = main;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		main.serialize(CnisWebServiceStub.Main.MY_QNAME, this.factory, xmlWriter);
	}

}
