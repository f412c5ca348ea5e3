/*
 * Runs account, order, product and lookup queries through a QueryBroker that the constructor takes
 * from QBFactory. The three account methods return a result set that is paged when both page
 * arguments are positive, while getASTMSellDataByStanId returns an unpaged set. The two String
 * methods read only the first row of their query and return one column as text, giving null when
 * no row comes back or the query fails. Every method stores its result set in the shared rs field,
 * so each call replaces the one from the previous call.
 */
package com.cyvario.cnis.cssn.customersystem;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class NVCustomerQuery {

    
    private QueryBroker queryBroker = null;

	/**
	 * The Result Set
	 */
	protected ResultSet rs = null;
	
	
    
    /**
	 * Constructor
	 */
	public NVCustomerQuery() {

		// All methods depend on this broker; nothing else assigns it.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
    
    
	
	/**
	 * <p>
	 * 根据条件返回有分页的结果集
	 * 
	 * @param iPageIndex
	 *            页面索引/页面大小
	 * @return 查询返回的结果集
	 * @exception XException
	 *                当该查询产生错误的时候
	 */
	public ResultSet getNvAccountChargeByAccountId( String accountid, int iPageIndex, int iPageSize) throws Exception {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("NvAccountCharge", crit, false);
			
			// Both filters are added together: rows must belong to this account and have the
			// charge type CHARGE.
			query.getCriteria().addEqualTo("NvAccountCharge.accountId",
			        accountid);
			query.getCriteria().addEqualTo("NvAccountCharge.chargeType",
			        "CHARGE");
			query.getCriteria().addOrderBy("NvAccountCharge.chargeDate", false);

			// Skipping paging returns every matching charge; for example, a page index of 0 with
			// any size gives the full list.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			
			rs = queryBroker.query(query);

		}

		catch (Exception e) {
		    e.printStackTrace();
			// Failures are printed, traced and then rethrown as an XException, so callers still
			// see them.
			XLogger.getLog().trace(getClass().getName(),
					" getNvAccountChargeByAccountId(,)", e.toString());
			throw new XException("NVPresentCustomerQuery", "getNvAccountChargeByAccountId()",
					"sql = ", e);
		}

		return rs;
	}
	/**
	 * <p>
	 * 根据条件返回有分页的结果集
	 * 
	 * @param iPageIndex
	 *            页面索引/页面大小
	 * @return 查询返回的结果集
	 * @exception XException
	 *                当该查询产生错误的时候
	 */
	public ResultSet getNvOrderConsumeByAccountId(String accountid,int iPageIndex, int iPageSize) throws Exception {
	    try {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("NvOrder", crit, false);
	        query.getCriteria().addEqualTo("NvOrder.accountId", accountid);
	        query.getCriteria().addEqualTo("NvOrder.orderStatus", "OS_PAID");
	        
	        // crit0 repeats the account condition so that the OR branch joined below, for finished
	        // orders, is also limited to this account; without it, finished orders of every
	        // account would be included.
	        Criteria crit0 = new Criteria();
	        crit0.addEqualTo("NvOrder.accountId", accountid);
	        
	        crit0.addEqualTo("NvOrder.orderStatus", "OS_FINISHED");
	        query.getCriteria().addOrCriteria(crit0);
	        
	        // Ordering by to_number sorts order ids as numbers, so "10" comes after "9" instead of
	        // before it as it would in text order.
	        query.getCriteria().addOrderBy("to_number(NvOrder.orderId)", false);
	        if (iPageIndex > 0 && iPageSize > 0) {
	            query.setStartAtIndex(iPageIndex);
	            query.fullSize(iPageSize);
	        }
	        
	        rs = queryBroker.query(query);
	        
	    }
	    
	    catch (Exception e) {
	        e.printStackTrace();
	        XLogger.getLog().trace(getClass().getName(),
	                " getNvOrderConsumeByAccountId(,)", e.toString());
	        throw new XException("NvOrder", "getNvOrderConsumeByAccountId()",
	                "sql = ", e);
	    }
	    
	    return rs;
	}
	
	/**
	 * <p>
	 * 根据条件返回有分页的结果集
	 * 
	 * @param iPageIndex
	 *            页面索引/页面大小
	 * @return 查询返回的结果集
	 * @exception XException
	 *                当该查询产生错误的时候
	 */
	public ResultSet getNvOrderConsumeByLoginName(String accountid,String loginname,int iPageIndex, int iPageSize) throws Exception {
	    try {
	        Criteria crit = new Criteria();
	        Query query = QueryFactory.newQuery("NvOrder", crit, false);
	       
	        query.getCriteria().addEqualTo("NvOrder.accountId", accountid);
	        query.getCriteria().addEqualTo("NvOrder.orderStatus", "OS_PAID");
	        // A null or empty login name leaves this filter out of both branches, giving the same
	        // rows as getNvOrderConsumeByAccountId.
	        if(loginname!=null && !"".equals(loginname))
	            query.getCriteria().addEqualTo("NvOrder.loginName", loginname);
	        
	        Criteria crit0 = new Criteria();
	        crit0.addEqualTo("NvOrder.accountId", accountid);
	        
	        crit0.addEqualTo("NvOrder.orderStatus", "OS_FINISHED");
	        // This check must mirror the one above; if only one branch got the login filter, the
	        // other would return orders of every login in the account.
	        if(loginname!=null && !"".equals(loginname))
	            crit0.addEqualTo("NvOrder.loginName", loginname);
	        
	        query.getCriteria().addOrCriteria(crit0);
	        
	        query.getCriteria().addOrderBy("to_number(NvOrder.orderId)", false);
	        if (iPageIndex > 0 && iPageSize > 0) {
	            query.setStartAtIndex(iPageIndex);
	            query.fullSize(iPageSize);
	        }
	        
	        rs = queryBroker.query(query);
	        
	    }
	    
	    catch (Exception e) {
	        e.printStackTrace();
	        XLogger.getLog().trace(getClass().getName(),
	                " getNvOrderConsumeByAccountId(,)", e.toString());
	        throw new XException("NvOrder", "getNvOrderConsumeByAccountId()",
	                "sql = ", e);
	    }
	    
	    return rs;
	}
	
	public ResultSet getASTMSellDataByStanId( String a001) throws Exception {
		try {
				Criteria crit = new Criteria();
				// A null, empty or "null" value in any letter case, such as "NULL", adds no
				// filter, and the whole view is returned.
				Query query = QueryFactory.newQuery("VProductStandardelecAll",
						crit, false);
	
				//设置查询条件
				if (a001 != null && !a001.equalsIgnoreCase("") && !a001.equalsIgnoreCase("null")) {		
					
					// Integer.valueOf throws on a non-numeric a001. The catch below then rethrows
					// it as an XException.
					query.getCriteria().addEqualTo("VProductStandardelecAll.a001",
							Integer.valueOf(a001));
				}
	
				// 返回结果集
				rs = queryBroker.query(query);
			}
	
		catch (Exception e) {
			XLogger.getLog().trace(getClass().getName(),
					" getASTMSellDataByStanId()", e.toString());
			throw new XException("VProductStandardelecAll", "getASTMSellDataByStanId()",
					"sql = ", e);
		}
	
	return rs;
	}
	
	public String getInfoTyoeString(String code,String type) {
		String ret = null;
		
				try {
				Criteria crit = new Criteria();
				// code and type each act as a filter only when given; a blank or "null" value
				// drops its filter, and with both dropped the first row of the whole table decides
				// the result.
				Query query = QueryFactory.newQuery("Infotype",
						crit, false);
	
				//设置查询条件
				if (code != null && !code.equalsIgnoreCase("") && !code.equalsIgnoreCase("null")) {		
					
					query.getCriteria().addEqualTo("Infotype.code",
							code);
				}
				if (type != null && !type.equalsIgnoreCase("") && !type.equalsIgnoreCase("null")) {		
					
					query.getCriteria().addEqualTo("Infotype.domain",
							type);
				}
	
				// 返回结果集
				rs = queryBroker.query(query);
				// Only the first row is read; a null INFO_NAME gives an empty string, while no row
				// leaves ret at null.
				if (rs != null && rs.next()) {
					ret = rs.getObject("INFO_NAME") == null ? "" : rs
							.getObject("INFO_NAME").toString();
	
				}
			}
	
		catch (Exception e) {
		}
	
	// ret is still null here when the query failed, since the exception is dropped without a
	// trace.
	return ret;
	}
	
	public String getUserRoleDownStatus(String LoginName,String RoleCode, String Key) {
		String ret = null;
		
			try {
				Criteria crit = new Criteria();
				Query query = QueryFactory.newQuery("NvRoleConfigDefault",
						crit, false);
	
				//设置查询条件
				if (RoleCode != null && !RoleCode.equalsIgnoreCase("") && !RoleCode.equalsIgnoreCase("null")) {		
					
					query.getCriteria().addEqualTo("NvRoleConfigDefault.roleCode",
							RoleCode);
				}
				if (Key != null && !Key.equalsIgnoreCase("") && !Key.equalsIgnoreCase("null")) {		
					
					query.getCriteria().addEqualTo("NvRoleConfigDefault.defaultKey",
							Key);
				}
	
				// 返回结果集
				rs = queryBroker.query(query);
				// Reads DEFAULT_VALUE from the first row only; as above, a null column gives ""
				// and no row gives null.
				if (rs != null && rs.next()) {
					ret = rs.getObject("DEFAULT_VALUE") == null ? "" : rs
							.getObject("DEFAULT_VALUE").toString();
	
				}
			}
	
		catch (Exception e) {
			// Failures are printed but not rethrown, so the caller just receives null.
			e.printStackTrace();		
		}

	
	return ret;
	}
}
