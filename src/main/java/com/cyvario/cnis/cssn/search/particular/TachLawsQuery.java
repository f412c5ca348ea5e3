/*
 * Looks up technical-law records from two stores. getTachLawByID runs a search command over
 * SS_STATUTE in the TRS full-text database. It maps the first hit's fields into a CommonInfoWrap
 * through the keyword dictionary's column names. getDefaultStoreServiceItem reads the TacheLaw row
 * by ID through the QueryBroker, then calls getServiceStandardItem for its matching service row
 * and copies the law's ID and TITLE onto that row. The SQL methods share the rs field, and each
 * releases it through closeResultSet before returning.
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

public class TachLawsQuery {
	private QueryBroker queryBroker = null;	
	/**
	 * Shared by both SQL lookups, so one must finish and close it before the other starts.
	 */
	protected ResultSet rs = null;
	/**
	 * Opened in getTachLawByID and closed and set to null in its finally block.
	 */
	private TRSConnection tc = null;
	private TRSResultSet trsrs = null;
	/**
	 * Maps logical names such as SS_STATUTE.stat_title to the column names the TRS result set
	 * uses.
	 */
	KeyWordDic kwd = null;
	public TachLawsQuery() throws DataAccessException
	{
	    queryBroker=QBFactory.newInstance().createQueryBroker();
		try{
		// A dictionary failure is rethrown unchanged, so no instance is built without one.
		kwd=KeyWordDicFactory.getKeyWordDic();
		}catch (DataAccessException e){
			throw e;	
		}
			
	}
	/**
	 * 获取技术法规的详细信息
	 * @param lawId 技术法规编号
	 * @return CommonInfoWrap 技术法规信息的通用属性包装，未找到时为null
	 */
	public CommonInfoWrap getTachLawByID(String lawId) throws DataAccessException
	{
		CommonInfoWrap ciw = null;		
		try
		{
			SearchCommand sc = SearchCommandFactory.createSearchCommand("SS_STATUTE");
			// Restricts the search to records whose stat_code equals lawId.
			sc.setStrWhere("SS_STATUTE.stat_code", lawId);
			if (tc == null && kwd != null)
				tc=TRSConnectionFactory.getTRSConnection();
			trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
					sc.getStrSorts(), sc.getStat(), sc.getStrDefaultCols(), sc
							.getIOption(), sc.getIHitPointType(), sc
							.isIsContinue());
			// Only the first hit is read; with no hit, ciw stays null and null is returned.
			if(trsrs.moveNext())
			{
				
				ciw = new CommonInfoWrap();
				// Each attribute is stored under its logical name but read from the column the
				// dictionary maps it to.
				ciw.setStringAttr("SS_STATUTE.stat_title",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_title")));
				ciw.setStringAttr("SS_STATUTE.stat_content",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_content")));
				ciw.setStringAttr("SS_STATUTE.stat_code",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_code")));
				ciw.setStringAttr("SS_STATUTE.stat_num",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_num")));
				ciw.setStringAttr("SS_STATUTE.stat_country",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_country")));
				ciw.setStringAttr("SS_STATUTE.key_word",trsrs.getString(kwd.getChineseKey("SS_STATUTE.key_word")));
				ciw.setStringAttr("SS_STATUTE.stat_type",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_type")));
				ciw.setStringAttr("SS_STATUTE.stat_summary",trsrs.getString(kwd.getChineseKey("SS_STATUTE.stat_summary")));
			}
		}catch(Exception e)
		{
			// Any exception in the lookup is replaced by this one, and the cause is not kept.
			throw new DataAccessException("获取技术法规详细信息时发生异常!");
		}finally{
			// The dictionary reference is cleared at the end of every call.
			if (kwd != null) 
				kwd=null;
			if (trsrs != null)
			{
				// Result set and connection are closed and set to null whether or not the lookup
				// failed.
				trsrs.close();
				trsrs= null;
			}
			if (tc != null) 
			{
				tc.close();
				tc=null;
			}			
		}
		return ciw;
	}
	
	/**
	 * 获取标准服务详细信息
	 * @param tachlawId 技术法规id
	 * @return CommonInfoWrap 标准服务信息的通用属性包装
	 */
	public CommonInfoWrap getDefaultStoreServiceItem(Long tachlawId) throws DataAccessException
	{
		CommonInfoWrap sciw = null;
		CommonInfoWrap ciw = null;
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("TacheLaw", crit, false);
			// Selects the TacheLaw row whose ID column equals tachlawId.
			query.getCriteria().addColumnEqualTo("ID", tachlawId);
			int iPageIndex = 1;
			int iPageSize = 20;
			// With the fixed values 1 and 20 this is always true, so the query starts at index 1
			// with a size of 20.
			if (((iPageIndex > 0) && (iPageSize > 0)))
			{
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			
			rs = queryBroker.query(query);
			if (rs != null && rs.next())
			{
				sciw = new StandardDetailsWrap();
				ResultSetMetaData rsmd = rs.getMetaData();
				String colName = null;
				// Copies every column under its metadata name; JDBC column indexes start at 1.
				for (int i = 1; i <= rsmd.getColumnCount(); i++)
				{
					colName = rsmd.getColumnName(i);
					sciw.setObjectAttr(colName, rs.getObject(colName));
				}
			}
			// Must close here because getServiceStandardItem overwrites the shared rs field.
			closeResultSet();
			// Passing pType "T_TECH_LAW" matches none of the branches, so the service lookup uses
			// the default table StoreService.
			ciw = this.getServiceStandardItem(tachlawId,"INIT_PRINT","T_TECH_LAW");
			// Parent fields are copied only when both rows were found; a service row without a law
			// row is returned as is.
			if(sciw!=null && ciw!=null)
			{
				ciw.setObjectAttr("PARENT_ID", sciw.getObjectAttr("ID"));
				ciw.setObjectAttr("PARENT_TITLE", sciw.getObjectAttr("TITLE"));			
			}
		} catch(Exception e)
		{
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		}finally{
			// A second close is harmless because closeResultSet skips a null rs.
			closeResultSet();
		}
		return ciw;
	}
	
	/**
	 * 获取标准服务详细信息
	 * @param tachlawId 上级记录id
	 * @param servType 服务类型
	 * @param pType 上级类型
	 * @return CommonInfoWrap 标准服务信息的通用属性包装，未找到时为null
	 */
	public CommonInfoWrap getServiceStandardItem(Long tachlawId,String servType,String pType) throws DataAccessException
	{
		StandardDetailsWrap sdw = null;
		String cTableName = "StoreService";
		String domain = "TachLaw";
		// A null pType throws NullPointerException here, outside the try block, so it is not
		// turned into DataAccessException.
		if(pType.equals("STANDARD"))
		{
			cTableName = "StoreService";
		}else if(pType.equals("TRANSLATION"))
		{
			cTableName = "";
		}else if(pType.equals("ADDTION"))
		{
			cTableName = "";
		}
		try
		{
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(cTableName, crit, false);
			// All three filters must match: parent id, domain "TachLaw" and the requested service
			// type.
			query.getCriteria().addColumnEqualTo("PARENT_ID", tachlawId);
			query.getCriteria().addColumnEqualTo("DOMAIN", domain);
			query.getCriteria().addColumnEqualTo("SERVICE_TYPE", servType);
			
			// Overwrites the shared rs field; the result set is closed before returning.
			rs = queryBroker.query(query);
			if (rs != null && rs.next())
			{
				sdw = new StandardDetailsWrap();
				ResultSetMetaData rsmd = rs.getMetaData();
				String colName = null;
				for (int i = 1; i <= rsmd.getColumnCount(); i++)
				{
					colName = rsmd.getColumnName(i);
					sdw.setObjectAttr(colName, rs.getObject(colName));
				}
			}
		} catch(Exception e)
		{
			throw new DataAccessException("获取标准服务详细信息时发生异常!");
		}finally{
			closeResultSet();
		}
		return sdw;
	}	
	/**
	 * Closes rs and sets it to null, ignoring SQLException; does nothing when rs is already null.
	 */
	private void closeResultSet()
	{
		if (rs != null)
		{
			try
			{
				rs.close();
			}catch(SQLException e)
			{
			}
			rs = null;
		}
	}
	/**
	 * Builds a QueryBroker from the default JDBC descriptor and loads class descriptions from a
	 * fixed file; any exception is discarded.
	 */
	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker=new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\mycssn\\project\\standardsearch\\WEB-INF\\xsql\\standard-dongt.xml");		
		}catch(Exception e)
		{
			
		}		
	}
	/**
	 * Only constructs an instance; any exception is swallowed.
	 */
	public static void main(String arg[])
	{
		try
		{
			 new TachLawsQuery();
		}catch(Exception e)
		{
			
		}
		
	}
}
