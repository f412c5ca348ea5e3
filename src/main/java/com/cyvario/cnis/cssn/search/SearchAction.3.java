package com.cyvario.cnis.cssn.search;

import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.servlet.http.HttpServletRequest;

public class SearchAction extends XBaseAction {

	KeyWordDic kwd = null;
	/*
	
	专著检索主方法 
	
	*/
	private IForward monographSearch(Map result,IMapping mapping, HttpServletRequest request)
	throws Exception {
		MonographSearch monograph = new MonographSearch();
		 //把session中原有的值全部清空
		 request.getSession().removeAttribute("MonoSearchCommand");
		 request.getSession().removeAttribute("iPageSize");
		 request.getSession().removeAttribute("MonographSearch");
        SearchCommand sc = null;
        SearchCommand sc1 = null;
		SearchCommand sc2 = null;
        String status = "error";
		String bookName = null; //题名
		String superscription = null;
		String author = null; //作者
		String authUnit = null; //作者单位
		String periName = null;//期刊来源名称
		String annual=null;
		String publYear = null;//年份从
		String publYear2 = null;//年份到
		String periIssn = null;
		String pageNum = null;
		String storNum = null;
		String typeNum = null;
		String keyword = null;
		String  textLanguage = null;
		String  tabloidLanguage = null;
		String tabloid = null;
		String radiobutton = null; //精确模糊检索选项
		String PageSize=null;
		String orderby = null;//排序字段
		String paixu = null;//排序
		
        try {
        	List list = new ArrayList();
        	List list1 = new ArrayList();
        	List list2 = new ArrayList();
        	//创建查询对象为整体同步条件使用
			sc = SearchCommandFactory
			.createSearchCommand("T_N_MONOGRAPH");
			//创建查询对象为统计查询记录条数使用
			sc1 = SearchCommandFactory
			.createSearchCommand("T_N_MONOGRAPH");
			//创建查询对象为检索输出结果为界面展示使用
			sc2 = SearchCommandFactory
			.createSearchCommand("T_N_MONOGRAPH","");
			
            XLogger.getLog().trace(getClass().getName(),
                    "advanceSearch(,,,)", " advanceSearch begin");
			
            //获得作者单位信息
            if(result.get("authUnit")!=null){
            	authUnit = (String) result.get("authUnit");
            	monograph.setAuthUnit(authUnit);
            	
            	//查询条件的基本拼装格式为  数据库字段名=(查询条件值)
            	String tt = sc1.getA302Mode(authUnit);//特殊字符处理转化
            	sc1.setSameStrWhere("SS_T_N_MONOGRAPH.cn_superscription",authUnit);
            	sc1.setSameStrWhere("SS_T_N_MONOGRAPH.en_superscription",authUnit);
            	sc1.setSameStrWhere("SS_T_N_MONOGRAPH.tech_liability",authUnit);
                sc1.setSameStrWhere("SS_T_N_MONOGRAPH.a304",authUnit);
                sc1.setSameStrWhere("SS_T_N_MONOGRAPH.tabloid",authUnit);
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.cn_superscription")+"="+"("+ tt +")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.en_superscription")+"="+"("+ tt +")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tech_liability")+"="+"("+ tt +")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.a304")+"="+"("+ tt +")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tabloid")+"="+"("+ tt +")");
            }
            //获得书名信息
            if(result.get("bookName")!=null&&!"".equals(result.get("bookName"))){
            	bookName = (String) result.get("bookName");
            	monograph.setBookName(bookName);
            	
            	String tt = sc.getA302Mode(bookName);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.cn_superscription",bookName);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.en_superscription",bookName);
            	String st = "("+kwd.getChineseKey("SS_T_N_MONOGRAPH.cn_superscription")+"="+"("+ tt +") + "+kwd.getChineseKey("SS_T_N_MONOGRAPH.en_superscription")+"="+"("+ tt +") )";
            	list1.add(st);
            }
           
            //获取作者信息
            if(result.get("author")!=null){
            	author = (String) result.get("author");
            	monograph.setAuthor(author);
            
            	
            	String tt = sc.getA302Mode(author);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.tech_liability",author);
            	list1.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tech_liability")+"="+"("+ tt +")");
                    
            }
            //获取annual信息
            if(result.get("annual")!=null){
            	annual = (String) result.get("annual");
            	monograph.setAnnual(annual);
            	
            	String tb = sc.getA302Mode(annual);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.a304",annual);
            	list1.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.a304")+"="+"("+ tb +")");
                
            }
          //获取年份信息起始时间
            if(result.get("publYear")!=null){
            	publYear = (String) result.get("publYear");
            	monograph.setPublYear(publYear);
            	
            	String tt = sc.getA298Mode(publYear);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.publ_date",publYear);
            	list2.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.publ_date")+"  >=(  "+ tt +")");
            }
            //获取年份信息结束时间
            if(result.get("publYear2")!=null){
            	publYear2 = (String) result.get("publYear2");
            	monograph.setPublYear2(publYear2);
            	
            	String tt = sc.getA298Mode(publYear2);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.publ_date",publYear2);
            	list2.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.publ_date")+"  <=(  "+ tt +")");
            }
            //获取tabloid信息
            if(result.get("tabloid")!=null){
            	tabloid = (String) result.get("tabloid");
            	monograph.setTabloid(tabloid);
            	
            	String tt = sc.getA302Mode(tabloid);
            	sc.setSameStrWhere("SS_T_N_MONOGRAPH.tabloid",tabloid);
            	list1.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tabloid")+"="+"("+ tt +")");
            }
            //精度模糊检索
            if(result.get("radiobutton")!=null){
            	radiobutton = (String) result.get("radiobutton");
            	monograph.setRadiobutton(radiobutton);
            	
            	if("0".equals(radiobutton)){
            		sc2.setRelation(false);
            	}
            }
            if(result.get("paixu")!=null){
            	paixu = (String) result.get("paixu");
            	monograph.setPaixu(paixu);
            }
            //排序字段信息
            if(result.get("orderby")!=null){
            	orderby = (String) result.get("orderby");
            	monograph.setOrderby(orderby);
            	if(paixu!=null){
            		if("asc".equals(paixu)){
            			sc2.setStrSortsAsce("SS_T_N_MONOGRAPH."+orderby);//升序
            		}
            		if("desc".equals(paixu)){
            			sc2.setStrSortsDesc("SS_T_N_MONOGRAPH."+orderby);//降序
            		}
            	}
            }
            if(result.get("PageSize")!=null){
            	PageSize = (String) result.get("PageSize");
            	monograph.setPageSize(PageSize);
            	request.getSession().setAttribute("iPageSize", PageSize);
            }
            //查询条件赋予给统计查询条件
            sc2.add(sc);
            sc2.add(sc1);
            
            //拼装where条件后的整合工作如果有多个表查询条件需要使用add方法
            
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<list.size();i++){
            	if(i==0){
            		sb.append("(");
            	}
            	sb.append((String)list.get(i));
            	if(i<=list.size()-2){
            		sb.append(" + ");
            	}
            	if(i==list.size()-1){
            		sb.append(")");
            	}
            }
            StringBuffer sb3 = new StringBuffer();
            for(int i=0;i<list2.size();i++){
            	if(i==0){
            		sb3.append("(");
            	}
            	sb3.append((String)list2.get(i));
            	if(i<=list2.size()-2){
            		sb3.append(" * ");
            	}
            	if(i==list2.size()-1){
            		sb3.append(")");
            	}
            }
            
            StringBuffer sb1 = new StringBuffer();
            for(int i=0;i<list1.size();i++){
            	if(i==0){
            		sb1.append("(");
            	}
            	sb1.append((String)list1.get(i));
            	if(i<=list1.size()-2){
            		if(radiobutton.equals("0")){
            			sb1.append(" + ");
            		}else{
            			sb1.append(" * ");
            		}
            	}
            	if(i==list1.size()-1){
            		sb1.append(")");
            	}
            }
           
            
            //作者 单位  检索 条件拼装
            StringBuffer sb2 = new StringBuffer();
            if(!sb.toString().equals("")){
            	sb2.append(sb);//单位或
            }
            if(!sb.toString().equals("")){
            	if(!sb1.toString().equals("")){
            		sb2.append(" * ");
                	sb2.append(sb1);
            	}
            }else{
            	sb2.append(sb1);//作者相与
            }
            
            if(!sb2.toString().equals("")){
            	if(!sb3.toString().equals("")){
            		if(radiobutton.equals("0")){
            			sb2.append(" + ");
            		}else{
            			sb2.append(" * ");
            		}
                	sb2.append(sb3);//年份范围
            	}
            }else{
            	sb2.append(sb3);
            }
            //过滤status经过软删除的记录
            if(!sb2.toString().equals("")){
        		sb2.append(" * ");
        	}
        	sb2.append("("+kwd.getChineseKey("SS_T_N_MONOGRAPH.column_state")+" <> 'D' "+")");
            sc2.setWhereString(sb2.toString());
            XLogger.getLog().trace(getClass().getName(),
            "monographSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("MonoSearchCommand", sc2);
            request.getSession().setAttribute("MonographSearch", monograph);
            XLogger.getLog().trace(getClass().getName(),
            "monographSearch(,,,)", "set comlete");
            status = "success";
            
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
       
    }
	
	
	
	
//************************************************简单查询**************************************************************************************************************************
	
	/**
	 * 专著简单查询
	 */
	private IForward monographSearchSimple(Map result,IMapping mapping, HttpServletRequest request)
	throws Exception {
		MonographSearch monograph = new MonographSearch();
		 //把session中原有的值全部清空
		 request.getSession().removeAttribute("MonoSearchCommand");
		 request.getSession().removeAttribute("iPageSize");
		 request.getSession().removeAttribute("MonographSearch");
        SearchCommand sc = null;
        String status = "error";
		String authUnit = null;
		
        try {
        	List list = new ArrayList();
			sc = SearchCommandFactory.createSearchCommand("T_N_MONOGRAPH","");
            XLogger.getLog().trace(getClass().getName(),
                    "monographSearchSimple(,,,)", " monographSearchSimple begin");
            if(result.get("authUnit")!=null){
            	authUnit = (String) result.get("authUnit");
            	monograph.setAuthUnit(authUnit);
            	
            	//表段列 = 字段值
            	String tt = sc.getA302Mode(authUnit);
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.cn_superscription")+"="+"("+tt+")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.en_superscription")+"="+"("+tt+")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tech_liability")+"="+"("+tt+")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.a304")+"="+"("+tt+")");
                list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tabloid")+"="+"("+tt+")");
            }
            
            
            //条件拼装
            StringBuffer sb = new StringBuffer();
            for(int i=0;i<list.size();i++){
            	if(i==0){
            		sb.append("(");
            	}
            	sb.append((String)list.get(i));
            	if(i<=list.size()-2){
            		sb.append(" + ");
            	}
            	if(i==list.size()-1){
            		sb.append(")");
            	}
            }
            
            //过滤status经过软删除的记录
            if(!sb.toString().equals("")){
        		sb.append(" * ");
        	}
        	sb.append("("+kwd.getChineseKey("SS_T_N_MONOGRAPH.column_state")+" <> 'D' "+")");
        	sc.setWhereString(sb.toString());
        	
            XLogger.getLog().trace(getClass().getName(),
            "monographSearchSimple(,,,)", "get page param complete");
            request.getSession().setAttribute("MonoSearchCommand", sc);
            XLogger.getLog().trace(getClass().getName(),
            "monographSearchSimple(,,,)", "set comlete");
            status = "success";
            
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
       
    }
	
//*****************************************************结果中检索***********************************************************************************************************************************
/**
 * 专著数据中检索
 */
private IForward monographSearchResult(Map result,IMapping mapping, HttpServletRequest request)
throws Exception {
	
	MonographSearch monograph = new MonographSearch();
	 //把session中原有的值全部清空
	 request.getSession().removeAttribute("MonographSearch");
    SearchCommand sc = null;
	SearchCommand sc2 = null;
    String status = "error";
	String authUnit = null;
	
	
    try {
    	if(request.getSession().getAttribute("MonoSearchCommand")==null){
    		return mapping.getForward("success");//处理分页没有值后报错
    	}else{
    		sc = (SearchCommand) request.getSession().getAttribute("MonoSearchCommand");
    	}
    	List list = new ArrayList();
		sc2 = SearchCommandFactory.createSearchCommand("T_N_MONOGRAPH","");
        XLogger.getLog().trace(getClass().getName(),
                "monographSearchResult(,,,)", " monographSearchResult begin");
        if(result.get("authUnit")!=null){
        	authUnit = (String) result.get("authUnit");
        	monograph.setAuthUnit(authUnit);
        	
        	//表段列 = 字段值
        	String tt = sc2.getA302Mode(authUnit);
            list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.cn_superscription")+"="+"("+tt+")");
            list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.en_superscription")+"="+"("+tt+")");
            list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tech_liability")+"="+"("+tt+")");
            list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.a304")+"="+"("+tt+")");
            list.add(kwd.getChineseKey("SS_T_N_MONOGRAPH.tabloid")+"="+"("+tt+")");
        }
        //条件拼装
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<list.size();i++){
        	if(i==0){
        		sb.append("(");
        	}
        	sb.append((String)list.get(i));
        	if(i<=list.size()-2){
        		sb.append(" + ");
        	}
        	if(i==list.size()-1){
        		sb.append(")");
        	}
        }
        String whereString = sc.getStrWhere();
        if(whereString!=null&&!whereString.equals("")){//上次查询条件
        	if(sb.toString()!=null&&!sb.toString().equals("")&&!sb.toString().equals("null")){
		   		sb.append(" * ");
        	}
		    sb.append(whereString);
        }
    	sc2.setWhereString(sb.toString());
        XLogger.getLog().trace(getClass().getName(),
        "monographSearch(,,,)", "get page param complete");
        request.getSession().setAttribute("MonoSearchCommand", sc2);
        XLogger.getLog().trace(getClass().getName(),
        "monographSearch(,,,)", "set comlete");
        status = "success";
        
    } catch (NullPointerException e) {
        return NameException(e, mapping, request, "NullPointerException", "search");
    }
    catch (Exception e) {
        return handleOtherException(e, mapping, request);
    }
    return mapping.getForward(status);
   
}

//******************************************结果中检索取消 ********************************************************************************************************
  /**
   * 取消结果中检索条件
   */
	private IForward ResultSearchCancelNew(Map result,IMapping mapping, HttpServletRequest request)
	throws Exception {
		SearchCommand sc = null;
		if(request.getSession().getAttribute("MonoSearchCommand")!=null){
	    	sc = (SearchCommand) request.getSession().getAttribute("MonoSearchCommand");
		}else{//如果结果为空时直接返回主框架
			return mapping.getForward("success");
		}
	    String status = "error";
	    try {
	    	String strWhere = sc.getStrWhere();//获得已经生成的where条件
	    	StringBuffer sb = new StringBuffer();
	    	if(strWhere!=null&&!"".equals(strWhere)){
	    		sb.append(strWhere);
	    		//对where条件进行处理
		    	String temp = strWhere.replaceAll(" ", "");
		    	temp = temp.replace("'", "");
		    	if(temp.indexOf("<>D")>=0){
		    		int bIndex = sb.lastIndexOf("*");
		    		if(bIndex>=0){
		    			sb = sb.replace(bIndex, sb.length(), "");
		    		}else{//如果过滤删除是第一个条件
		    			bIndex = sb.lastIndexOf("(");
		    			sb = sb.replace(bIndex, sb.length(), ""); 
		    		}
		    	}else{
		    		//拼装过滤掉已经作废的记录
		    		sb.append(" * ("+kwd.getChineseKey("SS_T_N_MONOGRAPH.column_state")+" <> 'D' "+")");
		    	}
	    	}else{
	    		sb.append("("+kwd.getChineseKey("SS_T_N_MONOGRAPH.column_state")+" <> 'D' "+")");
	    	}
	    	SearchCommand sc1 = SearchCommandFactory.createSearchCommand("T_N_MONOGRAPH","");
	    	sc1.setWhereString(sb.toString());//把过滤后的Where条件set到sc1中
	        XLogger.getLog().trace(getClass().getName(),
	        "ResultSearchCancelNew(,,,)", "get page param complete");
	        request.getSession().setAttribute("MonoSearchCommand",sc1);
	        XLogger.getLog().trace(getClass().getName(), "ResultSearchCancelNew(,,,)", "set comlete");
	        status = "success";
	    }catch (NullPointerException npe){
	    	npe.printStackTrace();
	    	return NameException(npe, mapping, request, "NullPointerException", "search");
	    }
	    catch (Exception e) {
	        return handleOtherException(e, mapping, request);
	    }
	    return mapping.getForward(status);
	}

//********************************************	方法介绍 重新排序处理*************************************************************************************************************************************
    
	private IForward monoResultSortSearch(Map result,IMapping mapping, HttpServletRequest request)
			throws Exception {
		SearchCommand sc = null;
		KeyWordDic kwd = null;
		if(kwd==null){
			try {
				kwd = new com.cyvario.cnis.cssn.search.util.KeyWordDic();
			} catch (Exception e) {
			}
		}
		if(request.getSession().getAttribute("MonoSearchCommand")!=null){
	    	sc = (SearchCommand) request.getSession().getAttribute("MonoSearchCommand");
		}else{//如果结果为空时直接返回主框架
			return mapping.getForward("success");
		}
	    String status = "error";
	    try {
	    	String sortWhere = sc.getStrSorts();
	    	String sortCol = null;//当前排序字段
	    	String chCol = null;//当前中文字段
	    	if(result.get("orderby")!=null){
	    		sortCol = (String) result.get("orderby");//获得排序字段
	    	}
	    	if(sortCol!=null){
	    		chCol = kwd.getChineseKey("SS_T_N_MONOGRAPH."+sortCol);//把排序字段转换成中文与上次排序字段比较
		    	if(sortWhere!=null&&!"".equals(sortWhere)&&!"null".equals(sortWhere)){
			    	int bIndex = sortWhere.indexOf(chCol);//查找上次排序中是否包含该字段
			    	if(bIndex>=0){
			    		String temp = sortWhere.substring(0,1);
			    		if("+".equals(temp)){
			    			sc.setStrSortsDesc("SS_T_N_MONOGRAPH."+sortCol);
			    		}else if("-".equals(temp)){
			    			sc.setStrSortsAsce("SS_T_N_MONOGRAPH."+sortCol);
			    		}
			    	}else{//如果是用一个不同的字段重新排序
		    			sc.setStrSortsAsce("SS_T_N_MONOGRAPH."+sortCol);
			    	}
		    	}else{
		    		sc.setStrSortsAsce("SS_T_N_MONOGRAPH."+sortCol);
		    	}
	    	}
	    	XLogger.getLog().trace(getClass().getName(),
	        "flResultSearchNew(,,,)", "get page param complete");
	    	request.getSession().setAttribute("MonoSearchCommand", sc);
	        XLogger.getLog().trace(getClass().getName(), "flResultSearchNew(,,,)", "set comlete");
	        status = "success";
	        
	    } catch (NullPointerException e) {
	    	e.printStackTrace();
	        return NameException(e, mapping, request, "NullPointerException", "nvsearch");
	    }
	    catch (Exception e) {
	        return handleOtherException(e, mapping, request);
	    }
	    return mapping.getForward(status);
	}

}
