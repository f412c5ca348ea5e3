/*
 * Builds and runs filtered, ordered and optionally paged queries against the StandardAmendInfo
 * mapping, returning the JDBC ResultSet produced by the shared query broker. The constructor
 * creates the broker once, and every query method builds a fresh Criteria and Query, adds
 * conditions and order, and stores the result in the rs field before returning it. Blank filter
 * strings, including the literal text "null", are treated as absent.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class StandardAmendInfoQuery {
    /**
     * Created once in the constructor through QBFactory; every query method runs its Query through
     * this broker.
     */
    private QueryBroker queryBroker = null;
    /**
     * Holds the result of the most recent query; each method overwrites it, so a later call on the
     * same instance replaces the reference an earlier call stored.
     */
    protected ResultSet rs = null;

    public StandardAmendInfoQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    /**
     * Returns only CHECKED rows, optionally limited to one region, sorted by the requested column
     * and then by id descending, and paged when both paging values are positive.
     */
    public ResultSet getStandardAmendInfo(int iPageIndex, int iPageSize, String type, String orderby) throws StandardAmendInfoException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardAmendInfo", crit, false);
            // The region filter is skipped for null, for an empty string and for the text "null",
            // so such a type returns all regions.
            if (type != null && !type.equals("null") && !type.equals(""))
                query.getCriteria().addEqualTo("StandardAmendInfo.region", type);

            query.getCriteria().addEqualTo("StandardAmendInfo.checkedFlag", "CHECKED"); //get the info which have been checked
            // STANDARD_TYPE, STANDARD_ID and STANDARD_NAME_CN sort ascending on that column; any
            // other non-blank value adds no primary sort, while a blank value sorts by
            // actualizeDate descending.
            if (orderby != null && !orderby.equals("null") && !orderby.equals("")) {
                if ("STANDARD_TYPE".equals(orderby)) 
                    query.getCriteria().addOrderBy("StandardAmendInfo.standardType", true);
                else if ("STANDARD_ID".equals(orderby))
                    query.getCriteria().addOrderBy("StandardAmendInfo.standardId", true);
                else if ("STANDARD_NAME_CN".equals(orderby))
                    query.getCriteria().addOrderBy("StandardAmendInfo.standardNameCn", true);
            } else
                query.getCriteria().addOrderBy("StandardAmendInfo.actualizeDate", false);

            // Added after any primary order, so it only breaks ties, putting the higher id first.
            query.getCriteria().addOrderBy("StandardAmendInfo.id", false);
            // Paging is applied only when both values are positive; with 0 or a negative value in
            // either, no start index or size is set and all matching rows come back.
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            // Any failure is wrapped with the class and method name and the original exception as
            // cause.
            throw new StandardAmendInfoException("StandardAmendInfo", "getStandardAmendInfo", "sql = ", e);
        }
        return rs;
    }

    /**
     * Looks up one record by id. A failure is rethrown with its cause.
     */
    public ResultSet getStandardAmendInfoId(Long id) throws StandardAmendInfoException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardAmendInfo", crit, false);
            query.getCriteria().addColumnEqualTo("StandardAmendInfo.id", id);
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new StandardAmendInfoException("StandardAmendInfo", "getStandardAmendInfoId", "sql = ", e);
        }
        return(rs);
    }


    /**
     * Lists rows in descending id order, filtered by checked flag when one is given, with the same
     * blank-value and paging rules as getStandardAmendInfo.
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag) throws StandardAmendInfoException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardAmendInfo", crit, false);
            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null")) {
                query.getCriteria().addEqualTo("StandardAmendInfo.checkedFlag", checkflag);
            }
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            query.getCriteria().addOrderBy("StandardAmendInfo.id", false);
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            // The caught exception is replaced by a StandardAmendInfoException built with no
            // arguments, so its message and cause are not carried.
            throw new StandardAmendInfoException();
        }
        return rs;
    }

    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String amendId) throws StandardAmendInfoException {
        try {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardAmendInfo", crit, false);
            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null")) {
                query.getCriteria().addEqualTo("StandardAmendInfo.checkedFlag", checkflag);
            }
            
            if (amendId != null && !amendId.equals("") && !amendId.equals("null")) {
                // Substring match: an amendId of "12" becomes the pattern "%12%", matching any
                // amendId that contains 12.
                query.getCriteria().addLike("StandardAmendInfo.amendId", "%" + amendId + "%");
            }
            
            if (iPageIndex > 0 && iPageSize > 0) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            query.getCriteria().addOrderBy("StandardAmendInfo.id", false);
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new StandardAmendInfoException();
        }
        return rs;
    }

    /**
     * Replaces the broker with one built on the default JDBC descriptor and loads class
     * descriptions from a fixed file path; any exception is caught and not rethrown.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\standard-dongt.xml");
        }
        catch (Exception e) {
        }
    }

    /**
     * Prints the ID and AMEND_ID columns of the first page of up to 10 UNCHECKED rows, printing
     * the exception text on failure.
     */
    public static void main(String[] args) {
        StandardAmendInfoQuery amendQuery = new StandardAmendInfoQuery();
        Long id = new Long("2");
        try {
            ResultSet rs = amendQuery.findAll(1, 10,"UNCHECKED");
            while (rs.next()) {
                System.out.print("id = " + rs.getObject("ID"));
                System.out.println("   amendId = " + rs.getObject("AMEND_ID"));
            }
        }
        catch (Exception e) {
            System.out.print(e.toString());
        }
    }
}
