/*
 * Looks up one statute record by its identifier in a TRS search database and copies ten of its
 * fields into a CommonInfoWrap. The constructor loads a KeyWordDic that maps each internal field
 * name to the key used to read it from the result set. Each lookup reloads that dictionary if
 * needed, opens a connection, runs the search that a SearchCommand builds for the "CFR_EC_STATUTE"
 * source and reads only the first hit. The result set and connection are closed in a finally
 * block, and any failure is printed and reported as a DataAccessException.
 */
package com.cyvario.cnis.cssn.query;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;
import com.cyvario.cnis.cssn.search.webtier.CommonInfoWrap;

public class StatuteQuery {

	/**
	 * The connection and result set are held in fields only for the length of one
	 * getECCFRStandardsByID call, which closes both and resets them to null before returning.
	 */
	private TRSConnection tc=null;
	private TRSResultSet trsrs=null;
	KeyWordDic kwd= null;	
	public StatuteQuery() throws DataAccessException{
		try {
			kwd=KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
		
	}		
	
	  /**
		 * 按照ID获取标准的详细信息
		 * @param id
		 * @return 标准详细信息, 未找到时为null
		 * @throws DataAccessException
		 */
		public CommonInfoWrap getECCFRStandardsByID(String id) throws DataAccessException{
			CommonInfoWrap ciw=null;
			try {
				// The finally block below sets kwd to null after every call, so without this
				// reload a second lookup on the same instance would have no dictionary.
				if (kwd == null) kwd = KeyWordDicFactory.getKeyWordDic();
				tc = TRSConnectionFactory.getTRSConnection();
				SearchCommand sc = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
				sc.setStrWhere("SS_CFR_EC_STATUTE.column_identify",id);
				// The source, filter, sort, column and hit options all come from the
				// SearchCommand; this call only passes them on.
				trsrs= tc.executeSelect(sc.getStrSource(),sc.getStrWhere(),sc.getStrSorts(),
								sc.getStat(),sc.getStrDefaultCols(),sc.getIOption(),sc.getIHitPointType(),
								sc.isIsContinue());						
				// Only the first hit is read; with no hit ciw stays null and the method returns
				// null.
				if (trsrs!=null && trsrs.moveNext()){
					// Each value is stored under its internal name but read through the key kwd
					// gives for that name.
					ciw = new CommonInfoWrap();
					//取每个字段
					ciw.setStringAttr("SS_CFR_EC_STATUTE.column_identify",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.column_identify")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.statute_num",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.statute_num")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.publ_date",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.publ_date")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.publ_unit",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.publ_unit")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.engl_keyword",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.engl_keyword")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.tech_liability",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.tech_liability")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.get_num",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.get_num")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.page_num",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.page_num")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.engl_title",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.engl_title")));
					ciw.setStringAttr("SS_CFR_EC_STATUTE.price",
								trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.price")));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// Only the stack trace is printed; the cause is not attached, so callers see just
				// this message.
				throw new DataAccessException("获取标准详细信息时发生异常!");
			}finally{
				// kwd is cleared here and loaded again at the start of the next lookup on this
				// instance.
				if (kwd != null) kwd = null; 
				// The result set is closed before its connection, on success and after an
				// exception alike.
				if (trsrs != null){
					trsrs.close();
					trsrs= null;
				}
				if (tc != null){
					tc.close();
					tc= null;
				}
			}
			return ciw;
		}	
}
