/*
 * Exercises the administrator pages for standards bulletins (new, amended and deleted standards),
 * drafts, projects, placards, organisations, policy laws, WTO items, the feedback desk and units
 * through HTTP on a running server. After each request it reads the tables directly to see what
 * was stored. Setup adds one administrator and logs a shared Client in once, so the tests post as
 * that user unless they build a fresh Client. The helpers find a row's ID by a business column,
 * read one column or expression of a row, or count matching rows. A failed action is recognised by
 * the text in FAILED or by a page titled Error.
 */
package com.cyvario.cnis.cssn.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Standards information and feedback (standard/, standardorg/, policy/, wto/, feedback/), driven
 * through the running program.
 */
public class StandardInfoTest {

    /**
     * The text that failed actions show; the tests match on it instead of on a status code.
     */
    private static final String FAILED = "The system could not complete the operation.";
    /**
     * Logged in once in start and shared by all tests. A new Client stands for a visitor who has
     * not logged in.
     */
    private static WebAppServer.Client admin;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // The PASSWORD column holds EncryptUtil's form of the bytes of secret, while the login
        // below posts the plain word.
        WebAppServer.sql("INSERT INTO T_USER (USERID, PASSWORD, NAME) VALUES (?, ?, ?)",
                "stdadmin", EncryptUtil.Encrypt("secret".getBytes()), "Standards Editor");
        admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "stdadmin", "password", "secret");
    }

    /**
     * Returns the ID of the first matching row. With no match, get(0) throws, so call it only
     * after the row has been added. Table and column are pasted into the SQL text, so only literal
     * names belong there.
     */
    private static String id(String table, String column, String value) throws Exception {
        return WebAppServer.query("SELECT ID FROM " + table + " WHERE " + column + " = ?", value).get(0);
    }

    private static String col(String table, String column, String id) throws Exception {
        // The ID is bound as a Long. column may also be an SQL expression, as the concatenation
        // and NVL checks use.
        return WebAppServer.query("SELECT " + column + " FROM " + table + " WHERE ID = ?", new Long(id)).get(0);
    }

    /** The name/value pairs of the inputs on the list page's row that shows text (what ticking it sends). */
    private static String[] fieldsOfRow(String page, String text) {
        // Cuts from the last <tr> before the first occurrence of text up to that occurrence. The
        // text must appear on the page, after the row's inputs. For a row such as <tr><td><input
        // name="id" value="7"> the result is {"id", "7"}.
        String row = page.substring(page.lastIndexOf("<tr>", page.indexOf(text)), page.indexOf(text));
        java.util.List<String> fields = new java.util.ArrayList<String>();
        // Only attributes written as name="…" directly followed by value="…" are picked up, in
        // page order.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(row);
        while (m.find()) {
            fields.add(m.group(1));
            fields.add(m.group(2));
        }
        // The flat name, value, name, value array can be passed straight to Client.post as its
        // parameters.
        return fields.toArray(new String[0]);
    }

    private static int count(String table, String column, String value) throws Exception {
        // Gives 0 when nothing matches, which is how the deletions are proved.
        return WebAppServer.query("SELECT ID FROM " + table + " WHERE " + column + " = ?", value).size();
    }

    @Test
    public void newStandardsAreAddedModifiedCheckedAndDeleted() throws Exception {
        // A publishDate of 0 is accepted and later reads back as the epoch date. The REGISTER
        // column receives the logged-in user's id.
        String page = admin.post("/StandardNewInfoAdd.xf", "standardId", "GB 1-2021", "standardNameCn", "Rail",
                "publishDate", "0");
        assertTrue(page.contains("GB 1-2021"));
        admin.post("/StandardNewInfoAdd.xf", "standardId", "GB 2-2021", "standardNameCn", "Water");
        String rail = id("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 1-2021");
        String water = id("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 2-2021");
        assertEquals("stdadmin", col("T_STANDARD_NEW_INFO", "REGISTER", rail));
        assertEquals("1970-01-01", col("T_STANDARD_NEW_INFO", "PUBLISH_DATE", rail));

        admin.post("/StandardNewInfoModify.xf", "id", water, "standardId", "GB 2-2022", "standardNameCn", "Water 2");
        assertEquals("Water 2", col("T_STANDARD_NEW_INFO", "STANDARD_NAME_CN", water));
        // The checkbox parameter repeats to act on several IDs in one request. Checking keeps the
        // STANDARD_ID changed by the modify before it.
        admin.post("/StandardNewInfoCheck.xf", "checkbox", rail, "checkbox", water);
        assertEquals("CHECKED", col("T_STANDARD_NEW_INFO", "CHECKED_FLAG", water));
        assertEquals("GB 2-2022", col("T_STANDARD_NEW_INFO", "STANDARD_ID", water));
        admin.post("/StandardNewInfoDelete.xf", "checkbox", rail, "checkbox", water);
        // Only the rail row is counted by STANDARD_ID, because water's id now reads GB 2-2022.
        assertEquals(0, count("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 1-2021"));
    }

    @Test
    public void bulletinMistakesShowErrorsAndNeedLogin() throws Exception {
        // Each mistake fails: no ticked id, a date that cannot be parsed, or a non-numeric id. A
        // client without login gets the administrator login page instead, and its row is not
        // stored.
        assertTrue(admin.post("/StandardNewInfoCheck.xf").contains(FAILED));
        assertTrue(admin.post("/StandardNewInfoAdd.xf", "standardId", "X", "publishDate", "today").contains(FAILED));
        assertTrue(admin.post("/StandardAmendInfoAdd.xf", "standardId", "X", "publishDate", "today").contains(FAILED));
        assertTrue(admin.post("/StandardDeleInfoModify.xf", "id", "abc").contains(FAILED));
        assertTrue(new WebAppServer.Client().post("/StandardNewInfoAdd.xf", "standardId", "Y")
                .contains("Administrator login"));
        assertEquals(0, count("T_STANDARD_NEW_INFO", "STANDARD_ID", "Y"));
    }

    @Test
    public void amendedAndDeletedStandardsAreKept() throws Exception {
        // Amendments take an amendId beside the standardId. Modify, check and delete act on the ID
        // found by the original standardId.
        admin.post("/StandardAmendInfoAdd.xf", "standardId", "GB 10", "amendId", "XG1", "publishDate", "0");
        admin.post("/StandardAmendInfoAdd.xf", "standardId", "GB 11", "amendId", "XG2", "publishDate", "0");
        String amend = id("T_STANDARD_AMEND_INFO", "STANDARD_ID", "GB 10");
        admin.post("/StandardAmendInfoModify.xf", "id", amend, "standardId", "GB 10b", "publishDate", "0");
        admin.post("/StandardAmendInfoCheck.xf", "checkbox", amend);
        assertEquals("CHECKED", col("T_STANDARD_AMEND_INFO", "CHECKED_FLAG", amend));
        assertEquals("GB 10b", col("T_STANDARD_AMEND_INFO", "STANDARD_ID", amend));
        admin.post("/StandardAmendInfoDelete.xf", "checkbox", amend);
        assertEquals(0, count("T_STANDARD_AMEND_INFO", "ID", amend));

        // The second deleted-standard row comes without a deletedDate and is still stored.
        // Deleting the ticked row leaves it in place, so its count stays 1.
        admin.post("/StandardDeleInfoAdd.xf", "standardId", "GB 5-1990", "deletedDate", "2020-01-01");
        admin.post("/StandardDeleInfoAdd.xf", "standardId", "GB 6-1990");
        String dele = id("T_STANDARD_DELETED_INFO", "STANDARD_ID", "GB 5-1990");
        admin.post("/StandardDeleInfoModify.xf", "id", dele, "standardId", "GB 5-1991");
        admin.post("/StandardDeleInfoCheck.xf", "checkbox", dele);
        assertEquals("CHECKED", col("T_STANDARD_DELETED_INFO", "CHECKED_FLAG", dele));
        admin.post("/StandardDeleInfoDelete.xf", "checkbox", dele);
        assertEquals(1, count("T_STANDARD_DELETED_INFO", "STANDARD_ID", "GB 6-1990"));
        assertEquals(0, count("T_STANDARD_DELETED_INFO", "ID", dele));
    }

    @Test
    public void amendmentFileUpdateWithoutNewFileClearsTheOldName() throws Exception {
        admin.post("/StandardAmendInfoAdd.xf", "standardId", "GB 12", "publishDate", "0");
        String amend = id("T_STANDARD_AMEND_INFO", "STANDARD_ID", "GB 12");
        WebAppServer.sql("UPDATE T_STANDARD_AMEND_INFO SET DETAIL_FILE = 'gb12.pdf' WHERE ID = ?", new Long(amend));
        // fileOption update with no file in the request empties DETAIL_FILE instead of keeping
        // gb12.pdf.
        admin.post("/StandardAmendInfoModify.xf", "id", amend, "standardId", "GB 12", "publishDate", "0", "fileOption", "update");
        assertEquals(0, count("T_STANDARD_AMEND_INFO", "DETAIL_FILE", "gb12.pdf"));
    }

    @Test
    public void draftsProjectsAndPlacardsAreManaged() throws Exception {
        admin.post("/add_STANDARD_DRAFT.xf", "draftCode", "D-1", "draftNameCn", "Pipes");
        admin.post("/add_STANDARD_DRAFT.xf", "draftCode", "D-2", "draftNameCn", "Valves");
        String draft = id("T_STANDARD_DRAFT", "DRAFT_CODE", "D-1");
        admin.post("/modify_STANDARD_DRAFT.xf", "id", draft, "draftCode", "D-1b", "draftNameCn", "Pipes 2");
        assertEquals("D-1b", col("T_STANDARD_DRAFT", "DRAFT_CODE", draft));
        // A non-numeric id here ends on a page titled Error, not on the FAILED text.
        assertTrue(admin.post("/modify_STANDARD_DRAFT.xf", "id", "x").contains("<title>Error</title>"));
        admin.post("/delete_STANDARD_DRAFT.xf", "id", draft);
        assertEquals(0, count("T_STANDARD_DRAFT", "ID", draft));

        admin.post("/add_STANDARD_PROJECT.xf", "projectName", "Bridges", "year", "2021", "projectCode", "P-1",
                "projectType", "new", "completeYear", "2023", "draftUnit", "CNIS", "techUnit", "TC 1");
        String project = id("T_STANDARD_PROJECT", "PROJECT_NAME", "Bridges");
        // The five project fields are read as one string joined with single spaces, so a single
        // compare checks them all.
        assertEquals("P-1 new 2023 CNIS TC 1", col("T_STANDARD_PROJECT",
                "PROJECT_CODE || ' ' || PROJECT_TYPE || ' ' || COMPLETE_YEAR || ' ' || DRAFT_UNIT || ' ' || TECH_UNIT", project));
        admin.post("/modify_STANDARD_PROJECT.xf", "id", project, "projectName", "Bridges 2");
        assertEquals("Bridges 2", col("T_STANDARD_PROJECT", "PROJECT_NAME", project));
        admin.post("/add_PROJECT_ADOPTION.xf", "projectId", project, "adoptionId", "ISO 9001");
        admin.post("/add_PROJECT_REPLACE.xf", "projectId", project, "replacedId", "GB 1-1990");
        // Adoption and replace rows are deleted by their own IDs, sent as adoptionId and
        // replacedId. Afterwards neither table has rows for the project.
        admin.post("/delete_PROJECT_ADOPTION.xf", "adoptionId", id("T_PROJECT_ADOPTION", "ADOPTION_ID", "ISO 9001"));
        admin.post("/delete_PROJECT_REPLACE.xf", "replacedId", id("T_PROJECT_REPLACE", "REPLACED_ID", "GB 1-1990"));
        assertEquals(0, count("T_PROJECT_ADOPTION", "PROJECT_ID", project) + count("T_PROJECT_REPLACE", "PROJECT_ID", project));
        // The project is removed only after its adoption and replace rows are gone.
        admin.post("/delete_STANDARD_PROJECT.xf", "id", project);
        assertEquals(0, count("T_STANDARD_PROJECT", "ID", project));

        admin.post("/add_STANDARD_PLACARD.xf", "title", "Placard 1", "region", "CN");
        String placard = id("T_STANDARD_PLACARD", "TITLE", "Placard 1");
        admin.post("/modify_STANDARD_PLACARD.xf", "id", placard, "title", "Placard 1b");
        admin.post("/add_STANDARD_PLACARD_ITEM.xf", "parentId", placard, "standardId", "GB 100");
        admin.post("/add_STANDARD_PLACARD_ITEM.xf", "parentId", placard, "standardId", "GB 101");
        // Items belong to a placard through parentId. A non-numeric parent gives the Error page.
        assertTrue(admin.post("/add_STANDARD_PLACARD_ITEM.xf", "parentId", "p", "standardId", "GB 102")
                .contains("<title>Error</title>"));
        String item = id("T_STANDARD_PLACARD_ITEM", "STANDARD_ID", "GB 101");
        admin.post("/modify_STANDARD_PLACARD_ITEM.xf", "id", item, "standardId", "GB 101b");
        admin.post("/delete_STANDARD_PLACARD_ITEM.xf", "id", id("T_STANDARD_PLACARD_ITEM", "STANDARD_ID", "GB 100"));
        assertEquals("GB 101b", col("T_STANDARD_PLACARD_ITEM", "STANDARD_ID", item));
        // Of the two items, GB 100 was deleted and GB 101 renamed, so one item remains under the
        // renamed placard.
        assertEquals(1, count("T_STANDARD_PLACARD_ITEM", "PARENT_ID", placard));
        assertEquals("Placard 1b", col("T_STANDARD_PLACARD", "TITLE", placard));
    }

    @Test
    public void uploadedFileIsImportedAndBadFilesAreRefused() throws Exception {
        // The upload action is given only a file name and looks for it in this folder. The test
        // writes the files there itself and removes them in finally.
        File dir = new File("src/main/webapp/files/upload");
        dir.mkdirs();
        File good = new File(dir, "test-good.csv");
        File bad = new File(dir, "test-bad.csv");
        try (FileOutputStream out = new FileOutputStream(good)) {
            // The good file has two comma-separated rows of eight fields. The second row leaves
            // two fields empty and is still imported, as UNCHECKED. The bad file has only two
            // fields.
            out.write("GB 50-2021,Bolts,Bolts,GB,CN,2021,5,2021-05-01\nGB 51-2021,Nuts,,GB,CN,2021,5,\n".getBytes("UTF-8"));
        }
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("GB 60-2021,Screws\n".getBytes("UTF-8"));
        }
        try {
            admin.post("/StandardFileUpload.xf", "Stddataimportconf", "StandardNewInfo", "filename", good.getName());
            assertEquals("UNCHECKED", col("T_STANDARD_NEW_INFO", "CHECKED_FLAG",
                    id("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 51-2021")));
            assertTrue(admin.post("/StandardFileUpload.xf", "Stddataimportconf", "StandardNewInfo",
                    "filename", bad.getName()).contains("does not match the import configuration"));
            // The configuration named None is refused. The count of 1 for GB 50-2021 shows the
            // good file was not imported a second time by that request.
            assertTrue(admin.post("/StandardFileUpload.xf", "Stddataimportconf", "None",
                    "filename", good.getName()).contains("configuration is missing or invalid"));
            assertEquals(0, count("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 60-2021"));
            assertEquals(1, count("T_STANDARD_NEW_INFO", "STANDARD_ID", "GB 50-2021"));
        } finally {
            good.delete();
            bad.delete();
        }
    }

    @Test
    public void organisationsAndTypesKeepTheirRules() throws Exception {
        admin.post("/StandardOrgTypeAdd.xf", "typecode", "ISO", "typename", "International");
        admin.post("/StandardOrgTypeAdd.xf", "typecode", "NAT", "typename", "National");
        // A type code already in use is refused, and only one organisation may be marked myorg
        // YES.
        assertTrue(admin.post("/StandardOrgTypeAdd.xf", "typecode", "ISO", "typename", "Again")
                .contains("This type code is already in use."));
        String nat = id("T_STANDARD_ORG_TYPE", "TYPE_CODE", "NAT");
        admin.post("/StandardOrgTypeModify.xf", "id", nat, "typename", "National bodies");
        assertEquals("National bodies", col("T_STANDARD_ORG_TYPE", "TYPE_NAME", nat));

        admin.post("/StandardOrgAdd.xf", "typecode", "ISO", "namecn", "ISO", "myorg", "YES", "summary2", "About ISO");
        admin.post("/StandardOrgAdd.xf", "typecode", "NAT", "namecn", "SAC", "myorg", "NO");
        assertTrue(admin.post("/StandardOrgAdd.xf", "typecode", "NAT", "namecn", "Other", "myorg", "YES")
                .contains("Only one organisation"));
        // A type still referred to by an organisation cannot be deleted. The same delete works
        // once SAC, its last organisation, is gone.
        assertTrue(admin.post("/StandardOrgTypeDelete.xf", "id", nat, "typecode", "NAT").contains("still used"));
        String sac = id("T_STANDARD_ORG", "NAME_CN", "SAC");
        admin.post("/StandardOrgModify.xf", "id", sac, "namecn", "SAC 2", "typecode", "NAT");
        assertEquals("SAC 2", col("T_STANDARD_ORG", "NAME_CN", sac));
        admin.post("/StandardOrgDelete.xf", "id", sac);
        admin.post("/StandardOrgTypeDelete.xf", "id", nat, "typecode", "NAT");
        assertEquals(0, count("T_STANDARD_ORG_TYPE", "ID", nat));
        admin.post("/StandardOrgTypeAdd.xf", "typecode", "OLD", "typename", "Old");
        // The list-page delete is posted with exactly the inputs on the OLD row, as ticking that
        // row would send them.
        admin.post("/admin/StandardOrgTypeDelete.xf", fieldsOfRow(admin.get("/pages/standardorg/orgtype_list.jsp"), ">OLD<"));
        assertEquals(0, count("T_STANDARD_ORG_TYPE", "TYPE_CODE", "OLD"));
    }

    @Test
    public void policyLawsWithTheirStandardsAndReplacements() throws Exception {
        admin.post("/add_POLICY_LAW.xf", "title", "Standardization Law", "lawNumber", "L-1", "content", "Article 1");
        admin.post("/add_POLICY_LAW.xf", "title", "Metrology Law", "lawNumber", "L-2", "content", "Article 1");
        String law = id("T_POLICY_LAW", "LAW_NUMBER", "L-1");
        String other = id("T_POLICY_LAW", "LAW_NUMBER", "L-2");
        // New laws start UNCHECKED.
        assertEquals("UNCHECKED", col("T_POLICY_LAW", "CHECKED_FLAG", law));
        WebAppServer.sql("UPDATE T_POLICY_LAW SET FILENAME = 'law1.txt' WHERE ID = ?", new Long(law));
        // fileOption delete sets FILENAME to null. Reading it through NVL as the text null tells
        // this apart from an empty name.
        admin.post("/modify_POLICY_LAW.xf", "id", law, "title", "Standardization Law 2017", "content", "Revised",
                "fileOption", "delete");
        assertEquals("null", col("T_POLICY_LAW", "NVL(FILENAME, 'null')", law));
        admin.post("/check_POLICY_LAW.xf", "idCheckBox", law);
        assertEquals("CHECKED", col("T_POLICY_LAW", "CHECKED_FLAG", law));
        assertEquals("Standardization Law 2017", col("T_POLICY_LAW", "TITLE", law));

        admin.post("/add_LAW_STANDARD.xf", "lawId", law, "standardId", "GB 1");
        admin.post("/add_LAW_REPLACE.xf", "lawId", law, "replacedId", "Old law");
        admin.post("/delete_LAW_STANDARD.xf", "standardId", id("T_LAW_STANDARD", "STANDARD_ID", "GB 1"));
        admin.post("/delete_LAW_REPLACE.xf", "replacedId", id("T_LAW_REPLACE", "REPLACED_ID", "Old law"));
        assertEquals(0, count("T_LAW_STANDARD", "LAW_ID", law) + count("T_LAW_REPLACE", "LAW_ID", law));
        // The list-page delete with the inputs of the L-2 row removes only that law.
        admin.post("/admin/delete_POLICY_LAW.xf", fieldsOfRow(admin.get("/pages/policy/policylaw_list.jsp"), ">L-2<"));
        assertEquals(0, count("T_POLICY_LAW", "ID", other));
    }

    @Test
    public void wtoNewsAndNotifications() throws Exception {
        admin.post("/wtonewsAdd.xf", "title", "TBT meeting", "region", "EU", "content", "text");
        admin.post("/wtonewsAdd.xf", "title", "SPS notice", "region", "US", "content", "text");
        String news = id("T_WTO_NEW", "TITLE", "TBT meeting");
        admin.post("/wtonewsModify.xf", "id", news, "title", "TBT meeting 2", "content", "new");
        // REGION was not sent with the modify and keeps EU.
        assertEquals("EU", col("T_WTO_NEW", "REGION", news));
        assertEquals("TBT meeting 2", col("T_WTO_NEW", "TITLE", news));
        // An id with no row fails.
        assertTrue(admin.post("/wtonewsModify.xf", "id", "999", "title", "nobody").contains(FAILED));
        admin.post("/wtonewsDelete.xf", "checkbox", news);
        assertEquals(0, count("T_WTO_NEW", "ID", news));

        admin.post("/wtoNotificationAdd.xf", "notifyCode", "G/TBT/N/EU/1", "title", "Toys", "pages", "3");
        admin.post("/wtoNotificationAdd.xf", "notifyCode", "G/TBT/N/US/2", "title", "Cars");
        // A non-numeric pages value fails and stores nothing, which the X count below confirms.
        assertTrue(admin.post("/wtoNotificationAdd.xf", "notifyCode", "X", "pages", "three").contains(FAILED));
        String toys = id("T_WTO_NOTIFICATION", "NOTIFY_CODE", "G/TBT/N/EU/1");
        admin.post("/wtoNotificationModify.xf", "id", toys, "notifyCode", "G/TBT/N/EU/1", "title", "Toys 2");
        assertEquals("Toys 2", col("T_WTO_NOTIFICATION", "TITLE", toys));
        admin.post("/wtoNotificationDelete.xf", "checkbox", toys);
        assertEquals(0, count("T_WTO_NOTIFICATION", "NOTIFY_CODE", "X") + count("T_WTO_NOTIFICATION", "ID", toys));
    }

    @Test
    public void feedbackDeskFaqExpertsAndUnits() throws Exception {
        admin.post("/FaqAdd.xf", "question", "How to order?", "answer", "Use the shop.");
        String faq = id("T_FAQ", "QUESTION", "How to order?");
        admin.post("/FaqModify.xf", "id", faq, "question", "How do I order?", "answer", "Web shop.");
        assertEquals("Web shop.", col("T_FAQ", "ANSWER", faq));
        // A non-numeric id fails.
        assertTrue(admin.post("/FaqModify.xf", "id", "one").contains(FAILED));
        admin.post("/FaqDelete.xf", "id", faq);

        admin.post("/ExpertConsultAdd.xf", "writer", "Li", "question", "Scope of GB 1?");
        admin.post("/ExpertConsultAdd.xf", "writer", "Wang", "question", "Is GB 2 valid?");
        String li = id("T_EXPERT_CONSULT", "WRITER", "Li");
        admin.post("/ExpertConsultModify.xf", "id", li, "answer", "All products.");
        assertEquals("All products.", col("T_EXPERT_CONSULT", "ANSWER", li));
        // Turning a consultation into an FAQ stores the posted question and answer as a new T_FAQ
        // row.
        admin.post("/ExpertConsultToFaq.xf", "question", "Scope of GB 1?", "answer", "All products.");
        assertEquals(1, count("T_FAQ", "QUESTION", "Scope of GB 1?"));
        admin.post("/ExpertConsultDelete.xf", "id", li);
        assertEquals(0, count("T_EXPERT_CONSULT", "ID", li));

        admin.post("/UnitAdd.xf", "name", "Unit A");
        admin.post("/UnitAdd.xf", "name", "Unit B");
        // A name already in use is refused.
        assertTrue(admin.post("/UnitAdd.xf", "name", "Unit A").contains("This name is already in use."));
        String unit = id("T_UNIT", "NAME", "Unit B");
        admin.post("/UnitModify.xf", "id", unit, "name", "Unit B2");
        admin.post("/UnitDelete.xf", "id", id("T_UNIT", "NAME", "Unit A"));
        // With no filter, every unit is read. The single name holds only while no other test
        // leaves rows in T_UNIT.
        List<String> names = WebAppServer.query("SELECT NAME FROM T_UNIT");
        assertEquals(1, names.size());
        assertEquals("Unit B2", names.get(0));

        // the about page: the uploaded file becomes the page cssn.jsp of the AboutHtml folder
        File about = new File("src/main/webapp/files/about/test-about.html");
        about.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(about)) {
            out.write("<p>About us</p>".getBytes("UTF-8"));
        }
        // The answer to the upload is the units page, and cssn.jsp then holds the uploaded bytes
        // unchanged.
        assertTrue(admin.post("/AboutUpload.xf", "htmlname", about.getName()).contains("Units"));
        assertEquals("<p>About us</p>", new String(java.nio.file.Files.readAllBytes(
                new File(about.getParentFile(), "cssn.jsp").toPath()), "UTF-8"));
    }

    @Test
    public void feedbackIsAnsweredAndDeletedByTheDesk() throws Exception {
        // Each add answers with the list page, so the second page shows both requests.
        admin.post("/feedbackAdminUserAdd.xf", "writer", "Zhao", "request", "Where is GB 1?", "anwerType", "mail");
        String page = admin.post("/feedbackAdminUserAdd.xf", "writer", "Qian", "request", "Price?", "anwerType", "tel");
        assertTrue(page, page.contains("Where is GB 1?") && page.contains("Price?"));
        String zhao = id("T_FEEDBACK", "WRITER", "Zhao");
        // requestAmd carries the changed request and response the answer shown on the list.
        // ANSWER_TYPE, not sent here, stays mail.
        page = admin.post("/feedbackAdminModify.xf", "id", zhao, "requestAmd", "Where is GB 1-2021?",
                "response", "On the shelf");
        assertTrue(page, page.contains("On the shelf"));
        assertEquals("mail", col("T_FEEDBACK", "ANSWER_TYPE", zhao));
        // An empty id fails, as does deleting an id with no row.
        assertTrue(admin.post("/feedbackAdminModify.xf", "id", "", "response", "x").contains(FAILED));
        page = admin.post("/feedbackAdminDelete.xf", "id", id("T_FEEDBACK", "WRITER", "Qian"));
        // Deleting Qian's request returns the list without it, while Zhao's answered request
        // stays.
        assertTrue(page, !page.contains("Price?") && page.contains("On the shelf"));
        assertTrue(admin.post("/feedbackAdminDelete.xf", "id", "999999").contains(FAILED));
    }
}
