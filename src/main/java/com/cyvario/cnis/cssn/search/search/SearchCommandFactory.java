/*
 * Holds string codes for search commands and libraries and creates SearchCommand objects from a
 * type string. The one-argument createSearchCommand builds a plain SearchCommand. The two-argument
 * form builds a SearchCommandExp, whose getStrWhere returns only what setWhereString stored. Both
 * pass sType to the constructor, and any DataAccessException reaches the caller unchanged.
 */
package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

public class SearchCommandFactory {
	
	/**
	 * SEARCH_STANDARD_CMD has the same value "STANDARD" as LIB_STANDARD, so a value alone cannot
	 * show which constant it came from.
	 */
	public final static String SEARCH_STANDARD_CMD = "STANDARD";
	public final static String SEARCH_STANDARD_DISCOURSE_CMD = "SS_DISCOURSE";
	public final static String SEARCH_STANDARD_DRAFT_CMD = "SS_DRAFT";
	public final static String SEARCH_PERIODICAL_CMD = "T_N_PERIODICAL";
	public final static String SEARCH_MONOGRAPH_CMD = "T_N_MONOGRAPH";
	public final static String SEARCH_BOOK_CMD = "T_N_PUB_BOOK";
	public final static String SEARCH_STATUTES_CMD = "T_N_STATUTE_WEB";
	/**
	 * SEARCH_STATUTES_CMD and SEARCH_STATUTE_CMD hold different codes despite their similar names.
	 */
	public final static String SEARCH_STATUTE_CMD = "SS_STATUTE";
	
	
	public final static String SEARCH_STDIHS_CMD = "STDIHS";
	public final static String SEARCH_DIST_STANDARD_CMD = "DIST_STANDARD";
	public final static String SEARCH_DIST_CONTACT_CMD = "CONTACT";
	public final static String SEARCH_ASTM_STANDARD_CMD = "ASTM_STANDARD";
	public final static String SEARCH_FORCE_STANDARD_CMD = "QZGB";
	public final static String SEARCH_FORCE_STANDARD_AMD_CMD = "QZGB_AMD";
	public final static String SEARCH_CFR_EC_STATUTE = "CFR_EC_STATUTE";
	public final static String SEARCH_T_D_TRS_STANDARD = "T_N_TRS_STANDARD_WEB";
	public final static String SEARCH_T_D_TRS_STANDARD_ISO = "T_N_TRS_STANDARD_DRM";
	public final static String SEARCH_T_D_TRS_STANDARD_KZJZ = "T_D_TRS_STANDARD_KZJZ";
	public final static String SEARCH_T_D_TRS_STANDARD_ICS = "T_D_TRS_STANDARD";
	
	//标准化农产品信息
	public final static String SEARCH_FARM_PRODUCE = "FARM_PRODUCE";
	public final static String SEARCH_T_D_TRS_HOTSTANDARD = "T_N_TRS_STANDARD_HOT";
	public final static String SEARCH_T_N_RVL_CONTENT_SEARCH = "T_N_RVL_CONTENT_SEARCH";
	//接口标准
	public static final String SEARCH_T_N_INTERFACE_STANDARD = "T_N_INTERFACE_STANDARD";
	
	
	/**
	 * The LIB_ codes form a separate set; the factory methods below use neither set.
	 */
	public final static String LIB_STANDARD = "STANDARD";
	public final static String LIB_PERIODICAL = "PERIODICAL";
	public final static String LIB_STATUTE = "STATUTE";
	public final static String LIB_BOOK = "BOOK";
	public final static String LIB_INKLING_SEARCH = "INKLINGSEARCH";
	public final static String LIB_ADVANCE_SEARCH = "ADVANCESEARCH";
	public final static String LIB_FL_SEARCH = "FLSEARCH";
	public final static String LIB_STANDARDNO = "STANDARDNO";
	public final static String LIB_SEARCH_CNM = "SEARCHCNM";
	public final static String LIB_CHN_STANDARD_TYPENUM = "CHNSTANDARDTYPENUM";
	
	public final static String LIB_IN_STAN_TYPENUM = "INSTANTYPENUM";
	public final static String LIB_FEN_SYSTEM = "FENSYSTEM";
	public final static String LIB_GREEN_SYSTEM = "GREENSYSTEM";
  //能评系统code
	public final static String LIB_DAO_SYSTEM ="DAOSYSTEM";
  //cssn统一搜索
	public final static String LIB_CSSN_SYSTEM = "CSSN_SYSTEM";
	public final static String LIB_EIS_SYSTEM ="EISSYSTEM";
	//分析预警
	public final static String LIB_FENXIAO_SYSTEM = "FENXIAOSYSTEM";



	public final static String SEARCH_T_P_STANDARD_REPLACE = "T_P_STANDARD_REPLACE";
	
	public final static String SEARCH_T_P_STANDARD_QUOTE = "T_P_STANDARD_QUOTE";
	
	public final static String SEARCH_T_P_STANDARD_ADOPT = "T_P_STANDARD_ADOPT";
	
	//感兴趣-普通标准
	public final static String SEARCH_T_P_STANDARD_INTERESTED = "T_P_STANDARD_INTERESTED";
		
		
	public final static String SEARCH_T_P_STANDARD_IDENTICAL_ICS = "T_P_STANDARD_IDENTICAL_ICS";
	
	public final static String SEARCH_T_P_STANDARD_IDENTICAL_CCS = "T_P_STANDARD_IDENTICAL_CCS";

	public final static String SEARCH_T_P_MONOGRAPH_INTERESTED = "T_P_MONOGRAPH_INTERESTED";//专著感兴趣

	public final static String SEARCH_T_P_PERIODICAL_INTERESTED = "T_P_PERIODICAL_INTERESTED";//杂志感兴趣

	public final static String SEARCH_T_P_PERIODICAL_IDENTICAL_CLASS = "T_P_PERIODICAL_IDENTICAL_CLASS";//杂志 同类

	//法律法规
	public final static String SEARCH_T_P_STATUTE_INTERESTED = "T_P_STATUTE_INTERESTED";
	
	public final static String SEARCH_T_P_STATUTE_IDENTICAL_CLASS = "T_P_STATUTE_IDENTICAL_CLASS";
	
	
	/**
	 * This is the only value here written in lower case, so any case-sensitive comparison needs
	 * this exact casing.
	 */
	public final static String SEARCH_V_P_STANDARD_ALL = "v_t_p_standard_all";

	/**
	 * The catch rethrows the same exception, so behaviour matches a direct constructor call;
	 * unchecked exceptions pass through as well.
	 */
	public static SearchCommand createSearchCommand(String sType)throws DataAccessException{	
		
		try{
			return new SearchCommand(sType);
		}catch (DataAccessException de) {
			throw de;
		}
	}
	
	//创建SearchCommandExp，exp参数未使用
	public static SearchCommand createSearchCommand(String sType,String exp)throws DataAccessException{
		try{
			return new SearchCommandExp(sType);
		}catch (DataAccessException de) {
			throw de;
		}
	}
}
