/*
 * Looks up the leave-word records of one order through a QueryBroker and returns the JDBC
 * ResultSet as it is. The constructor builds the broker from the factory, and each lookup on the
 * same instance reuses it. The ResultSet stays open for the caller to read and close, as main does
 * when it prints the first two columns of every row.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class OrderLeavewordsQuery {
	
	private QueryBroker queryBroker = null;
	
	/**
	 * Holds the result of the latest findAllByOrderId call on this instance, so each new call
	 * replaces the reference to the earlier one.
	 */
	protected ResultSet rs = null;
	public OrderLeavewordsQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	/**
	 * Filters OrderLeaveword rows on tOrderId equal to orderid, selects eight columns and orders
	 * them by lwId. The order of the select calls fixes the ResultSet indexes, so lwId is column 1
	 * and lwDate is column 2. Any failure is printed and rethrown wrapped in an XException.
	 */
	public ResultSet findAllByOrderId(Long orderid) throws XException{
		try {
			
			 Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("OrderLeaveword", crit,false);
			
			query.getCriteria().addEqualTo("OrderLeaveword.tOrderId", orderid);
			
			query.addColumnSelected("OrderLeaveword.lwId");
			query.addColumnSelected("OrderLeaveword.lwDate");
			query.addColumnSelected("OrderLeaveword.lwType");
			query.addColumnSelected("OrderLeaveword.lwUserID");
			query.addColumnSelected("OrderLeaveword.lwStatus");
			query.addColumnSelected("OrderLeaveword.lwContent");
			query.addColumnSelected("OrderLeaveword.tOrderId");
			query.addColumnSelected("OrderLeaveword.lwUserName");
			query.getCriteria().addOrderBy("OrderLeaveword.lwId", false);
			rs = queryBroker.query(query);
		}catch(Exception e){
			e.printStackTrace();
			throw new XException(this.getClass().getName(), "findAllByUserId()",
				"sql = ", e);
		}
			return rs;
	}
	
	/**
	* 得到QueryBroker
	*/
	private void init(){
		// Builds a broker from the default JDBC descriptor and loads query descriptions from a
		// file; any failure is only printed, so queryBroker may be left as it was.
		try{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);

			queryBroker.loadClassDescription(
			"c:/cssn2/project/cnis/cssn_v2/jsp/web/WEB-INF/xsql/query-order.xml"
			);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	public static void main(String[] args) throws Exception{
		OrderLeavewordsQuery query = new OrderLeavewordsQuery();
		ResultSet rs = null;
		// For order id 100, each row prints its lwId and its lwDate, which are the first two
		// selected columns.
		rs = query.findAllByOrderId(new Long(100));
		
		try{
		while(rs.next()){
			
			System.out.println(rs.getObject(1));
			System.out.println(rs.getObject(2));
		}
		}catch(Exception ex){
			ex.printStackTrace();
		}finally{
			// Runs whether or not reading the rows failed, so the result set is closed either way.
			rs.close();
		}
	}

}
