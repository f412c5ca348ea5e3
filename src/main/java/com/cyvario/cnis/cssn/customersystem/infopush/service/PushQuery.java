/*
 * Builds and runs read-only database queries for a subscription and push feature: an account's
 * subscriptions, push batches and their items, push settings, order terms, issuers, the ICS code
 * tree, documents not yet pushed, product standard details and pending email log rows. Every
 * method follows one path: it creates a fresh Criteria and Query for a single entity, adds an
 * optional filter, ordering and selected columns, and executes it through the one QueryBroker made
 * in the constructor. Most methods return the open ResultSet, so the caller must read and close
 * it; find_batch_item_count is the only one that reads and closes its own result. Paged methods
 * apply paging only when both the page index and the page size are positive.
 */
package com.cyvario.cnis.cssn.customersystem.infopush.service;

import com.cyvario.cnis.cssn.customersystem.infopush.vo.TrackVo;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * Holds no per-call state: each method builds its own Criteria and Query, so calls do not affect
 * one another, and only the broker is shared across them.
 */
public class PushQuery
{
	/**
	 * Broker that executes every query built here; it is set once in the constructor and reused by
	 * all methods of this instance.
	 */
	private QueryBroker queryBroker = null;
	public PushQuery()
	{
		// Each PushQuery gets its own broker from a new factory instance, so two PushQuery objects
		// do not share a broker.
		queryBroker = QBFactory.newInstance().createQueryBroker() ;    
	}	
	
	/**
	 * 根据用户名查询ICS定制记录
	 * @param accountid
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_subscribe_ics(String accountid,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// The inner join keeps only subscriptions whose IcsCode matches a Bics.icsn row, which
			// supplies the Chinese name (cname) returned next to the code.
			Query query = QueryFactory.newQuery("NvAccountSubscribeIcs",crit,false);		
			query.addInnerJoin("NvAccountSubscribeIcs.IcsCode", "Bics.icsn");
			
			query.getCriteria().addEqualTo("NvAccountSubscribeIcs.loginName", accountid);
			//增加排序条件
			query.getCriteria().addOrderBy("NvAccountSubscribeIcs.IcsCode", true);
			query.addColumnSelected("NvAccountSubscribeIcs.id");
			query.addColumnSelected("NvAccountSubscribeIcs.IcsCode");
			query.addColumnSelected("Bics.cname");
			
			// Paging is applied only when both values are above zero; for example, index 0 or size
			// 0 skips both calls, and the full ordered list for the account is returned.
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			// Failures are printed, traced through XLogger, then rethrown wrapped in an
			// XException, so callers always receive that wrapper rather than the raw database
			// exception.
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_subscribe_ics()",e.toString());
			throw new XException("PushQuery","find_subscribe_ics()","sql = ",e);
		}
		return rs;
	}
	
	/**
	 * 根据用户名查询ICS定制记录
	 * @param accountid
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_ics_by_name(String accountid) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Unlike find_subscribe_ics, this has no join, ordering or paging, so it returns every
			// subscribed code for the account, including codes with no Bics row.
			Query query = QueryFactory.newQuery("NvAccountSubscribeIcs",crit,false);			
			query.getCriteria().addEqualTo("NvAccountSubscribeIcs.loginName", accountid);			
			query.addColumnSelected("NvAccountSubscribeIcs.IcsCode");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_ics_by_name()",e.toString());			
			throw new XException("PushQuery","find_ics_by_name()","sql = ",e);
		}
		return rs;
	}	
	
	/**
	 * 根据用户名查询A104定制（含机构名称等信息）
	 * @param accountid
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_subscribe_a104(String accountid,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			Query query = QueryFactory.newQuery("NvAccountSubscribeA104",crit,false);		
			// The inner join on BIssuer.id drops subscriptions whose a104 value has no issuer row,
			// and it supplies the issuer description and orgcode for display.
			query.addInnerJoin("NvAccountSubscribeA104.a104", "BIssuer.id");
			
			query.getCriteria().addEqualTo("NvAccountSubscribeA104.loginName", accountid);
			//增加排序条件
			query.getCriteria().addOrderBy("NvAccountSubscribeA104.orgcode", true);
			
			query.addColumnSelected("NvAccountSubscribeA104.id");
			query.addColumnSelected("NvAccountSubscribeA104.loginName");
			query.addColumnSelected("NvAccountSubscribeA104.a104");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.orgcode");
			
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_subscribe_a104()",e.toString());
			throw new XException("PushQuery","find_subscribe_a104()","sql = ",e);
		}
		return rs;
	}
	
	
	/**
	 * 根据用户名查询A104定制
	 * @param accountid
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_a104_by_name(String accountid) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Returns only the raw a104 values for the account, with no join, ordering or paging.
			Query query = QueryFactory.newQuery("NvAccountSubscribeA104",crit,false);
			query.getCriteria().addEqualTo("NvAccountSubscribeA104.loginName", accountid);
			query.addColumnSelected("NvAccountSubscribeA104.a104");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_a104_by_name()",e.toString());			
			throw new XException("PushQuery","find_a104_by_name()","sql = ",e);
		}
		return rs;
	}
	
	
	
	/**
	 * 根据用户名查询定制标准记录
	 * @param accountid
	 * @param sortcolumn 排序字段：subscribeDate 或 a100
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_subscribe_item(String accountid,String sortcolumn,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			Query query = QueryFactory.newQuery("NvAccountSubscribeItem",crit,false);			
			query.getCriteria().addEqualTo("NvAccountSubscribeItem.loginName", accountid);
			
			//增加排序条件
			if (sortcolumn!=null && "subscribeDate".equals(sortcolumn.trim())){
				query.getCriteria().addOrderBy("NvAccountSubscribeItem.subscribeDate", false);
			}
			//增加排序条件
			if (sortcolumn!=null && "a100".equals(sortcolumn.trim())){
				query.getCriteria().addOrderBy("NvAccountSubscribeItem.a100", true);
			}
			
			query.addColumnSelected("NvAccountSubscribeItem.id");
			query.addColumnSelected("NvAccountSubscribeItem.loginName");
			query.addColumnSelected("NvAccountSubscribeItem.a001");
			query.addColumnSelected("NvAccountSubscribeItem.a100");
			query.addColumnSelected("NvAccountSubscribeItem.a298a302");
			query.addColumnSelected("NvAccountSubscribeItem.a000");
			query.addColumnSelected("NvAccountSubscribeItem.status");
			query.addColumnSelected("NvAccountSubscribeItem.subscribeDate");
			query.addColumnSelected("NvAccountSubscribeItem.source");
			
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_subscribe_item()",e.toString());
			throw new XException("PushQuery","find_subscribe_item()","sql = ",e);
		}
		return rs;
	}	
	
	/**
	 * 根据用户名查询推送批号记录
	 * @param accountid
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_push_batch(String accountid,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			Query query = QueryFactory.newQuery("NvAccountPush",crit,false);			
			query.getCriteria().addEqualTo("NvAccountPush.loginName", accountid);
			//按推送日期降序排序
			query.getCriteria().addOrderBy("NvAccountPush.pushDate",false);
			query.addColumnSelected("NvAccountPush.batchNo");
			query.addColumnSelected("NvAccountPush.loginName");
			query.addColumnSelected("NvAccountPush.userName");
			query.addColumnSelected("NvAccountPush.userEmail");
			query.addColumnSelected("NvAccountPush.pushTitle");
			query.addColumnSelected("NvAccountPush.pushDate");
			query.addColumnSelected("NvAccountPush.pushType");
			query.addColumnSelected("NvAccountPush.pushStatus");
			query.addColumnSelected("NvAccountPush.description");
			query.addColumnSelected("NvAccountPush.itemCount");
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_push_batch()",e.toString());
			throw new XException("PushQuery","find_push_batch()","sql = ",e);
		}
		return rs;
	}
	
	/**
	 * 根据批号统计推送记录数
	 * @param batch_no
	 * @return
	 * @throws Exception
	 */
	public String find_batch_item_count(String batch_no) throws Exception 
	{
		// Remains null when the query yields no row, so callers must handle a null count.
		String item_count = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			Query query = QueryFactory.newQuery("NvAccountPushItem",crit,false);			
			query.getCriteria().addEqualTo("NvAccountPushItem.batchNo", batch_no);
			// The count expression is passed as a selected column, so the single result row
			// carries the number of push items in the batch as its first column.
			query.addColumnSelected("count(NvAccountPushItem.id) as itemcount");
			// rs为 	ResultSet 
			ResultSet rs = queryBroker.query(query);				
			try
			{
				// Only the first row is read; a batch with three items, for example, yields the
				// string "3".
				if (rs!=null && rs.next())
				{
					item_count=rs.getObject(1).toString();
				}
			}
			finally
			{
				// Closed in finally because this method, unlike the others, consumes the result
				// itself, and it must be released even when reading the row throws.
				if (rs!=null)
				{
					rs.close();
				}
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_batch_item_count()",e.toString());
			throw new XException("PushQuery","find_batch_item_count()","sql = ",e);
		}
		
		return item_count;
	}	
	/**
	 * 根据批次，查询批次记录详细信息
	 * @param batch_id
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_push_batch_item(String batch_id,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Items of one batch are sorted by standard number ascending, so paged views stay in a
			// stable order.
			Query query = QueryFactory.newQuery("NvAccountPushItem",crit,false);			
			query.getCriteria().addEqualTo("NvAccountPushItem.batchNo", batch_id);
			//使用标准号升序排序
			query.getCriteria().addOrderBy("NvAccountPushItem.a100",true);
			query.addColumnSelected("NvAccountPushItem.id");
			query.addColumnSelected("NvAccountPushItem.a100");
			query.addColumnSelected("NvAccountPushItem.a298a302");
			query.addColumnSelected("NvAccountPushItem.a000");
			query.addColumnSelected("NvAccountPushItem.n100");
			query.addColumnSelected("NvAccountPushItem.n298n302");
			query.addColumnSelected("NvAccountPushItem.n205");
			query.addColumnSelected("NvAccountPushItem.batchNo");
			query.addColumnSelected("NvAccountPushItem.a001");
			query.addColumnSelected("NvAccountPushItem.n001");
			query.addColumnSelected("NvAccountPushItem.itemStatus");
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_push_batch_item()",e.toString());
			throw new XException("PushQuery","find_push_batch_item()","sql = ",e);
		}
		return rs;
	}	
	/**
	 * 根据用户名查询配置信息
	 * @param accountid
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_push_conf(String accountid) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Takes no paging arguments: every configuration row for the login name is returned,
			// carrying the ICS, A102 and total limits, the push email, the status and the end
			// date.
			Query query = QueryFactory.newQuery("NvAccountSubscriptConf",crit,false);			
			query.getCriteria().addEqualTo("NvAccountSubscriptConf.loginName", accountid);
			query.addColumnSelected("NvAccountSubscriptConf.a102Limit");
			query.addColumnSelected("NvAccountSubscriptConf.icsLimit");
			query.addColumnSelected("NvAccountSubscriptConf.totalLimit");
			query.addColumnSelected("NvAccountSubscriptConf.pushEmail");
			query.addColumnSelected("NvAccountSubscriptConf.pushStatus");
			query.addColumnSelected("NvAccountSubscriptConf.description");
			query.addColumnSelected("NvAccountSubscriptConf.endDate");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_push_conf()",e.toString());						
			throw new XException("PushQuery","find_push_conf()","sql = ",e);
		}
		return rs;
	}
	
	/**
	 * 根据订单号查询定制服务信息
	 * @param orderId
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_order_push(String orderId) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Reads the ICS, A102 and push counts plus the end date recorded for the given order
			// id.
			Query query = QueryFactory.newQuery("TNvOrderPush",crit,false);			
			query.getCriteria().addEqualTo("TNvOrderPush.orderId", orderId);
			query.addColumnSelected("TNvOrderPush.icsNum");
			query.addColumnSelected("TNvOrderPush.a102Num");
			query.addColumnSelected("TNvOrderPush.pushNum");
			query.addColumnSelected("TNvOrderPush.remark");
			query.addColumnSelected("TNvOrderPush.endDate");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_push_push()",e.toString());						
			throw new XException("PushQuery","find_push_push()","sql = ",e);
		}
		return rs;
	}
	
	/**
	 * 查询发布机构列表
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_issuer() throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();			
			// Has no filter, so every issuer row is returned, ordered by orgcode ascending.
			Query query = QueryFactory.newQuery("BIssuer",crit,false);			
			query.getCriteria().addOrderBy("BIssuer.orgcode", true);
			query.addColumnSelected("BIssuer.id");
			query.addColumnSelected("BIssuer.description");
			query.addColumnSelected("BIssuer.orgcode");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_issuer()",e.toString());						
			throw new XException("PushQuery","find_issuer()","sql = ",e);
		}
		return rs;
	}
	
	/**
	 * 根据上一级ICS代码查询下一级ICS代码
	 * @param icsn ICS主代号/代号
	 * @param level 1 查询列表第一层,2 查询列表第二层
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_ics_by_icsn(String icsn,String level) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();		
			Query query = QueryFactory.newQuery("Bics",crit,false);
			
			//查找ICS列表第一层
			if (level!=null && "1".equals(level.trim())){				
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","2");
			}
			//查找ICS列表第二层
			if (level!=null && "2".equals(level.trim())){
				query.getCriteria().addColumnEqualTo("length(Bics.icsn)","6");
				query.getCriteria().addColumnEqualTo("substr(Bics.icsn,1,2)", icsn);
			}
			
			query.getCriteria().addOrderBy("Bics.icsn", true);
			query.addColumnSelected("Bics.icsn");
			query.addColumnSelected("Bics.ename");
			query.addColumnSelected("Bics.cname");
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_ics_by_icsn()",e.toString());						
			throw new XException("PushQuery","find_ics_by_icsn()","sql = ",e);
		}
		return rs;
	}	
	
	/**
	 * 根据用户名查询未被推送过的文档
	 * @param login_name
	 * @param iPageIndex
	 * @param iPageSize
	 * @return
	 * @throws Exception 
	 */
	public ResultSet find_not_push_by_login_name(String login_name,int iPageIndex, int iPageSize) throws Exception 
	{
		ResultSet rs = null;		
		try 
		{
			Criteria crit = new Criteria();
			
			// Reads the rows for the login name from the not-pushed entity, sorted by standard
			// number ascending, with the same positive-only paging rule.
			Query query = QueryFactory.newQuery("NvStandardUsedNotpush",crit,false);			
			query.getCriteria().addEqualTo("NvStandardUsedNotpush.loginname", login_name);
			
			//使用标准号升序排序
			query.getCriteria().addOrderBy("NvStandardUsedNotpush.a100",true);
			query.addColumnSelected("NvStandardUsedNotpush.liteId");
			query.addColumnSelected("NvStandardUsedNotpush.a000");
			query.addColumnSelected("NvStandardUsedNotpush.a100");
			query.addColumnSelected("NvStandardUsedNotpush.a104");
			query.addColumnSelected("NvStandardUsedNotpush.title");
			query.addColumnSelected("NvStandardUsedNotpush.loginname");
			query.addColumnSelected("NvStandardUsedNotpush.status");
			if(iPageIndex>0 && iPageSize>0){
			 query.setStartAtIndex(iPageIndex);			  
			 query.fullSize(iPageSize);
			}
			// rs为 	ResultSet 
			rs = queryBroker.query(query);
				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName()," find_not_push_by_login_name()",e.toString());
			throw new XException("PushQuery","find_not_push_by_login_name()","sql = ",e);
		}
		return rs;
	}	
	
	/**
	 * 根据产品标准编号(A100)查询产品标准信息
	 * @param a100
	 * @return
	 * @throws Exception 
	 */
	public ResultSet findProductStandardByA100(String a100) throws Exception 
	{
		// This and the next three lookups have no try/catch, so a query failure reaches the caller
		// as the original exception instead of an XException. They also pass true as the third
		// newQuery argument, whereas the account queries above pass false.
		ResultSet rs = null;
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("ProductStandard",crit,true);		
		query.getCriteria().addEqualTo("ProductStandard.A100",a100);		
		query.addColumnSelected("ProductStandard.a001");
		query.addColumnSelected("ProductStandard.a100");
		query.addColumnSelected("ProductStandard.a847");
		query.addColumnSelected("ProductStandard.a104");
		query.addColumnSelected("ProductStandard.b001");
		rs = queryBroker.query(query);
		return rs;
	}
	
	
	/**
	 * 根据产品标准编号(A001)查询产品标准信息
	 * @param a001
	 * @return
	 * @throws Exception 
	 */
	public ResultSet findProductStandardByA001(String a001) throws Exception 
	{
		// Matches on A001 and returns the A101, A298 and A302 columns, which the A100 lookup does
		// not select.
		ResultSet rs = null;
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("ProductStandard",crit,true);		
		query.getCriteria().addEqualTo("ProductStandard.A001",a001);		
		query.addColumnSelected("ProductStandard.a001");
		query.addColumnSelected("ProductStandard.a100");
		query.addColumnSelected("ProductStandard.a101");
		query.addColumnSelected("ProductStandard.a104");
		query.addColumnSelected("ProductStandard.a298");
		query.addColumnSelected("ProductStandard.a302");
		rs = queryBroker.query(query);
		return rs;
	}	
	
	/**
	 * 根据产品标准编号(A001)查询电子化信息
	 * @param a001
	 * @return
	 * @throws Exception 
	 */
	public ResultSet findProductStandardElecByA001(String a001) throws Exception 
	{
		ResultSet rs = null;
		Criteria crit = new Criteria();
		// Reads the electronic file details (file name, size, page format and page count) for a
		// standard identified by A001.
		Query query = QueryFactory.newQuery("TproductStandardElec",crit,true);
		query.getCriteria().addEqualTo("TproductStandardElec.A001",a001);
		query.addColumnSelected("TproductStandardElec.filename");
		query.addColumnSelected("TproductStandardElec.filesize");
		query.addColumnSelected("TproductStandardElec.pageformat");
		query.addColumnSelected("TproductStandardElec.pagenumber");
		rs = queryBroker.query(query);
		return rs;
	}
	
	/**
	 * 根据ID查询电子化信息
	 * @param id
	 * @return
	 * @throws Exception 
	 */
	public ResultSet findProductStandardElecById(String id) throws Exception 
	{
		ResultSet rs = null;
		Criteria crit = new Criteria();
		// Selects the same electronic file columns as findProductStandardElecByA001, but filters
		// on the record id instead.
		Query query = QueryFactory.newQuery("TproductStandardElec",crit,true);		
		query.getCriteria().addEqualTo("TproductStandardElec.id",id);					
		query.addColumnSelected("TproductStandardElec.filename");
		query.addColumnSelected("TproductStandardElec.filesize");
		query.addColumnSelected("TproductStandardElec.pageformat");
		query.addColumnSelected("TproductStandardElec.pagenumber");
		rs = queryBroker.query(query);
		return rs;
	}
	
	/**
	 * 查找所有未发送的邮件列表
	 * @return
	 */
	public ResultSet getPushEmailLogInfo(){
		// Failures are only traced, never rethrown, so this returns null when the query fails;
		// callers must check for null before reading.
		ResultSet rs = null;
		try	{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvAccountPushLog",crit,true);
			// Picks only log rows whose status is "NEW_EMAIL". Ordering by email keeps all rows
			// for the same address next to each other, and no columns are explicitly selected.
			query.getCriteria().addEqualTo("NvAccountPushLog.status","NEW_EMAIL");
			query.getCriteria().addOrderBy("NvAccountPushLog.email", true);
			rs = queryBroker.query(query);
		}catch(Exception e){
			XLogger.getLog().trace(this.getClass().getName()," getPushEmailLogInfo()",e.toString());
		}
		return rs;
	}

	/**
	 * 根据推送记录ID查询邮件所列的标准信息
	 * @param vo
	 * @return
	 * @throws Exception
	 */
	public ResultSet getEmailInfo(TrackVo vo) throws Exception
	{
		Criteria crit = new Criteria();
		Query query = QueryFactory.newQuery("NvPushTrack",crit,true);
		// The id filter is an IN list built from vo.getCollection(), so vo must be non-null. No
		// columns are selected explicitly, and there is no try/catch, so failures propagate
		// unwrapped.
		query.getCriteria().addIn("NvPushTrack.id", vo.getCollection());
		return queryBroker.query(query);
	}
}
