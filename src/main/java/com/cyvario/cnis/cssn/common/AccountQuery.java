/*
 * Runs lookups against Account and PersonalUser records through one QueryBroker that the
 * constructor creates for each instance. Each public method starts a new Criteria and Query on a
 * named class, adds any filters, an ordering on Account.id and a fixed column list, then hands the
 * query to the broker and returns the ResultSet it yields. That result is also stored in the
 * shared rs field, so each later call on the same instance overwrites it. main shows the caller
 * reading and then closing the returned set. Any failure while building or running a query is
 * wrapped in an XException labelled with the class and a method name.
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

public class AccountQuery {
	private static boolean hasInit = false;
	private QueryBroker queryBroker = null;
	/**
	 * Holds the ResultSet from the latest successful call; it is reassigned rather than cleared,
	 * so when a query throws, the previous set stays here.
	 */
	protected ResultSet rs = null;
	public AccountQuery() {
		// Every query method below relies on this broker, so it must exist before any lookup runs.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * get all account in db search by order id
	 */
	public ResultSet getAllAccount(int iPageIndex, int iPageSize)
			throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);
			// Passes false as the ordering flag, while the login-name and status searches pass
			// true, so these two groups may order ids differently.
			query.getCriteria().addOrderBy("Account.id", false);
			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			// Paging applies only when both values are positive; for example (0, 15) or (1, 0)
			// skip this block and return every matching row, while (1, 15) starts at index 1 with
			// a page size of 15.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			// The broker turns the query into SQL and runs it; the same set is both stored in rs
			// and returned.
			rs = queryBroker.query(query);
		} catch (Exception e) {
			// Any exception, including one thrown while building the query, is rethrown as
			// XException with the cause attached.
			throw new XException("AccountQuery", "getAllAccount", "sql = ", e);
		}

		return rs;
	}

	/**
	 * get all account by domain
	 * 
	 * @param domain
	 *            the domain
	 * @param iPageIndex
	 *            the current page index
	 * @param iPageSize
	 *            the most number in one page
	 * @return the Resultset of the accounts in the domain
	 */
	public ResultSet getAccountByDomain(String domain, int iPageIndex,
			int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);
			// The domain match is always added, unlike the optional filters in the other searches,
			// so the argument is passed through exactly as given.
			query.getCriteria().addEqualTo("Account.domain", domain);
			query.getCriteria().addOrderBy("Account.id", false);

			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAllAccount", "sql = ", e);
		}

		return rs;
	}

	/**
	 * get all account which the loginName is like the determined name
	 * 
	 * @param loginName
	 *            input by user
	 */
	public ResultSet getAccountLikeLoginName(String loginName, int iPageIndex,
			int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);

			// A null or empty name adds no filter, so the search returns every account; otherwise
			// the trimmed name is wrapped in wildcards, so " adm " becomes "%adm%" and matches any
			// login name containing "adm".
			if (loginName != null && !loginName.equals("")) {
				query.getCriteria().addLike("Account.loginName",
						"%" + loginName.trim() + "%");
			}
			query.getCriteria().addOrderBy("Account.id", true);
			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
			query = null;
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountLikeLoginName",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * get all account which the loginName is like the determined name and domain
	 * 
	 * @param loginName
	 *            input by user
	 * @param domain
	 *            the domain name of the account
	 * @param iPageIndex
	 *            the current page positioon
	 * @param iPageSize
	 *            the page size
	 */
	public ResultSet getAccountLikeLoginNameAndDomain(String loginName,
			String domain, int iPageIndex, int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);

			if (loginName != null && !loginName.equals("")) {
				query.getCriteria().addLike("Account.loginName",
						"%" + loginName.trim() + "%");
			}
			// The required domain match is combined with the optional login-name pattern, so an
			// empty name lists every account in the domain.
			query.getCriteria().addEqualTo("Account.domain", domain);
			query.getCriteria().addOrderBy("Account.id", true);
			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
			query = null;
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountLikeLoginName",
					"sql = ", e);
		}

		return rs;
	}

	/**
	 * get all account whose status equals the determined status
	 */
	public ResultSet getAccountByStatus(String status, int iPageIndex,
			int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);

			// With a null or empty status no filter is added and every account is returned.
			if (status != null && !status.equals("")) {
				query.getCriteria().addEqualTo("Account.status", status);
			}

			query.getCriteria().addOrderBy("Account.id", true);

			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountLikeLoginName",
					"sql = ", e);
		}
		return rs;
	}

	/**
	 * get all account whose status equals the determined status, within the domain
	 * 
	 * @param status
	 *            input by user
	 * @param domain
	 *            the domain name of the account
	 * @param iPageIndex
	 *            the current page positioon
	 * @param iPageSize
	 *            the page size
	 */
	public ResultSet getAccountByStatusAndDomain(String status, String domain,
			int iPageIndex, int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);

			if (status != null && !status.equals("")) {
				query.getCriteria().addEqualTo("Account.status", status);
			}

			// The domain match is always added, so an empty status yields every account in the
			// domain.
			query.getCriteria().addEqualTo("Account.domain", domain);

			query.getCriteria().addOrderBy("Account.id", true);

			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountLikeLoginName",
					"sql = ", e);
		}

		return rs;
	}

	/**
	 * get the account whose login name is equal to the determined user id
	 */
	public ResultSet getAccountBylogin(String userid) throws XException {

		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);
			// A null or empty id adds no filter, so every account is returned rather than none;
			// otherwise the id is trimmed, so " bob " matches "bob" exactly.
			if (userid != null && !userid.equals("")) {
				query.getCriteria().addEqualTo("Account.loginName",
						userid.trim());
			}
			query.getCriteria().addOrderBy("Account.id", true);
			// Selects the nine standard columns plus four more, and applies no paging, unlike the
			// list searches.
			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate"); // 确认时间
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			query.addColumnSelected("Account.confirmCode"); // 确认码
			query.addColumnSelected("Account.adminId"); // 最近的管理员
			query.addColumnSelected("Account.iastVisitTime"); // 最近访问时间
			query.addColumnSelected("Account.visitTimes"); // 总的访问次数
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountBylogin", "sql = ",
					e);
		}
		return rs;
	}

	/**
	 * get account detail by id
	 * 
	 * @param id
	 *            the account id
	 * @return a resultSet with the account detail information
	 */
	public ResultSet getAccountDetailById(String id) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Account", crit, false);

			// Matches on the id given as a string, with no ordering or paging, since at most the
			// rows with that id come back.
			query.getCriteria().addEqualTo("Account.id", id);

			query.addColumnSelected("Account.id");
			query.addColumnSelected("Account.domain");
			query.addColumnSelected("Account.loginName");
			query.addColumnSelected("Account.nickname");
			query.addColumnSelected("Account.password");
			query.addColumnSelected("Account.registerDate");
			query.addColumnSelected("Account.confirmDate");
			query.addColumnSelected("Account.status");
			query.addColumnSelected("Account.roleCode");
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getAccountDetailById", "sql = ",
					e);
		}

		return rs;
	}
	/**
	 * get personal user by accountId
	 * 
	 * @param accountid
	 *            the account id
	 * @return rs the person user information
	 */
	public ResultSet getPersonalUserByAccountId(long accountid)
			throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("PersonalUser", crit, false);
			// The numeric account id is compared as text, for example 48 becomes "48".
			query.getCriteria().addEqualTo("PersonalUser.accountId", String.valueOf(accountid));

			// Selects 25 PersonalUser columns covering contact, identity and organisation details.
			query.addColumnSelected("PersonalUser.id");
			query.addColumnSelected("PersonalUser.accountId");
			query.addColumnSelected("PersonalUser.firstName");
			query.addColumnSelected("PersonalUser.street1");
			query.addColumnSelected("PersonalUser.email");
			query.addColumnSelected("PersonalUser.fax");
			query.addColumnSelected("PersonalUser.phone");
			query.addColumnSelected("PersonalUser.postcode");
			query.addColumnSelected("PersonalUser.cellPhone");
			query.addColumnSelected("PersonalUser.identificationType");
			query.addColumnSelected("PersonalUser.identification");
			query.addColumnSelected("PersonalUser.gender");
			query.addColumnSelected("PersonalUser.birthday");
			query.addColumnSelected("PersonalUser.educationDegree");
			query.addColumnSelected("PersonalUser.profession");
			query.addColumnSelected("PersonalUser.city");
			query.addColumnSelected("PersonalUser.province");
			query.addColumnSelected("PersonalUser.orgName");
			query.addColumnSelected("PersonalUser.orgType");
			query.addColumnSelected("PersonalUser.staffsize");
			query.addColumnSelected("PersonalUser.registerFund");
			query.addColumnSelected("PersonalUser.homepageUrl");
			query.addColumnSelected("PersonalUser.legalPersonName");
			query.addColumnSelected("PersonalUser.businessScope");
			query.addColumnSelected("PersonalUser.userType");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("AccountQuery", "getPersonalUserByAccountId",
					"sql = ", e);
		}
		return rs;
	}


	/**
	 * Replaces the broker with one built from the default JDBC descriptor, then loads query class
	 * descriptions from a fixed file path. Any exception is caught and discarded, so an assignment
	 * made before the failing step stays in place.
	 */
	private void init() {
		try {
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);
			queryBroker
					.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");
		} catch (Exception e) {

		}
	}

	/**
	 * Fetches the first page of 15 accounts, walks the rows without using them and closes the set;
	 * any error is printed.
	 */
	public static void main(String[] args) {

		AccountQuery query = new AccountQuery();

		ResultSet rs = null;
		try {
			Long id = new Long("48");
			rs = query.getAllAccount(1, 15);
			while (rs.next()) {
			}
			rs.close();
		}

		catch (Exception e) {
			e.printStackTrace();
		}

	}
}
