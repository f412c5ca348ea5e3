/*
 * Exposes a SystemUserWarp bean as an Axis2 data source whose XML is written lazily. The element
 * name is parentQName, set from the constructor's elemQName rather than a fixed constant, so
 * callers pick the name.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SystemUserWarpAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.SystemUserWarp warp;
	private final OMFactory factory;

	SystemUserWarpAdbDataSource(CnisWebServiceStub.SystemUserWarp warp, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.warp = warp;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		warp.serialize(this.parentQName, this.factory, xmlWriter);
	}

}
