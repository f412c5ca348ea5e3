/*
 * Wraps a GetUserInfo request bean as an Axis2 data source, so Axiom can write its XML lazily
 * through serialize. The typed bean and factory are kept for that call, and the output element is
 * named by GetUserInfo.MY_QNAME rather than elemQName.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class GetUserInfoAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.GetUserInfo info;
	private final OMFactory factory;

	GetUserInfoAdbDataSource(CnisWebServiceStub.GetUserInfo info, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.info = info;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		info.serialize(CnisWebServiceStub.GetUserInfo.MY_QNAME, this.factory, xmlWriter);
	}

}
