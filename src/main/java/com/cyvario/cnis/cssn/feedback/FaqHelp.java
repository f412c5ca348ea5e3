/*
 * Wraps FaqQuery so callers get a ResultSet or null instead of an exception. Each call creates a
 * fresh FaqQuery, runs the query, logs the outcome at trace level and drops the query reference.
 */
package com.cyvario.cnis.cssn.feedback;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

/**
 *<p>Title:Faq Helper</p>
 */
public class FaqHelp {
  /**
   * Holds the result of the latest call; it is shared by both methods on the same instance.
   */
  protected ResultSet rs = null;
  protected FaqQuery aFaqQuery = null;
  
  public ResultSet findAll(int iPageIndex,int iPageSize){
  try {      
    aFaqQuery = new FaqQuery();
    rs = aFaqQuery.findAll(iPageIndex,iPageSize);
    if (rs != null) {    
      XLogger.getLog().trace(getClass().getName(), "findAll", 
            "The function is findAll has perform sucess!"); 
    }
  } catch(Exception e) {
    XLogger.getLog().trace(getClass().getName(), "findAll function ", e.toString());
    // Any failure is only traced, so a null return means the query threw, and callers must check
    // for null before iterating.
    rs = null;
  }
  aFaqQuery = null;
  return rs;
  }
  public ResultSet findById(Long id){
  try {      
    aFaqQuery = new FaqQuery();
    rs = aFaqQuery.findById(id);
    if (rs != null) {    
      XLogger.getLog().trace(getClass().getName(), "findById", 
            "The function is findById has perform sucess!"); 
    }
  } catch(Exception e) {
    XLogger.getLog().trace(getClass().getName(), "findById function ", e.toString());
    rs = null;
  }
  aFaqQuery = null;
  return rs;
  }
}
