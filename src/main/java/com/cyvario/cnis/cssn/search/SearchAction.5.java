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
     * 统计结果重新查询新标准
     */
    private IForward statutesResultSearchCancelNew(Map result,
            IMapping mapping, HttpServletRequest request) throws Exception {        
        SearchCommand sc = null;
        if(request.getSession().getAttribute("RuleSearchCommand") !=null){
            sc =(SearchCommand)request.getSession().getAttribute("RuleSearchCommand");            
            String status = "error";
            try {                
                String strWhere =sc.getStrWhere();              
                StringBuffer sb = new StringBuffer();
                if(strWhere !=null && !"".equals(strWhere)){
                    sb.append(strWhere);
                    String temp = strWhere.replaceAll(" ","");
                    temp = temp.replace("'","");
                    // toggle the "state <> 'D'" condition: drop it when present, append it otherwise
                    if(temp.indexOf("<>D")>=0){                  
                        int bIndex = sb.lastIndexOf("*");
                        if(bIndex>=0){
                            sb = sb.replace(bIndex,sb.length(),"");
                        }else{ 
                            bIndex = sb.lastIndexOf("(");
                            sb = sb.replace(bIndex,sb.length(),""); 
                        }
                    }else{                       
                        sb.append(" * (" + kwd.getChineseKey("SS_STATUTES.column_state") + " <> 'D' )"  );                        
                    }
                }else{
                    sb.append("(" + kwd.getChineseKey("SS_STATUTES.column_state") + " <> 'D' )"  );
                }
                SearchCommand sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB","");
                sc1.setWhereString(sb.toString());
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "get page param complete");            
                request.getSession().setAttribute("RuleSearchCommand", sc1);
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "set comlete");
                status = "success";                
            }  catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request, "NullPointerException", "search");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);  
        }else{
            return mapping.getForward("success");
        }      
    }

    /**
     * 统计结果重新排序查询 
     */
    private IForward statutesResultSortSearch(Map result,
            IMapping mapping, HttpServletRequest request) throws Exception {       
        SearchCommand sc = null;   
        KeyWordDic kwd = null;
        if(kwd == null){
            try {
                kwd = new KeyWordDic();
            }catch (Exception e) {}
        }
        if(request.getSession().getAttribute("RuleSearchCommand") !=null){
            sc =(SearchCommand)request.getSession().getAttribute("RuleSearchCommand");
            String status = "error";
            try {
                String sortWhere = sc.getStrSorts();
                String sortCol = null;
                String chCol = null;
                if(result.get("orderby")!=null){
                    sortCol = (String)result.get("orderby");
                }
                if(sortCol != null){
                    chCol = kwd.getChineseKey("SS_STATUTES."+sortCol);                  
                    if(sortWhere != null && !"".equals(sortWhere) && !("null".equals(sortWhere))){
                        int bIndex = sortWhere.indexOf(chCol);
                        // already sorted by this column: flip the direction
                        if(bIndex>=0){
                            String temp = sortWhere.substring(0,1);
                            if("+".equals(temp)){
                                sc.setStrSortsDesc("SS_STATUTES."+sortCol);
                            }else if("-".equals(temp)){
                                sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                            }
                        }else{
                            sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                        }
                    }else{
                        sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                    }                 
                }
                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "get page param complete");            
                request.getSession().setAttribute("RuleSearchCommand", sc);
                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "set comlete");            
                status = "success";              
            }  catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request, "NullPointerException", "nvsearch");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);  
        }else{
            return mapping.getForward("success");
        }
    }
    /**
     * Description: 书籍检索结果页面保持查询条件
     * @param result
     * @param mapping
     * @param request
     */
    private IForward booksSearchByType(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        BookSearch book = new BookSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("BookSearch");
        SearchCommand sc = null;  
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        String status = "error";
        String standard_code1 = null;     
        String book_name = null;
        String book_type = null;
        String gp_type = null;
        String pub_name = null;
        String remark = null;
        String publish_date = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {           
            sc = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");      
            List list = new ArrayList();
            List list1 = new ArrayList();           
            if (result.get("standard_type") != null) {
                standard_code1 = (String) result.get("standard_type1");
                String tt = sc.getA302Mode(standard_code1);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            }
            if (result.get("book_type") != null) {
                book_type = (String) result.get("book_type");
                String tt = sc.getA302Mode(book_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            } 
            if (result.get("gp_type") != null) {
                gp_type = (String) result.get("gp_type");
                String tt = sc.getA302Mode( gp_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            } 
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                book.setRadiobutton(radiobutton);
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                book.setPaixu(paixu);
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                book.setOrderby(orderby);
                if(paixu != null){
                    if("asc".equals(paixu)){
                        sc.setStrSortsAsce("SS_T_N_PUB_BOOK." + orderby);
                    }
                    if("desc".equals(paixu)){
                        sc.setStrSortsDesc("SS_T_N_PUB_BOOK." + orderby);
                    }
                }
            }
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                book.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("SearchCommand", sc);
            request.getSession().setAttribute("BookSearch", book);           
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "set comlete");
            status = "success";
        } catch  (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }    
    /**
     * Description: 书籍结果页面二次查询
     * @param result
     * @param mapping
     * @param request
     */
    private IForward booksSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        BookSearch book = new BookSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("BookSearch");
        SearchCommand sc = null;  
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        String status = "error";
        String standard_code = null;     
        String book_name = null;
        String author = null;
        String editor = null;
        String pub_name = null;
        String remark = null;
        String book_type = null;
        String publish_date = null;
        String publish_date2 = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            sc1 = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            sc2 = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK","");
            // 检索信息保存
            //用户登陆名称
            String loginname = "";
            Operator operator = new Operator();
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute("operator");
                loginname = operator.getLoginName();
            }           
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob=null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("BOOK");
            bean.setFromSystem("CSSN_SYSTEM");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");      
            List list = new ArrayList();
            List list1 = new ArrayList();
            List list2 = new ArrayList();
            if(result.get("authUnit")!=null){
                standard_code = (String) result.get("standard_code");
                book.setStandard_code(standard_code);
                if (result.get("standard_code") != null && !"".equals(result.get("standard_code"))) {
                    String tt = sc.getA100Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "=(" + tt + ")");
                    String tt1 = sc.getA298Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_name", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_name") + "=(" + tt1 + ")");                 
                    String tt3 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.author", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.author") + "=(" + tt3 + ")");
                    String tt4 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.editor", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor") + "=(" + tt4 + ")");
                    String tt5 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.pub_name", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.pub_name") + "=(" + tt5 + ")");
                    String tt6 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.remark", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.remark") + "=(" + tt6 + ")");                   
                    bean.setSearchStatus("INKLINGSEARCH");
                    bean.setSearchType("SEARCHCNM");
                    bean.setSearchWord(standard_code);
                    ob.saveStSeach(bean);
                }    
            }else{
                bean.setSearchStatus("ADVANCESEARCH");
            }
            sc1.setSameStrWhere("SS_T_N_PUB_BOOK.store_num", "|0");
            list1.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.store_num") + "  >0" );           
            if (result.get("standard_code") != null && !"".equals(result.get("standard_code"))) {
                standard_code = (String) result.get("standard_code");
                book.setStandard_code(standard_code);
                String tt = sc.getA100Mode(standard_code);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", standard_code);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "=('" + tt + "')");
                bean.setSearchType("STANDARDNO");
                bean.setSearchWord(standard_code);
                ob.saveStSeach(bean);
            }
            if (result.get("book_name") != null) {
                book_name = (String) result.get("book_name");
                book.setBook_name(book_name);
                String tt1 = sc.getA298Mode(book_name);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_name", book_name);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_name") + "=(" + tt1 + ")");
                bean.setSearchType("书名");
                bean.setSearchWord(book_name);
                ob.saveStSeach(bean);
            }
            if (result.get("author") != null) {
                author = (String) result.get("author");
                book.setAuthor(author);
                String tt3 = sc.getA302Mode(author);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.author", author);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.author") + "=(" + tt3 + ")");
                bean.setSearchType("作者");
                bean.setSearchWord(author);
                ob.saveStSeach(bean);
            }
            if (result.get("editor") != null) {
                editor = (String) result.get("editor");
                book.setEditor(editor);
                String tt4 = sc.getA302Mode(editor);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.editor", editor);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor") + "=(" + tt4 + ")");
                bean.setSearchType("编辑者");
                bean.setSearchWord(editor);
                ob.saveStSeach(bean);
            }
            if (result.get("pub_name") != null) {
                pub_name = (String) result.get("pub_name");
                book.setPub_name(pub_name);
                String tt5 = sc.getA302Mode(pub_name);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.pub_name", pub_name);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.pub_name") + "=(" + tt5 + ")");
                bean.setSearchType("出版社");
                bean.setSearchWord(pub_name);
                ob.saveStSeach(bean);
            }
            if (result.get("remark") != null) {
                remark = (String) result.get("remark");
                book.setRemark(remark);
                String tt6 = sc.getA302Mode(remark);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.remark", remark);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.remark") + "=(" + tt6 + ")");
                bean.setSearchType("文摘");
                bean.setSearchWord(remark);
                ob.saveStSeach(bean);
            }
            if (result.get("publish_date") != null) {
                publish_date = (String) result.get("publish_date");
                book.setPublish_date(publish_date);
                String tt7 = sc.getA298Mode(publish_date);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.publish_date", publish_date);
                if (publish_date.equals("1980")) {
                    list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  <=(" + tt7 + ")");
                } else {
                    list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  >=(" + tt7 + ")");

                }
                bean.setSearchType("出版年");
                bean.setSearchWord(publish_date);
                ob.saveStSeach(bean);
            }
            if (result.get("publish_date2") != null) {
                publish_date2 = (String) result.get("publish_date2");
                book.setPublish_date2(publish_date2);
                String tt7 = sc.getA298Mode( publish_date2);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.publish_date", publish_date2);
              
                list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  <=(" + tt7 + ")");
           
                bean.setSearchType("出版年");
                bean.setSearchWord(publish_date2);
                ob.saveStSeach(bean);
            }
            if (result.get("book_type") != null) {
                book_type = (String) result.get("book_type");
                if( book_type.equals("STANDARD")){
                    sc1.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", "|0");
                    list1.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "  <>data()");  
                }
                String tt7 = sc.getA302Mode(book_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", book_type);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_type") + "=(" + tt7 + ")");
               }
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                book.setRadiobutton(radiobutton);
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                book.setPaixu(paixu);
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                book.setOrderby(orderby);
                if(paixu != null){
                    if("asc".equals(paixu)){
                        sc.setStrSortsAsce("SS_T_N_PUB_BOOK." + orderby);
                    }
                    if("desc".equals(paixu)){
                        sc.setStrSortsDesc("SS_T_N_PUB_BOOK." + orderby);
                    }
                }
            }
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                book.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            sc2.add(sc);      
             sc2.add(sc1);   
            StringBuffer sb = new StringBuffer();           
                for (int i = 0; i < list1.size(); i++) {
                    if (i == 0) {
                        sb.append("(");
                    }
                    sb.append((String) list1.get(i));
                    if (i <= list1.size() - 2) {
                            sb.append(" * ");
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
                    sb3.append((String) list2.get(i));
                    if (i <= list2.size() - 2) {
                            sb3.append(" * ");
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
           
                sb1.append((String) list.get(i));
                
                if (i <= list.size() - 2) {
                    if ("0".equals(radiobutton)) {
                        sb1.append(" + ");
                    } else {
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
                    sb2.append(" * ");
                    sb2.append(sb1);
                }
            }else{
                sb2.append(sb1);
            }
            if (!sb2.toString().equals("")) {
                if (!sb3.toString().equals("")) {
                    if ("0".equals(radiobutton)) {
                        sb2.append(" and ");
                    } else {
                        sb2.append(" * ");
                    }
                        sb2.append(sb3);
                }
           }else{
                 sb2.append(sb3);    
           }
            sc2.setWhereString(sb2.toString());
            XLogger.getLog().trace(this.getClass().getName(), "bookSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("SearchCommand", sc2);
            request.getSession().setAttribute("BookSearch", book);           
            XLogger.getLog().trace(this.getClass().getName(), "bookSearch(,,,)", "set comlete");
            status = "success";
        } catch  (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }    
}
