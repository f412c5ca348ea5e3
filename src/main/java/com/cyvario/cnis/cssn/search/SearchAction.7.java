package com.cyvario.cnis.cssn.search;

import com.cyvario.cnis.cssn.reveal.query.RevealHelp;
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

	KeyWordDic kwd=null;

	private IForward RvlContentAdvenSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		RvlcontentSearch rvlcontent=new RvlcontentSearch();
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
	    request.getSession().removeAttribute("RvlcontentSearch");
	    request.getSession().removeAttribute("oneWhere");
	    request.getSession().removeAttribute("oneSearchWhere");
	    request.getSession().removeAttribute("SearchRvlCommand");
	    request.getSession().removeAttribute("session_sort");
	    request.getSession().removeAttribute("strAll");
	    request.getSession().removeAttribute("strThis");
	    request.getSession().removeAttribute("StrUp");
	    request.getSession().removeAttribute("StrDown");
	    request.getSession().removeAttribute("tsqlRs");
		SearchCommand sc = null;
		SearchCommand sc1=null;
		SearchCommand sc2=null;
		String status = "error";

		String radiobutton = null;
		String PageSize = null;
		String orderby = null;
		String paixu = null;

		  String zp=null;
		  String sm_id="";
		  String sf_id="";
		  String smattribute="";
		  String[] sm_Id=null;
		  String[] sf_Id=null;
		  String[] sm_attribute=null;
		String terms = ""; //术语关键字
		String target1 = ""; //主题类别
		String in_stan_typenum = "";// 国际标准分类号
		String chn_standard_typenum = "";// 中国标准分类号
	    String dbtype = "";//文献
	    String rs_t1 = "";//学科类别
	    String product = "";//产品
	    String architecture = "";//设备
	    String whole_txt = "";//TRS检索式
	    String[] temp1=null;
	    String[] temp2=null;
	    String[] temp3=null;
	    String[] column_temp1 = { "TARGET1_EQUAL_COL" };
	    String[] column_temp2 = { "TARGET2_EQUAL_COL" };
	    String checkbox1 = "";//分类号选择框
	    String checkbox2 = "";//分类号选择框
	    
	    String out ="";
	    checkbox1 =request.getParameter("checkbox1");
	    checkbox2 =request.getParameter("checkbox2");
	    out = request.getParameter("out") == null ? "" : request.getParameter("out");
	    if(checkbox1==null || checkbox1.equals("")){
	    	checkbox1="";
	    }
	    if(checkbox2==null || checkbox2.equals("")){
	    	checkbox2="";
	    }

		String TRSsql_input0 = "";
		String TRSsql_input1 = "";
		String TRSsql_input2 = "";
		String TRSsql_input3 = "";
		String TRSsql_input4 = "";
		String TRSsql_input5 = "";
		String TRSsql_input6 = "";
		String TRSsql_input7 = "";
		String TRSsql_input8 = "";
		String TRSsql_input9 = "";
		String TRSsql_input10 = "";
		String TRSsql_input11 = "";
		String TRSsql_input12 = "";
		String TRSsql_select = "";
		String select_value = null;
		String TRSsql = "";
		String strAll="";
		String strThis ="";
		String StrUp="";
		String StrDown="";
		RevealHelp help = new RevealHelp();

		try {

			List list = new ArrayList();
			List list1 = new ArrayList();
			List relations = new ArrayList();
			
			sc = SearchCommandFactory.createSearchCommand("T_N_RVL_CONTENT_SEARCH");
			sc1 = SearchCommandFactory.createSearchCommand("T_N_RVL_CONTENT_SEARCH");
			sc2 = SearchCommandFactory.createSearchCommand("T_N_RVL_CONTENT_SEARCH","");

			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", " advanceSearch begin");

		    //原文的主题分类树	       
		       sm_Id= request.getParameterValues("ids");
			   if(sm_Id!=null && sm_Id.length>0){
				   StringBuffer temp = new StringBuffer();
				   for (int i = 0; i < sm_Id.length; i++) {
					   temp.append("'" + sm_Id[i] + "'");
					   if (i < sm_Id.length - 1) {
						   temp.append(",");
					   }
				   }
				   if (temp != null && !"".equals(temp)) {
					   sm_id = temp.toString();
				   }
			   }
		    
     	if (sm_id != null && !"".equals(sm_id.trim())) {
    		TRSsql_input0 = "(" + kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.sm_id") + "=(" + sm_id + "))";
    		list.add(TRSsql_input0);
    	}

		    //信息结构的主题分类树	       
		       sf_Id= request.getParameterValues("chk_tab1_left");
			   if(sf_Id!=null && sf_Id.length>0){
				   StringBuffer temp = new StringBuffer();
				   for (int i = 0; i < sf_Id.length; i++) {
					   temp.append("'" + sf_Id[i] + "'");
					   if (i < sf_Id.length - 1) {
						   temp.append(",");
					   }
				   }
				   if (temp != null && !"".equals(temp)) {
					   sf_id = temp.toString();
				   }
			   }
		    
     	if (sf_id != null && !"".equals(sf_id.trim())) {
     		TRSsql_input11 = "(" + kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.sf_id") + "=(" + sf_id + "))";
    		list.add(TRSsql_input11);
    	}
		    //OpenServer_R的主题分类树	       
			    sm_attribute= request.getParameterValues("chk_tab2_left");
					   if(sm_attribute!=null && sm_attribute.length>0){
						   StringBuffer temp = new StringBuffer();
						   for (int i = 0; i < sm_attribute.length; i++) {
							   temp.append("'" + new String(sm_attribute[i].trim().getBytes("ISO-8859-1"),"UTF-8") + "'");
							   if (i < sm_attribute.length - 1) {
								   temp.append(",");
							   }
						   }
						   if (temp != null && !"".equals(temp)) {
							   smattribute = temp.toString();
						   }
					   }
				    
			     	if (smattribute != null && !"".equals(smattribute.trim())) {
			     		TRSsql_input12 =  "(" + kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.sm_attribute") + "=(" + smattribute + "))"; 
					list.add(TRSsql_input12);
				}
		//专题检索表达式获取
		if (result.get("zp") != null && !"".equals(result.get("zp"))&&!"null".equals(result.get("zp"))) {
			zp =(String) result.get("zp");
		}
		//关键字
		if (result.get("terms") != null
				&& !"".equals(result.get("terms").toString().trim())) {
			String Strcn_name = "";
			String SqlRs = "";
			String tsqlRs = "";
			String fsqlRs = "";
			String ssqlRs = "";
			String zpc = "";
			terms = (String) result.get("terms");
			 String tem=terms.replaceAll("　", " ");
			 terms = tem;
			 while(terms.indexOf("  ")>0){
			  tem=terms.replaceAll("  ", " ");
			  terms=tem;
			 }

			rvlcontent.setTerms(terms);
			temp1 = sc.getStrMode(terms);
			StringBuffer SqlCn = new StringBuffer();
			for (int i = 0; i < temp1.length; i++) {
				Strcn_name = temp1[i];
				SqlRs = sc.getTotalValueById(Strcn_name,checkbox1,checkbox2);
				SqlCn.append(SqlRs);
				
				if (i < temp1.length - 1) {
					SqlCn.append(",");
				}
			}
			List fls = new ArrayList();
			List sls = new ArrayList();
			if(checkbox1!=null && !checkbox1.equalsIgnoreCase("") && !checkbox1.equalsIgnoreCase("null"))
			fls = help.find_list_father_by_cname(terms);
			if(checkbox2!=null && !checkbox2.equalsIgnoreCase("") && !checkbox2.equalsIgnoreCase("null"))
			sls = help.find_list_sub_by_cname(terms);
			if(fls!=null && fls.size()>0){
				for (int i = 0; i < fls.size(); i++) {
					if(!fls.get(i).toString().equalsIgnoreCase(terms)){
						if(fsqlRs!=null && !"".equalsIgnoreCase(fsqlRs.trim())){
							fsqlRs=fsqlRs+","+fls.get(i).toString();
						}else{
							fsqlRs=fls.get(i).toString();
						}
					}
				}
				StrUp=
				"TARGET1_EQUAL_COL=('"+fsqlRs.replaceAll(",", "%','")+"%')";
				fsqlRs=
				" + TARGET1_EQUAL_COL=('"+fsqlRs.replaceAll(",", "%','")+"%')";
			}
			if(sls!=null && sls.size()>0){
				for (int i = 0; i < sls.size(); i++) {
					if(!sls.get(i).toString().equalsIgnoreCase(terms)){
						if(ssqlRs!=null && !"".equalsIgnoreCase(ssqlRs.trim())){
							ssqlRs=ssqlRs+","+sls.get(i).toString();
						}else{
							ssqlRs=sls.get(i).toString();
						}
					}
				}
				StrDown=
				"TARGET1_EQUAL_COL=('"+ssqlRs.replaceAll(",", "%','")+"%')";
				ssqlRs=
				" + TARGET1_EQUAL_COL=('"+ssqlRs.replaceAll(",", "%','")+"%')";
			}
			String zpRs="";
			if(zp!=null && !zp.equalsIgnoreCase("") && !zp.equalsIgnoreCase("null")){
				String[] zps =new String[zp.split(",").length];
				zps =zp.split(",");
				for (int i = 0; i < zps.length; i++) {
					zpc=zps[i];
					tsqlRs = sc.getTotalValueById(zpc,checkbox1,checkbox2);
					SqlCn.append(tsqlRs);
					if (i < zps.length - 1) {
						SqlCn.append(",");
					}
					zpRs=zpRs+""+" * "+"(TARGET1_EQUAL_COL=('"+tsqlRs.replaceAll(",", "%','")+"%'))";
				}
			    request.getSession().setAttribute("tsqlRs", zpRs);
			}
			SqlCn.toString().split(",");
			if(SqlRs.indexOf(terms)>-1){
				SqlRs = SqlRs.replaceAll(terms+",", "");
			}
			TRSsql_input1 = "(TARGET1_EQUAL_COL = ('" + terms + "%') " + ssqlRs + fsqlRs +")" + zpRs;
			strAll=TRSsql_input1;
			strThis = "TARGET1_EQUAL_COL = ('" + terms + "%') ";
			list.add("("+TRSsql_input1+")");
		}
		//主题类别
		if (result.get("target1") != null
				&& !"".equals(result.get("target1").toString().trim())) {
			target1 = (String) result.get("target1");
			rvlcontent.setTarget1(target1);
			TRSsql_input2 = "TARGET2_EQUAL_COL" + "=('"
			+ target1.replaceAll(",", "','") + "')";
			list.add("("+TRSsql_input2+")");
			if (strAll.trim().length() > 0) {
				strAll = strAll + " * " + TRSsql_input2;
			}
			if (StrUp.trim().length() > 0) {
				StrUp = StrUp + " * " + TRSsql_input2;
			}
			if (StrDown.trim().length() > 0) {
				StrDown = StrDown + " * " + TRSsql_input2;
			}
			if (strThis.trim().length() > 0) {
				strThis = strThis + " * " + TRSsql_input2;
			}
		}
		//国际标准分类号
		if (result.get("in_stan_typenum") != null
				&& !"".equals(result.get("in_stan_typenum").toString().trim())) {
			in_stan_typenum = (String) result.get("in_stan_typenum");
			rvlcontent.setIn_stan_typenum(in_stan_typenum);
			String tt=sc.getA825Mode(in_stan_typenum);
			TRSsql_input4 = "("
					+ kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.in_stan_typenum")
					+ "=" + tt + ")";
			list.add("("+TRSsql_input4+")");
		}
		//中国标准分类号
		if (result.get("chn_standard_typenum") != null
				&& !"".equals(result.get("chn_standard_typenum").toString().trim())) {
			chn_standard_typenum = (String) result.get("chn_standard_typenum");
			rvlcontent.setChn_standard_typenum(chn_standard_typenum);
			String tt=sc.getA825Mode(chn_standard_typenum);
			TRSsql_input5 = "("
					+ kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.chn_standard_typenum")
					+ "=" + tt + ")";
			list.add("("+TRSsql_input5+")");
		}
		//下载类型
		if (result.get("dbtype") != null && !"".equals(result.get("dbtype").toString().trim())) {
			dbtype = (String) result.get("dbtype");
			rvlcontent.setDbtype(dbtype);
            TRSsql_input6 = "("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.a104")+"="+dbtype+")";
            list.add("("+TRSsql_input6+")");
        }
	    
	    //学科类别
		if (result.get("rs_t1") != null && !"".equals(result.get("rs_t1").toString().trim())) {
			rs_t1 = (String) result.get("rs_t1");
			rvlcontent.setRs_t1(rs_t1);
            TRSsql_input7 = "("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.rs_code")+"="+rs_t1+")";
            list.add("("+TRSsql_input7+")");
        }
	    //产品
		if (result.get("product") != null && !"".equals(result.get("product").toString().trim())) {
			product = (String) result.get("product");
			rvlcontent.setProduct(product);
            TRSsql_input8 = "("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.product_code")+"="+product+")";
            list.add("("+TRSsql_input8+")");
        }
	    //设备
		if (result.get("architecture") != null && !"".equals(result.get("architecture").toString().trim())) {
			architecture = (String) result.get("architecture");
			rvlcontent.setArchitecture(architecture);
            TRSsql_input9 = "("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.architecture_code")+"="+architecture+")";
            list.add("("+TRSsql_input9+")");
        }
	    //TRS检索式
		if (result.get("whole_txt") != null && !"".equals(result.get("whole_txt").toString().trim())) {
			whole_txt = (String) result.get("whole_txt");
			rvlcontent.setWhole_txt(whole_txt);
			String tt1=sc.getA302Mode(whole_txt);
			TRSsql_input10 = "("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.whole_txt")+"= "+tt1+") +" +
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.simple_like_col")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.sm_caption")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.standard_type")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.rev_content")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.content_ex")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.target1_equal_col")+"="+tt1+") +"+
								"("+kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.target2_equal_col")+"="+tt1+")";
            list.add("("+TRSsql_input10+")");
        }
		//地域类别
		if (result.get("area_code") != null && !"".equals(result.get("area_code"))) {
			select_value = (String) result.get("area_code");
			rvlcontent.setSelect_search(select_value);
			TRSsql_select = kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.vocation_code")+"=("
					+ select_value + ")";
			list.add("("+TRSsql_select+")");
		}
		
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if(i==0){
			sb.append("(");
			}
			sb.append((String)list.get(i));
			if(i<=list.size()-2){
			 sb.append(" * ");
			}
			if(i==list.size()-1){
			 sb.append(")");
			}
		}
		sc.setRelation(false);
		if (result.get("radiobutton") != null) {
			radiobutton = (String) result.get("radiobutton");
			rvlcontent.setRadiobutton(radiobutton);
			if ("0".equals(radiobutton)) {
                sc.setRelation(false);
            }
		}
		if (result.get("paixu") != null) {
			paixu = (String) result.get("paixu");
			rvlcontent.setPaixu(paixu);
			paixu = "asc";
		}
		if (result.get("orderby") != null) {
			orderby = (String) result.get("orderby");
			rvlcontent.setOrderby(orderby);
			if (paixu != null) {
				if ("asc".equals(paixu)) {
                    sc2.setStrSortsAsce("SS_T_N_RVL_CONTENT_SEARCH" + "."
                            + orderby);
                }
				if ("desc".equals(paixu)) {
                    sc2.setStrSortsDesc("SS_T_N_RVL_CONTENT_SEARCH" + "."
                            + orderby);
                }
			}
		}
		if ((checkbox1 == null || checkbox1.equalsIgnoreCase(""))&& checkbox2 != null && !checkbox2.equalsIgnoreCase("")) {
		}
		if (result.get("PageSize") != null) {
			PageSize = (String) result.get("PageSize");
			rvlcontent.setPageSize(PageSize);
			request.getSession().setAttribute("iPageSize", PageSize);
		}
		//拼装检索式
		if ("".equals(sb.toString())) {
			sb.append("(A000<>'D')");
		}else{
			if(out==null || out.equalsIgnoreCase("")){			
				sb.append(" * (A000<>'D')");
				if(strAll.trim().length()>0){
					strAll=strAll+ " * (A000<>'D')";
				}
				if(StrUp.trim().length()>0){
					StrUp=StrUp+ " * (A000<>'D')";
				}
				if(StrDown.trim().length()>0){
					StrDown=StrDown+ " * (A000<>'D')";
				}
				if(strThis.trim().length()>0){
					strThis=strThis+ " * (A000<>'D')";
				}
			}

		}

		//系统检索式
		System.out.println("========gaoji-where============="+sb.toString());
		sc2.add(sc);
		sc2.add(sc1);
		sc2.setWhereString(sb.toString());
		XLogger.getLog().trace(this.getClass().getName(),
				"magazineSearch(,,,)", "get page param complete");
		request.getSession().setAttribute("SearchRvlCommand", sc2);
		request.getSession().setAttribute("RvlcontentSearch", rvlcontent);
		request.getSession().setAttribute("strAll", strAll);
		request.getSession().setAttribute("strThis", strThis);
		request.getSession().setAttribute("StrUp", StrUp);
		request.getSession().setAttribute("StrDown", StrDown);
		XLogger.getLog().trace(this.getClass().getName(),
				"magazineSearch(,,,)", "set comlete");
		status = "success";
	} catch (NullPointerException e) {
		return NameException(e, mapping, request,
				"NullPointerException", "search");
	} catch (Exception e) {
		return handleOtherException(e, mapping, request);
	}
	return mapping.getForward(status);
}
}
