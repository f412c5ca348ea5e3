/*
 * Handles the standards search and order requests in the web flow: perform picks a handler by the
 * rule's validator id, and each handler returns the forward named by its outcome. Search state
 * lives in the session under FStandardCommand. The advanced and simple searches build a new
 * SearchCommand there, while the refine, classification, status-toggle and sort handlers read the
 * stored command and replace or update it, so they must follow a search in the same session. The
 * order handler prices every item in the FSTAN_CAR cart, creates the order through
 * FstanOperateAgent and empties the cart when creation succeeds. Failures store translated errors
 * under the session key ERROR and forward to an error status.
 */
package com.cyvario.cnis.cssn.fstand;

import com.cyvario.cnis.cssn.common.AccountHelp;
import com.cyvario.cnis.cssn.common.PersonalUser;
import com.cyvario.cnis.cssn.fstand.util.CalculateUtil;
import com.cyvario.cnis.cssn.fstand.util.FstanOperateAgent;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderWrap;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderitemWrap;
import com.cyvario.cnis.cssn.search.search.SearchCommand;
import com.cyvario.cnis.cssn.search.search.SearchCommandFactory;
import com.cyvario.cnis.cssn.search.util.KeyWordDic;
import com.cyvario.cnis.cssn.util.RemoveSpaces;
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
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * getValideData, setLocale, getLocale and translateErrors are inherited, so the locale and
 * validated data used below come from XBaseAction.
 */
public class FStandardAction extends XBaseAction {

	/**
	 * Dispatches the request by its validator id and returns the next page.
	 * 
	 * @param servlet
	 *            xflow control
	 * @param mapping
	 *            mapping
	 * @param request
	 * @param response
	 * @return the forward of the next page
	 * @throws IOException,ServletException,StatusNotDefinedException,PageNotDefinedException
	 */

	public IForward perform(final IControl servlet, final IMapping mapping,
			final HttpServletRequest request, final HttpServletResponse response)

	throws IOException, ServletException, StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");

		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The session locale is applied before any error text is built and written back once the
		// rule data has been read.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			// A RuleNotDefinedException forwards to the upper-case ERROR status with an admin
			// message. Any other exception, including a null id failing equals, goes through
			// handleOtherException.
			String validateId = mapping.getValidateRule().getValidatorId();
			XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
					"The validateId is " + validateId);
			// Holds the validated form fields by name; each handler reads only the keys it needs
			// and treats an absent key as not supplied.
			Map result = getValideData().get();
			request.getSession().setAttribute("locale", this.getLocale());
			if (validateId.equals("FStandardSearch")) {
				return FStandardSearch(result, mapping, request);
			} else if (validateId.equals("CreateFStanOrder")) {
				return createFStanOrder(result, mapping, request);
			} else if (validateId.equals("FStandardSearchSimple")) {
				return FStandardSearchSimple(result, mapping, request);
			} else if (validateId.equals("FStandardSearchResult")) {
				return FStandardSearchResult(result, mapping, request);
			} else if (validateId.equals("flResultSearchNew")) {
				return flResultSearchNew(result, mapping, request);
			} else if (validateId.equals("ResultSearchCancelNew")) {
				return ResultSearchCancelNew(result, mapping, request);
			} else if (validateId.equals("resultSortSearch")) {
				return resultSortSearch(result, mapping, request);
			} else {
				// Unknown validator ids go to the plain error forward without setting any ERROR
				// message in the session.
				status = "error";
				lForward = mapping.getForward(status);
			}

		} catch (RuleNotDefinedException e) {
			IError failure = new ErrorImpl(this.getLocale(), "admin",
					"ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(),
					"perform(,,,)", e);
			request.getSession().setAttribute("ERROR",
					translateErrors(errors));
			// Upper-case ERROR is a different forward name from the lower-case error used
			// elsewhere, so the mapping looks each one up separately.
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			e.printStackTrace();
			lForward = handleOtherException(e, mapping, request);
		}

		// Every successful dispatch returns early, so this line is reached only on the unknown-id
		// and exception paths, each of which sets lForward.
		XLogger.getLog().debug(this.getClass().getName(), "perform(,,,)",
				lForward.getURL());

		return lForward;
	}

	private IForward FStandardSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Clearing the old command and page size first means a failed search leaves nothing stale,
		// and the follow-up handlers then forward straight to success.
		request.getSession().removeAttribute("FStandardCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null; // 定义查询对象
		String status = "error"; // 查询状态

		String stan_ID = null; // 标准号
		String radiobutton = null;
		String chin_title = null; // 中文标题
		String engl_title = null; // 英文标题
		String publ_date = null; // 发布日期
		String confirm_date = null; // 实施日期
		String chin_typenum = null; // 中国标准分类号
		String inter_typenum = null; // 国际标准分类号
		String chin_thematic = null; // 中文主题词
		String engl_thematic = null; // 英文主题词
		String show = null; // 显示
		String orderby = null; // 排序
		String paixu = null; // 正序信息

		try {
			// A fresh command for each search; each supplied field adds one condition through
			// setSameStrWhere, and fields that are not supplied add nothing.
			sc = SearchCommandFactory.createSearchCommand("QZGB");
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearch(,,,)", " FStandardSearch begin");
			if (result.get("stan_ID") != null) {
				stan_ID = (String) result.get("stan_ID");
				sc.setSameStrWhere("SS_QZGB.stan_ID", stan_ID);
			}
			if (result.get("chin_title") != null) {
				chin_title = (String) result.get("chin_title");
				sc.setSameStrWhere("SS_QZGB.chin_title", chin_title);
			}
			if (result.get("engl_title") != null) {
				engl_title = (String) result.get("engl_title");
				sc.setSameStrWhere("SS_QZGB.engl_title", engl_title);
			}
			if (result.get("publ_date") != null) {
				publ_date = (String) result.get("publ_date");
				sc.setSameStrWhere("SS_QZGB.publ_date", publ_date);

			}
			if (result.get("confirm_date") != null) {
				confirm_date = (String) result.get("confirm_date");
				// The implementation-date field is matched against the depl_date column.
				sc.setSameStrWhere("SS_QZGB.depl_date", confirm_date);

			}
			if (result.get("chin_typenum") != null) {
				chin_typenum = (String) result.get("chin_typenum");
				// Classification numbers pass through the command's getA290Mode conversion before
				// matching; the international ones use getA825Mode.
				String tt = sc.getA290Mode(chin_typenum);
				sc.setSameStrWhere("SS_QZGB.chin_typenum", tt);

			}
			if (result.get("inter_typenum") != null) {
				inter_typenum = (String) result.get("inter_typenum");
				String tt = sc.getA825Mode(inter_typenum);
				sc.setSameStrWhere("SS_QZGB.inter_typenum", tt);
			}
			if (result.get("chin_thematic") != null) {
				chin_thematic = (String) result.get("chin_thematic");
				sc.setSameStrWhere("SS_QZGB.chin_thematic", chin_thematic);
			}
			if (result.get("engl_thematic") != null) {
				engl_thematic = (String) result.get("engl_thematic");
				sc.setSameStrWhere("SS_QZGB.engl_thematic", engl_thematic);
			}
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				// Only the value 0 changes the relation, setting it to false; any other value
				// keeps the command's default.
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("show") != null) {
				show = (String) result.get("show");
				// Stored as the raw string here, whereas the simple and refine searches store an
				// Integer under the same key.
				request.getSession().setAttribute("iPageSize", show);
			}
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				// A sort is set only when both orderby and paixu are present, and a paixu other
				// than asc or desc adds none. For example, orderby publ_date with paixu desc sorts
				// on SS_QZGB.publ_date descending.
				if (paixu != null) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_QZGB." + orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_QZGB." + orderby);
					}
				}
			}
			// 取出不是已经被删除的标准
			sc.setSameStrWhere("SS_QZGB.record_status", "|D");
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearch(,,,)", "get page param complete");
			// The later result, classification, cancel and sort handlers read this command back
			// from the session.
			request.getSession().setAttribute("FStandardCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearch(,,,)", "set comlete");

			status = "success";
		} catch (NullPointerException e) {
			// Null-pointer failures get a message from the search namespace; all other exceptions
			// get the generic database error.
			return NameException(e, mapping, request, "NullPointerException",
					"search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	private IForward FStandardSearchSimple(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		request.getSession().removeAttribute("FStandardCommand");
		request.getSession().removeAttribute("iPageSize");
		SearchCommand sc = null; // 定义查询对象
		String status = "error"; // 查询状态

		String search_condition = null;// 检索条件
		Integer pagesize = null;
		List list = new ArrayList();
		try {
			// The clauses collected in list are joined into a where string and set with
			// setWhereString below; the setSameStrWhere calls also run on this same command.
			sc = SearchCommandFactory.createSearchCommand("QZGB", "");
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)",
					" FStandardSearchSimple begin");
			if (result.get("search_condition") != null) {
				search_condition = (String) result.get("search_condition");
				RemoveSpaces Spaces = new RemoveSpaces();
				// The same space-stripped input goes through three conversions: getA100Mode for
				// the standard number, getA298Mode for the Chinese title and thematic clauses, and
				// getA302Mode for the English ones. Together they give five clauses in list.
				String tesd = Spaces.removeSpace(search_condition);
				String tt = sc.getA100Mode(tesd.trim());
				String tt5 = "标准号=('" + tt + "')";
				list.add(tt5);

				tt = sc.getA298Mode(tesd.trim());
				sc.setSameStrWhere("SS_QZGB.chin_title", tt);
				String tt1 = "中文标题=(" + tt + ")";
				list.add(tt1);
				sc.setSameStrWhere("SS_QZGB.chin_thematic", tt);
				String tt2 = "中文主题词=(" + tt + ")";

				list.add(tt2);
				Spaces = new RemoveSpaces();
				String tesd_en = Spaces.removeSpace(search_condition);
				tt = sc.getA302Mode(tesd_en.trim());
				sc.setSameStrWhere("SS_QZGB.engl_title", tt);
				String tt3 = "英文标题=(" + tt + ")";
				list.add(tt3);
				sc.setSameStrWhere("SS_QZGB.chin_thematic", tt);
				String tt4 = "英文主题词=(" + tt + ")";
				list.add(tt4);

				sc.setRelation(false);
			}
			
			try {
				// A missing or non-numeric pagesize makes the Integer constructor throw, so the
				// page size falls back to 20. For example, pagesize abc gives 20 and pagesize 50
				// gives 50.
				pagesize = new Integer((String) result.get("pagesize"));
			} catch (Exception e) {
				pagesize = new Integer(20);
			}
			request.getSession().setAttribute("iPageSize", pagesize);
			// The loop wraps the clauses in one bracket group. With clauses a and b, i=0 writes
			// "(", a and, since 0 <= 0, " + "; i=1 writes b and, being last, ")", giving (a + b).
			// One clause gives (a), and an empty list writes nothing.
			StringBuffer sb = new StringBuffer();

			// 各检索条件以 " + " 连接并用括号括起
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append((String) list.get(i));
				if (i <= list.size() - 2) {

					sb.append(" + ");
				}

				if (i == list.size() - 1) {
					sb.append(")");

				}
			}
			// The record-status clause is always appended, and is joined with " * " only when the
			// group is non-empty, so a request without search_condition searches on that clause
			// alone.
			if (!sb.toString().equals("")) {
				sb.append(" * ");
			}
			sb.append("(记录状态<>'D')");

			sc.setWhereString(sb.toString());
			XLogger.getLog().trace(
					this.getClass().getName(),
					"FStandardSearchSimple(,,,)",
					"#####" + sb.toString() + "####");

			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)", "get page param complete");
			request.getSession().setAttribute("FStandardCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)", "set comlete");

			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException",
					"trssearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	private IForward FStandardSearchResult(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {

		SearchCommand sc = null;
		SearchCommand sc1 = null;
		String status = "error"; // 查询状态

		String search_condition = null;// 检索条件
		Integer pagesize = null;
		List list = new ArrayList();
		try {
			// Refinement needs an earlier search; with no stored command it forwards to success
			// and changes nothing.
			if (request.getSession().getAttribute("FStandardCommand") == null) {
				return mapping.getForward("success");
			}
			sc = (SearchCommand) request.getSession().getAttribute(
					"FStandardCommand");
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)",
					" FStandardSearchSimple begin");
			// Builds the same five clauses as the simple search, but only as text; nothing is set
			// on the stored command here.
			if (result.get("search_condition") != null) {
				search_condition = (String) result.get("search_condition");
				RemoveSpaces Spaces = new RemoveSpaces();
				String tesd = Spaces.removeSpace(search_condition);
				String tt = sc.getA100Mode(tesd.trim());
				String tt5 = "标准号=('" + tt + "')";
				list.add(tt5);

				tt = sc.getA298Mode(tesd.trim());
				String tt1 = "中文标题=(" + tt + ")";
				list.add(tt1);
				String tt2 = "中文主题词=(" + tt + ")";

				list.add(tt2);
				Spaces = new RemoveSpaces();
				String tesd_en = Spaces.removeSpace(search_condition);
				tt = sc.getA302Mode(tesd_en.trim());
				String tt3 = "英文标题=(" + tt + ")";
				list.add(tt3);
				String tt4 = "英文主题词=(" + tt + ")";
				list.add(tt4);

			}

			try {
				pagesize = new Integer((String) result.get("pagesize"));
			} catch (Exception e) {
				pagesize = new Integer(20);
			}
			// iPageSize is rewritten on every refinement and defaults to 20, as in the simple
			// search.
			request.getSession().setAttribute("iPageSize", pagesize);
			StringBuffer sb = new StringBuffer();

			// 各检索条件以 " + " 连接并用括号括起
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append((String) list.get(i));
				if (i <= list.size() - 2) {

					sb.append(" + ");
				}

				if (i == list.size() - 1) {
					sb.append(")");

				}
			}

			// The new group is joined with " * " to the stored where string, so each refinement
			// narrows the previous one. For example, group (X) and stored (记录状态<>'D') give (X) *
			// (记录状态<>'D').
			String strWhere = sc.getStrWhere();
			if (strWhere != null && !strWhere.equals("")) {
				if (sb.toString() != null && !sb.toString().equals("")
						&& !sb.toString().equals("null")) {
					sb.append(" * ");
				}
				sb.append(strWhere);

			}
			// A new command replaces the stored one and carries only the combined where string;
			// the old command's sort settings are not copied over.
			sc1 = SearchCommandFactory.createSearchCommand("QZGB", "");
			sc1.setWhereString(sb.toString());
			XLogger.getLog().trace(
					this.getClass().getName(),
					"FStandardSearchSimple(,,,)",
					"#####" + sb.toString() + "####");

			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)", "get page param complete");
			request.getSession().setAttribute("FStandardCommand", sc1);
			XLogger.getLog().trace(this.getClass().getName(),
					"FStandardSearchSimple(,,,)", "set comlete");

			status = "success";

		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException",
					"trssearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * 跳转页面
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 */
	private IForward flResultSearchNew(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand sc = null;
		KeyWordDic kwd = null; // 关键字字典对象
		// 初始化关键字字典
		if (kwd == null) {
			try {
				// If KeyWordDic fails to construct, kwd stays null; for fl_type 1, 2 or 3 the
				// later getChineseKey call then throws a NullPointerException, which is reported
				// through NameException.
				kwd = new KeyWordDic();
			} catch (Exception e) {
			}
		}

		if (request.getSession().getAttribute("FStandardCommand") == null) {
			return mapping.getForward("success");
		}
		sc = (SearchCommand) request.getSession().getAttribute(
				"FStandardCommand");

		String status = "error"; // 查询状态

		String chn_standard_typenum = null;
		String in_stan_typenum = null;
		String dbtype = null;
		String fl_type = null;
		try {

			List list = new ArrayList();
			XLogger.getLog().trace(this.getClass().getName(),
					"flSearchNew(,,,)", " flSearchNew begin");
			String temp = null;

			// fl_type selects the single clause: 1 uses the Chinese classification number, 2 the
			// international one, 3 the dbtype value against the publ_unit column. Each column's
			// display name comes from KeyWordDic.
			fl_type = (String) result.get("fl_type");
			list = new ArrayList();
			String tt = null;
			if ("1".equals(fl_type)) {
				chn_standard_typenum = (String) result
						.get("chn_standard_typenum");
				tt = sc.getA290Mode(chn_standard_typenum);
				tt = kwd.getChineseKey("SS_QZGB.chin_typenum") + "=(" + tt
						+ ")";
			} else if ("2".equals(fl_type)) {
				in_stan_typenum = (String) result.get("in_stan_typenum");
				tt = sc.getA825Mode(in_stan_typenum);
				tt = kwd.getChineseKey("SS_QZGB.inter_typenum") + "=(" + tt
						+ ")";
			} else if ("3".equals(fl_type)) {
				dbtype = (String) result.get("dbtype");
				// One trailing semicolon is trimmed, so 'a;b;' becomes 'a;b'. An empty dbtype
				// makes substring throw, which ends in handleOtherException; a null dbtype is
				// reported through NameException.
				if (dbtype.substring(dbtype.length() - 1).equals(";")) {
					dbtype = dbtype.substring(0, dbtype.length() - 1);
				}

				tt = kwd.getChineseKey("SS_QZGB.publ_unit") + "=(" + dbtype
						+ ")";
			}

			StringBuffer sb1 = new StringBuffer();

			// The classification clause comes first and the stored where string follows after " *
			// "; a fresh command holding only that where string then replaces the stored one.
			String strWhere = sc.getStrWhere();
			sb1.append(tt);
			if (strWhere != null && !strWhere.equals("")) {
				sb1.append(" * ");
				sb1.append(strWhere);
			}
			
			SearchCommand sc1 = SearchCommandFactory.createSearchCommand(
					"QZGB", "");
			sc1.setWhereString(sb1.toString());
			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "get page param complete");
			request.getSession().setAttribute("FStandardCommand", sc1);
			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "set comlete");

			status = "success";

		} catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * 取消跳转界面
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 */
	private IForward ResultSearchCancelNew(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand sc = null;

		if (request.getSession().getAttribute("FStandardCommand") == null) {
			return mapping.getForward("success");
		}
		sc = (SearchCommand) request.getSession().getAttribute(
				"FStandardCommand");

		String status = "error"; // 查询状态
		try {
			// Toggles the record-status clause in the stored where string and stores the result in
			// a new command.
			String strWhere = sc.getStrWhere();
			StringBuffer sb = new StringBuffer();
			if (strWhere != null && !"".equals(strWhere)) {
				// An unquoted form of the clause is removed outright, and a star, two spaces, star
				// sequence is collapsed to a single star; the bracket in the regex matches a
				// literal asterisk.
				if (strWhere.indexOf("<>D") >= 0) {
					strWhere = strWhere.replaceAll("记录状态<>D", "");

					strWhere = strWhere.replaceAll("[*]  [*]", "*");
					sb.append(strWhere);

				} else {
					// temp is used only for detection: once spaces and quotes are removed, the
					// quoted clause also reads as <>D.
					String temp = strWhere.replaceAll(" ", "");
					temp = temp.replace("'", "");
					sb.append(strWhere);

					if (temp.indexOf("<>D") >= 0) {

						// When the quoted clause is present, everything from the last star to the
						// end is cut, so (A) * (记录状态<>'D') becomes "(A) ". With no star, the cut
						// starts at the last opening bracket, so a where string holding only that
						// clause becomes empty.
						int bIndex = sb.lastIndexOf("*");
						if (bIndex >= 0) {
							sb.replace(bIndex, sb.length(), "");

						} else {
							bIndex = sb.lastIndexOf("(");
							if (bIndex >= 0)
								sb.replace(bIndex, sb.length(), "");

						}
					} else {

						// When the clause is absent it is appended, so repeated calls switch it
						// off and on.
						sb.append(" * (记录状态<>'D')");
					}
				}
			} else {

				// A null or empty where string gets the clause alone.
				sb.append("(记录状态<>'D')");
			}
			SearchCommand sc1 = SearchCommandFactory.createSearchCommand(
					"QZGB", "");
			sc1.setWhereString(sb.toString());
			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "get page param complete");
			request.getSession().setAttribute("FStandardCommand", sc1);
			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "set comlete");

			status = "success";

		} catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			e.printStackTrace();
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * 搜索排序
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */
	private IForward resultSortSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		SearchCommand sc = null;
		KeyWordDic kwd = null; // 关键字字典对象
		// 初始化关键字字典
		if (kwd == null) {
			try {
				kwd = new KeyWordDic();
			} catch (Exception e) {
			}
		}

		if (request.getSession().getAttribute("FStandardCommand") == null) {
			return mapping.getForward("success");
		}

		sc = (SearchCommand) request.getSession().getAttribute(
				"FStandardCommand");

		String status = "error"; // 查询状态

		try {
			// Unlike the other follow-up handlers, this one changes the stored command in place
			// and puts the same object back.
			String sortWhere = sc.getStrSorts();
			String sortCol = null;
			String chCol = null;
			if (result.get("orderby") != null) {
				sortCol = (String) result.get("orderby");
			}
			if (sortCol != null) {
				// The sort string is searched for the column's display name from KeyWordDic, not
				// for the column name itself.
				chCol = kwd.getChineseKey("SS_QZGB." + sortCol);

				if (sortWhere != null && !"".equals(sortWhere)
						&& !"null".equals(sortWhere)) {
					int bIndex = sortWhere.indexOf(chCol);
					if (bIndex >= 0) {

						// The first character of the sort string is read as the current direction:
						// a leading + switches this column to descending and a leading - to
						// ascending, while any other first character leaves the sort unchanged. A
						// column not found in the sort string, or an empty or literal null sort
						// string, sorts ascending.
						String temp = sortWhere.substring(0, 1);

						if ("+".equals(temp)) {
							sc.setStrSortsDesc("SS_QZGB." + sortCol);
						} else if ("-".equals(temp)) {
							sc.setStrSortsAsce("SS_QZGB." + sortCol);
						}

					} else {

						sc.setStrSortsAsce("SS_QZGB." + sortCol);
					}

				} else {

					sc.setStrSortsAsce("SS_QZGB." + sortCol);
				}
			}

			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "get page param complete");
			request.getSession().setAttribute("FStandardCommand", sc);
			XLogger.getLog().trace(this.getClass().getName(),
					"flResultSearchNew(,,,)", "set comlete");

			status = "success";

		} catch (NullPointerException e) {
			e.printStackTrace();
			return NameException(e, mapping, request, "NullPointerException",
					"nvsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * 生成标准订单
	 * 
	 * @param result
	 * @param mapping
	 * @param request
	 * @return
	 * @throws Exception
	 */

	private IForward createFStanOrder(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// 得到用户ID
		String accountId = (String) request.getSession().getAttribute(
				"accountId");
		// 得到用户的类别
		AccountHelp aHelp = new AccountHelp(); // 帐号帮助类
		// The account lookup runs outside the try, so a failure here propagates to perform and its
		// generic handler. With no matching row the role stays D, and the result set is closed
		// once the role has been read.
		ResultSet rst = null;
		rst = aHelp.findAccountDetailById(accountId);

		String userType = "D";
		if (rst.next()) {
			userType = rst.getString("ROLE_CODE");

		}
		rst.close();

		CalculateUtil cu = CalculateUtil.getInstance();
		// A missing cart skips order creation and forwards to error without setting any message.
		Object carObj = request.getSession().getAttribute("FSTAN_CAR"); // 取出用户车中的信息
		String status = "error"; // 查询状态
		try {
			// 取出登录用户的信息
			PersonalUser pu = (PersonalUser) request.getSession().getAttribute(
					"user");
			// 用户姓名
			String customerName = ((pu.getFirstName() != null) ? pu
					.getFirstName() : "")
					+ ((pu.getMiddleName() != null) ? pu.getMiddleName() : "")
					+ ((pu.getLastName() != null) ? pu.getLastName() : "");
			// 得到支付方式
			String icwaStr = (String) result.get("pay_mode");
			// Pay mode B checks out without the account; A or any other value keeps account
			// checkout. A null pay_mode throws on equals and is reported through NameException.
			boolean isCheckOutWithAccount = true;
			if (icwaStr.equals("A")) {
				isCheckOutWithAccount = true;
			} else if (icwaStr.equals("B")) {
				isCheckOutWithAccount = false;
			}

			if (carObj != null) {
				// The cart is a TreeMap whose values are the order items, so they are visited in
				// key order.
				TreeMap car = (TreeMap) carObj;
				// 生成订单
				TFstanOrderWrap ow = new TFstanOrderWrap();
				ow.setOrderDate(new Date());// 订单日期
				// The standard count is the number of cart entries. The user id is parsed from the
				// session account id, so a non-numeric id throws and is handled as a generic
				// error.
				ow.setStanQuantity(new Long(car.size()));// 标准数目
				ow.setStatus(new Long(0));// 订单状态默认为0
				ow.setUserId(new Long(Long.parseLong(accountId)));// 用户ID
				ow.setUserName(customerName);// 用户名
				Iterator carIt = car.values().iterator();
				double count = 0D;
				int isCheckOut = 0;
				long pageCount = 0;
				while (carIt.hasNext()) {
					TFstanOrderitemWrap oiw = (TFstanOrderitemWrap) carIt
							.next();
					// 标准订单结算价格计算-------
					double prices = cu.calculateFee(oiw.getPageCount(),
							userType);

					// Each item's price comes from CalculateUtil using the item's page count and
					// the user's role; it is stored on the item as a Float and added to the totals
					// with its pages. For example, items priced 3.5 and 4.0 with 10 and 12 pages
					// give stanPrices 7.5 and pageCount 22.
					oiw.setUnitPrice(new Float(prices));
					oiw.setUserId(ow.getUserId());// 设购人员ID
					count += prices;
					pageCount += oiw.getPageCount();
				}

				ow.setPageCount(new Long(pageCount));
				ow.setStanPrices(new Float(count));
				// The order receives a new list holding the same item objects, which now carry
				// their prices and user id.
				ow.setTFstanOrderitems(new ArrayList(car.values()));// 添加到订单中
				isCheckOut = FstanOperateAgent.createOrder(ow,
						isCheckOutWithAccount, userType, null);

				// A result of 1 chooses success or unchecksuccess by payment mode and empties the
				// cart in both cases. A result of 0 gives checkouterr and keeps the cart, and any
				// other value leaves the status at error.
				if (isCheckOut == 1) {
					if (isCheckOutWithAccount) {
						status = "success";
						// 清空购物车
						request.getSession().setAttribute("FSTAN_CAR", null);
					} else {
						status = "unchecksuccess";
						// 清空购物车
						request.getSession().setAttribute("FSTAN_CAR", null);
					}

				} else if (isCheckOut == 0) {
					// 此时，订单不能结算。失败
					status = "checkouterr";
				}

			}
			XLogger.getLog().trace(this.getClass().getName(),
					"astmSettlePrev(,,,)", "set comlete");
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException",
					"search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * 抛出各种异常的处理
	 * 
	 * @param e
	 * @param mapping
	 * @param request
	 * @return
	 * @throws PageNotDefinedException
	 * @throws StatusNotDefinedException
	 */
	private IForward NameException(Exception e, IMapping mapping,
			HttpServletRequest request, String ExceptionName, String namespace)
			throws StatusNotDefinedException, PageNotDefinedException {
		// Builds one error from the given namespace and exception name, stores the translated
		// errors under ERROR in the session and forwards to the lower-case error status.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"FStandardSearch" + e);
		IError failure = new ErrorImpl(this.getLocale(), namespace,
				ExceptionName);
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", this.translateErrors(errors));

		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * 抛出其它异常的处理
	 * 
	 * @param e
	 * @param mapping
	 * @param request
	 * @return
	 * @throws PageNotDefinedException
	 * @throws StatusNotDefinedException
	 */
	private IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Works like NameException but always uses the search namespace and the dbSystemException
		// key, whatever the exception was.
		XLogger.getLog().trace(this.getClass().getName(), "perform(,,,)",
				"SearchAction" + e);
		IError failure = new ErrorImpl(this.getLocale(), "search",
				"dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors.add("Error", failure);
		request.getSession().setAttribute("ERROR", this.translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);

	}

}
