/*
 * Builds a criteria query over LibResources rows whose issueflag equals 1 and whose libtype
 * matches the argument, ordered by sortcode and selecting six columns. It then runs the query
 * through a QueryBroker that is created once per instance in the constructor. Paging is applied
 * only when both page arguments are positive.
 */
package com.cyvario.cnis.cssn.libresources;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * 资源的数据库查询类。
 */
public class LibresourcesQuery {
	private QueryBroker queryBroker = null;
	protected ResultSet rs = null;

	public LibresourcesQuery() {
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/** 获取资源列表。 */
	public ResultSet getLibresourcesList(String libtype,int iPageIndex,int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = null;
			query = QueryFactory.newQuery("LibResources", crit, false);
			query.getCriteria().addEqualTo("LibResources.issueflag", "1"); // 公布
			query.getCriteria().addEqualTo("LibResources.libtype", libtype);
			query.getCriteria().addOrderBy("LibResources.sortcode", true);
			query.addColumnSelected("LibResources.a104");
			query.addColumnSelected("LibResources.a102");
			query.addColumnSelected("LibResources.totalcount");
			query.addColumnSelected("LibResources.newcount");
			query.addColumnSelected("LibResources.withdrawcount");
			query.addColumnSelected("LibResources.isnew");
			// Both values must be above zero; for example (0, 20) or (3, 0) leaves paging off and
			// returns every matching row.
			if( iPageIndex > 0 && iPageSize > 0)
			{
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
	
		} catch (Exception e) {
			// Any failure, including one from the broker, is printed and then rethrown wrapped in
			// an XException.
			e.printStackTrace();
			throw new XException("LibresourcesQuery", "getAvisoList()", "sql = ", e);
		}
		return rs;
	}
}
