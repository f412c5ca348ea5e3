/*
 * Forwards lookups to a lazily created ProcessInfoNewQuery and mostly hands back its JDBC
 * ResultSets. Most wrappers rebuild the query object if the field is null and return null for a
 * null or empty key without querying. They also turn any exception into a printed stack trace, a
 * trace log entry and a null result, so callers check for null instead of catching. Each ResultSet
 * method overwrites the shared rst field, so one instance should not serve overlapping callers.
 * Returned result sets are left open for the caller, except in findProcElecInfoByEntiIdNew, which
 * reads and closes its own. The throws Exception pass-throughs let failures propagate.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.cyvario.cnis.cssn.encrypt.ProcessElectronInfoDto;
import com.cyvario.cnis.cssn.salesystem.order.service.TNvOrderItem;
import com.cyvario.cnis.cssn.salesystem.order.service.TPartOrderItem;
import com.cyvario.xbean.XLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProcessInfoNewHelp {
	/**
	 * Public and nullable: findA102ByBIssuer sets it to null and callers can replace it, so every
	 * method re-creates it before use instead of relying on the constructor.
	 */
	public ProcessInfoNewQuery query=null;
	/**
	 * Holds the result set from the most recent ResultSet method and is reset to null at the start
	 * of most of them, so a later call replaces what an earlier call stored here.
	 */
	public ResultSet rst;

	public ProcessInfoNewHelp() {
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
	}
	public String getCNyCN(String CN) {
		String cc=null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			// A null or empty name returns null before any query runs, which callers cannot tell
			// apart from a failed lookup.
			if (CN == null || "".equals(CN)||!(CN instanceof java.lang.String))
				return  null;

			cc=query.getCNyCN(CN);


		} catch (Exception e) {
			// cc is still null when the query throws, so a failure is reported to the caller only
			// as a null return.
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getCNyCN(,)", e.toString());
		}
		return cc;
	}
	public String getENyCN(String EN) {
		String cc=null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (EN == null || "".equals(EN)||!(EN instanceof java.lang.String))
				return  null;

			// Same guard and failure handling as getCNyCN, applied to the EN lookup.
			cc=query.getENyCN(EN);


		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getCNyCN(,)", e.toString());
		}
		return cc;
	}

	/**
	 * Paging values are passed to the query unchanged with no range check, so their meaning and
	 * limits are set by ProcessInfoNewQuery.
	 */
	public String getICSByICSN(String ICSN, int iPageIndex, int iPageSize) {
		String cc=null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (ICSN == null || "".equals(ICSN)||!(ICSN instanceof java.lang.String))
				return  null;

			cc=query.getICSByICSN(ICSN, iPageIndex, iPageSize);


		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getICSByICSN(,)", e.toString());
		}
		return cc;
	}
	/**
	 * Unlike the other wrappers there is no null or empty check on a102, so whatever is passed
	 * reaches the query.
	 */
	public ResultSet findA102ByBIssuer(String a102){
	    this.rst=null;
	    if(query==null){
	    	query=new ProcessInfoNewQuery();
	    }
	    try{
	    	XLogger.getLog().trace("--begin find---");
	    	rst=query.findA102ByBIssuer(a102);
	    }catch(Exception e){
	    	e.printStackTrace();
	    	XLogger.getLog().trace(this.getClass().getName(),"function findA102ByBIssuer(,)",e.toString());
	    }
	    // Discarding the query here makes the next call on this instance build a fresh
	    // ProcessInfoNewQuery; the result set is still returned afterwards.
	    query=null;
	    return rst;
	}

	public ResultSet findProcStanBasicInfoByIdRstNew(String id) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (id == null || "".equals(id))
				return rst;

			// A non-numeric id such as "12a" makes new Long throw NumberFormatException, which the
			// catch turns into a null result.
			rst=query.getProcStanById(new Long(id));

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findProcStanBasicInfoByIdRstNew(,)",e.toString());
			rst = null;
		}
		return rst;
	}
	/**
	 * An empty array returns null without querying; elements themselves are not checked, so null
	 * or blank ids go into the collection as they are.
	 */
	public ResultSet findProcStanByA001(String[] id) {
		rst = null;
		
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (id == null || id.length<=0)
				return rst;

			// Copies the array into a raw list because the query overload takes a Collection; the
			// order of ids is kept.
			Collection col=new ArrayList();
			for(int i=0;i<id.length;i++){
				col.add(id[i]);
			}
			rst=query.getProcStanById(col);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findProcStanByA001()", e.toString());
			rst = null;
		}
		return rst;
	}
	public ResultSet findItemBya001(String[] id) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (id == null || id.length<=0)
				return rst;

			Collection col=new ArrayList();
			for(int i=0;i<id.length;i++){
				col.add(id[i]);
			}
			// Uses the same array-to-collection conversion as findProcStanByA001, but passes the
			// ids to the order-item query.
			rst=query.setOrderItemBya001(col);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findProcStanByA001()", e.toString());
			rst = null;
		}
		return rst;

	}
	/**
	 * Neither argument is checked, so null or empty values go straight to the query; only
	 * exceptions produce a null result.
	 */
	public ResultSet findItemBya001andEntityId(String a001,String entityid) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			rst=query.setOrderItemBya001andEntityId(a001,entityid);
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findProcStanByA001()", e.toString());
			rst = null;
		}
		return rst;

	}
	/**
	 * No try/catch: a query failure propagates to the caller instead of becoming null.
	 */
	public ResultSet getCoreElecEntityInfosNew(String a001)throws Exception
	{
		if (query==null)
		{
			query=new ProcessInfoNewQuery();
		}
		return query.getCoreElecEntityInfosNew(a001);
	}
	public ResultSet getCoreElecEntityInfosNewByAstm(String a100)throws Exception
	{
		if (query==null)
		{
			query=new ProcessInfoNewQuery();
		}
		return query.getCoreElecEntityInfosNewByAstm(a100);
	}
	/**
	 * Only a100 is required; a104 is passed through even when null or empty.
	 */
	public ResultSet getProcStanByA100(String a100,String a104) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (a100 == null || "".equals(a100))
				return rst;

			rst=query.getProcStanByA100(a100,a104);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProcStanByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	public ResultSet getProductStandardByA100(String A100) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (A100 == null || "".equals(A100))
				return rst;

			rst=query.getProductStandardByA100(A100);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProductStandardByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}


	public ResultSet getProductStandardByA100I(String A100) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (A100 == null || "".equals(A100))
				return rst;

			rst=query.getProductStandardByA100I(A100);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProductStandardByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	/**
	 * Same guard and error handling as getProductStandardByA100, routed to the query's II variant.
	 */
	public ResultSet getProductStandardByA100II(String A100) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (A100 == null || "".equals(A100))
				return rst;

			rst=query.getProductStandardByA100II(A100);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProductStandardByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	public ResultSet getT_rvl_vocabularyUpByCn_name(String cn_name) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (cn_name == null || "".equals(cn_name))
				return rst;

			rst=query.getT_rvl_vocabularyUpByCn_name(cn_name);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getT_rvl_vocabularyUpByCn_name(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	/**
	 *通过标准号取得标准来源
	 * */
	public List getStandardSourceByA001(String a100) throws Exception
	{
		// No input check or catch here: a null a100 reaches the query, and its exceptions reach
		// the caller.
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		return  query.getStandardSourceByA001(a100);
	}
	public ResultSet getT_rvl_vocabularyDownByCn_name(String cn_name) {
		 rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (cn_name == null || "".equals(cn_name))
				return rst;

			rst=query.getT_rvl_vocabularyDownByCn_name(cn_name);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProcStanByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	/**
	 * Takes the id as a string and does not parse it here, so a non-numeric id is not rejected at
	 * this level.
	 */
	public ResultSet getT_rvl_vocabularyDownById(String id) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (id == null || "".equals(id))
				return rst;

			rst=query.getT_rvl_vocabularyDownById(id);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProcStanByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	public ResultSet getT_rvl_vocabularyUpById(String id) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (id == null || "".equals(id))
				return rst;

			rst=query.getT_rvl_vocabularyUpById(id);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProcStanByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}

	public ResultSet getIdByCn_name(String cn_name) {
		rst = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (cn_name == null || "".equals(cn_name))
				return rst;

			rst=query.getIdByCn_name(cn_name);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getProcStanByA100(,)", e.toString());
			rst = null;
		}
		return rst;
	}
	/**
	 * No input check; on failure the item stays null. The catch also clears the shared rst even
	 * though this method does not use it.
	 */
	public TNvOrderItem getPrintNum(String orderid, String a100) {
		TNvOrderItem item = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			item=query.getPrintNum( orderid,  a100);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getPrintNum(,)", e.toString());
			rst = null;
		}
		return item;
	}
	/**
	 * Same pattern as getPrintNum, with the extra orderItemSource passed through unchanged.
	 */
	public TPartOrderItem getPrintNumDF(String orderid, String a100,String orderItemSource) {
		TPartOrderItem item = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		try {
			item=query.getPrintNumDF( orderid,  a100,orderItemSource);

		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function getPrintNumdf(,)", e.toString());
			rst = null;
		}
		return item;
	}

	 public ResultSet getCoreElecEntityInfosLeftNew(String a001)throws Exception
	 {
		 if (query==null)
		 {
			 query=new ProcessInfoNewQuery();
		 }
		 	return query.getCoreElecEntityInfosLeftNew(a001);
	    }
	
	/**
	 * Always returns a non-null DTO. It is left empty for a blank id or no matching row, and after
	 * an exception it holds whatever setters ran before the failure.
	 */
	public ProcessElectronInfoDto findProcElecInfoByEntiIdNew(String entiid) {
		 ProcessElectronInfoDto peid=new ProcessElectronInfoDto();
		rst = null;
		String typename = null;
		if (query==null){
			query=new ProcessInfoNewQuery();
		}
		
		try {
			XLogger.getLog().trace("<-- begin find -->");
			if (entiid == null || "".equals(entiid))
				return peid;

			// A non-numeric entiid throws NumberFormatException here; the catch still returns the
			// empty DTO.
			rst=query.getCoreElecInfoById(new Long(entiid));
			// Only the first row is read; any further rows are ignored.
			if (rst != null && rst.next()){
				// The entity id is not null-checked, unlike the other columns, so a null value
				// throws and the DTO comes back without any fields set.
				peid.setEntityId(new Long(rst.getObject("INLIB_ELECENTITY_ID").toString()));
				peid.setSavepath(rst.getObject("FILEPATH")==null?"":rst.getObject("FILEPATH").toString());
				peid.setFilename(rst.getObject("FILENAME")==null?"":rst.getObject("FILENAME").toString());
				peid.setCode(rst.getObject("A845")==null?"":rst.getObject("A845").toString());
				peid.setA100(rst.getObject("A100")==null?"":rst.getObject("A100").toString());
				// Numeric columns default to 0 when null; for example PAGENUMBER "12" becomes 12L
				// and a null becomes 0L.
				peid.setPageNum(rst.getObject("PAGENUMBER")==null?new Long("0"):new Long(rst.getObject("PAGENUMBER").toString()));
				peid.setA001(rst.getObject("A001")==null?new Long("0"):new Long(rst.getObject("A001").toString()));
				peid.setA104(rst.getObject("A104")==null?"":rst.getObject("A104").toString());
			}
			// The DTO is the only output, so the result set, its statement and connection are
			// closed here rather than left to the caller.
			closeElecInfo(rst);
			
			
		} catch (Exception e) {
			e.printStackTrace();
			XLogger.getLog().trace(this.getClass().getName(),
					"function findProcElecInfoByEntiIdNew(,)", e.toString());
			// Cleanup also runs on failure; rst may still be null if the query itself threw, which
			// closeElecInfo accepts.
			closeElecInfo(rst);
			rst = null;
		}
		return peid;
	}

	/**
	 * Closes the result set, then its statement, then its connection.
	 */
	private void closeElecInfo(ResultSet rs) {
		if (rs == null)
			return;
		try {
			// Statement and connection are fetched before each close because JDBC's getStatement
			// and getConnection may throw once their owner is closed.
			Statement stmt = rs.getStatement();
			rs.close();
			if (stmt != null) {
				Connection conn = stmt.getConnection();
				stmt.close();
				if (conn != null)
					conn.close();
			}
		} catch (Exception e) {
			// A failure at any step skips the remaining closes and is only printed, never
			// rethrown.
			e.printStackTrace();
		}
	}

	  /**
	   * Straight pass-through with no input check; the query's exceptions reach the caller.
	   */
	  public ResultSet getUserDownLoadLastlyTimeInfoByLoginName(String loginName,String biaozhunhao,String elecid)
	    throws Exception
	  {
		  if (query==null){
				query=new ProcessInfoNewQuery();
			}
	    return this.query.getUserDownLoadLastlyTimeInfoByLoginName( loginName,biaozhunhao,elecid);
	  }
}
