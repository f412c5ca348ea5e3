/*
 * Looks up NewsFile rows through a QueryBroker obtained from QBFactory. findNewsFile filters by
 * tblId and domain, selects a fixed set of seven columns, and returns the broker's ResultSet for
 * the caller to iterate and close. Any failure is rethrown as NewsException. main runs the lookup
 * once and reads every row.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class NewsFileQuery {
  private QueryBroker queryBroker = null;
  protected ResultSet rs = null;
  
  public NewsFileQuery(){
  	queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  public ResultSet findNewsFile(Long newsid,String domain) throws NewsException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("NewsFile",crit,false);
      // Both equality filters apply together, so a row must match the given id and the domain.
      query.getCriteria().addEqualTo("NewsFile.tblId",newsid);
      query.getCriteria().addEqualTo("NewsFile.domain",domain);
    
      query.addColumnSelected("NewsFile.id");
      query.addColumnSelected("NewsFile.title");
      query.addColumnSelected("NewsFile.tblId");
      query.addColumnSelected("NewsFile.path");
      query.addColumnSelected("NewsFile.type");
      query.addColumnSelected("NewsFile.domain");
      query.addColumnSelected("NewsFile.fileSize");
    
      // Also kept in the rs field, so the last result stays reachable from the instance after the
      // method returns.
      rs = queryBroker.query(query);
    }catch(Exception e){
       throw new NewsException(getClass().getName(), "findNews()", e.toString());
  	}
   
    return rs;
  }


  
  
  /**
   * Replaces queryBroker with one built from the default JDBC descriptor and a class description
   * file. Exceptions are ignored, so if loading the description fails the field already holds the
   * new broker.
   */
  private void init(){
	  	try{  
	       JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
	       queryBroker = new  QueryBroker(jdbc);
	       queryBroker.loadClassDescription("E:\\project\\cssn2\\jsp\\admin\\WEB-INF\\xsql\\Admin_News.xml");

	  	}catch(Exception e){
	  		
	  	}
  }

  /**
   * Runs findNewsFile with id 330 and domain "NEWS", reads every row and closes the set; any
   * exception is ignored.
   */
  public static void main(String args[]) {
  	NewsFileQuery tq = new NewsFileQuery();
	try{
		ResultSet rs1 = null;
		Long id = 	new Long(330);	
		rs1 = tq.findNewsFile(id,"NEWS");


		while (rs1.next()) {
			
		}
		rs1.close();
	}catch(Exception e)
	{
	}
  }




 

}
