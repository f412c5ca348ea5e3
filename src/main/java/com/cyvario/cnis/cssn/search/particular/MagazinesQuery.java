/*
 * Fetches one periodical record by peri_id from the T_N_PERIODICAL source of a TRS database and
 * copies its fields into a CommonInfoWrap. The constructor opens the connection and loads the key
 * dictionary, and getMagazinesByID uses both. Its finally block then closes the connection and
 * clears the dictionary and result set. An instance therefore serves a single lookup: a second
 * call finds tc null, and the resulting NullPointerException ends up as DataAccessException.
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

/**
 * 期刊检索
 *
 */
public class MagazinesQuery {
	private TRSConnection tc = null;
	/**
	 * Result set kept as a field; getMagazinesByID sets it and closes it in its finally block.
	 */
	TRSResultSet trsrs = null;
	KeyWordDic kwd = null;
	/**
	 * If loading the dictionary fails after the connection opened, the connection is closed before
	 * rethrowing, so a failed constructor leaves no connection open.
	 */
	public MagazinesQuery()throws DataAccessException{
		try{
			tc = TRSConnectionFactory.getTRSConnection();
			kwd = KeyWordDicFactory.getKeyWordDic();
		}
		catch(DataAccessException e)
		{
			if(tc != null)
			{
				tc.close();
				tc = null;
			}
			throw e;
		}
	}
	
	/**
	 * Returns null when no row matches. Only the first hit is copied: sixteen fields, each stored
	 * under its T_N_PERIODICAL key, with the column name looked up through kwd.
	 */
	public CommonInfoWrap getMagazinesByID(String id)throws DataAccessException{
		CommonInfoWrap ciw = null;
		try{
				SearchCommand sc = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL");
	            sc.setStrWhere("T_N_PERIODICAL.peri_id",id);
	            trsrs = tc.executeSelect(sc.getStrSource(), sc.getStrWhere(),
	                                     sc.getStrSorts(), sc.getStat(),
	                                     sc.getStrDefaultCols(), sc.getIOption(),
	                                     sc.getIHitPointType(),
	                                     sc.isIsContinue());
			if(trsrs.moveNext()){
				ciw = new CommonInfoWrap();
				ciw.setStringAttr("T_N_PERIODICAL.peri_id",
                                  trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.peri_id")));
				ciw.setStringAttr("T_N_PERIODICAL.author",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.author")));
				ciw.setStringAttr("T_N_PERIODICAL.auth_unit",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.auth_unit")));
				ciw.setStringAttr("T_N_PERIODICAL.peri_name",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.peri_name")));
				ciw.setStringAttr("T_N_PERIODICAL.publ_year",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.publ_year")));
				ciw.setStringAttr("T_N_PERIODICAL.peri_issn",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.peri_issn")));
				ciw.setStringAttr("T_N_PERIODICAL.page_num",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.page_num")));
				ciw.setStringAttr("T_N_PERIODICAL.page_count",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.page_count")));
				ciw.setStringAttr("T_N_PERIODICAL.type_num",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.type_num")));
				ciw.setStringAttr("T_N_PERIODICAL.text_title",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.text_title")));
				ciw.setStringAttr("T_N_PERIODICAL.text_language",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.text_language")));	  
				ciw.setStringAttr("T_N_PERIODICAL.tabloid",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.tabloid")));
				ciw.setStringAttr("T_N_PERIODICAL.superscription",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.superscription")));
				ciw.setStringAttr("T_N_PERIODICAL.tabloid_language",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.tabloid_language")));
				ciw.setStringAttr("T_N_PERIODICAL.p_language", trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.p_language")));
				ciw.setStringAttr("T_N_PERIODICAL.issue",trsrs.getString(kwd.getChineseKey("T_N_PERIODICAL.issue")));
		
			}
			}catch(Exception e)
			{
				// Every failure, including a null connection or dictionary on a repeated call, is
				// reported with this one fixed message.
				throw new DataAccessException("获取期刊详细信息时发生异常!");
			}finally{
				// Clearing kwd here, together with closing tc below, is what limits each instance
				// to one call.
				if(kwd != null){
					kwd = null;
				}
				if(trsrs !=null)
				{
					trsrs.close();
					trsrs = null;
				}
				if(tc !=null)
				{
					tc.close();
					tc = null;
				}
			}
		return ciw;
	}
	
	/**
	 * Runs one lookup for a fixed id and discards the result; any exception is ignored.
	 */
	public static void main(String[] args) {
		try
		{
			MagazinesQuery s1 = new MagazinesQuery();
			s1.getMagazinesByID("4");
		}
		catch(Exception e)
		{
			
		}

	}
	
}
