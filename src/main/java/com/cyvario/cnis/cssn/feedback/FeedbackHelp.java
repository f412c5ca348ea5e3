/*
 * Wraps FeedbackQuery so callers get a ResultSet, or null after a failure, instead of an
 * exception. Each call creates a fresh FeedbackQuery, runs one query, traces the outcome and drops
 * the query reference. findAllBy adds degree and problemtype arguments to the paged listing.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 * <p>Title:Feedback Helper</p>
 */
public class FeedbackHelp {
  /**
   * Keeps the result of the latest call and is shared by all three methods of one instance.
   */
  protected ResultSet rs = null;
  protected FeedbackQuery aFeedbackQuery = null;
  
  public ResultSet findAll(int iPageIndex,int iPageSize){
    try {      
      aFeedbackQuery = new FeedbackQuery();
      rs = aFeedbackQuery.findAll(iPageIndex, iPageSize);
      if (rs != null) {
        
        XLogger.getLog().trace(getClass().getName(), "findAll", 
              "The function is findAll has perform sucess!"); 
      }
    } catch(Exception e) {
      XLogger.getLog().trace(getClass().getName(), "findAll function ", e.toString());
      // A failed query is only traced and yields null, so callers must check the result before
      // iterating.
      rs = null;
    }
    aFeedbackQuery = null;
    return rs;
  }
  
  /**
   * Passes the paging values together with degree and problemtype unchanged to
   * FeedbackQuery.findAllBy, which decides how they filter the rows.
   */
  public ResultSet findAllBy(int iPageIndex,int iPageSize,String degree,String problemtype){
    try {      
      aFeedbackQuery = new FeedbackQuery();
      rs = aFeedbackQuery.findAllBy( iPageIndex, iPageSize,degree, problemtype);
      if (rs != null) {
        XLogger.getLog().trace(getClass().getName(), "findAllBy", 
              "The function is findAllBy has perform sucess!"); 
      }
    } catch(Exception e) {
      XLogger.getLog().trace(getClass().getName(), "findAllBy function ", e.toString());
      rs = null;
    }
    aFeedbackQuery = null;
    return rs;
  }
  
  /**
   * Runs the single-record lookup for the given id on a fresh FeedbackQuery and returns its
   * ResultSet.
   */
  public ResultSet findById(Long id){
    try {      
      aFeedbackQuery = new FeedbackQuery();
      rs = aFeedbackQuery.findById(id);
      if (rs != null) {
        XLogger.getLog().trace(getClass().getName(), "findById", 
              "The function is findById has perform sucess!"); 
      }
    } catch(Exception e) {
      XLogger.getLog().trace(getClass().getName(), "findById function ", e.toString());
    }
    aFeedbackQuery = null;
    return rs;
  }
}
