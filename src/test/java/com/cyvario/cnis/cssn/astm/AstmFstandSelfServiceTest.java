/*
 * Seeds one shared database before any test and then drives the running web program over HTTP,
 * checking both the returned pages and the rows left behind. start() boots the server and inserts
 * accounts, ASTM and foreign-standard orders and items, foreign-standard and statute records, a
 * self-service order and a PDF on disk that later print requests serve. Nothing is reset between
 * tests, so tests that change rows use ids no other test changes, or insert their own rows.
 * Logged-in flows reuse one Client per user because later requests depend on the session built by
 * earlier ones.
 */
package com.cyvario.cnis.cssn.astm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ASTM and foreign standards back office (payment confirmation, reprint), foreign standards and
 * statute searches, and self-service orders, driven through the running program.
 */
public class AstmFstandSelfServiceTest {

	@BeforeClass
	public static void start() throws Exception {
		// The server must be up before any SQL runs, since the inserts below go through it.
		WebAppServer.start();
		// Account 901 owns the ASTM-1 and FSTAN-1 orders seeded below; the e-mail set on the next
		// line is what the payment test looks for in the outbox.
		WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, DOMAIN, LOGIN_NAME, STATUS) VALUES (901, 'PERSONAL_USER', 'astmann',"
				+ " 'ACCOUNT.APPROVED')");
		WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME, EMAIL) VALUES (901, 'Ann', 'ann@astm.example')");
		// The password is stored through EncryptUtil.Encrypt, so the login posts in the tests can
		// send the plain "pw1". Account 903 is the self-service user that several tests log in as.
		WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, DOMAIN, LOGIN_NAME, PASSWORD, STATUS, CONFIRM_DATE) VALUES (903,"
				+ " 'PERSONAL_USER', 'ssuser', ?, 'ACCOUNT.APPROVED', CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw1".getBytes()));
		WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME) VALUES (903, 'Sam')");
		WebAppServer.sql("INSERT INTO T_SELFSERVICE_ORDER (ORDER_ID, CUSTOMER_ID, STATUS) VALUES ('SS-1', 903, 'ORDERSTATUS_PAID')");
		// Item 21 is in a printing status and item 22 is still new. The print tests expect a PDF
		// for 21 and the "S" reply for 22. Both items point at electronic record 31.
		String ss = "INSERT INTO T_SELFSERVICE_ORDER_ITEM (ID, ORDER_ID, PRINT_OBJ_TYPE, PRINT_STATUS, PRINT_TIMES, ELEC_ID)"
				+ " VALUES (?, 'SS-1', 'CFR', ?, 0, 31)";
		WebAppServer.sql(ss, 21, "ORDERITEMSTATUS_PRINTINGT");
		WebAppServer.sql(ss, 22, "ORDERITEMSTATUS_NEW");
		// Writes a one-paragraph PDF to disk. The print request for item 21 must return it, so its
		// body starts with "%PDF".
		File dir = new File("target/selfservice-pdf");
		dir.mkdirs();
		Document d = new Document();
		PdfWriter.getInstance(d, new FileOutputStream(new File(dir, "cfr21.pdf")));
		d.open();
		d.add(new Paragraph("Food labelling"));
		d.close();
		// Record 31 stores the directory with a trailing slash in SAVEPATH and the file name
		// separately in FILENAME.
		WebAppServer.sql("INSERT INTO T_B_PROCESS_ELECTRON_INFO_ALL (ID, LITERATURE_ID, SAVEPATH, FILENAME) VALUES"
				+ " (31, 'CFR 21', ?, 'cfr21.pdf')", dir.getAbsolutePath() + "/");
		String order = "INSERT INTO %s (ORDER_ID, STATUS, USER_ID, USER_NAME) VALUES (?, ?, ?, ?)";
		String item = "INSERT INTO %s (ID, ORDER_ID, ASTM_ID, IS_PRINTED, PRINT_TIME) VALUES (?, ?, ?, 1, 1)";
		// Builds the same seed in the ASTM and FSTAN tables. Order X-1 belongs to user 901 and
		// order X-2 to user 902, both with STATUS 0. Item 11 sits on X-1 and item 12 on X-2, both
		// already printed (IS_PRINTED 1, PRINT_TIME 1). The release and reprint tests check
		// IS_PRINTED going back to 0.
		for (String t : new String[] {"ASTM", "FSTAN"}) {
			WebAppServer.sql(String.format(order, "T_" + t + "_ORDER"), t + "-1", 0, 901, "Ann");
			WebAppServer.sql(String.format(order, "T_" + t + "_ORDER"), t + "-2", 0, 902, "Bob");
			WebAppServer.sql(String.format(item, "T_" + t + "_ORDERITEM"), 11, t + "-1", "A1");
			WebAppServer.sql(String.format(item, "T_" + t + "_ORDERITEM"), 12, t + "-2", "A2");
		}
		// Column names with non-ASCII characters have to be double-quoted identifiers.
		// STAN_SEQUENCE is given as a string.
		String qzgb = "INSERT INTO QZGB (\"标准号\", \"英文标题\", STAN_SEQUENCE) VALUES (?, ?, ?)";
		WebAppServer.sql(qzgb, "DIN 100", "Screws for wood", "1");
		WebAppServer.sql(qzgb, "DIN 200", "Bolts for steel", "2");
		// One CFR statute flagged new and one EC statute not flagged, so a search by type "EC"
		// must return only the second.
		String law = "INSERT INTO CFR_EC_STATUTE (STATUTE_NUM, ENGL_TITLE, TECH_LIABILITY, ISNEW) VALUES (?, ?, ?, ?)";
		WebAppServer.sql(law, "CFR 21", "Food labelling", "CFR", "Y");
		WebAppServer.sql(law, "EC 1907", "Chemicals registration", "EC", "N");
	}

	/**
	 * Returns the first row's STATUS as a String, so callers compare with "0" or "1" rather than
	 * numbers. Each caller passes an order id seeded in start().
	 */
	private static String status(String table, String orderId) throws Exception {
		return WebAppServer.query("SELECT STATUS FROM " + table + " WHERE ORDER_ID = ?", orderId).get(0);
	}

	/**
	 * Reads IS_PRINTED for one order item by id, as a String.
	 */
	private static String printed(String table, long id) throws Exception {
		return WebAppServer.query("SELECT IS_PRINTED FROM " + table + " WHERE ID = ?", id).get(0);
	}

	@Test
	public void paymentConfirmationStartsPrintingOfTheChosenOrders() throws Exception {
		// Confirms payment for ASTM-1 only. ASTM-2 must keep status 0, which shows only the posted
		// order ids are changed.
		String page = new WebAppServer.Client().post("/astm/astm_payment_change.xf", "orderId", "ASTM-1");
		assertTrue(page, page.contains("操作成功"));
		assertEquals("1", status("T_ASTM_ORDER", "ASTM-1"));
		assertEquals("0", status("T_ASTM_ORDER", "ASTM-2"));
		// Passes if any file in the outbox has a To header for account 901's address.
		boolean mailed = false;
		for (File f : new File("target/outbox").listFiles()) {
			mailed |= new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("To: ann@astm.example");
		}
		assertTrue(mailed);
		// orderId is repeated, so one request confirms both foreign-standard orders.
		new WebAppServer.Client().post("/fstand/fstan_payment_change.xf", "orderId", "FSTAN-1", "orderId", "FSTAN-2");
		assertEquals("1", status("T_FSTAN_ORDER", "FSTAN-1"));
		assertEquals("1", status("T_FSTAN_ORDER", "FSTAN-2"));
	}

	@Test
	public void orderItemRulesReleaseTheItemForPrinting() throws Exception {
		// Each post names one already-printed item. Both must drop from IS_PRINTED 1 to 0. The ids
		// are the ones the reprint test does not touch.
		new WebAppServer.Client().post("/astm/astm_orderitem.xf", "Id", "12");
		new WebAppServer.Client().post("/fstand/fstan_orderitem.xf", "Id", "11");
		assertEquals("0 0", printed("T_ASTM_ORDERITEM", 12) + " " + printed("T_FSTAN_ORDERITEM", 11));
	}

	@Test
	public void reprintReleasesItemsAndABadIdCancelsTheBatch() throws Exception {
		// Reprint of a single valid id releases it: ASTM item 11 goes from IS_PRINTED 1 to 0.
		String page = new WebAppServer.Client().post("/astm/astm_orderitem_reprint.xf", "Id", "11");
		assertTrue(page, page.contains("操作成功"));
		assertEquals("0", printed("T_ASTM_ORDERITEM", 11));
		// The batch mixes valid id 12 with the non-numeric "12a". The page reports a
		// search-condition problem and item 12 stays at 1, so no item of a failing batch is
		// released.
		page = new WebAppServer.Client().post("/fstand/fstan_orderitem_reprint.xf", "Id", "12", "Id", "12a");
		assertTrue(page, page.contains("check the search conditions"));
		assertEquals("1", printed("T_FSTAN_ORDERITEM", 12));
	}

	@Test
	public void foreignStandardsAreSearchedByNumberAndTitle() throws Exception {
		// A search by standard number must return DIN 100's title and not DIN 200's.
		String page = new WebAppServer.Client().post("/fstand/FStandardSearch.xf", "stan_ID", "DIN 100", "show", "10");
		assertTrue(page, page.contains("Screws for wood") && !page.contains("Bolts for steel"));
		// A partial English title, "Bolts", matches only DIN 200.
		page = new WebAppServer.Client().post("/fstand/FStandardSearch.xf", "engl_title", "Bolts");
		assertTrue(page, page.contains("for steel") && !page.contains("Screws for wood"));
	}

	@Test
	public void foreignStandardsAreSearchedByTheirEnglishSubjectTerm() throws Exception {
		// Inserts its own row with the subject term "rivets". No other seeded row has it, so the
		// page must report exactly one record.
		WebAppServer.sql("INSERT INTO QZGB (\"标准号\", \"英文标题\", \"英文主题词\", STAN_SEQUENCE) VALUES ('DIN 600', 'Rivet joints', 'rivets', '6')");
		String page = new WebAppServer.Client().post("/fstand/FStandardSearch.xf", "engl_thematic", "rivets");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("DIN 600"));
	}

	@Test
	public void foreignStandardSimpleSearchLeavesWithdrawnOutAndClassifiesByCcs() throws Exception {
		// Three washer rows: BS 410 in class J13, and BS 420 and BS 430 in class J14. BS 430 has
		// record status 'D'.
		WebAppServer.sql("INSERT INTO QZGB (\"标准号\", \"英文标题\", CHIN_TYPENUM, STAN_SEQUENCE, \"记录状态\") VALUES"
				+ " ('BS 410', 'Plain washers', 'J13', '41', NULL), ('BS 420', 'Spring washers', 'J14', '42', NULL), ('BS 430', 'Old washers', 'J14', '43', 'D')");
		WebAppServer.Client c = new WebAppServer.Client();
		// The simple search on "washers" reports two records, because BS 430 with status 'D' is
		// left out.
		String page = c.post("/fstand/FStandardSearchSimple.xf", "search_condition", "washers", "pagesize", "10");
		assertTrue(page, page.contains("共 2 条记录") && !page.contains("BS 430"));
		// Classification by J14 again leaves out BS 430, so only BS 420 is counted.
		page = c.post("/fstand/flResultSearchNew.xf", "fl_type", "1", "chn_standard_typenum", "J14");
		assertTrue(page, page.contains("共 1 条记录") && page.contains("BS 420"));
	}

	@Test
	public void foreignStandardResultTakesTheWithdrawnInAndOutAgain() throws Exception {
		WebAppServer.sql("INSERT INTO QZGB (\"标准号\", \"英文标题\", STAN_SEQUENCE, \"记录状态\") VALUES"
				+ " ('BS 510', 'Flat gaskets', '51', NULL), ('BS 530', 'Old gaskets', '53', 'D')");
		WebAppServer.Client c = new WebAppServer.Client();
		// ResultSearchCancelNew works on the last search of the same client, so the simple search
		// must run first on c.
		c.post("/fstand/FStandardSearchSimple.xf", "search_condition", "gaskets", "pagesize", "10");
		String page = c.post("/fstand/ResultSearchCancelNew.xf");
		assertTrue(page, page.contains("共 2 条记录") && page.contains("BS 530"));
		page = c.post("/fstand/ResultSearchCancelNew.xf");
		assertTrue(page, page.contains("共 1 条记录") && !page.contains("BS 530"));
	}

	@Test
	public void statutesAreSearchedByType() throws Exception {
		// selfStatuteSearch filters by TECH_LIABILITY: "EC" returns the EC 1907 statute and not
		// the CFR one.
		String page = new WebAppServer.Client().post("/selfservice/selfStatuteSearch.xf", "statuteType", "EC");
		assertTrue(page, page.contains("Chemicals registration") && !page.contains("Food labelling"));
		// With type "all", the statute number alone selects CFR 21.
		page = new WebAppServer.Client().post("/selfservice/statuteNewSearchTrue.xf", "statuteType", "all",
				"statute_num", "CFR 21");
		assertTrue(page, page.contains("Food labelling") && !page.contains("Chemicals registration"));
	}

	@Test
	public void ordersWithoutLoginOrCartAreRefused() throws Exception {
		// A fresh client has no session, so the ASTM order is refused for lack of login.
		String page = new WebAppServer.Client().post("/astm/astmCreateOrder.xf", "pay_mode", "A");
		assertTrue(page, page.contains("you are not logged in"));
		// The self-service order without login or cart gets the error page. The count check then
		// shows no order row was written without a customer.
		page = new WebAppServer.Client().post("/selfservice/createSelfservOrder.xf", "pay_mode", "A");
		assertTrue(page, page.contains("Error"));
		assertEquals("0", WebAppServer.query("SELECT COUNT(*) FROM T_SELFSERVICE_ORDER WHERE CUSTOMER_ID IS NULL").get(0));
	}

	@Test
	public void memberOrdersTheAstmStandardPutInTheCarFromTheSearchResult() throws Exception {
		// Member account 904 has balance 100, enough to pay the 30 price below from the account.
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
				+ " ACCOUNT_STATUS, REGISTER_TYPE, UKEY_ID, UKEY_TYPE, UKEY_STATUS) VALUES (904, 'astmmem', 'D', 'AM_MULTI', 100, 0,"
				+ " 'AS_NORMAL', 'RT_SELF', 'UK-astmmem', 'UK1', 'US_OK')");
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, LOGIN_TIME, REGISTER_DATE) VALUES"
				+ " ('astmmem', 904, ?, 'Ann Member', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw1".getBytes()));
		WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, ENGL_TITLE, PRICE, PAGE_NUM, ELECID) VALUES"
				+ " ('ASTM E 8-2004', 'Tension testing', '30', '12', '55')");
		WebAppServer.Client member = new WebAppServer.Client();
		assertTrue(member.post("/customer/logon.do", "loginName", "astmmem", "password", "pw1").contains("Logged on"));
		// An order request with no pay_mode is refused with the missing-field message before
		// anything is in the car.
		assertTrue(member.post("/astm/astmCreateOrder.xf", "fpfs", "bfs").contains("a required field is missing"));
		String page = member.post("/search/astmSearch.xf", "stan_ID", "ASTM E 8-2004");
		// The search result must post to the ASTM car page and carry electronic id 55 as a form
		// value, the same values the next post sends.
		assertTrue(page, page.contains("action=\"/pages/astm/car.jsp\"") && page.contains("value=\"55\""));
		page = member.post("/pages/astm/car.jsp", "car", "ASTM_CAR", "stan_ID", "ASTM E 8-2004", "engl_title", "Tension testing",
				"price", "30", "page_num", "12", "elecId", "55");
		assertTrue(page, page.contains("Tension testing") && page.contains("/astm/astmCreateOrder.xf"));
		// Pay mode A settles from the account balance: 100 covers 30, so the order is stored
		// finished with total 30.0.
		page = member.post("/astm/astmCreateOrder.xf", "pay_mode", "A", "fpfs", "bfs");
		assertTrue(page, page.contains("订单已提交"));
		assertEquals("[OS_FINISHED 30.0]", WebAppServer.query("SELECT ORDER_STATUS || ' ' || TOTAL_PRICE FROM T_NV_ORDER WHERE ACCOUNT_ID = 904").toString());
		// The order item keeps the standard number, electronic id 55 and page count 12 from the
		// car post.
		assertEquals("[ASTM E 8-2004 55 12]", WebAppServer.query("SELECT i.A100 || ' ' || i.ENTITY_ID || ' ' || i.PAGES FROM T_NV_ORDER_ITEM i"
				+ " JOIN T_NV_ORDER o ON o.ORDER_ID = i.ORDER_ID WHERE o.ACCOUNT_ID = 904").toString());
		// After the order the car page no longer lists the title, so ordering empties the car.
		assertTrue(!member.get("/pages/astm/car.jsp").contains("Tension testing"));
	}

	@Test
	public void astmOrderPaidByBankWithoutAnInvoiceChoiceKeepsItsPrice() throws Exception {
		// Account 906 has balance 0, and pay mode B leaves the order unpaid.
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
				+ " ACCOUNT_STATUS, REGISTER_TYPE, UKEY_ID, UKEY_TYPE, UKEY_STATUS) VALUES (906, 'astmbank', 'D', 'AM_MULTI', 0, 0,"
				+ " 'AS_NORMAL', 'RT_SELF', 'UK-astmbank', 'UK1', 'US_OK')");
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, LOGIN_TIME, REGISTER_DATE) VALUES"
				+ " ('astmbank', 906, ?, 'Bo Bank', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw1".getBytes()));
		WebAppServer.Client member = new WebAppServer.Client();
		assertTrue(member.post("/customer/logon.do", "loginName", "astmbank", "password", "pw1").contains("Logged on"));
		member.post("/pages/astm/car.jsp", "car", "ASTM_CAR", "stan_ID", "ASTM E 9-2004", "engl_title", "Compression testing",
				"price", "25", "page_num", "8", "elecId", "56");
		// No invoice field (fpfs) is sent. Both TOTAL_PRICE and ACTUAL_PRICE must still equal the
		// car price 25.
		member.post("/astm/astmCreateOrder.xf", "pay_mode", "B");
		assertEquals("[OS_UNPAID 25.0 25.0]", WebAppServer.query("SELECT ORDER_STATUS || ' ' || TOTAL_PRICE || ' ' || ACTUAL_PRICE"
				+ " FROM T_NV_ORDER WHERE ACCOUNT_ID = 906").toString());
	}

	@Test
	public void foreignStandardInTheCarIsOrderedByTheSiteUser() throws Exception {
		// DIN 300 has a page count of 4, which the search result must pass into the car form.
		WebAppServer.sql("INSERT INTO QZGB (\"标准号\", \"英文标题\", PAGE_COUNT, STAN_SEQUENCE) VALUES ('DIN 300', 'Nuts', '4', '3')");
		// Gives user 903 role code 'C', the same code the account-payment test gives its own user.
		WebAppServer.sql("UPDATE T_ACCOUNT SET ROLE_CODE = 'C' WHERE ID = 903");
		WebAppServer.Client user = new WebAppServer.Client();
		user.post("/UserLogin.xf", "loginName", "ssuser", "password", "pw1");
		String page = user.post("/fstand/FStandardSearch.xf", "stan_ID", "DIN 300");
		assertTrue(page, page.contains("action=\"/pages/fstand/car.jsp\"") && page.contains("name=\"page_count\" value=\"4\""));
		page = user.post("/pages/fstand/car.jsp", "stan_ID", "DIN 300", "engl_title", "Nuts", "page_count", "4");
		assertTrue(page, page.contains("Nuts") && page.contains("/fstand/CreateFStanOrder.xf"));
		// Pay mode B stores the order with STATUS 0. For 4 pages the stored price rounds to 6.80.
		page = user.post("/fstand/CreateFStanOrder.xf", "pay_mode", "B");
		assertTrue(page, page.contains("订单已提交"));
		assertEquals("[0 4 6.80]", WebAppServer.query("SELECT STATUS || ' ' || PAGE_COUNT || ' ' || ROUND(STAN_PRICES, 2) FROM T_FSTAN_ORDER WHERE USER_ID = 903").toString());
		assertEquals("[DIN 300]", WebAppServer.query("SELECT i.ASTM_ID FROM T_FSTAN_ORDERITEM i JOIN T_FSTAN_ORDER o"
				+ " ON o.ORDER_ID = i.ORDER_ID WHERE o.USER_ID = 903").toString());
	}

	@Test
	public void accountPaymentOfAForeignStandardDebitsTheConsumeCardOrIsRefused() throws Exception {
		// Account 905 starts with 5 on its consume card, below the 6.80 a four-page foreign
		// standard costs in the previous test.
		WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, DOMAIN, LOGIN_NAME, PASSWORD, STATUS, CONFIRM_DATE, ROLE_CODE) VALUES (905,"
				+ " 'PERSONAL_USER', 'fscard', ?, 'ACCOUNT.APPROVED', CURRENT_TIMESTAMP, 'C')", EncryptUtil.Encrypt("pw1".getBytes()));
		WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME) VALUES (905, 'Fay')");
		WebAppServer.sql("INSERT INTO T_CONSUME_CARD (ACCOUNT_ID, STATUS, AMOUNT, OVERDRAFT) VALUES (905, 'NORMAL', 5, 0)");
		WebAppServer.Client user = new WebAppServer.Client();
		user.post("/UserLogin.xf", "loginName", "fscard", "password", "pw1");
		user.post("/pages/fstand/car.jsp", "stan_ID", "DIN 100", "engl_title", "Screws", "page_count", "4");
		// With 5 on the card the order is refused. After the card is raised to 10 the same car is
		// ordered.
		assertTrue(user.post("/fstand/CreateFStanOrder.xf", "pay_mode", "A").contains("订单未能结算"));
		WebAppServer.sql("UPDATE T_CONSUME_CARD SET AMOUNT = 10 WHERE ACCOUNT_ID = 905");
		assertTrue(user.post("/fstand/CreateFStanOrder.xf", "pay_mode", "A").contains("订单已提交"));
		// The paid order has STATUS 1 and the card keeps 10 - 6.80 = 3.2.
		assertEquals("[1 3.2]", WebAppServer.query("SELECT STATUS || ' ' || (SELECT AMOUNT FROM T_CONSUME_CARD WHERE ACCOUNT_ID = 905)"
				+ " FROM T_FSTAN_ORDER WHERE USER_ID = 905").toString());
	}

	@Test
	public void statuteInTheCarBecomesASelfServiceOrder() throws Exception {
		WebAppServer.sql("INSERT INTO CFR_EC_STATUTE (STATUTE_NUM, COLUMN_IDENTIFY, ENGL_TITLE, TECH_LIABILITY, PAGE_NUM, PRICE)"
				+ " VALUES ('CFR 40', 'CFR-40', 'Air quality', 'CFR', '9', '18')");
		// Electronic record 33 is linked by LITERATURE_ID to the statute number, and the order
		// item is expected to carry id 33.
		WebAppServer.sql("INSERT INTO T_B_PROCESS_ELECTRON_INFO_ALL (ID, LITERATURE_ID, FILENAME) VALUES (33, 'CFR 40', 'cfr40.pdf')");
		WebAppServer.Client user = new WebAppServer.Client();
		user.post("/UserLogin.xf", "loginName", "ssuser", "password", "pw1");
		String page = user.post("/selfservice/statuteNewSearchTrue.xf", "statuteType", "all", "statute_num", "CFR 40");
		assertTrue(page, page.contains("action=\"/pages/selfservice/car.jsp\""));
		// The car is filled from column_identify and tech_liability only. The page shows the title
		// and price 18.0 taken from the statute row.
		page = user.post("/pages/selfservice/car.jsp", "column_identify", "CFR-40", "tech_liability", "CFR");
		assertTrue(page, page.contains("Air quality") && page.contains("18.0"));
		page = user.post("/selfservice/createSelfservOrder.xf", "pay_mode", "PAYMENTMODE_ACCOUNT");
		assertTrue(page, !page.contains("Error"));
		// Excludes the seeded SS-1 order so only the new order's item is read.
		assertEquals("[CFR 40 18.0 33]", WebAppServer.query("SELECT i.PRINT_OBJ_NO || ' ' || i.PRINT_OBJ_PRICE || ' ' || i.ELEC_ID FROM T_SELFSERVICE_ORDER_ITEM i"
				+ " JOIN T_SELFSERVICE_ORDER o ON o.ORDER_ID = i.ORDER_ID WHERE o.CUSTOMER_ID = 903 AND o.ORDER_ID <> 'SS-1'").toString());
	}

	@Test
	public void astmPrintIsStampedOnceFromTheTrsRecordAndRefusedWhenPrintedOrUsedUp() throws Exception {
		File pdf = new File("src/main/webapp/files/pdf/astm/D613.PDF");
		pdf.getParentFile().mkdirs();
		Document d = new Document();
		PdfWriter.getInstance(d, new FileOutputStream(pdf));
		d.open();
		d.add(new Paragraph("Cetane number"));
		d.close();
		WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, GET_NUM) VALUES ('ASTM D 613-2005', 'D613.05')");
		// All four items are unprinted. Item 14 already has PRINT_TIME 4, and item 15 names a
		// standard with no ASTM_STANDARD row.
		String item = "INSERT INTO T_ASTM_ORDERITEM (ID, ORDER_ID, ASTM_ID, IS_PRINTED, PRINT_TIME) VALUES (?, 'ASTM-3', ?, 0, ?)";
		WebAppServer.sql(item, 13, "ASTM D 613-2005", 0);
		WebAppServer.sql(item, 14, "ASTM D 613-2005", 4);
		WebAppServer.sql(item, 15, "ASTM D 999-2000", 0);
		WebAppServer.sql(item, 16, "ASTM D 613-2005", 0);
		WebAppServer.Client user = new WebAppServer.Client();
		user.post("/UserLogin.xf", "loginName", "ssuser", "password", "pw1");
		String print = "/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=US-ASTM&iid=";
		// The first print of item 13 returns a PDF and sets IS_PRINTED to 1. A second request
		// returns "S".
		assertTrue(user.get(print + 13).startsWith("%PDF"));
		assertEquals("1", printed("T_ASTM_ORDERITEM", 13));
		assertEquals("S", user.get(print + 13));
		// Expected replies: "T" for item 14 with PRINT_TIME 4, and "P" for item 15 whose standard
		// is not stored.
		assertEquals("T", user.get(print + 14));
		assertEquals("P", user.get(print + 15));
		// The admin servlet is called by a client with no login and still returns the PDF for item
		// 16.
		assertTrue(new WebAppServer.Client().get("/fileunit/PDFFileAdminServlet?pt=US-ASTM&iid=16").startsWith("%PDF"));
		pdf.delete();
	}

	@Test
	public void selfServicePrintGivesTheStampedPdfOnlyForPrintableItemsOfTheUser() throws Exception {
		String key = "&asdf=CLIENT_KEY_PLACEHOLDER";
		WebAppServer.Client user = new WebAppServer.Client();
		// Without login the self-service print replies "R".
		assertEquals("R", user.get("/selfservice/PDFFileDownServlet?iid=21" + key));
		user.post("/UserLogin.xf", "loginName", "ssuser", "password", "pw1");
		String pdf = user.get("/selfservice/PDFFileDownServlet?iid=21" + key);
		assertTrue(pdf.startsWith("%PDF"));
		// One print of item 21 raises PRINT_TIMES from 0 to 1.
		assertEquals("1", WebAppServer.query("SELECT PRINT_TIMES FROM T_SELFSERVICE_ORDER_ITEM WHERE ID = 21").get(0));
		// Expected replies: "S" for item 22, still in status NEW, and "Q" for item 99, which does
		// not exist.
		assertEquals("S", user.get("/selfservice/PDFFileDownServlet?iid=22" + key));
		assertEquals("Q", user.get("/selfservice/PDFFileDownServlet?iid=99" + key));
		// A logged-in user sending a different asdf value gets "R" again.
		assertEquals("R", user.get("/selfservice/PDFFileDownServlet?iid=21&asdf=wrong"));
	}

	@Test
	public void selfServiceItemIsPrintedOnlyOnce() throws Exception {
		// Item 23 is inserted here, so the once-only check does not depend on whether the other
		// print test has already used item 21.
		WebAppServer.sql("INSERT INTO T_SELFSERVICE_ORDER_ITEM (ID, ORDER_ID, PRINT_OBJ_TYPE, PRINT_STATUS, PRINT_TIMES, ELEC_ID)"
				+ " VALUES (23, 'SS-1', 'CFR', 'ORDERITEMSTATUS_PRINTINGT', 0, 31)");
		WebAppServer.Client user = new WebAppServer.Client();
		user.post("/UserLogin.xf", "loginName", "ssuser", "password", "pw1");
		assertTrue(user.get("/selfservice/PDFFileDownServlet?iid=23&asdf=CLIENT_KEY_PLACEHOLDER").startsWith("%PDF"));
		assertEquals("S", user.get("/selfservice/PDFFileDownServlet?iid=23&asdf=CLIENT_KEY_PLACEHOLDER"));
	}
}
