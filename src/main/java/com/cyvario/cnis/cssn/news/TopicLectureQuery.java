/*
 * Reads topic lecture records through a query broker that the constructor gets from the factory
 * and that the finders and getContent all use. Each finder builds a Query on the TopicLecture
 * mapping, adds its filters, selects the same seventeen columns and runs the query through the
 * broker. Paging is applied only when both the page index and the page size are positive. The
 * result is stored in the shared field rs and also returned, so the field only ever refers to the
 * latest result set, and the caller is left to read and close it. Lecture body text is fetched
 * separately by getContent from the content column of T_TOPIC_LECTURE.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class TopicLectureQuery {

    /**
     * Set by the constructor; init is the only other place that replaces it.
     */
    private QueryBroker queryBroker = null;
    /**
     * Overwritten by every finder and then returned; nothing here closes it, so the open result
     * belongs to whoever receives it.
     */
    protected ResultSet rs = null;

    public TopicLectureQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 查询主题讲坛
     * @param id
     * @param iPageIndex
     * @param iPageSize
     * @return
     * @throws NewsException
     */
    public ResultSet findLecture(Long id, int iPageIndex, int iPageSize) throws NewsException {
        // Adds no ordering, unlike the other finders, and it uses the same paging rule as they do.
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicLecture", crit, false);
            //二次查询TopicLecture类
            Criteria criteria = query.getCriteria();
            criteria.addColumnEqualTo("TopicLecture.id", id);
            //只选择TopicLecture类中的属性集
            query.addColumnSelected("TopicLecture.id");
            query.addColumnSelected("TopicLecture.author");
            query.addColumnSelected("TopicLecture.authorInfo");
            query.addColumnSelected("TopicLecture.contentLink");
            query.addColumnSelected("TopicLecture.publishDate");
            query.addColumnSelected("TopicLecture.sourceName");
            query.addColumnSelected("TopicLecture.sourceLink");
            query.addColumnSelected("TopicLecture.keywords");
            query.addColumnSelected("TopicLecture.register");
            query.addColumnSelected("TopicLecture.regDate");
            query.addColumnSelected("TopicLecture.checker");
            query.addColumnSelected("TopicLecture.checkedDate");
            query.addColumnSelected("TopicLecture.status");
            query.addColumnSelected("TopicLecture.locale");
            query.addColumnSelected("TopicLecture.hasImage");
            query.addColumnSelected("TopicLecture.hasFile");
            query.addColumnSelected("TopicLecture.topicId");

            // Paging is skipped when either value is zero or negative, so findLecture(id, 0, 0)
            // returns every matching row; with (1, 5) the start index is set to 1 and the size to
            // 5.
            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            // Any exception, including one thrown while the query is built, becomes a
            // NewsException holding the class name, the label "findLecture()" and the cause's
            // toString text; the exception object itself is not passed on.
            throw (new NewsException(
                    this.getClass().getName(),
                    "findLecture()",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * 分页查询所有主题讲坛
     * @param iPageIndex
     * @param iPageSize
     * @param status
     * @return
     * @throws NewsException
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String status) throws NewsException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicLecture", crit, false);

            // A status that is null, empty or the literal text "null" adds no status filter, so
            // findAll(0, 0, "null") returns lectures of every status with no paging.
            if (status != null && !status.equals("") && !status.equals("null")) {
                query.getCriteria().addEqualTo("TopicLecture.status", status);
            }

            // Rows are sorted on id, with false passed as the order flag.
            query.getCriteria().addOrderBy("TopicLecture.id", false);
            query.addColumnSelected("TopicLecture.id");
            query.addColumnSelected("TopicLecture.author");
            query.addColumnSelected("TopicLecture.authorInfo");
            query.addColumnSelected("TopicLecture.contentLink");
            query.addColumnSelected("TopicLecture.publishDate");
            query.addColumnSelected("TopicLecture.sourceName");
            query.addColumnSelected("TopicLecture.sourceLink");
            query.addColumnSelected("TopicLecture.keywords");
            query.addColumnSelected("TopicLecture.register");
            query.addColumnSelected("TopicLecture.regDate");
            query.addColumnSelected("TopicLecture.checker");
            query.addColumnSelected("TopicLecture.checkedDate");
            query.addColumnSelected("TopicLecture.status");
            query.addColumnSelected("TopicLecture.locale");
            query.addColumnSelected("TopicLecture.hasImage");
            query.addColumnSelected("TopicLecture.hasFile");
            query.addColumnSelected("TopicLecture.topicId");

            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            // The label "findAll(,,)" tells this three-argument overload apart from the
            // six-argument one in the exception message.
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll(,,)",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * Each of status, author, keywords and topicId becomes a filter only when it is non-null,
     * non-empty and not "null", and all filters that are added apply together. Author and keywords
     * match anywhere in the column through surrounding % wildcards, so an author of "li" becomes
     * "%li%".
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String status, String author, String keywords, String topicId) throws NewsException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicLecture", crit, false);

            if (status != null && !status.equals("") && !status.equals("null")) {
                query.getCriteria().addEqualTo("TopicLecture.status", status);
            }

            if (author != null && !author.equals("") && !author.equals("null")) {
                query.getCriteria().addLike("TopicLecture.author", "%" + author + "%");
            }

            if (keywords != null && !keywords.equals("") && !keywords.equals("null")) {
                crit.addLike("TopicLecture.keywords", "%" + keywords + "%");
            }

            // topicId is compared as a string, and "0" is treated like an empty value, so passing
            // "0" gives no topic filter.
            if (topicId != null && !topicId.equals("null") && !topicId.equals("") && !topicId.equals("0")) {
                query.getCriteria().addEqualTo("TopicLecture.topicId", topicId);
            }

            query.getCriteria().addOrderBy("TopicLecture.id", false);
            query.addColumnSelected("TopicLecture.id");
            query.addColumnSelected("TopicLecture.author");
            query.addColumnSelected("TopicLecture.authorInfo");
            query.addColumnSelected("TopicLecture.contentLink");
            query.addColumnSelected("TopicLecture.publishDate");
            query.addColumnSelected("TopicLecture.sourceName");
            query.addColumnSelected("TopicLecture.sourceLink");
            query.addColumnSelected("TopicLecture.keywords");
            query.addColumnSelected("TopicLecture.register");
            query.addColumnSelected("TopicLecture.regDate");
            query.addColumnSelected("TopicLecture.checker");
            query.addColumnSelected("TopicLecture.checkedDate");
            query.addColumnSelected("TopicLecture.status");
            query.addColumnSelected("TopicLecture.locale");
            query.addColumnSelected("TopicLecture.hasImage");
            query.addColumnSelected("TopicLecture.hasFile");
            query.addColumnSelected("TopicLecture.topicId");

            if ((iPageIndex > 0) && (iPageSize > 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex1) {
            // The label "findAll(,,,,,)" marks the six-argument overload in the exception message.
            throw (new NewsException(
                    this.getClass().getName(),
                    "findAll(,,,,,)",
                    ex1.toString()));
        }
        return rs;
    }

    /**
     * 分页查询已审核的主题讲坛
     * @param index
     * @param size
     * @return
     * @throws TopicLectureException
     */
    public ResultSet getTopicLecture(int index, int size) throws TopicLectureException {

        // The status filter is fixed to "CHECKED" and cannot be turned off, unlike in findAll, and
        // results are sorted on id the same way.
        try {

            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("TopicLecture", crit, false);


            query.getCriteria().addEqualTo("TopicLecture.status", "CHECKED");
            query.getCriteria().addOrderBy("TopicLecture.id", false);

            query.addColumnSelected("TopicLecture.id");
            query.addColumnSelected("TopicLecture.author");
            query.addColumnSelected("TopicLecture.authorInfo");
            query.addColumnSelected("TopicLecture.contentLink");
            query.addColumnSelected("TopicLecture.publishDate");
            query.addColumnSelected("TopicLecture.sourceName");
            query.addColumnSelected("TopicLecture.sourceLink");
            query.addColumnSelected("TopicLecture.keywords");
            query.addColumnSelected("TopicLecture.register");
            query.addColumnSelected("TopicLecture.regDate");
            query.addColumnSelected("TopicLecture.checker");
            query.addColumnSelected("TopicLecture.checkedDate");
            query.addColumnSelected("TopicLecture.status");
            query.addColumnSelected("TopicLecture.locale");
            query.addColumnSelected("TopicLecture.hasImage");
            query.addColumnSelected("TopicLecture.hasFile");
            query.addColumnSelected("TopicLecture.topicId");

            if ((index > 0) && (size > 0)) {
                query.setStartAtIndex(index);
                query.fullSize(size);
            }
            rs = queryBroker.query(query);
        } catch (Exception ex) {

            // The exception object itself is handed to TopicLectureException here, whereas the
            // finders above pass on only its text.
            throw (new TopicLectureException("TopicLecture", "getTopicLecture", "sql = ", ex));
        }
        return rs;
    }

    /**
     * Reads the body through CssnUtil using the shared broker, the table T_TOPIC_LECTURE, the
     * column content and the numeric id. A null id fails with a NullPointerException at
     * longValue(), and any other failure propagates because nothing is caught.
     */
    public String getContent(Long id) throws TopicLectureException, Exception {
        String content = null;

        content = CssnUtil.getBlobContentById(queryBroker, "T_TOPIC_LECTURE", "content", id.longValue());

        return content;
    }

    /**
     * Replaces the factory broker with one built from the default JDBC descriptor and mapping
     * file. Failures are ignored. If the broker constructor throws, the old broker stays; if only
     * loadClassDescription throws, the new broker stays without that mapping.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                    "E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_Lecture.xml");


        } catch (Exception ex1) {
        }

    }

    /**
     * Sample run that asks for page 1 of five lectures with status "ONLINE", steps through every
     * row without using it and then closes the result; any exception is swallowed.
     */
    public static void main(String args[]) {

        TopicLectureQuery tq = new TopicLectureQuery();

        try {

            ResultSet rs1 = null;

            Long id = new Long(330);
            rs1 = tq.findAll(1, 5, "ONLINE");

            // The null check covers both the iteration and the close, so a null result is skipped
            // quietly.
            if (rs1 != null) {
                while (rs1.next()) {
                }
                rs1.close();
            }




        } catch (Exception ex1) {
        }
    }
}
