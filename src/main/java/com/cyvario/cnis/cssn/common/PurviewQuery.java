/*
 * Reads permission records from the Purview1 class description through a QueryBroker that the
 * constructor gets from QBFactory. The four query methods build their query the same way: an empty
 * Criteria, an optional equality filter, ordering on Purview1.id, the same six columns, then
 * queryBroker.query. The returned ResultSet is also kept in the rs field, and any failure is
 * wrapped in XException naming the method.
 */
package com.cyvario.cnis.cssn.common;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class PurviewQuery {

	private static boolean hasInit = false;
	private QueryBroker queryBroker = null;
	/**
	 * Holds the last result returned by any query method on this instance.
	 */
	protected ResultSet rs = null;

	public PurviewQuery() {

		queryBroker = QBFactory.newInstance().createQueryBroker();

	}

	/**
		 * 查找角色表中所有记录(分页)
		 * @param iPageIndex
		 * @param iPageSize
		 * @return ResultSet
		 */
	public ResultSet getAllPurview(int iPageIndex, int iPageSize)
		throws XException {

		try {
			// 初始化条件
			Criteria crit = new Criteria();

			// 创建查询
			Query query = QueryFactory.newQuery("Purview1", crit, false);

			/*排序*/
			query.getCriteria().addOrderBy("Purview1.id", false);

			// Column order fixes the ResultSet indexes callers read: id 1, purview 2, description
			// 3, code 4, purviewDomain 5, locale 6.
			query.addColumnSelected("Purview1.id");
			query.addColumnSelected("Purview1.purview");
			query.addColumnSelected("Purview1.description");
			query.addColumnSelected("Purview1.code");
			query.addColumnSelected("Purview1.purviewDomain");
			query.addColumnSelected("Purview1.locale");
			
			// Paging is applied only when both values are positive. For example, (2, 10) passes 2
			// to setStartAtIndex and 10 to fullSize, while (0, 10) or (2, 0) returns all rows
			// unpaged.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			// 执行查询并且返回结果集
			rs = queryBroker.query(query);

		} catch (Exception e) {
			// Any exception, checked or unchecked, is wrapped in XException with the original as
			// its cause.
			throw new XException("PurviewQuery", "getAllPurview", "sql = ", e);
		}
		return rs;
	}

	/**
	 * 查找角色表中所有记录(不分页)
	 * @return ResultSet
	 */
public ResultSet getAllPurview()
	throws XException {

	// Builds the same query as the paged form without the paging step, so every row is returned.
	try {
		// 初始化条件
		Criteria crit = new Criteria();

		// 创建查询
		Query query = QueryFactory.newQuery("Purview1", crit, false);

		/*排序*/
		query.getCriteria().addOrderBy("Purview1.id", false);

		query.addColumnSelected("Purview1.id");
		query.addColumnSelected("Purview1.purview");
		query.addColumnSelected("Purview1.description");
		query.addColumnSelected("Purview1.code");
		query.addColumnSelected("Purview1.purviewDomain");
		query.addColumnSelected("Purview1.locale");
		
		// 执行查询并且返回结果集
		rs = queryBroker.query(query);

	} catch (Exception e) {
		throw new XException("PurviewQuery", "getAllPurview", "sql = ", e);
	}
	return rs;
}

/**
 * Function：根据Code寻找权限信息
 * 
 * @param code
 * @return ResultSet
 * @throws XException
 */
public ResultSet getPurviewByCode(String code) throws XException {
	try {
		// 初始化条件
		Criteria crit = new Criteria();

		// 创建查询
		Query query = QueryFactory.newQuery("Purview1", crit, false);

		/* 查询条件 */
		if (code != null && !code.equals("")) {
			// Filters only when code is non-null and non-empty, and trims it first, so " A1 "
			// matches A1 while a code of only spaces becomes an empty-string match. A null or ""
			// code returns all rows.
			query.getCriteria().addEqualTo("Purview1.code", code.trim());
		}
		
		/* 排序 */
		query.getCriteria().addOrderBy("Purview1.id", false);

		query.addColumnSelected("Purview1.id");
		query.addColumnSelected("Purview1.purview");
		query.addColumnSelected("Purview1.description");
		query.addColumnSelected("Purview1.code");
		query.addColumnSelected("Purview1.purviewDomain");
		query.addColumnSelected("Purview1.locale");

		// 执行查询并且返回结果集
		rs = queryBroker.query(query);

	} catch (Exception e) {
		throw new XException("PurviewQuery", "getPurviewByCode", "sql = ", e);
	}
	return rs;
}

/**
 * Function：根据Id寻找权限信息
 * 
 * @param id
 * @return ResultSet
 * @throws XException
 */
public ResultSet getPurviewDetailById(String id) throws XException {
	// The id is compared untrimmed, and ordering by id still applies even though the filter is on
	// the same column.
	try {
		// 初始化条件
		Criteria crit = new Criteria();

		// 创建查询
		Query query = QueryFactory.newQuery("Purview1", crit, false);

		/* 查询条件 */
		query.getCriteria().addEqualTo("Purview1.id", id);
		
		/* 排序 */
		query.getCriteria().addOrderBy("Purview1.id", false);

		query.addColumnSelected("Purview1.id");
		query.addColumnSelected("Purview1.purview");
		query.addColumnSelected("Purview1.description");
		query.addColumnSelected("Purview1.code");
		query.addColumnSelected("Purview1.purviewDomain");
		query.addColumnSelected("Purview1.locale");

		// 执行查询并且返回结果集
		rs = queryBroker.query(query);

	} catch (Exception e) {
		throw new XException("PurviewQuery", "getPurviewDetailById", "sql = ", e);
	}
	return rs;
}



	/**
	 * Replaces queryBroker with one built from the default JDBC descriptor, then loads the query
	 * mappings from a fixed XML file; any exception is discarded.
	 */
	private void init() {

		try {

			// 创建连接
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);

			// 加载查询配置文件
			queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-admin.xml");

		} catch (Exception e) {
			;
		}
	}

	public static void main(String[] args) {
		PurviewQuery query = new PurviewQuery();
		ResultSet rs = null;
		try {
			new Long(48);
			// Fetches all permissions and prints the first five columns of each row, id through
			// purviewDomain.
			rs = query.getAllPurview();
			while (rs.next()) {
				System.out.println(rs.getObject(1));
				System.out.println(rs.getObject(2));
				System.out.println(rs.getObject(3));
				System.out.println(rs.getObject(4));
				System.out.println(rs.getObject(5));
				System.out.println();
			}
			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
