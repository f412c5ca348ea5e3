package com.cyvario.cnis.cssn.search;

import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.util.RemoveSpaces;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.config.SystemManager;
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
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction {
	
	KeyWordDic kwd = null;	
	
	//ASTM结果页面结果排序
	
	private  IForward resultSortSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand sc = null;
		KeyWordDic kwd= null;
		if (kwd==null){
			try {
			kwd = new KeyWordDic();
			} catch (Exception e){}
		}
		
		if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
			sc = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
		
		String status ="error"; 
		
		try{
			String sortWhere = sc.getStrSorts();  //当前的排序条件
			
			String sortCol = null;
			String chCol = null;
			
			if (result.get("orderby") != null) {
				sortCol = (String) result.get("orderby"); 	
			}
			
			if (sortCol!=null){
				chCol = kwd.getChineseKey("ASTM_STANDARD." + sortCol);
				
				if (sortWhere==null||"".equals(sortWhere) || "null".equals(sortWhere)){
					sc.setStrSortsAsce("ASTM_STANDARD." + sortCol);
				} else {
				
				
				int bIndex = sortWhere.indexOf(chCol);   //用orderby取得相应的字符串，
				if (bIndex>=0){
					//如果存在，
					String temp = sortWhere.substring(0, 1);
					if ("+".equals(temp)){
						sc.setStrSortsDesc("ASTM_STANDARD." + sortCol);
					} else if ("-".equals(temp)){
						sc.setStrSortsAsce("ASTM_STANDARD." + sortCol);
					}		
				} else {
					//如果不存在，执行升序拼接操作，
					sc.setStrSortsAsce("ASTM_STANDARD." + sortCol);
				}
				
			}
			}
			

			XLogger.getLog().trace(getClass().getName(),
			"flResultSearchNew(,,,)", "get page param complete");

			request.getSession().setAttribute("ASTMSearchCommand", sc);
			XLogger.getLog().trace(getClass().getName(),
			"flResultSearchNew(,,,)", "set comlete");
			status = "success";
		}
		catch (NullPointerException e) {
			e.printStackTrace();
			return NameException( e,  mapping,
		              request, "NullPointerException", "nvsearch");
		} catch (Exception e) {	
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
		}
		return mapping.getForward("success") ;
	}
	
	//ASTM关键字搜索
	private  IForward astmMistySearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		//先删除在session中的ASTM和快速检索信息、
		request.getSession().removeAttribute("ASTMSearchCommand");
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("ShowList");
		
		SearchCommand sc = null;
		SearchCommand sct =null;
		
		//如果sc 在session中有值，就执行拼接。
		if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
			sc = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
		}
		
		String status ="error"; 
		String stan_ID = null;
		String chin_title = null;
		String radiobutton = null;
		String show = null;
		String orderby = null;
		String paixu =null;
		
		try{
			
		if (sc == null) {
			sc = (SearchCommand) SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
		     } 
			sct = (SearchCommand) SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");

			XLogger.getLog().trace(getClass().getName(),
			"astmSearch(,,,)", " astmSearch begin");
			
			List list=new ArrayList();
			
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
			}

			
			if (result.get("stan_ID") != null) {
				stan_ID = (String) result.get("stan_ID");		
			
			if (stan_ID.equals("stan_ID")){
				if (result.get("chin_title") != null) {
					chin_title = (String) result.get("chin_title");	
					
			     	new RemoveSpaces();
		    	    String literature_id_al = RemoveSpaces.removeSpace(chin_title);			    	   
		
		    	   String tt = sc.getA100Mode(literature_id_al.trim());
					sc.setSameStrWhere(("ASTM_STANDARD.stan_ID"),(tt));
					tt =kwd.getChineseKey("ASTM_STANDARD.stan_ID") +"=(" +"'"+tt+"')";	
					list.add(tt);
				}
			} else {
			
			if (result.get("chin_title") != null) {
				chin_title = (String) result.get("chin_title");								
			    
		     	new RemoveSpaces();
	    	    String cn_superscription_al = RemoveSpaces.removeSpace(chin_title);
	    	   
			    String tt = sc.getA302Mode(cn_superscription_al.trim());
			    
				sc.setSameStrWhere(("ASTM_STANDARD.chin_title"),(tt));				
								
				String tt1 = kwd.getChineseKey("ASTM_STANDARD.chin_title"); 
				tt1 =tt1 + "=(" + tt + ")";
				
				String tt2 = kwd.getChineseKey("ASTM_STANDARD.engl_title"); 
				tt2 =tt2 + "=(" + tt + ")";
				
				String tt3 = kwd.getChineseKey("ASTM_STANDARD.publ_date"); 
				tt3 =tt3 + "=(" + tt + ")";
				
				String tt4 = kwd.getChineseKey("ASTM_STANDARD.confirm_date"); 
				tt4 =tt4 + "=(" + tt + ")";
				
				String tt5 = kwd.getChineseKey("ASTM_STANDARD.chin_typenum"); 
				tt5 =tt5 + "=(" + tt + ")";
				
				String tt6 = kwd.getChineseKey("ASTM_STANDARD.inter_typenum"); 
				tt6 =tt6 + "=(" + tt + ")";
				
				String tt7 = kwd.getChineseKey("ASTM_STANDARD.chin_thematic"); 
				tt7 =tt7 + "=(" + tt + ")";
				
				String tt8 = kwd.getChineseKey("ASTM_STANDARD.engl_thematic"); 
				tt8 =tt8 + "=(" + tt + ")";
				
				String tt9 = kwd.getChineseKey("ASTM_STANDARD.tabloid"); 
				tt9 =tt9 + "=(" + tt + ")";
				
				
				list.add(tt1);
				list.add(tt2);
				list.add(tt3);
				list.add(tt4);
				list.add(tt5);
				list.add(tt6);
				list.add(tt7);
				list.add(tt8);
				list.add(tt9);
				
			}
		}
		}
			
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
						
						sc.setStrSortsAsce("ASTM_STANDARD."+orderby);
					}
					if ("desc".equals(paixu)) {
						
						sc.setStrSortsDesc("ASTM_STANDARD."+orderby);
					}
				}
			}
			
			sct.add(sc);
			
			//执行拼接
			
			StringBuffer sb = new StringBuffer();
			StringBuffer sb1 = new StringBuffer();


			for (int i=0; i < list.size(); i++){
		    if (i==0){
			    	sb1.append("(");
			    }
			    sb1.append((String)list.get(i));
			    if (i <= (list.size()-2)){
			       	   sb1.append(" + ");
			    }
			    
			    if (i == (list.size()-1)) {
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
		    } else {
				sb2.append(sb1);
			}
			if (!"".equals(sb2.toString())){
				sb2.append(" * ");
			}
			
			//不链接删除状态的记录。
			sb2.append("("+kwd.getChineseKey("ASTM_STANDARD.record_status") +"<>'D')");
			
			sct.setWhereString(sb2.toString());
			XLogger.getLog().trace(getClass().getName(),
			"astmSearch(,,,)", "#####" + sb2.toString() + "####" );
			 
			XLogger.getLog().trace(getClass().getName(),
			"astmSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("ASTMSearchCommand", sct);
			XLogger.getLog().trace(getClass().getName(),
			"astmSearch(,,,)", "set comlete");
			status = "success";
		}
		catch (NullPointerException e) {	
			
			return NameException( e,  mapping,
		              request, "NullPointerException", "search");
		} catch (Exception e) {	
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	
	}
	
	private  IForward mistySearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand sc = null;
		PersonalUser usermu = (PersonalUser) request.getSession().getAttribute(
		"user");
		String status ="error"; 
		String condition = null;
		String endcon = null;
		
		try{
			sc =(SearchCommand) SearchCommandFactory.createSearchCommand("STANDARD");
	
			XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", " mistySearch begin");						
		
			

			if (result.get("condition") != null) {
				condition = (String)result.get("condition");						
					XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "get page param complete"); 
					XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "set search condition begin");
				endcon= CreateCondition(condition);		
				
				if (endcon != null) {
				  sc.setStrWhere("SS_STANDARD.stan_ID",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.chin_title",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.engl_title",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.chin_thematic",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.engl_thematic",("~"+endcon));
				  
				  
				  if (usermu == null) {
						SystemManager sm = SystemManager.newInstance();
						String SearchLimitStr = sm.searchProperty("SearchLimitStr");
						sc.setSearchLimitStr(SearchLimitStr);
				  } else {
					    sc.setSearchLimitStr(null);
				  }
				  
				  sc.setStrSortsAsce("SS_STANDARD.stan_ID");
				 
				  sc.setRelation(false);
				 
				
				}	
				
				XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "set search condition end");
			}			
			request.getSession().setAttribute("SearchCommand", sc);
			XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "set comlete");
			status = "success";
		}
		catch (NullPointerException e) {	
			return NameException( e,  mapping,
		              request, "NullPointerException", "search");
		} catch (Exception e) {	
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);	
	}
	
private String CreateCondition(String condition) {
		
//		 过滤字符里面的多余字符
 		StringTokenizer stoken = new StringTokenizer(condition.trim(), "+");
  		StringTokenizer st = null;    //二次分解字符串
  		StringBuffer sb = new StringBuffer();
  		
  		try{
  		      sb.append("(");
  		      String stokentemp = null;
  		      String sttemp = null;
  		      while(stoken.hasMoreTokens()){
  			      stokentemp = stoken.nextToken().trim();
  			      st = new StringTokenizer(stokentemp.trim(),"*");
  		      	   	      
  			if (st.countTokens() > 1){
  			      sb.append("(");
  				      while(st.hasMoreTokens()){
  				      sttemp = st.nextToken().trim();
  				      sb.append("'%" + sttemp + "%'" + " * ");
  				      }
  				      sb.delete(sb.length() - 3, sb.length());
  				      sb.append( ") + ");
  		   	   }else{
  		   		 	sb.append("'%" + stokentemp + "%'" + " + ");
  		   	   }
  		   	   st = null;
  		   	}
  	 		
  		   sb.append(")");
  	 		
  		   if (sb != null) {
  		        //加上")"后,把上面的" * "或" + "两个空格一个字符覆盖的最后一个空格删除掉
  		        sb.delete( sb.length() - 4, sb.length() - 1);
  		   	 }
  	    } catch (Exception e) {
  		    e.printStackTrace();
  		    return null;
  		        		     	 
  		}
  		return sb.toString();
	}
	
	private  IForward parmSearch(Map result, IMapping mapping,
			 HttpServletRequest request) throws Exception{
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
	
		String status ="error"; 
		String standard_id = null;
		String title_cn = null;
		String title_en = null;
		String topic_word_cn = null;
		String topic_word_en = null;
		String alteration = null;
		String ch_standard_classid = null;
		String inte_standard_classid = null;
		String public_date = null;
		String apply_time = null;
		String public_department = null;
		String draft_unit = null;
		String radiobutton = null;
		String show = null;
		String paixu = null;
		try {
			sc =(SearchCommand) SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
			
			XLogger.getLog().trace(getClass().getName(),
			"parmSearch(,,,)", " parmSearch begin");
			
			
			if (result.get("standard_id") != null) {
				standard_id = (String) result.get("standard_id");
				sc.setSameStrWhere("SS_FARM_PRODUCE.standard_id", standard_id);	
			}
			
			
			if (result.get("title_cn") != null) {
				title_cn = (String) result.get("title_cn");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.title_cn", title_cn);
			}
			
			if (result.get("title_en") != null) {
				title_en = (String) result.get("title_en");
				sc.setSameStrWhere("SS_FARM_PRODUCE.title_en", title_en);
			}
						
			if (result.get("topic_word_cn") != null) {
				topic_word_cn = (String) result.get("topic_word_cn");
				sc.setSameStrWhere("SS_FARM_PRODUCE.topic_word_cn", topic_word_cn);
			}
						
			if (result.get("topic_word_en") != null) {
				topic_word_en = (String) result.get("topic_word_en");
				sc.setSameStrWhere("SS_FARM_PRODUCE.topic_word_en", topic_word_en);
			}
			
			if (result.get("alteration") != null) {
				alteration = (String) result.get("alteration");
				sc.setSameStrWhere("SS_FARM_PRODUCE.alteration", alteration);
			} 
						
			if (result.get("ch_standard_classid") != null) {
				ch_standard_classid = (String) result.get("ch_standard_classid");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.ch_standard_classid", ch_standard_classid);
			}
									
			if (result.get("inte_standard_classid") != null) {
				inte_standard_classid = (String) result.get("inte_standard_classid");
				sc.setSameStrWhere("SS_FARM_PRODUCE.inte_standard_classid", inte_standard_classid);
			}
						
			if (result.get("public_date") != null) {
				public_date = (String) result.get("public_date");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.public_date", public_date);
			}
						
			if (result.get("apply_time") != null) {
				apply_time = (String) result.get("apply_time");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.apply_time", apply_time);
			}
			if (result.get("public_department") != null) {
				public_department = (String) result.get("public_department");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.public_department", public_department);
			}
			if (result.get("draft_unit") != null) {
				draft_unit = (String) result.get("draft_unit");				
				sc.setSameStrWhere("SS_FARM_PRODUCE.draft_unit", draft_unit);
			}
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				
				if (("0").equals(radiobutton))
			   sc.setRelation(false);
			}
			
			if (result.get("show") != null) {
				show = (String) result.get("show");
				request.getSession().setAttribute("iPageSize", show);
			}
			
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
			}
			
			if (result.get("orderby") != null) {
				if (paixu != null) {
					if ("asc".equals(paixu))	
						sc.setStrSortsAsce("SS_STANDARD.serial_num");
					if ("desc".equals(paixu))		
						sc.setStrSortsDesc("SS_STANDARD.serial_num");
				}
			}
			
			XLogger.getLog().trace(getClass().getName(),
			"parmSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("SearchCommand", sc);
			XLogger.getLog().trace(getClass().getName(),
			"parmSearch(,,,)", "set comlete");
			status = "success";
		}
		catch (NullPointerException e) {	
			return NameException( e,  mapping,
		              request, "NullPointerException", "search");
		} catch (Exception e) {	
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}
	

	//捕获异常信息通常处理
	private  IForward NameException(Exception e, IMapping mapping,
			HttpServletRequest request, String ExceptionName,
			        java.lang.String namespace) throws StatusNotDefinedException, PageNotDefinedException{
			XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "SearchAction"+e);
			IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
			IErrors errors = new ErrorsImpl();
			errors.add("Error", failure);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			String status = "error";
			IForward lForward = mapping.getForward(status);
			return lForward;
	}
	
	private  IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "SearchAction"+e);
		IError failure = new ErrorImpl(getLocale(), "search", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors
				.add(
						"Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		IForward lForward = mapping.getForward(status);
		return lForward;
	}

	public static void main(String[] args) {
		String fs = "A;B;C;01;05";
		String[] adsf = null;
		adsf = fs.split(";");
		System.out.println(adsf);
		System.out.println(adsf.length);
		
		for (int i=0; i<adsf.length; i++) {
			System.out.println(adsf[i]);
		}
	}

}
