package com.cyvario.cnis.cssn.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** The search forms over HTTP: each rule leaves a SearchCommand that result.jsp runs through the TRS layer. */
public class SearchTest {

	@BeforeClass
	public static void seed() throws Exception {
		WebAppServer.start();
		String std = "INSERT INTO STANDARD (STAN_ID, CHIN_TITLE, ENGL_TITLE, RECORD_STATUS, INSTITUTION) VALUES (?, ?, ?, ?, ?)";
		WebAppServer.sql(std, "GB/T 1.1-2009", "标准化工作导则", "Directives for standardization", "A", "GB");
		WebAppServer.sql(std, "GB 2760-2011", "食品添加剂使用标准", "Food additives", "A", "GB");
		WebAppServer.sql(std, "ISO 9001", "质量管理体系", "Quality management systems", "D", "ISO");
		String peri = "INSERT INTO T_N_PERIODICAL (PERI_NAME, SUPERSCRIPTION, AUTHOR, PUBL_YEAR) VALUES (?, ?, ?, ?)";
		WebAppServer.sql(peri, "中国标准化", "标准化与质量", "张三", "2008");
		WebAppServer.sql(peri, "标准科学", "食品标准研究", "李四", "2009");
		String astm = "INSERT INTO ASTM_STANDARD (STAN_ID, CHIN_TITLE, ENGL_TITLE, RECORD_STATUS) VALUES (?, ?, ?, ?)";
		WebAppServer.sql(astm, "ASTM A36", "碳素结构钢", "Carbon structural steel", "A");
		WebAppServer.sql(astm, "ASTM D638", "塑料拉伸性能", "Tensile properties of plastics", "A");
	}

	@Test
	public void scratch() throws Exception {
		String[][] calls = {
			{"/search/advanceSearch.xf", "standardNo", "GB%"},
			{"/search/StandardInklingSearch.xf", "select_num", "1", "search_text", "食品"},
			{"/search/magazineSearch.xf", "superscription", "标准"},
			{"/search/astmSearch.xf", "stan_ID", "ASTM A36"},
			{"/search/quickSearch.xf", "keyword", "食品"},
			{"/search/mistySearch.xf", "condition", "食品"},
			{"/search/astmMistySearch.xf", "stan_ID", "ASTM"},
			{"/search/monographSearch.xf", "bookName", "标准"},
			{"/search/statutesSearch.xf", "superscription", "食品"},
			{"/search/booksSearch.xf", "book_name", "标准"},
			{"/search/disqSearch.xf", "arti_name", "标准"},
			{"/search/draftSearch.xf", "chin_title", "标准"},
			{"/search/elecSearch.xf", "engl_title", "food"},
			{"/search/placeSearch.xf", "chin_title", "标准"},
			{"/search/parmSearch.xf", "title_cn", "标准"},
			{"/search/statuteSearch.xf", "stat_title", "标准"},
			{"/search/RvlContentSearch.xf", "key_word", "标准"},
		};
		for (String[] c : calls) {
			String[] args = new String[c.length - 1];
			System.arraycopy(c, 1, args, 0, args.length);
			String page = new WebAppServer.Client().post(c[0], args);
			System.out.println("=== " + c[0] + "\n" + page.replaceAll("\\s+", " ").substring(0, Math.min(600, page.replaceAll("\\s+", " ").length())));
		}
	}
}
