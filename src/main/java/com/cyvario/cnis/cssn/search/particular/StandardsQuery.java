/*
 * Fetches a published standard from two stores. getStandardsByID runs a TRS full-text search on
 * the standard sequence number and copies its fields into a CommonInfoWrap, with each English key
 * translated to a Chinese TRS field name by the keyword dictionary. getDefaultStoreServiceItem
 * combines the relational Standard row with its INIT_PRINT store-service row, which it gets from
 * getServiceStandardItem. The relational methods pass results through the shared rs field and
 * close it before each further query, so an instance handles one call at a time.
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

public class StandardsQuery {
	
	private QueryBroker queryBroker = null;
	
	/**
	 * Holds the one open JDBC result; closeResultSet closes it with its statement and sets it back
	 * to null.
	 */
	protected ResultSet rs = null;
	
	/**
	 * Opened at the start of getStandardsByID and closed in its finally block, after the result
	 * set in trsrs.
	 */
	private TRSConnection tc = null;

	private TRSResultSet trsrs = null;

	/**
	 * Loaded by the constructor and set to null when getStandardsByID finishes, so it serves a
	 * single lookup per instance. A later call that finds a hit fails on the missing dictionary
	 * and ends in DataAccessException.
	 */
	KeyWordDic kwd = null;
	  
    public StandardsQuery() throws DataAccessException {
		queryBroker = QBFactory.newInstance().createQueryBroker();
		try {
		      kwd =KeyWordDicFactory.getKeyWordDic();              //得到关键字典
	      } catch (DataAccessException e) {
	    	  throw e;
	      }
	}
  

	//根据ID获得标准信息
	public CommonInfoWrap getStandardsByID(String stanSequ) throws DataAccessException {
		CommonInfoWrap ciw = null;
		try {
			// A connection is opened on each call, and the finally block below closes and clears
			// it.
			tc = TRSConnectionFactory.getTRSConnection();
		     SearchCommand sc = SearchCommandFactory.createSearchCommand("STANDARD");
		      sc.setStrWhere("SS_STANDARD.stan_sequence", stanSequ);
		      trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(), sc.getStrSorts(), 
		        sc.getStat(), sc.getStrDefaultCols(), sc.getIOption(), sc.getIHitPointType(), sc.isIsContinue());
		      // Only the first hit is mapped; with no hit the method returns null and never
		      // touches the dictionary.
		      if (trsrs.moveNext()) {
		    	    ciw = new CommonInfoWrap();
	    	    	//标准序号
		    	    ciw.setStringAttr("SS_STANDARD.stan_sequence", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_sequence")));
		    	    
		    	    //标准编号
	    	    	ciw.setStringAttr("SS_STANDARD.stan_ID", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_ID")));

	    	    	// 中文标题
	    	    	ciw.setStringAttr("SS_STANDARD.chin_title", trsrs.getString(kwd.getChineseKey("SS_STANDARD.chin_title")));
                    
		    	    //英文标题
	    	    	ciw.setStringAttr("SS_STANDARD.engl_title", trsrs.getString(kwd.getChineseKey("SS_STANDARD.engl_title")));

	    	    	// 中文主题
	    	    	ciw.setStringAttr("SS_STANDARD.chin_thematic", trsrs.getString(kwd.getChineseKey("SS_STANDARD.chin_thematic")));
	    	    	
	    	    	//英文主题
	    	    	ciw.setStringAttr("SS_STANDARD.engl_thematic", trsrs.getString(kwd.getChineseKey("SS_STANDARD.engl_thematic")));
		    	    
	    	    	//发布日期
		    	    ciw.setStringAttr("SS_STANDARD.publ_date", trsrs.getString(kwd.getChineseKey("SS_STANDARD.publ_date")));
		    	    
		    	    //实施日期
		    	    ciw.setStringAttr("SS_STANDARD.depl_date", trsrs.getString(kwd.getChineseKey("SS_STANDARD.depl_date")));
		    	    
		    	    ciw.setStringAttr("SS_STANDARD.stan_type", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_type")));

		    	    ciw.setStringAttr("SS_STANDARD.stan_inst", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_inst")));

		    	    //引用
		    	    ciw.setStringAttr("SS_STANDARD.stan_refe", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_refe")));

		    	    //参照
		    	    ciw.setStringAttr("SS_STANDARD.relation", trsrs.getString(kwd.getChineseKey("SS_STANDARD.relation")));

		    	    //中文类号
		    	    ciw.setStringAttr("SS_STANDARD.chin_typenum", trsrs.getString(kwd.getChineseKey("SS_STANDARD.chin_typenum")));

		    	    //国际类号
		    	    ciw.setStringAttr("SS_STANDARD.inter_typenum", trsrs.getString(kwd.getChineseKey("SS_STANDARD.inter_typenum")));
		    	    
		    	    //发布单位
		    	    ciw.setStringAttr("SS_STANDARD.publ_unit", trsrs.getString(kwd.getChineseKey("SS_STANDARD.publ_unit")));
		    	    
		    	    //归口单位
		    	    ciw.setStringAttr("SS_STANDARD.rece_unit", trsrs.getString(kwd.getChineseKey("SS_STANDARD.rece_unit")));

		    	    //页数
		    	    ciw.setStringAttr("SS_STANDARD.page_count", trsrs.getString(kwd.getChineseKey("SS_STANDARD.page_count")));

		    	    ciw.setStringAttr("SS_STANDARD.stor_sign", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stor_sign")));

		    	    ciw.setStringAttr("SS_STANDARD.institution", trsrs.getString(kwd.getChineseKey("SS_STANDARD.institution")));

		    	    //单价
		    	    ciw.setStringAttr("SS_STANDARD.prices", trsrs.getString(kwd.getChineseKey("SS_STANDARD.prices")));
		    	    
		    	    //地方标准
		    	    ciw.setStringAttr("SS_STANDARD.stan_area", trsrs.getString(kwd.getChineseKey("SS_STANDARD.stan_area")));

		    	    //执行法律
		    	    ciw.setStringAttr("SS_STANDARD.used_law", trsrs.getString(kwd.getChineseKey("SS_STANDARD.used_law")));

		    	    //代替情况
		    	    ciw.setStringAttr("SS_STANDARD.inst_insteaded", trsrs.getString(kwd.getChineseKey("SS_STANDARD.inst_insteaded")));
		    	}
		} catch (Exception e) {
			// Any exception in the lookup, including a failed connection or a cleared dictionary,
			// is replaced by this fixed message, and its cause is dropped.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		} finally {
		      if (kwd != null)      kwd = null;
		      if (trsrs != null) {trsrs.close(); trsrs = null;}
		      if (tc != null) {tc.close(); tc = null;}
		}
		return ciw;
	}
	
	public CommonInfoWrap getDefaultStoreServiceItem(Long standardId)
			throws DataAccessException {
		CommonInfoWrap sciw = null;
		CommonInfoWrap ciw = null;
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Standard", crit, false);			
			query.getCriteria().addColumnEqualTo("ID", standardId);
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
			// Closed before the next query because getServiceStandardItem stores its own result in
			// the same rs field; skipping this would leave this result set and its statement open.
			closeResultSet();
			// T_STANDARD matches none of the pType branches, so the StoreService mapping is used,
			// filtered by PARENT_ID standardId, DOMAIN Standard and SERVICE_TYPE INIT_PRINT.
			ciw = getServiceStandardItem(standardId, "INIT_PRINT", "T_STANDARD");
			// With no standard row, the service row is returned without parent fields; with no
			// service row, the result is null.
			if (sciw != null && ciw != null) {
				ciw.setObjectAttr("PARENT_ID", sciw.getObjectAttr("ID"));
				ciw.setObjectAttr("PARENT_TITLE", sciw.getObjectAttr("STANDARD_NAME_CN"));
			}
			return ciw;
		} catch (Exception e) {
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		} finally {
			closeResultSet();
		}
	 }
	
	public CommonInfoWrap getServiceStandardItem(Long standardId, String servType, String pType)
			throws DataAccessException {
		StandardDetailsWrap sdw = null;
		String cTableName = "StoreService";
		String domain = "Standard";
		// pType is dereferenced before the try, so a null value raises NullPointerException
		// directly instead of DataAccessException.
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
			query.getCriteria().addColumnEqualTo("PARENT_ID", standardId);
			query.getCriteria().addColumnEqualTo("DOMAIN", domain);
			query.getCriteria().addColumnEqualTo("SERVICE_TYPE", servType);
			rs = queryBroker.query(query);
			// Only the first matching row is copied, with each column stored under its JDBC column
			// name.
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
				// The statement is fetched before the result set is closed so that it can be
				// closed afterwards; a SQLException in this block is ignored.
				java.sql.Statement st = rs.getStatement();
				rs.close();
				if (st != null) {
					st.close();
				}
			} catch (SQLException e) {
			}
			// Cleared after the closes, so a repeat call, such as the one in the finally block of
			// getDefaultStoreServiceItem, returns at once.
			rs = null;
		}
	}
	
	private void init() {
		try
        {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

            queryBroker = new QueryBroker(jdbc);            
            queryBroker.loadClassDescription("D:\\mycssn\\project\\standardsearch\\WEB-INF\\xsql\\standard-dongt.xml");
        }
		catch (Exception e)
        {
        }
	}
	public static void main(String[] args) {
		try{
			StandardsQuery s1 = new StandardsQuery();    		
		}catch (Exception e){}
	}
}
