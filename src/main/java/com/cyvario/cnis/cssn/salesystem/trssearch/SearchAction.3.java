package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction {

	// 取出搜索字段的关键字的对应表
	KeyWordDic kwd=null;
	
	/*
	 * 通过专业标准范围进行查询
	 */
	private IForward specialtySearchNew(Map result, IMapping mapping, HttpServletRequest request)
			throws Exception {
		request.getSession().removeAttribute("AdvanceSearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		String status = "error";
		String keyword = "请输入关键字";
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
					
					String tt = null;
					
					//如果检索条件有数据
					if (input_keyword != null && !input_keyword.equals("") && !input_keyword.equals("null")) {
						// 专业标准范围检索，拼装内容(MAP)
						Map map = new HashMap();
						List ls = new ArrayList();

						// 组装成条件语句时，注意括号的问题，要先阅读一下代码 (.. + ..) * ( .. + ..)
						// 检索项之间是逻辑关系
						if (select_andor != null && !select_andor.equals("") && !select_andor.equals("null") && list.size() > 0) {
							if (select_andor.equals("and"))
								map.put("ANDOR", " * ");
							else
								map.put("ANDOR", " + ");
						}

						//左边括号
						if (h_left_bracket != null && "1".equals(h_left_bracket)) {
							map.put("LEFT_BRACKET", "(");
						}

						tt = input_keyword;
						//模糊匹配
						if("0".equals(select_jqmh)){
							tt="%"+tt+"%";
						}
						
						//判断是否是所有检索项全选
						if("all".equals(select_field)){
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
							temp=kwd.getChineseKey("SS_T_D_TRS_STANDARD."+select_field) + "=('" + tt + "')";
							//检索项
							ls.add(temp);
						}
						
						map.put("CONDITION", ls);

						if (h_right_bracket != null && "1".equals(h_right_bracket)) {
							map.put("RIGHT_BRACKET", ")");
						}
						list.add(map);
						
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
				if(dbtype.substring(dbtype.length()-1).equals(";")){
					dbtype = dbtype.substring(0, dbtype.length()-1);
				}
				tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+ "=(" + dbtype + ")";
			}	
			
			StringBuffer sb1 = new StringBuffer();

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

	
}
