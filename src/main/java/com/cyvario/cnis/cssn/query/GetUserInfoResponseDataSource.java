package com.cyvario.cnis.cssn.query;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 *  GetUserInfoResponseDataSource Subclass of DataSource which conforms to the ADB standard
 */
final class GetUserInfoResponseDataSource extends ADBDataSource {
    /** Field factory */
    private final OMFactory factory;
    /** Field response */
    private final CnisWebServiceStub.GetUserInfoResponse response;

    /**
     * Constructor GetUserInfoResponseDataSource
     */
    GetUserInfoResponseDataSource(final OMFactory factory,
                                     final CnisWebServiceStub.GetUserInfoResponse response,
                                     final ADBBean bean,
                                     final QName qName) {
        // The qName given to the superclass does not name the written element. serialize always
        // uses GetUserInfoResponse.MY_QNAME.
        super(bean, qName);
        this.factory      = factory;
        this.response = response;
    }

    /**
     * Writes the bean under its own element name
     *
     * @throws XMLStreamException
     */
    public void serialize(final MTOMAwareXMLStreamWriter writer) throws XMLStreamException {

        // Output comes from the typed response field, not from the bean handed to the superclass.
        this.response.serialize(CnisWebServiceStub.GetUserInfoResponse.MY_QNAME, this.factory,
                writer);
    }
}
