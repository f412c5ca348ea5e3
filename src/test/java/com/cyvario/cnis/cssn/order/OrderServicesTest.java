package com.cyvario.cnis.cssn.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/** Net magazines, quotations and a member's answer to a quotation, through the running program. */
public class OrderServicesTest {

    private static WebAppServer.Client admin;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        WebAppServer.sql("INSERT INTO T_USER (USERID, PASSWORD, NAME) VALUES (?, ?, ?)",
                "nmadmin", EncryptUtil.Encrypt("secret".getBytes()), "Magazine Editor");
        admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "nmadmin", "password", "secret");
        // the site's settings, with the workflow server pointed at the test server's port
        Properties p = new Properties();
        try (InputStream in = OrderServicesTest.class.getClassLoader().getResourceAsStream("system.properties")) {
            p.load(in);
        }
        p.setProperty("serviceUrl", WebAppServer.url("/workflow/BusinessProcessAdminService"));
        File dir = new File(OrderServicesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "system-order-test.properties"))) {
            p.store(out, null);
        }
        System.setProperty("system.prop", "system-order-test.properties");
    }

    @Test
    public void netMagazinesAreAddedModifiedAndDeleted() throws Exception {
        String page = admin.post("/admin/addT_NET_MAGAZINE.xf", "noid", "2024-01", "fennoid", "1", "content", "Rail issue");
        assertTrue(page, page.contains("Rail issue"));
        admin.post("/admin/addT_NET_MAGAZINE.xf", "noid", "2024-02", "fennoid", "1", "content", "Water issue");
        String rail = WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE NOID = ?", "2024-01").get(0);
        assertEquals("nmadmin", WebAppServer.query("SELECT REGISTER FROM T_NET_MAGAZINE WHERE ID = ?", new Long(rail)).get(0));

        page = admin.post("/admin/modifyT_NET_MAGAZINE.xf", "id", rail, "noid", "2024-01", "fennoid", "2", "content", "Rail issue, revised");
        assertTrue(page, page.contains("Rail issue, revised"));
        admin.post("/admin/deleteT_NET_MAGAZINE.xf", "id", rail);
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE ID = ?", new Long(rail)).size());
        assertEquals(1, WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE NOID = ?", "2024-02").size());

        // an unknown issue is reported, not changed
        page = admin.post("/admin/modifyT_NET_MAGAZINE.xf", "id", "999999", "noid", "x");
        assertTrue(page, page.contains("The service failed."));
    }

    @Test
    public void theTotalIndexIsKeptAsOneEntry() throws Exception {
        admin.post("/admin/add_TotalIdNum.xf", "listname", "index1.pdf");
        admin.post("/admin/add_TotalIdNum.xf", "listname", "index2.pdf");
        assertEquals("[index2.pdf]", WebAppServer.query("SELECT NAME FROM T_NET_MAGAZINE_IDNUM").toString());
    }

    @Test
    public void quotationsAreChosenAllOrNothing() throws Exception {
        WebAppServer.sql("INSERT INTO T_ORDER_QUOTATION (ID, ORDER_ID, PROD_NAME, IS_SELECTED) VALUES (701, 70, 'GB 1', 0)");
        WebAppServer.sql("INSERT INTO T_ORDER_QUOTATION (ID, ORDER_ID, PROD_NAME, IS_SELECTED) VALUES (702, 70, 'GB 2', 0)");
        String page = admin.post("/updateOrderQuotation.xf", "qId", "701", "qId", "702", "isSelected", "1", "orderId", "70");
        assertTrue(page, page.contains("GB 2"));
        assertEquals("[1, 1]", WebAppServer.query("SELECT IS_SELECTED FROM T_ORDER_QUOTATION WHERE ORDER_ID = 70 ORDER BY ID").toString());

        page = admin.post("/updateOrderQuotationChoose.xf", "qId", "701", "qId", "799", "isSelected", "0");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals("[1, 1]", WebAppServer.query("SELECT IS_SELECTED FROM T_ORDER_QUOTATION WHERE ORDER_ID = 70 ORDER BY ID").toString());
    }

    @Test
    public void aMembersAnswerToAQuotationGoesToTheWorkflow() throws Exception {
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (81, 'S81', 'quoting')");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (82, 'S82', 'quoting')");
        WebAppServer.sql("INSERT INTO WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS) VALUES ('W81', '81', 'waiting')");
        WebAppServer.Client member = new WebAppServer.Client();
        String page = member.post("/myStandardList.xf", "hiddenId", "81", "hidden", "acceptQuote");
        assertTrue(page, page.contains("S81"));
        assertEquals("acceptQuote", WebAppServer.query("SELECT STATUS FROM T_ORDER WHERE ID = 81").get(0));
        assertEquals("completed acceptQuote", WebAppServer.query(
                "SELECT STATUS || ' ' || RESULT_STATUS FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W81'").get(0));

        // an order that the workflow does not know is noted as failed
        member.post("/myStandardList.xf", "hiddenId", "82", "hidden", "refuseQuote");
        assertEquals("failed", WebAppServer.query("SELECT MSG_STATUS FROM BPMS_PERSISTER WHERE IDENTITYVALUE = '82'").get(0));
    }

    @Test
    public void anOrderTaskIsAcceptedAndValidatedOnce() throws Exception {
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (84, 'S84', 'new')");
        WebAppServer.sql("INSERT INTO WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS) VALUES ('W84', '84', 'waiting')");
        String page = admin.get("/pages/order/task.jsp?workEffortId=W84");
        assertTrue(page, page.contains("S84") && page.contains("waiting"));
        page = admin.post("/admin/AcceptAssignment.xf", "workEffortId", "W84", "orderId", "84");
        assertTrue(page, page.contains("The operation is done."));
        assertEquals("accepted nmadmin", WebAppServer.query(
                "SELECT STATUS || ' ' || ASSIGNEE FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W84'").get(0));

        admin.post("/admin/validateOrder.xf", "workEffortId", "W84", "orderId", "84", "remark", "papers complete");
        assertEquals("waitQuotation papers complete", WebAppServer.query("SELECT STATUS || ' ' || REMARK FROM T_ORDER WHERE ID = 84").get(0));

        // a finished task cannot be refused, and a task never opened has no context
        page = admin.post("/admin/RefuseOrder.xf", "workEffortId", "W84", "orderId", "84", "remark", "late");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals("waitQuotation", WebAppServer.query("SELECT STATUS FROM T_ORDER WHERE ID = 84").get(0));
        page = admin.post("/admin/AcceptAssignment.xf", "workEffortId", "W99", "orderId", "84");
        assertTrue(page, page.contains("The operation failed"));
    }

    @Test
    public void membersLeaveWordsOnAnOrder() throws Exception {
        WebAppServer.sql("INSERT INTO T_ACCOUNT (DOMAIN, LOGIN_NAME, PASSWORD, STATUS, CONFIRM_DATE) VALUES"
                + " ('PERSONAL_USER', 'lwmember', ?, 'ACCOUNT.APPROVED', CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw123".getBytes()));
        WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME, EMAIL) SELECT ID, 'Li', 'lw@example.com'"
                + " FROM T_ACCOUNT WHERE LOGIN_NAME = 'lwmember'");
        WebAppServer.Client member = new WebAppServer.Client();
        member.post("/UserLogin.xf", "loginName", "lwmember", "password", "pw123");
        String page = member.post("/addOrderLeavewords.xf", "torderid", "85", "lwtype", "ASK", "lwuserid", "lwmember",
                "lwusername", "Li", "lwstatus", "NEW", "lwcontent", "When is it sent?");
        assertTrue(page, page.contains("When is it sent?"));
        member.post("/addOrderLeavewords.xf", "torderid", "85", "lwtype", "ASK", "lwstatus", "NEW", "lwcontent", "By post, please");
        String first = WebAppServer.query("SELECT LW_ID FROM T_ORDER_LEAVEWORDS WHERE LW_CONTENT = 'When is it sent?'").get(0);
        member.post("/changeOrderLeavewordsStatus.xf", "lwid", first, "lwstatus", "READ", "torderid", "85");
        assertEquals("[READ, NEW]", WebAppServer.query("SELECT LW_STATUS FROM T_ORDER_LEAVEWORDS WHERE T_ORDER_ID = 85 ORDER BY LW_ID").toString());

        page = new WebAppServer.Client().post("/addOrderLeavewords.xf", "torderid", "85", "lwcontent", "anonymous");
        assertTrue(page, page.toLowerCase().contains("login"));
        assertEquals(2, WebAppServer.query("SELECT LW_ID FROM T_ORDER_LEAVEWORDS WHERE T_ORDER_ID = 85").size());
    }
}
