/*
 * Wraps NewsQuery for callers that want a ResultSet or null rather than an exception. Each method
 * delegates to one NewsQuery search, traces success or failure through XLogger, and returns the rs
 * field that it shares with the other methods. Filtering and paging rules live in NewsQuery:
 * paging applies only when both page arguments are positive.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.xbean.XLogger;

import java.sql.ResultSet;

public class NewsHelp {
	protected ResultSet rs = null;
	protected NewsQuery aNewsQuery = null;

   
  public NewsHelp() {
     aNewsQuery = new NewsQuery();
  }

	/**
	 * A null id skips the query and returns null, since rs is reset just before.
	 */
	public ResultSet findNews(Long id, int iPageIndex,int iPageSize){
		try{
			rs = null;
			if(id != null){
				rs = aNewsQuery.findNews(id,iPageIndex,iPageSize);
			}
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findNews(Long id, int iPageIndex,int iPageSize)", "The function is findNews has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findNews(,,) fucntion ",e.toString());
		}

		return rs;
	}
	

	/**
	 * status and checkedFlag pass through unchanged; NewsQuery drops either filter when it is
	 * null, empty or the text "null".
	 */
	public ResultSet findAll(int iPageIndex,int iPageSize, String status, String checkedFlag){
		try{
			rs = aNewsQuery.findAll(iPageIndex,iPageSize,status, checkedFlag);
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findAll(int iPageIndex, int iPageSize, String status, String checkedFlag)", "The function is findAll has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findAll(,,,) fucntion ",e.toString());
		}

		return rs;
	}

	/**
	 * keyword is matched in either the title or the keyword column, and status, checkedFlag and
	 * newsType apply to both matches.
	 */
	public ResultSet findAll(int iPageIndex,int iPageSize, String status, String checkedFlag,String keyword,String newsType){
		try{
			rs = aNewsQuery.findAll(iPageIndex,iPageSize,status, checkedFlag, keyword, newsType);
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findAll(,,,,,)", "The function is findAll has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findAll(,,,,,) fucntion ",e.toString());
		}

		return rs;
	}

	/**
	 * Replaces aNewsQuery with a fresh NewsQuery, and so a fresh broker, on every call. getNews
	 * skips a filter only for null, so an empty status is matched literally.
	 */
	public ResultSet findNews(int iPageIndex,int iPageSize,int Key, String status, String checkedFlag,String newsType){
		aNewsQuery = new NewsQuery();
		try{
			rs = aNewsQuery.getNews(iPageIndex,iPageSize, Key, status, checkedFlag,newsType);
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findNews(,,,,,)", "The function is findNews has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findNews(,,,,,) fucntion ",e.toString());
		}

		return rs;
	}
	

	/**
	 * The topic id arrives as text; new Long(id) throws NumberFormatException for null or
	 * non-numeric input, and the catch traces it like any query failure.
	 */
	public ResultSet findTopicAll(int iPageIndex,int iPageSize, String id, String status, String checkedFlag){
		try{
			rs = aNewsQuery.findTopicAll(iPageIndex,iPageSize,new Long(id), status, checkedFlag);
			if(rs != null){
				XLogger.getLog().trace(getClass().getName(), "findTopicAll(int iPageIndex, int iPageSize, String status, String checkedFlag)", "The function is findTopicAll has perform sucess!");
			}

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "findTopicAll(,,,) fucntion ",e.toString());
		}

		return rs;
	}

	/**
	 * Returns null when the read fails. This includes a null id, because NewsQuery.getContent
	 * calls id.longValue().
	 */
	public String getContent(Long id){
		String content = null;
		try{
			content = aNewsQuery.getContent(id);

		}catch(Exception e){
			XLogger.getLog().trace(getClass().getName(), "getContent fucntion NewsHelp",e.toString());
		}

		return content;	
	}
}
