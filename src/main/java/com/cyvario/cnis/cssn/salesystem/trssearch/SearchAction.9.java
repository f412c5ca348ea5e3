package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.util.RemoveSpaces;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

// Builds and stores standard-literature search commands for the inkling and hot searches.
public class SearchAction extends XBaseAction {

    KeyWordDic kwd = null;

    // 标准标刊-组合检索
    private IForward StandardInklingSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("ShowList");
        request.getSession().removeAttribute("StandardSearch");
        request.getSession().removeAttribute("Temp_where");

        StandardSearch StandSearch = new StandardSearch();
        StandardSearch StandSearch2 = new StandardSearch();
        String temp_trs = "";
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

                if ("standard_num".equals(radio_search)) {
                    //------------------标准号检索---------//
                    String tt;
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
                pagesize = new Integer((String) result.get("pagesize"));
            } catch (Exception e) {
                pagesize = new Integer(20);
            }
            request.getSession().setAttribute("iPageSize", pagesize); 
            
            sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
            sct.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            sct.add(sc);
			sct.add(sc1);
			
            if (sc2 != null) {
                sct.add(sc2);
            }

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

            if (temp_trs != null && !"".equals(temp_trs) && !temp_trs.equals("null")) {
                temp_trs = new String(temp_trs.getBytes("ISO-8859-1"), "utf-8");
                sb2.append(" * " + temp_trs);
            }
            
			SearchCommand sct_mile = null;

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
}
