/*
 * Builds and runs searches over the News mapping through a QueryBroker from QBFactory. Each search
 * selects the same twenty columns and returns the broker's ResultSet, which the caller must read
 * and close. The searches differ in their filters: by id, by status and check flag, by keyword in
 * title or keyword column with extra filters, and by topic. All but findNews order by checkedDate
 * with id as the tie-breaker. Paging is applied only when both page arguments are positive, and
 * failures become NewsException. getContent reads the content column through CssnUtil with the
 * same broker.
 */
package com.cyvario.cnis.cssn.news;

import com.cyvario.cnis.cssn.util.CssnUtil;
import com.cyvario.xbean.sql.query.QBFactory;
import com.cyvario.xbean.sql.query.QueryBroker;
import com.cyvario.xbean.sql.query.metadata.JdbcConnectionDescriptor;
import com.cyvario.xbean.sql.query.query.Criteria;
import com.cyvario.xbean.sql.query.query.Query;
import com.cyvario.xbean.sql.query.query.QueryFactory;

import java.sql.ResultSet;

public class NewsQuery {
  /**
   * Set once per instance in the constructor and shared by every search and by getContent; init
   * can replace it.
   */
  private QueryBroker queryBroker = null;
  protected ResultSet rs = null;
  
  public NewsQuery(){
  	queryBroker = QBFactory.newInstance().createQueryBroker();
  }

  /**
   * Selects the twenty columns for the rows matching one id, with no ordering, wrapping any
   * failure in NewsException.
   */
  public ResultSet findNews(Long id,int iPageIndex,int iPageSize) throws NewsException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("News",crit,false);
			// The id is the only condition on this query.
			query.getCriteria().addColumnEqualTo("News.id",id);
      query.addColumnSelected("News.id");
      query.addColumnSelected("News.title");
      query.addColumnSelected("News.author");
      query.addColumnSelected("News.keyword");
      query.addColumnSelected("News.contentFile");
      query.addColumnSelected("News.publishDate");
      query.addColumnSelected("News.newsTopicId");
      query.addColumnSelected("News.newsSource");
      query.addColumnSelected("News.newsSourceLink");
      query.addColumnSelected("News.register");
      query.addColumnSelected("News.regDate");
      query.addColumnSelected("News.checker");
      query.addColumnSelected("News.checkedDate");
      query.addColumnSelected("News.checkedFlag");
      query.addColumnSelected("News.status");
      query.addColumnSelected("News.locale");
      query.addColumnSelected("News.hasImage");
      query.addColumnSelected("News.hasFile");
      query.addColumnSelected("News.hasComment");
      query.addColumnSelected("News.newsType");
	  // Paging example: iPageIndex 1 with iPageSize 100 calls setStartAtIndex(1) and
	  // fullSize(100). A zero or negative value in either leaves the query unpaged, so every match
	  // is returned.
	  if(iPageIndex>0 && iPageSize >0){
		  query.setStartAtIndex(iPageIndex);
		  query.fullSize(iPageSize);
	  }
	  rs = queryBroker.query(query);
    }catch(Exception e){
       throw new NewsException(getClass().getName(), "findNews()", e.toString());
  	}
   
    return rs;
  }

	
	/**
	 * Lists News rows, optionally narrowed by status and checkedFlag, ordered and optionally
	 * paged.
	 */
	public ResultSet findAll(int iPageIndex,int iPageSize,String status,String checkedFlag) throws NewsException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("News",crit,false);
			 // A filter is added only for a real value: null, the empty string and the literal
			 // text "null" all mean no filter on that column.
			 if(status!=null && !status.equals("") && !status.equals("null")){
				query.getCriteria().addEqualTo("News.status",status);
			 }
			if(checkedFlag!=null && !checkedFlag.equals("") && !checkedFlag.equals("null")){
				query.getCriteria().addEqualTo("News.checkedFlag",checkedFlag);
			 }
				// checkedDate is the primary sort key and id breaks ties among rows sharing a
				// checkedDate; both keys are given the same false flag.
				query.getCriteria().addOrderBy("News.checkedDate",false);
				query.getCriteria().addOrderBy("News.id",false);
      query.addColumnSelected("News.id");
      query.addColumnSelected("News.title");
      query.addColumnSelected("News.author");
      query.addColumnSelected("News.keyword");
      query.addColumnSelected("News.contentFile");
      query.addColumnSelected("News.publishDate");
      query.addColumnSelected("News.newsTopicId");
      query.addColumnSelected("News.newsSource");
      query.addColumnSelected("News.newsSourceLink");
      query.addColumnSelected("News.register");
      query.addColumnSelected("News.regDate");
      query.addColumnSelected("News.checker");
      query.addColumnSelected("News.checkedDate");
      query.addColumnSelected("News.checkedFlag");
      query.addColumnSelected("News.status");  
      query.addColumnSelected("News.locale");
      query.addColumnSelected("News.hasImage");
      query.addColumnSelected("News.hasFile");
      query.addColumnSelected("News.hasComment");
      query.addColumnSelected("News.newsType");
	  if(iPageIndex>0 && iPageSize >0){
		  query.setStartAtIndex(iPageIndex);
		  query.fullSize(iPageSize);
	  }
	   rs = queryBroker.query(query);
	}catch(Exception e){
       throw new NewsException(getClass().getName(), "findAll(,,,)", e.toString());
  	}
   
    return rs;
  }

  /**
   * Builds two criteria trees and ORs them, so a row matches when the keyword is in its title or
   * in its keyword column. Each side must also satisfy the status, checkedFlag and newsType
   * filters.
   */
  public ResultSet findAll(int iPageIndex,int iPageSize,String status,String checkedFlag,String keyword,String newsType) throws NewsException{
	try{
	  Criteria crit1 = new Criteria();
	  if(keyword!=null && !keyword.equals("null") && !keyword.equals("")){
		// Wrapped in % on both sides, so keyword "rate" becomes LIKE "%rate%" and matches the text
		// anywhere in the title.
		crit1.addLike("News.title","%"+keyword+"%");
	  }
	  Criteria crit = new Criteria();
	  if(keyword!=null && !keyword.equals("null") && !keyword.equals("")){
	  	crit.addLike("News.keyword","%"+keyword+"%");
	  }
	   // These filters go onto both crit and crit1, so they hold whichever column the keyword
	   // matches.
	   if(status!=null && !status.equals("") && !status.equals("null")){
		crit.addEqualTo("News.status",status);
		crit1.addEqualTo("News.status",status);
	  }
	  if(checkedFlag!=null && !checkedFlag.equals("") && !checkedFlag.equals("null")){
		crit.addEqualTo("News.checkedFlag",checkedFlag);
		crit1.addEqualTo("News.checkedFlag",checkedFlag);
	 }
	  if(newsType!=null && !newsType.equals("") && !newsType.equals("null")){
		crit.addEqualTo("News.newsType",newsType);
		crit1.addEqualTo("News.newsType",newsType);
	 }
	  // Called after both trees have all their filters, so each side of the OR carries the same
	  // equality conditions.
	  crit.addOrCriteria(crit1);
	  // The query is built on crit, which now holds the OR, so the ordering added below goes onto
	  // that same criteria.
	  Query query = QueryFactory.newQuery("News",crit,false);
	  
	  query.getCriteria().addOrderBy("News.checkedDate",false);
	  query.getCriteria().addOrderBy("News.id",false);
	  query.addColumnSelected("News.id");
	  query.addColumnSelected("News.title");
	  query.addColumnSelected("News.author");
	  query.addColumnSelected("News.keyword");
	  query.addColumnSelected("News.contentFile");
	  query.addColumnSelected("News.publishDate");
	  query.addColumnSelected("News.newsTopicId");
	  query.addColumnSelected("News.newsSource");
	  query.addColumnSelected("News.newsSourceLink");
	  query.addColumnSelected("News.register");
	  query.addColumnSelected("News.regDate");
	  query.addColumnSelected("News.checker");
	  query.addColumnSelected("News.checkedDate");
	  query.addColumnSelected("News.checkedFlag");
	  query.addColumnSelected("News.status");
	  query.addColumnSelected("News.locale");
	  query.addColumnSelected("News.hasImage");
	  query.addColumnSelected("News.hasFile");
	  query.addColumnSelected("News.hasComment");
      query.addColumnSelected("News.newsType");
	  // Same paging rule as the other searches: both arguments must be positive, or every match is
	  // returned.
	  if(iPageIndex>0 && iPageSize >0){
		  query.setStartAtIndex(iPageIndex);
		  query.fullSize(iPageSize);
	  }
	   // Any failure, including one from the broker, is rethrown as NewsException with its
	   // message.
	   rs = queryBroker.query(query);
	}catch(Exception e1){
	   throw new NewsException(getClass().getName(), "findAll()", e1.toString());
	}
   
	return rs;
  }

	/**
	 * Lists News rows filtered by status, checkedFlag and newsType. Unlike findAll, it skips a
	 * filter only when the value is null, so an empty string or the text "null" is matched
	 * literally.
	 */
	public ResultSet getNews(int iPageIndex,int iPageSize, int key, String status, String checkedFlag,String newsType) throws NewsException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("News",crit,false);
	 if(status!=null){
      query.getCriteria().addEqualTo("News.status",status);
	 }
		if(checkedFlag!=null){
			query.getCriteria().addEqualTo("News.checkedFlag",checkedFlag);
   	 }
	if(newsType!=null){
		query.getCriteria().addEqualTo("News.newsType",newsType);
	}
		// Ordered the same way as findAll, by checkedDate and then id.
		query.getCriteria().addOrderBy("News.checkedDate",false);
			query.getCriteria().addOrderBy("News.id",false);
      query.addColumnSelected("News.id");
      query.addColumnSelected("News.title");
      query.addColumnSelected("News.author");
      query.addColumnSelected("News.keyword");
      query.addColumnSelected("News.contentFile");
      query.addColumnSelected("News.publishDate");
      query.addColumnSelected("News.newsTopicId");
      query.addColumnSelected("News.newsSource");
      query.addColumnSelected("News.newsSourceLink");
      query.addColumnSelected("News.register");
      query.addColumnSelected("News.regDate");
      query.addColumnSelected("News.checker");
      query.addColumnSelected("News.checkedDate");
      query.addColumnSelected("News.checkedFlag");
      query.addColumnSelected("News.status");  
      query.addColumnSelected("News.locale");
      query.addColumnSelected("News.hasImage");
      query.addColumnSelected("News.hasFile");
      query.addColumnSelected("News.hasComment");
		query.addColumnSelected("News.newsType");
	  if(iPageIndex>0 && iPageSize >0){
		  query.setStartAtIndex(iPageIndex);
		  query.fullSize(iPageSize);
	  }
	  rs = queryBroker.query(query);
    }catch(Exception e){
       throw new NewsException(getClass().getName(), "getNews()", e.toString());
  	}
   
    return rs;
  }

	/**
	 * Lists the News rows of one topic, with optional status and checkedFlag filters that use the
	 * same null, empty and "null" rule as findAll.
	 */
	public ResultSet findTopicAll(int iPageIndex,int iPageSize, Long id, String status, String checkedFlag) throws NewsException{
    try{
      Criteria crit = new Criteria();
      Query query = QueryFactory.newQuery("News",crit,false);
	   // The topic filter is always added, even when id is null.
	   query.getCriteria().addEqualTo("News.newsTopicId",id);
	   if(status!=null && !status.equals("") && !status.equals("null")){
				query.getCriteria().addEqualTo("News.status",status);
	 }
		if(checkedFlag!=null && !checkedFlag.equals("") && !checkedFlag.equals("null")){
				query.getCriteria().addEqualTo("News.checkedFlag",checkedFlag);
	 }
		query.getCriteria().addOrderBy("News.checkedDate",false);
			query.getCriteria().addOrderBy("News.id",false);
      query.addColumnSelected("News.id");
      query.addColumnSelected("News.title");
      query.addColumnSelected("News.author");
      query.addColumnSelected("News.keyword");
      query.addColumnSelected("News.contentFile");
      query.addColumnSelected("News.publishDate");
      query.addColumnSelected("News.newsTopicId");
      query.addColumnSelected("News.newsSource");
      query.addColumnSelected("News.newsSourceLink");
      query.addColumnSelected("News.register");
      query.addColumnSelected("News.regDate");
      query.addColumnSelected("News.checker");
      query.addColumnSelected("News.checkedDate");
      query.addColumnSelected("News.checkedFlag");
      query.addColumnSelected("News.status");  
      query.addColumnSelected("News.locale");
      query.addColumnSelected("News.hasImage");
      query.addColumnSelected("News.hasFile");
      query.addColumnSelected("News.hasComment");
		query.addColumnSelected("News.newsType");
	  if(iPageIndex>0 && iPageSize >0){
		  query.setStartAtIndex(iPageIndex);
		  query.fullSize(iPageSize);
	  }
	  rs = queryBroker.query(query);
    }catch(Exception e){
       throw new NewsException(getClass().getName(), "findTopicAll(,,,)", e.toString());
  	}
   
    return rs;
  }
	
	/**
	 * Reads the content column of T_NEWS for the given row id through CssnUtil using this
	 * instance's broker. A null id throws NullPointerException from longValue(), and CssnUtil
	 * failures propagate to the caller.
	 */
	public String getContent(Long id) throws ArticleException, Exception{
		String content  =null;
		content  = CssnUtil.getBlobContentById(queryBroker,"T_NEWS","content", id.longValue());			
		return content;	
	}

  /**
   * Replaces queryBroker with one built from the default JDBC descriptor and a class description
   * file. Exceptions are ignored, so if loading the description fails the field already holds the
   * new broker.
   */
  private void init(){
  	try{  
       JdbcConnectionDescriptor jdbc = JdbcConnectionDescriptor.getDefault();
       queryBroker = new  QueryBroker(jdbc);
       queryBroker.loadClassDescription("C:\\cssn2\\project\\cnis\\cssn_v2\\jsp\\admin\\WEB-INF\\xsql\\Admin_News.xml");

  	}catch(Exception e){
  		
  	}
  }

  /**
   * Runs findAll with page index 1, page size 100 and no filters, reads every row and closes the
   * set when it is not null; any exception is ignored.
   */
  public static void main(String args[]) {
  	NewsQuery tq = new NewsQuery();

	try{
		ResultSet rs1 = null;
		Long id = 	new Long(330);	
		rs1 = tq.findAll(1,100,null,null);
		if(rs1!=null){

			while (rs1.next()) {
			
			}
			rs1.close();
		}
	}catch(Exception e)
	{
	}
  }

	
	

 

}
