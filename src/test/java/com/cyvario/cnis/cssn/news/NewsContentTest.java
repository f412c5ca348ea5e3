/*
 * Drives the admin actions for news, articles, lectures, meetings, experts, topics and XML-kept
 * lists over HTTP as one logged-in administrator, then checks the returned page and the database
 * rows. start inserts the user with an encrypted password and logs it in once, and all tests share
 * that client's session. The helpers id and col read single values back by a column value or by
 * ID, and idBefore scrapes a row's id from a rendered list. Failing input is expected to give the
 * generic error page or, without a login, the login page.
 */
package com.cyvario.cnis.cssn.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.topic.TopicQuery;
import com.cyvario.cnis.cssn.test.WebAppServer;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * News, articles, lectures, meetings, experts, topics and the XML-kept content (enterprises,
 * knowledge, codex, magazines, members, tech laws, store units), driven through the running program.
 */
public class NewsContentTest {

    /**
     * Shared by every test; its login name is what the actions record as REGISTER.
     */
    private static WebAppServer.Client admin;

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // The row holds the encrypted form of the password, while the login below posts the plain
        // text.
        WebAppServer.sql("INSERT INTO T_USER (USERID, PASSWORD, NAME) VALUES (?, ?, ?)",
                "nwadmin", EncryptUtil.Encrypt("secret".getBytes()), "News Editor");
        admin = new WebAppServer.Client();
        admin.post("/AdminLogin.xf", "userid", "nwadmin", "password", "secret");
    }

    /**
     * Table and column are joined into the SQL text, and only the value is bound; get(0) returns
     * the first match and fails when nothing matches.
     */
    private static String id(String table, String column, String value) throws Exception {
        return WebAppServer.query("SELECT ID FROM " + table + " WHERE " + column + " = ?", value).get(0);
    }

    private static String col(String table, String column, String id) throws Exception {
        // The id is bound as a Long, so it is compared with ID as a number.
        return WebAppServer.query("SELECT " + column + " FROM " + table + " WHERE ID = ?", new Long(id)).get(0);
    }

    @Test
    public void newsIsAddedCheckedTakenOfflineModifiedAndDeleted() throws Exception {
        String page = admin.post("/newsAdd.xf", "newsTitle", "Rail standard", "newsAuthor", "Ann",
                "newsKeyword", "rail", "newsType", "NOTICE", "newsContent", "Rail text");
        assertTrue(page, page.contains("Rail standard"));
        // A second item with no author or type, so both can be handled together below.
        admin.post("/newsAdd.xf", "newsTitle", "Water standard", "newsKeyword", "water", "newsContent", "Water text");
        String rail = id("T_NEWS", "TITLE", "Rail standard");
        String water = id("T_NEWS", "TITLE", "Water standard");
        // New news starts UNCHECKED and records the logged-in user as REGISTER.
        assertEquals("UNCHECKED", col("T_NEWS", "CHECKED_FLAG", rail));
        assertEquals("nwadmin", col("T_NEWS", "REGISTER", rail));

        // Two checkbox values in one post check both items; checking also sets STATUS to ONLINE
        // and writes the content XML named by CONTENT_FILE.
        admin.post("/newsCheck.xf", "checkbox", rail, "checkbox", water);
        assertEquals("CHECKED", col("T_NEWS", "CHECKED_FLAG", rail));
        assertEquals("ONLINE", col("T_NEWS", "STATUS", water));
        // The path is relative to the working directory, so the test must run from the project
        // root.
        File xml = new File("src/main/webapp/files/news/xml/" + col("T_NEWS", "CONTENT_FILE", rail));
        assertTrue(xml.getPath(), xml.exists());

        // Offline sets CANCEL and online restores ONLINE.
        admin.post("/newsOfflineList.xf", "checkbox", water);
        assertEquals("CANCEL", col("T_NEWS", "STATUS", water));
        admin.post("/newsOnlineList.xf", "checkbox", water);
        assertEquals("ONLINE", col("T_NEWS", "STATUS", water));

        // Modifying without newsAuthor clears AUTHOR but keeps REGISTER, sets the item back to
        // UNCHECKED and removes the published XML file.
        admin.post("/newsModify.xf", "id", rail, "newsTitle", "Rail standard 2", "newsContent", "New text");
        assertEquals("UNCHECKED", col("T_NEWS", "CHECKED_FLAG", rail));
        // NVL turns a null AUTHOR into the text 'null', so the joined string is not null.
        assertEquals("null nwadmin", col("T_NEWS", "NVL(AUTHOR, 'null') || ' ' || REGISTER", rail));
        assertEquals("Rail standard 2", col("T_NEWS", "TITLE", rail));
        assertFalse(xml.exists());

        admin.post("/newsDelete.xf", "checkbox", rail, "checkbox", water);
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_NEWS WHERE ID IN (?, ?)", new Long(rail), new Long(water)).size());
    }

    @Test
    public void newsMistakesShowTheErrorPageOrTheLogin() throws Exception {
        // No item selected: the checked list is missing, which the action reports as a system error.
        assertTrue(admin.post("/newsCheck.xf").contains("The system could not complete the operation."));
        // A topic that is not a number.
        assertTrue(admin.post("/newsAdd.xf", "newsTitle", "Bad", "newsTopic", "x", "newsContent", "t")
                .contains("The system could not complete the operation."));
        // A fresh client has no login, so the add is answered with the login page.
        assertTrue(new WebAppServer.Client().post("/newsAdd.xf", "newsTitle", "Anon").contains("Administrator login"));
    }

    /** The id of the row (its checkbox or radio value) shown last before the given text. */
    private static String idBefore(String page, String text) {
        // Only text before the first occurrence of the given text is searched, and the last
        // value="digits" found wins: with value="12" and then value="15" before the text, the
        // result is "15". If no such value appears, the result is null; if the text is absent,
        // substring(0, -1) throws.
        Matcher m = Pattern.compile("value=\"(\\d+)\"").matcher(page.substring(0, page.indexOf(text)));
        String id = null;
        while (m.find()) id = m.group(1);
        return id;
    }

    @Test
    public void articleIsAddedCheckedAndDeleted() throws Exception {
        // publishDate is sent as epoch milliseconds.
        admin.post("/articleAdd.xf", "title", "Steel article", "keywords", "steel", "content", "Steel text",
                "topicId", "3", "expertId", "7", "publishDate", "1700000000000");
        String steel = id("T_ARTICLE", "TITLE", "Steel article");
        // Articles keep their check state in STATUS, not in CHECKED_FLAG as news does.
        assertEquals("UNCHECKED", col("T_ARTICLE", "STATUS", steel));
        assertEquals("7", col("T_ARTICLE", "EXPERT_ID", steel));
        String page = admin.post("/articleCheck.xf", "checkbox", steel);
        assertTrue(page, page.contains("Steel article"));
        assertEquals("CHECKED", col("T_ARTICLE", "STATUS", steel));
        // published without an author: the XML still holds the article
        assertTrue(new File("src/main/webapp/files/article/xml/" + col("T_ARTICLE", "CONTENT_LINK", steel)).length() > 0);
        // Taking an article offline returns it to UNCHECKED, while news goes to CANCEL.
        admin.post("/articleOfflineList.xf", "checkbox", steel);
        assertEquals("UNCHECKED", col("T_ARTICLE", "STATUS", steel));
        // Checked again, so the modify below can be seen to reset the state.
        admin.post("/articleCheck.xf", "checkbox", steel);
        page = admin.post("/articleModify.xf", "id", steel, "title", "Steel article 2", "content", "New text",
                "topicId", "5", "expertId", "9");
        assertTrue(page, page.contains("Steel article 2"));
        assertEquals("UNCHECKED", col("T_ARTICLE", "STATUS", steel));
        assertEquals("9", col("T_ARTICLE", "EXPERT_ID", steel));
        // A non-numeric expertId makes the modify fail with the generic error page.
        assertTrue(admin.post("/articleModify.xf", "id", steel, "content", "x", "expertId", "nine")
                .contains("The system could not complete the operation."));
        admin.post("/articleDelete.xf", "checkbox", steel);
        // Looked up by the modified title, since the original one no longer exists.
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_ARTICLE WHERE TITLE = 'Steel article 2'").size());
        assertTrue(admin.post("/articleAdd.xf", "title", "No expert", "expertId", "seven", "content", "x")
                .contains("The system could not complete the operation."));
    }

    @Test
    public void articleModifyStoresTheNewPublishDate() throws Exception {
        admin.post("/articleAdd.xf", "title", "Dated article", "content", "x", "topicId", "3", "expertId", "7",
                "publishDate", "1700000000000");
        String dated = id("T_ARTICLE", "TITLE", "Dated article");
        admin.post("/articleModify.xf", "id", dated, "title", "Dated article", "content", "x", "topicId", "3",
                "expertId", "7", "publishDate", "1600000000000");
        // The stored day is that of the second timestamp, not the first, so modify stores the new
        // publishDate.
        assertEquals("2020-09-13", col("T_ARTICLE", "TO_CHAR(PUBLISH_DATE, 'YYYY-MM-DD')", dated));
    }

    @Test
    public void lectureIsAddedCheckedAndDeleted() throws Exception {
        admin.post("/lectureAdd.xf", "author", "Prof Lin", "keywords", "gas", "content", "Gas lecture",
                "topicId", "4", "publishDate", "1700000000000");
        // Looked up by AUTHOR, since no title is posted for a lecture.
        String lecture = id("T_TOPIC_LECTURE", "AUTHOR", "Prof Lin");
        admin.post("/lectureCheck.xf", "checkbox", lecture);
        assertEquals("CHECKED", col("T_TOPIC_LECTURE", "STATUS", lecture));
        // A lecture taken offline goes back to UNCHECKED.
        admin.post("/lectureOfflineList.xf", "checkbox", lecture);
        assertEquals("UNCHECKED", col("T_TOPIC_LECTURE", "STATUS", lecture));
        String page = admin.post("/lectureModify.xf", "id", lecture, "author", "Prof Lin", "keywords", "gas2",
                "content", "Gas lecture 2", "topicId", "5");
        assertTrue(page, page.contains("gas2"));
        // The modify moves the lecture to topic 5.
        assertEquals("5", col("T_TOPIC_LECTURE", "TOPIC_ID", lecture));
        admin.post("/lectureDelete.xf", "checkbox", lecture);
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_TOPIC_LECTURE WHERE AUTHOR = 'Prof Lin'").size());
    }

    @Test
    public void meetingIsAddedCheckedModifiedAndDeleted() throws Exception {
        admin.post("/meetingAdd.xf", "topic", "Annual meeting", "address", "Hall 1", "summary", "Agenda",
                "meetingDate", "1700000000000", "unitAux", "CISA");
        String meeting = id("T_MEETING_INFO", "TOPIC", "Annual meeting");
        admin.post("/meetingCheck.xf", "checkbox", meeting);
        assertEquals("CHECKED", col("T_MEETING_INFO", "STATUS", meeting));
        String page = admin.post("/meetingModify.xf", "id", meeting, "topic", "Annual meeting 2", "address", "Hall 2",
                "meetingDate", "1700000000000");
        assertTrue(page, page.contains("Annual meeting 2"));
        // Modifying without unitAux clears UNIT_AUX to null and sets the meeting back to
        // UNCHECKED.
        assertEquals("UNCHECKED null", col("T_MEETING_INFO", "STATUS || ' ' || NVL(UNIT_AUX, 'null')", meeting));
        admin.post("/meetingDelete.xf", "checkbox", meeting);
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_MEETING_INFO WHERE ADDRESS = 'Hall 2'").size());
    }

    @Test
    public void expertIsAddedModifiedAndDeleted() throws Exception {
        // Experts have no check step: add, modify and delete act directly.
        admin.post("/add_EXPERT_INFO.xf", "expertName", "Dr Zhou", "email", "zhou@example.com", "status", "ON");
        String expert = id("T_EXPERT_INFO", "EXPERT_NAME", "Dr Zhou");
        admin.post("/modify_EXPERT_INFO.xf", "id", expert, "expertName", "Dr Zhou Li", "email", "li@example.com");
        assertEquals("Dr Zhou Li", col("T_EXPERT_INFO", "EXPERT_NAME", expert));
        // The delete answers with the list, which must no longer show the name.
        String page = admin.post("/delete_EXPERT_INFO.xf", "id", expert);
        assertFalse(page, page.contains("Dr Zhou Li"));
        // A non-numeric id gives a different error page, marked by "<h1>Error</h1>".
        assertTrue(admin.post("/delete_EXPERT_INFO.xf", "id", "none").contains("<h1>Error</h1>"));
    }

    @Test
    public void topicIsAddedCheckedModifiedAndDeleted() throws Exception {
        admin.post("/topicAdd.xf", "title", "Energy topic");
        String topic = id("T_TOPIC", "TITLE", "Energy topic");
        // A new topic starts as CANCEL, and checking it sets ONLINE.
        assertEquals("CANCEL", col("T_TOPIC", "STATUS", topic));
        admin.post("/topicCheck.xf", "checkbox", topic);
        assertEquals("ONLINE", col("T_TOPIC", "STATUS", topic));
        String page = admin.post("/topicModify.xf", "id", topic, "title", "Energy topic 2");
        assertTrue(page, page.contains("Energy topic 2"));
        admin.post("/topicDelete.xf", "checkbox", topic);
        assertEquals(0, WebAppServer.query("SELECT ID FROM T_TOPIC WHERE TITLE = 'Energy topic 2'").size());
    }

    @Test
    public void xmlKeptContentIsAddedModifiedAndDeleted() throws Exception {
        // Enterprises are keyed by name: modify and delete post the name, not an id.
        String page = admin.post("/enterpriseAdd.xf", "name", "Acme", "nameEn", "Acme Ltd", "info", "Maker");
        assertTrue(page, page.contains("Acme Ltd"));
        page = admin.post("/enterpriseModify.xf", "name", "Acme", "nameEn", "Acme Group", "info", "Maker");
        assertTrue(page, page.contains("Acme Group") && !page.contains("Acme Ltd"));
        assertFalse(admin.post("/enterpriseDelete.xf", "checkbox", "Acme").contains("Acme Group"));

        // The question holds a double space, which the kept text stores as &nbsp;, so only the
        // part after it is searched for.
        page = admin.post("/knowledgeAdd.xf", "type", "faq", "question", "What  is GB?", "answer", "Standard");
        // A single space is kept and a double space becomes &nbsp; when the text is kept.
        assertTrue(page, page.contains("is GB?"));
        // The id shown in that row's checkbox or radio is used for the modify and the delete.
        String knowledgeId = idBefore(page, "is GB?");
        page = admin.post("/knowledgeModify.xf", "id", knowledgeId, "type", "faq", "question", "Which GB?", "answer", "Any");
        // The modified list shows the question as "question=Which GB?".
        assertTrue(page, page.contains("question=Which GB?"));
        assertFalse(admin.post("/knowledgeDelete.xf", "checkbox", knowledgeId).contains("Which GB?"));

        // The four kinds share the same fields and the URL pattern kind + Add, Modify and Delete.
        for (String kind : new String[] {"codex", "magazine", "member", "techLaw"}) {
            page = admin.post("/" + kind + "Add.xf", "name", kind + " one", "classify", "c1", "info", "i");
            assertTrue(kind + page, page.contains(kind + " one"));
            String id = idBefore(page, kind + " one");
            page = admin.post("/" + kind + "Modify.xf", "id", id, "name", kind + " two", "classify", "c2", "info", "i");
            assertTrue(kind + page, page.contains(kind + " two"));
            // tech laws are deleted one at a time by their radio button, the others by checkboxes
            page = admin.post("/" + kind + "Delete.xf", kind.equals("techLaw") ? "id" : "checkbox", id);
            assertFalse(kind + page, page.contains(kind + " two"));
        }
        // Store units are added by GET, with the kind in t, the store id in sid and the unit in u.
        page = admin.get("/StoreUnitAdd.xf?t=member&sid=1&u=u1");
        assertTrue(page, page.contains("u1"));
    }

    @Test
    public void keptContentWithALessThanSignOrAnEmptiedAttributeIsSavedReadable() throws Exception {
        // A name containing "<" must be written so that the file still loads.
        admin.post("/codexAdd.xf", "name", "Bars < 5 mm", "classify", "c1", "info", "i");
        // The file must still load for the next add.
        String page = admin.post("/codexAdd.xf", "name", "Plates", "classify", "c1", "info", "i");
        // The second add succeeds only if the first write could be read back, and the page shows
        // the first name escaped as &lt;.
        assertTrue(page, page.contains("Plates") && page.contains("Bars &lt; 5 mm"));

        // A member no longer checked as ours loses the mark on modify.
        page = admin.post("/memberAdd.xf", "name", "Member Y", "isMemberOfUs", "Y", "info", "i");
        String id = idBefore(page, "Member Y");
        // The modify omits isMemberOfUs, so the mark must be dropped.
        page = admin.post("/memberModify.xf", "id", id, "name", "Member Y", "info", "i");
        // Slicing from the row's value attribute up to its closing </tr> limits the check to that
        // one row.
        String row = page.substring(page.indexOf("value=\"" + id + "\""));
        assertTrue(page, row.contains("Member Y") && !row.substring(0, row.indexOf("</tr>")).contains("IsMemberOfUs"));
    }

    @Test
    public void eachRootOfATopicGroupIsItsOwnNode() throws Exception {
        // Positional rows for group NG9: two roots with no parent, and NC1 under NR1.
        WebAppServer.sql("INSERT INTO T_TOPIC_CATEGORY VALUES (9801,'NR1','r1','1',NULL,NULL,'NG9',NULL),"
                + "(9802,'NR2','r2','2',NULL,NULL,'NG9',NULL),(9803,'NC1','c1','3','NR1',NULL,'NG9',NULL)");
        // Each root is its own object, joined by a comma; NC1 is nested in NR1's ChildNode, and
        // NR2, having no child, has no ChildNode key.
        assertEquals("{\"cgyUid\" : \"NR1\", \"cgyName\" : \"r1\", \"ChildNode\" : [{\"cgyUid\" : \"NC1\", \"cgyName\" : \"c1\"}]},"
                + "{\"cgyUid\" : \"NR2\", \"cgyName\" : \"r2\"}", new TopicQuery().getTopicTreeMenu1("NG9"));
    }
}
