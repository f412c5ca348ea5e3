/*
 * Reads rows of User_Role through a QueryBroker that the constructor takes from QBFactory, and
 * every query selects id, user_id and role_code. getAllUserRole lists all rows with optional
 * paging, getRoleByUserid filters by user id, and getUserRoleDetailById filters by row id. Each
 * method stores its result set in the rs field and returns it, so a later call on the same object
 * replaces the stored one. Any failure while building or running a query comes back as an
 * XException that names this class and the method.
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

public class UserRoleQuery {

	private static boolean hasInit = false;

	private QueryBroker queryBroker = null;

	/**
	 * The Result Set
	 */
	protected ResultSet rs = null;

	/**
	 * Constructor
	 */
	public UserRoleQuery() {

		// Every query method uses this broker, so it must be set before any of them runs.
		queryBroker = QBFactory.newInstance().createQueryBroker();

	}

	/**
	 * <p>
	 * 根据条件返回有分页的结果集
	 * 
	 * @param iPageIndex
	 *            页面索引/页面大小
	 * @return 查询返回的结果集
	 * @exception XException
	 *                当该查询产生错误的时候
	 */
	public ResultSet getAllUserRole(int iPageIndex, int iPageSize)
			throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("User_Role", crit, false);

			// getRoleByUserid passes true for the same column, so the two listings use opposite
			// flags for their id ordering.
			query.getCriteria().addOrderBy("User_Role.id", false);

			query.addColumnSelected("User_Role.id");
			query.addColumnSelected("User_Role.user_id");
			query.addColumnSelected("User_Role.role_code");
			
			// 是否分页，如果分页则先设置查询开始条数和总的查询条数

			if (iPageIndex > 0 && iPageSize > 0) {
				// Paging is applied only when both values are positive, so a call such as (0, 20)
				// or (1, 0) skips this block and returns every row.
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			// 返回结果集
			rs = queryBroker.query(query);
		}

		catch (Exception e) {
			throw new XException("UserRoleQuery", "getAllUserRole", "sql = ",
					e);
		}

		return rs;
	}

	public ResultSet getRoleByUserid(String userid)
			throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("User_Role", crit, false);

			// 如果userid不为空
			if (userid != null && !userid.equals("")) {
				// Only a non-empty userid adds this filter, so null or "" returns all rows. The
				// value is trimmed first, so " aaa " matches "aaa" and an all-blank "  " filters
				// on an empty string.
				query.getCriteria().addEqualTo("User_Role.user_id",
						userid.trim());
			}
			query.getCriteria().addOrderBy("User_Role.id", true);

			query.addColumnSelected("User_Role.id");
			query.addColumnSelected("User_Role.user_id");
			query.addColumnSelected("User_Role.role_code");

			// 返回结果集
			rs = queryBroker.query(query);
		}

		catch (Exception e) {
			throw new XException("UserRoleQuery", "getRoleByUserid", "sql = ",
					e);
		}

		return rs;
	}

	/**
	 * 根据ID查询用户角色的详细资料。 <BR>
	 * 
	 * @param id :
	 *            用户角色的ID
	 * @return 查询返回的结果集
	 * @exception XException
	 *                当该查询产生错误的时候
	 */
	public ResultSet getUserRoleDetailById(String id)
			throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("User_Role", crit, false);

			// The id is added without any check, unlike userid in getRoleByUserid.
			query.getCriteria().addEqualTo("User_Role.id", id);

			query.addColumnSelected("User_Role.id");
			query.addColumnSelected("User_Role.user_id");
			query.addColumnSelected("User_Role.role_code");

			// 返回结果集
			rs = queryBroker.query(query);
		}

		catch (Exception e) {
			throw new XException("UserRoleQuery", "getUserRoleDetailById", "sql = ",
					e);
		}

		return rs;
	}

	
	/**
	 * Replaces the factory broker with one built from the default connection settings and a fixed
	 * class-description file. Any exception is dropped, so the broker may be left as it was before
	 * or only partly set up.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

			
			queryBroker = new QueryBroker(jdbc);
			queryBroker
					.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-admin.xml");
		} catch (Exception e) {
		}
	}

	
	//test method
	public static void main(String[] args) {
		
		UserRoleQuery query = new UserRoleQuery();

		ResultSet rs = null;
		try {

			Long itemid = new Long(48);

			// Prints the three selected columns of each row for the sample user id, then closes
			// the set; any exception is only printed.
			rs = query.getRoleByUserid("aaa");			
			boolean last = rs.isLast();
			while (rs.next()) {
				System.out.println(rs.getObject(1));
				System.out.println(rs.getObject(2));
				System.out.println(rs.getObject(3));
				System.out.println();
			}
			rs.close();

		} catch (Exception e22) {
			e22.printStackTrace();
		}
	}
	
}
