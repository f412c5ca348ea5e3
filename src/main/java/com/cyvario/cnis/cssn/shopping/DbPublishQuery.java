/*
 * Reads the DbPublish table through a QueryBroker obtained once in the constructor. getDbPublish
 * returns rows ordered by pubFullname and pages them only when both page arguments are positive.
 * getDbPublishId returns rows whose pubId equals the given id. Each call stores its ResultSet in
 * the rs field before returning it, so a later call on the same instance replaces the earlier
 * reference. Any failure is rethrown as DbPublishException naming the table and method.
 */
package com.cyvario.cnis.cssn.shopping;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

public class DbPublishQuery {
	/**
	 * 查询代理
	 */
	private QueryBroker queryBroker = null;
	protected java.sql.ResultSet rs = null;

	public DbPublishQuery() {
		QBFactory qbFactory = QBFactory.newInstance();
		queryBroker = qbFactory.createQueryBroker();
	}

	/**
	 *  class describe:取得DbPublish表list,按pubFullname排序
	 *  @return ResultSet类型,包含DbPublish表list
	 *  @throws DbPublishException
	 */

	public java.sql.
			ResultSet getDbPublish(int iPageIndex, int iPageSize) throws
			DbPublishException {
		try {

			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DbPublish", crit, false);
			query.getCriteria().
					addOrderBy("DbPublish.pubFullname", false);
			// A zero or negative index or size skips both paging calls, so (0, 20) runs the query
			// with no start index or size set.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);

		} catch (Exception e) {
			throw new DbPublishException("DbPublish", "getDbPublish",
																 "sql = ", e);
            
		}
		return rs;

	}

	/**
	 *  class describe:根据pubId取得DbPublish表记录
	 *  @return ResultSet 放置DbPublish表记录
	 *  @throws DbPublishException
	 */
	public java.sql.ResultSet getDbPublishId(String id) throws
			DbPublishException {

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("DbPublish", crit, false);
			query.getCriteria().
					addEqualTo("DbPublish.pubId", id);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new DbPublishException("DbPublish", "getDbPublishId",
																 "sql = ", e);
		}
		return rs;

	}

}
