/*
 * Front for the customer order pages. Most methods pass their arguments straight to an OrderQuery
 * and return its ResultSet. getOrderSearchByMutiAccount instead builds its own NvOrder query and
 * runs it on this class's QueryBroker. The forwarding methods catch every exception, print it
 * (most also trace it through XLogger) and return null, or false for updateOrderById. Callers must
 * therefore read null as failure or no result, even though most signatures still declare throws
 * Exception.
 */
package com.cyvario.cnis.cssn.customersystem.myordermanage.service;

import com.cyvario.cnis.cssn.common.DateHelp;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class OrderHelp
{

	/**
	 * Set once in the constructor; every forwarding method relies on it being non-null.
	 */
	private OrderQuery query = null;
	private QueryBroker queryBroker = null;

	/**
	 * Each helper gets its own QueryBroker, used only by getOrderSearchByMutiAccount, and its own
	 * OrderQuery, which creates a separate broker of its own.
	 */
	public OrderHelp()
	{
		queryBroker = QBFactory.newInstance().createQueryBroker();
		if (query == null)
			query = new OrderQuery();
	}
	/**
	 * Returns OrderQuery's verification-history rows for the order, or null when that query
	 * throws.
	 */
	public ResultSet getOrderValiDateHistoryInfo(String orderId) throws Exception
	{
		ResultSet rs = null;
		try
		{
			rs = query.getOrderValiDateHistoryInfo(orderId);
	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function getOrderValiDateHistoryInfo(" + "," + ")", e.toString());
		}
		return rs;
	}
	/**
	 * 查询订单
	 * @param account_id
	 * @param login_name
	 * @param order_status
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rst
	 * @throws Exception
	 */
	public ResultSet find_order_list(String account_id,String login_name,String order_status,int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rst = null;
		try
		{
			rst = query.find_order_list(account_id, login_name, order_status,iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function find_order_list(" + "," + ")", e.toString());
		}
		return rst;
	}

	
	/**
	 * 查询第三方订单
	 * @param account_id
	 * @param login_name
	 * @param order_status
	 * @param bespoke
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception
	 */
	public ResultSet find_order_list(String account_id,String login_name,String order_status,String bespoke,int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rst = null;
		try
		{
			rst = query.find_order_list(account_id, login_name, order_status,bespoke,iPageIndex,iPageSize);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function find_order_list(" + "," + ")", e.toString());
		}
		return rst;
	}
	/**
	 * 下载明细查询
	 * @param loginName
	 * @param beginDate
	 * @param endDate
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rst
	 * @throws Exception
	 */
	public ResultSet find_download_list(String loginName,String beginDate,String endDate, int iPageIndex,int iPageSize) throws Exception
	{
		ResultSet rst = null;
		try
		{
			rst = query.find_download_list(loginName, beginDate, endDate, iPageIndex, iPageSize);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function find_download_list(" + "," + ")", e.toString());
		}
		return rst;
	}
	
	 /**
	  * Yields null both for a null or empty id array, through OrderQuery's own check, and for any
	  * query failure.
	  */
	 public ResultSet find_order_list(String[] orderId) throws Exception
	{
		ResultSet rst = null;
		try
		{
			rst = query.find_order_list(orderId);	
		}
		catch(Exception e)
		{
			e.printStackTrace();
			XLogger.getLog().trace(getClass().getName(), "function find_order_list(" + "," + ")", e.toString());
		}
		return rst;
	}
	 
	 /**
	  * 客户系统-订单查询
	  * @param orderId
	  * @param orderType
	  * @param status
	  * @param accountId
	  * @param userLoginName
	  * @param beginDate
	  * @param endDate
	  * @param iPageIndex
	  * @param iPageSize
	  * @return
	  * @throws Exception
	  */
	 public ResultSet getOrderSearchByMutiAccount(String orderId,String orderType,String status,String accountId,String userLoginName,String beginDate,String endDate,int iPageIndex,int iPageSize ) throws Exception
	{
		 ResultSet rs = null; 
		 Date bDate = null;
		 Date eDate = null;
			try
			{	

				Criteria crit = new Criteria();

				// This local Query shadows the query field, so from here on query means the
				// NvOrder query being built, not the OrderQuery helper.
				Query query = QueryFactory.newQuery("NvOrder",crit,true);
				if(orderId != null && !orderId.trim().equals(""))
				{
					// The id is trimmed and wrapped for a contains match, so " 123 " becomes
					// "%123%"; orderType below is wrapped the same way but not trimmed.
					query.getCriteria().addLike("NvOrder.orderId", new StringBuffer("%").append(orderId.trim()).append("%").toString());
				}
				
				if(orderType != null && !orderType.trim().equals(""))
				{
					query.getCriteria().addLike("NvOrder.orderType", new StringBuffer("%").append(orderType).append("%").toString());
				}	
				if(status != null && !status.trim().equals(""))
				{
					query.getCriteria().addEqualTo("NvOrder.orderStatus", status);
				}else{
					// With no status given, only orders in these three states are returned rather
					// than orders in every status.
					List<String> list=new ArrayList<String>();
					list.add("OS_UNPAID");
					list.add("OS_PAID");
					list.add("OS_QUOTE");
					query.getCriteria().addIn("NvOrder.orderStatus", list);
				}
				if(accountId != null && !accountId.trim().equals(""))
				{
					// Long.valueOf throws NumberFormatException on a non-numeric id such as "abc",
					// and the catch below turns that into a null result.
					query.getCriteria().addEqualTo("NvOrder.accountId", Long.valueOf(accountId));
				}
				if(userLoginName != null && !userLoginName.trim().equals("") )
				{
					query.getCriteria().addEqualTo("NvOrder.loginName", userLoginName.trim()); 
				}
				// The literal text "null" counts as no date, just like a blank string.
				if(beginDate != null && !beginDate.trim().equals("") && !beginDate.trim().equals("null"))
				{
					// The return value of getDate is ignored and the parsed day is read back with
					// the separate getBeginDate call, so the two calls must stay together and in
					// this order.
					DateHelp.getDate(beginDate.trim());
					bDate = DateHelp.getBeginDate();  
				}
				
				if(endDate != null && !endDate.trim().equals("") && !endDate.trim().equals("null"))
				{
					DateHelp.getDate(endDate.trim());
					eDate = DateHelp.getEndDate();
					// Moves the end one calendar day later through the java.util.Date setter,
					// which rolls over months: an end date of 31 January becomes 1 February, and
					// that is the bound used below.
					eDate.setDate(eDate.getDate() + 1);
				}
				
				// With both bounds a between range is used; with only one, an open-ended
				// comparison on createDate.
				if(bDate != null || eDate != null)
				{
					if(bDate != null && eDate != null )
					{
						query.getCriteria().addBetween( "NvOrder.createDate" , bDate , eDate );
					}
					else if(bDate != null && eDate == null)
					{
						query.getCriteria().addGreaterOrEqualThan("NvOrder.createDate" , bDate);
					}
					else if(bDate == null && eDate != null)
					{
						query.getCriteria().addLessOrEqualThan("NvOrder.createDate" , eDate );
					}
				}
				System.out.println(new StringBuffer("iPageIndex:").append(iPageIndex).append(" iPageSize:").append(iPageSize).toString());
				// Sorts on the order id converted with SQL to_number, so ids such as "9" and "10"
				// compare as numbers rather than as text.
				query.getCriteria().addOrderBy("to_number(NvOrder.orderId)", false);

					// Paging is applied unconditionally here, whereas the OrderQuery lookups skip
					// it unless both values are positive.
					query.setStartAtIndex( iPageIndex );
					query.fullSize( iPageSize );				
				
				rs = queryBroker.query(query);
			}
			catch(Exception e)
			{
				// Any failure, including a non-numeric accountId, is only printed and leaves rs
				// null.
				System.out.println(new StringBuffer("error:").append(e.getMessage()).toString());
				e.printStackTrace();
			}
			return rs;		
	}
	 /**
	  * 修改订单状态信息
	  * @param id
	  * @param status
	  * @param mstatus
	  */
	 public boolean updateOrderById(String id,String status,String mstatus)
	 {
				try
				{	
					// True only when OrderQuery reports a committed change; if it throws, the
					// false below is returned.
					return query.updateOrderById(id,status,mstatus);
				}
				catch(Exception e)
				{
					System.out.println(new StringBuffer("error:").append(e.getMessage()).toString());
					e.printStackTrace();
				}
				return false;	
		 
	 }
	 /**
	  * 根据账号,订单，文章编号得到订单
	  * @param userLoginName
	  * @param orderid
	  * @param a100
	  * @param buyDate
	  * @return
	  */
	 public ResultSet findHasOrderByLoginName(String userLoginName,String orderid,String a100,String buyDate)
	 {
				ResultSet rs = null; 
				try
				{	
					// Null on failure; the exception is printed but not traced through XLogger.
					rs = query.findHasOrderByLoginName(userLoginName,orderid,a100,buyDate);
				}
				catch(Exception e)
				{
					System.out.println(new StringBuffer("error:").append(e.getMessage()).toString());
					e.printStackTrace();
				}
				return rs;	
		 
	 }
}
