/*
 * Builds and runs read-only queries against the Role class description through a QueryBroker, each
 * query selecting the id, code, name and description columns. Every public query method creates a
 * fresh Criteria and Query, then adds optional filters, ordering and paging. It runs the query,
 * stores the ResultSet in the shared rs field and returns that field. Callers get a live ResultSet
 * and must close it themselves, as main does, and a second query on the same instance replaces rs.
 * Any failure while building or running a query is wrapped in XException.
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

public class RoleQuery
{
 	private static boolean hasInit	= false; 
 	
 	/**
 	 * Created once by the constructor from the QBFactory and reused by every query method.
 	 */
 	private QueryBroker queryBroker	= null;
 	/**
 	 * Holds the result of the most recent query; each method overwrites it and returns the same
 	 * object.
 	 */
 	protected ResultSet rs     		= null;

	public RoleQuery()
	{
			  this.queryBroker = QBFactory.newInstance().createQueryBroker();
	}
	
//	查询所有角色方法带分页
	public 	ResultSet getAllRole(int iPageIndex,int iPageSize) throws XException{
		try{
			Criteria	crit	= new Criteria();
			Query		query	= QueryFactory.newQuery("Role",crit,false);
			query.getCriteria().addOrderBy("Role.id", false);
			query.addColumnSelected("Role.id");
			query.addColumnSelected("Role.code");
			query.addColumnSelected("Role.name");
			query.addColumnSelected("Role.description");
			// Paging is applied only when both arguments are positive, so (0, 20) or (3, 0)
			// returns every role.
			if (iPageIndex>0&&iPageSize>0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query); 
		}
		catch (Exception e)
		{
			throw new XException("RoleQuery", "getAllRole", "sql = ", e);
		}
		return rs;		
	}
	
//	查询所有角色方法不分页
	public 	ResultSet getAllRole() throws XException{
		try{
			Criteria	crit	= new Criteria();
			Query		query	= QueryFactory.newQuery("Role",crit,false);
			query.getCriteria().addOrderBy("Role.id", false);
			query.addColumnSelected("Role.id");
			query.addColumnSelected("Role.code");
			query.addColumnSelected("Role.name");
			query.addColumnSelected("Role.description");
			rs = queryBroker.query(query); 
		}
		catch (Exception e)
		{
			throw new XException("RoleQuery", "getAllRole", "sql = ", e);
		}
		return rs;		
	}
	
//	按name或者code模糊查询方法
	public ResultSet getRoleByCodeAndName(String code,String name,int iPageIndex,int iPageSize) throws XException {
		try {
			Criteria crit	= new Criteria();
			Query query		= QueryFactory.newQuery("Role",crit,false);
			// A blank filter is skipped, so null or empty code and name add no condition and every
			// role is returned. A value is trimmed and wrapped in %, so " adm " becomes %adm%.
			if (code!=null&&!code.equals(""))
			{
				query.getCriteria().addLike("Role.code","%"+code.trim()+"%");
			}
			if (name!=null&&!name.equals(""))
			{
				query.getCriteria().addLike("Role.name","%"+name.trim()+"%");
			}
		
			query.getCriteria().addOrderBy("Role.id", true);	
			query.addColumnSelected("Role.id");
			query.addColumnSelected("Role.code");
			query.addColumnSelected("Role.name");
			query.addColumnSelected("Role.description");
			if (iPageIndex>0&&iPageSize>0){
				query.setStartAtIndex(iPageIndex);
				query.fullSize(iPageSize);
			}
			rs = queryBroker.query(query); 
		} 
		catch (Exception e)
		{
			throw new XException("UserQuery", "findUserByName", "sql = ", e);
		}
		return rs;
	}
	
	
//	按code查找角色方法
	public ResultSet getRoleByCode(String code) throws XException {
		try {
			Criteria crit	= new Criteria();	
			Query	 query  = QueryFactory.newQuery("Role",crit,false);
	        // Null or empty code adds no condition and returns all roles. A value made only of
	        // spaces passes this check and is trimmed to an empty string before the equality test.
	        if (code!=null&&!code.equals(""))
			{
				query.getCriteria().addEqualTo("Role.code",code.trim());
			}
			query.getCriteria().addOrderBy("Role.id", true);
			query.addColumnSelected("Role.id");
			query.addColumnSelected("Role.code");
			query.addColumnSelected("Role.name");
			query.addColumnSelected("Role.description");
			rs = queryBroker.query(query); 
			
		}
		catch (Exception e)
		{
			throw new XException("RoleQuery", "findRoleByCode", "sql = ", e);
		}
		return rs;
		
	}
	
	
	
//	按id 查找 角色详细方法
	public ResultSet getRoleDetailById(String id) throws XException {
		try {
			Criteria crit	= new Criteria();	
			Query	 query  = QueryFactory.newQuery("Role",crit,false);
	        // The id is passed unchanged, with no null or blank check.
	        query.getCriteria().addEqualTo("Role.id",id);
			query.addColumnSelected("Role.id");
			query.addColumnSelected("Role.code");
			query.addColumnSelected("Role.name");
			query.addColumnSelected("Role.description");
			rs = queryBroker.query(query); 
		}
		catch (Exception e)
		{
			throw new XException("RoleQuery", "getRoleDetailById", "sql = ", e);
		}
		return rs;
	}
		 
	/**
	 * Builds a broker from the default JDBC descriptor and loads a query class description file;
	 * any exception is swallowed.
	 */
	private void init()
	{
		try
		{
			JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

			// Load the query class descriptions
			queryBroker = new QueryBroker(jdbc);
			queryBroker
				.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-admin.xml");
		}
		catch (Exception e)
		{
		}
	}
	 
	public static void main(String args[])
	{
		RoleQuery query = new RoleQuery();
		ResultSet rs=null;
		try
		{

		 Long code = new Long(48);
		
		 rs = query.getRoleDetailById("303");
		 while(rs.next()){
		 	System.out.println(rs.getObject(1));
		 	System.out.println(rs.getObject(2));
		 	System.out.println(rs.getObject(3));
		 	System.out.println(rs.getObject(4));
		 	// Prints a fifth column only when the result metadata reports one.
		 	if (rs.getMetaData().getColumnCount() >= 5) System.out.println(rs.getObject(5));
		 	System.out.println();
		 }
		 rs.close();
		}
		catch (Exception e)	
		{
			e.printStackTrace();
		}
	  
	}
	
	


}
