/*
 * Drives the search pages of a running web application over HTTP and checks the returned HTML for
 * the hit count, written as 共 N 条记录, and for values of the rows that should be hit. The one-time
 * setup starts the server and inserts rows into the standard, periodical, monograph, statute,
 * ASTM, book, draft, discourse, local-standard, produce and reveal tables. Several tests add their
 * own rows and none removes any. Every asserted count therefore holds only while no other test's
 * rows are also hit by the same search. Two tests call the query classes directly instead of going
 * through a page.
 */
package com.cyvario.cnis.cssn.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.salesystem.trssearch.PStandardQuery;
import com.cyvario.cnis.cssn.salesystem.trssearch.TrsQuery;
import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The search forms over HTTP: each rule leaves a SearchCommand that result.jsp runs through the TRS layer. */
public class SearchTest {

	/**
	 * Runs once before any test. Each insert is a parameterised statement, with one call per row,
	 * so the Chinese and English titles are sent as values and never spliced into the SQL.
	 */
	@BeforeClass
	public static void seed() throws Exception {
		WebAppServer.start();
		String std = "INSERT INTO STANDARD (STAN_ID, CHIN_TITLE, ENGL_TITLE, RECORD_STATUS, INSTITUTION) VALUES (?, ?, ?, ?, ?)";
		// The two GB rows are what the standardNo pattern GB% later hits. The ISO row, marked D
		// and with another institution, lets that search show it leaves a row out.
		WebAppServer.sql(std, "GB/T 1.1-2009", "标准化工作导则", "Directives for standardization", "A", "GB");
		WebAppServer.sql(std, "GB 2760-2011", "食品添加剂使用标准", "Food additives", "A", "GB");
		WebAppServer.sql(std, "ISO 9001", "质量管理体系", "Quality management systems", "D", "ISO");
		String peri = "INSERT INTO T_N_PERIODICAL (PERI_NAME, SUPERSCRIPTION, AUTHOR, PUBL_YEAR) VALUES (?, ?, ?, ?)";
		// Both superscriptions contain 标准, so the periodical search finds 2. Only the second
		// contains 食品, which is what the narrowing step in searchWithinResultsSortsAndCancels
		// relies on.
		WebAppServer.sql(peri, "中国标准化", "标准化与质量", "张三", "2008");
		WebAppServer.sql(peri, "标准科学", "食品标准研究", "李四", "2009");
		String mono = "INSERT INTO T_N_MONOGRAPH (CN_SUPERSCRIPTION) VALUES (?)";
		WebAppServer.sql(mono, "标准化概论");
		WebAppServer.sql(mono, "质量管理手册");
		String law = "INSERT INTO T_N_STATUTE_WEB (CN_SUPERSCRIPTION) VALUES (?)";
		WebAppServer.sql(law, "食品安全法");
		WebAppServer.sql(law, "标准化法");
		String astm = "INSERT INTO ASTM_STANDARD (STAN_ID, CHIN_TITLE, ENGL_TITLE, RECORD_STATUS) VALUES (?, ?, ?, ?)";
		WebAppServer.sql(astm, "ASTM A36", "碳素结构钢", "Carbon structural steel", "A");
		WebAppServer.sql(astm, "ASTM D638", "塑料拉伸性能", "Tensile properties of plastics", "A");
		WebAppServer.sql("INSERT INTO T_N_PUB_BOOK (BOOK_NAME, AUTHOR, STORE_NUM) VALUES (?, ?, ?)", "标准化教程", "王五", "5");
		WebAppServer.sql("INSERT INTO T_N_PUB_BOOK (BOOK_NAME, AUTHOR, STORE_NUM) VALUES (?, ?, ?)", "计量基础", "赵六", "5");
		WebAppServer.sql("INSERT INTO SS_STATUTE (STAT_TITLE, STAT_NUM) VALUES (?, ?)", "计量法", "L-1");
		WebAppServer.sql("INSERT INTO SS_DRAFT (STAN_ID, CHIN_TITLE) VALUES (?, ?)", "20080001-T", "电动自行车");
		WebAppServer.sql("INSERT INTO SS_DISCOURSE (ARTI_NAME, KEY_WORD) VALUES (?, ?)", "论标准化", "标准");
		WebAppServer.sql("INSERT INTO STDIHS (STAN_SEQUENCE, ENGL_TITLE) VALUES (?, ?)", "E-1", "Food hygiene");
		WebAppServer.sql("INSERT INTO DIST_STANDARD (STAN_ID, CHIN_TITLE, AREA) VALUES (?, ?, ?)", "DB11/T 1-2008", "地方标准样例", "11");
		WebAppServer.sql("INSERT INTO FARM_PRODUCE (STANDARD_ID, TITLE_CN) VALUES (?, ?)", "NY/T 1-2000", "大米");
		// This reveal row is the single hit for the value 电视机 in the reveal case of
		// otherDatabasesAreSearched.
		WebAppServer.sql("INSERT INTO T_N_RVL_CONTENT_SEARCH (SIMPLE_EQUAL_COL, PUB_NAME) VALUES (?, ?)", "电视机", "揭示一");
	}

	/**
	 * Each call builds a new Client, so requests made through post share no client state. Tests
	 * that search within an earlier result keep one Client of their own instead.
	 */
	private static String post(String path, String... params) throws Exception {
		return new WebAppServer.Client().post(path, params);
	}

	@Test
	public void standardSearchesFilterTheStandardDatabase() throws Exception {
		// GB% is matched as a pattern, giving both GB rows (共 2 条记录) and not ISO 9001.
		String page = post("/search/advanceSearch.xf", "standardNo", "GB%");
		assertTrue(page, page.contains("共 2 条记录") && !page.contains("ISO 9001"));
		// select_num chooses the field that search_text is matched against. With title and 食品,
		// only the title of GB 2760-2011 matches.
		page = post("/search/StandardInklingSearch.xf", "select_num", "title", "search_text", "食品");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("GB 2760-2011"));
		page = post("/search/quickSearch.xf", "keyword", "食品");
		assertTrue(page, page.contains("共 1 条记录"));
		page = post("/search/mistySearch.xf", "condition", "食品");
		assertTrue(page, page.contains("共 1 条记录"));
	}

	@Test
	public void searchWithoutHitsStaysOnPageOne() throws Exception {
		String page = post("/search/quickSearch.xf", "keyword", "没有这个词");
		// With no hits the page still reports page 1, out of 0 pages, rather than page 0.
		assertTrue(page, page.contains("共 0 条记录，第 1 / 0 页"));
	}

	@Test
	public void searchWithinResultsSortsAndCancels() throws Exception {
		// One client carries the searches in order, so the narrowing, sort and cancel requests act
		// on the search made before them.
		WebAppServer.Client c = new WebAppServer.Client();
		String page = c.post("/search/magazineSearch.xf", "superscription", "标准");
		assertTrue(page, page.contains("共 2 条记录"));
		// authUnit 食品 narrows the two periodical hits to the one whose superscription holds 食品,
		// the second seeded row.
		page = c.post("/search/magazineSearchResult.xf", "authUnit", "食品");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("李四"));
		page = c.post("/search/monographSearch.xf", "bookName", "标准");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("化概论"));
		page = c.post("/search/statutesSearch.xf", "superscription", "食品");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("安全法"));
		// radiobutton sets how the ASTM conditions combine. A title search without it ends on the
		// error page, as aBadConditionEndsOnTheErrorPage shows.
		page = c.post("/search/astmSearch.xf", "radiobutton", "1", "stan_ID", "ASTM A36");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("Carbon structural steel"));
		page = post("/search/astmMistySearch.xf", "stan_ID", "stan_ID", "chin_title", "ASTM D638");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("Tensile"));
		// Sorting acts on c's last search, the ASTM A36 one, so the single record stays; the misty
		// search above went through a separate client.
		page = c.post("/search/searchResultSortSearch.xf", "orderby", "stan_ID");
		assertTrue(page, page.contains("共 1 条记录"));
		// After cancelling, the page only has to be a result page; its count is not checked.
		page = c.post("/search/astmResultSearchCancelNew.xf");
		assertTrue(page, page.contains("条记录"));
	}

	@Test
	public void otherDatabasesAreSearched() throws Exception {
		// Each row holds the path, a value the hit must show, the form field, and the value
		// searched for in that field.
		String[][] cases = {
			{"/search/booksSearch.xf", "王五", "book_name", "标准化教程"},
			{"/search/statuteSearch.xf", "L-1", "stat_title", "计量"},
			{"/search/draftSearch.xf", "20080001-T", "chin_title", "自行车"},
			{"/search/disqSearch.xf", "论", "arti_name", "标准"},
			{"/search/elecSearch.xf", "E-1", "engl_title", "Food"},
			{"/search/placeSearch.xf", "DB11/T 1-2008", "chin_title", "地方"},
			{"/search/parmSearch.xf", "NY/T 1-2000", "title_cn", "大米"},
			{"/search/RvlContentSearch.xf", "simple_equal_col", "key_word", "电视机"},
		};
		for (String[] k : cases) {
			String page = post(k[0], k[2], k[3]);
			assertTrue(k[0] + page, page.contains("共 1 条记录") && page.contains(k[1]));
		}
	}

	@Test
	public void revealSearchesTakeValueListsAndTheImportantFlag() throws Exception {
		// Vocabulary term 22 (路灯) names 21 (照明) as its SUPER_TERM. The flagged row RA3 holds
		// neither word.
		WebAppServer.sql("INSERT INTO T_RVL_VOCABULARY (ID, CN_NAME, SUPER_TERM) VALUES (21, '照明', NULL), (22, '路灯', '21')");
		WebAppServer.sql("INSERT INTO T_N_RVL_CONTENT_SEARCH (THEME_CODE, SM_ID, SIMPLE_EQUAL_COL, TARGET2_EQUAL_COL, IMPORTANT_FLAG) VALUES"
				+ " ('TH1', 'RA1', '照明', '指标', NULL), ('TH2', 'RA2', '路灯', '分类', NULL), ('TH1', 'RA3', '灯具', '术语', '*')");
		// checkbox2=2 lets 照明 also match rows holding its narrower term 路灯, giving RA1 and RA2.
		String page = post("/search/RvlContentSearch.xf?checkbox2=2", "key_word", "照明");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("RA1") && page.contains("RA2"));
		// checkbox3=1 adds the row whose IMPORTANT_FLAG is set, so RA3 comes back beside RA1 even
		// though its value is 灯具.
		page = post("/search/RvlContentSearch.xf?checkbox3=1", "key_word", "照明");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("RA1") && page.contains("RA3"));
		// The repeated ids parameter selects rows by SM_ID, here RA1 and RA2.
		page = post("/search/RvlContentAdvenSearch.xf?ids=RA1&ids=RA2");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("RA1") && page.contains("RA2"));
		// target1 is split at commas and each part is an accepted value: 指标 hits RA1 and 分类 hits
		// RA2.
		page = post("/search/RvlContentAdvenSearch.xf", "target1", "指标,分类");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("RA1") && page.contains("RA2"));
	}

	@Test
	public void bookSearchFindsAWordOfTheNameAndStandardBooks() throws Exception {
		String book = "INSERT INTO T_N_PUB_BOOK (BOOK_CODE, BOOK_NAME, STANDARD_CODE, BOOK_TYPE, STORE_NUM) VALUES (?, ?, ?, ?, ?)";
		WebAppServer.sql(book, "BK1", "质量检验汇编", "GB/T 2828.1-2012", "STANDARD", "2");
		WebAppServer.sql(book, "BK2", "抽样手册", null, "STANDARD", "2");
		// 检验 is a word inside the book name 质量检验汇编, so only BK1 is hit.
		String page = post("/search/booksSearch.xf", "book_name", "检验");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("BK1"));
		// Both new books have BOOK_TYPE STANDARD, yet only BK1 is returned; BK2 differs by having
		// no STANDARD_CODE.
		page = post("/search/booksSearch.xf", "book_type", "STANDARD");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("BK1"));
	}

	@Test
	public void chosenSortOrderIsKept() throws Exception {
		WebAppServer.sql("INSERT INTO T_N_STATUTE_WEB (CN_SUPERSCRIPTION, PUBL_DATE) VALUES ('招标投标法', '1999'), ('招标投标法实施条例', '2011')");
		WebAppServer.sql("INSERT INTO T_N_PUB_BOOK (AUTHOR, PUBLISH_DATE, STORE_NUM) VALUES ('钱七', '2001', '1'), ('钱七', '2015', '1')");
		WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, ENGL_TITLE, PRICE) VALUES ('ASTM C1', 'Cement mortar', '10'), ('ASTM C2', 'Cement paste', '30')");
		// Each row holds the path, search field, value, sort column, the value expected first and
		// the one expected second. With paixu desc, the later date or the higher price (30 before
		// 10) must come first.
		String[][] cases = {
			{"/search/statutesLikSearch.xf", "superscription", "招标", "publ_date", "publ_date: 2011", "publ_date: 1999"},
			{"/search/booksSearch.xf", "author", "钱七", "publish_date", "publish_date: 2015", "publish_date: 2001"},
			{"/search/astmSearch.xf?radiobutton=1", "engl_title", "Cement", "price", "ASTM C2", "ASTM C1"},
			{"/search/astmMistySearch.xf?stan_ID=title", "chin_title", "Cement", "price", "ASTM C2", "ASTM C1"},
		};
		for (String[] k : cases) {
			String page = post(k[0], k[1], k[2], "paixu", "desc", "orderby", k[3]);
			// indexOf > 0 requires the first value to be present at all; its position before the
			// second value proves the order.
			assertTrue(k[0] + page, page.contains("共 2 条记录") && page.indexOf(k[4]) > 0 && page.indexOf(k[4]) < page.indexOf(k[5]));
		}
	}

	@Test
	public void revealSearchSortsAscendingByTheChosenColumn() throws Exception {
		WebAppServer.sql("INSERT INTO T_N_RVL_CONTENT_SEARCH (SIMPLE_EQUAL_COL, STANDARD_CODE, CHN_STANDARD_TYPENUM) VALUES ('冰箱', 'GB 1', 'Y2'), ('冰箱', 'GB 2', 'Y1')");
		String page = post("/search/RvlContentSearch.xf", "key_word", "冰箱", "paixu", "asc", "orderby", "chn_standard_typenum");
		// Ascending by chn_standard_typenum puts Y1 (GB 2) before Y2 (GB 1), the reverse of the
		// order of insertion.
		assertTrue(page, page.contains("共 2 条记录") && page.indexOf("GB 2") < page.indexOf("GB 1"));
	}

	@Test
	public void resultPageShowsHitMarksAndEscapesTheRest() throws Exception {
		WebAppServer.sql("INSERT INTO STANDARD (STAN_ID, CHIN_TITLE) VALUES ('QB/T 5-2020', '<i>纸</i>张')");
		String page = post("/search/advanceSearch.xf", "standardNo", "QB%");
		// The hit part of the stan_ID is wrapped in a red font tag, while the tags stored in the
		// title come out with < written as &lt;. Only the marks added by the page stay live HTML.
		assertTrue(page, page.contains("stan_ID: <font color=\"red\">QB</font>/T 5-2020") && page.contains("&lt;i>纸&lt;/i>张"));
	}

	@Test
	public void aSearchValueIsOneTermOfTheExpression() throws Exception {
		// Both values hold spaces, a hyphen or an apostrophe, and each must still be matched as
		// one whole value. So exactly one replace row, and the SF9 key, come back.
		WebAppServer.sql("INSERT INTO T_P_STANDARD_REPLACE (A001, R_A001) VALUES (?, ?)", "GB 2760-2011", "GB 2760-2007");
		assertEquals(1, new PStandardQuery().getReplaceByA001TRS("GB 2760-2011").getRecordCount());
		WebAppServer.sql("INSERT INTO T_N_RVL_CONTENT_SEARCH (TARGET1_EQUAL_COL, SF_ID) VALUES (?, ?)", "Men's shoes", "SF9");
		assertTrue(new TrsQuery().getVRvl_FrameNameAndSfId("Men's shoes").containsKey("SF9"));
	}

	@Test
	public void aBadConditionEndsOnTheErrorPage() throws Exception {
		// an ASTM search by title without choosing how its conditions combine
		String page = post("/search/astmSearch.xf", "chin_title", "钢");
		assertTrue(page, page.contains("A search condition is missing"));
	}

	@Test
	public void feedbackIsStored() throws Exception {
		// feedBack.xf stores content under the writer as LOGINNAME in T_STANDARD_FEEDBACK.
		// feedbackUserAdd.xf writes to T_FEEDBACK, keeping anwerType as ANSWER_TYPE.
		String page = post("/search/feedBack.xf", "writer", "reader1", "content", "页码有误", "standard_id", "GB 2760-2011");
		assertTrue(page, page.contains("已保存"));
		assertEquals("页码有误", WebAppServer.query("SELECT CONTENT FROM T_STANDARD_FEEDBACK WHERE LOGINNAME = ?", "reader1").get(0));
		page = post("/search/feedbackUserAdd.xf", "writer", "reader2", "email", "r2@example.com", "request", "请补充英文版", "anwerType", "email");
		assertTrue(page, page.contains("已保存"));
		assertEquals("email", WebAppServer.query("SELECT ANSWER_TYPE FROM T_FEEDBACK WHERE WRITER = ?", "reader2").get(0));
	}

	@Test
	public void keywordAndRevealServletsAnswer() throws Exception {
		WebAppServer.sql("INSERT INTO TB_KEYWORD (ID, KEYWORD_CN, KEYWORD_EN, CONTENT_NOTE) VALUES (?, ?, ?, ?)", 1, "标准", "standard", "技术规定");
		// The keyword servlet answers JSON holding the CONTENT_NOTE of the row whose English
		// keyword is asked for. A key with no row gives an empty events array.
		String json = new WebAppServer.Client().get("/search/CacheKeywordServlet?key=standard");
		assertTrue(json, json.contains("技术规定"));
		json = new WebAppServer.Client().get("/search/CacheKeywordServlet?key=none");
		assertTrue(json, json.contains("\"events\":[]"));
		WebAppServer.sql("INSERT INTO T_RVL_STYLE_VOCATION (VOCATION_CODE, VOCATION_NAME) VALUES (?, ?)", "01", "家电");
		WebAppServer.sql("INSERT INTO T_RVL_STYLE_METADATA (CODE, CAPTION, HAS_CHILD, FRAME_ID, SORTCODE) VALUES (?, ?, ?, ?, ?)", "M1", "尺寸", "N", "F1", 1);
		// Children are asked for by node. The answers are matched by the seeded codes with a
		// prefix: VO01 for vocation 01, and MEM1 with a checkbox for metadata M1 of frame F1.
		json = new WebAppServer.Client().get("/reveal/TreeServlet?action=getChildren&data=%7B%22node%22%3A%7B%22objectId%22%3A%22TP0%22%7D%7D");
		assertTrue(json, json.contains("VO01") && json.contains("家电"));
		json = new WebAppServer.Client().get("/reveal/TreeServlet?action=getChildren&data=%7B%22node%22%3A%7B%22objectId%22%3A%22FRF1%22%7D%7D");
		assertTrue(json, json.contains("checkbox") && json.contains("MEM1"));
		WebAppServer.sql("INSERT INTO T_DICTIONARY_UNIT (UNIT, PIC) VALUES (?, ?)", "kg", new byte[] {1, 2, 3});
		// The PIC answer is the stored bytes themselves, so three stored bytes give a body of
		// length 3.
		assertEquals(3, new WebAppServer.Client().get("/reveal/RevealQueryServlet?show_type=PIC&id=kg").length());
	}
}
