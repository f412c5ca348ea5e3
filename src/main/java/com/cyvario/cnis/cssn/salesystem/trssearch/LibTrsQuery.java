/*
 * Reads one standard record from a TRS database by record id and copies its fields into a
 * CommonInfoWrap keyed by logical field names. The constructor loads a KeyWordDic once.
 * getStandardByID then opens a TRS connection and builds a search command for T_D_TRS_STANDARD.
 * For each logical name it asks the dictionary for the Chinese field key used to read the record.
 * The connection and result set are held in fields only during one call and are closed and cleared
 * in finally. Failures surface as a DataAccessException, and an unmatched id gives null.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;

/**
 *
 * <p>Title: LibTrsQuery</p>
 *
 * <p>Description: 标准信息获取LibTrs数据。</p>
 */
public class LibTrsQuery
{
	/**
	 * Opened at the start of getStandardByID and closed and reset to null in its finally block, so
	 * it holds a connection only while a lookup runs.
	 */
	private TRSConnection tc = null;
	/**
	 * Holds the current lookup's result set. Like tc, it is closed and cleared before
	 * getStandardByID returns or throws.
	 */
	private TRSResultSet trsrs = null;
	/**
	 * Maps logical names such as SEARCH_T_D_TRS_STANDARD_ICS.publ_date to the Chinese field names
	 * used in the TRS record. It is loaded once in the constructor and reused by every lookup.
	 */
	KeyWordDic kwd = null;

    /**
     * 构造方法。
     * @throws DataAccessException
     */
    public LibTrsQuery() throws DataAccessException
    {
		try
		{
			// Loading the dictionary here means a load failure stops construction, so an instance
			// is never created without kwd.
			kwd = KeyWordDicFactory.getKeyWordDic();
		}catch(DataAccessException e)
		{
			throw e;
		}
    }

    /**
     * 获取标准基本信息。
     * @param id String：标准记录ID。
     * @throws DataAccessException
     * @return CommonInfoWrap：检索实体类。
     */
    public CommonInfoWrap getStandardByID(String id) throws DataAccessException
    {
    	// Stays null unless a matching record is found, so null tells the caller the id matched
    	// nothing.
    	CommonInfoWrap ciw = null;
    	try
    	{
    		//获取TRS链接
    		tc = TRSConnectionFactory.getTRSConnection();
    		//实例化一个检索命令类
    		SearchCommand sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD");
    		//根据id检索
    		sc.setStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.record_id",id);
    		//获得结果集
    		trsrs = tc.executeSelect(sc.getStrSource(),sc.getStrWhere(),sc.getStrSorts(),sc.getStat(),sc.getStrDefaultCols(),sc.getIOption(),sc.getIHitPointType(),sc.isIsContinue());
    		// Only the record that moveNext reports is copied, and any further matches are not
    		// read. If nothing matches, ciw stays null.
    		if(trsrs.moveNext())
    		{
       			// Each following line translates a logical key through kwd.getChineseKey, reads
       			// that TRS field as a string, and stores the value under the logical key. Example:
       			// the value read with the Chinese name for SEARCH_T_D_TRS_STANDARD_ICS.publ_date
       			// is stored as SEARCH_T_D_TRS_STANDARD_ICS.publ_date, so callers use logical names
       			// only.
       			ciw = new CommonInfoWrap();
       			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_id",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_id")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.cn_superscription",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.cn_superscription")));
    			// The English title is read through the
    			// SEARCH_T_D_TRS_STANDARD_ICS.en_superscription key but stored under
    			// CompanyNews.en_superscription. Callers must use that key to get it back.
    			ciw.setStringAttr("CompanyNews.en_superscription",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.en_superscription")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.publ_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.publ_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.publ_unit",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.publ_unit")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.in_stan_typenum",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.in_stan_typenum")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.chn_standard_typenum",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.chn_standard_typenum")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.thematic_title",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.thematic_title")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.get_num",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.get_num")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.column_state",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.column_state")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.column_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.column_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.ISBN_book_id",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.ISBN_book_id")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.ISSN_magazine",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.ISSN_magazine")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.version",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.version")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_state",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_state")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.apply_range",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.apply_range")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.apply_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.apply_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.abolish_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.abolish_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.affirm_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.affirm_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.formerly_typenum",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.formerly_typenum")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.tech_liability",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.tech_liability")));
    			// The key is spelled colse_date on both the read and the stored side, so the
    			// dictionary entry and callers must use that exact spelling.
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.colse_date",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.colse_date")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_language",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_language")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.formerly_superscription",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.formerly_superscription")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.carrier_conformation",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.carrier_conformation")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.translation",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.translation")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.price",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.price")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_carrier",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_carrier")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.tabloid",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.tabloid")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.ten_typenum",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.ten_typenum")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.annotations",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.annotations")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_from",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_from")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_replace",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_replace")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.by_replace_literature",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.by_replace_literature")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.citation_literature",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.citation_literature")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.correlation_law",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.correlation_law")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.relation",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.relation")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.no2_literature_id",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.no2_literature_id")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.amend",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.amend")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.byamend",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.byamend")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.reinforce",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.reinforce")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.by_reinforce",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.by_reinforce")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.cn_thematic",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.cn_thematic")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.en_thematic",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.en_thematic")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.formerly_thematic",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.formerly_thematic")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.stor_sign",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.stor_sign")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.stan_type",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.stan_type")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.stan_level",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.stan_level")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_type",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_type")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.book_issue",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.book_issue")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.literature_codename",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.literature_codename")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.publ_periods",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.publ_periods")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.country",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.country")));
    			// record_id is copied from the record itself, so the wrapped value comes from TRS,
    			// not from the id argument.
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.record_id",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.record_id")));
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.hasElec",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.hasElec")));
    			// Every read goes through getChineseKey, so a field added to this list also needs
    			// a matching entry in the keyword dictionary.
    			ciw.setStringAttr("SEARCH_T_D_TRS_STANDARD_ICS.sort_number",trsrs.getString(kwd.getChineseKey("SEARCH_T_D_TRS_STANDARD_ICS.sort_number")));

    		}
    	}catch(Exception e)
    	{
    		// Every exception from the connection, the search command, the dictionary or field
    		// reads is replaced by this fixed-message DataAccessException. Only the message string
    		// is passed on, so the original exception is not handed to the new one.
    		throw new DataAccessException("获取标准详细信息时发生异常!");
    	}finally
    	{
    		// Cleanup runs on success and on failure. The null checks cover a failure that
    		// happened before the connection or result set was obtained.
    		if(trsrs != null)
    		{
    			// The result set is closed before the connection it was read from, the reverse of
    			// the order they were opened.
    			trsrs.close();
    			// Resetting the field keeps a later call's finally block from closing this call's
    			// result set again.
    			trsrs = null;
    		}
    		if(tc != null)
    		{
    			// The connection is released on every path, including the DataAccessException
    			// thrown above.
    			tc.close();
    			tc = null;
    		}
    	}
    	// Returned after finally has released the result set and connection. It is null when no
    	// record matched.
    	return ciw;
    }
}
