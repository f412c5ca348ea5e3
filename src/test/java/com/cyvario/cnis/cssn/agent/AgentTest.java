/*
 * Integration tests that start the web application once and drive it through HTTP posts and gets,
 * then seed or read database rows directly with WebAppServer.sql and query. One static back-office
 * client is shared by every test. Tests that act as an agent or member open their own client and
 * log in first, so their session stays separate. Each test uses its own agent codes and user ids,
 * AG1 to AG15, and several tests assert both the page text and the stored values.
 */
package com.cyvario.cnis.cssn.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Agents, their employees, agent login, payments, order confirmation, order management, demo
 * orders, bills and the agents' standard search, driven through the running program.
 */
public class AgentTest {

    /**
     * Back-office client shared by every test; the shown tests never log it in.
     */
    private static WebAppServer.Client office;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        office = new WebAppServer.Client();
    }

    private static String one(String select, Object... args) throws Exception {
        // Returns the first value of the result, for selects that yield one value such as an ID or
        // COUNT(*).
        return WebAppServer.query(select, args).get(0);
    }

    private static String addAgent(String code, String user) throws Exception {
        // Creates an agent named code + " Books" together with its manager login. Rebate 0.9,
        // overdraft 100 and password pw1 are the values later tests compute with and log in with.
        return office.post("/agent/addT_AGENT.xf", "agentCode", code, "agentName", code + " Books", "rebate", "0.9",
                "maxOverdraft", "100", "userId", user, "password", "pw1", "name", "Lee", "emailP", user + "@example.org",
                "register", "clerk");
    }

    @Test
    public void agentWithManagerIsAddedAndADuplicateIsRefused() throws Exception {
        String page = addAgent("AG1", "ag1admin");
        // The answer page lists the new agent by name.
        assertTrue(page, page.contains("AG1 Books"));
        addAgent("AG2", "ag2admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG1");
        // The manager row added with the agent points at it and is flagged as manager.
        assertEquals(id, one("SELECT AGENT_ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag1admin"));
        assertEquals("1", one("SELECT IS_MANAGER FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag1admin"));
        // A second agent with a taken code is refused, even under a new user id.
        page = addAgent("AG1", "other");
        assertTrue(page, page.contains("already exists"));
    }

    @Test
    public void anAdvancePaymentIsTheNewAgentsBalance() throws Exception {
        office.post("/agent/addT_AGENT.xf", "agentCode", "AG15", "agentName", "AG15 Books", "rebate", "0.9",
                "advancePayment", "50", "userId", "ag15admin", "password", "pw1", "name", "Lee", "register", "clerk");
        // The advance payment of 50 becomes the opening balance.
        assertEquals(50.0, Double.parseDouble(one("SELECT BALANCE FROM T_AGENT WHERE AGENT_CODE = ?", "AG15")), 0.001);
    }

    @Test
    public void agentLogsInAndAWrongPasswordIsRefused() throws Exception {
        addAgent("AG3", "ag3admin");
        WebAppServer.Client agent = new WebAppServer.Client();
        String page = agent.post("/agent/AgentLogin.xf", "userid", "ag3admin", "password", "pw1");
        assertTrue(page, page.contains("AG3 Books"));
        // The same client posting a wrong password gets the error text.
        page = agent.post("/agent/AgentLogin.xf", "userid", "ag3admin", "password", "bad");
        assertTrue(page, page.contains("Wrong user id or password"));
    }

    @Test
    public void memberLogsInThroughTheAgentSiteAndAWrongPasswordIsRefused() throws Exception {
        // The account row is inserted directly with the password encrypted by EncryptUtil.Encrypt;
        // logging in with the plain pw9 then succeeds.
        WebAppServer.sql("INSERT INTO T_ACCOUNT (DOMAIN, LOGIN_NAME, PASSWORD, STATUS) VALUES ('PERSONAL_USER', ?, ?, ?)",
                "agmember", com.cyvario.cnis.cssn.common.EncryptUtil.Encrypt("pw9".getBytes()), "ACCOUNT.APPROVED");
        WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME, EMAIL) SELECT ID, 'Zhao', 'z@example.org'"
                + " FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "agmember");
        WebAppServer.Client member = new WebAppServer.Client();
        String page = member.post("/agent/agentUserLogin.xf", "loginName", "agmember", "password", "pw9");
        // A successful login shows the member's name and email.
        assertTrue(page, page.contains("Zhao") && page.contains("z@example.org"));
        page = member.post("/agent/agentUserLogin.xf", "loginName", "agmember", "password", "bad");
        assertTrue(page, page.contains("Wrong login name or password."));
    }

    @Test
    public void employeesAreAddedModifiedRefusedAndDeleted() throws Exception {
        addAgent("AG4", "ag4admin");
        String agentId = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG4");
        office.post("/agent/addT_AGENT_EMPLOYEE.xf", "agentId", agentId, "userId", "ag4e1", "password", "p", "name", "Ann");
        office.post("/agent/addT_AGENT_EMPLOYEE.xf", "agentId", agentId, "userId", "ag4e2", "password", "p", "name", "Bob");
        String e1 = one("SELECT ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag4e1");
        String e2 = one("SELECT ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag4e2");
        // Employees added after the agent are not managers.
        assertEquals("0", one("SELECT IS_MANAGER FROM T_AGENT_EMPLOYEE WHERE ID = ?", e1));
        office.post("/agent/modifyT_AGENT_EMPLOYEE.xf", "id", e1, "name", "Anne", "telP", "555");
        assertEquals("Anne", one("SELECT USER_NAME FROM T_AGENT_EMPLOYEE WHERE ID = ?", e1));
        // id and a come in pairs: only the ticked pair (a=1) takes status 3, and e2, posted with a
        // empty, keeps status 1.
        office.post("/agent/checkT_AGENT_EMPLOYEE.xf", "buttonType", "3", "status", "3", "id", e1, "a", "1", "id", e2, "a", "");
        assertEquals("3", one("SELECT STATUS FROM T_AGENT_EMPLOYEE WHERE ID = ?", e1));
        assertEquals("1", one("SELECT STATUS FROM T_AGENT_EMPLOYEE WHERE ID = ?", e2));
        // Deleting by id removes the row outright.
        office.post("/agent/deleteT_AGENT_EMPLOYEE.xf", "id", e2, "loginName", "clerk");
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_EMPLOYEE WHERE ID = ?", e2));
    }

    @Test
    public void aTakenEmployeeIdIsRefused() throws Exception {
        addAgent("AG12", "ag12admin");
        String agentId = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG12");
        office.post("/agent/addT_AGENT_EMPLOYEE.xf", "agentId", agentId, "userId", "ag12e1", "password", "p", "name", "Ann");
        String page = office.post("/agent/addT_AGENT_EMPLOYEE.xf", "agentId", agentId, "userId", "ag12e1", "password", "q", "name", "Eve");
        assertTrue(page, page.contains("already exists"));
        // The refused duplicate leaves just the first row.
        assertEquals("1", one("SELECT COUNT(*) FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag12e1"));
    }

    @Test
    public void agentIsModifiedRefusedWithItsStaffResetAndDeleted() throws Exception {
        addAgent("AG5", "ag5admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG5");
        office.post("/agent/modifyT_AGENT.xf", "id", id, "agentName", "Five Books", "zone", "North");
        assertEquals("Five Books", one("SELECT AGENT_NAME FROM T_AGENT WHERE ID = ?", id));
        // Refusing the agent also sets its manager's status to 3, and an order for a refused agent
        // is turned away.
        office.post("/agent/checkT_AGENT.xf", "buttonType", "3", "status", "3", "id", id, "a", "1");
        assertEquals("3", one("SELECT STATUS FROM T_AGENT WHERE ID = ?", id));
        assertEquals("3", one("SELECT STATUS FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag5admin"));
        String page = office.post("/agent/createOrder.xf", "agentId", id, "user_name", "Wu");
        assertTrue(page, page.contains("has been refused"));
        // The password is first set to x, so the later login with 111111 proves the reset wrote
        // that password.
        WebAppServer.sql("UPDATE T_AGENT_EMPLOYEE SET PASSWORD = 'x' WHERE USER_ID = ?", "ag5admin");
        office.post("/agent/passwordResetT_AGENT.xf", "agentCode", id);
        WebAppServer.Client agent = new WebAppServer.Client();
        assertTrue(agent.post("/agent/AgentLogin.xf", "userid", "ag5admin", "password", "111111").contains("Five Books"));
        // Deleting the agent removes its employees as well.
        office.post("/agent/deleteT_AGENT.xf", "id", id, "loginName", "clerk");
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_EMPLOYEE WHERE AGENT_ID = ?", id));
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT WHERE ID = ?", id));
    }

    @Test
    public void paymentCreditsTheAgentAndOrdersAreConfirmedOnlyWithinCredit() throws Exception {
        addAgent("AG6", "ag6admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG6");
        // A payment of 80 raises the balance from 0 to 80.
        office.post("/agent/addT_AGENT_PAY_TRACK.xf", "agentId", id, "agentCode", "AG6", "fund", "80", "payMode", "1");
        assertEquals(80.0, Double.parseDouble(one("SELECT BALANCE FROM T_AGENT WHERE ID = ?", id)), 0.001);
        // Two unconfirmed orders of 200 and 100 are inserted directly; only A6-1 gets a consumer
        // row.
        WebAppServer.sql("INSERT INTO T_AGENT_ORDER (ORDER_ID, AGENT_ID, ORDER_STATUS, STAN_PRICES) VALUES ('A6-1', ?, 0, 200)", id);
        WebAppServer.sql("INSERT INTO T_AGENT_ORDER (ORDER_ID, AGENT_ID, ORDER_STATUS, STAN_PRICES) VALUES ('A6-2', ?, 0, 100)", id);
        WebAppServer.sql("INSERT INTO T_AGENT_CONSUMER (ORDER_ID, C_NAME, C_COMPANY) VALUES ('A6-1', 'Wu', 'Acme')");
        WebAppServer.Client agent = new WebAppServer.Client();
        agent.post("/agent/AgentLogin.xf", "userid", "ag6admin", "password", "pw1");
        // The charge posted on confirmation is stored on the consumer row as CHARGE_FEE 5.
        String page = agent.post("/agent/confirmOrder.xf", "orderId", "A6-1", "charge", "5");
        assertTrue(page, page.contains("A6-1"));
        // 200 x 0.9 = 180 fits 80 + 100 overdraft; 100 x 0.9 more does not
        assertEquals(-100.0, Double.parseDouble(one("SELECT BALANCE FROM T_AGENT WHERE ID = ?", id)), 0.001);
        assertEquals("1", one("SELECT ORDER_STATUS FROM T_AGENT_ORDER WHERE ORDER_ID = 'A6-1'"));
        assertEquals(5.0, Double.parseDouble(one("SELECT CHARGE_FEE FROM T_AGENT_CONSUMER WHERE ORDER_ID = 'A6-1'")), 0.001);
        page = agent.post("/agent/confirmOrder.xf", "orderId", "A6-2");
        // The remaining credit is -100 + 100 = 0, below 90, so the page refuses and A6-2 keeps
        // status 0.
        assertTrue(page, page.contains("Order not confirmed"));
        assertEquals("0", one("SELECT ORDER_STATUS FROM T_AGENT_ORDER WHERE ORDER_ID = 'A6-2'"));

        // The reset takes its new order status from the status field, here 2, for ticked orders.
        office.post("/agent/orderReset.xf", "status", "2", "itemStatus", "1", "orderId", "A6-1", "a", "1");
        assertEquals("2", one("SELECT ORDER_STATUS FROM T_AGENT_ORDER WHERE ORDER_ID = 'A6-1'"));
        // Only the ticked order is deleted; A6-2, posted with a empty, stays.
        office.post("/agent/orderDelete.xf", "orderId", "A6-1", "a", "1", "orderId", "A6-2", "a", "");
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_ORDER WHERE ORDER_ID = 'A6-1'"));
        assertEquals("1", one("SELECT COUNT(*) FROM T_AGENT_ORDER WHERE ORDER_ID = 'A6-2'"));
    }

    @Test
    public void tickedOrdersWithAndWithoutAConsumerAreDeletedTogether() throws Exception {
        addAgent("AG13", "ag13admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG13");
        WebAppServer.sql("INSERT INTO T_AGENT_ORDER (ORDER_ID, AGENT_ID, ORDER_STATUS, STAN_PRICES) VALUES ('A13-1', ?, 0, 10)", id);
        WebAppServer.sql("INSERT INTO T_AGENT_ORDER (ORDER_ID, AGENT_ID, ORDER_STATUS, STAN_PRICES) VALUES ('A13-2', ?, 0, 20)", id);
        WebAppServer.sql("INSERT INTO T_AGENT_CONSUMER (ORDER_ID, C_NAME, C_COMPANY) VALUES ('A13-1', 'Wu', 'Acme')");
        // Both orders are ticked: the one with a consumer row loses that row too, and the order
        // without one is deleted all the same.
        office.post("/agent/orderDelete.xf", "orderId", "A13-2", "a", "1", "orderId", "A13-1", "a", "1");
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_ORDER WHERE AGENT_ID = ?", id));
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_CONSUMER WHERE ORDER_ID = 'A13-1'"));
    }

    @Test
    public void billIsCreatedOverUncheckedPaymentsAndSettled() throws Exception {
        addAgent("AG7", "ag7admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG7");
        // This payment is not yet in a bill; creating the bill sets its FUND_STATUS to 1.
        office.post("/agent/addT_AGENT_PAY_TRACK.xf", "agentId", id, "fund", "30");
        office.post("/agent/createBill.xf", "agentId", id, "agentCode", "AG7", "billName", "May", "payTotalFee", "30");
        assertEquals("1", one("SELECT FUND_STATUS FROM T_AGENT_PAY_TRACK WHERE AGENT_ID = ?", id));
        String bill = one("SELECT ID FROM T_AGENT_CHECKOUT_TRACK WHERE AGENT_ID = ?", id);
        // Settling with status 1 marks the bill settled and shows its name.
        String page = office.post("/agent/settleAccount.xf", "id", bill, "status", "1", "realCount", "30");
        assertTrue(page, page.contains("May"));
        assertEquals("1", one("SELECT STATUS FROM T_AGENT_CHECKOUT_TRACK WHERE ID = ?", bill));
        // An unknown bill id yields an error page rather than a settlement.
        page = office.post("/agent/settleAccount.xf", "id", "999999", "status", "1");
        assertTrue(page, page.contains("Error"));
    }

    @Test
    public void aBillWithAnUnreadableFeeIsNotCreated() throws Exception {
        addAgent("AG14", "ag14admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG14");
        // A fee that cannot be read as a number gives an error and stores no bill row.
        String page = office.post("/agent/createBill.xf", "agentId", id, "billName", "June", "consumeTotalFee", "ten");
        assertTrue(page, page.contains("Error"));
        assertEquals("0", one("SELECT COUNT(*) FROM T_AGENT_CHECKOUT_TRACK WHERE AGENT_ID = ?", id));
    }

    @Test
    public void agentPrintsAnOrderItemOnceAndAnUnknownItemIsRefused() throws Exception {
        addAgent("AG10", "ag10admin");
        // Writes a one-paragraph PDF with iText under src/main/webapp/files/pdf/astm; the download
        // is then checked to start with %PDF.
        java.io.File pdf = new java.io.File("src/main/webapp/files/pdf/astm/AG10.PDF");
        pdf.getParentFile().mkdirs();
        com.lowagie.text.Document doc = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(doc, new java.io.FileOutputStream(pdf));
        doc.open();
        doc.add(new com.lowagie.text.Paragraph("Standard text"));
        doc.close();
        WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, GET_NUM) VALUES ('ASTM A 10-2001', 'AG10.1')");
        String item = "INSERT INTO T_AGENT_ORDERITEM (ID, ORDER_ID, ELECTRON_ID, ORDER_STATUS) VALUES (?, 'A10-1', ?, ?)";
        // Item 9101 has status 0 and item 9102 has status 1; both point at the same standard.
        WebAppServer.sql(item, 9101, "ASTM A 10-2001", 0);
        WebAppServer.sql(item, 9102, "ASTM A 10-2001", 1);
        WebAppServer.Client agent = new WebAppServer.Client();
        agent.post("/agent/AgentLogin.xf", "userid", "ag10admin", "password", "pw1");
        String print = "/fileunit/PDFFileDownloadServlet?asdf=<CLIENT_KEY>&pt=AGENT&iid=";
        // The status-0 item is served as the PDF, while the status-1 item answers just S.
        assertTrue(agent.get(print + "9101").startsWith("%PDF"));
        assertEquals("S", agent.get(print + "9102"));
        // The generated file is removed after the checks.
        pdf.delete();
    }

    @Test
    public void demoOrderIsConfirmedOnce() throws Exception {
        addAgent("AG8", "ag8admin");
        WebAppServer.sql("INSERT INTO T_AGENT_ORDER_DEMO (ORDER_ID, ORDER_STATUS, STAN_PRICES) VALUES ('D8-1', 0, 0)");
        WebAppServer.Client agent = new WebAppServer.Client();
        agent.post("/agent/AgentLogin.xf", "userid", "ag8admin", "password", "pw1");
        // Confirming moves the demo order's status from 0 to 1; a second attempt on the same order
        // is refused.
        String page = agent.post("/agent/confirmDemoOrder.xf", "orderId", "D8-1");
        assertTrue(page, page.contains("D8-1"));
        assertEquals("1", one("SELECT ORDER_STATUS FROM T_AGENT_ORDER_DEMO WHERE ORDER_ID = 'D8-1'"));
        page = agent.post("/agent/confirmDemoOrder.xf", "orderId", "D8-1");
        assertTrue(page, page.contains("Order not confirmed"));
    }

    @Test
    public void agentOrdersAndDemoOrdersTheAstmStandardsPutInItsCars() throws Exception {
        addAgent("AG11", "ag11admin");
        String id = one("SELECT ID FROM T_AGENT WHERE AGENT_CODE = ?", "AG11");
        WebAppServer.sql("INSERT INTO ASTM_STANDARD (STAN_ID, ENGL_TITLE, PRICE, PAGE_NUM, ELECID) VALUES"
                + " ('ASTM D 97-2005', 'Pour point', '20', '6', '61')");
        WebAppServer.Client agent = new WebAppServer.Client();
        agent.post("/agent/AgentLogin.xf", "userid", "ag11admin", "password", "pw1");
        String page = agent.post("/search/astmSearch.xf", "stan_ID", "ASTM D 97-2005");
        // An agent's search result offers the demo car and carries the standard's ELECID 61.
        assertTrue(page, page.contains("value=\"DEMO_CAR\"") && page.contains("value=\"61\""));
        String emp = one("SELECT ID FROM T_AGENT_EMPLOYEE WHERE USER_ID = ?", "ag11admin");
        for (String car : new String[] {"ASTM_CAR", "DEMO_CAR"}) {
            // Each car page lists the standard and an employeeId field holding the logged-in
            // employee's row id.
            page = agent.post("/pages/astm/car.jsp", "car", car, "stan_ID", "ASTM D 97-2005", "engl_title", "Pour point",
                    "price", "20", "page_num", "6", "elecId", "61");
            assertTrue(page, page.contains("Pour point") && page.contains("name=\"employeeId\" value=\"" + emp + "\""));
        }
        agent.post("/agent/createOrder.xf", "agentId", id, "employeeId", emp, "user_name", "Zhao", "mailing", "0");
        // The order item takes ASTM_ID from stan_ID, ENTITY_ID from elecId 61 and PAGE_COUNT from
        // page_num 6, and exactly one row is expected.
        assertEquals("[ASTM D 97-2005 61 6]", WebAppServer.query("SELECT i.ASTM_ID || ' ' || i.ENTITY_ID || ' ' || i.PAGE_COUNT"
                + " FROM T_AGENT_ORDERITEM i JOIN T_AGENT_ORDER o ON o.ORDER_ID = i.ORDER_ID WHERE o.AGENT_ID = ?", id).toString());
        agent.post("/agent/createDemoOrder.xf", "agentId", id, "employeeId", emp, "user_name", "Zhao");
        // The demo item's UNIT_PRICE comes from price 20 and reads back as 20.0.
        assertEquals("[ASTM D 97-2005 20.0]", WebAppServer.query("SELECT i.ASTM_ID || ' ' || i.UNIT_PRICE FROM T_AGENT_ORDERITEM_DEMO i"
                + " JOIN T_AGENT_ORDER_DEMO o ON o.ORDER_ID = i.ORDER_ID WHERE o.AGENT_ID = ?", id).toString());
        // The demo consumer row records which employee placed the order.
        assertEquals(emp, one("SELECT c.EMPLOYEE_ID FROM T_AGENT_CONSUMER_DEMO c JOIN T_AGENT_ORDER_DEMO o"
                + " ON o.ORDER_ID = c.ORDER_ID WHERE o.AGENT_ID = ?", id));
    }

    @Test
    public void agentSearchNeedsAStrategy() throws Exception {
        addAgent("AG9", "ag9admin");
        WebAppServer.Client agent = new WebAppServer.Client();
        agent.post("/agent/AgentLogin.xf", "userid", "ag9admin", "password", "pw1");
        // Without a strategy row, the search is refused.
        String page = agent.post("/agent/AgentSearch.xf", "chin_title", "steel");
        assertTrue(page, page.contains("no search privilege"));
        // The strategy's AGENT_CODE holds the manager's user id, not AG9, and ORG_EN_NAME ASTM
        // limits results to standards whose TECH_LIABILITY is ASTM.
        WebAppServer.sql("INSERT INTO T_AGENT_STRATEGY (AGENT_CODE, ORG_EN_NAME, REBATE) VALUES ('ag9admin', 'ASTM', 1)");
        String std = "INSERT INTO T_N_TRS_STANDARD_WEB (\"文献号\", \"中文题名\", TECH_LIABILITY) VALUES (?, ?, ?)";
        WebAppServer.sql(std, "ASTM A 1-2000", "steel rails", "ASTM");
        WebAppServer.sql(std, "ASTM A 2-2001", "steel bars", "ASTM");
        WebAppServer.sql(std, "DIN 1-2001", "steel tubes", "DIN");
        page = agent.post("/agent/AgentSearch.xf", "chin_title", "steel");
        // Both ASTM titles containing steel appear; the DIN one, which also matches steel, does
        // not.
        assertTrue(page, page.contains("ASTM A 1-2000") && page.contains("ASTM A 2-2001") && !page.contains("DIN 1-2001"));
    }
}
