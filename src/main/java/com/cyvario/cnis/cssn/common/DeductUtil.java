/*
 * Charges an account for an order by reaching a business bean through JNDI and reflection, using
 * only Object and Method rather than the bean's own types.
 */
package com.cyvario.cnis.cssn.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DeductUtil {

	EntityContext entityContext;
	public DeductUtil() {
	}

	public boolean deductForOrder(Long accountId,Double money,String orderId,String operator) throws CreateException {
		try {
			boolean boolResult = false;
			InitialContext initialContext = new InitialContext();
			try {
				//look up the local home of AccountManageBiz
				Object home = initialContext
					.lookup("java:comp/env/ejb/AccountManageBizLocalHome");

				  //find the create() method of the home
				  Method m[] = home.getClass().getMethods();
				  // Only the first home method named create in any letter case is called, with no
				  // arguments; if there is none, the loop ends and false is returned.
				  for(int index = 0; index < m.length; index++ ) {
					if("create".equals(m[index].getName().toLowerCase())) {
						  //invoke create() method
						  Object result = m[index].invoke(home);
						  //get deductFee method for accountManageBiz
						  Method mDeduct = result.getClass().getMethod("deductFee",new Class[]{Long.class,Double.class,String.class,String.class});
						  //invoke deductFee method for accountManageBiz
						  result = mDeduct.invoke(result,new Object[]{accountId,money,orderId,operator});

						  // The deductFee result is read through its string form, so only text
						  // equal to true, ignoring case, yields true.
						  boolResult = (new Boolean(result.toString())).booleanValue();
						  break;
					}
				  }
			}
			catch (Exception e) {
				// Any failure in the lookup or the reflective calls, a NamingException from lookup
				// included, is rethrown as a CreateException carrying the full stack trace text.
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				throw new CreateException(sw.toString());
			} finally {
				initialContext.close();
			}
			return boolResult;
		}
		catch (NamingException e) {
			// Reached when the initial context cannot be created or closed.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			throw new CreateException("Naming Exception : "+sw.toString());
		}
	}
	public static void main(String[] args) {
		DeductUtil deductUtil = new DeductUtil();
	}
}
