/*
 * Checks that a logged-on member can place each kind of service order through its form rule, and
 * that each order is then stored in T_NV_ORDER. The one-time setup inserts account 9401 with its
 * user and organization rows, then logs the shared client on once. Each test posts through the
 * order helper and reads the result back from the database. The tests run in one server and share
 * account 9401, so orders from earlier tests stay in the table. Only the count test compares
 * numbers of rows taken before and after its own post.
 */
package com.cyvario.cnis.cssn.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** A logged-on member places service orders of each kind (OrderAction1, OrderAction2). */
public class ServiceOrderTest {

    /**
     * Shared by all tests, so it only counts as logged on if the logon post in start succeeded.
     */
    private static WebAppServer.Client member;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
                + " ACCOUNT_STATUS, REGISTER_TYPE, UKEY_ID, UKEY_TYPE, UKEY_STATUS) VALUES (9401, 'odmember', 'D', 'AM_MULTI',"
                + " 100, 0, 'AS_NORMAL', 'RT_SELF', 'UK-od', 'UK1', 'US_OK')");
        // The password is stored through EncryptUtil because the logon below posts the plain "pw1"
        // and expects it to match the stored form.
        WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
                + " VALUES ('odmember', 9401, ?, 'Zhou', 'od@example.com', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw1".getBytes()));
        WebAppServer.sql("INSERT INTO T_NV_ORGANIZATION (ORG_ID, ACCOUNT_ID, ORG_NAME, ORG_TYPE) VALUES (9401, 9401, 'Od Co', 'OT_COMPANY')");
        member = new WebAppServer.Client();
        // The page returned here is not checked; a failed logon only shows up later, when orders
        // through member fail.
        member.post("/customer/logon.do", "loginName", "odmember", "password", "pw1");
    }

    /**
     * Builds the path from the rule name, so add_DB_SALE goes to /add_DB_SALE.xf. It sends one
     * form that holds the fields of every order kind, so the same call serves all of them.
     */
    private static String order(WebAppServer.Client c, String rule) throws Exception {
        return c.post("/" + rule + ".xf", "customerId", "9401", "customerName", "odmember", "contact", "Zhou", "address", "Road 1",
                "zipCode", "100000", "tel", "123", "email", "od@example.com", "contents", "GB 1-2000", "remark", "urgent",
                "name", "Rail", "standardDesc", "GB 2", "standardType", "GB", "desire", "two copies", "contentsD", "d",
                "contentsF", "f", "requireFinishDate", "1893456000000", "maxTatle", "50", "maxBreedTatle", "3",
                "maxDomainTatle", "4", "pushCount2", "50", "money", "120", "maxBreed", "3", "maxIcs", "4", "maxTotal", "50");
    }

    @Test
    public void eachKindOfServiceOrderIsTaken() throws Exception {
        // Each pair is a rule name and the ORDER_SUB_TYPE its order is expected to be stored
        // under.
        String[][] kinds = {{"add_AVAIL_VERIFY", "OST_SE_AVAIL_VERIFY"}, {"add_SPECIAL_SUBJECT", "OST_SE_SPECIAL_SUBJECT"},
            {"add_DB_SALE", "OST_SE_DB"}, {"add_INQUIRE_NEW", "OST_SE_INQUIRE_NEW"}, {"add_DELEGATE_INQUIRE", "OST_SE_DELEGATE_INQUIRE"},
            {"add_PUSH_SALE", "OST_SE_PUSH_SET"}, {"add_DELEGATE_GET", "OST_SE_DELEGATE_GET"},
            {"add_DELEGATE_TRANSLATE", "OST_SE_DELEGATE_TRANSLATE"}, {"add_ISO_IEC", "OST_SE_ISO_IEC"},
            {"add_BATCH_BUY_STANDARD", "OST_SE_REPLACEBUY_SET"}};
        for (String[] k : kinds) {
            String page = order(member, k[0]);
            assertTrue(k[0] + page, page.contains("Your order is taken"));
            // Reads the first row with that sub type for account 9401; within this loop each sub
            // type is ordered once.
            assertEquals(k[0], "OS_UNPAID", WebAppServer.query("SELECT ORDER_STATUS FROM T_NV_ORDER WHERE ORDER_SUB_TYPE = ?"
                    + " AND ACCOUNT_ID = 9401", k[1]).get(0));
        }
        // a push subscription is paid at once and sets the member's push limits
        order(member, "add_PUSH_SALE_NEW");
        // The add_PUSH_SALE order from the loop has the same sub type but stays OS_UNPAID. Leaving
        // out unpaid rows therefore leaves only the subscription, which must be exactly one
        // finished row.
        assertEquals("[OS_FINISHED]", WebAppServer.query("SELECT ORDER_STATUS FROM T_NV_ORDER WHERE ORDER_SUB_TYPE = 'OST_SE_PUSH_SET'"
                + " AND ORDER_STATUS <> 'OS_UNPAID'").toString());
    }

    @Test
    public void aFixedSubjectRequestIsMailedToTheServiceDesk() throws Exception {
        // Rounds down to the whole second, for example 12345 ms to 12000, so a mail file whose
        // time is kept only to the second still counts as written after this point.
        long start = System.currentTimeMillis() / 1000 * 1000;
        order(member, "add_FIXED_SUBJECT");
        String mails = "";
        // Joins the text of every outbox file changed since start, so mails left by earlier runs
        // are ignored.
        for (java.io.File f : new java.io.File("target/outbox").listFiles()) {
            if (f.lastModified() >= start) mails += new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8");
        }
        assertTrue(mails.contains("To: service@localhost"));
    }

    @Test
    public void withoutLogonNoOrderIsTaken() throws Exception {
        // Counts every order in the table, so the check after the anonymous post fails if it added
        // any row at all.
        int before = WebAppServer.query("SELECT ORDER_ID FROM T_NV_ORDER").size();
        String page = order(new WebAppServer.Client(), "add_DELEGATE_GET");
        assertTrue(page, page.contains("The operation failed"));
        assertEquals(before, WebAppServer.query("SELECT ORDER_ID FROM T_NV_ORDER").size());
    }
}
