/*
 * Returns the next sequence number for a class name. It looks up a local home in JNDI and, through
 * reflection, creates a session and calls its getNextSequenceNumber method.
 */
package com.cyvario.cnis.cssn.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

import javax.ejb.CreateException;
import javax.ejb.EntityContext;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SequenceUtil
{
EntityContext entityContext;
public Long getNextId(String className)throws CreateException{

		try{
			Long id = null;
			InitialContext initialContext = new InitialContext();
			try
			{
				Object obj = initialContext.lookup("java:comp/env/ejb/SequenceSessionLocalHome");
				// create the sequence session through the home's create method and ask it for the next number
				Method methods[] = obj.getClass().getMethods(); 
				// The first public method named create, in any letter case, is invoked with no
				// arguments; if none exists the loop ends and null is returned.
				for(int i=0;i<methods.length;i++){
					if ("create".equals(methods[i].getName().toLowerCase())){
						Object result = methods[i].invoke(obj);
						Method method = result.getClass().getMethod("getNextSequenceNumber",new Class[]{String.class});
						result = method.invoke(result , new Object[]{className});
						id  = new Long(result.toString());
						break;
					}
				}
			} catch (Exception e)
			{
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				// Any lookup, reflection or conversion failure is rethrown as CreateException
				// carrying the full stack trace text.
				throw  new CreateException(sw.toString());
			} finally 
			{
				initialContext.close();
			}
			return id;
		}	catch (NamingException e)
		{
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			throw new CreateException("Naming Exception : "+sw.toString());
		}
	
 }
 }
