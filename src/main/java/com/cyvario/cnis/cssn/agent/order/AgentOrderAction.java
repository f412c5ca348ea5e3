/*
 * Routes an agent-order form submission to one handler, chosen by the mapping's validate id, and
 * returns the forward the mapping defines for the outcome. Each handler reads the form's orderId/a
 * rows from getValideData and collects the ids of the rows whose "a" field is filled. It then
 * passes that list to a new AgentOrderDelegate, which either deletes the orders or sets their
 * status. A handler's own failures become the "error" forward. perform turns a
 * RuleNotDefinedException into the "ERROR" forward with a translated message in the session, and
 * hands any other exception to handleOtherException.
 */
package com.cyvario.cnis.cssn.agent.order;

import com.cyvario.cnis.cssn.agent.common.LoginConstant;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;
import com.cyvario.xflow.coreimpl.RequestData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * AgentOrderAction: deletes, checks and resets agent orders
 */
public class AgentOrderAction extends XBaseAction {
	
	//used by agent delegate	
	AgentOrderDelegate delegate = null;

	/**
	 * Execute class business logic
	 * 
	 * @see com.cyvario.xflow.core.XBaseAction#perform(IControl,
	 *      IMapping, HttpServletRequest, HttpServletResponse)
	 * @param servlet
	 * @param mapping
	 * @param request
	 * @param response
	 * @return forward specifies which page will be forwarded to
	 * @exception java.io.IOException
	 * @exception javax.servlet.ServletException
	 */

	public IForward perform(
		IControl servlet,
		IMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException, StatusNotDefinedException, PageNotDefinedException {

		// Only the RuleNotDefinedException path sets this, so when no validate id matches, perform
		// returns null.
		IForward lForward = null;
		IErrors errors = null;
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		// The session locale is read before any handler runs, because error messages built later
		// through getLocale depend on it.
		this.setLocale((Locale) request.getSession().getAttribute("locale"));
		String status = null;
		errors = new ErrorsImpl();

		try {
			// Writes back whatever getLocale now returns, so the session attribute stays the same
			// as the locale this action uses.
			request.getSession().setAttribute("locale",this.getLocale());
			// The ids are tested in the order orderDelete, orderCheck, orderReset, and the first
			// match returns at once, so at most one handler runs per request.
			if( mapping.isThisValidateId( "orderDelete" ) )
			{
				return deleteAgentOrder( mapping, request );
			}
            
            if( mapping.isThisValidateId( "orderCheck" ) )
            {
                return orderCheck( mapping, request );
            }
			
			if( mapping.isThisValidateId( "orderReset" ) )
			{
				return orderReset( mapping, request );
			}
		}
		catch (RuleNotDefinedException e) {
			// The error is built from the current locale, the LoginConstant.loginRoleAgent value
			// and the key ruleNotDefinedException.
			IError failure =
				new ErrorImpl(
					this.getLocale(),
					LoginConstant.loginRoleAgent,
					"ruleNotDefinedException");
   			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger
				.getLog()
				.throwing(this.getClass().getName(), "perform(,,,)", e);

			// The translated errors are stored in the session rather than the request, under
			// "ERROR", where the page reached through the "ERROR" forward can read them.
			request.getSession().setAttribute(
				"ERROR",
				translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch( Exception e ) {
			// The handlers catch failures in their own work, so an exception reaching this point
			// comes from elsewhere in the try block, such as mapping.getForward inside a handler,
			// and is reported with the dbSystemException message.
			return handleOtherException( e, mapping, request );
		}

		return lForward;
	}

	
	/**
	 * Deletes every order whose row has a non-blank "a" value. Example: the rows (7,x), (,x) and
	 * (9,) give [7, 7]. A blank orderId re-adds the id from the last row that had one, and a row
	 * with a blank "a" is skipped. A ticked first row with a blank id adds null.
	 */
	private IForward deleteAgentOrder(	IMapping mapping,
			HttpServletRequest request ) throws Exception
	{
		String status = null;
		String orderId = null;
		Vector vec = new Vector();
        
		try{
	        RequestData rd = getValideData();

	        // The loop reads index 0 of each row as the orderId and index 1 as the "a" field,
	        // following the order of the names passed here.
	        String[][] col = rd.popGroup( new String[] { "orderId","a"} );

	        for( int i=0;i<col.length;i++ )
	        {
	            if (  col[i][1] != null && !col[i][1].trim().equals( "" ) )
	            {
	                if (  col[i][0] != null && !col[i][0].trim().equals( "" ) )
	                {
	                    orderId = col[i][0];
	                }
	                vec.add( orderId );
	            }
	        }

			XLogger.getLog().trace(this.getClass().getName(),
							       "perform(,,,)","deleteAgentOrder begin");
			delegate = new AgentOrderDelegate();
			delegate.deleteOrders( vec );
			
			XLogger.getLog().trace(this.getClass().getName(),
								   "perform(,,,)","deleteAgentOrder successfully");
			// This line is reached only when deleteOrders returns without throwing. Any exception
			// from reading the form or from the delegate sets "error" instead, so the forward
			// lookup below runs in both cases.
			status = "success";			   
		}
	    catch(Exception e)
	    {
			XLogger.getLog().trace(this.getClass().getName(),
								  "deleteAgentOrder()"," deleteAgentOrder complete fail");
			XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
			status = "error";
	    }

		return mapping.getForward(status);
	}
    
    
    /**
     * Reads the same ticked rows as deleteAgentOrder. buttonType "2" deletes them, while "1"
     * changes nothing and still leads to the success forward.
     */
    private IForward orderCheck(    IMapping mapping,
            HttpServletRequest request ) throws Exception
    {
        String orderId = null;
        String status = null;
        String type = null;
        Long orderStatus = null;
        Vector vec = new Vector();
        
        try{
            RequestData rd = getValideData();
            
            // The status field is parsed only when it is present, non-empty and not the text
            // "null". A non-numeric value throws NumberFormatException, which the catch turns into
            // the error forward.
            if( rd.get( "status") != null && !rd.get( "status").equals( "" ) && !rd.get( "status").equals( "null" ) )
            {
                orderStatus = new Long( rd.get( "status").toString() );
            }
            
            if( rd.get( "buttonType") != null )
            {
                type = rd.get( "buttonType");
            }

            String[][] col = rd.popGroup( new String[] { "orderId","a"} );

            for( int i=0;i<col.length;i++ )
            {
                if (  col[i][1] != null && !col[i][1].trim().equals( "" ) )
                {
                    if (  col[i][0] != null && !col[i][0].trim().equals( "" ) )
                    {
                        orderId = col[i][0];
                    }
                    vec.add( orderId );
                }
            }

            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)","orderCheck begin");
            delegate = new AgentOrderDelegate();
            if(type.equals("2"))
            {
                delegate.deleteOrders( vec );
            }
            else if(type.equals("1"))
            {
                // no action for this button type
            }
            
            XLogger.getLog().trace(this.getClass().getName(),
                           "perform(,,,)","orderCheck successfully");
            status = "success";			   
        }
        catch(Exception e)
        {
            XLogger.getLog().trace(this.getClass().getName(),
                                  "orderCheck()"," orderCheck complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
            status = "error";
        }
        
        return mapping.getForward(status);
    }    
    
    
	/**
	 * Sets the status of the ticked orders. orderStatus and itemStatus stay null when their fields
	 * are missing, empty or the text "null", and those nulls are passed to setOrdersStatus as they
	 * are.
	 */
	private IForward orderReset( 	IMapping mapping,
									HttpServletRequest request ) throws Exception
	{
		String status = null;
		String orderId = null;
		Long orderStatus = null;
		Long itemStatus = null;
        // This is an ArrayList rather than a Vector because setOrdersStatus takes an ArrayList.
        ArrayList vec = new ArrayList();
        
        try{
			RequestData rd = getValideData();	
			
			if( rd.get( "status") != null && !rd.get( "status").equals( "" ) && !rd.get( "status").equals( "null" ) )
			{
				orderStatus = new Long( rd.get( "status").toString() );
			}
			
			if( rd.get( "itemStatus") != null && !rd.get( "itemStatus").equals( "" ) && !rd.get( "itemStatus").equals( "null" ) )
			{
			    itemStatus = new Long( rd.get( "itemStatus").toString() );
			}

			String[][] col = rd.popGroup( new String[] { "orderId","a"} );

			for( int i=0;i<col.length;i++ )
			{
				if (  col[i][1] != null && !col[i][1].trim().equals( "" ) )
				{
	                if (  col[i][0] != null && !col[i][0].trim().equals( "" ) )
					{
						orderId = col[i][0];
					}
	                vec.add( orderId );
	            }
			}

            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)","orderReset begin");
            delegate = new AgentOrderDelegate();
            delegate.setOrdersStatus( vec, orderStatus, itemStatus );
            
            XLogger.getLog().trace(this.getClass().getName(),
                    "perform(,,,)","orderReset successfully");
            status = "success";			   
        }
        catch(Exception e)
        {
            XLogger.getLog().trace(this.getClass().getName(),
                    "orderReset()"," orderReset complete fail");
            XLogger.getLog().throwing(this.getClass().getName(), "agent", e);
            status = "error";
        }

		return mapping.getForward(status);
	}
    
	/**
	 * Stores a translated dbSystemException error in the session under "ERROR", then forwards with
	 * the lowercase "error" status, not the "ERROR" status that perform uses for rule failures.
	 */
	private IForward handleOtherException(
			Exception pEx,
			IMapping mapping,
			HttpServletRequest request )
			throws StatusNotDefinedException, PageNotDefinedException
	{
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)","AgentOrderAction" + pEx );
		IError failure =
			new ErrorImpl(
				this.getLocale(),
				"agent",
				"dbSystemException");

		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute(
			"ERROR",
			translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

}
