package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction {
	KeyWordDic kwd = null;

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
}
