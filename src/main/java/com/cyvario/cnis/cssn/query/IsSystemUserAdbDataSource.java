/*
 * Wraps an IsSystemUser request bean as an Axis2 data source whose XML is written only when Axiom
 * serializes it. serialize delegates to the bean with IsSystemUser.MY_QNAME and the stored
 * factory, and the constructor's elemQName plays no part in it.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class IsSystemUserAdbDataSource extends ADBDataSource {

	final CnisWebServiceStub.IsSystemUser user;
	private final OMFactory factory;

	IsSystemUserAdbDataSource(CnisWebServiceStub.IsSystemUser user, ADBBean adbBean, QName elemQName, OMFactory factory) {
		super(adbBean, elemQName);

		this.user = user;
		this.factory = factory;
	}

	public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException {
		user.serialize(CnisWebServiceStub.IsSystemUser.MY_QNAME, this.factory, xmlWriter);
	}

}
