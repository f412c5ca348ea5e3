package com.cyvario.cnis.cssn.salesystem.trssearch;

import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.util.SearchUtil;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction  {
    //关键字字典
    KeyWordDic kwd = null;
    /**
     * 标准检索主函数(新全文检索)
     */
    private IForward simpleSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
    	request.getSession().removeAttribute("AdvanceSearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = "请输入关键字";
        try
        {
           String loginname = "";
           Operator operator = new Operator();
           if(request.getSession().getAttribute("operator") != null){
               operator = (Operator)request.getSession().getAttribute("operator");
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
           sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_WEB","");
           List list1 = new ArrayList();
           XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)"," simpleSearchNew begin");
            String temp = null;
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
               keyword = (String)result.get("keyword");
                request.getSession().setAttribute("keyword",keyword);
                if(keyword != null)
                {
                	BIssuerHelp bh=new BIssuerHelp();
                    String tt = "";
                    if(keyword.indexOf(" ")>0){
                	  String[] str=keyword.split(" ");
                      String temp_str=null;//截取"/"前部分关键字
                      if(str[0].indexOf("/")>0)
                    	  temp_str=str[0].substring(0,str[0].indexOf("/"));
                      else temp_str=str[0];
                	  if(!(bh.isIssuerByKey(temp_str)&&(bh.isIssuerByKey(str[str.length-1])||SearchUtil.findExistChar(str[str.length-1])||SearchUtil.findExistNum(str[str.length-1])))){
                		  for(int a=0;a<str.length;a++){
                			 if(SearchUtil.isChinese(str[a])){
                				tt= sc.getA298Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }else{
                				tt= sc.getA302Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }
                		  }
                	      //保存检索历史
                          bean.setSearchStatus("INKLINGSEARCH");
                          bean.setSearchType("SEARCHCNM");
                          bean.setSearchWord(keyword);
                          ob.saveStSeach(bean);
                    }else{
                		  tt= sc.getA100Mode(keyword);
                		  tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
                		  list1.add(tt);
                          bean.setSearchStatus("INKLINGSEARCH");
                          bean.setSearchType("STANDARDNO");
                          bean.setSearchWord(keyword);
                          ob.saveStSeach(bean);
                	  }
                   }else{
                	    Pattern p = Pattern.compile("[0-9]");
        			    Matcher m=p.matcher(keyword);
        			    if(bh.isIssuerByKey(keyword)||(m.find()&&bh.isIssuerByKey(keyword.substring(0,keyword.indexOf(m.group()))))){
        			    	if(m.find()) keyword=keyword.substring(0,keyword.indexOf(m.group()))+" "+keyword.substring(keyword.indexOf(m.group()));
        			    	tt= sc.getA100Mode(keyword);
               		  		tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
        			    	list1.add(tt);
        			    	  bean.setSearchStatus("INKLINGSEARCH");
                              bean.setSearchType("STANDARDNO");
                              bean.setSearchWord(keyword);
                              ob.saveStSeach(bean);
        			    }else{
            			    if(SearchUtil.isChinese(keyword))
            			    {
            			    	tt= sc.getA298Mode(keyword);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	bean.setSearchStatus("INKLINGSEARCH");
                                bean.setSearchType("SEARCHCNM");
                                bean.setSearchWord(keyword);
                                ob.saveStSeach(bean);
            			    }else{
            			    	tt= sc.getA302Mode(keyword);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
            			    	list1.add(temp);
            			    	bean.setSearchStatus("INKLINGSEARCH");
                                bean.setSearchType("SEARCHCNM");
                                bean.setSearchWord(keyword);
                                ob.saveStSeach(bean);
            			    }
        			   }
                	  }
                } 
            }
            StringBuffer sb1 = new StringBuffer();
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
           
            if(!sb1.toString().equals(""))
            {
                sb1.append(" * ");
            }
            sb1.append("("
                    + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") 
                     + " <> 'D' " + ")");

            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            sc.setWhereString(sb1.toString());
            System.out.println(sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
    /**
     * 标准检索主函数(原版)
     */
    private IForward originalSimpleSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
    	request.getSession().removeAttribute("AdvanceSearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = "请输入关键字";
        try
        {
            sc=SearchCommandFactory.createSearchCommand("T_N_TRS_STANDARD_DRM","");
            List list1 = new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)"," simpleSearchNew begin");
            String temp = null;
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
               keyword = (String)result.get("keyword");
                if(keyword != null)
                {
                	BIssuerHelp bh=new BIssuerHelp();
                	String tt = "";
                	 if(keyword.indexOf(" ")>0){
                	  String[] str=keyword.split(" ");
                	   String temp_str=null;//截取"/"前部分关键字
                	   if(str[0].indexOf("/")>0)
                 	   temp_str=str[0].substring(0,str[0].indexOf("/"));
                	   else temp_str=str[0];
                	  if(!(bh.isIssuerByKey(temp_str)&&(bh.isIssuerByKey(str[str.length-1])||SearchUtil.findExistCharInA100(str[str.length-1])||SearchUtil.findExistNum(str[str.length-1])))){
                		  for(int a=0;a<str.length;a++){
                			 if(SearchUtil.isChinese(str[a])){
                				tt= sc.getA298Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }else{
                				tt= sc.getA302Mode(str[a]);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
                				list1.add(temp);
                				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
                				list1.add(temp);
                			 }
                		  }
                	   }else{
                		  tt= sc.getA100Mode(keyword);
                		  tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
                		  list1.add(tt);
                	   }
                   }
                   else{
                	  Pattern p = Pattern.compile("[0-9]");
			    	  Matcher m=p.matcher(keyword);
			    	  if(bh.isIssuerByKey(keyword)||(m.find()&&bh.isIssuerByKey(keyword.substring(0,keyword.indexOf(m.group()))))){
			    	    	if(m.find()) keyword=keyword.substring(0,keyword.indexOf(m.group()))+" "+keyword.substring(keyword.indexOf(m.group()));
			    	    	tt= sc.getA100Mode(keyword);
              		  	    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
			    	    	list1.add(tt);
			    	  }else{
            			if(SearchUtil.isChinese(keyword))
            			{
            				tt= sc.getA298Mode(keyword);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
            				list1.add(temp);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
            				list1.add(temp);
            			}else{
            				tt= sc.getA302Mode(keyword);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
            				list1.add(temp);
            				temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
            				list1.add(temp);
            			}
                      }
                  }
               }
            }
            //读取a104发布单位
            String a104=request.getParameter("a104");
            StringBuffer sb2 = new StringBuffer();
            if(a104!=null&&!"".equals(a104)){
            	request.getSession().setAttribute("a104",a104);
            	String columname = kwd.getChineseKey("SS_T_D_TRS_STANDARD.publ_unit");
            	sb2.append(columname+"=('"+a104.replace("'", "''")+"'");
            	sb2.append(") * ");
            }
            
            StringBuffer sb1 = new StringBuffer();
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
            if(!sb1.toString().equals(""))
            {
                sb1.append(" * ");
            }
            sb1.append("("
                    + kwd.getChineseKey("SS_T_D_TRS_STANDARD.column_state") 
                     + " <> 'D' " + ")");
            sc.setStrSortsAsce("SS_T_D_TRS_STANDARD.sort_number");
            sc.setWhereString(sb2.toString()+sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"simpleSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
        	e.printStackTrace();
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
        	ex.printStackTrace();
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
    private IForward resultSearchNew(Map result,IMapping mapping,
            HttpServletRequest request)throws Exception {
        String keyword = "请输入关键字";
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        try
        {
            if(request.getSession().getAttribute("AdvanceSearchCommand") == null)
            {
                return mapping.getForward("success");
            }
            sc = (SearchCommand)request.getSession().getAttribute("AdvanceSearchCommand");
             List list1 = new ArrayList();
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)"," resultSearchNew begin");
            String temp = null;
            
            request.getSession().setAttribute("keyword",keyword);
            if(result.get("keyword") != null)
            {
                keyword = (String)result.get("keyword");
                request.getSession().setAttribute("keyword",keyword);
                String tt= sc.getA100Mode(keyword);
      		    tt = kwd.getChineseKey("SS_T_D_TRS_STANDARD.literature_id") + "=('"+ tt +"')";
      		    list1.add(tt);
      		    
      		    tt= sc.getA298Mode(keyword);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_superscription") + "=(" + tt + ")";
    			list1.add(temp);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.cn_thematic") + "=(" + tt + ")";
    			list1.add(temp);
    			
    			tt= sc.getA302Mode(keyword);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_superscription") + "=(" + tt + ")";
    			list1.add(temp);
    			temp = kwd.getChineseKey("SS_T_D_TRS_STANDARD.en_thematic") + "=(" + tt + ")";
    			list1.add(temp);
                
            }
            StringBuffer sb1 = new StringBuffer();
            for(int i = 0;i < list1.size();i ++)
            {
                if(i == 0)
                {
                    sb1.append("(");
                }
                sb1.append(list1.get(i));
                if(i <= list1.size() - 2)
                {
                    sb1.append(" + ");
                }
                if(i == list1.size() - 1)
                {
                    sb1.append(")");
                }
            }
            String strWhere = sc.getStrWhere();
            if(strWhere !=  null && !strWhere.equals(""))
            {
                if(sb1.toString() != null && 
                        !sb1.toString().equals("") && 
                        !sb1.toString().equals("null"))
                {
                    sb1.append(" * ");
                }
                sb1.append(strWhere);
            }    
            sc.setWhereString(sb1.toString());
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)","get page param complete");
            request.getSession().setAttribute("AdvanceSearchCommand",sc);
            XLogger.getLog().trace(this.getClass().getName(),"resultSearchNew(,,,)","set comlete");
            status = "success";
        }catch(NullPointerException e){
            return NameException(e,mapping,request,"NullPointerException","nvsearch");
        }catch(Exception ex)
        {
            return handleOtherException(ex,mapping,request);
        }
        return mapping.getForward(status);
    
    }
}
