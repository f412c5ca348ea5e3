/*
 * Read-side wrapper over TDbProductQuery for product records. Each finder delegates to the query
 * object created along with the helper, stores the returned ResultSet in rs and returns it. The
 * summary lookup uses a fresh query object and returns null on any failure.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

//这是一个显示文件的助手类
public class TDbProductHelp {

  private ServiceLocator sl = null; //取得EJB
  /**
   * Holds only the most recent result, since each finder overwrites it.
   */
  protected ResultSet rs = null;
  protected TDbProductQuery aPQuery = new TDbProductQuery();

  public TDbProductHelp() {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
  }

  public ResultSet findAllTDbProduct(int iPageIndex, int iPageSize) throws XException {
    rs = aPQuery.getAllTDbProduct(iPageIndex, iPageSize); ////取得初始化信息
    return rs;
  }
  public ResultSet findAllTDbProductbyBookName(String bookname, int iPageIndex, int iPageSize) throws XException {
    rs = aPQuery.getAllTDbProductbyBookName(bookname, iPageIndex, iPageSize); ////取得初始化信息
    return rs;
  }

  /**
    * 根据编号找文件
    * @param hId String
    * @return ResultSet
    */
   public ResultSet findTDbProductById(String hId) throws XException {
     // The id is passed on as a string, with page index 1 and size 1 to request a single row.
     rs = aPQuery.getTDbProductById(hId,1,1);
     return rs;
   }
   /**
    * findDbProductSummaryById
    *
    * @param id String
    * @return String
    */
   public String findDbProductSummaryById(String id)
   {
     String content = null;
     TDbProductQuery aTDbProductQuery = new TDbProductQuery();
     try
     {
       content = aTDbProductQuery.getContent(id);
     }
     catch(Exception e)
     {
       // The error is only traced, so callers get null when the read fails.
       XLogger.getLog().trace(this.getClass().getName(),
                                           "getContent fucntion DbProductHelp" ,
                                           e.toString());
     }
     aTDbProductQuery = null;
     return content;
   }


}
