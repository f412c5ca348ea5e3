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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

// Builds search commands for the search forms and stores them in the session.
public class SearchAction extends XBaseAction {
	KeyWordDic kwd = null;

	/**
	 * If KeyWordDic cannot be built, the exception is dropped and kwd stays null.
	 */
	public SearchAction() {
		if (kwd == null) {
			try {
				kwd = new KeyWordDic();
			} catch (Exception e) {
			}
		}
	}

	// Dispatches to the search handler named by the validator id of the mapping.
	public IForward perform(
		IControl servlet,
		IMapping mapping,
		HttpServletRequest request,
		HttpServletResponse response)
		throws
			IOException,
			ServletException,
			StatusNotDefinedException,
			PageNotDefinedException {
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			String validateId = mapping.getValidateRule().getValidatorId();
			System.out.println("validateId = " + validateId);
			XLogger.getLog().trace(
				this.getClass().getName(),
				"perform(,,,)",
				"The validateId is " + validateId);
			Map result = getValideData().get();
			XLogger.getLog().trace(
				this.getClass().getName(),
				"perform(,,,)",
				" result = " + result);
			// Writes back the locale that setLocale took from the session, so later requests read
			// the same value.
			request.getSession().setAttribute("locale", getLocale());
			if (validateId.equals("advanceSearch")) {
				return advanceSearch(result, mapping, request);
			} else if (validateId.equals("StandardInklingSearch")) {
				return StandardInklingSearch(result, mapping, request);
			} else if (validateId.equals("magazineSearch")) {
				return magazineSearch(result, mapping, request);
			} else if (validateId.equals("magazineSearchSimple")) {
				return magazineSearchSimple(result, mapping, request);
			} else if (validateId.equals("magazineSearchResult")) {
				return magazineSearchResult(result, mapping, request);
			} else if (validateId.equals("monographSearch")) {
				return monographSearch(result, mapping, request);
			} else if (validateId.equals("monographSearchResult")) {
				return monographSearchResult(result, mapping, request);
			} else if (validateId.equals("monographSearchSimple")) {
				return monographSearchSimple(result, mapping, request);
			} else if (validateId.equals("ResultSearchCancelNew")) {
				return ResultSearchCancelNew(result, mapping, request);
			} else if (validateId.equals("statutesSearch")) {
				return statutesSearch(result, mapping, request);
			} else if (validateId.equals("statutesLikSearch")) {
				return statutesLikSearch(result, mapping, request);
			} else if (validateId.equals("statutesSearchResult")) {
				return statutesSearchResult(result, mapping, request);
			} else if (validateId.equals("statutesResultSearchCancelNew")) {
				return statutesResultSearchCancelNew(result, mapping, request);
			} else if (validateId.equals("booksSearch")) {
				return booksSearch(result, mapping, request);
			} else if (validateId.equals("booksSearchByType")) {
				return booksSearchByType(result, mapping, request);
			} else if (validateId.equals("RvlContentSearch")) {
				return RvlContentSearch(result, mapping, request);
			} else if (validateId.equals("RvlContentAdvenSearch")) {
				return RvlContentAdvenSearch(result, mapping, request);
			} else if (validateId.equals("disqSearch")) {
				return disqSearch(result, mapping, request);
			} else if (validateId.equals("statuteSearch")) {
				return statuteSearch(result, mapping, request);
			} else if (validateId.equals("draftSearch")) {
				return draftSearch(result, mapping, request);
			} else if (validateId.equals("elecSearch")) {
				return elecSearch(result, mapping, request);
			} else if (validateId.equals("quickSearch")) {
				return quickSearch(result, mapping, request);
			} else if (validateId.equals("placeSearch")) {
				return placeSearch(result, mapping, request);
			} else if (validateId.equals("astmSearch")) {
				return astmSearch(result, mapping, request);
			} else if (validateId.equals("astmMistySearch")) {
				return astmMistySearch(result, mapping, request);
			} else if (validateId.equals("mistySearch")) {
				return mistySearch(result, mapping, request);
			} else if (validateId.equals("parmSearch")) {
				return parmSearch(result, mapping, request);
			} else if (validateId.equals("flResultSearchNew")) {
				return flResultSearchNew(result, mapping, request);
			} else if (validateId.equals("astmSearchSimple")) {
				return astmSearchSimple(result, mapping, request);
			} else if (validateId.equals("astmSearchResult")) {
				return astmSearchResult(result, mapping, request);
			} else if (validateId.equals("astmResultSearchCancelNew")) {
				return astmResultSearchCancelNew(result, mapping, request);
			} else if (validateId.equals("resultSortSearch")) {
				return resultSortSearch(result, mapping, request);
			} else if (validateId.equals("monoResultSortSearch")) {
				return monoResultSortSearch(result, mapping, request);
			} else if (validateId.equals("magazineResultSortSearch")) {
				return magazineResultSortSearch(result, mapping, request);
			} else if (validateId.equals("statutesResultSortSearch")) {
				return statutesResultSortSearch(result, mapping, request);
			}
		} catch (RuleNotDefinedException e) {
			IError failure =
				new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		// Every matched validateId has already returned, so lForward is non-null here only after
		// the RuleNotDefinedException branch set it.
		XLogger.getLog().exit(
			this.getClass().getName(),
			"perform(,,,)",
			lForward.getURL());
		return lForward;
	}

	private IForward StandardInklingSearch(
		Map result,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {
		// Earlier command, page size and list are removed first, so a failure below leaves no
		// stale search in the session.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("ShowList");

		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sct = null;
		SearchCommand sc2 = null;
		String status = "error";
		String radio_search = null;
		String search_condition = null;
		Integer pagesize = null;

		List list = new ArrayList();
		String tt = null;

		try {
			sc = SearchCommandFactory.createSearchCommand("STANDARD");
			XLogger.getLog().trace(
				this.getClass().getName(),
				"StandardInklingSearch(,,,)",
				" StandardInklingSearch begin");

			if (result.get("select_num") != null) {
				radio_search = ((String) result.get("select_num"));
			}

			if (result.get("search_text") != null) {
				search_condition = (String) result.get("search_text");
				if ("standard_num".equals(radio_search)) {
					RemoveSpaces rs1 = new RemoveSpaces();
					String tesd = rs1.removeSpace(search_condition);
					// The standard-number path removes spaces and searches only stan_ID; the
					// display term quotes the value.
					tt = sc.getA100Mode(tesd.trim());
					sc.setSameStrWhere(
						"SS_STANDARD.stan_ID",
						tt);
					tt = "标准号=('" + tt + "')";
					list.add(tt);
				} else {
					// Free text goes into four conditions: the Chinese title and keywords use
					// getA298Mode, and the English title and keywords use getA302Mode.
					RemoveSpaces rs1 = new RemoveSpaces();
					String tesd = rs1.removeSpace(search_condition);
					tt = sc.getA298Mode(tesd.trim());
					sc.setSameStrWhere(
						"SS_STANDARD.chin_title",
						tt);
					String tt1 = "中文标题=(" + tt + ")";
					list.add(tt1);
					sc.setSameStrWhere(
						"SS_STANDARD.chin_thematic",
						tt);
					String tt2 = "中文主题词=(" + tt + ")";
					list.add(tt2);
					RemoveSpaces rs2 = new RemoveSpaces();
					String tesd_en = rs2.removeSpace(search_condition);
					tt = sc.getA302Mode(tesd_en.trim());
					sc.setSameStrWhere(
						"SS_STANDARD.engl_title",
						tt);
					String tt3 = "英文标题=(" + tt + ")";
					list.add(tt3);
					sc.setSameStrWhere(
						"SS_STANDARD.engl_thematic",
						tt);
					String tt4 = "英文主题词=(" + tt + ")";

					list.add(tt4);
					// Per the rule noted in advanceSearch, false (like radiobutton "0") means the
					// four title and keyword conditions are ORed rather than ANDed.
					sc.setRelation(false);
				}
			}
			sc1 = SearchCommandFactory.createSearchCommand("STANDARD");
			try {
				// A missing or non-numeric "pagesize" (new Integer(null) also throws) falls back
				// to 20.
				pagesize = new Integer((String) result.get("pagesize"));
			} catch (Exception e) {
				pagesize = new Integer(20);
			}
			request.getSession().setAttribute("iPageSize", pagesize);
			// sct is the command stored in the session; it wraps sc (the conditions) and sc1
			// (created empty).
			sct = SearchCommandFactory.createSearchCommand("STANDARD", "");

			sct.add(sc);
			sct.add(sc1);
			if (sc2 != null)
				sct.add(sc2);
			StringBuffer sb = new StringBuffer();

			StringBuffer sb1 = new StringBuffer();
			// Joins the display terms as "(t1 + t2 + ... + tn)"; one term gives "(t1)" and an
			// empty list gives "".
			for (int i = 0; i < list.size(); i++) {
				if (i == 0)
					sb1.append("(");
				sb1.append((String) list.get(i));
				if (i <= list.size() - 2)
					sb1.append(" + ");
				if (i == list.size() - 1)
					sb1.append(")");
			}

			StringBuffer sb2 = new StringBuffer();
			// " * " joins sb and sb1 only when both are non-empty; otherwise sb2 is whichever one
			// is non-empty.
			if (!sb.toString().equals(""))
				sb2.append(sb);
			if (!sb.toString().equals("")) {
				if (!sb1.toString().equals("")) {
					sb2.append(" * ");
					sb2.append(sb1);
				}
			} else
				sb2.append(sb1);

			// The readable condition goes on sc, which is already held inside sct, the object
			// stored in the session.
			sc.setWhereString(sb2.toString());
			XLogger.getLog().trace(
				this.getClass().getName(),
				"StandardInklingSearch(,,,)",
				"#####" + sb2.toString() + "####");

			XLogger.getLog().trace(
				this.getClass().getName(),
				"StandardInklingSearch(,,,)",
				"get page param complete");
			request.getSession().setAttribute("SearchCommand", sct);
			XLogger.getLog().trace(
				this.getClass().getName(),
				"StandardInklingSearch(,,,)",
				"set comlete");
			status = "success";
		} catch (NullPointerException e) {
			// NullPointerException gets the "trssearch" key here; other exceptions go to
			// handleOtherException.
			return NameException(
				e,
				mapping,
				request,
				"NullPointerException",
				"trssearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	private IForward advanceSearch(
		Map result,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {

		AdvanceStandard advance = new AdvanceStandard();
		// Clears the previous search first, so a failure leaves neither a SearchCommand nor an
		// AdvanceStandard from an earlier form.
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("AdvanceStandard");
		request.getSession().removeAttribute("iPageSize");

		SearchCommand sc = null;
		PersonalUser usermu =
			(PersonalUser) request.getSession().getAttribute("user");
		String status = "error";

		String xxk = null;
		String zfk = null;
		String stan_region = null;
		String dbtype = null;
		String standardNo = null;
		String standardCN = null;
		String standardEN = null;
		String titleCN = null;
		String titleEN = null;
		String standard = null;
		String standardReplaced = null;
		String levelAdopted = null;
		String standardAdopted = null;
		String middeNod = null;
		String interNo = null;
		String applyField = null;
		String searchType = null;
		String radiobutton = null;
		String show = null;
		String orderby = null;
		String paixu = null;

		try {
			sc = SearchCommandFactory.createSearchCommand("STANDARD", "");
			XLogger.getLog().trace(
				this.getClass().getName(),
				"advanceSearch(,,,)",
				" advanceSearch begin");
			String temp = null;
			if (result.get("check1") != null) {
				xxk = (String) result.get("check1");
				advance.setCheck1(xxk);
				if (xxk != null) {
					temp = xxk;
				}
			}
			if (result.get("check2") != null) {
				zfk = (String) result.get("check2");
				advance.setCheck2(zfk);
				if (zfk != null) {
					if (temp != null) {
						temp += ";" + zfk;
					} else {
						temp = zfk;
					}
				}
			}
			// A status filter is added only when exactly one box was ticked. With both ticked,
			// temp holds both values joined by ';', which matches neither branch, so no
			// record_status condition is added.
			if (temp != null) {
				if ("zfk".equals(temp)) {
					sc.setSameStrWhere(
						"SS_STANDARD.record_status",
						"D");
				} else if ("xxk".equals(temp)) {
					sc.setSameStrWhere(
						"SS_STANDARD.record_status",
						"|D");
				}
			}
			if (result.get("stan_region") != null) {

				stan_region = (String) result.get("stan_region");
				advance.setStan_region(stan_region);
				sc.setSameStrWhere(
					"SS_STANDARD.stan_region",
					stan_region);
			}
			if (result.get("searchType") != null) {

				searchType = (String) result.get("searchType");
				advance.setSearchType(searchType);
			}

			// A session without "user" gets the configured SearchLimitStr; a logged-in user gets
			// none.
			if (usermu == null) {
				String SearchLimitStr =
					SystemManager.newInstance().searchProperty(
						"SearchLimitStr");
				sc.setSearchLimitStr(SearchLimitStr);
			} else
				sc.setSearchLimitStr(null);

			//        文档类型(Document Type)
			//		1、数据库类型
			if (result.get("dbtype") != null) {

				dbtype = (String) result.get("dbtype");
				advance.setDbtype(dbtype);
				// Drops one trailing ';', e.g. "a;b;" becomes "a;b". An empty dbtype makes
				// substring(-1) throw, and handleOtherException handles that.
				if (dbtype
					.substring(dbtype.length() - 1)
					.equals(";")) {
					dbtype = dbtype.substring(0, dbtype.length() - 1);
				}
				sc.setSameStrWhere(
					"SS_STANDARD.institution",
					dbtype);
			}
			//   		2、标准号(STD.NO)
			if (result.get("standardNo") != null) {

				standardNo = (String) result.get("standardNo");
				advance.setStandardNo(standardNo);
				if ("1".equals(searchType)) {
					sc.setSameStrWhere(
						"SS_STANDARD.stan_ID",
						standardNo);
				} else {
					sc.setSameStrWhere(
						"SS_STANDARD.stan_ID",
						standardNo);
				}
			}
			//      	3、标准中文标题(CHINESE.TITLE)
			if (result.get("standardCN") != null) {

				standardCN = (String) result.get("standardCN");
				// standardCN, standardEN, titleCN, titleEN and standard all pass through
				// setStandard, so the last non-null one is the value kept in AdvanceStandard.
				advance.setStandard(standardCN);
				sc.setSameStrWhere(
					"SS_STANDARD.chin_title",
					standardCN);
			}
			//   		4、标准英文标题(ENGLISH.TITLE)
			if (result.get("standardEN") != null) {

				standardEN = (String) result.get("standardEN");
				advance.setStandard(standardEN);
				sc.setSameStrWhere(
					"SS_STANDARD.engl_title",
					standardEN);
			}
			//    		5、中文主题词(CHI.KEYWORDS)
			if (result.get("titleCN") != null) {

				titleCN = (String) result.get("titleCN");
				advance.setStandard(titleCN);
				sc.setSameStrWhere(
					"SS_STANDARD.chin_thematic",
					titleCN);
			}
			//    		6、英文主题词(ENG.KEYWORDS)
			if (result.get("titleEN") != null) {

				titleEN = (String) result.get("titleEN");
				advance.setStandard(titleEN);
				sc.setSameStrWhere(
					"SS_STANDARD.engl_thematic",
					titleEN);
			}
			//    		7、被代替标准(REPLACED.STANDARD)
			if (result.get("standard") != null) {
				standard = (String) result.get("standard");
				advance.setStandard(standard);
				sc.setSameStrWhere(
					"SS_STANDARD.inst_insteaded",
					standard);
			}
			//    		8、代替标准(REPLACE.STANDARD)
			if (result.get("standardReplaced") != null) {
				standardReplaced = (String) result.get("standardReplaced");
				advance.setStandardReplaced(standardReplaced);
				sc.setSameStrWhere(
					"SS_STANDARD.stan_inst",
					standardReplaced);
			}
			//    		9、采用程度(LEVEL.BE.ADOPTED)
			if (result.get("levelAdopted") != null) {
				levelAdopted = (String) result.get("levelAdopted");
				advance.setLevelAdopted(levelAdopted);
				// levelAdopted and standardAdopted both add a condition on SS_STANDARD.relation.
				sc.setSameStrWhere(
					"SS_STANDARD.relation",
					levelAdopted);
			}
			//    		10、被采用标准(STANDARD.BE.ADOPTED)
			if (result.get("standardAdopted") != null) {
				standardAdopted = (String) result.get("standardAdopted");
				advance.setStandardAdopted(standardAdopted);
				sc.setSameStrWhere(
					"SS_STANDARD.relation",
					standardAdopted);
			}
			//    		11、中图分类号(CHINA.LIBRALY.NOD)
			if (result.get("middeNod") != null) {
				middeNod = (String) result.get("middeNod");
				advance.setMiddeNod(middeNod);
				sc.setSameStrWhere(
					"SS_STANDARD.chin_typenum",
					middeNod);
			}
			//    		12、国际分类号(INTERNATION.NOD)
			if (result.get("interNo") != null) {
				interNo = (String) result.get("interNo");
				advance.setInterNo(interNo);
				sc.setSameStrWhere(
					"SS_STANDARD.inter_typenum",
					interNo);
			}
			//    		13、应用领域(USED.FIELD)
			if (result.get("applyField") != null) {
				applyField = (String) result.get("applyField");
				advance.setApplyField(applyField);
				sc.setSameStrWhere(
					"SS_STANDARD.used_scope",
					applyField);
			}
			//    		14、相或方式 0为sor和1为sand
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				advance.setRadiobutton(radiobutton);
				// Only "0" switches to OR; any other value leaves the relation as the factory
				// created it.
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			//    		15、结果显示
			if (result.get("show") != null) {
				show = (String) result.get("show");
				advance.setShow(show);
				// Here iPageSize is stored as the raw String, while StandardInklingSearch stores
				// an Integer; readers of the attribute see either type.
				request.getSession().setAttribute("iPageSize", show);
			}

			// paixu must be read before orderby, because the sort check below needs it.
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				advance.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				advance.setOrderby(orderby);
				// orderby is concatenated straight into a column name, so it is used only when it
				// is a plain identifier and paixu is present; paixu values other than "asc" or
				// "desc" add no sort.
				if (paixu != null && isColumnName(orderby)) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_STANDARD." + orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_STANDARD." + orderby);
					}
				}
			}
			XLogger.getLog().trace(
				this.getClass().getName(),
				"advanceSearch(,,,)",
				"get page param complete");
			// SearchCommand and AdvanceStandard are stored together, so the form can be refilled
			// with what produced this command.
			request.getSession().setAttribute("SearchCommand", sc);
			request.getSession().setAttribute("AdvanceStandard", advance);
			XLogger.getLog().trace(
				this.getClass().getName(),
				"advanceSearch(,,,)",
				"set comlete");

			status = "success";
		} catch (NullPointerException e) {
			// A NullPointerException, for example from a missing session, reports with the
			// "search" key.
			return NameException(
				e,
				mapping,
				request,
				"NullPointerException",
				"search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}
		return mapping.getForward(status);
	}

	/**
	 * Accepts only non-empty names made of letters, digits and '_'; "pub_date" passes, while
	 * "a.b", "x desc" and null fail. Character.isLetterOrDigit also accepts non-ASCII letters.
	 */
	private static boolean isColumnName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_') {
				return false;
			}
		}
		return true;
	}

}
