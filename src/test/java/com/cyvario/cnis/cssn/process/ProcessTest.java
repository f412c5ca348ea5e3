/*
 * Checks the steps for processing standard records by posting to the /process rules and reading
 * the tables back. Worksheets are accepted in a batch. A record is processed, which sets the state
 * of its package row, and that package is then accepted. A step without the package's process id
 * must fail and write nothing. The shared client never logs on, so these rules are expected to
 * work without a session.
 */
package com.cyvario.cnis.cssn.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Distributed processing of standard records (worksheets, packages, records) through the running program. */
public class ProcessTest {

    private static WebAppServer.Client user;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // This client never logs on; the tests use it as it is.
        user = new WebAppServer.Client();
    }

    @Test
    public void worksheetsAreAccepted() throws Exception {
        // Two worksheets start in state 'new', so the check below can show that both changed.
        WebAppServer.sql("INSERT INTO T_D_PROCESS_WORKSHEET (ID, PROCESSPERSONID, PROCESSSTATE) VALUES (91, 5, 'new')");
        WebAppServer.sql("INSERT INTO T_D_PROCESS_WORKSHEET (ID, PROCESSPERSONID, PROCESSSTATE) VALUES (92, 5, 'new')");
        // Sends the sheet ids as id1 and id2 with one state and one userId, so the same values
        // apply to both sheets.
        String page = user.post("/process/accept_sheet.xf", "id1", "91", "id2", "92", "state", "accepted", "userId", "5");
        assertTrue(page, page.contains("The operation is done."));
        // Each row reads as state and INCEPTPERSONID joined by a space; ORDER BY ID fixes the
        // order as 91, then 92.
        assertEquals("[accepted 5, accepted 5]", WebAppServer.query(
                "SELECT PROCESSSTATE || ' ' || INCEPTPERSONID FROM T_D_PROCESS_WORKSHEET WHERE ID IN (91, 92) ORDER BY ID").toString());
    }

    @Test
    public void aRecordIsProcessedAndItsPackageStateSet() throws Exception {
        WebAppServer.sql("INSERT INTO T_B_PROCESS_STANDARD (ID, PACKAGEID, A298, A836) VALUES (95, 9, 'old title', 'GB')");
        // The package row 96 links package 9, the package of record 95, to its worksheet.
        WebAppServer.sql("INSERT INTO T_D_PROCESS_WORKPACKAGE_INFO (ID, WORKSHEETID, PACKAGEID, PROCESSSTATE) VALUES (96, 91, 9, 'new')");
        // processId2 names package row 96, whose state this step is expected to set from status.
        String page = user.post("/process/process_document.xf", "literatureId", "95", "A298", "Rail safety",
                "status", "done", "processId2", "96", "packageId", "9");
        assertTrue(page, page.contains("Rail safety"));
        // A836 was not posted, so it must keep 'GB'; the step changes only the fields it is sent.
        assertEquals("GB", WebAppServer.query("SELECT A836 FROM T_B_PROCESS_STANDARD WHERE ID = 95").get(0));
        assertEquals("done", WebAppServer.query("SELECT PROCESSSTATE FROM T_D_PROCESS_WORKPACKAGE_INFO WHERE ID = 96").get(0));

        user.post("/process/accept_package.xf", "processId", "96", "status", "accepted");
        assertEquals("accepted", WebAppServer.query("SELECT PROCESSSTATE FROM T_D_PROCESS_WORKPACKAGE_INFO WHERE ID = 96").get(0));

        // without the package's process id nothing is written
        page = user.post("/process/process_document2.xf", "literatureId", "95", "A100", "x", "status", "done");
        assertTrue(page, page.contains("The processing step failed"));
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_B_PROCESS_STANDARD WHERE A100 = 'x'").size());
    }

    @Test
    public void processingLoginIsRefused() throws Exception {
        String page = new WebAppServer.Client().post("/process/process_login.xf", "loginname", "worker", "password", "wrong");
        assertTrue(page, page.contains("Login failed"));
    }
}
