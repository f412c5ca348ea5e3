package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  Exception0DataSource Subclass of DataSource which conforms to the ADB standard
 */
final class Exception0DataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field exception */
    private final CnisWebServiceStub.Exception0 exception;

    /**
     * Constructor Exception0DataSource
     */
    Exception0DataSource(final OMFactory factory,
                                     final CnisWebServiceStub.Exception0 exception0,
                                     final ADBBean bean,
                                     final QName qName) {
        // The qName given to the superclass does not name the written element. serialize always
        // uses Exception0.MY_QNAME.
        super(bean, qName);
        this.factory      = factory;
        this.exception = exception0;
    }

    /**
     * Writes the bean under its own element name
     *
     * @throws XMLStreamException
     */
    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

		// Output comes from the typed exception field, not from the bean handed to the superclass.
		this.exception.serialize(CnisWebServiceStub.Exception0.MY_QNAME, this.factory, writer);
    }
}
