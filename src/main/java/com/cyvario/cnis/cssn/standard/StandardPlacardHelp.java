/*
 * Wraps StandardPlacardQuery for callers that need placard result sets. The constructor creates
 * one query object, and every method delegates to it and stores the result in the shared rs field.
 * The first two methods trace failures and return null. The last three let XException propagate to
 * the caller.
 */
package com.cyvario.cnis.cssn.standard;

import com.cyvario.xbean.XException;
import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * StandardPlacard操作类
 */
public class StandardPlacardHelp {
  /**
   * 返回结果集
   */
  protected ResultSet rs = null;
  /**
   * 查询对象实体类
   */
  protected StandardPlacardQuery aSQuery = null;

  /**
   * StandardPlacardHelp的构造函数
   */
  public StandardPlacardHelp() {
    aSQuery = new StandardPlacardQuery();
    XLogger.getLog().enter(this.getClass().getName(), "StandardPlacardHelp(,,,)");
  }

  /**
    * 查询标准目录
    * @param iPageIndex int 第几页
    * @param iPageSize int 多少条
   */

  public ResultSet findStandardPlacard(int iPageIndex, int iPageSize, String region) {
    // Failures are only traced. The return value is then null.
    try {
      // On failure the method returns null at once, so the success trace is written only when the
      // query returned.
      rs = aSQuery.getStandardPlacard(iPageIndex, iPageSize, region);
    } catch (Exception ex) {
      XLogger.getLog().trace(this.getClass().getName(), "findStandardPlacard fucntion StandardPlacardHelp(,,,)", ex.toString());
      rs = null;
      return null;
    }
    XLogger.getLog().trace(this.getClass().getName(), "findStandardPlacard(,,,)", "The function is findStandardPlacard has perform sucess!");
    return rs;
  }

  /**
   * 通过id查询标准目录
   * @param id Long
   * @return ResultSet
   */

  public ResultSet findStandardPlacardId(Long id) {
      try {
          // Same contract as findStandardPlacard: a failure gives null, not an exception.
          rs = aSQuery.getStandardPlacardId(id);
      } catch (Exception ex) {
          XLogger.getLog().trace(this.getClass().getName(), "findStandardPlacardId fucntion StandardPlacardHelp(,,,)", ex.toString());
          rs = null;
          return null;
      }
      XLogger.getLog().trace(this.getClass().getName(), "findStandardPlacardId(,,,)", "The function is findStandardPlacardId has perform sucess!");
      return rs;
  }

  /**
   * No catch here, so an XException from the query reaches the caller.
   */
  public ResultSet findAllStandardPlacard(int startIndex, int fullsize) throws
      XException {
    rs = aSQuery.getAllStandardPlacard(startIndex, fullsize);

    return rs;
  }

  public ResultSet findStandardPlacardByRegion(String reg, int startIndex,
                                               int fullSize) throws
      XException {
    rs = aSQuery.getStandardPlacardByRegion(reg, startIndex, fullSize);
    return rs;
  }

  public ResultSet findPlacardDetailById(String id) throws
      XException {
    // A non-numeric or null id makes Long.valueOf throw NumberFormatException before any query
    // runs; that exception is not an XException.
    rs = aSQuery.getPlacardDetailById(Long.valueOf(id));
    return rs;
  }

}
