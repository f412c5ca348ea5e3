/*
 * Builds and runs the two aggregate queries over the Website_Accessrecord table that the monitor
 * statistics are made from. Each method assembles a Query through the xbean criteria API: a LIKE
 * prefix filter, SUM columns, GROUP BY and ORDER BY. It runs the query on the broker made in the
 * constructor and wraps any failure in an XException with the cause attached. The order of the
 * selected columns is the one WebsiteAccessrecordHelp reads by index.
 */
package com.cyvario.cnis.cssn.monitor;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class WebsiteAccessrecordQuery {

    /**
     * Created once in the constructor and shared by both statistics queries.
     */
    private QueryBroker queryBroker = null;
    /**
     * Holds the result of the last query run on this instance.
     */
    protected ResultSet rs = null;

    public WebsiteAccessrecordQuery() {
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }

    public ResultSet StatisticYear(String year) throws
           XException {
      try {
          Criteria crit = new Criteria();
          Query query = QueryFactory.newQuery("Website_Accessrecord", crit, false);
          // The year becomes a prefix pattern, so "2005" gives "2005%" and matches every month
          // string that starts with 2005.
          query.getCriteria().addLike("Website_Accessrecord.createmonthstr",year+"%");
          query.addColumnSelected("Website_Accessrecord.columnid");
          query.addColumnSelected("SUM(Website_Accessrecord.sessioncount)");
          query.addColumnSelected("SUM(Website_Accessrecord.clickcount)");
          query.addColumnSelected("Website_Accessrecord.createmonthstr");
          // Grouping by both the column id and the month gives one summed row per column per
          // month. The rows are ordered by column id, then by month string.
          query.getCriteria().addGroupBy("Website_Accessrecord.columnid");
          query.getCriteria().addGroupBy("Website_Accessrecord.createmonthstr");
          query.getCriteria().addOrderBy("Website_Accessrecord.columnid", false);
          query.getCriteria().addOrderBy("Website_Accessrecord.createmonthstr", false);
          rs = queryBroker.query(query);
      } catch (Exception ex) {
        ex.printStackTrace();
        throw new XException(this.getClass().getName(), "StatisticYear()",
        		"sql = ", ex);
      }
      return rs;
    }

  /**
   *
   * @param month String
   * @param columnid String
   * @throws XException
   * @return ResultSet
   */
  public ResultSet StatisticMonth(String month, String columnid) throws
      XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("Website_Accessrecord", crit, false);
      // Limits the rows to one column and to date strings that start with the given month text, so
      // "2005-03" gives the pattern "2005-03%".
      query.getCriteria().addEqualTo("Website_Accessrecord.columnid", columnid);
      query.getCriteria().addLike("Website_Accessrecord.createdatestr", month + "%");
      query.addColumnSelected("Website_Accessrecord.createdatestr");
      query.addColumnSelected("SUM(Website_Accessrecord.sessioncount)");
      query.addColumnSelected("SUM(Website_Accessrecord.clickcount)");
      // Grouping by the date string alone gives one summed row per day string within that column.
      query.getCriteria().addGroupBy("Website_Accessrecord.createdatestr");
      query.getCriteria().addOrderBy("Website_Accessrecord.createdatestr", false);
      rs = queryBroker.query(query);
    } catch (Exception ex) {
      ex.printStackTrace();
      throw new XException(this.getClass().getName(), "StatisticMonth()",
                           "sql = ", ex);
    }
    return rs;
  }

    /**
     * Builds a broker from the default JDBC descriptor and loads its class description from a
     * fixed file path. Errors are only printed.
     */
    private void init() {
        try {
           JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
              "c:/cssn2/project/cnis/cssn_v2/jsp/admin/WEB-INF/xsql/query-monitor.xml");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs the yearly statistics for "2005" and prints the four columns of each row.
     */
    public static void main(String argv[]) throws Exception {
      WebsiteAccessrecordQuery query = new WebsiteAccessrecordQuery();
        ResultSet rs = null;
        rs = query.StatisticYear("2005");
        try {
            while (rs.next()) {
                System.out.println(rs.getObject(1));
                System.out.println(rs.getObject(2));
                System.out.println(rs.getObject(3));
                System.out.println(rs.getObject(4));
                System.out.println("----------------------");
            }
            rs.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
