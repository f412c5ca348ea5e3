/*
 * Drives the back office end to end over HTTP: each test posts forms to .xf actions through a
 * WebAppServer.Client, then checks the returned page text or reads table rows back with
 * WebAppServer.query. The class setup must run before any test. It starts the shared server and
 * writes a settings file whose workflow service URL points at that server. It then names that file
 * in the system.prop system property. All tests share one database, so each uses its own login
 * names and codes, prefixed bo or BO, to keep clear of rows that other tests leave behind. Refused
 * adds answer with a redirect, which followed resolves, and one reads the first column of the
 * first row of a query.
 */
package com.cyvario.cnis.cssn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Member accounts, consume cards, member roles, administrator users and roles through the running
 * program; administrator users and roles go through the workflow server's stand-in.
 */
public class BackOfficeTest {

    /**
     * Runs once per class, before any request is sent, so every action that reads the settings
     * sees the rewritten serviceUrl. It copies system.properties from the class path, replaces
     * serviceUrl with the workflow path on the running server, stores the result under a new name
     * and selects that name through system.prop.
     */
    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // the site's settings, with the workflow server pointed at the test server's port
        Properties p = new Properties();
        // getResourceAsStream returns null when the resource is absent, and Properties.load then
        // throws a NullPointerException, which fails the whole class before any test runs.
        try (java.io.InputStream in = BackOfficeTest.class.getClassLoader().getResourceAsStream("system.properties")) {
            p.load(in);
        }
        p.setProperty("serviceUrl", WebAppServer.url("/workflow/BusinessProcessAdminService"));
        // The code source location is the URL of the compiled test classes directory. Going
        // through toURI decodes escaped characters such as spaces, so the new settings file lands
        // beside the classes.
        File dir = new File(BackOfficeTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "system-backoffice-test.properties"))) {
            p.store(out, null);
        }
        // Only the file name is put in the property, not a full path.
        System.setProperty("system.prop", "system-backoffice-test.properties");
    }

    /** The page a redirect leads to (the error page after a refused add). */
    private static String followed(WebAppServer.Client c, String page) throws Exception {
        // A 302 status means the action refused the post and redirected. The target's path is
        // fetched with the same client, so session state such as a stored error message carries
        // over to the error page. Any other status returns the given page unchanged. c.status and
        // c.location describe the client's last request, so this must be called straight after the
        // post that produced the page.
        return c.status == java.net.HttpURLConnection.HTTP_MOVED_TEMP ? c.get(new java.net.URL(c.location).getPath()) : page;
    }

    /**
     * get(0) throws IndexOutOfBoundsException when the select finds no row, so a missing row fails
     * the test at this call rather than at a later assertion.
     */
    private static String one(String select, Object... args) throws Exception {
        return WebAppServer.query(select, args).get(0);
    }

    @Test
    public void memberRegistersAndAdministratorApprovesAndEdits() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/add_ACCOUNT.xf", "loginName", "bomember", "password", "pw1", "nickname", "Bo",
                "firstName", "Zhang San", "email", "bo@example.com", "city", "Beijing");
        assertTrue(page, page.contains("Registered"));
        String id = one("SELECT ID FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "bomember");
        // The stored password is compared with EncryptUtil.Encrypt of the same plain text. Status,
        // role code and password are joined with spaces in SQL so one assertion covers three
        // columns: a new registration is ACCOUNT.NEW with role MEMBER.
        assertEquals("ACCOUNT.NEW MEMBER " + EncryptUtil.Encrypt("pw1".getBytes()),
                one("SELECT STATUS || ' ' || ROLE_CODE || ' ' || PASSWORD FROM T_ACCOUNT WHERE ID = ?", id));
        assertEquals("Zhang San", one("SELECT FIRST_NAME FROM T_PERSONAL_USER WHERE ACCOUNT_ID = ?", id));

        // Approving answers with the member account list, which must include the login name.
        page = c.post("/change_STATUS.xf", "id", id, "status", "ACCOUNT.APPROVED");
        assertTrue(page, page.contains("Member accounts") && page.contains("bomember"));
        c.post("/change_ROLE.xf", "id", id, "roleCode", "GOLD");
        String pId = one("SELECT ID FROM T_PERSONAL_USER WHERE ACCOUNT_ID = ?", id);
        // The edit needs both the account id and the personal row id. No email field is sent and
        // newPassword is empty, and the last assertion of this test relies on both.
        c.post("/modify_ACCOUNT.xf", "id", id, "pId", pId, "loginName", "bomember", "nickname", "Bobo",
                "newPassword", "", "domain", "PERSONAL_USER", "firstName", "Zhang Si", "city", "Tianjin");
        // The CONFIRM_DATE IS NOT NULL filter makes the query return no row, and one() fail,
        // unless approving also set the confirmation date.
        assertEquals("ACCOUNT.APPROVED GOLD Bobo", one("SELECT STATUS || ' ' || ROLE_CODE || ' ' || NICKNAME"
                + " FROM T_ACCOUNT WHERE ID = ? AND CONFIRM_DATE IS NOT NULL", id));
        // The edit must update the personal row's name and city, not only the account row.
        assertEquals("Zhang Si Tianjin", one("SELECT FIRST_NAME || ' ' || CITY FROM T_PERSONAL_USER WHERE ID = ?", pId));
        // the email left empty is cleared, the password left empty is kept
        assertEquals("null " + EncryptUtil.Encrypt("pw1".getBytes()), one("SELECT NVL(p.EMAIL, 'null') || ' ' || a.PASSWORD"
                + " FROM T_PERSONAL_USER p JOIN T_ACCOUNT a ON a.ID = p.ACCOUNT_ID WHERE p.ID = ?", pId));
    }

    @Test
    public void organisationRegistersAndIsEditedAndDuplicatesAreRefused() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/add_ORG.xf", "loginName", "boorg", "password", "pw2", "nickname", "Org", "orgName", "Acme Ltd",
                "registerFund", "500000", "email", "org@example.com");
        // The DOMAIN filter checks that add_ORG marks the account as an organisation. Its details
        // sit in T_PERSONAL_USER like a member's, and the register fund of 500000 from the form is
        // used to find that row.
        String id = one("SELECT ID FROM T_ACCOUNT WHERE LOGIN_NAME = ? AND DOMAIN = 'ORG_USER'", "boorg");
        String oId = one("SELECT ID FROM T_PERSONAL_USER WHERE ACCOUNT_ID = ? AND REGISTER_FUND = 500000", id);
        c.post("/modify_ORG.xf", "id", id, "oId", oId, "loginName", "boorg", "nickname", "Org", "newPassword", "",
                "domain", "ORG_USER", "orgName", "Acme Group", "registerFund", "800000");
        // The modify must change both the organisation name and the register fund, from 500000 to
        // 800000.
        assertEquals("Acme Group 800000", one("SELECT ORG_NAME || ' ' || REGISTER_FUND FROM T_PERSONAL_USER WHERE ID = ?", oId));

        // A second add with a taken login name must be refused with the duplicate message, whether
        // it comes through the organisation form or the member form.
        String page = followed(c, c.post("/add_ORG.xf", "loginName", "boorg", "password", "x", "orgName", "Other"));
        assertTrue(page, page.contains("This code already exists."));
        page = followed(c, c.post("/add_ACCOUNT.xf", "loginName", "boorg", "password", "x"));
        assertTrue(page, page.contains("This code already exists."));
        // A count of exactly 1 proves that neither refused add inserted a row.
        assertEquals("1", one("SELECT COUNT(*) FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "boorg"));
    }

    @Test
    public void consumeCardIsOpenedToppedUpAndChargedWithTracks() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // The owner account and its personal row are inserted directly, so the card has an
        // approved owner without going through registration.
        WebAppServer.sql("INSERT INTO T_ACCOUNT (LOGIN_NAME, DOMAIN, STATUS) VALUES ('bocard', 'PERSONAL_USER', 'ACCOUNT.APPROVED')");
        String account = one("SELECT ID FROM T_ACCOUNT WHERE LOGIN_NAME = 'bocard'");
        WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, EMAIL) VALUES (?, 'card@example.com')", account);
        String page = c.post("/addt_consume_card.xf", "accountId", account, "status", "valid", "credit", "A",
                "overdraft", "0", "rebate", "5", "addAmount", "100", "description", "opening");
        assertTrue(page, page.contains("Consume cards"));
        // Finding the card by AMOUNT = 100 confirms that the opening addAmount became the starting
        // balance.
        String card = one("SELECT ID FROM T_CONSUME_CARD WHERE ACCOUNT_ID = ? AND AMOUNT = 100", account);
        // The amount field carries the balance the form showed. Adding 50 and taking 20 from 100
        // leaves 130, recorded as a single track of 30.
        c.post("/modifyt_consume_card.xf", "id", card, "accountId", account, "amount", "100", "addAmount", "50",
                "minusAmount", "20");
        // Taking 200 from 130 with an overdraft of 0 is expected to leave a balance of 0, while
        // the track still records the full -200.
        c.post("/modifyt_consume_card.xf", "id", card, "accountId", account, "amount", "130", "addAmount", "0",
                "minusAmount", "200");
        assertEquals("0", one("SELECT CAST(AMOUNT AS INT) FROM T_CONSUME_CARD WHERE ID = ?", card));
        // There is one track per post, read in ID order: the opening 100, the net 30, then -200.
        assertEquals(Arrays.asList("100", "30", "-200"), WebAppServer.query(
                "SELECT CAST(COUNT AS INT) FROM T_CONSUME_TRACK WHERE CONSUME_CARD_ID = ? ORDER BY ID", card));
    }

    @Test
    public void memberRolesAndTheirPrivilegesAreKept() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/MemberRoleAdd.xf", "role_code", "BOVIP", "role_name", "VIP", "description", "v");
        assertTrue(page, page.contains("BOVIP"));
        // A second add with the same role code must redirect to the error page with the duplicate
        // message.
        page = followed(c, c.post("/MemberRoleAdd.xf", "role_code", "BOVIP", "role_name", "Again"));
        assertTrue(page, page.contains("This role already exists."));
        String id = one("SELECT ID FROM T_MEMBER_ROLE WHERE ROLE_CODE = 'BOVIP'");
        c.post("/MemberRoleE.xf", "id", id, "role_code", "BOVIP", "role_name", "Very Important", "description", "w");
        assertEquals("Very Important", one("SELECT ROLE_NAME FROM T_MEMBER_ROLE WHERE ID = ?", id));
        // Each privilege post replaces the role's whole set. After DOWNLOAD and ORDER, then READ
        // and ORDER, only ORDER and READ remain, so DOWNLOAD was removed rather than kept.
        c.post("/PrivilegeE.xf", "roleCode", "BOVIP", "privilege_code", "DOWNLOAD", "privilege_code", "ORDER");
        c.post("/PrivilegeE.xf", "roleCode", "BOVIP", "privilege_code", "READ", "privilege_code", "ORDER");
        assertEquals(Arrays.asList("ORDER", "READ"), WebAppServer.query(
                "SELECT PRIVILEGE_CODE FROM T_MEMBER_ROLE_PRIVILEGE WHERE ROLE_CODE = 'BOVIP' ORDER BY 1"));
        // Deleting is a plain GET with the id in the query string.
        c.get("/MemberRoleDelete.xf?id=" + id);
        assertEquals("0", one("SELECT COUNT(*) FROM T_MEMBER_ROLE WHERE ROLE_CODE = 'BOVIP'"));
    }

    @Test
    public void administratorIsCreatedThroughTheWorkflowServerGivenARoleAndLogsIn() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // The role and user forms answer with their lists, which must show the new code.
        String page = c.post("/RoleM.xf", "code", "BOEDIT", "name", "Editors");
        assertTrue(page, page.contains("BOEDIT"));
        page = followed(c, c.post("/RoleM.xf", "code", "BOEDIT", "name", "x"));
        assertTrue(page, page.contains("This role already exists."));
        page = c.post("/UserM.xf", "userid", "boadmin", "password", "adm1", "name", "Admin");
        assertTrue(page, page.contains("boadmin"));
        page = followed(c, c.post("/UserM.xf", "userid", "boadmin", "password", "x"));
        assertTrue(page, page.contains("This code already exists."));
        // A purview is inserted straight into the table, and the administrator reaches it only
        // through the BOEDIT role assigned on this line.
        c.post("/userRoleModify.xf", "userid", "boadmin", "roleCode", "BOEDIT");
        WebAppServer.sql("INSERT INTO T_ROLE_PURVIEW (ROLE_CODE, PURVIEW_CODE) VALUES ('BOEDIT', 'BO_NEWS')");
        // Changing the password needs the current one, adm1, and sets adm2, which the login that
        // follows proves.
        c.post("/UserE.xf", "id", "1", "userid", "boadmin", "cPassword", "adm1", "newPassword", "adm2");
        page = c.post("/AdminLogin.xf", "userid", "boadmin", "password", "adm2");
        assertTrue(page, page.contains("BO_NEWS"));
        // ModifyPasswd works on the administrator logged in on this client's session. A wrong old
        // password is rejected and the stored password stays adm2.
        page = c.post("/ModifyPasswd.xf", "oldPasswd", "wrong", "newPassword", "adm3");
        assertTrue(page, page.contains("The old password is not correct."));
        c.post("/ModifyPasswd.xf", "oldPasswd", "adm2", "newPassword", "adm3");
        // A fresh client logging in with adm3 proves the change was stored, not just kept in the
        // session.
        assertTrue(new WebAppServer.Client().post("/AdminLogin.xf", "userid", "boadmin", "password", "adm3").contains("BO_NEWS"));
        c.post("/RoleE.xf", "id", one("SELECT ID FROM T_ROLE WHERE CODE = 'BOEDIT'"), "code", "BOEDIT", "name", "Editors 2",
                "description", "edit");
        assertEquals("Editors 2 edit", one("SELECT NAME || ' ' || DESCRIPTION FROM T_ROLE WHERE CODE = 'BOEDIT'"));
        // A wrong current password makes UserE answer with an error page.
        assertTrue(c.post("/UserE.xf", "id", "1", "userid", "boadmin", "cPassword", "bad", "newPassword", "z")
                .contains("Error"));
        // Saving purviews replaces the role's set. BO_NEWS, inserted earlier, is gone and only the
        // two posted codes remain.
        page = c.post("/PurviewE.xf", "roleCode", "BOEDIT", "purview_code", "BO_ORDER", "purview_code", "BO_USER");
        assertTrue(page, page.contains("Role purviews") && page.contains("BO_ORDER"));
        assertEquals(Arrays.asList("BO_ORDER", "BO_USER"),
                WebAppServer.query("SELECT PURVIEW_CODE FROM T_ROLE_PURVIEW WHERE ROLE_CODE = 'BOEDIT' ORDER BY 1"));
    }

    @Test
    public void roleDeleteRemovesTheRoleOfThatId() throws Exception {
        // Two roles exist so the list after deletion can show that only the one whose id was
        // posted went.
        WebAppServer.sql("INSERT INTO T_ROLE (CODE, NAME) VALUES ('BODEL1', 'One'), ('BODEL2', 'Two')");
        String page = new WebAppServer.Client().post("/RoleDelete.xf", "id", one("SELECT ID FROM T_ROLE WHERE CODE = 'BODEL1'"));
        assertTrue(page, page.contains("Administrator roles") && !page.contains("BODEL1") && page.contains("BODEL2"));
    }

    @Test
    public void userDeleteRemovesTheAdministratorOfThatId() throws Exception {
        // As with roles, a second row shows that only the posted id is deleted.
        WebAppServer.sql("INSERT INTO T_USER (USERID, NAME) VALUES ('bodel1', 'One'), ('bodel2', 'Two')");
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/UserDelete.xf", "id", one("SELECT ID FROM T_USER WHERE USERID = 'bodel1'"));
        assertTrue(page, page.contains("Administrators") && !page.contains("bodel1") && page.contains("bodel2"));
        // A non-numeric id gives an error page.
        assertTrue(c.post("/UserDelete.xf", "id", "one").contains("Error"));
    }

    @Test
    public void theErrorPageShowsItsMessageOnce() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/MemberRoleAdd.xf", "role_code", "BOONCE", "role_name", "Once");
        // The refused add leaves the duplicate message on the error page it redirects to.
        String page = followed(c, c.post("/MemberRoleAdd.xf", "role_code", "BOONCE", "role_name", "Twice"));
        assertTrue(page, page.contains("This role already exists."));
        // The next error, caused by a non-numeric id, must show the generic heading without
        // repeating the earlier message, so a message is shown only once.
        page = c.post("/RoleE.xf", "id", "two");
        assertTrue(page, page.contains("<h1>Error</h1>") && !page.contains("This role already exists."));
    }

    @Test
    public void infoTypesNeedAnAdministrator() throws Exception {
        // Without an administrator session the info type action shows the administrator login
        // page.
        String page = new WebAppServer.Client().get("/Infotype.xf");
        assertTrue(page, page.contains("Administrator login"));
    }
}
