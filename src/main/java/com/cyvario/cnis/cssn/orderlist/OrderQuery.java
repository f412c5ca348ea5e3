/*
 * Runs paged lookups over order records, their items, and the per-item detail and attachment
 * tables, and returns each result as a raw JDBC ResultSet. Each query method follows the same
 * steps. It starts an empty Criteria and creates a Query for one mapped class name. It adds
 * equality, like or range filters, orders by that class's id, lists the selected columns, and sets
 * the page start and size. It then passes the query to the one QueryBroker built in the
 * constructor. The latest result is also kept in the rs field, and any exception raised while
 * building or running a query reaches the caller as an XException that wraps the cause.
 */
package com.cyvario.cnis.cssn.orderlist;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.Date;
import java.sql.ResultSet;

public class OrderQuery {

    /**
     * Shared by every query method. It is created once per instance in the constructor, so all
     * lookups made through one OrderQuery go through the same broker.
     */
    private QueryBroker queryBroker = null;
    /**
     * Holds the ResultSet from the most recent query and is what each method returns. A later call
     * reassigns this field, but a reference the caller already holds keeps pointing at the earlier
     * result.
     */
    protected ResultSet rs = null;

    public OrderQuery() {
        // Obtains the broker through the factory rather than building one directly, so whatever
        // configuration the factory supplies applies to every query made here.
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * Lists every order with no filter, one page at a time. The page index and size go to the
     * query unchanged, and this method does not check them.
     */
    public ResultSet getAllTOrder(int iPageIndex, int iPageSize) throws XException {
        try {
            // The Criteria starts empty, so unless a filter is added later the query matches every
            // row of the mapped class.
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Order", crit, false);
            // Orders by id with the flag false. The order-item query passes true, which its
            // comment marks as ascending, so the two listings sort in opposite directions.
            query.getCriteria().addOrderBy("Order.id", false);
            // Only the columns added here are requested. Adding or removing one changes what the
            // returned ResultSet carries, and the other order queries below repeat the same list,
            // so a change here usually needs to be made there too.
            query.addColumnSelected("Order.id");
            query.addColumnSelected("Order.customerId");
            query.addColumnSelected("Order.customerName");
            query.addColumnSelected("Order.contact");
            query.addColumnSelected("Order.address");
            query.addColumnSelected("Order.tel");
            query.addColumnSelected("Order.mobilePhone");
            query.addColumnSelected("Order.email");
            query.addColumnSelected("Order.fax");
            query.addColumnSelected("Order.zipCode");
            query.addColumnSelected("Order.sessionId");
            query.addColumnSelected("Order.remark");
            query.addColumnSelected("Order.oldCharge");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.endDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.preCharge");
            // The page start and size are set after the filters and columns are complete. Both
            // values come straight from the caller.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            // The broker runs the finished query. The result is stored in the shared field before
            // it is returned.
            rs = queryBroker.query(query);
        } catch (Exception e) {
            // Any exception from building or running the query is wrapped, with the original kept
            // as the cause, so callers only need to handle XException.
            throw new XException("OrderQuery", "getAllTOrder()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches orders whose id equals order_id, using the same column list and paging as the
     * unfiltered listing.
     */
    public ResultSet getAllTOrderbyId(Long order_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Order", crit, false);
	 		// This equality filter is the only one added, so the id ordering and paging below act
	 		// on whatever rows share this id.
	 		query.getCriteria().addEqualTo("Order.id", order_id);
		 	query.getCriteria().addOrderBy("Order.id", false);
			query.addColumnSelected("Order.id");
            query.addColumnSelected("Order.customerId");
            query.addColumnSelected("Order.customerName");
            query.addColumnSelected("Order.contact");
            query.addColumnSelected("Order.address");
            query.addColumnSelected("Order.tel");
            query.addColumnSelected("Order.mobilePhone");
            query.addColumnSelected("Order.email");
            query.addColumnSelected("Order.fax");
            query.addColumnSelected("Order.zipCode");
            query.addColumnSelected("Order.sessionId");
            query.addColumnSelected("Order.remark");
            query.addColumnSelected("Order.oldCharge");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.endDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.preCharge");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("OrderQuery", "getAllTOrder()", "sql = " , e);
        }
        return rs;
    }


    /**
     * Searches orders by any mix of customer name, session id, status and a range on beginDate. A
     * filter is added only for the arguments that carry a value, so passing nothing useful returns
     * the same rows as the unfiltered listing.
     */
    public ResultSet getAllTOrderSearch(int iPageIndex, int iPageSize, String customer_name, String session_id, String status, String datebegin, String dateend) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Order", crit, false);

            // An empty or null name skips the filter. A name made only of spaces is not skipped
            // and becomes a like pattern containing those spaces.
            if (customer_name != null && !customer_name.equals("")) {
                // The name is wrapped in percent signs, so it matches anywhere in customerName.
                // For example, "Li" becomes "%Li%" and matches any name that contains Li.
                query.getCriteria().addLike("Order.customerName", "%"+customer_name+"%");
            }

            // The session id must match exactly. Null or an empty string leaves sessions
            // unfiltered.
            if (session_id != null && !session_id.equals("")) {
                query.getCriteria().addEqualTo("Order.sessionId", session_id);
            }

            // Status is compared as given, with an exact equality test. Null or an empty string
            // leaves status unfiltered.
            if (status != null && !status.equals("")) {
                query.getCriteria().addEqualTo("Order.status", status);
            }

            // A date bound counts as present only when it is non-null, non-empty and not the
            // literal text "null". The whole date block is skipped when neither bound is present.
            if ((datebegin != null && !datebegin.equals("null") && !datebegin.equals(""))
                    || (dateend != null && !dateend.equals("null") && !dateend.equals(""))) {

                // The three inner branches test mutually exclusive cases, so at most one of them
                // adds a date condition. Both bounds present gives a between test, only the start
                // gives a lower bound, and only the end gives an upper bound.
                if ((datebegin != null && !datebegin.equals("null") && !datebegin.equals(""))
                        && (dateend != null && !dateend.equals("null") && !dateend.equals(""))) {
                  // Date.valueOf accepts only the JDBC escape form (year-month-day with hyphens).
                  // Any other text throws IllegalArgumentException, which the catch below turns
                  // into an XException.
                  query.getCriteria().addBetween("Order.beginDate", Date.valueOf(datebegin), Date.valueOf(dateend));
                }

                // The start bound is present and the end bound is absent, so only the lower limit
                // applies.
                if ((datebegin != null && !datebegin.equals("null") && !datebegin.equals(""))
                    && (dateend == null || dateend.equals("null") || dateend.equals(""))) {
                  // The lower bound is inclusive and is applied to beginDate.
                  query.getCriteria().addGreaterOrEqualThan("Order.beginDate", Date.valueOf(datebegin));
                }

                // Only the end bound is present. It still limits beginDate, not endDate, so an
                // order is kept when it began on or before that day.
                if ((datebegin == null  ||  datebegin.equals("null") ||  datebegin.equals(""))
                    && (dateend != null && !dateend.equals("null") && !dateend.equals(""))) {
                  // The upper bound is inclusive, and its format rules match those of the between
                  // case above.
                  query.getCriteria().addLessOrEqualThan("Order.beginDate", Date.valueOf(dateend));
                }
            }
		 	// Ordering, columns and paging are added after all filters, so they apply to the
		 	// filtered rows only.
		 	query.getCriteria().addOrderBy("Order.id", false);
			query.addColumnSelected("Order.id");
            query.addColumnSelected("Order.customerId");
            query.addColumnSelected("Order.customerName");
            query.addColumnSelected("Order.contact");
            query.addColumnSelected("Order.address");
            query.addColumnSelected("Order.tel");
            query.addColumnSelected("Order.mobilePhone");
            query.addColumnSelected("Order.email");
            query.addColumnSelected("Order.fax");
            query.addColumnSelected("Order.zipCode");
            query.addColumnSelected("Order.sessionId");
            query.addColumnSelected("Order.remark");
            query.addColumnSelected("Order.oldCharge");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.endDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.preCharge");
		 	// The page start and size act on the filtered result, so the same index can return
		 	// different rows as the search values change.
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("OrderQuery", "getAllTOrder()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Matches customerName with a like test using the caller's text exactly as passed. Unlike the
     * general search, no percent signs are added.
     */
    public ResultSet getAllTOrderSearchbyname(int iPageIndex, int iPageSize, String customer_name) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Order", crit, false);
            // No wildcards are added here. Partial matching happens only if customer_name already
            // contains them; plain text such as "Li" matches only names that equal it.
            query.getCriteria().addLike("Order.customerName", customer_name);
		 	query.getCriteria().addOrderBy("Order.id", false);
			query.addColumnSelected("Order.id");
            query.addColumnSelected("Order.customerId");
            query.addColumnSelected("Order.customerName");
            query.addColumnSelected("Order.contact");
            query.addColumnSelected("Order.address");
            query.addColumnSelected("Order.tel");
            query.addColumnSelected("Order.mobilePhone");
            query.addColumnSelected("Order.email");
            query.addColumnSelected("Order.fax");
            query.addColumnSelected("Order.zipCode");
            query.addColumnSelected("Order.sessionId");
            query.addColumnSelected("Order.remark");
            query.addColumnSelected("Order.oldCharge");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.endDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.preCharge");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("OrderQuery", "getAllTOrder()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists the items of one order, filtered by orderId. The order-item class has its own column
     * set, selected here.
     */
    public ResultSet getAllTOrderItembyOrderId(Long orderId, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderItem", crit, false);
            // Only items whose orderId equals the given value are returned. The page size limits
            // how many of that order's items come back in one call.
            query.getCriteria().addEqualTo("OrderItem.orderId",orderId);
            query.getCriteria().addOrderBy("OrderItem.id", true);     //|升序
            query.addColumnSelected("OrderItem.id");
            query.addColumnSelected("OrderItem.orderId");
            query.addColumnSelected("OrderItem.price");
            query.addColumnSelected("OrderItem.quantity");
            query.addColumnSelected("OrderItem.rebate");
            query.addColumnSelected("OrderItem.mediumType");
            query.addColumnSelected("OrderItem.charge");
            query.addColumnSelected("OrderItem.status");
            query.addColumnSelected("OrderItem.providerId");
            query.addColumnSelected("OrderItem.itemKind");
            // Paging here counts item rows of the single order, not orders.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches the availability-verify rows that belong to one parent and one item. Both must
     * match, because the two equality filters are combined.
     */
    public ResultSet getAllTOrderAvailVerify(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderAvailVerify", crit, false);
		 	// Combined with the itemid filter on the next step, this narrows the rows to one
		 	// parent-item pair.
		 	query.getCriteria().addEqualTo("OrderAvailVerify.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderAvailVerify.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderAvailVerify.id", false);
			// This listing includes the file fields (title, tblId, path, type, domain, fileSize)
			// beside the standard and version fields, so one row carries both the request and its
			// attachment details.
			query.addColumnSelected("OrderAvailVerify.id");
            query.addColumnSelected("OrderAvailVerify.parentId");
            query.addColumnSelected("OrderAvailVerify.standardId");
            query.addColumnSelected("OrderAvailVerify.standardName");
            query.addColumnSelected("OrderAvailVerify.years");
            query.addColumnSelected("OrderAvailVerify.versionNumber");
            query.addColumnSelected("OrderAvailVerify.emendStatus");
            query.addColumnSelected("OrderAvailVerify.contents");
            query.addColumnSelected("OrderAvailVerify.comments");
            query.addColumnSelected("OrderAvailVerify.hasFile");
			query.addColumnSelected("OrderAvailVerify.title");
			query.addColumnSelected("OrderAvailVerify.tblId");
            query.addColumnSelected("OrderAvailVerify.path");
   			query.addColumnSelected("OrderAvailVerify.type");
   			query.addColumnSelected("OrderAvailVerify.domain");
   			query.addColumnSelected("OrderAvailVerify.fileSize");
            query.addColumnSelected("OrderAvailVerify.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists every availability-verify file row with no filter. Only id ordering and paging limit
     * what comes back.
     */
    public ResultSet getAllTOrderAvailVerifyFile(int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderAvailVerifyFile", crit, false);
		 	// No parent or item condition is added. A caller that wants the files of one record
		 	// has to pick them out of the page by the tbl_id column.
		 	query.getCriteria().addOrderBy("OrderAvailVerifyFile.id", false);
			query.addColumnSelected("OrderAvailVerifyFile.id");
			query.addColumnSelected("OrderAvailVerifyFile.title");
			query.addColumnSelected("OrderAvailVerifyFile.tbl_id");
            query.addColumnSelected("OrderAvailVerifyFile.path");
   			query.addColumnSelected("OrderAvailVerifyFile.type");
   			query.addColumnSelected("OrderAvailVerifyFile.domain");
   			query.addColumnSelected("OrderAvailVerifyFile.fileSize");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches special-subject detail rows for one parent and item pair. Their content, comments,
     * hasFile flag and itemid are returned.
     */
    public ResultSet getAllTOrderSpecialSubject(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderSpecialSubject", crit, false);
		 	// The parentId and itemid filters must both hold. A row that matches only one of them
		 	// is excluded.
		 	query.getCriteria().addEqualTo("OrderSpecialSubject.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderSpecialSubject.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderSpecialSubject.id", false);
			query.addColumnSelected("OrderSpecialSubject.id");
            query.addColumnSelected("OrderSpecialSubject.parentId");
            query.addColumnSelected("OrderSpecialSubject.content");
            query.addColumnSelected("OrderSpecialSubject.comments");
            query.addColumnSelected("OrderSpecialSubject.hasFile");
            query.addColumnSelected("OrderSpecialSubject.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches the batch-buy rows, whose class name ends in Qk, for one parent and item pair. Only
     * the description, comments and keys are selected.
     */
    public ResultSet getAllTOrderBatchBuyQk(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderBatchBuyQk", crit, false);
		 	// Both equality filters are added to the same criteria, so they combine with AND.
		 	query.getCriteria().addEqualTo("OrderBatchBuyQk.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderBatchBuyQk.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderBatchBuyQk.id", false);
			query.addColumnSelected("OrderBatchBuyQk.id");
            query.addColumnSelected("OrderBatchBuyQk.parentId");
            query.addColumnSelected("OrderBatchBuyQk.qkdesc");
            query.addColumnSelected("OrderBatchBuyQk.comments");
            query.addColumnSelected("OrderBatchBuyQk.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists every special-subject file row, unfiltered and paged. The six file columns are the
     * same ones the other file listings select.
     */
    public ResultSet getAllTOrderSpecialSubjectFile(int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderSpecialSubjectFile", crit, false);
		 	// This listing is ordered by id only, because no filter restricts it to a parent.
		 	query.getCriteria().addOrderBy("OrderSpecialSubjectFile.id", false);
			query.addColumnSelected("OrderSpecialSubjectFile.id");
   			query.addColumnSelected("OrderSpecialSubjectFile.title");
			query.addColumnSelected("OrderSpecialSubjectFile.tblId");
            query.addColumnSelected("OrderSpecialSubjectFile.path");
   			query.addColumnSelected("OrderSpecialSubjectFile.type");
   			query.addColumnSelected("OrderSpecialSubjectFile.domain");
   			query.addColumnSelected("OrderSpecialSubjectFile.fileSize");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches expert-consult rows for one parent and item pair. The request text and the chosen
     * expert's id and name are returned.
     */
    public ResultSet getAllTOrderExpertConsult(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderExpertConsult", crit, false);
		 	// The same parent-and-item filter pair as the other detail queries. Keeping it
		 	// consistent lets callers use one pair of ids across every detail table.
		 	query.getCriteria().addEqualTo("OrderExpertConsult.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderExpertConsult.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderExpertConsult.id", false);
			query.addColumnSelected("OrderExpertConsult.id");
            query.addColumnSelected("OrderExpertConsult.parentId");
            query.addColumnSelected("OrderExpertConsult.request");
            query.addColumnSelected("OrderExpertConsult.expertId");
            query.addColumnSelected("OrderExpertConsult.expertName");
            query.addColumnSelected("OrderExpertConsult.comments");
            query.addColumnSelected("OrderExpertConsult.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches database-sale rows for one parent and item pair. The format, contents and comments
     * are returned.
     */
    public ResultSet getAllTOrderDbSale(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDbSale", crit, false);
		 	// Both keys are needed for a row to match. Paging is then applied to the filtered set.
		 	query.getCriteria().addEqualTo("OrderDbSale.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderDbSale.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderDbSale.id", false);
			query.addColumnSelected("OrderDbSale.id");
            query.addColumnSelected("OrderDbSale.parentId");
            query.addColumnSelected("OrderDbSale.format");
            query.addColumnSelected("OrderDbSale.contents");
            query.addColumnSelected("OrderDbSale.comments");
            query.addColumnSelected("OrderDbSale.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches new-inquiry rows for one parent and item pair. This is one of the widest selections
     * here: purpose, scope, topic, aim, keywords in both languages, search tool and provide
     * method.
     */
    public ResultSet getAllTOrderInquireNew(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderInquireNew", crit, false);
		 	// Filtering by both parentId and itemid limits the result to the inquiry rows attached
		 	// to one item.
		 	query.getCriteria().addEqualTo("OrderInquireNew.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderInquireNew.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderInquireNew.id", false);
			query.addColumnSelected("OrderInquireNew.id");
            query.addColumnSelected("OrderInquireNew.parentId");
            query.addColumnSelected("OrderInquireNew.purpose");
            query.addColumnSelected("OrderInquireNew.otherPurpose");
            query.addColumnSelected("OrderInquireNew.name");
            query.addColumnSelected("OrderInquireNew.scope");
            query.addColumnSelected("OrderInquireNew.years");
            query.addColumnSelected("OrderInquireNew.topic");
            query.addColumnSelected("OrderInquireNew.aim");
            query.addColumnSelected("OrderInquireNew.tecRequest");
            query.addColumnSelected("OrderInquireNew.relational");
            query.addColumnSelected("OrderInquireNew.keywordsCn");
            query.addColumnSelected("OrderInquireNew.keywordsEn");
            query.addColumnSelected("OrderInquireNew.taskCharacter");
            query.addColumnSelected("OrderInquireNew.searchTool");
            query.addColumnSelected("OrderInquireNew.provideMethod");
            query.addColumnSelected("OrderInquireNew.comments");
            query.addColumnSelected("OrderInquireNew.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches delegated-inquiry rows for one parent and item pair. The search limits are selected
     * with them: organisation, year range, classification, adoption, other limits, and the
     * requested result fields.
     */
    public ResultSet getAllTOrderDelegateInquire(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDelegateInquire", crit, false);
		 	// Rows must match both keys. The year range columns are only returned and do not
		 	// filter anything here.
		 	query.getCriteria().addEqualTo("OrderDelegateInquire.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderDelegateInquire.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderDelegateInquire.id", false);
			query.addColumnSelected("OrderDelegateInquire.id");
            query.addColumnSelected("OrderDelegateInquire.parentId");
            query.addColumnSelected("OrderDelegateInquire.name");
            query.addColumnSelected("OrderDelegateInquire.keywordsCn");
            query.addColumnSelected("OrderDelegateInquire.keywordsEn");
            query.addColumnSelected("OrderDelegateInquire.org");
            query.addColumnSelected("OrderDelegateInquire.yearStart");
            query.addColumnSelected("OrderDelegateInquire.yearEnd");
            query.addColumnSelected("OrderDelegateInquire.classifyId");
            query.addColumnSelected("OrderDelegateInquire.standardId");
            query.addColumnSelected("OrderDelegateInquire.adoption");
            query.addColumnSelected("OrderDelegateInquire.otherLimit");
            query.addColumnSelected("OrderDelegateInquire.resultFields");
            query.addColumnSelected("OrderDelegateInquire.otherResultFields");
            query.addColumnSelected("OrderDelegateInquire.printOrCopy");
            query.addColumnSelected("OrderDelegateInquire.keywordsRelation");
            query.addColumnSelected("OrderDelegateInquire.comments");
            query.addColumnSelected("OrderDelegateInquire.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches fixed-subject rows for one parent and item pair. The selection covers version and
     * emend status, update type and date, keywords, report purpose, service period, and the
     * beginDate and endDate columns.
     */
    public ResultSet getAllTOrderFixedSubject(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderFixedSubject", crit, false);
		 	// Combined with the itemid filter, this returns only the fixed-subject rows of one
		 	// item.
		 	query.getCriteria().addEqualTo("OrderFixedSubject.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderFixedSubject.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderFixedSubject.id", false);
			query.addColumnSelected("OrderFixedSubject.id");
            query.addColumnSelected("OrderFixedSubject.parentId");
            query.addColumnSelected("OrderFixedSubject.name");
            query.addColumnSelected("OrderFixedSubject.years");
            query.addColumnSelected("OrderFixedSubject.versionNumber");
            query.addColumnSelected("OrderFixedSubject.emendStatus");

            query.addColumnSelected("OrderFixedSubject.updateType");
            query.addColumnSelected("OrderFixedSubject.updateDate");
            query.addColumnSelected("OrderFixedSubject.taskCharacter");
            query.addColumnSelected("OrderFixedSubject.keywordsCn");
            query.addColumnSelected("OrderFixedSubject.keywordsEn");
            query.addColumnSelected("OrderFixedSubject.searchTool");
            query.addColumnSelected("OrderFixedSubject.provideMethod");
            query.addColumnSelected("OrderFixedSubject.comments");

			query.addColumnSelected("OrderFixedSubject.reportPurpose");
			// These begin and end dates are only selected. Unlike the order search, no range
			// filter is built on them here.
			query.addColumnSelected("OrderFixedSubject.beginDate");
			query.addColumnSelected("OrderFixedSubject.endDate");

            query.addColumnSelected("OrderFixedSubject.servicePeriod");
            query.addColumnSelected("OrderFixedSubject.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches delegated-get rows for one parent and item pair. Language, limit date, the two
     * contents columns, hasFile and medium type are returned.
     */
    public ResultSet getAllTOrderDelegateGet(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDelegateGet", crit, false);
		 	// The two equality filters restrict the result to a single parent and item.
		 	query.getCriteria().addEqualTo("OrderDelegateGet.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderDelegateGet.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderDelegateGet.id", false);
			query.addColumnSelected("OrderDelegateGet.id");
            query.addColumnSelected("OrderDelegateGet.parentId");
            query.addColumnSelected("OrderDelegateGet.name");
            query.addColumnSelected("OrderDelegateGet.language");
            query.addColumnSelected("OrderDelegateGet.limitDate");
            query.addColumnSelected("OrderDelegateGet.contentsD");
            query.addColumnSelected("OrderDelegateGet.contentsF");
            query.addColumnSelected("OrderDelegateGet.comments");
            query.addColumnSelected("OrderDelegateGet.hasFile");
            query.addColumnSelected("OrderDelegateGet.mediumType");
            query.addColumnSelected("OrderDelegateGet.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists every delegated-get file row, unfiltered and paged. The rows carry title, tblId, path,
     * type, domain and fileSize.
     */
    public ResultSet getAllTOrderDelegateGetFile(int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDelegateGetFile", crit, false);
		 	// No filter is set. Even without a filter, paging keeps each call to at most one page
		 	// of file rows.
		 	query.getCriteria().addOrderBy("OrderDelegateGetFile.id", false);
			query.addColumnSelected("OrderDelegateGetFile.id");
			query.addColumnSelected("OrderDelegateGetFile.title");
			query.addColumnSelected("OrderDelegateGetFile.tblId");
            query.addColumnSelected("OrderDelegateGetFile.path");
			query.addColumnSelected("OrderDelegateGetFile.type");
			query.addColumnSelected("OrderDelegateGetFile.domain");
			query.addColumnSelected("OrderDelegateGetFile.fileSize");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches delegated-translate rows for one parent and item pair. It selects language, limit
     * date, the ctow and wtoc columns, hasFile and medium type.
     */
    public ResultSet getAllTOrderDelegateTranslate(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDelegateTranslate", crit, false);
		 	// Rows are kept only when both parentId and itemid match the arguments.
		 	query.getCriteria().addEqualTo("OrderDelegateTranslate.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderDelegateTranslate.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderDelegateTranslate.id", false);
			query.addColumnSelected("OrderDelegateTranslate.id");
            query.addColumnSelected("OrderDelegateTranslate.parentId");
            query.addColumnSelected("OrderDelegateTranslate.name");
            query.addColumnSelected("OrderDelegateTranslate.language");
            query.addColumnSelected("OrderDelegateTranslate.limitDate");
            query.addColumnSelected("OrderDelegateTranslate.ctow");
            query.addColumnSelected("OrderDelegateTranslate.wtoc");
            query.addColumnSelected("OrderDelegateTranslate.comments");
            query.addColumnSelected("OrderDelegateTranslate.hasFile");
            query.addColumnSelected("OrderDelegateTranslate.mediumType");
            query.addColumnSelected("OrderDelegateTranslate.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists every delegated-translate file row, unfiltered and paged.
     */
    public ResultSet getAllTOrderDelegateTransFile(int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderDelegateTransFile", crit, false);
		 	// Ordering by id is the only condition placed on this listing.
		 	query.getCriteria().addOrderBy("OrderDelegateTransFile.id", false);
			query.addColumnSelected("OrderDelegateTransFile.id");
			query.addColumnSelected("OrderDelegateTransFile.title");
			query.addColumnSelected("OrderDelegateTransFile.tblId");
            query.addColumnSelected("OrderDelegateTransFile.path");
			query.addColumnSelected("OrderDelegateTransFile.type");
			query.addColumnSelected("OrderDelegateTransFile.domain");
			query.addColumnSelected("OrderDelegateTransFile.fileSize");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches ISO/IEC rows for one parent and item pair. The standard type, the isoTcSc and
     * iecTcSc columns, comments and desire are returned.
     */
    public ResultSet getAllTOrderIsoIec(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderIsoIec", crit, false);
		 	// Both keys must match, so a row stored under another item of the same parent is not
		 	// returned.
		 	query.getCriteria().addEqualTo("OrderIsoIec.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderIsoIec.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderIsoIec.id", false);
			query.addColumnSelected("OrderIsoIec.id");
            query.addColumnSelected("OrderIsoIec.parentId");
            query.addColumnSelected("OrderIsoIec.standardType");
            query.addColumnSelected("OrderIsoIec.isoTcSc");
            query.addColumnSelected("OrderIsoIec.iecTcSc");
            query.addColumnSelected("OrderIsoIec.comments");
            query.addColumnSelected("OrderIsoIec.desire");
            query.addColumnSelected("OrderIsoIec.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches batch-buy-standard rows for one parent and item pair. Only the standard description,
     * comments and keys are selected.
     */
    public ResultSet getAllTOrderBatchBuyStandard(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderBatchBuyStandard", crit, false);
		 	// The same two-key filter as the other detail queries. Paging follows on the filtered
		 	// rows.
		 	query.getCriteria().addEqualTo("OrderBatchBuyStandard.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderBatchBuyStandard.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderBatchBuyStandard.id", false);
			query.addColumnSelected("OrderBatchBuyStandard.id");
            query.addColumnSelected("OrderBatchBuyStandard.parentId");
            query.addColumnSelected("OrderBatchBuyStandard.standardDesc");
            query.addColumnSelected("OrderBatchBuyStandard.comments");
            query.addColumnSelected("OrderBatchBuyStandard.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches batch-copy rows for one parent and item pair. The standardtype and description
     * columns are returned with the comments.
     */
    public ResultSet getAllTOrderBatchCopy(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderBatchCopy", crit, false);
		 	// Requires both parentId and itemid to equal the given values.
		 	query.getCriteria().addEqualTo("OrderBatchCopy.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderBatchCopy.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderBatchCopy.id", false);
			query.addColumnSelected("OrderBatchCopy.id");
            query.addColumnSelected("OrderBatchCopy.parentId");
            query.addColumnSelected("OrderBatchCopy.standardtype");
            query.addColumnSelected("OrderBatchCopy.description");
            query.addColumnSelected("OrderBatchCopy.comments");
            query.addColumnSelected("OrderBatchCopy.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches book-sale rows for one parent and item pair. It selects only bookid, bookname and
     * the keys.
     */
    public ResultSet getAllTOrderBookSale(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderBookSale", crit, false);
		 	// The combined filter narrows the result to the books recorded under one item.
		 	query.getCriteria().addEqualTo("OrderBookSale.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderBookSale.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderBookSale.id", false);
			query.addColumnSelected("OrderBookSale.id");
            query.addColumnSelected("OrderBookSale.parentId");
            query.addColumnSelected("OrderBookSale.bookid");
            query.addColumnSelected("OrderBookSale.bookname");
            query.addColumnSelected("OrderBookSale.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Fetches standard-sale rows for one parent and item pair. The selection covers standard type,
     * provider, service type, language, addition code, service id, medium type, emergency, send
     * method and amount.
     */
    public ResultSet getAllTOrderStandardSale(Long parent_id, Long item_id, int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderStandardSale", crit, false);
		 	// Both keys must match. The rows are then ordered by id and cut to the requested page.
		 	query.getCriteria().addEqualTo("OrderStandardSale.parentId", parent_id);
		 	query.getCriteria().addEqualTo("OrderStandardSale.itemid", item_id);
		 	query.getCriteria().addOrderBy("OrderStandardSale.id", false);
			query.addColumnSelected("OrderStandardSale.id");
            query.addColumnSelected("OrderStandardSale.parentId");
            query.addColumnSelected("OrderStandardSale.standardTypeId");
            query.addColumnSelected("OrderStandardSale.providerId");
            query.addColumnSelected("OrderStandardSale.serviceType");
            query.addColumnSelected("OrderStandardSale.language");
            query.addColumnSelected("OrderStandardSale.additionCode");
            query.addColumnSelected("OrderStandardSale.standardServiceId");
            query.addColumnSelected("OrderStandardSale.hasFile");

            query.addColumnSelected("OrderStandardSale.mediumType");
            query.addColumnSelected("OrderStandardSale.emergency");
            query.addColumnSelected("OrderStandardSale.sendMethod");
            query.addColumnSelected("OrderStandardSale.comments");
            query.addColumnSelected("OrderStandardSale.amount");
            query.addColumnSelected("OrderStandardSale.itemid");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

    /**
     * Lists every standard-sale file row, unfiltered and paged.
     */
    public ResultSet getAllTOrderStandardSaleFile(int iPageIndex, int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("OrderStandardSaleFile", crit, false);
		 	// Nothing restricts this listing beyond id ordering and paging.
		 	query.getCriteria().addOrderBy("OrderStandardSaleFile.id", false);
			query.addColumnSelected("OrderStandardSaleFile.id");
			query.addColumnSelected("OrderStandardSaleFile.title");
			query.addColumnSelected("OrderStandardSaleFile.tblId");
            query.addColumnSelected("OrderStandardSaleFile.path");
			query.addColumnSelected("OrderStandardSaleFile.type");
			query.addColumnSelected("OrderStandardSaleFile.domain");
			query.addColumnSelected("OrderStandardSaleFile.fileSize");
		 	query.setStartAtIndex(iPageIndex);
	 		query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("TBookNewCommendQuery", "getAllTBookNewCommend()", "sql = " , e);
        }
        return rs;
    }

	/**
	 * Builds a broker from the default JDBC connection descriptor and loads query class
	 * descriptions from an XML file. The result replaces the broker the constructor made.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			// The class descriptions loaded here supply the mapped class names and columns that
			// the query methods refer to, such as Order.id.
			queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-order.xml");
		} catch (Exception ex) {
		}
	}

    public static void main(String[] args) {
        new OrderQuery();
        ResultSet rs = null;
        try {
          rs.close();
        } catch (Exception ex) {
           ex.printStackTrace();
        }
    }
}
