/*
 * Also wraps a GetUserInfo bean as an Axis2 data source and writes it the same way as
 * GetUserInfoAdbDataSource, but its constructor takes the factory first, then the typed bean, the
 * generic bean and the name. serialize uses GetUserInfo.MY_QNAME, not the supplied qName.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

final class GetUserInfoDataSource extends  ADBDataSource
{

    private final CnisWebServiceStub.GetUserInfo info;

    private final OMFactory factory;

    GetUserInfoDataSource(final OMFactory factory, final CnisWebServiceStub.GetUserInfo info, final ADBBean adbBean, final QName qName)
    {
        super(adbBean, qName);
        
        this.factory = factory;
        this.info = info;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
    {
        this.info.serialize(CnisWebServiceStub.GetUserInfo.MY_QNAME, this.factory, xmlWriter);
    }

}
