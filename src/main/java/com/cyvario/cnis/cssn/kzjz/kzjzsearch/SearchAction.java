/*
 * Turns a validated search form into a SearchCommand over the T_D_TRS_STANDARD_KZJZ table and
 * leaves it in the HTTP session for a later page to run. perform reads the mapping's validator id
 * and hands the validated data map to one of four builder methods. Each builder first removes the
 * session keys SearchCommand and iPageSize, then fills fresh commands with column conditions, page
 * size and sort order, stores the result under SearchCommand and returns the mapping's success
 * forward. Failures become a translated error list under the session key ERROR and an error
 * forward, built by NameException or handleOtherException. Sort columns taken from the request
 * must pass isColumnName before they are appended to a column path.
 */
package com.cyvario.cnis.cssn.kzjz.kzjzsearch;

import com.cyvario.cnis.cssn.kzjz.search.SearchCommand;
import com.cyvario.cnis.cssn.kzjz.search.SearchCommandFactory;
import com.cyvario.xbean.XLogger;
import com.cyvario.xflow.core.ErrorImpl;
import com.cyvario.xflow.core.ErrorsImpl;
import com.cyvario.xflow.core.IControl;
import com.cyvario.xflow.core.IError;
import com.cyvario.xflow.core.IErrors;
import com.cyvario.xflow.core.IForward;
import com.cyvario.xflow.core.IMapping;
import com.cyvario.xflow.core.XBaseAction;
import com.cyvario.xflow.core.exception.PageNotDefinedException;
import com.cyvario.xflow.core.exception.RuleNotDefinedException;
import com.cyvario.xflow.core.exception.StatusNotDefinedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 基本信息检索
 * 该servlet对检索各输入条件进行统一处理，形成 SearchCommand 命令对象
 * servlet 再根据查询条件和参数获取命令对象 SearchCommand 并执行自定
 * 义的具体检索操作
 *
 */

public class SearchAction extends XBaseAction {

	public SearchAction() {
		super();
	}

	/**
	 * Entry point for every request mapped to this action. A null validator id makes the equals
	 * call below throw, and the general catch turns that into the database-error forward. An id
	 * that matches none of the four falls through to the code after the try block.
	 */
	public IForward perform(IControl servlet, IMapping mapping,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale is restored from the session before any error can be built, because ErrorImpl
		// and translateErrors in this class are given getLocale().
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);
			// These are the validated form values. Every builder reads its request keys from this
			// map and casts each value to String, so a value of another type throws and ends on
			// the generic error forward.
			Map result = getValideData().get();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					" result = " + result);
			// Writes the current locale back to the session so the pages reached by any branch see
			// it.
			request.getSession().setAttribute("locale", getLocale());


			// Ids are compared exactly and case-sensitively. Each branch returns its builder's
			// forward directly, so the exit trace after the try block is reached only on the
			// RuleNotDefinedException path or when no id matches.
			if (validateId.equals("KzjzSearch")) {			//基本信息普通检索
				return KzjzSearch(result, mapping, request);
			}else if(validateId.equals("FLSearch")){		//分类导航检索
				return FLSearch(result, mapping, request);
			} else if (validateId.equals("MistinessSearchByNewParam")) {
				return MistinessSearchByNewParam(result, mapping, request);
			} else if (validateId.equals("StandardKzjzSearch")) {
				return StandardKzjzSearch(result, mapping, request);
			}

		} catch (RuleNotDefinedException e) {
			// Reported in the admin namespace under ruleNotDefinedException. The status looked up
			// here is upper-case ERROR, while the helper methods use lower-case error, so the
			// mapping resolves them as separate forwards.
			IError failure = new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(),
					"perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);

		} catch (Exception e) {
			// Any other failure ends on the generic database-error forward. This includes a
			// StatusNotDefinedException from a builder's final getForward call, which sits outside
			// that builder's own try block.
			return handleOtherException(e, mapping, request);
		}
		XLogger.getLog().exit(this.getClass().getName(), "perform(,,,)",lForward.getURL());
		return lForward;
	}

	/**
	 * 基本信息高级检索
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward KzjzSearch(Map result, IMapping mapping, HttpServletRequest request)throws Exception {
		// 清空Session中的查询命令
		request.getSession().removeAttribute("SearchCommand");
		// Removing both keys first means that if building fails, the session keeps no command or
		// page size from an earlier search.
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		// sct is the command that gets stored in the session. The three table commands are added
		// to it, and it receives the sort order and the final where string. It comes from the
		// two-argument factory method with an empty second argument.
		SearchCommand sct = null;
		String status = "error";
		String cn_superscription =null;
		String orderby =null;
		String paixu =null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			sc1 = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			sc2 = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");

			sct = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ","");

			// 准备相关变量(业务相关)
			List list = new ArrayList();
			List list1 = new ArrayList();
			XLogger.getLog().trace(this.getClass().getName(),"advanceSearch(,,,)", " advanceSearch begin");
			String temp = null;

			String tt = null;
			// 1）set search condition-cn_superscription
			cn_superscription ="震灾";
			// The title condition is always the fixed literal above, not a request value. sc gets
			// the column condition built from getA298Mode's result, and the same result, wrapped
			// in the title label, becomes the first OR term.
			tt = sc.getA298Mode(cn_superscription);
			sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription", tt);
			tt = "中文题名=("+tt + ")";	//添加检索标题

			list.add(tt);

			// The optional classification values ccs1 to ccs3 and ics1 to ics3 join the OR list
			// exactly as sent, with no label or column condition. Absent keys are skipped.
			String cntt1 = (String) result.get("ccs1");
			if (cntt1 != null) list.add(cntt1);
			String  cntt2 = (String) result.get("ccs2");
			if (cntt2 != null) list.add(cntt2);
			String cntt3 = (String) result.get("ccs3");
			if (cntt3 != null) list.add(cntt3);

			String tt1 = (String) result.get("ics1");
			if (tt1 != null) list.add(tt1);
			String tt2 = (String) result.get("ics2");
			if (tt2 != null) list.add(tt2);
			String tt3 = (String) result.get("ics3");
			if (tt3 != null) list.add(tt3);
			sc.setRelation(false);
			sc.setRelation(false);
			// setting page size
			request.getSession().setAttribute("iPageSize", "20");
			// The request key asc carries the direction. A value of "asc" or "desc" sorts sct on
			// sort_number; any other value, or a missing key, leaves the sort unset.
			paixu = (String) result.get("asc");
			orderby = "sort_number";
			if (paixu != null) {
				if ("asc".equals(paixu)) {
					sct.setStrSortsAsce("SS_T_D_TRS_STANDARD_KZJZ."
							+ orderby);
				}
				if ("desc".equals(paixu)) {
					sct.setStrSortsDesc("SS_T_D_TRS_STANDARD_KZJZ."
							+ orderby);
				}
			}
			// The conditions set on sc reach the session inside sct through this add.
			sct.add(sc);
			sct.add(sc1);
			sct.add(sc2);


			// Joins list1 with " * " inside one pair of parentheses. ["a","b"] gives "(a * b)",
			// one item gives "(a)", and an empty list leaves the buffer empty.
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

			StringBuffer sb1 = new StringBuffer();
			// Same join for the OR terms with " + ": [t, c1, i1] gives "(t + c1 + i1)".
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb1.append("(");
				}
				sb1.append((String) list.get(i));
				if (i <= list.size() - 2) {
					sb1.append(" + ");
				}
				if (i == list.size() - 1) {
					sb1.append(")");
				}
			}

			// Combines the two groups. Both non-empty gives "(a * b) * (t + c1)", only one
			// non-empty gives that group alone, and neither gives an empty where string.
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
			sct.setWhereString(sb2.toString());
			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", "get page param complete");

			// Stored only after the where string is set, so an exception above leaves no
			// SearchCommand in the session.
			request.getSession().setAttribute("SearchCommand", sct);

			XLogger.getLog().trace(this.getClass().getName(),
					"advanceSearch(,,,)", "set comlete");
			status = "success";
		}catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			e.printStackTrace();
			return handleOtherException(e, mapping, request);
		}

		// Reached only when no exception occurred, so status is success at this point.
		return mapping.getForward(status);
	}


	/**
	 * Classification browse. An fl of "1" filters code on the Chinese classification column; any
	 * other fl, including a missing one, filters on the international column. Without code no
	 * condition is set, yet an unfiltered command is still stored and success returned.
	 */
	private IForward FLSearch(Map result, IMapping mapping,HttpServletRequest request) throws Exception {
		// 清空Session中的查询命令
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		String status = "error";
		String fl=null;
		String code=null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			XLogger.getLog().trace(this.getClass().getName(),"FLSearch(,,,)", " FLSearch begin");
			if (result.get("fl") != null ) {
				 fl=(String)result.get("fl");
			}

			if (result.get("code") != null ) {
				code=(String)result.get("code");

				if ("1".equals(fl)) {

					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.chn_standard_typenum", code);
				} else {
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.in_stan_typenum", code);
				}

			}
				XLogger.getLog().trace(this.getClass().getName(),"FLSearch(,,,)", "get page param complete");
				// No iPageSize is set here, so after the removal above the session holds none for
				// this search.
				request.getSession().setAttribute("SearchCommand", sc);
				XLogger.getLog().trace(this.getClass().getName(),"FLSearch(,,,)", "set comlete");
				status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}


	private IForward MistinessSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// 清空Session中的查询命令
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		String status = "error";
		String condition=null;
		String endcon=null;
		String show=null;
		String orderby=null;
		String paixu=null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", " MistinessSearch begin");
			if (result.get("condition") != null ) {
				 condition=(String)result.get("condition");
				 XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", "get page param complete");
					XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", "set search condition begin");

					String tt = null;
					// 2）set search condition-literature_id
					tt = sc.getA100Mode(condition);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.literature_id", tt);
					// 3）set search condition-cn_superscription
					tt = sc.getA298Mode(condition);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription", tt);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_thematic", tt);
					// 4）set search condition-en_superscription
					tt = sc.getA302Mode(condition);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.en_superscription", tt);
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.en_thematic", tt);
					sc.setRelation(false);

					if (result.get("show") != null ) {
						show=(String)result.get("show");
						request.getSession().setAttribute("iPageSize", show);
					}

					if (result.get("paixu") != null ) {
						paixu=(String)result.get("paixu");
					}
					if (result.get("orderby") != null ) {
						orderby=(String)result.get("orderby");
						if (paixu != null && isColumnName(orderby)) {
							if("asc".equals(paixu)){
								sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_KZJZ." + orderby);
							}
							if("desc".equals(paixu)){
								sc.setStrSortsDesc("SS_T_D_TRS_STANDARD_KZJZ." + orderby);
							}
                        }
					}

					XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", "set search condition end");
			}
				request.getSession().setAttribute("SearchCommand", sc);
				XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", "set comlete");
				status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}


	private String CreateCondition(String condition) {
		StringTokenizer stoken = new StringTokenizer(condition.trim(),"+");
		StringTokenizer st = null;
		StringBuffer sb = new StringBuffer();
		try{
			sb.append("(");
			String stokentemp = null;
			String sttemp = null;
			while(stoken.hasMoreTokens()){
				stokentemp = stoken.nextToken().trim();

				st = new StringTokenizer(stokentemp.trim(),"*");
				if(st.countTokens() > 1){
					sb.append("(");
					while(st.hasMoreTokens()){
						sttemp = st.nextToken().trim();
						sb.append("'%"+sttemp+"%'" +" * ");
					}
					sb.delete(sb.length()-3,sb.length());
					sb.append(") + ");

				}else{
					sb.append("'%"+stokentemp+"%'" +" + ");
				}
				st = null;
			}
			sb.append(")");
			if(sb != null){
				sb.delete(sb.length()-4,sb.length()-1);
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return sb.toString();
	}

	/**
	 * Accepts only an identifier made of ASCII letters, digits and underscores that does not start
	 * with a digit. "sort_number" passes, while null, "", "1x" or "a;b" fail, and callers then set
	 * no sort.
	 */
	private static boolean isColumnName(String name) {
		return name != null && name.matches("[A-Za-z_][A-Za-z0-9_]*");
	}

	/**
	 * Records one error under the key Error with the given namespace and message key. It stores
	 * the translated list in the session as ERROR and returns the lower-case error forward. The
	 * trace is logged under the method name perform(,,,).
	 */
	private IForward NameException(Exception e, IMapping mapping,
			HttpServletRequest request, String ExceptionName,String namespace)
			throws StatusNotDefinedException, PageNotDefinedException {
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)","SearchAction" + e);

        IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);

        IErrors errors = new ErrorsImpl();

        errors.add("Error", failure);

        request.getSession().setAttribute("ERROR", translateErrors(errors));

        String status = "error";

        IForward lForward = mapping.getForward(status);

        return lForward;
	}

	/**
	 * 处理其他异常
	 * @param e
	 * @param mapping
	 * @param request
	 * @return
	 * @throws StatusNotDefinedException
	 * @throws PageNotDefinedException
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Same steps as NameException, with the namespace and key fixed to nvsearch and
		// dbSystemException. The exception is only traced, not rethrown.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)","SearchAction" + e);

		IError failure = new ErrorImpl(getLocale(), "nvsearch", "dbSystemException");

		IErrors errors = new ErrorsImpl();

		errors.add("Error", failure);

		request.getSession().setAttribute("ERROR", translateErrors(errors));

		String status = "error";

		IForward lForward = mapping.getForward(status);

		return lForward;
	}





	/**
	 * 按发布单位、文献号、中文题名检索
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward MistinessSearchByNewParam(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// 清空Session中的查询命令
		request.getSession().removeAttribute("SearchCommand");
		// Because iPageSize is cleared too, afterwards it is present only if the request sent
		// show.
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		String status = "error";
		String dbtype=null;
		String literature_id=null;
		String cn_superscription=null;
		String show=null;
		String orderby=null;
		String paixu=null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", " MistinessSearch begin");
			// Conditions are set only when at least one of dbtype, literature_id or
			// cn_superscription is present. Otherwise an empty command is still stored and success
			// returned, and the show and sort keys are not read.
			if (result.get("dbtype") != null ||result.get("literature_id") != null||result.get("cn_superscription") != null ) {

				 XLogger.getLog().trace(this.getClass().getName(),"MistinessSearch(,,,)", "get page param complete");
					XLogger.getLog().trace(this.getClass().getName(),"MistinessSearchByNewParam(,,,)", "set search condition begin");

					// 1）set search condition-发布或出版单位
					if (result.get("dbtype") != null) {
						 dbtype=(String)result.get("dbtype");
						 // One trailing semicolon is dropped, so "A;B;" becomes "A;B". An empty
						 // dbtype makes substring(-1) throw StringIndexOutOfBoundsException, which
						 // ends on the generic error forward.
						 if(dbtype.substring(dbtype.length()-1).equals(";")){
							 dbtype = dbtype.substring(0,dbtype.length()-1);
						 }
						 sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.publ_unit", dbtype);
					}

					String tt = null;
					// 2）set search condition-literature_id
					if (result.get("literature_id") != null) {
						 literature_id=(String)result.get("literature_id");
						 // literature_id and cn_superscription pass through getA100Mode and
						 // getA298Mode before becoming column conditions, while dbtype is used as
						 // sent.
						 tt = sc.getA100Mode(literature_id);
						 sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.literature_id", tt);
					}

					// 3）set search condition-cn_superscription
					if (result.get("cn_superscription") != null) {
						 cn_superscription=(String)result.get("cn_superscription");
						tt = sc.getA298Mode(cn_superscription);
						sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription", tt);
					}
					// Set to true here, whereas the other builders call setRelation(false).
					sc.setRelation(true);

					if (result.get("show") != null) {
						show = (String) result.get("show");
						// The page size is the raw show value, with no check on its form.
						request.getSession().setAttribute("iPageSize", show);
					}
					if (result.get("paixu") != null) {
						paixu = (String) result.get("paixu");
					}
					if (result.get("orderby") != null) {
						orderby = (String) result.get("orderby");
						// orderby is appended to the column path only after isColumnName accepts
						// it and paixu is present. A paixu other than asc or desc sets no sort.
						if (paixu != null && isColumnName(orderby)) {
							if ("asc".equals(paixu)) {
								sc.setStrSortsAsce("SS_T_D_TRS_STANDARD_KZJZ." + orderby);
							}
							if ("desc".equals(paixu)) {
								sc.setStrSortsDesc("SS_T_D_TRS_STANDARD_KZJZ." + orderby);
							}

						}
					}

					XLogger.getLog().trace(this.getClass().getName(),"MistinessSearchByNewParam(,,,)", "set search condition end");
			}
				request.getSession().setAttribute("SearchCommand", sc);
				XLogger.getLog().trace(this.getClass().getName(),"MistinessSearchByNewParam(,,,)", "set comlete");
				status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}


	/**
	 * 标准信息高级检索
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward StandardKzjzSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// 清空Session中的查询命令
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		SearchCommand sct = null;
		SearchCommand sct2 = null;
		String status = "error";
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
		String paixu = null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			sc1 = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");
			sc2 = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ");

			sct = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ","");
			sct2 = SearchCommandFactory.createSearchCommand("T_D_TRS_STANDARD_KZJZ","");

			// 准备相关变量(业务相关)
			List list = new ArrayList();
			List list1 = new ArrayList();
			XLogger.getLog().trace(this.getClass().getName(),"advanceSearch(,,,)", " advanceSearch begin");


			// (1)get the parameters from result
			if (result.get("en_thematic") != null && !result.get("en_thematic").equals("null")) {
				// Each key in this method counts as absent when it is missing or equals the text
				// "null". The en_thematic value is a publisher name. With hb equal to "0" it goes
				// unlabelled into list1; otherwise it becomes an exact publ_unit condition on sc
				// plus a labelled list1 term. Either way it joins the AND group.
				String hb = (String)result.get("hb");
				String publ_unit = (String)result.get("en_thematic");
				if(hb!=null&&hb.equals("0")){ //模糊检索
					list1.add(publ_unit);
				}else{//精确检索
					sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.publ_unit", publ_unit);
					list1.add("发布或出版单位=("+publ_unit+")");
				}
			}

			String tt = null;
			if (result.get("cn_thematic") != null && !result.get("cn_thematic").equals("null")) {
				// The cn_thematic value, passed through getA605Mode, feeds three OR terms: title,
				// Chinese subject words and abstract. Each term also has a matching column
				// condition on sc.
				cn_superscription = (String)result.get("cn_thematic");
					tt = sc.getA605Mode(cn_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_superscription", tt);
				tt = "中文题名=("+tt+")";	//添加检索标题
				list.add(tt);
			}


			if (result.get("en_thematic_en") != null && !result.get("en_thematic_en").equals("null")) {
				// en_thematic_en feeds the English title, abstract and English subject terms
				// through getA825Mode in the same way.
				en_superscription = (String)result.get("en_thematic_en");
				tt = sc.getA825Mode(en_superscription);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.en_superscription", tt);
				tt="英文题名=("+tt+")";	//添加检索标题
				list.add(tt);
			}

			if (result.get("cn_thematic") != null && !result.get("cn_thematic").equals("null")) {
				cn_thematic = (String)result.get("cn_thematic");
				tt = sc.getA605Mode(cn_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.cn_thematic", tt);
				tt="中文主题词="+"("+tt+")";//添加检索标题
				list.add(tt);
			}
			if (result.get("cn_thematic") != null && !result.get("cn_thematic").equals("null")) {
				String cn_thematic_en = null;
				cn_thematic_en = (String)result.get("cn_thematic");
				tt = sc.getA605Mode(cn_thematic_en);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.tabloid", tt);
				tt="文摘=("+tt+")";//添加检索标题
				list.add(tt);
			}
			if (result.get("en_thematic_en") != null && !result.get("en_thematic_en").equals("null")) {
				String cn_thematic_en = null;
				cn_thematic_en = (String)result.get("en_thematic_en");
				tt = sc.getA825Mode(cn_thematic_en);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.tabloid", tt);
				tt="文摘=("+tt+")";//添加检索标题
				list.add(tt);
			}

			if (result.get("en_thematic_en") != null && !result.get("en_thematic_en").equals("null")) {
				en_thematic = (String)result.get("en_thematic_en");
				tt = sc.getA825Mode(en_thematic);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.en_thematic", tt);
				tt="英文主题词=("+tt+")";//添加检索标题
				list.add(tt);
			}


			// 加入中国标准分类号作为检索条件
			if (result.get("ccs1") != null && !result.get("ccs1").equals("null")) {
				 // With gb equal to "0", the raw ccs1 value joins the OR list unlabelled;
				 // otherwise it gets a column condition and a labelled term. ics1 has no such
				 // switch.
				 chn_standard_typenum = (String) result.get("ccs1");
				 String gb = (String)result.get("gb");
					if(gb!=null&&gb.equals("0")){ //模糊检索
						list.add(chn_standard_typenum);
					}else{
						tt = sc.getA825Mode(chn_standard_typenum);
						sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.chn_standard_typenum", tt);
						tt="中国标准分类号=("+tt+")";//添加检索标题
						list.add(tt);
					}
			}
			// 加入国际标准分类号作为检索条件
			if (result.get("ics1") != null && !result.get("ics1").equals("null")) {
				 in_stan_typenum = (String) result.get("ics1");
				tt = sc.getA825Mode(in_stan_typenum);
				sc.setSameStrWhere("SS_T_D_TRS_STANDARD_KZJZ.in_stan_typenum", tt);
				tt="国际标准分类号=("+tt+")";//添加检索标题
				list.add(tt);
			}
			sc.setRelation(false);
			// setting page size
			request.getSession().setAttribute("iPageSize", "20");

			paixu = (String)result.get("asc");
			paixu = "asc";
			// The combined command sct sorts on sort_number, and as in the basic search the page
			// size is fixed at 20.
			orderby = "sort_number";
			if (paixu != null) {
				if ("asc".equals(paixu)) {
					sct
							.setStrSortsAsce("SS_T_D_TRS_STANDARD_KZJZ."
									+ orderby);
				}
				if ("desc".equals(paixu)) {
					sct
							.setStrSortsDesc("SS_T_D_TRS_STANDARD_KZJZ."
									+ orderby);
				}
			}


			sct.add(sc);
			sct.add(sc1);
			sct.add(sc2);


			// Same AND-then-OR assembly as the basic search. With hb "0", publisher P and two
			// labelled terms T1 and T2, the where string is "(P) * (T1 + T2)".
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

			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb1.append("(");
				}
				sb1.append((String) list.get(i));
				if (i <= list.size() - 2) {
					sb1.append(" + ");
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
			} else {
				sb2.append(sb1);
			}
			sct.setWhereString(sb2.toString());
			XLogger.getLog().trace(this.getClass().getName(),"advanceSearch(,,,)", "get page param complete");
			// Stored last, so an exception in any earlier step leaves no SearchCommand in the
			// session.
			request.getSession().setAttribute("SearchCommand", sct);
			XLogger.getLog().trace(this.getClass().getName(),"advanceSearch(,,,)", "set comlete");
				status = "success";
		}catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "nvsearch");
		} catch (Exception e) {
			e.printStackTrace();
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}

	public static void main(String [] args){
		String a = "A;B;C;01;05";
		String [] b = null;
		b = a.split(";");
		System.out.println(b);
		System.out.println(b.length);
		for(int i=0;i<b.length;i++){
			System.out.println(b[i]);
		}
		return;
	}
}
