/*
 * Builds and runs queries on ProjectAdoption records through a QueryBroker obtained from
 * QBFactory, returning the raw ResultSet. Each paged method starts from an empty Criteria, adds at
 * most one filter or ordering, selects id, projectId and adoptionId in that order and applies the
 * page index and size before calling the broker. The latest result is also kept in the rs field.
 * Failures are wrapped, with their cause, in XException, or in ProjectAdoptionException for the
 * unpaged projectId lookup. main runs one page of all records and prints the three columns of each
 * row.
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

public class ProjectAdoptionQuery extends Object{
    /**
     * Shared by every query method of this object; each call runs its own Query through it.
     */
    private QueryBroker queryBroker = null;
    protected ResultSet rs = null;

  public ProjectAdoptionQuery()
  {
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }

    public ResultSet getAllProjectAdoption(int iPageIndex,int iPageSize)
    throws XException{
      try{
        Criteria crit = new Criteria();
        Query query = QueryFactory.newQuery("ProjectAdoption", crit, false);
        // Only the list of all records is ordered, ascending by projectId; the filtered queries
        // add no ordering.
        query.getCriteria().addOrderBy("ProjectAdoption.projectId",true);
        // Column order matters to callers that read by position: 1 is id, 2 is projectId and 3 is
        // adoptionId, which is how main prints them.
        query.addColumnSelected("ProjectAdoption.id");
        query.addColumnSelected("ProjectAdoption.projectId");
        query.addColumnSelected("ProjectAdoption.adoptionId");

        query.setStartAtIndex(iPageIndex);
        query.fullSize(iPageSize);
        rs = queryBroker.query(query);
      }catch(Exception ex)
      {
          throw new XException("ProjectAdoptionQuery",
            "getAllProjectAdoption()", "sql = ", ex);
      }
      return rs;
  }

  public ResultSet getProjectAdoptionByPId(String PId,int iPageIndex,int iPageSize)
    throws XException{
      try{
        Criteria crit = new Criteria();
        Query query = QueryFactory.newQuery("ProjectAdoption", crit, false);
        // Exact match on projectId, using the String passed in.
        query.getCriteria().addEqualTo("ProjectAdoption.projectId",PId);
        query.addColumnSelected("ProjectAdoption.id");
        query.addColumnSelected("ProjectAdoption.projectId");
        query.addColumnSelected("ProjectAdoption.adoptionId");

        query.setStartAtIndex(iPageIndex);
        query.fullSize(iPageSize);
        rs = queryBroker.query(query);
      }catch(Exception ex)
      {
          throw new XException("ProjectAdoptionQuery",
            "getProjectAdoptionByPId()", "sql = ", ex);
      }
      return rs;
  }

  public ResultSet getAdoptionDetailById(Long id, int iPageIndex, int iPageSize)
  throws XException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("ProjectAdoption", crit, false);
      // Filters on the record's own id, passed as a Long, rather than on projectId.
      query.getCriteria().addEqualTo("ProjectAdoption.id",id);
      query.addColumnSelected("ProjectAdoption.id");
      query.addColumnSelected("ProjectAdoption.projectId");
      query.addColumnSelected("ProjectAdoption.adoptionId");

      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);
      rs = queryBroker.query(query);
    }catch(Exception ex)
    {
      throw new XException("ProjectAdoptionQuery",
          "getAdoptionDetailById()", "sql = ", ex);
    }
    return rs;
}

  /**
   * Filters on projectId, selects no explicit columns and is not paged. Any failure becomes a
   * ProjectAdoptionException with the cause.
   */
  public ResultSet getProjectAdoptionId(String id) throws ProjectAdoptionException {
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("ProjectAdoption", crit, false);
      query.getCriteria().addEqualTo("ProjectAdoption.projectId", id);
      rs = queryBroker.query(query);
    }catch(Exception ex){
       throw new ProjectAdoptionException("ProjectAdoptionQuery", "getProjectAdoptionId()", "sql = ", ex);
    }
     return rs;
  }

  /**
   * Builds a broker from the default JDBC settings and a query file. The constructor does not call
   * it, and any error is ignored.
   */
  private void init() {

    try{

      // Builds the broker from the default JDBC settings, bypassing QBFactory, and then loads
      // class descriptions from a query file.
      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
      queryBroker = new QueryBroker(jdbc);

          queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-project.xml");

      }catch(Exception e)
        {
        }
  }

  public static void main(String[] args){

ProjectAdoptionQuery test_query = new ProjectAdoptionQuery();
ResultSet rs_type=null;

try{
     Long id = new Long(102);
    // Asks for page index 1 with size 15, prints the three selected columns of each row with a
    // blank line between rows and closes the set; any exception is ignored.
    rs_type = test_query.getAllProjectAdoption(1,15);
    while(rs_type.next()){
      System.out.println(rs_type.getObject(1));
      System.out.println(rs_type.getObject(2));
      System.out.println(rs_type.getObject(3));
      System.out.println();
     }
     rs_type.close();
     rs_type = null;

  }catch(Exception ex){
  }
  }

}
