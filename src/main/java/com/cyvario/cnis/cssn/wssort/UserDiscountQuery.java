/*
 * Looks up rows of the tnvuserkey table through a QueryBroker created once per instance, reading
 * either a discount for a login name or a login name for a key ID. Both lookups store their
 * ResultSet in the shared rs field, so each call replaces the previous result.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * 用户折扣的查询
 * 
 */
public class UserDiscountQuery {
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public UserDiscountQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	public String userDiscount(String loginname){
		String discount = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("tnvuserkey", crit, false);			
			query.getCriteria().addEqualTo("tnvuserkey.loginName",loginname);		
			
			rs = queryBroker.query(query);
			// Only the first matching row is read; no row or any exception leaves discount null,
			// while a null column value becomes the string "null" through concatenation.
			if(rs.next()){
				discount = rs.getObject("UKEY_DISCOUNT")+"";
				System.out.println("向上取整===============================》"+discount);		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return discount;
	}
	
	//根据USBKeyID查询用户名
	public String getLoginNameByUkeyId(String ukeyid){
		// This empty string is what the caller gets for no matching row, a null LOGIN_NAME or an
		// exception.
		String loginName = "";
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("tnvuserkey", crit, false);			
			query.getCriteria().addEqualTo("tnvuserkey.ukeyId",ukeyid);		
			
			rs = queryBroker.query(query);			
			if(rs!=null){
				if(rs.next()){
					loginName = rs.getObject("LOGIN_NAME")==null?"":rs.getObject("LOGIN_NAME").toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return loginName;
	}

}
