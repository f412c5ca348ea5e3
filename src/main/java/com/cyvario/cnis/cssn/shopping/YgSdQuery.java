/*
 * Runs read-only queries against the YgSd entity through a query broker and returns JDBC result
 * sets, or the latest sdDate as a string. Each public method builds a fresh Criteria and Query and
 * adds equality or sdDate range filters. Most optional filters are added only when the argument is
 * not null, not the literal "null" and not empty. The query may also get a column list, ordering
 * and paging before the broker created in the constructor runs it. Every result is stored in the
 * shared rs field before it is returned. Any exception is wrapped in YgSdException.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class YgSdQuery {
	/**
	 * Created once in the constructor and shared by every query method, so all queries on one
	 * instance go through the same broker.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Holds the most recent result; each query method overwrites it, so two calls on one instance
	 * share this reference and the second replaces the first.
	 */
	protected ResultSet rs = null;

	public YgSdQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker(); 
	}
	/**
	 * Filters by sessionId and mId, each only when it is non-blank, so two blank arguments return
	 * every YgSd row. Rows are ordered by ysId with false passed to addOrderBy, and all columns of
	 * the entity's default selection are returned.
	 */
	public ResultSet getYgSd(String sessionId,String mId, int iPageIndex, int iPageSize) throws YgSdException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);
			// The literal string "null" is treated exactly like a Java null, so no equality filter
			// is added for it.
			if (sessionId != null && !sessionId.equals("null")&&!sessionId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.sessionId", sessionId);
			}
			if (mId != null && !mId.equals("null")&&!mId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.mId", mId);
			}
			query.getCriteria().addOrderBy("YgSd.ysId", false);

			// Paging is applied only when both values are positive; for example (0, 20) or (3, 0)
			// leaves the query unpaged and returns every matching row.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new YgSdException("YgSd", "getYgSd", "sql = ", e);
		}
		return rs;
	}
	/**
	 * Same sessionId and mId filtering, ordering and paging as the four-argument overload, plus an
	 * optional sdDate range built from the two date strings.
	 */
	public ResultSet getYgSd(String sessionId,String mId,String datebegin,String dateend, int iPageIndex, int iPageSize) throws YgSdException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);
			if (sessionId != null && !sessionId.equals("null")&&!sessionId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.sessionId", sessionId);
			}
			if (mId != null && !mId.equals("null")&&!mId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.mId", mId);
			}
			// filter on sdDate; either bound may be left out
			if(((datebegin != null && !datebegin.equals("null") && !datebegin.equals(""))||(dateend != null && !dateend.equals("null") && !dateend.equals("")))){
			// With both bounds present the range is inclusive via addBetween.
			// java.sql.Date.valueOf needs the yyyy-mm-dd form, and any other text throws
			// IllegalArgumentException, which the catch wraps as YgSdException.
			if ((datebegin !=null&&!datebegin.equals("null")&&!datebegin.equals(""))&&(dateend !=null&&!dateend.equals("null")&&!dateend.equals(""))) {
				query.getCriteria().addBetween("YgSd.sdDate", java.sql.Date.valueOf(datebegin), java.sql.Date.valueOf(dateend));
			}

			// Only the begin bound is present, so the filter becomes sdDate >= begin; the three
			// branches are mutually exclusive and at most one runs.
			if ((datebegin !=null&&!datebegin.equals("null")&&!datebegin.equals(""))&&(dateend ==null||dateend.equals("null")||dateend.equals(""))) {
				query.getCriteria().addGreaterOrEqualThan("YgSd.sdDate", java.sql.Date.valueOf(datebegin));
			}
			// Only the end bound is present, so the filter becomes sdDate <= end; if both are
			// blank the outer check skips all date filtering.
			if ((datebegin ==null||datebegin.equals("null")||datebegin.equals(""))&&(dateend !=null&&!dateend.equals("null")&&!dateend.equals(""))) {
				query.getCriteria().addLessOrEqualThan("YgSd.sdDate", java.sql.Date.valueOf(dateend));
			}
}
			query.getCriteria().addOrderBy("YgSd.ysId", false);

			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new YgSdException("YgSd", "getYgSd", "sql = ", e);
		}
		return rs;
	}
	/**
	 * Returns null when the query yields no row, "" when the aggregate value is null, and
	 * otherwise the toString of the maximum sdDate among rows matching the non-blank sessionId and
	 * mId.
	 */
	public String getYgSdDate(String sessionId,String mId) throws YgSdException{
		String YgSdDate=null;

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);
			if (sessionId != null && !sessionId.equals("null")&&!sessionId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.sessionId", sessionId);
			}
			if (mId != null && !mId.equals("null")&&!mId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.mId", mId);
			}
			// Selecting only the aggregate expression makes it the first and sole column, which is
			// why the value is read by index 1 below.
			query.addColumnSelected("max(YgSd.sdDate)");

			rs = queryBroker.query(query);
			if(rs.next()){
				// Only the first row is read; with a lone aggregate column and no grouping there
				// is at most one.
				YgSdDate=rs.getObject(1)==null?"":rs.getObject(1).toString();
			}
			return YgSdDate;
		} catch (Exception e) {
			throw new YgSdException("YgSd", "getYgSdDate", "sql = ", e);
		}
	}

	/**
	 * Lists rows filtered by isDestroy, isAvoid and ysId, each applied only when non-blank, with
	 * an explicit column list, ysId ordering and the same paging rule as getYgSd.
	 */
	public ResultSet findAll(int iPageIndex, int iPageSize, String isDestroy,
			String isAvoid, String ysId) throws YgSdException {

		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);

			if (isDestroy != null && !isDestroy.equals("null") && !isDestroy.equals("")) {
				query.getCriteria().addEqualTo("YgSd.isDestroy", isDestroy);
			}
			if (isAvoid != null && !isAvoid.equals("null") && !isAvoid.equals("")) {
				query.getCriteria().addEqualTo("YgSd.isAvoid", isAvoid);
			}
			if (ysId != null && !ysId.equals("null") && !ysId.equals("")) {
				query.getCriteria().addEqualTo("YgSd.ysId", ysId);
			}

			// The order of these addColumnSelected calls sets the result set column positions;
			// both findById overloads add the same columns in the same order, so index-based
			// readers see one layout.
			query.addColumnSelected("YgSd.ysId");

			query.addColumnSelected("YgSd.stationId");

			query.addColumnSelected("YgSd.dId");

			query.addColumnSelected("YgSd.lastSentDate");

			query.addColumnSelected("YgSd.mId");

			query.addColumnSelected("YgSd.totalAmount");

			query.addColumnSelected("YgSd.totalCount");

			query.addColumnSelected("YgSd.totalMoney");

			query.addColumnSelected("YgSd.realMoney");

			query.addColumnSelected("YgSd.oIdInput");

			query.addColumnSelected("YgSd.inputDate");

			query.addColumnSelected("YgSd.oIdOperator");

			query.addColumnSelected("YgSd.isVerify");

			query.addColumnSelected("YgSd.oIdVerify");

			query.addColumnSelected("YgSd.verifyDate");

			query.addColumnSelected("YgSd.isDestroy");

			query.addColumnSelected("YgSd.destroyDate");

			query.addColumnSelected("YgSd.oIdDestroy");

			query.addColumnSelected("YgSd.pici");

			query.addColumnSelected("YgSd.memo");

			query.addColumnSelected("YgSd.receiptsClass");

			query.addColumnSelected("YgSd.sdDate");

			query.addColumnSelected("YgSd.isAvoid");

			query.addColumnSelected("YgSd.notrigger");

			query.addColumnSelected("YgSd.lastModDate");

			query.addColumnSelected("YgSd.lastTransDate");

			query.addColumnSelected("YgSd.postageRate");

			query.addColumnSelected("YgSd.postageMoney");

			query.addColumnSelected("YgSd.postageFree");

			query.addColumnSelected("YgSd.remitId");

			query.addColumnSelected("YgSd.stationIdAim");

			query.addColumnSelected("YgSd.sessionId");

			query.getCriteria().addOrderBy("YgSd.ysId", false);

			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);

		} catch (Exception e) {
			// Uses the runtime class name rather than the fixed "YgSd" passed by getYgSd, so a
			// subclass reports its own name.
			throw new YgSdException(this.getClass().getName(), "findAll",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * Unlike the list methods, ysId is added as given with no blank check, and there is no
	 * ordering or paging.
	 */
	public ResultSet findById(String ysId) throws YgSdException {

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);

			query.getCriteria().addEqualTo("YgSd.ysId", ysId);

			query.addColumnSelected("YgSd.ysId");

			query.addColumnSelected("YgSd.stationId");

			query.addColumnSelected("YgSd.dId");

			query.addColumnSelected("YgSd.lastSentDate");

			query.addColumnSelected("YgSd.mId");

			query.addColumnSelected("YgSd.totalAmount");

			query.addColumnSelected("YgSd.totalCount");

			query.addColumnSelected("YgSd.totalMoney");

			query.addColumnSelected("YgSd.realMoney");

			query.addColumnSelected("YgSd.oIdInput");

			query.addColumnSelected("YgSd.inputDate");

			query.addColumnSelected("YgSd.oIdOperator");

			query.addColumnSelected("YgSd.isVerify");

			query.addColumnSelected("YgSd.oIdVerify");

			query.addColumnSelected("YgSd.verifyDate");

			query.addColumnSelected("YgSd.isDestroy");

			query.addColumnSelected("YgSd.destroyDate");

			query.addColumnSelected("YgSd.oIdDestroy");

			query.addColumnSelected("YgSd.pici");

			query.addColumnSelected("YgSd.memo");

			query.addColumnSelected("YgSd.receiptsClass");

			query.addColumnSelected("YgSd.sdDate");

			query.addColumnSelected("YgSd.isAvoid");

			query.addColumnSelected("YgSd.notrigger");

			query.addColumnSelected("YgSd.lastModDate");

			query.addColumnSelected("YgSd.lastTransDate");

			query.addColumnSelected("YgSd.postageRate");

			query.addColumnSelected("YgSd.postageMoney");

			query.addColumnSelected("YgSd.postageFree");

			query.addColumnSelected("YgSd.remitId");

			query.addColumnSelected("YgSd.stationIdAim");

			query.addColumnSelected("YgSd.sessionId");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new YgSdException(this.getClass().getName(), "findById",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * Requires both mId and ysId to match; both are passed straight to addEqualTo without the
	 * blank checks used elsewhere.
	 */
	public ResultSet findById(String mId, String ysId) throws YgSdException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery(
					"YgSd", crit, false);

			query.getCriteria().addEqualTo("YgSd.mId", mId);
			query.getCriteria().addEqualTo("YgSd.ysId", ysId);

			query.addColumnSelected("YgSd.ysId");

			query.addColumnSelected("YgSd.stationId");

			query.addColumnSelected("YgSd.dId");

			query.addColumnSelected("YgSd.lastSentDate");

			query.addColumnSelected("YgSd.mId");

			query.addColumnSelected("YgSd.totalAmount");

			query.addColumnSelected("YgSd.totalCount");

			query.addColumnSelected("YgSd.totalMoney");

			query.addColumnSelected("YgSd.realMoney");

			query.addColumnSelected("YgSd.oIdInput");

			query.addColumnSelected("YgSd.inputDate");

			query.addColumnSelected("YgSd.oIdOperator");

			query.addColumnSelected("YgSd.isVerify");

			query.addColumnSelected("YgSd.oIdVerify");

			query.addColumnSelected("YgSd.verifyDate");

			query.addColumnSelected("YgSd.isDestroy");

			query.addColumnSelected("YgSd.destroyDate");

			query.addColumnSelected("YgSd.oIdDestroy");

			query.addColumnSelected("YgSd.pici");

			query.addColumnSelected("YgSd.memo");

			query.addColumnSelected("YgSd.receiptsClass");

			query.addColumnSelected("YgSd.sdDate");

			query.addColumnSelected("YgSd.isAvoid");

			query.addColumnSelected("YgSd.notrigger");

			query.addColumnSelected("YgSd.lastModDate");

			query.addColumnSelected("YgSd.lastTransDate");

			query.addColumnSelected("YgSd.postageRate");

			query.addColumnSelected("YgSd.postageMoney");

			query.addColumnSelected("YgSd.postageFree");

			query.addColumnSelected("YgSd.remitId");

			query.addColumnSelected("YgSd.stationIdAim");

			query.addColumnSelected("YgSd.sessionId");

			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new YgSdException(this.getClass().getName(), "findById",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * Builds a broker from the default JDBC connection descriptor and loads class descriptions
	 * from a fixed XML file path, replacing the broker set by the constructor. Any exception is
	 * caught with no action.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker
					.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml");
		} catch (Exception ex) {
		}
	}

	/**
	 * Runs findById with a fixed id and steps through every returned row without reading any
	 * column; any exception is caught with no action.
	 */
	public static void main(String[] args) {
		YgSdQuery ygSdQuery = new YgSdQuery();
		try {
			ResultSet rs = ygSdQuery.findById("US0000000000062");
			while (rs.next()) {
			}
		} catch (Exception e) {
		}
	}

}
