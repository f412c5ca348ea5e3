/*
 * Builds read-only queries over two mapped entities and runs them through one QueryBroker created
 * in the constructor. The first entity is Standard_Org_type, with id, typecode and typename. The
 * second is Standard_Org, with names, contact fields, summary1 and the myorg flag. Every query
 * method follows the same path: start an empty Criteria, create a Query for the entity, add
 * optional filters, choose columns, add ordering and paging, then pass the query to the broker and
 * store the result in the shared rs field before returning it. getContent instead goes through
 * CssnUtil to read one column of a single row by id.
 */
package com.cyvario.cnis.cssn.standardorg;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * Each instance owns one broker, and every query call on that instance goes through it.
 */
public class StandardOrgQuery {

	/**
	 * Set in the constructor from QBFactory; getContent also hands it to CssnUtil.
	 */
	private QueryBroker queryBroker = null;
	/**
	 * Only ever refers to the latest result: each query method overwrites it and returns that same
	 * reference, and earlier results are not tracked here.
	 */
	protected ResultSet rs 			= null;

	public StandardOrgQuery() {
		// No query method creates its own broker, so all of them rely on the one obtained here.
		queryBroker = QBFactory.newInstance().createQueryBroker();
	}

	/**
	 * 取标准化组织机构类别的分页记录
	 *
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws XException
	 */
	public ResultSet getStandardOrgTypes(int iPageIndex, int iPageSize) throws XException {
		try {
			// Unfiltered category list ordered by id, then typecode, then typename. Each ordering
			// is added with false as its flag, whereas the other list methods pass true.
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Standard_Org_type", crit, false);
			query.getCriteria().addOrderBy("Standard_Org_type.id", false);

			query.getCriteria().addOrderBy("Standard_Org_type.typecode", false);
			query.getCriteria().addOrderBy("Standard_Org_type.typename", false);

			query.addColumnSelected("Standard_Org_type.id");
			query.addColumnSelected("Standard_Org_type.typecode");
			query.addColumnSelected("Standard_Org_type.typename");

			// Unlike findTypeAll and findOrgAll, paging is applied unconditionally here, so the
			// caller must always supply a page index and size.
			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			// The original exception is passed into the XException, so the underlying database
			// error travels with it.
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 取标准化组织机构类别的信息
	 *
	 * @param id
	 * @return rs
	 * @throws XException
	 */
	public ResultSet getStandardOrgTypeById(Long id) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Standard_Org_type", crit, false);
			// A null id adds no filter, so the query then returns every category row rather than
			// none.
			if (id != null) {
				query.getCriteria().addColumnEqualTo("Standard_Org_type.id", id);
			}
			query.addColumnSelected("Standard_Org_type.id");
			query.addColumnSelected("Standard_Org_type.typecode");
			query.addColumnSelected("Standard_Org_type.typename");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 查询所有标准化组织机构类别的信息
	 *
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findTypeAll(int iPageIndex, int iPageSize, String typecode,String typename)
			throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org_type", crit, false);

			// A null value, an empty string or the literal string "null" adds no filter. Any other
			// value is wrapped for substring matching: typecode "t2" becomes the pattern "%t2%"
			// and so also matches a code such as "at25".
			if(typecode!=null && !typecode.equals("") && !typecode.equals("null")) {
				query.getCriteria().addLike("Standard_Org_type.typecode", "%" +typecode + "%");
			}

			// Same rule as the typecode filter, applied to typename.
			if(typename!=null && !typename.equals("") && !typename.equals("null")) {
				query.getCriteria().addLike("Standard_Org_type.typename", "%" +typename + "%");
			}

			query.addColumnSelected("Standard_Org_type.id");
			query.addColumnSelected("Standard_Org_type.typecode");
			query.addColumnSelected("Standard_Org_type.typename");

			query.getCriteria().addOrderBy("Standard_Org_type.id", true);

			// Paging happens only when both numbers are positive. For example, findTypeAll(0, 20,
			// ...) returns every matching row unpaged, while findTypeAll(1, 100, ...), as called
			// in main, is paged.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 查询所有标准化组织机构类别的信息
	 *
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findTypeAll() throws XException {
		try {
			// Unfiltered, unpaged variant that returns every category in id order.
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org_type", crit, false);

			query.addColumnSelected("Standard_Org_type.id");
			query.addColumnSelected("Standard_Org_type.typecode");
			query.addColumnSelected("Standard_Org_type.typename");

			query.getCriteria().addOrderBy("Standard_Org_type.id", true);
			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 根据类别编号取标准化组织机构类别的信息
	 *
	 * @param typecode
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findTypeByCode(String typecode) throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org_type", crit, false);

			// Only null skips the filter. An empty string still adds an equality test on typecode
			// with "", unlike findOrgByCode, which also skips "" and "null".
			if (typecode != null) {
				query.getCriteria().addEqualTo("Standard_Org_type.typecode", typecode);
			}
			query.addColumnSelected("Standard_Org_type.id");
			query.addColumnSelected("Standard_Org_type.typecode");
			query.addColumnSelected("Standard_Org_type.typename");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgTypes()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 查询所有标准化组织机构的信息(分页显示)
	 *
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findOrgAll(int iPageIndex, int iPageSize) throws XException {
		try {
			// Selects the same column list as every other Standard_Org query in this class, so
			// code that reads the result by column name works for all of them.
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org", crit, false);

			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");

			query.getCriteria().addOrderBy("Standard_Org.id", true);

			// Same paging rule as findTypeAll: a non-positive index or size returns all rows.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getMyStandardOrg()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 根据组织或单位属性，组织或单位名称查询组织或单位信息
	 *
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findOrgAll(int iPageIndex, int iPageSize, String myorg, String typecode,String namecn, String nameen)
			throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org", crit, false);

			// Unlike the other three filters, myorg is not wrapped in percent signs. The value is
			// used as the LIKE pattern as given, so any wildcards must come from the caller.
			if (myorg != null && !myorg.equals("null") && !myorg.equals("")) {
				query.getCriteria().addLike("Standard_Org.myorg", myorg);
			}

			if (typecode != null && !typecode.equals("null") && !typecode.equals("")) {
				// A substring match here, so "t2" also matches organizations whose code is "t21".
				// getStandardOrgsByType and findOrgByCode use an exact match instead.
				query.getCriteria().addLike("Standard_Org.typecode", "%" + typecode + "%");
			}

			if (namecn != null && !namecn.equals("null") && !namecn.equals("")) {
				query.getCriteria().addLike("Standard_Org.namecn", "%" + namecn + "%");
			}

			if (nameen != null && !nameen.equals("null") && !nameen.equals("")) {
				query.getCriteria().addLike("Standard_Org.nameen", "%" + nameen + "%");
			}

			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");

			query.getCriteria().addOrderBy("Standard_Org.id", true);

			// Same rule as the unfiltered findOrgAll: all matching rows are returned unless both
			// index and size are positive.
			if (iPageIndex > 0 && iPageSize > 0) {
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getMyStandardOrg()", "sql = ", e);
		}

		return rs;
	}


	/**
	 * 根据类别编号查询标准化组织机构的信息
	 *
	 * @param typecode
	 * @return rs
	 * @throws XException
	 */
	public ResultSet findOrgByCode(String typecode) throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org", crit, false);

			// A blank code or the literal string "null" adds no filter, so the method then returns
			// all organizations.
			if (typecode != null && !typecode.equals("null") && !typecode.equals("")) {
				query.getCriteria().addEqualTo("Standard_Org.typecode", typecode);
			}

			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getMyStandardOrg()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 根据id取标准化组织机构的信息
	 *
	 * @param id
	 * @return rs
	 * @throws XException
	 */
	public ResultSet getStandardOrgById(Long id) throws XException {
		try {
			Criteria crit = new Criteria();
			Query query = QueryFactory.newQuery("Standard_Org", crit, false);
			// Matches a single id. The rest of the query is the shared column list, with no
			// ordering or paging.
			query.getCriteria().addEqualTo("Standard_Org.id", id);

			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgById()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 取myorg为YES的标准化组织机构的信息
	 *
	 * @return rs
	 * @throws XException
	 */
	public ResultSet getMyStandardOrg() throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org", crit, false);

			// Only rows whose myorg equals the string "YES" are returned.
			query.getCriteria().addEqualTo("Standard_Org.myorg", "YES");

			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");


			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getMyStandardOrg()", "sql = ", e);
		}

		return rs;
	}

	/**
	 * 根据机构类别编号取相应标准化组织信息
	 *
	 * @param type
	 * @param iPageIndex
	 * @param iPageSize
	 * @return rs
	 * @throws XException
	 */
	public ResultSet getStandardOrgsByType(String type, int iPageIndex, int iPageSize) throws XException {
		try {
			Criteria crit = new Criteria();

			Query query = QueryFactory.newQuery("Standard_Org", crit, false);

			// type is used as an exact typecode match. Combined with unconditional paging, this
			// returns one page of the organizations in that category, ordered by id.
			query.getCriteria().addEqualTo("Standard_Org.typecode", type);
			query.addColumnSelected("Standard_Org.id");
			query.addColumnSelected("Standard_Org.typecode");
			query.addColumnSelected("Standard_Org.namecn");
			query.addColumnSelected("Standard_Org.nameen");
			query.addColumnSelected("Standard_Org.shortname");
			query.addColumnSelected("Standard_Org.address");
			query.addColumnSelected("Standard_Org.zip");
			query.addColumnSelected("Standard_Org.tel");
			query.addColumnSelected("Standard_Org.tax");
			query.addColumnSelected("Standard_Org.email");
			query.addColumnSelected("Standard_Org.url");
			query.addColumnSelected("Standard_Org.summary1");
			query.addColumnSelected("Standard_Org.myorg");

			query.getCriteria().addOrderBy("Standard_Org.id", true);

			query.setStartAtIndex(iPageIndex);
			query.fullSize(iPageSize);

			rs = queryBroker.query(query);
		} catch (Exception e) {
			throw new XException("StandardOrgQuery", "getStandardOrgsByType()", "sql = ", e);
		}

		return rs;
	}

	public String getContent(Long id) throws Exception {
		String content = null;
		// Reads the SUMMARY2 column of T_STANDARD_ORG for the given row through this instance's
		// broker; the query methods never select summary2. Because of id.longValue(), a null id
		// throws NullPointerException before any lookup.
		content = CssnUtil.getBlobContentById(queryBroker, "T_STANDARD_ORG", "SUMMARY2", id.longValue());
		return content;
	}

	private void init() {
		try {
			// Builds a broker from the default JDBC descriptor and then loads an entity mapping
			// file from a fixed path. Any exception is swallowed, so if loading fails the field
			// already holds the new broker without that mapping.
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
			queryBroker = new QueryBroker(jdbc);

			queryBroker.loadClassDescription("c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\web-org.xml");
		} catch (Exception e) {}
	}

	public static void main(String[] args) {
		// Runs a paged substring search for category code "t2" with no name filter and walks the
		// rows without reading them. Any error prints its stack trace and exits with status 1.
		StandardOrgQuery standardOrgQuery = new StandardOrgQuery();
		try {

			ResultSet rs = standardOrgQuery.findTypeAll(1, 100,"t2","");
			while (rs.next()) {
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
}
