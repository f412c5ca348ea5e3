/*
 * Builds and runs queries against the StandardPlacard entity with a QueryBroker obtained from
 * QBFactory in the constructor. Each method creates a Query with an empty Criteria, adds the
 * filter, ordering, selected columns and paging it needs, runs it, keeps the ResultSet in the
 * shared rs field and returns it. The methods differ in filter (none, region or id), in whether
 * paging is applied, and in the columns chosen: six for the list methods, fourteen for the detail
 * lookup, and none set in getStandardPlacard and getStandardPlacardId. Failures are rethrown
 * wrapped with a class and method name.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>Title: 对StandardPlacard进行查询操作</p>
 * <p>Description: StandardPlacardQuery</p>
 */

public class StandardPlacardQuery {

    private QueryBroker queryBroker = null;

    protected ResultSet rs = null;

    public StandardPlacardQuery() {
      
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet getStandardPlacard(int iPageIndex, int iPageSize,
			String type) throws StandardPlacardException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardPlacard", crit, false);

            // The region filter is skipped for null, the literal text "null" and the empty string,
            // so type "" lists every region, while any other value must match region exactly.
            if (type != null && !type.equals("null") && !type.equals("")) {
                query.getCriteria().addEqualTo("StandardPlacard.region", type);
            }

            // Ordered by id with the flag false, where the item queries pass true.
            query.getCriteria().addOrderBy("StandardPlacard.id", false);

            // Paging is applied only when both values are positive; (0, 10) or (1, 0) returns
            // every matching row in one result.
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
            
        } catch (Exception e) {
            throw new StandardPlacardException("StandardPlacard",
                    "getStandardPlacard", "sql = ", e);
        }
        return rs;
    }

    public ResultSet getStandardPlacardId(Long Id) throws StandardPlacardException {

    	try {
    		
    		Criteria crit = new Criteria();
    		Query query = QueryFactory.newQuery("StandardPlacard", crit,
    				false);

    		// Uses addColumnEqualTo where the detail lookup uses addEqualTo; no columns are
    		// selected explicitly.
    		query.getCriteria().addColumnEqualTo("StandardPlacard.id", Id);

    		rs = queryBroker.query(query);

    	} catch (Exception e) {
    		throw new StandardPlacardException("StandardPlacard", "getStandardPlacardId", "sql = ", e);
    	}
    	return rs;
    }
    /**
     * 从数据库中获取标准题录列表表的信息，供分页查询时使用
     * 
     * @param iPageIndex
     *            int
     * @param iPageSize
     *            int
     * @return ResultSet
     * @throws XException
     */
    public ResultSet getAllStandardPlacard(int iPageIndex, int iPageSize)
            throws XException {

        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardPlacard", crit, false);

            query.addColumnSelected("StandardPlacard.id");
            query.addColumnSelected("StandardPlacard.name");
            query.addColumnSelected("StandardPlacard.region");
            query.addColumnSelected("StandardPlacard.vyear");
            query.addColumnSelected("StandardPlacard.numberYear");
            query.addColumnSelected("StandardPlacard.numberSum");
            
            // Unlike getStandardPlacard, paging is set here without a check, and there is no
            // filter or ordering.
            query.setStartAtIndex(iPageIndex);
            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        } catch (Exception e) {
            throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()",
            		"sql = ", e);
        }
        return rs;
    }
    
    public ResultSet getStandardPlacardByRegion(String region, int iPageIndex, int iPageSize)
	    throws XException {

		try {
		    Criteria crit = new Criteria();
		    Query query = QueryFactory.newQuery("StandardPlacard", crit, false);
		    // Region is matched exactly, with none of the null or empty-text checks made in
		    // getStandardPlacard.
		    query.getCriteria().addEqualTo("StandardPlacard.region", region);

		    query.addColumnSelected("StandardPlacard.id");
		    query.addColumnSelected("StandardPlacard.name");
		    query.addColumnSelected("StandardPlacard.region");
		    query.addColumnSelected("StandardPlacard.vyear");
		    query.addColumnSelected("StandardPlacard.numberYear");
		    query.addColumnSelected("StandardPlacard.numberSum");
		    query.setStartAtIndex(iPageIndex);
		    query.fullSize(iPageSize);
		    rs = queryBroker.query(query);

		} catch (Exception e) {
		    throw new XException("StandardPlacardQuery", "getStandardPlacardByRegion()",
		    		"sql = ", e);
		}
		return rs;
	}
    
    /**
     * 根据标准ID获取基本数据
     * 
     * @param id
     *            Long
     * @return ResultSet
     * @throws XException
     */
    public ResultSet getPlacardDetailById(Long id) throws XException {

		try {
		    Criteria crit = new Criteria();
		    Query query = QueryFactory.newQuery("StandardPlacard", crit, false);
		    query.getCriteria().addEqualTo("StandardPlacard.id", id);

		    // The detail lookup adds title, publishing, registration and checking columns to the
		    // six list columns, fourteen in all.
		    query.addColumnSelected("StandardPlacard.id");
		    query.addColumnSelected("StandardPlacard.name");
		    query.addColumnSelected("StandardPlacard.title");
		    query.addColumnSelected("StandardPlacard.region");
		    query.addColumnSelected("StandardPlacard.vyear");
		    query.addColumnSelected("StandardPlacard.numberYear");
		    query.addColumnSelected("StandardPlacard.numberSum");
		    query.addColumnSelected("StandardPlacard.publishUnit");
		    query.addColumnSelected("StandardPlacard.publishDate");
		    query.addColumnSelected("StandardPlacard.register");
		    query.addColumnSelected("StandardPlacard.regDate");
		    query.addColumnSelected("StandardPlacard.checker");
		    query.addColumnSelected("StandardPlacard.checkedDate");
		    query.addColumnSelected("StandardPlacard.checkedFlag");

		    rs = queryBroker.query(query);
		} catch (Exception e) {
		    throw new XException("StandardPlacardQuery", "getPlacardDetailById()", "sql = ",
		            e);
		}
		return rs;
	}
}
