/*
 * Loads one EC statute record from a TRS search source by its column_identify value and copies its
 * fields into a CFRECInfoDto. Field names are mapped to result columns through a keyword
 * dictionary, which is loaded in the constructor and again whenever it has been cleared. The
 * connection, result set and dictionary are held in fields for one call and released in the
 * finally block.
 */
package com.cyvario.cnis.cssn.selfservice;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.util.KeyWordDicFactory;
import com.cyvario.cnis.cssn.search.util.TRSConnectionFactory;

public class StatuteQuery {

	private TRSConnection tc = null;	
	
	private TRSResultSet trsrs = null;	
	
	KeyWordDic kwd = null;
	
	public StatuteQuery() throws DataAccessException{
		try {
			kwd = KeyWordDicFactory.getKeyWordDic();
		} catch (DataAccessException e) {
			throw e;
		}
	}
	
	public CFRECInfoDto getECCFRStandardsByID(String id) throws DataAccessException {
		CFRECInfoDto ciw = null;
		try{
			if(kwd == null) kwd = KeyWordDicFactory.getKeyWordDic();
			// A new connection is opened for each call and closed in the finally block, even when
			// the lookup fails.
			tc = TRSConnectionFactory.getTRSConnection();
			SearchCommand sc = SearchCommandFactory.createSearchCommand("CFR_EC_STATUTE");
			sc.setStrWhere("SS_CFR_EC_STATUTE.column_identify", id);
			
			trsrs =	tc.executeSelect(
								sc.getStrSource(),
								sc.getStrWhere(),
								sc.getStrSorts(),
								sc.getStat(),
								sc.getStrDefaultCols(),
								sc.getIOption(),
								sc.getIHitPointType(),
								sc.isIsContinue());
			// Only the first hit is read; with no hit, or with a null result set, the method
			// returns null.
			if(trsrs == null){
				
			}else{
				if(trsrs.moveNext()){
					ciw = new CFRECInfoDto();
					// Each value is read by the column key that the dictionary gives for the field
					// name.
					ciw.setEnKeyWord(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.engl_keyword")));	//外文英文关键词
					ciw.setEnTitle(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.engl_title")));			//英文名称
					try {
						// A page count or price that does not parse leaves that field unset
						// instead of failing the lookup.
						ciw.setPageCount(new Integer(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.page_num"))));	//页数
					} catch (Exception e) {
						//出现异常需处理
					}
					ciw.setPrincipal(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.tech_liability")));					//主管机构
					ciw.setPublishDate(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.publ_date")));						//发布日期
					ciw.setPublishInstitution(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.publ_unit")));				//发布单位
					ciw.setReferenceNo(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.get_num")));						//索取号
					ciw.setStatuteNo(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.statute_num")));						//标准编号
					try {
						ciw.setPrice(new Double(trsrs.getString(kwd.getChineseKey("SS_CFR_EC_STATUTE.price"))));			//定价
					} catch (Exception e) {
						//出现异常需处理
					}
				}
			}
				
		}catch(Exception e){
			e.printStackTrace();
			// Any other failure is printed and rethrown as a DataAccessException, without the
			// original exception as its cause.
			throw new DataAccessException("获取标准详细信息时发生异常!");
		}finally{
			// kwd is cleared here and loaded again at the start of the next lookup on this
			// instance.
			if(kwd != null)
				kwd = null;
			if(trsrs != null){
				trsrs.close();
				trsrs = null;
			}
			if(tc != null){
				tc.close();
				tc = null;
			}
		}
		
		return ciw;
	}


}
