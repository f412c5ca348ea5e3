/*
 * Runs agent order and employee changes through Hibernate, each transactional call on the session
 * from HibernateSessionFactory. Every method that begins a transaction rolls back on an exception
 * and closes the current session in its finally block. Order creation, confirmation and deletion
 * wrap failures in ServiceException. The status and employee methods print the trace and then
 * either return quietly or report a boolean. The batch employee methods loop over the
 * single-record methods, so each record commits on its own.
 */
package com.cyvario.cnis.cssn.agent.order.service;

import com.cyvario.cnis.cssn.common.exception.ServiceException;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.ejb.agentManager.DuplicateFieldException;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class AgentOrderServiceImpl implements IAgentOrderService {

    public AgentOrderServiceImpl() throws ServiceException {
    	
    }
    
    /**
     * Saves an order with its items and consumer record in one transaction. The order id must
     * already be set on oData, since it is copied onto every item and onto acData. The standard
     * quantity is the number of item rows, and the standard price is the sum of the non-null unit
     * prices: items priced 10, null and 5 give quantity 3 and price 15.0.
     */
    public void createOrder(TAgentOrder oData,TAgentConsumer acData) throws ServiceException,Exception {
    	Transaction tx = null;
    	double unitPrice = 0.0;
    	try{
	        Session session = HibernateSessionFactory.currentSession();
	        tx = session.beginTransaction();
            Collection _tempOrderItemsData = oData.getOrderItems();
            Iterator i = _tempOrderItemsData.iterator();
            while(i.hasNext()){
            	TAgentOrderitem _tempOrderItem = (TAgentOrderitem) i.next();
            	_tempOrderItem.setOrderId(oData.getOrderId());
            	if(_tempOrderItem.getUnitPrice()!= null){
            		unitPrice += _tempOrderItem.getUnitPrice();
            	}
            	session.save(_tempOrderItem);
            }
            oData.setStanQuantity(new Long(_tempOrderItemsData.size()));
            oData.setStanPrices(new Double(unitPrice));
            acData.setOrderId(oData.getOrderId());
	        session.save(oData);
	        session.save(acData);
	        tx.commit();
	
    	}catch(Exception ex){
    		ex.printStackTrace();
    		// Rolled back before wrapping, so none of the items, the order or the consumer stays
    		// saved.
    		HibernateSessionFactory.rollbackTransaction(tx);
    		throw new ServiceException(this.getClass().getName()+"createOrder()",ex);
    	}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}

    }

	/**
	 * Charges the agent for a stored order and confirms it when balance plus overdraft covers the
	 * price. Returns true only after a commit; an unknown order id or too little money returns
	 * false without committing.
	 */
	public boolean confirmOrder(TAgentConsumeTrack actData,float charge,float sumTotalFee,float sumFund) throws ServiceException, Exception {

		Transaction tx = null;
		boolean operateFlag = false;
		try{
	        Session session = HibernateSessionFactory.currentSession();
	        tx = session.beginTransaction();
	        TAgentOrder mdata = (TAgentOrder) session.get(TAgentOrder.class, actData.getOrderId());

	        if (mdata != null){
	        	double standPrices = mdata.getStanPrices();
	        	double totalPrices = standPrices;
	        	String sql = "from TAgentConsumer t where t.orderId = :orderId";
	        	System.out.println("sql:"+sql);
	        	List list = session.createQuery(sql).setParameter("orderId", mdata.getOrderId()).list();
	        	TAgentConsumer acData = null;
	        	// Only the first consumer row found for the order gets the charge fee.
	        	if (!list.isEmpty()){
	        		acData = (TAgentConsumer) list.get(0);
	        		acData.setChargeFee(new Double(charge));
	        		session.saveOrUpdate(acData);
	        	}
		        TAgent adata = (TAgent) session.get(TAgent.class, actData.getAgentId());
		        double agentBalance = adata.getBalance();
		        double rebate = adata.getRebate();
		        // A rebate of zero counts as none, so the full standard price is charged.
		        if (rebate==0){
		        	rebate=1;
		        }
				// Example: standard price 200 at rebate 0.9 gives 180; balance 100 plus overdraft
				// 100 gives 200, which covers it, so the balance becomes -80.
				totalPrices = totalPrices*rebate;
		        double totalAgentBanlance = adata.getMaxOverdraft() + agentBalance;
		        //check if it can procecess the order;
		        if (totalAgentBanlance >= totalPrices){ //if  true than accept the order;
		        	mdata.setOrderStatus(new Long(1));//1:order confirmed;
		        	mdata.setConfirmDate(new Timestamp(System.currentTimeMillis()));//confirm date;
		        	adata.setBalance(new Double(agentBalance - totalPrices));//total deducted;
		        	actData.setFund(new Double(totalPrices));
		        	actData.setFundDate(new Timestamp(System.currentTimeMillis()));
		        	// The order and agent were loaded in this session, so their changes are
		        	// written at commit without an explicit save.
		        	session.save(actData);
		        	operateFlag = true; //agent balance plus overdraft covers the total Fee;
		            tx.commit();
		        }
	        }
	
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(this.getClass().getName()+"confirmOrder()",ex);
		}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
		return operateFlag;
    
	}

	/**
	 * Deletes each listed order with its items and first consumer row in one transaction, so a
	 * failure on any id rolls back the whole batch. Rows that refer to the order by orderId are
	 * removed before the order itself.
	 */
	public void deleteOrders(Vector orders) throws ServiceException, Exception{
		Transaction tx = null;
		try{
			 Session session = HibernateSessionFactory.currentSession();
	         tx = session.beginTransaction();
	         Iterator i = orders.iterator();
	         String orderid = null;
	         String sql = null;
	         String itemsql = null;
	         List list = null;
	         List itemList = null;
	         TAgentConsumer acData = null;
	         while(i.hasNext()){
	        	 orderid = (String)i.next();
	        	 TAgentOrder mdata = (TAgentOrder) session.get(TAgentOrder.class, orderid);
	        	 sql = "from TAgentConsumer t where t.orderId = :orderId";
	        	 list = session.createQuery(sql).setParameter("orderId", orderid).list();
	        	 acData = null;
	        	 if (!list.isEmpty()){
	        		 acData = (TAgentConsumer) list.get(0);
	        	 }
	        	 itemsql = "from TAgentOrderitem t where t.orderId = :orderId";
	        	 itemList = session.createQuery(itemsql).setParameter("orderId", orderid).list();
	        	 if (!itemList.isEmpty()){
	        		 for (int j=0; j<itemList.size(); j++){
	        			 TAgentOrderitem itemData = (TAgentOrderitem) itemList.get(j);
	        			 session.delete(itemData);
	        		 }
	        	 }
        		 if (acData != null){
        			 session.delete(acData);
        		 }
        		 session.delete(mdata);
	         }
	         tx.commit();
		}catch(Exception ex){
			ex.printStackTrace();
			HibernateSessionFactory.rollbackTransaction(tx);
			throw new ServiceException(this.getClass().getName()+"deleteOrders()",ex);
		}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
	}

	/**
	 * Sets orderStatus on each listed order and itemStatus on all its items in one transaction. An
	 * unknown id makes session.get return null, so the status call throws; the batch is rolled
	 * back and, as with any failure, the caller is not told.
	 */
	public void setOrdersStatus(ArrayList orderId, Long orderStatus, Long itemStatus) {
		Transaction tx = null;
		try{
			 Session session = HibernateSessionFactory.currentSession();
	         tx = session.beginTransaction();
	         Iterator i = orderId.iterator();
	         String orderid = null;
	         String sql = null;
	         List list = null;
	         TAgentOrder order = null;
	         while(i.hasNext()){
	        	 orderid = (String)i.next();
        		 TAgentOrder mdata = (TAgentOrder) session.get(TAgentOrder.class, orderid);
        		 mdata.setOrderStatus(orderStatus);
                 sql = "from TAgentOrderitem t where t.orderId = :orderId";
                 list = session.createQuery(sql).setParameter("orderId", orderid).list();
        		 if (!list.isEmpty()){
        			 for (int j=0;j<list.size();j++){
        				 TAgentOrderitem itemData = (TAgentOrderitem) list.get(j);
        				 itemData.setOrderStatus(itemStatus);
        				 session.merge(itemData);
        			 }
        		 }
	         }
	         tx.commit();
		}catch(Exception e){
    		e.printStackTrace();
    		HibernateSessionFactory.rollbackTransaction(tx);
    		return;
		}
		finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
	}
	
	/**
	 * Merges the employee and log entry together; on failure neither is kept and the trace is only
	 * printed.
	 */
	public void updateEmployeeData(TAgentEmployee employee,TAgentOperateLog oData) {
		Transaction tx = null;
    	double unitPrice = 0.0;
    	try{
	        Session session = HibernateSessionFactory.currentSession();
	        tx = session.beginTransaction();
	        session.merge(employee);
	        session.merge(oData);
	        tx.commit();
	
    	}catch(Exception ex){
    		ex.printStackTrace();
    		HibernateSessionFactory.rollbackTransaction(tx);
    		return;
    	}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
	}

	/**
	 * Saves the new employee and the log entry together. A taken user id is refused with
	 * DuplicateFieldException; on other failures both are rolled back and nothing is reported.
	 */
	public void addEmployeeData(TAgentEmployee employee,TAgentOperateLog oData) throws DuplicateFieldException {
		Transaction tx = null;
    	double unitPrice = 0.0;
    	try{
	        Session session = HibernateSessionFactory.currentSession();
	        tx = session.beginTransaction();
	        // Any employee already holding this userId, whatever its status, blocks the add.
	        if (!session.createQuery("from TAgentEmployee e where e.userId = :userId")
	        		.setString("userId", employee.getUserId()).list().isEmpty()) {
	        	throw new DuplicateFieldException("userId");
	        }
	        session.save(employee);
	        session.save(oData);
	        tx.commit();
	
    	}catch(DuplicateFieldException ex){
    		// Rolled back before rethrowing; the finally block still closes the session.
    		HibernateSessionFactory.rollbackTransaction(tx);
    		throw ex;
    	}catch(Exception ex){
    		ex.printStackTrace();
    		HibernateSessionFactory.rollbackTransaction(tx);
    		return;
    	}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
	}
	
	/**
	 * The delete and the log entry commit together; failures are printed and swallowed.
	 */
	public void deleteEmployeeData(Long employeeId, TAgentOperateLog oData) {
		Transaction tx = null;
    	try{
	        Session session = HibernateSessionFactory.currentSession();
	        tx = session.beginTransaction();
	        TAgentEmployee employee = (TAgentEmployee)session.get(TAgentEmployee.class, employeeId);
	        session.delete(employee);
	        session.save(oData);
	        tx.commit();
	
    	}catch(Exception ex){
    		ex.printStackTrace();
    		HibernateSessionFactory.rollbackTransaction(tx);
    		return;
    	}finally{
			HibernateSessionFactory.closeSession();//must close session;
		}
	}

	/**
	 * Each id goes through the single-id overload, so every deletion is its own transaction and
	 * earlier ones stay if a later one fails. That overload swallows its own failures, so false
	 * comes only from iterating or casting the ids, such as an element that is not a Long.
	 */
	public boolean deleteEmployeeData(Vector ids, TAgentOperateLog oData) {
		Transaction tx = null;
		boolean ret = false;
		try{
			Iterator i = ids.iterator();
			Long id = null;
			while (i.hasNext()) {
				id = (Long)i.next();
				deleteEmployeeData(id, oData);
			}
			ret = true;
		}catch(Exception e){
			e.printStackTrace();
			ret = false;
		}

        return ret;
	}

	/**
	 * Each employee is loaded through TAgentEmployeeDAO and stored with updateEmployeeData,
	 * committing one at a time. A failure in the lookup stops the loop and returns false, while
	 * employees already handled keep their new status.
	 */
	public boolean updateEmployeesStatus(Vector employees, int status,TAgentOperateLog value) {
		boolean ret = false;
		try{
			TAgentEmployee mEmployee = null;
			TAgentEmployeeDAO dao = new TAgentEmployeeDAO();
	        Iterator i = employees.iterator();
	        Long id = null;
	        while(i.hasNext()){
	                id = (Long)i.next();
	                mEmployee = dao.findById(id);
	                mEmployee.setStatus(new Long(status));
	                updateEmployeeData(mEmployee,value);
	        }
	        ret = true;
		}catch(Exception e){
    		e.printStackTrace();
    		ret = false;
		}
        return ret;
	}

	/**
	 * Merges the agent, passes its status to its employees, then stamps and saves the log entry,
	 * all in one transaction; returns true only after commit.
	 */
	public boolean updateAgent(TAgent aAgentData,TAgentOperateLog oData) {
    	boolean flags = false;
		TAgent mTAgentLocal = null;
        Transaction tx = null;
        TAgentEmployeeDAO edao = new TAgentEmployeeDAO();
        try {
            Session session = HibernateSessionFactory.currentSession();
            tx = session.beginTransaction();
        	ArrayList Employees = (ArrayList)edao.findByAgentId(aAgentData.getId());
            session.merge(aAgentData);
            // Only statuses 3 and 1 reach employees; any other value leaves them untouched. A null
            // status throws here and ends in rollback and false.
            if(aAgentData.getStatus().equals(new Long(3))){

                Iterator i = Employees.iterator();
                TAgentEmployee mEmployee = null;
                while (i.hasNext()){
                	mEmployee = (TAgentEmployee)i.next();
                	mEmployee.setStatus(aAgentData.getStatus());
                	session.merge(mEmployee);
                }
            }
            if(aAgentData.getStatus().equals(new Long(1))){
                // only managers follow the agent into this status
                Iterator i = Employees.iterator();
                TAgentEmployee mEmployee = null;
                while (i.hasNext()){
                	mEmployee = (TAgentEmployee)i.next();
                	if (mEmployee.getIsManager().equals(new Long(1))){
                		mEmployee.setStatus(aAgentData.getStatus());
                		session.merge(mEmployee);
                	}
                }
            }

            // The log date is always set to now, replacing whatever the caller gave.
            oData.setOpDate(new Timestamp(System.currentTimeMillis()));
            session.save(oData);
            tx.commit();
            flags = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            HibernateSessionFactory.rollbackTransaction(tx);
            flags = false;
        }
        finally {
            HibernateSessionFactory.closeSession();//must close session;
        }
        return flags;
	}

    
}
