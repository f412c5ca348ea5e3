/*
 * Runs TopicLecture queries through TopicLectureQuery and returns ResultSets or a content string.
 * Any exception is logged and swallowed, so the caller gets null instead. findLecture and both
 * findAll overloads build a fresh TopicLectureQuery in aLectureQuery for each call and drop it
 * afterwards. findTopicLecture and getContent reuse the single aDQuery created in the constructor,
 * and the last ResultSet stays in the rs field.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * 用来查询TopicLecture的辅助类
 */
public class TopicLectureHelp {

  protected ResultSet rs = null;
  protected TopicLectureQuery aLectureQuery = null;
  /**
   * Created once per helper and never replaced, so findTopicLecture and getContent share the same
   * query object across all their calls.
   */
  protected TopicLectureQuery aDQuery = null;

  public TopicLectureHelp() {
    rs = null;
    aLectureQuery = null;
    aDQuery = new TopicLectureQuery();

    XLogger.getLog().enter(this.getClass().getName(),
                           "TopicLectureHelp(,,,)");
  }

  /**
   * 按照topicId分页查询TopicLecture
   * @param topicId Long
   * @param pageIndex 输入查询第几页
   * @param pageSize 输入每页显示的条数
   * @return ResultSet
   */
  public ResultSet findLecture(Long topicId, int pageIndex, int pageSize) {
    // Clearing rs first matters because a null topicId skips the query; without it, the previous
    // call's ResultSet would be returned.
    rs = null;
    try { // try block start
      aLectureQuery = new TopicLectureQuery();

      // A null topicId skips the query. The method then returns null.
      if (topicId != null) {
        rs = aLectureQuery.findLecture(topicId, pageIndex, pageSize);
      }

      if (rs != null) {
        XLogger.getLog().trace(this.getClass().getName(),
                               "findLecture(,,)",
                               "The function is findLecture has perform sucess!");
      }

    } // try block end
    catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(), "findLecture(,,) fucntion ",
                             e.toString());
    }
    aLectureQuery = null;
    return rs;
  }

  /**
   * 按状态分页查询TopicLecture
   * @param pageIndex = 当前页数
   * @param pageSize = 每页结果数量
   * @return ResultSet
   */
  public ResultSet findAll(int pageIndex, int pageSize, String status) {
    // rs is not cleared on entry here. On success the query result overwrites it, and on failure
    // the catch sets it to null, so the outcome matches findLecture.
    try { // try block start
      aLectureQuery = new TopicLectureQuery();

      rs = aLectureQuery.findAll(pageIndex, pageSize, status);

      if (rs != null) {
        XLogger.getLog().
            trace(this.getClass().getName(), "findAll(,,)",
                  "The function is findAll has perform sucess!");
      }
    } // try block end

    catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(), "findAll(,,) fucntion ",
                             e.toString());
      rs = null;
    }
    aLectureQuery = null;
    return rs;
  }

  public ResultSet findAll(int pageIndex, int pageSize, String status,
                           String author,
                           String keywords, String topicId) {
    try { // try block start
      aLectureQuery = new TopicLectureQuery();

      // All filter arguments, including topicId as a String, go to the query as given; this method
      // does no null or format check on them.
      rs = aLectureQuery.findAll(pageIndex, pageSize, status, author, keywords,
                                 topicId);

      if (rs != null) {
        XLogger.getLog().
            trace(this.getClass().getName(), "findAll(,,,,,)",
                  "The function is findAll has perform sucess!");
      }
    } // try block end
    catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(),
                             "findAll(,,,,,) function ",
                             e.toString());
      rs = null;
    }
    aLectureQuery = null;
    return rs;
  }

  /**
   * 输入当前页数和每页显示条文数,分页查询TopicLecture。
   * @param pageIndex = 当前页数
   * @param pageSize = 每页结果数量
   * @return 查询结果
   */
  public ResultSet findTopicLecture(int pageIndex, int pageSize) {
    try {
      // Uses the constructor's aDQuery instead of a fresh query, so nothing is created or released
      // per call.
      rs = aDQuery.getTopicLecture(pageIndex, pageSize);
    } catch (Exception e) {
      XLogger.getLog().trace(this.getClass().getName(),
                             "findTopicLecture fucntion TopicLectureHelp(,,,)",
                             e.toString());
      rs = null;
      return rs;
    }
    // This line logs success only when the query above returned normally.
    XLogger.getLog().trace(this.getClass().getName(),
                           "findTopicLecture(,,,)",
                           "The function is findTopicLecture has perform sucess!");
    return rs;
  }

  /**
   * 输入id，通过查询获取对应的内容。
   * @param topicId = 查询用的id
   * @return 查询到的内容，出错时为null
   */
  public String getContent(Long topicId) {

    // Unlike the ResultSet methods, this returns the content directly and leaves rs untouched; a
    // null topicId is passed to the query as is.
    String content = null;
    try {
      content = aDQuery.getContent(topicId);
    } catch (Exception e) {
      XLogger.getLog().
          trace(this.getClass().getName(), "getContent fucntion findTopicLecture",
                e.toString());
    }

    return content;
  }

}
