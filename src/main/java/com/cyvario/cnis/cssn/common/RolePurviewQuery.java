/*
 * Builds queries on the Role_Purview table through a QueryBroker that the constructor gets from
 * QBFactory. Each finder selects id, role_code and purview_code in that order, so callers read the
 * purview code as column 3. Each finder runs its query and returns the ResultSet, wrapping any
 * exception in XException. The rs field is overwritten by each call and never closed here.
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

public class RolePurviewQuery {


  private static boolean hasInit = false;

  private QueryBroker queryBroker = null;
  //the resultset
  protected ResultSet rs = null;

  // The database query manager
  public RolePurviewQuery() {
    // Each instance gets its own broker from the factory, and each helper creates one instance.
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }


  /**
   * function getAllRolePurview()
   * find all the record by the pagesize and pageIndex
   * Argument 1 page index
   * Argument 2 page size
   * @return ResultSet
   */
  public ResultSet getAllRolePurview(int iPageIndex, int iPageSize) throws
    XException {
    try {
      Criteria crit = new Criteria();
      //构造查询对象---查询所有的数据
      Query query = QueryFactory.newQuery("Role_Purview", crit, false);
      // Rows are ordered by id; this finder passes false to addOrderBy, while getPurviewByRole
      // passes true.
      query.getCriteria().addOrderBy("Role_Purview.id", false);
      //选择列
      query.addColumnSelected("Role_Purview.id");
      query.addColumnSelected("Role_Purview.role_code");
      query.addColumnSelected("Role_Purview.purview_code");

      // Paging applies only when both values are positive. A page index or size of 0 returns all
      // rows, so (0, 20) reads the whole table.
      if(iPageIndex > 0 && iPageSize > 0) {
		query.setStartAtIndex(iPageIndex);
		query.fullSize(iPageSize);
      }

      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      throw new XException("RolePurviewQuery", "getAllRolePurview", "sql = ", e);
    }

    return rs;
  }

public ResultSet getPurviewByRole(String roleCode) throws XException{
    try {
          Criteria crit = new Criteria();
          //构造查询对象---根据角色代码来查询
          Query query = QueryFactory.newQuery("Role_Purview", crit, false);

          // Surrounding spaces are trimmed, so " admin " matches the role_code "admin". A null or
          // empty code adds no condition, and every row is returned.
          if (roleCode != null && !roleCode.equals("")) {
                    //设定第一个查询列
                    query.getCriteria().addEqualTo("Role_Purview.role_code",
                                                   roleCode.trim());
             }
          query.getCriteria().addOrderBy("Role_Purview.id", true);
          //选择列
          query.addColumnSelected("Role_Purview.id");
          query.addColumnSelected("Role_Purview.role_code");
          query.addColumnSelected("Role_Purview.purview_code");
          rs = queryBroker.query(query);
        }
        catch (Exception e) {
          throw new XException("RolePurviewQuery", "getPurviewByRole", "sql = ", e);
        }
        return rs;
  }




  /**
   *function   getRolePurviewDetailById()
   *  According to the given id to find the detail information
   * @params  id
   * @throws XException
   * @return ResultSet
   */
  public ResultSet getRolePurviewDetailById(String id) throws XException {
    try {
        // The id is compared as given, with no null check or trimming, unlike the role code in
        // getPurviewByRole.
        Criteria crit = new Criteria();
        //构造查询对象---根据ID来查询
        Query query = QueryFactory.newQuery("Role_Purview", crit, false);
        //设定第一个查询列
        query.getCriteria().addEqualTo("Role_Purview.id", id);
        //选择列
        query.addColumnSelected("Role_Purview.id");
        query.addColumnSelected("Role_Purview.role_code");
        query.addColumnSelected("Role_Purview.purview_code");

        rs = queryBroker.query(query);
      }
      catch (Exception e) {
        throw new XException("RolePurviewQuery", "getRolePurviewDetailById", "sql = ", e);
      }
      return rs;
  }




  /**
   * initiate the query manager
   */
  private void init() {

        try {
          JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
          queryBroker = new QueryBroker(jdbc);

          queryBroker.loadClassDescription(
            "D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-admin.xml");

        }
        catch (Exception e) {

        }
  }

  /**
   * Runs getPurviewByRole for the role code "admin" from the command line and prints the three
   * columns of each row.
   */
  public static void main(String[] args) {
    RolePurviewQuery query = new RolePurviewQuery();
        ResultSet rs = null;

        Long id;

        try {
              id = new Long(48);

              rs = query.getPurviewByRole("admin");
              while(rs.next()){
          System.out.println(rs.getObject(1));
              System.out.println(rs.getObject(2));
              System.out.println(rs.getObject(3));
              System.out.println();
              }

              rs.close();
        }
        catch (Exception e) {
          e.printStackTrace();
        }

  }

}
