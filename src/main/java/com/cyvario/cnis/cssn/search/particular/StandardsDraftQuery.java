/*
 * Looks up a standards draft in two stores. getStandardsDraftByID runs a TRS full-text search on
 * the draft number and copies six fields into a CommonInfoWrap, with each English field key
 * translated through the keyword dictionary loaded by the constructor. getDefaultStoreServiceItem
 * and getServiceStandardItem read relational rows through the QueryBroker and copy every column by
 * name. The relational methods pass their results through the shared rs field, so only one result
 * set is open at a time and calls must not overlap.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.cnis.cssn.search.webtier.StandardDetailsWrap;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class StandardsDraftQuery {
	
	private QueryBroker queryBroker = null;	
	/**
	 * Holds the one open JDBC result; closeResultSet closes it together with its statement and
	 * sets it back to null.
	 */
	protected ResultSet rs = null;
	
	/**
	 * Maps English keys such as SS_DRAFT.chin_title to the Chinese field names used by the TRS
	 * records; set to null at the end of getStandardsDraftByID.
	 */
	KeyWordDic kwd = null;
    private TRSConnection tc = null;	
    private TRSResultSet trsrs = null;
  
    /**
     * The keyword dictionary is loaded here only; getStandardsDraftByID opens the TRS connection,
     * then closes and clears both, so each instance serves a single getStandardsDraftByID call.
     */
    public StandardsDraftQuery() throws DataAccessException {
		queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
		      kwd =KeyWordDicFactory.getKeyWordDic();              //得到关键字典
	      } catch (DataAccessException e) {
	    	  throw e;
	      }
	}
  

	//根据ID获得标准草案信息
	public CommonInfoWrap getStandardsDraftByID(String draftId) throws DataAccessException {
		CommonInfoWrap ciw = null;
		try {
		      SearchCommand sc = SearchCommandFactory.createSearchCommand("SS_DRAFT");
		      sc.setStrWhere("SS_DRAFT.stan_ID", draftId);
		      // The connection is opened only while the dictionary is still set. Once an earlier
		      // call has cleared kwd, tc stays null, executeSelect throws below, and the caller
		      // gets DataAccessException.
		      if (tc == null && kwd != null)
		            tc = TRSConnectionFactory.getTRSConnection();
		      trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc.getStrSorts(), sc.getStat(),
		        sc.getStrDefaultCols(), sc.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
		      // Only the first hit is read; when nothing matches, ciw stays null and null is
		      // returned.
		      if (trsrs.moveNext()) {
		            ciw = new CommonInfoWrap();
		    	    // Each value is read from the TRS record by the Chinese field name the
		    	    // dictionary gives for the key, and stored under the English key.
		    	    ciw.setStringAttr("SS_DRAFT.stan_ID", trsrs.getString(kwd.getChineseKey("SS_DRAFT.stan_ID")));

	    	    	ciw.setStringAttr("SS_DRAFT.organization", trsrs.getString(kwd.getChineseKey("SS_DRAFT.organization")));
	    	    	
                    //中文标题
	    	    	ciw.setStringAttr("SS_DRAFT.chin_title", trsrs.getString(kwd.getChineseKey("SS_DRAFT.chin_title")));
		            
		    	    //英文标题
	    	    	ciw.setStringAttr("SS_DRAFT.engl_title", trsrs.getString(kwd.getChineseKey("SS_DRAFT.engl_title")));
		            
	    	    	ciw.setStringAttr("SS_DRAFT.stan_phase", trsrs.getString(kwd.getChineseKey("SS_DRAFT.stan_phase")));
		    	    
	    	    	ciw.setStringAttr("SS_DRAFT.regi_date", trsrs.getString(kwd.getChineseKey("SS_DRAFT.regi_date")));
		    	    
		    	}
		} catch (Exception e) {
			// Any failure in connecting, searching or reading a field becomes this one
			// fixed-message exception, and the cause is not kept.
			throw new DataAccessException("获取草案详细信息时发生异常!");
		} finally {
		      if (kwd != null)      kwd = null;
		      if (trsrs != null) {trsrs.close(); trsrs = null;}
		      if (tc != null) {tc.close(); tc = null;}
		}
		return ciw;
	}
	

	public CommonInfoWrap getDefaultStoreServiceItem(Long draftId)
			throws DataAccessException {
		CommonInfoWrap sciw = null;
		CommonInfoWrap ciw = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("StandardDraft", crit, false);			
			query.getCriteria().addColumnEqualTo("ID", draftId);
			rs = queryBroker.query(query);
			if (rs != null && rs.next()) {
				sciw = new StandardDetailsWrap();
				ResultSetMetaData rsmd = rs.getMetaData();
				String colName = null;
				for(int i = 1; i <= rsmd.getColumnCount(); i++) {
					colName = rsmd.getColumnName(i);
					sciw.setObjectAttr(colName, rs.getObject(colName));
				}
			}
			// Closed here because getServiceStandardItem stores its own result in the same rs
			// field; otherwise this result set and its statement would stay open.
			closeResultSet();
			// T_STANDARD_DRAFT matches none of the pType branches, so the StoreService mapping is
			// queried with PARENT_ID draftId, DOMAIN StandardDraft and SERVICE_TYPE INIT_PRINT.
			ciw = getServiceStandardItem(draftId, "INIT_PRINT", "T_STANDARD_DRAFT");
			// Parent fields are added only when both rows exist. A missing draft row returns the
			// service row without them, and a missing service row returns null.
			if (sciw != null && ciw != null) {
				ciw.setObjectAttr("PARENT_ID", sciw.getObjectAttr("ID"));
				ciw.setObjectAttr("PARENT_TITLE", sciw.getObjectAttr("DRAFT_NAME_CN"));
			}
			return ciw;
		} catch (Exception e) {
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		} finally {
			closeResultSet();
		}
	 }
	
	public CommonInfoWrap getServiceStandardItem(Long draftId, String servType, String pType)
			throws DataAccessException {
		StandardDetailsWrap sdw = null;
		String cTableName = "StoreService";
		String domain = "StandardDraft";
		if (pType.equals("STANDARD")) {//正式标准
			cTableName = "StoreService";
		} else if (pType.equals("TRANSLATION")) {//译文
			cTableName = "";
		} else if (pType.equals("ADDTION")) {//附加
			cTableName = "";
		}
		
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(cTableName, crit, false);			
			query.getCriteria().addColumnEqualTo("PARENT_ID", draftId);
			query.getCriteria().addColumnEqualTo("DOMAIN", domain);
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
		if (rs == null) return;
		try {
			// The statement is taken before the result set is closed, and the inner finally closes
			// it even when rs.close throws; a SQLException from either close is ignored.
			Statement st = rs.getStatement();
			try {
				rs.close();
			} finally {
				if (st != null) st.close();
			}
		} catch (SQLException e) {
		} finally {
			rs = null;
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
	/**
	 * Construction alone loads the dictionary; any failure is discarded.
	 */
	public static void main(String[] args) {
		try{
			StandardsDraftQuery s1 = new StandardsDraftQuery();    		
		}catch (Exception e){}
	}
}
