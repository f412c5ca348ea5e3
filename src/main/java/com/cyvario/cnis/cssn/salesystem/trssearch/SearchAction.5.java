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

public class SearchAction extends XBaseAction{
	KeyWordDic kwd=null;
/**
 * 高级检索
 * Reads the submitted conditions, records search history, assembles the where-clauses
 * and stores the resulting search state in the session.
 * @param result
 * @param mapping IMapping
 * @param request HttpServletRequest
 * @return IForward
 * @throws Exception
 */
	private IForward advanceSearch(Map result,IMapping mapping,HttpServletRequest request)
	 throws Exception{
		request.getSession().removeAttribute("SearchCommand");//清除SearchCommand
		request.getSession().removeAttribute("StandardSearch");//清除StandardSearch
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("Temp_where");
		String temp_where="";
//输入框提示内容
		String keyword="请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		temp_where=request.getParameter("temp_where");
		if(temp_where!=null&&!(temp_where.equals(""))){
		temp_where=new String(temp_where.trim().getBytes("ISO-8859-1"),"UTF-8");
		request.getSession().setAttribute("Temp_where",temp_where);
		}
		
		
		String tempzfk=null;
		if(result.get("check3")!=null){
			tempzfk=(String)result.get("check3");
		}
    	List list2=new ArrayList();//半结构检索条件
    	String[] check_a102=(String[])null;
         String dd=null;
         String a102=null;
         check_a102= request.getParameterValues("check_a102");
         if(check_a102==null){
        	  check_a102=(String[])null;
          }
         if(check_a102==null&&tempzfk==null){
        		request.getSession().removeAttribute("SearchCommand_mile");
        		request.getSession().removeAttribute("StandardSearch_mile");
        		
        		request.getSession().removeAttribute("Second");
        		request.getSession().removeAttribute("Second3");
        	}
         if(check_a102!=null){
        	 for(int i=0;i<check_a102.length;i++){
        		 dd= check_a102[i];
        		 a102=kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=('"+dd+"')";
      	    	 list2.add(a102);
        	 }
         }
    	String s_ip=request.getRemoteAddr();
        String loginname="";
        Operator operator=new Operator();
        if(request.getSession().getAttribute("operator")!=null){
        operator=(Operator)request.getSession().getAttribute("operator");	
        loginname=operator.getLoginName();
        }
        TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
  	  	bean.setS_ip(s_ip);
  	  OrderServiceImpl ob=null;
  	  ob =new OrderServiceImpl();
  	  bean.setLoginName(loginname);
  	  bean.setSearchDate(new Date());
  	  bean.setLiterType("STANDARD");
  	  bean.setFromSystem("CSSN_SYSTEM");
  	  bean.setSearchStatus("ADVANCESEARCH");
  	  bean.setS_ip(request.getRemoteAddr());
  	  
      String cn_typenum=request.getParameter("cn_typenum");//中文类型号
      if(cn_typenum!=null && !(cn_typenum.equals(""))){
      cn_typenum=new String(cn_typenum.trim().getBytes("ISO-8859-1"),"UTF-8");
      }
      else{cn_typenum="";}
      String en_typenum=request.getParameter("en_typenum");//英文类型号
      if(en_typenum!=null && !((en_typenum.equals("")))){
      en_typenum=new String(en_typenum.trim().getBytes("ISO-8859-1"),"UTF-8");
      }
      else{en_typenum="";}
      StandardSearch StandSearch=new StandardSearch();
      StandardSearch StandSearch2=new StandardSearch();
      SearchCommand sc=null;
      SearchCommand sc1=null;
      SearchCommand sc2=null;
      SearchCommand sct=null;
      SearchCommand sct2=null;
      String status="error";
      String xxk=null;
      String zfk=null;
      String dbtype=null;
      String literature_id=null;
      String cn_superscription=null;
      String en_superscription=null;
      String cn_thematic=null;
      String en_thematic=null;
      String by_replace_literature=null;
      String relation=null;
      String chn_standard_typenum=null;
      String in_stan_typenum=null;
      String radiobutton=null;
      String show=null;
      String orderby=null;
      String paixu=null;
  	try{
  	  sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sc1=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sc2=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
  	  sct=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
  	  sct2=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB", "");
  	  List list = new ArrayList();//字段查询
  	  List list1 = new ArrayList();//sys域查询
      /**
       * 获得表单参数
       */
  	XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
  	String temp=null;
      if(result.get("check1")!=null){
    	xxk=(String)result.get("check1");
    	StandSearch.setXxk(xxk);
    	if(xxk!=null) {
    		temp=xxk;
    	}
      }
      if(result.get("check2")!=null){
    	zfk=(String)result.get("check2");
    	StandSearch.setZfk(zfk);
    	if(zfk!=null) {
    	if(temp!=null) {
    		temp=temp+";"+zfk;
    	}
    	else temp=zfk;
    	}
		} 
      if(temp!=null){
      	if("zfk".equals(temp)){
      	  sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","D");
      	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"=D");
    	}  
    	else if("xxk".equals(temp)){
    	  sc1.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","|D");
    	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D");
    	}
      }
      
      if(result.get("dbtype")!=null){
    	 dbtype=(String)result.get("dbtype");
    	 StandSearch.setDbtype(dbtype);
    	 if((dbtype.substring(dbtype.length()-1)).equals(";")) {
		  	dbtype=dbtype.substring(0,dbtype.length()-1);	 
    	 }
    	  sc2.setSameStrWhere("SS_T_D_TRS_STANDARD.publ_unit", dbtype);
    	  list1.add(kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=("+dbtype+")");
      } 
      if(result.get("literature_id")!=null){
    	  literature_id=(String)result.get("literature_id");
    	  StandSearch.setLiterature_id(literature_id);
    	  String tt=sc.getA100Mode(literature_id);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.literature_id",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("STANDARDNO");
    	  bean.setSearchWord(literature_id);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("cn_superscription")!=null){
    	  cn_superscription=(String)result.get("cn_superscription");
    	  StandSearch.setCn_superscription(cn_superscription);
    	  String tt=sc.getA298Mode(cn_superscription);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_superscription", tt);
    	 tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription")+"=("+tt+")";
    	 list.add(tt);
    	 bean.setSearchType("中文标题");
    	  bean.setSearchWord(cn_superscription);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("en_superscription")!=null){
    	  en_superscription=(String)result.get("en_superscription");
    	  StandSearch.setEn_superscription(en_superscription);
    	  String tt=sc.getA302Mode(en_superscription);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_superscription",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("英文标题");
    	  bean.setSearchWord(en_superscription);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("cn_thematic")!=null){
    	  cn_thematic=(String)result.get("cn_thematic");
    	  StandSearch.setCn_thematic(cn_thematic);
    	  String tt=sc.getA298Mode(cn_thematic);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.cn_thematic",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("中文关键词");
    	  bean.setSearchWord(cn_thematic);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("en_thematic")!=null){
    	  en_thematic=(String)result.get("en_thematic");
    	  StandSearch.setEn_thematic(en_thematic);
    	  String tt=sc.getA302Mode(en_thematic);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.en_thematic",tt);
    	  tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("英文关键词");
    	  bean.setSearchWord(en_thematic);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("by_replace_literature")!=null){
    	  by_replace_literature=(String)result.get("by_replace_literature");
    	  StandSearch.setBy_replace_literature(by_replace_literature);
    	  String tt=sc.getA100Mode(by_replace_literature);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.by_replace_literature",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.by_replace_literature")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("被代替标准");
    	  bean.setSearchWord(by_replace_literature);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("relation")!=null){
    	  relation=(String)result.get("relation");
    	  StandSearch.setRelation(relation);
    	  String tt=sc.getA100Mode(relation);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.relation",tt);
    	  tt= kwd.getChineseKey("SS_T_D_TRS_STANDARD.relation")+"=('"+tt+"')";
    	  list.add(tt);
    	  bean.setSearchType("采用关系");
    	  bean.setSearchWord(relation);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("chn_standard_typenum")!=null&&!(((String)result.get("chn_standard_typenum")).trim().equals(""))){
    	  chn_standard_typenum=(String)result.get("chn_standard_typenum"); 
    	  StandSearch.setChn_standard_typenum(cn_typenum);
    	  String tt=sc.getA290Mode(chn_standard_typenum);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("CHNSTANDARDTYPENUM");
    	  bean.setSearchWord(chn_standard_typenum);
    	  ob.saveStSeach(bean);
      } 
      if(result.get("in_stan_typenum")!=null){
    	  in_stan_typenum=(String)result.get("in_stan_typenum");
    	  StandSearch.setIn_stan_typenum(en_typenum);
    	  String tt=sc.getA825Mode(in_stan_typenum);
    	  sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",tt);
    	  tt=kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+"=("+tt+")";
    	  list.add(tt);
    	  bean.setSearchType("INSTANTYPENUM");
    	  bean.setSearchWord(in_stan_typenum);
    	  ob.saveStSeach(bean);
      }
      sc.setRelation(false);
      if(result.get("radiobutton")!=null) {
    	  radiobutton=(String)result.get("radiobutton");
    	  StandSearch.setRadiobutton(radiobutton);
    	  if("0".equals(radiobutton)){
    		  sc.setRelation(false);
    	  }
      }
     
      if(result.get("show")!=null) {
    	  show=(String)result.get("show");
    	  StandSearch.setShow(show);
    	  request.getSession().setAttribute("iPageSize",  show);
      }
      if(result.get("paixu")!=null) {
    	  paixu=(String)result.get("paixu");
    	  StandSearch.setPaixu(paixu);
          }
      if(result.get("orderby")!=null) {
    	  orderby=(String)result.get("orderby");
    	  StandSearch.setOrderby(orderby);
    	  if(paixu!=null){
    		  if("asc".equals(paixu)){
    			  sct.setStrSortsAsce("SS_T_D_TRS_STANDARD."+orderby);
    		  }
    		  if("desc".equals(paixu)){
    			  sct.setStrSortsDesc("SS_T_D_TRS_STANDARD."+orderby);
    		  }
    	  }
      }
	         
      sct.add(sc);
      sct.add(sc1);
      sct.add(sc2);
      StringBuffer sb=new StringBuffer();
      for(int i=0;i<list1.size();i++){
              	 if(i==0){
       				 sb.append("");
       			 }
              	 sb.append((String)list1.get(i));     	 
        		 if(i<=list1.size()-2) {
        					sb.append(" * ");
        		 }
        			 if(i==list1.size()-1){
        				 sb.append("");
        			 }
          }
      StringBuffer sb3=new StringBuffer();
      for(int i=0;i<list2.size();i++){
              	 if(i==0){
       				 sb3.append("(");
       			 }
              	 sb3.append((String)list2.get(i));     	 
        		 if(i<=list2.size()-2) {
        					sb3.append(" + ");
        		 }
        			 if(i==list2.size()-1){
        				 sb3.append(")");
        			 }
          }      
          StringBuffer sb1=new StringBuffer();
      for(int i=0;i<list.size();i++){
      	 if(i==0){
				 sb1.append("(");
			 }
      	 sb1.append((String)list.get(i));     	 
		 if(i<=list.size()-2) {
		 	if(radiobutton.equals("0")){
					sb1.append(" + ");
		  }else{
					sb1.append(" * ");
				}
		 }
			 if(i==list.size()-1){
				 sb1.append(")");
			 }
   }
      StringBuffer sb2=new StringBuffer();
      if(!sb.toString().equals("")){
      sb2.append(sb);
      }
      if(!sb.toString().equals("")){
      	if(!sb1.toString().equals("")){
      sb2.append(" * ");
      sb2.append(sb1);
        }
      }
      else{
      sb2.append(sb1);
      }
      if(!sb2.toString().equals("")){
      	if(!sb3.toString().equals("")){
      sb2.append(" * ");
      sb2.append(sb3);
        }
      }
      else{
      sb2.append(sb3);
      }
      SearchCommand sct_mile=null;
      if(check_a102!=null&&tempzfk!=null){
    	   sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
           String old_strWhere=sct_mile.getStrWhere();
           String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
           StandSearch.setZfk(tempzfk);
           
           String new_strWhere=old_strWhere.replace(str,"");
           sct_mile.setWhereString(new_strWhere);
           request.getSession().setAttribute("SearchCommand_mile", sct_mile);
           request.getSession().setAttribute("Second", "Second");
           request.getSession().setAttribute("Second3", "Second3");
           sct.setWhereString(sb2.toString()+" * "+sct_mile.getStrWhere());
           StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
           request.getSession().setAttribute("StandardSearch_mile", StandSearch2); 
     
       }
      else if(check_a102!=null&&tempzfk==null){
      	  sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
      	 String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
      	 sct_mile.setWhereString(str+sct_mile.getStrWhere());
      	 request.getSession().setAttribute("SearchCommand_mile", sct_mile);
      	 request.getSession().setAttribute("Second", "Second");
      	request.getSession().setAttribute("Second3", "Second3");
          sct.setWhereString(str+sb2.toString()+" * "+sct_mile.getStrWhere());
          StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
          request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
      }
      else if(check_a102==null&&tempzfk!=null){
    	  sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
          String old_strWhere=sct_mile.getStrWhere();
          String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
          StandSearch.setZfk(tempzfk);
          
         String new_strWhere=old_strWhere.replace(str,"");
          sct_mile.setWhereString(new_strWhere);
          request.getSession().setAttribute("SearchCommand_mile", sct_mile);
          request.getSession().removeAttribute("Second3");
          sct.setWhereString(new_strWhere);
          StandSearch2=(StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
          request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
      }
      else{
    	  sct.setWhereString(sb2.toString());
      }
      XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", "get page param complete");
      request.getSession().setAttribute("SearchCommand", sct);
      request.getSession().setAttribute("StandardSearch", StandSearch);
      XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", "set comlete");
      status="success";
      }//异常处理
	  
	  catch(NullPointerException e){
		return NameException(e, mapping,request,"NullPointerException","nvsearch");
      }
      catch(Exception e){
    	return handleOtherException(e,mapping,request);
      }
	  return mapping.getForward(status);
  }
	
}
