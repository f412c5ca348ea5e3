package com.cyvario.cnis.cssn.search;

import com.cyvario.cnis.cssn.salesystem.trssearch.BIssuerHelp;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.util.RemoveSpaces;
import com.cyvario.cnis.cssn.util.SearchUtil;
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


	/**
	 * 对ASTM标准进行高级或组合查询条件查询
	 */
	private IForward astmSearch(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		request.getSession().removeAttribute("ASTMSearchCommand");
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("ShowList");
		SearchCommand vo = null;
		SearchCommand voTabloid = null;
		if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
			vo = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
		}

		String forwardStr = "error";
		String stan_ID = null;
		String chin_title = null;
		String engl_title = null;
		String publ_date = null;
		String confirm_date = null;
		String chin_typenum = null;
		String inter_typenum = null;
		String chin_thematic = null;
		String engl_thematic = null;
		String radiobutton = null;
		String show = null;
		String orderby = null;
		String paixu = null;
		try {
			if(vo==null)
				vo = (SearchCommand) SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
			XLogger.getLog().trace(getClass().getName(), "astmSearch(,,,)",
					" astmSearch begin");

			List arrList = new ArrayList();
			if(inputs.get("radiobutton")!=null){
				radiobutton = (String)inputs.get("radiobutton");
			}
			if(inputs.get("stan_ID")!=null){
				stan_ID = (String) inputs.get("stan_ID");
				if("1".equals(radiobutton)){
					String literature_id_al = new RemoveSpaces().removeSpace(stan_ID);
					String tt = vo.getA100Mode(literature_id_al.trim());
					vo.setSameStrWhere("ASTM_STANDARD.stan_ID", tt);
					tt = this.kwd.getChineseKey("ASTM_STANDARD.stan_ID") + "=('" + tt + "')";
					arrList.add(tt);
				}else if("2".equals(radiobutton)){

					String literature_id_al = new RemoveSpaces().removeSpace(stan_ID);
					String tt = vo.getA100Mode(literature_id_al.trim());
					vo.setSameStrWhere("ASTM_STANDARD.stan_ID", tt);
					tt = this.kwd.getChineseKey("ASTM_STANDARD.stan_ID") + "=('" + tt + "')";
					arrList.add(tt);

				}
			}
			if(inputs.get("chin_title")!=null){
				chin_title = (String)inputs.get("chin_title");
				String cn_superscription_al = new RemoveSpaces().removeSpace(chin_title);
				String tt = vo.getA298Mode(cn_superscription_al.trim());
				vo.setSameStrWhere("ASTM_STANDARD.chin_title", tt);
				String tt1 = this.kwd.getChineseKey("ASTM_STANDARD.chin_title") + "=(" + tt + ")";
				arrList.add(tt1);
				String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
				arrList.add(tt2);
			}
			if(inputs.get("engl_title")!=null){
				engl_title = (String) inputs.get("engl_title");
				String en_superscription_al = new RemoveSpaces().removeSpace(engl_title);
				String tt = vo.getA302Mode(en_superscription_al.trim());
				vo.setSameStrWhere("ASTM_STANDARD.engl_title", tt);
				String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.engl_title") + "=(" + tt + ")";
				arrList.add(tt2);
				String tt3 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
				arrList.add(tt3);

			}
			if(inputs.get("publ_date")!=null){
				publ_date = (String)inputs.get("publ_date");
				vo.setSameStrWhere("ASTM_STANDARD.publ_date", publ_date);
				String tt = vo.getA302Mode(publ_date.trim());
				tt = this.kwd.getChineseKey("ASTM_STANDARD.publ_date") + "=(" + tt + ")";
				arrList.add(tt);
			}
			if(inputs.get("confirm_date")!=null){
				confirm_date = (String)inputs.get("confirm_date");
				vo.setSameStrWhere("ASTM_STANDARD.confirm_date", confirm_date);
				String tt = vo.getA302Mode(confirm_date.trim());
				tt = this.kwd.getChineseKey("ASTM_STANDARD.confirm_date") + "=(" + tt + ")";
				arrList.add(tt);
			}
			if(inputs.get("chin_typenum")!=null){
				chin_typenum = (String)inputs.get("chin_typenum");
				vo.setSameStrWhere("ASTM_STANDARD.chin_typenum", chin_typenum);
				String tt = vo.getA302Mode(chin_typenum.trim());
				tt = this.kwd.getChineseKey("ASTM_STANDARD.chin_typenum") + "=(" + tt + ")";
				arrList.add(tt);
			}
			if(inputs.get("inter_typenum")!=null){
				inter_typenum = (String)inputs.get("inter_typenum");
				// 去除末尾多出的“;”
				if(inter_typenum.substring(inter_typenum.length()-1, inter_typenum.length()).equals(";"))
					inter_typenum = inter_typenum.substring(0, inter_typenum.length()-1);
				vo.setSameStrWhere("ASTM_STANDARD.inter_typenum", inter_typenum);
				String tt = vo.getA302Mode(inter_typenum.trim());
				tt = this.kwd.getChineseKey("ASTM_STANDARD.inter_typenum") + "=(" + tt + ")";
				arrList.add(tt);
			}
			if(inputs.get("chin_thematic")!=null){
				chin_thematic = (String)inputs.get("chin_thematic");
				String cn_thematic_cn = new RemoveSpaces().removeSpace(chin_thematic);
				String tt = vo.getA298Mode(cn_thematic_cn.trim());
				vo.setSameStrWhere("ASTM_STANDARD.chin_thematic", tt);
				String tt3 = this.kwd.getChineseKey("ASTM_STANDARD.chin_thematic")+"=(" + tt + ")";
				arrList.add(tt3);
				String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
				arrList.add(tt2);
			}
			if(inputs.get("engl_thematic")!=null){
				engl_thematic = (String)inputs.get("engl_thematic");
				String en_thematic_en = new RemoveSpaces().removeSpace(engl_thematic);
				String tt = vo.getA302Mode(en_thematic_en.trim());
				vo.setSameStrWhere("ASTM_STANDARD.engl_thematic", tt);
				String tt4 = this.kwd.getChineseKey("ASTM_STANDARD.engl_thematic")+"=(" + tt + ")";
				arrList.add(tt4);
				String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
				arrList.add(tt2);
			}
			if(inputs.get("show")!=null){
				show = (String)inputs.get("show");
				request.getSession().setAttribute("iPageSize",show);
			}
			if(inputs.get("paixu")!=null){
				paixu = (String)inputs.get("paixu");
			}
			if(inputs.get("orderby")!=null){
				orderby = (String)inputs.get("orderby");
				if(paixu!=null && orderby.matches("\\w+")){
				if("asc".equals(paixu)){
					vo.setStrSortsAsce("ASTM_STANDARD."+orderby);
				}
				if("desc".equals(paixu)){
					vo.setStrSortsDesc("ASTM_STANDARD."+orderby);
				}
				}
			}
			voTabloid = (SearchCommand)SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");
			voTabloid.add(vo);

			//组装条件
			StringBuffer strWhere = new StringBuffer();
			StringBuffer strCdt = new StringBuffer();
			for(int i =0;i<arrList.size();i++){
				if(i==0)
					strCdt.append("(");
				strCdt.append((String)arrList.get(i));
				if(i<=arrList.size()-2)
					if(radiobutton.equals("1"))
						strCdt.append(" + ");
					else
						strCdt.append(" * ");
				if(i==arrList.size()-1)
					strCdt.append(")");

			}

			StringBuffer strRS = new StringBuffer();

			if("".equals(strWhere.toString())){
				strRS.append(strCdt);
			}else{
				strRS.append(strWhere);
				if(!"".equals(strWhere.toString())){
					if(!"".equals(strCdt.toString())){
						strRS.append(" * ");
						strRS.append(strCdt);
					}
				}
			}


			if (!"".equals(strRS.toString())) {
				strRS.append(" * ");
			}
			strRS.append("(" +this.kwd.getChineseKey("ASTM_STANDARD.record_status") + "<>'D')");
			voTabloid.setWhereString(strRS.toString());
			XLogger.getLog().trace(getClass().getName(), "astmSearch(,,,)","#####" + strRS.toString() + "####");
			XLogger.getLog().trace(getClass().getName(), "astmSearch(,,,)","get page param complete");
			request.getSession().setAttribute("ASTMSearchCommand", voTabloid);
			XLogger.getLog().trace(getClass().getName(),"astmSearch(,,,)", "set comlete");
			forwardStr = "success";
		} catch (NullPointerException ne) {
			return NameException(ne, mapping, request, "NullPointerException",
					"search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward((String) forwardStr);
	}


	/**
	 * 对ASTM标准进行简单条件查询
	 */
	private IForward astmSearchSimple(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		MagazineSearch msForInstall = new MagazineSearch();
		request.getSession().removeAttribute("ASTMSearchCommand");
		SearchCommand vo = null;
		String forwardStr = "error";
		String keyword = null;
		String astm = null;
		try {
			List arrList = new ArrayList();
			vo = (SearchCommand) SearchCommandFactory.createSearchCommand("ASTM_STANDARD", "");
			XLogger.getLog().trace(getClass().getName(),
					"astmSearchSimple(,,,)", " astmSearchSimple begin");
			if(((String)inputs.get("astm"))==null){
				keyword = (String)inputs.get("keyword");
			}else{
				keyword = (String)inputs.get("astm");
			}
			String tt = null;
			String temp = null;



			if (keyword != null) {
				BIssuerHelp help = new BIssuerHelp();

				if(keyword.indexOf(" ")>0){
					String[] str = keyword.split(" ");
					String temp_str  = null;
					if(str[0].indexOf("/")>0){
						temp_str = str[0].substring(0,str[0].indexOf("/"));
					}else{
						temp_str = str[0];
					}
					System.out.println(str[str.length-1]);


						tt = vo.getA100Mode(keyword);
						arrList.add(this.kwd.getChineseKey("ASTM_STANDARD.stan_ID")+"=(" + tt + ")");

						//模糊搜索
						String cn_superscription_al = new RemoveSpaces().removeSpace(keyword);
						tt = vo.getA302Mode(cn_superscription_al.trim());
						String tt1 = this.kwd.getChineseKey("ASTM_STANDARD.chin_title") + "=(" + tt + ")";
						String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.engl_title") + "=(" + tt + ")";
						String tt7= this.kwd.getChineseKey("ASTM_STANDARD.chin_thematic")+"=(" + tt + ")";
						String tt8= this.kwd.getChineseKey("ASTM_STANDARD.engl_thematic")+"=(" + tt + ")";
						String tt9 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
						arrList.add(tt1);
						arrList.add(tt2);
						arrList.add(tt7);
						arrList.add(tt8);
						arrList.add(tt9);

				}else{
					//对于单个关键词条件的处理
					//区别添加条件，也就是关键词分为：数字、字母、字符（中文）（至少有一个）
					System.out.println(keyword);
					if(SearchUtil.isEnglish(keyword)||SearchUtil.isChinese(keyword)){
						tt = vo.getA302Mode(new RemoveSpaces().removeSpace(keyword).trim());
						String tt1 = this.kwd.getChineseKey("ASTM_STANDARD.chin_title") + "=(" + tt + ")";
						String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.engl_title") + "=(" + tt + ")";
						arrList.add(tt1);
						arrList.add(tt2);
					}else{
						if(SearchUtil.isNumOrLetter(keyword)){
							tt = vo.getA100Mode(keyword);
							arrList.add(this.kwd.getChineseKey("ASTM_STANDARD.stan_ID")+"=(" + tt + ")");
						}
					}
				}
			}


			StringBuffer strRS = new StringBuffer();
			for (int i = 0; i < arrList.size(); i++) {
				if (i == 0)
					strRS.append("(");
				strRS.append((String)arrList.get(i));
				if (i <= arrList.size() - 2)
					strRS.append(" + ");
				if (i == arrList.size() - 1)
					strRS.append(")");
			}
			if (!"".equals(strRS.toString())) {
				strRS.append(" * ");
			}
			strRS.append("(" + this.kwd.getChineseKey("ASTM_STANDARD.record_status") + "<>'D')");
			vo.setWhereString(strRS.toString());
			XLogger.getLog().trace(getClass().getName(),"astmSearchSimple(,,,)", "get page param complete");
			request.getSession().setAttribute("ASTMSearchCommand", vo);
			XLogger.getLog().trace(getClass().getName(),"astmSearchSimple(,,,)", "set comlete");
			forwardStr = "success";
		} catch (NullPointerException ne) {
			return NameException(ne, mapping, request, "NullPointerException",
					"newsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward((String) forwardStr);
	}


	/**
	 * 对ASTM标准进行结果中查询
	 */
	private IForward astmSearchResult(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand vo = null;
		String forwardStr = "error";
		String keyword = null;
		try {
			List arrList = new ArrayList();
			if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
				vo = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
			}else
				return mapping.getForward((String) "success");
			XLogger.getLog().trace(getClass().getName(), "astmSearchResult(,,,)", " astmSearchResult begin");
			if(inputs.get("keyword")!=null){
				keyword = (String)inputs.get("keyword");

				String tt = vo.getA100Mode(keyword);
				arrList.add(this.kwd.getChineseKey("ASTM_STANDARD.stan_ID")+"=(" + tt + ")");

				//模糊搜索
				String cn_superscription_al = new RemoveSpaces().removeSpace(keyword);
				tt = vo.getA302Mode(cn_superscription_al.trim());
				String tt1 = this.kwd.getChineseKey("ASTM_STANDARD.chin_title") + "=(" + tt + ")";
				String tt2 = this.kwd.getChineseKey("ASTM_STANDARD.engl_title") + "=(" + tt + ")";
				String tt3 = this.kwd.getChineseKey("ASTM_STANDARD.publ_date") + "=(" + tt + ")";
				String tt4 = this.kwd.getChineseKey("ASTM_STANDARD.confirm_date") + "=(" + tt + ")";
				String tt5 = this.kwd.getChineseKey("ASTM_STANDARD.chin_typenum") + "=(" + tt + ")";
				String tt6 = this.kwd.getChineseKey("ASTM_STANDARD.inter_typenum") + "=(" + tt + ")";

				String tt7= this.kwd.getChineseKey("ASTM_STANDARD.chin_thematic")+"=(" + tt + ")";
				String tt8= this.kwd.getChineseKey("ASTM_STANDARD.engl_thematic")+"=(" + tt + ")";
				String tt9 = this.kwd.getChineseKey("ASTM_STANDARD.tabloid")+ "=(" + tt + ")";
				arrList.add(tt1);
				arrList.add(tt2);
				arrList.add(tt3);
				arrList.add(tt4);
				arrList.add(tt5);
				arrList.add(tt6);
				arrList.add(tt7);
				arrList.add(tt8);
				arrList.add(tt9);
			}
			StringBuffer strWhere = new StringBuffer();
			for (int i = 0; i < arrList.size(); i++) {
				if (i == 0)
					strWhere.append("(");
				strWhere.append((String)arrList.get(i));
				if (i <= arrList.size() - 2)
					strWhere.append(" + ");
				if (i == arrList.size() - 1)
					strWhere.append(")");
			}

			String prevStrWhere = vo.getStrWhere();
			if (!"".equals(prevStrWhere)&& null != prevStrWhere) {
				if (null != strWhere.toString() && !strWhere.toString().equals("") && !strWhere.toString().equals("null")) {
					strWhere.append(" * ");
				}
				strWhere.append(prevStrWhere);
			}
			vo.setWhereString(strWhere.toString());
			XLogger.getLog().trace(getClass().getName(),"astmSearchResult(,,,)", "get page param complete");
			request.getSession().setAttribute("ASTMSearchCommand", vo);
			XLogger.getLog().trace(getClass().getName(),	"astmSearchResult(,,,)", "set comlete");
			forwardStr = "success";
		} catch (NullPointerException ne) {
			return NameException(ne, mapping, request, "NullPointerException","newsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward((String) forwardStr);
	}


	/**
	 * 取消ASTM标准的结果中查询
	 *
	 * 原条件中已有记录状态条件（<>'D'）时，从最后一个“*”起截去；
	 * 否则追加记录状态条件，再以新条件生成查询命令
	 */
	private IForward astmResultSearchCancelNew(Map inputs,IMapping mapping,HttpServletRequest request) throws Exception
	{
		SearchCommand vo = null;
		if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
			vo = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
		}else
			return mapping.getForward((String) "success");

		String forwardStr = "error";
		try {
			String whereString = vo.getStrWhere();
			StringBuffer whereStr = new StringBuffer();
			if(!(whereString==null||"".equals(whereString))){
				whereStr.append(whereString);
				String temp = whereString.replaceAll(" ", "");
				temp = temp.replace("'", "");
				int bIndex;
				if(temp.indexOf("<>D")>=0){
					bIndex = whereStr.lastIndexOf("*");
					if(bIndex>=0){
						whereStr = whereStr.replace(bIndex,whereStr.length(),"");
					}else{
						bIndex = whereStr.lastIndexOf("(");
						whereStr = whereStr.replace(bIndex,whereStr.length(),"");
					}
				}else{
					whereStr.append(" * ("+this.kwd.getChineseKey("ASTM_STANDARD.record_status")+" <> 'D' "+")");
				}
			}else{
				whereStr.append("("+this.kwd.getChineseKey("ASTM_STANDARD.record_status")+" <> 'D' "+")");
			}

			SearchCommand newVO = (SearchCommand)SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");
			newVO.setWhereString(whereStr.toString());
			XLogger.getLog().trace(getClass().getName(),"ResultSearchCancelNew(,,,)","get page param complete");
			request.getSession().setAttribute("ASTMSearchCommand", newVO);
			XLogger.getLog().trace(getClass().getName(),"ResultSearchCancelNew(,,,)","set comlete");
			forwardStr = "success";
		} catch (NullPointerException ne) {
			ne.printStackTrace();
			return NameException(ne, mapping, request,"NullPointerException", "search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward((String) forwardStr);
	}



}
