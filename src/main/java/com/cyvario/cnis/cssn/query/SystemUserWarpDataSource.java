/*
 * Wraps a SystemUserWarp bean as a data source, with the factory as the first constructor argument
 * and both fields private. Like SystemUserWarpAdbDataSource, serialize writes under parentQName,
 * so the qName passed to the constructor names the output element.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

final class SystemUserWarpDataSource extends ADBDataSource
{

    private final CnisWebServiceStub.SystemUserWarp warp;

    private final OMFactory factory;

    /**
     * The typed bean arrives as info and is stored in warp, which serialize uses.
     */
    SystemUserWarpDataSource(final OMFactory factory, final CnisWebServiceStub.SystemUserWarp info, final ADBBean adbBean,
            final QName qName)
    {
        super(adbBean, qName);
        
        this.factory = factory;
        this.warp = info;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws XMLStreamException
    {
        this.warp.serialize(this.parentQName, this.factory, xmlWriter);
    }

}
