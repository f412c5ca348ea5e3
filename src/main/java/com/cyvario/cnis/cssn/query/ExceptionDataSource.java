/*
 * Lets Axis2 write a CnisWebServiceStub.Exception bean as XML on demand, delegating the writing to
 * the bean's own serialize together with the stored OMFactory.
 */
package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  ExceptionDataSource Subclass of DataSource which conforms to the ADB standard
 */
final class ExceptionDataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field exception */
    private final CnisWebServiceStub.Exception exception;

    ExceptionDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.Exception exception,
                                     final ADBBean bean,
                                     final QName qName) {
        super(bean, qName);
        this.factory      = factory;
        this.exception = exception;
    }

    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

		// Unlike data sources that write under a bean's fixed MY_QNAME, this one uses parentQName,
		// which the ADBDataSource constructor set from the qName argument, so the caller chooses
		// the element name.
		this.exception.serialize(super.parentQName, this.factory, writer);
    }
}
