/*
 * Builds and runs read-only queries on the "Faq" entity through a QueryBroker obtained from
 * QBFactory. Both public methods select the id, question and answer columns: findAll optionally
 * pages and orders by id, while findById filters on one id. Every failure is wrapped in XException
 * carrying the class and method name.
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

/**
 * <p>Title:Faq Query </p>
 */
public class FaqQuery
{  
  /**
   * Created once in the constructor and reused by every query run on this instance.
   */
  private QueryBroker queryBroker = null;
  protected ResultSet rs = null;

  public FaqQuery(){
    queryBroker = (QBFactory.newInstance()).createQueryBroker();
  }
  public ResultSet findAll(int iPageIndex,int iPageSize) throws XException {
    try {
      Criteria crit = new Criteria();
      // find all FAQ using 'QueryFactory.newQuery' method
      Query query = QueryFactory.newQuery("Faq", crit, false); 
      // add select column
      query.addColumnSelected("Faq.id"); 
      query.addColumnSelected("Faq.question");
      query.addColumnSelected("Faq.answer");
      // add order by
      query.getCriteria().addOrderBy("Faq.id", false); 
      // set current page and page size
      if(iPageIndex>0 && iPageSize>0) { 
        query.setStartAtIndex(iPageIndex); 
        query.fullSize(iPageSize);
      }
      // return ResultSet reference 
      rs = queryBroker.query(query); 
    } catch (Exception e) {
      // Any exception, including a failure inside queryBroker.query, is rethrown as XException
      // naming this class and "findAll()".
      throw new XException(getClass().getName(), "findAll()", "sql = ", e);       
    }
    return rs;
  }
  
	public ResultSet findById(Long id) throws XException {
		try {
      Criteria crit = new Criteria();
      // find FAQ by id using 'QueryFactory.newQuery' method
      Query query = QueryFactory.newQuery("Faq", crit, false); 
      // add criteria using 'getCriteria().addColumnEqualTo' method
      query.getCriteria().addColumnEqualTo("Faq.id", id);
      // add select columns using 'addColumnSelected' method
      query.addColumnSelected("Faq.id"); 
      query.addColumnSelected("Faq.question");
      query.addColumnSelected("Faq.answer");
      // return ResultSet reference 
      rs = queryBroker.query(query); 
    } catch (Exception e) {
      throw new XException(getClass().getName(), "findById()", "sql = ", e);       
    }
    return rs;
  }

  // test 
  private void init() {
    try
    {
      JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();

      queryBroker = new QueryBroker(jdbc);

      queryBroker.loadClassDescription( "c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-utils.xml");
      
    }
    catch(Exception e){ }
  }
  
   
	// test
	 public static void main(String[] args) {     
	   FaqQuery faqQuery = new FaqQuery();
	   try {
       // Runs a paged findAll with start index 1 and page size 100 and walks the rows without
       // reading them, printing any exception.
       ResultSet rs = faqQuery.findAll(1,100);
       while(rs.next()) {
       }
     }catch(Exception e){
       System.out.print(e.toString());
     }
	 }
	 
}
