/*
 * Exercises net magazines, the total index, quotations, order leave-words and the order workflow
 * actions (accept, validate, quote, charge, complete, refuse) over HTTP, as one logged-in
 * administrator or as a member client. start logs in, writes a copy of system.properties with
 * serviceUrl set to the test server's workflow endpoint, and names that copy in the system.prop
 * system property. Workflow steps go through task, which inserts a waiting WF_WORK_EFFORT row and
 * opens its task page, so the task's context is in the admin session before an action posts.
 * Results are read back as joined column strings through row or query.
 */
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

    /**
     * Shared by all tests; its login name and display name show up as REGISTER, ASSIGNEE, OPERATOR
     * and BARGAIN.
     */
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
        // Loaded from the classpath; if the resource is missing, in is null and load throws.
        try (InputStream in = OrderServicesTest.class.getClassLoader().getResourceAsStream("system.properties")) {
            p.load(in);
        }
        // Only serviceUrl is changed, and every other setting is copied as it was.
        p.setProperty("serviceUrl", WebAppServer.url("/workflow/BusinessProcessAdminService"));
        // The copy is written into the location the test classes were loaded from.
        File dir = new File(OrderServicesTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "system-order-test.properties"))) {
            p.store(out, null);
        }
        // The system property holds the copy's file name, not a path.
        System.setProperty("system.prop", "system-order-test.properties");
    }

    @Test
    public void netMagazinesAreAddedModifiedAndDeleted() throws Exception {
        // noid names the issue; the page echoes the content.
        String page = admin.post("/admin/addT_NET_MAGAZINE.xf", "noid", "2024-01", "fennoid", "1", "content", "Rail issue");
        assertTrue(page, page.contains("Rail issue"));
        admin.post("/admin/addT_NET_MAGAZINE.xf", "noid", "2024-02", "fennoid", "1", "content", "Water issue");
        String rail = WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE NOID = ?", "2024-01").get(0);
        // The issue records the logged-in admin as REGISTER.
        assertEquals("nmadmin", WebAppServer.query("SELECT REGISTER FROM T_NET_MAGAZINE WHERE ID = ?", new Long(rail)).get(0));

        page = admin.post("/admin/modifyT_NET_MAGAZINE.xf", "id", rail, "noid", "2024-01", "fennoid", "2", "content", "Rail issue, revised");
        assertTrue(page, page.contains("Rail issue, revised"));
        admin.post("/admin/deleteT_NET_MAGAZINE.xf", "id", rail);
        // The delete removes only that issue, and the 2024-02 issue stays.
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE ID = ?", new Long(rail)).size());
        assertEquals(1, WebAppServer.query("SELECT ID FROM T_NET_MAGAZINE WHERE NOID = ?", "2024-02").size());

        // an unknown issue is reported, not changed
        page = admin.post("/admin/modifyT_NET_MAGAZINE.xf", "id", "999999", "noid", "x");
        assertTrue(page, page.contains("The service failed."));
    }

    @Test
    public void theTotalIndexIsKeptAsOneEntry() throws Exception {
        // A second add replaces the first, so the table ends with index2.pdf alone.
        admin.post("/admin/add_TotalIdNum.xf", "listname", "index1.pdf");
        admin.post("/admin/add_TotalIdNum.xf", "listname", "index2.pdf");
        assertEquals("[index2.pdf]", WebAppServer.query("SELECT NAME FROM T_NET_MAGAZINE_IDNUM").toString());
    }

    @Test
    public void quotationsAreChosenAllOrNothing() throws Exception {
        // Two quotations of order 70, both unselected.
        WebAppServer.sql("INSERT INTO T_ORDER_QUOTATION (ID, ORDER_ID, PROD_NAME, IS_SELECTED) VALUES (701, 70, 'GB 1', 0)");
        WebAppServer.sql("INSERT INTO T_ORDER_QUOTATION (ID, ORDER_ID, PROD_NAME, IS_SELECTED) VALUES (702, 70, 'GB 2', 0)");
        // Repeated qId parameters share the single isSelected value, so both become 1.
        String page = admin.post("/updateOrderQuotation.xf", "qId", "701", "qId", "702", "isSelected", "1", "orderId", "70");
        assertTrue(page, page.contains("GB 2"));
        assertEquals("[1, 1]", WebAppServer.query("SELECT IS_SELECTED FROM T_ORDER_QUOTATION WHERE ORDER_ID = 70 ORDER BY ID").toString());

        // Quotation 799 does not exist, so the whole update fails and 701 keeps 1 instead of
        // becoming 0.
        page = admin.post("/updateOrderQuotationChoose.xf", "qId", "701", "qId", "799", "isSelected", "0");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals("[1, 1]", WebAppServer.query("SELECT IS_SELECTED FROM T_ORDER_QUOTATION WHERE ORDER_ID = 70 ORDER BY ID").toString());
    }

    @Test
    public void aMembersAnswerToAQuotationGoesToTheWorkflow() throws Exception {
        // Both orders are quoting, but only order 81 has a work effort in the workflow.
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (81, 'S81', 'quoting')");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (82, 'S82', 'quoting')");
        WebAppServer.sql("INSERT INTO WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS) VALUES ('W81', '81', 'waiting')");
        WebAppServer.Client member = new WebAppServer.Client();
        // hiddenId names the order and hidden carries the member's answer.
        String page = member.post("/myStandardList.xf", "hiddenId", "81", "hidden", "acceptQuote");
        assertTrue(page, page.contains("S81"));
        // The order takes the answer as its status, and its work effort is completed with that
        // result and the assignee cssn.
        assertEquals("acceptQuote", WebAppServer.query("SELECT STATUS FROM T_ORDER WHERE ID = 81").get(0));
        assertEquals("completed acceptQuote cssn", WebAppServer.query(
                "SELECT STATUS || ' ' || RESULT_STATUS || ' ' || ASSIGNEE FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W81'").get(0));

        // an order that the workflow does not know is noted as failed
        member.post("/myStandardList.xf", "hiddenId", "82", "hidden", "refuseQuote");
        assertEquals("failed", WebAppServer.query("SELECT MSG_STATUS FROM BPMS_PERSISTER WHERE IDENTITYVALUE = '82'").get(0));
    }

    @Test
    public void anOrderTaskIsAcceptedAndValidatedOnce() throws Exception {
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (84, 'S84', 'new')");
        WebAppServer.sql("INSERT INTO WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS) VALUES ('W84', '84', 'waiting')");
        // Opening the task page shows the order and its state and puts the task's context in the
        // admin's session, which the actions below need.
        String page = admin.get("/pages/order/task.jsp?workEffortId=W84");
        assertTrue(page, page.contains("S84") && page.contains("waiting"));
        page = admin.post("/admin/AcceptAssignment.xf", "workEffortId", "W84", "orderId", "84");
        assertTrue(page, page.contains("The operation is done."));
        // Accepting assigns the task to the admin's login name.
        assertEquals("accepted nmadmin", WebAppServer.query(
                "SELECT STATUS || ' ' || ASSIGNEE FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W84'").get(0));

        // Validation moves the order to waitQuotation and stores the remark.
        admin.post("/admin/validateOrder.xf", "workEffortId", "W84", "orderId", "84", "remark", "papers complete");
        assertEquals("waitQuotation papers complete", WebAppServer.query("SELECT STATUS || ' ' || REMARK FROM T_ORDER WHERE ID = 84").get(0));

        // a finished task cannot be refused, and a task never opened has no context
        page = admin.post("/admin/RefuseOrder.xf", "workEffortId", "W84", "orderId", "84", "remark", "late");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals("waitQuotation", WebAppServer.query("SELECT STATUS FROM T_ORDER WHERE ID = 84").get(0));
        // W99 was never opened on a task page, so the accept has no context and fails.
        page = admin.post("/admin/AcceptAssignment.xf", "workEffortId", "W99", "orderId", "84");
        assertTrue(page, page.contains("The operation failed"));
    }

    @Test
    public void membersLeaveWordsOnAnOrder() throws Exception {
        // An approved member whose personal-user row is linked through ACCOUNT_ID, so the member
        // can log in.
        WebAppServer.sql("INSERT INTO T_ACCOUNT (DOMAIN, LOGIN_NAME, PASSWORD, STATUS, CONFIRM_DATE) VALUES"
                + " ('PERSONAL_USER', 'lwmember', ?, 'ACCOUNT.APPROVED', CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw123".getBytes()));
        WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME, EMAIL) SELECT ID, 'Li', 'lw@example.com'"
                + " FROM T_ACCOUNT WHERE LOGIN_NAME = 'lwmember'");
        WebAppServer.Client member = new WebAppServer.Client();
        member.post("/UserLogin.xf", "loginName", "lwmember", "password", "pw123");
        String page = member.post("/addOrderLeavewords.xf", "torderid", "85", "lwtype", "ASK", "lwuserid", "lwmember",
                "lwusername", "Li", "lwstatus", "NEW", "lwcontent", "When is it sent?");
        assertTrue(page, page.contains("When is it sent?"));
        // A second word without user fields, still NEW.
        member.post("/addOrderLeavewords.xf", "torderid", "85", "lwtype", "ASK", "lwstatus", "NEW", "lwcontent", "By post, please");
        String first = WebAppServer.query("SELECT LW_ID FROM T_ORDER_LEAVEWORDS WHERE LW_CONTENT = 'When is it sent?'").get(0);
        // Only the first word changes, so ordered by LW_ID the states read READ, NEW.
        member.post("/changeOrderLeavewordsStatus.xf", "lwid", first, "lwstatus", "READ", "torderid", "85");
        assertEquals("[READ, NEW]", WebAppServer.query("SELECT LW_STATUS FROM T_ORDER_LEAVEWORDS WHERE T_ORDER_ID = 85 ORDER BY LW_ID").toString());
        // The posted user id and name belong to someone else, yet the stored user is the logged-in
        // member.
        member.post("/addOrderLeavewords.xf", "torderid", "86", "lwuserid", "lwother", "lwusername", "Wang", "lwcontent", "Hi");
        assertEquals("[lwmember Li]", WebAppServer.query("SELECT LW_USER_ID || ' ' || LW_USER_NAME FROM T_ORDER_LEAVEWORDS WHERE T_ORDER_ID = 86").toString());

        // Without a login the member login page comes back and no row is added, so order 85 keeps
        // 2 words.
        page = new WebAppServer.Client().post("/addOrderLeavewords.xf", "torderid", "85", "lwcontent", "anonymous");
        assertTrue(page, page.contains("Member login"));
        assertEquals(2, WebAppServer.query("SELECT LW_ID FROM T_ORDER_LEAVEWORDS WHERE T_ORDER_ID = 85").size());
    }

    /** A work effort of the order waits in the workflow; its task page puts its context in the admin's session. */
    private static void task(String effort, long orderId, String name) throws Exception {
        // ORDER_ID is bound as text; the name selects which workflow step the action performs.
        WebAppServer.sql("INSERT INTO WF_WORK_EFFORT (WORK_EFFORT_ID, ORDER_ID, STATUS, WORK_EFFORT_NAME) VALUES (?, ?, 'waiting', ?)",
                effort, String.valueOf(orderId), name);
        String page = admin.get("/pages/order/task.jsp?workEffortId=" + effort);
        // The task page must show "Task " and the effort id, or the context is not in the session.
        assertTrue(page, page.contains("Task " + effort));
    }

    private static String row(String sql) throws Exception {
        // The whole result list as one string, such as "[40.0]".
        return WebAppServer.query(sql).toString();
    }

    @Test
    public void anOrderIsQuotedAndPaidFromTheMembersCard() throws Exception {
        // Role P belongs to 8601 and role D to 8701; only 8601 gets a card, holding 100.
        WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, LOGIN_NAME, ROLE_CODE) VALUES (8601, 'qmember', 'P')");
        WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, LOGIN_NAME, ROLE_CODE) VALUES (8701, 'dmember', 'D')");
        WebAppServer.sql("INSERT INTO T_CONSUME_CARD (ACCOUNT_ID, OVERDRAFT, AMOUNT) VALUES (8601, 0, 100)");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, CUSTOMER_ID, STATUS) VALUES (86, 'S86', 8601, 'waitQuotation')");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, CUSTOMER_ID, STATUS) VALUES (87, 'S87', 8701, 'waitQuotation')");

        task("W86a", 86, "quote");
        // Quote for a charge of 60 with a pre-charge of 20, a rebate of 0.9, and mailing 5 and EMS
        // 8 as extra charges.
        String page = admin.post("/admin/Quoting.xf", "workEffortId", "W86a", "orderId", "86", "customerId", "8601",
                "charge", "60", "preCharge", "20", "allRebate", "0.9", "mailing", "5", "ems", "8", "remark", "quoted");
        assertTrue(page, page.contains("The operation is done.") && page.contains("60"));
        // A role-P customer goes straight to acceptQuote; the extras go to T_ORDER_ADD_CHARGE and
        // the quote task is completed.
        assertEquals("[acceptQuote 60.0 20.0 0.9 quoted]", row("SELECT STATUS || ' ' || CHARGE || ' ' || PRE_CHARGE"
                + " || ' ' || REBATE || ' ' || REMARK FROM T_ORDER WHERE ID = 86"));
        assertEquals("[5.0 8.0]", row("SELECT MAILING || ' ' || EMS FROM T_ORDER_ADD_CHARGE WHERE ORDER_ID = 86"));
        assertEquals("[completed]", row("SELECT STATUS FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W86a'"));
        // a member of role D waits for the quotation's answer
        task("W87", 87, "quote");
        // The role-D customer's order stays quoting, waiting for the answer.
        admin.post("/admin/Quoting.xf", "workEffortId", "W87", "orderId", "87", "customerId", "8701", "charge", "30");
        assertEquals("[quoting]", row("SELECT STATUS FROM T_ORDER WHERE ID = 87"));

        // PreCharge takes the 20, then FinalCharge takes the rest, 60 − 20 = 40, so the card falls
        // from 100 to 40; the rebate and the extras are not taken from the card.
        task("W86b", 86, "pre-charge");
        admin.post("/admin/PreCharge.xf", "workEffortId", "W86b", "orderId", "86", "customerId", "8601");
        task("W86c", 86, "final charge");
        admin.post("/admin/FinalCharge.xf", "workEffortId", "W86c", "orderId", "86", "customerId", "8601");
        assertEquals("[40.0]", row("SELECT AMOUNT FROM T_CONSUME_CARD WHERE ACCOUNT_ID = 8601"));
        // Each charge leaves one payment track row by the admin, 20 and then 40.
        assertEquals("[20.0 payment nmadmin, 40.0 payment nmadmin]", row("SELECT COUNT || ' ' || OPERATE_TYPE || ' ' || OPERATOR"
                + " FROM T_CONSUME_TRACK WHERE ORDER_ID = 86 ORDER BY ID"));
        // After the final charge the order is processing, and BARGAIN holds the admin's display
        // name.
        assertEquals("[processing Magazine Editor]", row("SELECT STATUS || ' ' || BARGAIN FROM T_ORDER WHERE ID = 86"));

        // the whole charge is more than the card holds: the order pauses and its activity is suspended
        task("W86d", 86, "charge");
        // Charging the whole 60 against 40 left pauses the order and suspends its work effort, and
        // the card keeps 40.
        page = admin.post("/admin/Charge.xf", "workEffortId", "W86d", "orderId", "86", "customerId", "8601");
        assertTrue(page, page.contains("The operation is done."));
        assertEquals("[pause]", row("SELECT STATUS FROM T_ORDER WHERE ID = 86"));
        assertEquals("[suspended]", row("SELECT STATUS FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W86d'"));
        assertEquals("[40.0]", row("SELECT AMOUNT FROM T_CONSUME_CARD WHERE ACCOUNT_ID = 8601"));
    }

    @Test
    public void anOrderWithoutPreChargeIsChargedInFull() throws Exception {
        WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, LOGIN_NAME, ROLE_CODE) VALUES (8301, 'fmember', 'P')");
        WebAppServer.sql("INSERT INTO T_CONSUME_CARD (ACCOUNT_ID, OVERDRAFT, AMOUNT) VALUES (8301, 0, 100)");
        // With CHARGE 30 and no pre-charge, the final charge takes all 30: 100 − 30 = 70.
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, CUSTOMER_ID, STATUS, CHARGE) VALUES (83, 'S83', 8301, 'processing', 30)");
        task("W83", 83, "final charge");
        admin.post("/admin/FinalCharge.xf", "workEffortId", "W83", "orderId", "83", "customerId", "8301");
        assertEquals("[70.0]", row("SELECT AMOUNT FROM T_CONSUME_CARD WHERE ACCOUNT_ID = 8301"));
    }

    @Test
    public void aChargeThatTheWorkflowRefusesGivesTheMoneyBack() throws Exception {
        WebAppServer.sql("INSERT INTO T_ACCOUNT (ID, LOGIN_NAME, ROLE_CODE) VALUES (8001, 'cmember', 'P')");
        WebAppServer.sql("INSERT INTO T_CONSUME_CARD (ACCOUNT_ID, OVERDRAFT, AMOUNT) VALUES (8001, 0, 100)");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, CUSTOMER_ID, STATUS, CHARGE) VALUES (80, 'S80', 8001, 'processing', 30)");
        task("W80", 80, "charge");
        // the task is completed elsewhere before this charge reaches the workflow
        WebAppServer.sql("UPDATE WF_WORK_EFFORT SET STATUS = 'completed' WHERE WORK_EFFORT_ID = 'W80'");
        // The workflow refuses the completed task, so the page reports failure and the card is
        // back at 100.
        String page = admin.post("/admin/Charge.xf", "workEffortId", "W80", "orderId", "80", "customerId", "8001");
        assertTrue(page, page.contains("The operation failed"));
        // The comparison is made in SQL so decimal formatting does not matter, and it is
        // lower-cased because the boolean may print in either case.
        assertEquals("[true]", row("SELECT AMOUNT = 100 FROM T_CONSUME_CARD WHERE ACCOUNT_ID = 8001").toLowerCase());
    }

    @Test
    public void anOrderIsCompletedWhenSentOrRefused() throws Exception {
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (88, 'S88', 'processing')");
        WebAppServer.sql("INSERT INTO T_ORDER (ID, ORDER_ID, STATUS) VALUES (89, 'S89', 'new')");
        // The two escaped step names pick different steps: the first keeps the order processing
        // with its remark, and the second completes the order.
        task("W88a", 88, "\u52a0\u5de5");
        admin.post("/admin/CompleteAssignment.xf", "workEffortId", "W88a", "orderId", "88", "remark", "checked");
        assertEquals("[processing checked]", row("SELECT STATUS || ' ' || REMARK FROM T_ORDER WHERE ID = 88"));
        task("W88b", 88, "\u53d1\u9001\u6807\u51c6");
        String page = admin.post("/admin/CompleteAssignment.xf", "workEffortId", "W88b", "orderId", "88");
        assertTrue(page, page.contains("The operation is done."));
        assertEquals("[completed]", row("SELECT STATUS FROM T_ORDER WHERE ID = 88"));

        task("W89", 89, "check");
        // Refusing at the check step sets refuseOrder with the remark and ends the work effort as
        // closed.terminated.
        page = admin.post("/admin/RefuseOrder.xf", "workEffortId", "W89", "orderId", "89", "remark", "no such standard");
        assertTrue(page, page.contains("The operation is done."));
        assertEquals("[refuseOrder no such standard]", row("SELECT STATUS || ' ' || REMARK FROM T_ORDER WHERE ID = 89"));
        assertEquals("[closed.terminated]", row("SELECT STATUS FROM WF_WORK_EFFORT WHERE WORK_EFFORT_ID = 'W89'"));
    }

    @Test
    public void theServicesOfOrderItemsArePriced() throws Exception {
        for (int i = 1; i <= 3; i++) {
            // Items 901 to 903 of order 90, each at price 10 and quantity 1.
            WebAppServer.sql("INSERT INTO T_ORDER_ITEM (ID, ORDER_ID, PRICE, QUANTITY) VALUES (?, 90, 10, 1)", 900 + i);
        }
        // One service of each kind, each under its own item.
        WebAppServer.sql("INSERT INTO T_SERVICE_ADDT (ID, PARENT_ID) VALUES (911, 901)");
        WebAppServer.sql("INSERT INTO T_SERVICE_STAN (ID, PARENT_ID) VALUES (912, 902)");
        WebAppServer.sql("INSERT INTO T_SERVICE_TRAN (ID, PARENT_ID) VALUES (913, 903)");
        // A service update also rewrites its parent item's price, quantity and rebate, so item 901
        // becomes 12.0, 2 and 0.8.
        String page = admin.post("/admin/updateServiceAddt.xf", "id", "911", "parentId", "901", "modiCode", "GB 1/XG1",
                "modiTitle", "Amendment 1", "pagePrice", "2", "price", "12", "quantity", "2", "rebate", "0.8");
        assertTrue(page, page.contains("The operation is done."));
        admin.post("/admin/updateServiceStan.xf", "id", "912", "parentId", "902", "langType", "EN", "pageNum", "30",
                "pagePrice", "1.5", "price", "45", "quantity", "1");
        admin.post("/admin/updateServiceTran.xf", "id", "913", "parentId", "903", "langType", "ZH", "servType", "full",
                "pageNum", "12", "price", "80", "quantity", "3");
        // A rebate that is not posted is stored as null, shown as 'null' by COALESCE.
        assertEquals("[12.0 2 0.8, 45.0 1 null, 80.0 3 null]", row("SELECT PRICE || ' ' || QUANTITY || ' ' || COALESCE(CAST(REBATE AS VARCHAR), 'null')"
                + " FROM T_ORDER_ITEM WHERE ORDER_ID = 90 ORDER BY ID"));
        assertEquals("[GB 1/XG1 Amendment 1 2.0]", row("SELECT MODI_CODE || ' ' || MODI_TITLE || ' ' || PAGE_PRICE FROM T_SERVICE_ADDT WHERE ID = 911"));
        assertEquals("[EN 30 1.5]", row("SELECT LANG_TYPE || ' ' || PAGE_NUM || ' ' || PAGE_PRICE FROM T_SERVICE_STAN WHERE ID = 912"));
        assertEquals("[ZH full 12]", row("SELECT LANG_TYPE || ' ' || SERV_TYPE || ' ' || PAGE_NUM FROM T_SERVICE_TRAN WHERE ID = 913"));

        // a price that is not a number changes nothing
        page = admin.post("/admin/updateServiceStan.xf", "id", "912", "parentId", "902", "langType", "FR", "price", "forty");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals("[EN]", row("SELECT LANG_TYPE FROM T_SERVICE_STAN WHERE ID = 912"));
    }
}
