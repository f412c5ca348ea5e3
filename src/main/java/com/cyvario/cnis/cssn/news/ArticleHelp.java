/*
 * Sits between callers and ArticleQuery, turning query exceptions into log entries instead of
 * throwing them. findArticle(Long, ...) and both findAll overloads create a new ArticleQuery on
 * each call. findArticle(int, int) and getContent reuse the one made in the constructor. Every
 * find method stores its result in the shared rs field and returns that field.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class ArticleHelp
{

	/**
	 * Shared by all find methods, so a call on this instance overwrites the result of the call
	 * before it.
	 */
	protected ResultSet rs = null;
	/**
	 * Replaced with a new query object at the start of each findArticle(Long, ...) and findAll
	 * call.
	 */
	protected ArticleQuery aArticleQuery = null;
	/**
	 * Created once in the constructor and used by findArticle(int, int) and getContent.
	 */
	protected ArticleQuery aDQuery = null;

	public ArticleHelp(){
		aDQuery = new ArticleQuery();
		XLogger.getLog().enter( this.getClass().getName() , "ArticleHelp(,,,)" );
	}

    public ResultSet findArticle(Long id , int iPageIndex , int iPageSize){
   		try
		 {
		   aArticleQuery = new ArticleQuery();
		   // A null id skips the query, so null is returned.
		   rs = null;
		   if(id != null)
		   	 rs = aArticleQuery.findArticle(id , iPageIndex , iPageSize);
		   if(rs != null)
		   	  XLogger.getLog().trace( this.getClass().getName(),"findArticle(,,)","The function is findNews has perform sucess!");

		 }
		 catch( Exception e )
		 {
		   XLogger.getLog().trace( this.getClass().getName(),"findArticle(,,) fucntion ", e.toString() );
		 }
		 return rs;
    }

	public ResultSet findAll(int iPageIndex , int iPageSize , String status){
  		try
		 {
		   aArticleQuery = new ArticleQuery();
		   // If the query throws, rs is not reassigned, so the value left by the previous call on
		   // this instance is returned.
		   rs = aArticleQuery.findAll(iPageIndex , iPageSize , status);
		   if(rs != null)
		   	  XLogger.getLog().trace( this.getClass().getName(),"findAll(,,)","The function is findAll has perform sucess!");

		 }
		 catch( Exception e )
		 {
		   XLogger.getLog().trace( this.getClass().getName(),"findAll(,,) function ", e.toString() );
		 }
		 return rs;
  }

  public ResultSet findAll(int iPageIndex , int iPageSize , String status , String title , String author , String keywords , String topicId){
    try
    {
	  aArticleQuery = new ArticleQuery();
	  // Passes all seven arguments through unchanged; ArticleQuery decides which of them become
	  // filters.
	  rs = aArticleQuery.findAll(iPageIndex , iPageSize , status , title , author , keywords , topicId);
	  if(rs != null)
	    XLogger.getLog().trace( this.getClass().getName(),"findAll(,,,,,,)","The function is findAll has perform sucess!");

    }
    catch( Exception e )
    {
      XLogger.getLog().trace( this.getClass().getName(),"findAll(,,,,,,) function ", e.toString() );
    }
    return rs;
  }

 /**
  * checked articles, one page
  * @param iPageIndex int
  * @param iPageSize int
  * @return ResultSet
  */

	public ResultSet findArticle(int iPageIndex , int iPageSize)
	{
	  try
	  {

	    // Returns only rows whose status is CHECKED, a page at a time.
	    rs = aDQuery.getArticle(iPageIndex , iPageSize);
	  }
	  catch( Exception e )
	  {
	    XLogger.getLog().trace(this.getClass().getName(),
	                               "findArticle fucntion ArticleHelp(,,,)", e.toString());
	  }
	 XLogger.getLog().trace( this.getClass().getName(),"findArticle(,,,)","The function is findArticle has perform sucess!");
	  return rs;
	}

	public String getContent(Long id)
	{
	   String content = null;
	   try
	   {
	      // A null id throws inside ArticleQuery.getContent; the exception is logged here and null
	      // is returned.
	      content = aDQuery.getContent(id);
	   }
	   catch(Exception e)
	   {
	     XLogger.getLog().trace(this.getClass().getName(), "getContent fucntion ArticleHelp", e.toString());
	   }
	   return content;
	}
}
