/*
 * Turns a validated search form into a search command for a web search page and picks the next
 * page through the action framework. perform reads the validator id of the current mapping and
 * dispatches to StandardInklingSearch, FLSearch or FLSearch_ICS. Each of these builds a
 * SearchCommand from the form map returned by getValideData(), stores it in the HTTP session under
 * "SearchCommand" and returns the forward for a status string. The session attributes
 * "SearchCommand", "iPageSize" and "ERROR" are the state shared with the pages that run or show
 * the search. Failures are wrapped in an error collection by NameException or
 * handleOtherException, stored under "ERROR", and routed to the "error" forward.
 */
package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.util.RemoveSpaces;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The search builders here share one pattern. They clear old session search state, create commands
 * with SearchCommandFactory, add criteria from the form map, set the session attributes, and
 * return a forward named by a status string.
 */
public class LibSearchAction extends XBaseAction{
    /**
     * Returns the forward chosen by the builder that matches the mapping's validator id. A
     * RuleNotDefinedException gets its own admin error and "ERROR" forward. Any other exception is
     * passed to handleOtherException.
     */
    public IForward perform(IControl servlet, IMapping mapping, HttpServletRequest request,
                HttpServletResponse response)
    throws IOException, ServletException,StatusNotDefinedException,PageNotDefinedException {
      XLogger.getLog().enter(this.getClass().getName(),"perform(,,,)");

      IForward lForward = null;
      IErrors errors = null;
      String status = null;
      // The locale must be set before any ErrorImpl is built, because the error handlers create
      // errors with getLocale().
      setLocale((Locale)(request.getSession().getAttribute("locale")));
      errors = new ErrorsImpl();
      try {
          // A null validator id would make the equals calls below throw NullPointerException. The
          // generic catch hands that to handleOtherException.
          String validateId = mapping.getValidateRule().getValidatorId();
          XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
          "The validateId is " + validateId);
          // Holds the validated form values keyed by field name. The builders read these keys and
          // cast each value to String.
          Map result = this.getValideData().get();
          XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
          " result = "+result);
          request.getSession().setAttribute("locale", this.getLocale());
          // Ids are compared exactly and case-sensitively: "StandardLibSearch" leads to
          // StandardInklingSearch, "LibSearch" to FLSearch, and "FLSearch_ICS" to FLSearch_ICS.
          if (validateId.equals("StandardLibSearch")) {
              return this.StandardInklingSearch(result, mapping, request);
          }
          else if (validateId.equals("LibSearch")) {
        	  return this.FLSearch(result, mapping, request);
          }else if (validateId.equals("FLSearch_ICS")) {
        	  return this.FLSearch_ICS(result, mapping, request);
          }
      } catch (RuleNotDefinedException re) {
          // This path uses the status "ERROR" in upper case, while the builders use "error". The
          // mapping therefore needs both forwards defined.
          IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
          errors = new ErrorsImpl();
          errors.add("Error", failure);
          XLogger.getLog().throwing(this.getClass().getName(),"perform(,,,)",re);
          request.getSession().setAttribute("ERROR", translateErrors(errors));
          status = "ERROR";
          lForward = mapping.getForward(status);
      } catch (Exception ve) {
          return handleOtherException(ve, mapping, request);
      }
      XLogger.getLog().exit(this.getClass().getName(),"perform(,,,)",lForward.getURL());
      return lForward;
    }

    //高级检索
    private IForward advanceSearch(Map result, IMapping mapping, HttpServletRequest request)
                                   throws Exception {
        // Clearing these first means that a request with no "show" value does not inherit an
        // earlier page size.
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        SearchCommand sct = null;
        String status ="error";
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
        try{
            sc = SearchCommandFactory.createSearchCommand(
                      "T_N_TRS_STANDARD_WEB");
            sc1 = SearchCommandFactory.createSearchCommand(
                      "T_N_TRS_STANDARD_WEB");
            sc2 = SearchCommandFactory.createSearchCommand(
                      "T_N_TRS_STANDARD_WEB");
            // sct is the container that sc, sc1 and sc2 are added to further down. Its sort order
            // and where-string are set on it directly.
            sct = SearchCommandFactory.createSearchCommand(
                      "T_N_TRS_STANDARD_WEB","");
            List list = new ArrayList();
            List list1 = new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)",
                  " advanceSearch begin");
            String temp = null;
            // check1 and check2 are joined with ";" when both are present. A state filter is
            // applied only when temp equals "zfk" or "xxk" exactly, which needs exactly one of the
            // two to be set. For example, check1="xxk" with no check2 gives temp "xxk", so sc1
            // gets "|D" on column_state. If both are set, temp holds a ";" and no state filter is
            // added.
            if(result.get("check1") != null){
                xxk = (String)result.get("check1");
                if(xxk!=null)
                   temp = xxk;
            }
            if(result.get("check2") != null){
                zfk = (String)result.get("check2");
                if(zfk!=null){
                    if(temp!=null)
                        temp = temp+";"+zfk;
                    else
                        temp = zfk;
                }
            }
            if(temp!=null){
                if("zfk".equals(temp)){
                     sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","D");
                     list1.add("记录状态="+"D");
                 }else if("xxk".equals(temp)){
                     sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","|D");
                     list1.add("记录状态<>"+"D");
                 }
            }
            // A trailing ";" is dropped, so "A;B;" becomes "A;B". An empty dbtype makes
            // substring(-1) throw, and the generic catch sends that to handleOtherException.
            if(result.get("dbtype")!=null){
               dbtype = (String)result.get("dbtype");
               if(dbtype.substring(dbtype.length()-1).equals(";"))
                   dbtype = dbtype.substring(0,dbtype.length()-1);
               sc2.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit",dbtype);
               list1.add("发布或出版单位="+"(" + dbtype +")");
            }
            // Each field follows the same steps. The raw value is converted by one of sc's mode
            // methods, set as a criterion on sc, and recorded in list as a "label=(value)"
            // fragment. Id-like fields wrap the value in single quotes.
            if(result.get("literature_id") != null){
                literature_id = (String)result.get("literature_id");
                String tt = sc.getA100Mode(literature_id);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);
                tt = "文献号="+"('" + tt + "')" ;

                list.add(tt);
            }
            if(result.get("cn_superscription") != null){
                cn_superscription = (String)result.get("cn_superscription");
                String tt = sc.getA298Mode(cn_superscription);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription",tt);
                tt = "中文题名="+"(" + tt +")" ;

                list.add(tt);
            }
            if(result.get("en_superscription") != null){
                en_superscription = (String)result.get("en_superscription");
                String tt = sc.getA302Mode(en_superscription);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription",tt);
                tt = "英文题名="+"(" + tt +")" ;

                list.add(tt);
            }
            if(result.get("cn_thematic") != null){
                cn_thematic = (String)result.get("cn_thematic");
                String tt = sc.getA298Mode(cn_thematic);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic",tt);
                tt = "中文主题词="+"(" + tt +")" ;

                list.add(tt);
            }
            if(result.get("en_thematic") != null){
                en_thematic = (String)result.get("en_thematic");
                String tt = sc.getA302Mode(en_thematic);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic",tt);
                tt = "英文主题词="+"(" + tt +")" ;

                list.add(tt);
            }
            if(result.get("by_replace_literature") != null){
                by_replace_literature = (String)result.get("by_replace_literature");
                String tt = sc.getA100Mode(by_replace_literature);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.by_replace_literature",tt);
                tt = "被代替文献="+"('" + tt +"')" ;

                list.add(tt);
            }
            if(result.get("relation") != null){
                relation = (String)result.get("relation");
                String tt = sc.getA100Mode(relation);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.relation",tt);
                tt = "采用关系="+"('" + tt +"')" ;

                list.add(tt);
            }
            if(result.get("chn_standard_typenum") != null){
                chn_standard_typenum = (String)result.get("chn_standard_typenum");
                String tt = sc.getA825Mode(chn_standard_typenum);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",tt);
                tt = "中国标准分类号="+"(" + tt +")" ;

                list.add(tt);
            }
            if(result.get("in_stan_typenum") != null){
                in_stan_typenum = (String)result.get("in_stan_typenum");
                String tt = sc.getA825Mode(in_stan_typenum);
                sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",tt);
                tt = "国际标准分类号="+"(" + tt +")" ;

                list.add(tt);
            }
            // The relation of sc is set to false here. radiobutton mainly decides how the list
            // fragments are joined further down.
            sc.setRelation(false);
            if(result.get("radiobutton")!= null){
                radiobutton = (String)result.get("radiobutton");
                if("0".equals(radiobutton)){
                    sc.setRelation(false);
                }
            }
            if(result.get("show") != null){
                show = (String)result.get("show");
                // The page size is stored as the raw String from the form.
                request.getSession().setAttribute("iPageSize",show);
            }
            if(result.get("paixu") != null){
                paixu = (String)result.get("paixu");
            }
            // Sorting is applied only when both orderby and paixu are present and paixu is exactly
            // "asc" or "desc". The column is orderby appended to the table prefix.
            if(result.get("orderby") != null){
                orderby = (String)result.get("orderby");
                if(paixu != null){
                if("asc".equals(paixu)){
                    sct.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
                }
                if("desc".equals(paixu)){
                    sct.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
                }
                }
            }
            // The sub-commands are added in a fixed order: field criteria, then state filter, then
            // publishing unit.
            sct.add(sc);
            sct.add(sc1);
            sct.add(sc2);
            StringBuffer sb = new StringBuffer();
            // Joins list1 with " * " inside one pair of parentheses, so ["a","b"] becomes "(a *
            // b)" and an empty list becomes "". The checks on i place "(" before the first item, "
            // * " between items and ")" after the last.
            for(int i=0;i<list1.size();i++){
                if(i==0)
                    sb.append("(");
                sb.append((String)list1.get(i));
                if(i<=list1.size()-2)
                    sb.append(" * ");
                if(i==list1.size()-1)
                    sb.append(")");
            }
            StringBuffer sb1 = new StringBuffer();
            // Joins the field fragments with " + " when radiobutton is "0" and with " * "
            // otherwise. With no radiobutton and two or more fragments, the equals call throws
            // NullPointerException, which leads to NameException.
            for(int i=0;i<list.size();i++){
                if(i==0)
                    sb1.append("(");
                sb1.append((String)list.get(i));
                if(i<=list.size()-2){
                    if(radiobutton.equals("0"))
                        sb1.append(" + ");
                    else sb1.append(" * ");
                }
                if(i==list.size()-1)
                    sb1.append(")");
            }
            // Combines both groups: "(states) * (fields)" when both are non-empty, otherwise
            // whichever one is non-empty. For example, sb "(x)" and sb1 "" give "(x)".
            StringBuffer sb2 = new StringBuffer();
            if(!(sb.toString()).equals(""))
                sb2.append(sb);
            if(!sb.toString().equals("")){
                if(!(sb1.toString()).equals("")){
                    sb2.append(" * ");
                    sb2.append(sb1);
                }
            }
           else{
               sb2.append(sb1);
            }
            // The combined label string goes on the container as its where-string, separate from
            // the criteria held in each sub-command.
            sct.setWhereString(sb2.toString());
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)",
            "get page param complete");
            request.getSession().setAttribute("SearchCommand", sct);
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)",
            "set comlete");

            status = "success";
        }
        catch(NullPointerException me){
         // A NullPointerException becomes the "NullPointerException" error in the "nvsearch"
         // namespace. Other exceptions become a generic database error.
         return NameException(me,mapping,request,"NullPointerException","nvsearch");
       }
        catch (Exception ve) {
         return handleOtherException(ve,mapping,request);
        }
      return mapping.getForward(status);
    }
    //按分类号检索
    private IForward FLSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status ="error";
        String fl = null;
        String code = null;
        try{
            sc = SearchCommandFactory.createSearchCommand(
                      "T_D_TRS_STANDARD");
            XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
                  " LibSearch begin");
            if(result.get("fl") != null){
                fl = (String)result.get("fl");
            }
            // Without "code" no criterion is set, but the empty command is still stored and
            // "success" is returned.
            if(result.get("code") != null){
                code = (String)result.get("code");
                if("1".equals(fl)){
                	sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.chn_standard_typenum",code);
                }else{
                	sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.in_stan_typenum",code);
                }
            }
           XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
            "get page param complete");
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
            "set comlete");

            status = "success";
        }
        catch(NullPointerException me){
           return NameException(me,mapping,request,"NullPointerException","nvsearch");
}
        catch (Exception ve) {
           return handleOtherException(ve,mapping,request);
        }
      return mapping.getForward(status);
    }
    //按分类号检索
    private IForward FLSearch_ICS(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status ="error";
        String fl = null;
        String code = null;
        try{
            sc = SearchCommandFactory.createSearchCommand(
                      "T_D_TRS_STANDARD");
            XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
                  " LibSearch begin");
            if(result.get("fl") != null){
                fl = (String)result.get("fl");
            }
            // fl equal to "1" selects the Chinese classification column. Any other value,
            // including a missing fl, selects the international one.
            if(result.get("code") != null){
                code = (String)result.get("code");
                if("1".equals(fl)){
                	sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.chn_standard_typenum",code);
                }else{
                	sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.in_stan_typenum",code);
                }
            }
           XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
            "get page param complete");
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "LibSearch(,,,)",
            "set comlete");

            status = "success";
        }
        catch(NullPointerException me){
           return NameException(me,mapping,request,"NullPointerException","nvsearch");
}
        catch (Exception ve) {
           return handleOtherException(ve,mapping,request);
        }
      return mapping.getForward(status);
    }
    //模糊检索
    private IForward MistinessSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception{
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status ="error";
        String condition = null;
        String endcon = null;
        String show = null;
        String orderby = null;
        String paixu = null;
        try{
            sc = SearchCommandFactory.createSearchCommand(
                      "T_N_TRS_STANDARD_WEB");
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
                  " MistinessSearch begin");
            if(result.get("condition") != null){
                condition = (String)result.get("condition");
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
            "get page param complete");
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
            "set search condition begin");
            // The id column uses getA100Mode, the Chinese columns getA298Mode and the English
            // columns getA302Mode, the same pairing the other builders use for these fields.
            String tt = sc.getA100Mode(condition);
            sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);
            tt = sc.getA298Mode(condition);
            sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription",tt);
            sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic",tt);
            tt = sc.getA302Mode(condition);
            sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription",tt);
            sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic",tt);
            // Relation false is set after all five criteria on the one command.
            sc.setRelation(false);
            if(result.get("show") != null){
                show = (String)result.get("show");
                request.getSession().setAttribute("iPageSize",show);
            }
            if(result.get("paixu") != null){
                paixu = (String)result.get("paixu");
            }
            // As in the other builders, the sort needs both orderby and an exact "asc" or "desc"
            // in paixu.
            if(result.get("orderby") != null){
                orderby = (String)result.get("orderby");
                if(paixu != null){
                if("asc".equals(paixu)){
                    sc.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
                }
                if("desc".equals(paixu)){
                    sc.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
                }
                }
            }
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
            "set search condition end");
        }
            request.getSession().setAttribute("SearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
            "set comlete");
            status = "success";
        }
        catch(NullPointerException me){
           return NameException(me,mapping,request,"NullPointerException","nvsearch");
        }
        catch (Exception ve) {
          return handleOtherException(ve,mapping,request);
        }
      return mapping.getForward(status);
    }

    /**
     * Turns text such as "a*b+c" into a grouped LIKE-style expression. The text is split on "+",
     * and any part that contains "*" is split again. For "a*b+c" the buffer grows to "(('%a%' *
     * '%b%') + '%c%' + )", and the final delete gives "(('%a%' * '%b%') + '%c%')". A null
     * condition throws before the try.
     */
    private String CreateCondition(String condition){
        StringTokenizer stoken = new StringTokenizer(condition.trim(),"+");
        StringTokenizer st = null;
        StringBuffer sb = new StringBuffer();
        try{
            sb.append("(");
            String stokentemp = null;
            String sttemp = null;
            while(stoken.hasMoreTokens()){
                stokentemp = stoken.nextToken().trim();
                st = new StringTokenizer(stokentemp.trim(),"*");
                // Only a part with two or more "*" pieces gets its own parentheses. The trailing "
                // * " left after the last piece is deleted before ") + " is added.
                if(st.countTokens()>1){
                    sb.append("(");
                    while(st.hasMoreTokens()){
                        sttemp = st.nextToken().trim();
                        sb.append("'%"+sttemp+"%'"+" * ");
                    }
                    sb.delete(sb.length()-3,sb.length());
                    sb.append(") + ");
                }
                else
                     sb.append("'%"+stokentemp+"%'"+" + ");
                st = null;
            }
            // For input with no tokens the buffer is "()". The delete below then gets a negative
            // start and throws, which the catch turns into a null return.
            sb.append(")");
            // Removes the " + " that sits just before the closing parenthesis, keeping the ")"
            // itself.
            if(sb!=null)
                sb.delete(sb.length()-4,sb.length()-1);
       } catch (Exception e) {
           e.printStackTrace();
           return null;
       }
       return sb.toString();
     }

     /**
      * Builds one error from the given namespace and key, stores its translation in the session
      * under "ERROR", and returns the "error" forward. The exception itself is only logged.
      */
     private IForward NameException(Exception e,IMapping mapping,
                                           HttpServletRequest request,String ExceptionName,
                                    String namespace)
                                    throws StatusNotDefinedException,
                                           PageNotDefinedException{
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                  "SearchAction"+e);
        IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "error";
        IForward lForward = mapping.getForward(status);

        return lForward;
    }

    /**
     * Works like NameException but uses the fixed namespace "nvsearch" and key
     * "dbSystemException", whatever the exception type.
     */
    private IForward handleOtherException(Exception e, IMapping mapping, HttpServletRequest request)
                                          throws StatusNotDefinedException, PageNotDefinedException {
        XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
                     "SearchAction"+e);
        IError failure = new ErrorImpl(getLocale(), "nvsearch", "dbSystemException");
        IErrors errors = new ErrorsImpl();
        errors.add("Error", failure);
        request.getSession().setAttribute("ERROR", this.translateErrors(errors));
        String status = "error";
        return mapping.getForward(status);
    }

    /**
     * Builds one command on up to three fields (publishing unit, literature id, Chinese title)
     * with relation true. The other single-command builders use false.
     */
    private IForward MistinessSearchByNewParam(Map result, IMapping mapping, HttpServletRequest request) throws Exception{
           request.getSession().removeAttribute("SearchCommand");
           request.getSession().removeAttribute("iPageSize");
           SearchCommand sc = null;

           String status ="error";
           String dbtype = null;
           String literature_id = null;
           String cn_superscription = null;
           String show = null;
           String orderby = null;
           String paixu = null;
           try{
               sc = SearchCommandFactory.createSearchCommand(
                         "T_N_TRS_STANDARD_WEB");
               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
                     " MistinessSearch begin");
               // Criteria, page size and sorting are handled only when at least one of the three
               // fields is present. Otherwise an empty command is stored with "success".
               if(result.get("dbtype") != null || result.get("literature_id")!=null||result.get("cn_superscription")!=null){
               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearch(,,,)",
               "get page param complete");
               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearchByNewParam(,,,)",
               "set search condition begin");
               if(result.get("dbtype")!=null){
                  dbtype = (String)result.get("dbtype");
                  // The trailing-";" trim is the same as in advanceSearch, with the same failure
                  // on an empty string.
                  if(dbtype.substring(dbtype.length()-1).equals(";"))
                      dbtype = dbtype.substring(0,dbtype.length()-1);
                  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit",dbtype);
               }
               if(result.get("literature_id") != null){
                   literature_id = (String)result.get("literature_id");
                   String tt = sc.getA100Mode(literature_id);
                   sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);
               }
               if(result.get("cn_superscription") != null){
                   cn_superscription = (String)result.get("cn_superscription");
                   String tt = sc.getA298Mode(cn_superscription);
                   sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription",tt);
               }
               sc.setRelation(true);
               if(result.get("show") != null){
                   show = (String)result.get("show");
                   request.getSession().setAttribute("iPageSize",show);
               }
               if(result.get("paixu") != null){
                   paixu = (String)result.get("paixu");
               }
               if(result.get("orderby") != null){
                   orderby = (String)result.get("orderby");
                   if(paixu != null){
                   if("asc".equals(paixu)){
                       sc.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
                   }
                   if("desc".equals(paixu)){
                       sc.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
                   }
                   }
               }
               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearchByNewParam(,,,)",
               "set search condition end");
           }
               request.getSession().setAttribute("SearchCommand", sc);
               XLogger.getLog().trace(this.getClass().getName(), "MistinessSearchByNewParam(,,,)",
               "set comlete");

               status = "success";
           }
           catch(NullPointerException me){
              return NameException(me,mapping,request,"NullPointerException","nvsearch");
        }
           catch (Exception ve) {
             return handleOtherException(ve,mapping,request);
           }
         return mapping.getForward(status);
       }

       //标准题录的检索
       private IForward StandardInklingSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {


           // Clears "TRSSearchCommand", "iPageSize" and "ShowList", but writes its result under
           // "SearchCommand". On failure, a "SearchCommand" from an earlier search stays in the
           // session.
           request.getSession().removeAttribute("TRSSearchCommand");
           request.getSession().removeAttribute("iPageSize");
           request.getSession().removeAttribute("ShowList");
           SearchCommand sc = null;
           SearchCommand sc1 = null;
           SearchCommand sct = null;
           SearchCommand sc2 = null;
           String status ="error";
           String radio_search = null;
           String search_condition= null;
           Integer pagesize = null;
           List list = new ArrayList();
           try{
               sc = SearchCommandFactory.createSearchCommand(
                         "T_D_TRS_STANDARD");
               XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)",
                     " StandardInklingSearch begin");
                    // A select_num of "standard_num" searches the literature id. Any other value,
                    // or none, searches the four title and theme columns.
                    if(result.get("select_num") != null){
                         radio_search = (String)result.get("select_num");
                     }
               // Without "search_text", sc gets no criteria and list stays empty, so the
               // where-string below ends up empty.
               if(result.get("search_text") != null){
                    search_condition = (String)result.get("search_text");
                    if("standard_num".equals(radio_search)){

                        new RemoveSpaces();
                        String tesd = RemoveSpaces.removeSpace(search_condition);
                        String tt = sc.getA100Mode(tesd);
                        sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.literature_id",tt);
                        tt = "文献号="+"('" + tt + "')" ;

                        list.add(tt);
                    }else{
                        new RemoveSpaces();
                        String tesd = RemoveSpaces.removeSpace(search_condition);
                        // One Chinese-mode value is applied to both the title and the thematic
                        // column. The English-mode value is applied to both English columns. This
                        // adds four labelled fragments to list.
                        String tt = sc.getA298Mode(tesd);
                        sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.cn_superscription",tt);
                        String tt1 = "中文题名="+"(" + tt +")" ;

                        list.add(tt1);
                        
                        sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.cn_thematic",tt);
                        String tt2 = "中文主题词="+"(" + tt +")" ;

                        list.add(tt2);
                        //english
                        new RemoveSpaces();
                        String tesd_en = RemoveSpaces.removeSpace(search_condition);
                        tt = sc.getA302Mode(tesd_en);
                        sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.en_superscription",tt);
                        String tt3 = "英文题名="+"(" + tt +")" ;

                        list.add(tt3);
                        sc.setSameStrWhere("SEARCH_T_D_TRS_STANDARD_ICS.en_thematic",tt);
                        String tt4 = "英文主题词="+"(" + tt +")" ;

                        list.add(tt4);
                        // Relation false is set only on the title and theme path, not on the
                        // literature-id path.
                        sc.setRelation(false);
                    }
               }
              sc1 = SearchCommandFactory.createSearchCommand(
                          "T_D_TRS_STANDARD");
               try{
                   // A missing "pagesize" makes the constructor receive null, and non-numeric text
                   // fails to parse. Both throw and fall back to 20. The page size is stored here
                   // as an Integer, whereas other builders store the String from "show".
                   pagesize = new Integer((String)result.get("pagesize"));
               } catch (Exception e) {
                  pagesize = new Integer(20);
               }
               request.getSession().setAttribute("iPageSize",pagesize);
                // The container receives sc and an sc1 that has no criteria.
                sct = SearchCommandFactory.createSearchCommand(
                        "T_D_TRS_STANDARD","");
                 sct.add(sc);
                 sct.add(sc1);
                 if(sc2!=null){
                  sct.add(sc2);
                 }
                 // sb is never appended to in this method, so sb2 becomes the joined fragment
                 // list. For example, four fragments give "(f1 + f2 + f3 + f4)" and the
                 // literature-id path gives one parenthesised fragment.
                 StringBuffer sb = new StringBuffer();

                   StringBuffer sb1 = new StringBuffer();
                  for(int i=0;i<list.size();i++){
                      if(i==0)
                          sb1.append("(");
                      sb1.append((String)list.get(i));
                      if(i<=list.size()-2){
                        sb1.append(" + ");
                      }
                      if(i==list.size()-1)
                          sb1.append(")");
                  }
                 StringBuffer sb2 = new StringBuffer();
                 if(!(sb.toString()).equals(""))
                     sb2.append(sb);
                 if(!sb.toString().equals("")){
                     if(!(sb1.toString()).equals("")){
                         sb2.append(" * ");
                         sb2.append(sb1);
                     }
                 }
                else{
                    sb2.append(sb1);
                 }
                 sct.setWhereString(sb2.toString());
                 XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)",
                 "#####"+sb2.toString()+"####");

                 XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)",
                 "get page param complete");
                 request.getSession().setAttribute("SearchCommand", sct);
                 XLogger.getLog().trace(this.getClass().getName(), "StandardInklingSearch(,,,)",
                 "set comlete");

                 // This builder returns "search_success", not "success", so the mapping must
                 // define that forward.
                 status = "search_success";
           }
           catch(NullPointerException me){
             // Errors here use the "trssearch" namespace, unlike the "nvsearch" namespace in the
             // other builders.
             return NameException(me,mapping,request,"NullPointerException","trssearch");
           }
           catch (Exception ve) {
              return handleOtherException(ve,mapping,request);
         }
         return mapping.getForward(status);
}
//计划产品目录检索
      private IForward parmSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
    	  
          // Builds one command on the FARM_PRODUCE table. Raw form values are used as criteria
          // without any mode conversion, one criterion for each field present.
          request.getSession().removeAttribute("SearchCommand");
          request.getSession().removeAttribute("iPageSize");

          SearchCommand sc = null;		//Select Command

          String status ="error";
          /* 计划产品目录检索项 */
          String standard_id=null;			//产品编号
          String title_cn=null;				//产品中文名称
          String title_en=null;				//产品英文名称
          String topic_word_cn=null;		//中文主题词
          String topic_word_en=null;		//英文主题词 
          String alteration=null;			//变更情况
          String ch_standard_classid=null;	//中国标准分类号 
          String inte_standard_classid=null;//国际标准分类号
          String public_date=null;			//正式发布时间
          String apply_time=null;			//申请时间
          String public_department=null;	//制定部门
          String draft_unit=null;			//计划申报单位

          String radiobutton = null;
          String show = null;
          String paixu = null;
          try{
              sc = SearchCommandFactory.createSearchCommand("FARM_PRODUCE");
              XLogger.getLog().trace(this.getClass().getName(), "parmSearch(,,,)",
                    " parmSearch begin");
              if(result.get("standard_id")!=null){
                  standard_id = (String)result.get("standard_id");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.standard_id",standard_id);
              }
              if(result.get("title_cn")!=null){
                  title_cn = (String)result.get("title_cn");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.title_cn",title_cn);
              }
              if(result.get("title_en")!=null){
                  title_en = (String)result.get("standardEN");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.title_en",title_en);
              }
              if(result.get("topic_word_cn")!=null){
                  topic_word_cn = (String)result.get("topic_word_cn");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.topic_word_cn",topic_word_cn);
              }
              if(result.get("topic_word_en")!=null){
                  topic_word_en = (String)result.get("topic_word_en");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.topic_word_en",topic_word_en);
              }
              if(result.get("alteration")!=null){
                  alteration = (String)result.get("alteration");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.alteration",alteration);
              }
              if(result.get("ch_standard_classid")!=null){
                  ch_standard_classid = (String)result.get("ch_standard_classid");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.ch_standard_classid",ch_standard_classid);
              }
              if(result.get("inte_standard_classid")!=null){
                  inte_standard_classid = (String)result.get("inte_standard_classid");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.inte_standard_classid",inte_standard_classid);
              }
                      
              if(result.get("public_date")!=null){
                  public_date = (String)result.get("public_date");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.public_date",public_date);
              }
              if(result.get("apply_time")!=null){
                  apply_time = (String)result.get("apply_time");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.apply_time",apply_time);
              }
              if(result.get("public_department")!=null){
                  public_department = (String)result.get("public_department");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.public_department",public_department);
              }
              if(result.get("draft_unit")!=null){
                  draft_unit = (String)result.get("draft_unit");
                  sc.setSameStrWhere("SS_FARM_PRODUCE.draft_unit",draft_unit);
              }
              
              // A radiobutton of "0" sets relation false. Any other value leaves the relation as
              // the factory created it.
              if(result.get("radiobutton")!= null){
                  radiobutton = (String)result.get("radiobutton");
                  if("0".equals(radiobutton)){
                      sc.setRelation(false);
                  }
              }
              if(result.get("show") != null){
                  show = (String)result.get("show");
                  request.getSession().setAttribute("iPageSize",show);
              }
              if(result.get("paixu") != null){
                  paixu = (String)result.get("paixu");
              }
              // Only the presence of orderby matters here, not its value. The sort column is fixed
              // to SS_STANDARD.serial_num and the direction comes from paixu.
              if(result.get("orderby") != null){
                  if(paixu != null){
                  if("asc".equals(paixu)){
                      sc.setStrSortsAsce("SS_STANDARD.serial_num");
                  }
                  if("desc".equals(paixu)){
                      sc.setStrSortsDesc("SS_STANDARD.serial_num");
                  }
                  }
              }
          XLogger.getLog().trace(this.getClass().getName(), "parmSearch(,,,)",
          "get page param complete");
          request.getSession().setAttribute("SearchCommand", sc);
          XLogger.getLog().trace(this.getClass().getName(), "parmSearch(,,,)",
          "set comlete");

          status = "success";
          }
          catch(NullPointerException me){
              // NullPointerException errors here use the "search" namespace.
              return NameException(me,mapping,request,"NullPointerException","search");
          }
          catch (Exception ve) {
              return handleOtherException(ve,mapping,request);
          }
       return mapping.getForward(status);
      }

    /**
     * A standalone check of String.split on ";": "A;B;C;01;05" gives 5 parts. Printing the array
     * directly shows its identity string rather than the elements, so the loop prints each part.
     */
    public static void main(String[] arg) {
        String test = "A;B;C;01;05";
        String[] array = null;
        array = test.split(";");
        System.out.println(array);
        System.out.println(array.length);
        for (int i = 0; i < array.length; i++) {
            System.out.println(array[i]);
        }
    }

}
