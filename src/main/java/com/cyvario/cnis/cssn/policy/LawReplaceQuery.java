/*
 * Builds queries over the LawReplace1 entity and runs them through a QueryBroker created in the
 * constructor. Each query selects id, lawId and replacedId in that order, so callers read them as
 * columns 1, 2 and 3. The list and by-lawId queries take a start index and size; getAllLawReplace
 * sorts by id. Any failure is wrapped in an XException that names the method.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class LawReplaceQuery {
	/**
	 * Created once per instance and shared by all four query methods.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the most recent result; each method overwrites it and returns the same object.
	 */
	protected ResultSet rs = null;

	public LawReplaceQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	public ResultSet getAllLawReplace(int iPageIndex, int iPageSize) throws XException {

		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("LawReplace1", crit, false);
			// Sorted by id with the flag true; getLawReplace1Id passes false for the same column.
			query.getCriteria().addOrderBy("LawReplace1.id", true);

			query.addColumnSelected("LawReplace1.id");
			query.addColumnSelected("LawReplace1.lawId");
			query.addColumnSelected("LawReplace1.replacedId");
			// Both paging values go to the query unchanged; main calls this with 1 and 15.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("LawReplaceQuery", "getAllLawReplace()", "sql = ", e);
		}
		return rs;
	}

	public ResultSet getLawReplaceByLId(String LId, int iPageIndex, int iPageSize) throws XException {
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("LawReplace1", crit, false);
			// Only rows whose lawId equals the given value; unlike getAllLawReplace no sort order
			// is added.
			query.getCriteria().addEqualTo("LawReplace1.lawId", LId);

			query.addColumnSelected("LawReplace1.id");
			query.addColumnSelected("LawReplace1.lawId");
			query.addColumnSelected("LawReplace1.replacedId");

			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("LawReplaceQuery", "getLawReplaceByLId()", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Filters on LawReplace1.lawId, not on id, adds an id sort with the flag false and applies no
	 * paging, so every matching row is returned.
	 */
	public ResultSet getLawReplace1Id(String id) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("LawReplace1", crit, false);
			query.getCriteria().addEqualTo("LawReplace1.lawId", id);
			query.getCriteria().addOrderBy("LawReplace1.id", false);
			query.addColumnSelected("LawReplace1.id");
			query.addColumnSelected("LawReplace1.lawId");
			query.addColumnSelected("LawReplace1.replacedId");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("LawReplace1Query", "getLawReplace1Id()", "sql = ", e);
		}
		return rs;
	}

	public ResultSet getLawReplaceDetailById(Long id) throws XException {
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("LawReplace1", crit, false);
			query.getCriteria().addEqualTo("LawReplace1.id", id); // 通过ID得到详细信息

			query.addColumnSelected("LawReplace1.id");
			query.addColumnSelected("LawReplace1.lawId");
			query.addColumnSelected("LawReplace1.replacedId");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("LawReplaceQuery", "getLawReplaceDetailById()", "sql = ", e);
		}
		return rs;
	}

	/**
	 * Builds a new broker from the default JDBC connection descriptor and loads query descriptions
	 * from a fixed file path; an exception ends it without being reported.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-project.xml");

		} catch (Exception e) {
		}

	}

	/**
	 * Runs getAllLawReplace(1, 15) and prints the three columns of each row, with a blank line
	 * between rows, then closes the result set.
	 */
	public static void main(String[] args) {
		LawReplaceQuery query = new LawReplaceQuery();

		ResultSet rs = null;

		try {

			Long lId = new Long(102);
			rs = query.getAllLawReplace(1, 15);
			while (rs.next()) {
				System.out.println(rs.getObject(1));
				System.out.println(rs.getObject(2));
				System.out.println(rs.getObject(3));

				System.out.println();
			}
			rs.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
