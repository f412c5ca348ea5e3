/*
 * Exercises the sale system's shopping car, orders, delivery info and search pages over HTTP, with
 * members logged on either by password or by UKey. The setup inserts one password member, paper
 * standards 7101 and 7102 with a book for 7101, electronic copies 7401 and 7402 of standards 7301
 * and 7302, a DRM organization code, and rows for the library, subject and search tables. ukeyCar
 * creates a key-holding member and fills that member's car with both electronic copies. logon
 * signs on the shared member stbuyer. Tests then post to the trade rules and check
 * T_NV_SHOPINGCAR, T_NV_ORDER, T_NV_ORDER_ITEM and T_NV_ACCOUNT. Because all tests share one
 * database, each key-holder test uses its own account id and login.
 */
package com.cyvario.cnis.cssn.salesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.salesystem.trade.TradeQuery;
import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sale system's trade jobs (shopping car, orders, delivery info) with a member logged on through
 * the customer system, and its searches' result page.
 */
public class SaleTradeTest {

	@BeforeClass
	public static void start() throws Exception {
		WebAppServer.start();
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
				+ " ACCOUNT_STATUS, REGISTER_TYPE) VALUES (7001, 'stbuyer', 'U', 'AM_MULTI', 100, 0, 'AS_NORMAL', 'RT_SELF')");
		// The password is stored in its EncryptUtil form because logon posts the plain "pw".
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
				+ " VALUES ('stbuyer', 7001, ?, 'Buyer', 'st@example.com', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw".getBytes()));
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7101, 'GB 7101-2001', 'GB', 'Bolts', 'J')");
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7102, 'GB 7102-2002', 'GB', 'Nuts', 'J')");
		WebAppServer.sql("INSERT INTO T_PRODUCT_PUB_BOOK (ID, BOOKNAME, STANDARDCODE, PRICE, STORENUM) VALUES (7201, 'Bolts handbook', 'GB 7101-2001', 25, 5)");
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7301, 'GB 7301-2001', 'GB', 'Gears', 'J'),"
				+ " (7302, 'GB 7302-2002', 'GB', 'Shafts', 'J')");
		// Copy 7401 (10 pages, 30) belongs to 7301 and copy 7402 (4 pages, 20) to 7302; these are
		// the prices ukeyCar expects in the car.
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD_ELEC (ID, A001, PAGENUMBER, FUNCTYPE, TRANSTYPE, LANGUAGE, PRICE) VALUES"
				+ " (7401, 7301, 10, 'TEXT', 'TEXT', 'zh', 30), (7402, 7302, 4, 'TEXT', 'TEXT', 'zh', 20)");
		WebAppServer.sql("INSERT INTO DRM_ORG_CODE (ID, ORG_CODE, ORG_NAME, PHONE, REMARK) VALUES (7501, '01', 'Standards centre', '010-1', 'http://iso.example')");
		WebAppServer.sql("INSERT INTO T_D_TRS_STANDARD (\"文献号\", \"中文题名\", \"中国标准分类号\", \"国际标准分类号\") VALUES"
				+ " ('GB 8101-2001', 'Valves', 'J16', '23.060'), ('GB 8102-2002', 'Pumps', 'J71', '23.080'), ('GB 8103-2003', 'Seals', 'J16', '23.100')");
		WebAppServer.sql("INSERT INTO T_B_SUBJECT_STANDARD (DBTYPE, LITERATURE_ID, SUBJECT_SUPERSCRIPTION) VALUES ('ISO', 'ISO 8201', 'Water quality sampling'),"
				+ " ('ISO', 'ISO 8202', 'Air quality'), ('IEC', 'IEC 8203', 'Water meters')");
	}

	/** A member with a UKey logs on with it and puts the electronic copies of 7301 (30) and 7302 (20) into the car. */
	static WebAppServer.Client ukeyCar(long id, String login, double balance, double discount) throws Exception {
		// Each call inserts a new account and user, so callers pass an unused id and login; the
		// discount goes into UKEY_DISCOUNT.
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT, ACCOUNT_STATUS,"
				+ " REGISTER_TYPE, UKEY_ID, UKEY_TYPE, UKEY_STATUS, UKEY_DISCOUNT) VALUES (?, ?, 'U', 'AM_MULTI', ?, 0, 'AS_NORMAL', 'RT_SELF', ?, 'UK1',"
				+ " 'US_OK', ?)", id, login, balance, "UK-" + login, discount);
		// The password is a plain 'x' because this member logs on by key id, not by password.
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
				+ " VALUES (?, ?, 'x', 'Key Holder', 'uk@example.com', 0, CURRENT_TIMESTAMP)", login, id);
		WebAppServer.Client c = new WebAppServer.Client();
		// Logs on with the key id "UK-" plus the login, which is the UKEY_ID written above.
		String page = c.post("/LoginByUkeyIdServlet", "ukeyId", "UK-" + login, "loginType", "1");
		assertTrue(page, page.contains("Logged on: Key Holder (" + login + ")"));
		// Repeating a001 sends both standards in one post; the car is then expected to hold one
		// IT_ELEC row per copy, at 30.0 and 20.0.
		page = c.post("/queryTrade.xf", "a001", "7301", "a001", "7302");
		assertTrue(page, page.contains("GB 7301-2001") && page.contains("GB 7302-2002"));
		assertEquals("[IT_ELEC 7401 30.0, IT_ELEC 7402 20.0]", WebAppServer.query("SELECT ITEM_TYPE || ' ' || ENTITY_ID || ' ' || UNIT_PRICE"
				+ " FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = ? ORDER BY ENTITY_ID", login).toString());
		return c;
	}

	/**
	 * Logs on the shared stbuyer by password; tests that use it share the same car and orders.
	 */
	static WebAppServer.Client logon() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		assertTrue(c.post("/customer/logon.do", "loginName", "stbuyer", "password", "pw").contains("Logged on"));
		return c;
	}

	@Test
	public void carIsFilledChangedAndOrdered() throws Exception {
		WebAppServer.Client c = logon();
		String page = c.post("/queryTrade.xf", "a001", "7101", "a001", "7102");
		assertTrue(page, page.contains("GB 7101-2001") && page.contains("Bolts handbook") && page.contains("GB 7102-2002"));
		// checkboxPrice 0 picks the first car row, and txtQUANTITY0 carries that row's new
		// quantity.
		page = c.post("/updateShopCar.xf", "checkboxPrice", "0", "txtQUANTITY0", "3");
		assertTrue(page, page.contains("name=\"txtQUANTITY0\" value=\"3\""));
		// Index 1 is the second row, GB 7102-2002, which the page must no longer list.
		page = c.post("/deleteShopCar.xf", "checkboxPrice", "1");
		assertTrue(page, page.contains("GB 7101-2001") && !page.contains("GB 7102-2002"));
		page = c.post("/addOrder.xf", "s_name", "Li Lei", "s_address", "1 Road", "feeType", "advance");
		assertTrue(page, page.contains("订单已提交"));
		// the order is made from the member's car rows in T_NV_SHOPINGCAR, which it empties
		assertEquals("[GB 7101-2001 25.0]", WebAppServer.query("SELECT A100 || ' ' || UNIT_PRICE FROM T_NV_ORDER_ITEM"
				+ " WHERE ITEM_TYPE = 'IT_BOOK' AND ORDER_ID IN (SELECT ORDER_ID FROM T_NV_ORDER WHERE LOGIN_NAME = 'stbuyer')").toString());
		assertEquals("[0]", WebAppServer.query("SELECT COUNT(*) FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = 'stbuyer'").toString());
	}

	@Test
	public void carChangesAreStoredAndThePlacedOrderIsListedInMyOrders() throws Exception {
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
				+ " ACCOUNT_STATUS, REGISTER_TYPE) VALUES (7005, 'stcar', 'U', 'AM_MULTI', 100, 0, 'AS_NORMAL', 'RT_SELF')");
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, LOGIN_TIME, REGISTER_DATE)"
				+ " VALUES ('stcar', 7005, ?, 'Car Owner', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw".getBytes()));
		WebAppServer.Client c = new WebAppServer.Client();
		assertTrue(c.post("/customer/logon.do", "loginName", "stcar", "password", "pw").contains("Logged on"));
		c.post("/queryTrade.xf", "a001", "7101", "a001", "7102");
		c.post("/updateShopCar.xf", "checkboxPrice", "0", "txtQUANTITY0", "3");
		c.post("/deleteShopCar.xf", "checkboxPrice", "1");
		assertTrue(c.post("/addOrder.xf", "s_name", "Car Owner", "feeType", "remit").contains("订单已提交"));
		// The quantity 3 set in the car is carried into the order item.
		assertEquals("[GB 7101-2001 3]", WebAppServer.query("SELECT A100 || ' ' || QUANTITY FROM T_NV_ORDER_ITEM WHERE ORDER_ID"
				+ " IN (SELECT ORDER_ID FROM T_NV_ORDER WHERE LOGIN_NAME = 'stcar')").toString());
		String page = c.get("/customer/findOrderList.do");
		// The list page counts this member's orders, and it is expected to show exactly one.
		assertTrue(page, page.contains(", 1 orders"));
	}

	@Test
	public void unpricedElectronicCopyIsPricedByItsPages() throws Exception {
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7303, 'GB 7303-2003', 'GB', 'Cams', 'J')");
		// A PRICE of 0 leaves the copy unpriced, so its car price must come from its 5 pages.
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD_ELEC (ID, A001, PAGENUMBER, FUNCTYPE, TRANSTYPE, LANGUAGE, PRICE) VALUES"
				+ " (7403, 7303, 5, 'TEXT', 'TEXT', 'zh', 0)");
		ukeyCar(7006, "stpages", 100, 1).post("/queryTrade.xf", "a001", "7303");
		// The expected 22.5 for 5 pages matches the 27.0 for 6 pages in the next test: both work
		// out to 4.5 a page, with a discount of 1 changing nothing.
		assertEquals("[22.5]", WebAppServer.query("SELECT UNIT_PRICE FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = 'stpages' AND ENTITY_ID = 7403")
				.toString());
	}

	@Test
	public void unpricedVersionOfAStandardWithSeveralVersionsIsPricedByItsPages() throws Exception {
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7304, 'GB 7304-2004', 'GB', 'Keys', 'J')");
		// Standard 7304 has two copies: 7404 with no price and 6 pages, and 7405 priced at 9.
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD_ELEC (ID, A001, PAGENUMBER, FUNCTYPE, TRANSTYPE, LANGUAGE, PRICE) VALUES"
				+ " (7404, 7304, 6, 'TEXT', 'TEXT', 'zh', NULL), (7405, 7304, 2, 'TEXT', 'TEXT', 'en', 9)");
		// carCheckBox picks copy 7404, the unpriced one, so its car price of 27.0 must come from
		// its 6 pages.
		ukeyCar(7007, "stversions", 100, 1).post("/queryTrade.xf", "a001", "7304", "carCheckBox", "7404");
		assertEquals("[27.0]", WebAppServer.query("SELECT UNIT_PRICE FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = 'stversions' AND ENTITY_ID = 7404")
				.toString());
	}

	@Test
	public void electronicCopiesOfAnOrderAreThoseOfItsItems() throws Exception {
		WebAppServer.sql("INSERT INTO T_NV_ORDER_ITEM (ITEM_ID, ORDER_ID, ENTITY_ID, ITEM_TYPE) VALUES (7601, 'ST7601', 7402, 'IT_ELEC')");
		// The order item points at ENTITY_ID 7402, so the result must hold exactly one row, and
		// its ID must be 7402.
		java.sql.ResultSet rs = new TradeQuery().getorder_elel("ST7601");
		assertTrue(rs.next() && rs.getLong("ID") == 7402 && !rs.next());
	}

	@Test
	public void deliveryInfoIsKeptForTheMember() throws Exception {
		String page = logon().post("/addUserDeliverinfo.xf", "s_name", "Han Mei", "s_province", "Beijing", "s_city", "Beijing",
				"s_address", "2 Street", "s_post", "100001");
		// The page must show the saved text, and one row with the posted receiver and address must
		// exist for stbuyer.
		assertTrue(page, page.contains("收货信息已保存"));
		assertEquals("[Han Mei 2 Street]", WebAppServer.query("SELECT INCEPTER || ' ' || ADDRESS FROM T_NV_USER_DELIVERINFO"
				+ " WHERE LOGIN_NAME = 'stbuyer'").toString());
	}

	@Test
	public void ordersNeedALoggedOnMemberAndElectronicItems() throws Exception {
		// Anonymous clients get an error page from both the order rule and the delivery rule.
		assertTrue(new WebAppServer.Client().post("/addOrder.xf", "s_name", "Nobody").contains("<h1>Error</h1>"));
		assertTrue(new WebAppServer.Client().post("/addUserDeliverinfo.xf", "s_name", "Nobody").contains("<h1>Error</h1>"));
		WebAppServer.Client c = logon();
		// stbuyer logged on by password, not by key, gets an error page from both electronic order
		// rules.
		assertTrue(c.post("/addOrderaa.xf", "s_name", "Li").contains("<h1>Error</h1>"));
		assertTrue(c.post("/addOrderIso.xf", "s_name", "Li").contains("<h1>Error</h1>"));
		assertEquals("[0]", WebAppServer.query("SELECT COUNT(*) FROM T_NV_ORDER WHERE LOGIN_NAME = 'Nobody'").toString());
	}

	@Test
	public void ukeyCarIsOrderedElectronicallyAtTheKeysDiscount() throws Exception {
		// At a discount of 0.8 the car of 30 and 20 becomes 24 and 16, so the order total is 40.0
		// and the balance of 100 drops to 60.
		String page = ukeyCar(7002, "stukey", 100, 0.8).post("/addOrderaa.xf", "s_name", "Li Lei", "s_address", "1 Road");
		assertTrue(page, page.contains("订单已提交"));
		assertEquals("[40.0 B_UKEY OS_FINISHED]", WebAppServer.query("SELECT TOTAL_PRICE || ' ' || BESPOKE || ' ' || ORDER_STATUS FROM T_NV_ORDER"
				+ " WHERE LOGIN_NAME = 'stukey'").toString());
		assertEquals("[GB 7301-2001 24.0, GB 7302-2002 16.0]", WebAppServer.query("SELECT A100 || ' ' || DEALPRICE FROM T_NV_ORDER_ITEM WHERE ORDER_ID"
				+ " IN (SELECT ORDER_ID FROM T_NV_ORDER WHERE LOGIN_NAME = 'stukey') ORDER BY A100").toString());
		// After the order is paid, the member's car must be empty.
		assertEquals("[60.0 0]", WebAppServer.query("SELECT ACCOUNT_BLANCE || ' ' || (SELECT COUNT(*) FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = 'stukey')"
				+ " FROM T_NV_ACCOUNT WHERE ACCOUNT_ID = 7002").toString());
	}

	@Test
	public void isoOrderRegistersTheCopyrightOfEachStandard() throws Exception {
		// With a discount of 0, the expected total is still 50.0, the full 30 + 20. The order id
		// must start with 0101, and the page must show it.
		String page = ukeyCar(7003, "stiso", 100, 0).post("/addOrderIso.xf", "s_name", "Han Mei");
		assertTrue(page, page.contains("订单已提交") && page.contains("0101"));
		assertEquals("[50.0]", WebAppServer.query("SELECT TOTAL_PRICE FROM T_NV_ORDER WHERE LOGIN_NAME = 'stiso' AND ORDER_ID LIKE '0101%'").toString());
		// Each ordered standard needs a DRM_RECORD row with status success for member stiso,
		// linked to an existing order.
		assertEquals("[GB 7301-2001 success, GB 7302-2002 success]", WebAppServer.query("SELECT A100 || ' ' || CALL_STATUS FROM DRM_RECORD"
				+ " WHERE MEMBER_CODE = 'stiso' AND ORDER_NUM IN (SELECT ORDER_ID FROM T_NV_ORDER) ORDER BY A100").toString());
	}

	@Test
	public void electronicOrderBeyondTheBalanceIsRefusedAndKeepsTheCar() throws Exception {
		// The balance of 10 is below the discounted total of 40, so the order is refused.
		String page = ukeyCar(7004, "stpoor", 10, 0.8).post("/addOrderaa.xf", "s_name", "Li Lei");
		assertTrue(page, page.contains("the account balance is not enough"));
		// Reads as balance, order count and car count: the balance stays 10.0, no order is
		// written, and both car rows remain.
		assertEquals("[10.0 0 2]", WebAppServer.query("SELECT ACCOUNT_BLANCE || ' ' || (SELECT COUNT(*) FROM T_NV_ORDER WHERE LOGIN_NAME = 'stpoor')"
				+ " || ' ' || (SELECT COUNT(*) FROM T_NV_SHOPINGCAR WHERE LOGIN_NAME = 'stpoor') FROM T_NV_ACCOUNT WHERE ACCOUNT_ID = 7004").toString());
	}

	@Test
	public void librarySearchFindsStandardsByChineseOrInternationalClass() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		// fl 1 searches by Chinese class: J16 matches GB 8101-2001 and GB 8103-2003. fl 2 searches
		// by international class: 23.080 matches only GB 8102-2002.
		String page = c.post("/Lib_LibSearch.xf", "fl", "1", "code", "J16");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("GB 8101-2001") && page.contains("GB 8103-2003"));
		page = c.post("/Lib_LibSearch.xf", "fl", "2", "code", "23.080");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("GB 8102-2002"));
	}

	@Test
	public void subjectSearchFiltersByDatabaseSortsAndPages() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		// With dbtype ISO, IEC 8203 is left out even though its title also contains Water.
		String page = c.post("/Subject_SubjectSearch.xf", "dbtype", "ISO", "subject_superscription", "Water", "show", "10");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("ISO 8201") && !page.contains("IEC 8203"));
		// "quality" matches ISO 8201 and ISO 8202. With one row per page, sorted by literature_id
		// descending, page 1 of 2 shows only ISO 8202.
		page = c.post("/Subject_SubjectSearch.xf", "subject_superscription", "quality", "show", "1", "paixu", "desc", "orderby", "literature_id");
		assertTrue(page, page.contains("共 2 条记录，第 1 / 2 页") && page.contains("ISO 8202") && !page.contains("ISO 8201"));
	}

	@Test
	public void advanceSearchNewFindsByAKeywordAlone() throws Exception {
		WebAppServer.sql("INSERT INTO T_N_TRS_STANDARD_WEB (\"文献号\", \"英文题名\") VALUES ('TB 9101-2001', 'Steel rails'), ('TB 9102-2002', 'Rail fasteners')");
		String page = new WebAppServer.Client().post("/Sale_advanceSearchNew.xf", "keyword", "Rail");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("TB 9101-2001") && page.contains("TB 9102-2002"));
	}

	@Test
	public void simpleSearchFindsANumberTypedWithoutTheSpaceAfterItsIssuer() throws Exception {
		// This row with the issuer word SH is what lets SH9401-2004, typed without a space, find
		// SH 9401-2004.
		WebAppServer.sql("INSERT INTO STANDARD_SEARCH_WORD (ID, A104_WORD) VALUES (9401, 'SH')");
		WebAppServer.sql("INSERT INTO T_N_TRS_STANDARD_WEB (\"文献号\", \"英文题名\") VALUES ('SH 9401-2004', 'Lubricants')");
		String page = new WebAppServer.Client().post("/Sale_simpleSearchNew.xf", "keyword", "SH9401-2004");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("SH 9401-2004"));
	}

	@Test
	public void hotOriginalAndIssuerSearchesRunTheirDatabases() throws Exception {
		WebAppServer.sql("INSERT INTO T_N_TRS_STANDARD_WEB (\"文献号\", \"英文题名\", \"发布或出版单位\") VALUES ('QC 9201-2001', 'Brake hoses', 'QC'),"
				+ " ('QC 9202-2002', 'Brake pads', 'QC'), ('JB 9203-2003', 'Brake drums', 'JB')");
		WebAppServer.sql("INSERT INTO T_N_TRS_STANDARD_HOT (\"文献号\", DBTYPE) VALUES ('QC 9301-2005', 'QC')");
		WebAppServer.sql("INSERT INTO T_B_ISSUER (ID, DESCRIPTION, DOMAIN, SUB_TYPE) VALUES ('QC', 'Automobile', 'CN', 'AUTO')");
		WebAppServer.Client c = new WebAppServer.Client();
		// The issuer row with domain CN and sub type AUTO is QC, so only the two QC standards are
		// found and JB 9203-2003 is not.
		String page = c.post("/Sale_flAllSearchNew.xf", "fl_type", "1", "domain", "CN", "stype", "AUTO");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("Brake pads") && !page.contains("Brake drums"));
		page = c.post("/Sale_originalSimpleSearchNew.xf", "keyword", "hoses");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("QC 9201-2001"));
		// Tdbtype QC is matched against the DBTYPE of T_N_TRS_STANDARD_HOT, which holds QC
		// 9301-2005.
		page = c.post("/Sale_StandardHotSearch.xf", "Tdbtype", "QC");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("9301-2005"));
	}

	@Test
	public void searchResultPageRunsWhatEachSearchLeaves() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		// J13 matches none of the standards inserted in setup, yet the result page must still show
		// a count and no field error.
		String page = c.post("/Lib_LibSearch.xf", "fl", "1", "code", "J13");
		assertTrue(page, page.contains("条记录") && !page.contains("no such field"));
		page = c.post("/Sale_simpleSearchNew.xf", "keyword", "bolt");
		assertTrue(page, page.contains("条记录") && page.contains("检索式"));
		// Each of these searches leaves its own labels for the shared result page, and that page
		// must show them.
		page = c.post("/Sale_MistinessSearchByNewParam.xf", "dbtype", "GB", "cn_superscription", "bolt", "show", "10");
		assertTrue(page, page.contains("检索条件") && page.contains("条记录"));
	}
}
