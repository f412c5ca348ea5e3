/*
 * Turns each typed request into a SOAP body element and each reply or fault back into typed
 * objects, with one Axis2 ServiceClient per stub. A blocking operation goes through call, which
 * writes the action urn:<operation> onto the client's options and sends the request that Bean.toOM
 * builds lazily. It then binds the reply into the given response class with fromOM and finally
 * cleans up the transport. The start methods send without waiting and leave cleanup to Axis2.
 * Every message class extends Bean, which lists its child names and values in parallel arrays for
 * writing and receives children one at a time through take for reading.
 */
package com.cyvario.cnis.cssn.query;

import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.llom.OMSourcedElementImpl;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBException;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

/**
 * Client of the CNIS web service (document/literal over SOAP with Axis2): sayHello, isSystemUser,
 * deletemoney and getUserInfo, called and answered synchronously or through a
 * CnisWebServiceCallbackHandler. The service address is the setting cnisServiceUrl of
 * system.properties (or of the file named by the system property system.prop), unless given.
 */
public class CnisWebServiceStub {

    /**
     * Namespace of every message element: each MY_QNAME is built on it, and serialize always
     * writes it with the prefix ns1.
     */
    static final String NS = "http://webservice.cnis";

    static Class deletemoneyResponseClass;
    static Class isSystemUserResponseClass;
    static Class sayHelloResponseClass;
    static Class getUserInfoResponseClass;

    /** Fault element QName -> fault name, exception class name and fault message class name. */
    final HashMap faultExceptionNameMap = new HashMap();
    final HashMap faultExceptionClassNameMap = new HashMap();
    final HashMap faultMessageMap = new HashMap();

    /**
     * One client reused by every operation of this stub; each send first overwrites the action on
     * its shared options.
     */
    private final ServiceClient client;

    /**
     * Reads the properties file again on every construction; if the key cnisServiceUrl is absent,
     * setting returns null and that null becomes the target address.
     */
    public CnisWebServiceStub() throws AxisFault {
        this(setting("cnisServiceUrl"));
    }

    public CnisWebServiceStub(String targetEndpoint) throws AxisFault {
        client = new ServiceClient();
        client.getOptions().setTo(new EndpointReference(targetEndpoint));
        QName fault = new QName(NS, "Exception");
        faultExceptionNameMap.put(fault, "Exception");
        faultExceptionClassNameMap.put(fault, ExceptionException0.class.getName());
        faultMessageMap.put(fault, Exception0.class.getName());
    }

    /**
     * Loads the whole resource anew on each call, through this class's class loader. A missing
     * resource leaves in as null, and Properties.load then throws, so it surfaces as
     * IllegalStateException just like an unreadable file. A file that lacks the key yields null.
     */
    static String setting(String key) {
        Properties p = new Properties();
        try (InputStream in = CnisWebServiceStub.class.getClassLoader()
                .getResourceAsStream(System.getProperty("system.prop", "system.properties"))) {
            p.load(in);
        } catch (java.lang.Exception e) {
            throw new IllegalStateException("system.properties cannot be read", e);
        }
        return p.getProperty(key);
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked IllegalStateException whose
     * message is the requested name.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /**
     * Blocks until the reply arrives. A registered fault surfaces as ExceptionException0; any
     * other failure surfaces as an AxisFault, which is a RemoteException.
     */
    public SayHelloResponse sayHello(SayHello request) throws RemoteException, ExceptionException0 {
        return (SayHelloResponse) call("sayHello", request, SayHelloResponse.class);
    }

    /**
     * This signature does not declare ExceptionException0, so a recognised service fault is
     * rethrown as a RemoteException. It keeps that exception's message, which is the service's own
     * text when one was read, and the original as cause.
     */
    public IsSystemUserResponse isSystemUser(IsSystemUser request) throws RemoteException {
        try {
            return (IsSystemUserResponse) call("isSystemUser", request, IsSystemUserResponse.class);
        } catch (ExceptionException0 e) {
            throw new RemoteException(e.getMessage(), e);
        }
    }

    public DeletemoneyResponse deletemoney(Deletemoney request) throws RemoteException, ExceptionException0 {
        return (DeletemoneyResponse) call("deletemoney", request, DeletemoneyResponse.class);
    }

    public GetUserInfoResponse getUserInfo(GetUserInfo request) throws RemoteException, ExceptionException0 {
        return (GetUserInfoResponse) call("getUserInfo", request, GetUserInfoResponse.class);
    }

    /**
     * Returns once the request has been handed to Axis2; the reply or error reaches callback later
     * through the wrapper built here, which also receives this stub.
     */
    public void startsayHello(SayHello request, CnisWebServiceCallbackHandler callback) throws RemoteException {
        start("sayHello", request, new SayHelloCallback(callback, this));
    }

    public void startisSystemUser(IsSystemUser request, CnisWebServiceCallbackHandler callback) throws RemoteException {
        start("isSystemUser", request, new IsSystemUserCallback(callback, this));
    }

    public void startdeletemoney(Deletemoney request, CnisWebServiceCallbackHandler callback) throws RemoteException {
        start("deletemoney", request, new DeletemoneyCallback(callback, this));
    }

    public void startgetUserInfo(GetUserInfo request, CnisWebServiceCallbackHandler callback) throws RemoteException {
        start("getUserInfo", request, new GetUserInfoCallback(callback, this));
    }

    /**
     * Shared path of the four blocking operations. responseClass must be a Bean subclass with a
     * public no-argument constructor, because fromOM instantiates it reflectively.
     */
    private Object call(String operation, Bean request, Class responseClass) throws RemoteException, ExceptionException0 {
        // For example, sayHello sends the action urn:sayHello, which stays on the shared options
        // until the next send replaces it.
        client.getOptions().setAction("urn:" + operation);
        try {
            // fromOM reads every child of the reply inside this try, so binding is complete before
            // the finally block cleans up the transport.
            return fromOM(client.sendReceive(request.toOM(OMAbstractFactory.getOMFactory())), responseClass, null);
        } catch (AxisFault f) {
            // Only a fault whose detail element carries the registered QName is translated; a
            // fault with no detail, or with another detail, is rethrown unchanged.
            OMElement detail = f.getDetail();
            if (detail != null && faultExceptionNameMap.containsKey(detail.getQName())) {
                // The exception starts with the SOAP fault's text, but once the Exception0 is set
                // its getMessage prefers the service's message.
                ExceptionException0 e = new ExceptionException0(f.getMessage());
                e.setFaultMessage((Exception0) fromOM(detail, Exception0.class, null));
                throw e;
            }
            throw f;
        } finally {
            // Runs after success and after every exception alike, releasing this blocking call's
            // transport.
            client.cleanupTransport();
        }
    }

    /**
     * No finally block can clean up here, because the reply arrives after this method returns;
     * setCallTransportCleanup(true) asks Axis2 to release the transport itself when the exchange
     * ends.
     */
    private void start(String operation, Bean request, org.apache.axis2.client.async.AxisCallback callback)
            throws RemoteException {
        client.getOptions().setAction("urn:" + operation);
        client.getOptions().setCallTransportCleanup(true);
        client.sendReceiveNonBlocking(request.toOM(OMAbstractFactory.getOMFactory()), callback);
    }

    /** Binds a response or fault element to a new object of type. */
    Object fromOM(OMElement element, Class type, Map namespaces) throws AxisFault {
        // An AxisFault thrown by take passes through unchanged. Any other failure, such as a
        // missing constructor, a type that is not a Bean or a NumberFormatException while parsing,
        // is wrapped by AxisFault.makeFault.
        try {
            Bean bean = (Bean) type.newInstance();
            bean.read(element);
            return bean;
        } catch (AxisFault e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw AxisFault.makeFault(e);
        }
    }

    /**
     * Collects only the declarations on the envelope element itself, keyed by prefix, not those
     * made on the header or body.
     */
    Map getEnvelopeNamespaces(SOAPEnvelope env) {
        Map namespaces = new HashMap();
        for (Iterator it = env.getAllDeclaredNamespaces(); it.hasNext();) {
            OMNamespace ns = (OMNamespace) it.next();
            namespaces.put(ns.getPrefix(), ns.getNamespaceURI());
        }
        return namespaces;
    }

    /** An element of the service's messages: its children are the named values, in order. */
    public abstract static class Bean implements ADBBean {
        /**
         * names() and values() are parallel: entry i of values() is written as one or more
         * elements named names()[i]. Both must therefore have the same length, and their order is
         * the order of the written children.
         */
        abstract String[] names();

        abstract Object[] values();

        /** Takes the value of the child element name. */
        abstract void take(String name, OMElement child) throws AxisFault;

        /**
         * Hands each child element to take in document order, keyed by its local name alone, so
         * namespaces do not matter, and text between elements is skipped. A repeated child calls
         * take again, which overwrites a single field or appends to a list.
         */
        void read(OMElement element) throws AxisFault {
            for (Iterator it = element.getChildElements(); it.hasNext();) {
                OMElement child = (OMElement) it.next();
                take(child.getLocalName(), child);
            }
        }

        OMElement toOM(OMFactory factory) {
            // Reads the public static MY_QNAME of the runtime subclass by reflection; a subclass
            // without that field makes toOM fail with IllegalStateException.
            QName name = ((QName) get("MY_QNAME"));
            // The element holds a BeanDataSource instead of built children, so the bean's values
            // are read only when the element is actually written.
            return new OMSourcedElementImpl(name, factory, new BeanDataSource(this, name, factory));
        }

        private Object get(String field) {
            try {
                return getClass().getField(field).get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * The name argument is ignored; the reader walks the element named by this bean's
         * MY_QNAME.
         */
        public XMLStreamReader getPullParser(QName name) throws XMLStreamException {
            return toOM(OMAbstractFactory.getOMFactory()).getXMLStreamReader();
        }

        public void serialize(QName name, OMFactory factory, MTOMAwareXMLStreamWriter writer)
                throws XMLStreamException, ADBException {
            serialize(name, factory, writer, false);
        }

        public void serialize(QName name, OMFactory factory, MTOMAwareXMLStreamWriter writer, boolean serializeType)
                throws XMLStreamException, ADBException {
            // Every element, nested ones included, declares ns1 again, and serializeType changes
            // nothing.
            writer.writeStartElement("ns1", name.getLocalPart(), NS);
            writer.writeNamespace("ns1", NS);
            String[] names = names();
            Object[] values = values();
            for (int i = 0; i < names.length; i++) {
                // An Object[] value yields one element per entry, and any other value is treated
                // as a one-entry list; for example, a SystemUserWarp with two groups writes two
                // groups elements.
                Object[] list = values[i] instanceof Object[] ? (Object[]) values[i] : new Object[] {values[i]};
                for (int j = 0; j < list.length; j++) {
                    // A null entry produces no element, so an unset String is omitted, while a
                    // primitive boxed in values() is always written (unset money is sent as 0.0).
                    if (list[j] instanceof Bean) {
                        ((Bean) list[j]).serialize(new QName(NS, names[i]), factory, writer);
                    } else if (list[j] != null) {
                        writer.writeStartElement("ns1", names[i], NS);
                        // Scalars are written with String.valueOf, so true becomes true and 12.5
                        // becomes 12.5.
                        writer.writeCharacters(String.valueOf(list[j]));
                        writer.writeEndElement();
                    }
                }
            }
            writer.writeEndElement();
        }
    }

    /**
     * Lets Axiom pull the XML from a bean on demand. The inherited parentQName, set from the name
     * passed to super, becomes the element name, and the factory kept here is passed on to
     * Bean.serialize.
     */
    private static class BeanDataSource extends org.apache.axis2.databinding.ADBDataSource {
        private final Bean bean;
        private final OMFactory factory;

        BeanDataSource(Bean bean, QName name, OMFactory factory) {
            super(bean, name);
            this.bean = bean;
            this.factory = factory;
        }

        public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
            bean.serialize(parentQName, factory, writer);
        }
    }

    public static class SayHello extends Bean {
        public static final QName MY_QNAME = new QName(NS, "sayHello");
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        String[] names() { return new String[] {"name"}; }
        Object[] values() { return new Object[] {name}; }
        /**
         * Every child, whatever its name, sets name, and the last one wins.
         */
        void take(String n, OMElement c) { name = c.getText(); }
    }

    public static class SayHelloResponse extends Bean {
        public static final QName MY_QNAME = new QName(NS, "sayHelloResponse");
        private String _return;

        public String get_return() { return _return; }
        String[] names() { return new String[] {"return"}; }
        Object[] values() { return new Object[] {_return}; }
        void take(String n, OMElement c) { _return = c.getText(); }
    }

    public static class IsSystemUser extends Bean {
        public static final QName MY_QNAME = new QName(NS, "isSystemUser");
        private String userName;
        private String password;

        public void setUserName(String userName) { this.userName = userName; }
        public void setPassword(String password) { this.password = password; }
        String[] names() { return new String[] {"userName", "password"}; }
        Object[] values() { return new Object[] {userName, password}; }
        void take(String n, OMElement c) {
            // Only userName is matched by name; a child with any other name is taken as the
            // password.
            if (n.equals("userName")) userName = c.getText(); else password = c.getText();
        }
    }

    public static class IsSystemUserResponse extends Bean {
        public static final QName MY_QNAME = new QName(NS, "isSystemUserResponse");
        private boolean _return;

        public boolean get_return() { return _return; }
        String[] names() { return new String[] {"return"}; }
        Object[] values() { return new Object[] {Boolean.valueOf(_return)}; }
        /**
         * After trimming, Boolean.valueOf gives true only for true in any letter case; any other
         * text, 1 included, gives false.
         */
        void take(String n, OMElement c) { _return = Boolean.valueOf(c.getText().trim()).booleanValue(); }
    }

    public static class Deletemoney extends Bean {
        public static final QName MY_QNAME = new QName(NS, "deletemoney");
        private String userName;
        private double money;

        public void setUserName(String userName) { this.userName = userName; }
        public void setMoney(double money) { this.money = money; }
        String[] names() { return new String[] {"userName", "money"}; }
        Object[] values() { return new Object[] {userName, new Double(money)}; }
        void take(String n, OMElement c) {
            // Any child not named userName is parsed as money. Non-numeric text throws
            // NumberFormatException, which fromOM wraps in an AxisFault.
            if (n.equals("userName")) userName = c.getText(); else money = Double.parseDouble(c.getText().trim());
        }
    }

    public static class DeletemoneyResponse extends Bean {
        public static final QName MY_QNAME = new QName(NS, "deletemoneyResponse");
        private boolean _return;

        public boolean get_return() { return _return; }
        String[] names() { return new String[] {"return"}; }
        Object[] values() { return new Object[] {Boolean.valueOf(_return)}; }
        void take(String n, OMElement c) { _return = Boolean.valueOf(c.getText().trim()).booleanValue(); }
    }

    public static class GetUserInfo extends Bean {
        public static final QName MY_QNAME = new QName(NS, "getUserInfo");
        private String userName;

        public void setUserName(String userName) { this.userName = userName; }
        String[] names() { return new String[] {"userName"}; }
        Object[] values() { return new Object[] {userName}; }
        void take(String n, OMElement c) { userName = c.getText(); }
    }

    public static class GetUserInfoResponse extends Bean {
        public static final QName MY_QNAME = new QName(NS, "getUserInfoResponse");
        private SystemUserWarp _return;

        public SystemUserWarp get_return() { return _return; }
        String[] names() { return new String[] {"return"}; }
        Object[] values() { return new Object[] {_return}; }
        /**
         * Each child, whatever its name, replaces _return with a fresh SystemUserWarp read from
         * it, so only the last child survives.
         */
        void take(String n, OMElement c) throws AxisFault {
            _return = new SystemUserWarp();
            _return.read(c);
        }
    }

    /** A user of the CNIS system with the groups (roles) it belongs to. */
    public static class SystemUserWarp extends Bean {
        public static final QName MY_QNAME = new QName(NS, "SystemUserWarp");
        private String loginName;
        private String realName;
        /**
         * Gains one entry per groups child read; read never clears it, so reading the same object
         * twice appends the groups again.
         */
        private final List groups = new ArrayList();

        public String getLoginName() { return loginName; }
        public String getRealName() { return realName; }
        /**
         * Returns a new array on each call, so changing it does not change the list.
         */
        public SystemUserGroupWarp[] getGroups() { return (SystemUserGroupWarp[]) groups.toArray(new SystemUserGroupWarp[0]); }
        /**
         * This order writes all groups elements before loginName and realName.
         */
        String[] names() { return new String[] {"groups", "loginName", "realName"}; }
        Object[] values() { return new Object[] {getGroups(), loginName, realName}; }
        /**
         * Children with other names are ignored, and each groups child is read into its own
         * SystemUserGroupWarp.
         */
        void take(String n, OMElement c) throws AxisFault {
            if (n.equals("loginName")) loginName = c.getText();
            else if (n.equals("realName")) realName = c.getText();
            else if (n.equals("groups")) {
                SystemUserGroupWarp g = new SystemUserGroupWarp();
                g.read(c);
                groups.add(g);
            }
        }
    }

    public static class SystemUserGroupWarp extends Bean {
        public static final QName MY_QNAME = new QName(NS, "SystemUserGroupWarp");
        private String code;

        public String getCode() { return code; }
        String[] names() { return new String[] {"code"}; }
        Object[] values() { return new Object[] {code}; }
        void take(String n, OMElement c) { code = c.getText(); }
    }

    /** The service class's main(String[]) as a message. */
    public static class Main extends Bean {
        public static final QName MY_QNAME = new QName(NS, "main");
        private final List args = new ArrayList();

        String[] names() { return new String[] {"args"}; }
        /**
         * Converting to Object[] makes serialize write one args element per argument, and take
         * appends each args child back in document order.
         */
        Object[] values() { return new Object[] {args.toArray()}; }
        void take(String n, OMElement c) { args.add(c.getText()); }
    }

    /** The service's exception: its message. */
    public static class Exception extends Bean {
        public static final QName MY_QNAME = new QName(NS, "Exception");
        private String message;

        public String getMessage() { return message; }
        String[] names() { return new String[] {"Message"}; }
        Object[] values() { return new Object[] {message}; }
        void take(String n, OMElement c) {
            // If the child has nested elements, the text of its first one is used; otherwise the
            // child's own text is used. Every child overwrites message, so the last one wins.
            message = c.getFirstElement() != null ? c.getFirstElement().getText() : c.getText();
        }
    }

    /** The fault message: the element Exception holding the service's exception. */
    public static class Exception0 extends Bean {
        /**
         * Shares its QName with Exception; call binds a registered fault detail into this type.
         */
        public static final QName MY_QNAME = new QName(NS, "Exception");
        private Exception exception;

        public Exception getException() { return exception; }
        String[] names() { return new String[] {"Exception"}; }
        Object[] values() { return new Object[] {exception}; }
        void take(String n, OMElement c) {
            // Each child replaces exception with a new Exception that follows the same
            // first-element-else-own-text rule; the private field is reachable because both
            // classes are nested in the same outer class.
            exception = new Exception();
            exception.message = c.getFirstElement() != null ? c.getFirstElement().getText() : c.getText();
        }
        /**
         * Handles two detail shapes. For <Exception>boom</Exception>, which has no child element,
         * the element itself goes to take and the message is boom. For
         * <Exception><Exception><Message>boom</Message></Exception></Exception>, super.read passes
         * the inner Exception to take, and its first element gives boom.
         */
        void read(OMElement element) throws AxisFault {
            if (element.getFirstElement() == null) {
                take(element.getLocalName(), element);
            } else {
                super.read(element);
            }
        }
    }
}
