/*
 * Fetches rows of the watermarkconf table whose code column equals a given login name and hands
 * the open ResultSet back for the caller to read.
 */
package com.cyvario.cnis.cssn.wssort;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * 水印的查询
 *
 */
public class WatermarkQuery {
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public WatermarkQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
	/**
	 * Returns the raw result set for the caller to read. If the query throws, null is returned.
	 */
	public ResultSet getWaterMarkByLoginname(String loginName){
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("watermarkconf", crit, false);			
			query.getCriteria().addEqualTo("watermarkconf.code",loginName);		
			
			// Kept in the rs field as well as returned, so a later call on the same instance
			// replaces it.
			rs = queryBroker.query(query);		
		} catch (Exception e) {
			rs = null;
			e.printStackTrace();
		}
		
		return rs;
	}

}
