/*
 * Wraps a Main bean as a data source and writes it the same way as MainAdbDataSource, but its
 * constructor takes the factory first. serialize passes Main.MY_QNAME, not the qName given to the
 * constructor, so that argument only affects what the superclass stores.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

final class MainDataSource extends  ADBDataSource
{

    private final CnisWebServiceStub.Main main;

    private final OMFactory factory;

    MainDataSource(final OMFactory factory, final CnisWebServiceStub.Main main, final ADBBean adbBean,
            final QName qName)
    {
        super(adbBean, qName);
        
        this.factory = factory;
        this.main = main;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
    {
        this.main.serialize(CnisWebServiceStub.Main.MY_QNAME, this.factory, xmlWriter);
    }

}
