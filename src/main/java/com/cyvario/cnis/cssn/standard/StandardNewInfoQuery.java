/*
 * Builds criteria queries against the "StandardNewInfo" class description and runs them through a
 * QueryBroker that the constructor gets from QBFactory. Each public method starts from a fresh
 * Criteria and Query, adds optional filters, paging and ordering, runs the query and returns the
 * ResultSet. The result is also stored in the shared rs field, so every call overwrites the result
 * of the previous one. Failures inside the try blocks are rethrown as StandardNewInfoException:
 * getStandardNewInfo and getStandardNewInfoId keep the cause, and both findAll methods drop it.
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
 * StandardNewInfo的一些查询操作
 */
public class StandardNewInfoQuery
{
    /**
     * Runs every query in this class; it is set once in the constructor.
     */
    private QueryBroker queryBroker = null;
    /**
     * Holds the last result only; each query method assigns it before returning, so two calls on
     * one instance share this field.
     */
    protected ResultSet rs = null;

    public StandardNewInfoQuery()
    {
        queryBroker = QBFactory.newInstance().createQueryBroker();

    }

    /***
     * 得到StandardNewInfo信息，通过第几页，多少页,和排序字段
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少页
     * @param orderby 排序字段
     */
    public ResultSet getStandardNewInfo(int iPageIndex, int iPageSize, String type, String orderby) throws StandardNewInfoException
    {
        try
        {
            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardNewInfo", crit, false);

            // The literal text "null" counts as missing, the same as null or empty. A type of "GB"
            // becomes the prefix pattern "GB%" on region, so only regions that start with it
            // match.
            if (type != null && !type.equals("null") && !type.equals(""))
                query.getCriteria().addLike("StandardNewInfo.region", type + "%");
            // Added unconditionally, so this method returns only rows whose checkedFlag is
            // CHECKED, whatever the other arguments are.
            query.getCriteria().addEqualTo("StandardNewInfo.checkedFlag", "CHECKED");
            // The default id ordering applies only when orderby is absent. An orderby such as
            // "PUBLISH_DATE", which matches none of the three names, adds no ordering at all.
            if (orderby != null && !orderby.equals("null") && !orderby.equals(""))
            {
                if ("STANDARD_TYPE".equals(orderby))
                    query.getCriteria().addOrderBy("StandardNewInfo.standardType", true);
                else if ("STANDARD_ID".equals(orderby))
                    query.getCriteria().addOrderBy("StandardNewInfo.standardId", true);
                else if ("STANDARD_NAME_CN".equals(orderby))
                    query.getCriteria().addOrderBy("StandardNewInfo.standardNameCn", true);
            }
            else
            {
                query.getCriteria().addOrderBy("StandardNewInfo.id", true);
            }
            // Paging is set only when both values are positive; 0 or a negative value in either
            // returns every match. iPageIndex goes to setStartAtIndex unchanged and is not
            // multiplied by the page size.
            if (iPageIndex > 0 && iPageSize > 0)
            {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }

            rs = queryBroker.query(query);

        }
        catch (Exception ex)
        {
            // This method and getStandardNewInfoId attach the original cause. The findAll methods
            // throw a bare StandardNewInfoException.
            throw new StandardNewInfoException("StandardNewInfo", "getStandardNewInfo", "sql = ", ex);
        }

        return rs;
    }

    /**
     * 根据id得到StandardNewInfo
     * @return ResultSet
     */
    public ResultSet getStandardNewInfoId(Long id) throws StandardNewInfoException
    {
        try
        {

            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardNewInfo", crit, false);
            // Unlike the other methods, this adds no checkedFlag filter, ordering or paging, so it
            // matches on id alone.
            query.getCriteria().addColumnEqualTo("StandardNewInfo.id", id);

            this.rs = queryBroker.query(query);
        }
        catch (Exception ex)
        {
            throw new StandardNewInfoException("StandardNewInfo", "getStandardNewInfoId", "sql = ", ex);
        }
        return this.rs;
    }

    /**
     * 根据checkflag 进行select
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少页
     * @param checkflag String 标示位
     * @return ResultSet
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag) throws StandardNewInfoException
    {
        try
        {

            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardNewInfo", crit, false);

            // A missing checkflag, including the text "null", leaves the status unfiltered, so
            // rows of every flag come back.
            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null"))
                query.getCriteria().addEqualTo("StandardNewInfo.checkedFlag", checkflag);

            if (iPageIndex > 0 && iPageSize > 0)
            {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            // The id ordering here passes false, while getStandardNewInfo passes true.
            query.getCriteria().addOrderBy("StandardNewInfo.id", false);
            rs = queryBroker.query(query);
        }
        catch (Exception ex)
        {
            // The cause is not attached here, so callers cannot see what failed.
            throw new StandardNewInfoException();
        }
        return rs;
    }

    /**
     * 根据条件模糊查询
     * @param iPageIndex int 第几页
     * @param iPageSize int 多少页
     * @param checkflag String 标示位
     * @param namecn   String 中文名
     * @param nameen  String 英文名
     * @param region  String 关键词
     */
    public ResultSet findAll(int iPageIndex, int iPageSize, String checkflag, String namecn, String nameen, String region) throws StandardNewInfoException
    {
        try
        {

            Criteria crit = new Criteria();
            Query query = QueryFactory.newQuery("StandardNewInfo", crit, false);

            if (checkflag != null && !checkflag.equals("") && !checkflag.equals("null"))
                query.getCriteria().addEqualTo("StandardNewInfo.checkedFlag", checkflag);

            // Each non-empty filter adds another condition and wraps its value as a contains
            // pattern. So region "GB" becomes "%GB%" here, against "GB%" in getStandardNewInfo.
            // Percent or underscore characters in the input are passed on as they are.
            if (namecn != null && !namecn.equals("") && !namecn.equals("null"))
                query.getCriteria().addLike("StandardNewInfo.standardNameCn", "%" + namecn + "%");

            if (nameen != null && !nameen.equals("") && !nameen.equals("null"))
                query.getCriteria().addLike("StandardNewInfo.standardNameEn", "%" + nameen + "%");

            if (region != null && !region.equals("") && !region.equals("null"))
                query.getCriteria().addLike("StandardNewInfo.region", "%" + region + "%");

            if (iPageIndex > 0 && iPageSize > 0)
            {
                query.setStartAtIndex(iPageIndex);
                query.fullSize(iPageSize);
            }
            query.getCriteria().addOrderBy("StandardNewInfo.id", false);

            rs = queryBroker.query(query);
        }
        catch (Exception ex)
        {
            throw new StandardNewInfoException();
        }

        return rs;
    }

    /**
     * This builds a broker from the default JDBC descriptor instead of the factory. If the descriptor
     * or broker cannot be built, the factory broker stays in use. If only loading the class
     * description fails, the new broker is already in place.
     */
    private void init()
    {
        JdbcConnectionDescriptor jcd;

        try
        {
            jcd = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jcd);
            queryBroker.loadClassDescription("E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\standard-dongt.xml");
        }
        catch (Exception e)
        {}
    }

    public static void main(String[] args)
    {
        StandardNewInfoQuery atQuery = new StandardNewInfoQuery();
        ResultSet rs1;
        try
        {
            // Example run: page index 1 and size 4, checked rows whose Chinese name contains
            // "Determination". It prints each row's ID and STANDARD_NAME_CN columns.
            rs1 = atQuery.findAll(1, 4, "CHECKED", "Determination", null, null);
            while (rs1.next())
            {
                System.out.print("id = " + rs1.getObject("ID").toString());
                System.out.println("      StandardNameCn = " + rs1.getObject("STANDARD_NAME_CN"));
            }
        }
        catch (Exception ex)
        {
            System.out.print(ex.toString());
        }
    }
}
