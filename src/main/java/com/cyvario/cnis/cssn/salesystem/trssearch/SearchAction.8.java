package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.StatutesSearch;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction {

	KeyWordDic kwd = null;

    /**
     * Builds a statute search command by classification code and records the search in the history.
     */
    private IForward FLStatusSearch(Map result, IMapping mapping, HttpServletRequest request)throws Exception {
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
            sb.append(")");

            if (sb != null) {
                // drop the trailing " + " before the closing bracket
                sb.delete(sb.length() - 4, sb.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)", "SearchAction" + e);
        String keyword = "请输入关键字";
        request.getSession().setAttribute("keyword", keyword);
        IError failure = new ErrorImpl(this.getLocale(), namespace, ExceptionName);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));

        String status = "error";
        IForward lForward = mapping.getForward(status);
        return lForward;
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
        IError failure = new ErrorImpl(this.getLocale(), "nvsearch", "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "error";
        IForward lForward = mapping.getForward(status);
        return lForward;
    }

    /**
     * Builds a standard search from publisher, number and title parameters, optionally narrowed
     * by the selected publishers within the previous search.
     */
    private IForward MistinessSearchByNewParam(Map result,IMapping mapping,HttpServletRequest request)throws Exception
	{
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
        if (check_a102 == null) {
            request.getSession().removeAttribute("SearchCommand_mile");
            request.getSession().removeAttribute("Second");
            request.getSession().removeAttribute("StandardSearch_mile");
        }
        if (check_a102 != null) {
            for (int i = 0; i < check_a102.length; i++) {
                dd = check_a102[i];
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
                    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt
                            + ") + " + kwd.getChineseKey("SS_T_D_TRS_STANDARD.tabloid") + "=(" + tt + ")";
                    list.add(tt);
                }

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

}
