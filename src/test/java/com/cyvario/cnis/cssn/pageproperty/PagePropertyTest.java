/*
 * Checks that an administrator can add, change and delete page properties by posting to the admin
 * rules, and that an anonymous client writes nothing. The setup inserts an administrator into
 * T_USER and logs the shared client on once. The value helper reads a property back from
 * PAGE_PROPERTY by name.
 */
package com.cyvario.cnis.cssn.pageproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Page properties are added, changed and deleted by an administrator through the running program. */
public class PagePropertyTest {

    private static WebAppServer.Client admin;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // The password is stored in its EncryptUtil form because the login below posts the plain
        // "secret".
        WebAppServer.sql("INSERT INTO T_USER (USERID, PASSWORD, NAME) VALUES (?, ?, ?)",
                "ppadmin", EncryptUtil.Encrypt("secret".getBytes()), "Page Editor");
        admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "ppadmin", "password", "secret");
    }

    private static String value(String name) throws Exception {
        // Returns the VALUE of the first row with that name. The delete check uses size() instead,
        // because there may be no row left to read.
        return WebAppServer.query("SELECT VALUE FROM PAGE_PROPERTY WHERE NAME = ?", name).get(0);
    }

    @Test
    public void propertiesAreAddedModifiedAndDeleted() throws Exception {
        String page = admin.post("/admin/PagePropertyAdd.xf", "name", "pp.title", "value", "Standards shop");
        assertTrue(page, page.contains("Standards shop"));
        admin.post("/admin/PagePropertyAdd.xf", "name", "pp.rows", "value", "20");
        // an existing name is updated, whichever rule is used
        admin.post("/admin/PagePropertyAdd.xf", "name", "pp.rows", "value", "30");
        admin.post("/admin/PagePropertyModify.xf", "name", "pp.title", "value", "Bookshop");
        assertEquals("30", value("pp.rows"));
        assertEquals("Bookshop", value("pp.title"));
        // A count of 1 shows that the second add of pp.rows updated the existing row and did not
        // insert another one.
        assertEquals("1", WebAppServer.query("SELECT COUNT(*) FROM PAGE_PROPERTY WHERE NAME = 'pp.rows'").get(0));

        admin.post("/admin/PagePropertyDelete.xf", "name", "pp.rows");
        assertEquals(0, WebAppServer.query("SELECT VALUE FROM PAGE_PROPERTY WHERE NAME = ?", "pp.rows").size());
        // pp.title still reads Bookshop, so deleting by name removes only the named row.
        assertEquals("Bookshop", value("pp.title"));
    }

    @Test
    public void withoutAdministratorNothingIsWritten() throws Exception {
        // A fresh client has never logged on; the page is expected to point to logging in,
        // whatever the case of its text.
        String page = new WebAppServer.Client().post("/PagePropertyAdd.xf", "name", "pp.anon", "value", "x");
        assertTrue(page, page.toLowerCase().contains("login"));
        assertEquals(0, WebAppServer.query("SELECT VALUE FROM PAGE_PROPERTY WHERE NAME = ?", "pp.anon").size());
    }
}
