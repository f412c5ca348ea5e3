/*
 * Read-side wrapper over TDbProductForeshowQuery. Each finder delegates to the query object
 * created along with the helper, keeps the returned ResultSet in the rs field and returns it. The
 * summary lookup instead uses a fresh query object and turns any failure into a null result.
 */
package com.cyvario.cnis.cssn.bookstore;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;
import com.cyvario.xbean.util.ejb.ServiceLocator;

import java.sql.ResultSet;

//这是一个显示文件的助手类
public class TDbProductForeshowHelp {

  private ServiceLocator sl = null; //取得EJB
  /**
   * Holds only the most recent result, since every finder overwrites it.
   */
  protected ResultSet rs = null;
  /**
   * Created once per helper and shared by every finder, so all of them use the same query broker.
   */
  protected TDbProductForeshowQuery aPQuery = new TDbProductForeshowQuery();

  public TDbProductForeshowHelp() {
    XLogger.getLog().enter(this.getClass().getName(), "perform(,,,)");
  }

  public ResultSet findAllTDbProductForeshow(int iPageIndex, int iPageSize) throws XException {
    rs = aPQuery.getAllTDbProductForeshow(iPageIndex, iPageSize); ////取得初始化信息
    return rs;
  }

  public ResultSet findAllTDbProductForeshowtbySearch(String bookname, String author, int iPageIndex, int iPageSize) throws XException {
    rs = aPQuery.getAllTDbProductForeshowbySearch(bookname, author, iPageIndex, iPageSize); ////取得初始化信息
    return rs;
  }

  /**
    * 按各字段条件查找
    * @return ResultSet
    */
   public ResultSet findTDbProductForeshowByhWriter(String hId, String hName, String imageFile, String hWriter, String pubId, String summary, String foreword, int iPageIndex, int iPageSize) throws XException {
     rs = aPQuery.getTDbProductForeshowByhWriter(hId,hName,imageFile,hWriter,pubId,summary,foreword,iPageIndex,iPageSize);
     return rs;
   }

  /**
   * findTDbProductForeshowById
   *
   * @param id String
   * @return ResultSet
   */
  public ResultSet findTDbProductForeshowById(String id) throws XException {

    // The id string is parsed to Long here, so a non-numeric id throws NumberFormatException
    // rather than XException. Page index 1 and size 1 ask for a single row.
    rs = aPQuery.getTDbProductForeshowById(new Long(id), 1, 1);
    return rs;
  }
  /**
   * findForewshowSummaryById
   *
   * @param id long
   * @return String
   */
  public String findForewshowSummaryById(long id)
  {
    String content = null;
    TDbProductForeshowQuery aTDbProductForeshowQuery = new TDbProductForeshowQuery();
    try
    {
      content = aTDbProductForeshowQuery.getContent(id);
    }
    catch(Exception e)
    {
      // The error is only traced, so a null return can also mean the read failed.
      XLogger.getLog().trace(this.getClass().getName(),
                                          "getContent fucntion MeetingHelp" ,
                                          e.toString());
    }
    aTDbProductForeshowQuery = null;
    return content;
  }
}
