/*
 * Builds and runs the database reads behind the customer order pages, plus one Hibernate update of
 * an order's status. A typical lookup creates a fresh Criteria and Query on an entity such as
 * NvOrder or NvAccountDownProcInfo. It adds filters mostly for non-blank arguments, usually picks
 * the columns to return, may set paging, and executes the query on the instance's single
 * QueryBroker. Most lookups log a failure and rethrow it wrapped in an XException, which
 * OrderHelp, where it calls them, turns into null. updateOrderById uses the current Hibernate
 * session and reports success as a boolean.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.service;

import com.cyvario.bizware.services.ServiceException;
import com.cyvario.cnis.cssn.common.DateHelp;
import com.cyvario.cnis.cssn.common.util.HibernateSessionFactory;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrder;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class OrderQuery
{
	/**
	 * Shared by all lookups of this instance and created once in the constructor.
	 */
	private QueryBroker queryBroker = null;
	public OrderQuery()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	/**
	 * 查找订单是否有验证历史
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public ResultSet getOrderValiDateHistoryInfo(String orderId) throws Exception
	{
		ResultSet rs = null;
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("NvOrderAvailVerifyParent",crit, true); 
		// Outer join from each verification parent to its files, so a parent with no file row
		// still produces a row.
		query.addOuterJoin("NvOrderAvailVerifyParent.id", "NvOrderAvailVerifyFile.orderId");
		// A null, empty or literal "null" order id adds no filter, so history for every order is
		// returned.
		if(orderId != null && !orderId.equals("") && !orderId.equals("null"))
		{
			query.getCriteria().addEqualTo("NvOrderAvailVerifyParent.orderId", orderId); 
		}
		Criteria crit1 = new Criteria();
		Criteria crit2 = new Criteria();
		// Keeps rows whose file has no adscription, including parents the outer join matched to no
		// file, whose file columns come back null, or whose adscription is HISTORY_FILE. The OR
		// group is then ANDed onto the main criteria.
		crit1.addIsNull("NvOrderAvailVerifyFile.fileAdscription");
		crit2.addEqualTo("NvOrderAvailVerifyFile.fileAdscription", "HISTORY_FILE");
		crit1.addOrCriteria(crit2);
		query.getCriteria().addAndCriteria(crit1);
		query.addColumnSelected( "NvOrderAvailVerifyParent.id" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.title" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.createDate" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.orderId" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.transactor" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.isFile" );
		query.addColumnSelected( "NvOrderAvailVerifyParent.status" );
		query.addColumnSelected( "NvOrderAvailVerifyFile.path" );
		query.addColumnSelected( "NvOrderAvailVerifyFile.type" );
		query.addColumnSelected( "NvOrderAvailVerifyFile.fileSize" );
		query.addColumnSelected( "NvOrderAvailVerifyFile.fileAdscription" );
		// No try/catch in this method, so failures reach the caller unwrapped.
		rs = queryBroker.query(query);
		return rs;
	}
	/**
	 * 根据用户查询用户订单
	 * @param account_id
	 * @param login_name
	 * @param order_status
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_order_list(String account_id,String login_name,String order_status,int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rs = null;
		try
		{

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("NvOrder",crit,false);
			if(account_id!=null && !"".equals(account_id.trim()))
			{
				// accountId is matched as the raw string, unlike the Long conversion in
				// OrderHelp.getOrderSearchByMutiAccount.
				query.getCriteria().addEqualTo("NvOrder.accountId", account_id);
			}
			if(login_name!=null &&!"".equals(login_name.trim()))
			{
				query.getCriteria().addEqualTo("NvOrder.loginName", login_name);
			}
				if(order_status!=null && !"".equals(order_status.trim()))
			{
				query.getCriteria().addEqualTo("NvOrder.orderStatus", order_status);
			}else{
				List<String> list=new ArrayList<String>();
				list.add("OS_UNPAID");
				list.add("OS_PAID");
				list.add("OS_QUOTE");
				query.getCriteria().addIn("NvOrder.orderStatus", list);
				
			}
				// Always applied: only orders whose remainWith is RW_CUSTOMER come back, whatever
				// the other arguments.
				query.getCriteria().addEqualTo("NvOrder.remainWith", "RW_CUSTOMER");
			query.getCriteria().addOrderBy("NvOrder.createDate", false);
			query.addColumnSelected( "NvOrder.orderId" );
			query.addColumnSelected( "NvOrder.createDate" );
			query.addColumnSelected( "NvOrder.actualPrice" );
			query.addColumnSelected( "NvOrder.orderType" );
			query.addColumnSelected( "NvOrder.orderSubType" );
			query.addColumnSelected( "NvOrder.orderStatus" );

			// Paging is set only when both values are positive; a zero or negative in either, such
			// as (0, 20), returns the whole matching result.
			if(iPageIndex>0&&iPageSize>0)
			{
				query.setStartAtIndex( iPageIndex );
				query.fullSize( iPageSize );
			}
			rs = queryBroker.query(query);

		
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
	
			XLogger.getLog().trace(getClass().getName(), " find_order_list()", e.toString());
			// Logs the cause, then rethrows it wrapped in an XException; OrderHelp's forwarding
			// method catches that and returns null.
			throw new XException("PushQuery", "find_order_list()", "sql = ", e);
		}
		return rs;
	}
	public ResultSet find_order_list(String account_id,String login_name,String order_status,String bespoke,int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rs = null;
		try
		{
		
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("NvOrder",crit,false);
			if(account_id!=null && !"".equals(account_id.trim()))
			{
				query.getCriteria().addEqualTo("NvOrder.accountId", account_id);
			}
			if(login_name!=null &&!"".equals(login_name.trim()))
			{
				query.getCriteria().addEqualTo("NvOrder.loginName", login_name);
			}
				// There is no fallback status list here, so a blank status returns orders in every
				// status.
				if(order_status!=null && !"".equals(order_status.trim()))
			{
				query.getCriteria().addEqualTo("NvOrder.orderStatus", order_status);
			}
				// Fixed filters: only B_THIRD orders kept with the customer are listed, and this
				// variant also returns totalPrice, orderMstatus and bespoke.
				query.getCriteria().addEqualTo("NvOrder.bespoke", "B_THIRD");
				query.getCriteria().addEqualTo("NvOrder.remainWith", "RW_CUSTOMER");
			query.getCriteria().addOrderBy("NvOrder.createDate", false);
			query.addColumnSelected( "NvOrder.orderId" );
			query.addColumnSelected( "NvOrder.createDate" );
			query.addColumnSelected( "NvOrder.totalPrice" );
			query.addColumnSelected( "NvOrder.actualPrice" );
			query.addColumnSelected( "NvOrder.orderType" );
			query.addColumnSelected( "NvOrder.orderSubType" );
			query.addColumnSelected( "NvOrder.orderStatus" );
			query.addColumnSelected( "NvOrder.orderMstatus" );
			query.addColumnSelected( "NvOrder.bespoke" );

			if(iPageIndex>0&&iPageSize>0)
			{
				query.setStartAtIndex( iPageIndex );
				query.fullSize( iPageSize );
			}
			rs = queryBroker.query(query);

			
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
	
			XLogger.getLog().trace(getClass().getName(), " find_order_list()", e.toString());
			throw new XException("PushQuery", "find_order_list()", "sql = ", e);
		}
		return rs;
	}
		/**
	 * 查询下载明细
	 * @param loginName
	 * @param beginDate
	 * @param endDate
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws Exception
	 */
	public ResultSet find_download_list(String loginName,String beginDate,String endDate, int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rs = null;
		Date bDate = null;//开始时间
		Date eDate = null;//结束时间
		
		try
		{
		
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("NvAccountDownProcInfo",crit,false);
			if(loginName!=null &&!"".equals(loginName.trim()))
			{
				query.getCriteria().addEqualTo("NvAccountDownProcInfo.loginName", loginName);
			}
			//处理时间
			if(beginDate!=null && !"".equals(beginDate.trim()))
			{
				// The parsed day is read back through getBeginDate after getDate, so these calls
				// stay paired and in order; unlike OrderHelp, the strings are not trimmed first.
				DateHelp.getDate(beginDate);
				bDate = DateHelp.getBeginDate(); 

			}
			if(endDate!=null && !"".equals(endDate.trim()))
			{
				DateHelp.getDate(endDate);
				// No day is added to the end date here, unlike
				// OrderHelp.getOrderSearchByMutiAccount, so the upper bound is exactly what
				// getEndDate returns.
				eDate = DateHelp.getEndDate();
			}

			// Each bound is applied on its own, so a single date gives an open-ended range.
			if(bDate != null)
			{
				query.getCriteria().addGreaterOrEqualThan("NvAccountDownProcInfo.downloadDate" , bDate);
			}
			if(eDate  != null)
			{
				query.getCriteria().addLessOrEqualThan("NvAccountDownProcInfo.downloadDate" , eDate );  
			}//查询条件
		
			query.getCriteria().addOrderBy("NvAccountDownProcInfo.downloadDate", false);
			query.addColumnSelected( "NvAccountDownProcInfo.id" );
			query.addColumnSelected( "NvAccountDownProcInfo.loginName" );
			query.addColumnSelected( "NvAccountDownProcInfo.downloadDate" );
	
			query.addColumnSelected( "NvAccountDownProcInfo.fileName" );
			query.addColumnSelected( "NvAccountDownProcInfo.savePath" );
			query.addColumnSelected( "NvAccountDownProcInfo.litertureNo" );
			query.addColumnSelected( "NvAccountDownProcInfo.litertureType" );
			query.addColumnSelected( "NvAccountDownProcInfo.price" );	
			query.addColumnSelected( "NvAccountDownProcInfo.elecId" );
			query.addColumnSelected( "NvAccountDownProcInfo.pageNumber" );
			query.addColumnSelected( "NvAccountDownProcInfo.accountId" );
			//信息显示
			if(iPageIndex>0&&iPageSize>0)
			{
				query.setStartAtIndex( iPageIndex );
				query.fullSize( iPageSize );
			}//分页

			rs = queryBroker.query(query);
				
		}
		catch(Exception e)
		{

			e.printStackTrace();
					
					XLogger.getLog().trace(getClass().getName(), " find_download_list()", e.toString());
					throw new XException("PushQuery", "find_download_list()", "sql = ", e);
		}
		
		return rs;
		
	}


	/**
	 * 根据订单编号查询订单
	 * @param orderId
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_order_list(String[] orderId)  throws Exception
	{
		ResultSet rs = null;
		try
		{
		
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("NvOrder",crit,false);
		    Collection col=new ArrayList();
		    // A null or empty array returns null without running a query; otherwise every id,
		    // duplicates included, goes into one IN list.
		    if (orderId==null || orderId.length==0)
		    	return null;
		    for (int i=0;i<orderId.length;i++){
		    		col.add(orderId[i]);
		    }
		    // No columns are selected explicitly, unlike the other NvOrder lookups.
		    query.getCriteria().addIn("NvOrder.orderId",col);

			rs = queryBroker.query(query);

			
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
			XLogger.getLog().trace(getClass().getName(), " find_order_list()", e.toString());
			throw new XException("PushQuery", "find_order_list()", "sql = ", e);
		}
		return rs;
	}
	/**
	 * 修改订单状态信息
	 * @param id 订单ID
	 * @param state 订单状态
	 * @param mstatus
	 * @throws ServiceException
	 */
	public boolean updateOrderById(String id, String state,String mstatus) throws ServiceException
	{
		// Uses the current session from HibernateSessionFactory; the finally block closes it on
		// both success and failure.
		Session session = HibernateSessionFactory.currentSession();
		Transaction tx = null ;
        boolean falg=false;		
        
		try
		{
			tx = session.beginTransaction() ;
			// session.get returns null for an unknown id, so the setter below then throws
			// NullPointerException, which the catch turns into a rollback and false.
			TNvOrder to = (TNvOrder)session.get(TNvOrder.class, id);
			to.setOrderId(id);
			// The loaded object is persistent, so these setter changes are written when the
			// transaction commits without any explicit save.
			to.setOrderStatus(state);
			to.setOrderMstatus(mstatus);
			tx.commit() ;
			// Set only after a successful commit, so true means the change was committed.
			falg=true;
		}
		catch(Exception  ex) 
		{
			ex.printStackTrace();
			// Rolls back and returns false; the exception is printed, not rethrown, even though
			// ServiceException is declared.
			HibernateSessionFactory.rollbackTransaction(tx);
			return falg;
		}
		finally
		{
			HibernateSessionFactory.closeSession();
		}
		return falg;
	}
	
	/**
	 * 查询订单信息
	 * @param userLoginName
	 * @param orderid
	 * @param a100
	 * @param buyDate
	 * @return
	 * @throws Exception
	 */
	 public ResultSet findHasOrderByLoginName(String userLoginName,String orderid,String a100,String buyDate) throws Exception
		{
			ResultSet rs = null; 
			try
			{	
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("NvOrder",crit,false);
				// Inner join to NvOrderItem, so only orders with at least one item can match, and
				// an order can appear once per matching item.
				query.addInnerJoin("NvOrder.orderId", "NvOrderItem.orderId");
				if(userLoginName != null && !"".equals(userLoginName.trim()))
				{
					query.getCriteria().addEqualTo("NvOrder.loginName", userLoginName );  
				}
				if(orderid != null && !"".equals(orderid.trim()))
				{
					// A specific order id also restricts the status to OS_PAID or OS_FINISHED;
					// without an id, orders in any status match.
					query.getCriteria().addEqualTo("NvOrder.orderId", orderid  );  
					List<String> list=new ArrayList<String>();
					list.add("OS_PAID");
					list.add("OS_FINISHED");
					query.getCriteria().addIn("NvOrder.orderStatus", list);
				}
				if(a100 != null && !"".equals(a100.trim()))
				{
					// Prefix match: a100 "AB" becomes the pattern "AB%".
					query.getCriteria().addLike("NvOrderItem.a100", a100 + "%");
				}
				query.addColumnSelected("NvOrder.orderId");
				rs = queryBroker.query(query);
			}
			catch(Exception e)
			{
		
			
				// Logs without printing the stack trace, then rethrows the cause wrapped in an
				// XException.
				XLogger.getLog().trace(getClass().getName(), " findHasOrderByLoginName()", e.toString());
				throw new XException("PushQuery", "findHasOrderByLoginName()", "sql = ", e);
			}
			return rs;	
		}
	 
	 /**
	  * 查询订单详细信息
	  * @param orderId
	  * @return
	  * @throws Exception
	  */
	public ResultSet findorderlist(String orderId) throws Exception
	{
		ResultSet rs = null;
		try
		{
						Criteria crit = new Criteria();

			
						Query query = QueryFactory.newQuery("NvOrder",crit,false);
				
						// orderId is used as given with no blank check, so a null id goes straight
						// into the criteria.
						query.getCriteria().addEqualTo("NvOrder.orderId",orderId);				
						query.addColumnSelected( "NvOrder.orderId" );
						query.addColumnSelected( "NvOrder.loginName" );
						query.addColumnSelected( "NvOrder.orderType" );
						query.addColumnSelected( "NvOrder.orderStatus");
						query.addColumnSelected( "NvOrder.createDate" );
						query.addColumnSelected( "NvOrder.totalPrice" );
						query.addColumnSelected( "NvOrder.confirmDate" );
						query.addColumnSelected( "NvOrder.finishDate" );
						query.addColumnSelected( "NvOrder.actualPrice" );
					
		
						rs = queryBroker.query(query);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
	
	
			XLogger.getLog().trace(getClass().getName(), " find_order_list()", e.toString());
			throw new XException("PushQuery", "find_order_list()", "sql = ", e);
		}
		return rs;	
	}
	public ResultSet findorderItemlist(String orderId) throws Exception
	{
		return null;	
	}
	
	/**
	 * Builds the same NvAccountDownProcInfo query as find_download_list, with the same login
	 * filter, untrimmed independent date bounds, columns, ordering and positive-only paging rule.
	 */
	public ResultSet findOrderdownloadlist(String loginName,String beginDate,String endDate, int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rs = null;
		Date bDate = null;//开始时间
		Date eDate = null;//结束时间
			
			try
			{
			
				Criteria crit = new Criteria();

				Query query = QueryFactory.newQuery("NvAccountDownProcInfo",crit,false);
				if(loginName!=null &&!"".equals(loginName.trim()))
				{
					query.getCriteria().addEqualTo("NvAccountDownProcInfo.loginName", loginName);
				}
				//处理时间
				if(beginDate!=null && !"".equals(beginDate.trim()))
				{
					DateHelp.getDate(beginDate);
					bDate = DateHelp.getBeginDate(); 

				}
				if(endDate!=null && !"".equals(endDate.trim()))
				{
					DateHelp.getDate(endDate);
					eDate = DateHelp.getEndDate();
				}

				if(bDate != null)
				{
					query.getCriteria().addGreaterOrEqualThan("NvAccountDownProcInfo.downloadDate" , bDate);
				}
				if(eDate  != null)
				{
					query.getCriteria().addLessOrEqualThan("NvAccountDownProcInfo.downloadDate" , eDate );  
				}//查询条件
			
				query.getCriteria().addOrderBy("NvAccountDownProcInfo.downloadDate", false);
				query.addColumnSelected( "NvAccountDownProcInfo.id" );
				query.addColumnSelected( "NvAccountDownProcInfo.loginName" );
				query.addColumnSelected( "NvAccountDownProcInfo.downloadDate" );
		
				query.addColumnSelected( "NvAccountDownProcInfo.fileName" );
				query.addColumnSelected( "NvAccountDownProcInfo.savePath" );
				query.addColumnSelected( "NvAccountDownProcInfo.litertureNo" );
				query.addColumnSelected( "NvAccountDownProcInfo.litertureType" );
				query.addColumnSelected( "NvAccountDownProcInfo.price" );	
				query.addColumnSelected( "NvAccountDownProcInfo.elecId" );
				query.addColumnSelected( "NvAccountDownProcInfo.pageNumber" );
				query.addColumnSelected( "NvAccountDownProcInfo.accountId" );
				//信息显示
				if(iPageIndex>0&&iPageSize>0)
				{
					query.setStartAtIndex( iPageIndex );
					query.fullSize( iPageSize );
				}//分页

				rs = queryBroker.query(query);
					
			}
			catch(Exception e)
			{

				e.printStackTrace();
						
						XLogger.getLog().trace(getClass().getName(), " find_download_list()", e.toString());
						throw new XException("PushQuery", "find_download_list()", "sql = ", e);
			}
			
			return rs;
			
		}	
}
