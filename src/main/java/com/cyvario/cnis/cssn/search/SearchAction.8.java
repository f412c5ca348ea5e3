package com.cyvario.cnis.cssn.search;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

/*
 * Search handlers that build a SearchCommand from request parameters, store it in
 * the session, and forward the result.
 */
public class SearchAction extends XBaseAction {

    /**
     * Builds an SS_DISCOURSE search from the form map and stores it in the session under
     * "SearchCommand". Each field adds a condition only when its key is present. An empty string
     * is not null, so it still adds a condition with an empty value.
     */
    private IForward disqSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        // Both attributes are cleared before any work. If the build throws, the session holds no
        // SearchCommand from an earlier search. If PageSize is absent, no earlier page size
        // carries over.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String country = null;
        String arti_name = null;
        String key_word = null;
        String tabloid = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_DISCOURSE");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //国别
            if ( (result.get("country") != null) &&
                (!"ALL".equals(result.get("country")))) {
                // The cast throws ClassCastException if the map holds a non-String here. That
                // exception reaches handleOtherException, not the null-pointer branch.
                country = (String) result.get("country");
                sc.setSameStrWhere("SS_DISCOURSE.coun_distinct", country);
            }
            //文章名称
            if (result.get("arti_name") != null) {
                arti_name = (String) result.get("arti_name");
                sc.setSameStrWhere("SS_DISCOURSE.arti_name", arti_name);
            }
            //关键字
            if (result.get("key_word") != null) {
                key_word = (String) result.get("key_word");
                sc.setSameStrWhere("SS_DISCOURSE.key_word", key_word);
            }
            //出版物
            if (result.get("tabloid") != null) {
                tabloid = (String) result.get("tabloid");
                sc.setSameStrWhere("SS_DISCOURSE.tabloid", tabloid);
            }
            //选项
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                // Only the exact value "0" calls setRelation(false). Any other value, or none,
                // leaves the command's default relation.
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                // A sort is set only when paixu was sent and orderby is a bare identifier.
                // Otherwise the search runs unsorted and no error is reported.
                if (paixu != null && isColumnName(orderby)) {
                    // paixu must match "asc" or "desc" exactly, in lower case. Any other value,
                    // such as "ASC", sets no sort. The two checks can never both match.
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_DISCOURSE." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_DISCOURSE." + orderby);
                    }
                }
            }

            // The page size is stored as the raw String, with no parsing or range check.
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", "get page param complete");
            // The command goes into the session only after every condition and sort has been
            // applied. A failure above leaves the attribute removed.
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", "set comlete");
            status = "succss"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        // status is assigned on the last line of the try and every catch returns directly, so the
        // initial "error" value is never used as the forward.
        return mapping.getForward(status);
    }

    /**
     * Builds an SS_STATUTE search from the form map. Every present key adds one condition on the
     * column of the same name. Sorting, relation and page size follow the same rules as the other
     * handlers.
     */
    private IForward statuteSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String stat_title = null;
        String stat_content = null;
        String stat_code = null;
        String stat_num = null;
        String stat_country = null;
        String key_word = null;
        String stat_type = null;
        String stat_summary = null;
        String orderby = null;
        String paixu = null;
        String radiobutton = null;
        String PageSize = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_STATUTE");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //法规名称
            if (result.get("stat_title") != null) {
                stat_title = (String) result.get("stat_title");
                sc.setSameStrWhere("SS_STATUTE.stat_title", stat_title);
            }
            //法规内容
            if (result.get("stat_content") != null) {
                stat_content = (String) result.get("stat_content");
                sc.setSameStrWhere("SS_STATUTE.stat_content", stat_content);
            }
            //法规编号
            if (result.get("stat_code") != null) {
                stat_code = (String) result.get("stat_code");
                sc.setSameStrWhere("SS_STATUTE.stat_code", stat_code);
            }
            //修改次数
            if (result.get("stat_num") != null) {
                stat_num = (String) result.get("stat_num");
                sc.setSameStrWhere("SS_STATUTE.stat_num", stat_num);
            }
            //所属国别
            if (result.get("stat_country") != null) {
                stat_country = (String) result.get("stat_country");
                sc.setSameStrWhere("SS_STATUTE.stat_country", stat_country);
            }
            //关键字
            if (result.get("key_word") != null) {
                key_word = (String) result.get("key_word");
                sc.setSameStrWhere("SS_STATUTE.key_word", key_word);
            }
            //法规类型
            if (result.get("stat_type") != null) {
                stat_type = (String) result.get("stat_type");
                sc.setSameStrWhere("SS_STATUTE.stat_type", stat_type);
            }
            //法规摘要
            if (result.get("stat_summary") != null) {
                stat_summary = (String) result.get("stat_summary");
                sc.setSameStrWhere("SS_STATUTE.stat_summary", stat_summary);
            }

            //选项
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_STATUTE." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_STATUTE." + orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Builds an SS_DRAFT search from the form map and stores it in the session. Cleanup, sorting
     * and page size work as in the other handlers.
     */
    private IForward draftSearch(Map result, IMapping mapping,
                                 HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String organization = null;
        String stan_ID = null;
        String searchType = null;
        String chin_title = null;
        String engl_title = null;
        String stan_phase = null;
        String regi_date = null;
        String radiobutton = null;
        String PageSize = null;
        String paixu = null;
        String orderby = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_DRAFT");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
//组织代码
            if (result.get("organization") != null) {
                organization = (String) result.get("organization");
                sc.setSameStrWhere("SS_DRAFT.organization", organization);
            }
            //标准号
            if (result.get("stan_ID") != null) {
                stan_ID = (String) result.get("stan_ID");
                if ( (searchType != null) && ("1".equals(searchType))) {
                    sc.setSameStrWhere("SS_DRAFT.stan_ID", stan_ID);
                }
                else {
                    sc.setSameStrWhere("SS_DRAFT.stan_ID", stan_ID);
                }
            }
            //中文标准名称
            if (result.get("chin_title") != null) {
                chin_title = (String) result.get("chin_title");
                sc.setSameStrWhere("SS_DRAFT.chin_title", chin_title);
            }
            //英文标准名称
            if (result.get("engl_title") != null) {
                engl_title = (String) result.get("engl_title");
                sc.setSameStrWhere("SS_DRAFT.engl_title", engl_title);
            }
            //标准阶段
            if (result.get("stan_phase") != null) {
                stan_phase = (String) result.get("stan_phase");
                sc.setSameStrWhere("SS_DRAFT.stan_phase", stan_phase);
            }
            //多少年以来
            if (result.get("regi_date") != null) {
                regi_date = (String) result.get("regi_date");
                sc.setSameStrWhere("SS_DRAFT.regi_date", regi_date);
            }

            //选项设置
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
//排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
//排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_DRAFT." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_DRAFT." + orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Builds the command and also an ElecResource holding the raw form values. Both go into the
     * session, so later requests can read either one.
     */
    private IForward elecSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        ElecResource elec = new ElecResource();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        // ElecResource is cleared alongside the command so that a failed search leaves neither
        // object from an earlier request.
        request.getSession().removeAttribute("ElecResource");
        SearchCommand sc = null;
        String status = "error";
        String stan_sequence = null;
        String engl_title = null;
        String engl_key = null;
        String PageSize = null;
        String paixu = null;
        String orderby = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("STDIHS");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //标准序号
            if (result.get("stan_sequence") != null) {
                stan_sequence = (String) result.get("stan_sequence");
                elec.setStan_sequence(stan_sequence);
                sc.setSameStrWhere("SS_STDIHS.stan_sequence", stan_sequence);
            }
            //英文标准名称
            if (result.get("engl_title") != null) {
                engl_title = (String) result.get("engl_title");
                elec.setEngl_title(engl_title);
                sc.setSameStrWhere("SS_STDIHS.engl_title", engl_title);
            }
            //英文关键字
            if (result.get("engl_key") != null) {
                engl_key = (String) result.get("engl_key");
                elec.setEngl_key(engl_key);
                sc.setSameStrWhere("SS_STDIHS.engl_key", engl_key);
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                elec.setPaixu(paixu);
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                // The bean keeps orderby as sent, even when isColumnName rejects it and no sort is
                // applied.
                elec.setOrderby(orderby);
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_STDIHS." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_STDIHS." + orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            // The bean is stored only on success, after the command.
            request.getSession().setAttribute("ElecResource", elec);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            e.printStackTrace();
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * A one-box search over STANDARD. The same keyword is applied to both stan_ID and chin_title.
     * No page size is read here, so iPageSize stays removed.
     */
    private IForward quickSearch (Map result, IMapping mapping, HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("STANDARD");
            XLogger.getLog().trace(this.getClass().getName(),
                                   "quickSearch", " quickSearch begin");
            // 关键字
            if (result.get("keyword") != null) {
            	keyword = (String)result.get("keyword");
                // Relation is switched off just as radiobutton "0" does elsewhere, before the two
                // conditions are added. Without a keyword, the command is stored with no
                // conditions.
                sc.setRelation(false);
            	sc.setSameStrWhere("SS_STANDARD.stan_ID",keyword);
            	sc.setSameStrWhere("SS_STANDARD.chin_title",keyword);
            }
           
            XLogger.getLog().trace(this.getClass().getName(),
                "quickSearch", "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
           XLogger.getLog().trace(this.getClass().getName(),
                                   "quickSearch(,,,)",
                                   "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            e.printStackTrace();
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Builds a DIST_STANDARD search and a PlaceStandard bean holding the raw form values. Both are
     * stored in the session on success.
     */
    private IForward placeSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        PlaceStandard place = new PlaceStandard();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        // PlaceStandard is cleared together with the other attributes so that a failed search
        // leaves none from an earlier request.
        request.getSession().removeAttribute("PlaceStandard");
        SearchCommand sc = null;
        String status = "error";
        String area = null;
        String stan_ID = null;
        String chin_title = null;
        String relation = null;
        String stan_inst = null;
        String chin_typenum = null;
        String radiobutton = null;
        String show = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("DIST_STANDARD");
            XLogger.getLog().trace(this.getClass().getName(),
                "placeSearch(,,,)", " placeSearch begin");
            //标准系列代码
            if (result.get("area") != null) {
                area = (String) result.get("area");
                place.setArea(area);
                sc.setSameStrWhere("DIST_STANDARD.area", area);
            }
            //标准号
            if (result.get("stan_ID") != null) {
                stan_ID = (String) result.get("stan_ID");
                place.setStan_ID(stan_ID);
                sc.setSameStrWhere("DIST_STANDARD.stan_ID", stan_ID);
            }
            //中文标准名称
            if (result.get("chin_title") != null) {
                chin_title = (String) result.get("chin_title");
                place.setChin_title(chin_title);
                sc.setSameStrWhere("DIST_STANDARD.chin_title", chin_title);
            }
            //发布单位名称
            if (result.get("stan_inst") != null) {
                stan_inst = (String) result.get("stan_inst");
                place.setStan_inst(stan_inst);
                sc.setSameStrWhere("DIST_STANDARD.stan_inst", stan_inst);
            }
            //关键字
            if (result.get("relation") != null) {
                // The form key "relation" is a column filter here. It does not call setRelation,
                // which only radiobutton "0" affects.
                relation = (String) result.get("relation");
                place.setRelation(relation);
                sc.setSameStrWhere("DIST_STANDARD.relation", relation);
            }
            //标准量
            if (result.get("chin_typenum") != null) {
                chin_typenum = (String) result.get("chin_typenum");
                place.setChin_typenum(chin_typenum);
                sc.setSameStrWhere("DIST_STANDARD.chin_typenum", chin_typenum);
            }

            //选项设置
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                place.setRadiobutton(radiobutton);

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //每页显示条数
            if (result.get("show") != null) {
                // This handler reads the page size from "show", not "PageSize". A "PageSize" key
                // sent here is ignored.
                show = (String) result.get("show");
                place.setShow(show);
                request.getSession().setAttribute("iPageSize", show);
            }
//排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                place.setPaixu(paixu);
            }
//排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                // The bean records orderby even when isColumnName rejects it and no sort is
                // applied.
                place.setOrderby(orderby);
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("DIST_STANDARD." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("DIST_STANDARD." + orderby);
                    }
                }
            }

            XLogger.getLog().trace(this.getClass().getName(),
                                   "placeSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            request.getSession().setAttribute("PlaceStandard", place);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "placeSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Accepts only a non-empty run of letters, digits and underscores, because the handlers append
     * orderby to a table prefix to form the sort column. For example, "stat_title" passes, while
     * "stat_title desc" fails on the space and "a.b" fails on the dot. Character.isLetterOrDigit
     * also accepts non-ASCII letters and digits. Null or empty returns false, so no sort is set.
     */
    private static boolean isColumnName(String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

}
