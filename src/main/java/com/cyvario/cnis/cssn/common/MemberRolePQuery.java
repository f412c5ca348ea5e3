/*
 * Builds and runs read queries on the MemberRole_Privilege table through the xbean query broker.
 * Each method creates an empty Criteria, adds filters and ordering, and selects id, role_code and
 * privilege_code in that order. It then runs the query and returns the ResultSet, which the caller
 * closes. Any exception is wrapped in an XException that names the class and method. The rs field
 * keeps the last result returned.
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

public class MemberRolePQuery {
	private static boolean hasInit = false;
	  private QueryBroker queryBroker = null;
	  protected ResultSet rs = null;
	  
	  
	  public MemberRolePQuery() {
	    // The broker comes from the factory's default setup, and every query method on this
	    // instance uses it.
	    queryBroker = QBFactory.newInstance().createQueryBroker();
	  }

	  /**
	   * 分页查询所有角色绑定权限信息.
	   * @param iPageIndex
	   * @param iPageSize
	   * @return ResultSet对象
	   * @throws XException
	   */
	 
	  public ResultSet  getAllRolePurview(int iPageIndex, int iPageSize) throws
	      XException {
	 
	    try {
	      Criteria crit = new Criteria();
	      Query query = QueryFactory.newQuery("MemberRole_Privilege",
	                                               crit, false);
	    
	      // The two listing methods pass opposite ordering flags for id: false here and true in
	      // getPurviewByRole.
	      query.getCriteria().addOrderBy("MemberRole_Privilege.id", false);
	     
	      // Column order matters to callers that read by position; MemberRolePAction reads column
	      // 1 as the row id.
	      query.addColumnSelected("MemberRole_Privilege.id");
	      query.addColumnSelected("MemberRole_Privilege.role_code");
	      query.addColumnSelected("MemberRole_Privilege.privilege_code");
	      
	                  
	      // Paging applies only when both values are positive. For example, (0, 20) or (3, 0)
	      // return every row unpaged.
	      if ( (iPageIndex > 0) && (iPageSize > 0)) {
	        query.setStartAtIndex(iPageIndex);
	        query.fullSize(iPageSize);
	      }
	      rs = queryBroker.query(query);
	    }
	    catch (Exception e) {
	      throw new XException( "MemberRolePQuery","getAllRolePurview", "sql = ", e);
	    }

	    return  rs;
	  
	  }
	  /**
	   * 查询角色绑定权限信息.
	   * @param roleCode
	   * @return ResultSet对象
	   * @throws XException
	   */
	  public ResultSet getPurviewByRole(String roleCode) throws XException {
	   
	    try {
	      Criteria crit = new Criteria();
	      Query query = QueryFactory.newQuery("MemberRole_Privilege",
	                                               crit, false);
	     
	    
	      // Filters on the trimmed role code, so " admin " matches "admin". A null or empty code
	      // skips the filter, and every row is returned.
	      if (roleCode != null && !roleCode.equals("")) {
	         query.getCriteria().addEqualTo("MemberRole_Privilege.role_code",
	                                        roleCode.trim());
	       }
	     
	      
	      query.getCriteria().addOrderBy("MemberRole_Privilege.id", true);
	     
	      query.addColumnSelected("MemberRole_Privilege.id");
	      query.addColumnSelected("MemberRole_Privilege.role_code");
	      query.addColumnSelected("MemberRole_Privilege.privilege_code");
	      
	                          
	      rs = queryBroker.query(query);
	    }
	    catch (Exception e) {
	      throw new XException("MemberRolePQuery", "getPurviewByRole", "sql = ", e);
	    }
	    return rs;
	   
	  }

	 /**
	   * 查询指定角色配置信息.
	   * @param id
	   * @return ResultSet对象
	   * @throws XException
	   */
	  public ResultSet getRolePurviewDetailById(String id) throws XException {
	    
	    try {
	      Criteria crit = new Criteria();
	      Query query = QueryFactory.newQuery("MemberRole_Privilege",
	                                               crit, false);
	    
	        
	        // The id is not checked and is compared as given.
	        query.getCriteria().addEqualTo("MemberRole_Privilege.id", id);
	     	      
	         query.addColumnSelected("MemberRole_Privilege.id");
		      query.addColumnSelected("MemberRole_Privilege.role_code");
		      query.addColumnSelected("MemberRole_Privilege.privilege_code");
	        
	            
	      rs = queryBroker.query(query);
	    }
	    catch (Exception e) {
	      throw new XException("MemberRolePQuery", "getRolePurviewDetailById", "sql = ", e);
	    }
	    return rs;

	  }
	 
	  private void init() {
		    try {
		      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
		      queryBroker = new QueryBroker(jdbc);
		      queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");
		    }
		    catch (Exception ex) {

		    }
		  }
		   /**
		    * Runs getPurviewByRole for "admin", steps through every row without reading it, then
		    * closes the set; any error is printed.
		    */
		   public static void main(String[] args) {
			   MemberRolePQuery query = new MemberRolePQuery();
		    ResultSet rs = null;
		    try {
		  
		      Long id = new Long(48);
		      rs = query.getPurviewByRole("admin");
		      while (rs.next()) {
		      }
		      rs.close();
		    }
		    catch (Exception e) {
		      e.printStackTrace();
		    }
		  }
}
