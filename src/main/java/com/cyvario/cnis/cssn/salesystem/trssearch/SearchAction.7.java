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

public class SearchAction extends XBaseAction {
	
	KeyWordDic kwd = null;	  

	private IForward FLSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		/**把之前StandardSearch中的内容清空*/
		request.getSession().removeAttribute("StandardSearch");
		
		
		request.getSession().removeAttribute("Temp_where");
		
		StandardSearch StandSearch = new StandardSearch();
		StandardSearch StandSearch2 = new StandardSearch();
		String temp_where="";
		temp_where=request.getParameter("temp_where");
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		if(temp_where!=null&&!temp_where.equals("")){
			temp_where = new String(temp_where.trim().getBytes("ISO-8859-1"), "UTF-8");
		    request.getSession().setAttribute("Temp_where", temp_where);
		}
		
		
				
		String tempzfk = null;
		if(result.get("check3") != null) 
		   tempzfk = (String)result.get("check3");
		List list2 = new ArrayList();
		String[] check_a102 = (String[]) null;
		String dd=null;
		String a102=null;
		check_a102 = request.getParameterValues("check_a102");
		if(check_a102 == null) 
		   check_a102 = (String[]) null;
		
		if (check_a102 == null && tempzfk == null) 
		{
			request.getSession().removeAttribute("SearchCommand_mile");
			request.getSession().removeAttribute("Second");
			request.getSession().removeAttribute("Second3");
			request.getSession().removeAttribute("StandardSearch_mile");
		}
		if(check_a102 != null) {		
			for (int i = 0; i < check_a102.length; i++) {
				dd = (String) check_a102[i];
				a102=kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit")+"=('"+dd+"')";			
				list2.add(a102);
			}
		}
		
		String loginname="";
    	Operator operator= new Operator();
    	if(request.getSession().getAttribute("operator")!=null){
	    	operator=(Operator)request.getSession().getAttribute("operator");
	    	loginname=operator.getLoginName();
    	}
    	
    	
    	String s_ip = request.getRemoteAddr();
    	
    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
    	bean.setS_ip(s_ip);
		OrderServiceImpl ob = null;
		ob = new OrderServiceImpl();
		bean.setLoginName(loginname);
		bean.setSearchDate(new Date());
		bean.setLiterType("STANDARD");
		bean.setFromSystem("CSSN_SYSTEM");
		bean.setSearchStatus("FLSEARCH");
		bean.setS_ip(request.getRemoteAddr());
		String cn_name = "";
		
		cn_name = (String)request.getSession().getAttribute("CNNAME");
		if(cn_name==null||cn_name.equals("")){
			cn_name="";
		}
		request.getSession().removeAttribute("CNNAME");
			
		
		SearchCommand sc=null;
		SearchCommand sct=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		
		
	 List list= null;
	
		try {
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB");
			sct = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB","");
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", " FLSearch begin");
			
			StringBuffer sb2 = new StringBuffer();       
			StringBuffer sb = new StringBuffer();                 
			
			
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
			
		  String temp= null;
		  if(result.get("check2") != null){
			   
			   temp = (String)result.get("check2");
		}
		  
		 if(temp !=null){
			 
			 if("zfk".equals(temp)){
				 StandSearch.setZfk(temp);				 
				
				 sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","D");
				
				 sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"=D");
				
				
			 }else if("xxk".equals(temp)){
				 
				 StandSearch.setXxk(temp);
            
				 sc.setSameStrWhere("SS_T_D_TRS_STANDARD.column_state","|D");
				
				 sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D");
			 
			 }
			 
			 
		  }
		  
		  
		  if(result.get("code") != null){
			  
			  
			   code = (String)result.get("code");
			   
			   
			   if("1".equals(fl)){
				   
				  
				       String tt = sc.getA825Mode(code);
				       StandSearch.setChn_standard_typenum(cn_name.trim());
				       sc.setSameStrWhere("SS_T_D_TRS_STANDARD.chn_standard_typenum",tt);
					   sb2.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.chn_standard_typenum")+"=("+tt+")");
					   bean.setSearchType("CHNSTANDARDTYPENUM");
				    	bean.setSearchWord(code);
				    	ob.saveStSeach(bean);
			   }else{
				   
					String tt = sc.getA825Mode(code);
					
				   StandSearch.setIn_stan_typenum(cn_name.trim()+code.replaceAll(" ", ""));
					
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD.in_stan_typenum",tt);
				   
				   sb2.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD.in_stan_typenum")+"=("+tt+")");
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
				  
			   }
			   						
		  }		  

		sct.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
		
		
		sct.add(sc);
		
		StringBuffer sb4 = new StringBuffer();
	
		StringBuffer sb3 = new StringBuffer();
		// join the selected publishing-unit conditions with " + "
		for(int i=0;i<list2.size();i++){
			if(i==0)
				sb3.append("(");
					sb3.append((String)list2.get(i));
			if(i<=list2.size()-2)
				sb3.append(" + ");
			if(i==list2.size()-1)
				sb3.append(")");
		}
		
		
		if(!sb2.toString().equals("")){
			if(!sb3.toString().equals("")){
				sb2.append(" * ");
				sb2.append(sb3);
			}
		}else{
			sb2.append(sb3);
		}
		if(!sb.toString().equals("")){
			sb4.append(sb);
		}
		if(!sb4.toString().equals("")){
			if(!sb2.toString().equals("")){
				sb4.append(" * ");
				sb4.append(sb2);
			}
		}else{
			sb4.append(sb2);
		}
		
		
		
		
		SearchCommand sct_mile=null;
		if((check_a102 != null) && (tempzfk != null)) {
			
		    sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		 //在session中获取拼时的where条件
		    String old_strWhere=sct_mile.getStrWhere();
		//拼字符“ ChineseKey+  <>D”
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
		//将获取where条件中的“ ChineseKey+ <>D”替换成“”         	   
			StandSearch.setZfk(tempzfk);

            String new_strWhere=old_strWhere.replace(str,"");
            
		//重新设置where条件，此where条件中，没有“ ChineseKey+ <>D”,用新的where条件进行查询
            sct_mile.setWhereString(new_strWhere);
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().setAttribute("Second", "Second");
			request.getSession().setAttribute("Second3", "Second3");
			
			sct.setWhereString(sb4.toString()+" * "+sct_mile.getStrWhere());
				
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}
		else if((check_a102 != null) && (tempzfk == null)) {
		    
		    sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
			sct_mile.setWhereString(str + sct_mile.getStrWhere());
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().setAttribute("Second", "Second");
			request.getSession().setAttribute("Second3", "Second3");
			
			sct.setWhereString(str + sb4.toString() + " * " + sct_mile.getStrWhere());
			
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}
		else if((check_a102 == null) && (tempzfk != null)) {
			
			sct_mile = (SearchCommand) request.getSession().getAttribute("SearchCommand_mile");
		    String old_strWhere=sct_mile.getStrWhere();
			//拼字符“ ChineseKey+  <>D * ”
		    String str=kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state")+"  <>D * ";
			
			StandSearch.setZfk(tempzfk);
			//将获取where条件中的“ ChineseKey+ <>D”替换成“”
            String new_strWhere=old_strWhere.replace(str,"");
            sct_mile.setWhereString(new_strWhere);
			
			request.getSession().setAttribute("SearchCommand_mile", sct_mile);
			request.getSession().removeAttribute("Second3");
		//重新设置where条件，此where条件中，没有“ ChineseKey+ <>D”,用新的where条件进行查询
            sct.setWhereString(new_strWhere);
			StandSearch2 = (StandardSearch)request.getSession().getAttribute("StandardSearch_mile");
			request.getSession().setAttribute("StandardSearch_mile", StandSearch2);
		}else{
			
			sct.setWhereString(sb4.toString());
		}
	
		
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sct);
			request.getSession().setAttribute("StandardSearch", StandSearch);
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	
	//国内环境保护标准
	private IForward FLentironmentSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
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
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	//国内农林标准
	private IForward FLfarmSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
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
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	//食品安全系列标准
	private IForward FLfoodSearch(final Map result, final IMapping mapping, final HttpServletRequest request)throws Exception {
		
		
		
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		
				
		SearchCommand sc=null;
		String status = "error";	
		
		String fl = null;
		String code =null ;
		String keyword = "请输入关键字";
		request.getSession().setAttribute("keyword", keyword);
		try {
			
			
			sc = SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_HOT");
			
			String loginname="";
	    	Operator operator= new Operator();
	    	if(request.getSession().getAttribute("operator")!=null){
		    	operator=(Operator)request.getSession().getAttribute("operator");
		    	loginname=operator.getLoginName();
	    	}
	    	
	    	
	    	String s_ip = request.getRemoteAddr();
	    	
	    	TNvStandardSearchHistory bean= new TNvStandardSearchHistory();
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
					
			
		  if(result.get("fl") != null){
			 fl = (String)result.get("fl");
		  }
		 
		  
		  if(result.get("code") != null){
			   code = (String)result.get("code");
			   if("1".equals(fl)){
				   
				   //在标准类型中查询
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.chn_standard_typenum",code);			
				   bean.setSearchType("CHNSTANDARDTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }else{
				   
				   sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.in_stan_typenum",code);
				   bean.setSearchType("INSTANTYPENUM");
			       bean.setSearchWord(code);
			       ob.saveStSeach(bean);
			   }
			   
			   						
		  }			
		sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number");
		
			XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "get page param complete");
		
			request.getSession().setAttribute("SearchCommand", sc);
			
			
			 XLogger.getLog().trace(this.getClass().getName(), "FLSearch(,,,)", "set comlete");
			 
			
			status = "success";
			
		} 
		catch (NullPointerException e)
		{
			
			return this.NameException(e, mapping, request,
	                "NullPointerException", "nvsearch");			
		}
		catch (Exception e) {
			
			return this.handleOtherException(e,mapping,request);
		}
		

		return mapping.getForward(status);
	}
	
	
	
}
