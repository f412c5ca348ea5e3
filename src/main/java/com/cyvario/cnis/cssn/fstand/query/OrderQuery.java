/*
 * Builds criteria queries against the mapped classes FstanOrder and FstanOrderitem through one
 * QueryBroker made in the constructor. Some methods hand back the broker's ResultSet as is, while
 * others copy each row into TFstanOrderWrap or TFstanOrderitemWrap objects. The order loaders fill
 * each order's items by running one more item query per order row. Paging is added only when both
 * the page index and the page size are above zero; otherwise the full match is returned.
 * getOrdersByStatus and both getOrders methods store their result in the shared rs field, so each
 * of these calls replaces what an earlier one left there.
 */
package com.cyvario.cnis.cssn.fstand.query;

import com.cyvario.cnis.cssn.fstand.util.PaginationWrap;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderWrap;
import com.cyvario.cnis.cssn.fstand.util.TFstanOrderitemWrap;
import com.cyvario.cnis.cssn.search.error.DataAccessException;
import com.cyvario.xbean.sql.CachedRowSet;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;

public class OrderQuery
{
    /**
     * Created once per instance by the factory; every query method runs through it.
     */
    private QueryBroker queryBroker=null ;
    /**
     * Holds the result of the last getOrdersByStatus or getOrders call on this instance.
     */
    protected ResultSet rs=null;
    public OrderQuery() throws DataAccessException
    {
        queryBroker=QBFactory.newInstance().createQueryBroker();
    }

    /**
     * Returns orders with the given status, sorted on orderId with the ascending flag false; with
     * an index or size of 0, no paging is applied.
     */
    public ResultSet getOrdersByStatus(int status,int iPageIndex,int iPageSize)throws Exception {
      try{
        Criteria crit = new Criteria();
        Query query=QueryFactory.newQuery("FstanOrder",crit,false);
        query.getCriteria().addColumnEqualTo("STATUS",new Integer(status));
        query.getCriteria().addOrderBy("FstanOrder.orderId",false);
        if (iPageIndex>0 && iPageSize>0){
          query.setStartAtIndex(iPageIndex);
          query.fullSize(iPageSize);
        }
        rs=queryBroker.query(query);
      }catch(Exception e){
        e.printStackTrace();
          throw e;
      }
      return  rs;
    }

    /**
     * Returns the raw item rows of one order; the id is matched exactly as a string.
     */
    public ResultSet getOrderItemsByOrderId(String orderId)throws Exception
         {
             ResultSet nrs=null;
             try{
                 Criteria crit = new Criteria();
                 Query query=QueryFactory.newQuery("FstanOrderitem",crit,false);
                 query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
                 nrs=queryBroker.query(query);
             }catch(Exception e){
                e.printStackTrace();
                throw e;
            }
             return nrs;
         }
         /**
          * Only the status is always matched; a blank name or id adds no filter.
          */
         public ResultSet searchOrder(String userName,String orderId,int status,int iPageIndex,int iPageSize)throws Exception
           {
               ResultSet nrs=null;
               try{
                   Criteria crit = new Criteria();
                   Query query=QueryFactory.newQuery("FstanOrder",crit,false);

                   // The blank check trims, but the pattern uses the untrimmed text, so " ab"
                   // becomes "% ab%" and must match with the leading space.
                   if ( userName!= null && !userName.trim().equals(""))
                     query.getCriteria().addLike("USER_NAME","%"+userName+"%");
                   if ( orderId!= null && !orderId.trim().equals(""))
                     query.getCriteria().addLike("ORDER_ID","%"+orderId+"%");

                   query.getCriteria().addColumnEqualTo("STATUS",new Integer(status));
                   if (iPageIndex>0 && iPageSize>0){
                    query.setStartAtIndex(iPageIndex);
                    query.fullSize(iPageSize);
                  }
                   nrs=queryBroker.query(query);
               }catch(Exception e){
                e.printStackTrace();
                throw e;
            }
             return nrs;
           }

  /**
   * Loads one page of a user's orders with a given status, each with its items, and wraps them
   * with a count.
   */
  public PaginationWrap getOrders(long user_id, int status,int iPageIndex,int iPageSize) throws Exception{
    ArrayList orders=null;
    int total=0;
    try{
      Criteria crit = new Criteria();
      Query query=QueryFactory.newQuery("FstanOrder",crit,false);
      query.getCriteria().addColumnEqualTo("FstanOrder.status",new Integer(status));
      query.getCriteria().addColumnEqualTo("USER_ID",new Long(user_id));
      query.getCriteria().addOrderBy("FstanOrder.orderId",false);
      if (iPageIndex>0 && iPageSize>0){
       query.setStartAtIndex(iPageIndex);
       query.fullSize(iPageSize);
     }
      rs=queryBroker.query(query);
      if(rs!=null){
        // The cast needs the broker to return a CachedRowSet; total is the number of rows returned
        // after paging, and it is stored as the page count.
        total=((CachedRowSet)rs).size();
      }
      orders = new ArrayList();
      while(rs.next()){
        TFstanOrderWrap tfow=new TFstanOrderWrap();
        // The date goes through its text form into Timestamp.valueOf, which needs the yyyy-mm-dd
        // hh:mm:ss[.f] layout and throws IllegalArgumentException otherwise.
        if(rs.getObject("CONFIRM_DATE")!=null){
          tfow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
        }
        if(rs.getObject("ORDER_DATE")!=null){
          tfow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
        }
        tfow.setOrderId(rs.getString("ORDER_ID"));
        tfow.setStanQuantity(new Long(rs.getLong("STAN_QUANTITY")));
        tfow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
        tfow.setStatus(new Long (rs.getLong("STATUS")));
        tfow.setUserId(new Long (rs.getLong("USER_ID")));
        tfow.setUserName(rs.getString("USER_NAME"));

        // One extra item query per order row, so a page of 10 orders runs 11 queries.
        tfow.setTFstanOrderitems(getOrderItems(tfow.getOrderId()));

        orders.add(tfow);
      }

    }catch(Exception e) {
        e.printStackTrace();
          throw e;
      }
      PaginationWrap pw=new PaginationWrap() ;
      pw.setContent(orders);
      pw.setPageCount(total);
    return  pw;
  }
  /**
   * Returns null when no order has this id; if several match, only the first row is read.
   */
  public TFstanOrderWrap getOrders(String orderId) throws Exception{
       TFstanOrderWrap tfow=null;
       int total=0;
       try{
         Criteria crit = new Criteria();
         Query query=QueryFactory.newQuery("FstanOrder",crit,false);
         query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
         rs=queryBroker.query(query);
         if(rs!=null&&rs.next()){
           tfow=new TFstanOrderWrap();
           if(rs.getObject("CONFIRM_DATE")!=null){
             tfow.setConfirmDate(Timestamp.valueOf(rs.getObject("CONFIRM_DATE").toString()));
           }
           if(rs.getObject("ORDER_DATE")!=null){
             tfow.setOrderDate(Timestamp.valueOf(rs.getObject("ORDER_DATE").toString()));
           }
           tfow.setOrderId(rs.getString("ORDER_ID"));
           tfow.setStanQuantity(new Long(rs.getLong("STAN_QUANTITY")));
           tfow.setStanPrices(new Float(rs.getFloat("STAN_PRICES")));
           tfow.setStatus(new Long (rs.getLong("STATUS")));
           tfow.setUserId(new Long (rs.getLong("USER_ID")));
           tfow.setUserName(rs.getString("USER_NAME"));

           tfow.setTFstanOrderitems(getOrderItems(tfow.getOrderId()));
         }
       } catch(Exception e) {
         e.printStackTrace();
           throw e;
       }
       return  tfow;
     }
  /**
   * Both the item id and the owner must match, so another user's item yields null, which
   * FstanFileManager reports as FILE_PRINT_NOAUTH; a non-numeric userId throws
   * NumberFormatException.
   */
  public TFstanOrderitemWrap getOrderItems(Long itemId,String userId)throws Exception {
         TFstanOrderitemWrap tfoiw=null;
            int total=0;
         try{
             Criteria crit = new Criteria();
             Query query=QueryFactory.newQuery("FstanOrderitem",crit,false);
             query.getCriteria().addColumnEqualTo("ID",itemId);
             query.getCriteria().addColumnEqualTo("USER_ID",Long.valueOf(userId));
             ResultSet nrs=queryBroker.query(query);
             // Only the first matching row is copied.
             if(nrs!=null&&nrs.next()){
              tfoiw = new TFstanOrderitemWrap();
              tfoiw.setId(new Long(nrs.getLong("ID")));
              tfoiw.setAstmId(nrs.getString("ASTM_ID"));
              tfoiw.setChiTitle(nrs.getString("CHI_TITLE"));
              tfoiw.setEngTitle(nrs.getString("ENG_TITLE"));
              tfoiw.setIsPrinted(new Long (nrs.getLong("IS_PRINTED")));
              tfoiw.setOrderId(nrs.getString("ORDER_ID"));
              tfoiw.setUnitPrice(new Float(nrs.getFloat("UNIT_PRICE")));
              if(nrs.getObject("PRINT_DATE")!=null){
                tfoiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
              }
              tfoiw.setPrintType(nrs.getString("PRINT_TYPE"));
              tfoiw.setPrintTime(new Long(nrs.getLong("PRINT_TIME")));
              // Read with getInt and widened here, while the list loader reads the same column
              // with getLong.
              tfoiw.setPageCount(new Long(nrs.getInt("PAGE_COUNT")));
              // Unlike the list loader below, this one also fills the owner id.
              tfoiw.setUserId(new Long(nrs.getLong("USER_ID")));
              }
         }catch(Exception e){
            e.printStackTrace();
            throw e;
        }
         return tfoiw;
     }
  /**
   * Private helper for the order loaders; an order with no items gives an empty list, not null.
   * Unlike the other methods, it rethrows without printing the stack trace.
   */
  private ArrayList getOrderItems(String orderId)throws Exception {
           ArrayList items=null;
           try{
               Criteria crit = new Criteria();
               Query query=QueryFactory.newQuery("FstanOrderitem",crit,false);
               query.getCriteria().addColumnEqualTo("ORDER_ID",orderId);
               ResultSet nrs=queryBroker.query(query);
               items=new ArrayList();
               while(nrs.next()){
                 TFstanOrderitemWrap tfoiw = new TFstanOrderitemWrap();
                 tfoiw.setId(new Long(nrs.getLong("ID")));
                 tfoiw.setAstmId(nrs.getString("ASTM_ID"));
                 tfoiw.setChiTitle(nrs.getString("CHI_TITLE"));
                 tfoiw.setEngTitle(nrs.getString("ENG_TITLE"));
                 tfoiw.setIsPrinted(new Long (nrs.getLong("IS_PRINTED")));
                 tfoiw.setOrderId(nrs.getString("ORDER_ID"));
                 tfoiw.setUnitPrice(new Float(nrs.getFloat("UNIT_PRICE")));
                 if(nrs.getObject("PRINT_DATE")!=null){
                   tfoiw.setPrintDate(Timestamp.valueOf(nrs.getObject("PRINT_DATE").toString()));
                 }
                 tfoiw.setPrintType(nrs.getString("PRINT_TYPE"));
                 tfoiw.setPrintTime(new Long(nrs.getLong("PRINT_TIME")));
                 tfoiw.setPageCount(new Long(nrs.getLong("PAGE_COUNT")));
                 items.add(tfoiw);
               }
           }catch(Exception e){
            throw e;
           }
           return items;
       }




    /**
     * Replaces the broker with one built from the default JDBC descriptor and loads the class
     * mappings from a fixed file path. Failures are only printed, so the method never throws.
     */
    private void init(){

        try
        {
            JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
            queryBroker=new QueryBroker(jdbc);

            queryBroker.loadClassDescription("D:\\resource\\cssn\\cssn\\project\\cnis\\cssn_v2\\jsp\\web\\WEB-INF\\xsql\\query-fstandard.xml");
        }catch (java.lang.Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Builds a broker from the factory and prints the item with id 60 owned by user "10", or null
     * when there is none.
     */
    public static void main(String[] args) {
      try
      {
        OrderQuery s1 = new OrderQuery();
        System.out.println("test of the main");

        System.out.println(s1.getOrderItems(new Long(60),"10"));
       }catch(Exception e)      {
        e.printStackTrace();
      }
    }
}
