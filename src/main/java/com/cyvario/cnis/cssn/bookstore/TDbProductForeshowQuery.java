/*
 * Builds and runs paged queries against the DbProductForeshow entity through a QueryBroker created
 * in the constructor. Each query method starts from an empty Criteria and adds its conditions and
 * ordering. It then selects the same eight columns (summary is not among them), applies the page
 * start index and size, and returns the broker's ResultSet. Any failure is wrapped in XException.
 * getContent reads the summary text separately from the SUMMARY column of T_DB_PRODUCT_FORESHOW.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

/**
 * <p>Title: T_DB_PRODUCT_FORESHOW </p>
 *
 */

public class TDbProductForeshowQuery {
  /**
   * Created in the constructor and reused by every query method and by getContent.
   */
  private QueryBroker queryBroker = null;
  /**
   * Keeps the last ResultSet returned; each query method overwrites it.
   */
  protected ResultSet rs = null;
  public TDbProductForeshowQuery() {
            // Get a qbfactory
        queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  public ResultSet getAllTDbProductForeshow(int iPageIndex,int iPageSize) throws XException {
    try {
      // Query framework
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("DbProductForeshow", crit, false);
      // Rows are ordered by id; the start index and page size below select which slice the broker
      // returns.
      query.getCriteria().addOrderBy("DbProductForeshow.id", false);
      query.addColumnSelected("DbProductForeshow.id");
      query.addColumnSelected("DbProductForeshow.hId");
      query.addColumnSelected("DbProductForeshow.hName");
      query.addColumnSelected("DbProductForeshow.imageFile");
      query.addColumnSelected("DbProductForeshow.hWriter");
      query.addColumnSelected("DbProductForeshow.pubId");
      query.addColumnSelected("DbProductForeshow.foreword");
      query.addColumnSelected("DbProductForeshow.price");
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);

      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      // Any failure, including one from the broker, is wrapped with the original exception as its
      // cause.
      throw new XException("TDbProductForeshowQuery", "getAllTDbProductForeshow()", "sql = "
                           , e);
    }
    return rs;
  }

  public ResultSet getAllTDbProductForeshowbySearch(String bookname, String author, int iPageIndex,int iPageSize) throws XException {
    try {
      // Query framework
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("DbProductForeshow", crit, false);
      // Each filter is added only when its argument is non-null and non-empty. With neither
      // filter, the query has the same columns and ordering as getAllTDbProductForeshow.
      if(bookname!=null && !bookname.equals("")){
          // The term is wrapped in % on both sides, so bookname "java" matches any hName that
          // contains java.
          query.getCriteria().addLike("DbProductForeshow.hName", "%"+bookname+"%");
      }
      if(author!=null && !author.equals("")){
            query.getCriteria().addLike("DbProductForeshow.hWriter", "%"+author+"%");
      }
      query.getCriteria().addOrderBy("DbProductForeshow.id", false);
      query.addColumnSelected("DbProductForeshow.id");
      query.addColumnSelected("DbProductForeshow.hId");
      query.addColumnSelected("DbProductForeshow.hName");
      query.addColumnSelected("DbProductForeshow.imageFile");
      query.addColumnSelected("DbProductForeshow.hWriter");
      query.addColumnSelected("DbProductForeshow.pubId");
      query.addColumnSelected("DbProductForeshow.foreword");
      query.addColumnSelected("DbProductForeshow.price");
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);
      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      throw new XException("TDbProductForeshowQuery", "getAllTDbProductForeshow()", "sql = "
                           , e);
    }
    return rs;
  }

  public ResultSet getTDbProductForeshowByhWriter(String hId,String hName,String imageFile,String hWriter,String pubId,String summary,String foreword,int iPageIndex,int iPageSize) throws XException {
    try { // Query framework
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("DbProductForeshow", crit, false);


      // Besides null and the empty string, the literal text "null" also leaves a field unfiltered.
      if ( hId!=null && !hId.equals("null") && !hId.equals(""))
                          query.getCriteria().addLike("DbProductForeshow.hId", "%"+hId+"%");
      if ( hName!=null && !hName.equals("null") && !hName.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.hName", "%"+hName+"%");
      if ( imageFile!=null && !imageFile.equals("null") && !imageFile.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.imageFile", "%"+imageFile+"%");
      if ( hWriter!=null && !hWriter.equals("null") && !hWriter.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.hWriter", "%"+hWriter+"%");
      if ( pubId!=null && !pubId.equals("null") && !pubId.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.pubId", "%"+pubId+"%");
      // summary can be filtered on even though it is not among the selected columns.
      if ( summary!=null && !summary.equals("null") && !summary.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.summary", "%"+summary+"%");
      if ( foreword!=null && !foreword.equals("null") && !foreword.equals(""))
                        query.getCriteria().addLike("DbProductForeshow.foreword", "%"+foreword+"%");

      // Results are sorted by hWriter, then by hId among rows with the same writer.
      query.getCriteria().addOrderBy("DbProductForeshow.hWriter", true);
      query.getCriteria().addOrderBy("DbProductForeshow.hId", true);
      query.addColumnSelected("DbProductForeshow.id");
      query.addColumnSelected("DbProductForeshow.hId");
      query.addColumnSelected("DbProductForeshow.hName");
      query.addColumnSelected("DbProductForeshow.imageFile");
      query.addColumnSelected("DbProductForeshow.hWriter");
      query.addColumnSelected("DbProductForeshow.pubId");
      query.addColumnSelected("DbProductForeshow.foreword");
      query.addColumnSelected("DbProductForeshow.price");
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);
      rs = queryBroker.query(query);
    } catch (Exception e) {
      throw new XException("TDbProductForeshowQuery", "getTDbProductForeshowByhWriter()", "sql = "
                           , e);
    }
    return rs;
  }

  public ResultSet getTDbProductForeshowById(Long id, int iPageIndex, int iPageSize) throws XException {
    try {
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("DbProductForeshow", crit, false);
      // Equality on id. The helper calls this with page index 1 and size 1 to fetch one row.
      query.getCriteria().addEqualTo("DbProductForeshow.id", id);

      query.addColumnSelected("DbProductForeshow.id");
      query.addColumnSelected("DbProductForeshow.hId");
      query.addColumnSelected("DbProductForeshow.hName");
      query.addColumnSelected("DbProductForeshow.imageFile");
      query.addColumnSelected("DbProductForeshow.hWriter");
      query.addColumnSelected("DbProductForeshow.pubId");
      query.addColumnSelected("DbProductForeshow.foreword");
      query.addColumnSelected("DbProductForeshow.price");
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);

      rs = queryBroker.query(query);
    }
    catch (Exception e) {
      throw new XException("TDbProductForeshowQuery", "getAllTDbProductForeshow()", "sql = "
                           , e);
    }
    return rs;
  }
  /**
   * getContent 获得预告简介
   *
   * @param id 预告id
   * @return 简介内容
   * @throws Exception 取内容错误
   */
  public String getContent(long id) throws Exception
  {
      String content = null;
      // Reads the SUMMARY column of the row with this id through CssnUtil, using this instance's
      // broker. Exceptions propagate to the caller.
      content = CssnUtil.getBlobContentById(this.queryBroker, "T_DB_PRODUCT_FORESHOW", "SUMMARY", id);
      return content;
  }
private void init() {
    try {
      JdbcConnectionDescriptor jcd = JdbcConnectionDescriptor.getDefault();
      queryBroker = new QueryBroker(jcd);
      queryBroker.loadClassDescription(
          "C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\query-bookstore.xml");

    }
    catch (Exception e) {

    }
  }
  public static void main(String[] args) {

    new TDbProductForeshowQuery();

    ResultSet rs = null;
    try{
          rs.close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }

}
