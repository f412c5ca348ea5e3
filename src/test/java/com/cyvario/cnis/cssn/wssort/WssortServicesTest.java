/*
 * Calls the application's SOAP services under /services/ the way another system would, over the
 * shared database that WebAppServer sets up. The class-level seed method starts the server and
 * writes the fixture rows. soap() wraps an operation's parameter XML in a SOAP 1.1 envelope and
 * posts it. Each test then checks the returned XML text, or reads back through WebAppServer.query
 * the rows a service wrote. Nothing is cleaned up between tests, so rows added inside a test use
 * ids and login names that no other test in this class checks.
 */
package com.cyvario.cnis.cssn.wssort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.sort.sortQuery;
import com.cyvario.cnis.cssn.test.WebAppServer;

/** The SOAP services of /services/* (Axis2), called as another system calls them. */
public class WssortServicesTest {

	/**
	 * Runs once before every test in the class; start() comes first so the application and its
	 * database are up before any row is written.
	 */
	@BeforeClass
	public static void seed() throws Exception {
		WebAppServer.start();
		// wsuser has a 0.85 discount and wsbob a NULL one; the tests expect 0.85 back for wsuser
		// and a nil return for an unknown login.
		WebAppServer.sql("INSERT INTO T_NV_USER_KEY (ID, UKEY_ID, LOGIN_NAME, UKEY_DISCOUNT) VALUES (901,'WK1','wsuser',0.85),(902,'WK2','wsbob',NULL)");
		// Both grants share org WORG, so a lookup by that org must list WK1 and WK3; WK3 has a
		// grant but no user key row.
		WebAppServer.sql("INSERT INTO T_NV_GRANT_UKEY (ID, UKEY_ID, ORG_CODE, UKEYID, ORGCODE) VALUES (901,'WK1','WORG','WK1','WORG'),(902,'WK3','WORG','WK3','WORG')");
		// Encryption and watermark settings exist only for wsuser, so a lookup for any other login
		// exercises the empty case.
		WebAppServer.sql("INSERT INTO T_SV_USER_ENCRYPT_CONF VALUES (901,'wsuser','Y','N','Y','N','30','MODE_TIME','PDF')");
		WebAppServer.sql("INSERT INTO T_SV_USER_WATERMARK_CONF VALUES (901,'wsuser','15','Y','45','1','TXT','Copyright wsuser','ALL')");
		// Standard 9101 gets two electronic files (9111 a.pdf, 9112 b.pdf) and 9102 gets none; the
		// order tests price against these rows.
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, A104, A298, A302) VALUES (9101,'GB/T 9101-2020','CN','标准一','Standard one'),(9102,'GB/T 9102-2021','CN','标准二','Standard two')");
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD_ELEC (ID, A001, FILENAME, PAGENUMBER, LANGUAGE, PRICE) VALUES (9111,9101,'a.pdf',12,'CN',30.0),(9112,9101,'b.pdf',14,'EN',60.0)");
		// wsuser's finished order holds file 9111 and wsbob's unpaid order holds 9112, which
		// drives the bought flags checked in electronicFilesOfAStandardShowWhatTheUserBought.
		WebAppServer.sql("INSERT INTO T_NV_ORDER (ORDER_ID, LOGIN_NAME, ORDER_STATUS) VALUES ('WSO1','wsuser','OS_FINISHED'),('WSO2','wsbob','OS_UNPAID')");
		WebAppServer.sql("INSERT INTO T_NV_ORDER_ITEM (ITEM_ID, ORDER_ID, ENTITY_ID, ITEM_TYPE) VALUES (9121,'WSO1',9111,'IT_ELEC'),(9122,'WSO2',9112,'IT_ELEC')");
		// Pairs wsuser with app key WKEY, so getFunctype gives 1 only for that key.
		WebAppServer.sql("INSERT INTO T_SV_APP_CONF VALUES (901,'wsuser','WKEY')");
		// WU2 names WU1 as its parent, so the tree under WU1 should show the child's name and not
		// the parent's.
		WebAppServer.sql("INSERT INTO T_TOPIC_CATEGORY VALUES (901,'WU1','能源',NULL,NULL,NULL,NULL,'Y'),(902,'WU2','电力',NULL,'WU1',NULL,NULL,NULL)");
		// Only standard 9102 and its file 9112 get the later update timestamps, which lets the
		// date queries tell them apart from 9101 and a.pdf; the A825 and A826 values feed the CCS
		// and ICS lookups.
		WebAppServer.sql("UPDATE T_PRODUCT_STANDARD SET A825 = 'WC21', A826 = '13.020', UPDATE_DATE = TIMESTAMP '2031-03-05 10:00:00' WHERE A001 = 9102");
		WebAppServer.sql("UPDATE T_PRODUCT_STANDARD_ELEC SET UPDATE_DATE = TIMESTAMP '2031-03-05 10:00:00', UPLOADDATE = TIMESTAMP '2031-03-05 10:00:00' WHERE ID = 9112");
		// wsuser is given issuers WISS1 and WISS2, which differ in domain and sub-type, so the
		// domain-and-sub-type filter should keep only WISS1.
		WebAppServer.sql("INSERT INTO T_SV_USER_A102_CONF VALUES (901,'wsuser','WISS1','1'),(902,'wsuser','WISS2','1')");
		WebAppServer.sql("INSERT INTO T_B_ISSUER (ID, DESCRIPTION, DOMAIN, SUB_TYPE, ORGCODE) VALUES ('WISS1','交通部','国内','交通','O1'),('WISS2','Foreign body','国外',NULL,'O2')");
		// One seeded subscription with a limit of 20; after the subscription test adds a second,
		// the expected count is 2.
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT_SUBSCRIBE_ITEM (ID, LOGINNAME, A001, A100, A298_A302) VALUES (9401,'wsuser','9101','GB/T 9101-2020','标准一')");
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT_SUBSCRIPT_CONF (ID, LOGINNAME, TOTAL_LIMIT) VALUES (9401,'wsuser',20)");
		// One audit each for wsuser and wsbob, a month apart, so a date range or a login can
		// select either one or both.
		WebAppServer.sql("INSERT INTO T_NV_USER_AUDIT VALUES (9401,'wsuser','WO1','ORDER','2024-03-05 10:00:00',10,90),(9402,'wsbob','WO2','ORDER','2024-04-05 10:00:00',5,50)");
		// Two avisos of different types, each with one item and a different registration date, for
		// the date and type lookups.
		WebAppServer.sql("INSERT INTO T_D_STOCK_AVISO (ID, TITLE, AVISOTYPE, REGISTERDATE) VALUES (9401,'Notice A','NEW_PUBLISH','2031-03-05'),(9402,'Notice B','NEW_WITHDRAW','2031-04-05')");
		WebAppServer.sql("INSERT INTO T_D_STOCK_AVISO_ITEM (ID, A001, A100, AVISOID, STATUS) VALUES (9411,9101,'GB/T 9101-2020',9401,1),(9421,9102,'GB/T 9102-2021',9402,2)");
	}

	/**
	 * Returns the raw response text, fault or not; callers check it with contains() or a regex
	 * rather than parsing it.
	 */
	static String soap(String service, String operation, String params) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.url("/services/" + service)).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		// Names the operation as urn:<operation> in the SOAPAction header, which Axis2 can use to
		// pick the operation.
		c.setRequestProperty("SOAPAction", "urn:" + operation);
		// params is spliced in verbatim inside the operation element, so callers must pass
		// well-formed, already escaped XML whose elements carry the ns prefix where the service
		// expects it.
		String body = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://wssort.cssn.cnis.cyvario.com\">"
				+ "<s:Body><ns:" + operation + ">" + params + "</ns:" + operation + "></s:Body></s:Envelope>";
		try (OutputStream out = c.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection throws from getInputStream on status 400 and above, so a SOAP fault's
		// body is taken from the error stream instead; this is how the bad-input tests get to see
		// "Fault".
		InputStream in = c.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ? c.getErrorStream() : c.getInputStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// read returns -1 at end of stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			b.write(buf, 0, n);
		}
		// Decoded as UTF-8 to match the request's charset, so Chinese names in responses compare
		// with the literals in the tests.
		return b.toString("UTF-8");
	}

	@Test
	public void ukeyDiscountLoginNameAndGrants() throws Exception {
		assertTrue(soap("UserDiscountQuery", "userDiscount", "<ns:loginname>wsuser</ns:loginname>").contains("<ns:return>0.85</ns:return>"));
		// A login with no row gives an empty result, marshalled as a nil return element.
		assertTrue(soap("UserDiscountQuery", "userDiscount", "<ns:loginname>nobody</ns:loginname>").contains("xsi:nil=\"true\""));
		assertTrue(soap("UserDiscountQuery", "getLoginNameByUkeyId", "<ns:ukeyid>WK2</ns:ukeyid>").contains("<ns:return>wsbob</ns:return>"));
		assertTrue(soap("GrantUkeyQuery", "getOrgCodeByUkeyId", "<ns:UkeyId>WK3</ns:UkeyId>").contains("<ns:return>WORG</ns:return>"));
		String grants = soap("GrantUkeyQuery", "getUkeyByOrgcode", "<ns:orgcode>WORG</ns:orgcode>");
		// The response is the assertion message, so a failure prints what the service actually
		// returned.
		assertTrue(grants, grants.contains("<ns:UKEYID>WK1</ns:UKEYID>") && grants.contains("<ns:UKEYID>WK3</ns:UKEYID>"));
	}

	@Test
	public void encryptionAndWatermarkSettings() throws Exception {
		String enc = soap("EncryptQuery", "getEncryptByLoginname", "<ns:loginName>wsuser</ns:loginName>");
		assertTrue(enc, enc.contains("<ns:MODE_CODE>MODE_TIME</ns:MODE_CODE>"));
		String wm = soap("WatermarkQuery", "getWaterMarkByLoginname", "<ns:loginName>wsuser</ns:loginName>");
		assertTrue(wm, wm.contains("<ns:WATERMARK>Copyright wsuser</ns:WATERMARK>"));
		assertTrue(soap("WatermarkQuery", "getWaterMarkByLoginname", "<ns:loginName>nobody</ns:loginName>").contains("<ns:getWaterMarkByLoginnameResponse"));
	}

	@Test
	public void electronicFilesOfAStandardShowWhatTheUserBought() throws Exception {
		String r = soap("ProductStandardElec", "getOrderByA001", "<ns:a001>9101</ns:a001><ns:loginname>wsuser</ns:loginname>");
		// (?s) lets .* cross line breaks, and the order in the pattern requires 9111 marked bought
		// before 9112 marked not bought.
		assertTrue(r, r.matches("(?s).*<elecId>9111</elecId>.*<isBuy>TRUE</isBuy>.*<elecId>9112</elecId>.*<isBuy>FALSE</isBuy>.*"));
		String unpaid = soap("ProductStandardElec", "getOrderByA001", "<ns:a001>9101</ns:a001><ns:loginname>wsbob</ns:loginname>");
		// wsbob's only order is unpaid, so file 9112 is still listed but nothing may be marked
		// TRUE.
		assertTrue(unpaid, unpaid.contains("<elecId>9112</elecId>") && !unpaid.contains("TRUE"));
		assertTrue(soap("ProductStandardElec", "queryByA001", "<ns:a001>9101</ns:a001>").contains("<ns:FILENAME>b.pdf</ns:FILENAME>"));
	}

	@Test
	public void confQueryRightsStandardsAndTopics() throws Exception {
		assertTrue(soap("ConfQuery", "getFunctype", "<ns:loginName>wsuser</ns:loginName><ns:appKey>WKEY</ns:appKey>").contains("<ns:return>1</ns:return>"));
		// A wrong app key gives 0 instead of an error.
		assertTrue(soap("ConfQuery", "getFunctype", "<ns:loginName>wsuser</ns:loginName><ns:appKey>BAD</ns:appKey>").contains("<ns:return>0</ns:return>"));
		assertTrue(soap("ConfQuery", "getA001", "<ns:A001>9102</ns:A001>").contains("<ns:A100>GB/T 9102-2021</ns:A100>"));
		String tree = soap("ConfQuery", "getTopicCategoryOfTree", "<ns:parentUID>WU1</ns:parentUID>");
		assertTrue(tree, tree.contains("电力") && !tree.contains("能源"));
	}

	@Test
	public void paperOrderByService() throws Exception {
		// orderItem is a map of A001 to quantity (9101 x3, 9102 x1); mdata carries the delivery
		// details that end up in T_NV_DELIVERINFO.
		String r = soap("CreateOrder", "createOrderByService", "<ns:accountId>1</ns:accountId><ns:loginname>wsorder</ns:loginname>"
				+ "<ns:mdata><incepter>Ann</incepter><city>Rome</city></ns:mdata><ns:price>90</ns:price><ns:actualprice>80</ns:actualprice>"
				+ "<ns:orderItem><entry><key>9101</key><value>3</value></entry><entry><key>9102</key><value>1</value></entry></ns:orderItem>");
		// Keeps only the text of the return element, the new order id; if the response has none,
		// replaceAll leaves the whole text, the queries find no rows and the message shows the
		// response.
		String id = r.replaceAll("(?s).*<ns:return>([^<]*)</ns:return>.*", "$1");
		assertEquals(r, "[OST_ST_PAPER]", WebAppServer.query("SELECT ORDER_SUB_TYPE FROM T_NV_ORDER WHERE ORDER_ID = ? AND LOGIN_NAME = 'wsorder'", id).toString());
		// The test expects two item rows for standard 9101, each with the requested quantity 3.
		assertEquals("[3, 3]", WebAppServer.query("SELECT QUANTITY FROM T_NV_ORDER_ITEM WHERE ORDER_ID = ? AND A001 = '9101'", id).toString());
		assertEquals("[Rome]", WebAppServer.query("SELECT CITY FROM T_NV_DELIVERINFO WHERE ORDER_ID = ?", id).toString());
	}

	@Test
	public void electronicOrderByWebServiceWithAudit() throws Exception {
		// entityid joins the electronic file id and the standard id with an underscore
		// (9112_9101); the item row is expected to record 9112 as its entity.
		String r = soap("CreateOrderquery", "createOrderByWebService", "<ns:accountId>1</ns:accountId><ns:loginname>wselec</ns:loginname>"
				+ "<ns:servfee><postFee>5</postFee></ns:servfee><ns:price>60</ns:price><ns:actualprice>60</ns:actualprice>"
				+ "<ns:orderItem><entry><key>9101</key><value>2</value></entry></ns:orderItem>"
				+ "<ns:entityid>9112_9101</ns:entityid><ns:quantity>2</ns:quantity>");
		String id = r.replaceAll("(?s).*<ns:return>([^<]*)</ns:return>.*", "$1");
		assertEquals(r, "[9112]", WebAppServer.query("SELECT ENTITY_ID FROM T_NV_ORDER_ITEM WHERE ORDER_ID = ? AND QUANTITY = 2 AND ITEM_TYPE = 'IT_ELEC'", id).toString());
		assertEquals("[5.0]", WebAppServer.query("SELECT POST_FEE FROM T_NV_ORDER_SERV_FEE WHERE ORDER_ID = ?", id).toString());
		// AUDITID is matched against the audit's ID cast to text, and RELATEDID ties the audit to
		// the order id the service returned.
		assertEquals("[2]", WebAppServer.query("SELECT I.QUANTITY FROM T_NV_USER_AUDIT A JOIN T_NV_USER_AUDIT_ITEM I ON I.AUDITID = CAST(A.ID AS VARCHAR2(20)) WHERE A.RELATEDID = ?", id).toString());
	}

	@Test
	public void electronicOrderItemsAndAuditKeepTheItemPrice() throws Exception {
		String r = soap("CreateOrderquery", "createOrderByWebService", "<ns:accountId>1</ns:accountId><ns:loginname>wsprice</ns:loginname>"
				+ "<ns:servfee><postFee>5</postFee></ns:servfee><ns:price>100</ns:price><ns:actualprice>100</ns:actualprice>"
				+ "<ns:orderItem><entry><key>9101</key><value>1</value></entry></ns:orderItem><ns:entityid>9112_9101</ns:entityid><ns:quantity>1</ns:quantity>");
		String id = r.replaceAll("(?s).*<ns:return>([^<]*)</ns:return>.*", "$1");
		// The request says price 100, but both the item and its audit line must carry 60.0, the
		// PRICE seeded for file 9112, so the unit price comes from the file row and not from the
		// request.
		assertEquals(r, "[60.0]", WebAppServer.query("SELECT UNIT_PRICE FROM T_NV_ORDER_ITEM WHERE ORDER_ID = ?", id).toString());
		assertEquals("[60.0]", WebAppServer.query("SELECT I.UNITPRICE FROM T_NV_USER_AUDIT A JOIN T_NV_USER_AUDIT_ITEM I ON I.AUDITID = CAST(A.ID AS VARCHAR2(20)) WHERE A.RELATEDID = ?", id).toString());
	}

	@Test
	public void electronicOrderWithABadFeeWritesNoAudit() throws Exception {
		// A non-numeric post fee must produce a fault and leave no audit row for that login.
		String r = soap("CreateOrderquery", "createOrderByWebService", "<ns:accountId>1</ns:accountId><ns:loginname>wsbadfee</ns:loginname>"
				+ "<ns:servfee><postFee>five</postFee></ns:servfee><ns:price>60</ns:price><ns:actualprice>60</ns:actualprice>"
				+ "<ns:orderItem><entry><key>9101</key><value>1</value></entry></ns:orderItem><ns:entityid>9112_9101</ns:entityid><ns:quantity>1</ns:quantity>");
		assertTrue(r, r.contains("Fault"));
		assertEquals("[]", WebAppServer.query("SELECT ID FROM T_NV_USER_AUDIT WHERE LOGINNAME = 'wsbadfee'").toString());
	}

	@Test
	public void orderWithABadPriceIsRefusedAndNotWritten() throws Exception {
		// A non-numeric price must be refused with a fault, and no order row may exist for that
		// login.
		String r = soap("CreateOrder", "createOrderByService", "<ns:accountId>1</ns:accountId><ns:loginname>wsbad</ns:loginname><ns:mdata/>"
				+ "<ns:price>ninety</ns:price><ns:actualprice>80</ns:actualprice><ns:orderItem><entry><key>9101</key><value>1</value></entry></ns:orderItem>");
		assertTrue(r, r.contains("Fault"));
		assertEquals("[]", WebAppServer.query("SELECT ORDER_ID FROM T_NV_ORDER WHERE LOGIN_NAME = 'wsbad'").toString());
	}

	@Test
	public void usersRegisterOnceAndUpdate() throws Exception {
		String reg = "<ns:account><loginName>wsreg</loginName></ns:account><ns:user><loginName>wsreg</loginName><loginPasswd>Secret1</loginPasswd>"
				+ "<realName>Reg User</realName></ns:user><ns:tNvOrganization><orgName>Reg Org</orgName></ns:tNvOrganization>";
		assertTrue(soap("ConfQuery", "UserRegister", reg).contains("<ns:return>true</ns:return>"));
		// Registering the same login a second time returns false.
		assertTrue(soap("ConfQuery", "UserRegister", reg).contains("<ns:return>false</ns:return>"));
		// The stored password must equal EncryptUtil.Encrypt of the plain text, so a plain-text
		// store would fail here.
		assertEquals("[" + EncryptUtil.Encrypt("Secret1".getBytes()) + "]",
				WebAppServer.query("SELECT LOGIN_PASSWD FROM T_NV_USER WHERE LOGIN_NAME = 'wsreg'").toString());
		// The account id is created by the registration, so it is read back from the organization
		// row before the update call.
		String account = WebAppServer.query("SELECT ACCOUNT_ID FROM T_NV_ORGANIZATION WHERE ORG_NAME = 'Reg Org'").get(0);
		soap("ConfQuery", "getUpdateUser", "<ns:user><accountId>" + account + "</accountId><loginName>wsreg</loginName>"
				+ "<loginPasswd>Secret2</loginPasswd><realName>Renamed</realName></ns:user>");
		// Concatenating name and password checks both updated columns in a single row of that
		// account.
		assertEquals("[Renamed " + EncryptUtil.Encrypt("Secret2".getBytes()) + "]", WebAppServer.query(
				"SELECT REAL_NAME || ' ' || LOGIN_PASSWD FROM T_NV_USER WHERE LOGIN_NAME = 'wsreg' AND ACCOUNT_ID = ?", account).toString());
	}

	@Test
	public void userReadsSeeChangedRowsAndLetUpdatesThrough() throws Exception {
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME) VALUES ('wsfind', 9501, 'x', 'Find One')");
		// Twenty reads happen before the direct UPDATE and ten after; every later read must show
		// the new name, so a result repeated from earlier reads would fail.
		for (int i = 0; i < 20; i++) {
			soap("ConfQuery", "findByLoginname", "<ns:loginname>wsfind</ns:loginname>");
		}
		WebAppServer.sql("UPDATE T_NV_USER SET REAL_NAME = 'Find Two' WHERE LOGIN_NAME = 'wsfind'");
		for (int i = 0; i < 10; i++) {
			String r = soap("ConfQuery", "findByLoginname", "<ns:loginname>wsfind</ns:loginname>");
			assertTrue(r, r.contains("realName>Find Two<"));
		}
		// The update through the service must also reach the row after those reads.
		soap("ConfQuery", "getUpdateUser", "<ns:user><accountId>9501</accountId><loginName>wsfind</loginName>"
				+ "<loginPasswd>Pw3</loginPasswd><realName>Find Three</realName></ns:user>");
		assertEquals("[Find Three]", WebAppServer.query("SELECT REAL_NAME FROM T_NV_USER WHERE LOGIN_NAME = 'wsfind'").toString());
	}

	@Test
	public void ccsRangeAndIssuerConditionKeepToTheUsersRows() throws Exception {
		WebAppServer.sql("INSERT INTO T_B_CCS VALUES (9601,'Q03','q3',NULL,'Q0'),(9602,'Q07','q7',NULL,'Q0'),(9603,'Q04','q4',NULL,'Q0')");
		WebAppServer.sql("INSERT INTO T_SV_USER_CCS_CONF VALUES (9601,'wsccs','Q03','1'),(9602,'wsccs','Q07','1'),(9603,'wsbob','Q04','1')");
		// Range Q01-05 covers Q03 and Q04 but not Q07; Q04 is configured only for wsbob, so wsccs
		// should get Q03 alone.
		String ccs = soap("ConfQuery", "getCCSByA825", "<ns:loginName>wsccs</ns:loginName><ns:A825>Q01-05</ns:A825>");
		assertTrue(ccs, ccs.contains("<ns:CN>Q03</ns:CN>") && !ccs.contains("Q07") && !ccs.contains("Q04"));
		// WISS3 matches the condition and the domain but belongs to wsbob's configuration, so it
		// must not show up for wsuser.
		WebAppServer.sql("INSERT INTO T_B_ISSUER (ID, DESCRIPTION, DOMAIN, SUB_TYPE, ORGCODE) VALUES ('WISS3','交通运输部标准所','国内','交通','O3')");
		WebAppServer.sql("INSERT INTO T_SV_USER_A102_CONF VALUES (9603,'wsbob','WISS3','1')");
		String iss = soap("ConfQuery", "getIssuerByDomainAndSubType", "<ns:loginName>wsuser</ns:loginName><ns:condition>交通</ns:condition><ns:domain_sub>国内-交通</ns:domain_sub>");
		assertTrue(iss, iss.contains("<ns:ID>WISS1</ns:ID>") && !iss.contains("WISS3"));
	}

	@Test
	public void ccsIsFoundByItsNumber() throws Exception {
		WebAppServer.sql("INSERT INTO T_B_CCS VALUES (9611,'R11','r11',NULL,'R1'),(9612,'R12','r12',NULL,'R1')");
		// Calls the query class directly in the test JVM; exactly one row, id 9612, must come back
		// for R12.
		java.sql.ResultSet rs = new sortQuery().findCCSById("R12");
		assertTrue(rs.next() && rs.getLong("ID") == 9612 && !rs.next());
	}

	@Test
	public void eachFormOfAFormerOverloadDoesItsJob() throws Exception {
		// Without a login, the range covers both users' audits.
		String audit = soap("ConfQuery", "getUserAudit", "<ns:beginDate>2024-03-01</ns:beginDate><ns:endDate>2024-05-01</ns:endDate>");
		assertTrue(audit, audit.contains("relatedid>WO1<") && audit.contains("relatedid>WO2<"));
		// 9103's update time lies after lastDate, so only 9102 falls inside the window.
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD (A001, A100, UPDATE_DATE) VALUES (9103,'GB/T 9103-2031',TIMESTAMP '2031-06-01 00:00:00')");
		String std = soap("ConfQuery", "getStandardByDate", "<ns:startDate>2031/03/01 00:00:00</ns:startDate><ns:lastDate>2031/04/01 00:00:00</ns:lastDate>");
		assertTrue(std, std.contains("GB/T 9102-2021") && !std.contains("GB/T 9103-2031"));
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT_PUSH_NEW (ID, LOGIN_NAME, FLAG) VALUES ('WP1','wsuser','1'),('WP2','wsuser','1'),('WP3','wsbob','1'),('WP4','wsbob','1')");
		// With a login, only that user's ids are cleared: WP3 belongs to wsbob and keeps flag 1;
		// the call without a login clears WP4.
		soap("ConfQuery", "updateTrackInfoById", "<ns:id>WP1</ns:id><ns:id>WP2</ns:id><ns:id>WP3</ns:id><ns:loginName>wsuser</ns:loginName>");
		soap("ConfQuery", "updateTrackInfoById", "<ns:id>WP4</ns:id>");
		assertEquals("[WP1:0, WP2:0, WP3:1, WP4:0]", WebAppServer.query("SELECT ID || ':' || FLAG FROM T_NV_ACCOUNT_PUSH_NEW WHERE ID LIKE 'WP%' ORDER BY ID").toString());
		WebAppServer.sql("INSERT INTO T_NV_ORDER_VALIDATION_ITEM VALUES (9701,'wsuser','OK'),(9702,'wsuser','OK')");
		// The delete without a login removes 9701; with login wsbob, 9702 (owned by wsuser) stays,
		// giving [9702].
		soap("ConfQuery", "delValidationItemById", "<ns:id>9701</ns:id>");
		soap("ConfQuery", "delValidationItemById", "<ns:id>9702</ns:id><ns:loginName>wsbob</ns:loginName>");
		assertEquals("[9702]", WebAppServer.query("SELECT ID FROM T_NV_ORDER_VALIDATION_ITEM WHERE ID > 9700").toString());
	}

	@Test
	public void ccsIcsStandardsAndIssuersOfAUser() throws Exception {
		// An empty condition still filters by domain and sub-type, so foreign WISS2 is left out.
		String iss = soap("ConfQuery", "getIssuerByDomainAndSubType", "<ns:loginName>wsuser</ns:loginName><ns:condition/><ns:domain_sub>国内-交通</ns:domain_sub>");
		assertTrue(iss, iss.contains("<ns:ID>WISS1</ns:ID>") && !iss.contains("WISS2"));
		// Both lookups reach 9102 through the A826 and A825 values set in the seed.
		assertTrue(soap("ConfQuery", "getCcsOrIcsStandard", "<ns:type>ICS</ns:type><ns:str>13.020</ns:str>").contains("<ns:A001>9102</ns:A001>"));
		assertTrue(soap("ConfQuery", "getCcsOrIcsStandard", "<ns:type>CCS</ns:type><ns:str>WC21</ns:str>").contains("<ns:A001>9102</ns:A001>"));
	}

	@Test
	public void standardsAndElectronicFilesChangedSinceADate() throws Exception {
		// With only a start date, everything changed after it counts: 9102 and b.pdf carry the
		// later timestamps, 9101 and a.pdf do not.
		String std = soap("ConfQuery", "getStandardByDate", "<ns:startDate>2031/01/01 00:00:00</ns:startDate>");
		assertTrue(std, std.contains("GB/T 9102-2021") && !std.contains("GB/T 9101-2020"));
		String elec = soap("ConfQuery", "getTProductStandardElecByDate", "<ns:startDate>2031/01/01 00:00:00</ns:startDate>");
		assertTrue(elec, elec.contains("b.pdf") && !elec.contains("a.pdf"));
	}

	@Test
	public void subscriptionsAddedListedAndCounted() throws Exception {
		// The new item for 9102 joins the seeded 9101 item, so the list shows both.
		assertTrue(soap("ConfQuery", "insertTNvAccountSubscribeItem", "<ns:t><a001>9102</a001><a100>GB/T 9102-2021</a100>"
				+ "<loginname>wsuser</loginname><status>1</status></ns:t>").contains("<ns:return>true</ns:return>"));
		String items = soap("ConfQuery", "getSubscribeItem", "<ns:loginname>wsuser</ns:loginname>");
		assertTrue(items, items.contains("<ns:A298_A302>标准一</ns:A298_A302>") && items.contains("<ns:A001>9102</ns:A001>"));
		// Two consecutive return elements are expected: the limit 20, then the current count 2.
		assertTrue(soap("ConfQuery", "getTNvAccountSubscribeItemLimitCountAndCount", "<ns:loginName>wsuser</ns:loginName>")
				.contains("<ns:return>20</ns:return><ns:return>2</ns:return>"));
	}

	@Test
	public void avisosByDateAndTypeAndAudits() throws Exception {
		// Only the aviso registered after lastDate (Notice B) is expected, listed with its item
		// 9421.
		String av = soap("ConfQuery", "getTDStockAvisoByDate", "<ns:lastDate>2031/04/01</ns:lastDate>");
		assertTrue(av, av.contains("<title>Notice B</title>") && av.contains("<id>9421</id>") && !av.contains("Notice A"));
		// Page 0 with size 100 holds all NEW_PUBLISH items, which must exclude the NEW_WITHDRAW
		// item 9421.
		String pub = soap("ConfQuery", "getStandardAvisoByType", "<ns:type>NEW_PUBLISH</ns:type><ns:pageIndex>0</ns:pageIndex><ns:pageSize>100</ns:pageSize>");
		assertTrue(pub, pub.contains("<avisoid>9401</avisoid>") && pub.contains("<id>9411</id>") && !pub.contains("9421"));
		// A one-month range plus a login narrows the audits to wsuser's WO1.
		String audit = soap("ConfQuery", "getUserAudit", "<ns:beginDate>2024-03-01</ns:beginDate><ns:endDate>2024-03-31</ns:endDate><ns:loginName>wsuser</ns:loginName>");
		assertTrue(audit, audit.matches("(?s).*relatedid>WO1<.*") && !audit.contains("WO2"));
	}
}
