/*
 * Looks up records related to a given key through two paths. One path builds a Criteria/Query on a
 * named mapping, runs it through a QueryBroker and returns a JDBC ResultSet. The other builds a
 * SearchCommand whose where string uses a field name taken from KeyWordDic, runs it with
 * SyncSearchEngineIplm and returns a PaginationWrap. The constructor creates the broker and tries
 * to build the dictionary, and keyWordDic() builds it later if that attempt failed. Relational
 * methods store each successful result in the shared rs field before returning it. Each query
 * method prints any failure and rethrows it as a bare Exception.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class PStandardQuery {

	/**
	 * Instance field initializers run before this body, so kwd is still null when the check below
	 * runs, and the dictionary is built once for each new object.
	 */
	public PStandardQuery() {
	    // Every relational query in this class goes through this broker, unless init() replaces
	    // it.
	    queryBroker = QBFactory.newInstance().createQueryBroker();
	    // If KeyWordDic construction throws here, the error is only printed and kwd stays null.
	    // The object is still usable for relational queries, and keyWordDic() retries on the first
	    // search-engine call, where the failure then propagates.
	    if(kwd==null){
		    try{
		        kwd = new KeyWordDic();
		    }catch(Exception e){
		        e.printStackTrace();
		    }
	    }
	}

	/**
	 * Shared by all relational methods for the lifetime of the object. Only the constructor and
	 * init() assign it.
	 */
	private QueryBroker queryBroker = null;

	/**
	 * Each successful relational query overwrites this field, so it refers to the newest
	 * ResultSet. A query that throws leaves the previous value in place. The class never closes
	 * it: whoever receives a ResultSet must close it, as main does after reading.
	 */
	protected ResultSet rs = null;

	/**
	 * Holds the dictionary that turns the "SS_..." column keys into the field names placed on the
	 * left side of each search-engine where clause.
	 */
	KeyWordDic kwd = null;

	/**
	 * Lazily builds the dictionary when the constructor could not. Unlike the constructor, it lets
	 * a construction failure propagate, so the calling search method reports it through its catch
	 * block.
	 */
	private KeyWordDic keyWordDic() throws Exception {
		if (kwd == null) {
			kwd = new KeyWordDic();
		}
		return kwd;
	}

	/**
	 * 根据A001(标准索引记录号) 查询 相关标准（对应）中间数据关系表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getReplaceByA001(String a001) throws Exception {
		// Builds an equality filter on PStandardReplace.A001 and hands the broker's ResultSet back
		// unread, with its cursor still before the first row.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardReplace", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardReplace.A001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			// The rethrown Exception has neither a message nor a cause, so callers only learn that
			// the lookup failed. The detail exists only in the stack trace printed to standard
			// error. The same pattern ends every query method below.
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 描述：根据A001(标准索引记录号)查询ProductStandard表
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getStandardByA001(String a001) throws Exception {
		// Runs the same kind of single-column equality query as getReplaceByA001, but on the
		// ProductStandard mapping.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ProductStandard", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("ProductStandard.A001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}

	/**
	 * 根据A001(标准索引记录号) TRS 查询 相关标准（对应）中间数据关系表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getReplaceByA001TRS(String a001) throws Exception {
		// Search-engine counterpart of getReplaceByA001. A fresh engine and command are created on
		// each call, so nothing carries over between calls except the dictionary.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			// The first argument names the searched table. The second is passed empty.
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_REPLACE", "");
			StringBuffer tt = new StringBuffer();
			// Single quotes in the key are doubled so the value cannot end the quoted literal
			// early. For example, a001 = GB'12 gives <field>='GB''12'. A null a001 throws
			// NullPointerException at replace, which the catch below turns into a bare Exception.
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_REPLACE.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			// Fixed arguments 1 and 1000 fill the same positions where the paged variants pass
			// iPageIndex and iPageSize, so this call returns a single page.
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据被替换国家标准号 查询 标准替换数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getReplaceByRA001(String a001) throws Exception {
		// Looks up in the reverse direction from getReplaceByA001: the same PStandardReplace
		// mapping, but matched on RA001.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardReplace", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardReplace.RA001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}
	
	
	/**
	 * 根据被替换国家标准号（RA001） TRS 查询 相关标准（对应）中间数据关系表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getReplaceByRA001TRS(String a001) throws Exception {
		// Search-engine form of getReplaceByRA001. It builds the same quoted where string, but on
		// the R_A001 key.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_REPLACE", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_REPLACE.R_A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	

	/**
	 * 根据A001(标准索引记录号 ) 查询 相关标准（对应）中间数据引用表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getQuoteByA001(String a001) throws Exception {
		// Equality query on PStandardQuote.A001. The ResultSet is returned open and stored in rs.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardQuote", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardQuote.A001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}
	
	
	
	/**
	 * 根据A001(标准索引记录号 ）TRS 查询 相关标准（对应）中间数据引用表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getQuoteByA001TRS(String a001) throws Exception {
		// Search-engine form of getQuoteByA001, using the quoted A001 where string and fixed page
		// arguments 1 and 1000.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_QUOTE", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_QUOTE.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	
	
	
	/**
	 * 根据A001（被引用国标号）  查询 引用标准表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getQuoteByRA001(String a001) throws Exception {
		// Reverse lookup on PStandardQuote, matching the RA001 column instead of A001.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardQuote", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardQuote.RA001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}
	
	/**
	 * 根据A001（被引用国标号）  TRS查询 引用标准表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getQuoteByRA001TRS(String a001) throws Exception {
		// Search-engine form of getQuoteByRA001, built on the R_A001 key of the quote table.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_QUOTE", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_QUOTE.R_A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	

	/**
	 * 根据A001(标准索引记录号 ) 查询 相关国外标准（对应）中间数据采用表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getAdoptByA001(String a001) throws Exception {
		// Equality query on PStandardAdopt.A001, returned open through the shared rs field.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardAdopt", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardAdopt.A001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}	
	
	
	/**
	 * 根据A001(标准索引记录号 ) TRS 查询 相关国外标准（对应）中间数据采用表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getAdoptByA001TRS(String a001) throws Exception {
		// Search-engine form of getAdoptByA001, with the same quote doubling and fixed page
		// arguments.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_ADOPT", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_ADOPT.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据被采用国际电工委员会国际标准号 查询 采用标准数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getAdoptByRA001(String a001) throws Exception {
		// Reverse lookup on PStandardAdopt, matched on RA001.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardAdopt", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardAdopt.RA001", a001);
			}
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		return rs;
	}
	

	/**
	 * 根据被采用国际电工委员会国际标准号（RA001）TRS查询 相关国外标准（对应）中间数据采用表数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getAdoptByRA001TRS(String a001) throws Exception {
		// Search-engine form of getAdoptByRA001, on the R_A001 key of the adopt table.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_ADOPT", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_ADOPT.R_A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, 1, 1000);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}	
	
	
	
	/**
	 * 根据A001(标准索引记录号) 查询 相关标准（对应）中间数据感兴趣表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getInterestedByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged query: the broker starts at iPageIndex and returns up to iPageSize rows. Ordering
		// ascending by RSORT gives the rows a fixed order, so consecutive pages do not overlap or
		// skip rows when RSORT values are distinct.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardInterested", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardInterested.A001", a001);
			}
			//排序  升序
			query.getCriteria().addOrderBy("PStandardInterested.RSORT", true);
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
	
	
	
	/**
	 * 根据A001(标准索引记录号)  检索查询 相关标准（对应）中间数据感兴趣表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getInterestedByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Unlike the fixed-page search methods, this passes iPageIndex and iPageSize straight to
		// executeQuery, so the caller controls paging.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_INTERESTED", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_INTERESTED.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 A’等同采用国际标准
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getIdenticalIcsByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged query on PStandardIdenticalIcs matched on A001, ordered by RSORT, with the same
		// start and size handling as getInterestedByA001.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardIdenticalIcs", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardIdenticalIcs.A001", a001);
			}
			//排序  升序
			query.getCriteria().addOrderBy("PStandardIdenticalIcs.RSORT", true);
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
	
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 A’等同采用国际标准
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getIdenticalIcsByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Search-engine form of getIdenticalIcsByA001, with caller-supplied page index and size.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_IDENTICAL_ICS", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_IDENTICAL_ICS.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 ：A’等同采用CCS第五级国际标准
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getIdenticalCcsByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged query on PStandardIdenticalCcs matched on A001 and ordered by RSORT.
		// getIdenticalCcsByA825 queries the same mapping on RCCS.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardIdenticalCcs", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStandardIdenticalCcs.A001", a001);
			}
			//排序  升序
			query.getCriteria().addOrderBy("PStandardIdenticalCcs.RSORT", true);
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}	
	
	
	/**
	 * 根据A001(标准索引记录号) 查询 A’等同采用CCS第五级国际标准
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getIdenticalCcsByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Search-engine form of getIdenticalCcsByA001, with paging passed through.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STANDARD_IDENTICAL_CCS", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STANDARD_IDENTICAL_CCS.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 相关单著（对应）中间数据感兴趣表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getMonographInterestedByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged like getInterestedByA001, but no ordering is added, so row order across pages is
		// whatever the broker returns.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PMonographIntersted", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PMonographIntersted.A001", a001);
			}
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
		
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 相关单著（对应）中间数据感兴趣表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getMonographInterestedByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Search-engine form of getMonographInterestedByA001, on the monograph table's A001 key.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_MONOGRAPH_INTERESTED", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_MONOGRAPH_INTERESTED.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据id(期刊/报纸唯一索引 ) 查询 相关中间数据感兴趣表序列化数据
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ResultSet getPeriodicalInterestedById(String id,int iPageIndex,int iPageSize) throws Exception {
		// Matches the id column rather than A001. Paging is applied without an ordering.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PeriodicalIntersted", crit, false);
			if (id != null || !"null".equals(id) || !"".equals(id)) {
				query.getCriteria().addColumnEqualTo("PeriodicalIntersted.id", id);
			}
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
		
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 相关中间数据感兴趣表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getPeriodicalInterestedByIdTRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Although the argument is named a001, it is matched against the periodical table's A001
		// key, while the relational counterpart filters on id.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_PERIODICAL_INTERESTED", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_PERIODICAL_INTERESTED.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	
	/**
	 * 根据id(期刊/报纸唯一索引 ) 查询 相关中间数据同类表序列化数据
	 * 
	 * @param id
	 * @return
	 * @throws Exception
	 */
	public ResultSet getPeriodicalIdentialClassById(String id,int iPageIndex,int iPageSize) throws Exception {
		// Paged equality query on PeriodicalIdentialClass.id, with no ordering added.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PeriodicalIdentialClass", crit, false);
			if (id != null || !"null".equals(id) || !"".equals(id)) {
				query.getCriteria().addColumnEqualTo("PeriodicalIdentialClass.id", id);
			}
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
		
	
	/**
	 * 根据A001(标准索引记录号 ) 查询 相关中间数据同类表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getPeriodicalIdentialClassByIdTRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// The where string here uses the peri_id key of the periodical identical-class table, not
		// A001.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_PERIODICAL_IDENTICAL_CLASS", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_PERIODICAL_IDENTICAL_CLASS.peri_id") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据A001(标准索引记录号) 查询 与 标准相关的感兴趣法律法`表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getStatuteInterestedByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged query on PStatuteIntersted matched on A001, with no ordering added.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStatuteIntersted", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStatuteIntersted.A001", a001);
			}
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
	
	
	
	/**
	 * 根据A001(标准索引记录号) TRS 查询 与 标准相关的感兴趣法律法`表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getStatuteInterestedByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Search-engine form of getStatuteInterestedByA001, with caller-supplied paging.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STATUTE_INTERESTED", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STATUTE_INTERESTED.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据A001(标准索引记录号) 查询 与 标准相关的感兴趣法律法`同类表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public ResultSet getStatuteIdenticalClassByA001(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Paged query on PStatuteIdenticalClass matched on A001, with no ordering added.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStatuteIdenticalClass", crit, false);
			if (a001 != null || !"null".equals(a001) || !"".equals(a001)) {
				query.getCriteria().addColumnEqualTo("PStatuteIdenticalClass.A001", a001);
			}
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}
	
	/**
	 * 根据A001(标准索引记录号) 查询 与 标准相关的感兴趣法律法`同类表序列化数据
	 * 
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getStatuteIdenticalClassByA001TRS(String a001,int iPageIndex,int iPageSize) throws Exception {
		// Search-engine form of getStatuteIdenticalClassByA001, with caller-supplied paging.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("T_P_STATUTE_IDENTICAL_CLASS", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_T_P_STATUTE_IDENTICAL_CLASS.A001") + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}	
	
	/**
	 * 根据a001查询VStandardAll全部信息
	 * @param a001
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getVStandardAllByA001(String a001,String cname,int iPageIndex,int iPageSize) throws Exception {
		// cname is appended to "SS_V_T_P_STANDARD_ALL." before the dictionary lookup, so the
		// caller chooses which field is compared with the quoted a001 value. Only a001 has its
		// quotes doubled.
		try {
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			sc = SearchCommandFactory.createSearchCommand("v_t_p_standard_all", "");
			StringBuffer tt = new StringBuffer();
			String tt2 = keyWordDic().getChineseKey("SS_V_T_P_STANDARD_ALL." + cname) + "='" + a001.replace("'", "''") + "'";
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	
	/**
	 * 根据分类号查询VStandardAll全部信息
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public PaginationWrap getVStandardAllByFl(String value,String cname,int iPageIndex,int iPageSize) throws Exception {
		// Builds the right-hand side of the where clause from value, then issues a paged search on
		// v_t_p_standard_all against the field chosen by cname.
		try {
			// 多个分类号以";"分隔，拼成前缀匹配的 OR 条件
			String [] itArry = value.split(";");
			StringBuffer sb = new StringBuffer();
			// The grouped form is used only when split yields more than one piece. split drops
			// trailing empty strings, so "A01;" yields one piece, and the else branch then uses
			// the whole value, giving 'A01;%'.
			if(itArry.length>1){
			    sb.append("(");
				for(int i=0;i<itArry.length;i++){
					sb.append("'");
				    sb.append(itArry[i].replace("'", "''"));
				    sb.append("%'");
				    // Puts " + " between pieces but not after the last. For value "A01;B02": i=0
				    // appends 'A01%' then " + " (0 <= 0), and i=1 appends 'B02%' only (1 > 0),
				    // giving ('A01%' + 'B02%').
				    if(i<=itArry.length-2){
				        sb.append(" + ");
				    }
				}
				sb.append(")");
		  }else{
		      sb.append("'");
		      sb.append(value.replace("'", "''"));
		      sb.append("%'");
		  }
			SearchCommand sc = null;
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw =null;
			sc = SearchCommandFactory.createSearchCommand("v_t_p_standard_all", "");

			// The built pattern is joined to the field with "=" and no extra quoting, because
			// every piece in sb was already quoted and escaped above.
			String tt2 = keyWordDic().getChineseKey("SS_V_T_P_STANDARD_ALL." + cname) + "=" + sb.toString();
			sc.setWhereString(tt2);
			pw = sei.executeQuery(sc, iPageIndex, iPageSize);
			return pw;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
	}
	
	
	/**
	 * 根据A825（被等同采用国际标准号）查询 A’等同采用CCS第五级国际标准
	 * 
	 * @param a825
	 * @return
	 * @throws Exception
	 */
	public ResultSet getIdenticalCcsByA825(String a825,int iPageIndex,int iPageSize) throws Exception {
		// Reverse lookup on PStandardIdenticalCcs: a825 is matched against RCCS. Paging and RSORT
		// ordering work as in getIdenticalCcsByA001.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardIdenticalCcs", crit, false);
			if (a825 != null || !"null".equals(a825) || !"".equals(a825)) {
				query.getCriteria().addColumnEqualTo("PStandardIdenticalCcs.RCCS", a825);
			}
			//排序  升序
			query.getCriteria().addOrderBy("PStandardIdenticalCcs.RSORT", true);
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}	
	
	
	
	
	/**
	 * 根据A826（被等同国际标准号 ) 查询 A’等同采用国际标准
	 * 
	 * @param a826
	 * @return
	 * @throws Exception
	 */
	public ResultSet getIdenticalIcsByA826(String a826,int iPageIndex,int iPageSize) throws Exception {
		// Reverse lookup on PStandardIdenticalIcs: a826 is matched against RICS, ordered by RSORT
		// and paged.
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PStandardIdenticalIcs", crit, false);
			if (a826 != null || !"null".equals(a826) || !"".equals(a826)) {
				query.getCriteria().addColumnEqualTo("PStandardIdenticalIcs.RICS", a826);
			}
			//排序  升序
			query.getCriteria().addOrderBy("PStandardIdenticalIcs.RSORT", true);
			//返回数据开始位置
			query.setStartAtIndex(iPageIndex);
			//返回数据大小
			query.fullSize(iPageSize);
			// 执行查询，返回 ResutlSet 结果集rs
			rs = queryBroker.query(query);
			//下面可以对rs进行处理
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		//如果需要可以游标定义到外部，然后兑rs进行处理
		return rs;
	}	

	/**
	 * Replaces the factory-made broker with one built from the default JDBC descriptor, then loads
	 * the mapping metadata from a fixed file path. Any failure is only printed.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			// queryBroker is assigned before the metadata load, so if the load throws, the field
			// already holds the new broker without its metadata.
			queryBroker = new QueryBroker(jdbc);
			// 装入元数据文件
			queryBroker.loadClassDescription("E:\\Workspaces\\cssnv6\\WebRoot\\WEB-INF\\xsql\\query-pstandard.xml");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 主方法，测试用
	 * @param args
	 */
	public static void main(String[] args) {
	    // Constructing the object creates the broker and dictionary, so the query below can run
	    // right away.
	    PStandardQuery tq = new PStandardQuery();
		try {
			// Reads every row of the PStandardReplace result for one sample key and prints three
			// of its columns by name.
			ResultSet rs = tq.getReplaceByA001("62790");
			while (rs.next()) {
				System.out.println("A100 = " + rs.getObject("A100"));
				System.out.println("A102 = " + rs.getObject("A102"));
				System.out.println("A298 = " + rs.getObject("A298"));
			}
			// The caller owns the returned ResultSet and closes it here after reading. If an
			// exception is thrown earlier, it is only printed and this close is skipped.
			rs.close();
		}catch(Exception e){
			e.printStackTrace();
			System.out.print(e.toString());
		}
	}
}
