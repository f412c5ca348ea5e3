/*
 * Wraps an IAgentOrderService, created as AgentOrderServiceImpl in the constructor, and passes
 * each order, employee and agent operation to it, one service call per method. Failures are
 * converted on the way out. Where a method has a ServiceException clause, that exception becomes a
 * DelegateException with the same message, and addEmployee lets DuplicateFieldException through
 * unchanged. Every other exception is printed and replaced by a plain Exception with a fixed
 * message naming the method. AgentOrderAction creates a new delegate per request and then calls
 * one method on it.
 */
package com.cyvario.cnis.cssn.agent.order;

import com.cyvario.cnis.cssn.agent.order.service.AgentOrderServiceImpl;
import com.cyvario.cnis.cssn.agent.order.service.IAgentOrderService;
import com.cyvario.cnis.cssn.agent.order.service.TAgent;
import com.cyvario.cnis.cssn.agent.order.service.TAgentConsumeTrack;
import com.cyvario.cnis.cssn.agent.order.service.TAgentConsumer;
import com.cyvario.cnis.cssn.agent.order.service.TAgentEmployee;
import com.cyvario.cnis.cssn.agent.order.service.TAgentOperateLog;
import com.cyvario.cnis.cssn.agent.order.service.TAgentOrder;
import com.cyvario.cnis.cssn.common.exception.DelegateException;
import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.ejb.agentManager.DuplicateFieldException;

import java.util.ArrayList;
import java.util.Vector;

/**
 * AgentOrderDelegate: 
 * 1. create agent order
 * 2. delete agent order
 * 3. set order status
 * 4. maintain agent employees and agent data
 */
public class AgentOrderDelegate{
    
    /**
     * Set by the constructor and used by every method, so a delegate whose constructor threw never
     * reaches a caller.
     */
    private IAgentOrderService agentOrderService = null;   

    /** 
     * Default Constructor
     */
	
    public AgentOrderDelegate() throws DelegateException
	{
        // A ServiceException from building the service keeps its message in the DelegateException,
        // while any other failure gets only a fixed message.
        try
		{
            if (this.agentOrderService == null)
            {
                this.agentOrderService = new AgentOrderServiceImpl();
            }
        } 
		catch(ServiceException se)
		{
            throw new DelegateException( se.getMessage() );
        } 
		catch(Exception ex) 
		{
            throw new DelegateException("AgentOrderDelegate Constructor Exception!");            
        }
    }
    
    /**
     * Does the same as calling the constructor, so each call builds a new service instance.
     */
    public static AgentOrderDelegate newInstance() throws DelegateException
	{
		return new AgentOrderDelegate(); 
	}
    
    /**
     * create order 
	 * @param oData TAgentOrder 
	 * @param acData TAgentConsumer 
     */
    public void createOrder( TAgentOrder oData, TAgentConsumer acData ) throws ServiceException,Exception
	{
		Long id = null;
        try
		{
            agentOrderService.createOrder( oData, acData );

        } 
		catch( ServiceException se )
		{
            // A DelegateException thrown here is not caught by the catch below, because the catch
            // clauses of one try do not guard each other, so it reaches the caller with the
            // service's message.
            throw new DelegateException( se.getMessage() );
        } 
		catch( Exception ex ) 
		{
			ex.printStackTrace();
            // The new Exception carries only this fixed text and not the original exception as its
            // cause, so the stack trace printed above is the only record of the underlying
            // failure.
            throw new Exception( "AgentOrderDelegate createOrder() Exception!" );
        }
        
    }
	
	/**
     * confirmOrder
	 * @param actData 
     * @param charge 
     * @param sumTotalFee 
     * @param sumFund 
     * @return boolean 
     */
	public boolean confirmOrder( TAgentConsumeTrack actData, float charge, float sumTotalFee, float sumFund) throws ServiceException, Exception
	{	
		boolean status = false;

		try
		{
			 // The result is the service's own boolean. A failure is never turned into false here;
			 // it throws instead.
			 status = agentOrderService.confirmOrder( actData, charge, sumTotalFee, sumFund );
		} 
		catch( ServiceException se )
		{
			throw new DelegateException ( se.getMessage());
		} 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate confirmOrder() Exception!" );
		}

		return status;
	}
	

	/**
     * delete order 
 	 * @param orders Vector 
     */
    public void deleteOrders( Vector orders ) throws ServiceException,Exception
	{
        try
		{
            agentOrderService.deleteOrders( orders );
        } 
		catch( ServiceException se )
		{
            throw new DelegateException( se.getMessage() );
        } 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate deleteOrders() Exception!" );
		}
        
    }
    
    /**
     * set orders status 
 	 * @param orderId ArrayList 
 	 * @param orderStatus Long 
 	 * @param itemStatus Long 
     */
    public void setOrdersStatus( ArrayList orderId, Long orderStatus , Long itemStatus ) throws ServiceException,Exception
	{
        try
		{
            // This method has no ServiceException clause, so a ServiceException is also printed
            // and replaced by the fixed-message Exception, unlike in createOrder, confirmOrder and
            // deleteOrders.
            agentOrderService.setOrdersStatus( orderId, orderStatus, itemStatus );
        } 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate setOrdersStatus() Exception!" );
		}
    }

   
    /**
     * Change employee data
     * @param employee TAgentEmployee 
     * @param oData TAgentOperateLog 
     */
    
    public void updateEmployee( TAgentEmployee employee, TAgentOperateLog oData ) throws ServiceException,Exception
	{
        try
		{
            agentOrderService.updateEmployeeData( employee, oData );

        } 
		catch( Exception ex ) 
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate updateEmployee() Exception!" );
        }
    }
	 
	
 	 /**
     * add employee data
     * @param employee TAgentEmployee 
     * @param oData TAgentOperateLog 
     */
    public void addEmployee( TAgentEmployee employee, TAgentOperateLog oData ) throws ServiceException,Exception
	{
        try
		{
            agentOrderService.addEmployeeData( employee, oData );
        } 
		catch( DuplicateFieldException ex ) 
		{
			// Rethrown unchanged, so callers can tell a duplicate field apart from other failures,
			// which become the generic Exception below.
			throw ex;
        }
		catch( Exception ex ) 
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate updateEmployee() Exception!" );
        }
    }
	
		
	/** 
	 * delete employee 
 	 * @param employeeId Long 
 	 * @param value TAgentOperateLog 
	 */
	public void deleteEmployee( Long employeeId, TAgentOperateLog value ) throws ServiceException,Exception
	{
		// Removes one employee by id. The overload below takes a Vector of ids, and Java picks
		// between the two by the static type of the argument.
		try
		{
			agentOrderService.deleteEmployeeData( employeeId, value );
		} 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate deleteEmployee() Exception!" );
		}
	}

	 /**
	 * delete employees 
 	 * @param ids Vector 
 	 * @param value TAgentOperateLog 
	 */
	public void deleteEmployee( Vector ids, TAgentOperateLog value ) throws ServiceException,Exception
	{
		try
		{
			agentOrderService.deleteEmployeeData( ids, value );
		} 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate deleteEmployee() Exception!" );
		}
	}
	
	/** 
	 * update employees status 
 	 * @param employees Vector 
 	 * @param status int  
 	 * @param value TAgentOperateLog 
	 */
	public boolean updateEmployeesStatus( Vector employees, int status, TAgentOperateLog value ) throws ServiceException,Exception
	{
		boolean ret = false;

		try
		{
			// Returns the service's boolean unchanged; a failure throws rather than giving false.
			ret = agentOrderService.updateEmployeesStatus( employees, status, value );
		} 
		catch( Exception ex )
		{
			ex.printStackTrace();
			throw new Exception( "AgentOrderDelegate updateEmployeesStatus() Exception!" );
		}
		
		return ret;
	}

	/**
	 * update agent 
	 * @param aAgentData TAgent 
	 * @param oData TAgentOperateLog
	 */
	public boolean updateAgent( TAgent aAgentData, TAgentOperateLog oData ) throws ServiceException , Exception
	{
        boolean ret = false;
        try
        {
            ret = agentOrderService.updateAgent( aAgentData, oData );
        }
        catch( Exception ex )
        {
            ex.printStackTrace();
            throw new Exception( "AgentOrderDelegate updateAgent() Exception!" );
        }

        return ret;
	}
    
}
