/*
 * Reads rows of the ProjectReplace mapping (id, projectId, replacedId) through a QueryBroker that
 * the constructor obtains once. Each lookup builds a fresh Criteria and Query, adds its filters,
 * ordering and paging, and runs the query on the shared broker. The ResultSet is stored in the rs
 * field before it is returned, so each call replaces the reference held there, and closing the set
 * is left to the caller. Failures while building or running a query are wrapped in XException,
 * except in getProjectReplaceId, which throws ProjectReplaceException.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class ProjectReplaceQuery
{
    private QueryBroker queryBroker = null;

    /**
     * Holds the result of the most recent call on this instance, so every lookup overwrites it and
     * callers on one instance share the field.
     */
    protected ResultSet rs = null;

    /**
     * 构造器
     */
    public ProjectReplaceQuery()
    {
        // The broker comes from the factory's default configuration and is reused by every query
        // method.
        queryBroker = QBFactory.newInstance().createQueryBroker();
    }


    /**
     * 获得全部替代关系的信息
     * @param iPageIndex 起始页
     * @param iPageSize 每页条数
     * @return java.sql.ResultSet
     */
    public ResultSet getAllProjectReplace(
            int           iPageIndex, int iPageSize) throws XException
    {
        try
        {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ProjectReplace", crit, false);
            //按项目ID排序
            query.getCriteria().addOrderBy("ProjectReplace.projectId", true);

            query.addColumnSelected("ProjectReplace.id");
            query.addColumnSelected("ProjectReplace.projectId");
            query.addColumnSelected("ProjectReplace.replacedId");


            // Per the Javadoc, iPageIndex is the starting page and iPageSize is the number of rows
            // per page; main reads page 1 with 15 rows.
            query.setStartAtIndex(iPageIndex);

            query.fullSize(iPageSize);

            rs = queryBroker.query(query);

        }
        catch (Exception e)
        {
            throw new XException("ProjectReplaceQuery", "getAllProjectReplace()", "sql = ", e);
        }

        return rs;
    }
    
    /**
     * Selects the same columns with the same paging as getAllProjectReplace, but uses an exact
     * projectId match and adds no ORDER BY, so the database decides the row order.
     */
    public ResultSet getProjectReplaceByPId(String PId,int iPageIndex, int iPageSize) throws XException{
    	try
        {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ProjectReplace", crit, false);
            query.getCriteria().addEqualTo("ProjectReplace.projectId", PId);

            query.addColumnSelected("ProjectReplace.id");
            query.addColumnSelected("ProjectReplace.projectId");
            query.addColumnSelected("ProjectReplace.replacedId");

            query.setStartAtIndex(iPageIndex);

            query.fullSize(iPageSize);
            rs = queryBroker.query(query);

        }
        catch (Exception e)
        {
            throw new XException("ProjectAdoptionQuery", "getProjectAdoptionByPId()", "sql = ", e);
        }

        return rs;
    }

    /**
     * 获得替代关系的数据项
     * @param id id
     * @return java.sql.ResultSet
     */
    public ResultSet getReplaceDetailById(
            Long   id) throws XException
    {
         try
         {
             Criteria crit = new Criteria();

             Query query = QueryFactory.newQuery("ProjectReplace", crit, false);

             // Exact match on the row id, with no paging and no ordering applied.
             query.getCriteria().addEqualTo("ProjectReplace.id", id);

             query.addColumnSelected("ProjectReplace.id");
             query.addColumnSelected("ProjectReplace.projectId");
             query.addColumnSelected("ProjectReplace.replacedId");

             rs = queryBroker.query(query);

         }
         catch (Exception e)
         {
             throw new XException("ProjectAdoptionQuery", "getAdoptionDetailById()", "sql = ", e);
         }

         return rs;
    }

	/**
	 * The parameter is matched against projectId. No columns, paging or ordering are set, and any
	 * failure is rethrown as ProjectReplaceException.
	 */
	public ResultSet getProjectReplaceId(String id) throws  ProjectReplaceException {
		
		try
         {
            Criteria crit = new Criteria();

            Query query = QueryFactory.newQuery("ProjectReplace", crit, false);

            query.getCriteria().addEqualTo("ProjectReplace.projectId", id);

            rs = queryBroker.query(query);

         }
         catch (Exception e)
         {
            ProjectReplaceException pre = new ProjectReplaceException();
            // initCause keeps the original error reachable through getCause on the thrown
            // exception.
            pre.initCause(e);
            throw pre;
         }

         return rs;
		
	}
    /**
     * 初始化过程
     */
    private void init()
    {
        // Builds a broker from the default JDBC descriptor and then loads a query description
        // file. If the load fails, the exception is caught and the broker assigned on the line
        // before stays in the field.
        try
        {
        	
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker = new QueryBroker(jdbc);
             queryBroker.loadClassDescription(
                     "D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-project.xml");
        }
        catch (Exception e)
        {
        }
    }
    
    
    public static void main(String args[])
    {
    	ProjectReplaceQuery query = new ProjectReplaceQuery();
        ResultSet rs = null;
        try
        {
            Long prejectid = new Long(102);
           // Prints columns 1 to 3 (id, projectId, replacedId in selection order) for each row,
           // followed by a blank line; any exception makes main return.
           rs = query.getAllProjectReplace(1,15);
            while (rs.next())
            {
                System.out.println(rs.getObject(1));
                System.out.println(rs.getObject(2));
                System.out.println(rs.getObject(3));
                System.out.println();
            }
            rs.close();        
        }
        catch (Exception e)
        {
            return;
        }
    }

}
