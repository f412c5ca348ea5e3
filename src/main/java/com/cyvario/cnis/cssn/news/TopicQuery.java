/*
 * Reads topic records through a query broker that the constructor gets from the factory and that
 * every findAll overload shares. Each overload builds a Query on the Topic mapping, adds its
 * filters, selects the same eight columns and runs the query. The result is stored in the field rs
 * before it is returned, so the field only tracks the latest result, and the caller must read and
 * close it. The overloads differ only in their filters: status and checked flag, optional title
 * text, paging, or a single id. Failures are rethrown as NewsException carrying the cause's text.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class TopicQuery {

    /**
     * Created by the constructor; init can replace it with a broker built from the default
     * descriptor.
     */
    private QueryBroker queryBroker = null;
    /**
     * Overwritten by every finder and returned to the caller, who owns the open result.
     */
    protected ResultSet rs = null;

    public TopicQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 查找Topic
     * @param status
     * @param checkflag
     * @throws NewsException
     */
    public ResultSet findAll(String status, String checkflag) throws NewsException {
        // Both filters are always added, without the null or empty checks of the paged overloads,
        // so a null or empty value goes straight into the criteria. No paging is applied, so every
        // matching row comes back.
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Topic", crit, false);
            //二次查询Topic类
            Criteria criteria = query.getCriteria();

            criteria.addEqualTo("Topic.Status", status);
            criteria.addEqualTo("Topic.CheckedFlag", checkflag);

            // Rows are sorted on id with false passed as the order flag; the single-id lookup adds
            // no ordering.
            query.getCriteria().addOrderBy("Topic.Id", false);
            //只选择Topic类中的属性集
            query.addColumnSelected("Topic.Id");
            query.addColumnSelected("Topic.Title");
            query.addColumnSelected("Topic.Status");
            query.addColumnSelected("Topic.Register");
            query.addColumnSelected("Topic.RegDate");
            query.addColumnSelected("Topic.Checker");
            query.addColumnSelected("Topic.CheckedDate");
            query.addColumnSelected("Topic.CheckedFlag");

            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll()",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * 分页查找Topic
     * @param iPageIndex
     * @param iPageSize
     * @param status
     * @param checkflag
     * @throws NewsException
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String status, String checkflag) throws NewsException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Topic", crit, false);

            // Each filter is dropped when it is null, empty or the text "null", so findAll(0, 0,
            // null, "") returns all topics with no paging.
            if (status != null && !status.equals("") && !status.equals("null")) {
                query.getCriteria().addEqualTo("Topic.Status", status);
            }
            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null")) {
                query.getCriteria().addEqualTo("Topic.CheckedFlag", checkflag);
            }

            query.getCriteria().addOrderBy("Topic.Id", false);
            query.addColumnSelected("Topic.Id");
            query.addColumnSelected("Topic.Title");
            query.addColumnSelected("Topic.Status");
            query.addColumnSelected("Topic.Register");
            query.addColumnSelected("Topic.RegDate");
            query.addColumnSelected("Topic.Checker");
            query.addColumnSelected("Topic.CheckedDate");
            query.addColumnSelected("Topic.CheckedFlag");

            // Paging happens only when both values are positive; (2, 10) sets start 2 and size 10,
            // and any zero or negative value returns the full sorted list.
            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            // All four overloads use the same label "findAll()", so the message alone does not
            // show which one failed.
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll()",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * 分页查找Topic
     * @param iPageIndex
     * @param iPageSize
     * @param title
     * @param status
     * @param checkflag
     * @throws NewsException
     */
    public ResultSet findAll(
            int iPageIndex,
            int iPageSize,
            String title,
            String status,
            String checkflag) throws NewsException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Topic", crit, false);

            if (status != null && !status.equals("") && !status.equals("null")) {
                query.getCriteria().addEqualTo("Topic.Status", status);
            }
            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null")) {
                query.getCriteria().addEqualTo("Topic.CheckedFlag", checkflag);
            }
            if (title != null && !title.equals("") && !title.equals("null")) {
                // The title is matched anywhere through % wildcards, so "law" becomes "%law%", and
                // it combines with whichever status and flag filters were added.
                query.getCriteria().addLike("Topic.Title", "%" + title + "%");
            }

            query.getCriteria().addOrderBy("Topic.Id", false);
            query.addColumnSelected("Topic.Id");
            query.addColumnSelected("Topic.Title");
            query.addColumnSelected("Topic.Status");
            query.addColumnSelected("Topic.Register");
            query.addColumnSelected("Topic.RegDate");
            query.addColumnSelected("Topic.Checker");
            query.addColumnSelected("Topic.CheckedDate");
            query.addColumnSelected("Topic.CheckedFlag");

            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll()",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * Looks up a topic by id only, with no status or flag filter, no ordering and no paging.
     */
    public ResultSet findAll(Long id) throws NewsException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("Topic", crit, false);

            query.getCriteria().addColumnEqualTo("Topic.Id", id);

            query.addColumnSelected("Topic.Id");
            query.addColumnSelected("Topic.Title");
            query.addColumnSelected("Topic.Status");
            query.addColumnSelected("Topic.Register");
            query.addColumnSelected("Topic.RegDate");
            query.addColumnSelected("Topic.Checker");
            query.addColumnSelected("Topic.CheckedDate");
            query.addColumnSelected("Topic.CheckedFlag");

            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll()",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * Builds a broker from the default descriptor and the news mapping file, ignoring failures. If
     * the constructor throws, the old broker remains; if only the load fails, the new broker stays
     * without the mapping.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                    "E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_News.xml");


        } catch (Exception ex1) {
        }

    }

    /**
     * Sample run that looks up topic 1, steps through every row without using it, closes the
     * result and swallows any exception.
     */
    public static void main(String args[]) {

        TopicQuery tq = new TopicQuery();

        try {

            ResultSet rs1 = null;

            rs1 = tq.findAll(new Long(1));
            while (rs1.next()) {
            }
            if (rs1 != null) {
                rs1.close();
            }
            rs1 = null;
        } catch (Exception ex1) {
        }
    }
}
