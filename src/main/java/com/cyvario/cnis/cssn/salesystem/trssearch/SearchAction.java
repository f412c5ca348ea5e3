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

public class SearchAction extends XBaseAction {

	KeyWordDic kwd = null;

	public SearchAction() {
		super();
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
			        XLogger.getLog().enter(getClass().getName(), "perform(,,,)");
			        IForward        lForward = null;
			        IErrors       errors = null;
			        String        status   = null;
			        //获得locale
			        setLocale((Locale)request.getSession().getAttribute("locale"));
			        errors = new ErrorsImpl();
			        try
			        {
			            String validateId = mapping.getValidateRule().getValidatorId();
			            System.out.println("validateId " + validateId);
			            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
			                                   "The validateId is " + validateId);

			            Map result = getValideData().get();
			            XLogger.getLog().trace(getClass().getName(), "perform(,,,)",
			                                   " result = " + result);
			            request.getSession().setAttribute("locale", getLocale());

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
			            IError error = new ErrorImpl( getLocale() , "admin", "ruleNotDefinedException");
			            errors = new ErrorsImpl();
			            errors.add("Error", error);
			            XLogger.getLog().throwing(getClass().getName(),
			                                      "perform(,,,)", e);
			            request.getSession().setAttribute("ERROR",
			                                              translateErrors(errors));
			            status = "ERROR";
			            lForward = mapping.getForward(status);
			        } catch (Exception e) {
			        	e.printStackTrace();
			        	return handleOtherException( e,mapping,request);
			        }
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
		request.getSession().removeAttribute("iPageSize");

		SearchCommand sc = null;
		String status = "error";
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

			Operator operator = new Operator();

			if (request.getSession().getAttribute("operator") != null){
				operator = (Operator)request.getSession().getAttribute("operator");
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
			/***********end保存用户检索历史 */

			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
			 " advanceSearch begin");

			String temp = null;
			// 添加检索词
				// 先保存检索词, 页面上显示检索条件用
			//标题
			request.getSession().setAttribute("keyword",keyword);

			if(result.get("keyword") != null) {
				//标题
				keyword = (String)result.get("keyword");

				request.getSession().setAttribute("keyword",keyword);

				String tt = sc.getA298Mode(keyword);

				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
				list1.add(temp);
				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
				list1.add(temp);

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

				bean.setSearchStatus("ADVANCESEARCH");
				bean.setSearchWord(relation);
				ob.saveStSeach(bean);

			}
			//中国标准分类号
			if(result.get("chn_standard_typenum") != null && !((String)result.get("chn_standard_typenum")).trim().equals("")) {
				//中国标准分类号
				chn_standard_typenum = (String)result.get("chn_standard_typenum");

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

			if(sb.length() > 0 && sb2.length() > 0)
				sb.append(" * ");

			sb.append(sb2);

			//只检索现行库或者只检索废除库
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
			if(sb.length() > 0 && sb.length() > 0 && temp != null && !"".equals(temp) && !"null".equals(temp)){
				sb.append(" * ");
			}

			if (temp != null && !"".equals(temp) && !"null".equals(temp)){
				sb.append("(" + temp + ")");
			}

			sc.setWhereString(sb.toString());


			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
				 "get page param complete");

			request.getSession().setAttribute("AdvanceSearchCommand", sc);

			XLogger.getLog().trace(getClass().getName(), "advanceSearchNew(,,,)",
				 "set comlete");

			status = "success";
		} catch (NullPointerException e) {

			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");

		} catch (Exception e) {
			return handleOtherException( e,mapping,request);
		}

		return mapping.getForward(status);
	}



}
