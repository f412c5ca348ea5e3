/*
 * Fetches the next number of a named sequence by looking up a session home in JNDI and calling it
 * by reflection. The first public method named create, in any letter case, is invoked with no
 * arguments, and getNextSequenceNumber(String) on its result gives the value. Failures become a
 * CreateException carrying the stack trace text.
 */
package com.cyvario.cnis.cssn.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SequenceUtil {
	EntityContext entityContext;

	/**
	 * 通过序列会话Bean取得下一个序列号
	 * 
	 * @param tableName 序列名
	 * @return 下一个序列号，找不到create方法时为null
	 * @throws javax.ejb.CreateException
	 */
	public Long getNextId(String tableName) throws javax.ejb.CreateException {
		try {
			Long id = null;
			InitialContext initialContext = new InitialContext();
			try {
				Object obj = initialContext
						.lookup("java:comp/env/ejb/SequenceSessionLocalHome");

				// 通过反射调用Home的create方法，再调用getNextSequenceNumber
				Method methods[] = obj.getClass().getMethods();
				for (int i = 0; i < methods.length; i++) {
					// If no method matches, the loop ends without setting id and null is returned.
					if ("create".equals(methods[i].getName().toLowerCase())) {
						Object result = methods[i].invoke(obj);
						Method next = result.getClass().getMethod(
								"getNextSequenceNumber",
								new Class[] { String.class });
						result = next.invoke(result,
								new Object[] { tableName });
						// The result is parsed through its text, so "57" becomes 57L; a
						// non-numeric value throws and is reported as a CreateException.
						id = new Long(result.toString());
						break;
					}
				}
			} catch (Exception e) {
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				throw new CreateException(sw.toString());
			} finally {
				initialContext.close();
			}
			return id;
		} catch (NamingException e) {
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			throw new CreateException("Naming Exception : " + sw.toString());
		}
	}
}
