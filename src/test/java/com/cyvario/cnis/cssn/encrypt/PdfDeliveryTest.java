/*
 * Integration tests that drive the running web application over HTTP and check the PDFs,
 * spreadsheets, redirects and error texts it returns. start() runs once before any test: it
 * launches the server, writes small generated PDFs under the webapp's pdf folder, and inserts the
 * agent, member, demo items and orders that later tests look up by code or id. Each test uses a
 * Browser, which keeps the session cookie between requests. member() and agent() log in and return
 * that Browser. Some tests add their own rows and files on top of the shared fixture, so ids used
 * here must not collide.
 */
package com.cyvario.cnis.cssn.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;


import org.junit.BeforeClass;
import org.junit.Test;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * PDF delivery: ASTM downloads with watermarks and encryption, samples, the file servlets' refusals
 * and the login hand-off from other sites, through the running program.
 */
public class PdfDeliveryTest {

	/**
	 * Root folder that the servlets serve from; each subfolder used below holds one category of
	 * file that a request names by file name only.
	 */
	private static final File PDF = new File("src/main/webapp/files/pdf");

	@BeforeClass
	public static void start() throws Exception {
		// The server must be up before the office client posts the agent form and before any SQL
		// helper call.
		WebAppServer.start();
		// D100 has four pages and D200 two, so the sample test can tell a three-page cap (4 gives
		// 3) from a shorter file sent whole (2 gives 2).
		pdf(new File(PDF, "US-ASTM/D100.pdf"), 4);
		pdf(new File(PDF, "US-ASTM/D200.pdf"), 2);
		WebAppServer.Client office = new WebAppServer.Client();
		// Registers agent PD1 with admin user pd1admin and password pw1, which agent() later uses
		// to log in.
		office.post("/agent/addT_AGENT.xf", "agentCode", "PD1", "agentName", "Delta Books", "rebate", "0.9",
				"maxOverdraft", "100", "userId", "pd1admin", "password", "pw1", "name", "Lee", "emailP",
				"pd1@example.org", "register", "clerk");
		// Must follow the post above, since it updates the row that post creates; the address and
		// telephone are later expected in print watermarks.
		WebAppServer.sql("UPDATE T_AGENT SET ADDRESS = ?, POST_CODE = ?, TELEPHONE = ? WHERE AGENT_CODE = ?",
				"1 Main Street", "100001", "555-0101", "PD1");
		pdf(new File(PDF, "demo/c.PDF"), 2);
		// Demo item 9301 (status 0) is expected to print, 9302 (status 1) to give "S", and 9303,
		// with a different ASTM id, to give "P".
		demoItem(9301, "DEMO-1", "ASTM A 1-2000", 0);
		demoItem(9302, "DEMO-2", "ASTM A 1-2000", 1);
		demoItem(9303, "DEMO-3", "ASTM Z 9-1999", 0);
		// GB 100-2026 (five pages) is fetched by id 5 in the member download test; GB 200-2026
		// (four pages) is tied to id 6 through the row inserted next.
		pdf(new File(PDF, "fstan/GB 100-2026.pdf"), 5);
		pdf(new File(PDF, "GB/GB 200-2026.pdf"), 4);
		WebAppServer.sql("INSERT INTO T_PRODUCT_STANDARD_ELEC (ID, A001, FILENAME) VALUES (9201, 6, 'GB 200-2026.pdf')");
		WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_STATUS, REGISTER_TYPE)"
				+ " VALUES (9101, 'bd1', 'PERSONAL', 'AS_ACTIVE', 'RT_WEB')");
		// The password is stored in the form EncryptUtil.Encrypt produces, so logging in as bd1
		// with pw9 can match it.
		WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME) VALUES (?, ?, ?, ?)",
				"bd1", 9101, EncryptUtil.Encrypt("pw9".getBytes()), "Bai Du");
		// Only BO-1 and BO-2 are expected in the 2026 standards export; BO-3 is a T_BOOK item and
		// BO-4 has status OS_NEW.
		order("BO-1", "OS_FINISHED", "2026-03-04 10:00:00", "GB 100-2026", "T_STANDARD");
		order("BO-2", "OS_FINISHED", "2026-05-06 11:00:00", "ISO 9-2020", "T_STANDARD");
		order("BO-3", "OS_FINISHED", "2026-05-07 12:00:00", "Atlas", "T_BOOK");
		order("BO-4", "OS_NEW", "2026-05-08 12:00:00", "GB 7-2026", "T_STANDARD");
	}

	private static void demoItem(long id, String order, String astm, int status) throws Exception {
		WebAppServer.sql("INSERT INTO T_AGENT_ORDERITEM_DEMO (ID, ORDER_ID, ASTM_ID, ORDER_STATUS, PRINT_TIMES, PAGE_COUNT,"
				+ " UNIT_PRICE) VALUES (?, ?, ?, ?, 0, 2, 10)", id, order, astm, status);
	}

	/**
	 * Inserts an order for member bd1 (account 9101) together with one item row; a100 is used both
	 * as the item code and as the start of its title.
	 */
	private static void order(String id, String status, String finished, String a100, String type) throws Exception {
		WebAppServer.sql("INSERT INTO T_NV_ORDER (ORDER_ID, ACCOUNT_ID, LOGIN_NAME, ORDER_STATUS, ORDER_MSTATUS,"
				+ " REMAIN_WITH, FINISH_DATE) VALUES (?, 9101, 'bd1', ?, 'OMS_FINISHED', 'RW_CUSTOMER', ?)", id, status,
				java.sql.Timestamp.valueOf(finished));
		WebAppServer.sql("INSERT INTO T_NV_ORDER_ITEM (ITEM_ID, ORDER_ID, A100, CHI_TITLE, LITE_TYPE) VALUES (?, ?, ?, ?, ?)",
				id.hashCode() & 0xffff, id, a100, a100 + " title", type);
	}

	/**
	 * Writes a plain PDF with one paragraph per page, reading "Standard text page i", which the
	 * tests later find in extracted text.
	 */
	private static void pdf(File file, int pages) throws Exception {
		// Creates the category subfolder if it does not exist yet.
		file.getParentFile().mkdirs();
		Document doc = new Document();
		PdfWriter.getInstance(doc, new FileOutputStream(file));
		doc.open();
		for (int i = 1; i <= pages; i++) {
			doc.add(new Paragraph("Standard text page " + i));
			// The tests expect exactly `pages` pages, so the newPage after the last paragraph must
			// not leave a blank page.
			doc.newPage();
		}
		doc.close();
	}

	/** A browser that keeps its cookie and reads the answer as bytes. */
	private static class Browser {
		/**
		 * Holds only the "JSESSIONID=..." part of Set-Cookie and is resent on every later request.
		 */
		String cookie;
		/**
		 * Redirect target of the last response, or null when there was none.
		 */
		String location;
		String type;

		/**
		 * Sends a POST when form is non-null and a GET otherwise, records the redirect, the
		 * content type and the session cookie, then returns the whole body.
		 */
		byte[] send(String path, String form) throws Exception {
			HttpURLConnection c = (HttpURLConnection) new URL(WebAppServer.url(path)).openConnection();
			// Redirects are not followed, so tests can assert on the Location header itself.
			c.setInstanceFollowRedirects(false);
			if (cookie != null) c.setRequestProperty("Cookie", cookie);
			if (form != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// Statuses of 400 and above come through the error stream, which can be null; the
			// check further down allows for that.
			InputStream in = c.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ? c.getErrorStream() : c.getInputStream();
			location = c.getHeaderField("Location");
			type = c.getContentType();
			String setCookie = c.getHeaderField("Set-Cookie");
			// Other cookies are ignored, and a response without JSESSIONID keeps the earlier
			// session.
			if (setCookie != null && setCookie.startsWith("JSESSIONID")) cookie = setCookie.split(";")[0];
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) buf.write(b, 0, n);
				in.close();
			}
			return buf.toByteArray();
		}

		String text(String path) throws Exception {
			// Error pages from these servlets are decoded as GBK so their Chinese messages can be
			// matched.
			return new String(send(path, null), "GBK");
		}
	}

	private static Browser member() throws Exception {
		Browser b = new Browser();
		// Logs in through the other-site login servlet; the redirect is ignored and only the
		// session cookie matters.
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=77&loginName=bd1&password=pw9");
		return b;
	}

	private static Browser agent() throws Exception {
		Browser b = new Browser();
		b.send("/agent/AgentLogin.xf", "userid=pd1admin&password=pw1");
		return b;
	}

	@Test
	public void agentDownloadsAnAstmStandardWatermarkedAndEncrypted() throws Exception {
		Browser b = agent();
		// sys=2 is the agent variant; oid, sdate and username are expected in the page watermark,
		// and days in the document info.
		byte[] pdf = b.send("/servlet/AstmPdfDownServlet?sys=2&fileName=D100.pdf&oid=ORD77&sdate=2026-01-02&days=30"
				+ "&username=Ann", null);
		assertEquals("application/pdf", b.type);
		PdfReader r = new PdfReader(pdf);
		assertEquals(4, r.getNumberOfPages());
		assertTrue(r.isEncrypted());
		assertTrue((r.getPermissions() & PdfWriter.ALLOW_PRINTING) != 0);
		assertEquals("8", r.getInfo().get("DrmAuthMode"));
		assertEquals("30", r.getInfo().get("DrmDays"));
		String page = new PdfTextExtractor(r).getTextFromPage(2);
		assertTrue(page, page.contains("Standard text page 2") && page.contains("ORD77") && page.contains("2026-01-02")
				&& page.contains("Ann") && page.contains("1 Main Street") && page.contains("555-0101"));
		// The encrypted working copy under encrypt/ must be deleted once the response has been
		// sent.
		assertFalse("temporary copy removed", new File("src/main/webapp/files/pdf/encrypt/D100.pdf").exists());
	}

	@Test
	public void agentPrintsTheFileOfTheOrderedItemUnderItsOwnNames() throws Exception {
		pdf(new File(PDF, "astm/PD2.PDF"), 1);
		// Two catalogue rows, so the print has to choose the file of the ordered standard rather
		// than another one.
		WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, GET_NUM) VALUES ('ASTM P 1-2001', 'PD1.1'), ('ASTM P 2-2002', 'PD2.1')");
		Browser b = agent();
		// Puts the standard in the session cart; createOrder.xf then builds the order from that
		// cart in the same session.
		b.send("/pages/astm/car.jsp", "stan_ID=ASTM+P+2-2002&engl_title=Plates&price=10&page_num=1&elecId=92");
		b.send("/agent/createOrder.xf", "user_name=Wu&agentId=" + WebAppServer.query("SELECT ID FROM T_AGENT WHERE AGENT_CODE = 'PD1'")
				.get(0) + "&employeeId=" + WebAppServer.query("SELECT ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = 'pd1admin'").get(0));
		String item = WebAppServer.query("SELECT ID FROM T_AGENT_ORDERITEM WHERE ASTM_ID = 'ASTM P 2-2002'").get(0);
		PdfReader r = new PdfReader(b.send("/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=AGENT&iid=" + item, null));
		String page = new PdfTextExtractor(r).getTextFromPage(1);
		// The watermark joins the agent name and the employee name, and a missing field must not
		// appear as "null".
		assertTrue(page, page.contains("Standard text page 1") && page.contains("Delta Books Lee") && !page.contains("null"));
	}

	@Test
	public void statuteDownloadFollowsTheRolesPermission() throws Exception {
		pdf(new File(PDF, "S1/Law.pdf"), 2);
		WebAppServer.sql("INSERT INTO T_PRODUCT_STATUTE_ELEC (ID, FILENAME) VALUES (9401, 'Law.pdf')");
		WebAppServer.sql("INSERT INTO T_NV_ROLE_CONFIG_DEFAULT (ID, ROLE_CODE, DEFAULT_KEY, DEFAULT_VALUE) VALUES (1, 'PERSONAL', 'QZGB_DOWN', 'FALSE')");
		Browser b = member();
		// The role's QZGB_DOWN flag is FALSE, so the download is refused with a permission
		// message.
		assertTrue(b.text("/servlet/PDFDownLoadServlet?id=9401&a102=S1").contains("您没有浏览权限"));
		WebAppServer.sql("UPDATE T_NV_ROLE_CONFIG_DEFAULT SET DEFAULT_VALUE = 'TRUE' WHERE ID = 1");
		// The same session succeeds after the flag changes, which shows the permission is read
		// again on each request.
		assertEquals(2, new PdfReader(b.send("/servlet/PDFDownLoadServlet?id=9401&a102=S1", null)).getNumberOfPages());
	}

	@Test
	public void astmSampleHasTheFirstThreePagesAndMistakesAreRefused() throws Exception {
		Browser b = agent();
		// dt=0 asks for the sample: at most three pages, not encrypted.
		PdfReader r = new PdfReader(b.send("/servlet/AstmPdfDownServlet?sys=2&fileName=D100.pdf&dt=0", null));
		assertEquals(3, r.getNumberOfPages());
		assertFalse(r.isEncrypted());
		assertEquals(2, new PdfReader(b.send("/servlet/AstmPdfDownServlet?sys=2&fileName=D200.pdf&dt=0", null))
				.getNumberOfPages());
		assertTrue(b.text("/servlet/AstmPdfDownServlet?sys=2&fileName=NONE.pdf&days=0").contains("指定源文件未找到"));
		// A file name that climbs out of the folder gets a redirect to the error page instead of a
		// file.
		b.send("/servlet/AstmPdfDownServlet?sys=2&fileName=../../../WEB-INF/web.xml&days=0", null);
		assertEquals(WebAppServer.url("/pages/common/errorPage.jsp"), b.location);
		// Without a session both sys values answer with the login prompt.
		assertTrue(new Browser().text("/servlet/AstmPdfDownServlet?sys=1&fileName=D100.pdf&days=0").contains("请您先登陆"));
		assertTrue(new Browser().text("/servlet/AstmPdfDownServlet?sys=2&fileName=D100.pdf&days=0").contains("请您先登陆"));
	}

	@Test
	public void deliveryServletsRefuseStrangersWrongKeysAndUnknownItems() throws Exception {
		Browser b = new Browser();
		// A stranger gets "R" with either a wrong or a valid key; the single-letter bodies are the
		// codes these servlets return.
		assertEquals("R", new String(b.send("/fileunit/PDFFileDownServlet?asdf=wrong&pt=US-ASTM&iid=1", null)));
		assertEquals("R", new String(b.send("/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=US-ASTM&iid=1", null)));
		assertEquals("P", new String(b.send("/fileunit/PDFFileAdminServlet?pt=US-ASTM", null)));
		assertEquals("Q", new String(b.send("/fileunit/PDFFileAdminServlet?pt=US-ASTM&iid=999", null)));
		assertEquals("P", new String(b.send("/fileunit/PDFFileDownServlet?asdf=<CLIENT_KEY>&pt=US-ASTM&iid=999", null)));
		assertTrue(b.text("/servlet/PDFDownLoadServlet?id=1&a102=GB").contains("请您先登陆"));
		assertTrue(b.text("/servlet/PDFElecViewServlet?id=1&a102=GB").contains("请您先登陆"));
		assertTrue(b.text("/servlet/AstmPdfDownServletT?a001=6").contains("请您先登陆"));
		// outside a web service call there is no client address to check, so nothing is delivered
		assertEquals(0, b.send("/servlet/AstmPdfDownServletT?loginName=bd1&pwd=pw9&a001=6", null).length);
		// With an agent session the same servlet gets past "R" and answers "Q" for an unknown
		// item.
		assertEquals("Q", new String(agent().send("/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=AGENT&iid=999",
				null)));
	}

	@Test
	public void loginFromAnotherSiteChecksItsFieldsInOrder() throws Exception {
		Browser b = new Browser();
		// The fields are checked in order: a missing A001 is reported first, then a missing
		// password, then a confirmation that does not match.
		b.send("/servlet/FromBDLoginServlet", "fromType=1&loginName=bd1&password=pw");
		assertEquals(WebAppServer.url("/pages/nv_common/loginerror.jsp"), b.location);
		assertTrue(new String(b.send("/pages/nv_common/loginerror.jsp", null), "UTF-8").contains("标准详情编号不能为空"));
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=77&loginName=bd1");
		assertTrue(new String(b.send("/pages/nv_common/loginerror.jsp", null), "UTF-8").contains("密码不能为空"));
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=77&loginName=bd2&password=a1&cfm_password=a2");
		assertTrue(new String(b.send("/pages/nv_common/loginerror.jsp", null), "UTF-8").contains("两次输入的密码不一致"));
		// Without fromType the servlet does not check anything and passes the fields on to the
		// single-point page; the @ in the e-mail is sent percent-encoded.
		b.send("/servlet/FromBDLoginServlet", "loginName=bd2&A001=77&Email=bd2@example.org&Tel=555");
		assertTrue(b.location, b.location.contains("/pagesnew/common/login_single_point.jsp?loginName=bd2&Tel=555&A001=77"
				+ "&Email=bd2%40example.org&flogin=y"));
		b.send("/servlet/FromBDLoginServlet", "loginName=bd1&A001=77");
		// A missing sourceLink is still appended, with an empty value.
		assertTrue(b.location, b.location.endsWith("/pagesnew/common/login_single_point.jsp?loginName=bd1&A001=77&sourceLink="));
	}

	@Test
	public void newMemberFromAnotherSiteIsRegisteredAndSignedIn() throws Exception {
		Browser b = new Browser();
		// An unknown login name with a matching confirmation is registered as RT_SELF and signed
		// in, then sent to the detail page of A001.
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=78&loginName=bd3&password=a1&cfm_password=a1"
				+ "&Email=bd3@example.org&Tel=556&sourceLink=bd");
		assertEquals(WebAppServer.url("/pagesnew/search/standard_detail.jsp?hasElec=1&a001=78&sourceLink=bd"), b.location);
		assertEquals("bd3@example.org", WebAppServer.query("SELECT EMAIL FROM T_NV_USER WHERE LOGIN_NAME = 'bd3'").get(0));
		assertEquals("RT_SELF", WebAppServer.query("SELECT REGISTER_TYPE FROM T_NV_ACCOUNT WHERE LOGIN_NAME = 'bd3'").get(0));
		assertTrue(new String(b.send("/pagesnew/search/standard_detail.jsp?a001=78", null), "UTF-8").contains("bd3"));
		// The same browser can then sign in as an existing member, and the redirect carries the
		// new A001.
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=79&loginName=bd1&password=pw9");
		assertEquals(WebAppServer.url("/pagesnew/search/standard_detail.jsp?hasElec=1&a001=79&sourceLink="), b.location);
	}

	@Test
	public void memberFromAnotherSiteLogsInDownloadsAndViewsAGbStandard() throws Exception {
		Browser b = new Browser();
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=77&loginName=bd1&password=bad");
		assertTrue(new String(b.send("/pages/nv_common/loginerror.jsp", null), "UTF-8").contains("密码错误"));
		b.send("/servlet/FromBDLoginServlet", "fromType=1&A001=77&loginName=bd1&password=pw9&sourceLink=bd");
		assertEquals(WebAppServer.url("/pagesnew/search/standard_detail.jsp?hasElec=1&a001=77&sourceLink=bd"), b.location);
		assertTrue(new String(b.send("/pagesnew/search/standard_detail.jsp?a001=77", null), "UTF-8").contains("bd1"));
		// fileName is the Base64 of the stored name; it is URL-encoded because Base64 can contain
		// +, / and =.
		String name = java.util.Base64.getEncoder().encodeToString("GB 100-2026.pdf".getBytes("UTF-8"));
		PdfReader r = new PdfReader(b.send("/servlet/PDFDownLoadServlet?type=GB&id=5&a102=GB&fileName="
				+ java.net.URLEncoder.encode(name, "UTF-8"), null));
		assertTrue(b.type.startsWith("application/pdf"));
		assertEquals(5, r.getNumberOfPages());
		assertTrue(r.isEncrypted());
		// Neither printing nor copying is allowed in a member download, while the agent download
		// above allows printing.
		assertEquals(0, r.getPermissions() & (PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY));
		String page = new PdfTextExtractor(r).getTextFromPage(3);
		assertTrue(page, page.contains("Sample Standards Library - licensed copy") && page.contains("For the buyer's own use only"));
		// Each member download is logged with the file name under literature type STANDARD.
		assertEquals("GB 100-2026.pdf", WebAppServer.query(
				"SELECT FILE_NAME FROM T_NV_ACCOUNT_DOWN_PROC_INFO WHERE LOGIN_NAME = 'bd1' AND LITERTURE_TYPE = 'STANDARD'").get(0));
		// With dt=0 the viewer returns the first three of GB 200-2026's four pages, without
		// encryption.
		r = new PdfReader(b.send("/servlet/PDFElecViewServlet?type=GB&dt=0&id=6&a102=GB", null));
		assertEquals(3, r.getNumberOfPages());
		assertFalse(r.isEncrypted());
		r = new PdfReader(b.send("/servlet/PDFElecViewServlet?type=GB&id=6&a102=GB", null));
		assertEquals(4, r.getNumberOfPages());
		assertTrue(r.isEncrypted() && new PdfTextExtractor(r).getTextFromPage(4).contains("licensed copy"));
		// A file name that is not on disk and a missing fileName both give the not-found message.
		assertTrue(b.text("/servlet/PDFDownLoadServlet?type=GB&id=5&a102=GB&fileName="
				+ java.util.Base64.getEncoder().encodeToString("GB 9.pdf".getBytes())).contains("指定文件未找到"));
		assertTrue(b.text("/servlet/PDFDownLoadServlet?type=GB&id=5&a102=GB").contains("指定文件未找到"));
	}

	@Test
	public void memberExportsTheStandardsBoughtInAPeriod() throws Exception {
		Browser b = member();
		byte[] xls = b.send("/servlet/BuyStandardServlet?DateBegin=2026-01-01&DateEnd=2026-12-31&liteType=T_STANDARD", null);
		assertEquals("application/vnd.ms-excel", b.type);
		org.apache.poi.ss.usermodel.Sheet sheet = new org.apache.poi.hssf.usermodel.HSSFWorkbook(
				new java.io.ByteArrayInputStream(xls)).getSheetAt(0);
		// Row 0 is the header, so a last row index of 2 means exactly two orders: BO-1, then BO-2.
		assertEquals(2, sheet.getLastRowNum());
		assertEquals("GB 100-2026", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals("BO-2", sheet.getRow(2).getCell(4).getStringCellValue());
		assertEquals("2026-05-06 11:00:00", sheet.getRow(2).getCell(5).getStringCellValue());
		// Without a session the export sends an empty body with status 500.
		assertEquals(0, new Browser().send("/servlet/BuyStandardServlet", null).length);
		assertEquals(500, ((HttpURLConnection) new URL(WebAppServer.url("/servlet/BuyStandardServlet")).openConnection())
				.getResponseCode());
	}

	@Test
	public void agentPrintsADemoOrderItemWithItsLicenceLines() throws Exception {
		Browser b = agent();
		String print = "/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=AGENT_DEMO&iid=";
		PdfReader r = new PdfReader(b.send(print + "9301", null));
		assertEquals(2, r.getNumberOfPages());
		String page = new PdfTextExtractor(r).getTextFromPage(2);
		assertTrue(page, page.contains("Standard text page 2") && page.contains("DEMO-1") && page.contains("Delta Books")
				&& page.contains("1 Main Street") && page.contains("555-0101"));
		// The other demo items are refused with single-letter codes instead of a PDF.
		assertEquals("S", new String(b.send(print + "9302", null)));
		assertEquals("P", new String(b.send(print + "9303", null)));
	}
}
