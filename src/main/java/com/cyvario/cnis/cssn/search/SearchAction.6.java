package com.cyvario.cnis.cssn.search;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.servlet.http.HttpServletRequest;

/**
 * Handles the search requests for the content search pages: building the search commands,
 * storing them in the session, and forwarding the result.
 */
public class SearchAction extends XBaseAction {
    KeyWordDic kwd = null;

    private IForward RvlContentSearch(Map result,
                                      IMapping mapping, HttpServletRequest request) throws
            Exception {
        RvlcontentSearch rvlcontent = new RvlcontentSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("RvlcontentSearch");
        request.getSession().removeAttribute("oneWhere");
        request.getSession().removeAttribute("SearchRvlCommand");
        request.getSession().removeAttribute("session_sort");
        request.getSession().removeAttribute("strAll");
        request.getSession().removeAttribute("strThis");
        request.getSession().removeAttribute("StrUp");
        request.getSession().removeAttribute("StrDown");
        request.getSession().removeAttribute("tsqlRs");


        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        SearchCommand scmethod = null;
        String status = "error";
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        String search = "";
        String[] temp = null;
        String column_temp[] = {
                               "SIMPLE_EQUAL_COL"};
        String column_temp_like[] = {
                               "SIMPLE_LIKE_COL"};
        boolean flag_temp = false;
        String checkbox1 = "";
        String checkbox2 = "";
        String checkbox3 = "";
        String out = "";
        checkbox1 = (String) request.getParameter("checkbox1");
        checkbox2 = (String) request.getParameter("checkbox2");
        checkbox3 = (String) request.getParameter("checkbox3");
        out = request.getParameter("out") == null ? "" :
                 request.getParameter("out");
        if (checkbox1 == null || checkbox1.equals("")) {
            checkbox1 = "";
        }
        if (checkbox2 == null || checkbox2.equals("")) {
            checkbox2 = "";
        }
        if (checkbox3 == null || checkbox3.equals("")) {
            checkbox3 = "";
        }
        Set hash = new HashSet(0);
        String TRSsql_input = "";
        String TRSsql_inputA = "";
        String TRSsql_inputA1 = "";
        String TRSsql_inputA2 = "";
        String TRSsql_inputA3 = "";
        String TRSsql_inputB = "";
        String TRSsql_inputC = "";
        String TRSsql_select = "";
        String select_value = null;
        String TRSsql = "";
        try {
            List arrWf = new ArrayList();
            List arrWfCn = new ArrayList();
            List arrWfEn = new ArrayList();
            sc = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH");

            sc1 = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH");

            sc2 = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH", "");
            scmethod = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH", "");
            XLogger.getLog().
                    trace(this.getClass().getName(), "advanceSearch(,,,)",
                          " advanceSearch begin");

         
            /** 查询所有条件表达式 */
            if (result.get("key_word") != null &&
                !"".equals(result.get("key_word").toString().trim())) {
                search = (String) result.get("key_word");
                search = search.replaceAll("　", " ");
                while (search.indexOf("  ") > 0) {
                    search = search.replaceAll("  ", " ");
                }
                rvlcontent.setSearch(search);

                temp = sc.getStrMode(search);

                String SqlRs = "";
                String RsCnName[] = null;

                String CnNameCount[] = null;
                StringBuffer TRS_Where = new StringBuffer();
                StringBuffer CName_Where = new StringBuffer();
                String Strcn_name = null;
                /** 做cn_name 循环查询条件----group------start**/

                for (int i = 0; i < temp.length; i++) {
                    Strcn_name = temp[i];
                    SqlRs = sc.getTotalValueById(Strcn_name, checkbox1, checkbox2);

                    System.out.println("=======SqlRs========" + SqlRs);
                    SqlRs = SqlRs.replaceAll("'", "\\\\'");
                    TRSsql_inputA1 = "SIMPLE_EQUAL_COL=('" +
                            SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA2 = "SIMPLE_LIKE_COL=('" +
                                SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA3 = "FRAME_NAME=('" +
                            SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA = "(" + TRSsql_inputA1 + ") or (" + TRSsql_inputA2 + ") or (" + TRSsql_inputA3 + ")";
                    CName_Where.append("(" + TRSsql_inputA + ")");
                    if (i < temp.length - 1) {
                        CName_Where.append(" and ");
                    }
                }

                if (CName_Where != null) {
                    TRSsql_inputA = CName_Where.toString();
                }
                SyncSearchEngineIplm sei = null;
                PaginationWrap pw = null;
                TRSResultSetDecorator trs = null;
                /**
                 * Get search's count and collect the theme codes of the matches
                 */
                sei = new SyncSearchEngineIplm();
                int iPageIndex = 0;
                int iPageSize = 0;
                scmethod.setWhereString(TRSsql_inputA);
                System.out.println("-------theme_code-search-where-------" +
                                   scmethod.getStrWhere());
                pw = sei.executeQuery(scmethod,
                        iPageIndex,
                        iPageSize);
                StringBuffer tempA = new StringBuffer();
                String tempB = "";
                String tempC = "";
                String tempD = "";
                tempB = String.valueOf(pw.getRecordCount());
                trs = pw.getPageContent();
                System.out.println("-----------------------------tempB---------------" + tempB);
                int rsCont = 0;
                rsCont = Integer.valueOf(tempB).intValue();
                if (rsCont > 0) {
                    while (trs.moveNext()) {
                        tempD = trs.getByString(
                                "SS_T_N_RVL_CONTENT_SEARCH.theme_code").toString();
                        hash.add(tempD);
                    }
                }
                if (trs != null) {
                    trs.close();
                    trs = null;
                    sei = null;
                    pw = null;
                }
                int k = 0;
                System.out.println("-----------------------------hash.size()---------------" + hash.size());
                Iterator it = hash.iterator();
                while (it.hasNext()) {
                    tempD = it.next().toString();
                    k++;
                    if (tempD != null && !"".equals(tempD.trim()) &&
                        !"null".equals(tempD)) {
                        tempC = tempD.trim();
                        tempA.append("'" + tempC + "'");
                        if (k < hash.size()) {
                            tempA.append(",");
                        }
                    }
                }
                System.out.println("-----------------------------tempA---------------" + tempA);

                if (tempA != null && !"".equals(tempA.toString().trim()) &&
                    !"null".equals(tempA) && checkbox3.equals("1")) {
                    TRSsql_inputB = "(IMPORTANT_FLAG = '*'  *  THEME_CODE = (" +
                            tempA + "))";
                    TRSsql_inputC = TRSsql_inputA + "+" + TRSsql_inputB;
                } else {
                    TRSsql_inputC = TRSsql_inputA;
                }
                TRS_Where.append("(" + TRSsql_inputC + ")");
                TRSsql_input = TRS_Where.toString();
            }

            /* 行业类型：select_search  */
            if (result.get("select_value") != null &&
                !"".equals(result.get("select_value"))) {
                select_value = (String) result.get("select_value");
                rvlcontent.setSelect_search(select_value);

                TRSsql_select = kwd.getChineseKey(
                        "SS_T_N_RVL_CONTENT_SEARCH.vocation_code") + "=(" +
                                select_value + ")";

            }

            if (TRSsql_select != null && !TRSsql_select.equals("")) {
                TRSsql = "(" + TRSsql_input + ")" + " * (" + TRSsql_select +
                        ")";
            } else {
                TRSsql = TRSsql_input;
            }


            sc.setRelation(false);
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                rvlcontent.setRadiobutton(radiobutton);
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                rvlcontent.setPaixu(paixu);
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                rvlcontent.setOrderby(orderby);
                if (paixu != null) {
                    if ("asc".equals(paixu)) {
                        sc2.setStrSortsAsce("SS_T_N_RVL_CONTENT_SEARCH.standard_code");
                    }
                    if ("desc".equals(paixu)) {
                        sc2.setStrSortsDesc("SS_T_N_RVL_CONTENT_SEARCH." +
                                            orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                rvlcontent.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }

            if (TRSsql != null && !TRSsql.equals("")) {
                if (out == null || out.equalsIgnoreCase("")) {
                    TRSsql = (TRSsql + " * (A000<>'D')");
                }
            } else {
                TRSsql = "(A000<>'D')";
            }
            System.out.println("========jiandan-Where===========" + TRSsql);
            sc2.add(sc);
            sc2.add(sc1);

            sc2.setWhereString(TRSsql);
            XLogger.getLog().
                    trace(this.getClass().getName(), "magazineSearch(,,,)",
                          "get page param complete");


            request.getSession().setAttribute("SearchRvlCommand", sc2);

            request.getSession().setAttribute("RvlcontentSearch", rvlcontent);

            XLogger.getLog().
                    trace(this.getClass().getName(), "magazineSearch(,,,)",
                    "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException",
                                 "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    private IForward flResultSearchNew(Map result,
                                       IMapping mapping, HttpServletRequest request) throws
            Exception {
        SearchCommand sc = null;
        if (request.getSession().getAttribute("SearchRvlCommand") != null) {
            sc = (SearchCommand) request.getSession().getAttribute(
                    "SearchRvlCommand");
            String status = "error";
            String chn_standard_typenum = null;
            String in_stan_typenum = null;
            String rs_t1 = null;
            String fl_type = null;
            try {
                List arrWf = new ArrayList();
                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              " flResultSearchNew begin");
                String temp = null;
                fl_type = (String) result.get("fl_type");

                List errMsgs = new ArrayList();

                String tt = null;
                if ("1".equals(fl_type)) {
                    chn_standard_typenum = (String) result.get(
                            "chn_standard_typenum");
                    tt = sc.getA290Mode(chn_standard_typenum);
                    tt = kwd.getChineseKey(
                            "SS_T_N_RVL_CONTENT_SEARCH.chn_standard_typenum") +
                         "=(" + tt + ")";
                } else if ("2".equals(fl_type)) {
                    in_stan_typenum = (String) result.get("in_stan_typenum");
                    tt = sc.getA825Mode(in_stan_typenum);
                    tt = kwd.getChineseKey(
                            "SS_T_N_RVL_CONTENT_SEARCH.in_stan_typenum") +
                         "=(" + tt + ")";
                } else if ("3".equals(fl_type)) {
                    rs_t1 = (String) result.get("rs_t1");
                    tt = "(" +
                         kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.rs_code") +
                         "=" + rs_t1 + ")";
                }

                StringBuffer sb1 = new StringBuffer();
                String strWhere = sc.getStrWhere();
                sb1.append(tt);
                if (strWhere != null && !strWhere.equals("")) {
                    if (sb1.toString() != null && !sb1.toString().equals("") &&
                        !sb1.toString().equals("null")) {
                        sb1.append(" * ");
                    }
                    sb1.append(strWhere);
                }
                SearchCommand sc2 = SearchCommandFactory.createSearchCommand(
                        "T_N_RVL_CONTENT_SEARCH", "");

                sc2.setWhereString(sb1.toString());
                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              "get page param complete");

                request.getSession().setAttribute("SearchRvlCommand", sc2);

                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              "set comlete");

                status = "success";

            } catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request,
                                     "NullPointerException", "nvsearch");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);
        } else {

            return mapping.getForward("success");
        }

    }
}
