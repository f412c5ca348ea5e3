/*
 * Exercises the customer .do actions and the logon servlets over HTTP against the T_NV_ tables and
 * the collection and push tables. start inserts five members with fixed account ids 9001 to 9005,
 * one of them locked, plus two discount rows for 9001. Some tests add further members through
 * member before using them. logon opens a session, asserts it worked and returns the client so the
 * test can go on as that member. Tests share one database and run in an unspecified order, so each
 * uses its own login names. Assertions that read a whole table assume no other test writes to it.
 */
package com.cyvario.cnis.cssn.customersystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Member logon and logoff, password, registration, users and sub-accounts, multi-account, my
 * standards, collections, information push, order lists and the logon servlets through the
 * running program.
 */
public class CustomerTest {

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // cslocked carries status AS_LOCKED for the refused logon. The two agent rows give account
        // 9001 discount rates 0.8 and 0.9 for the A102 values GB and ISO.
        member(9001L, "csmain", "pw1", "AS_NORMAL", "Zhang San", "Acme Ltd");
        member(9002L, "cslocked", "pw2", "AS_LOCKED", "Li Si", "Locked Co");
        member(9003L, "cspw", "old1", "AS_NORMAL", "Wang Wu", "Pw Co");
        member(9004L, "cssub", "pw4", "AS_NORMAL", "Zhao Liu", "Sub Co");
        member(9005L, "cspush", "pw5", "AS_NORMAL", "Sun Qi", "Push Co");
        WebAppServer.sql("INSERT INTO T_NV_AGENT_RELA (A102, ACCOUNT_ID, DISCOUNT_RATE) VALUES ('GB', 9001, 0.8)");
        WebAppServer.sql("INSERT INTO T_NV_AGENT_RELA (A102, ACCOUNT_ID, DISCOUNT_RATE) VALUES ('ISO', 9001, 0.9)");
    }

    /**
     * Every member gets multi-account mode, a balance of 100, no overdraft, self registration and
     * a ukey id of UK- plus the login name. It also gets a user row with the encrypted password
     * and a LOGIN_TIME of 0, and an organisation of type OT_COMPANY whose ORG_ID equals the
     * account id.
     */
    static void member(Long id, String login, String pw, String status, String name, String org) throws Exception {
        WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
                + " ACCOUNT_STATUS, REGISTER_TYPE, UKEY_ID, UKEY_TYPE, UKEY_STATUS) VALUES (?, ?, 'D', 'AM_MULTI', 100, 0, ?,"
                + " 'RT_SELF', ?, 'UK1', 'US_OK')", id, login, status, "UK-" + login);
        WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
                + " VALUES (?, ?, ?, ?, ?, 0, CURRENT_TIMESTAMP)", login, id, EncryptUtil.Encrypt(pw.getBytes()), name,
                login + "@example.com");
        WebAppServer.sql("INSERT INTO T_NV_ORGANIZATION (ORG_ID, ACCOUNT_ID, ORG_NAME, ORG_TYPE) VALUES (?, ?, ?, 'OT_COMPANY')",
                id, id, org);
    }

    /**
     * Fails the calling test at once if the page lacks the logged-on marker, so later steps never
     * run against an anonymous session.
     */
    static WebAppServer.Client logon(String login, String pw) throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/customer/logon.do", "loginName", login, "password", pw);
        assertTrue(page, page.contains("Logged on"));
        return c;
    }

    @Test
    public void memberLogsOnSeesDetailsAndLogsOff() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/customer/logon.do", "loginName", "csmain", "password", "pw1");
        assertTrue(page, page.contains("Logged on: Zhang San (csmain)") && page.contains("Acme Ltd"));
        page = c.get("/customer/mystandard.do");
        assertTrue(page, page.contains("csmain@example.com") && page.contains("OT_COMPANY") && page.contains("AS_NORMAL"));
        // After logoff the same client gets the logon page, and the next request shows the session
        // no longer holds the member.
        page = c.get("/customer/logoff.do");
        assertTrue(page, page.contains("Member logon") && !page.contains("Logged on"));
        page = c.get("/customer/mystandard.do");
        assertTrue(page, page.contains("Member logon") && !page.contains("AS_NORMAL"));
    }

    @Test
    public void logonRefusesWrongPasswordUnknownMemberLockedAccountAndEmptyFields() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        assertTrue(c.post("/customer/logon.do", "loginName", "csmain", "password", "bad").contains("Wrong password."));
        assertTrue(c.post("/customer/logon.do", "loginName", "nobody", "password", "x").contains("No such member."));
        assertTrue(c.post("/customer/logon.do", "loginName", "cslocked", "password", "pw2").contains("The account is locked."));
        // An empty password returns the logon form without an error block and leaves the client
        // logged out, as the request after it shows.
        String page = c.post("/customer/logon.do", "loginName", "csmain", "password", "");
        assertTrue(page, page.contains("Member logon") && !page.contains("Logged on") && !page.contains("class=\"error\""));
        assertTrue(c.get("/customer/mystandard.do").contains("Member logon"));
    }

    @Test
    public void memberChangesPasswordOnlyWithTheOldOne() throws Exception {
        WebAppServer.Client c = logon("cspw", "old1");
        assertTrue(c.get("/customer/editpasswd.do").contains("Change password"));
        // The old password is checked before the new one is stored.
        String page = c.post("/customer/editpasswdSave.do", "loginOldPasswd", "wrong", "loginPasswd", "new1");
        assertTrue(page, page.contains("The old password is wrong."));
        page = c.post("/customer/editpasswdSave.do", "loginOldPasswd", "old1", "loginPasswd", "new1");
        assertTrue(page, page.contains("Password changed."));
        logon("cspw", "new1");
        // The old password no longer works, and a client without a session is sent to the logon
        // page instead of changing anything.
        assertTrue(new WebAppServer.Client().post("/customer/logon.do", "loginName", "cspw", "password", "old1")
                .contains("Wrong password."));
        assertTrue(new WebAppServer.Client().post("/customer/editpasswdSave.do", "loginOldPasswd", "new1",
                "loginPasswd", "new2").contains("Member logon"));
    }

    @Test
    public void visitorRegistersThenEditsDetails() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // When posted with only loginName, userAddSave answers whether the name is free. With the
        // userModel fields it registers the visitor.
        assertTrue(c.post("/customer/userAddSave.do", "loginName", "csmain").contains("The login name is taken."));
        assertTrue(c.post("/customer/userAddSave.do", "loginName", "csfresh").contains("The login name is free."));
        String page = c.post("/customer/userAddSave.do", "userModel.loginName", "csnew", "userModel.loginPasswd", "aBc",
                "userModel.realName", "Qian Ba", "userModel.email", "qb@example.com", "organization.orgName", "New Org");
        assertTrue(page, page.contains("Registered.") && page.contains("Qian Ba") && page.contains("New Org"));
        // A self-registered account gets role D, single-account mode, status AS_NEW and type
        // RT_SELF.
        assertEquals(Arrays.asList("csnew|D|AM_SINGLE|AS_NEW|RT_SELF"), WebAppServer.query(
                "SELECT LOGIN_NAME || '|' || ACCOUNT_ROLE || '|' || ACCOUNT_MODE || '|' || ACCOUNT_STATUS || '|' || REGISTER_TYPE"
                + " FROM T_NV_ACCOUNT WHERE LOGIN_NAME = 'csnew'"));
        // The returned client is discarded. The edit below expects registering to have left c's
        // own session logged in as csnew.
        logon("csnew", "aBc");
        page = c.get("/customer/userEdit.do");
        assertTrue(page, page.contains("value=\"Qian Ba\"") && page.contains("value=\"New Org\""));
        // The save needs the organisation id and account id, which are read from the tables.
        page = c.post("/customer/userEditSave.do", "user.loginName", "csnew", "user.realName", "Qian Jiu",
                "user.email", "qj@example.com", "organization.orgId",
                WebAppServer.query("SELECT ORG_ID FROM T_NV_ORGANIZATION WHERE ORG_NAME = 'New Org'").get(0),
                "organization.accountId", WebAppServer.query("SELECT ACCOUNT_ID FROM T_NV_ACCOUNT WHERE LOGIN_NAME = 'csnew'").get(0),
                "organization.orgName", "Renamed Org");
        assertTrue(page, page.contains("Details saved.") && page.contains("Qian Jiu") && page.contains("Renamed Org"));
        assertEquals(Arrays.asList("qj@example.com"), WebAppServer.query("SELECT EMAIL FROM T_NV_USER WHERE LOGIN_NAME = 'csnew'"));
    }

    @Test
    public void accountHolderAddsEditsAndDeletesSubAccounts() throws Exception {
        // csother is a second account holder, used to check that sub-account edits and deletions
        // stay within the logged-on account.
        member(9008L, "csother", "pw8", "AS_NORMAL", "Wu Jiu", "Other Co");
        WebAppServer.Client c = logon("cssub", "pw4");
        // Sub-accounts are added under 9004, the logged-on member's own account.
        String page = c.post("/customer/userSubAdd.do", "accountId", "9004", "loginName", "cssub1", "loginPasswd", "s1",
                "realName", "Sub One", "email", "s1@example.com");
        assertTrue(page, page.contains("Sub-account saved.") && page.contains("Sub One"));
        c.post("/customer/userSubAdd.do", "accountId", "9004", "loginName", "cssub2", "loginPasswd", "s2", "realName", "Sub Two");
        page = c.post("/customer/userSubAdd.do", "accountId", "9004", "loginName", "csmain", "loginPasswd", "x");
        assertTrue(page, page.contains("The login name is taken."));
        page = c.get("/customer/userSubEdit.do?loginName=cssub1");
        assertTrue(page, page.contains("Sub-account cssub1"));
        // operType=E turns the add action into an edit of an existing sub-account, and no password
        // is sent.
        page = c.post("/customer/userSubAdd.do?operType=E", "accountId", "9004", "loginName", "cssub1", "realName", "Sub Uno");
        assertTrue(page, page.contains("Sub Uno") && page.contains("Sub Two"));
        // An edit that names another account id, 9001, must not change the sub-account.
        page = c.post("/customer/userSubAdd.do?operType=E", "accountId", "9001", "loginName", "cssub1", "realName", "Hijack");
        assertTrue(page, !page.contains("Hijack"));
        page = c.get("/customer/subaccount.do?status=delete&loginName=cssub2");
        assertTrue(page, page.contains("Sub Uno") && !page.contains("Sub Two"));
        // Logging on as cssub1 with its original s1 shows that the edit kept the password.
        logon("cssub1", "s1");
        // c is still cssub's session, and it must neither open nor delete csother. The final logon
        // shows csother still exists.
        assertTrue(!c.get("/customer/userSubEdit.do?loginName=csother").contains("Sub-account csother"));
        c.get("/customer/subaccount.do?status=delete&loginName=csother");
        logon("csother", "pw8");
    }

    @Test
    public void multiAccountShowsAccountAndDiscounts() throws Exception {
        String page = logon("csmain", "pw1").get("/customer/multiAccount.do");
        // The multi-account page lists the account mode and each discount row with its rate.
        assertTrue(page, page.contains("AM_MULTI") && page.contains("GB") && page.contains("0.8") && page.contains("ISO"));
        // Without a session the page answers with the logon form.
        assertTrue(new WebAppServer.Client().get("/customer/multiAccount.do").contains("Member logon"));
    }

    @Test
    public void collectionsAreDeletedOneByOneOrAllAndColumnsChosen() throws Exception {
        // cscol owns T1 to T3, and another user also owns a T1, so deletions can be checked
        // against ownership.
        for (String id : new String[] {"T1", "T2", "T3"}) {
            WebAppServer.sql("INSERT INTO T_D_TRS_MYCOLLECTION (LOGINNAME, TRS_ID) VALUES ('cscol', ?)", id);
        }
        WebAppServer.sql("INSERT INTO T_D_TRS_MYCOLLECTION (LOGINNAME, TRS_ID) VALUES ('other', 'T1')");
        member(9007L, "cscol", "pw7", "AS_NORMAL", "Zhou Ba", "Col Co");
        WebAppServer.Client c = logon("cscol", "pw7");
        // The posted lname does not redirect the delete. Removing T1 and T2 leaves cscol with T3,
        // and the other user's T1 survives even deleteAll.
        assertTrue(c.post("/customer/restoreList.do", "method", "delete", "lname", "other", "chkbox", "T1", "chkbox", "T2")
                .contains("Done."));
        assertEquals(Arrays.asList("T3"), WebAppServer.query("SELECT TRS_ID FROM T_D_TRS_MYCOLLECTION WHERE LOGINNAME = 'cscol'"));
        c.post("/customer/restoreList.do", "method", "deleteAll", "lname", "other");
        assertEquals(Arrays.asList("other"), WebAppServer.query("SELECT LOGINNAME FROM T_D_TRS_MYCOLLECTION WHERE TRS_ID IN ('T1', 'T3')"));

        // The whole-table reads below assume only these three book rows exist.
        WebAppServer.sql("INSERT INTO T_D_BOOKS_MYCOLLECTION (ID, LOGIN_NAME, ENTITY_ID) VALUES (1, 'cscol', 'B1'), (2, 'cscol', 'B2'), (3, 'cscol', 'B3')");
        // A deletion by entity id removes only B2. deleteBookAll then empties cscol's rows
        // whatever lname says.
        c.post("/customer/bookRestoreList.do", "method", "deleteBook", "lname", "other", "chkbox2", "B2");
        assertEquals(Arrays.asList("B1", "B3"), WebAppServer.query("SELECT ENTITY_ID FROM T_D_BOOKS_MYCOLLECTION ORDER BY ENTITY_ID"));
        c.post("/customer/bookRestoreList.do", "method", "deleteBookAll", "lname", "other");
        assertEquals(Arrays.asList(), WebAppServer.query("SELECT ENTITY_ID FROM T_D_BOOKS_MYCOLLECTION"));

        // Each save replaces the session member's column choices. The second post names another
        // user, yet it rewrites cscol's set, leaving A100 and A302.
        c.post("/customer/modstr.do", "lname", "cscol", "chkshowlist", "A100", "chkshowlist", "A298");
        c.post("/customer/modstr.do", "lname", "other", "chkshowlist", "A100", "chkshowlist", "A302");
        assertEquals(Arrays.asList("A100", "A302"), WebAppServer.query(
                "SELECT TRS_STRUCT FROM T_D_TRS_MYCOLLECTION_STRUCT WHERE LOGINNAME = 'cscol' ORDER BY TRS_STRUCT"));
    }

    @Test
    public void pushSubscriptionsKeepTheirLimits() throws Exception {
        // The configured limits are 1 in A102_LIMIT, 2 ICS codes and 10 in total.
        WebAppServer.sql("INSERT INTO T_NV_ACCOUNT_SUBSCRIPT_CONF (ID, LOGINNAME, A102_LIMIT, ICS_LIMIT, TOTAL_LIMIT, PUSH_EMAIL)"
                + " VALUES (9005, 'cspush', 1, 2, 10, 'old@example.com')");
        WebAppServer.Client c = logon("cspush", "pw5");
        assertTrue(c.post("/customer/pushIcs.do", "chk_ics", "01.040", "chk_ics", "13.020").contains("Saved."));
        // Two ICS codes are already held against a limit of 2, so a third is refused.
        String page = c.post("/customer/pushIcs.do", "chk_ics", "25.040");
        assertTrue(page, page.contains("Over the limit (ICS): limit,2,2,1"));
        assertTrue(c.post("/customer/pushA104.do", "chk_a104", "GB").contains("Saved."));
        // After GB, a second A104 push is refused at the limit of 1.
        assertTrue(c.post("/customer/pushA104.do", "chk_a104", "ISO").contains("Over the limit (A104): limit,1,1,1"));
        // Deleting one ICS subscription frees a slot, so 25.040 is then accepted.
        String icsId = WebAppServer.query("SELECT ID FROM T_NV_ACCOUNT_SUBSCRIBE_ICS WHERE ICS_CODE = '01.040'").get(0);
        assertTrue(c.post("/customer/pushDel.do", "del_type", "ICS", "del_id", icsId).contains("Saved."));
        assertTrue(c.post("/customer/pushIcs.do", "chk_ics", "25.040").contains("Saved."));
        assertEquals(Arrays.asList("13.020", "25.040"), WebAppServer.query(
                "SELECT ICS_CODE FROM T_NV_ACCOUNT_SUBSCRIBE_ICS WHERE LOGINNAME = 'cspush' ORDER BY ICS_CODE"));
        // Updating the push email rewrites the member's configuration row.
        assertTrue(c.post("/customer/pushUpdate.do", "push_email", "new@example.com").contains("Saved."));
        assertEquals(Arrays.asList("new@example.com"), WebAppServer.query(
                "SELECT PUSH_EMAIL FROM T_NV_ACCOUNT_SUBSCRIPT_CONF WHERE LOGINNAME = 'cspush'"));
        WebAppServer.sql("INSERT INTO T_NV_STANDARD_USED_NOTPUSH (LITE_ID, LOGINNAME, STATUS) VALUES (71, 'cspush', 'NEW'), (72, 'cspush', 'NEW')");
        assertTrue(c.post("/customer/pushStatusUpdate.do", "lite_id", "71", "push_status", "DELETE").contains("Saved."));
        // Without lite_id the status update is refused, so row 72 stays NEW.
        assertTrue(c.post("/customer/pushStatusUpdate.do", "push_status", "DELETE").contains("Not saved."));
        assertEquals(Arrays.asList("71 DELETE", "72 NEW"), WebAppServer.query(
                "SELECT LITE_ID || ' ' || STATUS FROM T_NV_STANDARD_USED_NOTPUSH ORDER BY LITE_ID"));
        // Without a session the subscription is refused.
        assertTrue(new WebAppServer.Client().post("/customer/pushIcs.do", "chk_ics", "01.040").contains("Not saved."));
    }

    @Test
    public void memberListsOrdersAndOpensOne() throws Exception {
        WebAppServer.sql("INSERT INTO T_NV_ORDER (ORDER_ID, ACCOUNT_ID, LOGIN_NAME, CREATE_DATE, ORDER_STATUS, TOTAL_PRICE, ORDER_TYPE,"
                + " ORDER_MSTATUS, REMAIN_WITH) VALUES ('CSO1', 9001, 'csmain', TIMESTAMP '2026-01-02 10:00:00', 'OS_NEW', 120, 'OT_STANDARD', 'OM_OPEN', 'RW_CUSTOMER'),"
                + " ('CSO2', 9001, 'csmain', TIMESTAMP '2026-01-03 10:00:00', 'OS_DONE', 80, 'OT_SERVICE', 'OM_CLOSED', 'RW_CUSTOMER'),"
                + " ('CSO3', 9001, 'csmain', TIMESTAMP '2026-01-04 10:00:00', 'OS_NEW', 50, 'OT_STANDARD', 'OM_OPEN', 'RW_STAFF')");
        WebAppServer.Client c = logon("csmain", "pw1");
        String page = c.get("/customer/findOrderList.do");
        // CSO3 is with staff, RW_STAFF, and is left out of the default list, which counts 2
        // orders.
        assertTrue(page, page.contains("CSO1") && page.contains("CSO2") && !page.contains("CSO3") && page.contains(", 2 orders"));
        // ALLSeach with ORDER_MSTATUS filters by that status, so the closed CSO2 drops out.
        page = c.get("/customer/findOrderList.do?seachType=ALLSeach&ORDER_MSTATUS=OM_OPEN");
        assertTrue(page, page.contains("CSO1") && !page.contains("CSO2"));
        page = c.get("/customer/order.do?orderId=CSO1");
        assertTrue(page, page.contains("Order CSO1") && page.contains("OT_STANDARD"));
        assertTrue(c.get("/customer/order.do?orderId=NOPE").contains("The order does not exist."));
        // An order that belongs to another account is answered as not existing.
        WebAppServer.sql("INSERT INTO T_NV_ORDER (ORDER_ID, ACCOUNT_ID, LOGIN_NAME, ORDER_TYPE) VALUES ('CSX1', 1, 'csfirst', 'OT_STANDARD')");
        assertTrue(c.get("/customer/order.do?orderId=CSX1").contains("The order does not exist."));
    }

    @Test
    public void visitorListsNoOrdersOfTheFirstAccount() throws Exception {
        WebAppServer.sql("INSERT INTO T_NV_ORDER (ORDER_ID, ACCOUNT_ID, LOGIN_NAME, CREATE_DATE, ORDER_STATUS, TOTAL_PRICE, ORDER_TYPE,"
                + " ORDER_MSTATUS, REMAIN_WITH) VALUES ('CSV1', 1, 'csfirst', TIMESTAMP '2026-01-05 10:00:00', 'OS_NEW', 30, 'OT_STANDARD', 'OM_OPEN', 'RW_CUSTOMER')");
        // A visitor with no session must not see orders of account 1 in the all-orders list.
        String page = new WebAppServer.Client().get("/customer/findOrderList.do?seachType=ALLSeach");
        assertTrue(page, page.contains("My orders") && !page.contains("CSV1"));
    }

    @Test
    public void logonServletsSignOnByPasswordOrUkey() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // Success answers 200 and logs the client on. Wrong passwords and locked accounts redirect
        // to the login error page.
        c.post("/LogonServlet", "loginName", "csmain", "password", "pw1");
        assertEquals(200, c.status);
        assertTrue(c.get("/customer/mystandard.do").contains("AS_NORMAL"));
        c = new WebAppServer.Client();
        c.post("/LogonServlet", "loginName", "csmain", "password", "bad");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));
        assertTrue(c.get("/pages/nv_common/loginerror.jsp").contains("Logon failed"));
        c.post("/LogonServlet", "loginName", "cslocked", "password", "pw2");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));

        c = new WebAppServer.Client();
        // LoginServletNew answers with the member page itself. A post without a password redirects
        // to the error page.
        String page = c.post("/LoginServletNew", "loginName", "csmain", "password", "pw1");
        assertTrue(page, page.contains("AS_NORMAL"));
        c = new WebAppServer.Client();
        c.post("/LoginServletNew", "loginName", "csmain");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));

        c = new WebAppServer.Client();
        // The ukey id UK-csmain comes from member.
        c.post("/LoginByUkeyIdServlet", "ukeyId", "UK-csmain", "loginType", "1");
        assertEquals(200, c.status);
        assertTrue(c.get("/customer/mystandard.do").contains("AS_NORMAL"));
        c = new WebAppServer.Client();
        c.post("/LoginByUkeyIdServlet", "ukeyId", "UK-unknown");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));

        // A raw connection is used so a Referer header can be set. HttpURLConnection follows
        // redirects by default, so the 200 and the page text are those of the final response.
        HttpURLConnection iso = (HttpURLConnection) new URL(WebAppServer.url("/LoginByUkeyIdServletIso")).openConnection();
        iso.setRequestProperty("Referer", WebAppServer.url("/pages/customer/logon.jsp"));
        assertEquals(200, iso.getResponseCode());
        try (InputStream in = iso.getInputStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Standards service"));
        }
    }

    @Test
    public void isoUkeyLogonServletAnswersADirectVisitWithoutAReferer() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.get("/LoginByUkeyIdServletIso");
        assertEquals(200, c.status);
        assertTrue(page, page.contains("Standards service"));
    }

    @Test
    public void logonServletsCheckThePasswordOfASingleSignOnMember() throws Exception {
        member(9006L, "cssso", "pw6", "AS_NORMAL", "Qian Ba", "Sso Co");
        // RT_THIRDPARTY marks the member as registered through single sign-on.
        WebAppServer.sql("UPDATE T_NV_ACCOUNT SET REGISTER_TYPE = 'RT_THIRDPARTY' WHERE ACCOUNT_ID = 9006");
        WebAppServer.Client c = new WebAppServer.Client();
        // Each of the three servlets still checks the password, and a wrong one leaves no session.
        c.post("/LogonServlet", "loginName", "cssso", "password", "bad");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));
        c.post("/LoginServletNew", "loginName", "cssso", "password", "bad");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));
        c.post("/servlet/FromBDLoginServlet", "fromType", "1", "A001", "9101", "loginName", "cssso", "password", "bad");
        assertTrue(c.location, c.location.endsWith("/pages/nv_common/loginerror.jsp"));
        assertTrue(c.get("/customer/mystandard.do").contains("Member logon"));
        // The right password logs the same member on through LogonServlet.
        c.post("/LogonServlet", "loginName", "cssso", "password", "pw6");
        assertEquals(200, c.status);
        assertTrue(c.get("/customer/mystandard.do").contains("AS_NORMAL"));
    }

    @Test
    public void singleSignOnRefusesCredentialsWithoutTheServiceCertificate() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // With no certificate file under WEB-INF/conf, the credential is refused with a redirect
        // to the common error page, and no session is opened.
        c.post("/UmtSSOServlet", "credential", "<credential webServerURL=\"/\"><user name=\"csmain\"/></credential>",
                "redirectURL", "/index.html");
        assertTrue(c.location, c.location.endsWith("/pages/common/error.jsp"));
        assertTrue(c.get("/customer/mystandard.do").contains("Member logon"));
    }

    @Test
    public void singleSignOnRegistersANewUserOnceTheServiceCertificateIsInstalled() throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root. The finally block deletes the file, which keeps it away from the refusal test
        // above.
        java.io.File cert = new java.io.File("src/main/webapp/WEB-INF/conf/umtcert.pem");
        java.nio.file.Files.write(cert.toPath(), "test certificate".getBytes());
        try {
            WebAppServer.Client c = new WebAppServer.Client();
            c.post("/UmtSSOServlet", "credential", "<credential webServerURL=\"/\"><user name=\"ssonew\""
                    + " displayName=\"Sun Qi\" email=\"sq@example.com\"/></credential>", "redirectURL", "/index.html");
            // An unknown user in the credential is registered as RT_THIRDPARTY and logged on. The
            // redirect keeps redirectURL and adds openFlag=y.
            assertTrue(c.location, c.location.endsWith("/index.html?openFlag=y"));
            assertEquals(Arrays.asList("RT_THIRDPARTY"),
                    WebAppServer.query("SELECT REGISTER_TYPE FROM T_NV_ACCOUNT WHERE LOGIN_NAME = 'ssonew'"));
            assertTrue(c.get("/customer/mystandard.do").contains("Sun Qi"));
        } finally {
            cert.delete();
        }
    }
}
