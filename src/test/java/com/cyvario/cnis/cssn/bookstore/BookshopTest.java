/*
 * Boots the web program once, seeds a product, a book-order row and a member account with login,
 * then posts the bookshop's admin and shop forms and checks the pages and the rows they leave.
 * Admin forms for new books, recommendations, database products, members and foreshows are
 * exercised for add, modify and delete, with inputs that must be refused (non-numeric level,
 * fractional price, empty amount, missing summary). Shop tests cover subscriptions, the personal
 * case and ordering. Those that need a member call logon(), which returns a client whose session
 * the later posts rely on.
 */
package com.cyvario.cnis.cssn.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvario.cnis.cssn.common.EncryptUtil;
import com.cyvario.cnis.cssn.test.WebAppServer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The bookshop's catalogue, member and request jobs through the running program.
 */
public class BookshopTest {

    @BeforeClass
    public static void start() throws Exception {
        WebAppServer.start();
        // Product BS-P1 is the row the modify test renames and the case tests add.
        WebAppServer.sql("INSERT INTO T_DB_PRODUCT (H_ID, H_NAME, H_OUTPUT_PRICE) VALUES (?, ?, ?)", "BS-P1", "Old name", 10);
        // BS-Y1 starts with IS_AVOID 1, which the destroy test expects to survive destroying.
        WebAppServer.sql("INSERT INTO T_YG_SD (YS_ID, M_ID, IS_AVOID) VALUES (?, ?, ?)", "BS-Y1", "M1", "1");
        // Account 7301 with balance 100. Its user row below carries REAL_NAME 'Reader', which the
        // case table stores as the user id.
        WebAppServer.sql("INSERT INTO T_NV_ACCOUNT (ACCOUNT_ID, LOGIN_NAME, ACCOUNT_ROLE, ACCOUNT_MODE, ACCOUNT_BLANCE, OVERDRAFT,"
                + " ACCOUNT_STATUS, REGISTER_TYPE) VALUES (7301, 'bsreader', 'U', 'AM_MULTI', 100, 0, 'AS_NORMAL', 'RT_SELF')");
        WebAppServer.sql("INSERT INTO T_NV_USER (LOGIN_NAME, ACCOUNT_ID, LOGIN_PASSWD, REAL_NAME, EMAIL, LOGIN_TIME, REGISTER_DATE)"
                + " VALUES ('bsreader', 7301, ?, 'Reader', 'bs@example.com', 0, CURRENT_TIMESTAMP)", EncryptUtil.Encrypt("pw".getBytes()));
    }

    @Test
    public void newBooksAreAddedListedAndDeleted() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/bookstore/addT_BOOK_NEW.xf", "hId", "BS-B1", "hName", "Standards Handbook");
        // The add page lists the current new books, so after the second add both titles appear.
        String page = c.post("/bookstore/addT_BOOK_NEW.xf", "hId", "BS-B2", "hName", "Metrology");
        assertTrue(page, page.contains("Standards Handbook") && page.contains("Metrology"));
        // IDs are generated, so the test reads the id back by H_ID before deleting.
        String id = WebAppServer.query("SELECT ID FROM T_BOOK_NEW WHERE H_ID = ?", "BS-B1").get(0);
        page = c.post("/bookstore/deleteT_BOOK_NEW.xf", "Id", id);
        assertTrue(page, !page.contains("Standards Handbook") && page.contains("Metrology"));
    }

    @Test
    public void recommendationNeedsANumericLevel() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        String page = c.post("/bookstore/addT_BOOK_NEW_COMMEND.xf", "hId", "BS-C1", "commendLevel", "high");
        assertTrue(page, page.contains("The system could not complete the operation"));
        page = c.post("/bookstore/addT_BOOK_NEW_COMMEND.xf", "hId", "BS-C1", "commendLevel", "3");
        assertTrue(page, page.contains("BS-C1"));
        c.post("/bookstore/addT_BOOK_NEW_COMMEND.xf", "hId", "BS-C2", "commendLevel", "5");
        String id = WebAppServer.query("SELECT ID FROM T_BOOK_NEW_COMMEND WHERE H_ID = ?", "BS-C1").get(0);
        page = c.post("/bookstore/deleteT_BOOK_NEW_COMMEND.xf", "Id", id);
        assertTrue(page, !page.contains("BS-C1") && page.contains("BS-C2"));
        assertTrue(c.post("/bookstore/deleteT_BOOK_NEW_COMMEND.xf", "Id", "x").contains("could not complete"));
    }

    @Test
    public void databaseProductsAreAddedModifiedAndDeleted() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/bookstore/addT_DATABASE_PRODUCT.xf", "name", "BS Full", "priceAll", "1200", "format", "CD");
        // The second product, with price 12.5 and no format, is refused with the error page.
        assertTrue(c.post("/bookstore/addT_DATABASE_PRODUCT.xf", "name", "BS Lite", "priceAll", "12.5")
                .contains("The system could not complete the operation"));
        String id = WebAppServer.query("SELECT ID FROM T_DATABASE_PRODUCT WHERE NAME = ?", "BS Full").get(0);
        // The modify page must show the new name and price 1300 for the id read back by name.
        String page = c.post("/bookstore/modifyT_DATABASE_PRODUCT.xf", "id", id, "name", "BS Full 2", "priceAll", "1300");
        assertTrue(page, page.contains("BS Full 2") && page.contains("1300"));
        page = c.post("/bookstore/deleteT_DATABASE_PRODUCT.xf", "id", id);
        assertTrue(page, !page.contains("BS Full 2"));
    }

    @Test
    public void membersAreAddedModifiedAndDeleted() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/bookstore/addT_DB_MEMBER.xf", "mId", "BS-M1", "mName", "Li Lei", "mMaxMoney", "500");
        // An empty maximum amount is refused, while the first member with 500 is stored.
        assertTrue(c.post("/bookstore/addT_DB_MEMBER.xf", "mId", "BS-M2", "mName", "Han", "mMaxMoney", "")
                .contains("The system could not complete the operation"));
        c.post("/bookstore/modifyT_DB_MEMBER.xf", "mId", "BS-M1", "mName", "Li Lei 2", "mMaxMoney", "600");
        assertEquals("Li Lei 2", WebAppServer.query("SELECT M_NAME FROM T_DB_MEMBER WHERE M_ID = ?", "BS-M1").get(0));
        c.post("/bookstore/deleteT_DB_MEMBER.xf", "mId", "BS-M1");
        assertTrue(WebAppServer.query("SELECT M_NAME FROM T_DB_MEMBER WHERE M_ID = ?", "BS-M1").isEmpty());
    }

    @Test
    public void memberDatesAreTakenAsYearMonthDay() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        c.post("/bookstore/addT_DB_MEMBER.xf", "mId", "BS-M3", "mName", "Wei", "mMaxMoney", "100",
                "mBirthday", "1980-02-03", "joinDate", "2020-01-15");
        assertEquals("[1980-02-03 2020-01-15]", WebAppServer.query("SELECT TO_CHAR(M_BIRTHDAY, 'YYYY-MM-DD') || ' ' || TO_CHAR(JOIN_DATE, 'YYYY-MM-DD') FROM T_DB_MEMBER"
                + " WHERE M_ID = ?", "BS-M3").toString());
        // Birthday is sent as 03/02/1980, not year-month-day. The test expects it stored as null
        // while the join date is updated.
        c.post("/bookstore/modifyT_DB_MEMBER.xf", "mId", "BS-M3", "mName", "Wei", "mMaxMoney", "100",
                "mBirthday", "03/02/1980", "joinDate", "2021-06-30");
        // UNION ALL returns the two dates as separate rows, so a null birthday shows as its own
        // null entry instead of disappearing inside a concatenated string.
        assertEquals("[null, 2021-06-30]", WebAppServer.query("SELECT TO_CHAR(M_BIRTHDAY, 'YYYY-MM-DD') FROM T_DB_MEMBER WHERE M_ID = ? UNION ALL"
                + " SELECT TO_CHAR(JOIN_DATE, 'YYYY-MM-DD') FROM T_DB_MEMBER WHERE M_ID = ?", "BS-M3", "BS-M3").toString());
    }

    @Test
    public void productIsModified() throws Exception {
        String page = new WebAppServer.Client().post("/bookstore/modifyT_DB_PRODUCT.xf", "hId", "BS-P1",
                "hName", "New name", "hOutputPrice", "20.5");
        assertTrue(page, page.contains("New name") && page.contains("20.5"));
    }

    @Test
    public void foreshowsNeedASummary() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // A foreshow without a summary is refused, while one with a summary is stored and can be
        // modified.
        assertTrue(c.post("/bookstore/addT_DB_PRODUCT_FORESHOW.xf", "hId", "BS-F0", "hName", "No summary")
                .contains("The system could not complete the operation"));
        c.post("/bookstore/addT_DB_PRODUCT_FORESHOW.xf", "hId", "BS-F1", "hName", "Upcoming", "summary", "Soon");
        String id = WebAppServer.query("SELECT ID FROM T_DB_PRODUCT_FORESHOW WHERE H_ID = ?", "BS-F1").get(0);
        String page = c.post("/bookstore/modifyT_DB_PRODUCT_FORESHOW.xf", "id", id, "hId", "BS-F1", "hName",
                "Upcoming 2", "summary", "Later", "price", "13");
        assertTrue(page, page.contains("Upcoming 2"));
        page = c.post("/bookstore/deleteT_DB_PRODUCT_FORESHOW.xf", "Id", id);
        assertTrue(page, !page.contains("Upcoming 2"));
    }

    @Test
    public void bookOrderIsDestroyedKeepingItsOtherFlags() throws Exception {
        // Destroying sets IS_DESTROY to 1 and leaves the seeded IS_AVOID of 1 as it was. The avoid
        // request then sets IS_AVOID to 2.
        String page = new WebAppServer.Client().post("/bookstore/YgSdDestroy.xf", "id", "BS-Y1");
        assertTrue(page, page.contains("BS-Y1"));
        assertEquals("1", WebAppServer.query("SELECT IS_DESTROY FROM T_YG_SD WHERE YS_ID = ?", "BS-Y1").get(0));
        assertEquals("1", WebAppServer.query("SELECT IS_AVOID FROM T_YG_SD WHERE YS_ID = ?", "BS-Y1").get(0));
        new WebAppServer.Client().post("/bookstore/YgSdAvoid.xf", "id", "BS-Y1");
        assertEquals("2", WebAppServer.query("SELECT IS_AVOID FROM T_YG_SD WHERE YS_ID = ?", "BS-Y1").get(0));
    }

    @Test
    public void subscriptionStoresTheOtherPublisherOnlyWhenChecked() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        // other_publisher is stored only when chkbox is sent: "Other" for the first book, null for
        // the second.
        c.post("/shop/destineAdd.xf", "bookname", "BS Handbook", "publisher", "SPC", "other_publisher", "Other",
                "chkbox", "yes");
        c.post("/shop/destineAdd.xf", "bookname", "BS Guide", "publisher", "SPC", "other_publisher", "Other");
        assertEquals("Other", WebAppServer.query("SELECT OTHER_PUBLISHER FROM T_BOOK_SUBSCRIBE WHERE BOOKNAME = ?",
                "BS Handbook").get(0));
        assertEquals(null, WebAppServer.query("SELECT OTHER_PUBLISHER FROM T_BOOK_SUBSCRIBE WHERE BOOKNAME = ?",
                "BS Guide").get(0));
        assertTrue(c.post("/shop/overseasSellAdd.xf", "StadId", "ASTM A1", "amount", "2")
                .contains("Your request was sent"));
    }

    @Test
    public void myCaseAsksForLogin() throws Exception {
        // Without a session the case request answers with a page pointing to the logon action.
        assertTrue(new WebAppServer.Client().post("/shop/MyCaseAdd.xf", "hid", "BS-P1").contains("/customer/logon.do"));
        WebAppServer.Client c = new WebAppServer.Client();
        // A non-numeric quantity gives a whole-number message on a normal page. c.status holds the
        // last response code, 200.
        assertTrue(c.post("/pages/shopping/car.jsp", "hId", "BS-P1", "quantity", "two").contains("whole number"));
        assertEquals(200, c.status);
    }

    /**
     * Returns a fresh client logged on as the seeded member, failing the calling test at once if
     * the logon page is not returned.
     */
    static WebAppServer.Client logon() throws Exception {
        WebAppServer.Client c = new WebAppServer.Client();
        assertTrue(c.post("/customer/logon.do", "loginName", "bsreader", "password", "pw").contains("Logged on"));
        return c;
    }

    @Test
    public void memberKeepsBooksInHisCaseOnce() throws Exception {
        WebAppServer.Client c = logon();
        c.post("/shop/MyCaseAdd.xf", "hid", "BS-P1");
        String page = c.post("/shop/MyCaseAdd.xf", "hid", "BS-P9");
        assertTrue(page, page.contains("BS-P1") && page.contains("BS-P9"));
        // Adding BS-P1 a second time is refused, so each book is kept once per user.
        assertTrue(c.post("/shop/MyCaseAdd.xf", "hid", "BS-P1").contains("This book is already in your case."));
        // Case rows are keyed by the member's real name, 'Reader', not the login name.
        String id = WebAppServer.query("SELECT ID FROM T_BOOK_MYCASE WHERE USERID = ? AND BOOKID = ?", "Reader", "BS-P9").get(0);
        page = c.post("/shop/MyCaseRemove.xf", "id", id);
        assertTrue(page, page.contains("BS-P1") && !page.contains("BS-P9"));
        // A row owned by another user id. The member's remove request for it must leave it in
        // place, so one row remains.
        WebAppServer.sql("INSERT INTO T_BOOK_MYCASE (USERID, BOOKID) VALUES ('Other', 'BS-P1')");
        c.post("/shop/MyCaseRemove.xf", "id", WebAppServer.query("SELECT ID FROM T_BOOK_MYCASE WHERE USERID = 'Other'").get(0));
        assertEquals(1, WebAppServer.query("SELECT ID FROM T_BOOK_MYCASE WHERE USERID = 'Other'").size());
    }

    @Test
    public void subscriptionAndOrderOfALoggedOnMember() throws Exception {
        WebAppServer.Client c = logon();
        c.post("/shop/destineAdd.xf", "bookname", "BS Member Book", "publisher", "SPC");
        // A logged-on subscription stores the login name in USERNAME.
        assertEquals("[bsreader]", WebAppServer.query("SELECT USERNAME FROM T_BOOK_SUBSCRIBE WHERE BOOKNAME = ?",
                "BS Member Book").toString());
        WebAppServer.sql("INSERT INTO T_DB_PRODUCT (ID, H_ID, H_NAME, H_OUTPUT_PRICE) VALUES (7302, 'BS-P2', 'Metric Guide', 12.5)");
        // The product list must offer BS-P2 as a form value for the car.
        assertTrue(c.get("/pages/bookstore/db_product_list.jsp").contains("name=\"hId\" value=\"BS-P2\""));
        String page = c.post("/pages/shopping/car.jsp", "hId", "BS-P2", "quantity", "2");
        assertTrue(page, page.contains("Metric Guide") && page.contains("/shop/orderAdd.xf"));
        // Two copies at 12.5 give total 25.0, stored unpaid. A second post with only a name
        // returns the error page and adds no order, since one order row is found.
        page = c.post("/shop/orderAdd.xf", "name", "Reader", "address", "3 Lane", "email", "bs@example.com");
        assertTrue(page, page.contains("Your order was taken"));
        assertTrue(c.post("/shop/orderAdd.xf", "name", "Reader").contains("<h1>Error</h1>"));
        assertEquals("[OS_UNPAID 25.0]", WebAppServer.query("SELECT ORDER_STATUS || ' ' || TOTAL_PRICE FROM T_NV_ORDER WHERE LOGIN_NAME = ?",
                "bsreader").toString());
        assertEquals("[Metric Guide 2]", WebAppServer.query("SELECT i.A100 || ' ' || i.QUANTITY FROM T_NV_ORDER_ITEM i JOIN T_NV_ORDER o"
                + " ON o.ORDER_ID = i.ORDER_ID WHERE o.LOGIN_NAME = ?", "bsreader").toString());
    }
}
