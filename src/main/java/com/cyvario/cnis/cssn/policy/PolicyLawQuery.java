/*
 * Builds read-only queries against the PolicyLaw mapping through a QueryBroker obtained in the
 * constructor, and hands the raw ResultSet back to the caller. Each listing or lookup method
 * starts from a fresh Criteria, adds its own filters and ordering, selects the same thirteen
 * properties, and stores the result in the shared rs field before returning it. Free-text filters
 * match by substring. A caller-chosen sort property is accepted only if it appears in
 * ORDER_FIELDS. The CONTENT column is read separately through CssnUtil rather than as one of the
 * selected columns, and any failure is rethrown as XException carrying the underlying exception.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class PolicyLawQuery {

    /**
     * Property names that getPolicyLawByCondition accepts as a sort key. The check is exact and
     * case-sensitive, so "publishDate" is accepted while "PublishDate" or "publishDate desc" is
     * rejected and no ordering is added. The list holds the same thirteen names as the selected
     * columns.
     */
    private static final String[] ORDER_FIELDS = {
            "id", "lawNumber", "title", "region", "approveNumber",
            "approveDate", "approveUnit", "lawType", "lawLevel", "classify",
            "publishDate", "checkedFlag", "filename"};

    /**
     * Used by every query method and by the content lookup; the constructor sets it from the
     * factory.
     */
    private QueryBroker queryBroker = null;

    /**
     * Each query method overwrites this field with its newest result and returns that same object,
     * so after several calls it refers only to the last one.
     */
    protected ResultSet rs = null;

    public PolicyLawQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 取得所有政策法规列表
     * @param iPageIndex
     * @param iPageSize
     * @return 所有政策法规
     * @throws XException
     */
    public ResultSet getAllPolicyLaw(int iPageIndex, int iPageSize)
            throws XException {
        try {
            // An empty Criteria applies no filter, so every PolicyLaw row is a candidate and only
            // the id ordering and the paging below shape the result.
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("PolicyLaw", crit, false);
            // Passing false sorts descending, so the highest ids come first.
            // getPolicyLawByCondition maps "asc" to true and "desc" to false.
            query.getCriteria().addOrderBy("PolicyLaw.id", false);

            query.addColumnSelected("PolicyLaw.id");
            query.addColumnSelected("PolicyLaw.lawNumber");
            query.addColumnSelected("PolicyLaw.title");
            query.addColumnSelected("PolicyLaw.region");
            query.addColumnSelected("PolicyLaw.approveNumber");
            query.addColumnSelected("PolicyLaw.approveDate");
            query.addColumnSelected("PolicyLaw.approveUnit");
            query.addColumnSelected("PolicyLaw.lawType");
            query.addColumnSelected("PolicyLaw.lawLevel");
            query.addColumnSelected("PolicyLaw.classify");
            query.addColumnSelected("PolicyLaw.publishDate");
            query.addColumnSelected("PolicyLaw.checkedFlag");
            query.addColumnSelected("PolicyLaw.filename");

            // The page position and size are handed to the query unchanged; nothing here checks
            // for zero or negative values.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            // Catching Exception wraps failures from both query building and execution into one
            // XException, with the cause attached.
            throw new XException("PolicyLawQuery", "getAllPolicyLaw()",
                                 "sql = ", e);
        }
        return rs;
    }

    /**
     * 按审核标志取得政策法规列表
     * @param iPageIndex
     * @param iPageSize
     * @param checkedFlag 审核标志
     * @return 政策法规列表
     * @throws XException
     */
    public ResultSet getPolicyLawByCheckedFlag(int iPageIndex, int iPageSize,
                                                String checkedFlag) throws
            XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PolicyLaw", crit, false);
            // Equality filter on the check flag. Unlike getPolicyLawByCondition, the value is
            // passed on without any test for null or empty text.
            query.getCriteria().addEqualTo("PolicyLaw.checkedFlag",
                                           checkedFlag);
            query.getCriteria().addOrderBy("PolicyLaw.id", false);
            query.addColumnSelected("PolicyLaw.id");
            query.addColumnSelected("PolicyLaw.lawNumber");
            query.addColumnSelected("PolicyLaw.title");
            query.addColumnSelected("PolicyLaw.region");
            query.addColumnSelected("PolicyLaw.approveNumber");
            query.addColumnSelected("PolicyLaw.approveDate");
            query.addColumnSelected("PolicyLaw.approveUnit");
            query.addColumnSelected("PolicyLaw.lawType");
            query.addColumnSelected("PolicyLaw.lawLevel");
            query.addColumnSelected("PolicyLaw.classify");
            query.addColumnSelected("PolicyLaw.publishDate");
            query.addColumnSelected("PolicyLaw.checkedFlag");
            query.addColumnSelected("PolicyLaw.filename");

            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        }
        catch (Exception e) {
            throw new XException("PolicyLawQuery", "getAllPolicyLaw()",
                                 "sql = ", e);
        }
        return rs;
    }

    /**
     * 按条件查询政策法规列表
     * @param title 标题
     * @param region 地区
     * @param type 法规类型
     * @param level 法规级别
     * @param classify 分类
     * @param checkedFlag 审核标志
     * @param paixu 排序字段
     * @param xule 排序方向 (asc / desc)
     * @param iPageIndex
     * @param iPageSize
     * @return 政策法规列表
     * @throws XException
     */
    public ResultSet getPolicyLawByCondition(String title, String region,
                                             String type, String level,
                                             String classify,
                                             String checkedFlag, String paixu,
                                             String xule, int iPageIndex,
                                             int iPageSize) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PolicyLaw", crit, false);

            // Each optional filter is skipped when its value is null, empty, or the literal
            // four-letter string "null", so an absent field never narrows the result.
            if (checkedFlag != null && !checkedFlag.equals("null") &&
                !checkedFlag.equals("")) {
                query.getCriteria().addEqualTo("PolicyLaw.checkedFlag",
                                               checkedFlag);
            }

            if (title != null && !title.equals("null") && !title.equals("")) {
                // Title is matched as a substring: "tax" becomes the pattern "%tax%" and matches
                // any title containing it.
                query.getCriteria().addLike("PolicyLaw.title",
                                            "%" + title + "%");
            }
            if (region != null && !region.equals("null") &&
                !region.equals("")) {
                query.getCriteria().addLike("PolicyLaw.region",
                                            "%" + region + "%");
            }

            // Level, classify and type also use substring matching rather than equality, so a
            // level of "A" also matches a stored "AB".
            if (level != null && !level.equals("null") && !level.equals("")) {
                query.getCriteria().addLike("PolicyLaw.lawLevel",
                                            "%" + level + "%");
            }
            if (classify != null && !classify.equals("null") &&
                !classify.equals("")) {
                query.getCriteria().addLike("PolicyLaw.classify",
                                            "%" + classify + "%");
            }

            if (type != null && !type.equals("null") && !type.equals("")) {
                query.getCriteria().addLike("PolicyLaw.lawType",
                                            "%" + type + "%");
            }

            // The sort property is concatenated into the property path, so it must first pass
            // isOrderField. The direction must then be exactly "asc" or "desc"; any other value,
            // including null or "ASC", adds no ordering at all, and this method has no default id
            // order to fall back on. Example: paixu "title" with xule "desc" adds PolicyLaw.title
            // descending.
            if (paixu != null && !paixu.equals("null") && !paixu.equals("") &&
                isOrderField(paixu)) {
                if ("asc".equals(xule)) {
                    query.getCriteria().addOrderBy("PolicyLaw." + paixu, true);
                }
                else if ("desc".equals(xule)) {
                    query.getCriteria().addOrderBy("PolicyLaw." + paixu,
                                                   false);
                }
            }

            query.addColumnSelected("PolicyLaw.id");
            query.addColumnSelected("PolicyLaw.lawNumber");
            query.addColumnSelected("PolicyLaw.title");
            query.addColumnSelected("PolicyLaw.region");
            query.addColumnSelected("PolicyLaw.approveNumber");
            query.addColumnSelected("PolicyLaw.approveDate");
            query.addColumnSelected("PolicyLaw.approveUnit");
            query.addColumnSelected("PolicyLaw.lawType");
            query.addColumnSelected("PolicyLaw.lawLevel");
            query.addColumnSelected("PolicyLaw.classify");
            query.addColumnSelected("PolicyLaw.publishDate");
            query.addColumnSelected("PolicyLaw.checkedFlag");
            query.addColumnSelected("PolicyLaw.filename");

            // Paging is applied after filters and ordering are set, with the same start index and
            // size handling as the other listing methods.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new XException("PolicyLawQuery", "getExpertInfoByCondition()",
                    "sql = ", e);
        }
        return rs;
    }


    /**
     * 取出政策法规详细信息
     * @param id
     * @return
     * @throws XException
     */
    public ResultSet getPolicyDetailById(Long id) throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("PolicyLaw",crit,false);
            // Looks up by id equality and sets no paging or ordering, so every row matching that
            // id comes back in one result set.
            query.getCriteria().addEqualTo("PolicyLaw.id", id);

                 query.addColumnSelected("PolicyLaw.id");
            query.addColumnSelected("PolicyLaw.lawNumber");
            query.addColumnSelected("PolicyLaw.title");
            query.addColumnSelected("PolicyLaw.region");
            query.addColumnSelected("PolicyLaw.approveNumber");
            query.addColumnSelected("PolicyLaw.approveDate");
            query.addColumnSelected("PolicyLaw.approveUnit");
            query.addColumnSelected("PolicyLaw.lawType");
            query.addColumnSelected("PolicyLaw.lawLevel");
            query.addColumnSelected("PolicyLaw.classify");
            query.addColumnSelected("PolicyLaw.publishDate");
            query.addColumnSelected("PolicyLaw.checkedFlag");
            query.addColumnSelected("PolicyLaw.filename");

            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new XException("PolicyLawQuery", "getPolicyDetailById()",
                                 "sql = ", e);
        }
        return rs;
    }

    /**
     * get Policy Content By Id
     * @param id
     * @return policy content
     * @throws XException
     */
    public synchronized String getPolicyContentById(Long id) throws XException {
        // The method is synchronized on this instance, so concurrent content reads through one
        // PolicyLawQuery run one after another. The query methods above are not synchronized.
        String mContent = null;
        try {
            String tablename = "T_POLICY_LAW";
            String fieldname = "CONTENT";
            // Reads the CONTENT column of the T_POLICY_LAW row with the given id through the
            // shared broker. A null id fails at longValue() with NullPointerException, which the
            // catch below turns into XException.
            mContent = CssnUtil.
                    getBlobContentById(queryBroker, tablename, fieldname,
                                       id.longValue());
        }
        catch (Exception e) {
            throw new XException("PolicyLawQuery", "getPolicyContentById()",
                                 "sql = ", e);
        }

        return mContent;
    }

    private static boolean isOrderField(String name) {
        // Linear scan using String.equals; a null name returns false because equals(null) is
        // false, although the only caller already rejects null.
        for (int i = 0; i < ORDER_FIELDS.length; i++) {
            if (ORDER_FIELDS[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    //Use for  test the function
    private void init() {
        try {
            // Replaces the factory-created broker with one built from the default JDBC descriptor,
            // then loads the query class descriptions from an XML file on disk.
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                    "D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-policy.xml");
        }

        catch (Exception e) {

        }
    }

    /**
     *
     * @param args String[]
     */
    public static void main(String[] args) {
        // Constructing the instance is enough to obtain a broker, because the constructor asks the
        // factory for one.
        PolicyLawQuery policyLawQ = new PolicyLawQuery();
        ResultSet rs = null;
        try {
            Long id = new Long(2L);
            while (rs.next()) {
            }
            rs.close();
        }
        catch (Exception e) {
            // Any exception raised in the try block is printed to standard error and not rethrown.
            e.printStackTrace();
        }
    }
}
