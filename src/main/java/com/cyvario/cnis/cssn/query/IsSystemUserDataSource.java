package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  IsSystemUserDataSource Subclass of DataSource which conforms to the ADB standard
 */
final class IsSystemUserDataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field user */
    private final CnisWebServiceStub.IsSystemUser user;

    /**
     * Constructor IsSystemUserDataSource
     */
    IsSystemUserDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.IsSystemUser user,
                                     final ADBBean bean,
                                     final QName qName) {
        // The qName given to the superclass does not name the written element. serialize always
        // uses IsSystemUser.MY_QNAME.
        super(bean, qName);
        this.factory      = factory;
        this.user = user;
    }

    /**
     * Writes the bean under its own element name
     *
     * @throws XMLStreamException
     */
    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

        // Output comes from the typed user field, not from the bean handed to the superclass.
        this.user.serialize(CnisWebServiceStub.IsSystemUser.MY_QNAME, this.factory, writer);
    }
}
