/*
 * Runs paged agent-order and order-item queries, using a new AgentOrderQuery for each call, and
 * returns the query's ResultSet. Each method logs a failure's text through XLogger trace and
 * rethrows the same exception. The result is also kept in the rst field, which holds the set from
 * the latest successful call until the next call replaces it. This class never closes the sets it
 * returns.
 */
package com.cyvario.cnis.cssn.agent.order;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * AgentOrderHelp: query helper for agent orders and their items
 */
public class AgentOrderHelp {
	
	/**
	 * Shared by every find method. A failed call leaves the previous value in place, because the
	 * assignment never happens.
	 */
	ResultSet rst = null;
	
	public ResultSet findAllAgentOrder(Long agentId, Long employeeId, String text1, String text2, int pageIndex, int pageSize)
			throws Exception {
		
		AgentOrderQuery query = new AgentOrderQuery();
		
		try {
			// text1, text2, pageIndex and pageSize are passed through unchanged, and
			// AgentOrderQuery decides what they mean.
			rst = query.getAllAgentOrder(agentId, employeeId, text1, text2,pageIndex, pageSize );

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
								   " findAllAgentOrder() ", e.toString());
			throw e;
		}
		
		// Clearing the local reference does not affect the returned ResultSet, which the caller
		// still holds through rst.
		query = null;
		return rst;
	}	

	public ResultSet findAgentOrder(Long agentId, Long employeeId, String text1, String text2, String text3,
									String text4, String text5, String text6,String text7,
								  	int pageIndex, int pageSize)
										throws Exception {

		AgentOrderQuery query = new AgentOrderQuery();

		try {
			rst = query.getAgentOrder(agentId, employeeId, text1, text2, text3,
										text4, text5, text6, text7, pageIndex, pageSize );

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
								   "findAgentOrder() ", e.toString());
			throw e;
		}

		query = null;
		return rst;
	}	

	public ResultSet findAgentOrderCount(Long agentId, Long employeeId, String text1, String text2, String text3,
											String text4, String text5, String text6,String text7,
												int pageIndex, int pageSize)
													throws Exception {

		AgentOrderQuery query = new AgentOrderQuery();

		try {
			// Takes the same arguments as findAgentOrder, paging included, so a page and its count
			// can be fetched with one set of arguments.
			rst = query.getAgentOrderCount(agentId, employeeId, text1, text2, text3,
						text4, text5, text6, text7, pageIndex, pageSize );

		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
								   "findAgentOrderCount() ", e.toString());
			throw e;
		}

		query = null;
		return rst;
	}	

	public ResultSet  findOrderItemByOrderId(String orderId)	
											throws Exception{

		AgentOrderQuery query = new AgentOrderQuery();

		try {
			// orderId is a String here, unlike the Long ids the agent-scoped finders take.
			rst = query.getOrderItemByOrderId(orderId);
			
				
		} catch (Exception e) {
			XLogger.getLog().trace(this.getClass().getName(),
								   " findOrderItemByOrderId() ", e.toString());
			throw e;
		}

		query = null;
		return rst;
	}
    
    public ResultSet findOrder( String text1, String text2, String text3, String text4, String text5,
            String text6,String text7,String text8,
            int pageIndex, int pageSize)
    throws Exception {
        
        AgentOrderQuery query = new AgentOrderQuery();
        
        try {
            rst = query.getOrder( text1, text2, text3, text4, text5, text6, text7, text8, pageIndex, pageSize );
            
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findOrder() ", e.toString());
            throw e;
        }
        
        query = null;
        return rst;
    }	
    
    public ResultSet findOrderCount( String text1, String text2, String text3, String text4, String text5,
            String text6,String text7,String text8,
            int pageIndex, int pageSize)
    throws Exception {
        
        AgentOrderQuery query = new AgentOrderQuery();
        
        try {
            // Mirrors findOrder argument for argument, including pageIndex and pageSize.
            rst = query.getOrderCount( text1, text2, text3, text4, text5, text6, text7, text8, pageIndex, pageSize );
            
        } catch (Exception e) {
            XLogger.getLog().trace(this.getClass().getName(),
                    "findOrder() ", e.toString());
            throw e;
        }
        
        query = null;
        return rst;
    }
}
