/*
 * Builds and runs queries over the Unit entity, selecting only Unit.id and Unit.name, through a
 * QueryBroker that the constructor gets from QBFactory. Each finder creates a fresh Criteria and
 * Query and adds its filter, an optional ordering by id and optional paging. It then runs the
 * query and returns the live ResultSet, also keeping it in the rs field. Failures are wrapped in
 * XException, which UnitsHelp wraps again as a RuntimeException for its callers.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p> Description: 信息单位查询信息</p>
 */

public class UnitsQuery {
    private QueryBroker queryBroker = null;
    protected ResultSet rs = null;

    public UnitsQuery() {
	queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * 查询所有信息单位
     *
     * @exception com.cyvario.xbean.XException 不可预见错误
     * @return  返回一个结果集ResultSet
     */
    public ResultSet findAll()throws XException {
	try {
	    Criteria crit = new Criteria();
	    Query query = QueryFactory.newQuery("Unit", crit, false);

	    query.addColumnSelected("Unit.id");
	    query.addColumnSelected("Unit.name");
	    query.getCriteria().addOrderBy("Unit.id", false);
	    rs = queryBroker.query(query);
	} catch (Exception e) {
	    throw new XException(getClass().getName(), "findAll()", "sql = ", e);
	}
	return rs;
    }

    /**
     * 按分页查询信息
     *
     * @param iPageIndex 当前页号
     * @param iPageSize  页面大小
     * @exception com.cyvario.xbean.XException 不可预见错误
     * @return  返回一个结果集ResultSet
     */
    public ResultSet findAll(int iPageIndex, int iPageSize) throws XException{
	try {
	    Criteria crit = new Criteria();
	    Query query = QueryFactory.newQuery("Unit", crit, false);

	    query.addColumnSelected("Unit.id");
	    query.addColumnSelected("Unit.name");
	    query.getCriteria().addOrderBy("Unit.id", false);

	    // Paging works as in FeedbackQuery: it is applied only when both index and size are
	    // positive, and otherwise the query runs unpaged.
	    if (iPageIndex > 0 && iPageSize > 0) {
		query.setStartAtIndex(iPageIndex);
		query.fullSize(iPageSize);
	    }
	    rs = queryBroker.query(query);

	} catch (Exception e) {
	    throw new XException(getClass().getName(), "findAll()", "sql = ", e);
	}

	return rs;
    }

    /**
     * 按名称查询信息单位
     *
     * @param iPageIndex 当前页号
     * @param iPageSize  页面大小
     * @param name 信息单位名
     * @exception com.cyvario.xbean.XException
     * @return  返回一个结果集ResultSet
     */
    public ResultSet findAllByName(int iPageIndex, int iPageSize,String name)throws XException {
	try{
	    Criteria crit = new Criteria();
	    Query query = QueryFactory.newQuery("Unit", crit, false);

	    // A null, empty or literal "null" name adds no condition. Otherwise the name is wrapped in
	    // % on both sides, so "a" becomes %a% and matches any unit name containing a.
	    if((name != null) && !name.equals("") && !name.equals("null")) {
		query.getCriteria().addLike("Unit.name","%" + name + "%");
	    }
	    query.addColumnSelected("Unit.id");
	    query.addColumnSelected("Unit.name");
	    query.getCriteria().addOrderBy("Unit.id", false);

	    if (iPageIndex > 0 && iPageSize > 0) {
		query.setStartAtIndex(iPageIndex);
		query.fullSize(iPageSize);
	    }
	    rs = queryBroker.query(query);

	} catch (Exception e) {
	    throw new XException(getClass().getName(), "findAllByName()", "sql = ", e);
	}
	return rs;
    }

    /**
     * 按名称查找是否重名
     *
     * @param name 信息单位名
     * @exception com.cyvario.xbean.XException
     * @return  返回一个结果集ResultSet
     */
    public ResultSet findRepeatByName(String name)throws XException {
	try{
	    Criteria crit = new Criteria();
	    Query query = QueryFactory.newQuery("Unit", crit, false);

	    // Uses exact equality rather than the substring match in findAllByName, so "Lab" does not
	    // collide with "Lab 2".
	    if((name != null) && !name.equals("") && !name.equals("null")) {
		query.getCriteria().addEqualTo("Unit.name",name);
	    }
	    query.addColumnSelected("Unit.id");
	    query.addColumnSelected("Unit.name");
	    // No ordering is set. The add handler in UnitAction only checks whether a first row
	    // exists.
	    rs = queryBroker.query(query);

	} catch (Exception e) {
	    throw new XException(getClass().getName(), "findAllByName()", "sql = ", e);
	}
	return rs;
    }

    /**
     * 按ID号查询某一个信息单位
     *
     * @param id 信息单位ID号
     * @exception com.cyvario.xbean.XException
     * @return  返回一个结果集ResultSet
     */
    public ResultSet findAllById(Long id) throws XException{
	try {
	    Criteria crit = new Criteria();
	    Query query = QueryFactory.newQuery("Unit", crit, false);

	    // No ordering or paging is applied: the result holds the rows whose id equals the given
	    // value.
	    query.getCriteria().addColumnEqualTo("Unit.id", id);
	    query.addColumnSelected("Unit.id");
	    query.addColumnSelected("Unit.name");
	    rs = queryBroker.query(query);
	} catch (Exception e) {
	    throw new XException(getClass().getName(), "findAllById()", "sql = ", e);
	}

	return rs;
    }

    private void init() {
	try{
	    JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
	    queryBroker = new QueryBroker(jdbc);

	    queryBroker.loadClassDescription("c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-utils.xml");
	} catch(Exception e){

	}
    }

    /**
     * Manual run of the name search for units containing a, first page of size 100. It steps
     * through the rows without reading them, and any exception is discarded.
     */
    public static void main(String[] args) {
	UnitsQuery unitsQuery = new UnitsQuery();
	try {
	    ResultSet rs = unitsQuery.findAllByName(1,100,"a");
	    while (rs.next()) {
	    }
	} catch (Exception e) {

	}
    }

}
