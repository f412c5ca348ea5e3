/*
 * Wraps a SystemUserGroupWarp bean as an ADBDataSource so Axis2 can write it as XML on demand,
 * passing the stored OMFactory and the writer to the bean's own serialize.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

final class SystemUserGroupWarpDataSource extends ADBDataSource {
    private final OMFactory factory;
    private final CnisWebServiceStub.SystemUserGroupWarp warp;

    SystemUserGroupWarpDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.SystemUserGroupWarp warp,
                                     final ADBBean bean,
                                     final QName qName) {
        super(bean, qName);
        this.factory = factory;
        this.warp = warp;
    }

    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

        // parentQName holds the qName given to the constructor, so the element name is chosen by
        // whoever builds this source rather than taken from a fixed constant.
        this.warp.serialize(this.parentQName, this.factory, writer);
    }
}
