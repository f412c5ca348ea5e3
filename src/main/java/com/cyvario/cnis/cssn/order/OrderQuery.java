/*
 * Runs read-only lookups for orders, order items, per-type order detail and attachment tables,
 * item services, quotations and consume-card history through one QueryBroker built in the
 * constructor. Each method creates a Query on one named entity, adds equality, range, IN or NOT IN
 * conditions from its arguments, names the columns to return, sometimes sets paging, and passes
 * the query to the broker. Results are stored in the shared rs field and returned open; the two
 * date methods instead read one value from it. getMyAllOrder clears the broker when it ends, so it
 * must be the last call on an instance.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.cnis.cssn.common.DateHelp;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.Collection;
import java.util.Map;

public class OrderQuery {

	/**
	 * Created once in the constructor and used by every query method; only getMyAllOrder changes
	 * it afterwards, setting it to null.
	 */
	private QueryBroker queryBroker = null;

	/**
	 * Every query method assigns its result here before returning it, so the field always refers
	 * to the ResultSet of the most recent call, and the two date methods leave their max() result
	 * set here too. Nothing in this class closes a ResultSet, and the next call replaces this
	 * reference, so a caller that needs two results at once must hold its own references to both.
	 */
	protected ResultSet rs = null;

    /**
     * Obtains the broker through QBFactory.newInstance().createQueryBroker(); no method other than
     * getMyAllOrder assigns queryBroker after this.
     */
    public OrderQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }
    
    
    /**
     * Looks up the page URL mapped to a workflow activity. The map must hold the five workflow
     * keys read below. The result has the single column jspPageUrl and may contain no row or
     * several rows, depending on the mapping data.
     */
    public ResultSet getJspUrlByProcessContext(Map context) throws XException {

        try {
            // 取得package, process, activity
            String packageId = (String) context.get("workflowPackageId");
            String packageVersion = (String) context.get("workflowPackageVersion");
            String processId = (String) context.get("workflowProcessId");
            String processVersion = (String) context.get("workflowProcessVersion");
            String activityId = (String) context.get("workflowActivityId");
            

            Criteria crit = new Criteria();

            // Column references below are written as Entity.field with the same entity name given
            // here, so renaming the entity means changing every string that follows it.
            Query query = QueryFactory.newQuery("JspMapActivity", crit, false);

            // Each context value becomes its own equality condition, so a mapping row must carry
            // the same package, process and activity ids and versions as the running workflow.
            query.getCriteria().addEqualTo("JspMapActivity.packageId", packageId);
            query.getCriteria().addEqualTo("JspMapActivity.packageVersion", packageVersion);
            query.getCriteria().addEqualTo("JspMapActivity.processId", processId);
            query.getCriteria().addEqualTo("JspMapActivity.processVersion", processVersion);
            query.getCriteria().addEqualTo("JspMapActivity.activityId", activityId);

            // Only jspPageUrl is selected, so it is the first and only column of the result.
            query.addColumnSelected("JspMapActivity.jspPageUrl");

            rs = queryBroker.query(query);

        } catch (Exception e) {
            // The exception e is passed as the last argument; the text "sql = " carries no
            // statement. The single-record lookups use the lower-case label orderQuery, while the
            // list methods further down use OrderQuery.
            throw new XException("orderQuery", "getJspUrlByProcessContext()", "sql = ", e);
        }

        return rs;

    }

    /**
     * Finds BpmsPersister rows for one order in a given state. The order id is matched against the
     * identityvalue column, and status and msgStatus must both match as given. No
     * addColumnSelected call is made, so which columns come back is left to the broker.
     */
    public ResultSet getMappingData(String status, String msgStatus,String orderId) throws XException {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("BpmsPersister", crit, false);

            query.getCriteria().addEqualTo("BpmsPersister.status", status);
            query.getCriteria().addEqualTo("BpmsPersister.msgStatus", msgStatus);
            query.getCriteria().addEqualTo("BpmsPersister.identityvalue", orderId);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("orderQuery", "getMappingData()", "sql = ", e);
        }

        return rs;

    }
     /**
      * Loads one order by its key, Order.id, with 25 columns. It leaves out remark and oldCharge,
      * which the two-argument overload also returns, so code that reads those columns must use
      * that overload.
      */
     public ResultSet getOrderDetailbyId(String id) throws XException {
    	 
        try {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("Order", crit, false);

            // The filter is on Order.id, not Order.orderId; both are selected below as separate
            // columns.
            query.getCriteria().addEqualTo("Order.id", id);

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
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.preCharge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.endDate");

            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.orderId");
            query.addColumnSelected("Order.orderKind");
            query.addColumnSelected("Order.sourceInfo");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getOrderDetailbyId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Same lookup as getOrderDetailbyId(String), but it also requires Order.customerId to equal
     * customerId, so an id belonging to a different customer gives an empty result instead of that
     * order. It returns 27 columns, adding remark and oldCharge.
     */
    public ResultSet getOrderDetailbyId(Long customerId,String id) throws XException {
   	 
        try {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("Order", crit, false);

            query.getCriteria().addEqualTo("Order.customerId", customerId);
            query.getCriteria().addEqualTo("Order.id", id);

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
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.preCharge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.endDate");

            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.remark");
            query.addColumnSelected("Order.orderId");
            query.addColumnSelected("Order.orderKind");
            query.addColumnSelected("Order.sourceInfo");
            query.addColumnSelected("Order.oldCharge");
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getOrderDetailbyId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns every item row of one order, matched on OrderItem.orderId, with ten columns. An
     * order with no items gives an empty result set, not an exception.
     */
    public ResultSet getOrderItembyOrderId(String orderId) throws XException {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderItem", crit, false);

            query.getCriteria().addEqualTo("OrderItem.orderId", orderId);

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

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getOrderItembyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Looks up an item by OrderItem.id and selects the same ten columns in the same order as
     * getOrderItembyOrderId, so one row reader can handle both results.
     */
    public ResultSet getOrderItembyItemId(String itemId) throws XException {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderItem", crit, false);

            query.getCriteria().addEqualTo("OrderItem.id", itemId);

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

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getOrderItembyItemId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * The detail lookups from here down share one shape: rows of a per-type table whose parentId
     * equals the given order id, each with its own id column. The attachment lookups instead take
     * the id named in their parameter (availId, SpecialId, DGId, DTId, SSId) and match it against
     * a tblId or tbl_id column.
     */
    public ResultSet getAvailDetailbyOrderId(String orderId) throws XException {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderAvailVerify", crit, false);

            query.getCriteria().addEqualTo("OrderAvailVerify.parentId", orderId);

            query.addColumnSelected("OrderAvailVerify.id");
            query.addColumnSelected("OrderAvailVerify.parentId");
            query.addColumnSelected("OrderAvailVerify.contents");
            query.addColumnSelected("OrderAvailVerify.comments");
            query.addColumnSelected("OrderAvailVerify.hasFile");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getAvailDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns the OrderAvailVerifyFile attachment rows whose tbl_id equals availId. This table
     * spells its key tbl_id, unlike the tblId of the other attachment tables, so both the filter
     * string and the column string must keep the underscore.
     */
    public ResultSet getAvailFileDetailbyOrderId(String availId)
            throws XException {

        try {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderAvailVerifyFile", crit,
                    false);

            query.getCriteria()
                    .addEqualTo("OrderAvailVerifyFile.tbl_id", availId);

            query.addColumnSelected("OrderAvailVerifyFile.id");
            query.addColumnSelected("OrderAvailVerifyFile.title");
            query.addColumnSelected("OrderAvailVerifyFile.tbl_id");
            query.addColumnSelected("OrderAvailVerifyFile.path");
            query.addColumnSelected("OrderAvailVerifyFile.type");
            query.addColumnSelected("OrderAvailVerifyFile.domain");
            query.addColumnSelected("OrderAvailVerifyFile.fileSize");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getAvailDetailbyOrderId()",
                    "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderSpecialSubject rows for one order. The text column here is content, in the
     * singular, while OrderAvailVerify and OrderDbSale use contents.
     */
    public ResultSet getSpecialDetailbyOrderId(String orderId) throws XException {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderSpecialSubject", crit, false);

            query.getCriteria().addEqualTo("OrderSpecialSubject.parentId", orderId);

            query.addColumnSelected("OrderSpecialSubject.id");
            query.addColumnSelected("OrderSpecialSubject.parentId");
            query.addColumnSelected("OrderSpecialSubject.content");
            query.addColumnSelected("OrderSpecialSubject.comments");
            query.addColumnSelected("OrderSpecialSubject.hasFile");

            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("orderQuery", "getSpecialDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns the OrderSpecialSubjectFile rows whose tblId equals SpecialId. It selects the same
     * seven attachment columns as the other file lookups: id, title, tblId, path, type, domain and
     * fileSize.
     */
    public ResultSet getSpecialFileDetailbySpecialId(String SpecialId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderSpecialSubjectFile", crit, false);
    
            query.getCriteria().addEqualTo("OrderSpecialSubjectFile.tblId", SpecialId);
    
            query.addColumnSelected("OrderSpecialSubjectFile.id");
            query.addColumnSelected("OrderSpecialSubjectFile.title");
            query.addColumnSelected("OrderSpecialSubjectFile.tblId");
            query.addColumnSelected("OrderSpecialSubjectFile.path");
            query.addColumnSelected("OrderSpecialSubjectFile.type");
            query.addColumnSelected("OrderSpecialSubjectFile.domain");
            query.addColumnSelected("OrderSpecialSubjectFile.fileSize");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getSpecialFileDetailbySpecialId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderExpertConsult rows for one order. Each row includes both expertId and
     * expertName, alongside the request text and comments.
     */
    public ResultSet getExpertConsultDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderExpertConsult", crit, false);
    
            query.getCriteria().addEqualTo("OrderExpertConsult.parentId", orderId);
    
            query.addColumnSelected("OrderExpertConsult.id");
            query.addColumnSelected("OrderExpertConsult.parentId");
            query.addColumnSelected("OrderExpertConsult.request");
            query.addColumnSelected("OrderExpertConsult.expertId");
            query.addColumnSelected("OrderExpertConsult.expertName");
            query.addColumnSelected("OrderExpertConsult.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getExpertConsultDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderDbSale rows for one order, with format alongside contents and comments. Unlike
     * the availability and special-subject tables, no hasFile column is selected, and this class
     * has no attachment lookup for this table.
     */
    public ResultSet getDbSaleDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDbSale", crit, false);
    
            query.getCriteria().addEqualTo("OrderDbSale.parentId", orderId);
    
            query.addColumnSelected("OrderDbSale.id");
            query.addColumnSelected("OrderDbSale.parentId");
            query.addColumnSelected("OrderDbSale.format");
            query.addColumnSelected("OrderDbSale.contents");
            query.addColumnSelected("OrderDbSale.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDbSaleDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderInquireNew rows for one order with ten columns. English and Chinese keywords
     * are held in the separate keywordsEn and keywordsCn columns.
     */
    public ResultSet getInquireNewDetailbyOrderId(String orderId) throws XException
    {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderInquireNew", crit, false);
    
            query.getCriteria().addEqualTo("OrderInquireNew.parentId", orderId);
    
            query.addColumnSelected("OrderInquireNew.id");
            query.addColumnSelected("OrderInquireNew.parentId");
            query.addColumnSelected("OrderInquireNew.purpose");
            query.addColumnSelected("OrderInquireNew.name");
            query.addColumnSelected("OrderInquireNew.taskCharacter");
            query.addColumnSelected("OrderInquireNew.keywordsEn");
            query.addColumnSelected("OrderInquireNew.keywordsCn");
            query.addColumnSelected("OrderInquireNew.searchTool");
            query.addColumnSelected("OrderInquireNew.provideMethod");
            query.addColumnSelected("OrderInquireNew.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getInquireNewDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderDelegateInquire rows for one order. keywordsRelation is selected together with
     * the keywordsEn and keywordsCn columns.
     */
    public ResultSet getDelegateInquireDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDelegateInquire", crit, false);
    
            query.getCriteria().addEqualTo("OrderDelegateInquire.parentId", orderId);
    
            query.addColumnSelected("OrderDelegateInquire.id");
            query.addColumnSelected("OrderDelegateInquire.parentId");
            query.addColumnSelected("OrderDelegateInquire.name");
            query.addColumnSelected("OrderDelegateInquire.keywordsRelation");
            query.addColumnSelected("OrderDelegateInquire.keywordsEn");
            query.addColumnSelected("OrderDelegateInquire.keywordsCn");
            query.addColumnSelected("OrderDelegateInquire.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDelegateInquireDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderFixedSubject rows for one order with eleven columns, the widest of the detail
     * lookups. servicePeriod is selected here and from no other table in this class.
     */
    public ResultSet getFixedSubjectDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderFixedSubject", crit, false);
    
            query.getCriteria().addEqualTo("OrderFixedSubject.parentId", orderId);
    
            query.addColumnSelected("OrderFixedSubject.id");
            query.addColumnSelected("OrderFixedSubject.parentId");
            query.addColumnSelected("OrderFixedSubject.reportPurpose");
            query.addColumnSelected("OrderFixedSubject.taskCharacter");
            query.addColumnSelected("OrderFixedSubject.searchTool");
            query.addColumnSelected("OrderFixedSubject.name");
            query.addColumnSelected("OrderFixedSubject.keywordsEn");
            query.addColumnSelected("OrderFixedSubject.keywordsCn");
            query.addColumnSelected("OrderFixedSubject.provideMethod");
            query.addColumnSelected("OrderFixedSubject.servicePeriod");
            query.addColumnSelected("OrderFixedSubject.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getFixedSubjectDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderDelegateGet rows for one order, with separate contentsD and contentsF columns
     * plus mediumType and hasFile.
     */
    public ResultSet getDelegateGetDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDelegateGet", crit, false);
    
            query.getCriteria().addEqualTo("OrderDelegateGet.parentId", orderId);
    
            query.addColumnSelected("OrderDelegateGet.id");
            query.addColumnSelected("OrderDelegateGet.parentId");
            query.addColumnSelected("OrderDelegateGet.contentsD");
            query.addColumnSelected("OrderDelegateGet.contentsF");
            query.addColumnSelected("OrderDelegateGet.mediumType");
            query.addColumnSelected("OrderDelegateGet.hasFile");
            query.addColumnSelected("OrderDelegateGet.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDelegateGetDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Matches OrderDelegateGetFile.tblId against DGId and returns the seven standard attachment
     * columns.
     */
    public ResultSet getDelegateGetFileDetailbyDGId(String DGId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDelegateGetFile", crit, false);
    
            query.getCriteria().addEqualTo("OrderDelegateGetFile.tblId", DGId);
    
            query.addColumnSelected("OrderDelegateGetFile.id");
            query.addColumnSelected("OrderDelegateGetFile.title");
            query.addColumnSelected("OrderDelegateGetFile.tblId");
            query.addColumnSelected("OrderDelegateGetFile.path");
            query.addColumnSelected("OrderDelegateGetFile.type");
            query.addColumnSelected("OrderDelegateGetFile.domain");
            query.addColumnSelected("OrderDelegateGetFile.fileSize");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDelegateGetFileDetailbyDGId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderDelegateTranslate rows for one order. ctow and wtoc are selected as two
     * separate columns, next to mediumType and hasFile.
     */
    public ResultSet getDelegateTranslateDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDelegateTranslate", crit, false);
    
            query.getCriteria().addEqualTo("OrderDelegateTranslate.parentId", orderId);
    
            query.addColumnSelected("OrderDelegateTranslate.id");
            query.addColumnSelected("OrderDelegateTranslate.parentId");
            query.addColumnSelected("OrderDelegateTranslate.ctow");
            query.addColumnSelected("OrderDelegateTranslate.wtoc");
            query.addColumnSelected("OrderDelegateTranslate.mediumType");
            query.addColumnSelected("OrderDelegateTranslate.hasFile");
            query.addColumnSelected("OrderDelegateTranslate.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDelegateTranslateDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Matches OrderDelegateTransFile.tblId against DTId. The entity name is shortened to TransFile
     * here, so it does not follow the OrderDelegateTranslate name of the detail table beside it.
     */
    public ResultSet getDelegateTransFileDetailbyDTId(String DTId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderDelegateTransFile", crit, false);
    
            query.getCriteria().addEqualTo("OrderDelegateTransFile.tblId", DTId);
    
            query.addColumnSelected("OrderDelegateTransFile.id");
            query.addColumnSelected("OrderDelegateTransFile.title");
            query.addColumnSelected("OrderDelegateTransFile.tblId");
            query.addColumnSelected("OrderDelegateTransFile.path");
            query.addColumnSelected("OrderDelegateTransFile.type");
            query.addColumnSelected("OrderDelegateTransFile.domain");
            query.addColumnSelected("OrderDelegateTransFile.fileSize");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getDelegateTransFileDetailbyDTId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderIsoIec rows for one order, with separate isoTcSc and iecTcSc columns beside
     * standardType and desire.
     */
    public ResultSet getIsoIecDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderIsoIec", crit, false);
    
            query.getCriteria().addEqualTo("OrderIsoIec.parentId", orderId);
    
            query.addColumnSelected("OrderIsoIec.id");
            query.addColumnSelected("OrderIsoIec.parentId");
            query.addColumnSelected("OrderIsoIec.standardType");
            query.addColumnSelected("OrderIsoIec.isoTcSc");
            query.addColumnSelected("OrderIsoIec.iecTcSc");
            query.addColumnSelected("OrderIsoIec.desire");
            query.addColumnSelected("OrderIsoIec.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getIsoIecDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderBatchBuyStandard rows for one order. It selects four columns: id, parentId,
     * standardDesc and comments.
     */
    public ResultSet getBatchBuyDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderBatchBuyStandard", crit, false);
    
            query.getCriteria().addEqualTo("OrderBatchBuyStandard.parentId", orderId);
    
            query.addColumnSelected("OrderBatchBuyStandard.id");
            query.addColumnSelected("OrderBatchBuyStandard.parentId");
            query.addColumnSelected("OrderBatchBuyStandard.standardDesc");
            query.addColumnSelected("OrderBatchBuyStandard.comments");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getBatchBuyDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns OrderStandardSale rows for one order with nine columns, including amount, emergency
     * and sendMethod, with hasFile last.
     */
    public ResultSet getStandardSaleDetailbyOrderId(String orderId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderStandardSale", crit, false);
    
            query.getCriteria().addEqualTo("OrderStandardSale.parentId", orderId);
    
            query.addColumnSelected("OrderStandardSale.id");
            query.addColumnSelected("OrderStandardSale.parentId");
            query.addColumnSelected("OrderStandardSale.standardTypeId");
            query.addColumnSelected("OrderStandardSale.amount");
            query.addColumnSelected("OrderStandardSale.mediumType");
            query.addColumnSelected("OrderStandardSale.emergency");
            query.addColumnSelected("OrderStandardSale.sendMethod");
            query.addColumnSelected("OrderStandardSale.comments");
            query.addColumnSelected("OrderStandardSale.hasFile");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getStandardSaleDetailbyOrderId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Matches OrderStandardSaleFile.tblId against SSId and returns the same seven attachment
     * columns as the other file lookups.
     */
    public ResultSet getStandardSaleFileDetailbySSId(String SSId) throws XException {

        try
        {
            Criteria crit = new Criteria();
    
            Query query = QueryFactory.newQuery("OrderStandardSaleFile", crit, false);
    
            query.getCriteria().addEqualTo("OrderStandardSaleFile.tblId", SSId);
    
            query.addColumnSelected("OrderStandardSaleFile.id");
            query.addColumnSelected("OrderStandardSaleFile.title");
            query.addColumnSelected("OrderStandardSaleFile.tblId");
            query.addColumnSelected("OrderStandardSaleFile.path");
            query.addColumnSelected("OrderStandardSaleFile.type");
            query.addColumnSelected("OrderStandardSaleFile.domain");
            query.addColumnSelected("OrderStandardSaleFile.fileSize");
    
            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getStandardSaleFileDetailbySSId()", "sql = ", e);
        }
        return rs;

    }
    /**
     * Returns ServiceAddt rows for one order item. Here parentId is compared with ItemId, whereas
     * in the order-detail tables above parentId is compared with an order id.
     */
    public ResultSet getServiceAddtbyItemId(String ItemId) throws XException {

        try 
        {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ServiceAddt", crit, false);

            query.getCriteria().addEqualTo("ServiceAddt.parentId", ItemId);

            query.addColumnSelected("ServiceAddt.id");
            query.addColumnSelected("ServiceAddt.parentId");
            query.addColumnSelected("ServiceAddt.modiCode");
            query.addColumnSelected("ServiceAddt.modiTitle");
            query.addColumnSelected("ServiceAddt.ulevelId");
            query.addColumnSelected("ServiceAddt.ulevelType");
            query.addColumnSelected("ServiceAddt.ulevelTitle");
            query.addColumnSelected("ServiceAddt.storeFlag");

            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getServiceAddtbyItemId()", "sql = ", e);
        }
        return rs;

    }
    
    /**
     * Returns ServiceStan rows for one item. The column list matches getServiceTranbyItemId,
     * except that pagePrice is also selected here.
     */
    public ResultSet getServiceStanbyItemId(String ItemId) throws XException {

        try 
        {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ServiceStan", crit, false);

            query.getCriteria().addEqualTo("ServiceStan.parentId", ItemId);

            query.addColumnSelected("ServiceStan.id");
            query.addColumnSelected("ServiceStan.parentId");
            query.addColumnSelected("ServiceStan.servType");
            query.addColumnSelected("ServiceStan.pageNum");
            query.addColumnSelected("ServiceStan.ulevelId");
            query.addColumnSelected("ServiceStan.ulevelType");
            query.addColumnSelected("ServiceStan.ulevelTitle");
            query.addColumnSelected("ServiceStan.langType");
            query.addColumnSelected("ServiceStan.pagePrice");
            query.addColumnSelected("ServiceStan.storeFlag");

            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getServiceStanbyItemId()", "sql = ", e);
        }
        return rs;

    }
    
    
    
    /**
     * Returns ServiceTran rows for one item with nine columns: the ServiceStan list without
     * pagePrice.
     */
    public ResultSet getServiceTranbyItemId(String ItemId) throws XException {

        try 
        {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ServiceTran", crit, false);

            query.getCriteria().addEqualTo("ServiceTran.parentId", ItemId);

            query.addColumnSelected("ServiceTran.id");
            query.addColumnSelected("ServiceTran.parentId");
            query.addColumnSelected("ServiceTran.servType");
            query.addColumnSelected("ServiceTran.pageNum");
            query.addColumnSelected("ServiceTran.ulevelId");
            query.addColumnSelected("ServiceTran.ulevelType");
            query.addColumnSelected("ServiceTran.ulevelTitle");
            query.addColumnSelected("ServiceTran.langType");
            query.addColumnSelected("ServiceTran.storeFlag");

            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getServiceStanbyItemId()", "sql = ", e);
        }
        return rs;

    }
    
    
    /**
     * Pages through one customer's rows in Order, sorting on Order.id with the flag false. It also
     * selects sessionId, which the single-order lookups do not. The paging values are applied
     * unconditionally, so zero or negative arguments are passed to the broker as given.
     */
    public ResultSet getOrder(Long customerId,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Order", crit, false);

			query.getCriteria().addEqualTo("Order.customerId", customerId);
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
			query.addColumnSelected("Order.contact");
			query.addColumnSelected("Order.orderId");
			query.addColumnSelected("Order.orderKind");
			query.addColumnSelected("Order.sourceInfo");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrder()", "sql = ", e);
		}
		return rs;
	}

    /**
     * Pages through a customer's rows in the VOrder view, leaving out the item kinds listed in
     * ordertype. Given the same ordertype collection, getOrderStandard uses addIn instead and
     * keeps the listed kinds that this method excludes.
     */
    public ResultSet getOrderService(Long customerId,Collection ordertype,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			// A null ordertype adds no itemKind condition, so the customer's rows of every kind
			// are returned.
			if (ordertype != null)
				query.getCriteria().addNotIn("VOrder.itemKind", ordertype);
			query.getCriteria().addOrderBy("VOrder.id", false);
			query.addColumnSelected("VOrder.id");
			query.addColumnSelected("VOrder.customerId");
			query.addColumnSelected("VOrder.customerName");
			query.addColumnSelected("VOrder.contact");
			query.addColumnSelected("VOrder.address");
			query.addColumnSelected("VOrder.tel");
			query.addColumnSelected("VOrder.mobilePhone");
			query.addColumnSelected("VOrder.email");
			query.addColumnSelected("VOrder.fax");
			query.addColumnSelected("VOrder.zipCode");
			query.addColumnSelected("VOrder.sessionId");
			query.addColumnSelected("VOrder.remark");
			query.addColumnSelected("VOrder.oldCharge");
			query.addColumnSelected("VOrder.rebate");
			query.addColumnSelected("VOrder.charge");
			query.addColumnSelected("VOrder.status");
			query.addColumnSelected("VOrder.bargain");
			query.addColumnSelected("VOrder.priority");
			query.addColumnSelected("VOrder.sendMode");
			query.addColumnSelected("VOrder.oosHandle");
			query.addColumnSelected("VOrder.payMode");
			query.addColumnSelected("VOrder.beginDate");
			query.addColumnSelected("VOrder.endDate");
			query.addColumnSelected("VOrder.requireFinishDate");
			query.addColumnSelected("VOrder.preCharge");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.itemKind");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderService()", "sql = ", e);
		}
		return rs;
	}
    
    /**
     * Pages through a customer's VOrder rows whose itemKind is in ordertype, sorted on beginDate
     * rather than on id. It is the only list query here that selects VOrder.orderFrom.
     */
    public ResultSet getOrderStandard(Long customerId,Collection ordertype,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if (ordertype != null)
				query.getCriteria().addIn("VOrder.itemKind", ordertype);
			query.getCriteria().addOrderBy("VOrder.beginDate", false);
			query.addColumnSelected("VOrder.id");
			query.addColumnSelected("VOrder.customerId");
			query.addColumnSelected("VOrder.customerName");
			query.addColumnSelected("VOrder.contact");
			query.addColumnSelected("VOrder.address");
			query.addColumnSelected("VOrder.tel");
			query.addColumnSelected("VOrder.mobilePhone");
			query.addColumnSelected("VOrder.email");
			query.addColumnSelected("VOrder.fax");
			query.addColumnSelected("VOrder.zipCode");
			query.addColumnSelected("VOrder.sessionId");
			query.addColumnSelected("VOrder.remark");
			query.addColumnSelected("VOrder.oldCharge");
			query.addColumnSelected("VOrder.rebate");
			query.addColumnSelected("VOrder.charge");
			query.addColumnSelected("VOrder.status");
			query.addColumnSelected("VOrder.bargain");
			query.addColumnSelected("VOrder.priority");
			query.addColumnSelected("VOrder.sendMode");
			query.addColumnSelected("VOrder.oosHandle");
			query.addColumnSelected("VOrder.payMode");
			query.addColumnSelected("VOrder.beginDate");
			query.addColumnSelected("VOrder.endDate");
			query.addColumnSelected("VOrder.requireFinishDate");
			query.addColumnSelected("VOrder.preCharge");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.orderFrom");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.itemKind");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderStandard()", "sql = ", e);
		}
		return rs;
	}

    
    /**
     * Filtered and paged variant of getOrderService. On top of the customer and NOT IN item-kind
     * conditions, it adds an optional beginDate range, an optional status and an optional single
     * itemKind. A filter argument counts as absent when it is null, empty, or the four-character
     * text null.
     */
    public ResultSet getOrderService(Long customerId,Collection ordertype,String datebegin,String dateend,String queryStatus,String queryItemKind,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if (ordertype != null)
				query.getCriteria().addNotIn("VOrder.itemKind", ordertype);
			
			// The outer test passes when at least one date is usable, and the three inner tests
			// then pick exactly one case. For example, with datebegin empty and dateend a
			// yyyy-mm-dd string, the first two branches are skipped and only beginDate <= dateend
			// is added. When both dates are usable, a single between condition is added instead.
			if( ( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals(""))||( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") )
			{
				if( ( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") ) 
				{
					// java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form. Any other text
					// throws IllegalArgumentException, which the catch turns into XException, so
					// callers must pass dates in that form.
					query.getCriteria().addBetween("VOrder.beginDate",java.sql.Date.valueOf(datebegin),java.sql.Date.valueOf(dateend));
				}
				if(( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend == null || dateend.equals("null") || dateend.equals("")) ) 
				{
					query.getCriteria().addGreaterOrEqualThan("VOrder.beginDate",java.sql.Date.valueOf(datebegin));
				}
				if(!( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") ) 
				{
					query.getCriteria().addLessOrEqualThan("VOrder.beginDate",java.sql.Date.valueOf(dateend));
				}
			}
			if(queryStatus != null && !queryStatus.equals("") && !queryStatus.equals("null"))
			{
				query.getCriteria().addEqualTo("VOrder.status", queryStatus);
			}
			if(queryItemKind != null && !queryItemKind.equals("") && !queryItemKind.equals("null"))
			{
				// This is added in addition to the NOT IN condition, so if queryItemKind is one of
				// the kinds in ordertype, no row can satisfy both and the result is empty.
				query.getCriteria().addEqualTo("VOrder.itemKind", queryItemKind);
			}
			query.getCriteria().addOrderBy("VOrder.beginDate", false);
			// The first selected column is the text distinct(VOrder.id), passed to the broker as
			// written, so the id stays in the first column of the result.
			query.addColumnSelected("distinct(VOrder.id)");
			query.addColumnSelected("VOrder.customerId");
			query.addColumnSelected("VOrder.customerName");
			query.addColumnSelected("VOrder.contact");
			query.addColumnSelected("VOrder.address");
			query.addColumnSelected("VOrder.tel");
			query.addColumnSelected("VOrder.mobilePhone");
			query.addColumnSelected("VOrder.email");
			query.addColumnSelected("VOrder.fax");
			query.addColumnSelected("VOrder.zipCode");
			query.addColumnSelected("VOrder.sessionId");
			query.addColumnSelected("VOrder.remark");
			query.addColumnSelected("VOrder.oldCharge");
			query.addColumnSelected("VOrder.rebate");
			query.addColumnSelected("VOrder.charge");
			query.addColumnSelected("VOrder.status");
			query.addColumnSelected("VOrder.bargain");
			query.addColumnSelected("VOrder.priority");
			query.addColumnSelected("VOrder.sendMode");
			query.addColumnSelected("VOrder.oosHandle");
			query.addColumnSelected("VOrder.payMode");
			query.addColumnSelected("VOrder.beginDate");
			query.addColumnSelected("VOrder.endDate");
			query.addColumnSelected("VOrder.requireFinishDate");
			query.addColumnSelected("VOrder.preCharge");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.itemKind");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderService()", "sql = ", e);
		}
		return rs;
	}
    
    /**
     * Pages through all of a customer's VOrder rows with an optional status filter and no
     * item-kind condition, ordered on VOrder.id with the flag false. A status of null, empty or
     * the text null leaves every status in.
     */
    public ResultSet getOrderQuoting(Long customerId,String queryStatus,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if(queryStatus != null && !queryStatus.equals("") && !queryStatus.equals("null"))
			{
				query.getCriteria().addEqualTo("VOrder.status", queryStatus);
			}
			query.getCriteria().addOrderBy("VOrder.id", false);
			query.addColumnSelected("distinct(VOrder.id)");
			query.addColumnSelected("VOrder.customerId");
			query.addColumnSelected("VOrder.customerName");
			query.addColumnSelected("VOrder.contact");
			query.addColumnSelected("VOrder.address");
			query.addColumnSelected("VOrder.tel");
			query.addColumnSelected("VOrder.mobilePhone");
			query.addColumnSelected("VOrder.email");
			query.addColumnSelected("VOrder.fax");
			query.addColumnSelected("VOrder.zipCode");
			query.addColumnSelected("VOrder.sessionId");
			query.addColumnSelected("VOrder.remark");
			query.addColumnSelected("VOrder.oldCharge");
			query.addColumnSelected("VOrder.rebate");
			query.addColumnSelected("VOrder.charge");
			query.addColumnSelected("VOrder.status");
			query.addColumnSelected("VOrder.bargain");
			query.addColumnSelected("VOrder.priority");
			query.addColumnSelected("VOrder.sendMode");
			query.addColumnSelected("VOrder.oosHandle");
			query.addColumnSelected("VOrder.payMode");
			query.addColumnSelected("VOrder.beginDate");
			query.addColumnSelected("VOrder.endDate");
			query.addColumnSelected("VOrder.requireFinishDate");
			query.addColumnSelected("VOrder.preCharge");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.itemKind");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderQuoting()", "sql = ", e);
		}
		return rs;
	}

    /**
     * Filtered counterpart of getOrderStandard(Long, Collection, int, int). It keeps the IN
     * item-kind condition and adds the same optional beginDate range and status filter as
     * getOrderService. It takes no single item-kind argument and does not select orderFrom.
     */
    public ResultSet getOrderStandard(Long customerId,Collection ordertype,String datebegin,String dateend,String queryStatus,int iPageIndex, int iPageSize) throws XException
    {
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if (ordertype != null)
				query.getCriteria().addIn("VOrder.itemKind", ordertype);
			// Same three-way date choice as in getOrderService: both dates give a between, only
			// datebegin gives >=, only dateend gives <=, and neither date adds no condition.
			if( ( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals(""))||( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") )
			{
				if( ( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") ) 
				{
					// Each date must be in yyyy-[m]m-[d]d form here too, or valueOf throws and the
					// call ends in XException.
					query.getCriteria().addBetween("VOrder.beginDate",java.sql.Date.valueOf(datebegin),java.sql.Date.valueOf(dateend));
				}
				if(( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend == null || dateend.equals("null") || dateend.equals("")) ) 
				{
					query.getCriteria().addGreaterOrEqualThan("VOrder.beginDate",java.sql.Date.valueOf(datebegin));
				}
				if(!( datebegin != null && ! datebegin.equals("null") && ! datebegin.equals("")) && ( dateend != null && ! dateend.equals("null"))&& !dateend.equals("") ) 
				{
					query.getCriteria().addLessOrEqualThan("VOrder.beginDate",java.sql.Date.valueOf(dateend));
				}
			}
			if(queryStatus != null && !queryStatus.equals("") && !queryStatus.equals("null"))
			{
				query.getCriteria().addEqualTo("VOrder.status", queryStatus);
			}
			query.getCriteria().addOrderBy("VOrder.beginDate", false);
			query.addColumnSelected("distinct(VOrder.id)");
			query.addColumnSelected("VOrder.customerId");
			query.addColumnSelected("VOrder.customerName");
			query.addColumnSelected("VOrder.contact");
			query.addColumnSelected("VOrder.address");
			query.addColumnSelected("VOrder.tel");
			query.addColumnSelected("VOrder.mobilePhone");
			query.addColumnSelected("VOrder.email");
			query.addColumnSelected("VOrder.fax");
			query.addColumnSelected("VOrder.zipCode");
			query.addColumnSelected("VOrder.sessionId");
			query.addColumnSelected("VOrder.remark");
			query.addColumnSelected("VOrder.oldCharge");
			query.addColumnSelected("VOrder.rebate");
			query.addColumnSelected("VOrder.charge");
			query.addColumnSelected("VOrder.status");
			query.addColumnSelected("VOrder.bargain");
			query.addColumnSelected("VOrder.priority");
			query.addColumnSelected("VOrder.sendMode");
			query.addColumnSelected("VOrder.oosHandle");
			query.addColumnSelected("VOrder.payMode");
			query.addColumnSelected("VOrder.beginDate");
			query.addColumnSelected("VOrder.endDate");
			query.addColumnSelected("VOrder.requireFinishDate");
			query.addColumnSelected("VOrder.preCharge");
			query.addColumnSelected("VOrder.orderId");
			query.addColumnSelected("VOrder.orderKind");
			query.addColumnSelected("VOrder.sourceInfo");
			query.addColumnSelected("VOrder.itemKind");
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderStandard()", "sql = ", e);
		}
		return rs;
	}

    /**
     * Returns, as a String, the latest VOrder.beginDate among the customer's rows whose itemKind
     * is in ordertype. The result is null if the broker returns no row. It is the empty string if
     * the max is SQL NULL, which is what an aggregate over no matching rows gives. Otherwise it is
     * the value's toString.
     */
    public String getOrderStandardDate(Long customerId,Collection ordertype) throws XException
    {
    	String orderStandardDate = null;
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if (ordertype != null)
				query.getCriteria().addIn("VOrder.itemKind", ordertype);
			query.addColumnSelected("max(VOrder.beginDate)");
			rs = queryBroker.query(query);

			if(rs.next())
		    {
				// getObject(1) is called twice on the same row. If the driver returns a
				// java.sql.Date, toString gives the yyyy-mm-dd form. The result set itself stays
				// open in rs.
				orderStandardDate = rs.getObject(1) == null? "" : rs.getObject(1).toString();
		    }
		} catch (Exception e) {
			throw new XException("OrderQuery", "getOrderStandardDate()", "sql = ", e);
		}
		return orderStandardDate;
	}
    
	/**
	 * Same as getOrderStandardDate, but with NOT IN on itemKind, so it reports the latest
	 * beginDate among the kinds that getOrderStandardDate leaves out. The null, empty-string and
	 * value cases are the same.
	 */
	public String getOrderServiceDate(Long customerId,Collection ordertype) throws XException 
	{
		String orderStandardDate = null;
		try {

			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("VOrder", crit, false);

			query.getCriteria().addEqualTo("VOrder.customerId", customerId);
			if (ordertype != null)
				query.getCriteria().addNotIn("VOrder.itemKind", ordertype);
			query.addColumnSelected("max(VOrder.beginDate)");
			rs = queryBroker.query(query);

			if(rs.next())
		    {
				orderStandardDate = rs.getObject(1) == null? "" : rs.getObject(1).toString();
		    }

		} 
		catch (Exception e) {
			throw new XException("OrderQuery", "getOrderServiceDate()", "sql = ", e);
		}
		return orderStandardDate;
	}
    
    
    /**
     * Returns OrderAddCharge rows for one order. Unlike the detail tables, it links through an
     * orderId column rather than parentId. Its amount columns are mailing, ems, exigence, fax and
     * other, plus charge1 to charge3.
     */
    public ResultSet getOrderAddChargeDetailbyOrderId(String orderId)
            throws XException {

        try {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderAddCharge", crit, false);

            query.getCriteria().addEqualTo("OrderAddCharge.orderId", orderId);

            query.addColumnSelected("OrderAddCharge.id");
            query.addColumnSelected("OrderAddCharge.orderId");
            query.addColumnSelected("OrderAddCharge.mailing");
            query.addColumnSelected("OrderAddCharge.ems");
            query.addColumnSelected("OrderAddCharge.exigence");
            query.addColumnSelected("OrderAddCharge.fax");
            query.addColumnSelected("OrderAddCharge.other");
            query.addColumnSelected("OrderAddCharge.charge1");
            query.addColumnSelected("OrderAddCharge.charge2");
            query.addColumnSelected("OrderAddCharge.charge3");

            rs = queryBroker.query(query);
        } 
        catch (Exception e) 
        {
            throw new XException("orderQuery", "getOrderAddChargeDetailbyOrderId()", "sql = ", e);
        }

        return rs;

    }
    
    
    
    /**
     * Pages through consume-track entries for the cards of one account, and each row also carries
     * the card's overdraft, rebate and amount. On failure, the stack trace is printed to standard
     * error and an XException tagged with this class's name is thrown.
     */
    public ResultSet getConsumeTrack(Long customerId,int iPageIndex, int iPageSize) throws XException
    {
		try {
			Criteria crit = new Criteria();

			// newQuery is given true here and in getPayTrack, the two queries that use
			// addInnerJoin, while every single-entity query in this class passes false.
			Query query = QueryFactory.newQuery("ConsumeTrack", crit,true);

			// Because of the inner join on consumeCardId, a track row without a matching card is
			// not returned, and the filter below works on a ConsumeCard column rather than a
			// ConsumeTrack one.
			query.addInnerJoin("ConsumeTrack.consumeCardId", "ConsumeCard.id");

			// customerId is compared with ConsumeCard.accountId, so the value passed in must be
			// the account key of the cards.
			query.getCriteria().addEqualTo("ConsumeCard.accountId", customerId);
			query.getCriteria().addOrderBy("ConsumeTrack.id", false);

			query.addColumnSelected("ConsumeTrack.id");
			query.addColumnSelected("ConsumeTrack.consumeCardId");
			query.addColumnSelected("ConsumeTrack.operateType");
			query.addColumnSelected("ConsumeTrack.count");
			query.addColumnSelected("ConsumeTrack.operateDate");
			query.addColumnSelected("ConsumeTrack.operator");
			query.addColumnSelected("ConsumeTrack.description");
			query.addColumnSelected("ConsumeTrack.status");
			query.addColumnSelected("ConsumeTrack.orderId");

			query.addColumnSelected("ConsumeCard.overdraft");
			query.addColumnSelected("ConsumeCard.rebate");
			query.addColumnSelected("ConsumeCard.amount");
			// Paging applies only when both values are positive. With iPageIndex 0 or iPageSize 0,
			// neither setter is called and every matching row is returned.
			if(iPageIndex > 0 && iPageSize > 0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			
			rs = queryBroker.query(query);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			
			// Only e.toString() is passed on, so the XException carries the exception's class name
			// and message but not e itself.
			throw new XException(this.getClass().getName(), "getConsumeTrack()",e.toString());
		}
		return rs;
	}
	
    
	/**
	 * Counterpart of getConsumeTrack for payments. The query is rooted at ConsumeCard and
	 * inner-joined to PayTrack, and it is filtered on the card's accountId. It uses the same
	 * positive-only paging rule and the same error handling.
	 */
	public ResultSet getPayTrack(Long customerId,int iPageIndex, int iPageSize) throws XException 
	{
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("ConsumeCard", crit, true);

			query.addInnerJoin("ConsumeCard.id", "PayTrack.consumeCardId");

			query.getCriteria().addEqualTo("ConsumeCard.accountId", customerId);
			// Sorting is on PayTrack.id with the flag false, so rows follow the payment records,
			// not the cards.
			query.getCriteria().addOrderBy("PayTrack.id", false);

			query.addColumnSelected("PayTrack.id");
			query.addColumnSelected("PayTrack.consumeCardId");
			query.addColumnSelected("PayTrack.fund");
			query.addColumnSelected("PayTrack.fundDate");
			query.addColumnSelected("PayTrack.fundStatus");
			query.addColumnSelected("PayTrack.payMode");
			query.addColumnSelected("PayTrack.operator");
			query.addColumnSelected("PayTrack.checkNo");
			query.addColumnSelected("PayTrack.invoiceNo");

			query.addColumnSelected("ConsumeCard.overdraft");
			query.addColumnSelected("ConsumeCard.rebate");
			query.addColumnSelected("ConsumeCard.amount");
			if(iPageIndex > 0 && iPageSize > 0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			
			rs = queryBroker.query(query);

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			throw new XException(this.getClass().getName(), "getPayTrack()",e.toString());
		}
		return rs;
	}

    /**

     * getOrderQuotationbyOrderId

     * @param orderId String

     * @param isSelected String

     * @throws Exception

     * @return ResultSet
     * method to get the records from the table "OrderQuotation"
     */
    public ResultSet getOrderQuotationbyOrderId(String orderId,String isSelected)
            throws Exception {
        // Unlike the rest of the class, this method throws a plain Exception, both in its
        // signature and from its catch. The new Exception carries no message and no cause, so
        // callers cannot rely on catching XException here.
        try {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("OrderQuotation", crit, false);

            // Both orderId and isSelected must match, so one call returns only the quotation lines
            // carrying the given isSelected value.
            query.getCriteria().addEqualTo("OrderQuotation.orderId", orderId);

            query.getCriteria().addEqualTo("OrderQuotation.isSelected", isSelected);

            query.addColumnSelected("OrderQuotation.id");
            query.addColumnSelected("OrderQuotation.orderId");
            query.addColumnSelected("OrderQuotation.prodName");
            query.addColumnSelected("OrderQuotation.langType");
            query.addColumnSelected("OrderQuotation.prodType");
            query.addColumnSelected("OrderQuotation.quantity");
            query.addColumnSelected("OrderQuotation.unitPrice");
            query.addColumnSelected("OrderQuotation.totalPrice");
            query.addColumnSelected("OrderQuotation.isSelected");
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new Exception();
        }
        //return the result
        return rs;
    }
    
    /**
     * Pages through rows of Order for an account, with optional kind, status and beginDate bounds,
     * sorted on Order.beginDate with the flag false. Here a filter is skipped only when its
     * argument is null; an empty string or the text null is used as a literal value, unlike the
     * status checks in getOrderService.
     */
    public ResultSet getMyAllOrder(String accountId, String orderType,
            String beginDate, String endDate,String status, int iPageIndex, int iPageSize)
            throws Exception {

        try {

            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("Order", crit, false);
            // accountId is a String here and is compared with Order.customerId, while the other
            // customer methods pass a Long.
            if(accountId != null)
            query.getCriteria().addEqualTo("Order.customerId", accountId);
                
            if(orderType != null)
            query.getCriteria().addEqualTo("Order.orderKind", orderType);

            if(status != null)
            query.getCriteria().addEqualTo("Order.status", status);
            
            if (beginDate != null) {
               // The return value of DateHelp.getDate is discarded; the bound handed to the
               // criteria is the value of the DateHelp.getBeginDate() call that follows it.
               DateHelp.getDate(beginDate);
               query.getCriteria().addGreaterOrEqualThan("Order.beginDate",DateHelp.getBeginDate());
            }

            // endDate also limits Order.beginDate, not Order.endDate, and its bound is read from
            // DateHelp.getEndDate(). With both dates set, the query keeps orders whose begin date
            // lies between the two bounds, inclusive at both ends.
            if (endDate != null) {
                DateHelp.getDate(endDate);
                query.getCriteria().addLessOrEqualThan("Order.beginDate",DateHelp.getEndDate());
            }
            query.getCriteria().addOrderBy("Order.beginDate", false);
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
            query.addColumnSelected("Order.beginDate");
            query.addColumnSelected("Order.requireFinishDate");
            query.addColumnSelected("Order.oldCharge");
            query.addColumnSelected("Order.charge");
            query.addColumnSelected("Order.preCharge");
            query.addColumnSelected("Order.status");
            query.addColumnSelected("Order.endDate");
            query.addColumnSelected("Order.priority");
            query.addColumnSelected("Order.sendMode");
            query.addColumnSelected("Order.oosHandle");
            query.addColumnSelected("Order.payMode");
            query.addColumnSelected("Order.bargain");
            query.addColumnSelected("Order.rebate");
            query.addColumnSelected("Order.orderId");
            query.addColumnSelected("Order.orderKind");
            query.addColumnSelected("Order.sourceInfo");
            // Paging is applied unconditionally here, as in getOrder, and not only for positive
            // values as in getConsumeTrack.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            // The failure is logged through XLogger and then wrapped as XException. Both use the
            // label findOrder() rather than this method's name, so that text is what to search for
            // in logs.
            XLogger.getLog().trace(this.getClass().getName(), " findOrder()",
                    e.toString());
            throw new XException("OrderQuery", "findOrder()", "sql = ", e);
        } finally {
            // This runs on success and on failure, so after any call to this method the instance
            // has no broker. Every later query on the same instance ends in an exception, so a new
            // OrderQuery is needed.
            queryBroker = null;
        }

        return rs;
    }
    
    
    
    
    
}
