/*
 * Handles RPC calls whose target method takes a java.util.Map parameter. It finds the public
 * method by operation name, reads the request body with that parameter typed as OMElement,
 * rebuilds a Map from the element's entries, invokes the method and wraps the result's toString in
 * a response. Operations with no Map parameter, or whose name matches no public method, go
 * straight to the inherited receiver; nothing is kept between calls.
 */
package com.cyvario.cnis.cssn.wssort;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.utils.BeanUtil;

/**
 * RPC receiver of the order services (services.xml). An operation whose method takes a
 * java.util.Map, which Axis2 1.4 cannot deserialize, gets its parameters in order as RPC reads
 * them, the Map's element holding one &lt;entry&gt;&lt;key&gt;a001&lt;/key&gt;&lt;value&gt;quantity&lt;/value&gt;&lt;/entry&gt;
 * per order item (key a String, value an Integer); the String answer comes back as &lt;return&gt;.
 * Every other operation is handled by RowSetMessageReceiver.
 */
public class MapMessageReceiver extends RowSetMessageReceiver {

	public void invokeBusinessLogic(MessageContext in, MessageContext out) throws AxisFault {
		Object impl = getTheImplementationObject(in);
		String name = in.getOperationContext().getAxisOperation().getName().getLocalPart();
		Method method = null;
		Method[] methods = impl.getClass().getMethods();
		// The first public method with the operation's name wins; getMethods returns methods in no
		// set order, so with overloads the choice is not fixed.
		for (int i = 0; i < methods.length && method == null; i++) {
			if (methods[i].getName().equals(name)) {
				method = methods[i];
			}
		}
		Class[] types = method == null ? new Class[0] : method.getParameterTypes().clone();
		int mapIndex = -1;
		for (int i = 0; i < types.length; i++) {
			if (Map.class.equals(types[i])) {
				mapIndex = i;
				// Typed as OMElement, BeanUtil hands over the raw element instead of trying to
				// bind it to a Map.
				types[i] = OMElement.class;
			}
		}
		if (mapIndex < 0) {
			super.invokeBusinessLogic(in, out);
			return;
		}
		try {
			OMElement request = in.getEnvelope().getBody().getFirstElement();
			Object[] args = BeanUtil.deserialize(request, types, in.getAxisService().getObjectSupplier());
			Map items = new HashMap();
			// A missing Map element yields an empty map, not null.
			if (args[mapIndex] != null) {
				for (Iterator it = ((OMElement) args[mapIndex]).getChildElements(); it.hasNext();) {
					OMElement entry = (OMElement) it.next();
					String key = null;
					Integer value = null;
					for (Iterator kv = entry.getChildElements(); kv.hasNext();) {
						OMElement e = (OMElement) kv.next();
						if ("key".equals(e.getLocalName())) {
							key = e.getText().trim();
						} else if ("value".equals(e.getLocalName())) {
							// A value that is not an integer throws NumberFormatException, which
							// the last catch turns into an AxisFault.
							value = Integer.valueOf(e.getText().trim());
						}
					}
					// An entry without a key element is stored under null; a repeated key keeps
					// its last value, so a001=3 then a001=5 gives {a001=5}.
					items.put(key, value);
				}
			}
			args[mapIndex] = items;
			Object result = method.invoke(impl, args);
			SOAPFactory fac = getSOAPFactory(in);
			OMNamespace ns = fac.createOMNamespace(in.getAxisService().getSchemaTargetNamespace(),
					in.getAxisService().getSchemaTargetNamespacePrefix());
			OMElement response = fac.createOMElement(name + "Response", ns);
			OMElement ret = fac.createOMElement("return", ns);
			// A null result still produces an empty return element.
			if (result != null) {
				ret.setText(result.toString());
			}
			response.addChild(ret);
			SOAPEnvelope envelope = fac.getDefaultEnvelope();
			envelope.getBody().addChild(response);
			out.setEnvelope(envelope);
		} catch (InvocationTargetException e) {
			// Unwraps what the service method threw, so the fault carries its message rather than
			// the reflection wrapper.
			throw AxisFault.makeFault(e.getCause());
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}
}
