package com.cyvario.cnis.cssn.salesystem.trssearch;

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

	private IForward
		StandardHotSearchZt(Map result, IMapping mapping,
			HttpServletRequest request)
			throws Exception {
				request.getSession().removeAttribute("SearchCommand");						//清楚标准查询command内存
				request.getSession().removeAttribute("iPageSize");								//清楚页面大小参数
				request.getSession().removeAttribute("ShowList");									//清楚显示命令
				request.getSession().removeAttribute("StandardSearch");						//清楚标准查询结果存贮类
				StandardSearch StandSearch = new StandardSearch();
				String keyword = "请输入关键字";
				request.getSession().setAttribute("keyword",keyword);							//清楚并设置关键字
				String tempzfk = null;
				if(result.get("check3")!=null){
					tempzfk=(String)result.get("check3");
				}
				List list2 = new ArrayList();
				// 往刊登单位名单里添加
				String[] check_a102 = (String[]) null;
				String dd = null;
				String a102 = null;
				check_a102 = request.getParameterValues("check_a102");
				if(check_a102==null)
					check_a102=(String[])null;
				if(check_a102==null && tempzfk==null)
				{
					request.getSession().removeAttribute("SearchCommand_mile");
					request.getSession().removeAttribute("Second");
					request.getSession().removeAttribute("StandardSearch_mile");
				}
				if(check_a102!=null){
					for(int i = 0;i<check_a102.length;i++){
						dd = check_a102[i];
						a102 = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.publ_unit")
						+ "=('" + dd + "')";
						list2.add(a102);
					}
				}
				SearchCommand sct = null;
				SearchCommand sc1 = null;
				SearchCommand sc =null;
				SearchCommand sc2 =  null;
				String status = "error";
				String radiobutton = "1";
				String search_condition = null;
				Integer pagesize = null; //页面大小
				String link_type = "";
				String type_name="";
				String groupByType = "";
				String literType = "";
				groupByType = result.get("groupByType")==null?"0":result.get("groupByType")
						.toString(); //分组类型
				literType = result.get("literType")==null?"STANDARD":result.get("literType")
						.toString(); //表类型 //标准
				link_type = result.get("link_type")==null?"":result.get("link_type")
				.toString();
				List list = new ArrayList();
			try{
				sc = SearchCommandFactory
				.createSearchCommand("T_N_TRS_STANDARD_HOT");
				
				XLogger.getLog().trace(this.getClass().getName(), ("StandardInklingSearch(,,,)"),
				" StandardInklingSearch begin");
			String temp = null;
			String xxk = "";
			String zfk = "";
			if(result.get("check1")!=null){
				xxk = (String)result.get("check1");
				StandSearch.setXxk(xxk);
				if (xxk!=null)
					temp = xxk;
			}
			if(result.get("check2")!=null){
				zfk = (String)result.get("check2");
				StandSearch.setZfk(zfk);
				if(zfk!=null)
					if(temp!=null)
					temp+=";"+zfk;
					else{
					temp=zfk;}
			}
			StringBuffer sb = new StringBuffer();
			if(temp!=null){
				if("zfk".equals(temp)){
					StandSearch.setZfk(temp);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.column_state", "D");
					sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
					+ "=D");
				}
				else{
					if("xxk".equals(temp)){
						StandSearch.setXxk(temp);
						sc.setSameStrWhere("SS_T_D_TRS_STANDARD_HOT.column_state", "|D");
						sb.append(kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
								+ "  <>D");
					}
				}
			}
			
				if (link_type != null && !"".equals(link_type)) {
					String tt1 = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.code")
							+ "=('" + link_type + "')";
					list.add(tt1);
				}
				if (literType != null && !"".equals(literType)) {
					String tt1 = kwd
							.getChineseKey("SS_T_D_TRS_STANDARD_HOT.litertype")
							+ "=('" + literType + "')";
					list.add(tt1);
				}
				
					sc1 = SearchCommandFactory
							.createSearchCommand("T_N_TRS_STANDARD_HOT");
							try {
								pagesize = new Integer((String)result.get("pagesize"));
							} catch (Exception e) {
								pagesize = new Integer(20);
							}

							request.getSession().setAttribute("iPageSize", pagesize);
					sct = SearchCommandFactory.createSearchCommand(
							"T_N_TRS_STANDARD_HOT", ""); //创建一个空的TRS查询命令

					sct.setStrSortsAsce("SS_T_D_TRS_STANDARD_HOT.sort_number"); //设置按照排序号升序排序

					sct.add(sc);
					sct.add(sc1);
					if (sc2 != null)
						sct.add(sc2);
					StringBuffer sb3 = new StringBuffer();
					for (int i = 0; i < list2.size(); i++) {
						if (i == 0) {
							sb3.append("(");
						}
						sb3.append((String) list2.get(i));
						if (i <= list2.size() - 2) {
							sb3.append(" + ");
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
							if (radiobutton.equals("0")) {
								sb1.append(" + ");
							} else {
								sb1.append(" * ");
							}
						}
						if (i == list.size() - 1) {
							sb1.append(")");
						}
					}
					//前面的条件串
					StringBuffer sb2 = new StringBuffer();
					if(!sb.toString().equals("")){
						sb2.append(sb);
					}
					if (!sb.toString().equals("")){
						if(!sb1.toString().equals("")){
							sb2.append(" * ");
							sb2.append(sb1);
						}
					}
					else
						sb2.append(sb1);	
					
					if (!sb2.toString().equals("")){
						if(!sb3.toString().equals("")){
							sb2.append(" * ");
							sb2.append(sb3);
						}
					}
					else
						sb2.append(sb3);	
					// 根据会话中保存的筛选命令组合查询条件
					SearchCommand sct_mile=null;
					if(check_a102!=null && tempzfk!=null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String old_strWhere = sct_mile.getStrWhere();
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						StandSearch.setZfk(tempzfk);
						String new_strWhere = old_strWhere.replace(str,"");
						sct_mile.setWhereString(new_strWhere);
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						request.getSession().setAttribute("Second","Second");
						sct.setWhereString(sb2.toString()+" * "+sct_mile.getStrWhere());
					}else if(check_a102!=null && tempzfk==null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						sct_mile.setWhereString(str+sct_mile.getStrWhere());
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						request.getSession().setAttribute("Second","Second");
						sct.setWhereString(str+sb2.toString()+" * "+sct_mile.getStrWhere());
					}else if(check_a102==null && tempzfk!=null){
						sct_mile=(SearchCommand)request.getSession().getAttribute("SearchCommand_mile");
						String old_strWhere = sct_mile.getStrWhere();
						String str = kwd.getChineseKey("SS_T_D_TRS_STANDARD_HOT.column_state")
						+ "  <>D * ";
						StandSearch.setZfk(tempzfk);
						String new_strWhere = old_strWhere.replace(str,"");
						sct_mile.setWhereString(new_strWhere);
						request.getSession().setAttribute("SearchCommand_mile",sct_mile);
						request.getSession().removeAttribute("Second");
						sct.setWhereString(new_strWhere);
					}
					else
					{
						sct.setWhereString(sb2.toString());
					}

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"),
							"#####" + sb2.toString() + "####");

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"),
							"get page param complete");
					request.getSession().setAttribute("SearchCommand", sct);
					request.getSession().setAttribute("StandardSearch",StandSearch);

					XLogger.getLog().trace(this.getClass().getName(),
							("StandardInklingSearch(,,,)"), "set comlete");
					status = "success";
			} catch (NullPointerException e) {
				return NameException(e, mapping, request,
						"NullPointerException", "trssearch");
			} catch (Exception e) {
				return handleOtherException(e, mapping, request);
			}
			return mapping.getForward(status);
	}

	
}
