/*
 * Reads expert-consultation rows through the xbean query broker. The constructor gets a broker
 * from QBFactory. Each finder builds a Query on "ExpertConsult" selecting the same eight columns,
 * runs it, and returns the ResultSet. Any failure is rethrown as an XException naming the method.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class ExpertConsultQuery  {
  private QueryBroker queryBroker = null;
  /**
   * Holds the latest finder result, which is also the value returned.
   */
  protected ResultSet rs = null;

  public ExpertConsultQuery() {
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  public ResultSet findAll(int iPageIndex , int iPageSize ) throws XException {
        try {
          Criteria crit = new Criteria();
          Query query = QueryFactory.newQuery("ExpertConsult", crit, false);
          query.addColumnSelected("ExpertConsult.id");
          query.addColumnSelected("ExpertConsult.writer");
          query.addColumnSelected("ExpertConsult.email");
          query.addColumnSelected("ExpertConsult.tel");
          query.addColumnSelected("ExpertConsult.question");
          query.addColumnSelected("ExpertConsult.questionDate");
          query.addColumnSelected("ExpertConsult.answer");
          query.addColumnSelected("ExpertConsult.answerDate");
          // Orders by id; the boolean argument sets the direction.
          query.getCriteria().addOrderBy("ExpertConsult.id",false);
          // Paging applies only when both values are positive. For example, findAll(1, 100) starts
          // at index 1 and passes 100 to fullSize. A zero or negative value in either skips paging
          // and selects every row.
          if (iPageIndex > 0 && iPageSize >0) {
          query.setStartAtIndex(iPageIndex);
          query.fullSize(iPageSize);
          }
          
          rs = queryBroker.query(query);
        } catch (Exception e) {
          throw new XException(this.getClass().getName(), "findAll()",
                               "sql = ", e);
        } 
        return rs;
  }

  public ResultSet findById(Long id) throws XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("ExpertConsult", crit, false);
      // Restricts the query to the row whose id equals the argument. The Long is passed as is,
      // null included.
      query.getCriteria().addColumnEqualTo("ExpertConsult.id",id);
      query.addColumnSelected("ExpertConsult.id");
      query.addColumnSelected("ExpertConsult.writer");
      query.addColumnSelected("ExpertConsult.email");
      query.addColumnSelected("ExpertConsult.tel");
      query.addColumnSelected("ExpertConsult.question");
      query.addColumnSelected("ExpertConsult.questionDate");
      query.addColumnSelected("ExpertConsult.answer");
      query.addColumnSelected("ExpertConsult.answerDate");
      rs = queryBroker.query(query);
    } catch (Exception e) {
      throw new XException(this.getClass().getName(), "findById()",
                           "sql = ", e);
    }
    return rs;

  }

  /**
   * Builds a broker from the default JDBC descriptor and loads its class description from a fixed
   * file path. Exceptions are caught and discarded. On failure, queryBroker holds either the
   * factory-made broker or the new broker without its description loaded.
   */
  private void init() {
    try {

      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
      queryBroker = new QueryBroker(jdbc);
      queryBroker.loadClassDescription(
          "c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-utils.xml");
    } catch (Exception e) {

    } 
  }

 /**
  * Runs findAll with start index 1 and size 100, steps through every row without reading it, and
  * prints any exception.
  */
 public static void main(String[] args) {
  ExpertConsultQuery a = new ExpertConsultQuery();
  try{
    ResultSet  rs = a.findAll(1,100);
    while (rs.next()){         
    }
  }catch(Exception e){
    System.out.print(e.toString());
  }


}
}
