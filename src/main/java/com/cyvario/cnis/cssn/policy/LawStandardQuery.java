/*
 * Reads LawStandard rows (id, lawId, standardId) through a QueryBroker created in the constructor
 * and hands the open ResultSet back to the caller. Each query method builds a fresh Criteria and
 * Query, may filter by lawId or id and may add paging, then stores the result in the shared rs
 * field before returning it. Any failure is rethrown as XException naming the method.
 */
package com.cyvario.cnis.cssn.policy;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>Title: CSSN project</p>
 * <p>Description: 法规种类管理</p>
 */
public class LawStandardQuery {

  /**
   * Set in the constructor and used by every query method; the private init method can replace it
   * with a broker bound to the default JDBC descriptor.
   */
  private QueryBroker queryBroker = null;
  /**
   * Holds the last result set from any query method; each call overwrites it, and closing it is
   * left to the caller, as main does.
   */
  protected ResultSet rs = null;
  public LawStandardQuery() {
    queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  /** 查询法规种类信息
   */
  public ResultSet getAllLawStandard(int iPageIndex ,int iPageSize) throws
      XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("LawStandard", crit, false);
      query.getCriteria().addOrderBy("LawStandard.id",true);
      query.addColumnSelected("LawStandard.id");
      query.addColumnSelected("LawStandard.lawId");
      query.addColumnSelected("LawStandard.standardId");
      
      // Paging is applied only here and in getLawStandardByLId; the lawId and id lookups further
      // down return every matching row.
      query.setStartAtIndex(iPageIndex);      
	  query.fullSize(iPageSize);
      rs = this.queryBroker.query(query);
    }
    catch (Exception e) {
      // Any failure while building or running the query is wrapped with the class and method name,
      // so callers only ever see XException.
      throw new XException("LawStandardQuery",
                           "getAllLawStandard()",
                           "sql = ", e);
    }
    return rs;
  }
  public ResultSet getLawStandardByLId(String LId,int iPageIndex ,int iPageSize) throws
      XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("LawStandard", crit, false);
      // Same three columns as getAllLawStandard, but only rows whose lawId equals LId, with no
      // ordering added.
      query.getCriteria().addEqualTo("LawStandard.lawId",LId);
      query.addColumnSelected("LawStandard.id");
      query.addColumnSelected("LawStandard.lawId");
      query.addColumnSelected("LawStandard.standardId");
      query.setStartAtIndex(iPageIndex);      
	  query.fullSize(iPageSize);
      rs = this.queryBroker.query(query);
    }
    catch (Exception e) {
      throw new XException("LawStandardQuery",
                           "getLawStandardByLId()",
                           "sql = ", e);
    }
    return rs;
  }

  /** 依lawId查询法规种类详细信息
   */
  public ResultSet getLawStandardId(String id) throws XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("LawStandard", crit, false);
      query.getCriteria().addEqualTo("LawStandard.lawId", id);
      // Unlike getLawStandardByLId, this lookup adds an ordering on id and no paging.
      query.getCriteria().addOrderBy("LawStandard.id",false);
   	  query.addColumnSelected("LawStandard.id");
      query.addColumnSelected("LawStandard.lawId");
      query.addColumnSelected("LawStandard.standardId");
	  rs = this.queryBroker.query(query);
    }
    catch (Exception e) {
      throw new XException("LawStandardQuery",
                           "getLawStandardId()",
                           "sql = ", e);
    }
    return rs;
  }
  
  /** 依id查询法规种类详细信息
   */
  public ResultSet getLawStandardDetailById(Long id) throws XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("LawStandard",crit,false);
      query.getCriteria().addEqualTo("LawStandard.id",id);
      query.addColumnSelected("LawStandard.id");
      query.addColumnSelected("LawStandard.lawId");
      query.addColumnSelected("LawStandard.standardId");
	  rs = this.queryBroker.query(query);
	  
    }
    catch (Exception e) {
      throw new XException("LawStandardQuery",
                           "getLawStandardDetailById()",
                           "sql = ", e);
    }
    return rs;
  }
  /**
   * Builds a broker from the default JDBC descriptor and loads the class description from a fixed
   * file path; any exception is dropped, leaving queryBroker as the last assignment that
   * succeeded.
   */
  private void init() {
    try {
	   JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
	   queryBroker = new QueryBroker(jdbc);
	   queryBroker.loadClassDescription("D:\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-project.xml");
      
    }
    catch (Exception e) {
    }
  }
 
 /**
  * Fetches the first page of 15 rows through getAllLawStandard, walks the result and closes it,
  * printing any failure.
  */
 public static void main(String[] args) {
 	LawStandardQuery query = new LawStandardQuery();
 	ResultSet rs = null;
  try {
		Long id = new Long(102L);
		 
		     rs = query.getAllLawStandard(1,15);
		  
		   while (rs.next()) {
		   
		       
		    }
		   rs.close();
  }
    catch (Exception e) {
      e.printStackTrace();
    }
   
 
}

}
