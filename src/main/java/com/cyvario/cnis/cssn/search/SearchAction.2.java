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

public class SearchAction extends XBaseAction
{
    
    KeyWordDic kwd = null;
    
    /**
     * 功能descript:期刊高级检索
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearch(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
        MagazineSearch magazine = new MagazineSearch();
        ((HttpServletRequest)request).getSession().removeAttribute("PeriSearchCommand");
        ((HttpServletRequest)request).getSession().removeAttribute("iPageSize");
        ((HttpServletRequest)request).getSession().removeAttribute("MagazineSearch");
        //期刊
    	SearchCommand sc = null;
    	SearchCommand sc1 = null;
    	SearchCommand sc2 = null;
        String sFwd = "error";
        // poll入参变量
        String p_language=null;
        String superscription=null;
        String author=null;
        String authUnit=null;
        String periName=null;
        String annual=null;
        String publYear=null;
        String publYear1=null;
        String periIssn=null;
        String pageNum=null;
        String storNum=null;
        String typeNum=null;
        String keyword=null;
        String textLanguage=null;
        String tabloidLanguage=null;
        String tabloid=null;
        String radiobutton=null;
        String PageSize=null;
        String orderby=null;
        String paixu=null;
        
        try
        {
        	List list = new ArrayList();
        	List list1 = new ArrayList();
        	List list2 = new ArrayList();
        	sc = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL");
        	sc1 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL");
        	//排序
        	sc2 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
            
            //定制检索历史记录
            String loginname = "";//记录登录名
            Operator operator = new Operator();
            if(((HttpServletRequest)request).getSession().getAttribute("operator")!=null){
            	operator  = (Operator)((HttpServletRequest)request).getSession().getAttribute("operator");
            	loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("PERIODICAL");
            bean.setFromSystem("CSSN_SYSTEM");
            
            
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            magazine.setAuthUnit(authUnit);
	            String tt=sc1.getA302Mode(authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.author", authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.peri_name", authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.superscription", authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
	            bean.setSearchStatus("INKLINGSEARCH");
	            bean.setSearchType("SEARCHCNM");
	            bean.setSearchWord(authUnit);
	            ob.saveStSeach(bean);
            }else{
            		bean.setSearchStatus("ADVANCESEARCH");
            }
            if(result.get("p_language")!=null   && !"ALL".equals(result.get("p_language"))){
            	p_language=(String)result.get("p_language");
            	magazine.setP_language(p_language);
            	sc.setSameStrWhere("T_N_PERIODICAL.p_language",p_language);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.p_language")+"=("+p_language+")");
            }
            if(result.get("superscription")!=null){
            	superscription=(String)result.get("superscription");
            	magazine.setSuperscription(superscription);
            	String tt=sc.getA302Mode(superscription);
            	sc.setSameStrWhere("T_N_PERIODICAL.superscription", superscription);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
            	bean.setSearchType("标题");
	            bean.setSearchWord(superscription);
	            ob.saveStSeach(bean);
            }
            if(result.get("author")!=null){
            	author=(String)result.get("author");
            	String tt=sc.getA302Mode(author);
            	magazine.setAuthor(author);
            	sc.setSameStrWhere("T_N_PERIODICAL.author",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
            	bean.setSearchType("作者");
	            bean.setSearchWord(author);
	            ob.saveStSeach(bean);
            }
            if(result.get("periName")!=null){
            	periName=(String)result.get("periName");
            	String tt=sc.getA302Mode(periName);
            	magazine.setPeriName(periName);
            	sc.setSameStrWhere("T_N_PERIODICAL.peri_name",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
            	bean.setSearchType("刊名");
	            bean.setSearchWord(periName);
	            ob.saveStSeach(bean);
            }
            if(result.get("annual")!=null){
            	annual=(String)result.get("annual");
            	String tt=sc.getA302Mode(annual);
            	magazine.setAnnual(annual);
            	sc.setSameStrWhere("T_N_PERIODICAL.issue", tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.issue")+"=("+tt+")");
            	bean.setSearchType("年卷期");
	            bean.setSearchWord(annual);
	            ob.saveStSeach(bean);	
            }
            if(result.get("publYear")!=null){
            	publYear=(String)result.get("publYear");
            	String tt=sc.getA298Mode(publYear);
            	magazine.setPublYear(publYear);
            	list2.add(this.kwd.getChineseKey("T_N_PERIODICAL.publ_year")+"  >=(  "+tt+")");
            	bean.setSearchType("出版年");
	            bean.setSearchWord(publYear);
	            ob.saveStSeach(bean);	
            }
            if(result.get("storNum")!=null){
            	publYear1=(String)result.get("storNum");
            	String tt=sc.getA298Mode(publYear1);
            	magazine.setStorNum(publYear1);
            	
            	list2.add(this.kwd.getChineseKey("T_N_PERIODICAL.publ_year")+"  <=(  "+tt+")");
            	bean.setSearchType("出版年");
	            bean.setSearchWord(publYear1);
	            ob.saveStSeach(bean);	
            }
            if(result.get("periIssn")!=null){
            	periIssn=(String)result.get("periIssn");
            	String tt=sc.getA302Mode(periIssn);
            	magazine.setPeriIssn(periIssn);
            	sc.setSameStrWhere("T_N_PERIODICAL.peri_issn",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_issn")+"=("+tt+")");
            	bean.setSearchType("ISSN");
	            bean.setSearchWord(periIssn);
	            ob.saveStSeach(bean);
            }
            if(result.get("typeNum")!=null){
            	typeNum=(String)result.get("typeNum");
            	String tt=sc.getA302Mode(typeNum);
            	magazine.setTypeNum(typeNum);
            	sc.setSameStrWhere("T_N_PERIODICAL.type_num",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.type_num")+"=("+tt+")");
            	bean.setSearchType("分类号");
	            bean.setSearchWord(typeNum);
	            ob.saveStSeach(bean);
            }
            if(result.get("tabloid")!=null){
            	tabloid=(String)result.get("tabloid");
            	String tt=sc.getA302Mode(tabloid);
            	magazine.setTabloid(tabloid);
            	sc.setSameStrWhere("T_N_PERIODICAL.tabloid",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.tabloid")+"=("+tt+")");
            	bean.setSearchType("文摘");
	            bean.setSearchWord(tabloid);
	            ob.saveStSeach(bean);
            }
            sc.setRelation(false);
            if(result.get("radiobutton")!=null){
            	radiobutton=(String)result.get("radiobutton");
            	magazine.setRadiobutton(radiobutton);
            	if("0".equals(radiobutton)){
            		sc.setRelation(false);
            	}
            }
            if(result.get("paixu")!=null){
            	paixu=(String)result.get("paixu");
            	magazine.setPaixu(paixu);
            	
            }
            if(result.get("orderby")!=null){
            	orderby=(String)result.get("orderby");
            	magazine.setOrderby(orderby);
            	if(paixu!=null && isColumnName(orderby)){
	            	if("asc".equals(paixu)){
	            		sc2.setStrSortsAsce("T_N_PERIODICAL."+orderby);
	            	}if("desc".equals(paixu)){
	            		sc2.setStrSortsDesc("T_N_PERIODICAL."+orderby);
	            	}
            	}
            	
            }
            
            if(result.get("PageSize")!=null){
            	PageSize=(String)result.get("PageSize");
            	magazine.setPageSize(PageSize);
            	((HttpServletRequest)request).getSession().setAttribute("iPageSize",PageSize);            	
            }
            
            sc2.add(sc);
            sc2.add(sc1);

            
            //检索条件+表达式
            StringBuffer sb = new StringBuffer();
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}
        	
            //检索条件+表达式
            StringBuffer sb3 = new StringBuffer();
        	for(int i = 0 ; i < list2.size() ; i++){
        		if(i == 0){
        			sb3.append("(");
        		}
        		sb3.append(((String)list2.get(i)));

        		if(i <= list2.size() -2){
        			sb3.append(" * ");
        		}
        		if(i == list2.size() -1){
        			sb3.append(")");
        		}
        	}
            //检索条件+表达式
            StringBuffer sb1 = new StringBuffer();
        	for(int i = 0 ; i < list1.size() ; i++){
        		if(i == 0){
        			sb1.append("(");
        		}
        		sb1.append(((String)list1.get(i)));
        		
        		
        		if(i <= list1.size() -2){
        			if(radiobutton.equals("0")){
        				sb1.append(" + ");
        			}else{
        				sb1.append(" * ");
        			}        			
        		}	
                if(i == list1.size() -1){
        			sb1.append(")");
        		}
        	}
        	StringBuffer sb2 = new StringBuffer();
        	if(!sb.toString().equals("")){
        		sb2.append(sb);
        	}
        	if(!sb.toString().equals("")){
        		if(!sb1.toString().equals("")){
        			sb2.append(" * ");
        			sb2.append(sb1);
        		}
        	}else{
        			sb2.append(sb1);
        	}
        	
        	if(!sb2.toString().equals("")){
        		if(!sb3.toString().equals("")){
        			if(radiobutton.equals("0")){
        				sb2.append(" + ");
        			}else{
        				sb2.append(" * ");
        			}        			
        		sb2.append(sb3);
        		}
        	}else{
        			sb2.append(sb3);
        		
        	}
            
            	
            sc2.setWhereString(sb2.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "get page param complete");
            ((HttpServletRequest)request).getSession().setAttribute("PeriSearchCommand", sc2);
            ((HttpServletRequest)request).getSession().setAttribute("MagazineSearch", magazine);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	return NameException(e,mapping,request,"NullPointerException","search");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }
        
        return mapping.getForward(sFwd);
    }
    
    
    /**
     * 功能descript: 期刊简单检索
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearchSimple(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
    	MagazineSearch magazine = new MagazineSearch();
    	((HttpServletRequest)request).getSession().removeAttribute("PeriSearchCommand");
    	SearchCommand sc = null;
    	String sFwd = "error";
        String authUnit=null;
        
        try
        {
        	List list = new ArrayList();
        	sc = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
        	XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", " magazineSearchSimple begin");
        	
        	//定制检索历史
            String loginname = "";//记录登录名
            Operator operator = new Operator();
            if(((HttpServletRequest)request).getSession().getAttribute("operator")!=null){
            	operator  = (Operator)((HttpServletRequest)request).getSession().getAttribute("operator");
            	loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("PERIODICAL");
            bean.setFromSystem("CSSN_SYSTEM");
        
            
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            magazine.setAuthUnit(authUnit);
	            String tt=sc.getA302Mode(authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
	            bean.setSearchStatus("INKLINGSEARCH");
	            bean.setSearchType("SEARCHCNM");
	            bean.setSearchWord(authUnit);
	            
            }else{
            	bean.setSearchStatus("ADVANCESEARCH");
            }
            sc.setRelation(false);

            StringBuffer sb = new StringBuffer();
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}

        	sc.setWhereString(sb.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", "get page param complete");
            ((HttpServletRequest)request).getSession().setAttribute("PeriSearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	return NameException(e,mapping,request,"NullPointerException","newsearch");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }
        
        return mapping.getForward(sFwd);
    }
    
    
    /**
     * 功能descript: 期刊二次检索实现方法
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearchResult(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
    	MonographSearch monograph = new MonographSearch();
    	((HttpServletRequest)request).getSession().removeAttribute("MonographSearch");
    	SearchCommand sc = null;
    	SearchCommand sc2 = null;
           
            String sFwd = "error";
            
        // poll入参变量
        String authUnit=null;
        
       
                
        try{
        	if(((HttpServletRequest)request).getSession().getAttribute("PeriSearchCommand")==null){
        		return mapping.getForward("success"); 
        	}
        	sc = (SearchCommand)((HttpServletRequest)request).getSession().getAttribute("PeriSearchCommand");
	            	
        	List list = new ArrayList();
        	sc2 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
        	XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", " magazineSearchResult begin");
     
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            String tt=sc.getA302Mode(authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
            }

            StringBuffer sb = new StringBuffer();
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}
        	
        	//保留一次检索的传回条件
        	String strWhere = sc.getStrWhere();
        	if(strWhere != null && !strWhere.equals("")){
        		if(sb.toString() != null && !sb.toString().equals("") && !sb.toString().equals("null")){
        			sb.append(" * ");
        		}
        		sb.append(strWhere);
        	}
        	sc2.setWhereString(sb.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", "get page param complete");
            ((HttpServletRequest)request).getSession().setAttribute("PeriSearchCommand", sc2);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	return NameException(e,mapping,request,"NullPointerException","search");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }    
        return mapping.getForward(sFwd);
    }
    //结果中排序检索
    //期刊
    private IForward magazineResultSortSearch(final Map result,final IMapping mapping,HttpServletRequest request) throws Exception{
    	SearchCommand sc = null;
    	KeyWordDic kwd = null;
        if(kwd == null){
            try{
            	kwd = new KeyWordDic();
        	}catch(Exception ex){
        	        		
        	}
        }
        if(((HttpServletRequest)request).getSession().getAttribute("PeriSearchCommand")==null){
    		return mapping.getForward("success"); 
    	}
        sc = (SearchCommand)((HttpServletRequest)request).getSession().getAttribute("PeriSearchCommand");
    	
    	
    	String sFwd = "error";
    	
    			
    	try{
    		String sortWhere = sc.getStrSorts();
    		String sortCol = null;
    		String chCol = null;
    		if(result.get("orderby")!=null){
	    		sortCol = (String) result.get("orderby");
    		}
		
    		if(sortCol != null && isColumnName(sortCol)){
    			chCol = kwd.getChineseKey("T_N_PERIODICAL."+sortCol);
    			
    			if(sortWhere != null && !"".equals(sortWhere) && !"null".equals(sortWhere)){
    				int bIndex = sortWhere.indexOf(chCol);
    				if(bIndex >= 0){
    					String temp = sortWhere.substring(0,1);
    					if("+".equals(temp)){
    						sc.setStrSortsDesc("T_N_PERIODICAL."+sortCol);
    					}else if("-".equals(temp)){
    						sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
    					}
    				}else{
    					sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
					}
    			}else{
    				sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
    			}
    		}
		
    		
    		XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "get page param complete");
    		((HttpServletRequest)request).getSession().setAttribute("PeriSearchCommand", sc);
    		XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "set comlete");
    		sFwd = "success";
    		}catch(NullPointerException e){ 
    			e.printStackTrace();     			
    			return NameException(e,mapping,request,"NullPointerException","nvsearch");
    		}catch(Exception e){
    			return handleOtherException(e,mapping,request);        	
    		}
    		
    		return mapping.getForward(sFwd);
    		
    }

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
