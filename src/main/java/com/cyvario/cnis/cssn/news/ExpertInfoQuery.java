/*
 * Builds and runs queries on the ExpertInfo entity through one QueryBroker created in the
 * constructor. Each finder starts from an empty Criteria and adds filters, ordering and selected
 * columns, plus an optional page window set with setStartAtIndex and fullSize. It then runs the
 * query on the broker and returns the ResultSet, which is also kept in rs. Failures are wrapped in
 * XException for the first three finders, ExpertInfoException for getExpertInfo and NewsException
 * for findAll.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class ExpertInfoQuery {

    /**
     * Created once per instance and used by every finder.
     */
    private QueryBroker queryBroker = null;
    protected ResultSet rs = null;

    public ExpertInfoQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet getAllExpertInfo(int iPageIndex, int iPageSize) throws
            XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ExpertInfo", crit,
                    false);
            // Rows are ordered by id and then by expertName, both with the same order flag.
            query.getCriteria().addOrderBy("ExpertInfo.id", false);
            query.getCriteria().addOrderBy("ExpertInfo.expertName", false);
            query.addColumnSelected("ExpertInfo.id");
            query.addColumnSelected("ExpertInfo.expertName");
            query.addColumnSelected("ExpertInfo.expertImage");
            query.addColumnSelected("ExpertInfo.address");
            query.addColumnSelected("ExpertInfo.email");
            query.addColumnSelected("ExpertInfo.introduction");
            query.addColumnSelected("ExpertInfo.status");
            // Page start and size are passed through unchecked here, unlike getExpertInfo, which
            // skips paging when either is not positive.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {

            throw new XException("ExpertInfoQuery", "getAllStandardDraft()", "sql = "
                    , e);
        }
        return rs;

    }

    public ResultSet getExpertInfoByName(String Name, int iPageIndex,int iPageSize)
            throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ExpertInfo", crit,
                                                  false);
            // The name filter is added only when Name is non-null, not empty and not the literal
            // "null". For example, "li" becomes LIKE "%li%"; otherwise every row is returned.
            if (Name != null && !Name.equals("null") && !Name.equals("")) {
                query.getCriteria().addLike("ExpertInfo.expertName", (new
                        StringBuilder("%")).append(Name).append("%").toString());
            }

            query.getCriteria().addOrderBy("ExpertInfo.id", false);
            query.addColumnSelected("ExpertInfo.id");
            query.addColumnSelected("ExpertInfo.expertName");
            query.addColumnSelected("ExpertInfo.expertImage");
            query.addColumnSelected("ExpertInfo.address");
            query.addColumnSelected("ExpertInfo.email");
            query.addColumnSelected("ExpertInfo.introduction");
            query.addColumnSelected("ExpertInfo.status");
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("ExpertInfoQuery", "getStandardDraftByType()",
                                    "sql = ", e);

        }
        return rs;

    }

    public ResultSet getExpertInfoDetailById(Long id) throws XException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ExpertInfo", crit,
                    false);
            // No paging is set, so every row with this id is returned. ExpertInfoAction reads the
            // third selected column, expertImage, by index.
            query.getCriteria().addEqualTo("ExpertInfo.id", id);
            query.addColumnSelected("ExpertInfo.id");
            query.addColumnSelected("ExpertInfo.expertName");
            query.addColumnSelected("ExpertInfo.expertImage");
            query.addColumnSelected("ExpertInfo.address");
            query.addColumnSelected("ExpertInfo.email");
            query.addColumnSelected("ExpertInfo.introduction");
            query.addColumnSelected("ExpertInfo.status");

            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("ExpertInfoQuery", "getDraftDetailById()", "sql = "
                    , e);

        }
        return rs;

    }

    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                    "D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-expert.xml");
        } catch (Exception e) {}
    }

    /**
     * Runs getAllExpertInfo with page start 1 and size 15, walks the rows without reading them,
     * and closes the result.
     */
    public static void main(String[] args) {
        ExpertInfoQuery query = new ExpertInfoQuery();
        ResultSet rs = null;

        try {
              Long a = new Long(102);
            rs = query.getAllExpertInfo(1,15);

            while (rs.next()) {

            }

            rs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResultSet getExpertInfo(int iPageIndex, int iPageSize) throws ExpertInfoException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("ExpertInfo", crit,false);
            // Only records with status "CHECKED" are returned, and no columns are selected
            // explicitly.
            query.getCriteria().addEqualTo("ExpertInfo.status","CHECKED");
            query.getCriteria().addOrderBy("ExpertInfo.id",false);
            // Paging applies only when both values are positive, so (0, 10) returns all checked
            // rows.
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        } catch (Exception e) {
             throw new ExpertInfoException("ExpertInfo","getExpertInfo",
                    "sql = ",e);
        }
        return rs;
    }

	public ResultSet findAll(String status) throws NewsException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("ExpertInfo", crit, false);
			// The status filter is skipped for null, empty or the literal "null", which returns
			// every record. Only id and expertName are selected.
			if( null != status && !status.equals("") && !status.equals("null") ) {
				query.getCriteria().addEqualTo("ExpertInfo.status", status);
			}
			query.getCriteria().addOrderBy("ExpertInfo.id", true);
			query.addColumnSelected("ExpertInfo.id");
			query.addColumnSelected("ExpertInfo.expertName");
			rs = queryBroker.query(query);
			
		} catch (Exception e) {
			throw new NewsException(this.getClass().getName(), "findAll(status)", e.toString());

		}
		return rs;
	}
}
