/*
 * Creates search commands for a source name. The one-argument form yields a plain SearchCommand;
 * the two-argument form yields a SearchCommandExp whose where string is set directly. The exp
 * argument only selects the overload and is never read. A DataAccessException from obtaining the
 * keyword dictionary passes through unchanged. The public constants name search types and are not
 * used by these methods.
 */
package com.cyvario.cnis.cssn.kzjz.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

/**
 * 创建 SearchCommand 的工厂类
 * 
 */
public class SearchCommandFactory {
	
	/**
	 * 标准搜索
	 */
	public static final String SEARCH_STANDARD_CMD = "STANDARD";
	
	/**
	 * 标准搜索
	 */
	public static final String SEARCH_STANDARD_DISCOURSE_CMD = "SS_DISCOURSE";
	
	/**
	 * 标准搜索
	 */
	public static final String SEARCH_STANDARD_DRAFT_CMD = "SS_DRAFT";	

	/**
	 * 期刊搜索
	 */
	public static final String SEARCH_PERIODICAL_CMD = "QK";

	/**
	 * 法规搜索
	 */
	public static final String SEARCH_STATUTE_CMD = "SS_STATUTE";

	/**
	 * 行业标准搜索
	 */
	public static final String SEARCH_STDIHS_CMD = "STDIHS";

	/**
	 * 国内标准搜索
	 */
	public static final String SEARCH_DIST_STANDARD_CMD = "DIST_STANDARD";

	/**
	 * 联系信息搜索
	 */
	public static final String SEARCH_DIST_CONTACT_CMD = "CONTACT";

	/**
	 * ASTM标准搜索
	 */
	public static final String SEARCH_ASTM_STANDARD_CMD = "ASTM_STANDARD";
	
	/**
	 * 强制国标搜索
	 */
	public static final String SEARCH_FORCE_STANDARD_CMD = "QZGB";
	
	/**
	 * 强制国标修订搜索
	 */
	public static final String SEARCH_FORCE_STANDARD_AMD_CMD = "QZGB_AMD";
	
	/**
	 * CFR_EC法规搜索
	 */
	public static final String SEARCH_CFR_EC_STATUTE = "CFR_EC_STATUTE";
	
	/**
	 * 引用的库--WEB
	 */
	public static final String SEARCH_T_D_TRS_STANDARD = "T_D_TRS_STANDARD_WEB";
	
	/**
	 * 引用的库--科研技术
	 */
	public static final String SEARCH_T_D_TRS_STANDARD_KZJZ = "T_D_TRS_STANDARD_KZJZ";
	
	/**
	 * 引用的库--ICS
	 */
	public static final String SEARCH_T_D_TRS_STANDARD_ICS = "T_D_TRS_STANDARD";
	
	/**
	 * 种质库数据搜索
	 */
	public static final String SEARCH_FARM_PRODUCE = "FARM_PRODUCE";

	/**
     * 产生新的SearchCommand实例
	 * 
	 */
	public static SearchCommand createSearchCommand(String sType)
			throws DataAccessException {
		try {
			return new SearchCommand(sType);
		} catch (DataAccessException e) {
			throw e;
		}
	}

	/**
	 * 产生新的SearchCommandExp实例
	 * 
	 * @param sType
	 * @param exp
	 * @return
	 * @throws DataAccessException
	 */
	public static SearchCommand createSearchCommand(String sType, String exp)
			throws DataAccessException {
		try {
			return new SearchCommandExp(sType);
		} catch (DataAccessException e) {
			throw e;
		}
	}

}
