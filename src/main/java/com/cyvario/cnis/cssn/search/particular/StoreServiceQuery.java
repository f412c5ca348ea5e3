/*
 * Reads single rows from the relational store through a QueryBroker built at construction.
 * getStoreServiceParent looks up a row by ID in a mapping named by the caller.
 * getStoreServiceByType looks up a StoreService row by ID and service type. Each copies every
 * column of the first matching row into a StandardDetailsWrap, returns null when nothing matches,
 * and closes the shared rs field in its finally block.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.cnis.cssn.search.webtier.StandardDetailsWrap;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class StoreServiceQuery {
	
	private QueryBroker queryBroker = null;	
	protected ResultSet rs = null;
	
	public StoreServiceQuery() {
		// init swallows every exception, so if the JDBC descriptor or broker construction fails,
		// queryBroker stays null and each later query ends in DataAccessException.
		init();
	}
	
	/*
	 * 获得标准父层节点
	 */
	public CommonInfoWrap getStoreServiceParent(Long parentId, String configName) throws DataAccessException {
		StandardDetailsWrap sdw = null;
		try {
			ResultSetMetaData rsmd = null;
			Criteria crit = new Criteria();
			// configName selects the query mapping, and the row is matched on its ID column only.
			Query query = QueryFactory.newQuery(configName, crit, false);			
			query.getCriteria().addColumnEqualTo("ID", parentId);
			rs = queryBroker.query(query);
			if (rs != null && rs.next()) {
				sdw = new StandardDetailsWrap();
				rsmd = rs.getMetaData();
				String colName = null;
				for(int i = 1; i <= rsmd.getColumnCount(); i++) {
					colName = rsmd.getColumnName(i);
					sdw.setObjectAttr(colName, rs.getObject(colName));
				}
				return sdw;
			} else {
				return sdw;
			}
		} catch (Exception e) {
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		} finally {
			closeResultSet();
		}
	}
	
	
	public CommonInfoWrap getStoreServiceByType(Long servId, String servType)
			throws DataAccessException {
		CommonInfoWrap sdw = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StoreService", crit, false);			
			query.getCriteria().addColumnEqualTo("ID", servId);
			// Both conditions must hold, so a row whose ID matches but whose SERVICE_TYPE differs
			// gives null.
			query.getCriteria().addColumnEqualTo("SERVICE_TYPE", servType);
			rs = queryBroker.query(query);
			if (rs != null && rs.next()) {
				sdw = new StandardDetailsWrap();
				ResultSetMetaData rsmd = rs.getMetaData();
				String colName = null;
				for(int i = 1; i <= rsmd.getColumnCount(); i++) {
					colName = rsmd.getColumnName(i);
					sdw.setObjectAttr(colName, rs.getObject(colName));
				}
				return sdw;
			} else {
				return sdw;
			}
		} catch (Exception e) {
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		} finally {
			closeResultSet();
		}
	}
	
	private void closeResultSet() {
		if (rs != null) {
			try {
				// The statement is taken before the result set is closed; any exception from the
				// closes is ignored, and rs is reset in the finally block.
				java.sql.Statement stmt = rs.getStatement();
				rs.close();
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception e) {
			} finally {
				rs = null;
			}
		}
	}
	
	private void init() {
		try
        {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

            queryBroker = new QueryBroker(jdbc);            
            queryBroker.loadClassDescription("D:\\cssn\\project\\cnis\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\standard-dongt.xml");
        }
		catch (Exception e)
        {
        }
	}
	public static void main(String[] args) {
		StoreServiceQuery s1 = new StoreServiceQuery();    		
		try{
			// Runs a sample lookup of service 1 with type INIT_PRINT; the result and any exception
			// are discarded.
			s1.getStoreServiceByType(new Long("1"), "INIT_PRINT");
		}catch (Exception e){}

	}
}
