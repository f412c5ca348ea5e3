package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  DeletemoneyDataSource Subclass of DataSource which conforms to the ADB standard
 */
final class DeletemoneyDataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field deletemoney */
    private final CnisWebServiceStub.Deletemoney deletemoney;

    /**
     * Constructor DeletemoneyDataSource
     */
    DeletemoneyDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.Deletemoney deletemoney,
                                     final ADBBean bean,
                                     final QName qName) {
        // The qName given to the superclass does not name the written element. serialize always
        // uses Deletemoney.MY_QNAME.
        super(bean, qName);
        this.factory      = factory;
        this.deletemoney = deletemoney;
    }

    /**
     * Writes the bean under its own element name
     *
     * @throws XMLStreamException
     */
    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

        // Output comes from the typed deletemoney field, not from the bean handed to the
        // superclass.
        this.deletemoney.serialize(CnisWebServiceStub.Deletemoney.MY_QNAME, this.factory, writer);
    }
}
