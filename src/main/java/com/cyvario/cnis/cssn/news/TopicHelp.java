/*
 * Wraps TopicQuery lookups of topics that return ResultSets. Each findAll overload clears rs,
 * creates a new TopicQuery, passes its arguments on unchanged, logs when a result comes back, and
 * drops the query reference before returning. Exceptions are only logged, so a caller sees null
 * both for a failed query and for a query that itself returned null.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class TopicHelp
{
/**
 * These are fields rather than locals, so the helper keeps the last ResultSet it returned, and
 * calls on one shared instance overwrite each other's values.
 */
protected ResultSet rs = null;
protected TopicQuery aTopicQuery = null;

public TopicHelp(){}

public ResultSet findAll(String status, String checkflag)
{
  rs = null;
  try
  {
   aTopicQuery = new TopicQuery();
   rs = aTopicQuery.findAll(status, checkflag);
   if(rs != null)
   {
     XLogger.getLog().trace( getClass().getName(), "findAll(String status, String checkflag)","The function is findAll has perform sucess!" );
   }
  }
  catch(Exception e)
  {
    XLogger.getLog().trace( getClass().getName(), "findAll fucntion ",e.toString()  );
  }
  // rs is a field that is cleared at the start of each call, so after an exception the method
  // returns null.
  aTopicQuery = null;
    return rs;
}

/**
 * Paged variant: the page index and size reach TopicQuery unchanged, with no range check in this
 * method.
 */
public ResultSet findAll(int iPageIndex, int iPageSize, String status, String checkflag)
{
  rs = null;
  try
  {
   aTopicQuery = new TopicQuery();
   rs = aTopicQuery.findAll(iPageIndex, iPageSize, status, checkflag);
   if(rs != null)
   {
     XLogger.getLog().trace( getClass().getName(), "findAll(String status, String checkflag)","The function is findAll has perform sucess!" );
   }
  }
  catch(Exception e)
  {
    XLogger.getLog().trace( getClass().getName(), "findAll fucntion ",e.toString()  );
  }
  aTopicQuery = null;
    return rs;
}

/**
 * Same as the paged overload, with the title argument also passed through unchanged.
 */
public ResultSet findAll(int iPageIndex, int iPageSize, String title, String status, String checkFlag)
{
  rs = null;
  try
  {
   aTopicQuery = new TopicQuery();
   rs = aTopicQuery.findAll(iPageIndex, iPageSize, title, status, checkFlag);
   if(rs != null)
   {
     XLogger.getLog().trace( getClass().getName(), "findAll(String status, String checkflag)","The function is findAll has perform sucess!" );
   }
  }
  catch(Exception e)
  {
    XLogger.getLog().trace( getClass().getName(), "findAll fucntion ",e.toString()  );
  }
  aTopicQuery = null;
    return rs;
}

/**
 * The id is passed on without a null check, unlike TopicLectureHelp.findLecture, which skips the
 * query for a null id.
 */
public ResultSet findAll(Long id)
{
  rs = null;
  try
  {
   aTopicQuery = new TopicQuery();
   rs = aTopicQuery.findAll( id );
   if(rs != null)
   {
     XLogger.getLog().trace( getClass().getName(), "findAll(String status, String checkflag)","The function is findAll has perform sucess!" );
   }
  }
  catch(Exception e)
  {
    XLogger.getLog().trace( getClass().getName(), "findAll fucntion ",e.toString()  );
  }
  aTopicQuery = null;
  return rs;
}


} // end class
