/*
 * Builds and runs read-only queries on the Member_Privilege table through a QueryBroker that
 * QBFactory creates in the constructor. Each public getter starts from an empty Criteria,
 * optionally adds one equality filter, orders by Member_Privilege.id, selects the same five
 * columns and returns the broker's ResultSet. Any failure while building or running the query is
 * wrapped in an XException, so callers see a single checked exception type. Each result is also
 * kept in the rs field, which the next call overwrites.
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

public class MemberPrivilegeQuery {
  private static boolean hasInit = false;

  /**
   * Set once per instance in the constructor and shared by every query method.
   */
  private QueryBroker queryBroker = null;
  protected ResultSet rs = null;

  public MemberPrivilegeQuery() {
	queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  /**
   * Paging applies only when both arguments are positive. For example, (0, 20) or (3, 0) return
   * every row, while (3, 20) calls setStartAtIndex(3) and fullSize(20).
   */
  public ResultSet getAllPrivilege(int iPageIndex, int iPageSize) throws XException {

        try {
      		// Criteria
      		Criteria crit = new Criteria();
      		Query query = null;
      		query = QueryFactory.newQuery("Member_Privilege", crit ,false);
      		// Every query in this class passes false as the second argument of addOrderBy, so all
      		// getters share the same ordering on id.
      		query.getCriteria().addOrderBy("Member_Privilege.id", false);
      		query.addColumnSelected("Member_Privilege.id");
      		query.addColumnSelected("Member_Privilege.privilege_code");
      		query.addColumnSelected("Member_Privilege.privilege_name");
            query.addColumnSelected("Member_Privilege.description");
            query.addColumnSelected("Member_Privilege.locale");

            if (iPageIndex > 0 && iPageSize > 0) {
    			query.setStartAtIndex(iPageIndex);
    			query.fullSize(iPageSize);
    			}
      		rs = queryBroker.query(query);
      		} catch (Exception e) {
      		throw new XException("MemberPrivilegeQuery", "getAllPrivilege", "sql = ", e);
      		}
      	return rs;
	  }
  
  
  /**
   * Uses the same columns and ordering as the paged version but sets no start index or size, so it
   * runs over the whole table.
   */
  public ResultSet getAllPrivilege() throws XException {

	        try {
	      		// Criteria
	      		Criteria crit = new Criteria();
	      		Query query = null;
	      		query = QueryFactory.newQuery("Member_Privilege", crit ,false);
	      		query.getCriteria().addOrderBy("Member_Privilege.id", false);
	      		query.addColumnSelected("Member_Privilege.id");
	      		query.addColumnSelected("Member_Privilege.privilege_code");
	      		query.addColumnSelected("Member_Privilege.privilege_name");
	            query.addColumnSelected("Member_Privilege.description");
	            query.addColumnSelected("Member_Privilege.locale");

	      		rs = queryBroker.query(query);
	      		} catch (Exception e) {
	      		throw new XException("MemberPrivilegeQuery", "getAllPrivilege", "sql = ", e);
	      		}
	      	return rs;
		  }
  

  public ResultSet getPrivilegeByCode(String code) throws XException {
  	    try {
            // Criteria
            Criteria crit = new Criteria();
            Query query = null;
            query = QueryFactory.newQuery("Member_Privilege", crit, false);
            // A null or empty code adds no filter, so the call returns every privilege; otherwise
            // the trimmed code must match. A code of only spaces is not empty, so it filters on
            // the empty string after trimming.
            if (code != null && !code.equals("")) {
                query.getCriteria().addEqualTo("Member_Privilege.privilege_code", code.trim());
            }
            query.getCriteria().addOrderBy("Member_Privilege.id", false);
            query.addColumnSelected("Member_Privilege.id");
            query.addColumnSelected("Member_Privilege.privilege_code");
            query.addColumnSelected("Member_Privilege.privilege_name");
            query.addColumnSelected("Member_Privilege.description");
            query.addColumnSelected("Member_Privilege.locale");

            rs = queryBroker.query(query);
  	        } catch (Exception e) {
  		    throw new XException("MemberPrivilegeQuery", "getPrivilegeByCode", "sql = ", e);
			}
  	    return rs;
		}

  public ResultSet getPrivilegeDetailById(String id) throws XException {
	    try {
  	    // Criteria
	    Criteria crit = new Criteria();
	    Query query = null;
	    query = QueryFactory.newQuery("Member_Privilege", crit ,false);
	    // Unlike the code lookup, the id filter is added unconditionally, with the id passed as
	    // given.
	    query.getCriteria().addEqualTo("Member_Privilege.id", id);
	    query.getCriteria().addOrderBy("Member_Privilege.id", false);
	    query.addColumnSelected("Member_Privilege.id");
	    query.addColumnSelected("Member_Privilege.privilege_code");
	    query.addColumnSelected("Member_Privilege.privilege_name");
	    query.addColumnSelected("Member_Privilege.description");
	    query.addColumnSelected("Member_Privilege.locale");
	    rs = queryBroker.query(query);
	    } catch (Exception e) {
		    throw new XException("MemberPrivilegeQuery", "getPrivilegeDetailById", "sql = ", e);
		    }
	    return rs;
	}


  private void init() {
    try {
      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

      queryBroker = new QueryBroker(jdbc);

      queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-account.xml");
    } catch (Exception e) {
    }
  }

  /**
   * Runs the unpaged query, steps through every row without reading it and closes the result set;
   * any exception is swallowed.
   */
  public static void main(String[] args) {
    MemberPrivilegeQuery query = new MemberPrivilegeQuery();
    ResultSet rs = null;
    try {
      Long id = new Long(48);
      rs = query.getAllPrivilege();
      while (rs.next()) {

      }
      rs.close();
    }
    catch (Exception e) {

    }
  }
}
