/*
 * Two ways of rendering a group's category tree share the output keys cgyUid, cgyName and
 * ChildNode. getTopicTreeMenu loads every category of the group in one query, copies the rows into
 * arrays and lets findTreeSubNode build the nesting in memory; getTopicTreeMenu1 reads only root
 * rows and lets findTreeSubNode1 run one child query per node. The queryBroker made in the
 * constructor serves every query. The remaining methods build filtered TopicCategory or
 * TopicCateResult queries and hand back the open result.
 */
package com.cyvario.cnis.cssn.topic;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Builds TopicCategory queries and renders category trees as JSON-shaped text. The ResultSet
 * methods store their open result in rs, so an instance keeps only the last one. On failure
 * they throw XException.
 */
public class TopicQuery {

    /**
     * Created once per instance and reused by every query method, including each recursive call of
     * findTreeSubNode1.
     */
    private QueryBroker queryBroker = null;

    /**
     * The tree methods close the result they place here; the ResultSet-returning methods leave
     * theirs open for the caller.
     */
    protected ResultSet rs = null;

    /**
     * 构造函数
     *
     */
    public TopicQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public String getTopicTreeMenu(String groupUid) throws XException {
        // Stays empty; it only appears in the XException message.
        String sql = "";
        StringBuffer sb = new StringBuffer();
        List nodeList = null;
        // Cleared first so the catch block only closes a result opened by this call.
        rs = null;
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCategory", crit, false);
            query.getCriteria().addEqualTo("TopicCategory.cgyGroupUid", groupUid);

            // The first row fetched is treated as the root below, so this ordering on cgyParentUid
            // decides which row that is.
            query.getCriteria().addOrderBy("TopicCategory.cgyParentUid", false);

            query.addColumnSelected("TopicCategory.cgyUid");
            query.addColumnSelected("TopicCategory.cgyName");
            query.addColumnSelected("TopicCategory.cgyNumber");
            query.addColumnSelected("TopicCategory.cgyParentUid");

            rs = queryBroker.query(query);
            if (rs != null) {
                nodeList = new ArrayList();
                while (rs.next()) {
                    // Array slots follow the selected column order: 0 cgyUid, 1 cgyName, 2
                    // cgyNumber, 3 cgyParentUid.
                    Object[] rsObj = new Object[4];
                    rsObj[0] = rs.getObject(1);
                    rsObj[1] = rs.getObject(2);
                    rsObj[2] = rs.getObject(3);
                    rsObj[3] = rs.getObject(4);
                    nodeList.add(rsObj);
                }
                // Closed right after copying, so the tree is built from memory with no cursor held
                // open during recursion.
                rs.close();
                rs = null;
            }

            String cgyUid = null;
            String cgyName = null;
            String cgyParentUid = null;
            // No rows, or a null result from the broker, leaves sb empty and the method returns
            // "".
            if (nodeList != null && !nodeList.isEmpty()) {
                Object[] node = (Object[]) null;
                node = (Object[]) nodeList.get(0);
                // If the first row has no cgyNumber, the whole output is just {"cgyUid" : "<uid>"}
                // with no name or children.
                if (node[2] == null || "".equals(node[2].toString()) == true) {
                    sb.append("{");
                    sb.append(new StringBuffer("\"cgyUid\" : \"").append(node[0].toString()).append(
                            "\"").toString());
                    sb.append("}");

                } else {
                    sb.append("{");
                    cgyUid = node[0].toString();
                    cgyName = node[1].toString();
                    cgyParentUid = node[3] == null ? "" : node[3].toString();
                    // The first row becomes the root only when its parent is empty; otherwise
                    // nothing is appended between the braces and the result is "{}".
                    if ("".equals(cgyParentUid) || cgyParentUid == null) {
                        // Removing the root keeps findTreeSubNode from matching it again as some
                        // node's child.
                        nodeList.remove(0);
                        sb.append(new StringBuffer("\"cgyUid\" : \"").append(cgyUid).append("\", ")
                                .toString());
                        sb.append(new StringBuffer("\"cgyName\" : \"").append(cgyName)
                                .append("\"").toString());
                        sb = findTreeSubNode(sb, cgyUid, nodeList);
                    }
                    sb.append("}");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
                rs = null;
            }
            throw new XException("TopicQuery", "getTopicTreeMenu()", new StringBuffer("sql = ")
                    .append(sql).toString(), e);
        }

        return sb.toString();

    }

    /**
     * Moves every row whose parent is cgyUid out of nodeList, then appends them as a ChildNode
     * array, each followed by its own descendants. Since matched rows are removed, each row is
     * written at most once and rows whose parent never appears in the tree are left out. A
     * remaining row with a null parent makes toString throw, which getTopicTreeMenu rethrows as
     * XException.
     */
    private StringBuffer findTreeSubNode(StringBuffer sb, String cgyUid, List nodeList)
            throws Exception {
        Object[] subNode = (Object[]) null;
        List subNodeList = new ArrayList();
        Iterator iter = nodeList.iterator();
        while (iter.hasNext()) {
            subNode = (Object[]) iter.next();
            if (cgyUid.equals(subNode[3].toString())) {
                subNodeList.add(subNode);
                // Removing through the iterator avoids a ConcurrentModificationException and
                // shrinks the list the deeper calls scan.
                iter.remove();
            }
        }
        // A leaf gets no ChildNode key at all, so sb comes back unchanged.
        if (subNodeList == null || subNodeList.isEmpty()) {
            return sb;
        } else {
            sb.append(", \"ChildNode\" : [");
            Iterator it = subNodeList.iterator();
            while (it.hasNext()) {
                subNode = (Object[]) it.next();
                sb.append("{");
                sb.append(new StringBuffer("\"cgyUid\" : \"").append(subNode[0].toString()).append(
                        "\", ").toString());
                sb.append(new StringBuffer("\"cgyName\" : \"").append(subNode[1].toString())
                        .append("\"").toString());
                // The recursion shares nodeList, which already lacks this level's children, so a
                // child is never listed under its own descendants.
                sb = findTreeSubNode(sb, subNode[0].toString(), nodeList);
                // Commas go only between siblings: children A and B give [{A...},{B...}].
                if (it.hasNext()) {
                    sb.append("},");
                } else {
                    sb.append("}");
                }

            }
            sb.append("]");
            return sb;

        }

    }

    public String getTopicTreeMenu1(String groupUid) throws XException {
        StringBuffer sb = new StringBuffer();
        rs = null;
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCategory", crit, false);
            query.getCriteria().addEqualTo("TopicCategory.cgyGroupUid", groupUid);

            // Only root rows of the group are read here; all children come from findTreeSubNode1.
            query.getCriteria().addIsNull("TopicCategory.cgyParentUid");

            query.addColumnSelected("TopicCategory.cgyUid");
            query.addColumnSelected("TopicCategory.cgyName");
            query.addColumnSelected("TopicCategory.cgyParentUid");
            query.addColumnSelected("TopicCategory.cgyGroupUid");
            query.addColumnSelected("TopicCategory.cgyNumber");

            rs = queryBroker.query(query);
            String cgyUid = null;
            String cgyName = null;
            String cgyParentUid = null;
            String cgyNumber = null;
            // The loop keeps only the last row's cgyNumber and cgyUid; with no rows cgyNumber
            // stays null and the output becomes {"cgyUid" : "null"}.
            while (rs.next()) {
                cgyNumber = rs.getObject(5) == null ? "" : rs.getString(5);
                cgyUid = rs.getObject(1) == null ? "" : rs.getString(1);
            }
            rs.last();
            if ("".equals(cgyNumber) || cgyNumber == null) {
                sb.append("{");
                sb.append(new StringBuffer("\"cgyUid\" : \"").append(cgyUid).append("\"")
                        .toString());
                sb.append("}");
            } else {
                // Rewinding needs a scrollable result set; on a forward-only one JDBC throws here.
                rs.beforeFirst();
                sb.append("{");
                while (rs.next()) {
                    cgyUid = rs.getString(1);
                    cgyName = rs.getString(2);

                    cgyParentUid = rs.getObject(3) == null ? "" : rs.getString(3);
                    // A null parent maps to "" above, so rows passed by the null-parent filter are
                    // rendered and only rows with a real parent are skipped.
                    if (!"".equals(cgyParentUid) && cgyParentUid != null) {
                        continue;
                    } else {
                        sb.append(new StringBuffer("\"cgyUid\" : \"").append(cgyUid).append("\", ")
                                .toString());
                        sb.append(new StringBuffer("\"cgyName\" : \"").append(cgyName).append("\"")
                                .toString());
                        sb = findTreeSubNode1(sb, cgyUid);
                        // Each root is its own object; a comma goes between roots, never after
                        // the last one, as between siblings in findTreeSubNode1.
                        if (!rs.isLast()) {
                            sb.append("},{");
                        }

                    }

                }
                // Roots are not wrapped in an array: two roots R1 and R2 give {"cgyUid" : "R1",
                // ...},{"cgyUid" : "R2", ...}.
                sb.append("}");
            }

            rs.close();

        } catch (Exception e) {
            e.printStackTrace();
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception ignore) {
                }
                rs = null;
            }
            throw new XException("TopicQuery", "getTopicTreeMenu()", "sql = ", e);
        }

        return sb.toString();

    }

    /**
     * Issues one query per node, so a tree of n categories costs n queries. Exceptions are printed
     * and rethrown as XException.
     */
    private StringBuffer findTreeSubNode1(StringBuffer sb, String cgyUid) throws XException {
        String cgyName = null;
        String cgyParentUid = null;
        ResultSet subRs = null;
        try {
            int rsSize = 0;
            Criteria subCrit = new Criteria();
            Query subQuery = QueryFactory.newQuery("TopicCategory", subCrit, false);
            subQuery.getCriteria().addEqualTo("TopicCategory.cgyParentUid", cgyUid);
            subQuery.addColumnSelected("TopicCategory.cgyUid");
            subQuery.addColumnSelected("TopicCategory.cgyName");
            subQuery.addColumnSelected("TopicCategory.cgyParentUid");
            subQuery.addColumnSelected("TopicCategory.cgyGroupUid");
            subRs = queryBroker.query(subQuery);
            // The child count is the row number of the last row, 0 when there are none, so three
            // children give 3; the cursor is then rewound for the loop.
            subRs.last();
            rsSize = subRs.getRow();
            subRs.beforeFirst();
            // With no children no ChildNode key is written, matching findTreeSubNode's output for
            // leaves.
            if (rsSize > 0) {
                sb.append(", \"ChildNode\" : [");
                while (subRs.next()) {
                    sb.append("{");
                    // The parameter is reused for the child's uid once the query has been built
                    // from it.
                    cgyUid = subRs.getString(1);
                    cgyName = subRs.getString(2);
                    cgyParentUid = subRs.getString(3);
                    sb.append(new StringBuffer("\"cgyUid\" : \"").append(cgyUid).append("\", ")
                            .toString());
                    sb.append(new StringBuffer("\"cgyName\" : \"").append(cgyName).append("\"")
                            .toString());
                    // subRs stays open while the child's query runs, so the number of open result
                    // sets equals the depth of the current path.
                    sb = findTreeSubNode1(sb, cgyUid);
                    // isLast decides between "}" and "},", keeping commas only between siblings.
                    if (subRs.isLast()) {
                        sb.append("}");
                    } else {
                        sb.append("},");

                    }

                }

                sb.append("]");

            }
            subRs.close();
            subRs = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (subRs != null) {
                try {
                    subRs.close();
                } catch (Exception ignore) {
                }
            }
            throw new XException("TopicQuery", "findTreeSubNode1()", "sql = ", e);
        }

        return sb;

    }

    /**
     * @return: 结果集信息
     * @function:主题列表
     */
    public ResultSet getTopipInfo(String groupid) throws XException {

        try {
            // 构造Query对象
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCategory", crit, false);
            // Unlike getTopicList, this restricts the root categories to one group.
            query.getCriteria().addEqualTo("TopicCategory.cgyGroupUid", groupid);

            query.getCriteria().addIsNull("TopicCategory.cgyParentUid");

            // 设定要获取的列，对应query语句中的select 子句
            query.addColumnSelected("TopicCategory.cgyUid");
            query.addColumnSelected("TopicCategory.cgyName");
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            throw new XException("TopicQuery", "getTopipInfo()", "sql = ", e);
        }
        return rs;
    }

    /**
     * @return: 结果集信息
     * @function:主题查询明细
     */
    public ResultSet getTopipDetail(String cgyUid, int iPageIndex, int iPageSize) throws XException {

        try {
            // 构造Query对象
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCateResult", crit, false);
            query.getCriteria().addEqualTo("TopicCateResult.cateCategoryId", cgyUid);
            query.getCriteria().addNotNull("TopicCateResult.a100");
            query.getCriteria().addOrderBy("TopicCateResult.a205", false);
            // 设定要获取的列，对应query语句中的select 子句
            query.addColumnSelected("TopicCateResult.cateDataId");
            query.addColumnSelected("TopicCateResult.a100");
            query.addColumnSelected("TopicCateResult.a298");
            query.addColumnSelected("TopicCateResult.a205");
            query.addColumnSelected("TopicCateResult.a104");
            // Paging applies only when both values are positive; (0, 20) or (1, 0) returns every
            // matching row.
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);

            }
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            throw new XException("TopicQuery", "getTopipDetail()", "sql = ", e);
        }
        return rs;
    }

    /**
     * @return: 结果集信息
     * @function:推荐话题信息
     */
    public ResultSet getRecomTopicList() throws XException {

        try {
            // 构造Query对象
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCategory", crit, false);
            // The recommend flag is compared with the string "1", not a number.
            query.getCriteria().addEqualTo("TopicCategory.cgyRecommend", "1");

            // 设定要获取的列，对应query语句中的select 子句
            query.addColumnSelected("TopicCategory.cgyUid");
            query.addColumnSelected("TopicCategory.cgyName");
            query.addColumnSelected("TopicCategory.cgyParentUid");
            query.addColumnSelected("TopicCategory.cgyGroupUid");
            query.getCriteria().addOrderBy("TopicCategory.cgyNumber", true);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            throw new XException("TopicQuery", "getRecomTopicList()", "sql = ", e);
        }
        return rs;
    }

    public ResultSet getTopicList() throws XException {

        try {
            // 构造Query对象
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicCategory", crit, false);
            // No group filter here, so roots of all groups are returned, ordered by cgyNumber.
            query.getCriteria().addIsNull("TopicCategory.cgyParentUid");
            // 设定要获取的列，对应query语句中的select 子句
            query.addColumnSelected("TopicCategory.cgyUid");
            query.addColumnSelected("TopicCategory.cgyName");
            query.addColumnSelected("TopicCategory.cgyParentUid");
            query.addColumnSelected("TopicCategory.cgyGroupUid");
            query.getCriteria().addOrderBy("TopicCategory.cgyNumber", true);
            rs = queryBroker.query(query);
        } catch (Exception e) {
            e.printStackTrace();
            throw new XException("TopicQuery", "getTopicList()", "sql = ", e);
        }
        return rs;
    }
}
