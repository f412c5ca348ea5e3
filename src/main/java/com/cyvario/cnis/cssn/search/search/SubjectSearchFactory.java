package com.cyvario.cnis.cssn.search.search;

import com.cyvario.cnis.cssn.search.error.DataAccessException;

public class SubjectSearchFactory {
    public static final String SEARCH_STANDARD_CMD = "STANDARD";
    //全文复合标准的searchcommand
    public static final String SEARCH_STANDARD_DISCOURSE_CMD = "SS_DISCOURSE";
    //补充议案的searchcommand
    public static final String SEARCH_STANDARD_DRAFT_CMD = "SS_DRAFT";
    //期刊的searchcommand
    public static final String SEARCH_PERIODICAL_CMD = "QK";
    //法律、法规,地方法规 复合标准的searchcommand
    public static final String SEARCH_STATUTE_CMD = "SS_STATUTE";
    //地方性标准的searchcommand
    public static final String SEARCH_STDIHS_CMD = "STDIHS";
    //分销标准的searchcommand
    public static final String SEARCH_DIST_STANDARD_CMD = "DIST_STANDARD";
    //联系人, 参观者
    public static final String SEARCH_DIST_CONTACT_CMD = "CONTACT";
    //ASTM 标准  提详代替 查询
    public static final String SEARCH_ASTM_STANDARD_CMD = "ASTM_STANDARD";
    //强制性国家标准 命令
	public static final String SEARCH_FORCE_STANDARD_CMD = "QZGB";
	//T_FORCESTANDARD_AMD表 信息查询
	public static final String SEARCH_FORCE_STANDARD_AMD_CMD = "QZGB_AMD";
	//外国法律法规中的 欧盟指令和决定
	public static final String SEARCH_CFR_EC_STATUTE = "CFR_EC_STATUTE";
	//国际标准 T_B_SUBJECT_STANDARD TRS 库
	public static final String SS_T_D_TRS_SUBJECT = "T_B_SUBJECT_STANDARD";
	//产品 CAC荣誉 查询
	public static final String SEARCH_FARM_PRODUCE = "FARM_PRODUCE";
    /**
     * Creates a SearchCommand with the specified
     * search option.
     */
    public static SearchCommand createSearchCommand(String sType) throws DataAccessException {
        try{
            return new SearchCommand(sType);
        }catch(DataAccessException e){
            throw e;
        }
    }

    /**
     * Creates a SearchCommand with the specified
     * search option; exp is not used.
     */
    public static SearchCommand createSearchCommand(String sType, String exp) throws DataAccessException {
        try{
            return new SearchCommand(sType);
        }catch(DataAccessException e){
            throw e;
        }
    }
}
