/*
 * Looks up standard records and their amendment records in a TRS full-text database and copies the
 * fields of each hit into wrapper objects. Each lookup builds a SearchCommand for the QZGB or
 * QZGB_AMD source and sets one where-field. It then runs executeSelect on a connection opened just
 * for that call and closes the result set and the connection in finally. Column names come from
 * the KeyWordDic loaded by the constructor, which maps each internal key such as SS_QZGB.stan_ID
 * to the matching result-set column. getFstanStandard chains two lookups: the main record by its
 * sequence, then all amendments that carry the same sequence.
 */
package com.cyvario.cnis.cssn.search.particular;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.fstand.util.TFstanAMDWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;
import com.cyvario.cnis.cssn.search.webtier.ComplexInfoWrap;
import com.cyvario.xbean.sql.query.util.Base64;

import java.util.ArrayList;

public class ForceStandardsQuery {
	/**
	 * Connection slot shared by every lookup method: each method assigns a fresh connection, and
	 * its finally block closes it and sets it back to null, so between calls it holds nothing.
	 */
	TRSConnection tc = null;
	/**
	 * Key dictionary set once in the constructor and read by every lookup to turn internal keys
	 * into result-set column names; nothing here clears it, so one instance can serve many
	 * lookups.
	 */
	KeyWordDic kwd = null;
	
	/**
	 * Loads only the dictionary, and a load failure is rethrown unchanged, so an instance never
	 * exists without one; connections are opened later, per call.
	 */
	public ForceStandardsQuery()throws DataAccessException
	{
		try{
			kwd = KeyWordDicFactory.getKeyWordDic();
		}
		catch(DataAccessException e){
			throw e;
		}
	}
	
	/**
	 * Builds the detail view of one standard: decodes the Base64 id, fetches the main record by
	 * stan_sequence, then fetches its amendments. Two connections are opened and closed one after
	 * the other, since each helper manages tc itself.
	 */
	public ComplexInfoWrap getFstanStandard(String id)throws DataAccessException
	{ 
		// the record id arrives Base64-encoded
		id = Base64.decodeToString(id);
		CommonInfoWrap ciw = getFstanStandardsByID(id);
		// A missing record comes back as null and is turned into the same exception and message
		// the helpers throw on failure, so callers cannot tell "not found" from a query error.
		if(ciw == null)
			throw new DataAccessException("获取标准详细信息时发生异常!");
		ComplexInfoWrap mainInfo = new ComplexInfoWrap();
		mainInfo.setMainInfo(ciw);
		// The amendment query uses the stan_sequence read back from the record rather than the
		// decoded id; for a hit on stan_sequence both carry the same value. An empty list means
		// the standard has no amendments.
		ArrayList subInfos = getAmdInfosByID(ciw.getStringAttr("SS_QZGB.stan_sequence"));		
		mainInfo.setSubInfos(subInfos);
		
		return mainInfo;
	}

	/**
	 * Fetches one standard by stan_sequence and copies nineteen fields into a CommonInfoWrap,
	 * returning null when no row matches. Only the first hit is read, even if several rows share
	 * the sequence.
	 */
	public CommonInfoWrap getFstanStandardsByID(String id)throws DataAccessException
	{
		TRSResultSet trsrs = null;
		CommonInfoWrap ciw = null;
		try{
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("QZGB");
            sc.setStrWhere("SS_QZGB.stan_sequence",id);
            // Every executeSelect argument comes from the SearchCommand, so source, sorting and
            // returned columns are whatever the factory sets up for the QZGB name; only the
            // where-clause is set here.
            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
                                     sc.getStrSorts(), sc.getStat(),
                                     sc.getStrDefaultCols(), sc.getIOption(),
                                     sc.getIHitPointType(),
                                     sc.isIsContinue());
			if(trsrs.moveNext()){
				ciw = new CommonInfoWrap();
				ciw.setStringAttr("SS_QZGB.stan_ID", trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_ID")));
				ciw.setStringAttr("SS_QZGB.chin_title",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_title")));
				ciw.setStringAttr("SS_QZGB.engl_title",trsrs.getString(kwd.getChineseKey("SS_QZGB.engl_title")));
				ciw.setStringAttr("SS_QZGB.publ_unit",trsrs.getString(kwd.getChineseKey("SS_QZGB.publ_unit")));
				ciw.setStringAttr("SS_QZGB.publ_date",trsrs.getString(kwd.getChineseKey("SS_QZGB.publ_date")));
				ciw.setStringAttr("SS_QZGB.depl_date",trsrs.getString(kwd.getChineseKey("SS_QZGB.depl_date")));
				ciw.setStringAttr("SS_QZGB.page_count",trsrs.getString(kwd.getChineseKey("SS_QZGB.page_count")));
				ciw.setStringAttr("SS_QZGB.stan_inst",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_inst")));
				ciw.setStringAttr("SS_QZGB.relation",trsrs.getString(kwd.getChineseKey("SS_QZGB.relation")));
				ciw.setStringAttr("SS_QZGB.chin_typenum",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_typenum")));
				ciw.setStringAttr("SS_QZGB.inter_typenum",trsrs.getString(kwd.getChineseKey("SS_QZGB.inter_typenum")));
				ciw.setStringAttr("SS_QZGB.chin_thematic",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_thematic")));
				ciw.setStringAttr("SS_QZGB.engl_thematic",trsrs.getString(kwd.getChineseKey("SS_QZGB.engl_thematic")));
				ciw.setStringAttr("SS_QZGB.file_name",trsrs.getString(kwd.getChineseKey("SS_QZGB.file_name")));
				ciw.setStringAttr("SS_QZGB.record_status",trsrs.getString(kwd.getChineseKey("SS_QZGB.record_status")));
				ciw.setStringAttr("SS_QZGB.stan_sequence",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_sequence")));
				ciw.setStringAttr("SS_QZGB.stan_price",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_price")));
				ciw.setStringAttr("SS_QZGB.lang_type",trsrs.getString(kwd.getChineseKey("SS_QZGB.lang_type")));
				ciw.setStringAttr("SS_QZGB.file_status", trsrs.getString(kwd.getChineseKey("SS_QZGB.file_status")));
	
			}
		}
		catch(Exception e)
		{
			// Any failure, such as an unknown dictionary key or a failed query, reaches callers
			// only as this fixed message; the original exception is not passed on.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}
		finally{
			// The result set is closed before the connection it came from, and both are nulled so
			// the shared tc field is empty for the next method.
			if(trsrs!=null)
			{
				trsrs.close();
				trsrs = null;				
			}
			if(tc!=null)
			{
				tc.close();
				tc = null;
			}
		}
		return ciw;
	}

	/**
	 * Same lookup keyed on stan_ID instead of stan_sequence. It copies seventeen fields: publ_unit
	 * and file_status, which getFstanStandardsByID reads, are not read here.
	 */
	public CommonInfoWrap getFstanStandardsByStanID(String stan_ID)throws DataAccessException
	{
		TRSResultSet trsrs =null;
		CommonInfoWrap ciw = null;
		try{
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("QZGB");
            sc.setStrWhere("SS_QZGB.stan_ID",stan_ID);
            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
                                     sc.getStrSorts(), sc.getStat(),
                                     sc.getStrDefaultCols(), sc.getIOption(),
                                     sc.getIHitPointType(),
                                     sc.isIsContinue());
			
			if(trsrs.moveNext()){
				ciw = new CommonInfoWrap();
				ciw.setStringAttr("SS_QZGB.stan_ID", trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_ID")));
				ciw.setStringAttr("SS_QZGB.chin_title",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_title")));
				ciw.setStringAttr("SS_QZGB.engl_title",trsrs.getString(kwd.getChineseKey("SS_QZGB.engl_title")));
				ciw.setStringAttr("SS_QZGB.publ_date",trsrs.getString(kwd.getChineseKey("SS_QZGB.publ_date")));
				ciw.setStringAttr("SS_QZGB.depl_date",trsrs.getString(kwd.getChineseKey("SS_QZGB.depl_date")));
				ciw.setStringAttr("SS_QZGB.page_count",trsrs.getString(kwd.getChineseKey("SS_QZGB.page_count")));
				ciw.setStringAttr("SS_QZGB.stan_inst",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_inst")));
				ciw.setStringAttr("SS_QZGB.relation",trsrs.getString(kwd.getChineseKey("SS_QZGB.relation")));
				ciw.setStringAttr("SS_QZGB.chin_typenum",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_typenum")));
				ciw.setStringAttr("SS_QZGB.inter_typenum",trsrs.getString(kwd.getChineseKey("SS_QZGB.inter_typenum")));
				ciw.setStringAttr("SS_QZGB.chin_thematic",trsrs.getString(kwd.getChineseKey("SS_QZGB.chin_thematic")));
				ciw.setStringAttr("SS_QZGB.engl_thematic",trsrs.getString(kwd.getChineseKey("SS_QZGB.engl_thematic")));
				ciw.setStringAttr("SS_QZGB.file_name",trsrs.getString(kwd.getChineseKey("SS_QZGB.file_name")));
				ciw.setStringAttr("SS_QZGB.record_status",trsrs.getString(kwd.getChineseKey("SS_QZGB.record_status")));
				ciw.setStringAttr("SS_QZGB.stan_sequence",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_sequence")));
				ciw.setStringAttr("SS_QZGB.stan_price",trsrs.getString(kwd.getChineseKey("SS_QZGB.stan_price")));
				ciw.setStringAttr("SS_QZGB.lang_type",trsrs.getString(kwd.getChineseKey("SS_QZGB.lang_type")));
							
			}
		}
		catch(Exception e)
		{
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}
		finally{
			if(trsrs!=null)
			{
				trsrs.close();
				trsrs = null;				
			}
			if(tc!=null)
			{
				tc.close();
				tc = null;
			}
		}
		return ciw;
	}
	/**
	 * Fetches one amendment by amd_ID as a generic CommonInfoWrap of six string fields; page_count
	 * is kept as text here, so a non-numeric value does not fail this lookup.
	 */
	public CommonInfoWrap getFstanAMDByAMDID(String id)throws DataAccessException
	{
		TRSResultSet trsrs = null;
		CommonInfoWrap ciw = null;
		try{
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("QZGB_AMD");
            sc.setStrWhere("SS_QZGB_AMD.amd_ID",id);
            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
                                     sc.getStrSorts(), sc.getStat(),
                                     sc.getStrDefaultCols(), sc.getIOption(),
                                     sc.getIHitPointType(),
                                     sc.isIsContinue());
			if(trsrs.moveNext()){
				ciw = new CommonInfoWrap();
				ciw.setStringAttr("SS_QZGB_AMD.stan_ID", trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_ID")));
				ciw.setStringAttr("SS_QZGB_AMD.type",	trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.type")));
				ciw.setStringAttr("SS_QZGB_AMD.file_name",trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.file_name")));
				ciw.setStringAttr("SS_QZGB_AMD.stan_sequence",trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_sequence")));
				ciw.setStringAttr("SS_QZGB_AMD.amd_ID",	trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.amd_ID")));
				ciw.setStringAttr("SS_QZGB_AMD.page_count",trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.page_count")));			
	
			}
		}
		catch(Exception e)
		{
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}
		finally{
			if(trsrs!=null)
			{
				trsrs.close();
				trsrs = null;				
			}
			if(tc!=null)
			{
				tc.close();
				tc = null;
			}
		}
		return ciw;
	}
	
	/**
	 * Same query as getFstanAMDByAMDID but fills a typed TFstanAMDWrap, where stan_sequence
	 * becomes the parent id that links the amendment to its standard.
	 */
	public TFstanAMDWrap getAmdInfoByID(String id)throws DataAccessException
	{
		TRSResultSet trsrs = null;
		TFstanAMDWrap tfaw = null;
		try
		{
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("QZGB_AMD");
            sc.setStrWhere("SS_QZGB_AMD.amd_ID",id);
            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
                                     sc.getStrSorts(), sc.getStat(),
                                     sc.getStrDefaultCols(), sc.getIOption(),
                                     sc.getIHitPointType(),
                                     sc.isIsContinue());
			if(trsrs.moveNext())
			{
				tfaw = new TFstanAMDWrap();
				tfaw.setAmdId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.amd_ID")));
				tfaw.setAmdType(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.type")));
				tfaw.setFileName(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.file_name")));
				tfaw.setParentId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_sequence")));
				tfaw.setStanId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_ID")));
				// page_count must be a decimal string that fits in a long; a null value or text
				// such as "12p" makes parseLong throw, and the catch turns that into
				// DataAccessException, so the whole lookup fails instead of leaving the count
				// empty.
				tfaw.setPageCount(new Long(Long.parseLong(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.page_count")))));
			}
		}
		catch(Exception e)
		{
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}
		finally
		{
			if(trsrs != null)
			{
				trsrs.close();
				trsrs = null;				
			}
			if(tc != null)
			{
				tc.close();
				tc = null;
			}
		}
		return tfaw;
	}

	/**
	 * Collects every amendment whose stan_sequence equals id, in the order the result set returns
	 * them. No match yields an empty list, never null.
	 */
	private ArrayList getAmdInfosByID(String id)throws DataAccessException
	{
		TRSResultSet trsrs = null;
		ArrayList amds = new ArrayList();
		try{
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("QZGB_AMD");
            sc.setStrWhere("SS_QZGB_AMD.stan_sequence",id);
            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
                                     sc.getStrSorts(), sc.getStat(),
                                     sc.getStrDefaultCols(), sc.getIOption(),
                                     sc.getIHitPointType(),
                                     sc.isIsContinue());
			TFstanAMDWrap tfaw = null;
			while(trsrs.moveNext())
			{
				// A new wrapper is built for each row, so each list element is a distinct object.
				tfaw = new TFstanAMDWrap();
				tfaw.setAmdId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.amd_ID")));
				tfaw.setAmdType(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.type")));
				tfaw.setFileName(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.file_name")));
				tfaw.setParentId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_sequence")));
				tfaw.setStanId(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.stan_ID")));
				// One row with an unparsable page_count ends the loop through the catch, and the
				// rows already gathered are discarded with the exception.
				tfaw.setPageCount(new Long(Long.parseLong(trsrs.getString(kwd.getChineseKey("SS_QZGB_AMD.page_count")))));
				amds.add(tfaw);
				
			}
		}
		catch(Exception e){
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}
		finally{
			if(trsrs != null)
			{
				trsrs.close();
				trsrs = null;				
			}
			if(tc != null)
			{
				tc.close();
				tc = null;
			}
		}
		return amds;
	}

	/**
	 * Only constructs an instance, which loads the dictionary; any exception is ignored.
	 */
	public static void main(String[] args) {
		try
		{
			ForceStandardsQuery s1 = new ForceStandardsQuery();
		}
		catch(Exception e)
		{
			
		}

	}

}
