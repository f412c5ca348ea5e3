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
import com.cyvario.cnis.cssn.customersystem.account.TNvStandardSearchHistory;
import com.cyvario.cnis.cssn.customersystem.user.Operator;
import com.cyvario.cnis.cssn.reveal.query.RevealHelp;
import com.cyvario.cnis.cssn.salesystem.trssearch.BIssuerHelp;
import com.cyvario.cnis.cssn.search.search.SyncSearchEngineIplm;
import com.cyvario.cnis.cssn.search.search.service.OrderServiceImpl;
import com.cyvario.cnis.cssn.search.webtier.PaginationWrap;
import com.cyvario.cnis.cssn.search.webtier.TRSResultSetDecorator;
import com.cyvario.cnis.cssn.util.SearchUtil;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

// Builds search commands for the search forms and stores them in the session.
public class SearchAction extends XBaseAction {
	/**
	 * Dictionary whose getChineseKey turns a 'TABLE.column' key into the label written into the
	 * where-string terms; most handlers read this field, while the result sort handlers build a
	 * local variable of the same name that hides it. The field stays null when KeyWordDic creation
	 * throws in the constructor.
	 */
	KeyWordDic kwd = null;

	/**
	 * Creates the dictionary once per action instance. The field is always null when this runs, so
	 * the check always passes; any exception from KeyWordDic is swallowed, so building the action
	 * never fails because of the dictionary.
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
		// Logging brackets the dispatch; the matching exit log is reached only on the paths that
		// do not return from inside the try block.
		XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
		IForward lForward = null;
		IErrors errors = null;
		String status = null;
		// The locale is read from the session first, so every error built later, here or in a
		// handler through getLocale, uses it; it is written back to the session once the validated
		// data has been read.
		setLocale((Locale) request.getSession().getAttribute("locale"));
		errors = new ErrorsImpl();
		try {
			// The validator id names the submitted form and is the only value that selects a
			// handler. A failed rule lookup with RuleNotDefinedException is reported by the first
			// catch below; a null id makes the equals calls throw, which ends in
			// handleOtherException.
			String validateId = mapping.getValidateRule().getValidatorId();
			System.out.println("validateId = " + validateId);
			XLogger.getLog().trace(
				this.getClass().getName(),
				"perform(,,,)",
				"The validateId is " + validateId);
			// Validated request fields keyed by form field name. Handlers take almost all inputs
			// from this map, testing each key for null and skipping the condition when it is
			// absent; only a few checkbox and tree parameters are read from the raw request.
			Map result = getValideData().get();
			XLogger.getLog().trace(
				this.getClass().getName(),
				"perform(,,,)",
				" result = " + result);
			// Written back before dispatch, so the next request reads the same locale even when
			// the chosen handler fails.
			request.getSession().setAttribute("locale", getLocale());
			// Exact, case-sensitive comparisons: the first matching id wins and its handler's
			// forward is returned at once, so nothing after the chain runs for a known id. An id
			// that matches no branch leaves the try block with lForward still null.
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
			// A missing validation rule is reported under the 'admin' namespace, while handler
			// failures use 'search', 'newsearch', 'trssearch' or 'nvsearch'. A fresh ErrorsImpl
			// replaces the one made above, and the forward is looked up by the upper-case status
			// 'ERROR', not the 'error' used by the handlers.
			IError failure =
				new ErrorImpl(getLocale(), "admin", "ruleNotDefinedException");
			errors = new ErrorsImpl();
			errors.add("Error", failure);
			XLogger.getLog().throwing(this.getClass().getName(), "perform(,,,)", e);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			status = "ERROR";
			lForward = mapping.getForward(status);
		} catch (Exception e) {
			// Any other failure while reading the rule or the validated data, or one raised by a
			// handler outside its own try block, becomes the generic database-system error.
			return handleOtherException(e, mapping, request);
		}
		// Reached after the RuleNotDefinedException branch or when no id matched; the URL of the
		// chosen forward is logged on exit.
		XLogger.getLog().exit(
			this.getClass().getName(),
			"perform(,,,)",
			lForward.getURL());
		return lForward;
	}

	/**
	 * Quick standards search driven by select_num and search_text: 'standard_num' matches the
	 * standard number column, any other choice matches Chinese and English titles and subject
	 * words as alternatives. The command stored under SearchCommand is the composite sct, which
	 * wraps sc and an empty sc1, while the readable where string is put on sc.
	 */
	private IForward StandardInklingSearch(
		Map result,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {
		// Clearing these keys first means a failure further down leaves no command from an earlier
		// search for the result page to pick up; ShowList is removed here and not set again by
		// this method.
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

			// radio_search stays null when select_num is absent, which sends the search down the
			// text branch below.
			if (result.get("select_num") != null) {
				radio_search = ((String) result.get("select_num"));
			}

			if (result.get("search_text") != null) {
				search_condition = (String) result.get("search_text");
				// Number search: spaces are removed with RemoveSpaces, the trimmed result goes
				// through getA100Mode, and that converted value is both the stan_ID condition and
				// the only text term, quoted as ('value').
				if ("standard_num".equals(radio_search)) {
					RemoveSpaces rs1 = new RemoveSpaces();
					String tesd = rs1.removeSpace(search_condition);
					tt = sc.getA100Mode(tesd.trim());
					sc.setSameStrWhere(
						"SS_STANDARD.stan_ID",
						tt);
					tt = "标准号=('" + tt + "')";
					list.add(tt);
				} else {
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
					// The or relation is set only on this branch, the same setting that
					// radiobutton '0' selects in the other forms; a number search keeps the
					// command's default relation.
					sc.setRelation(false);
				}
			}
			// sc1 receives no conditions here; it is only attached to sct next to sc.
			sc1 = SearchCommandFactory.createSearchCommand("STANDARD");
			// A missing or non-numeric pagesize makes the Integer constructor throw
			// NumberFormatException, caught to fall back to 20: '50' gives 50, while 'abc' or an
			// absent field gives 20. Unlike the other handlers, which store a String, this one
			// stores an Integer under iPageSize.
			try {
				pagesize = new Integer((String) result.get("pagesize"));
			} catch (Exception e) {
				pagesize = new Integer(20);
			}
			request.getSession().setAttribute("iPageSize", pagesize);
			// sct is the composite that the result page finds in the session; sc2 stays null in
			// this method, so the null check leaves it out.
			sct = SearchCommandFactory.createSearchCommand("STANDARD");

			sct.add(sc);
			sct.add(sc1);
			if (sc2 != null)
				sct.add(sc2);
			// Only sb1 is filled below; sb takes part in the combination step but holds no text in
			// this method.
			StringBuffer sb = new StringBuffer();

			StringBuffer sb1 = new StringBuffer();
			// Joins the terms into one parenthesised group with ' + ': for terms a, b, c the loop
			// writes '(' before a, ' + ' after a and b because i <= size-2, and ')' after c,
			// giving '(a + b + c)'. A single term gives '(a)' and an empty list writes nothing.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0)
					sb1.append("(");
				sb1.append((String) list.get(i));
				if (i <= list.size() - 2)
					sb1.append(" + ");
				if (i == list.size() - 1)
					sb1.append(")");
			}

			// With sb empty, the else branch copies sb1 alone into sb2; a non-empty sb would be
			// put first and ANDed to sb1 with ' * '.
			StringBuffer sb2 = new StringBuffer();
			if (!sb.toString().equals(""))
				sb2.append(sb);
			if (!sb.toString().equals("")) {
				if (!sb1.toString().equals("")) {
					sb2.append(" * ");
					sb2.append(sb1);
				}
			} else
				sb2.append(sb1);

			// The where string goes on sc, the first child of sct, not on sct itself.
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
			// Null pointers in this handler are reported under the 'trssearch' namespace, unlike
			// the other handlers.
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

	/**
	 * Standards advanced search: each non-null field becomes an equality condition on sc through
	 * setSameStrWhere, and the raw values are copied into an AdvanceStandard bean kept in the
	 * session so the form can be shown again. No readable where string is built, and sc itself is
	 * stored without a composite.
	 */
	private IForward advanceSearch(
		Map result,
		IMapping mapping,
		HttpServletRequest request)
		throws Exception {

		// The bean receives the raw form values, not converted ones, and is stored under
		// AdvanceStandard only when the whole build succeeds.
		AdvanceStandard advance = new AdvanceStandard();
		request.getSession().removeAttribute("SearchCommand");
		request.getSession().removeAttribute("AdvanceStandard");
		request.getSession().removeAttribute("iPageSize");

		SearchCommand sc = null;
		// Whether a user object is in the session decides below whether the configured search
		// limit string is applied.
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
			sc = SearchCommandFactory.createSearchCommand("STANDARD");
			XLogger.getLog().trace(
				this.getClass().getName(),
				"advanceSearch(,,,)",
				" advanceSearch begin");
			// check1 and check2 are merged into temp as 'first;second', so a record_status
			// condition is added only when a single box sent 'zfk' or 'xxk': 'zfk' alone adds 'D'
			// and 'xxk' alone adds '|D'. Both ticked give a combined string such as 'xxk;zfk',
			// which matches neither branch and leaves the status unfiltered.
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
			// The region value goes to stan_region as it is and is also kept in the bean.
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

			// An anonymous search gets the SearchLimitStr property from SystemManager as a limit
			// on the command; a logged-in user has the limit cleared with null.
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

				// A trailing ';' is removed before the value becomes the institution condition, so
				// 'A;B;' becomes 'A;B' while the bean keeps 'A;B;'. An empty dbtype makes
				// substring(length - 1) throw StringIndexOutOfBoundsException, which ends in
				// handleOtherException.
				dbtype = (String) result.get("dbtype");
				advance.setDbtype(dbtype);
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
				// searchType was read above, but both branches make the same call, so it only
				// affects what the bean stores.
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
				// standardCN, standardEN, titleCN, titleEN and standard all go into the bean's
				// standard property, so after several are filled the bean shows the last one set,
				// while the command still gets every condition.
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
				// levelAdopted and standardAdopted are both conditions on the relation column;
				// when both are filled the column gets two setSameStrWhere calls.
				levelAdopted = (String) result.get("levelAdopted");
				advance.setLevelAdopted(levelAdopted);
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
				// '0' puts sc in the or relation; any other value, or no value, keeps the default.
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			//    		15、结果显示
			if (result.get("show") != null) {
				show = (String) result.get("show");
				advance.setShow(show);
				// show is stored as the raw String under iPageSize and in the bean.
				request.getSession().setAttribute("iPageSize", show);
			}

			// paixu has to be read before orderby because the sort block below tests it; the bean
			// keeps the value even when it is neither asc nor desc.
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				advance.setPaixu(paixu);
			}
			// Sorting needs both paixu and an orderby made only of letters, digits and
			// underscores: orderby 'publ_date' with paixu 'desc' sorts SS_STANDARD.publ_date
			// descending, while 'publ date' or 'a;b' leaves the sort unset, as does a paixu other
			// than 'asc' or 'desc'.
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				advance.setOrderby(orderby);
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
			// Both objects are stored only on success; after a failure the keys removed at the
			// start stay absent.
			request.getSession().setAttribute("SearchCommand", sc);
			request.getSession().setAttribute("AdvanceStandard", advance);
			XLogger.getLog().trace(
				this.getClass().getName(),
				"advanceSearch(,,,)",
				"set comlete");

			status = "success";
		} catch (NullPointerException e) {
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
	 * Guard run before a form value is concatenated into a 'TABLE.column' sort key: null, empty,
	 * or any character that is not a letter, digit or underscore gives false. For example
	 * 'stan_ID' passes, 'stan ID' and '' fail. Character.isLetterOrDigit accepts non-ASCII letters
	 * and digits as well, so a name in Chinese characters also passes.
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


    

    
    /**
     * 功能descript:期刊高级检索
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearch(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
        // Periodical advanced search. authUnit alone fills list with an OR over author, periodical
        // name and title; the other text fields fill list1, joined by ' + ' or ' * ' depending on
        // radiobutton; the two year bounds fill list2, joined by ' * '. The three groups are
        // combined into one where string on sc2, which also carries the sort and wraps sc and sc1,
        // and sc2 is stored under PeriSearchCommand.
        MagazineSearch magazine = new MagazineSearch();
        request.getSession().removeAttribute("PeriSearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("MagazineSearch");
        //期刊
    	SearchCommand sc = null;
    	SearchCommand sc1 = null;
    	SearchCommand sc2 = null;
        String sFwd = "error";
        // poll入参变量
        String p_language=null;
        String superscription=null;
        String author=null;
        String authUnit=null;
        String periName=null;
        String annual=null;
        String publYear=null;
        String publYear1=null;
        String periIssn=null;
        String pageNum=null;
        String storNum=null;
        String typeNum=null;
        String keyword=null;
        String textLanguage=null;
        String tabloidLanguage=null;
        String tabloid=null;
        String radiobutton=null;
        String PageSize=null;
        String orderby=null;
        String paixu=null;
        
        try
        {
        	List list = new ArrayList();
        	List list1 = new ArrayList();
        	List list2 = new ArrayList();
        	// sc collects the field conditions and sc1 the authUnit conditions; sc2, made by the
        	// two-argument factory call, is the outer command that receives the where string and
        	// the sort.
        	sc = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL");
        	sc1 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL");
        	//排序
        	sc2 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
            
            //定制检索历史记录
            String loginname = "";//记录登录名
            Operator operator = new Operator();
            // Without an operator in the session the login name stays empty and the history is
            // saved with an empty name.
            if(request.getSession().getAttribute("operator")!=null){
            	operator  = (Operator)request.getSession().getAttribute("operator");
            	loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("PERIODICAL");
            bean.setFromSystem("CSSN_SYSTEM");
            
            
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            magazine.setAuthUnit(authUnit);
	            // tt, the getA302Mode form, is used only in the text terms, while the raw authUnit
	            // goes to the three setSameStrWhere calls on sc1.
	            String tt=sc1.getA302Mode(authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.author", authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.peri_name", authUnit);
	            sc1.setSameStrWhere("T_N_PERIODICAL.superscription", authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
	            // Filling authUnit marks the bean INKLINGSEARCH and saves it at once; fields
	            // handled later change the type and word but keep this status.
	            bean.setSearchStatus("INKLINGSEARCH");
	            bean.setSearchType("SEARCHCNM");
	            bean.setSearchWord(authUnit);
	            ob.saveStSeach(bean);
            }else{
            		// Without authUnit the status is ADVANCESEARCH and nothing is saved until a
            		// field below is found.
            		bean.setSearchStatus("ADVANCESEARCH");
            }
            // 'ALL' means no language filter; the language value goes into the text term as it is,
            // without conversion.
            if(result.get("p_language")!=null   && !"ALL".equals(result.get("p_language"))){
            	p_language=(String)result.get("p_language");
            	magazine.setP_language(p_language);
            	sc.setSameStrWhere("T_N_PERIODICAL.p_language",p_language);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.p_language")+"=("+p_language+")");
            }
            // superscription passes the raw value to setSameStrWhere but the getA302Mode form to
            // the text term; author, periName, annual, periIssn, typeNum and tabloid below pass
            // the converted form to both.
            if(result.get("superscription")!=null){
            	superscription=(String)result.get("superscription");
            	magazine.setSuperscription(superscription);
            	String tt=sc.getA302Mode(superscription);
            	sc.setSameStrWhere("T_N_PERIODICAL.superscription", superscription);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
            	bean.setSearchType("标题");
	            bean.setSearchWord(superscription);
	            ob.saveStSeach(bean);
            }
            if(result.get("author")!=null){
            	author=(String)result.get("author");
            	String tt=sc.getA302Mode(author);
            	magazine.setAuthor(author);
            	sc.setSameStrWhere("T_N_PERIODICAL.author",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
            	bean.setSearchType("作者");
	            bean.setSearchWord(author);
	            ob.saveStSeach(bean);
            }
            if(result.get("periName")!=null){
            	periName=(String)result.get("periName");
            	String tt=sc.getA302Mode(periName);
            	magazine.setPeriName(periName);
            	sc.setSameStrWhere("T_N_PERIODICAL.peri_name",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
            	bean.setSearchType("刊名");
	            bean.setSearchWord(periName);
	            ob.saveStSeach(bean);
            }
            if(result.get("annual")!=null){
            	annual=(String)result.get("annual");
            	String tt=sc.getA302Mode(annual);
            	magazine.setAnnual(annual);
            	sc.setSameStrWhere("T_N_PERIODICAL.issue", tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.issue")+"=("+tt+")");
            	bean.setSearchType("年卷期");
	            bean.setSearchWord(annual);
	            ob.saveStSeach(bean);	
            }
            // publYear and storNum are both bounds on publ_year: publYear gives a '>=' term and
            // storNum a '<=' term. Neither adds a condition to sc, so the year range reaches the
            // search only through the where string.
            if(result.get("publYear")!=null){
            	publYear=(String)result.get("publYear");
            	String tt=sc.getA298Mode(publYear);
            	magazine.setPublYear(publYear);
            	list2.add(this.kwd.getChineseKey("T_N_PERIODICAL.publ_year")+"  >=(  "+tt+")");
            	bean.setSearchType("出版年");
	            bean.setSearchWord(publYear);
	            ob.saveStSeach(bean);	
            }
            if(result.get("storNum")!=null){
            	publYear1=(String)result.get("storNum");
            	String tt=sc.getA298Mode(publYear1);
            	magazine.setStorNum(publYear1);
            	
            	list2.add(this.kwd.getChineseKey("T_N_PERIODICAL.publ_year")+"  <=(  "+tt+")");
            	bean.setSearchType("出版年");
	            bean.setSearchWord(publYear1);
	            ob.saveStSeach(bean);	
            }
            if(result.get("periIssn")!=null){
            	periIssn=(String)result.get("periIssn");
            	String tt=sc.getA302Mode(periIssn);
            	magazine.setPeriIssn(periIssn);
            	sc.setSameStrWhere("T_N_PERIODICAL.peri_issn",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_issn")+"=("+tt+")");
            	bean.setSearchType("ISSN");
	            bean.setSearchWord(periIssn);
	            ob.saveStSeach(bean);
            }
            if(result.get("typeNum")!=null){
            	typeNum=(String)result.get("typeNum");
            	String tt=sc.getA302Mode(typeNum);
            	magazine.setTypeNum(typeNum);
            	sc.setSameStrWhere("T_N_PERIODICAL.type_num",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.type_num")+"=("+tt+")");
            	bean.setSearchType("分类号");
	            bean.setSearchWord(typeNum);
	            ob.saveStSeach(bean);
            }
            if(result.get("tabloid")!=null){
            	tabloid=(String)result.get("tabloid");
            	String tt=sc.getA302Mode(tabloid);
            	magazine.setTabloid(tabloid);
            	sc.setSameStrWhere("T_N_PERIODICAL.tabloid",tt);
            	list1.add(this.kwd.getChineseKey("T_N_PERIODICAL.tabloid")+"=("+tt+")");
            	bean.setSearchType("文摘");
	            bean.setSearchWord(tabloid);
	            ob.saveStSeach(bean);
            }
            // sc is put in the or relation unconditionally, so the radiobutton check below changes
            // nothing on sc; radiobutton still decides the joiners inside list1 and between the
            // groups.
            sc.setRelation(false);
            if(result.get("radiobutton")!=null){
            	radiobutton=(String)result.get("radiobutton");
            	magazine.setRadiobutton(radiobutton);
            	if("0".equals(radiobutton)){
            		sc.setRelation(false);
            	}
            }
            if(result.get("paixu")!=null){
            	paixu=(String)result.get("paixu");
            	magazine.setPaixu(paixu);
            	
            }
            if(result.get("orderby")!=null){
            	orderby=(String)result.get("orderby");
            	magazine.setOrderby(orderby);
            	// The sort goes on sc2, the command that is stored, and needs paixu read first
            	// plus an orderby accepted by isColumnName.
            	if(paixu!=null && isColumnName(orderby)){
	            	if("asc".equals(paixu)){
	            		sc2.setStrSortsAsce("T_N_PERIODICAL."+orderby);
	            	}if("desc".equals(paixu)){
	            		sc2.setStrSortsDesc("T_N_PERIODICAL."+orderby);
	            	}
            	}
            	
            }
            
            // This form sends its page size as PageSize, stored as the raw String; other forms use
            // show or pagesize.
            if(result.get("PageSize")!=null){
            	PageSize=(String)result.get("PageSize");
            	magazine.setPageSize(PageSize);
            	request.getSession().setAttribute("iPageSize",PageSize);            	
            }
            
            // sc and sc1 become children of sc2 before the where string is set; only sc2 receives
            // the where string.
            sc2.add(sc);
            sc2.add(sc1);

            
            //检索条件+表达式
            StringBuffer sb = new StringBuffer();
        	// Same parenthesised ' + ' join as the quick standards search: the three authUnit
        	// terms a, b, c give '(a + b + c)'; without authUnit sb stays empty.
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}
        	
            //检索条件+表达式
            StringBuffer sb3 = new StringBuffer();
        	// Year terms are joined with ' * ' so both bounds must hold: two terms L and U give
        	// '(L * U)', one term gives '(L)'.
        	for(int i = 0 ; i < list2.size() ; i++){
        		if(i == 0){
        			sb3.append("(");
        		}
        		sb3.append(((String)list2.get(i)));

        		if(i <= list2.size() -2){
        			sb3.append(" * ");
        		}
        		if(i == list2.size() -1){
        			sb3.append(")");
        		}
        	}
            //检索条件+表达式
            StringBuffer sb1 = new StringBuffer();
        	// The joiner inside the field group follows radiobutton: '0' gives ' + ' and any other
        	// value ' * '; with a single term no joiner is written.
        	for(int i = 0 ; i < list1.size() ; i++){
        		if(i == 0){
        			sb1.append("(");
        		}
        		sb1.append(((String)list1.get(i)));
        		
        		
        		if(i <= list1.size() -2){
        			if(radiobutton.equals("0")){
        				sb1.append(" + ");
        			}else{
        				sb1.append(" * ");
        			}        			
        		}	
                if(i == list1.size() -1){
        			sb1.append(")");
        		}
        	}
        	// Groups are combined in a fixed order: the authUnit group, then ' * ' and the field
        	// group, then the year group joined by ' + ' when radiobutton is '0' and by ' * '
        	// otherwise. Groups A, B, C give 'A * B * C' with radiobutton '1' and 'A * B + C' with
        	// '0'; an empty group is skipped together with its joiner.
        	StringBuffer sb2 = new StringBuffer();
        	if(!sb.toString().equals("")){
        		sb2.append(sb);
        	}
        	if(!sb.toString().equals("")){
        		if(!sb1.toString().equals("")){
        			sb2.append(" * ");
        			sb2.append(sb1);
        		}
        	}else{
        			sb2.append(sb1);
        	}
        	
        	if(!sb2.toString().equals("")){
        		if(!sb3.toString().equals("")){
        			if(radiobutton.equals("0")){
        				sb2.append(" + ");
        			}else{
        				sb2.append(" * ");
        			}        			
        		sb2.append(sb3);
        		}
        	}else{
        			sb2.append(sb3);
        		
        	}
            
            	
            // The combined string becomes sc2's where string; with no field filled it is empty.
            sc2.setWhereString(sb2.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("PeriSearchCommand", sc2);
            // The bean with the raw values lets the advanced form be shown again with the last
            // input.
            request.getSession().setAttribute("MagazineSearch", magazine);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	return NameException(e,mapping,request,"NullPointerException","search");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }
        
        return mapping.getForward(sFwd);
    }
    
    
    /**
     * 功能descript: 期刊简单检索
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearchSimple(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
    	// Periodical quick search: one authUnit value becomes an OR of author, periodical name and
    	// title terms on a single command. Unlike the advanced search it leaves iPageSize and
    	// MagazineSearch in the session, adds no setSameStrWhere conditions, and fills the history
    	// bean without calling saveStSeach.
    	MagazineSearch magazine = new MagazineSearch();
    	request.getSession().removeAttribute("PeriSearchCommand");
    	SearchCommand sc = null;
    	String sFwd = "error";
        String authUnit=null;
        
        try
        {
        	List list = new ArrayList();
        	sc = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
        	XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", " magazineSearchSimple begin");
        	
        	//定制检索历史
            String loginname = "";//记录登录名
            Operator operator = new Operator();
            if(request.getSession().getAttribute("operator")!=null){
            	operator  = (Operator)request.getSession().getAttribute("operator");
            	loginname = operator.getLoginName();
            }
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob = null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("PERIODICAL");
            bean.setFromSystem("CSSN_SYSTEM");
        
            
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            magazine.setAuthUnit(authUnit);
	            String tt=sc.getA302Mode(authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
	            bean.setSearchStatus("INKLINGSEARCH");
	            bean.setSearchType("SEARCHCNM");
	            bean.setSearchWord(authUnit);
	            
            }else{
            	bean.setSearchStatus("ADVANCESEARCH");
            }
            // The or relation is set whether or not authUnit was given.
            sc.setRelation(false);

            StringBuffer sb = new StringBuffer();
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}

        	// An absent authUnit leaves the list empty and so the where string empty.
        	sc.setWhereString(sb.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", "get page param complete");
            request.getSession().setAttribute("PeriSearchCommand", sc);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchSimple(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	// Null pointers here are reported under the 'newsearch' namespace.
        	return NameException(e,mapping,request,"NullPointerException","newsearch");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }
        
        return mapping.getForward(sFwd);
    }
    
    
    /**
     * 功能descript: 期刊二次检索实现方法
     * @param result
     * @return
     * @throws Exception
     */
    private IForward magazineSearchResult(final Map result,final IMapping mapping,HttpServletRequest request)throws Exception {
    	// Search within periodical results: the new authUnit terms are ANDed in front of the where
    	// string of the command under PeriSearchCommand, and a new command replaces it. The
    	// MonographSearch key is removed although this handler works on periodicals, and the
    	// monograph bean made first is not stored.
    	MonographSearch monograph = new MonographSearch();
    	request.getSession().removeAttribute("MonographSearch");
    	SearchCommand sc = null;
    	SearchCommand sc2 = null;
           
            String sFwd = "error";
            
        // poll入参变量
        String authUnit=null;
        
       
                
        try{
        	// With no earlier periodical search there is nothing to refine, so success is returned
        	// without changing the session.
        	if(request.getSession().getAttribute("PeriSearchCommand")==null){
        		return mapping.getForward("success"); 
        	}
        	sc = (SearchCommand)request.getSession().getAttribute("PeriSearchCommand");
	            	
        	List list = new ArrayList();
        	sc2 = SearchCommandFactory.createSearchCommand("T_N_PERIODICAL","");
        	XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", " magazineSearchResult begin");
     
            if(result.get("authUnit")!=null){
	            authUnit=(String) result.get("authUnit");
	            // The stored command is used only for getA302Mode and for its where string; the
	            // new command takes no sort from it.
	            String tt=sc.getA302Mode(authUnit);
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.author")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.peri_name")+"=("+tt+")");
	            list.add(this.kwd.getChineseKey("T_N_PERIODICAL.superscription")+"=("+tt+")");
            }

            StringBuffer sb = new StringBuffer();
        	for(int i = 0 ; i < list.size() ; i++){
        		if(i == 0){
        			sb.append("(");
        		}
        		sb.append(((String)list.get(i)));
        		
        		if(i <= list.size() -2){
        			sb.append(" + ");
        		}
        		if(i == list.size() -1){
        			sb.append(")");
        		}
        	}
        	
        	//保留一次检索的传回条件
        	String strWhere = sc.getStrWhere();
        	if(strWhere != null && !strWhere.equals("")){
        		if(sb.toString() != null && !sb.toString().equals("") && !sb.toString().equals("null")){
        			sb.append(" * ");
        		}
        		sb.append(strWhere);
        	}
        	sc2.setWhereString(sb.toString());
            
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", "get page param complete");
            request.getSession().setAttribute("PeriSearchCommand", sc2);
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearchResult(,,,)", "set comlete");
            sFwd = "success";
        }catch(NullPointerException e){
        	return NameException(e,mapping,request,"NullPointerException","search");
        }catch(Exception e){
        	return handleOtherException(e,mapping,request);        	
        }    
        return mapping.getForward(sFwd);
    }
    //结果中排序检索
    //期刊
    private IForward magazineResultSortSearch(final Map result,final IMapping mapping,HttpServletRequest request) throws Exception{
    	// Re-sorts the stored periodical command in place: a column already in the current sort
    	// string flips direction and any other column sorts ascending. It builds its own
    	// KeyWordDic in a local variable that hides the field.
    	SearchCommand sc = null;
    	KeyWordDic kwd = null;
        if(kwd == null){
            try{
            	kwd = new KeyWordDic();
        	}catch(Exception ex){
        	        		
        	}
        }
        // Without an earlier periodical search there is nothing to sort and success is returned.
        if(request.getSession().getAttribute("PeriSearchCommand")==null){
    		return mapping.getForward("success"); 
    	}
        sc = (SearchCommand)request.getSession().getAttribute("PeriSearchCommand");
    	
    	
    	String sFwd = "error";
    	
    			
    	try{
    		// The current sort string is searched for the dictionary label of the requested
    		// column, not for the column name itself.
    		String sortWhere = sc.getStrSorts();
    		String sortCol = null;
    		String chCol = null;
    		if(result.get("orderby")!=null){
	    		sortCol = (String) result.get("orderby");
    		}
		
    		// An orderby that is absent or rejected by isColumnName leaves the sort unchanged, and
    		// the command is stored again as it was.
    		if(sortCol != null && isColumnName(sortCol)){
    			chCol = kwd.getChineseKey("T_N_PERIODICAL."+sortCol);
    			
    			if(sortWhere != null && !"".equals(sortWhere) && !"null".equals(sortWhere)){
    				// Only the first character of the whole sort string decides the flip, not the
    				// sign next to the matched label: '+' gives descending and '-' ascending. A
    				// sort string starting with '+' that contains the label switches that column
    				// to descending; if it starts with neither sign nothing changes.
    				int bIndex = sortWhere.indexOf(chCol);
    				if(bIndex >= 0){
    					String temp = sortWhere.substring(0,1);
    					if("+".equals(temp)){
    						sc.setStrSortsDesc("T_N_PERIODICAL."+sortCol);
    					}else if("-".equals(temp)){
    						sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
    					}
    				}else{
    					sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
					}
    			}else{
    				sc.setStrSortsAsce("T_N_PERIODICAL."+sortCol);
    			}
    		}
		
    		
    		XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "get page param complete");
    		// The same object goes back under the same key, so the where string from the earlier
    		// search is kept.
    		request.getSession().setAttribute("PeriSearchCommand", sc);
    		XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "set comlete");
    		sFwd = "success";
    		}catch(NullPointerException e){ 
    			e.printStackTrace();     			
    			return NameException(e,mapping,request,"NullPointerException","nvsearch");
    		}catch(Exception e){
    			return handleOtherException(e,mapping,request);        	
    		}
    		
    		return mapping.getForward(sFwd);
    		
    }




	/*
	
	专著检索主方法 
	
	*/
	private IForward monographSearch(Map result,IMapping mapping, HttpServletRequest request)
	throws Exception {
		// Monograph advanced search. authUnit fills list with an OR over five columns on sc1; book
		// name, author, annual and tabloid fill list1; the year bounds fill list2. The groups are
		// combined as in the periodical advanced search, a column_state soft-delete filter is
		// always appended last, and sc2 with its where string and sort is stored under
		// MonoSearchCommand.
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
            	// sc1 gets the raw authUnit for all five columns, while the text terms use the
            	// getA302Mode form tt.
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
            	// The Chinese and English title terms are pre-joined with ' + ' into one list1
            	// entry, so they stay alternatives even when radiobutton makes the other list1
            	// joiners ' * '.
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
            	// Both year fields set conditions on publ_date through setSameStrWhere and add a
            	// '>=' and a '<=' term to list2 that bound the range.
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
            		// Here the or relation goes on sc2, the outer command, not on sc as in the
            		// periodical search.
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
            	if(paixu!=null && isColumnName(orderby)){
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
            // Same ' + ' join: the five authUnit terms a to e give '(a + b + c + d + e)'.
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
            
            // The joiner follows radiobutton: '0' gives ' + ', anything else ' * '.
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
            
            // The year group is joined with ' + ' for radiobutton '0' and ' * ' otherwise; groups
            // A, B, C give 'A * B * C' or 'A * B + C'.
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
            // The bean with the raw values lets the advanced form be shown again.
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
		// Monograph quick search: one authUnit value becomes an OR over five columns, ANDed with
		// the column_state soft-delete filter, on a single command stored under MonoSearchCommand.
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
			// The two-argument factory call makes the command whose where string is set below; no
			// setSameStrWhere conditions are added in this handler.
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
	
	// Monograph search within results: new authUnit terms are ANDed in front of the stored where
	// string, and a new command replaces the stored one without its sort. Whatever filter the
	// stored string holds is carried along at its end.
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
        // Example: stored W and new '(a + … + e)' give '(a + … + e) * W'; with no new keyword W
        // alone is kept.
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
		// Toggles the soft-delete filter at the end of the stored monograph where string and
		// stores the result in a new command; without a stored command it forwards to success.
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
		    	// When the filter is present, everything from the last '*' to the end is cut: 'A *
		    	// B * (s <> 'D' )' becomes 'A * B ' with a trailing space. Without any '*' the cut
		    	// starts at the last '(', so the filter alone becomes empty. Both cuts assume the
		    	// filter is the last term. When it is absent, ' * (label <> 'D' )' is appended.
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
	    		// An empty or null stored string gets the filter alone.
	    		sb.append("("+kwd.getChineseKey("SS_T_N_MONOGRAPH.column_state")+" <> 'D' "+")");
	    	}
	    	// The new command has only the where string; the stored command's sort is not carried
	    	// over.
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
		// Same toggling sort as the periodical version, on the command under MonoSearchCommand; a
		// local KeyWordDic hides the field.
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
	    	// An orderby that is absent or rejected by isColumnName leaves the sort as it was.
	    	if(sortCol!=null && isColumnName(sortCol)){
	    		chCol = kwd.getChineseKey("SS_T_N_MONOGRAPH."+sortCol);//把排序字段转换成中文与上次排序字段比较
		    	if(sortWhere!=null&&!"".equals(sortWhere)&&!"null".equals(sortWhere)){
			    	int bIndex = sortWhere.indexOf(chCol);//查找上次排序中是否包含该字段
			    	if(bIndex>=0){
			    		// Only the first character of the whole sort string is checked: '+' flips
			    		// to descending, '-' to ascending, anything else changes nothing.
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
	    	// The same object is stored again, so its where string is kept.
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




	/**
	 * 法规高级检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		// Statutes advanced search. The statute type forms its own term; title fields fill list1
		// and subject words list2, both joined with ' + ', while number, classification and
		// abstract fill list, joined by radiobutton. The text groups are joined by radiobutton,
		// wrapped in parentheses, ANDed with the type term and the column_state soft-delete
		// filter, and stored on sc2 under RuleSearchCommand. The history bean is always
		// ADVANCESEARCH and also records the client address.
		StatutesSearch monograph = new StatutesSearch();
		//移除查询命令
		request.getSession().removeAttribute("RuleSearchCommand");
		//移除高级检索时输入的每页数目
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		String status = "error";
		String statute_type = null;
		String bookName = null;
		String superscription = null;		/**题名**/
		String thematic = null;				/**主题词**/
		String authUnit = null;
		String periName = null;
		String statuteid = null;
		String statypenum = null;			/**分类号**/
		String periIssn = null;
		String pageNum = null;
		String storNum = null;
		String typeNum = null;
		String keyword = null;
		String textLanguage = null;
		String tabloidLanguage = null;
		String tabloid = null;
		String radiobutton = null;
		String PageSize = null;
		String orderby = null;
		String paixu = null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc2 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
			String loginname = "";
			Operator operator = new Operator();
			if (request.getSession().getAttribute("operator") != null) {
				operator = (Operator) request.getSession().getAttribute("operator");
				loginname = operator.getLoginName();
			}
			//获取IP地址
			String s_ip = request.getRemoteAddr();
			TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
			bean.setS_ip(s_ip);
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STATUTE");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("ADVANCESEARCH");
			XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
			List list = new ArrayList();
			List list1 = new ArrayList();
			List list2 = new ArrayList();
			StringBuffer sb4 = new StringBuffer();
			// 'ALL' or an absent type skips the type filter; the value is quoted as ('value') in
			// sb4 and kept out of the text groups, so that it is ANDed with all of them at the
			// end.
			if (result.get("statute_type") != null && !"ALL".equals((String)result.get("statute_type"))) {
				statute_type = (String) result.get("statute_type");
				monograph.setStatute_type(statute_type);

				sc.setSameStrWhere("SS_STATUTES.publ_unit", statute_type);
				sb4.append(kwd.getChineseKey("SS_STATUTES.publ_unit")).append("=('").append(statute_type).append("')");
				bean.setSearchType("法规种类");
				bean.setSearchWord(statute_type);
				ob.saveStSeach(bean);
			}
			if (result.get("superscription") != null && !"".equals((String)result.get("superscription"))) {
				superscription = (String) result.get("superscription");
				monograph.setSuperscription(superscription);
				// The same title is converted twice: getA298Mode for the Chinese column and
				// getA302Mode for the English one, and each converted form is also what sc1
				// receives.
				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				list1.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				bean.setSearchType("中英文题名");
				bean.setSearchWord(superscription);
				ob.saveStSeach(bean);
			}
			// Unlike superscription, an empty thematic string is still taken because only null is
			// tested.
			if (result.get("thematic") != null) {
				thematic = (String) result.get("thematic");
				monograph.setThematic(thematic);
				String cn_tt = sc.getA298Mode(thematic);
				String en_tt = sc.getA302Mode(thematic);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				list2.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list2.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				bean.setSearchType("中英文关键词");
				bean.setSearchWord(thematic);
				ob.saveStSeach(bean);
			}
			if (result.get("statuteid") != null) {
				statuteid = (String) result.get("statuteid");
				monograph.setStatuteid(statuteid);
				// The statute number goes through getA302Mode for both the condition and the term.
				String tt = sc.getA302Mode(statuteid);
				sc.setSameStrWhere("SS_STATUTES.literature_id", tt);
				list.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");
				bean.setSearchType("法规号");
				bean.setSearchWord(statuteid);
				ob.saveStSeach(bean);
			}
			if (result.get("statypenum") != null) {
				statypenum = (String) result.get("statypenum");
				monograph.setStatypenum(statypenum);
				// statypenum goes unconverted to two classification columns, adding two entries to
				// list.
				sc.setSameStrWhere("SS_STATUTES.in_stan_typenum", statypenum);
				sc.setSameStrWhere("SS_STATUTES.chn_standard_typenum", statypenum);
				list.add(kwd.getChineseKey("SS_STATUTES.in_stan_typenum") + "=(" + statypenum + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.chn_standard_typenum") + "=(" + statypenum + ")");
				bean.setSearchType("分类号");
				bean.setSearchWord(statypenum);
				ob.saveStSeach(bean);
			}
			if (result.get("tabloid") != null) {
				tabloid = (String) result.get("tabloid");
				monograph.setTabloid(tabloid);
				// tabloid is used raw in both the condition and the text term.
				sc.setSameStrWhere("SS_STATUTES.tabloid", tabloid);
				list.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + tabloid + ")");
				bean.setSearchType("文摘");
				bean.setSearchWord(tabloid);
				ob.saveStSeach(bean);
			}

			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				monograph.setRadiobutton(radiobutton);
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				monograph.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				monograph.setOrderby(orderby);
				// Sorts go on both sc and sc2.
				if (paixu != null && isColumnName(orderby)) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_STATUTES." + orderby);
						sc2.setStrSortsAsce("SS_STATUTES." + orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_STATUTES." + orderby);
						sc2.setStrSortsDesc("SS_STATUTES." + orderby);
					}
				}
			}
			else {
				// With no orderby at all the stored command sorts ascending by sort_number; an
				// orderby rejected by isColumnName, or a paixu other than asc or desc, leaves no
				// sort.
				sc2.setStrSortsAsce("SS_STATUTES.sort_number");
			}
			if (result.get("PageSize") != null) {
				PageSize = (String) result.get("PageSize");
				monograph.setPageSize(PageSize);
				request.getSession().setAttribute("iPageSize", PageSize);
			}
			sc2.add(sc);
			sc2.add(sc1);
			StringBuffer sb = new StringBuffer();
			StringBuffer sb5 = new StringBuffer();

			// Title terms are alternatives: '(cn + en)'.
			for (int i = 0; i < list1.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list1.get(i));
				if (i <= list1.size() - 2) {
					sb.append(" + ");
				}
				if (i == list1.size() - 1) {
					sb.append(")");
				}
			}
			StringBuffer sb3 = new StringBuffer();
			// Subject-word terms are alternatives as well, independent of radiobutton.
			for (int i = 0; i < list2.size(); i++) {
				if (i == 0) {
					sb3.append("(");
				}
				sb3.append( (String) list2.get(i));
				if (i <= list2.size() - 2) {
					sb3.append(" + ");
				}
				if (i == list2.size() - 1) {
					sb3.append(")");
				}
			}
			StringBuffer sb1 = new StringBuffer();
			// The number, classification and abstract group follows radiobutton: '0' gives ' + ',
			// anything else ' * '.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb1.append("(");
				}
				sb1.append( (String) list.get(i));
				if (i <= list.size() - 2) {
					if (radiobutton.equals("0")) {
						sb1.append(" + ");
					}
					else {
						sb1.append(" * ");
					}
				}
				if (i == list.size() - 1) {
					sb1.append(")");
				}
			}
			// Combination order: titles first, then the number group and then the subject-word
			// group, each attached with ' + ' when radiobutton is '0' and ' * ' otherwise; an
			// empty group is skipped together with its joiner.
			StringBuffer sb2 = new StringBuffer();
			if (!sb.toString().equals("")) {
				sb2.append(sb);
			}
			if (!sb.toString().equals("")) {
				if (!sb1.toString().equals("")) {
					if (radiobutton.equals("0")) {
						sb2.append(" + ");
					}
					else {
						sb2.append(" * ");
					}
					sb2.append(sb1);
				}
			}
			else {
				sb2.append(sb1);
			}
			if (!sb2.toString().equals("")) {
				if (!sb3.toString().equals("")) {
					if (radiobutton.equals("0")) {
						sb2.append(" + ");
					}
					else {
						sb2.append(" * ");
					}
					sb2.append(sb3);
				}
			}
			else {
				sb2.append(sb3);
			}
			// Example: text groups giving 'T + K' and a type term S produce '(T + K) * S *
			// (label<>'D')'; with only a type the result is 'S * (label<>'D')', and with nothing
			// at all just the filter.
			if (sb2 != null&&!sb2.toString().equals("")) {
				sb5.append("(").append(sb2).append(")");
			}
			if (sb5 != null&&!sb5.toString().equals("")) {
				if (sb4 != null && !sb4.toString().equals("")) {
					sb5.append(" * ").append(sb4);
				}
			}else if (sb4 != null && !sb4.toString().equals("")) {
				sb5.append(sb4);
			}
			if (!"".equals(sb5.toString())) {
				sb5.append(" * ");
			}
			sb5.append("(").append(kwd.getChineseKey("SS_STATUTES.column_state")).append("<>'D')");
			sc2.setWhereString(sb5.toString());
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "get page param complete");
			// The outer command, not sc or sc1, is what the result page reads.
			request.getSession().setAttribute("RuleSearchCommand", sc2);
			//保存高级检索的页面的值
			request.getSession().setAttribute("StatutesSearch", monograph);
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}
	/**
	 * 法规简单检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesLikSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		// Statutes quick search: one superscription value is copied into every text field of the
		// bean and matched against six columns as alternatives, then ANDed with the soft-delete
		// filter. The bean status is INKLINGSEARCH, but saveStSeach is not called here.
		StatutesSearch monograph = new StatutesSearch();
		//移除查询命令
		request.getSession().removeAttribute("RuleSearchCommand");
		//移除高级检索时输入的每页数目
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		SearchCommand sc2 = null;
		String status = "error";
		String statute_type = null;
		String bookName = null;
		String superscription = null;		/**题名**/
		String thematic = null;				/**主题词**/
		String authUnit = null;
		String periName = null;
		String statuteid = null;
		String statypenum = null;			/**分类号**/
		String periIssn = null;
		String pageNum = null;
		String storNum = null;
		String typeNum = null;
		String keyword = null;
		String textLanguage = null;
		String tabloidLanguage = null;
		String tabloid = null;
		String radiobutton = null;
		String PageSize = null;
		String orderby = null;
		String paixu = null;
		try {
			sc = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB");
			sc2 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
			String loginname = "";
			Operator operator = new Operator();
			if (request.getSession().getAttribute("operator") != null) {
				operator = (Operator) request.getSession().getAttribute("operator");
				loginname = operator.getLoginName();
			}
			TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
			OrderServiceImpl ob = null;
			ob = new OrderServiceImpl();
			bean.setLoginName(loginname);
			bean.setSearchDate(new Date());
			bean.setLiterType("STATUTE");
			bean.setFromSystem("CSSN_SYSTEM");
			bean.setSearchStatus("INKLINGSEARCH");
			XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");
			List list = new ArrayList();
			List list1 = new ArrayList();
			List list2 = new ArrayList();
			if (result.get("superscription") != null && !"".equals((String)result.get("superscription"))) {
				superscription = (String) result.get("superscription");
				monograph.setSuperscription(superscription);
				monograph.setThematic(superscription);
				monograph.setStatuteid(superscription);
				monograph.setTabloid(superscription);

				// cn_tt is used for the Chinese title and subject columns, en_tt for the English
				// ones and the abstract, and tt, computed the same way as en_tt, for
				// literature_id, which gets a text term but no setSameStrWhere condition.
				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				String tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.tabloid", en_tt);

				list1.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + en_tt + ")");
				list1.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");

				bean.setSearchType("SEARCHCNM");
				bean.setSearchWord(superscription);
			}

			// radiobutton only changes sc's relation here; the text terms are always joined with '
			// + '.
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
				monograph.setRadiobutton(radiobutton);
				if ("0".equals(radiobutton)) {
					sc.setRelation(false);
				}
			}
			if (result.get("paixu") != null) {
				paixu = (String) result.get("paixu");
				monograph.setPaixu(paixu);
			}
			if (result.get("orderby") != null) {
				orderby = (String) result.get("orderby");
				monograph.setOrderby(orderby);
				if (paixu != null && isColumnName(orderby)) {
					if ("asc".equals(paixu)) {
						sc.setStrSortsAsce("SS_STATUTES."+ orderby);
						sc2.setStrSortsAsce("SS_STATUTES."+ orderby);
					}
					if ("desc".equals(paixu)) {
						sc.setStrSortsDesc("SS_STATUTES." + orderby);
						sc2.setStrSortsDesc("SS_STATUTES." + orderby);
					}
				}
			}
			if (result.get("PageSize") != null) {
				PageSize = (String) result.get("PageSize");
				monograph.setPageSize(PageSize);
				request.getSession().setAttribute("iPageSize", PageSize);
			}
			// sc and sc1 become children of sc2, which alone receives the where string.
			sc2.add(sc);
			sc2.add(sc1);

			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list1.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list1.get(i));
				if (i <= list1.size() - 2) {
					sb.append(" + ");
				}
				if (i == list1.size() - 1) {
					sb.append(")");
				}
			}
			// Example: '(a + b + c + d + e + f) * (label<>'D')', or the filter alone when no text
			// was given.
			StringBuffer sb2 = new StringBuffer();
			if (!sb.toString().equals("")) {
				sb2.append(sb);
			}
			if (!"".equals(sb2.toString())) {
				sb2.append(" * ");
			}
			sb2.append("(").append(kwd.getChineseKey("SS_STATUTES.column_state")).append("<>'D')");
			sc2.setWhereString(sb2.toString());
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "get page param complete");
			request.getSession().setAttribute("RuleSearchCommand", sc2);
			//保存检索页面的值
			request.getSession().setAttribute("StatutesSearch", monograph);
			XLogger.getLog().trace(this.getClass().getName(), "StatutesSearch(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			return NameException(e, mapping, request, "NullPointerException", "search");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}
	/**
	 * 法规结果内检索
	 * @param request HttpServletRequest
	 * @return IForward
	 */
	private IForward statutesSearchResult(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
		// Statutes search within results: new superscription terms over six columns are ANDed in
		// front of the stored where string on a new command, which replaces the one under
		// RuleSearchCommand without its sort. The StatutesSearch form bean is removed, and the
		// monograph bean made first is not stored.
		MonographSearch monograph = new MonographSearch();
		request.getSession().removeAttribute("StatutesSearch");
		SearchCommand sc = null;
		SearchCommand sc1 = null;
		String status = "error";
		String statuteType = null;
		try {
			// Without an earlier statutes search there is nothing to refine and success is
			// returned.
			if (request.getSession().getAttribute("RuleSearchCommand") != null) {
				sc = (SearchCommand) request.getSession().getAttribute("RuleSearchCommand");
			}
			else {
				return mapping.getForward("success");
			}
			List list = new ArrayList();
			sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB", "");
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", " statutesSearchResult begin");
			if (result.get("superscription") != null) {
				String superscription = (String) result.get("superscription");
				// Conversions are done on the stored command, but the conditions go to the new
				// one.
				String cn_tt = sc.getA298Mode(superscription);
				String en_tt = sc.getA302Mode(superscription);
				String tt = sc.getA302Mode(superscription);
				sc1.setSameStrWhere("SS_STATUTES.cn_superscription", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_superscription", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.cn_thematic", cn_tt);
				sc1.setSameStrWhere("SS_STATUTES.en_thematic", en_tt);
				sc1.setSameStrWhere("SS_STATUTES.tabloid", en_tt);

				list.add(kwd.getChineseKey("SS_STATUTES.cn_superscription") + "=(" + cn_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.en_superscription") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.cn_thematic") + "=(" + cn_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.en_thematic") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.tabloid") + "=(" + en_tt + ")");
				list.add(kwd.getChineseKey("SS_STATUTES.literature_id") + "=(" + tt + ")");
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < list.size(); i++) {
				if (i == 0) {
					sb.append("(");
				}
				sb.append( (String) list.get(i));
				if (i <= list.size() - 2) {
					sb.append(" + ");
				}
				if (i == list.size() - 1) {
					sb.append(")");
				}
			}
			String strWhere = sc.getStrWhere();
			// With new terms, the stored string is ANDed after them when it exists; with none, the
			// stored string is appended alone.
			if (sb.toString() != null && !sb.toString().equals("")) {
				if (strWhere != null && !strWhere.equals("")) {
					sb.append(" * ");
					sb.append(strWhere);
				}
			}
			else {
				sb.append(strWhere);
			}
			sc1.setWhereString(sb.toString());
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", "get page param complete");
			request.getSession().setAttribute("RuleSearchCommand", sc1);
			XLogger.getLog().trace(this.getClass().getName(), "statutesSearchResult(,,,)", "set comlete");
			status = "success";
		} catch (NullPointerException e) {
			// Null pointers here are reported under the 'newsearch' namespace.
			return NameException(e, mapping, request, "NullPointerException", "newsearch");
		} catch (Exception e) {
			return handleOtherException(e, mapping, request);
		}

		return mapping.getForward(status);
	}




    /**
     * 统计结果重新查询新标准
     */
    private IForward statutesResultSearchCancelNew(Map result,
            IMapping mapping, HttpServletRequest request) throws Exception {        
        // Same soft-delete toggle as the monograph cancel, on the statutes command under
        // RuleSearchCommand; without a stored command it forwards to success.
        SearchCommand sc = null;
        if(request.getSession().getAttribute("RuleSearchCommand") !=null){
            sc =(SearchCommand)request.getSession().getAttribute("RuleSearchCommand");            
            String status = "error";
            try {                
                String strWhere =sc.getStrWhere();              
                StringBuffer sb = new StringBuffer();
                if(strWhere !=null && !"".equals(strWhere)){
                    sb.append(strWhere);
                    String temp = strWhere.replaceAll(" ","");
                    temp = temp.replace("'","");
                    // toggle the "state <> 'D'" condition: drop it when present, append it otherwise
                    if(temp.indexOf("<>D")>=0){                  
                        // Cutting from the last '*' assumes the filter is the last term, as
                        // statutesSearch and statutesLikSearch leave it; 'A * (s <> 'D' )' becomes
                        // 'A '. With no '*' the cut starts at the last '(', leaving the filter
                        // alone as an empty string.
                        int bIndex = sb.lastIndexOf("*");
                        if(bIndex>=0){
                            sb = sb.replace(bIndex,sb.length(),"");
                        }else{ 
                            bIndex = sb.lastIndexOf("(");
                            sb = sb.replace(bIndex,sb.length(),""); 
                        }
                    }else{                       
                        sb.append(" * (" + kwd.getChineseKey("SS_STATUTES.column_state") + " <> 'D' )"  );                        
                    }
                }else{
                    // An empty or null stored string gets the filter alone.
                    sb.append("(" + kwd.getChineseKey("SS_STATUTES.column_state") + " <> 'D' )"  );
                }
                // The new command has only the where string; the sort of the stored one is
                // dropped.
                SearchCommand sc1 = SearchCommandFactory.createSearchCommand("T_N_STATUTE_WEB","");
                sc1.setWhereString(sb.toString());
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "get page param complete");            
                request.getSession().setAttribute("RuleSearchCommand", sc1);
                XLogger.getLog().trace(this.getClass().getName(), "ResultSearchCancelNew(,,,)", "set comlete");
                status = "success";                
            }  catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request, "NullPointerException", "search");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);  
        }else{
            return mapping.getForward("success");
        }      
    }

    /**
     * 统计结果重新排序查询 
     */
    private IForward statutesResultSortSearch(Map result,
            IMapping mapping, HttpServletRequest request) throws Exception {       
        // Same sort toggle as the other result sort handlers, on the command under
        // RuleSearchCommand; a local KeyWordDic hides the field.
        SearchCommand sc = null;   
        KeyWordDic kwd = null;
        if(kwd == null){
            try {
                kwd = new KeyWordDic();
            }catch (Exception e) {}
        }
        if(request.getSession().getAttribute("RuleSearchCommand") !=null){
            sc =(SearchCommand)request.getSession().getAttribute("RuleSearchCommand");
            String status = "error";
            try {
                String sortWhere = sc.getStrSorts();
                String sortCol = null;
                String chCol = null;
                if(result.get("orderby")!=null){
                    sortCol = (String)result.get("orderby");
                }
                if(sortCol != null && isColumnName(sortCol)){
                    chCol = kwd.getChineseKey("SS_STATUTES."+sortCol);                  
                    // A new column, or an empty or 'null' sort string, sorts ascending; only the
                    // first character of the existing sort string is checked for the flip, and a
                    // string starting with neither sign changes nothing.
                    if(sortWhere != null && !"".equals(sortWhere) && !("null".equals(sortWhere))){
                        int bIndex = sortWhere.indexOf(chCol);
                        // already sorted by this column: flip the direction
                        if(bIndex>=0){
                            String temp = sortWhere.substring(0,1);
                            if("+".equals(temp)){
                                sc.setStrSortsDesc("SS_STATUTES."+sortCol);
                            }else if("-".equals(temp)){
                                sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                            }
                        }else{
                            sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                        }
                    }else{
                        sc.setStrSortsAsce("SS_STATUTES."+sortCol);
                    }                 
                }
                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "get page param complete");            
                request.getSession().setAttribute("RuleSearchCommand", sc);
                XLogger.getLog().trace(this.getClass().getName(), "flResultSearchNew(,,,)", "set comlete");            
                status = "success";              
            }  catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request, "NullPointerException", "nvsearch");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);  
        }else{
            return mapping.getForward("success");
        }
    }
    /**
     * Description: 书籍检索结果页面保持查询条件
     * @param result
     * @param mapping
     * @param request
     */
    private IForward booksSearchByType(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // Book search by type: the type fields become conditions on the book_type column of one
        // command stored under SearchCommand, with no where string; sort, relation and page size
        // come from the same fields as in the other forms.
        BookSearch book = new BookSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("BookSearch");
        SearchCommand sc = null;  
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        String status = "error";
        String standard_code1 = null;     
        String book_name = null;
        String book_type = null;
        String gp_type = null;
        String pub_name = null;
        String remark = null;
        String publish_date = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {           
            sc = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");      
            List list = new ArrayList();
            List list1 = new ArrayList();           
            // When standard_type is present, the value taken is standard_type1; it, book_type and
            // gp_type each go through getA302Mode to the same book_type column, so several filled
            // fields add several conditions on that column.
            if (result.get("standard_type") != null) {
                standard_code1 = (String) result.get("standard_type1");
                String tt = sc.getA302Mode(standard_code1);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            }
            if (result.get("book_type") != null) {
                book_type = (String) result.get("book_type");
                String tt = sc.getA302Mode(book_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            } 
            if (result.get("gp_type") != null) {
                gp_type = (String) result.get("gp_type");
                String tt = sc.getA302Mode( gp_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", tt);
            } 
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                book.setRadiobutton(radiobutton);
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                book.setPaixu(paixu);
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                book.setOrderby(orderby);
                if(paixu != null && isColumnName(orderby)){
                    if("asc".equals(paixu)){
                        sc.setStrSortsAsce("SS_T_N_PUB_BOOK." + orderby);
                    }
                    if("desc".equals(paixu)){
                        sc.setStrSortsDesc("SS_T_N_PUB_BOOK." + orderby);
                    }
                }
            }
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                book.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("SearchCommand", sc);
            // The bean keeps only radiobutton, sort and page size; the type values are not copied
            // into it.
            request.getSession().setAttribute("BookSearch", book);           
            XLogger.getLog().trace(this.getClass().getName(), "magazineSearch(,,,)", "set comlete");
            status = "success";
        } catch  (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }    
    /**
     * Description: 书籍结果页面二次查询
     * @param result
     * @param mapping
     * @param request
     */
    private IForward booksSearch(Map result, IMapping mapping, HttpServletRequest request) throws Exception {
        // Book search: filled fields become text terms in list, joined by radiobutton; a stock
        // condition and, for standard books, a standard-code condition fill list1, joined with ' *
        // '; publication years fill list2, joined with ' * '. The groups are combined and set on
        // sc2, which wraps sc and sc1 and is stored under SearchCommand with the form bean under
        // BookSearch.
        BookSearch book = new BookSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("BookSearch");
        SearchCommand sc = null;  
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        String status = "error";
        String standard_code = null;     
        String book_name = null;
        String author = null;
        String editor = null;
        String pub_name = null;
        String remark = null;
        String book_type = null;
        String publish_date = null;
        String publish_date2 = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            sc1 = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK");
            sc2 = SearchCommandFactory.createSearchCommand("T_N_PUB_BOOK","");
            // 检索信息保存
            //用户登陆名称
            String loginname = "";
            Operator operator = new Operator();
            if (request.getSession().getAttribute("operator") != null) {
                operator = (Operator) request.getSession().getAttribute("operator");
                loginname = operator.getLoginName();
            }           
            TNvStandardSearchHistory bean = new TNvStandardSearchHistory();
            OrderServiceImpl ob=null;
            ob = new OrderServiceImpl();
            bean.setLoginName(loginname);
            bean.setSearchDate(new Date());
            bean.setLiterType("BOOK");
            bean.setFromSystem("CSSN_SYSTEM");
            XLogger.getLog().trace(this.getClass().getName(), "advanceSearch(,,,)", " advanceSearch begin");      
            List list = new ArrayList();
            List list1 = new ArrayList();
            List list2 = new ArrayList();
            // authUnit works only as a switch: the keyword searched is standard_code, spread over
            // six columns as alternatives, each with its own conversion. When both are filled,
            // standard_code is added again by the block below with a quoted term, so list holds it
            // twice.
            if(result.get("authUnit")!=null){
                standard_code = (String) result.get("standard_code");
                book.setStandard_code(standard_code);
                if (result.get("standard_code") != null && !"".equals(result.get("standard_code"))) {
                    String tt = sc.getA100Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "=(" + tt + ")");
                    String tt1 = sc.getA298Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_name", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_name") + "=(" + tt1 + ")");                 
                    String tt3 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.author", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.author") + "=(" + tt3 + ")");
                    String tt4 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.editor", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor") + "=(" + tt4 + ")");
                    String tt5 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.pub_name", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.pub_name") + "=(" + tt5 + ")");
                    String tt6 = sc.getA302Mode(standard_code);
                    sc.setSameStrWhere("SS_T_N_PUB_BOOK.remark", standard_code);
                    list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.remark") + "=(" + tt6 + ")");                   
                    bean.setSearchStatus("INKLINGSEARCH");
                    bean.setSearchType("SEARCHCNM");
                    bean.setSearchWord(standard_code);
                    ob.saveStSeach(bean);
                }    
            }else{
                // Without authUnit the status is ADVANCESEARCH, and each field below saves history
                // on its own.
                bean.setSearchStatus("ADVANCESEARCH");
            }
            // Every book search carries the store_num condition on sc1 and a '>0' text term, so
            // list1, and therefore sb, is never empty.
            sc1.setSameStrWhere("SS_T_N_PUB_BOOK.store_num", "|0");
            list1.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.store_num") + "  >0" );           
            if (result.get("standard_code") != null && !"".equals(result.get("standard_code"))) {
                standard_code = (String) result.get("standard_code");
                book.setStandard_code(standard_code);
                String tt = sc.getA100Mode(standard_code);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", standard_code);
                // Here the standard code is quoted as ('value'), unlike the unquoted term built
                // under authUnit.
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "=('" + tt + "')");
                bean.setSearchType("STANDARDNO");
                bean.setSearchWord(standard_code);
                ob.saveStSeach(bean);
            }
            if (result.get("book_name") != null) {
                book_name = (String) result.get("book_name");
                book.setBook_name(book_name);
                // Each field passes the raw value to setSameStrWhere and the converted value to
                // the text term.
                String tt1 = sc.getA298Mode(book_name);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_name", book_name);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_name") + "=(" + tt1 + ")");
                bean.setSearchType("书名");
                bean.setSearchWord(book_name);
                ob.saveStSeach(bean);
            }
            if (result.get("author") != null) {
                author = (String) result.get("author");
                book.setAuthor(author);
                String tt3 = sc.getA302Mode(author);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.author", author);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.author") + "=(" + tt3 + ")");
                bean.setSearchType("作者");
                bean.setSearchWord(author);
                ob.saveStSeach(bean);
            }
            if (result.get("editor") != null) {
                editor = (String) result.get("editor");
                book.setEditor(editor);
                String tt4 = sc.getA302Mode(editor);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.editor", editor);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.editor") + "=(" + tt4 + ")");
                bean.setSearchType("编辑者");
                bean.setSearchWord(editor);
                ob.saveStSeach(bean);
            }
            if (result.get("pub_name") != null) {
                pub_name = (String) result.get("pub_name");
                book.setPub_name(pub_name);
                String tt5 = sc.getA302Mode(pub_name);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.pub_name", pub_name);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.pub_name") + "=(" + tt5 + ")");
                bean.setSearchType("出版社");
                bean.setSearchWord(pub_name);
                ob.saveStSeach(bean);
            }
            if (result.get("remark") != null) {
                remark = (String) result.get("remark");
                book.setRemark(remark);
                String tt6 = sc.getA302Mode(remark);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.remark", remark);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.remark") + "=(" + tt6 + ")");
                bean.setSearchType("文摘");
                bean.setSearchWord(remark);
                ob.saveStSeach(bean);
            }
            if (result.get("publish_date") != null) {
                publish_date = (String) result.get("publish_date");
                book.setPublish_date(publish_date);
                String tt7 = sc.getA298Mode(publish_date);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.publish_date", publish_date);
                // '1980' as the first year is treated as an upper bound with '<='; any other first
                // year is a lower bound with '>='. publish_date2 is always an upper bound, so 1990
                // and 2000 give two terms that both must hold.
                if (publish_date.equals("1980")) {
                    list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  <=(" + tt7 + ")");
                } else {
                    list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  >=(" + tt7 + ")");

                }
                bean.setSearchType("出版年");
                bean.setSearchWord(publish_date);
                ob.saveStSeach(bean);
            }
            if (result.get("publish_date2") != null) {
                publish_date2 = (String) result.get("publish_date2");
                book.setPublish_date2(publish_date2);
                String tt7 = sc.getA298Mode( publish_date2);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.publish_date", publish_date2);
              
                list2.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.publish_date") + "  <=(" + tt7 + ")");
           
                bean.setSearchType("出版年");
                bean.setSearchWord(publish_date2);
                ob.saveStSeach(bean);
            }
            if (result.get("book_type") != null) {
                book_type = (String) result.get("book_type");
                // 'STANDARD' adds a second list1 condition on standard_code to sc1; in every case
                // book_type is also added as a condition and a text term.
                if( book_type.equals("STANDARD")){
                    sc1.setSameStrWhere("SS_T_N_PUB_BOOK.standard_code", "|0");
                    list1.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.standard_code") + "  <>data()");  
                }
                String tt7 = sc.getA302Mode(book_type);
                sc.setSameStrWhere("SS_T_N_PUB_BOOK.book_type", book_type);
                list.add(kwd.getChineseKey("SS_T_N_PUB_BOOK.book_type") + "=(" + tt7 + ")");
               }
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                book.setRadiobutton(radiobutton);
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                book.setPaixu(paixu);
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                book.setOrderby(orderby);
                // Sorts go on both sc and sc2.
                if(paixu != null && isColumnName(orderby)){
                    if("asc".equals(paixu)){
                        sc.setStrSortsAsce("SS_T_N_PUB_BOOK." + orderby);
                        sc2.setStrSortsAsce("SS_T_N_PUB_BOOK." + orderby);
                    }
                    if("desc".equals(paixu)){
                        sc.setStrSortsDesc("SS_T_N_PUB_BOOK." + orderby);
                        sc2.setStrSortsDesc("SS_T_N_PUB_BOOK." + orderby);
                    }
                }
            }
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                book.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            sc2.add(sc);      
             sc2.add(sc1);   
            StringBuffer sb = new StringBuffer();           
                // The stock group is joined with ' * ': with a standard book type it reads '(stock
                // * code)'.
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
             StringBuffer sb3 = new StringBuffer();
             for (int i = 0; i < list2.size(); i++) {
                    if (i == 0) {
                        sb3.append("(");
                    }
                    sb3.append((String) list2.get(i));
                    if (i <= list2.size() - 2) {
                            sb3.append(" * ");
                    }
                    if (i == list2.size() - 1) {
                        sb3.append(")");
                    }
             }
            StringBuffer sb1 = new StringBuffer();           
            // radiobutton is compared with "0".equals here, so an absent value gives ' * '.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    sb1.append("(");
                }
           
                sb1.append((String) list.get(i));
                
                if (i <= list.size() - 2) {
                    if ("0".equals(radiobutton)) {
                        sb1.append(" + ");
                    } else {
                        sb1.append(" * ");
                    }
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
            }else{
                sb2.append(sb1);
            }
            // Example: stock group S, field group F and year group Y give 'S * F * Y' when
            // radiobutton is not '0'; with '0' the year group is attached with the word ' and '
            // instead of ' + ' or ' * '.
            if (!sb2.toString().equals("")) {
                if (!sb3.toString().equals("")) {
                    if ("0".equals(radiobutton)) {
                        sb2.append(" and ");
                    } else {
                        sb2.append(" * ");
                    }
                        sb2.append(sb3);
                }
           }else{
                 sb2.append(sb3);    
           }
            sc2.setWhereString(sb2.toString());
            XLogger.getLog().trace(this.getClass().getName(), "bookSearch(,,,)", "get page param complete");
            // The outer command sc2 is what the result page reads under SearchCommand.
            request.getSession().setAttribute("SearchCommand", sc2);
            request.getSession().setAttribute("BookSearch", book);           
            XLogger.getLog().trace(this.getClass().getName(), "bookSearch(,,,)", "set comlete");
            status = "success";
        } catch  (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException", "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }




    private IForward RvlContentSearch(Map result,
                                      IMapping mapping, HttpServletRequest request) throws
            Exception {
        // Keyword search over the content table. Each keyword entry is expanded by
        // getTotalValueById into a value list, turned into prefix matches on three columns, and
        // the entries are ANDed. That expression is run at once through SyncSearchEngineIplm to
        // collect theme codes that can widen it; the result is ANDed with an optional category and
        // the A000 filter and stored on sc2 under SearchRvlCommand. Keys left by earlier content
        // searches are removed first.
        RvlcontentSearch rvlcontent = new RvlcontentSearch();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("RvlcontentSearch");
        request.getSession().removeAttribute("oneWhere");
        request.getSession().removeAttribute("SearchRvlCommand");
        request.getSession().removeAttribute("session_sort");
        request.getSession().removeAttribute("strAll");
        request.getSession().removeAttribute("strThis");
        request.getSession().removeAttribute("StrUp");
        request.getSession().removeAttribute("StrDown");
        request.getSession().removeAttribute("tsqlRs");


        SearchCommand sc = null;
        SearchCommand sc1 = null;
        SearchCommand sc2 = null;
        SearchCommand scmethod = null;
        String status = "error";
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        String search = "";
        String[] temp = null;
        String column_temp[] = {
                               "SIMPLE_EQUAL_COL"};
        String column_temp_like[] = {
                               "SIMPLE_LIKE_COL"};
        boolean flag_temp = false;
        String checkbox1 = "";
        String checkbox2 = "";
        String checkbox3 = "";
        String out = "";
        // The checkbox values come from the raw request, not the validated map; null becomes an
        // empty string. checkbox1 and checkbox2 are passed to getTotalValueById, and checkbox3 '1'
        // enables the theme-code widening.
        checkbox1 = request.getParameter("checkbox1");
        checkbox2 = request.getParameter("checkbox2");
        checkbox3 = request.getParameter("checkbox3");
        // out, when present and non-empty, keeps the A000 filter off a non-empty expression.
        out = request.getParameter("out") == null ? "" :
                 request.getParameter("out");
        if (checkbox1 == null || checkbox1.equals("")) {
            checkbox1 = "";
        }
        if (checkbox2 == null || checkbox2.equals("")) {
            checkbox2 = "";
        }
        if (checkbox3 == null || checkbox3.equals("")) {
            checkbox3 = "";
        }
        Set hash = new HashSet(0);
        String TRSsql_input = "";
        String TRSsql_inputA = "";
        String TRSsql_inputA1 = "";
        String TRSsql_inputA2 = "";
        String TRSsql_inputA3 = "";
        String TRSsql_inputB = "";
        String TRSsql_inputC = "";
        String TRSsql_select = "";
        String select_value = null;
        String TRSsql = "";
        try {
            List arrWf = new ArrayList();
            List arrWfCn = new ArrayList();
            List arrWfEn = new ArrayList();
            sc = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH");

            sc1 = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH");

            sc2 = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH", "");
            scmethod = SearchCommandFactory.createSearchCommand(
                    "T_N_RVL_CONTENT_SEARCH", "");
            XLogger.getLog().
                    trace(this.getClass().getName(), "advanceSearch(,,,)",
                          " advanceSearch begin");

         
            /** 查询所有条件表达式 */
            if (result.get("key_word") != null &&
                !"".equals(result.get("key_word").toString().trim())) {
                // Full-width spaces become ASCII spaces and runs of spaces are collapsed, so two
                // words separated by several spaces end up separated by one. The loop tests
                // indexOf > 0, so a double space only at the very start is left.
                search = (String) result.get("key_word");
                search = search.replaceAll("　", " ");
                while (search.indexOf("  ") > 0) {
                    search = search.replaceAll("  ", " ");
                }
                rvlcontent.setSearch(search);

                // getStrMode returns the array of entries walked below, one three-column
                // expression per entry.
                temp = sc.getStrMode(search);

                String SqlRs = "";
                String RsCnName[] = null;

                String CnNameCount[] = null;
                StringBuffer TRS_Where = new StringBuffer();
                StringBuffer CName_Where = new StringBuffer();
                String Strcn_name = null;
                /** 做cn_name 循环查询条件----group------start**/

                for (int i = 0; i < temp.length; i++) {
                    Strcn_name = temp[i];
                    // getTotalValueById returns a comma-separated list for the entry; single
                    // quotes in it are escaped as \' before the list is embedded in quoted
                    // literals.
                    SqlRs = sc.getTotalValueById(Strcn_name, checkbox1, checkbox2);

                    System.out.println("=======SqlRs========" + SqlRs);
                    SqlRs = SqlRs.replaceAll("'", "\\\\'");
                    // Each value becomes a prefix pattern: a list 'a,b' gives
                    // SIMPLE_EQUAL_COL=('a%','b%'); the same list is matched on SIMPLE_LIKE_COL
                    // and FRAME_NAME, and the three column terms are ORed.
                    TRSsql_inputA1 = "SIMPLE_EQUAL_COL=('" +
                            SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA2 = "SIMPLE_LIKE_COL=('" +
                                SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA3 = "FRAME_NAME=('" +
                            SqlRs.replaceAll(",", "%','") + "%')";
                    TRSsql_inputA = "(" + TRSsql_inputA1 + ") or (" + TRSsql_inputA2 + ") or (" + TRSsql_inputA3 + ")";
                    CName_Where.append("(" + TRSsql_inputA + ")");
                    // Entries are joined with ' and ', so two entries give '((A1) or (A2) or (A3))
                    // and ((B1) or (B2) or (B3))'.
                    if (i < temp.length - 1) {
                        CName_Where.append(" and ");
                    }
                }

                if (CName_Where != null) {
                    TRSsql_inputA = CName_Where.toString();
                }
                SyncSearchEngineIplm sei = null;
                PaginationWrap pw = null;
                TRSResultSetDecorator trs = null;
                /**
                 * Get search's count and collect the theme codes of the matches
                 */
                sei = new SyncSearchEngineIplm();
                int iPageIndex = 0;
                int iPageSize = 0;
                scmethod.setWhereString(TRSsql_inputA);
                System.out.println("-------theme_code-search-where-------" +
                                   scmethod.getStrWhere());
                pw = sei.executeQuery(scmethod,
                        iPageIndex,
                        iPageSize);
                StringBuffer tempA = new StringBuffer();
                String tempB = "";
                String tempC = "";
                String tempD = "";
                tempB = String.valueOf(pw.getRecordCount());
                // The finally block closes the result set even when reading a row fails, and drops
                // the references.
                trs = pw.getPageContent();
                try {
                System.out.println("-----------------------------tempB---------------" + tempB);
                int rsCont = 0;
                rsCont = Integer.valueOf(tempB).intValue();
                if (rsCont > 0) {
                    // Each returned row's theme_code goes into a set, so duplicate codes appear
                    // once.
                    while (trs.moveNext()) {
                        tempD = trs.getByString(
                                "SS_T_N_RVL_CONTENT_SEARCH.theme_code").toString();
                        hash.add(tempD);
                    }
                }
                } finally {
                if (trs != null) {
                    trs.close();
                    trs = null;
                    sei = null;
                    pw = null;
                }
                }
                int k = 0;
                System.out.println("-----------------------------hash.size()---------------" + hash.size());
                // The set is turned into a quoted, comma-separated list such as 'x','y'; blank or
                // 'null' codes are skipped.
                Iterator it = hash.iterator();
                while (it.hasNext()) {
                    tempD = it.next().toString();
                    k++;
                    if (tempD != null && !"".equals(tempD.trim()) &&
                        !"null".equals(tempD)) {
                        tempC = tempD.trim();
                        tempA.append("'" + tempC + "'");
                        if (k < hash.size()) {
                            tempA.append(",");
                        }
                    }
                }
                System.out.println("-----------------------------tempA---------------" + tempA);

                // With checkbox3 '1' and at least one code, rows whose THEME_CODE is in the list
                // and whose IMPORTANT_FLAG is '*' are ORed with the keyword expression; otherwise
                // the keyword expression stands alone.
                if (tempA != null && !"".equals(tempA.toString().trim()) &&
                    !"null".equals(tempA) && checkbox3.equals("1")) {
                    TRSsql_inputB = "(IMPORTANT_FLAG = '*'  *  THEME_CODE = (" +
                            tempA + "))";
                    TRSsql_inputC = TRSsql_inputA + "+" + TRSsql_inputB;
                } else {
                    TRSsql_inputC = TRSsql_inputA;
                }
                TRS_Where.append("(" + TRSsql_inputC + ")");
                TRSsql_input = TRS_Where.toString();
            }

            /* 行业类型：select_search  */
            if (result.get("select_value") != null &&
                !"".equals(result.get("select_value"))) {
                // The category value is matched on vocation_code as given, without conversion.
                select_value = (String) result.get("select_value");
                rvlcontent.setSelect_search(select_value);

                TRSsql_select = kwd.getChineseKey(
                        "SS_T_N_RVL_CONTENT_SEARCH.vocation_code") + "=(" +
                                select_value + ")";

            }

            // The category is ANDed with the keyword part as '(K) * (C)'.
            if (TRSsql_select != null && !TRSsql_select.equals("")) {
                TRSsql = "(" + TRSsql_input + ")" + " * (" + TRSsql_select +
                        ")";
            } else {
                TRSsql = TRSsql_input;
            }


            // sc is in the or relation in all cases; radiobutton only reaches the bean.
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
            }
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                rvlcontent.setOrderby(orderby);
                // The sort goes on sc2, the stored command.
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc2.setStrSortsAsce("SS_T_N_RVL_CONTENT_SEARCH." +
                                            orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc2.setStrSortsDesc("SS_T_N_RVL_CONTENT_SEARCH." +
                                            orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                rvlcontent.setPageSize(PageSize);
                request.getSession().setAttribute("iPageSize", PageSize);
            }

            // A non-empty expression gets ' * (A000<>'D')' unless out is set; an empty expression
            // becomes the filter alone, whatever out holds.
            if (TRSsql != null && !TRSsql.equals("")) {
                if (out == null || out.equalsIgnoreCase("")) {
                    TRSsql = (TRSsql + " * (A000<>'D')");
                }
            } else {
                TRSsql = "(A000<>'D')";
            }
            System.out.println("========jiandan-Where===========" + TRSsql);
            sc2.add(sc);
            sc2.add(sc1);

            // sc and sc1 are attached but carry no conditions; the where string on sc2 is the
            // whole search.
            sc2.setWhereString(TRSsql);
            XLogger.getLog().
                    trace(this.getClass().getName(), "magazineSearch(,,,)",
                          "get page param complete");


            request.getSession().setAttribute("SearchRvlCommand", sc2);

            request.getSession().setAttribute("RvlcontentSearch", rvlcontent);

            XLogger.getLog().
                    trace(this.getClass().getName(), "magazineSearch(,,,)",
                    "set comlete");
            status = "success";
        } catch (NullPointerException e) {
            return NameException(e, mapping, request, "NullPointerException",
                                 "search");
        } catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    private IForward flResultSearchNew(Map result,
                                       IMapping mapping, HttpServletRequest request) throws
            Exception {
        // Narrows the stored content search by one classification chosen with fl_type: '1' is the
        // Chinese standard classification through getA290Mode, '2' the international
        // classification through getA825Mode, '3' the subject code used as given. The new term is
        // ANDed in front of the stored where string on a new command, which replaces the one under
        // SearchRvlCommand without its sort.
        SearchCommand sc = null;
        if (request.getSession().getAttribute("SearchRvlCommand") != null) {
            sc = (SearchCommand) request.getSession().getAttribute(
                    "SearchRvlCommand");
            String status = "error";
            String chn_standard_typenum = null;
            String in_stan_typenum = null;
            String rs_t1 = null;
            String fl_type = null;
            try {
                List arrWf = new ArrayList();
                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              " flResultSearchNew begin");
                String temp = null;
                fl_type = (String) result.get("fl_type");

                List errMsgs = new ArrayList();

                String tt = null;
                // Any other fl_type leaves tt null.
                if ("1".equals(fl_type)) {
                    chn_standard_typenum = (String) result.get(
                            "chn_standard_typenum");
                    tt = sc.getA290Mode(chn_standard_typenum);
                    tt = kwd.getChineseKey(
                            "SS_T_N_RVL_CONTENT_SEARCH.chn_standard_typenum") +
                         "=(" + tt + ")";
                } else if ("2".equals(fl_type)) {
                    in_stan_typenum = (String) result.get("in_stan_typenum");
                    tt = sc.getA825Mode(in_stan_typenum);
                    tt = kwd.getChineseKey(
                            "SS_T_N_RVL_CONTENT_SEARCH.in_stan_typenum") +
                         "=(" + tt + ")";
                } else if ("3".equals(fl_type)) {
                    rs_t1 = (String) result.get("rs_t1");
                    tt = "(" +
                         kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.rs_code") +
                         "=" + rs_t1 + ")";
                }

                StringBuffer sb1 = new StringBuffer();
                String strWhere = sc.getStrWhere();
                sb1.append(tt);
                // The 'null' comparison covers a tt that stayed null, since append writes the text
                // 'null' for it; in that case no ' * ' is written before the stored string.
                if (strWhere != null && !strWhere.equals("")) {
                    if (sb1.toString() != null && !sb1.toString().equals("") &&
                        !sb1.toString().equals("null")) {
                        sb1.append(" * ");
                    }
                    sb1.append(strWhere);
                }
                SearchCommand sc2 = SearchCommandFactory.createSearchCommand(
                        "T_N_RVL_CONTENT_SEARCH", "");

                sc2.setWhereString(sb1.toString());
                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              "get page param complete");

                request.getSession().setAttribute("SearchRvlCommand", sc2);

                XLogger.getLog().
                        trace(this.getClass().getName(),
                              "flResultSearchNew(,,,)",
                              "set comlete");

                status = "success";

            } catch (NullPointerException e) {
                e.printStackTrace();
                return NameException(e, mapping, request,
                                     "NullPointerException", "nvsearch");
            } catch (Exception e) {
                return handleOtherException(e, mapping, request);
            }
            return mapping.getForward(status);
        } else {

            // Without an earlier content search there is nothing to narrow and success is
            // returned.
            return mapping.getForward("success");
        }

    }





	private IForward RvlContentAdvenSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Advanced content search. Selections from three category trees, an expanded term with
		// optional parent, child and topic parts, two classifications, several code fields and a
		// free-text field each add one parenthesised group to list; the groups are ANDed, the A000
		// filter is added unless out is set, and the command goes under SearchRvlCommand. Partial
		// expressions strAll, strThis, StrUp and StrDown are kept in the session next to it, and
		// the topic part under tsqlRs.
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
	    // checkbox1 enables the find_list_father_by_cname lookup and checkbox2 the
	    // find_list_sub_by_cname lookup; both are also passed to getTotalValueById.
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
			   // Values of the ids parameter are quoted and their single quotes escaped as \',
			   // then joined with commas: values a and b'c give 'a','b\'c'.
			   if(sm_Id!=null && sm_Id.length>0){
				   StringBuffer temp = new StringBuffer();
				   for (int i = 0; i < sm_Id.length; i++) {
					   temp.append("'" + sm_Id[i].replaceAll("'", "\\\\'") + "'");
					   if (i < sm_Id.length - 1) {
						   temp.append(",");
					   }
				   }
				   if (temp != null && !"".equals(temp)) {
					   sm_id = temp.toString();
				   }
			   }
		    
     	if (sm_id != null && !"".equals(sm_id.trim())) {
    		// The tree group reads '(label=('a','b'))', an exact match on any of the selected
    		// values.
    		TRSsql_input0 = "(" + kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.sm_id") + "=(" + sm_id + "))";
    		list.add(TRSsql_input0);
    	}

		    //信息结构的主题分类树	       
		       sf_Id= request.getParameterValues("chk_tab1_left");
			   // Same quoting and joining for the chk_tab1_left selections, matched on sf_id.
			   if(sf_Id!=null && sf_Id.length>0){
				   StringBuffer temp = new StringBuffer();
				   for (int i = 0; i < sf_Id.length; i++) {
					   temp.append("'" + sf_Id[i].replaceAll("'", "\\\\'") + "'");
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
							   // chk_tab2_left values are trimmed and their bytes re-read, taken
							   // as ISO-8859-1 and decoded as UTF-8, before being quoted and
							   // escaped like the other trees.
							   temp.append("'" + new String(sm_attribute[i].trim().getBytes("ISO-8859-1"),"UTF-8").replaceAll("'", "\\\\'") + "'");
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
			 // Same space normalisation as the keyword search: full-width spaces become ASCII and
			 // double spaces after the first character are collapsed.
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
			// The lookups run only when the matching checkbox has a value other than empty or
			// 'null'.
			if(checkbox1!=null && !checkbox1.equalsIgnoreCase("") && !checkbox1.equalsIgnoreCase("null"))
			fls = help.find_list_father_by_cname(terms);
			if(checkbox2!=null && !checkbox2.equalsIgnoreCase("") && !checkbox2.equalsIgnoreCase("null"))
			sls = help.find_list_sub_by_cname(terms);
			// Parent terms other than the entered term itself (compared ignoring case) are joined
			// by commas and turned into prefix patterns: 'p1,p2' gives
			// TARGET1_EQUAL_COL=('p1%','p2%'), kept bare in StrUp and with a leading ' + ' for the
			// combined expression.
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
			// Child terms are handled the same way into StrDown and the ' + ' part.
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
			// Each comma-separated zp entry is expanded with getTotalValueById and ANDed as its
			// own prefix group, so zp 'x,y' adds two ' * (TARGET1_EQUAL_COL=(...))' parts; the
			// joined part is kept in the session under tsqlRs.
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
			// The term is a prefix match ORed with the child and parent parts, then ANDed with the
			// topic parts: '(TARGET1_EQUAL_COL = ('t%') + children + parents) * (zx) * (zy)'.
			// strAll keeps this whole expression and strThis the prefix match alone.
			TRSsql_input1 = "(TARGET1_EQUAL_COL = ('" + terms + "%') " + ssqlRs + fsqlRs +")" + zpRs;
			strAll=TRSsql_input1;
			strThis = "TARGET1_EQUAL_COL = ('" + terms + "%') ";
			list.add("("+TRSsql_input1+")");
		}
		//主题类别
		if (result.get("target1") != null
				&& !"".equals(result.get("target1").toString().trim())) {
			// Comma-separated categories become exact quoted alternatives: 'a,b' gives
			// TARGET2_EQUAL_COL=('a','b'). The term is also ANDed onto each non-empty partial
			// expression, so those stay consistent with the full search.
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
			// Both classifications go through getA825Mode here, while the single-classification
			// refinement uses getA290Mode for the Chinese one.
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
            // dbtype, rs_t1, product and architecture are inserted as given, without conversion or
            // quoting.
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
			// The free text is converted once with getA302Mode and ORed across eight columns,
			// forming one group.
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
			// area_code is matched on the vocation_code column.
			select_value = (String) result.get("area_code");
			rvlcontent.setSelect_search(select_value);
			TRSsql_select = kwd.getChineseKey("SS_T_N_RVL_CONTENT_SEARCH.vocation_code")+"=("
					+ select_value + ")";
			list.add("("+TRSsql_select+")");
		}
		
		StringBuffer sb = new StringBuffer();
		// All groups are ANDed: groups G1 and G2 give '(G1 * G2)'.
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
		// sc is in the or relation in all cases; radiobutton only reaches the bean.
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
			// After the bean keeps the submitted value, paixu is replaced by 'asc', so an orderby
			// always sorts ascending here.
			paixu = "asc";
		}
		if (result.get("orderby") != null) {
			orderby = (String) result.get("orderby");
			rvlcontent.setOrderby(orderby);
			if (paixu != null && isColumnName(orderby)) {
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
		// The partial expressions are stored even when empty, replacing what an earlier search
		// left.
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



    /**
     * Discourse search: each filled field becomes a condition on one command stored under
     * SearchCommand, with no where string, form bean or history; 'ALL' for country skips that
     * filter.
     */
    private IForward disqSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String country = null;
        String arti_name = null;
        String key_word = null;
        String tabloid = null;
        String radiobutton = null;
        String PageSize = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_DISCOURSE");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //国别
            if ( (result.get("country") != null) &&
                (!"ALL".equals(result.get("country")))) {
                country = (String) result.get("country");
                sc.setSameStrWhere("SS_DISCOURSE.coun_distinct", country);
            }
            //文章名称
            if (result.get("arti_name") != null) {
                arti_name = (String) result.get("arti_name");
                sc.setSameStrWhere("SS_DISCOURSE.arti_name", arti_name);
            }
            //关键字
            if (result.get("key_word") != null) {
                key_word = (String) result.get("key_word");
                sc.setSameStrWhere("SS_DISCOURSE.key_word", key_word);
            }
            //出版物
            if (result.get("tabloid") != null) {
                tabloid = (String) result.get("tabloid");
                sc.setSameStrWhere("SS_DISCOURSE.tabloid", tabloid);
            }
            //选项
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                // '0' puts the command in the or relation; otherwise the default is kept.
                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_DISCOURSE." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_DISCOURSE." + orderby);
                    }
                }
            }

            // The page size is stored as the raw String.
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Statute search on the SS_STATUTE table: each of eight filled fields becomes a condition on
     * one command stored under SearchCommand, with no where string, form bean or history.
     */
    private IForward statuteSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String stat_title = null;
        String stat_content = null;
        String stat_code = null;
        String stat_num = null;
        String stat_country = null;
        String key_word = null;
        String stat_type = null;
        String stat_summary = null;
        String orderby = null;
        String paixu = null;
        String radiobutton = null;
        String PageSize = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_STATUTE");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //法规名称
            if (result.get("stat_title") != null) {
                stat_title = (String) result.get("stat_title");
                sc.setSameStrWhere("SS_STATUTE.stat_title", stat_title);
            }
            //法规内容
            if (result.get("stat_content") != null) {
                stat_content = (String) result.get("stat_content");
                sc.setSameStrWhere("SS_STATUTE.stat_content", stat_content);
            }
            //法规编号
            if (result.get("stat_code") != null) {
                stat_code = (String) result.get("stat_code");
                sc.setSameStrWhere("SS_STATUTE.stat_code", stat_code);
            }
            //修改次数
            if (result.get("stat_num") != null) {
                stat_num = (String) result.get("stat_num");
                sc.setSameStrWhere("SS_STATUTE.stat_num", stat_num);
            }
            //所属国别
            if (result.get("stat_country") != null) {
                stat_country = (String) result.get("stat_country");
                sc.setSameStrWhere("SS_STATUTE.stat_country", stat_country);
            }
            //关键字
            if (result.get("key_word") != null) {
                key_word = (String) result.get("key_word");
                sc.setSameStrWhere("SS_STATUTE.key_word", key_word);
            }
            //法规类型
            if (result.get("stat_type") != null) {
                stat_type = (String) result.get("stat_type");
                sc.setSameStrWhere("SS_STATUTE.stat_type", stat_type);
            }
            //法规摘要
            if (result.get("stat_summary") != null) {
                stat_summary = (String) result.get("stat_summary");
                sc.setSameStrWhere("SS_STATUTE.stat_summary", stat_summary);
            }

            //选项
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                // The sort column must pass isColumnName and paixu must be 'asc' or 'desc'.
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_STATUTE." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_STATUTE." + orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Draft standard search: each filled field becomes a condition on one command stored under
     * SearchCommand, with no where string, form bean or history.
     */
    private IForward draftSearch(Map result, IMapping mapping,
                                 HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String organization = null;
        String stan_ID = null;
        String searchType = null;
        String chin_title = null;
        String engl_title = null;
        String stan_phase = null;
        String regi_date = null;
        String radiobutton = null;
        String PageSize = null;
        String paixu = null;
        String orderby = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("SS_DRAFT");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
//组织代码
            if (result.get("organization") != null) {
                organization = (String) result.get("organization");
                sc.setSameStrWhere("SS_DRAFT.organization", organization);
            }
            //标准号
            if (result.get("stan_ID") != null) {
                stan_ID = (String) result.get("stan_ID");
                // searchType stays null in this method, so the else branch runs; both branches
                // make the same call anyway.
                if ( (searchType != null) && ("1".equals(searchType))) {
                    sc.setSameStrWhere("SS_DRAFT.stan_ID", stan_ID);
                }
                else {
                    sc.setSameStrWhere("SS_DRAFT.stan_ID", stan_ID);
                }
            }
            //中文标准名称
            if (result.get("chin_title") != null) {
                chin_title = (String) result.get("chin_title");
                sc.setSameStrWhere("SS_DRAFT.chin_title", chin_title);
            }
            //英文标准名称
            if (result.get("engl_title") != null) {
                engl_title = (String) result.get("engl_title");
                sc.setSameStrWhere("SS_DRAFT.engl_title", engl_title);
            }
            //标准阶段
            if (result.get("stan_phase") != null) {
                stan_phase = (String) result.get("stan_phase");
                sc.setSameStrWhere("SS_DRAFT.stan_phase", stan_phase);
            }
            //多少年以来
            if (result.get("regi_date") != null) {
                // regi_date goes to setSameStrWhere as given, like every other field here.
                regi_date = (String) result.get("regi_date");
                sc.setSameStrWhere("SS_DRAFT.regi_date", regi_date);
            }

            //选项设置
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
//排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
            }
//排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_DRAFT." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_DRAFT." + orderby);
                    }
                }
            }

            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    private IForward elecSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        // Electronic resource search: three fields become conditions on one command stored under
        // SearchCommand, with the raw values kept in an ElecResource bean; this form has no
        // radiobutton, so the default relation always applies.
        ElecResource elec = new ElecResource();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("ElecResource");
        SearchCommand sc = null;
        String status = "error";
        String stan_sequence = null;
        String engl_title = null;
        String engl_key = null;
        String PageSize = null;
        String paixu = null;
        String orderby = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("STDIHS");
            XLogger.getLog().trace(this.getClass().getName(),
                "disqSearch(,,,)", " disqSearch begin");
            //标准序号
            if (result.get("stan_sequence") != null) {
                stan_sequence = (String) result.get("stan_sequence");
                elec.setStan_sequence(stan_sequence);
                sc.setSameStrWhere("SS_STDIHS.stan_sequence", stan_sequence);
            }
            //英文标准名称
            if (result.get("engl_title") != null) {
                engl_title = (String) result.get("engl_title");
                elec.setEngl_title(engl_title);
                sc.setSameStrWhere("SS_STDIHS.engl_title", engl_title);
            }
            //英文关键字
            if (result.get("engl_key") != null) {
                engl_key = (String) result.get("engl_key");
                elec.setEngl_key(engl_key);
                sc.setSameStrWhere("SS_STDIHS.engl_key", engl_key);
            }
            //排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                elec.setPaixu(paixu);
            }
            //排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                elec.setOrderby(orderby);
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("SS_STDIHS." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("SS_STDIHS." + orderby);
                    }
                }
            }

            // The page size is stored under iPageSize but not copied into the bean.
            if (result.get("PageSize") != null) {
                PageSize = (String) result.get("PageSize");
                request.getSession().setAttribute("iPageSize", PageSize);
            }
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            request.getSession().setAttribute("ElecResource", elec);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "statuteSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            e.printStackTrace();
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    /**
     * Quick standards search: one keyword is matched on standard number and Chinese title in the
     * or relation. Without a keyword a command with no conditions is still stored.
     */
    private IForward quickSearch (Map result, IMapping mapping, HttpServletRequest request)
        throws Exception {
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        SearchCommand sc = null;
        String status = "error";
        String keyword = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("STANDARD");
            XLogger.getLog().trace(this.getClass().getName(),
                                   "quickSearch", " quickSearch begin");
            // 关键字
            if (result.get("keyword") != null) {
            	keyword = (String)result.get("keyword");
                // The relation is set before the conditions; the order of these calls does not
                // change the result for this command.
                sc.setRelation(false);
            	sc.setSameStrWhere("SS_STANDARD.stan_ID",keyword);
            	sc.setSameStrWhere("SS_STANDARD.chin_title",keyword);
            }
           
            XLogger.getLog().trace(this.getClass().getName(),
                "quickSearch", "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
           XLogger.getLog().trace(this.getClass().getName(),
                                   "quickSearch(,,,)",
                                   "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            e.printStackTrace();
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }

    private IForward placeSearch(Map result, IMapping mapping,
        HttpServletRequest request)
        throws Exception {
        // Local standards search: six fields become conditions on one command stored under
        // SearchCommand, with raw values kept in a PlaceStandard bean.
        PlaceStandard place = new PlaceStandard();
        request.getSession().removeAttribute("SearchCommand");
        request.getSession().removeAttribute("iPageSize");
        request.getSession().removeAttribute("PlaceStandard");
        SearchCommand sc = null;
        String status = "error";
        String area = null;
        String stan_ID = null;
        String chin_title = null;
        String relation = null;
        String stan_inst = null;
        String chin_typenum = null;
        String radiobutton = null;
        String show = null;
        String orderby = null;
        String paixu = null;
        try {
            sc = SearchCommandFactory.createSearchCommand("DIST_STANDARD");
            XLogger.getLog().trace(this.getClass().getName(),
                "placeSearch(,,,)", " placeSearch begin");
            //标准系列代码
            if (result.get("area") != null) {
                area = (String) result.get("area");
                place.setArea(area);
                sc.setSameStrWhere("DIST_STANDARD.area", area);
            }
            //标准号
            if (result.get("stan_ID") != null) {
                stan_ID = (String) result.get("stan_ID");
                place.setStan_ID(stan_ID);
                sc.setSameStrWhere("DIST_STANDARD.stan_ID", stan_ID);
            }
            //中文标准名称
            if (result.get("chin_title") != null) {
                chin_title = (String) result.get("chin_title");
                place.setChin_title(chin_title);
                sc.setSameStrWhere("DIST_STANDARD.chin_title", chin_title);
            }
            //发布单位名称
            if (result.get("stan_inst") != null) {
                stan_inst = (String) result.get("stan_inst");
                place.setStan_inst(stan_inst);
                sc.setSameStrWhere("DIST_STANDARD.stan_inst", stan_inst);
            }
            //关键字
            if (result.get("relation") != null) {
                // The relation form field is a search value for the relation column; it has
                // nothing to do with setRelation, which radiobutton controls below.
                relation = (String) result.get("relation");
                place.setRelation(relation);
                sc.setSameStrWhere("DIST_STANDARD.relation", relation);
            }
            //标准量
            if (result.get("chin_typenum") != null) {
                chin_typenum = (String) result.get("chin_typenum");
                place.setChin_typenum(chin_typenum);
                sc.setSameStrWhere("DIST_STANDARD.chin_typenum", chin_typenum);
            }

            //选项设置
            if (result.get("radiobutton") != null) {
                radiobutton = (String) result.get("radiobutton");
                place.setRadiobutton(radiobutton);

                if ("0".equals(radiobutton)) {
                    sc.setRelation(false);
                }
            }
            //每页显示条数
            if (result.get("show") != null) {
                // show is stored as the raw String page size.
                show = (String) result.get("show");
                place.setShow(show);
                request.getSession().setAttribute("iPageSize", show);
            }
//排序
            if (result.get("paixu") != null) {
                paixu = (String) result.get("paixu");
                place.setPaixu(paixu);
            }
//排序按
            if (result.get("orderby") != null) {
                orderby = (String) result.get("orderby");
                place.setOrderby(orderby);
                if (paixu != null && isColumnName(orderby)) {
                    if ("asc".equals(paixu)) {
                        sc.setStrSortsAsce("DIST_STANDARD." + orderby);
                    }
                    if ("desc".equals(paixu)) {
                        sc.setStrSortsDesc("DIST_STANDARD." + orderby);
                    }
                }
            }

            XLogger.getLog().trace(this.getClass().getName(),
                                   "placeSearch(,,,)",
                                   "get page param complete");
            request.getSession().setAttribute("SearchCommand",
                sc);
            request.getSession().setAttribute("PlaceStandard", place);
            XLogger.getLog().trace(this.getClass().getName(),
                                   "placeSearch(,,,)", "set comlete");
            status = "success"; //设置查询转向
        }
        catch (NullPointerException e) {
            return NameException(e, mapping, request,
                                 "NullPointerException",
                                 "search");
        }
        catch (Exception e) {
            return handleOtherException(e, mapping, request);
        }
        return mapping.getForward(status);
    }





	/**
	 * 对ASTM标准进行高级或组合查询条件查询
	 */
	private IForward astmSearch(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// ASTM advanced search: filled fields become conditions on vo and text terms, joined by
		// radiobutton into one group, ANDed with the record_status soft-delete filter and set on
		// voTabloid, which wraps vo and is stored under ASTMSearchCommand.
		request.getSession().removeAttribute("ASTMSearchCommand");
		request.getSession().removeAttribute("iPageSize");
		request.getSession().removeAttribute("ShowList");
		SearchCommand vo = null;
		SearchCommand voTabloid = null;
		// The key was removed just above, so this lookup finds nothing and vo is always created by
		// the factory below.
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
				vo = SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
			XLogger.getLog().trace(getClass().getName(), "astmSearch(,,,)",
					" astmSearch begin");

			List arrList = new ArrayList();
			// radiobutton is read first because it gates the standard number and picks the joiner.
			if(inputs.get("radiobutton")!=null){
				radiobutton = (String)inputs.get("radiobutton");
			}
			// stan_ID is used only when radiobutton is '1' or '2', and both branches do the same:
			// remove spaces, convert with getA100Mode, add a condition and a quoted term.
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
			// Title and subject fields each add two alternatives, their own column and tabloid,
			// with the same converted value.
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
			// publ_date, confirm_date and chin_typenum pass the raw value to setSameStrWhere and
			// the getA302Mode form to the term.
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
				// A trailing ';' is removed, so 'A;B;' becomes 'A;B'; an empty value makes
				// substring throw, ending in handleOtherException.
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
			// voTabloid is the command that is stored; sorts are set on both commands.
			voTabloid = SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");
			if(inputs.get("orderby")!=null){
				orderby = (String)inputs.get("orderby");
				// matches("\\w+") accepts only ASCII letters, digits and underscore, since Java's
				// \w has no Unicode flag here, which is stricter than isColumnName.
				if(paixu!=null && orderby.matches("\\w+")){
				if("asc".equals(paixu)){
					vo.setStrSortsAsce("ASTM_STANDARD."+orderby);
					voTabloid.setStrSortsAsce("ASTM_STANDARD."+orderby);
				}
				if("desc".equals(paixu)){
					vo.setStrSortsDesc("ASTM_STANDARD."+orderby);
					voTabloid.setStrSortsDesc("ASTM_STANDARD."+orderby);
				}
				}
			}
			voTabloid.add(vo);

			//组装条件
			StringBuffer strWhere = new StringBuffer();
			StringBuffer strCdt = new StringBuffer();
			// The joiner is the reverse of the other forms: '1' gives ' + ' and any other value '
			// * '.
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

			// strWhere is empty here, so strRS receives strCdt alone.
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


			// The filter is always appended last: with terms as ' * (label<>'D')', without any as
			// the filter alone.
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
		return mapping.getForward(forwardStr);
	}


	/**
	 * 对ASTM标准进行简单条件查询
	 */
	private IForward astmSearchSimple(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// ASTM quick search: one keyword, taken from astm when present and otherwise from keyword,
		// is matched as a standard number or as title, subject and abstract text depending on its
		// shape, ANDed with the record_status filter and stored under ASTMSearchCommand.
		MagazineSearch msForInstall = new MagazineSearch();
		request.getSession().removeAttribute("ASTMSearchCommand");
		SearchCommand vo = null;
		String forwardStr = "error";
		String keyword = null;
		String astm = null;
		try {
			List arrList = new ArrayList();
			vo = SearchCommandFactory.createSearchCommand("ASTM_STANDARD", "");
			XLogger.getLog().trace(getClass().getName(),
					"astmSearchSimple(,,,)", " astmSearchSimple begin");
			// astm takes precedence over keyword.
			if(((String)inputs.get("astm"))==null){
				keyword = (String)inputs.get("keyword");
			}else{
				keyword = (String)inputs.get("astm");
			}
			String tt = null;
			String temp = null;



			if (keyword != null) {
				BIssuerHelp help = new BIssuerHelp();

				// A space after the first character marks a multi-word keyword: the whole keyword
				// becomes a stan_ID term through getA100Mode plus five title, subject and abstract
				// alternatives with the space-removed getA302Mode form.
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
					// A single word that SearchUtil reports as English or Chinese matches the two
					// title columns; otherwise one that isNumOrLetter accepts matches stan_ID; a
					// word passing neither adds no term, leaving only the filter.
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


			// Terms are alternatives joined with ' + ', then ANDed with the filter.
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
		return mapping.getForward(forwardStr);
	}


	/**
	 * 对ASTM标准进行结果中查询
	 */
	private IForward astmSearchResult(Map inputs, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// ASTM search within results: keyword terms over ten columns are ANDed in front of the
		// stored where string on the stored command itself.
		SearchCommand vo = null;
		String forwardStr = "error";
		String keyword = null;
		try {
			List arrList = new ArrayList();
			if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
				vo = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
			}else
				return mapping.getForward("success");
			XLogger.getLog().trace(getClass().getName(), "astmSearchResult(,,,)", " astmSearchResult begin");
			if(inputs.get("keyword")!=null){
				keyword = (String)inputs.get("keyword");

				// The keyword is matched as a number through getA100Mode and as text in nine
				// columns through the getA302Mode form of its space-removed value.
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

			// Example: stored W and new '(a + … + j)' give '(a + … + j) * W'; without a keyword W
			// is kept.
			String prevStrWhere = vo.getStrWhere();
			if (!"".equals(prevStrWhere)&& null != prevStrWhere) {
				if (null != strWhere.toString() && !strWhere.toString().equals("") && !strWhere.toString().equals("null")) {
					strWhere.append(" * ");
				}
				strWhere.append(prevStrWhere);
			}
			// The stored command itself gets the new where string, so its sort remains, unlike the
			// periodical and monograph refinements, which make a new command.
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
		return mapping.getForward(forwardStr);
	}


	/**
	 * 取消ASTM标准的结果中查询
	 *
	 * 原条件中已有记录状态条件（<>'D'）时，从最后一个“*”起截去；
	 * 否则追加记录状态条件，再以新条件生成查询命令
	 */
	private IForward astmResultSearchCancelNew(Map inputs,IMapping mapping,HttpServletRequest request) throws Exception
	{
		// Without an earlier ASTM search there is nothing to change and success is returned.
		SearchCommand vo = null;
		if (request.getSession().getAttribute("ASTMSearchCommand") != null) {
			vo = (SearchCommand) request.getSession().getAttribute("ASTMSearchCommand");
		}else
			return mapping.getForward("success");

		String forwardStr = "error";
		try {
			String whereString = vo.getStrWhere();
			StringBuffer whereStr = new StringBuffer();
			if(!(whereString==null||"".equals(whereString))){
				whereStr.append(whereString);
				String temp = whereString.replaceAll(" ", "");
				temp = temp.replace("'", "");
				int bIndex;
				// Example: 'A * (s <> 'D' )' becomes 'A '; the filter alone becomes an empty
				// string.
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

			// The new command has only the where string; the sort of the stored command is
			// dropped.
			SearchCommand newVO = SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");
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
		return mapping.getForward(forwardStr);
	}


	

	
	//ASTM结果页面结果排序
	
	private  IForward resultSortSearch(Map result, IMapping mapping,
			HttpServletRequest request) throws Exception {
		// Same sort toggle as the other result sort handlers, on the command under
		// ASTMSearchCommand; a local KeyWordDic hides the field, and without a stored command the
		// method returns success from its last line.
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
			
			if (sortCol!=null && isColumnName(sortCol)){
				chCol = kwd.getChineseKey("ASTM_STANDARD." + sortCol);
				
				// An empty or 'null' sort string sorts ascending; otherwise the first character of
				// the whole string decides the flip for a column already present.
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
		// ASTM keyword search: stan_ID selects number or text matching for the chin_title value,
		// terms are joined with ' + ', ANDed with the record_status filter, and sct, which wraps
		// sc, is stored under ASTMSearchCommand.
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
			sc = SearchCommandFactory.createSearchCommand("ASTM_STANDARD");
		     } 
			sct = SearchCommandFactory.createSearchCommand("ASTM_STANDARD","");

			XLogger.getLog().trace(getClass().getName(),
			"astmSearch(,,,)", " astmSearch begin");
			
			List list=new ArrayList();
			
			if (result.get("radiobutton") != null) {
				radiobutton = (String) result.get("radiobutton");
			}

			
			// stan_ID acts as a selector: the value 'stan_ID' makes chin_title a standard-number
			// search with one quoted term; any other value makes it a text search over nine
			// columns. An absent stan_ID adds no term.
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
	    	   
			    // The space-removed text goes through getA302Mode once and the same value is used
			    // for all nine terms.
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
				// Sorts go on both sc and sct.
				if (paixu != null && isColumnName(orderby)) {
					if ("asc".equals(paixu)) {
						
						sc.setStrSortsAsce("ASTM_STANDARD."+orderby);
						sct.setStrSortsAsce("ASTM_STANDARD."+orderby);
					}
					if ("desc".equals(paixu)) {
						
						sc.setStrSortsDesc("ASTM_STANDARD."+orderby);
						sct.setStrSortsDesc("ASTM_STANDARD."+orderby);
					}
				}
			}
			
			// sct is the stored command; sc is attached as its child.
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
			
			
		// sb is empty here, so sb2 receives sb1 alone.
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
			// The filter is always appended last, alone when no term was built.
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
		// Fuzzy standards search: a condition typed with '+' and '*' is turned into a pattern
		// expression by CreateCondition and applied to five columns in the or relation, sorted by
		// standard number.
		SearchCommand sc = null;
		PersonalUser usermu = (PersonalUser) request.getSession().getAttribute(
		"user");
		String status ="error"; 
		String condition = null;
		String endcon = null;
		
		try{
			sc =SearchCommandFactory.createSearchCommand("STANDARD");
	
			XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", " mistySearch begin");						
		
			

			if (result.get("condition") != null) {
				condition = (String)result.get("condition");						
					XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "get page param complete"); 
					XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "set search condition begin");
				// CreateCondition returns null when building fails; the command is then stored
				// without conditions.
				endcon= CreateCondition(condition);		
				
				if (endcon != null) {
				  // Each of the five columns gets the same expression prefixed with '~' through
				  // setStrWhere.
				  sc.setStrWhere("SS_STANDARD.stan_ID",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.chin_title",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.engl_title",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.chin_thematic",("~"+endcon));
				  sc.setStrWhere("SS_STANDARD.engl_thematic",("~"+endcon));
				  
				  
				  // An anonymous search gets the configured SearchLimitStr; a logged-in user gets
				  // null.
				  if (usermu == null) {
						SystemManager sm = SystemManager.newInstance();
						String SearchLimitStr = sm.searchProperty("SearchLimitStr");
						sc.setSearchLimitStr(SearchLimitStr);
				  } else {
					    sc.setSearchLimitStr(null);
				  }
				  
				  // The sort is fixed to ascending standard number and is not taken from the form.
				  sc.setStrSortsAsce("SS_STANDARD.stan_ID");
				 
				  sc.setRelation(false);
				 
				
				}	
				
				XLogger.getLog().trace(getClass().getName(),"mistySearch(,,,)", "set search condition end");
			}			
			// This handler does not remove SearchCommand first; a successful run overwrites it.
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
	
/**
 * Builds a pattern expression from a condition with '+' for alternatives and '*' for parts that
 * must all match. Trace for 'a*b + c': the '+' split gives 'a*b' and 'c'; the first becomes
 * '('%a%' * '%b%') + ', the second ''%c%' + ', and after the outer parentheses and the final trim
 * the result is '(('%a%' * '%b%') + '%c%')'.
 */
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
  		      	   	      
  			// A token with '*' becomes a nested group: each part is wrapped as '%part%' followed
  			// by ' * ', and deleting the last three characters removes the final ' * ' before ') +
  			// ' is added.
  			if (st.countTokens() > 1){
  			      sb.append("(");
  				      while(st.hasMoreTokens()){
  				      sttemp = st.nextToken().trim();
  				      sb.append("'%" + sttemp + "%'" + " * ");
  				      }
  				      sb.delete(sb.length() - 3, sb.length());
  				      sb.append( ") + ");
  		   	   }else{
  		   		 	// A token without '*' is one pattern followed by ' + '.
  		   		 	sb.append("'%" + stokentemp + "%'" + " + ");
  		   	   }
  		   	   st = null;
  		   	}
  	 		
  		   // After ')' is appended the buffer ends with ' + )'; deleting from length-4 to length-1
  		   // removes ' + ' and keeps the ')'.
  		   sb.append(")");
  	 		
  		   if (sb != null) {
  		        //加上")"后,把上面的" * "或" + "两个空格一个字符覆盖的最后一个空格删除掉
  		        sb.delete( sb.length() - 4, sb.length() - 1);
  		   	 }
  	    } catch (Exception e) {
  		    // An empty or all-'+' condition leaves '()', so the delete start is negative and
  		    // throws; the exception is caught and null returned.
  		    e.printStackTrace();
  		    return null;
  		        		     	 
  		}
  		return sb.toString();
	}
	
	/**
	 * Farm product search: each filled field becomes a condition on one command stored under
	 * SearchCommand; radiobutton '0' picks the or relation.
	 */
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
			sc =SearchCommandFactory.createSearchCommand("FARM_PRODUCE");
			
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
			
			// Only the presence of orderby matters: the sort is always on serial_num, ascending or
			// descending by paixu.
			if (result.get("orderby") != null) {
				if (paixu != null) {
					if ("asc".equals(paixu))	
						sc.setStrSortsAsce("SS_FARM_PRODUCE.serial_num");
					if ("desc".equals(paixu))		
						sc.setStrSortsDesc("SS_FARM_PRODUCE.serial_num");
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
			// Shared null-pointer handler: namespace and ExceptionName select the message through
			// ErrorImpl in the current locale; the translated errors go under ERROR and the
			// 'error' forward is returned.
			XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "SearchAction"+e);
			IError failure = new ErrorImpl(getLocale(), namespace, ExceptionName);
			IErrors errors = new ErrorsImpl();
			errors.add("Error", failure);
			request.getSession().setAttribute("ERROR", translateErrors(errors));
			String status = "error";
			return mapping.getForward(status);
	}
	
	private  IForward handleOtherException(Exception e, IMapping mapping,
			HttpServletRequest request) throws StatusNotDefinedException,
			PageNotDefinedException {
		// Shared handler for all other exceptions: always the 'dbSystemException' message in the
		// 'search' namespace, stored under ERROR, with the 'error' forward.
		XLogger.getLog().trace(getClass().getName(),"perform(,,,)", "SearchAction"+e);
		IError failure = new ErrorImpl(getLocale(), "search", "dbSystemException");
		IErrors errors = new ErrorsImpl();
		errors
				.add(
						"Error", failure);
		request.getSession().setAttribute("ERROR", translateErrors(errors));
		String status = "error";
		return mapping.getForward(status);
	}

	/**
	 * Splitting 'A;B;C;01;05' on ';' gives five parts, printed one per line; printing the array
	 * itself shows its type and hash code, not the elements.
	 */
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
