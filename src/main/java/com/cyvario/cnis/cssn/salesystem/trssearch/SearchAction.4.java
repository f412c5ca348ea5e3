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
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

/**
 * 检索Action
 */
public class SearchAction extends XBaseAction {
    KeyWordDic kwd = null;

    /**
     * 标准技术体制检索
     */
    private IForward flSearchNew(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        /**清楚sesion中的内容*/
        request.getSession().removeAttribute("AdvanceSearchCommand");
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
                        if (!rs.isLast())
                            sb.append(" + ");
                    }
                }

            } else {
                grflagA = (String) result.get("grflagA");
                sb.append("'").append(grflagA).append("%'");
            }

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
                    String temp = strWhere.replaceAll(" ", "");
                    temp = temp.replace("'", "");
                    if (temp.indexOf("<>D") >= 0) {
                        int bIndex = sb.lastIndexOf("*");
                        if (bIndex >= 0)
                            sb = sb.replace(bIndex, sb.length(), "");
                        else {
                            bIndex = sb.lastIndexOf("(");
                            sb = sb.replace(bIndex, sb.length(), "");
                        }
                    } else {
                        sb.append(" * " + "(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
                    }
                } else {
                    sb.append("(" + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") + " <> 'D' " + ")");
                }
                SearchCommand sc1 = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
                sc1.setWhereString(sb.toString());
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "get page param complete");
                request.getSession().setAttribute("AdvanceSearchCommand", sc1);
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "set comlete");
                status = "success";
            } catch (NullPointerException e) {
                e.printStackTrace();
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
                String sortWhere = sc.getStrSorts();
                if (result.get("orderby") != null)
                    sortCol = (String) result.get("orderby");
                if (sortCol != null) {

                    chCol = keyWordDic.getChineseKey("SS_T_D_TRS_STANDARD." + sortCol);
                    if (sortWhere != null && !"".equals(sortWhere) && !"null".equals(sortWhere)) {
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


}
