/*
 * Builds and runs read-only queries over the Feedback entity through one QueryBroker that the
 * constructor gets from QBFactory, and returns the live ResultSet to the caller. Each finder
 * creates a fresh Criteria and Query, selects the same eleven Feedback columns, adds any filters,
 * orders by Feedback.id and passes the query to the broker. A successful call also stores its
 * result in the rs field, replacing the previous one. Any exception raised while building or
 * running a query is wrapped in an XException that names the finder.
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
 * <p> Description: 用户查询信息</p>
 */
public class FeedbackQuery {
  /**
   * Created once per instance and shared by every finder. The ResultSet each finder returns comes
   * from this broker, and nothing here reads or closes it, so that is left to the caller.
   */
  private QueryBroker queryBroker = null;
  /**
   * Holds the most recent result. A finder that throws leaves the previous value here but never
   * returns it.
   */
  protected ResultSet rs = null;

  public FeedbackQuery() {
	queryBroker = QBFactory.newInstance().createQueryBroker();
  }

   /**
   * 按分页查询信息
   *
   * @param iPageIndex 当前页号
   * @param iPageSize  页面大小
   * @exception com.cyvario.xbean.XException 不可预见错误
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findAll(int iPageIndex, int iPageSize)throws XException {
	try {
	  Criteria crit = new Criteria();
	  Query query = QueryFactory.newQuery("Feedback", crit, false);

	  query.addColumnSelected("Feedback.id");

	  query.addColumnSelected("Feedback.writer");
	  query.addColumnSelected("Feedback.email");
	  query.addColumnSelected("Feedback.tel");
	  query.addColumnSelected("Feedback.request");
	  query.addColumnSelected("Feedback.requestDate");
	  query.addColumnSelected("Feedback.requestAmd");
	  query.addColumnSelected("Feedback.response");
	  query.addColumnSelected("Feedback.responseDate");
	  query.addColumnSelected("Feedback.degree");
	  query.addColumnSelected("Feedback.problemtype");

	  query.getCriteria().addOrderBy("Feedback.id", false);

	  // Paging is applied only when both values are positive. With a zero or negative index or
	  // size, for example findAll(0, 20), no start index or size is set and the query runs
	  // unpaged.
	  if (iPageIndex > 0 && iPageSize > 0) {
		query.setStartAtIndex(iPageIndex);
		query.fullSize(iPageSize);
	  }

	  rs = queryBroker.query(query);

	} catch (Exception e) {
	  throw new XException(getClass().getName(), "findAll()", "sql = ", e);
	}

	return rs;
  }

  /**
   * 按分页查询某些类型的信息
   *
   * @param iPageIndex 当前页号
   * @param iPageSize  页面大小
   * @param degree 重要性
   * @param problemtype 问题类型
   * @exception com.cyvario.xbean.XException
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findAllBy(int iPageIndex, int iPageSize,String degree,String problemtype)throws XException {
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("Feedback", crit, false);

      // A null, empty or literal "null" string counts as no filter. For example, findAllBy(1, 10,
      // "null", "2") filters on problemtype alone. When both values are given, both equality
      // conditions go into the same Criteria.
      if((degree != null) && !degree.equals("") && !degree.equals("null")) {
        query.getCriteria().addEqualTo("Feedback.degree",degree);
      }

      if((problemtype != null) && !problemtype.equals("") &&!problemtype.equals("null")) {
        query.getCriteria().addEqualTo("Feedback.problemtype",problemtype);
      }

      query.addColumnSelected("Feedback.id");

      query.addColumnSelected("Feedback.writer");
      query.addColumnSelected("Feedback.email");
      query.addColumnSelected("Feedback.tel");
      query.addColumnSelected("Feedback.request");
      query.addColumnSelected("Feedback.requestDate");
      query.addColumnSelected("Feedback.requestAmd");
      query.addColumnSelected("Feedback.response");
      query.addColumnSelected("Feedback.responseDate");
      query.addColumnSelected("Feedback.degree");
      query.addColumnSelected("Feedback.problemtype");


      query.getCriteria().addOrderBy("Feedback.id", false);

      // Same paging rule as findAll: both values must be positive, or the query runs unpaged.
      if (iPageIndex > 0 && iPageSize > 0) {
        query.setStartAtIndex(iPageIndex);
        query.fullSize(iPageSize);
      }
      rs = queryBroker.query(query);

    }catch (Exception e) {

	  throw new XException(getClass().getName(), "findAllBy()", "sql = ", e);
	}

 	return rs;

  }


  /**
   * 按id号查询某一条反馈信息
   *
   * @param id feedback id号
   * @exception com.cyvario.xbean.XException
   * @return  返回一个结果集ResultSet
   */
  public ResultSet findById(Long id) throws XException{
	try {
	  Criteria crit = new Criteria();
	  Query query = QueryFactory.newQuery("Feedback", crit, false);

	  // No paging is applied here, so the result holds every row whose id matches the given value.
	  query.getCriteria().addColumnEqualTo("Feedback.id", id);

	  query.addColumnSelected("Feedback.id");

	  query.addColumnSelected("Feedback.writer");
	  query.addColumnSelected("Feedback.email");
	  query.addColumnSelected("Feedback.tel");
	  query.addColumnSelected("Feedback.request");
	  query.addColumnSelected("Feedback.requestDate");
	  query.addColumnSelected("Feedback.requestAmd");
	  query.addColumnSelected("Feedback.response");
	  query.addColumnSelected("Feedback.responseDate");
	  query.addColumnSelected("Feedback.degree");
	  query.addColumnSelected("Feedback.problemtype");

	  query.getCriteria().addOrderBy("Feedback.id", false);

	  rs = queryBroker.query(query);
	} catch (Exception e) {
	  throw new XException(getClass().getName(), "findById()", "sql = ", e);
	}

	return rs;
  }

  private void init() {
	try {
	  JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
	  queryBroker = new QueryBroker(jdbc);

	  queryBroker.loadClassDescription("c:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\web-org.xml");
	} catch (Exception e) {}
  }

  /**
   * Manual run: calls findAll(1, 100), steps through each returned row without reading any column,
   * and prints any exception.
   */
  public static void main(String[] args) {
	FeedbackQuery feedbackQuery = new FeedbackQuery();

	try {
	  ResultSet rs = feedbackQuery.findAll(1, 100);
	  while (rs.next()) {
	  }
	} catch (Exception e) {
	  System.out.print(e.toString());
	}
  }

}
