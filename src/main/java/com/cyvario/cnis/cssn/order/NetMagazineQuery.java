/*
 * Runs read-only queries against the NetMagazine and NetMagazineIdnum mappings through a
 * QueryBroker built in the constructor. Each finder builds a Criteria-based Query, adds its
 * filters and the selected columns, runs it on the broker, and returns the ResultSet, which the
 * caller must close. Any failure is printed and rethrown as an XException naming the finder.
 */
package com.cyvario.cnis.cssn.order;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class NetMagazineQuery {

  /**
   * The broker is created once per instance and is shared by every finder call on it.
   */
  private QueryBroker queryBroker = null;
  /**
   * Each finder overwrites this field, so it only ever holds the result of the most recent call.
   */
  protected ResultSet rs = null;

  public NetMagazineQuery() {
   queryBroker = QBFactory.newInstance().createQueryBroker();
 }


   /**
    * Returns all records ordered by regDate, paged only when both paging arguments are positive.
    */
   public ResultSet findAll(int iPageIndex, int iPageSize) throws XException
       {
     try
     {
       Criteria crit = new Criteria();

       Query query = QueryFactory.newQuery("NetMagazine", crit, false);
       query.getCriteria().addOrderBy("NetMagazine.regDate", false);
       query.addColumnSelected("NetMagazine.id");
       query.addColumnSelected("NetMagazine.content");
       query.addColumnSelected("NetMagazine.listName");
       query.addColumnSelected("NetMagazine.listPath");
       query.addColumnSelected("NetMagazine.fullName");
       query.addColumnSelected("NetMagazine.fullPath");
       query.addColumnSelected("NetMagazine.register");
       query.addColumnSelected("NetMagazine.regDate");
       query.addColumnSelected("NetMagazine.noid");
       query.addColumnSelected("NetMagazine.fennoid");
       // Paging needs both values above zero; for example, findAll(1, 10) starts at index 1 with
       // size 10, while findAll(0, 10) returns every row.
       if (iPageIndex > 0 && iPageSize > 0){
         query.setStartAtIndex(iPageIndex);
         query.fullSize(iPageSize);
       }
       rs = queryBroker.query(query);

     } catch (Exception e) {
       e.printStackTrace();
       throw new XException(this.getClass().getName(), "findAll()", e.toString());
     }
     return rs;

   }
   /**
    * Matches noid as a substring by wrapping it in "%" wildcards, so "12" matches "A12B", and
    * orders the results by id.
    */
   public ResultSet findByNoid(int iPageIndex, int iPageSize,String noid) throws XException
    {
  try
  {
    Criteria crit = new Criteria();

    Query query = QueryFactory.newQuery("NetMagazine", crit, false);
    query.getCriteria().addLike("NetMagazine.noid", "%" +noid+ "%");
    query.getCriteria().addOrderBy("NetMagazine.id", false);
    query.addColumnSelected("NetMagazine.id");
    query.addColumnSelected("NetMagazine.content");
    query.addColumnSelected("NetMagazine.listName");
    query.addColumnSelected("NetMagazine.listPath");
    query.addColumnSelected("NetMagazine.fullName");
    query.addColumnSelected("NetMagazine.fullPath");
    query.addColumnSelected("NetMagazine.register");
    query.addColumnSelected("NetMagazine.regDate");
    query.addColumnSelected("NetMagazine.noid");
    query.addColumnSelected("NetMagazine.fennoid");
    if (iPageIndex > 0 && iPageSize > 0){
      query.setStartAtIndex(iPageIndex);
      query.fullSize(iPageSize);
    }
    rs = queryBroker.query(query);

  } catch (Exception e) {
    e.printStackTrace();
    throw new XException(this.getClass().getName(), "findByNoid()", e.toString());
  }
  return rs;

}
 /**
  * Looks up a record by exact id, with no paging; the action reads the rows it returns.
  */
 public ResultSet findById(Long id) throws XException {
   try {
     Criteria crit = new Criteria();

     Query query = QueryFactory.newQuery("NetMagazine", crit, false);
     query.getCriteria().addEqualTo("NetMagazine.id", id);
     query.addColumnSelected("NetMagazine.id");
     query.addColumnSelected("NetMagazine.content");
     query.addColumnSelected("NetMagazine.listName");
     query.addColumnSelected("NetMagazine.listPath");
     query.addColumnSelected("NetMagazine.fullName");
     query.addColumnSelected("NetMagazine.fullPath");
     query.addColumnSelected("NetMagazine.register");
     query.addColumnSelected("NetMagazine.regDate");
     query.addColumnSelected("NetMagazine.noid");
     query.addColumnSelected("NetMagazine.fennoid");
     rs = queryBroker.query(query);

   } catch (Exception e) {
     e.printStackTrace();
     throw new XException(this.getClass().getName(), "findById()", e.toString());
   }
   return rs;

 }

 /**
  * Selects id and name from every NetMagazineIdnum row, with no filter or order; the action uses
  * only the first row.
  */
 public ResultSet findFromNetMagazineIdnum() throws XException {
   try {
     Criteria crit = new Criteria();

      Query query = QueryFactory.newQuery("NetMagazineIdnum", crit, false);
      query.addColumnSelected("NetMagazineIdnum.id");
      query.addColumnSelected("NetMagazineIdnum.name");

     rs = queryBroker.query(query);

   } catch (Exception e) {
     e.printStackTrace();
     throw new XException(this.getClass().getName(), "findFromNetMagazineIdnum()", e.toString());
   }
   return rs;
 }


 /**
  * Replaces the factory broker with one built from the default JDBC descriptor and a mapping file
  * loaded from disk. Any failure is only printed, which leaves the previous broker in place.
  */
 private void init() {
   try {
     JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
     queryBroker = new QueryBroker(jdbc);
     queryBroker.loadClassDescription("C:\\cssn3.1\\project\\cnis\\cssn_v3.1\\jsp\\admin\\WEB-INF\\xsql\\query-order.xml");
   }
   catch (Exception e) {
     e.printStackTrace();
   }
 }

 /**
  * Prints the NOID and FENNOID values of the first page of findAll(1, 10) and closes the result
  * set afterwards.
  */
 public static void main(String[] args)
    {
    NetMagazineQuery tq = new NetMagazineQuery();

   try{
   ResultSet rs1 = null;
          Long id = new Long(85);
          rs1 = tq.findAll(1, 10);
       if (rs1!=null){
       while (rs1.next()) {
              System.out.println("Article.id = " + rs1.getObject("NOID"));
              System.out.println("Article.title = " + rs1.getObject("FENNOID"));
       }
       rs1.close();
       }
       else
        System.out.println("null");
   }catch(Exception e){
     e.printStackTrace();
     }
            }

}
