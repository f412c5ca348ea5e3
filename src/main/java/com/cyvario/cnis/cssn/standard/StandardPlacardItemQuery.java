/*
 * Builds and runs queries against the StandardPlacardItem entity through a QueryBroker obtained
 * from QBFactory. Each query method creates a Query with an empty Criteria, adds an equality
 * filter or ordering, mostly selects the same eleven columns, optionally sets start index and page
 * size, runs it, keeps the ResultSet in rs and returns it. Failures are rethrown wrapped with a
 * class and method name, as StandardPlacardItemException in one method and XException in the rest.
 * main runs one paged lookup by parent id and prints three columns of each row.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>
 * Title: 对StandardPlacardItem进行查询操作
 * </p>
 * <p>
 * Description: StandardPlacardItemQuery
 * </p>
 */

public class StandardPlacardItemQuery {

    private QueryBroker queryBroker = null;

    protected ResultSet rs = null;

    public StandardPlacardItemQuery() {

        // The broker is made once per instance and reused by every query method; rs is shared the
        // same way, so each call replaces the previous result.
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet getStandardPlacardItemId(Long Id)
            throws StandardPlacardItemException {

        try {

            Criteria crit = new Criteria();

            // Despite the method name, rows are selected by parentId, so all items under one
            // parent come back ordered by id; unlike the other methods, no columns are selected
            // explicitly.
            Query query = QueryFactory.newQuery("StandardPlacardItem",
                    crit, false);

            query.getCriteria().addOrderBy("StandardPlacardItem.id", true);

            query.getCriteria().addEqualTo("StandardPlacardItem.parentId", Id);

            rs = queryBroker.query(query);

        } catch (Exception e) {
            // This is the only method here that throws StandardPlacardItemException; the cause
            // text is the literal "sql = " with nothing appended.
            throw new StandardPlacardItemException("StandardPlacardItem", "getStandardPlacardItemId", "sql = ", e);
        }
        return rs;
    }

    
    /**
     * 从数据库中获取标准题录列表表的信息，供分页查询时使用
     * 
     * @param iPageIndex
     *            int
     * @param iPageSize
     *            int
     * @return ResultSet
     * @throws XException
     */
    public ResultSet getAllStandardPlacardItem(int iPageIndex, int iPageSize)
            throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardPlacardItem", crit, false);
            // Ordering by parentId keeps the items of one parent next to each other in the paged
            // result.
            query.getCriteria().addOrderBy("StandardPlacardItem.parentId", true);

            // The same eleven columns are selected in each list and detail method of this class,
            // so callers can read rows from any of them the same way.
            query.addColumnSelected("StandardPlacardItem.id");
            query.addColumnSelected("StandardPlacardItem.parentId");
            query.addColumnSelected("StandardPlacardItem.standardId");
            query.addColumnSelected("StandardPlacardItem.replacedId");
            query.addColumnSelected("StandardPlacardItem.approveDate");
            query.addColumnSelected("StandardPlacardItem.amendDate");
            query.addColumnSelected("StandardPlacardItem.actualizeDate");
            query.addColumnSelected("StandardPlacardItem.serialNum");
            query.addColumnSelected("StandardPlacardItem.recordNum");
            query.addColumnSelected("StandardPlacardItem.chargeOrg");
            query.addColumnSelected("StandardPlacardItem.classifyCode");

            // iPageIndex and iPageSize go to the query with no range check; main passes 1 and 10.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()",
                    "sql = ", e);
        }
        return rs;
    }
    
    
    /**
     * 按父ID从数据库中获取标准题录列表表的信息，供分页查询时使用
     * 
     * @param PId
     *            Long
     * @param iPageIndex
     *            int
     * @param iPageSize
     *            int
     * @return ResultSet
     * @throws XException
     */
    public ResultSet getStandardPlacardItemByPId(Long PId, int iPageIndex, int iPageSize)
            throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardPlacardItem", crit, false);
            // The parent id is compared as text: String.valueOf turns 81L into "81", and a null
            // PId into the text "null".
            query.getCriteria().addEqualTo("StandardPlacardItem.parentId", String.valueOf(PId));

            query.addColumnSelected("StandardPlacardItem.id");
            query.addColumnSelected("StandardPlacardItem.parentId");
            query.addColumnSelected("StandardPlacardItem.standardId");
            query.addColumnSelected("StandardPlacardItem.replacedId");
            query.addColumnSelected("StandardPlacardItem.approveDate");
            query.addColumnSelected("StandardPlacardItem.amendDate");
            query.addColumnSelected("StandardPlacardItem.actualizeDate");
            query.addColumnSelected("StandardPlacardItem.serialNum");
            query.addColumnSelected("StandardPlacardItem.recordNum");
            query.addColumnSelected("StandardPlacardItem.chargeOrg");
            query.addColumnSelected("StandardPlacardItem.classifyCode");

            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()",
                    "sql = ", e);
        }
        return rs;
    }
    
    public ResultSet getStandardPlacardItemByPId(String PId)
    throws XException {

try {
    Criteria crit = new Criteria();
    Query query = QueryFactory.newQuery("StandardPlacardItem", crit, false);
    // This overload takes the parent id as text already and sets no paging, so every matching row
    // comes back in one result.
    query.getCriteria().addEqualTo("StandardPlacardItem.parentId", PId);

    query.addColumnSelected("StandardPlacardItem.id");
    query.addColumnSelected("StandardPlacardItem.parentId");
    query.addColumnSelected("StandardPlacardItem.standardId");
    query.addColumnSelected("StandardPlacardItem.replacedId");
    query.addColumnSelected("StandardPlacardItem.approveDate");
    query.addColumnSelected("StandardPlacardItem.amendDate");
    query.addColumnSelected("StandardPlacardItem.actualizeDate");
    query.addColumnSelected("StandardPlacardItem.serialNum");
    query.addColumnSelected("StandardPlacardItem.recordNum");
    query.addColumnSelected("StandardPlacardItem.chargeOrg");
    query.addColumnSelected("StandardPlacardItem.classifyCode");

    rs = queryBroker.query(query);

} catch (Exception e) {
    throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()",
            "sql = ", e);
}
return rs;
}
    
    /**
     * 根据题录ID获取基本数据
     * 
     * @param id
     *            Long
     * @return ResultSet
     * @throws XException
     */
    public ResultSet getItemDetailById(Long id) throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardPlacardItem", crit, false);
            // Filters on the item's own id rather than its parent, returning the same eleven
            // columns as the list methods.
            query.getCriteria().addEqualTo("StandardPlacardItem.id", id);

            query.addColumnSelected("StandardPlacardItem.id");
            query.addColumnSelected("StandardPlacardItem.parentId");
            query.addColumnSelected("StandardPlacardItem.standardId");
            query.addColumnSelected("StandardPlacardItem.replacedId");
            query.addColumnSelected("StandardPlacardItem.approveDate");
            query.addColumnSelected("StandardPlacardItem.amendDate");
            query.addColumnSelected("StandardPlacardItem.actualizeDate");
            query.addColumnSelected("StandardPlacardItem.serialNum");
            query.addColumnSelected("StandardPlacardItem.recordNum");
            query.addColumnSelected("StandardPlacardItem.chargeOrg");
            query.addColumnSelected("StandardPlacardItem.classifyCode");
            
            rs = queryBroker.query(query);
        } catch (Exception e) {
            throw new XException("StandardPlacardQuery", "getPlacardDetailById()",
                    "sql = ", e);
        }
        return rs;
    }
    
    private void init() {
        try {
            // Builds a broker from the default JDBC descriptor and loads query descriptions from a
            // fixed file path, replacing the broker made by the constructor; any exception is
            // caught and dropped, so queryBroker keeps the last value assigned before the failing
            // step.
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);

            queryBroker
                    .loadClassDescription("c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-placard.xml");

        } catch (Exception e) {
        }

    }
    
    
    public static void main(String[] args) {

        StandardPlacardItemQuery itemQuery = new StandardPlacardItemQuery();

        Long id = new Long("81");

        try {
            // Columns are read by upper-case names such as CLASSIFY_CODE, not by the property
            // names such as classifyCode used to build the query.
            ResultSet rs = itemQuery.getStandardPlacardItemByPId(id, 1, 10);
            
            while (rs.next()) {
                System.out.print("id = " + rs.getObject("ID"));
                System.out.println("   STANDARD_ID = " + rs.getObject("CLASSIFY_CODE"));
                System.out.println("   STANDARD_ID = " + rs.getObject("CHARGE_ORG"));
            }
            
        } catch (Exception e) {

            // Any failure, including an XException from the query, is printed rather than
            // rethrown.
            System.out.print(e.toString());
        }
    }
}
