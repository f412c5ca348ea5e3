/*
 * Exposes a SystemUserGroupWarp bean as an Axis2 data source that is written on demand. serialize
 * uses parentQName, the name given to the superclass constructor, so the bean is written under
 * whatever element name the caller supplies.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class SystemUserGroupWarpAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.SystemUserGroupWarp warp;
	private final OMFactory factory;

	SystemUserGroupWarpAdbDataSource(CnisWebServiceStub.SystemUserGroupWarp warp, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.warp = warp;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		warp.serialize(this.parentQName, this.factory, xmlWriter);
	}

}
