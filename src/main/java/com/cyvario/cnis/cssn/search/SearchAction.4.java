package com.cyvario.cnis.cssn.search;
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
	 * 法规高级检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		StatutesSearch monograph = new StatutesSearch();
		//移除查询命令
		request.getSession().removeAttribute("RuleSearchCommand");
		//移除高级检索时输入的每页数目
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		String status = "error";
		String statute_type = null;
		String bookName = null;
		String superscription = null;		/**题名**/
		String thematic = null;				/**主题词**/
		String authUnit = null;
		String periName = null;
		String statuteid = null;
		String statypenum = null;			/**分类号**/
		String periIssn = null;
		String pageNum = null;
		String storNum = null;
		String typeNum = null;
		String keyword = null;
		String textLanguage = null;
		String tabloidLanguage = null;
		String tabloid = null;
		String radiobutton = null;
		String PageSize = null;
		String orderby = null;
		String paixu = null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc2 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
			String loginname = "";
			Operator operator = new Operator();
			if (request.getSession().getAttribute("operator") != null) {
				operator = (Operator) request.getSession().getAttribute("operator");
				loginname = operator.getLoginName();
			}
			//获取IP地址
			String s_ip = request.getRemoteAddr();
			TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
			bean.setS_ip(s_ip);
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STATUTE");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("ADVANCESEARCH");
			XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
			List list = new ArrayList();
			List list1 = new ArrayList();
			List list2 = new ArrayList();
			StringBuffer sb4 = new StringBuffer();
			if (result.get("statute_type") != null && !"ALL".equals((String)result.get("statute_type"))) {
				statute_type = (String) result.get("statute_type");
				monograph.setStatute_type(statute_type);

				sc.setSameStrWhere("SS_STATUTES.publ_unit", statute_type);
				sb4.append(kwd.getChineseKey("SS_STATUTES.publ_unit")).append("=('").append(statute_type).append("')");
				bean.setSearchType("法规种类");
				bean.setSearchWord(statute_type);
				ob.saveStSeach(bean);
			}
			if (result.get("superscription") != null && !"".equals((String)result.get("superscription"))) {
				superscription = (String) result.get("superscription");
				monograph.setSuperscription(superscription);
				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				list1.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				bean.setSearchType("中英文题名");
				bean.setSearchWord(superscription);
				ob.saveStSeach(bean);
			}
			if (result.get("thematic") != null) {
				thematic = (String) result.get("thematic");
				monograph.setThematic(thematic);
				String cn_tt = sc.getA298Mode(thematic);
				String en_tt = sc.getA302Mode(thematic);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				list2.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list2.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				bean.setSearchType("中英文关键词");
				bean.setSearchWord(thematic);
				ob.saveStSeach(bean);
			}
			if (result.get("statuteid") != null) {
				statuteid = (String) result.get("statuteid");
				monograph.setStatuteid(statuteid);
				String tt = sc.getA302Mode(statuteid);
				sc.setSameStrWhere("SS_STATUTES.literature_id", tt);
				list.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");
				bean.setSearchType("法规号");
				bean.setSearchWord(statuteid);
				ob.saveStSeach(bean);
			}
			if (result.get("statypenum") != null) {
				statypenum = (String) result.get("statypenum");
				monograph.setStatypenum(statypenum);
				sc.setSameStrWhere("SS_STATUTES.publ_unit", statypenum);
				list.add(kwd.getChineseKey("SS_STATUTES.in_stan_typenum") + "=(" + statypenum + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.chn_standard_typenum") + "=(" + statypenum + ")");
				bean.setSearchType("分类号");
				bean.setSearchWord(statypenum);
				ob.saveStSeach(bean);
			}
			if (result.get("tabloid") != null) {
				tabloid = (String) result.get("tabloid");
				monograph.setTabloid(tabloid);
				sc.setSameStrWhere("SS_STATUTES.tabloid", tabloid);
				list.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + tabloid + ")");
				bean.setSearchType("文摘");
				bean.setSearchWord(tabloid);
				ob.saveStSeach(bean);
			}

			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				monograph.setRadiobutton(radiobutton);
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				monograph.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				monograph.setOrderby(orderby);
				if (paixu != null) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_STATUTES." + orderby);
						sc2.setStrSortsAsce("SS_STATUTES." + orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_STATUTES." + orderby);
						sc2.setStrSortsDesc("SS_STATUTES." + orderby);
					}
				}
			}
			else {
				sc2.setStrSortsAsce("SS_STATUTES.sort_number");
			}
			if (result.get("PageSize") != null) {
				PageSize = (String) result.get("PageSize");
				monograph.setPageSize(PageSize);
				request.getSession().setAttribute("iPageSize", PageSize);
			}
			sc2.add(sc);
			sc2.add(sc1);
			StringBuffer sb = new StringBuffer();
			StringBuffer sb5 = new StringBuffer();

			for (int i = 0; i < list1.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list1.get(i));
				if (i <= list1.size() - 2) {
					sb.append(" + ");
				}
				if (i == list1.size() - 1) {
					sb.append(")");
				}
			}
			StringBuffer sb3 = new StringBuffer();
			for (int i = 0; i < list2.size(); i++) {
				if (i == 0) {
					sb3.append("(");
				}
				sb3.append( (String) list2.get(i));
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
				sb1.append( (String) list.get(i));
				if (i <= list.size() - 2) {
					if (radiobutton.equals("0")) {
						sb1.append(" + ");
					}
					else {
						sb1.append(" * ");
					}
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
					if (radiobutton.equals("0")) {
						sb2.append(" + ");
					}
					else {
						sb2.append(" * ");
					}
					sb2.append(sb1);
				}
			}
			else {
				sb2.append(sb1);
			}
			if (!sb2.toString().equals("")) {
				if (!sb3.toString().equals("")) {
					if (radiobutton.equals("0")) {
						sb2.append(" + ");
					}
					else {
						sb2.append(" * ");
					}
					sb2.append(sb3);
				}
			}
			else {
				sb2.append(sb3);
			}
			if (sb2 != null&&!sb2.toString().equals("")) {
				sb5.append("(").append(sb2).append(")");
			}
			if (sb5 != null&&!sb5.toString().equals("")) {
				if (sb4 != null && !sb4.toString().equals("")) {
					sb5.append(" * ").append(sb4);
				}
			}else if (sb4 != null && !sb4.toString().equals("")) {
				sb5.append(sb4);
			}
			if (!"".equals(sb5.toString())) {
				sb5.append(" * ");
			}
			sb5.append("(").append(kwd.getChineseKey("SS_STATUTES.column_state")).append("<>'D')");
			sc2.setWhereString(sb5.toString());
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("RuleSearchCommand", sc2);
			//保存高级检索的页面的值
			request.getSession().setAttribute("StatutesSearch", monograph);
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}
	/**
	 * 法规简单检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesLikSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		StatutesSearch monograph = new StatutesSearch();
		//移除查询命令
		request.getSession().removeAttribute("RuleSearchCommand");
		//移除高级检索时输入的每页数目
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		String status = "error";
		String statute_type = null;
		String bookName = null;
		String superscription = null;		/**题名**/
		String thematic = null;				/**主题词**/
		String authUnit = null;
		String periName = null;
		String statuteid = null;
		String statypenum = null;			/**分类号**/
		String periIssn = null;
		String pageNum = null;
		String storNum = null;
		String typeNum = null;
		String keyword = null;
		String textLanguage = null;
		String tabloidLanguage = null;
		String tabloid = null;
		String radiobutton = null;
		String PageSize = null;
		String orderby = null;
		String paixu = null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc2 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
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
			bean.setLiterType("STATUTE");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("INKLINGSEARCH");
			XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
			List list = new ArrayList();
			List list1 = new ArrayList();
			List list2 = new ArrayList();
			if (result.get("superscription") != null && !"".equals((String)result.get("superscription"))) {
				superscription = (String) result.get("superscription");
				monograph.setSuperscription(superscription);
				monograph.setThematic(superscription);
				monograph.setStatuteid(superscription);
				monograph.setTabloid(superscription);

				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				String tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.tabloid", en_tt);

				list1.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");

				bean.setSearchType("SEARCHCNM");
				bean.setSearchWord(superscription);
			}

			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				monograph.setRadiobutton(radiobutton);
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				monograph.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				monograph.setOrderby(orderby);
				if (paixu != null) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_STATUTES."+ orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_STATUTES." + orderby);
					}
				}
			}
			if (result.get("PageSize") != null) {
				PageSize = (String) result.get("PageSize");
				monograph.setPageSize(PageSize);
				request.getSession().setAttribute("iPageSize", PageSize);
			}
			sc2.add(sc);
			sc2.add(sc1);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list1.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list1.get(i));
				if (i <= list1.size() - 2) {
					sb.append(" + ");
				}
				if (i == list1.size() - 1) {
					sb.append(")");
				}
			}
			StringBuffer sb2 = new StringBuffer();
			if (!sb.toString().equals("")) {
				sb2.append(sb);
			}
			if (!"".equals(sb2.toString())) {
				sb2.append(" * ");
			}
			sb2.append("(").append(kwd.getChineseKey("SS_STATUTES.column_state")).append("<>'D')");
			sc2.setWhereString(sb2.toString());
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("RuleSearchCommand", sc2);
			//保存检索页面的值
			request.getSession().setAttribute("StatutesSearch", monograph);
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}
	/**
	 * 法规结果内检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesSearchResult(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		MonographSearch monograph = new MonographSearch();
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		String status = "error";
		String statuteType = null;
		try {
			if (request.getSession().getAttribute("RuleSearchCommand") != null) {
				sc = (SearchCommand) request.getSession().getAttribute("RuleSearchCommand");
			}
			else {
				return mapping.getForward("success");
			}
			List list = new ArrayList();
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", " statutesSearchResult begin");
			if (result.get("superscription") != null) {
				String superscription = (String) result.get("superscription");
				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				String tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.tabloid", en_tt);

				list.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list.get(i));
				if (i <= list.size() - 2) {
					sb.append(" + ");
				}
				if (i == list.size() - 1) {
					sb.append(")");
				}
			}
			String strWhere = sc.getStrWhere();
			if (sb.toString() != null && !sb.toString().equals("")) {
				if (strWhere != null && !strWhere.equals("")) {
					sb.append(" * ");
					sb.append(strWhere);
				}
			}
			else {
				sb.append(strWhere);
			}
			sc1.setWhereString(sb.toString());
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", "get page param complete");
			request.getSession().setAttribute("RuleSearchCommand", sc1);
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "newsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}

	
}
