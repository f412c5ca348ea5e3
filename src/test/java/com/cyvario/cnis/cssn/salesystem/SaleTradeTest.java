package com.cyvario.cnis.cssn.salesystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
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
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
				+ " VALUES ('stbuyer', 7001, ?, 'Buyer', 'st@example.com', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw".getBytes()));
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7101, 'GB 7101-2001', 'GB', 'Bolts', 'J')");
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A847) VALUES (7102, 'GB 7102-2002', 'GB', 'Nuts', 'J')");
		WebAppServer.sql("INSERT INTO T_PRODUCT_PUB_BOOK (ID, BOOKNAME, STANDARDCODE, PRICE, STORENUM) VALUES (7201, 'Bolts handbook', 'GB 7101-2001', 25, 5)");
	}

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
		page = c.post("/updateShopCar.xf", "checkboxPrice", "0", "txtQUANTITY0", "3");
		assertTrue(page, page.contains("name=\"txtQUANTITY0\" value=\"3\""));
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
	public void deliveryInfoIsKeptForTheMember() throws Exception {
		String page = logon().post("/addUserDeliverinfo.xf", "s_name", "Han Mei", "s_province", "Beijing", "s_city", "Beijing",
				"s_address", "2 Street", "s_post", "100001");
		assertTrue(page, page.contains("收货信息已保存"));
		assertEquals("[Han Mei 2 Street]", WebAppServer.query("SELECT INCEPTER || ' ' || ADDRESS FROM T_NV_USER_DELIVERINFO"
				+ " WHERE LOGIN_NAME = 'stbuyer'").toString());
	}

	@Test
	public void ordersNeedALoggedOnMemberAndElectronicItems() throws Exception {
		assertTrue(new WebAppServer.Client().post("/addOrder.xf", "s_name", "Nobody").contains("<h1>Error</h1>"));
		assertTrue(new WebAppServer.Client().post("/addUserDeliverinfo.xf", "s_name", "Nobody").contains("<h1>Error</h1>"));
		WebAppServer.Client c = logon();
		assertTrue(c.post("/addOrderaa.xf", "s_name", "Li").contains("<h1>Error</h1>"));
		assertTrue(c.post("/addOrderIso.xf", "s_name", "Li").contains("<h1>Error</h1>"));
		assertEquals("[0]", WebAppServer.query("SELECT COUNT(*) FROM T_NV_ORDER WHERE LOGIN_NAME = 'Nobody'").toString());
	}

	@Test
	public void searchResultPageRunsWhatEachSearchLeaves() throws Exception {
		WebAppServer.Client c = new WebAppServer.Client();
		String page = c.post("/Lib_LibSearch.xf", "fl", "1", "code", "J13");
		assertTrue(page, page.contains("条记录") && !page.contains("no such field"));
		page = c.post("/Sale_simpleSearchNew.xf", "keyword", "bolt");
		assertTrue(page, page.contains("条记录") && page.contains("检索式"));
		page = c.post("/Sale_MistinessSearchByNewParam.xf", "dbtype", "GB", "cn_superscription", "bolt", "show", "10");
		assertTrue(page, page.contains("检索条件") && page.contains("条记录"));
	}
}
