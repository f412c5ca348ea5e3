/*
 * Handles standard-search requests. perform reads the validator id of the mapped rule and passes
 * the validated form map to one private handler per search kind. Handlers build a search
 * expression, in which ' + ' joins alternatives and ' * ' joins required parts, store the
 * resulting SearchCommand in the HTTP session and return the 'success' forward. Handlers ending in
 * New keep their command under AdvanceSearchCommand. resultSearchNew, flResultSearchNew,
 * ResultSearchCancelNew and resultSortSearch refine the command already stored there, so a fresh
 * search must run first. Failures go through NameException or handleOtherException to the error
 * forward.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import com.cyvario.cnis.cssn.util.SearchUtil;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;
import java.util.HashMap;
import java.sql.ResultSet;
import com.cyvario.cnis.cssn.search.StatutesSearch;
import java.util.StringTokenizer;
import com.cyvario.cnis.cssn.util.RemoveSpaces;

/**
 * The unqualified calls to setLocale, getLocale, getValideData and translateErrors resolve to the
 * XBaseAction hierarchy. Every handler depends on them for locale handling, validated form data
 * and error messages.
 */
public class SearchAction extends XBaseAction {

	/**
	 * Dictionary shared by almost every handler. getChineseKey turns an internal key such as
	 * SS_T_D_TRS_STANDARD.publ_unit into the field-name text placed before '=' in each condition.
	 * It is built once for each action instance.
	 */
	KeyWordDic kwd = null;

	public SearchAction() {
		super();
		// The field is still null at this point, so the dictionary is always built. A constructor
		// failure is swallowed and leaves kwd null. After that, any handler that calls
		// getChineseKey ends in an error forward instead of a search.
		if (kwd == null) {
			try{
				kwd = new KeyWordDic();
			}catch(Exception ex){

			}
		}
	}

	/**
	 * 社标检索动作类
	 */
	 public  IForward perform(
			        IControl servlet,
			        IMapping     mapping,
			        HttpServletRequest  request,
			        HttpServletResponse response)
			throws IOException, ServletException ,StatusNotDefinedException ,PageNotDefinedException
			    {
			        // This is the single entry point for the action. The mapping's validate rule
			        // id decides which handler runs, and the handler's forward is returned
			        // directly.
			        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
			        IForward        lForward = null;
			        IErrors       errors = null;
			        String        status   = null;
			        //获得locale
			        setLocale((Locale)request.getSession().getAttribute("locale"));
			        errors = new ErrorsImpl();
			        try
			        {
			            // The validator id names the handler: each id compared below routes to the
			            // method of the same name. An id that matches none of them skips every
			            // branch.
			            String validateId = mapping.getValidateRule().getValidatorId();
			            System.out.println("validateId " + validateId);
			            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
			                                   "The validateId is " + validateId);

			            // This map holds the form fields already checked by the validator, and
			            // handlers read most of their inputs from it. Some handlers also read raw
			            // request parameters, such as check_a102, temp_where or the numbered
			            // expert-search rows, which bypass this map.
			            Map result = getValideData().get();
			            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
			                                   " result = " + result);
			            request.getSession().setAttribute("locale", getLocale());

						// The comparisons are exact and case-sensitive. For example, 'FLSearch'
						// and 'flSearchNew' reach different handlers, and they keep their commands
						// under different session keys.
						if (validateId.equals("advanceSearch"))
			            {
			                return advanceSearch(result,mapping,request);
			            }

			            if (validateId.equals("advanceHotSearch"))
			            {
			                return advanceHotSearch(result,mapping,request);
			            }

						if (validateId.equals("FLSearch"))
			            {//分类检索
			                return FLSearch(result,mapping,request);
			            }
			            if (validateId.equals("FLentironmentSearch"))
			            {
			                return FLentironmentSearch(result,mapping,request);
			            }
			            if (validateId.equals("FLfarmSearch"))
			            {
			                return FLfarmSearch(result,mapping,request);
			            }
			            if (validateId.equals("FLfoodSearch"))
			            {
			                return FLfoodSearch(result,mapping,request);
			            }
			            if (validateId.equals("FLStatusSearch"))
			            {//分类检索 状态分类
			                return FLStatusSearch(result,mapping,request);
			            }
			            if (validateId.equals("MistinessSearchByNewParam"))
			            {
			                return MistinessSearchByNewParam(result,mapping,request);
			            }
			            if (validateId.equals("StandardInklingSearch"))
			            {
			                return StandardInklingSearch(result,mapping,request);
			            }
			            if (validateId.equals("StandardHotSearch"))
			            {//热门词检索
			                return StandardHotSearch(result,mapping,request);
			            }
			            if (validateId.equals("StandardHotSearchZt"))
			            {
			                return StandardHotSearchZt(result,mapping,request);
			            }

			            if (validateId.equals("advanceSearchNew"))
			            {//高级检索New
			                return advanceSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("simpleSearchNew"))
			            {//简单检索New
			                return simpleSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("originalSimpleSearchNew"))
			            {
			                return originalSimpleSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("resultSearchNew"))
			            {
			                return resultSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("specialtySearchNew"))
			            {
			                return specialtySearchNew(result,mapping,request);
			            }
			            if (validateId.equals("flResultSearchNew"))
			            {//分类检索中的结果中检索
			                return flResultSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("flSearchNew"))
			            {//分类检索
			                return flSearchNew(result,mapping,request);
			            }
			            if (validateId.equals("flAllSearchNew"))
			            {//分类全览检索
			                return flAllSearchNew(result, mapping, request);
			            }
			            if (validateId.equals("ResultSearchCancelNew"))
			            {//结果中检索New撤消动作
			                return  ResultSearchCancelNew(result, mapping, request);
			            }
			            if (validateId.equals("resultSortSearch"))
			            {//排序动作
			                return  resultSortSearch(result, mapping, request);
			            }
			        }
			        catch (RuleNotDefinedException e)
			        {
			        	e.printStackTrace();
			            // A mapping without a validate rule is reported under the admin namespace
			            // as ruleNotDefinedException, and the ERROR forward is chosen. No handler
			            // runs in this case.
			            IError error = new ErrorImpl( getLocale() , "admin", "ruleNotDefinedException");
			            errors = new ErrorsImpl();
			            errors.add("Error", error);
			            XLogger.getLog().throwing(getClass().getName(),
			                                      "perform(,,,)", e);
			            // The translated errors are stored under the ERROR session key, the same
			            // key that NameException and handleOtherException use.
			            request.getSession().setAttribute("ERROR",
			                                              translateErrors(errors));
			            status = "ERROR";
			            lForward = mapping.getForward(status);
			        } catch (Exception e) {
			        	e.printStackTrace();
			        	// Any other exception lands here, including one thrown by a handler
			        	// outside its own try block, such as code that runs before a handler's
			        	// try. It becomes the generic dbSystemException error.
			        	return handleOtherException( e,mapping,request);
			        }
			        // Every matched handler returns directly, so this exit logging is reached only
			        // after the rule-not-defined branch or when no id matched.
			        XLogger.getLog().exit(getClass().getName(), "perform(,,,)",
			                              lForward.getURL());

			        return lForward;

			    }

	/**
	 * 高级检索New方式
	 */
	private IForward advanceSearchNew(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		//清除检索历史
		request.getSession().removeAttribute("AdvanceSearchCommand");
		// Clearing the stored command and page size first means a failure below leaves no earlier
		// advanced search in the session. iPageSize is set again only if the form sends 'show'.
		request.getSession().removeAttribute("iPageSize");

		SearchCommand sc = null;
		String status = "error";
		// This placeholder stays in the session when no keyword is sent. A keyword, publisher or
		// standard number given below overwrites the keyword attribute in that order, so the last
		// one present is what the page sees.
		String keyword = "请输入关键字";
		//出版单位
		String dbtype = null;
		//标准号
		String literature_id = null;
		//中国标准分类号
		String chn_standard_typenum = null;
		//发布年份
		String publYear1 = null;
		String publYear2 = null;
		//数据库中关系字段
		String relation = null;
		String bzstatus = null;
		//国际标准分类号
		String in_stan_typenum = null;
		//页面条数
		String show = null;
		String orderby = null;
		String paixu = null;
		String pi = null;

		try {
			//创建搜索命令类
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");

			//创建 查询条件队列
			List list = new ArrayList();
			//创建 字段查询条件队列
			List list1 = new ArrayList();

			/***********begin保存用户检索历史 */
			String loginname = "";

			// Anonymous users are logged with an empty login name. The Operator created here is
			// only a fallback, replaced when the session holds an operator.
			Operator operator = new Operator();

			if (request.getSession().getAttribute("operator") != null){
				operator = (Operator)request.getSession().getAttribute("operator");
				loginname = operator.getLoginName();
			}
			// One history bean is reused for every condition. Each saveStSeach call below writes
			// it with the search type and word set just before it. The login, date, literature
			// type, source system and IP stay the same for all records of this request.
			TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();

			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STANDARD");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setS_ip(request.getRemoteAddr());
			/***********end保存用户检索历史 */

			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
			 " advanceSearch begin");

			String temp = null;
			// 添加检索词
				// 先保存检索词, 页面上显示检索条件用
			//标题
			request.getSession().setAttribute("keyword",keyword);

			// The keyword is matched in four fields at once. The Chinese title and subject fields
			// use the getA298Mode form, and the English ones use the getA302Mode form. All four go
			// into list1, which is later joined with ' + ', so a match in any one field is enough.
			if(result.get("keyword") != null) {
				//标题
				keyword = (String)result.get("keyword");

				request.getSession().setAttribute("keyword",keyword);

				String tt = sc.getA298Mode(keyword);

				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
				list1.add(temp);
				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
				list1.add(temp);

				// The English fields take a separate form of the same keyword, computed by
				// getA302Mode, instead of reusing the Chinese form.
				tt = sc.getA302Mode(keyword);

				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
				list1.add(temp);
				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
				list1.add(temp);

				/***********begin保存用户检索历史 */

				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchType("SEARCHCNM");
				bean.setSearchWord(keyword);
				ob.saveStSeach(bean);
				/***********end保存用户检索历史 */
			}
			//出版单位
			if(result.get("dbtype") != null) {
				dbtype = (String)result.get("dbtype");

				request.getSession().setAttribute("keyword",dbtype);
				// A trailing semicolon is dropped, so 'A;B;' becomes 'A;B', and the value then
				// goes unquoted into the publ_unit condition. An empty dbtype makes substring
				// throw, and the call ends in handleOtherException.
				if (dbtype.substring(dbtype.length()-1).equals(";")){
					dbtype = dbtype.substring(0,dbtype.length()-1);
				}
				list.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=(" + dbtype + ")");

			}
			//标准号
			if(result.get("literature_id") != null) {
				//标准号
				literature_id = (String)result.get("literature_id");

				request.getSession().setAttribute("keyword",literature_id);

				// Standard numbers use the getA100Mode form and are wrapped in single quotes
				// inside the brackets, unlike the classification conditions below, which are
				// inserted unquoted.
				String tt = sc.getA100Mode(literature_id);

				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+"=('" + tt + "')";
				list.add(tt);

				/***********begin保存用户检索历史 */

				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchType("STANDARDNO");
				bean.setSearchWord(literature_id);
				ob.saveStSeach(bean);
				/***********end保存用户检索历史 */
			}
			//代替标准
			if(result.get("relation") != null) {
				relation = (String)result.get("relation");

				String tt = sc.getA100Mode(relation);

				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.relation")+"=('" + tt + "')";
				list.add(tt);

				// No search type is set for this entry. The saved record therefore keeps the type
				// set by an earlier block in this call, or the bean's initial value if no earlier
				// block ran.
				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchWord(relation);
				ob.saveStSeach(bean);

			}
			//中国标准分类号
			if(result.get("chn_standard_typenum") != null && !((String)result.get("chn_standard_typenum")).trim().equals("")) {
				//中国标准分类号
				chn_standard_typenum = (String)result.get("chn_standard_typenum");

				// This block runs only for a non-blank value. A blank Chinese classification
				// number is ignored instead of producing an empty condition, unlike the
				// international classification below.
				String tt = sc.getA290Mode(chn_standard_typenum);

				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+"=(" + tt + ")";
				list.add(tt);

				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchType("CHNSTANDARDTYPENUM");
				bean.setSearchWord(chn_standard_typenum);
				ob.saveStSeach(bean);

			}
			//国际标准分类号
			if(result.get("in_stan_typenum") != null) {
				in_stan_typenum = (String)result.get("in_stan_typenum");

				String tt = sc.getA825Mode(in_stan_typenum);

				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+"=(" + tt + ")";
				list.add(tt);

				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchType("INSTANTYPENUM");
				bean.setSearchWord(in_stan_typenum);
				ob.saveStSeach(bean);

			}

			//发布年份1,2
			int p1 = 0;
			// The two year bounds become wildcard patterns on literature_id. A non-numeric year
			// makes parseInt throw, and the call ends in handleOtherException.
			if(result.get("publYear1") != null) {
				//发布年份1
				publYear1 = (String)result.get("publYear1");
				p1 = Integer.parseInt(publYear1);
			}

			int p2 = 0;
			if(result.get("publYear2") != null) {
				//发布年份2
				publYear2 = (String)result.get("publYear2");
				p2 = Integer.parseInt(publYear2);
			}

			// With both bounds, every year in between is ORed. For example, 2000 and 2002 give
			// "('%2000' + '%2001' + '%2002')", and equal bounds give "('%2000')". If the first
			// bound is larger, the loop adds nothing, psb stays empty and no year condition is
			// added.
			if (publYear1!=null && publYear2!=null) {
				StringBuffer psb = new StringBuffer();
				for (int i = p1; i<=p2; i++){
					if (i==p1) psb.append("(");

					psb.append("'%"+i+"'");
					if (i <= p2 - 1) psb.append(" + ");
					if (i==p2) psb.append(")");
				}

				if(psb.length()>0) {
					String tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+"=" + psb.toString();
					list.add(tt);
				}
			} else if(publYear1!=null) {
				// With a single bound, only that year is matched, as one '%year' pattern. It uses
				// the same literature_id field as the range branch.
				String tt = "";
				//发布年份1
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+" =('%" + publYear1 + "')";
				list.add(tt);
			} else if(publYear2!=null) {
				String tt = "";
				//发布年份2
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+" =('%" + publYear2 + "')";
				list.add(tt);
			}


			// The page size goes into the session unchanged for the result page. It is not checked
			// to be numeric here.
			if(result.get("show") != null) {
				//每页条数
				show = (String)result.get("show");
				request.getSession().setAttribute("iPageSize",show);
			}
			//排序方式
			if(result.get("paixu") != null) {
				//排序方式
				paixu = (String)result.get("paixu");
			}

			//排序字段
			if(result.get("orderby") != null) {
				//排序字段
				orderby = (String)result.get("orderby");
				// Sorting is set only when both a sort field and a direction of exactly 'asc' or
				// 'desc' arrive. The field name is appended to the table prefix as sent.
				if (paixu != null) {
					if ("asc".equals(paixu))
						sc.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
					}
				}
			}

			// 字段条件之间用 + 连接，其余条件之间用 * 连接
			StringBuffer sb1 = new StringBuffer();
			// Joins list1 as "(a + b + c)". The opening bracket goes before the first item, ' + '
			// after every item but the last, and the closing bracket after the last. An empty list
			// leaves the buffer empty.
			for (int i = 0; i < list1.size(); i++) {
				if (i == 0)
					sb1.append("(");
				sb1.append(list1.get(i));
				if (i <= list1.size() - 2)
					sb1.append(" + ");
				if (i == list1.size() - 1)
					sb1.append(")");
			}

			StringBuffer sb2 = new StringBuffer();
			// Same joining as above but with ' * ', so every condition in list must hold. For
			// example, a publisher and a number give "(publisher * number)".
			for (int i = 0; i < list.size(); i++) {
				if (i == 0)
					sb2.append("(");
				sb2.append(list.get(i));
				if (i <= list.size() - 2)
					sb2.append(" * ");
				if (i == list.size() - 1)
					sb2.append(")");
			}

			StringBuffer sb = new StringBuffer();
			sb.append(sb1);

			// The ' * ' between the keyword group and the other conditions is added only when both
			// are present, so a form with just one kind of condition produces no dangling
			// operator.
			if(sb.length() > 0 && sb2.length() > 0)
				sb.append(" * ");

			sb.append(sb2);

			//只检索现行库或者只检索废除库
			temp = null;
			// bzstatus 'xxk' excludes rows whose column_state is 'D', and 'zfk' keeps only those
			// rows. Any other value adds no state condition.
			if (result.get("bzstatus") != null) {
				bzstatus = (String)result.get("bzstatus");

				//现行库
				if ("xxk".equals(bzstatus)) {
					temp =  kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") +"  <> 'D'";

				}

				//废除库
				if ("zfk".equals(bzstatus)) {
					temp =  kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") +"  = 'D'";

				}

			}
			// The state condition is ANDed on only when something precedes it. With no other
			// condition, the expression is the bracketed state condition alone.
			if(sb.length() > 0 && sb.length() > 0 && temp != null && !"".equals(temp) && !"null".equals(temp)){
				sb.append(" * ");
			}

			if (temp != null && !"".equals(temp) && !"null".equals(temp)){
				sb.append("(" + temp + ")");
			}

			// The expression takes the form "(keywordGroup) * (otherConditions) *
			// (stateCondition)", leaving out any empty part. With no inputs at all it is an empty
			// string.
			sc.setWhereString(sb.toString());


			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
				 "get page param complete");

			// resultSearchNew, flResultSearchNew, ResultSearchCancelNew and resultSortSearch later
			// read this stored command and refine it.
			request.getSession().setAttribute("AdvanceSearchCommand", sc);

			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
				 "set comlete");

			status = "success";
		} catch (NullPointerException e) {

			// A NullPointerException, for example from a null dictionary, is reported under the
			// nvsearch namespace instead of as the generic database error.
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");

		} catch (Exception e) {
			return handleOtherException( e,mapping,request);
		}

		return mapping.getForward(status);
	}

    /**
     * 标准检索主函数(新全文检索)
     */
    private IForward simpleSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
    	// Starts a new full-text search by discarding the previous advanced command and page size.
    	// Narrowing a search is left to resultSearchNew.
    	request.getSession().removeAttribute("AdvanceSearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = "请输入关键字";
        try
        {
           String loginname = "";
           Operator operator = new Operator();
           if(request.getSession().getAttribute("operator") != null){
               operator = (Operator)request.getSession().getAttribute("operator");
               loginname = operator.getLoginName();
           }
           // History bean shared by the branches below. Each branch sets status INKLINGSEARCH and
           // either SEARCHCNM or STANDARDNO before saving.
           TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
           OrderServiceImpl ob = null;
           ob = new OrderServiceImpl();
           bean.setLoginName(loginname);
           bean.setSearchDate(new Date());
           bean.setLiterType("STANDARD");
           bean.setFromSystem("CSSN_SYSTEM");
           bean.setS_ip(request.getRemoteAddr());
           // The command targets T_N_TRS_STANDARD_WEB. The where string built below, together with
           // the ascending sort_number order, is all this method sets on it.
           sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB","");
           List list1 = new ArrayList();
           XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)"," simpleSearchNew begin");
            String temp = null;
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
               keyword = (String)result.get("keyword");
                request.getSession().setAttribute("keyword",keyword);
                // This check is always true after the one above. The keyword is classified as a
                // title search or a standard-number search before any condition is built.
                if(keyword != null)
                {
                	// BIssuerHelp.isIssuerByKey decides whether a token counts as an issuer
                	// prefix. That answer chooses between standard-number matching and
                	// title/subject matching.
                	BIssuerHelp bh=new BIssuerHelp();
                    String tt = "";
                    // indexOf > 0 requires a space after the first character. A keyword that
                    // starts with a space, or contains none, takes the single-word branch.
                    if(keyword.indexOf(" ")>0){
                	  String[] str=keyword.split(" ");
                      // Only the part of the first token before a '/' is tested as an issuer, so
                      // 'A/B 123' tests 'A'.
                      String temp_str=null;//截取"/"前部分关键字
                      if(str[0].indexOf("/")>0)
                    	  temp_str=str[0].substring(0,str[0].indexOf("/"));
                      else temp_str=str[0];
                	  // A multi-word keyword is treated as a standard number only when its first
                	  // token is an issuer and its last token is also an issuer or passes
                	  // SearchUtil.findExistChar or findExistNum. Otherwise each word becomes a
                	  // title/subject search.
                	  if(!(bh.isIssuerByKey(temp_str)&&(bh.isIssuerByKey(str[str.length-1])||SearchUtil.findExistChar(str[str.length-1])||SearchUtil.findExistNum(str[str.length-1])))){
                		  for(int a=0;a<str.length;a++){
                			 // Each word is matched separately. Words accepted by
                			 // SearchUtil.isChinese go to the Chinese title and subject fields in
                			 // the getA298Mode form, and other words go to the English fields in
                			 // the getA302Mode form. That gives two OR-ed conditions per word, so
                			 // three words give six.
                			 if(SearchUtil.isChinese(str[a])){
                				tt= sc.getA298Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }else{
                				tt= sc.getA302Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }
                		  }
                	      //保存检索历史
                          bean.setSearchStatus("INKLINGSEARCH");
                          bean.setSearchType("SEARCHCNM");
                          bean.setSearchWord(keyword);
                          ob.saveStSeach(bean);
                    }else{
                		  // The whole keyword, spaces included, becomes one quoted literature_id
                		  // condition in the getA100Mode form, logged as STANDARDNO.
                		  tt= sc.getA100Mode(keyword);
                		  tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
                		  list1.add(tt);
                          bean.setSearchStatus("INKLINGSEARCH");
                          bean.setSearchType("STANDARDNO");
                          bean.setSearchWord(keyword);
                          ob.saveStSeach(bean);
                	  }
                   }else{
                	    // For a single word, the first digit splits a possible issuer prefix from
                	    // the number part.
                	    Pattern p = Pattern.compile("[0-9]");
        			    Matcher m=p.matcher(keyword);
        			    // The word counts as a standard number when it is an issuer itself, or
        			    // when the text before its first digit is. m.find() runs only if the first
        			    // test fails, because of short-circuit evaluation.
        			    if(bh.isIssuerByKey(keyword)||(m.find()&&bh.isIssuerByKey(keyword.substring(0,keyword.indexOf(m.group()))))){
        			    	// find(0) resets the matcher and searches from the start, so it works
        			    	// whether or not find() ran above. When a digit exists, a space is
        			    	// inserted before the first digit. If 'ABC' passes isIssuerByKey,
        			    	// 'ABC123' becomes 'ABC 123' before the getA100Mode form is taken and
        			    	// logged.
        			    	if(m.find(0)) keyword=keyword.substring(0,keyword.indexOf(m.group()))+" "+keyword.substring(keyword.indexOf(m.group()));
        			    	tt= sc.getA100Mode(keyword);
               		  		tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
        			    	list1.add(tt);
        			    	  bean.setSearchStatus("INKLINGSEARCH");
                              bean.setSearchType("STANDARDNO");
                              bean.setSearchWord(keyword);
                              ob.saveStSeach(bean);
        			    }else{
            			    // A word that is not an issuer falls back to title and subject
            			    // matching, chosen by SearchUtil.isChinese as in the multi-word
            			    // branch.
            			    if(SearchUtil.isChinese(keyword))
            			    {
            			    	tt= sc.getA298Mode(keyword);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	bean.setSearchStatus("INKLINGSEARCH");
                                bean.setSearchType("SEARCHCNM");
                                bean.setSearchWord(keyword);
                                ob.saveStSeach(bean);
            			    }else{
            			    	tt= sc.getA302Mode(keyword);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	bean.setSearchStatus("INKLINGSEARCH");
                                bean.setSearchType("SEARCHCNM");
                                bean.setSearchWord(keyword);
                                ob.saveStSeach(bean);
            			    }
        			   }
                	  }
                } 
            }
            StringBuffer sb1 = new StringBuffer();
            // The collected conditions are ORed in one bracket group, as in advanceSearchNew. An
            // empty list leaves sb1 empty.
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
           
            // Every simple search ANDs on column_state <> 'D'. With no keyword, the where string
            // is just that state condition, so all non-'D' rows match.
            if(!sb1.toString().equals(""))
            {
                sb1.append(" * ");
            }
            sb1.append("("
                    + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") 
                     + " <> 'D' " + ")");

            // Results are ordered by sort_number ascending. Unlike advanceSearchNew, the form
            // cannot choose the order.
            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            sc.setWhereString(sb1.toString());
            System.out.println(sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
    /**
     * 标准检索主函数(原版)
     */
    private IForward originalSimpleSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
    	// Same classification as simpleSearchNew but with differences: it searches
    	// T_N_TRS_STANDARD_DRM, writes no history records, uses SearchUtil.findExistCharInA100
    	// instead of findExistChar, and accepts an optional publisher filter from the a104
    	// parameter.
    	request.getSession().removeAttribute("AdvanceSearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = "请输入关键字";
        try
        {
            sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_DRM","");
            List list1 = new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)"," simpleSearchNew begin");
            String temp = null;
            // The session keyword stays at the placeholder here, because this method never stores
            // the entered keyword.
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
               keyword = (String)result.get("keyword");
                if(keyword != null)
                {
                	BIssuerHelp bh=new BIssuerHelp();
                	String tt = "";
                	 // The branches mirror simpleSearchNew. A space after the first character
                	 // selects the multi-word test, and otherwise the first digit decides whether
                	 // an issuer prefix is present.
                	 if(keyword.indexOf(" ")>0){
                	  String[] str=keyword.split(" ");
                	   String temp_str=null;//截取"/"前部分关键字
                	   if(str[0].indexOf("/")>0)
                 	   temp_str=str[0].substring(0,str[0].indexOf("/"));
                	   else temp_str=str[0];
                	  if(!(bh.isIssuerByKey(temp_str)&&(bh.isIssuerByKey(str[str.length-1])||SearchUtil.findExistCharInA100(str[str.length-1])||SearchUtil.findExistNum(str[str.length-1])))){
                		  for(int a=0;a<str.length;a++){
                			 if(SearchUtil.isChinese(str[a])){
                				tt= sc.getA298Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }else{
                				tt= sc.getA302Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }
                		  }
                	   }else{
                		  tt= sc.getA100Mode(keyword);
                		  tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
                		  list1.add(tt);
                	   }
                   }
                   else{
                	  Pattern p = Pattern.compile("[0-9]");
			    	  Matcher m=p.matcher(keyword);
			    	  if(bh.isIssuerByKey(keyword)||(m.find()&&bh.isIssuerByKey(keyword.substring(0,keyword.indexOf(m.group()))))){
			    	    	if(m.find(0)) keyword=keyword.substring(0,keyword.indexOf(m.group()))+" "+keyword.substring(keyword.indexOf(m.group()));
			    	    	tt= sc.getA100Mode(keyword);
              		  	    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
			    	    	list1.add(tt);
			    	  }else{
            			if(SearchUtil.isChinese(keyword))
            			{
            				tt= sc.getA298Mode(keyword);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
            				list1.add(temp);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
            				list1.add(temp);
            			}else{
            				tt= sc.getA302Mode(keyword);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
            				list1.add(temp);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
            				list1.add(temp);
            			}
                      }
                  }
               }
            }
            //读取a104发布单位
            String a104=request.getParameter("a104");
            // a104 comes from the raw request and is kept in the session for the page. Single
            // quotes in it are doubled before quoting, so O'X becomes 'O''X'. The trailing ' * '
            // relies on the keyword and state part that always follows.
            StringBuffer sb2 = new StringBuffer();
            if(a104!=null&&!"".equals(a104)){
            	request.getSession().setAttribute("a104",a104);
            	String columname = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit");
            	sb2.append(columname+"=('"+a104.replace("'", "''")+"'");
            	sb2.append(") * ");
            }
            
            StringBuffer sb1 = new StringBuffer();
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
            if(!sb1.toString().equals(""))
            {
                sb1.append(" * ");
            }
            sb1.append("("
                    + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") 
                     + " <> 'D' " + ")");
            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            // The publisher filter goes in front, giving a form like "publ=('x') * (keywordGroup)
            // * (state <> 'D' )". Without a104 the where string matches simpleSearchNew's.
            sc.setWhereString(sb2.toString()+sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
        	e.printStackTrace();
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
        	ex.printStackTrace();
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
    private IForward resultSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
        String keyword = "请输入关键字";
        // Narrows the stored advanced command instead of creating one. Only the page size is
        // cleared, so the stored command survives.
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        try
        {
            // Without a previous search there is nothing to narrow, so the request forwards to
            // success unchanged.
            if(request.getSession().getAttribute("AdvanceSearchCommand") == null)
            {
                return mapping.getForward("success");
            }
            sc = (SearchCommand)request.getSession().getAttribute("AdvanceSearchCommand");
             List list1 = new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)"," resultSearchNew begin");
            String temp = null;
            
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
                keyword = (String)result.get("keyword");
                request.getSession().setAttribute("keyword",keyword);
                // No classification is done here. The keyword is tried as a standard number and in
                // all four title and subject fields, giving five conditions ORed together.
                String tt= sc.getA100Mode(keyword);
      		    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
      		    list1.add(tt);
      		    
      		    tt= sc.getA298Mode(keyword);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
    			list1.add(temp);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
    			list1.add(temp);
    			
    			tt= sc.getA302Mode(keyword);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
    			list1.add(temp);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
    			list1.add(temp);
                
            }
            StringBuffer sb1 = new StringBuffer();
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
            // The previous where string is ANDed after the new group. For example, previous P and
            // keyword k give "(number + cnTitle + cnSubject + enTitle + enSubject) * P", and each
            // further call adds another group in front.
            String strWhere = sc.getStrWhere();
            if(strWhere !=  null && !strWhere.equals(""))
            {
                if(sb1.toString() != null && 
                        !sb1.toString().equals("") && 
                        !sb1.toString().equals("null"))
                {
                    sb1.append(" * ");
                }
                sb1.append(strWhere);
            }    
            sc.setWhereString(sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)","get page param complete");
            // The same command object, now holding the extended where string, stays under
            // AdvanceSearchCommand.
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
	
	/*
	 * 通过专业标准范围进行查询
	 */
	private IForward specialtySearchNew(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception {
		// Expert search built from numbered request rows: input_keyword_i, select_field_i,
		// select_jqmh_i, select_andor_i and the two bracket flags. The expression is run once as a
		// check and then stored as the new advanced command.
		request.getSession().removeAttribute("AdvanceSearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		String status = "error";
		String keyword = "请输入关键字";
		// The placeholder is set before the try, so it stays even when the search fails.
		request.getSession().setAttribute("keyword",keyword);
		try {	
			sc= SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
			// 专业标准范围检索，拼装内容保存在一个list中
			List list = new ArrayList();

			// 得到用户的登陆名
			String loginname = "";
			Operator operator = new Operator();
	    	if(request.getSession().getAttribute("operator") != null) {
	    		
				operator = (Operator)request.getSession().getAttribute("operator");
				loginname = operator.getLoginName();
	    	}
			TNvStandardSearchHistory bean=new TNvStandardSearchHistory();
			// 查询日志记录
			OrderServiceImpl ob=null;			
			ob=new OrderServiceImpl();
		    bean.setLoginName(loginname);
		    bean.setSearchDate(new Date());
		    bean.setLiterType("STANDARD");
		    bean.setFromSystem("CSSN_SYSTEM");
		    bean.setS_ip(request.getRemoteAddr());
	 

			XLogger.getLog().trace(this.getClass().getName(), "resultSearchNew(,,,)", " resultSearchNew begin");
			String temp = null;
			String cloneSortNum = null;
			String select_andor = null;
			String h_left_bracket = null;
			String select_field = null;
			String input_keyword = null;
			String select_jqmh = null;
			String h_right_bracket = null;
			cloneSortNum=(String) result.get("cloneSortNum");
			// cloneSortNum is one more than the number of rows, because rows 1 to cloneSortNum-1
			// are read; a value of 4 reads rows 1, 2 and 3. A missing or non-numeric value makes
			// parseInt throw and ends in handleOtherException.
			int sortnum = Integer.parseInt(cloneSortNum);
				for (int i = 1; i < sortnum; i++) {
					input_keyword = request.getParameter("input_keyword_"+i);
					if(input_keyword!=null)
						input_keyword=new String (input_keyword.getBytes("8859_1"),"UTF-8");
					select_field = request.getParameter("select_field_"+i);
					select_jqmh = request.getParameter("select_jqmh_"+i);
					h_left_bracket = request.getParameter("h_left_bracket_"+i);
					select_andor = request.getParameter("select_andor_"+i);
					h_right_bracket = request.getParameter("h_right_bracket_"+i);
					
					// Rows whose keyword is empty, null or the text 'null' are skipped entirely,
					// including their operator and brackets.
					String tt = null;
					
					//如果检索条件有数据
					if (input_keyword != null && !input_keyword.equals("") && !input_keyword.equals("null")) {
						// 专业标准范围检索，拼装内容(MAP)
						Map map = new HashMap();
						List ls = new ArrayList();

						// 组装成条件语句时，注意括号的问题，要先阅读一下代码 (.. + ..) * ( .. + ..)
						// 检索项之间是逻辑关系
						if (select_andor != null && !select_andor.equals("") && !select_andor.equals("null") && list.size() > 0) {
							// An operator is stored only after an earlier row has been kept, so
							// the first kept row never starts with an operator. 'and' gives ' * ',
							// and any other non-empty value gives ' + '.
							if (select_andor.equals("and"))
								map.put("ANDOR", " * ");
							else
								map.put("ANDOR", " + ");
						}

						//左边括号
						if (h_left_bracket != null && "1".equals(h_left_bracket)) {
							// Bracket flags count only when they are exactly '1'. Whether left and
							// right brackets balance depends on the form.
							map.put("LEFT_BRACKET", "(");
						}

						// A select_jqmh of '0' wraps the keyword as %keyword% for a fuzzy match.
						// Any other value keeps it exact. The text is used as typed, without any
						// Mode form.
						tt = input_keyword;
						//模糊匹配
						if("0".equals(select_jqmh)){
							tt="%"+tt+"%";
						}
						
						//判断是否是所有检索项全选
						if("all".equals(select_field)){
							// 'all' ORs the keyword over 17 fields, from standard number, titles,
							// classes and subjects through replacement, citation, amendment and
							// reinforcement fields to the application range.
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('" + tt + "')";
							ls.add(temp);//标准号
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=('" + tt + "')";
							ls.add(temp);//中文题名
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=('" + tt + "')";
							ls.add(temp);//英文题名
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.formerly_superscription") + "=('" + tt + "')";
							ls.add(temp);//原用名称
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum") + "=('" + tt + "')";
							ls.add(temp);//中标分类号
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum") + "=('" + tt + "')";
							ls.add(temp);//国际标准分类号
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=('" + tt + "')";
							ls.add(temp);//中文主题词
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=('" + tt + "')";
							ls.add(temp);//英文主题词
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.formerly_thematic") + "=('" + tt + "')";
							ls.add(temp);//原用主题
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_replace") + "=('" + tt + "')";
							ls.add(temp);
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.by_replace_literature") + "=('" + tt + "')";
							ls.add(temp);
							
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.citation_literature") + "=('" + tt + "')";
							ls.add(temp);
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.amend") + "=('" + tt + "')";
							ls.add(temp);
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.byamend") + "=('" + tt + "')";
							ls.add(temp);
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.reinforce") + "=('" + tt + "')";
							ls.add(temp);
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.by_reinforce") + "=('" + tt + "')";
							ls.add(temp);
							
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD.apply_range") + "=('" + tt + "')";
							ls.add(temp);//适用范围
						}else{
							// Otherwise the field name from the form is appended to the table
							// prefix and looked up directly, so it must be a key the dictionary
							// knows.
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD."+select_field) + "=('" + tt + "')";
							//检索项
							ls.add(temp);
						}
						
						map.put("CONDITION", ls);

						if (h_right_bracket != null && "1".equals(h_right_bracket)) {
							map.put("RIGHT_BRACKET", ")");
						}
						list.add(map);
						
						// The field is mapped to a history search type. The two classification
						// fields and the standard number keep their own types, while every other
						// field, and 'all', is logged as SEARCHCNM.
						if("chn_standard_typenum".equals(select_field)){
							select_field="CHNSTANDARDTYPENUM";
						}else if("in_stan_typenum".equals(select_field)){
							select_field="INSTANTYPENUM";
						}else if("literature_id".equals(select_field)){
							select_field="STANDARDNO";
						}else {
							select_field="SEARCHCNM";
						}
								
							// 查询日志信息
						//查询状态专业范围检索
						bean.setSearchStatus("PROFESSIONSEARCH");
						bean.setSearchType(select_field);
						bean.setSearchWord(input_keyword);
						ob.saveStSeach(bean);
					}
				}

			// 专业标准范围检索 上面的MAP传到这里，然后拼成一个StringBuffer，作为条件传到后面去
			StringBuffer sb = new StringBuffer();
			StringBuffer sb1 = null;
			// Reassembles the rows in order: operator, left bracket, condition, right bracket. For
			// example, rows x on title and y on number joined by 'and' give "title=('x') *
			// number=('y')".
			for (int i = 0; i < list.size(); i++) {
				Map map = (Map) list.get(i);

				// 检索项之间是逻辑关系
				if (map.get("ANDOR") != null) {
					sb.append((String) map.get("ANDOR"));
				}

				if (map.get("LEFT_BRACKET") != null) {
					sb.append((String) map.get("LEFT_BRACKET"));
				}

				if (map.get("CONDITION") != null) {
					List l = (List) map.get("CONDITION");
					sb1 = new StringBuffer();
					// A condition list with more than one item, as produced by 'all', is bracketed
					// as one OR group, so the row's operator applies to the whole group.
					if (l.size() > 1) {
						//如果条件过多就要组装（）
						for (int j = 0; j < l.size(); j++) {
							if (j == 0)
								sb1.append("(");
							sb1.append(l.get(j));
							if (j <= l.size() - 2) {
								sb1.append(" + ");
							}
							if (j == l.size() - 1)
								sb1.append(")");
						}

					} else {
						temp = (String) l.get(0);
						sb1.append(temp);
					}

					sb.append(sb1);
				}

				String rbracket = (String) map.get("RIGHT_BRACKET");
				if (rbracket != null && !"".equals(rbracket) && !"null".equals(rbracket))
					sb.append((String) map.get("RIGHT_BRACKET"));
			}
            //选择的出版单位
			String[] ckboxValues = request.getParameterValues("ckbox");
			StringBuffer sb2 = new StringBuffer();
			// Checked publishers become one quoted OR group on publ_unit. For example, a and b
			// give "publ=('a' + 'b')".
			if (ckboxValues != null && ckboxValues.length > 0) {
				sb2.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit") + "=");
				for (int i = 0; i < ckboxValues.length; i++) {
					if (i == 0)
						sb2.append("(");
					sb2.append("'" + ckboxValues[i] + "'");
					if (i <= ckboxValues.length - 2) {
						sb2.append(" + ");
					}
					if (i == ckboxValues.length - 1)
						sb2.append(")");
				}
			}

			// 把上面的几个检索条件中有数据的组合在一块
			StringBuffer strWhere = new StringBuffer();
			// The rows go in brackets, then the publisher group and the current-standards
			// condition are ANDed, as in "(rows) * publ=('a') * (state <> 'D' )". With no rows and
			// no publishers, only the state condition remains.
			if (sb.length() > 0) {
				strWhere.append("(");
				strWhere.append(sb);
				strWhere.append(")");
			}
			if (sb2.length() > 0) {
				if (strWhere.length() > 0) {
					strWhere.append(" * ");
				}
				strWhere.append(sb2);
			}
			if (strWhere.length() > 0) {
				strWhere.append(" * ");
			}
			
			strWhere.append("("+kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+" <> 'D' )");
			//组合好的检索条件放在command当中
			sc.setWhereString(strWhere.toString());
			System.out.print(strWhere.toString());
			// The expression is run once for page 1 with 10 rows to catch a failing query before
			// it is stored. The page content is closed at once, and only whether the call succeeds
			// matters.
			SyncSearchEngineIplm sei = new SyncSearchEngineIplm();
			PaginationWrap pw = null;
			TRSResultSetDecorator trs = null;
			try {
				//第1页，每页10条
				pw = sei.executeQuery(sc, 1, 10);
				trs = pw.getPageContent();
				if (trs != null) {
					trs.close();
				}
			} catch (Exception e) {
				// A failing trial query forwards to trssqlerror without storing the command. The
				// previous advanced command was already removed at the start, so the session holds
				// none afterwards.
				status = "trssqlerror";
				return mapping.getForward(status);
			}
			trs = null;
			sei = null;
			pw = null;
			XLogger.getLog().trace(this.getClass().getName(), "specialtySearchNew(,,,)", "get page param complete");

			request.getSession().setAttribute("AdvanceSearchCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(), "specialtySearchNew(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			e.printStackTrace();
			return handleOtherException(e, mapping, request);
		}
		
		return mapping.getForward(status);
	}
	

	/*
	 * 完成分类检索
	 */
	private IForward flResultSearchNew(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception {
		//分类检索在高级检索的基础上进行
		String keyword = "请输入关键字";
		// Adds a classification condition to the stored advanced command. Without a stored
		// command, it forwards to success unchanged.
		request.getSession().setAttribute("keyword",keyword);
		SearchCommand	sc= null;
		if (null != request.getSession().getAttribute("AdvanceSearchCommand")) {
			sc = (SearchCommand) request
					.getSession().getAttribute(
							"AdvanceSearchCommand");
		} else {
			// 直接返回
			return mapping.getForward("success");
		}

		String status = "error";
		
		String chn_standard_typenum = null;
		String in_stan_typenum = null;
		String dbtype = null;
		String fl_type = null;

		try {

			List ls = new ArrayList();
			XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", " flSearchNew begin");
			String temp = null;
			
			fl_type=(String) result.get("fl_type");
			ls = new ArrayList();
			String tt=null;
			// fl_type '1' filters by Chinese standard class in the getA290Mode form, '2' by
			// international class in the getA825Mode form, and '3' by publisher. No history record
			// is written here.
			if("1".equals(fl_type)){ //中标分类号
				chn_standard_typenum=(String) result.get("chn_standard_typenum");
				//调用通过中标分类号获取子项的方法
				tt=sc.getA290Mode(chn_standard_typenum);
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+ "=(" + tt + ")";
			}else if("2".equals(fl_type)){ //国标分类号
				in_stan_typenum=(String) result.get("in_stan_typenum");
				//调用通过国际标准分类号获取子项的方法
				tt=sc.getA825Mode(in_stan_typenum);
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+ "=(" + tt + ")";
			}else if("3".equals(fl_type)){ //专业范围
				dbtype=(String) result.get("dbtype");
				// A trailing semicolon is dropped before the publisher list goes unquoted into the
				// condition, as in advanceSearchNew.
				if(dbtype.substring(dbtype.length()-1).equals(";")){
					dbtype = dbtype.substring(0, dbtype.length()-1);
				}
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+ "=(" + dbtype + ")";
			}	
			
			StringBuffer sb1 = new StringBuffer();

			// The new condition comes first and the previous where string is ANDed after it. For
			// example, class C on previous P gives "class=(C) * P".
			String strWhere= sc.getStrWhere();   	
			sb1.append(tt);
			if (strWhere != null && !strWhere.equals("")) {
				if (sb1.toString() != null && !sb1.toString().equals("")
						&& !sb1.toString().equals("null")) {
					sb1.append(" * ");
				}
				sb1.append(strWhere); 
			}
			
			sc.setWhereString(sb1.toString());				
			
			XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", "get page param complete");

			request.getSession().setAttribute("AdvanceSearchCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", "set comlete");
			status = "success";

		} catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}

    /**
     * 标准技术体制检索
     */
    private IForward flSearchNew(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        /**清楚sesion中的内容*/
        request.getSession().removeAttribute("AdvanceSearchCommand");
        // Starts a new classification browse. The result is a fresh advanced command, not a
        // narrowing of the previous one.
        request.getSession().removeAttribute("iPageSize");

        SearchCommand sc = null;//检索command
        String status = "error";
        String chn_standard_typenum = null;
        String in_stan_typenum = null;
        String dbtype = null;
        String fl_type = null;

        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);

        try {
            String loginname = "";
            Operator operator = new Operator();
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute("operator");
                loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();

            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("STANDARD");
            bean.setFromSystem("CSSN_SYSTEM");
            bean.setS_ip(request.getRemoteAddr());

            sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
            new ArrayList<>();

            XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", " flSearchNew begin");

            String temp = null;

            new ArrayList<>();
            fl_type = ((String) result.get("fl_type"));
            String tt = null;
            // As in flResultSearchNew, fl_type picks the class or publisher field. Here each
            // choice also writes a FLSEARCH history record, with the publisher choice logged under
            // the STANDARDNO type.
            if ("1".equals(fl_type)) {
                chn_standard_typenum = ((String) result.get("chn_standard_typenum"));
                tt = sc.getA290Mode(chn_standard_typenum);
                tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum") + "=(" + tt + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("CHNSTANDARDTYPENUM");
                bean.setSearchWord(chn_standard_typenum);
                ob.saveStSeach(bean);
            } else if ("2".equals(fl_type)) {
                in_stan_typenum = ((String) result.get("in_stan_typenum"));
                tt = sc.getA825Mode(in_stan_typenum);
                tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum") + "=(" + tt + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("INSTANTYPENUM");
                bean.setSearchWord(in_stan_typenum);
                ob.saveStSeach(bean);
            } else if ("3".equals(fl_type)) {
                dbtype = ((String) result.get("dbtype"));
                if (dbtype.substring(dbtype.length() - 1).equals(";")) {
                    dbtype = dbtype.substring(0, dbtype.length() - 1);
                }
                tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit") + "=(" + dbtype + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("STANDARDNO");
                bean.setSearchWord(dbtype);
                ob.saveStSeach(bean);
            }
            // The condition is ANDed with the current-standards filter, giving for example
            // "class=(C) * (state <> 'D' )".
            StringBuffer sb1 = new StringBuffer();
            sb1.append(tt);
            if (!sb1.toString().equals(""))
                sb1.append(" * ");
            sb1.append("(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
            sc.setWhereString(sb1.toString());

            XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", "get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "flSearchNew(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            e.printStackTrace();
            return NameException(e, mapping, request, "NullPointerException", "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);


    }

    /**
     * 按分类检索-----标准检索一体化中发布机构检索
     */
    private IForward flAllSearchNew(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        /**清楚sesion中的内容*/
        request.getSession().removeAttribute("AdvanceSearchCommand");
        // Starts a new issuer or class browse, discarding the previous advanced command and page
        // size.
        request.getSession().removeAttribute("iPageSize");

        SearchCommand sc = null;//检索command
        String status = "error";
        String domain = null;
        String stype = null;
        String grflagA = null;
        String fl_type = null;


        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        try {
            String loginname = "";
            Operator operator = new Operator();
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute("operator");
                loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();

            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("STANDARD");
            bean.setFromSystem("CSSN_SYSTEM");
            bean.setS_ip(request.getRemoteAddr());

            sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
            new ArrayList<>();

            XLogger.getLog().trace(this.getClass().getName(), "flAllSearchNew(,,,)", " flSearchNew begin");

            String temp = null;

            StringBuffer sb = new StringBuffer();
            fl_type = ((String) result.get("fl_type"));
            // For fl_type '1', the issuers of a domain and subtype come from
            // BIssuerHelp.findIssuerByDomainAndSubType. Each row's ID becomes a prefix pattern, so
            // IDs A and B give "'A%' + 'B%'".
            if ("1".equals(fl_type)) {
                domain = (String) result.get("domain");
                stype = (String) result.get("stype");
                ResultSet rs = null;
                BIssuerHelp help = new BIssuerHelp();
                rs = help.findIssuerByDomainAndSubType(domain, stype);
                if (rs != null) {
                    String icode = null;
                    while (rs.next()) {
                        icode = rs.getString("ID");

                        sb.append("'");
                        sb.append(icode);
                        sb.append("%'");
                        // isLast keeps the ' + ' off the final ID. If the query returns no rows,
                        // sb stays empty and the condition has empty brackets.
                        if (!rs.isLast())
                            sb.append(" + ");
                    }
                }

            } else {
                // Any other fl_type uses a single prefix pattern from grflagA; for example, G
                // gives "'G%'".
                grflagA = (String) result.get("grflagA");
                sb.append("'").append(grflagA).append("%'");
            }

            // The pattern group is applied to publ_unit for type '1', to in_stan_typenum for '2'
            // and to chn_standard_typenum otherwise. Every case is logged as SEARCHCNM with the
            // pattern text as the search word.
            if ("1".equals(fl_type)) {
                temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit") + "=(" + sb.toString() + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("SEARCHCNM");
                bean.setSearchWord(sb.toString());
                ob.saveStSeach(bean);
            } else if ("2".equals(fl_type)) {
                temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum") + "=(" + sb.toString() + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("SEARCHCNM");
                bean.setSearchWord(sb.toString());
                ob.saveStSeach(bean);
            } else {
                temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum") + "=(" + sb.toString() + ")";
                bean.setSearchStatus("FLSEARCH");
                bean.setSearchType("SEARCHCNM");
                bean.setSearchWord(sb.toString());
                ob.saveStSeach(bean);
            }
            StringBuffer sb1 = new StringBuffer();
            sb1.append(temp);
            if (!sb1.toString().equals(""))
                sb1.append(" * ");
            sb1.append("(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
            sc.setWhereString(sb1.toString());

            XLogger.getLog().trace(this.getClass().getName(), "flAllSearchNew(,,,)", "get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "flAllSearchNew(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            e.printStackTrace();
            return NameException(e, mapping, request, "NullPointerException", "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);

    }

    /**
     * 检索取消
     */
    private IForward ResultSearchCancelNew(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // Switches the current-standards filter on or off for the stored advanced command, storing
        // a freshly built command with the new where string.
        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        SearchCommand sc = null;//检索command
        if (request.getSession().getAttribute("AdvanceSearchCommand") != null) {
            sc = (SearchCommand) request.getSession().getAttribute("AdvanceSearchCommand");
            String status = "error";
            String cancel = null;

            cancel = (String) result.get("cancel");
            try {
                String strWhere = sc.getStrWhere();
                StringBuffer sb = new StringBuffer();
                if (strWhere != null && !"".equals(strWhere)) {
                    sb.append(strWhere);
                    // Spaces and quotes are stripped only for this test, so "state <> 'D' " is
                    // recognised as <>D whatever its spacing.
                    String temp = strWhere.replaceAll(" ", "");
                    temp = temp.replace("'", "");
                    // With the filter present, everything from the last '*' onwards is cut, so
                    // "(k) * (state <> 'D' )" becomes "(k) ". Without any '*', the text from the
                    // last '(' is cut instead. This relies on the filter being the last part, as
                    // the New handlers append it.
                    if (temp.indexOf("<>D") >= 0) {
                        int bIndex = sb.lastIndexOf("*");
                        if (bIndex >= 0)
                            sb = sb.replace(bIndex, sb.length(), "");
                        else {
                            bIndex = sb.lastIndexOf("(");
                            sb = sb.replace(bIndex, sb.length(), "");
                        }
                    } else {
                        // Without the filter, the filter is ANDed back on. Calling this handler
                        // repeatedly therefore alternates between filtered and unfiltered.
                        sb.append(" * " + "(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
                    }
                } else {
                    // An empty where string gets the filter alone.
                    sb.append("(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
                }
                // A new command replaces the stored one, and only the where string is copied into
                // it.
                SearchCommand sc1 = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
                sc1.setWhereString(sb.toString());
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "get page param complete");
                request.getSession().setAttribute("AdvanceSearchCommand", sc1);
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "set comlete");
                status = "success";
            } catch (NullPointerException e) {
                e.printStackTrace();
                // This handler reports its NullPointerException under the search namespace, while
                // most others use nvsearch.
                return NameException(e, mapping, request, "NullPointerException", "search");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);
        }
        return mapping.getForward("success");
    }

    /**
     * 检索排序
     */
    private IForward resultSortSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        SearchCommand sc = null;//检索command
        // A dictionary is built for each call instead of using the field kwd. If construction
        // fails, it stays null, and the lookup below ends in the NullPointerException branch.
        KeyWordDic keyWordDic = null;
        if (keyWordDic == null) {
            try {
                keyWordDic = new KeyWordDic();
            } catch (Exception e) {
            }
        }
        if (request.getSession().getAttribute("AdvanceSearchCommand") != null) {
            sc = (SearchCommand) request.getSession().getAttribute("AdvanceSearchCommand");
            String status = "error";
            String sortCol = null;
            String chCol = null;
            try {
                // getStrSorts gives the command's current sort text. Only its first character and
                // whether it contains the column name are examined.
                String sortWhere = sc.getStrSorts();
                if (result.get("orderby") != null)
                    sortCol = (String) result.get("orderby");
                if (sortCol != null) {

                    // The column is resolved to the same dictionary name that the sort text would
                    // contain, so the containment test below can find it.
                    chCol = keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD." + sortCol);
                    if (sortWhere != null && !"".equals(sortWhere) && !"null".equals(sortWhere)) {
                        // If the current sort already mentions this column, a leading '+' switches
                        // it to descending and a leading '-' to ascending, so repeated requests
                        // alternate the order. A different column, or no sort yet, starts
                        // ascending.
                        int bIndex = sortWhere.indexOf(chCol);
                        if (bIndex >= 0) {
                            String temp = sortWhere.substring(0, 1);
                            if ("+".equals(temp))
                                sc.setStrSortsDesc("SS_T_D_TRS_STANDARD." + sortCol);
                            else if ("-".equals(temp))
                                sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + sortCol);
                        } else {
                            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + sortCol);
                        }
                    } else {
                        sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + sortCol);
                    }
                }
                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "get page param complete");
                request.getSession().setAttribute("AdvanceSearchCommand", sc);

                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "set comlete");
                status = "success";
            } catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request, "NullPointerException", "nvsearch");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);
        }
        return mapping.getForward("success");
    }
/**
 * 高级检索
 * Reads the submitted conditions, records search history, assembles the where-clauses
 * and stores the resulting search state in the session.
 * @param result
 * @param mapping IMapping
 * @param request HttpServletRequest
 * @return IForward
 * @throws Exception
 */
	private IForward advanceSearch(Map result,IMapping mapping,HttpServletRequest request)
	 throws Exception{
		// Advanced search that stores the command under SearchCommand and the form values under
		// StandardSearch for redisplay. It can join an earlier command kept under
		// SearchCommand_mile.
		request.getSession().removeAttribute("SearchCommand");//清除SearchCommand
		request.getSession().removeAttribute("StandardSearch");//清除StandardSearch
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("Temp_where");
		String temp_where="";
//输入框提示内容
		String keyword="请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		// temp_where is re-decoded from ISO-8859-1 to UTF-8 and kept in the session. It does not
		// enter the search expression here.
		temp_where=request.getParameter("temp_where");
		if(temp_where!=null&&!(temp_where.equals(""))){
		temp_where=new String(temp_where.trim().getBytes("ISO-8859-1"),"UTF-8");
		request.getSession().setAttribute("Temp_where",temp_where);
		}
		
		
		// check3 marks a search within previous results, and check_a102 carries publisher values
		// to filter on. These two decide which of the four SearchCommand_mile cases runs at the
		// end.
		String tempzfk=null;
		if(result.get("check3")!=null){
			tempzfk=(String)result.get("check3");
		}
    	List list2=new ArrayList();//半结构检索条件
    	String[] check_a102=(String[])null;
         String dd=null;
         String a102=null;
         check_a102= request.getParameterValues("check_a102");
         if(check_a102==null){
        	  check_a102=(String[])null;
          }
         // With neither flag, the saved earlier command and its Second, Second3 and
         // StandardSearch_mile markers are cleared, making this a first-level search.
         if(check_a102==null&&tempzfk==null){
        		request.getSession().removeAttribute("SearchCommand_mile");
        		request.getSession().removeAttribute("StandardSearch_mile");
        		
        		request.getSession().removeAttribute("Second");
        		request.getSession().removeAttribute("Second3");
        	}
         // Each chosen publisher becomes a quoted publ_unit condition, later ORed into one group.
         // This loop runs before the try block.
         if(check_a102!=null){
        	 for(int i=0;i<check_a102.length;i++){
        		 dd= check_a102[i];
        		 a102=kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=('"+dd+"')";
      	    	 list2.add(a102);
        	 }
         }
    	String s_ip=request.getRemoteAddr();
        String loginname="";
        Operator operator=new Operator();
        if(request.getSession().getAttribute("operator")!=null){
        operator=(Operator)request.getSession().getAttribute("operator");	
        loginname=operator.getLoginName();
        }
        TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
  	  	bean.setS_ip(s_ip);
  	  OrderServiceImpl ob=null;
  	  ob =new OrderServiceImpl();
  	  bean.setLoginName(loginname);
  	  bean.setSearchDate(new Date());
  	  bean.setLiterType("STANDARD");
  	  bean.setFromSystem("CSSN_SYSTEM");
  	  bean.setSearchStatus("ADVANCESEARCH");
  	  bean.setS_ip(request.getRemoteAddr());
  	  
      // cn_typenum and en_typenum are display names read from the raw request and re-decoded to
      // UTF-8. They are what StandSearch keeps for the two classification fields, while the codes
      // in the form map drive the search.
      String cn_typenum=request.getParameter("cn_typenum");//中文类型号
      if(cn_typenum!=null && !(cn_typenum.equals(""))){
      cn_typenum=new String(cn_typenum.trim().getBytes("ISO-8859-1"),"UTF-8");
      }
      else{cn_typenum="";}
      String en_typenum=request.getParameter("en_typenum");//英文类型号
      if(en_typenum!=null && !((en_typenum.equals("")))){
      en_typenum=new String(en_typenum.trim().getBytes("ISO-8859-1"),"UTF-8");
      }
      else{en_typenum="";}
      // StandSearch collects the entered values so the form can be shown again with them.
      // StandSearch2 only carries the StandardSearch_mile object back into the session.
      StandardSearch StandSearch=new StandardSearch();
      StandardSearch StandSearch2=new StandardSearch();
      SearchCommand sc=null;
      SearchCommand sc1=null;
      SearchCommand sc2=null;
      SearchCommand sct=null;
      SearchCommand sct2=null;
      String status="error";
      String xxk=null;
      String zfk=null;
      String dbtype=null;
      String literature_id=null;
      String cn_superscription=null;
      String en_superscription=null;
      String cn_thematic=null;
      String en_thematic=null;
      String by_replace_literature=null;
      String relation=null;
      String chn_standard_typenum=null;
      String in_stan_typenum=null;
      String radiobutton=null;
      String show=null;
      String orderby=null;
      String paixu=null;
  	try{
  	  // sc collects the field conditions, sc1 the state condition and sc2 the publisher, each
  	  // through setSameStrWhere. sct holds the sort, receives all three through add, and gets the
  	  // text where string built in parallel from list, list1 and list2.
  	  sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sc1=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sc2=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sct=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
  	  sct2=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
  	  List list = new ArrayList();//字段查询
  	  List list1 = new ArrayList();//sys域查询
      /**
       * 获得表单参数
       */
  	XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
  	String temp=null;
      // check1 and check2 are merged into one flag. Only 'xxk' alone or 'zfk' alone adds a state
      // condition; both together give 'xxk;zfk', which matches neither branch, so no state filter
      // is applied.
      if(result.get("check1")!=null){
    	xxk=(String)result.get("check1");
    	StandSearch.setXxk(xxk);
    	if(xxk!=null) {
    		temp=xxk;
    	}
      }
      if(result.get("check2")!=null){
    	zfk=(String)result.get("check2");
    	StandSearch.setZfk(zfk);
    	if(zfk!=null) {
    	if(temp!=null) {
    		temp=temp+";"+zfk;
    	}
    	else temp=zfk;
    	}
		} 
      // 'zfk' keeps rows with column_state D, and 'xxk' excludes them. On sc1 the exclusion is
      // written as the value '|D'.
      if(temp!=null){
      	if("zfk".equals(temp)){
      	  sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","D");
      	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"=D");
    	}  
    	else if("xxk".equals(temp)){
    	  sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","|D");
    	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D");
    	}
      }
      
      if(result.get("dbtype")!=null){
    	 dbtype=(String)result.get("dbtype");
    	 StandSearch.setDbtype(dbtype);
    	 // A trailing semicolon is dropped, so 'A;B;' becomes 'A;B', before the publisher list is
    	 // used unquoted.
    	 if((dbtype.substring(dbtype.length()-1)).equals(";")) {
		  	dbtype=dbtype.substring(0,dbtype.length()-1);	 
    	 }
    	  sc2.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit", dbtype);
    	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=("+dbtype+")");
      } 
      if(result.get("literature_id")!=null){
    	  literature_id=(String)result.get("literature_id");
    	  StandSearch.setLiterature_id(literature_id);
    	  // The standard number is set both on sc and as a quoted text condition. Each field block
    	  // below follows this pattern and saves one history record.
    	  String tt=sc.getA100Mode(literature_id);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("STANDARDNO");
    	  bean.setSearchWord(literature_id);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("cn_superscription")!=null){
    	  cn_superscription=(String)result.get("cn_superscription");
    	  StandSearch.setCn_superscription(cn_superscription);
    	  String tt=sc.getA298Mode(cn_superscription);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
    	 tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription")+"=("+tt+")";
    	 list.add(tt);
    	 // Several search types in this method are literal Chinese labels instead of codes such as
    	 // STANDARDNO, so the records saved here carry those labels.
    	 bean.setSearchType("中文标题");
    	  bean.setSearchWord(cn_superscription);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("en_superscription")!=null){
    	  en_superscription=(String)result.get("en_superscription");
    	  StandSearch.setEn_superscription(en_superscription);
    	  String tt=sc.getA302Mode(en_superscription);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("英文标题");
    	  bean.setSearchWord(en_superscription);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("cn_thematic")!=null){
    	  cn_thematic=(String)result.get("cn_thematic");
    	  StandSearch.setCn_thematic(cn_thematic);
    	  String tt=sc.getA298Mode(cn_thematic);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("中文关键词");
    	  bean.setSearchWord(cn_thematic);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("en_thematic")!=null){
    	  en_thematic=(String)result.get("en_thematic");
    	  StandSearch.setEn_thematic(en_thematic);
    	  String tt=sc.getA302Mode(en_thematic);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic",tt);
    	  tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("英文关键词");
    	  bean.setSearchWord(en_thematic);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("by_replace_literature")!=null){
    	  by_replace_literature=(String)result.get("by_replace_literature");
    	  StandSearch.setBy_replace_literature(by_replace_literature);
    	  String tt=sc.getA100Mode(by_replace_literature);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.by_replace_literature",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.by_replace_literature")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("被代替标准");
    	  bean.setSearchWord(by_replace_literature);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("relation")!=null){
    	  relation=(String)result.get("relation");
    	  StandSearch.setRelation(relation);
    	  String tt=sc.getA100Mode(relation);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.relation",tt);
    	  tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.relation")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("采用关系");
    	  bean.setSearchWord(relation);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("chn_standard_typenum")!=null&&!(((String)result.get("chn_standard_typenum")).trim().equals(""))){
    	  chn_standard_typenum=(String)result.get("chn_standard_typenum"); 
    	  // StandSearch keeps the display name from cn_typenum, not the code, while the search
    	  // uses the code in its getA290Mode form.
    	  StandSearch.setChn_standard_typenum(cn_typenum);
    	  String tt=sc.getA290Mode(chn_standard_typenum);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("CHNSTANDARDTYPENUM");
    	  bean.setSearchWord(chn_standard_typenum);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("in_stan_typenum")!=null){
    	  in_stan_typenum=(String)result.get("in_stan_typenum");
    	  // The international class is searched in its getA825Mode form, while StandSearch keeps
    	  // the en_typenum display name.
    	  StandSearch.setIn_stan_typenum(en_typenum);
    	  String tt=sc.getA825Mode(in_stan_typenum);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("INSTANTYPENUM");
    	  bean.setSearchWord(in_stan_typenum);
    	  ob.saveStSeach(bean);
      }
      // setRelation(false) runs whether or not radiobutton is sent. radiobutton matters only for
      // the text expression below.
      sc.setRelation(false);
      if(result.get("radiobutton")!=null) {
    	  radiobutton=(String)result.get("radiobutton");
    	  StandSearch.setRadiobutton(radiobutton);
    	  if("0".equals(radiobutton)){
    		  sc.setRelation(false);
    	  }
      }
     
      if(result.get("show")!=null) {
    	  show=(String)result.get("show");
    	  StandSearch.setShow(show);
    	  request.getSession().setAttribute("iPageSize",  show);
      }
      if(result.get("paixu")!=null) {
    	  paixu=(String)result.get("paixu");
    	  StandSearch.setPaixu(paixu);
          }
      if(result.get("orderby")!=null) {
    	  orderby=(String)result.get("orderby");
    	  StandSearch.setOrderby(orderby);
    	  if(paixu!=null){
    		  if("asc".equals(paixu)){
    			  sct.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
    		  }
    		  if("desc".equals(paixu)){
    			  sct.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
    		  }
    	  }
      }
	         
      sct.add(sc);
      sct.add(sc1);
      sct.add(sc2);
      StringBuffer sb=new StringBuffer();
      // list1 parts are joined with ' * ' without brackets, since the empty appends add nothing.
      // For example, state and publisher give "state  <>D * publ=(A)".
      for(int i=0;i<list1.size();i++){
              	 if(i==0){
       				 sb.append("");
       			 }
              	 sb.append((String)list1.get(i));     	 
        		 if(i<=list1.size()-2) {
        					sb.append(" * ");
        		 }
        			 if(i==list1.size()-1){
        				 sb.append("");
        			 }
          }
      StringBuffer sb3=new StringBuffer();
      // Chosen publishers form one bracketed OR group, e.g. "(publ=('P1') + publ=('P2'))".
      for(int i=0;i<list2.size();i++){
              	 if(i==0){
       				 sb3.append("(");
       			 }
              	 sb3.append((String)list2.get(i));     	 
        		 if(i<=list2.size()-2) {
        					sb3.append(" + ");
        		 }
        			 if(i==list2.size()-1){
        				 sb3.append(")");
        			 }
          }      
          StringBuffer sb1=new StringBuffer();
      // Field conditions are ORed when radiobutton is '0' and ANDed otherwise, always inside one
      // bracket group.
      for(int i=0;i<list.size();i++){
      	 if(i==0){
				 sb1.append("(");
			 }
      	 sb1.append((String)list.get(i));     	 
		 if(i<=list.size()-2) {
		 	if(radiobutton.equals("0")){
					sb1.append(" + ");
		  }else{
					sb1.append(" * ");
				}
		 }
			 if(i==list.size()-1){
				 sb1.append(")");
			 }
   }
      // sb2 ANDs the non-empty parts in the order state/publisher, fields, chosen publishers, as
      // in "S * (F1 * F2) * (P1 + P2)". No operator is placed next to an empty part.
      StringBuffer sb2=new StringBuffer();
      if(!sb.toString().equals("")){
      sb2.append(sb);
      }
      if(!sb.toString().equals("")){
      	if(!sb1.toString().equals("")){
      sb2.append(" * ");
      sb2.append(sb1);
        }
      }
      else{
      sb2.append(sb1);
      }
      if(!sb2.toString().equals("")){
      	if(!sb3.toString().equals("")){
      sb2.append(" * ");
      sb2.append(sb3);
        }
      }
      else{
      sb2.append(sb3);
      }
      // The four cases below read SearchCommand_mile, which must already be in the session when
      // check_a102 or check3 is sent. str is the current-standards prefix "<state>  <>D * ".
      SearchCommand sct_mile=null;
      // Both flags set: the prefix is removed from the saved expression, which is stored back, and
      // the new expression is ANDed in front of it. Second and Second3 are set.
      if(check_a102!=null&&tempzfk!=null){
    	   sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
           String old_strWhere=sct_mile.getStrWhere();
           String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
           StandSearch.setZfk(tempzfk);
           
           String new_strWhere=old_strWhere.replace(str,"");
           sct_mile.setWhereString(new_strWhere);
           request.getSession().setAttribute("SearchCommand_mile", sct_mile);
           request.getSession().setAttribute("Second", "Second");
           request.getSession().setAttribute("Second3", "Second3");
           sct.setWhereString(sb2.toString()+" * "+sct_mile.getStrWhere());
           StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
           request.getSession().setAttribute("StandardSearch_mile", StandSearch2); 
     
       }
      else if(check_a102!=null&&tempzfk==null){
      	  // Publishers only: the prefix is put in front of the saved expression, and the new
      	  // expression gets the prefix before it and the saved one after it. The saved command is
      	  // stored back, so the prefix stays in it for the next request.
      	  sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
      	 String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
      	 sct_mile.setWhereString(str+sct_mile.getStrWhere());
      	 request.getSession().setAttribute("SearchCommand_mile", sct_mile);
      	 request.getSession().setAttribute("Second", "Second");
      	request.getSession().setAttribute("Second3", "Second3");
          sct.setWhereString(str+sb2.toString()+" * "+sct_mile.getStrWhere());
          StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
          request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
      }
      else if(check_a102==null&&tempzfk!=null){
    	  // check3 only: the saved expression without the prefix becomes the whole search, so this
    	  // form's field conditions do not enter sct. Second3 is removed.
    	  sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
          String old_strWhere=sct_mile.getStrWhere();
          String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
          StandSearch.setZfk(tempzfk);
          
         String new_strWhere=old_strWhere.replace(str,"");
          sct_mile.setWhereString(new_strWhere);
          request.getSession().setAttribute("SearchCommand_mile", sct_mile);
          request.getSession().removeAttribute("Second3");
          sct.setWhereString(new_strWhere);
          StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
          request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
      }
      else{
    	  // First-level search: the combined expression alone.
    	  sct.setWhereString(sb2.toString());
      }
      XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", "get page param complete");
      // sct replaces any previous SearchCommand, and StandSearch the previous form values.
      request.getSession().setAttribute("SearchCommand", sct);
      request.getSession().setAttribute("StandardSearch", StandSearch);
      XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", "set comlete");
      status="success";
      }//异常处理
	  
	  catch(NullPointerException e){
		return NameException(e, mapping,request,"NullPointerException","nvsearch");
      }
      catch(Exception e){
    	return handleOtherException(e,mapping,request);
      }
	  return mapping.getForward(status);
  }

	/**
	 * 标准的高级搜索
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward advanceHotSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Version of advanceSearch over T_N_TRS_STANDARD_HOT. It has no publisher checkboxes and
		// no SearchCommand_mile cases, but adds an optional domain filter.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("StandardSearch");

		request.getSession().removeAttribute("iPageSize");

		StandardSearch StandSearch = new StandardSearch();
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		SearchCommand sct = null;
		SearchCommand sct2 = null;

		String status = "error";
		// 标准
		String xxk = null;
		String zfk = null;
		String dbtype = null;
		String literature_id = null;
		String cn_superscription = null;
		String en_superscription = null;
		String cn_thematic = null;
		String en_thematic = null;
		String by_replace_literature = null;
		String relation = null;
		String chn_standard_typenum = null;
		String in_stan_typenum = null;
		String radiobutton = null;
		String show = null;
		String orderby = null;
		String paixu = null;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);

		try {
			sc = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_HOT");
			sc1 = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_HOT");
			sc2 = SearchCommandFactory
					.createSearchCommand("T_N_TRS_STANDARD_HOT");
			sct = SearchCommandFactory.createSearchCommand(
					"T_N_TRS_STANDARD_HOT", "");
			sct2 = SearchCommandFactory.createSearchCommand(
					"T_N_TRS_STANDARD_HOT", "");

			String loginname = "";
			Operator operator = new Operator();
			if (request.getSession().getAttribute("operator") != null) {
				operator = (Operator) request.getSession()
						.getAttribute("operator");
				loginname = operator.getLoginName();
			}
			String s_ip = request.getRemoteAddr();
			TNvStandardSearchHistory bean = new TNvStandardSearchHistory();

			bean.setS_ip(s_ip);

			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STANDARD");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("ADVANCESEARCH");

			bean.setS_ip(request.getRemoteAddr());
			List list = new ArrayList();
			List list1 = new ArrayList();

			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", " advanceSearch begin");

			String temp = null;
			if (result.get("check1") != null) {
				// 选中效期库或作废库的标志
				xxk = (String) result.get("check1");
				StandSearch.setXxk(xxk);
				if (xxk != null) {
					temp = xxk;
				}
			}
			if (result.get("check2") != null) {
				// 选中效期库或作废库的标志
				zfk = (String) result.get("check2");
				StandSearch.setZfk(zfk);
				if (zfk != null) {
					if (temp != null) {
						temp += ";" + zfk;
					} else {
						temp = zfk;
					}
				}
			}
			// Same merged check1/check2 flag as advanceSearch: only 'zfk' alone or 'xxk' alone
			// adds a state condition.
			if (temp != null) {

				if ("zfk".equals(temp)) {
					sc1.setSameStrWhere(
							"SS_T_D_TRS_STANDARD_HOT.column_state", "D");
					list1.add(kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
							+ "=D");
				} else if ("xxk".equals(temp)) {
					sc1.setSameStrWhere(
							"SS_T_D_TRS_STANDARD_HOT.column_state", "|D");
					list1.add(kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
							+ "  <>D");
				}
			}
			if (result.get("dbtype") != null) {
				// 所属出版社
				dbtype = (String) result.get("dbtype");
				StandSearch.setDbtype(dbtype);
				if (dbtype.substring(dbtype.length() - 1).equals(";")) {
					dbtype = dbtype.substring(0, (dbtype.length()) - 1);
				}
				sc2.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.publ_unit",
						dbtype);
				list1.add(kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_unit")
						+ "=(" + dbtype + ")");
			}
			// Tdbtype 'entironment', 'farm' or 'food' adds a wildcard dbtype condition on a fixed
			// domain name. Any other value adds nothing.
			if (result.get("Tdbtype") != null) {
				// 所属领域
				String tt = (String) result.get("Tdbtype");

				if (tt.equals("entironment")) {
					list1.add(kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.dbtype")
							+ "=('%环境保护%')");
				} else if (tt.equals("farm")) {
					list1.add(kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.dbtype")
							+ "=('%农业%')");
				} else if (tt.equals("food")) {
					list1.add(kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.dbtype")
							+ "=('%食品%')");
				}
			}

			if (result.get("literature_id") != null) {
				// 标准编号
				literature_id = (String) result.get("literature_id");
				StandSearch.setLiterature_id(literature_id);
				String tt = sc.getA100Mode(literature_id);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.literature_id", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.literature_id")
						+ "=('" + tt + "')";
				list.add(tt);
				// 存储标准搜索历史记录
				bean.setSearchType("STANDARDNO");
				bean.setSearchWord(literature_id);
				ob.saveStSeach(bean);
			}

			if (result.get("cn_superscription") != null) {
				// 中文标题
				cn_superscription = (String) result.get("cn_superscription");
				StandSearch.setCn_superscription(cn_superscription);
				// Each title or subject value yields two list entries, one on its own field and
				// one on tabloid. They are joined with the same operator as the other fields, so
				// under ' * ' both must match.
				String tt = sc.getA302Mode(cn_superscription);
				// 中文标题sameStr
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.cn_superscription",
						tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_superscription")
						+ "=(" + tt + ")";
				list.add(tt);
				// 中文摘要
				String tt1 = sc.getA298Mode(cn_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.tabloid", tt1);
				String tt2 = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")
						+ "=("
						+ tt1 + ")";
				list.add(tt2);
				// 存储标准搜索历史记录
				bean.setSearchType("中文标题");
				bean.setSearchWord(cn_superscription);
				ob.saveStSeach(bean);
			}

			if (result.get("en_superscription") != null) {
				// 英文标题
				en_superscription = (String) result.get("en_superscription");
				StandSearch.setEn_superscription(en_superscription);
				String tt = sc.getA302Mode(en_superscription);
				// 英文标题sameStr
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.en_superscription",
						tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_superscription")
						+ "=(" + tt + ")";
				list.add(tt);
				// 英文摘要
				String tt1 = sc.getA302Mode(en_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.tabloid", tt1);
				String tt2 = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")
						+ "=("
						+ tt1 + ")";
				list.add(tt2);
				// 存储标准搜索历史记录
				bean.setSearchType("英文标题");
				bean.setSearchWord(en_superscription);
				ob.saveStSeach(bean);
			}

			if (result.get("cn_thematic") != null) {
				// 中文关键词
				cn_thematic = (String) result.get("cn_thematic");
				StandSearch.setCn_thematic(cn_thematic);
				String tt = sc.getA302Mode(cn_thematic);
				// 中文关键字sameStr
				sc.setSameStrWhere(
						"SS_T_D_TRS_STANDARD_HOT.cn_thematic", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.cn_thematic")
						+ "=(" + tt + ")";
				list.add(tt);
				// 中文摘要
				String tt1 = sc.getA298Mode(cn_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.tabloid", tt1);
				String tt2 = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")
						+ "=("
						+ tt1 + ")";
				list.add(tt2);
				// 存储标准搜索历史记录
				bean.setSearchType("中文关键词");
				bean.setSearchWord(cn_thematic);
				ob.saveStSeach(bean);

			}
			if (result.get("en_thematic") != null) {
				// 英文关键词
				en_thematic = (String) result.get("en_thematic");
				StandSearch.setEn_thematic(en_thematic);
				String tt = sc.getA302Mode(en_thematic);
				// 英文关键词
				sc.setSameStrWhere(
						"SS_T_D_TRS_STANDARD_HOT.en_thematic", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.en_thematic")
						+ "=(" + tt + ")";
				list.add(tt);
				// 英文摘要
				String tt1 = sc.getA302Mode(en_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.tabloid", tt1);
				String tt2 = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.tabloid")
						+ "=("
						+ tt1 + ")";
				list.add(tt2);
				// 存储标准搜索历史记录
				bean.setSearchType("英文关键词");
				bean.setSearchWord(en_thematic);
				ob.saveStSeach(bean);
			}

			if (result.get("by_replace_literature") != null) {
				// 被代替标准
				by_replace_literature = (String) result
						.get("by_replace_literature");
				StandSearch
						.setBy_replace_literature(by_replace_literature);
				String tt = sc.getA100Mode(by_replace_literature);
				sc.setSameStrWhere(
						"SS_T_D_TRS_STANDARD.by_replace_literature", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.by_replace_literature")
						+ "=('" + tt + "')";
				list.add(tt);
				// 存储标准搜索历史记录
				bean.setSearchType("被代替标准");
				bean.setSearchWord(by_replace_literature);
				ob.saveStSeach(bean);
			}
			if (result.get("relation") != null) {
				// 采用关系
				relation = (String) result.get("relation");
				StandSearch.setRelation(relation);
				String tt = sc.getA100Mode(relation);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD.relation", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.relation")
						+ "=('" + tt + "')";
				list.add(tt);
				// 存储标准搜索历史记录
				bean.setSearchType("采用关系");
				bean.setSearchWord(relation);
				ob.saveStSeach(bean);
			}
			if (result.get("chn_standard_typenum") != null) {
				// 中国标准分类号
				chn_standard_typenum = (String) result
						.get("chn_standard_typenum");
				StandSearch
						.setChn_standard_typenum(chn_standard_typenum);
				String tt = sc.getA825Mode(chn_standard_typenum);
				sc.setSameStrWhere(
						"SS_T_D_TRS_STANDARD.chn_standard_typenum", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum")
						+ "=(" + tt + ")";
				list.add(tt);
				// 存储标准搜索历史记录
				bean.setSearchType("CHNSTANDARDTYPENUM");
				bean.setSearchWord(chn_standard_typenum);
				ob.saveStSeach(bean);
			}
			if (result.get("in_stan_typenum") != null) {
				// 国际标准分类号
				in_stan_typenum = (String) result.get("in_stan_typenum");
				StandSearch.setIn_stan_typenum(in_stan_typenum);
				String tt = sc.getA825Mode(in_stan_typenum);
				sc.setSameStrWhere(
						"SS_T_D_TRS_STANDARD.in_stan_typenum", tt);
				tt = kwd
						.getChineseKey("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum")
						+ "=(" + tt + ")";
				list.add(tt);
				// 存储标准搜索历史记录
				bean.setSearchType("INSTANTYPENUM");
				bean.setSearchWord(in_stan_typenum);
				ob.saveStSeach(bean);
			}
			sc.setRelation(false);
			if (result.get("radiobutton") != null) {
				// 查询方式复选框选中
				radiobutton = (String) result.get("radiobutton");
				StandSearch.setRadiobutton(radiobutton);
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("show") != null) {
				// 显示记录数
				show = (String) result.get("show");
				StandSearch.setShow(show);
				request.getSession().setAttribute("iPageSize", show);
			}
			if (result.get("paixu") != null) {
				// 正向逆向
				paixu = (String) result.get("paixu");
				StandSearch.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				// 排序项
				orderby = (String) result.get("orderby");
				StandSearch.setOrderby(orderby);
				if (paixu != null) {
					if ("asc".equals(paixu)) {
						sct.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
					}
					if ("desc".equals(paixu)) {

						sct.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
					}
				}
			}

			sct.add(sc);
			sct.add(sc1);
			sct.add(sc2);

			// Unlike advanceSearch, the list1 part is bracketed here, as in "(state  <>D *
			// publ=(A))".
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list1.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append((String) list1.get(i));
				if (i <= list1.size() - 2) {
					sb.append(" * ");
				}
				if (i == (list1.size() - 1)) {
					sb.append(")");
				}
			}
			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb1.append("(");
				}

				sb1.append((String) list.get(i));
				if (i <= list.size() - 2) {
					if ("0".equals(radiobutton)) {
						sb1.append(" + ");
					} else {
						sb1.append(" * ");
					}
				}
				if (i == (list.size() - 1)) {
					sb1.append(")");
				}
			}
			// The state/publisher part and the field part are ANDed, skipping whichever is empty.
			// With no inputs, the where string is empty.
			StringBuffer sb2 = new StringBuffer();
			if (!sb.toString().equals("")) {
				sb2.append(sb);
			}
			if (!sb.toString().equals("")) {
				if (!sb1.toString().equals("")) {
					sb2.append(" * ");
					sb2.append(sb1);
				}
			} else {
				sb2.append(sb1);
			}

			/* 设置where子句 */
			sct.setWhereString(sb2.toString());
			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("SearchCommand", sct);
			request.getSession().setAttribute("StandardSearch", StandSearch);
			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}
	  

	private IForward FLSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		// Classification search stored under SearchCommand, with the same four SearchCommand_mile
		// cases as advanceSearch.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		/**把之前StandardSearch中的内容清空*/
		request.getSession().removeAttribute("StandardSearch");
		
		
		request.getSession().removeAttribute("Temp_where");
		
		StandardSearch StandSearch = new StandardSearch();
		StandardSearch StandSearch2 = new StandardSearch();
		String temp_where="";
		temp_where=request.getParameter("temp_where");
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		if(temp_where!=null&&!temp_where.equals("")){
			temp_where = new String(temp_where.trim().getBytes("ISO-8859-1"), "UTF-8");
		    request.getSession().setAttribute("Temp_where", temp_where);
		}
		
		
				
		String tempzfk = null;
		if(result.get("check3") != null) 
		   tempzfk = (String)result.get("check3");
		List list2 = new ArrayList();
		String[] check_a102 = (String[]) null;
		String dd=null;
		String a102=null;
		check_a102 = request.getParameterValues("check_a102");
		if(check_a102 == null) 
		   check_a102 = (String[]) null;
		
		if (check_a102 == null && tempzfk == null) 
		{
			request.getSession().removeAttribute("SearchCommand_mile");
			request.getSession().removeAttribute("Second");
			request.getSession().removeAttribute("Second3");
			request.getSession().removeAttribute("StandardSearch_mile");
		}
		if(check_a102 != null) {		
			for (int i = 0; i < check_a102.length; i++) {
				dd = check_a102[i];
				a102=kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=('"+dd+"')";			
				list2.add(a102);
			}
		}
		
		String loginname="";
    	Operator operator= new Operator();
    	if(request.getSession().getAttribute("operator")!=null){
	    	operator=(Operator)request.getSession().getAttribute("operator");
	    	loginname=operator.getLoginName();
    	}
    	
    	
    	String s_ip = request.getRemoteAddr();
    	
    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
    	bean.setS_ip(s_ip);
		OrderServiceImpl ob = null;
		ob = new OrderServiceImpl();
		bean.setLoginName(loginname);
		bean.setSearchDate(new Date());
		bean.setLiterType("STANDARD");
		bean.setFromSystem("CSSN_SYSTEM");
		bean.setSearchStatus("FLSEARCH");
		bean.setS_ip(request.getRemoteAddr());
		String cn_name = "";
		
		// CNNAME is read from the session once and removed, so a display name left there serves
		// only this search. A missing value becomes an empty string.
		cn_name = (String)request.getSession().getAttribute("CNNAME");
		if(cn_name==null||cn_name.equals("")){
			cn_name="";
		}
		request.getSession().removeAttribute("CNNAME");
			
		
		SearchCommand sc=null;
		SearchCommand sct=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		
		
	 List list= null;
	
		try {
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
			sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB","");
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
			
			StringBuffer sb2 = new StringBuffer();       
			StringBuffer sb = new StringBuffer();                 
			
			
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
			
		  String temp= null;
		  // Only check2 is read here. 'zfk' or 'xxk' puts the state condition into sb and the same
		  // choice into StandSearch.
		  if(result.get("check2") != null){
			   
			   temp = (String)result.get("check2");
		}
		  
		 if(temp !=null){
			 
			 if("zfk".equals(temp)){
				 StandSearch.setZfk(temp);				 
				
				 sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","D");
				
				 sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"=D");
				
				
			 }else if("xxk".equals(temp)){
				 
				 StandSearch.setXxk(temp);
            
				 sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","|D");
				
				 sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D");
			 
			 }
			 
			 
		  }
		  
		  
		  if(result.get("code") != null){
			  
			  
			   code = (String)result.get("code");
			   
			   
			   // fl '1' searches the Chinese classification field, and anything else the
			   // international one. Both use the getA825Mode form of the code and log the raw
			   // code.
			   if("1".equals(fl)){
				   
				  
				       String tt = sc.getA825Mode(code);
				       StandSearch.setChn_standard_typenum(cn_name.trim());
				       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",tt);
					   sb2.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+"=("+tt+")");
					   bean.setSearchType("CHNSTANDARDTYPENUM");
				    	bean.setSearchWord(code);
				    	ob.saveStSeach(bean);
			   }else{
				   
					String tt = sc.getA825Mode(code);
					
				   // For the international class, the text kept for display is the CNNAME value
				   // followed by the code with its spaces removed.
				   StandSearch.setIn_stan_typenum(cn_name.trim()+code.replaceAll(" ", ""));
					
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",tt);
				   
				   sb2.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+"=("+tt+")");
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
				  
			   }
			   						
		  }		  

		// Results are ordered by sort_number ascending on the combined command.
		sct.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
		
		
		sct.add(sc);
		
		StringBuffer sb4 = new StringBuffer();
	
		StringBuffer sb3 = new StringBuffer();
		// join the selected publishing-unit conditions with " + "
		for(int i=0;i<list2.size();i++){
			if(i==0)
				sb3.append("(");
					sb3.append((String)list2.get(i));
			if(i<=list2.size()-2)
				sb3.append(" + ");
			if(i==list2.size()-1)
				sb3.append(")");
		}
		
		
		// sb2 becomes class * chosen publishers, then sb4 becomes state * that, skipping empty
		// parts, giving for example "S * C * (P1 + P2)".
		if(!sb2.toString().equals("")){
			if(!sb3.toString().equals("")){
				sb2.append(" * ");
				sb2.append(sb3);
			}
		}else{
			sb2.append(sb3);
		}
		if(!sb.toString().equals("")){
			sb4.append(sb);
		}
		if(!sb4.toString().equals("")){
			if(!sb2.toString().equals("")){
				sb4.append(" * ");
				sb4.append(sb2);
			}
		}else{
			sb4.append(sb2);
		}
		
		
		
		
		SearchCommand sct_mile=null;
		// Same four cases as advanceSearch. SearchCommand_mile must be in the session whenever
		// check_a102 or check3 is sent.
		if((check_a102 != null) && (tempzfk != null)) {
			
		    sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		 //在session中获取拼时的where条件
		    String old_strWhere=sct_mile.getStrWhere();
		//拼字符“ ChineseKey+  <>D”
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
		//将获取where条件中的“ ChineseKey+ <>D”替换成“”         	   
			StandSearch.setZfk(tempzfk);

            String new_strWhere=old_strWhere.replace(str,"");
            
		//重新设置where条件，此where条件中，没有“ ChineseKey+ <>D”,用新的where条件进行查询
            sct_mile.setWhereString(new_strWhere);
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().setAttribute("Second", "Second");
			request.getSession().setAttribute("Second3", "Second3");
			
			sct.setWhereString(sb4.toString()+" * "+sct_mile.getStrWhere());
				
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}
		else if((check_a102 != null) && (tempzfk == null)) {
		    
		    sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
			sct_mile.setWhereString(str + sct_mile.getStrWhere());
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().setAttribute("Second", "Second");
			request.getSession().setAttribute("Second3", "Second3");
			
			sct.setWhereString(str + sb4.toString() + " * " + sct_mile.getStrWhere());
			
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}
		else if((check_a102 == null) && (tempzfk != null)) {
			
			sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		    String old_strWhere=sct_mile.getStrWhere();
			//拼字符“ ChineseKey+  <>D * ”
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
			
			StandSearch.setZfk(tempzfk);
			//将获取where条件中的“ ChineseKey+ <>D”替换成“”
            String new_strWhere=old_strWhere.replace(str,"");
            sct_mile.setWhereString(new_strWhere);
			
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().removeAttribute("Second3");
		//重新设置where条件，此where条件中，没有“ ChineseKey+ <>D”,用新的where条件进行查询
            sct.setWhereString(new_strWhere);
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}else{
			
			sct.setWhereString(sb4.toString());
		}
	
		
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sct);
			request.getSession().setAttribute("StandardSearch", StandSearch);
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	
	//国内环境保护标准
	private IForward FLentironmentSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		// Domain browse over T_N_TRS_STANDARD_HOT. The code is matched as sent, without any Mode
		// form, on the Chinese class when fl is '1' and on the international class otherwise. With
		// no code, only the sort is set.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
	    	bean.setS_ip(s_ip);
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STANDARD");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("FLSEARCH");
			bean.setS_ip(request.getRemoteAddr());
			
			
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   // Both branches save a FLSEARCH history record with the matching type and the raw
			   // code.
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	//国内农林标准
	private IForward FLfarmSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		// Same flow as FLentironmentSearch over the same table, differing only in history logging.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
	    	bean.setS_ip(s_ip);
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STANDARD");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("FLSEARCH");
			bean.setS_ip(request.getRemoteAddr());
			
			
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   // In this method only the Chinese class branch writes a history record; the
				   // international branch only sets the condition.
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	//食品安全系列标准
	private IForward FLfoodSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		// Same flow as FLentironmentSearch, including history records for both class branches.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
	    	bean.setS_ip(s_ip);
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STANDARD");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("FLSEARCH");
			bean.setS_ip(request.getRemoteAddr());
			
			
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}

    /**
     * Builds a statute search command by classification code and records the search in the history.
     */
    private IForward FLStatusSearch(Map result, IMapping mapping, HttpServletRequest request)throws Exception {
    	// The StatutesSearch bean keeps the code for display and is stored under StatutesSearch,
    	// while the key cleared below is MonographSearch.
    	StatutesSearch monograph = new StatutesSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("MonographSearch");
        SearchCommand sc = null;
        String status = "error";

        String fl = null;
        String code = null;

        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);

        try {
            // Searches T_N_STATUTE_WEB, so the field keys use the SS_STATUTES prefix instead of
            // the standard table's.
            sc = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");

            String loginname = "";
            Operator operator = new Operator();
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute("operator");
                loginname = operator.getLoginName();
            }
            String s_ip = request.getRemoteAddr();
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            bean.setS_ip(s_ip);

            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("STANDARD");
            bean.setFromSystem("CSSN_SYSTEM");
            bean.setSearchStatus("FLSEARCH");
            bean.setS_ip(request.getRemoteAddr());

            XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
            if (result.get("fl") != null) {
                fl = (String) result.get("fl");
            }
            System.out.println("==233333333333===");
            if (result.get("code") != null) {
                code = (String) result.get("code");
                // The code goes into the bean before the branch, so it is kept whichever class
                // field is searched.
                monograph.setStatypenum(code);
                if ("1".equals(fl)) {
                    sc.setSameStrWhere("SS_STATUTES.chn_standard_typenum", code);
                    bean.setSearchType("CHNSTANDARDTYPENUM");

                    bean.setSearchWord(code);
                    ob.saveStSeach(bean);
                } else {
                    sc.setSameStrWhere("SS_STATUTES.in_stan_typenum", code);
                    bean.setSearchType("INSTANTYPENUM");

                    bean.setSearchWord(code);
                    ob.saveStSeach(bean);
                }
            }
            sc.setStrSortsAsce("SS_STATUTES.sort_number");
            System.out.println("==4444444444444===");

            XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");

            request.getSession().setAttribute("SearchCommand", sc);
            request.getSession().setAttribute("StatutesSearch", monograph);
            XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
            System.out.println("==555555555555===" + status);
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "nvsearch");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }

        return mapping.getForward(status);
    }

    /**
     * Builds a fuzzy standard search matching the condition against number, Chinese and English titles.
     */
    private IForward MistinessSearch(Map result,IMapping mapping,HttpServletRequest request)throws Exception 
	{
		// Fills one command through setSameStrWhere only, without a text where string. Relation,
		// sort and page size are set only when a condition arrives.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");

        SearchCommand sc = null;
        String status = "error";

		String condition = null;
		String endcon = null;
        String show = null;
		String orderby = null;
		String paixu = null;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword",keyword);
		try {
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");

               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)", " MistinessSearch begin");
               if (result.get("condition") != null)
                   {
				condition = (String) result.get("condition");

                       XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
                               "get page param complete");

                       XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
                               "set search condition begin");

                       // The same condition is applied as a number in its getA100Mode form, on
                       // both Chinese fields in its getA298Mode form and on both English fields in
                       // its getA302Mode form.
                       String tt= sc.getA100Mode(condition);
                       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);

                       tt= sc.getA298Mode(condition);
                       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);

                       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic", tt);

                       tt= sc.getA302Mode(condition);
                       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription", tt);
                       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic", tt);

                       // the fields are combined with OR
                       sc.setRelation(false);

                   // The page size and sort are read inside the condition block, so they are
                   // ignored when no condition is given.
                   if (result.get("show") != null) {
                           show = (String) result.get("show");
                           request.getSession().setAttribute("iPageSize", show);
                       }

                   if (result.get("paixu") != null) {
                           paixu = (String) result.get("paixu");
                       }
                   if (result.get("orderby") != null) {
                           orderby = (String) result.get("orderby");
                           if (paixu != null) {
                           if ("asc".equals(paixu)) {
                                 sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
                                   }

                               if ("desc".equals(paixu)) {
                                   sc.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
                                   }

                               }
                       }
				XLogger.getLog().trace(this.getClass().getName(),
					"MistinessSearch(,,,)","set search condition end");

			}
			request.getSession().setAttribute("SearchCommand",sc);

			XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)","set comlete");
			status = "success";
		}catch(NullPointerException e)
            {
			return NameException(e,mapping,request,"NullPointerException","nvsearch");
			}catch(Exception e)
            {
			return handleOtherException(e,mapping,request);
			}

		return mapping.getForward(status);
	}

    /**
     * Turns a condition such as "a*b+c" into a wildcard expression like "(('%a%' * '%b%') + '%c%')".
     *
     * @param condition terms separated by '+' (or) and '*' (and)
     * @return the expression, or null if it could not be built
     */
    private String CreateCondition(String condition) {

        // Splits first on '+' into alternatives, then each alternative on '*' into required terms.
        // Every term is trimmed and wrapped as '%term%'. A null condition fails here, before the
        // try, and is not caught in this method.
        StringTokenizer stoken = new StringTokenizer(condition.trim(), "+");
        StringTokenizer st = null;
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("(");

            String stokentemp = null;
            String sttemp = null;
            while (stoken.hasMoreTokens()) {
                stokentemp = stoken.nextToken().trim();
                st = new StringTokenizer(stokentemp.trim(), "*");

                // An alternative with several terms becomes a bracketed AND group. The delete
                // removes the final ' * ', which is three characters.
                if (st.countTokens() > 1) {
                    sb.append("(");
                    while (st.hasMoreTokens()) {
                        sttemp = st.nextToken().trim();
                        sb.append("'%" + sttemp + "%'" + " * ");
                    }
                    sb.delete(sb.length() - 3, sb.length());
                    sb.append(") + ");
                } else {
                    sb.append("'%" + stokentemp + "%'" + " + ");
                }
                st = null;
            }
            // For "a*b+c" the buffer now reads "(('%a%' * '%b%') + '%c%' + )". Deleting from
            // length-4 to length-1 removes exactly the ' + ' before the last bracket.
            sb.append(")");

            if (sb != null) {
                // drop the trailing " + " before the closing bracket
                sb.delete(sb.length() - 4, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An empty condition leaves just "()", which is too short for the delete. The
            // resulting exception makes the method return null.
            return null;
        }

        return sb.toString();

    }


    /**
     * Stores an error with the given name and namespace in the session and forwards to the error page.
     *
     * @param e             the caught exception
     * @param mapping       the action mapping
     * @param request       the current request
     * @param ExceptionName the error key
     * @param namespace     the error namespace
     * @return the error forward
     * @throws StatusNotDefinedException if the error status is not defined
     * @throws PageNotDefinedException   if the error page is not defined
     */

    private IForward NameException(Exception e, IMapping mapping, HttpServletRequest request, String ExceptionName, String namespace) throws StatusNotDefinedException, PageNotDefinedException {
        // The log line uses the perform label whatever handler failed. The session keyword is
        // reset to the placeholder shown in the search box.
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "SearchAction" + e);
        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        // The caller picks the key and namespace, for example NullPointerException under nvsearch,
        // search or trssearch.
        IError failure = new ErrorImpl(this.getLocale(), namespace, ExceptionName);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));

        String status = "error";
        return mapping.getForward(status);
    }

    /**
     * Stores a generic database error in the session and forwards to the error page.
     *
     * @param e       the caught exception
     * @param mapping the action mapping
     * @param request the current request
     * @return the error forward
     * @throws StatusNotDefinedException if the error status is not defined
     * @throws PageNotDefinedException   if the error page is not defined
     */

    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request) throws StatusNotDefinedException, PageNotDefinedException {
        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "SearchAction" + e);
        // Every exception routed here shows the same dbSystemException message in the nvsearch
        // namespace, whatever its actual cause.
        IError failure = new ErrorImpl(this.getLocale(), "nvsearch", "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }

    /**
     * Builds a standard search from publisher, number and title parameters, optionally narrowed
     * by the selected publishers within the previous search.
     */
    private IForward MistinessSearchByNewParam(Map result,IMapping mapping,HttpServletRequest request)throws Exception
	{
        // Unlike the other handlers that reuse SearchCommand_mile, only check_a102 decides whether
        // the earlier command is joined; check3 is not read.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("StandardSearch");
        request.getSession().removeAttribute("iPageSize");

        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        List list2 = new ArrayList();
        String[] check_a102 = (String[]) null;
        String dd = null;
        String a102 = null;
        check_a102 = request.getParameterValues("check_a102");
        if (check_a102 == null) {
            check_a102 = (String[]) null;
        }
        // Without publishers, SearchCommand_mile, Second and StandardSearch_mile are cleared, but
        // Second3 is left as it was.
        if (check_a102 == null) {
            request.getSession().removeAttribute("SearchCommand_mile");
            request.getSession().removeAttribute("Second");
            request.getSession().removeAttribute("StandardSearch_mile");
        }
        if (check_a102 != null) {
            for (int i = 0; i < check_a102.length; i++) {
                dd = check_a102[i];
                // Each chosen publisher becomes a quoted publ_unit condition, later ORed into one
                // group.
                a102 =kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+ "=(" + "'" + dd + "'"  + ")";
                list2.add(a102);
            }
        }

        StandardSearch StandSearch = new StandardSearch();
        StandardSearch StandSearch2 = new StandardSearch();


        SearchCommand sc = null;
        SearchCommand sct = null;
        String status = "error";
        String dbtype = null;
        String literature_id = null;
        String cn_superscription = null;

        String show = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)", " MistinessSearch begin");
            List list = new ArrayList();
            List list1 = new ArrayList();

            // Conditions, relation, sort and page size are set only when at least one of dbtype,
            // literature_id or cn_superscription arrives. Otherwise sct gets only the publisher
            // part.
            if (result.get("dbtype") != null ||result.get("literature_id") != null ||result.get("cn_superscription") != null) {
                XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)","get page param complete");
                XLogger.getLog().trace(this.getClass().getName(), "MistinessSearchByNewParam(,,,)", "set search condition begin");

			    if (result.get("dbtype") != null)
                {
                    dbtype = (String) result.get("dbtype");
                    StandSearch.setDbtype(dbtype);
                    if (dbtype.substring(dbtype.length()-1).equals(";"))
                    {
                        dbtype = dbtype.substring(0,dbtype.length()-1);
                    }
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit", dbtype);
                    list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+ "=(" + dbtype + ")");

                                   }
 			    if (result.get("literature_id") != null)
                {
                    literature_id = (String) result.get("literature_id");
                    StandSearch.setLiterature_id(literature_id);
                    String tt = sc.getA100Mode(literature_id);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id", tt);
                    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('" + tt + "')";
                    list.add(tt);

			    }

			    if (result.get("cn_superscription") != null)
                {
                    cn_superscription = (String) result.get("cn_superscription");
                    StandSearch.setCn_superscription(cn_superscription);
                    String tt = sc.getA298Mode(cn_superscription);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
                    // The Chinese title value is ORed over cn_superscription and tabloid inside
                    // one list entry. That entry is then ANDed with the number entry.
                    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt
                            + ") + " + kwd.getChineseKey("SS_T_D_TRS_STANDARD.tabloid") + "=(" + tt + ")";
                    list.add(tt);
                }

                // setRelation(true) is used here, while the other handlers pass false.
                sc.setRelation(true);

                if (result.get("show") != null)
                {
                    show = (String) result.get("show");
                    StandSearch.setShow(show);
                    request.getSession().setAttribute("iPageSize", show);
                }

                if (result.get("paixu") != null)
                {
                    paixu = (String) result.get("paixu");
                    StandSearch.setPaixu(paixu);
                }
                if (result.get("orderby") != null)
                {
                    orderby = (String) result.get("orderby");
                    StandSearch.setOrderby(orderby);
                    if (paixu != null)
                    {
                        if ("asc".equals(paixu))
                        {
                            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD." + orderby);
                        }

                        if ("desc".equals(paixu))
                        {
                            sc.setStrSortsDesc("SS_T_D_TRS_STANDARD." + orderby);
                        }
                    }
                }
                XLogger.getLog().trace(this.getClass().getName(),"MistinessSearchByNewParam(,,,)","set search condition end");
            }

            sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
            sct.add(sc);

            // publisher clauses joined with OR
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list1.size(); i++)
            {
                if (i == 0)
                {
                    sb.append("(");
                }
                sb.append((String) list1.get(i));
                if (i <= list1.size() - 2)
                {
                    sb.append(" + ");
                }
                if (i == list1.size() - 1)
                {
                    sb.append(")");
                }
            }
            // number and title clauses joined with AND
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < list.size(); i++)
            {
                if (i == 0)
                {
                    sb1.append("(");
                }
                sb1.append((String) list.get(i));
                if (i <= list.size() - 2)
                {
                    sb1.append(" * ");
                }
                if (i == list.size() - 1)
                {
                    sb1.append(")");
                }
            }

            // selected publisher clauses joined with OR
            StringBuffer sb3 = new StringBuffer();
            for (int i = 0; i < list2.size(); i++) {
                if (i == 0) {
                    sb3.append("(");
                }
                sb3.append((String) list2.get(i));
                if (i <= list2.size() - 2) {
                    sb3.append(" + ");
                }
                if (i == list2.size() - 1) {
                    sb3.append(")");
                }
            }


            // combine the non-empty groups with AND
            StringBuffer sb2 = new StringBuffer();
            // Expressions take the form "(publ=(A)) * (number * title + tabloid) * (publ=('B'))".
            // Empty parts are left out together with their operator.
            if (!sb.toString().equals(""))
            {
                sb2.append(sb);
            }
            if (!sb.toString().equals(""))
            {
                if (!sb1.toString().equals(""))
                {
                    sb2.append(" * ");
                    sb2.append(sb1);
                }
            }
            else
            {
                sb2.append(sb1);
            }

            if (!sb2.toString().equals(""))
            {
                if(!sb3.toString().equals(""))
                {
                sb2.append(" * ");
                sb2.append(sb3);
                }
            }
            else
            {
                sb2.append(sb3);
            }

            // narrowing within the previous search
            SearchCommand sct_mile = null;
            // The earlier expression is ANDed after the new one unchanged. No current-standards
            // prefix is added or removed, and Second3 is not touched. SearchCommand_mile must be
            // in the session when check_a102 is sent.
            if (check_a102 != null)
            {

                sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
                request.getSession().setAttribute("SearchCommand_mile", sct_mile);
                request.getSession().setAttribute("Second", "Second");
                sct.setWhereString(sb2.toString() + " * " + sct_mile.getStrWhere());

                StandSearch2 = (StandardSearch) request.getSession().getAttribute("StandardSearch_mile");
                request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
            }
            else
            {
                sct.setWhereString(sb2.toString());
            }

            XLogger.getLog().trace(this.getClass().getName(), "astmSearch(,,,)", "#####" + sb2.toString() + "####");

            request.getSession().setAttribute("SearchCommand", sct);
            request.getSession().setAttribute("StandardSearch", StandSearch);
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearchByNewParam(,,,)", "set comlete");
            status = "success";
        } catch (NullPointerException e)
        {
            return NameException(e, mapping, request, "NullPointerException", "nvsearch");
        } catch (Exception e)
        {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    // 标准标刊-组合检索
    private IForward StandardInklingSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // Combined keyword search. The form chooses between standard-number and title search, and
        // the result joins earlier searches through the same four SearchCommand_mile cases as
        // advanceSearch.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("ShowList");
        request.getSession().removeAttribute("StandardSearch");
        request.getSession().removeAttribute("Temp_where");

        StandardSearch StandSearch = new StandardSearch();
        StandardSearch StandSearch2 = new StandardSearch();
        String temp_trs = "";
        // temp_trs is raw expression text from the request. It is re-decoded to UTF-8 further down
        // and ANDed on as given.
        temp_trs = request.getParameter("temp_trs");

        String temp_where = "";
        temp_where = request.getParameter("temp_where");
        String keyword = "\u8bf7\u8f93\u5165\u5173\u952e\u5b57";
        request.getSession().setAttribute("keyword", keyword);

        if (temp_where != null && !temp_where.equals("")) {
            temp_where = new String(temp_where.trim().getBytes("ISO-8859-1"), "UTF-8");
            request.getSession().setAttribute("Temp_where", temp_where);
        }
        //二次检索标记，为空说明是新的检索
        String tempzfk = null;
        if (result.get("check3") != null) {
            tempzfk = (String) result.get("check3");
        }

        //标准标刊-查询历史标记
        List list2 = new ArrayList();
        String[] check_a102 = (String[]) null;
        String dd = null;
        String a102 = null;
        check_a102 = request.getParameterValues("check_a102");
        if (check_a102 == null) {
            check_a102 = (String[]) null; //没有查询历史记录传入为空
        }

        // With neither publishers nor check3, the saved earlier command and all three markers are
        // cleared, making this a first-level search.
        if (check_a102 == null && tempzfk == null) {
            request.getSession().removeAttribute("SearchCommand_mile");
            request.getSession().removeAttribute("Second");
            request.getSession().removeAttribute("Second3");
            request.getSession().removeAttribute("StandardSearch_mile");
        }
        if (check_a102 != null) {
            for (int i = 0; i < check_a102.length; i++) {
                dd = check_a102[i];
                a102 = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit") + "=('" + dd + "')";
                list2.add(a102);
            }
        }

        String loginname = "";
        Operator operator = new Operator();
        if (request.getSession().getAttribute("operator") != null) {
            operator = (Operator) request.getSession().getAttribute("operator");
            loginname = operator.getLoginName();
        }
        String s_ip = request.getRemoteAddr();
        TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
        bean.setS_ip(s_ip);
        OrderServiceImpl ob = null;
        ob = new OrderServiceImpl();

        bean.setLoginName(loginname);
        bean.setSearchDate(new Date());
        bean.setLiterType("STANDARD");
        bean.setFromSystem("CSSN_SYSTEM");
        bean.setSearchStatus("INKLINGSEARCH");
        bean.setS_ip(request.getRemoteAddr());

        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sct = null;
        SearchCommand sc2 = null;
        String status = "error";
        String radio_search = null;
        String search_condition = null;
        Integer pagesize = null;
        List list = new ArrayList();

        try {
            sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
            XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)", " StandardInklingSearch begin");

            //			############### 主题检索 ###############

            // 标准标刊-专辑刊 
            String temp = null;
            if (result.get("check2") != null) {
                temp = (String) result.get("check2");
            }

            StringBuffer sb = new StringBuffer();
            if (temp != null) {
                if ("zfk".equals(temp)) {
                    StandSearch.setZfk(temp);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state", "D");
                    sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + "=D");
                } else if ("xxk".equals(temp)) {
                    StandSearch.setXxk(temp);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state", "|D");
                    sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + "  <>D");
                }
            }

            //标准标刊-主题检索
            if (result.get("select_num") != null) {
                radio_search = (String) result.get("select_num");
            }
            if (result.get("search_text") != null) {
                search_condition = (String) result.get("search_text");

                // select_num 'standard_num' searches the number alone. Any other value, or none,
                // searches six title, subject and tabloid conditions ORed together.
                if ("standard_num".equals(radio_search)) {
                    //------------------标准号检索---------//
                    String tt;
                    // The condition passes through RemoveSpaces.removeSpace before use, and the
                    // cleaned text is what StandSearch and the history keep.
                    RemoveSpaces rs = new RemoveSpaces();
                    String tesd = rs.removeSpace(search_condition);
                    //-----i_a100----//
                    StandSearch.setLiterature_id(tesd);
                    tt = sc.getA100Mode(tesd);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id", tt);
                    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('" + tt + "')";
                    list.add(tt);
                    bean.setSearchType("STANDARDNO");
                    bean.setSearchWord(tesd);
                    ob.saveStSeach(bean);

                } else {
                    //-------------------- 他字段检索---------//

                    String tt;
                    RemoveSpaces rs = new RemoveSpaces();
                    String tesd = rs.removeSpace(search_condition);

                    //-----i_a298---------//
                    tt = sc.getA298Mode(tesd);
                    // The getA298Mode value is matched in cn_superscription, cn_thematic and
                    // tabloid, then the getA302Mode value in en_superscription, en_thematic and
                    // tabloid again. The same text is stored in all four StandSearch fields.
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
                    StandSearch.setCn_superscription(tesd);
                    StandSearch.setEn_superscription(tesd);
                    StandSearch.setCn_thematic(tesd);
                    StandSearch.setEn_thematic(tesd);

                    String tt1 = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
                    list.add(tt1);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic", tt);
                    String tt2 = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
                    list.add(tt2);

                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.tabloid", tt);
                    String tk = kwd.getChineseKey("SS_T_D_TRS_STANDARD.tabloid") + "=(" + tt + ")";
                    list.add(tk);

                    //---i_a302----//
                    rs = new RemoveSpaces();
                    String tesd_en = rs.removeSpace(search_condition);
                    tt = sc.getA302Mode(tesd_en);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription", tt);
                    String tt3 = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
                    list.add(tt3);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic", tt);
                    String tt4 = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
                    list.add(tt4);
                    sc.setSameStrWhere("SS_T_D_TRS_STANDARD.tabloid", tt);
                    String wz = kwd.getChineseKey("SS_T_D_TRS_STANDARD.tabloid") + "=(" + tt + ")";
                    list.add(wz);

                    bean.setSearchType("SEARCHCNM");
                    bean.setSearchWord(tesd);
                    ob.saveStSeach(bean);
                    sc.setRelation(false);
                }

            }

            //--------------- 获取页数 ----------//
            sc1 = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
            try {
                // pagesize falls back to 20 when it is missing or not a number, because new
                // Integer throws NumberFormatException in both cases.
                pagesize = new Integer((String) result.get("pagesize"));
            } catch (Exception e) {
                pagesize = new Integer(20);
            }
            request.getSession().setAttribute("iPageSize", pagesize); 
            
            // Results are ordered by sort_number ascending. sc and sc1 are attached through add
            // before the text where string is set.
            sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
            sct.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            sct.add(sc);
			sct.add(sc1);
			
            if (sc2 != null) {
                sct.add(sc2);
            }

            // The list is ORed in one bracket group, so the six title-search conditions give "(c1
            // + c2 + ... + c6)".
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb1.append("(");
                }
                sb1.append((String) list.get(i));
                if (i <= list.size() - 2) {
                    sb1.append(" + ");
                }
                if (i == list.size() - 1) {
                    sb1.append(")");
                }
            }

            StringBuffer sb3 = new StringBuffer();
            for (int i = 0; i < list2.size(); i++) {
                if (i == 0) {
                    sb3.append("(");
                }
                sb3.append((String) list2.get(i));
                if (i <= list2.size() - 2) {
                    sb3.append(" + ");
                }
                if (i == list2.size() - 1) {
                    sb3.append(")");
                }
            }

            // The parts are ANDed in the order state, keyword group, publishers, skipping any that
            // are empty.
            StringBuffer sb2 = new StringBuffer();
            if (!sb.toString().equals("")) {
                sb2.append(sb);
		}
            if (!sb2.toString().equals("")) {
                if (!sb1.toString().equals("")) {
                    sb2.append(" * ");
                    sb2.append(sb1);
                }
            } else {
                sb2.append(sb1);
            }

            if (!sb2.toString().equals("")) {
                if (!sb3.toString().equals("")) {
                    sb2.append(" * ");
                    sb2.append(sb3);
                }
            } else {
                sb2.append(sb3);
            }

            // temp_trs, when sent and not the text 'null', is ANDed on after decoding, whether or
            // not sb2 is empty.
            if (temp_trs != null && !"".equals(temp_trs) && !temp_trs.equals("null")) {
                temp_trs = new String(temp_trs.getBytes("ISO-8859-1"), "utf-8");
                sb2.append(" * " + temp_trs);
            }
            
			SearchCommand sct_mile = null;

            // SearchCommand_mile must be in the session in the first three cases. str is the
            // current-standards prefix that those cases add to or remove from it.
            if (check_a102 != null && tempzfk != null) {//当发生查询历史和二次检索时
                sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
                String old_strWhere = sct_mile.getStrWhere();
				String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + "  <>D * ";
                StandSearch.setZfk(tempzfk);
				String new_strWhere = old_strWhere.replace(str, "");
                
				sct_mile.setWhereString(new_strWhere);
                request.getSession().setAttribute("SearchCommand_mile", sct_mile);
                request.getSession().setAttribute("Second", "Second");
                request.getSession().setAttribute("Second3", "Second3");
                sct.setWhereString(sb2.toString() + " * " + sct_mile.getStrWhere());
                StandSearch2 = (StandardSearch) request.getSession().getAttribute("StandardSearch_mile");
                request.getSession().setAttribute("StandardSearch_mile", StandSearch2);

            } else if (check_a102 != null && tempzfk == null) {//查询历史
                // The prefix is put in front of the saved expression and stored back, so it stays
                // there for later requests. The new expression also gets it in front.
                sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
				String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + "  <>D * ";

                sct_mile.setWhereString(str + sct_mile.getStrWhere());
                request.getSession().setAttribute("SearchCommand_mile", sct_mile);
                request.getSession().setAttribute("Second", "Second");
                request.getSession().setAttribute("Second3", "Second3");
				sct.setWhereString(str + sb2.toString() + " * " + sct_mile.getStrWhere());
                StandSearch2 = (StandardSearch) request.getSession().getAttribute("StandardSearch_mile");
                request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
            } else if (check_a102 == null && tempzfk != null) {//二次检索
                // The saved expression without the prefix becomes the whole search, so this
                // request's keyword conditions do not enter sct.
                sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
                String old_strWhere = sct_mile.getStrWhere();
				String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + "  <>D * ";
                StandSearch.setZfk(tempzfk);
                String new_strWhere = old_strWhere.replace(str, "");
                sct_mile.setWhereString(new_strWhere);
                request.getSession().setAttribute("SearchCommand_mile", sct_mile);
                request.getSession().removeAttribute("Second3");
                sct.setWhereString(new_strWhere);
                StandSearch2 = (StandardSearch) request.getSession().getAttribute("StandardSearch_mile");
                request.getSession().setAttribute("StandardSearch_mile", StandSearch2);

            } else {//一次检索
                // First-level search: the combined expression alone.
                sct.setWhereString(sb2.toString());
            }

            XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)", "#####" + sb2.toString() + "####");
            XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)", "get page param complete");

            request.getSession().setAttribute("SearchCommand", sct);
            request.getSession().setAttribute("StandardSearch", StandSearch);
            XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)", "set comlete");

            status = "success";
        } catch (NullPointerException ne) {
			return NameException(ne, mapping, request, "NullPointerException", "trssearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
        return mapping.getForward(status);
    }

    //标准标刊-热门搜索
    private IForward StandardHotSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // Hot-topic search over T_N_TRS_STANDARD_HOT. The Tdbtype value, with spaces removed and
        // in its getA100Mode form, becomes a quoted dbtype condition. No history is written.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("ShowList");

        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sct = null;
        SearchCommand sc2 = null;
        String status = "error";
        String search_condition = null;
        Integer pagesize = null;
        List list = new ArrayList();
        String keyword = "\u8bf7\u8f93\u5165\u5173\u952e\u5b57";
        request.getSession().setAttribute("keyword", keyword);

        try {
            sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
            XLogger.getLog().trace(this.getClass().getName(), "StandardHotSearch(,,,)", " StandardHotSearch begin");

//          标准标刊-热门搜索
            if (result.get("Tdbtype") != null) {
                String tt;
                search_condition = (String) result.get("Tdbtype");
                RemoveSpaces rs = new RemoveSpaces();
                String tesd = rs.removeSpace(search_condition);
                //-----i_a100----//
                tt = sc.getA100Mode(tesd);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.dbtype", tt);
                tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.dbtype") + "=('" + tt + "')";
                list.add(tt);
            }
            //--------------- 获得页数 ---------//
            sc1 = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
            try {
                pagesize = new Integer((String) result.get("pagesize"));
            } catch (Exception e) {
                pagesize = new Integer(20);
            }
            request.getSession().setAttribute("iPageSize", pagesize); 
            
            sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT", "");
            sct.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
            sct.add(sc);
			sct.add(sc1);
			
            if (sc2 != null) {
                sct.add(sc2);
            }

            // Nothing is appended to sb in this method, so sb2 ends up equal to sb1, such as
            // "(dbtype=('x'))", or empty when Tdbtype is missing.
            StringBuffer sb = new StringBuffer();
            StringBuffer sb1 = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb1.append("(");
                }
                sb1.append((String) list.get(i));
                if (i <= list.size() - 2) {
                    sb1.append(" + ");
                }
                if (i == list.size() - 1) {
                    sb1.append(")");
                }
            }

            StringBuffer sb2 = new StringBuffer();
            if (!sb.toString().equals("")) {
                sb2.append(sb);
            }
            if (!sb.toString().equals("")) {
                if (!sb1.toString().equals("")) {
                    sb2.append(" * ");
                    sb2.append(sb1);
                }
            } else {
                sb2.append(sb1);
            }
            sct.setWhereString(sb2.toString());

            XLogger.getLog().trace(this.getClass().getName(), "StandardHotSearch(,,,)", "#####" + sb2.toString() + "####");
            XLogger.getLog().trace(this.getClass().getName(), "StandardHotSearch(,,,)", "get page param complete");

            request.getSession().setAttribute("SearchCommand", sct);
            XLogger.getLog().trace(this.getClass().getName(), "StandardHotSearch(,,,)", "set comlete");

            status = "success";
        } catch (NullPointerException ne) {
			return NameException(ne, mapping, request, "NullPointerException", "trssearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
        return mapping.getForward(status);
    }

	private IForward
		StandardHotSearchZt(Map result, IMapping mapping,
			HttpServletRequest request)
			throws Exception {
				// Topic search over T_N_TRS_STANDARD_HOT filtered by code and literature type. It
				// uses the same state flags and SearchCommand_mile cases as StandardInklingSearch,
				// except that only the Second marker is managed.
				request.getSession().removeAttribute("SearchCommand");						//清楚标准查询command内存
				request.getSession().removeAttribute("iPageSize");								//清楚页面大小参数
				request.getSession().removeAttribute("ShowList");									//清楚显示命令
				request.getSession().removeAttribute("StandardSearch");						//清楚标准查询结果存贮类
				StandardSearch StandSearch = new StandardSearch();
				String keyword = "请输入关键字";
				request.getSession().setAttribute("keyword",keyword);							//清楚并设置关键字
				// check3 marks a search within previous results. It combines with check_a102 in
				// the four cases at the end.
				String tempzfk = null;
				if(result.get("check3")!=null){
					tempzfk=(String)result.get("check3");
				}
				List list2 = new ArrayList();
				// 往刊登单位名单里添加
				String[] check_a102 = (String[]) null;
				String dd = null;
				String a102 = null;
				check_a102 = request.getParameterValues("check_a102");
				if(check_a102==null)
					check_a102=(String[])null;
				if(check_a102==null && tempzfk==null)
				{
					request.getSession().removeAttribute("SearchCommand_mile");
					request.getSession().removeAttribute("Second");
					request.getSession().removeAttribute("StandardSearch_mile");
				}
				if(check_a102!=null){
					for(int i = 0;i<check_a102.length;i++){
						dd = check_a102[i];
						a102 = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_unit")
						+ "=('" + dd + "')";
						list2.add(a102);
					}
				}
				SearchCommand sct = null;
				SearchCommand sc1 = null;
				SearchCommand sc =null;
				SearchCommand sc2 =  null;
				String status = "error";
				// radiobutton is fixed at '1', so the list conditions below are always ANDed.
				String radiobutton = "1";
				String search_condition = null;
				Integer pagesize = null; //页面大小
				String link_type = "";
				String type_name="";
				String groupByType = "";
				String literType = "";
				groupByType = result.get("groupByType")==null?"0":result.get("groupByType")
						.toString(); //分组类型
				// literType defaults to STANDARD, so a litertype condition is present unless the
				// form sends an empty string.
				literType = result.get("literType")==null?"STANDARD":result.get("literType")
						.toString(); //表类型 //标准
				link_type = result.get("link_type")==null?"":result.get("link_type")
				.toString();
				List list = new ArrayList();
			try{
				sc = SearchCommandFactory
				.createSearchCommand("T_N_TRS_STANDARD_HOT");
				
				XLogger.getLog().trace(this.getClass().getName(), ("StandardInklingSearch(,,,)"),
				" StandardInklingSearch begin");
			String temp = null;
			String xxk = "";
			String zfk = "";
			if(result.get("check1")!=null){
				xxk = (String)result.get("check1");
				StandSearch.setXxk(xxk);
				if (xxk!=null)
					temp = xxk;
			}
			if(result.get("check2")!=null){
				zfk = (String)result.get("check2");
				StandSearch.setZfk(zfk);
				if(zfk!=null)
					if(temp!=null)
					temp+=";"+zfk;
					else{
					temp=zfk;}
			}
			StringBuffer sb = new StringBuffer();
			if(temp!=null){
				if("zfk".equals(temp)){
					StandSearch.setZfk(temp);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.column_state", "D");
					sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
					+ "=D");
				}
				else{
					if("xxk".equals(temp)){
						StandSearch.setXxk(temp);
						sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.column_state", "|D");
						sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
								+ "  <>D");
					}
				}
			}
			
				// link_type, when given, becomes a quoted condition on the code field, ANDed with
				// the litertype condition.
				if (link_type != null && !"".equals(link_type)) {
					String tt1 = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.code")
							+ "=('" + link_type + "')";
					list.add(tt1);
				}
				if (literType != null && !"".equals(literType)) {
					String tt1 = kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.litertype")
							+ "=('" + literType + "')";
					list.add(tt1);
				}
				
					sc1 = SearchCommandFactory
							.createSearchCommand("T_N_TRS_STANDARD_HOT");
							try {
								pagesize = new Integer((String)result.get("pagesize"));
							} catch (Exception e) {
								pagesize = new Integer(20);
							}

							request.getSession().setAttribute("iPageSize", pagesize);
					sct = SearchCommandFactory.createSearchCommand(
							"T_N_TRS_STANDARD_HOT", ""); //创建一个空的TRS查询命令

					sct.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number"); //设置按照排序号升序排序

					sct.add(sc);
					sct.add(sc1);
					if (sc2 != null)
						sct.add(sc2);
					StringBuffer sb3 = new StringBuffer();
					for (int i = 0; i < list2.size(); i++) {
						if (i == 0) {
							sb3.append("(");
						}
						sb3.append((String) list2.get(i));
						if (i <= list2.size() - 2) {
							sb3.append(" + ");
						}
						if (i == list2.size() - 1) {
							sb3.append(")");
						}
					}
					StringBuffer sb1 = new StringBuffer();
					for (int i = 0; i < list.size(); i++) {
						if (i == 0) {
							sb1.append("(");
						}
						sb1.append((String) list.get(i));
						if (i <= list.size() - 2) {
							if (radiobutton.equals("0")) {
								sb1.append(" + ");
							} else {
								sb1.append(" * ");
							}
						}
						if (i == list.size() - 1) {
							sb1.append(")");
						}
					}
					//前面的条件串
					StringBuffer sb2 = new StringBuffer();
					if(!sb.toString().equals("")){
						sb2.append(sb);
					}
					if (!sb.toString().equals("")){
						if(!sb1.toString().equals("")){
							sb2.append(" * ");
							sb2.append(sb1);
						}
					}
					else
						sb2.append(sb1);	
					
					if (!sb2.toString().equals("")){
						if(!sb3.toString().equals("")){
							sb2.append(" * ");
							sb2.append(sb3);
						}
					}
					else
						sb2.append(sb3);	
					// 根据会话中保存的筛选命令组合查询条件
					SearchCommand sct_mile=null;
					// SearchCommand_mile must be in the session when check_a102 or check3 is sent.
					// The cases add or remove the HOT table's current-standards prefix as in the
					// other handlers.
					if(check_a102!=null && tempzfk!=null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String old_strWhere = sct_mile.getStrWhere();
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						StandSearch.setZfk(tempzfk);
						String new_strWhere = old_strWhere.replace(str,"");
						sct_mile.setWhereString(new_strWhere);
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						request.getSession().setAttribute("Second","Second");
						sct.setWhereString(sb2.toString()+" * "+sct_mile.getStrWhere());
					}else if(check_a102!=null && tempzfk==null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						sct_mile.setWhereString(str+sct_mile.getStrWhere());
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						request.getSession().setAttribute("Second","Second");
						sct.setWhereString(str+sb2.toString()+" * "+sct_mile.getStrWhere());
					}else if(check_a102==null && tempzfk!=null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String old_strWhere = sct_mile.getStrWhere();
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						StandSearch.setZfk(tempzfk);
						String new_strWhere = old_strWhere.replace(str,"");
						sct_mile.setWhereString(new_strWhere);
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						// This handler removes Second in the check3-only case, where the others
						// remove Second3.
						request.getSession().removeAttribute("Second");
						sct.setWhereString(new_strWhere);
					}
					else
					{
						sct.setWhereString(sb2.toString());
					}

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"),
							"#####" + sb2.toString() + "####");

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"),
							"get page param complete");
					request.getSession().setAttribute("SearchCommand", sct);
					request.getSession().setAttribute("StandardSearch",StandSearch);

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"), "set comlete");
					status = "success";
			} catch (NullPointerException e) {
				return NameException(e, mapping, request,
						"NullPointerException", "trssearch");
			} catch (Exception e) {
				return handleOtherException(e, mapping, request);
			}
			return mapping.getForward(status);
	}
}
