/*
 * Seeds three standards and three statutes into the shared test server's database, then posts the
 * search forms and checks the record count ("共 N 条记录") and which numbers appear on the result
 * page. Every test reads the same rows, so adding a seeded row changes the expected counts of
 * several tests. The paged test needs one client, because the page-2 request reuses that client's
 * session.
 */
package com.cyvario.cnis.cssn.kzjz;

import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The kzjz searches over HTTP: each rule builds a TRS search that the result page runs. */
public class KzjzSearchTest {

	/**
	 * Runs once before all tests and never removes its rows, so each test sees all six rows.
	 */
	@BeforeClass
	public static void seed() throws Exception {
		WebAppServer.start();
		// The SORT_NUMBER values 2, 1 and 3 differ from insertion order, so a sorted result can be
		// told apart from an unsorted one.
		String std = "INSERT INTO T_D_TRS_STANDARD_KZJZ (\"文献号\", \"中文题名\", \"发布或出版单位\", SORT_NUMBER, \"中国标准分类号\") VALUES (?, ?, ?, ?, ?)";
		WebAppServer.sql(std, "GB/T 18208.1-2000", "地震现场工作 第1部分：震灾评估", "国家质量技术监督局", "2", "P15");
		WebAppServer.sql(std, "GB 17741-2005", "工程场地地震安全性评价", "国家标准化管理委员会", "1", "P15");
		WebAppServer.sql(std, "JGJ 3-2002", "高层建筑混凝土结构技术规程", "建设部", "3", "P25");
		// Of the two EC statutes only one has ISNEW 'Y'; the third statute has another
		// TECH_LIABILITY, so the type filter can be checked.
		String law = "INSERT INTO CFR_EC_STATUTE (STATUTE_NUM, ENGL_TITLE, TECH_LIABILITY, ISNEW) VALUES (?, ?, ?, ?)";
		WebAppServer.sql(law, "2002/95/EC", "Restriction of hazardous substances", "EC", "Y");
		WebAppServer.sql(law, "2006/42/EC", "Machinery directive", "EC", "N");
		WebAppServer.sql(law, "21 CFR 820", "Quality system regulation", "FG", "N");
	}

	@Test
	public void mistinessSearchFindsByNumberAndSortsPaged() throws Exception {
		// The same client is reused below, so the page-2 request carries this search's session.
		WebAppServer.Client c = new WebAppServer.Client();
		// "GB" matches the two GB numbers but not JGJ; ascending by sort_number puts GB 17741-2005
		// (1) before GB/T 18208.1-2000 (2), and show=1 puts one row on each page.
		String page = c.post("/kzjz/MistinessSearchByNewParam.xf", "literature_id", "GB", "show", "1",
				"orderby", "sort_number", "paixu", "asc");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("GB 17741-2005"));
		// Page 2 must show the second-sorted row and not the first.
		page = c.get("/pages/kzjz/result.jsp?page=2");
		assertTrue(page, page.contains("GB/T 18208.1-2000") && !page.contains("GB 17741-2005"));
	}

	@Test
	public void kzjzSearchMatchesTitleWordsAndClassSearchMatchesCode() throws Exception {
		// Posted with no form fields, the search still expects exactly the row whose title holds
		// 震灾评估, so its criteria do not come from the request.
		String page = new WebAppServer.Client().post("/kzjz/KzjzSearch.xf");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("震灾评估"));
		// With fl=1 the code P25 is matched against the class code, which only the JGJ row has.
		page = new WebAppServer.Client().post("/kzjz/FLSearch.xf", "fl", "1", "code", "P25");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("JGJ 3-2002"));
		// Space-separated words match any of them: 混凝土 hits one title and 地震 hits two, giving 1 +
		// 2 = 3.
		page = new WebAppServer.Client().post("/kzjz/StandardKzjzSearch.xf", "cn_thematic", "混凝土 地震");
		assertTrue(page, page.contains("共 3 条记录"));
	}

	@Test
	public void fuzzyPublisherListFindsAnyOfThePublishers() throws Exception {
		// A comma-separated list of publishers with hb=0 matches rows from any listed publisher:
		// two of the three are listed, so 2 records.
		String page = new WebAppServer.Client().post("/kzjz/StandardKzjzSearch.xf", "en_thematic", "国家质量技术监督局,建设部", "hb", "0");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("GB/T 18208.1-2000") && page.contains("JGJ 3-2002"));
	}

	@Test
	public void statuteSearchesFilterByTypeAndNewness() throws Exception {
		// OLD is expected to return the EC statute whose ISNEW is 'Y', so that flag value is what
		// OLD selects here.
		String page = new WebAppServer.Client().post("/kzjz/statuteSearchNew.xf", "statuteType", "EC",
				"ecnewold", "OLD", "pagesize", "10");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("2002/95/EC"));
		// With statuteType all, only "Machinery directive" holds the word "directive".
		page = new WebAppServer.Client().post("/kzjz/statuteSearchTrue.xf", "statuteType", "all",
				"engl_title", "directive");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("2006/42/EC"));
	}

	@Test
	public void statuteNumberSearchWithoutANumberListsTheStatutes() throws Exception {
		// engl_keyword 0 with no number lists every seeded statute, all 3.
		String page = new WebAppServer.Client().post("/kzjz/statuteSearchNew.xf", "engl_keyword", "0");
		assertTrue(page, page.contains("共 3 条记录") && page.contains("21 CFR 820"));
	}
}
