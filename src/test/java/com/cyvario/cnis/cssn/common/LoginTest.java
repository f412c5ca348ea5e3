/*
 * Checks administrator and member sign-in, sign-out and account confirmation over HTTP, against
 * rows inserted once in start. The fixtures are one administrator whose single role grants two
 * purviews, and three members in approved, new and canceled states that share one password. Every
 * password is stored as EncryptUtil.Encrypt of its plain text. Each test makes its own
 * WebAppServer.Client, so every session starts logged out. Pages are checked by their text, and
 * visit counts and statuses by querying T_ACCOUNT. The lg and LG prefixes keep these rows apart
 * from those of other test classes that share the database.
 */
package com.cyvario.cnis.cssn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Administrator and member login, logout and account confirmation through the running program.
 */
public class LoginTest {

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // The administrator gets purviews only through the user-role and role-purview rows below,
        // and the login page must list both NEWS_EDIT and ORDER_VIEW.
        WebAppServer.sql("INSERT INTO T_USER (USERID, PASSWORD, NAME) VALUES (?, ?, ?)",
                "lgadmin", EncryptUtil.Encrypt("secret".getBytes()), "Chief Editor");
        WebAppServer.sql("INSERT INTO T_USER_ROLE (USER_ID, ROLE_CODE) VALUES (?, ?)", "lgadmin", "LG_EDITOR");
        WebAppServer.sql("INSERT INTO T_ROLE_PURVIEW (ROLE_CODE, PURVIEW_CODE) VALUES (?, ?)", "LG_EDITOR", "NEWS_EDIT");
        WebAppServer.sql("INSERT INTO T_ROLE_PURVIEW (ROLE_CODE, PURVIEW_CODE) VALUES (?, ?)", "LG_EDITOR", "ORDER_VIEW");
        // Only lgnew has no confirmation date and has a confirmation code, which the confirmation
        // test later posts. The other two members are already confirmed.
        member("lgmember", "ACCOUNT.APPROVED", "2026-01-05 10:00:00", null, "Li Lei");
        member("lgnew", "ACCOUNT.NEW", null, "C0DE42", "Han Mei");
        member("lgcanceled", "ACCOUNT.CANCELED", "2026-01-05 10:00:00", null, "Wang Wu");
    }

    /**
     * Inserts the account first, then its personal row by selecting the account's ID by login
     * name, so each login name must be unique here or the second insert adds one row per match. A
     * null confirmDate stays null. Any other value must be in the Timestamp.valueOf form
     * yyyy-mm-dd hh:mm:ss, or an IllegalArgumentException is thrown.
     */
    private static void member(String login, String status, String confirmDate, String code, String name)
            throws Exception {
        WebAppServer.sql("INSERT INTO T_ACCOUNT (DOMAIN, LOGIN_NAME, PASSWORD, STATUS, CONFIRM_DATE, CONFIRM_CODE)"
                + " VALUES ('PERSONAL_USER', ?, ?, ?, ?, ?)", login, EncryptUtil.Encrypt("pw123".getBytes()),
                status, confirmDate == null ? null : java.sql.Timestamp.valueOf(confirmDate), code);
        WebAppServer.sql("INSERT INTO T_PERSONAL_USER (ACCOUNT_ID, FIRST_NAME, EMAIL) SELECT ID, ?, ? FROM T_ACCOUNT"
                + " WHERE LOGIN_NAME = ?", name, login + "@example.com", login);
    }

    @Test
    public void administratorLogsInWithPrivilegesAndOut() throws Exception {
        WebAppServer.Client admin = new WebAppServer.Client();
        String page = admin.post("/AdminLogin.xf", "userid", "lgadmin", "password", "secret");
        assertTrue(page, page.contains("Chief Editor") && page.contains("NEWS_EDIT") && page.contains("ORDER_VIEW"));
        // Logging out answers with the administrator login page.
        page = admin.get("/AdminLogout.xf");
        assertTrue(page, page.contains("Administrator login"));
    }

    @Test
    public void backOfficePagesAndTheirRulesNeedTheAdministratorLogin() throws Exception {
        // Feedback and order pages need the administrator login, while the bookstore product list
        // opens without it.
        assertTrue(new WebAppServer.Client().get("/pages/feedback/unit_list.jsp").contains("Administrator login"));
        assertTrue(new WebAppServer.Client().get("/pages/order/task.jsp?workEffortId=W0").contains("Administrator login"));
        assertTrue(new WebAppServer.Client().get("/pages/bookstore/db_product_list.jsp").contains("<h1>Books</h1>"));
        WebAppServer.Client admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "lgadmin", "password", "secret");
        String page = admin.get("/pages/feedback/unit_list.jsp");
        // Once logged in, the add link on the unit list points under /admin and is not a bare
        // relative link.
        assertTrue(page, page.contains("/admin/UnitAdd.xf") && !page.contains("\"UnitAdd.xf"));
    }

    @Test
    public void administratorLoginMistakesShowTheErrorPage() throws Exception {
        WebAppServer.Client admin = new WebAppServer.Client();
        // The three mistakes each give their own message: wrong password, unknown user, and empty
        // password.
        String page = admin.post("/AdminLogin.xf", "userid", "lgadmin", "password", "wrong");
        assertTrue(page, page.contains("Wrong login name or password."));
        page = admin.post("/AdminLogin.xf", "userid", "nobody", "password", "secret");
        assertTrue(page, page.contains("This user is not registered."));
        page = admin.post("/AdminLogin.xf", "userid", "lgadmin", "password", "");
        assertTrue(page, page.contains("Please enter the password."));
    }

    @Test
    public void memberLogsInCountsVisitsAndLogsOut() throws Exception {
        WebAppServer.Client member = new WebAppServer.Client();
        // The password is sent with surrounding spaces and still accepted. VISIT_TIMES goes up by
        // one for each successful login: 1 after this one and 2 after the next.
        String page = member.post("/UserLogin.xf", "loginName", "lgmember", "password", " pw123 ");
        assertTrue(page, page.contains("Li Lei") && page.contains("lgmember@example.com"));
        assertEquals("1", WebAppServer.query("SELECT VISIT_TIMES FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "lgmember").get(0));
        member.post("/UserLogin.xf", "loginName", "lgmember", "password", "pw123");
        assertEquals("2", WebAppServer.query("SELECT VISIT_TIMES FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "lgmember").get(0));
        // Member logout answers with the member login page.
        page = member.get("/Logout.xf");
        assertTrue(page, page.contains("Member login"));
    }

    @Test
    public void memberLoginRefusesWrongPasswordUnknownAndCanceledAccounts() throws Exception {
        WebAppServer.Client member = new WebAppServer.Client();
        assertTrue(member.post("/UserLogin.xf", "loginName", "lgmember", "password", "bad")
                .contains("Wrong login name or password."));
        // A canceled account gets the not-approved message even though its password is right.
        assertTrue(member.post("/UserLogin.xf", "loginName", "lgcanceled", "password", "pw123")
                .contains("Your account has not been approved."));
        assertTrue(member.post("/UserLogin.xf", "loginName", "lgnobody", "password", "pw123")
                .contains("This user is not registered."));
        // An empty login name is reported before any lookup message.
        assertTrue(member.post("/UserLogin.xf", "loginName", "", "password", "pw123")
                .contains("Please enter the login name."));
    }

    @Test
    public void newMemberIsSentToConfirmAndConfirmsWithTheRightCode() throws Exception {
        WebAppServer.Client member = new WebAppServer.Client();
        // A NEW account with the right password is sent to the confirm page instead of being
        // logged in. Confirm.xf repeats the credentials with the code. A wrong code is refused,
        // and the stored code logs the member in and sets the status to approved.
        String page = member.post("/UserLogin.xf", "loginName", "lgnew", "password", "pw123");
        assertTrue(page, page.contains("Confirm your account") && page.contains("not confirmed yet"));
        page = member.post("/Confirm.xf", "loginName", "lgnew", "password", "pw123", "confirmCode", "WRONG");
        assertTrue(page, page.contains("The confirmation code is wrong."));
        page = member.post("/Confirm.xf", "loginName", "lgnew", "password", "pw123", "confirmCode", "C0DE42");
        assertTrue(page, page.contains("Han Mei"));
        assertEquals("ACCOUNT.APPROVED",
                WebAppServer.query("SELECT STATUS FROM T_ACCOUNT WHERE LOGIN_NAME = ?", "lgnew").get(0));
    }

    @Test
    public void infoTypesLoadedAtStartAreOfferedToAnAdministrator() throws Exception {
        WebAppServer.Client admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "lgadmin", "password", "secret");
        // The Language info types must be offered as select options with the values en and zh.
        String page = admin.get("/Infotype.xf?domain=Language");
        assertTrue(page, page.contains("<option value=\"en\">") && page.contains("<option value=\"zh\">"));
    }
}
