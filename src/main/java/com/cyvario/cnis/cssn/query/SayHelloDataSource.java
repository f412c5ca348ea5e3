package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  SayHelloDataSource Subclass of DataSource which conforms to the ADB standard
 */
final class SayHelloDataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field hello */
    private final CnisWebServiceStub.SayHello hello;

    /**
     * Constructor SayHelloDataSource
     */
    SayHelloDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.SayHello hello,
                                     final ADBBean bean,
                                     final QName qName) {
        // The qName given to the superclass does not name the written element. serialize always
        // uses SayHello.MY_QNAME.
        super(bean, qName);
        this.factory      = factory;
        this.hello = hello;
    }

    /**
     * Writes the bean under its own element name
     *
     * @throws XMLStreamException
     */
    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

        // Output comes from the typed hello field, not from the bean handed to the superclass.
        this.hello.serialize(CnisWebServiceStub.SayHello.MY_QNAME, this.factory, writer);
    }
}
