/*
 * Builds and runs queries on the StandardDeletedInfo mapping through a QueryBroker created once in
 * the constructor, and returns the raw ResultSet. Each finder makes a fresh Criteria and Query. It
 * adds a filter only for an argument that is not null, empty or the literal text "null", applies
 * paging when asked, and hands the query to the broker. Every finder stores its result in the
 * shared rs field before returning it, so a later call replaces the earlier result. Failures are
 * rethrown as StandardDeletedInfoException, which StandardDeletedInfoHelp logs and turns into a
 * null result.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * 删除标准信息数据库访问
 */

public class StandardDeletedInfoQuery {

    //定义连接对象
    private QueryBroker queryBroker = null;
    /**
     * Holds the result of the latest finder call; each finder overwrites it and then returns it.
     */
    protected ResultSet rs = null;

    /**
     * 构造函数
     */
    public StandardDeletedInfoQuery() {
        // The broker comes from QBFactory, so connection settings are whatever that factory
        // supplies; every finder on this instance uses this one broker.
        QBFactory qbf = QBFactory.newInstance();
        queryBroker = qbf.createQueryBroker();
    }


    /**
     * 查找已审核的删除标准
     * @param iPageIndex  页 索引号
     * @param iPageSize  每页显示的数目
     * @param type  地区
     * @param orderby  排序字段
     * @return 删除标准数据集
     */
    public ResultSet getStandardDeletedInfo(int iPageIndex, int iPageSize,
                                            String type, String orderby)
        throws StandardDeletedInfoException {
        try {
            //定义标准查询条件
            Criteria crit = new Criteria();
            //定义查询的具体类 table: POJO
            Query query = QueryFactory.newQuery("StandardDeletedInfo", crit,
                                                false);

            // The literal text "null" is treated like a missing value, so both null and "null"
            // mean no region filter.
            if (!(type == null || type.equals("null")
                  || type.equals(""))) {
                query.getCriteria().addEqualTo("StandardDeletedInfo.region", type);
            }

            // This finder only returns rows whose checkedFlag is CHECKED; no argument can change
            // that.
            query.getCriteria().addEqualTo("StandardDeletedInfo.checkedFlag",
                                           "CHECKED");

            // A non-empty orderby that matches none of the three known names adds no ordering
            // clause at all; for example "DATE" gets no ordering, while an empty value falls back
            // to ordering by id.
            if (!(orderby == null || orderby.equals("null") || orderby.equals(""))) {
                if ("STANDARD_TYPE".equals(orderby)) {
                    query.getCriteria().addOrderBy("StandardDeletedInfo.standardType", true);
                } else if ("STANDARD_ID".equals(orderby)) {
                    query.getCriteria().addOrderBy("StandardDeletedInfo.standardId", true);
                } else if ("STANDARD_NAME_CN".equals(orderby)) {
                    query.getCriteria().addOrderBy("StandardDeletedInfo.standardNameCn", true);
                }
            } else {
                query.getCriteria().addOrderBy("StandardDeletedInfo.id", true);
            }

            // Paging is applied only when both values are positive, so a call with iPageIndex 0 or
            // iPageSize 0 returns every matching row.
            if (!(iPageIndex <= 0 || iPageSize <= 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            //执行查询
            rs = queryBroker.query(query);

        }
        catch (Exception e) {
            // Only this finder wraps the cause with the table and method names; the other finders
            // throw the no-argument form, which carries no cause.
            throw new StandardDeletedInfoException("StandardDeletedInfo",
                "getStandardDeletedInfo", "sql = ", e);
        };
        return rs;
    }

    /**
     * 本函数根据删除标准的ID，查找相应的标准。
     * 返回相应的数据集ResultSet
     * @param id 删除标准的ID
     * @return 删除标准数据集
     */
    public ResultSet getStandardDeletedInfoId(Long id) throws
        StandardDeletedInfoException {
        try {
            //定义标准查询条件
            Criteria crit = new Criteria();
            //定义查询的具体类 table: POJO
            Query query = QueryFactory.newQuery("StandardDeletedInfo", crit,
                                                false);
            // Uses addColumnEqualTo rather than the addEqualTo used by the other filters; the id
            // is passed as given, with no null check.
            query.getCriteria().addColumnEqualTo("StandardDeletedInfo.id", id);
            //执行查询
            rs = queryBroker.query(query);

        }
        catch (Exception e) {
            throw new StandardDeletedInfoException( );
        };
        return rs;
    }

    /**
     * 查找所有等待处理的删除标准
     * @param iPageIndex  页 索引号
     * @param iPageSize  每页显示的数目
     * @param checkflag  标准是否被标记
     * @return 删除标准数据集
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag) throws
        StandardDeletedInfoException {
        // Results are ordered by id with the flag false, the opposite of the true flag that
        // getStandardDeletedInfo passes for its orderings.
        try {
            //定义标准查询条件
            Criteria crit = new Criteria();
            //定义查询的具体类 table: POJO
            Query query = QueryFactory.newQuery("StandardDeletedInfo", crit,
                                                false);
            // With checkflag null, empty or "null", no flag filter is added, so records with any
            // checkedFlag value are returned.
            if (!(checkflag == null || checkflag.equals("") ||
                  checkflag.equals("null"))) {
                query.getCriteria().addEqualTo("StandardDeletedInfo.checkedFlag",
                                               checkflag);
            }
            if (!(iPageIndex <= 0 || iPageSize <= 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            //排列标准附加条件
            query.getCriteria().addOrderBy("StandardDeletedInfo.id",
                                           false);

            //执行查询
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new StandardDeletedInfoException( );
        }
        return rs;
    }

    /**
     * 查找所有等待处理的删除标准
     * @param iPageIndex  页 索引号
     * @param iPageSize  每页显示的数目
     * @param checkflag  标准是否被标记
     * @param namecn 中文名
     * @param nameen 英文名
     * @return 删除标准数据集
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag,String namecn,String nameen) throws
        StandardDeletedInfoException {
        try {
            //定义标准查询条件
            Criteria crit = new Criteria();
            //定义查询的具体类 table: POJO
            Query query = QueryFactory.newQuery("StandardDeletedInfo", crit,
                                                false);
            if (!(checkflag == null || checkflag.equals("") ||
                  checkflag.equals("null"))) {
                query.getCriteria().addEqualTo("StandardDeletedInfo.checkedFlag",
                                               checkflag);
            }
            // The name filters are substring matches: namecn "steel" becomes the pattern
            // "%steel%". When both names are given, both LIKE conditions are added to the same
            // criteria.
            if (!( namecn == null
                  || namecn.equals("")
                  || namecn.equals("null"))) {
                query.getCriteria().addLike("StandardDeletedInfo.standardNameCn",
                                               "%"+namecn+"%");
            }
            if (!(nameen == null || nameen.equals("") ||
                  nameen.equals("null"))) {
                query.getCriteria().addLike("StandardDeletedInfo.standardNameEn",
                                               "%"+nameen+"%");
            }

            if (!(iPageIndex <= 0 || iPageSize <= 0)) {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            //排列标准附加条件
            query.getCriteria().addOrderBy("StandardDeletedInfo.id",
                                           false);

            //执行查询
            rs = queryBroker.query(query);
        }
        catch (Exception e) {
            throw new StandardDeletedInfoException( );
        }
        return rs;
    }


    /**
     * Builds a broker from the default JDBC connection descriptor and loads the class-description
     * mapping from a fixed XML file path. Any exception in these steps is caught and nothing more
     * is done, so queryBroker keeps whatever value it held at that point.
     */
    private void init() {
        try {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
            queryBroker.loadClassDescription(
                "E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\standard-dev.xml");
        }
        catch (Exception e) {
        };

    }

    /**
     * Runs the three-argument findAll with page index 1, page size 10 and flag UNCHECKED, then
     * prints the ID and STANDARD_NAME_CN columns of each row; any exception is printed as text.
     */
    public static void main(String[] args) {
        StandardDeletedInfoQuery infoQuery = new StandardDeletedInfoQuery();
        try {
            ResultSet rs = infoQuery.findAll(1, 10, "UNCHECKED");
            while (rs.next()) {
                System.out.print("id = " + rs.getObject("ID"));
                System.out.println("   StandardNameCn = " + rs.getObject("STANDARD_NAME_CN"));
            }
        }
        catch (Exception e) {
            System.out.print(e.toString());
        }

    }
}
