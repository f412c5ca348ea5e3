/*
 * Chooses one of two paths on each call. For a service method declared to return a ResultSet, it
 * invokes the method through RPCUtil and writes the rows itself. For any other method, it first
 * registers missing schema namespaces for the generic return type's arguments in the service's
 * TypeTable, then defers to RPCMessageReceiver. The TypeTable belongs to the AxisService, so a
 * registration made during one call stays for later calls.
 */
package com.cyvario.cnis.cssn.wssort;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.java2wsdl.TypeTable;
import org.apache.axis2.rpc.receivers.RPCMessageReceiver;
import org.apache.axis2.rpc.receivers.RPCUtil;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * RPC receiver of the query services (services.xml). An operation whose method returns a
 * ResultSet answers one &lt;return&gt; element per row, holding one element per column (named by
 * the column label, text of the value, empty when null); every other operation is handled by
 * Axis2's RPCMessageReceiver, after the package of a returned List's element type has been given
 * its namespace (Axis2 1.4 finds none for an element type that no operation names directly).
 */
public class RowSetMessageReceiver extends RPCMessageReceiver {

	public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault {
		AxisOperation op = in.getOperationContext().getAxisOperation();
		Object impl = getTheImplementationObject(in);
		Method method = null;
		String name = op.getName().getLocalPart();
		Method[] methods = impl.getClass().getMethods();
		// Takes the first public method bearing the operation name, as MapMessageReceiver does.
		for (int i = 0; i < methods.length && method == null; i++) {
			if (methods[i].getName().equals(name)) {
				method = methods[i];
			}
		}
		if (method == null || !ResultSet.class.isAssignableFrom(method.getReturnType())) {
			TypeTable types = in.getAxisService().getTypeTable();
			Type returned = method == null ? null : method.getGenericReturnType();
			// Only a parameterized return such as List<StandardWrap> has type arguments to
			// inspect; a raw List or a plain class skips this block.
			if (types != null && returned instanceof ParameterizedType) {
				Type[] args = ((ParameterizedType) returned).getActualTypeArguments();
				for (int i = 0; i < args.length; i++) {
					if (args[i] instanceof Class && ((Class) args[i]).getPackage() != null) {
						String pkg = ((Class) args[i]).getPackage().getName();
						// The table is keyed by package name, so this runs once per package and
						// later calls find the entry.
						if (types.getQNamefortheType(pkg) == null) {
							StringBuffer ns = new StringBuffer("http://");
							String[] parts = pkg.split("\\.");
							for (int j = parts.length - 1; j >= 0; j--) {
								ns.append(parts[j]).append(j > 0 ? "." : "/xsd");
							}
							// The schema type's local name is the class's simple name, e.g.
							// StandardWrap.
							types.addComplexSchema(pkg, new QName(ns.toString(), ((Class) args[i]).getSimpleName()));
						}
					}
				}
			}
			super.invokeBusinessLogic(in, out);
			return;
		}
		try {
			OMElement request = in.getEnvelope().getBody().getFirstElement();
			ResultSet rs = (ResultSet) RPCUtil.invokeServiceClass(
					op.getMessage(WSDLConstants.MESSAGE_LABEL_IN_VALUE), method, impl, null, request, in);
			AxisService service = in.getAxisService();
			SOAPFactory fac = getSOAPFactory(in);
			OMNamespace ns = fac.createOMNamespace(service.getSchemaTargetNamespace(),
					service.getSchemaTargetNamespacePrefix());
			OMElement response = fac.createOMElement(name + "Response", ns);
			// A null ResultSet answers with an empty response element.
			if (rs != null) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					OMElement row = fac.createOMElement("return", ns);
					// JDBC columns count from 1.
					for (int i = 1; i <= md.getColumnCount(); i++) {
						OMElement col = fac.createOMElement(md.getColumnLabel(i), ns);
						String value = rs.getString(i);
						// A null column keeps its empty element, so every row has the same
						// children in column order.
						if (value != null) {
							col.setText(value);
						}
						row.addChild(col);
					}
					response.addChild(row);
				}
			}
			SOAPEnvelope envelope = fac.getDefaultEnvelope();
			envelope.getBody().addChild(response);
			out.setEnvelope(envelope);
		} catch (InvocationTargetException e) {
			throw AxisFault.makeFault(e.getCause());
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}
}
